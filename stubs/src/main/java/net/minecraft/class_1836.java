// Stand-in for Minecraft's tooltip type (intermediary name), not the real class.
package net.minecraft;

public interface class_1836 {
}
