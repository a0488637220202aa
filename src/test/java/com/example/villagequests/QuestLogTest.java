/*
 * Opens the quest log with one completed kill quest and five open quests, then reads the rendered
 * frames. The title's y may only grow while the panel slides in, and it must stop at a fixed spot.
 * Scrolling must reveal rows not shown at first. Every quest's row must carry green progress when
 * completed and red otherwise. The helpers parse each "text" line of a frame into text, x, y and
 * colour, and QuestLogCancelTest uses them too.
 */
package com.example.villagequests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.villagequests.client.VillageQuestsClient;
import com.example.villagequests.quest.KillQuest;
import com.example.villagequests.quest.Quest;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** In a game of its own, so the log lists only the quests taken here. */
class QuestLogTest {
    /**
     * Captures the quoted text, signed x and y, and a six-character hex colour.
     */
    private static final Pattern TEXT = Pattern.compile("text \"(.*)\" (-?\\d+) (-?\\d+) #(\\w{6})");

    /** Each text of a frame: text, x, y, colour. */
    static List<String[]> texts(String frame) {
        List<String[]> texts = new ArrayList<>();
        // Each match adds one entry, in the order the texts appear in the frame.
        for (Matcher m = TEXT.matcher(frame); m.find(); ) texts.add(new String[] {m.group(1), m.group(2), m.group(3), m.group(4)});
        return texts;
    }

    /** Renders until the panel has settled, and returns the last frame. */
    static String settle(Play play) {
        String frame = "";
        // Only the last of 40 renders is kept, so the slide-in has finished before anything reads
        // the frame.
        for (int i = 0; i < 40; i++) frame = play.run("render");
        return frame;
    }

    /** Each row of a frame whose progress line shows: "#N - objective" to the progress colour. */
    static Map<String, String> rows(String frame) {
        Map<String, String> rows = new HashMap<>();
        for (String[] row : texts(frame)) {
            for (String[] progress : texts(frame)) {
                // A progress line is paired with a row title when it has the same x and sits 12
                // pixels lower. A title at y 60 takes the colour of the text at y 72.
                if (row[0].startsWith("#") && progress[1].equals(row[1]) && Integer.parseInt(progress[2]) == Integer.parseInt(row[2]) + 12) rows.put(row[0], progress[3]);
            }
        }
        return rows;
    }

    @Test
    void keyJOpensTheLogThatSlidesInListsQuestsAndScrolls(@TempDir Path world) throws Exception {
        Play play = new Play(world);
        Quest done = Play.quest(play.take(KillQuest.class::isInstance, 0));
        play.advance(done, Play.amount(done));
        // The accepted quests are open ones, so exactly one of the six is completed.
        for (int i = 0; i < 5; i++) play.take(q -> !q.isCompleted(), 0);

        assertTrue(play.run("key J").contains("screen \"Quest Log\""));
        int lastTitleY = Integer.MIN_VALUE;
        for (int i = 0; i < 40; i++) {
            // The first text of each frame is taken as the title.
            int titleY = Integer.parseInt(texts(play.run("render")).get(0)[2]);
            assertTrue(titleY >= lastTitleY);
            lastTitleY = titleY;
        }
        // The slide must end at (240 - 166) / 2 + 10 = 47.
        assertEquals((240 - 166) / 2 + 10, lastTitleY);

        Map<String, String> top = rows(play.run("render"));
        play.run("scroll -10");
        // After scrolling and settling, the visible rows must differ from those at the top.
        Map<String, String> bottom = rows(settle(play));
        assertNotEquals(top.keySet(), bottom.keySet());
        // Joined, the two views must hold a row for each of the six quests. A quest missing from
        // both views gets null and fails.
        top.putAll(bottom);
        assertEquals(6, VillageQuestsClient.activeQuests.size());
        for (Quest quest : VillageQuestsClient.activeQuests) {
            assertEquals(quest.isCompleted() ? "55FF55" : "FF5555", top.get("#" + quest.getQuestNumber() + " - " + quest.getObjectiveText()));
        }
    }
}
