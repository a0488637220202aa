// Stand-in for Fabric API's combat events, not the real class.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1297;
import net.minecraft.class_3218;

public final class ServerEntityCombatEvents {
    public static final Event<AfterKilledOtherEntity> AFTER_KILLED_OTHER_ENTITY = new Event<>(all -> (world, entity, killedEntity) ->
            all.forEach(l -> l.afterKilledOtherEntity(world, entity, killedEntity)));

    public interface AfterKilledOtherEntity {
        void afterKilledOtherEntity(class_3218 world, class_1297 entity, class_1297 killedEntity);
    }
}
