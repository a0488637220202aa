// Stand-in for Minecraft's entity (intermediary names), not the real class.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public int field_6012;
    private final class_1299<?> type;
    private final class_1937 world;
    UUID uuid = UUID.randomUUID();
    class_2561 customName;
    boolean sneaking;
    double x;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public UUID method_5667() { return uuid; }
    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public boolean method_5715() { return sneaking; }
    public boolean method_16914() { return customName != null; }
    public class_2561 method_5797() { return customName; }
    public boolean method_5851() { return false; }

    /** Bounding box: 0.6 wide and 1.95 high, standing at x on the line through the origin. */
    public class_238 method_5829() { return new class_238(x - 0.3, 0, -0.3, x + 0.3, 1.95, 0.3); }
}
