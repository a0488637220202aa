// Stand-in for Fabric API's payload type registry, not the real class: the codec of each payload type, by direction.
package net.fabricmc.fabric.api.networking.v1;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry(), S2C = new PayloadTypeRegistry();
    @SuppressWarnings("rawtypes")
    private final Map<class_8710.class_9154<?>, class_9139> codecs = new HashMap<>();

    public static PayloadTypeRegistry playC2S() { return C2S; }
    public static PayloadTypeRegistry playS2C() { return S2C; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        if (codecs.putIfAbsent(id, codec) != null) throw new IllegalArgumentException(id.id() + " is already registered");
    }

    /** Encodes the payload with its type's codec and decodes the bytes again, as it crosses the connection. */
    @SuppressWarnings("unchecked")
    public class_8710 carry(class_8710 payload) {
        class_9139<class_9129, class_8710> codec = codecs.get(payload.method_56479());
        if (codec == null) throw new IllegalArgumentException("Payload type " + payload.method_56479().id() + " is not registered");
        class_9129 buf = new class_9129(ByteBuffer.allocate(1 << 16));
        codec.encode(buf, payload);
        buf.bytes.flip();
        class_8710 received = codec.decode(buf);
        if (buf.bytes.hasRemaining()) throw new IllegalStateException("Payload " + payload.method_56479().id() + " left bytes unread");
        return received;
    }
}
