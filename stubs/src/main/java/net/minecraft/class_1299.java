// Stand-in for Minecraft's entity types (intermediary names), not the real class.
package net.minecraft;

/**
 * Only these six types are registered here, where Minecraft registers every vanilla entity type.
 */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1297> field_6051 = register("zombie");
    public static final class_1299<class_1297> field_6137 = register("skeleton");
    public static final class_1299<class_1297> field_6079 = register("spider");
    public static final class_1299<class_1297> field_6046 = register("creeper");
    public static final class_1299<class_1646> field_6077 = register("villager");
    public static final class_1299<class_1657> field_6097 = register("player");

    private static <T extends class_1297> class_1299<T> register(String id) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", id), new class_1299<T>());
    }
}
