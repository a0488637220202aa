// Stand-in for Minecraft's registry (intermediary names), not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    /**
     * This stub never freezes a registry, so late entries succeed, while Minecraft's frozen
     * registries throw.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.entries.putIfAbsent(id, entry) != null) throw new IllegalStateException("Duplicate registration " + id);
        registry.ids.put(entry, id);
        return entry;
    }

    public class_2960 method_10221(T entry) { return ids.get(entry); }
    public T method_10223(class_2960 id) { return entries.get(id); }
}
