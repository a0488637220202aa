// Stand-in for Minecraft's vanilla items (intermediary names), not the real class.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8687 = register("emerald");
    /**
     * This item is common here, from default settings, where Minecraft gives the experience bottle
     * uncommon rarity.
     */
    public static final class_1792 field_8287 = register("experience_bottle");
    public static final class_1792 field_8620 = register("iron_ingot");
    public static final class_1792 field_8477 = register("diamond");
    public static final class_1792 field_8861 = register("wheat");
    public static final class_1792 field_8179 = register("carrot");
    public static final class_1792 field_8695 = register("gold_ingot");
    public static final class_1792 field_8279 = register("apple");

    private static class_1792 register(String id) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", id), new class_1792(new class_1792.class_1793()));
    }
}
