// Stand-in for Minecraft's world (intermediary names), not the real class.
package net.minecraft;

public class class_1937 {
    private final boolean client;

    public class_1937(boolean client) { this.client = client; }

    public boolean method_8608() { return client; }
}
