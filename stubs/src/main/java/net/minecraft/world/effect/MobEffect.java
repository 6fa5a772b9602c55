// Stand-in for Minecraft: a status effect kind.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;

/**
 * Base tick hooks do nothing here, m_6584_ always returning false.
 */
public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }


    public void m_6742_(LivingEntity entity, int amplifier) { }

    public boolean m_6584_(int duration, int amplifier) { return false; }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.MOB_EFFECT.getKey(this)); }
}
