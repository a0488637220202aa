/*
 * Quest to break a number of one block type, counted one at a time by addMine and completed at the
 * target. The target block, the goal and the count are written to NBT and restored by load under
 * the same keys.
 */
package com.example.villagequests.quest;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class MineQuest extends Quest {
    private class_2248 targetBlock;
    private int targetAmount;
    private int currentAmount;

    public MineQuest(UUID villagerId, int difficulty, class_2248 targetBlock, int targetAmount, int questNumber) {
        super(villagerId, difficulty, questNumber);
        this.targetBlock = targetBlock;
        this.targetAmount = targetAmount;
        this.currentAmount = 0;
    }
    
    public class_2248 getTargetBlock() { return targetBlock; }
    
    /**
     * Each call counts one block without checking which block it was. For a positive target the
     * count stops exactly at targetAmount, because later calls are ignored once the quest is
     * complete.
     */
    public void addMine() {
        if (!isCompleted) {
            currentAmount++;
            if (currentAmount >= targetAmount) {
                isCompleted = true;
            }
        }
    }

    @Override
    public String getObjectiveText() {
        // Only the path of the block's registry id is used, so the namespace is dropped from the
        // objective text.
        return "Mine " + targetAmount + " " + class_7923.field_41175.method_10221(targetBlock).method_12832();
    }

    @Override
    public String getProgressText() {
        return currentAmount + " / " + targetAmount;
    }

    @Override
    public String getRewardText() {
        // At difficulty 2 the reward is 18 emeralds, 6 iron ingots or 9 XP bottles.
        // generateRewards builds the same amounts.
        if (rewardType == RewardType.EMERALDS) return (difficulty + 1) * 6 + " Emeralds";
        else if (rewardType == RewardType.ITEM) return (difficulty + 1) * 2 + " Iron Ingots";
        return (difficulty + 1) * 3 + " XP Bottles";
    }

    @Override
    public class_1799[] generateRewards() {
        if (rewardType == RewardType.EMERALDS) {
            return new class_1799[]{new class_1799(class_1802.field_8687, (difficulty + 1) * 6)};
        } else if (rewardType == RewardType.ITEM) {
            return new class_1799[]{new class_1799(class_1802.field_8620, (difficulty + 1) * 2)};
        }
        return new class_1799[]{new class_1799(class_1802.field_8287, (difficulty + 1) * 3)};
    }

    @Override
    public void writeNbt(class_2487 nbt) {
        super.writeNbt(nbt);
        nbt.method_10582("targetBlock", class_7923.field_41175.method_10221(targetBlock).toString());
        nbt.method_10569("targetAmount", targetAmount);
        nbt.method_10569("currentAmount", currentAmount);
    }

    @Override
    public void load(class_2487 nbt) {
        super.load(nbt);
        // The block is looked up again from the full id string written by writeNbt.
        this.targetBlock = class_7923.field_41175.method_10223(class_2960.method_60654(nbt.method_10558("targetBlock")));
        this.targetAmount = nbt.method_10550("targetAmount");
        this.currentAmount = nbt.method_10550("currentAmount");
    }
}
