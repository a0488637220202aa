/*
 * Clicks the "X" of the second row in the quest log and checks that only that row's quest is
 * cancelled. The rows and X marks are found by position in a settled frame. A miss elsewhere must
 * cancel nothing. A hit must cancel the quest on the server and the client and leave one row
 * drawn.
 */
package com.example.villagequests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.villagequests.client.VillageQuestsClient;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** In a game of its own: the villagers of another game in the same JVM would be the same villagers. */
class QuestLogCancelTest {
    @Test
    void aClickOnTheSecondRowsXCancelsThatQuestOnly(@TempDir Path world) throws Exception {
        Play play = new Play(world);
        // Two Easy quests, so the log has two rows.
        int first = play.take(q -> true, 0), second = play.take(q -> true, 0);
        play.run("key J");
        String frame = QuestLogTest.settle(play);
        List<String[]> rows = QuestLogTest.texts(frame).stream().filter(t -> t[0].startsWith("#")).toList();
        List<String[]> xs = QuestLogTest.texts(frame).stream().filter(t -> t[0].equals("X")).toList();
        // The row order is not assumed: the second row's text is compared with the first quest's
        // "#N - objective" to learn whose row it is.
        int cancelled = rows.get(1)[0].equals("#" + Play.quest(first).getQuestNumber() + " - " + Play.quest(first).getObjectiveText()) ? first : second;

        // A click far from any X must leave both quests in place.
        play.run("mouse 5 5");
        assertEquals(2, VillageQuestsClient.activeQuests.size());
        // Clicks 3 pixels right of and below the point where the second X is drawn.
        String out = play.run("mouse " + (Integer.parseInt(xs.get(1)[1]) + 3) + " " + (Integer.parseInt(xs.get(1)[2]) + 3));
        assertTrue(out.contains("[chat] You have a 5-minute cooldown on this villager.\n"), out);
        assertNull(Play.quest(cancelled));
        assertEquals(1, VillageQuestsClient.activeQuests.size());
        assertEquals(1, QuestLogTest.texts(play.run("render")).stream().filter(t -> t[0].startsWith("#")).count());
    }
}
