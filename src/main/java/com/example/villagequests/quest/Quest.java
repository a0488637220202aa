/*
 * Base class for every quest kind, holding the giver villager id, the quest number, the
 * difficulty, the completion and failure flags, and a randomly chosen reward type. Subclasses add
 * their own targets and counters. Each subclass's writeNbt and load call the base method first, so
 * the shared keys are handled before the subclass's own.
 */
package com.example.villagequests.quest;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

public abstract class Quest {
    protected UUID villagerId;
    protected int questNumber;
    protected int difficulty;
    protected boolean isCompleted = false;
    protected boolean hasFailed = false;
    
    public enum RewardType { EMERALDS, EXPERIENCE, ITEM }
    protected RewardType rewardType;

    public Quest(UUID villagerId, int difficulty, int questNumber) {
        this.questNumber = questNumber;
        this.villagerId = villagerId;
        this.difficulty = difficulty;
        // Randomize reward type
        this.rewardType = RewardType.values()[(int)(Math.random() * RewardType.values().length)];
    }

    public UUID getVillagerId() { return villagerId; }
    public int getQuestNumber() { return questNumber; }
    /**
     * Returning null means the quest has no second villager; only quests that have one override
     * this.
     */
    public UUID getTargetVillagerId() { return null; }
    public int getDifficulty() { return difficulty; }
    public boolean isCompleted() { return isCompleted; }
    public boolean hasFailed() { return hasFailed; }

    public abstract String getObjectiveText();
    public abstract String getProgressText();
    public abstract class_1799[] generateRewards();
    
    // Helper for display purposes
    public String getRewardText() {
        // Fallback amounts for subclasses that do not override this: d = 0 gives 5 emeralds, 3
        // iron ingots or 3 XP bottles.
        if (rewardType == RewardType.EMERALDS) return (difficulty + 1) * 5 + " Emeralds";
        else if (rewardType == RewardType.ITEM) return (difficulty + 1) * 3 + " Iron Ingots";
        return (difficulty + 1) * 3 + " XP Bottles";
    }
    
    public void writeNbt(class_2487 nbt) {
        nbt.method_10582("villagerId", villagerId.toString());
        nbt.method_10569("difficulty", difficulty);
        nbt.method_10569("questNumber", questNumber);
        nbt.method_10556("isCompleted", isCompleted);
        nbt.method_10556("hasFailed", hasFailed);
        // The enum name is stored so that load can restore it with valueOf. Renaming a constant
        // would make valueOf throw on data saved earlier.
        nbt.method_10582("rewardType", rewardType.name());
    }
    
    public void load(class_2487 nbt) {
        this.villagerId = UUID.fromString(nbt.method_10558("villagerId"));
        this.difficulty = nbt.method_10550("difficulty");
        this.questNumber = nbt.method_10550("questNumber");
        this.isCompleted = nbt.method_10577("isCompleted");
        // These two keys are read only when present, so data without them keeps hasFailed false
        // and keeps the reward type rolled in the constructor.
        if (nbt.method_10545("hasFailed")) this.hasFailed = nbt.method_10577("hasFailed");
        if (nbt.method_10545("rewardType")) this.rewardType = RewardType.valueOf(nbt.method_10558("rewardType"));
    }
}
