// Stand-in for Minecraft's UUID helpers (intermediary names), not the real class.
package net.minecraft;

import java.util.UUID;

public class class_4844 {
    public static final class_9139<class_9129, UUID> field_48453 = class_9139.of(
            (buf, uuid) -> buf.bytes.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()),
            buf -> new UUID(buf.bytes.getLong(), buf.bytes.getLong()));
}
