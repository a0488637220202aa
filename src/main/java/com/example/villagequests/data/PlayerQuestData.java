/*
 * Keeps each player's active quests, keyed by player and then by giver villager, plus a per-player
 * quest counter, all in one shared instance. Callers add, look up and remove quests by player and
 * villager id. saveToDisk writes the quests to a JSON file in the given world directory, and
 * loadFromDisk rebuilds them from that file. Loading reads only each quest's class name and NBT
 * text; the other written fields are ignored. The counters are not written to the file.
 */
package com.example.villagequests.data;

import com.example.villagequests.quest.DeliverQuest;
import com.example.villagequests.quest.GatherQuest;
import com.example.villagequests.quest.KillQuest;
import com.example.villagequests.quest.MineQuest;
import com.example.villagequests.quest.Quest;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_2522;

public class PlayerQuestData {
    private static final PlayerQuestData INSTANCE = new PlayerQuestData();
    private static final String SAVE_FILE = "villagequests_player_data.json";

    /**
     * The inner map is keyed by the quest's giver id, so a player holds at most one quest per
     * giver, and adding another for the same giver replaces it.
     */
    private final Map<UUID, Map<UUID, Quest>> playerQuests = new HashMap<>();
    private final Map<UUID, Integer> playerQuestCounters = new HashMap<>();

    /**
     * Returns the current number, then advances it: the first call for a player gives 1, the next
     * gives 2.
     */
    public int getNextQuestNumber(UUID playerId) {
        int count = playerQuestCounters.getOrDefault(playerId, 1);
        playerQuestCounters.put(playerId, count + 1);
        return count;
    }

    public static PlayerQuestData getInstance() {
        return INSTANCE;
    }

    public void addQuest(UUID playerId, Quest quest) {
        playerQuests.computeIfAbsent(playerId, k -> new HashMap<>()).put(quest.getVillagerId(), quest);
    }

    /**
     * Matches only on the giver-id key.
     */
    public boolean hasActiveQuest(UUID playerId, UUID villagerId) {
        return playerQuests.containsKey(playerId) && playerQuests.get(playerId).containsKey(villagerId);
    }

    public Quest getActiveQuest(UUID playerId, UUID villagerId) {
        if (!hasActiveQuest(playerId, villagerId)) return null;
        return playerQuests.get(playerId).get(villagerId);
    }

    /**
     * Unknown ids do nothing; an emptied inner map stays in place.
     */
    public void removeQuest(UUID playerId, UUID villagerId) {
        if (playerQuests.containsKey(playerId)) {
            playerQuests.get(playerId).remove(villagerId);
        }
    }

    /**
     * For a known player this returns the stored inner map; for an unknown one it returns a fresh
     * empty map that is not stored, so changes to it are not kept.
     */
    public Map<UUID, Quest> getPlayerQuests(UUID playerId) {
        return playerQuests.getOrDefault(playerId, new HashMap<>());
    }

    /**
     * Overwrites the file on every call, nesting quests by player id and then giver id; IO errors
     * are printed.
     */
    public void saveToDisk(File worldDir) {
        JsonObject root = new JsonObject();
        for (Map.Entry<UUID, Map<UUID, Quest>> playerEntry : playerQuests.entrySet()) {
            JsonObject questsObj = new JsonObject();
            for (Map.Entry<UUID, Quest> questEntry : playerEntry.getValue().entrySet()) {
                JsonObject questJson = new JsonObject();
                Quest q = questEntry.getValue();
                // The simple class name is what loadFromDisk's switch matches, so renaming a quest
                // class stops its saved quests from loading.
                questJson.addProperty("type", q.getClass().getSimpleName());
                questJson.addProperty("villagerId", q.getVillagerId().toString());
                questJson.addProperty("difficulty", q.getDifficulty());
                questJson.addProperty("isCompleted", q.isCompleted());
                questJson.addProperty("hasFailed", q.hasFailed());
                questJson.addProperty("objectiveText", q.getObjectiveText());
                questJson.addProperty("progressText", q.getProgressText());
                // The quest's own data, as its NBT text, is what loadFromDisk reads back.
                class_2487 nbt = new class_2487();
                q.writeNbt(nbt);
                questJson.addProperty("nbt", nbt.toString());
                questsObj.add(questEntry.getKey().toString(), questJson);
            }
            root.add(playerEntry.getKey().toString(), questsObj);
        }
        File saveFile = new File(worldDir, SAVE_FILE);
        try (Writer writer = new FileWriter(saveFile)) {
            new GsonBuilder().setPrettyPrinting().create().toJson(root, writer);
        } catch (IOException e) { e.printStackTrace(); }
    }

    public void loadFromDisk(File worldDir) {
        File saveFile = new File(worldDir, SAVE_FILE);
        // Clearing happens before parsing, and also when there is no file. A malformed quest leaves
        // only the quests read before it, and the error is printed, not thrown.
        playerQuests.clear();
        if (!saveFile.exists()) return;
        try (Reader reader = new FileReader(saveFile)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> playerEntry : root.entrySet()) {
                for (Map.Entry<String, JsonElement> questEntry : playerEntry.getValue().getAsJsonObject().entrySet()) {
                    JsonObject questJson = questEntry.getValue().getAsJsonObject();
                    String type = questJson.get("type").getAsString();
                    // Each quest starts from placeholder null and zero arguments, and load then
                    // fills it from the saved NBT text, which class_2522.method_10718 turns back
                    // into NBT.
                    Quest quest = switch (type) {
                        case "KillQuest" -> new KillQuest(null, 0, null, 0, 0);
                        case "GatherQuest" -> new GatherQuest(null, 0, null, 0, 0);
                        case "MineQuest" -> new MineQuest(null, 0, null, 0, 0);
                        case "DeliverQuest" -> new DeliverQuest(null, 0, null, null, 0);
                        default -> throw new IllegalArgumentException("Unknown quest type " + type);
                    };
                    quest.load(class_2522.method_10718(questJson.get("nbt").getAsString()));
                    // The giver key comes from the JSON object key, not from the villagerId
                    // property.
                    playerQuests.computeIfAbsent(UUID.fromString(playerEntry.getKey()), k -> new HashMap<>())
                            .put(UUID.fromString(questEntry.getKey()), quest);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
