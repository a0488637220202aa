// Stand-in for the Minecraft game, not the real one: an integrated server and its client in one process. It loads
// the mods as Fabric does, starts the server on a world folder, joins one player and reads one command a line.
package net.minecraft;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.Knot;
import net.minecraft.server.MinecraftServer;

public final class Game {
    private static final StringBuilder OUT = new StringBuilder();
    private final class_310 client = class_310.method_1551();
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_3222 player;
    private final class_1937 clientWorld = new class_1937(true);
    /** Each villager on the server, and its copy in the client's world. */
    private final List<class_1646> villagers = new ArrayList<>(), clientVillagers = new ArrayList<>();
    private int mouseX = -1, mouseY = -1;

    public static void main(String[] args) throws Exception {
        Game game = new Game(Path.of(args.length > 0 ? args[0] : "world"));
        System.out.print(game.output());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
            System.out.print(game.run(line == null ? "stop" : line));
        } while (line != null && !line.trim().equals("stop"));
    }

    public Game(Path worldDir) throws Exception {
        // The game's bootstrap: the vanilla entries are registered before any mod.
        Objects.requireNonNull(class_1802.field_8687);
        Objects.requireNonNull(class_2246.field_10340);
        Objects.requireNonNull(class_1299.field_6051);
        Knot.launch();
        Files.createDirectories(worldDir);
        server = new MinecraftServer(worldDir);
        world = server.getWorld();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        player = new class_3222(world, "Player");
        world.entities.add(player);
        server.method_3760().method_14571().add(player);
        client.server = server;
        client.player = player;
        client.method_1507(null);
        print("Player joined the game");
        // The packet sender is null here, where Fabric passes a sender for the joining player's
        // connection, so a listener that sends through it fails in this stub.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
    }

    static void print(String line) { OUT.append(line).append('\n'); }

    /** What the game printed since last asked. */
    public String output() {
        String text = OUT.toString();
        OUT.setLength(0);
        return text;
    }

    /** Runs one command and returns what it printed. */
    public String run(String line) {
        String[] args = line.trim().split("\\s+");
        try {
            switch (args[0]) {
                case "villager" -> spawn(Integer.parseInt(args[1]), args.length > 2 ? line.trim().split("\\s+", 3)[2] : null);
                case "use", "sneak" -> {
                    player.sneaking = args[0].equals("sneak");
                    villagers.get(Integer.parseInt(args[1]) - 1).method_5992(player, class_1268.field_5808);
                    player.sneaking = false;
                }
                case "click" -> click(line.trim().split("\\s+", 2)[1]);
                case "key" -> {
                    for (class_304 key : client.keyBindings) if (key.code == Character.toUpperCase(args[1].charAt(0))) key.timesPressed++;
                    tick(1);
                }
                case "scroll" -> screen().method_25401(mouseX, mouseY, 0, Double.parseDouble(args[1]));
                case "mouse" -> {
                    mouseX = Integer.parseInt(args[1]);
                    mouseY = Integer.parseInt(args[2]);
                    screen().method_25402(mouseX, mouseY, 0);
                }
                case "render" -> screen().method_25394(new class_332(), mouseX, mouseY, 1.0f);
                case "kill" -> kill(args[1], args.length > 2 ? Integer.parseInt(args[2]) : 1);
                case "mine" -> mine(args[1], args.length > 2 ? Integer.parseInt(args[2]) : 1);
                case "give" -> give(args[1], Integer.parseInt(args[2]));
                case "tick" -> tick(args.length > 1 ? Integer.parseInt(args[1]) : 1);
                case "inv" -> inventory();
                case "look" -> look();
                case "stop" -> {
                    ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
                    print("Server stopped");
                }
                case "" -> { }
                default -> print("Unknown command: " + args[0]);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            print("Cannot do '" + line.trim() + "': " + e.getMessage());
        }
        return output();
    }

    private void spawn(int distance, String name) {
        int number = villagers.size() + 1;
        villagers.add(villager(world, number, distance, name));
        clientVillagers.add(villager(clientWorld, number, distance, name));
        world.entities.add(villagers.get(number - 1));
        print("villager " + number);
    }

    /** The UUID comes from the number, so the same villager comes back in each run. */
    private static class_1646 villager(class_1937 world, int number, int distance, String name) {
        class_1646 villager = new class_1646(world);
        villager.uuid = UUID.nameUUIDFromBytes(("villager " + number).getBytes(StandardCharsets.UTF_8));
        villager.x = distance;
        villager.customName = name == null ? null : class_2561.method_43470(name);
        return villager;
    }

    private class_437 screen() {
        if (client.screen == null) throw new IllegalArgumentException("no screen is open");
        return client.screen;
    }

    private void click(String label) {
        for (class_4185 button : screen().buttons) {
            if (button.message.getString().equals(label)) {
                button.press();
                return;
            }
        }
        throw new IllegalArgumentException("no button \"" + label + "\"");
    }

    private void kill(String id, int count) {
        class_1299<?> type = class_7923.field_41177.method_10223(class_2960.method_60654(id));
        if (type == null) throw new IllegalArgumentException("unknown entity type");
        for (int i = 0; i < count; i++) {
            ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.invoker().afterKilledOtherEntity(world, player, new class_1297(type, world));
        }
        print("Killed " + count + " " + id);
    }

    private void mine(String id, int count) {
        class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60654(id));
        if (block == null) throw new IllegalArgumentException("unknown block");
        for (int i = 0; i < count; i++) {
            PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, new class_2338(0, -1 - i, 0), new class_2680(block), null);
        }
        print("Mined " + count + " " + id);
    }

    private void give(String id, int count) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(id));
        if (item == null) throw new IllegalArgumentException("unknown item");
        player.method_31548().method_7398(new class_1799(item, count));
    }

    /** Each stack: its count, item, rarity and tooltip lines. */
    private void inventory() {
        for (class_1799 stack : player.method_31548().stacks) {
            List<class_2561> tooltip = new ArrayList<>();
            // The tooltip context and type are null here, where Minecraft passes real ones, so an
            // item that reads them throws in this stub.
            stack.method_7909().method_7851(stack, null, tooltip, null);
            StringBuilder text = new StringBuilder(stack.count + " " + class_7923.field_41178.method_10221(stack.method_7909()) + " " + stack.method_7909().rarity);
            for (class_2561 line : tooltip) text.append(" | ").append(line.getString());
            print(text.toString());
        }
        if (player.method_31548().stacks.isEmpty()) print("The inventory is empty");
    }

    /** Each villager as the client shows it, from its copy in the client's world. */
    private void look() {
        for (int i = 0; i < clientVillagers.size(); i++) {
            class_1646 villager = clientVillagers.get(i);
            String label = villager.method_16914() ? villager.method_5797().getString() : "no label";
            print("villager " + (i + 1) + ": " + label + (villager.method_5851() ? ", glowing" : ""));
        }
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            // Only the player's age advances in this stub, where Minecraft ticks every entity in
            // each server tick.
            player.field_6012++;
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }
}
