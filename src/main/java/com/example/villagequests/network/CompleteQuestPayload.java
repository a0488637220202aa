/*
 * Network message carrying only a villager UUID under the complete_quest id, encoded by CODEC as
 * that single field.
 */
package com.example.villagequests.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record CompleteQuestPayload(UUID villagerId) implements class_8710 {
    /**
     * Namespace and path are given as separate arguments, so no colon-separated string is parsed.
     */
    public static final class_8710.class_9154<CompleteQuestPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("villagequests", "complete_quest"));
    /**
     * The getter and constructor references match the record's single UUID component, so decoding
     * rebuilds the same value.
     */
    public static final class_9139<class_9129, CompleteQuestPayload> CODEC = class_9139.method_56434(
            class_4844.field_48453, CompleteQuestPayload::villagerId,
            CompleteQuestPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
