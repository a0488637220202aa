// Stand-in for Minecraft's integrated server, not the real class: one world folder, one world, its players.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path worldDir;
    private final class_3218 world = new class_3218();
    private final class_3324 playerManager = new class_3324();

    public MinecraftServer(Path worldDir) { this.worldDir = worldDir; }

    public class_3218 getWorld() { return world; }
    public class_3324 method_3760() { return playerManager; }
    public Path method_27050(class_5218 path) { return worldDir.resolve(path.relativePath()).normalize(); }

    /** Runs the task at once: the stand-in game has one thread. */
    public void execute(Runnable task) { task.run(); }
}
