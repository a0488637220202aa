/*
 * Drives the mod's jobs through one scripted game that every test in the class shares:
 * registration of the package item, payloads and key; the sneaking-use difficulty screen; quest
 * generation; progress from kills, mining and held items; completion, cancellation and cooldowns;
 * villager labels; and deliveries. The game and the singleton quest and cooldown data persist from
 * test to test. Each test therefore takes fresh villagers through Play.take and checks only the
 * quests it made. The client's view is compared with the server's by finding the quest with the
 * same number in VillageQuestsClient.activeQuests.
 */
package com.example.villagequests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.villagequests.client.VillageQuestsClient;
import com.example.villagequests.data.VillagerCooldownData;
import com.example.villagequests.network.CancelQuestPayload;
import com.example.villagequests.network.CompleteQuestPayload;
import com.example.villagequests.network.OpenQuestSelectionPayload;
import com.example.villagequests.network.SelectQuestDifficultyPayload;
import com.example.villagequests.network.SyncQuestsPayload;
import com.example.villagequests.quest.DeliverQuest;
import com.example.villagequests.quest.GatherQuest;
import com.example.villagequests.quest.KillQuest;
import com.example.villagequests.quest.MineQuest;
import com.example.villagequests.quest.Quest;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs of the mod, played in one stand-in game; each test works with villagers of its own. */
class QuestJobsTest {
    @TempDir
    static Path world;
    /**
     * The single game that all tests here play, so the villager numbers keep climbing across
     * tests.
     */
    static Play play;

    @BeforeAll
    static void start() throws Exception {
        play = new Play(world);
    }

    /**
     * Asks the server-side cooldown data, using the UUID that Play derives from the villager's
     * number.
     */
    static boolean onCooldown(int villager) {
        return VillagerCooldownData.getInstance().isOnCooldown(Play.villagerId(villager));
    }

    /**
     * Finds the client's copy of a server quest by its quest number. It gives null when the client
     * lists no such quest, which the tests read as proof that a removal reached the client.
     */
    static Quest clientQuest(Quest quest) {
        return VillageQuestsClient.activeQuests.stream().filter(q -> q.getQuestNumber() == quest.getQuestNumber()).findFirst().orElse(null);
    }

    @Test
    void loadRegistersItemPayloadTypesAndKey() {
        // Splitting with limit -1 and subtracting one counts the occurrences of the line. Two
        // separate stacks of one each give 3 pieces, so the count is 2.
        String inventory = play.run("give villagequests:quest_package 2", "inv");
        assertEquals(2, inventory.split("1 villagequests:quest_package uncommon \\| A package for a villager quest.\n", -1).length - 1, inventory);
        UUID id = UUID.randomUUID();
        // Each client-to-server payload goes through its registered codec and must come back equal
        // to what was sent.
        for (var payload : List.of(new SelectQuestDifficultyPayload(id, 2), new CancelQuestPayload(id), new CompleteQuestPayload(id))) {
            assertEquals(payload, PayloadTypeRegistry.playC2S().carry(payload));
        }
        assertEquals(new OpenQuestSelectionPayload(id, true), PayloadTypeRegistry.playS2C().carry(new OpenQuestSelectionPayload(id, true)));
        class_2487 nbt = new class_2487();
        nbt.method_10582("objectiveText", "Deliver package to Bob");
        // The NBT compounds are compared by their string form.
        assertEquals(nbt.toString(), ((SyncQuestsPayload) PayloadTypeRegistry.playS2C().carry(new SyncQuestsPayload(nbt))).questsNbt().toString());
        assertTrue(play.run("key J").contains("screen \"Quest Log\""));
    }

    @Test
    void onlySneakingUseOffCooldownOpensTheDifficultyScreen() {
        int villager = play.villager(5);
        // A plain use gets the vanilla trade screen. Only a sneaking use asks for a quest.
        assertEquals("Villager offers its trades to Player\n", play.run("use " + villager));
        String screen = play.run("sneak " + villager, "render");
        assertTrue(screen.startsWith("screen \"Pick a quest difficulty\""), screen);
        for (String difficulty : Play.DIFFICULTIES) assertTrue(screen.contains("button \"" + difficulty + "\""), difficulty);
        // Taking an Easy quest and then cancelling it puts this villager on cooldown. Because of
        // that, the next sneaking use falls back to trades.
        play.run("click " + Play.DIFFICULTIES[0], "sneak " + villager, "click Cancel Quest");
        assertEquals("Villager offers its trades to Player\n", play.run("sneak " + villager));
    }

