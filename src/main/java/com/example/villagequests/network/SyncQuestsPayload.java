/*
 * Network message that carries one whole compound NBT tag under the sync_quests id. It is the same
 * tag type that Quest.writeNbt fills.
 */
package com.example.villagequests.network;

import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SyncQuestsPayload(class_2487 questsNbt) implements class_8710 {
    public static final class_8710.class_9154<SyncQuestsPayload> ID = new class_8710.class_9154<>(class_2960.method_60654("villagequests:sync_quests"));
    
    /**
     * This is a single-field codec: the compound travels as one tag, and its size and content
     * depend on whoever builds it.
     */
    public static final class_9139<class_9129, SyncQuestsPayload> CODEC = class_9139.method_56434(
            class_9135.field_49677, SyncQuestsPayload::questsNbt,
            SyncQuestsPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
