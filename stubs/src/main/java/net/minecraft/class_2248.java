// Stand-in for Minecraft's block (intermediary name), not the real class.
package net.minecraft;

public class class_2248 {
}
