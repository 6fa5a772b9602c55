// Stand-in for Forge: a mob is spawned; FinalizeSpawn comes before it enters the world.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.EntityEvent;

public class MobSpawnEvent extends EntityEvent {
    public MobSpawnEvent(Mob mob) { super(mob); }

    @Override public Mob getEntity() { return (Mob) super.getEntity(); }

    public static class FinalizeSpawn extends MobSpawnEvent {
        public FinalizeSpawn(Mob mob) { super(mob); }
    }
}
