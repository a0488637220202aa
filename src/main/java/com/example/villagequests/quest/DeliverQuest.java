/*
 * Delivery quest that names a second villager as its target and counts as completed from the
 * moment it is created; only failure changes its progress text. Its target id and name are written
 * after the base fields in writeNbt and read back under the same keys by load.
 */
package com.example.villagequests.quest;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;

public class DeliverQuest extends Quest {
    private UUID targetVillagerId;
    private String targetName;

    public DeliverQuest(UUID villagerId, int difficulty, UUID targetVillagerId, String targetName, int questNumber) {
        super(villagerId, difficulty, questNumber);
        this.targetVillagerId = targetVillagerId;
        this.targetName = targetName;
        // There is no progress counter, so any code that checks isCompleted treats a delivery as
        // ready right away.
        this.isCompleted = true; // Delivery quest starts "completed"
    }

    @Override
    public UUID getTargetVillagerId() {
        // Overrides the base class's null, which is how both mixins recognise the target villager
        // of a delivery.
        return targetVillagerId;
    }

    @Override
    public String getObjectiveText() {
        return "Deliver package to " + targetName;
    }

    @Override
    public String getProgressText() {
        if (hasFailed) return "Failed (Target is dead)";
        return "Find " + targetName;
    }

    @Override
    public String getRewardText() {
        // Difficulty 0 pays 8 emeralds and difficulty 2 pays 24. The other branch covers both
        // EXPERIENCE and ITEM, so an ITEM roll also pays (d+1)*5 XP bottles, for example 15 at
        // difficulty 2. generateRewards uses the same amounts.
        if (rewardType == RewardType.EMERALDS) return (difficulty + 1) * 8 + " Emeralds";
        return (difficulty + 1) * 5 + " XP Bottles";
    }

    @Override
    public class_1799[] generateRewards() {
        if (rewardType == RewardType.EMERALDS) {
            return new class_1799[]{new class_1799(class_1802.field_8687, (difficulty + 1) * 8)};
        }
        return new class_1799[]{new class_1799(class_1802.field_8287, (difficulty + 1) * 5)};
    }

    @Override
    public void writeNbt(class_2487 nbt) {
        super.writeNbt(nbt);
        nbt.method_10582("targetVillagerId", targetVillagerId.toString());
        nbt.method_10582("targetName", targetName);
    }

    @Override
    public void load(class_2487 nbt) {
        super.load(nbt);
        // A malformed id string makes UUID.fromString throw, which aborts the load.
        this.targetVillagerId = UUID.fromString(nbt.method_10558("targetVillagerId"));
        this.targetName = nbt.method_10558("targetName");
    }
}
