// Stand-in for Forge: an event about a living entity; LivingTickEvent comes every tick.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public class LivingEvent extends EntityEvent {
    public LivingEvent(LivingEntity entity) { super(entity); }

    @Override public LivingEntity getEntity() { return (LivingEntity) super.getEntity(); }

    @Cancelable
    public static class LivingTickEvent extends LivingEvent {
        public LivingTickEvent(LivingEntity entity) { super(entity); }
    }
}
