// Stand-in for Minecraft's text renderer (intermediary name), not the real class: every character is 6 px wide.
package net.minecraft;

public class class_327 {
    int width(String text) { return text.length() * 6; }
}
