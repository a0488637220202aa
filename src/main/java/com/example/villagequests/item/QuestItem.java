/*
 * Defines a quest package item that cannot stack and shows a fixed tooltip line before the lines
 * the base item adds.
 */
package com.example.villagequests.item;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class QuestItem extends class_1792 {

    public QuestItem(class_1792.class_1793 settings) {
        // The settings are changed before they reach the superclass, so whatever stack size the
        // caller set is replaced by one.
        super(settings.method_7889(1).method_7894(class_1814.field_8903));
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // This line is added before the super call, so it comes ahead of any inherited tooltip
        // lines.
        tooltip.add(class_2561.method_43470("A package for a villager quest."));
        super.method_7851(stack, context, tooltip, type);
    }

}
