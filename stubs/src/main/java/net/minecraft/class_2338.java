// Stand-in for Minecraft's block position (intermediary name), not the real class.
package net.minecraft;

public record class_2338(int x, int y, int z) {
}
