/*
 * Sets up the client side with three parts: a key binding that opens the quest log, a receiver
 * that opens the selection screen for a villager, and a receiver that rebuilds local state from
 * each server snapshot. activeQuests and activeCooldowns are static and shared. The snapshot
 * receiver refills them, and the quest log screen is built from activeQuests.
 */
package com.example.villagequests.client;

import com.example.villagequests.client.gui.screen.QuestLogScreen;
import com.example.villagequests.client.gui.screen.QuestSelectionScreen;
import com.example.villagequests.network.OpenQuestSelectionPayload;
import com.example.villagequests.network.SyncQuestsPayload;
import com.example.villagequests.quest.Quest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class VillageQuestsClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("villagequests-client");
    /**
     * Refilled in full on every sync, with a ClientQuest for each quest in the snapshot.
     */
    public static final List<Quest> activeQuests = new ArrayList<>();
    /**
     * Villager ids the last snapshot listed as being on cooldown.
     */
    public static final Set<UUID> activeCooldowns = new HashSet<>();
    private static class_304 questLogKeyBinding;

    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing Village Quests (Client)...");

        // Defaults to the J key in the misc category.
        questLogKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.villagequests.open_log",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_J,
                "key.categories.misc"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop handles every press queued since the last tick, opening a new log
            // screen for each one.
            while (questLogKeyBinding.method_1436()) {
                class_310.method_1551().method_1507(new QuestLogScreen(activeQuests));
            }
        });

        // Registering client receiver
        ClientPlayNetworking.registerGlobalReceiver(OpenQuestSelectionPayload.ID, (payload, context) -> {
            // Opens the screen on the client thread and passes on whether the player already has a
            // quest from this villager.
            context.client().execute(() -> {
                class_310.method_1551().method_1507(new QuestSelectionScreen(payload.villagerId(), payload.hasActiveQuest()));
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(SyncQuestsPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                // Both collections are cleared first, so quests and cooldowns missing from the
                // snapshot disappear. A snapshot that lacks one of the keys leaves that collection
                // empty.
                activeQuests.clear();
                activeCooldowns.clear();
                if (payload.questsNbt().method_10545("cooldowns")) {
                    // Type 10 selects compound entries, which matches how syncQuests writes each
                    // element.
                    class_2499 cdList = payload.questsNbt().method_10554("cooldowns", 10);
                    for (int i = 0; i < cdList.size(); i++) {
                        activeCooldowns.add(UUID.fromString(cdList.method_10602(i).method_10558("id")));
                    }
                }
                if (payload.questsNbt().method_10545("quests")) {
                    class_2499 list = payload.questsNbt().method_10554("quests", 10);
                    for (int i = 0; i < list.size(); i++) {
                        class_2487 qNbt = list.method_10602(i);
                        UUID vId = UUID.fromString(qNbt.method_10558("villagerId"));
                        int diff = qNbt.method_10550("difficulty");
                        String obj = qNbt.method_10558("objectiveText");
                        String prog = qNbt.method_10558("progressText");
                        String rew = qNbt.method_10558("rewardText");
                        int qNum = qNbt.method_10550("questNumber");
                        // The key is written only when a quest has a target, so a missing key
                        // becomes null.
                        UUID tId = qNbt.method_10545("targetVillagerId") ? UUID.fromString(qNbt.method_10558("targetVillagerId")) : null;
                        boolean isComp = qNbt.method_10577("isCompleted");
                        
                        activeQuests.add(new ClientQuest(vId, diff, obj, prog, rew, qNum, tId, isComp));
                    }
                }
            });
        });
    }
}
