/*
 * Network message carrying only a villager UUID under the cancel_quest id. CODEC writes and reads
 * that one field, and method_56479 returns ID so the payload can be matched to its type.
 */
package com.example.villagequests.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record CancelQuestPayload(UUID villagerId) implements class_8710 {
    /**
     * The identifier is parsed from one "namespace:path" string, unlike CompleteQuestPayload,
     * which passes the namespace and path separately.
     */
    public static final class_8710.class_9154<CancelQuestPayload> ID = new class_8710.class_9154<>(class_2960.method_60654("villagequests:cancel_quest"));
    public static final class_9139<class_9129, CancelQuestPayload> CODEC = class_9139.method_56434(
            class_4844.field_48453, CancelQuestPayload::villagerId,
            CancelQuestPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
