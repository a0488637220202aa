// Stand-in for Minecraft's vanilla blocks (intermediary names), not the real class.
package net.minecraft;

/**
 * Only these five blocks are registered here, unlike Minecraft's full set.
 */
public class class_2246 {
    public static final class_2248 field_10418 = register("coal_ore");
    public static final class_2248 field_10212 = register("iron_ore");
    public static final class_2248 field_10431 = register("oak_log");
    public static final class_2248 field_10340 = register("stone");
    public static final class_2248 field_10566 = register("dirt");

    private static class_2248 register(String id) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), new class_2248());
    }
}