    @Test
    void difficultyMakesAQuestOfEachKindScaledNumberedAndSynced() {
        Set<Class<?>> kinds = new HashSet<>();
        int last = 0;
        // Runs until all four quest kinds have appeared and at least eight quests have been taken.
        // i % 4 cycles through the difficulties.
        for (int i = 0; kinds.size() < 4 || i < 8; i++) {
            int difficulty = i % 4;
            // The predicate accepts the first offer, so take cancels nothing here.
            Quest quest = Play.quest(play.take(q -> true, difficulty));
            kinds.add(quest.getClass());
            assertEquals(difficulty, quest.getDifficulty());
            // Quest numbers must strictly rise from one take to the next. last is 0 only on the
            // first pass.
            assertTrue(last == 0 || quest.getQuestNumber() > last);
            last = quest.getQuestNumber();
            // Each range holds {lowest, highest, step per difficulty}. A mine quest at difficulty
            // 2 must ask for 15+40=55 to 29+40=69 blocks. Other kinds get null and skip the check.
            int[] range = quest instanceof KillQuest ? new int[] {5, 9, 10} : quest instanceof GatherQuest ? new int[] {10, 19, 15}
                    : quest instanceof MineQuest ? new int[] {15, 29, 20} : null;
            if (range != null) {
                int amount = Play.amount(quest), extra = difficulty * range[2];
                assertTrue(amount >= range[0] + extra && amount <= range[1] + extra, quest.getObjectiveText() + " at " + difficulty);
            }
            // The server's objective text must already be synced to the client's copy.
            assertEquals(quest.getObjectiveText(), clientQuest(quest).getObjectiveText());
        }
    }

    @Test
    void killsBreaksAndHeldItemsAdvanceAndCompleteQuests() {
        for (Class<?> kind : List.of(KillQuest.class, MineQuest.class, GatherQuest.class)) {
            // Gather quests whose item is already held are refused, because held items count as
            // gathered and the progress would not start from zero.
            Quest quest = Play.quest(play.take(q -> kind.isInstance(q) && !(q instanceof GatherQuest g && Play.held(g.getTargetItem()) > 0), 0));
            int amount = Play.amount(quest);
            // Kills villagers and mines a block other than the objective's (stone when the
            // objective ends in dirt, else dirt). The progress check below expects none of it to
            // count.
            play.run("kill minecraft:villager 3", "mine minecraft:" + (quest.getObjectiveText().endsWith(" dirt") ? "stone" : "dirt") + " 3");
            // One short of the target: with a target of 25 the progress must read "24 / 25", and
            // the quest must still be open on the client.
            play.advance(quest, amount - 1);
            assertEquals(amount - 1 + " / " + amount, quest.getProgressText());
            assertFalse(clientQuest(quest).isCompleted());
            assertEquals(quest.getProgressText(), clientQuest(quest).getProgressText());
            // The last unit must complete the quest on both the server and the client.
            play.advance(quest, 1);
            assertTrue(quest.isCompleted(), quest.getObjectiveText());
            assertTrue(clientQuest(quest).isCompleted());
        }
    }

    @Test
    void completeQuestTakesTheItemsPaysTheRewardAndStartsTheCooldown() {
        // Takes a Medium gather quest whose item is not held and is not iron ingots (the item Play
        // maps the Iron Ingots reward to). This keeps the target item and a possible reward item
        // from mixing in the counts below.
        int giver = play.take(q -> q instanceof GatherQuest g && Play.held(g.getTargetItem()) == 0 && g.getTargetItem() != class_1802.field_8620, 1);
        GatherQuest quest = (GatherQuest) Play.quest(giver);
        play.advance(quest, quest.getTargetAmount());
        class_1792 reward = Play.rewardItem(quest.getRewardText());
        int before = Play.held(reward);
        String out = play.run("sneak " + giver, "click Complete Quest");
        assertTrue(out.contains("[chat] You have a 5-minute cooldown on this villager.\n"), out);
        // Nothing of the target was held before, so completing must take every item that was
        // given.
        assertEquals(0, Play.held(quest.getTargetItem()));
        // The reward count comes from the quest's reward text, such as "5 Emeralds" giving 5.
        assertEquals(before + Play.rewardCount(quest.getRewardText()), Play.held(reward));
        assertNull(Play.quest(giver));
        assertNull(clientQuest(quest));
        assertTrue(onCooldown(giver));

        // A second quest of the same sort is set up to fail its hand-in.
        int second = play.take(q -> q instanceof GatherQuest g && Play.held(g.getTargetItem()) == 0 && g.getTargetItem() != class_1802.field_8620, 1);
        GatherQuest dropped = (GatherQuest) Play.quest(second);
        play.advance(dropped, dropped.getTargetAmount());
        class_1661 inventory = class_310.method_1551().player.method_31548();
        // The inventory call is given a match on the target item and a count of 1. After it,
        // Complete Quest must pay nothing and leave the same quest object in place.
        inventory.method_29280(stack -> stack.method_7909() == dropped.getTargetItem(), 1, inventory);
        class_1792 unpaid = Play.rewardItem(dropped.getRewardText());
        int held = Play.held(unpaid);
        play.run("sneak " + second, "click Complete Quest");
        assertEquals(held, Play.held(unpaid));
        assertSame(dropped, Play.quest(second));
    }

