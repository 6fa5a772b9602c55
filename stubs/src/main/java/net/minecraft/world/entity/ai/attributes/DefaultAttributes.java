// Stand-in for Minecraft: base attributes by entity type (vanilla ones here, the mod's from EntityAttributeCreationEvent).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;

/**
 * Lists four vanilla types, far fewer than Minecraft; others use attribute defaults.
 */
public class DefaultAttributes {
    public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        SUPPLIERS.put(EntityType.f_20501_, Zombie.m_34328_().build());
        SUPPLIERS.put(EntityType.HORSE, Mob.m_21552_().m_22268_(Attributes.f_22276_, 15.0D).build());
        SUPPLIERS.put(EntityType.COW, Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0D).build());
        SUPPLIERS.put(EntityType.PLAYER, LivingEntity.createLivingAttributes().build());
    }
}
