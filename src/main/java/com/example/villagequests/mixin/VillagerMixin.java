/*
 * Opens the quest selection screen when a player sneak-uses a villager with the main hand on the
 * server, unless that villager is on cooldown. It scans the player's quests in PlayerQuestData to
 * tell the client whether this villager already belongs to one. It then sends an
 * OpenQuestSelectionPayload and cancels the normal interaction with a success result.
 */
package com.example.villagequests.mixin;

import com.example.villagequests.data.PlayerQuestData;
import com.example.villagequests.data.VillagerCooldownData;
import com.example.villagequests.network.OpenQuestSelectionPayload;
import com.example.villagequests.quest.Quest;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1646.class)
public class VillagerMixin {

    @Inject(method = "method_5992", at = @At("HEAD"), cancellable = true)
    private void onInteractMob(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // The hook runs on both logical sides and for each hand. Returning early here keeps it to
        // one packet per click, sent from the server.
        if (player.method_37908().method_8608() || hand != class_1268.field_5808) return;
        
        if (player.method_5715()) {
            class_1646 villager = (class_1646)(Object)this;
            // A click on a villager on cooldown, or a click without sneaking, returns without
            // setting a result, so the usual villager interaction runs.
            if (!VillagerCooldownData.getInstance().isOnCooldown(villager.method_5667())) {
                boolean hasActiveQuest = false;
                
                // A quest that lists this villager as its giver or as its target counts. The clicked
                // villager's own id is sent, so a delivery can be handed in at its target.
                for (Quest q : PlayerQuestData.getInstance().getPlayerQuests(player.method_5667()).values()) {
                     if (q.getVillagerId().equals(villager.method_5667()) || (q.getTargetVillagerId() != null && q.getTargetVillagerId().equals(villager.method_5667()))) {
                         hasActiveQuest = true;
                         break;
                     }
                }
                
                // The cast to the server player type holds because the client-side case has
                // already returned.
                ServerPlayNetworking.send((class_3222) player, new OpenQuestSelectionPayload(villager.method_5667(), hasActiveQuest));
                // Setting a return value cancels the rest of the original method, so no normal
                // interaction follows.
                cir.setReturnValue(class_1269.field_5812);
            }
        }
    }
}
