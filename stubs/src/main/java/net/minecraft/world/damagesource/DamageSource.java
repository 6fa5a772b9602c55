// Stand-in for Minecraft: the cause of damage, with the attacking entity if any.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity entity;

    public DamageSource(String msgId, Entity entity) {
        this.msgId = msgId;
        this.entity = entity;
    }

    public Entity getEntity() { return entity; }
}
