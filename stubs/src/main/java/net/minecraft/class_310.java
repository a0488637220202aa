// Stand-in for Minecraft's client (intermediary names), not the real class.
// Its connection is the integrated server and the player it plays as.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    /** The GUI size that screens are laid out on. */
    static final int WIDTH = 427, HEIGHT = 240;

    public final List<class_304> keyBindings = new ArrayList<>();
    public MinecraftServer server;
    public class_3222 player;
    class_437 screen;

    public static class_310 method_1551() { return INSTANCE; }

    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen == null) return;
        Game.print("screen \"" + screen.field_22785.getString() + "\"");
        screen.init(WIDTH, HEIGHT);
    }

    /** Runs the task at once: the stand-in game has one thread. */
    public void execute(Runnable task) { task.run(); }
}
