/*
 * Network message that pairs a villager UUID with a difficulty number under the select_difficulty
 * id.
 */
package com.example.villagequests.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SelectQuestDifficultyPayload(UUID villagerId, int difficulty) implements class_8710 {
    public static final class_8710.class_9154<SelectQuestDifficultyPayload> ID = new class_8710.class_9154<>(class_2960.method_60654("villagequests:select_difficulty"));
    /**
     * Fields are written in the listed order, UUID then int, and passed to the constructor in that
     * order. The pairs must follow the record's component order, and the int is decoded without
     * any range check.
     */
    public static final class_9139<class_9129, SelectQuestDifficultyPayload> CODEC = class_9139.method_56435(
            class_4844.field_48453, SelectQuestDifficultyPayload::villagerId,
            class_9135.field_49675, SelectQuestDifficultyPayload::difficulty,
            SelectQuestDifficultyPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
