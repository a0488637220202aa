package com.example.villagequests.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * villagerId is the clicked villager. When hasActiveQuest is true, it may be the target of a
 * delivery rather than the giver of the quest.
 */
public record OpenQuestSelectionPayload(UUID villagerId, boolean hasActiveQuest) implements class_8710 {
    public static final class_8710.class_9154<OpenQuestSelectionPayload> ID = new class_8710.class_9154<>(class_2960.method_60654("villagequests:open_selection"));
    /**
     * The order of pairs in the codec is the wire order: UUID first, then the boolean.
     */
    public static final class_9139<class_9129, OpenQuestSelectionPayload> CODEC = class_9139.method_56435(
            class_4844.field_48453, OpenQuestSelectionPayload::villagerId,
            class_9135.field_48547, OpenQuestSelectionPayload::hasActiveQuest,
            OpenQuestSelectionPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
