// Stand-in for Minecraft's action result (intermediary name), not the real class.
package net.minecraft;

public enum class_1269 {
    field_5812
}
