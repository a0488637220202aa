// Stand-in for Minecraft's input utilities (intermediary names), not the real class.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668
    }
}
