/*
 * Holds a quest as received from the server. The display texts, target villager and completion
 * flag are stored as given, and the getters return them unchanged instead of computing them.
 * generateRewards returns an empty array, so a client copy never produces items.
 */
package com.example.villagequests.client;

import com.example.villagequests.quest.Quest;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

@Environment(EnvType.CLIENT)
public class ClientQuest extends Quest {
    private String objectiveText;
    private String progressText;
    private String rewardText;
    private UUID targetVillagerId;

    public ClientQuest(UUID villagerId, int difficulty, String objectiveText, String progressText, String rewardText, int questNumber, UUID targetVillagerId, boolean isCompleted) {
        super(villagerId, difficulty, questNumber);
        // isCompleted is inherited from Quest and is set after the super call.
        this.isCompleted = isCompleted;
        this.targetVillagerId = targetVillagerId;
        this.objectiveText = objectiveText;
        this.progressText = progressText;
        this.rewardText = rewardText;
    }

    @Override
    public String getObjectiveText() { return objectiveText; }
    
    @Override
    public String getProgressText() { return progressText; }
    
    @Override
    public String getRewardText() { return rewardText; }
    
    @Override
    public UUID getTargetVillagerId() { return targetVillagerId; }
    
    @Override
    public class_1799[] generateRewards() { return new class_1799[0]; }
}
