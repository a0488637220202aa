/*
 * Offers the choices for one villager. With an active quest it shows Cancel, plus Complete only
 * when the matching quest is done; otherwise it shows one button per difficulty. Each button sends
 * one payload to the server and closes the screen. The active-quest lookup reads the shared
 * VillageQuestsClient.activeQuests list when the buttons are built, so that list's state at that
 * moment decides whether Complete appears.
 */
package com.example.villagequests.client.gui.screen;

import com.example.villagequests.client.VillageQuestsClient;
import com.example.villagequests.network.CancelQuestPayload;
import com.example.villagequests.network.CompleteQuestPayload;
import com.example.villagequests.network.SelectQuestDifficultyPayload;
import com.example.villagequests.quest.Quest;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class QuestSelectionScreen extends class_437 {
    private final UUID villagerId;
    /**
     * Fixed at construction; picks both the title and which set of buttons init builds.
     */
    private final boolean hasActiveQuest;

    public QuestSelectionScreen(UUID villagerId, boolean hasActiveQuest) {
        super(class_2561.method_43470(hasActiveQuest ? "Active Quest Options" : "Pick a quest difficulty"));
        this.villagerId = villagerId;
        this.hasActiveQuest = hasActiveQuest;
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // draws no background
    }

    @Override
    protected void method_25426() {
        // A match on either the giving villager or the target villager counts, and the first match
        // wins.
        if (hasActiveQuest) {
            Quest activeQuest = null;
            for (Quest q : VillageQuestsClient.activeQuests) {
                if (q.getVillagerId().equals(villagerId) || (q.getTargetVillagerId() != null && q.getTargetVillagerId().equals(villagerId))) {
                    activeQuest = q;
                    break;
                }
            }
            // The Complete payload carries the clicked villager's id, which differs from the
            // giver's id when the match came from the target field.
            if (activeQuest != null && activeQuest.isCompleted()) {
                this.method_37063(class_4185.method_46430(class_2561.method_43470("Complete Quest").method_27692(class_124.field_1060), button -> {
                    ClientPlayNetworking.send(new CompleteQuestPayload(villagerId));
                    this.method_25419();
                }).method_46434(this.field_22789 / 2 - 75, this.field_22790 / 2 - 25, 150, 20).method_46431());
            }
            // Cancelling removes the quest and starts the cooldown of its giver, also at a target.
            UUID questGiverId = activeQuest != null ? activeQuest.getVillagerId() : villagerId;
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel Quest"), button -> {
                ClientPlayNetworking.send(new CancelQuestPayload(questGiverId));
                this.method_25419();
            }).method_46434(this.field_22789 / 2 - 75, this.field_22790 / 2 + 5, 150, 20).method_46431());
            // Returning here keeps the difficulty buttons off this screen.
            return;
        }

        // The array position is the difficulty sent to the server, so reordering these labels
        // changes what is requested.
        String[] difficulties = {"Easy (2-4 Rewards)", "Medium (4-6 Rewards)", "Hard (6-8 Rewards)", "Extreme (8-10 Rewards)"};
        // Buttons stack 25 px apart starting 40 px above the centre, so index 3 sits 35 px below
        // it.
        for (int i = 0; i < difficulties.length; i++) {
            final int diffIndex = i;
            this.method_37063(class_4185.method_46430(class_2561.method_43470(difficulties[i]), button -> {
                selectDifficulty(diffIndex);
            }).method_46434(this.field_22789 / 2 - 75, this.field_22790 / 2 - 40 + (i * 25), 150, 20).method_46431());
        }
    }

    /**
     * Sends the villager id with the chosen index, then closes the screen.
     */
    private void selectDifficulty(int difficulty) {
        ClientPlayNetworking.send(new SelectQuestDifficultyPayload(villagerId, difficulty));
        this.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Calls the empty background hook, so nothing is drawn behind. The title goes in white 80
        // px above the centre, before the base render.
        method_25420(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 80, 0xFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
