/*
 * Quest to collect a number of one item type, tracked by currentAmount against targetAmount and
 * completed once the count reaches the target. setProgress replaces the count outright and
 * updateProgress adds to it. Both stop changing the count once the quest is complete. The item is
 * saved by its registry id and looked up again in load.
 */
package com.example.villagequests.quest;

import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class GatherQuest extends Quest {
    private class_1792 targetItem;
    private int targetAmount;
    private int currentAmount;

    public GatherQuest(UUID villagerId, int difficulty, class_1792 targetItem, int targetAmount, int questNumber) {
        super(villagerId, difficulty, questNumber);
        this.targetItem = targetItem;
        this.targetAmount = targetAmount;
        this.currentAmount = 0;
    }
    
    public int getCurrentAmount() {
        return currentAmount;
    }
    
    public class_1792 getTargetItem() {
        return targetItem;
    }
    
    public int getTargetAmount() {
        return targetAmount;
    }

    /**
     * Sets the count to the given value without clamping. A count above the target then shows as,
     * for example, "70 / 64" in getProgressText, and a lower value can reduce the count until the
     * quest completes.
     */
    public void setProgress(int newAmount) {
        if (!isCompleted) {
            currentAmount = newAmount;
            if (currentAmount >= targetAmount) {
                isCompleted = true;
            }
        }
    }

    public void updateProgress(int amountAdded) {
        if (!isCompleted) {
            // The count is clamped at the target. With current 8 and target 10, adding 5 gives
            // min(13, 10) = 10, which also completes the quest.
            currentAmount = Math.min(currentAmount + amountAdded, targetAmount);
            if (currentAmount >= targetAmount) {
                isCompleted = true;
            }
        }
    }

    @Override
    public String getObjectiveText() {
        // Only the path of the item's registry id is used, so the namespace is dropped from the
        // objective text.
        return "Gather " + targetAmount + " " + class_7923.field_41178.method_10221(targetItem).method_12832();
    }

    @Override
    public String getProgressText() {
        return currentAmount + " / " + targetAmount;
    }

    @Override
    public String getRewardText() {
        // At difficulty d the reward is (d+1)*5 emeralds, (d+1)*3 iron ingots or (d+1)*3 XP
        // bottles; at d = 1 that is 10, 6 or 6. generateRewards builds the same amounts, so the
        // two must change together.
        if (rewardType == RewardType.EMERALDS) return (difficulty + 1) * 5 + " Emeralds";
        else if (rewardType == RewardType.ITEM) return (difficulty + 1) * 3 + " Iron Ingots";
        return (difficulty + 1) * 3 + " XP Bottles";
    }

    @Override
    public class_1799[] generateRewards() {
        if (rewardType == RewardType.EMERALDS) {
            return new class_1799[]{new class_1799(class_1802.field_8687, (difficulty + 1) * 5)};
        } else if (rewardType == RewardType.ITEM) {
            return new class_1799[]{new class_1799(class_1802.field_8620, (difficulty + 1) * 3)};
        }
        return new class_1799[]{new class_1799(class_1802.field_8287, (difficulty + 1) * 3)};
    }

    @Override
    public void writeNbt(class_2487 nbt) {
        super.writeNbt(nbt);
        // The full id string, namespace included, is stored so that load can parse it back with
        // method_60654.
        nbt.method_10582("targetItem", class_7923.field_41178.method_10221(targetItem).toString());
        nbt.method_10569("targetAmount", targetAmount);
        nbt.method_10569("currentAmount", currentAmount);
    }

    @Override
    public void load(class_2487 nbt) {
        super.load(nbt);
        this.targetItem = class_7923.field_41178.method_10223(class_2960.method_60654(nbt.method_10558("targetItem")));
        this.targetAmount = nbt.method_10550("targetAmount");
        this.currentAmount = nbt.method_10550("currentAmount");
    }
}
