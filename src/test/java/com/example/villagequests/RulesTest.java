/*
 * Checks rules that need no play. Rewards must match their text for each quest kind, reward type
 * and difficulty. Only cooldowns that have not yet expired may load from the cooldown file. Two
 * payload codecs must write their fields in a fixed byte order.
 */
package com.example.villagequests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.villagequests.data.VillagerCooldownData;
import com.example.villagequests.network.OpenQuestSelectionPayload;
import com.example.villagequests.network.SelectQuestDifficultyPayload;
import com.example.villagequests.quest.DeliverQuest;
import com.example.villagequests.quest.GatherQuest;
import com.example.villagequests.quest.KillQuest;
import com.example.villagequests.quest.MineQuest;
import com.example.villagequests.quest.Quest;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2487;
import net.minecraft.class_9129;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RulesTest {
    @Test
    void rewardsMatchTheirTextForEveryKindRewardTypeAndDifficulty() {
        // One quest of each kind is built directly; all four share the same villager id.
        UUID id = UUID.randomUUID();
        List<Quest> quests = List.of(new KillQuest(id, 0, class_1299.field_6051, 5, 1), new GatherQuest(id, 0, class_1802.field_8861, 10, 1),
                new MineQuest(id, 0, class_2246.field_10340, 15, 1), new DeliverQuest(id, 0, UUID.randomUUID(), "Bob", 1));
        for (Quest quest : quests) {
            for (Quest.RewardType type : Quest.RewardType.values()) {
                for (int difficulty = 0; difficulty < 4; difficulty++) {
                    class_2487 nbt = new class_2487();
                    // Reward type and difficulty are overwritten in the written NBT and read back
                    // through load.
                    quest.writeNbt(nbt);
                    nbt.method_10582("rewardType", type.name());
                    nbt.method_10569("difficulty", difficulty);
                    quest.load(nbt);
                    class_1799[] rewards = quest.generateRewards();
                    // Each combination must yield exactly one reward stack.
                    assertEquals(1, rewards.length);
                    class_1661 inventory = new class_1661();
                    // Added to an empty inventory, the stack must count what the text names. "8
                    // Diamonds" needs 8 diamonds.
                    inventory.method_7398(rewards[0]);
                    String text = quest.getRewardText();
                    assertEquals(Play.rewardCount(text), inventory.method_18861(Play.rewardItem(text)), quest.getClass().getSimpleName() + " " + type + " " + text);
                }
            }
        }
    }

    @Test
    void cooldownsLastUntilTheirExpiryAndOnlyUnexpiredOnesLoad(@TempDir Path world) throws Exception {
        UUID expired = UUID.randomUUID(), active = UUID.randomUUID();
        long now = System.currentTimeMillis();
        // The file maps each villager UUID to an expiry time in milliseconds. One expires now, the
        // other 60000 ms later.
        Files.writeString(world.resolve("villagequests_cooldowns.json"), "{\"" + expired + "\": " + now + ", \"" + active + "\": " + (now + 60000) + "}");
        VillagerCooldownData cooldowns = VillagerCooldownData.getInstance();
        cooldowns.loadFromDisk(world.toFile());
        // An expiry that is not in the future counts as over, and it is left out of the active
        // set.
        assertFalse(cooldowns.isOnCooldown(expired));
        assertTrue(cooldowns.isOnCooldown(active));
        assertEquals(Set.of(active), cooldowns.getActiveCooldowns());
        // Setting a new cooldown makes the expired villager count again.
        cooldowns.setCooldown(expired);
        assertTrue(cooldowns.isOnCooldown(expired));
    }

    @Test
    void payloadFieldsTravelInTheirWireOrder() {
        UUID id = UUID.randomUUID();
        class_9129 buf = new class_9129(ByteBuffer.allocate(64));
        SelectQuestDifficultyPayload.CODEC.encode(buf, new SelectQuestDifficultyPayload(id, 3));
        OpenQuestSelectionPayload.CODEC.encode(buf, new OpenQuestSelectionPayload(id, true));
        // Flip switches the buffer from writing to reading the bytes just written.
        buf.bytes.flip();
        // A UUID travels as two longs, most significant first, since the constructor's arguments
        // are read left to right.
        assertEquals(id, new UUID(buf.bytes.getLong(), buf.bytes.getLong()));
        assertEquals(3, buf.bytes.getInt());
        assertEquals(id, new UUID(buf.bytes.getLong(), buf.bytes.getLong()));
        // The boolean is one byte. The 37 bytes are 16 + 4 + 16 + 1, and nothing may follow them.
        assertEquals(1, buf.bytes.get());
        assertFalse(buf.bytes.hasRemaining());
    }
}
