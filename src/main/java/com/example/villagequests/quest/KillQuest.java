/*
 * Quest to kill a number of one entity type. addKill adds one per call until the target is
 * reached, then stops counting. The entity type is saved by its registry id and resolved again in
 * load, together with both counters.
 */
package com.example.villagequests.quest;

import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class KillQuest extends Quest {
    private class_1299<?> targetEntity;
    private int targetAmount;
    private int currentAmount;

    public KillQuest(UUID villagerId, int difficulty, class_1299<?> targetEntity, int targetAmount, int questNumber) {
        super(villagerId, difficulty, questNumber);
        this.targetEntity = targetEntity;
        this.targetAmount = targetAmount;
        this.currentAmount = 0;
    }
    
    public class_1299<?> getTargetEntity() { return targetEntity; }
    public int getTargetAmount() { return targetAmount; }
    
    /**
     * Each call counts exactly one kill and does not check the entity type itself, so callers must
     * call it only for matching kills.
     */
    public void addKill() {
        if (!isCompleted) {
            currentAmount++;
            // Using >= means a target of zero or less is completed by the first kill.
            if (currentAmount >= targetAmount) {
                isCompleted = true;
            }
        }
    }

    @Override
    public String getObjectiveText() {
        return "Kill " + targetAmount + " " + class_7923.field_41177.method_10221(targetEntity).method_12832();
    }

    @Override
    public String getProgressText() {
        return currentAmount + " / " + targetAmount;
    }

    @Override
    public String getRewardText() {
        // The diamond reward grows by one per level: d = 0 gives 1 diamond and d = 2 gives 3.
        // Emeralds are (d+1)*7 and XP bottles (d+1)*4, and generateRewards uses the same amounts.
        if (rewardType == RewardType.EMERALDS) return (difficulty + 1) * 7 + " Emeralds";
        else if (rewardType == RewardType.ITEM) return (difficulty + 1) + " Diamonds";
        return (difficulty + 1) * 4 + " XP Bottles";
    }

    @Override
    public class_1799[] generateRewards() {
        if (rewardType == RewardType.EMERALDS) {
            return new class_1799[]{new class_1799(class_1802.field_8687, (difficulty + 1) * 7)};
        } else if (rewardType == RewardType.ITEM) {
            return new class_1799[]{new class_1799(class_1802.field_8477, difficulty + 1)};
        }
        return new class_1799[]{new class_1799(class_1802.field_8287, (difficulty + 1) * 4)};
    }

    @Override
    public void writeNbt(class_2487 nbt) {
        super.writeNbt(nbt);
        // Storing the full id lets load resolve the entity type again, and storing currentAmount
        // keeps kill progress across a reload.
        nbt.method_10582("targetEntity", class_7923.field_41177.method_10221(targetEntity).toString());
        nbt.method_10569("targetAmount", targetAmount);
        nbt.method_10569("currentAmount", currentAmount);
    }

    @Override
    public void load(class_2487 nbt) {
        super.load(nbt);
        this.targetEntity = class_7923.field_41177.method_10223(class_2960.method_60654(nbt.method_10558("targetEntity")));
        this.targetAmount = nbt.method_10550("targetAmount");
        this.currentAmount = nbt.method_10550("currentAmount");
    }
}
