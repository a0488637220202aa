/*
 * Tracks, per villager, the wall-clock time in milliseconds until which that villager is on
 * cooldown, in one shared instance. setCooldown sets the end five minutes from now, and the checks
 * remove expired entries as they find them. Entries are saved as absolute times to a JSON file in
 * the world directory and reloaded from it, so time that passes while the world is closed still
 * counts down.
 */
package com.example.villagequests.data;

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
import java.util.Set;
import java.util.UUID;

public class VillagerCooldownData {
    private static final VillagerCooldownData INSTANCE = new VillagerCooldownData();
    private static final String SAVE_FILE = "villagequests_cooldowns.json";
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final long COOLDOWN_MS = 5 * 60 * 1000L;

    private final Map<UUID, Long> cooldowns = new HashMap<>();

    public static VillagerCooldownData getInstance() {
        return INSTANCE;
    }

    public void setCooldown(UUID villagerId) {
        // Replaces any earlier end, so calling again restarts the full five minutes.
        cooldowns.put(villagerId, System.currentTimeMillis() + COOLDOWN_MS);
    }

    /**
     * Purges expired entries, then returns the map's live key set, which later calls can still
     * change.
     */
    public Set<UUID> getActiveCooldowns() {
        long now = System.currentTimeMillis();
        cooldowns.entrySet().removeIf(entry -> now >= entry.getValue());
        return cooldowns.keySet();
    }

    public boolean isOnCooldown(UUID villagerId) {
        if (!cooldowns.containsKey(villagerId)) return false;
        long expiry = cooldowns.get(villagerId);
        // An expiry equal to now counts as expired and is removed here.
        if (System.currentTimeMillis() >= expiry) {
            cooldowns.remove(villagerId);
            return false;
        }
        return true;
    }

    public void saveToDisk(File worldDir) {
        long now = System.currentTimeMillis();
        // Expired entries are dropped from memory as well as from the file.
        cooldowns.entrySet().removeIf(entry -> now >= entry.getValue()); // purge expired on save

        JsonObject root = new JsonObject();
        for (Map.Entry<UUID, Long> entry : cooldowns.entrySet()) {
            root.addProperty(entry.getKey().toString(), entry.getValue());
        }
        File saveFile = new File(worldDir, SAVE_FILE);
        try (Writer writer = new FileWriter(saveFile)) {
            new GsonBuilder().setPrettyPrinting().create().toJson(root, writer);
        } catch (IOException e) { e.printStackTrace(); }
    }

    public void loadFromDisk(File worldDir) {
        File saveFile = new File(worldDir, SAVE_FILE);
        // Clearing happens before parsing, and also when there is no file. A malformed value or key
        // leaves only the entries read before it, and the error is printed, not thrown.
        cooldowns.clear();
        if (!saveFile.exists()) return;
        try (Reader reader = new FileReader(saveFile)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            long now = System.currentTimeMillis();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                // A value that is not a number throws here and stops the load.
                long expiry = entry.getValue().getAsLong();
                if (expiry > now) { // only load unexpired cooldowns
                    cooldowns.put(UUID.fromString(entry.getKey()), expiry);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
