/*
 * Picks one random quest for a villager quest giver: a roll from 0 to 99 chooses deliver, kill,
 * gather or mine, and the chosen quest is built from the giver's method_5667 id, the difficulty
 * and the quest number. A deliver quest needs another villager inside a search box around the
 * giver. When none is found, the roll is redone over the other three kinds. Kill, gather and mine
 * quests pick a target from a fixed array and scale the required amount with difficulty.
 */
package com.example.villagequests.quest;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_238;
import net.minecraft.class_3218;

public class QuestGenerator {
    
    /**
     * One shared generator serves every call, and each nextInt bound below matches its array or
     * range, so indices always stay in bounds.
     */
    private static final Random RANDOM = new Random();
    
    /**
     * Each target is drawn uniformly by index, so adding an entry lowers the odds of every other
     * entry in the same array.
     */
    private static final class_1299<?>[] KILL_TARGETS = {
        class_1299.field_6051,
        class_1299.field_6137,
        class_1299.field_6079,
        class_1299.field_6046
    };
    
    private static final class_1792[] GATHER_TARGETS = {
        class_1802.field_8861,
        class_1802.field_8179,
        class_1802.field_8620,
        class_1802.field_8695,
        class_1802.field_8279
    };
    
    private static final class_2248[] MINE_TARGETS = {
        class_2246.field_10418,
        class_2246.field_10212,
        class_2246.field_10431,
        class_2246.field_10340,
        class_2246.field_10566
    };
    
    public static Quest generateQuest(class_3218 world, class_1646 questGiver, int difficulty, int questNumber) {
        // 0-9 = Deliver (10% chance)
        // 10-39 = Kill (30% chance)
        // 40-69 = Gather (30% chance)
        // 70-99 = Mine (30% chance)
        
        int questType = RANDOM.nextInt(100);
        
        // Try to find a target villager for delivery
        if (questType < 10) {
            // Find nearby villagers
            class_238 searchBox = questGiver.method_5829().method_1014(100.0);
            // The filter compares method_5667 ids, so only the giver itself is excluded and any
            // other villager in the box is a candidate.
            List<class_1646> nearbyVillagers = world.method_8390(
                class_1646.class, 
                searchBox, 
                v -> !v.method_5667().equals(questGiver.method_5667()) // Exclude quest giver
            );
            
            // An empty list means the giver has no villager nearby, so no deliver quest can be
            // made.
            if (!nearbyVillagers.isEmpty()) {
                class_1646 targetVillager = nearbyVillagers.get(RANDOM.nextInt(nearbyVillagers.size()));
                // A villager for which method_16914 is false is shown with the literal name
                // "Villager".
                String targetName = targetVillager.method_16914() ? targetVillager.method_5797().getString() : "Villager";
                
                return new DeliverQuest(
                    questGiver.method_5667(),
                    difficulty,
                    targetVillager.method_5667(),
                    targetName,
                    questNumber
                );
            }
            // If no villagers found, fall through to other quest types by adjusting range
            questType = 10 + RANDOM.nextInt(90); // Re-roll excluding deliver
        }
        
        // After a failed deliver roll the new value lies in 10 to 99, so kill, gather and mine
        // each cover 30 of 90 values, one third apiece.
        if (questType >= 10 && questType < 40) {
            class_1299<?> targetMob = KILL_TARGETS[RANDOM.nextInt(KILL_TARGETS.length)];
            int baseAmount = 5 + RANDOM.nextInt(5);
            // With difficulty 2, the base of 5 to 9 gives 25 to 29 kills.
            int amount = baseAmount + (difficulty * 10);
            
            return new KillQuest(
                questGiver.method_5667(),
                difficulty,
                targetMob,
                amount,
                questNumber
            );
        } else if (questType >= 40 && questType < 70) {
            class_1792 targetItem = GATHER_TARGETS[RANDOM.nextInt(GATHER_TARGETS.length)];
            int baseAmount = 10 + RANDOM.nextInt(10);
            // With difficulty 2, the base of 10 to 19 plus 30 gives 40 to 49 items.
            int amount = baseAmount + (difficulty * 15);
            
            return new GatherQuest(
                questGiver.method_5667(),
                difficulty,
                targetItem,
                amount,
                questNumber
            );
        } else {
            class_2248 targetBlock = MINE_TARGETS[RANDOM.nextInt(MINE_TARGETS.length)];
            int baseAmount = 15 + RANDOM.nextInt(15);
            // Rolls from 70 to 99 land here. With difficulty 2, the base of 15 to 29 plus 40 gives
            // 55 to 69 blocks.
            int amount = baseAmount + (difficulty * 20);
            
            return new MineQuest(
                questGiver.method_5667(),
                difficulty,
                targetBlock,
                amount,
                questNumber
            );
        }
    }
}
