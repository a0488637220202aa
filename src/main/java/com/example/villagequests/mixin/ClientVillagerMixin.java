/*
 * On the client, changes how villagers tied to locally known quests are labelled and highlighted.
 * A cooldown label wins over quest labels, givers show "Quest #n", delivery targets show "Delivery
 * Target #n", and villagers of completed quests glow. All three hooks read the shared static
 * collections VillageQuestsClient.activeCooldowns and activeQuests. When nothing matches, each
 * hook falls through to the entity's usual result.
 */
package com.example.villagequests.mixin;

import com.example.villagequests.client.VillageQuestsClient;
import com.example.villagequests.quest.Quest;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1646;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The mixin targets the base entity class, where these queries are declared, so each hook first
 * filters to villagers with a pattern instanceof.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public class ClientVillagerMixin {

    @Inject(method = "method_16914", at = @At("HEAD"), cancellable = true)
    private void overrideHasCustomName(CallbackInfoReturnable<Boolean> cir) {
        if (!((Object)this instanceof class_1646 villager)) return;
        // Only entities in a world that reports method_8608 true are changed, so entities of a
        // server world running in the same process keep their real values.
        if (villager.method_37908().method_8608()) {
            if (VillageQuestsClient.activeCooldowns.contains(villager.method_5667())) {
                // These conditions mirror overrideGetCustomName, so every villager reported here
                // as named also gets label text from that hook.
                cir.setReturnValue(true);
                return;
            }
            
            for (Quest q : VillageQuestsClient.activeQuests) {
                if (q.getVillagerId().equals(villager.method_5667()) || (q.getTargetVillagerId() != null && q.getTargetVillagerId().equals(villager.method_5667()))) {
                    cir.setReturnValue(true);
                    return;
                }
            }
        }
    }

    @Inject(method = "method_5797", at = @At("HEAD"), cancellable = true)
    private void overrideGetCustomName(CallbackInfoReturnable<class_2561> cir) {
        if (!((Object)this instanceof class_1646 villager)) return;
        if (villager.method_37908().method_8608()) {
            if (VillageQuestsClient.activeCooldowns.contains(villager.method_5667())) {
                cir.setReturnValue(class_2561.method_43470("✘ Cooldown").method_27692(class_124.field_1061));
                return;
            }

            // Quests are scanned in list order, and the giver is tested before the target within
            // each quest. A villager that gives quest B and is the target of an earlier-listed
            // quest A is therefore labelled "Delivery Target #" with A's number.
            for (Quest q : VillageQuestsClient.activeQuests) {
                if (q.getVillagerId().equals(villager.method_5667())) {
                    cir.setReturnValue(class_2561.method_43470("Quest #" + q.getQuestNumber()).method_27692(class_124.field_1065));
                    return;
                }
                if (q.getTargetVillagerId() != null && q.getTargetVillagerId().equals(villager.method_5667())) {
                    cir.setReturnValue(class_2561.method_43470("Delivery Target #" + q.getQuestNumber()).method_27692(class_124.field_1060));
                    return;
                }
            }
        }
    }

    @Inject(method = "method_5851", at = @At("HEAD"), cancellable = true)
    private void overrideIsGlowing(CallbackInfoReturnable<Boolean> cir) {
        if (!((Object)this instanceof class_1646 villager)) return;
        if (villager.method_37908().method_8608()) {
            for (Quest q : VillageQuestsClient.activeQuests) {
                // Only completed quests make villagers glow. A delivery quest is completed from
                // creation, so its giver and its target glow at once.
                if (q.isCompleted()) {
                    if (q.getVillagerId().equals(villager.method_5667())) {
                        cir.setReturnValue(true);
                        return;
                    }
                    if (q.getTargetVillagerId() != null && q.getTargetVillagerId().equals(villager.method_5667())) {
                        cir.setReturnValue(true);
                        return;
                    }
                }
            }
        }
    }
}
