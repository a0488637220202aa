/*
 * Builds quests with progress and a cooldown, stops the game and starts it again on the same
 * world. The server's quests and the client's synced quests must then match what was there before,
 * and the cancelled villager's cooldown must reach the client. A game on another world must start
 * with no quests and no cooldowns on either side.
 */
package com.example.villagequests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.villagequests.client.VillageQuestsClient;
import com.example.villagequests.data.PlayerQuestData;
import com.example.villagequests.quest.DeliverQuest;
import com.example.villagequests.quest.GatherQuest;
import com.example.villagequests.quest.KillQuest;
import com.example.villagequests.quest.MineQuest;
import com.example.villagequests.quest.Quest;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RestartTest {
    /**
     * Turns each quest into one line of every shown field and puts the lines in a sorted set, so
     * collections compare regardless of order.
     */
    static Set<String> describe(Collection<Quest> quests) {
        Set<String> described = new TreeSet<>();
        for (Quest q : quests) {
            described.add(q.getQuestNumber() + " " + q.getVillagerId() + " " + q.getTargetVillagerId() + " " + q.getDifficulty()
                    + " " + q.getObjectiveText() + " " + q.getProgressText() + " " + q.getRewardText() + " " + q.isCompleted());
        }
        return described;
    }

    @Test
    void questsWithProgressAndCooldownsComeBackAfterARestartAndReachTheJoiningClient(@TempDir Path world, @TempDir Path otherWorld) throws Exception {
        Play play = new Play(world);
        int first = play.take(q -> true, 0);
        // Numbering starts at 1 in a fresh world.
        assertEquals(1, Play.quest(first).getQuestNumber());
        int kill = play.take(KillQuest.class::isInstance, 1), mine = play.take(MineQuest.class::isInstance, 2);
        play.take(GatherQuest.class::isInstance, 3);
        play.take(DeliverQuest.class::isInstance, 0);
        // Partial progress on the kill and mine quests must survive the restart.
        play.advance(Play.quest(kill), 2);
        play.advance(Play.quest(mine), 3);
        // The cancelled quest drops out, and its giver's cooldown is what must come back.
        play.run("sneak " + first, "click Cancel Quest");
        Set<String> before = describe(PlayerQuestData.getInstance().getPlayerQuests(Play.PLAYER).values());
        play.run("stop");

        // Emptying the client lists means anything present after the restart came from the sync
        // when the player joined.
        VillageQuestsClient.activeQuests.clear();
        VillageQuestsClient.activeCooldowns.clear();
        new Play(world).run("stop");
        assertEquals(before, describe(PlayerQuestData.getInstance().getPlayerQuests(Play.PLAYER).values()));
        assertEquals(before, describe(VillageQuestsClient.activeQuests));
        assertTrue(VillageQuestsClient.activeCooldowns.contains(Play.villagerId(first)));

        // The other world shares this JVM's singletons, so it must clear what the first world left
        // behind.
        new Play(otherWorld);
        assertTrue(PlayerQuestData.getInstance().getPlayerQuests(Play.PLAYER).isEmpty());
        assertTrue(VillageQuestsClient.activeQuests.isEmpty());
        assertTrue(VillageQuestsClient.activeCooldowns.isEmpty());
    }
}
