// Stand-in for Minecraft's text formatting (intermediary name), not the real class.
package net.minecraft;

public enum class_124 {
    field_1060, field_1061, field_1065
}
