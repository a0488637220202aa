// Stand-in for Minecraft's packet codec (intermediary names), not the real class.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Pairs reading and writing of a value; of wraps two functions, and combinators read fields back
 * in the order they wrote them.
 */
public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    static <B, V> class_9139<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new class_9139<>() {
            @Override
            public V decode(B buf) { return decoder.apply(buf); }

            @Override
            public void encode(B buf, V value) { encoder.accept(buf, value); }
        };
    }

    static <B, V, T1> class_9139<B, V> method_56434(class_9139<? super B, T1> codec1, Function<V, T1> from1, Function<T1, V> to) {
        return of((buf, value) -> codec1.encode(buf, from1.apply(value)), buf -> to.apply(codec1.decode(buf)));
    }

    /** The fields go on the wire in the order given. */
    static <B, V, T1, T2> class_9139<B, V> method_56435(class_9139<? super B, T1> codec1, Function<V, T1> from1,
            class_9139<? super B, T2> codec2, Function<V, T2> from2, BiFunction<T1, T2, V> to) {
        return of((buf, value) -> {
            codec1.encode(buf, from1.apply(value));
            codec2.encode(buf, from2.apply(value));
        }, buf -> {
            T1 first = codec1.decode(buf);
            return to.apply(first, codec2.decode(buf));
        });
    }
}