    @Test
    void cancelQuestRemovesItAndStartsTheCooldown() {
        int giver = play.take(q -> true, 2);
        Quest quest = Play.quest(giver);
        // Hard difficulty. Cancelling answers with the same cooldown chat line as completing does.
        assertTrue(play.run("sneak " + giver, "click Cancel Quest").contains("[chat] You have a 5-minute cooldown on this villager.\n"));
        assertNull(Play.quest(giver));
        assertNull(clientQuest(quest));
        assertTrue(onCooldown(giver));
        // A cancel payload for a villager without a quest must not start a cooldown. The check can
        // follow the send at once because the stub client networking hands the payload to the
        // server inside the call.
        UUID idle = UUID.randomUUID();
        ClientPlayNetworking.send(new CancelQuestPayload(idle));
        assertFalse(VillagerCooldownData.getInstance().isOnCooldown(idle));
    }

    @Test
    void labelsShowQuestTargetAndCooldownAndGlowWhileCompleted() {
        // Play.take creates each giver and then its neighbour, so the delivery target is villager
        // delivery + 1.
        int delivery = play.take(DeliverQuest.class::isInstance, 0), kill = play.take(KillQuest.class::isInstance, 0);
        int deliveryNumber = Play.quest(delivery).getQuestNumber(), killNumber = Play.quest(kill).getQuestNumber();
        String look = play.run("look");
        // A delivery's giver and its target both glow while the quest is active.
        assertTrue(look.contains("villager " + delivery + ": Quest #" + deliveryNumber + ", glowing\n"), look);
        assertTrue(look.contains("villager " + (delivery + 1) + ": Delivery Target #" + deliveryNumber + ", glowing\n"), look);
        // A kill quest's giver shows its label without glowing until the quest is completed.
        assertTrue(look.contains("villager " + kill + ": Quest #" + killNumber + "\n"), look);
        play.advance(Play.quest(kill), Play.amount(Play.quest(kill)));
        assertTrue(play.run("look").contains("villager " + kill + ": Quest #" + killNumber + ", glowing\n"));
        play.run("sneak " + kill, "click Cancel Quest");
        // Once the quest is cancelled, the label turns to the cooldown mark.
        assertTrue(play.run("look").contains("villager " + kill + ": ✘ Cooldown\n"));
    }

    @Test
    void deliveryIsHandedInAtItsTargetAndRefusedAtItsGiver() {
        int giver = play.take(DeliverQuest.class::isInstance, 1), target = giver + 1;
        Quest quest = Play.quest(giver);
        // Completing at the giver is refused with a chat line, and the same quest object stays
        // active.
        assertTrue(play.run("sneak " + giver, "click Complete Quest").contains("[chat] You must deliver this to the target villager!\n"));
        assertSame(quest, Play.quest(giver));
        class_1792 reward = Play.rewardItem(quest.getRewardText());
        int before = Play.held(reward);
        // The hand-in at the target pays the reward. The cooldown then falls on the giver, and the
        // target stays free.
        assertTrue(play.run("sneak " + target, "click Complete Quest").contains("[chat] You have a 5-minute cooldown on this villager.\n"));
        assertEquals(before + Play.rewardCount(quest.getRewardText()), Play.held(reward));
        assertNull(Play.quest(giver));
        assertTrue(onCooldown(giver));
        assertFalse(onCooldown(target));

        int other = play.take(DeliverQuest.class::isInstance, 1);
        // Cancelling at the delivery target also ends the giver's quest, and again only the giver
        // gets the cooldown.
        play.run("sneak " + (other + 1), "click Cancel Quest");
        assertNull(Play.quest(other));
        assertTrue(onCooldown(other));
        assertFalse(onCooldown(other + 1));
    }
}
