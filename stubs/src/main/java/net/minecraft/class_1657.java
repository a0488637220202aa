// Stand-in for Minecraft's player (intermediary names), not the real class.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1657 extends class_1297 {
    private final String name;
    private final class_1661 inventory = new class_1661();

    /** The UUID comes from the name, as in offline play. */
    public class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public class_2561 method_5477() { return class_2561.method_43470(name); }
    public class_1661 method_31548() { return inventory; }

    public void method_7353(class_2561 message, boolean overlay) {
        Game.print("[chat] " + message.getString());
    }
}
