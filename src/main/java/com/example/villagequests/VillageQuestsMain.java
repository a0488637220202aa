/*
 * Wires the quest mod into the server: it registers the quest item and the network payload types,
 * then hooks combat, block-break, tick, join and lifecycle events. Quest state lives in the
 * PlayerQuestData and VillagerCooldownData singletons. Kill, mine and gather events advance
 * matching quests in place, and client packets select, complete or cancel a quest. After a change,
 * syncQuests packs the player's quests and the active cooldowns into one NBT compound and sends
 * it, so the client's copy is replaced whole. Both stores are loaded once the server has started
 * and written while it is stopping.
 */
package com.example.villagequests;

import com.example.villagequests.data.PlayerQuestData;
import com.example.villagequests.data.VillagerCooldownData;
import com.example.villagequests.item.QuestItem;
import com.example.villagequests.network.CancelQuestPayload;
import com.example.villagequests.network.CompleteQuestPayload;
import com.example.villagequests.network.OpenQuestSelectionPayload;
import com.example.villagequests.network.SelectQuestDifficultyPayload;
import com.example.villagequests.network.SyncQuestsPayload;
import com.example.villagequests.quest.DeliverQuest;
import com.example.villagequests.quest.GatherQuest;
import com.example.villagequests.quest.KillQuest;
import com.example.villagequests.quest.MineQuest;
import com.example.villagequests.quest.Quest;
import com.example.villagequests.quest.QuestGenerator;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VillageQuestsMain implements ModInitializer {
    public static final String MOD_ID = "villagequests";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Assigned in onInitialize; it is null until then, so nothing may read it earlier.
     */
    public static QuestItem QUEST_PACKAGE;

    /**
     * Builds a compound holding a "quests" list, with one entry per quest of this player, and a
     * "cooldowns" list holding every active cooldown id, not only ids tied to this player. The
     * client receiver reads exactly these keys. targetVillagerId is written only when set, and the
     * reader maps a missing key to null.
     */
    public static void syncQuests(class_3222 player) {
        class_2487 root = new class_2487();
        class_2499 list = new class_2499();
        
        Map<UUID, Quest> quests = PlayerQuestData.getInstance().getPlayerQuests(player.method_5667());
        for (Quest q : quests.values()) {
            class_2487 qNbt = new class_2487();
            qNbt.method_10582("villagerId", q.getVillagerId().toString());
            qNbt.method_10569("difficulty", q.getDifficulty());
            qNbt.method_10582("objectiveText", q.getObjectiveText());
            qNbt.method_10582("progressText", q.getProgressText());
            qNbt.method_10582("rewardText", q.getRewardText());
            qNbt.method_10569("questNumber", q.getQuestNumber());
            qNbt.method_10556("isCompleted", q.isCompleted());
            if (q.getTargetVillagerId() != null) {
                qNbt.method_10582("targetVillagerId", q.getTargetVillagerId().toString());
            }
            list.add(qNbt);
        }
        root.method_10566("quests", list);

        class_2499 cdList = new class_2499();
        for (UUID id : VillagerCooldownData.getInstance().getActiveCooldowns()) {
            class_2487 cnbt = new class_2487();
            cnbt.method_10582("id", id.toString());
            cdList.add(cnbt);
        }
        root.method_10566("cooldowns", cdList);
        
        // Every sync sends the full snapshot rather than a change, and the client discards its old
        // state when it receives one.
        ServerPlayNetworking.send(player, new SyncQuestsPayload(root));
    }

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Village Quests...");
        
        // Register item
        QUEST_PACKAGE = new QuestItem(new class_1792.class_1793());
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(MOD_ID, "quest_package"), QUEST_PACKAGE);

        // Register networking
        PayloadTypeRegistry.playC2S().register(SelectQuestDifficultyPayload.ID, SelectQuestDifficultyPayload.CODEC);
        // Each payload type is registered with its codec here, before any packet of that type can
        // be sent or received. The three client-to-server types carry requests from the screens.
        // The two server-to-client types open the selection screen and carry the quest snapshot.
        PayloadTypeRegistry.playC2S().register(CancelQuestPayload.ID, CancelQuestPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CompleteQuestPayload.ID, CompleteQuestPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenQuestSelectionPayload.ID, OpenQuestSelectionPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncQuestsPayload.ID, SyncQuestsPayload.CODEC);
        
        // Events
        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((world, entity, killedEntity) -> {
            // Only kills made by a player count toward quests.
            if (entity instanceof class_3222 player) {
                boolean updated = false;
                Map<UUID, Quest> quests = PlayerQuestData.getInstance().getPlayerQuests(player.method_5667());
                if (quests == null) return;
                for (Quest q : quests.values()) {
                    if (q instanceof KillQuest kq && !kq.isCompleted()) {
                        // Entity types are compared by identity. Every open kill quest targeting
                        // that type gains a kill, so two such quests each go up by one from a
                        // single kill.
                        if (kq.getTargetEntity() == killedEntity.method_5864()) {
                            kq.addKill();
                            updated = true;
                        }
                    }
                }
                // Syncs once after the loop, and only if a quest changed, so a kill that matches
                // no quest sends nothing.
                if (updated) syncQuests(player);
            }
        });

        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, entity) -> {
            if (player instanceof class_3222 serverPlayer) {
                boolean updated = false;
                Map<UUID, Quest> quests = PlayerQuestData.getInstance().getPlayerQuests(serverPlayer.method_5667());
                if (quests == null) return;
                for (Quest q : quests.values()) {
                    if (q instanceof MineQuest mq && !mq.isCompleted()) {
                        // The broken block is compared with the target by identity, and every
                        // matching open mine quest gains one.
                        if (mq.getTargetBlock() == state.method_26204()) {
                            mq.addMine();
                            updated = true;
                        }
                    }
                }
                if (updated) syncQuests(serverPlayer);
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                // Periodically check inventory for GatherQuest
                if (player.field_6012 % 20 == 0) { // Check once a second
                    boolean updated = false;
                    Map<UUID, Quest> quests = PlayerQuestData.getInstance().getPlayerQuests(player.method_5667());
                    if (quests == null) continue;
        
                    for (Quest q : quests.values()) {
                        if (q instanceof GatherQuest gq && !gq.isCompleted()) {
                            // Progress is the current inventory count, not a running total, so
                            // dropping items lowers it again. For example, holding 12 and then
                            // dropping 5 sets progress to 7.
                            int count = player.method_31548().method_18861(gq.getTargetItem());
                            if (count != gq.getCurrentAmount()) {
                                gq.setProgress(count);
                                updated = true;
                            }
                        }
                    }
                    if (updated) syncQuests(player);
                }
            }
        });

        // Server receivers
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // A full snapshot on join fills the client's empty quest log and cooldown set.
            syncQuests(handler.method_32311());
        });

        ServerPlayNetworking.registerGlobalReceiver(SelectQuestDifficultyPayload.ID, (payload, context) -> {
            // Fabric runs packet receivers off the server thread, and execute queues this work
            // onto it so the quest stores are changed from one thread.
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_3218 world = (class_3218) player.method_37908();
                // Looks the villager up by id in the player's current world. If no entity has that
                // id there, or the entity is not a villager, the request is dropped with no reply.
                class_1297 target = world.method_14190(payload.villagerId());
                if (target instanceof class_1646 villager) {
                    // The quest number is fetched before generation so the new quest carries it.
                    int questNum = PlayerQuestData.getInstance().getNextQuestNumber(player.method_5667());
                    Quest newQuest = QuestGenerator.generateQuest(world, villager, payload.difficulty(), questNum);
                    PlayerQuestData.getInstance().addQuest(player.method_5667(), newQuest);
                    LOGGER.info("Quest assigned to player {} from villager {}", player.method_5477().getString(), villager.method_5667());
                    syncQuests(player);
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(CompleteQuestPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                Quest quest = null;
                // Takes the first quest whose giver or delivery target matches the clicked
                // villager. When several quests match, the map's iteration order decides which one
                // is used.
                for (Quest q : PlayerQuestData.getInstance().getPlayerQuests(player.method_5667()).values()) {
                    if (q.getVillagerId().equals(payload.villagerId()) || (q.getTargetVillagerId() != null && q.getTargetVillagerId().equals(payload.villagerId()))) {
                        quest = q;
                        break;
                    }
                }
                if (quest != null && quest.isCompleted()) {
                    // A deliver quest can be found through either villager but completes only at
                    // its target. Clicking giver A of a quest aimed at villager B reaches this
                    // branch and only prints the warning.
                    if (quest instanceof DeliverQuest dq) {
                        if (!payload.villagerId().equals(dq.getTargetVillagerId())) {
                            player.method_7353(class_2561.method_43470("You must deliver this to the target villager!").method_27692(class_124.field_1061), false);
                            return;
                        }
                    } else {
                        // All other quests complete only at the villager who gave them.
                        if (!payload.villagerId().equals(quest.getVillagerId())) {
                            return;
                        }
                    }
                    
                    if (quest instanceof GatherQuest gq) {
                        // Rechecks the live inventory, because the tick-based progress can lag
                        // behind it. With 8 of 10 required items, this returns and nothing
                        // changes.
                        if (player.method_31548().method_18861(gq.getTargetItem()) < gq.getTargetAmount()) return;
                        // Takes targetAmount matching items out of the inventory before any reward
                        // is given.
                        player.method_31548().method_29280(stack -> stack.method_7909() == gq.getTargetItem(), gq.getTargetAmount(), player.method_31548());
                    }
                    
                    // Give rewards
                    for (class_1799 reward : quest.generateRewards()) {
                        player.method_31548().method_7398(reward);
                    }
                    
                    // Quests are keyed by their giver. Removal and cooldown therefore use
                    // getVillagerId, even when the quest was finished at the delivery target.
                    PlayerQuestData.getInstance().removeQuest(player.method_5667(), quest.getVillagerId());
                    VillagerCooldownData.getInstance().setCooldown(quest.getVillagerId());
                    player.method_7353(class_2561.method_43470("You have a 5-minute cooldown on this villager.").method_27692(class_124.field_1061), false);
                    syncQuests(player);
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(CancelQuestPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                // A cancel for a villager with no active quest from this player is ignored, so no
                // cooldown is set for that villager.
                if (!PlayerQuestData.getInstance().hasActiveQuest(player.method_5667(), payload.villagerId())) return;
                PlayerQuestData.getInstance().removeQuest(player.method_5667(), payload.villagerId());
                VillagerCooldownData.getInstance().setCooldown(payload.villagerId());
                player.method_7353(class_2561.method_43470("You have a 5-minute cooldown on this villager.").method_27692(class_124.field_1061), false);
                LOGGER.info("Quest cancelled by player {}", player.method_5477().getString());
                syncQuests(player);
            });
        });

        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Writes both stores under the path the server resolves here while it is stopping.
            File worldDir = server.method_27050(class_5218.field_24188).toFile();
            PlayerQuestData.getInstance().saveToDisk(worldDir);
            VillagerCooldownData.getInstance().saveToDisk(worldDir);
            LOGGER.info("Village Quests data saved.");
        });

        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            File worldDir = server.method_27050(class_5218.field_24188).toFile();
            // Loads from the same path the stop hook writes to, once the server has started, so
            // each start reads the files the last stop saved.
            PlayerQuestData.getInstance().loadFromDisk(worldDir);
            VillagerCooldownData.getInstance().loadFromDisk(worldDir);
            LOGGER.info("Village Quests data loaded.");
        });
    }
}
