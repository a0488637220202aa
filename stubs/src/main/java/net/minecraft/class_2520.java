// Stand-in for Minecraft's NBT element (intermediary name), not the real class.
package net.minecraft;

public interface class_2520 {
}
