// Stand-in for Minecraft's packet buffer (intermediary name), not the real class: the bytes a payload travels as.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
    public final ByteBuffer bytes;

    public class_9129(ByteBuffer bytes) { this.bytes = bytes; }
}
