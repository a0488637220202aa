// Stand-in for Minecraft's block entity (intermediary name), not the real class.
package net.minecraft;

public class class_2586 {
}
