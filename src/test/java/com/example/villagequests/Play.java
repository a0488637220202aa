package com.example.villagequests;

import com.example.villagequests.data.PlayerQuestData;
import com.example.villagequests.quest.GatherQuest;
import com.example.villagequests.quest.KillQuest;
import com.example.villagequests.quest.MineQuest;
import com.example.villagequests.quest.Quest;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.Game;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_7923;

/** Plays the stand-in game for the tests, one command at a time, as a player at its standard input would. */
final class Play {
    static final UUID PLAYER = UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8));
    static final String[] DIFFICULTIES = {"Easy (2-4 Rewards)", "Medium (4-6 Rewards)", "Hard (6-8 Rewards)", "Extreme (8-10 Rewards)"};
    private final Game game;
    private int villagers;

    Play(Path world) throws Exception {
        game = new Game(world);
    }

    String run(String... commands) {
        StringBuilder out = new StringBuilder(game.output());
        for (String command : commands) out.append(game.run(command));
        return out.toString();
    }

    int villager(int distance) {
        run("villager " + distance);
        return ++villagers;
    }

    /**
     * Takes quests until one is wanted, and returns its giver; the others are cancelled. Each giver
     * stands alone with one other villager, 3 blocks away, the only one a delivery can go to.
     */
    int take(Predicate<Quest> wanted, int difficulty) {
        for (int tries = 0; tries < 500; tries++) {
            int x = 1000 * (villagers + 1), giver = villager(x);
            villager(x + 3);
            run("sneak " + giver, "click " + DIFFICULTIES[difficulty]);
            if (wanted.test(quest(giver))) return giver;
            run("sneak " + giver, "click Cancel Quest");
        }
        throw new AssertionError("No such quest was offered");
    }

    /** Kills, breaks or gathers n of what the quest asks for. */
    void advance(Quest quest, int n) {
        if (quest instanceof KillQuest kill) run("kill " + class_7923.field_41177.method_10221(kill.getTargetEntity()) + " " + n);
        if (quest instanceof MineQuest mine) run("mine " + class_7923.field_41175.method_10221(mine.getTargetBlock()) + " " + n);
        if (quest instanceof GatherQuest gather) run("give " + class_7923.field_41178.method_10221(gather.getTargetItem()) + " " + n, "tick 20");
    }

    static UUID villagerId(int number) {
        return UUID.nameUUIDFromBytes(("villager " + number).getBytes(StandardCharsets.UTF_8));
    }

    static Quest quest(int giver) {
        return PlayerQuestData.getInstance().getActiveQuest(PLAYER, villagerId(giver));
    }

    /** The count in an objective such as "Kill 25 zombie". */
    static int amount(Quest quest) {
        return Integer.parseInt(quest.getObjectiveText().split(" ")[1]);
    }

    static int held(class_1792 item) {
        return class_310.method_1551().player.method_31548().method_18861(item);
    }

    static int rewardCount(String rewardText) {
        return Integer.parseInt(rewardText.split(" ")[0]);
    }

    static class_1792 rewardItem(String rewardText) {
        return switch (rewardText.substring(rewardText.indexOf(' ') + 1)) {
            case "Emeralds" -> class_1802.field_8687;
            case "XP Bottles" -> class_1802.field_8287;
            case "Iron Ingots" -> class_1802.field_8620;
            case "Diamonds" -> class_1802.field_8477;
            default -> throw new AssertionError("Unknown reward " + rewardText);
        };
    }
}
