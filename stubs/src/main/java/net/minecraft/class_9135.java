// Stand-in for Minecraft's packet codecs (intermediary names), not the real class.
// A compound travels as its SNBT text: a length, then UTF-8 bytes.
package net.minecraft;

import java.nio.charset.StandardCharsets;

public class class_9135 {
    public static final class_9139<class_9129, Boolean> field_48547 = class_9139.of(
            (buf, value) -> buf.bytes.put((byte) (value ? 1 : 0)), buf -> buf.bytes.get() != 0);
    public static final class_9139<class_9129, Integer> field_49675 = class_9139.of(
            (buf, value) -> buf.bytes.putInt(value), buf -> buf.bytes.getInt());
    public static final class_9139<class_9129, class_2487> field_49677 = class_9139.of((buf, nbt) -> {
        byte[] text = nbt.toString().getBytes(StandardCharsets.UTF_8);
        buf.bytes.putInt(text.length).put(text);
    }, buf -> {
        byte[] text = new byte[buf.bytes.getInt()];
        buf.bytes.get(text);
        return class_2522.method_10718(new String(text, StandardCharsets.UTF_8));
    });
}
