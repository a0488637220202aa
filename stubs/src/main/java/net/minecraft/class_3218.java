// Stand-in for Minecraft's server world (intermediary names), not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public class class_3218 extends class_1937 {
    final List<class_1297> entities = new ArrayList<>();

    public class_3218() { super(false); }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 entity : entities) if (entity.method_5667().equals(uuid)) return entity;
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }
}
