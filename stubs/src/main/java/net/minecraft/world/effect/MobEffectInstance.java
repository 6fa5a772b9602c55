// Stand-in for Minecraft: an effect on an entity with its duration (-1 = endless).
package net.minecraft.world.effect;

/**
 * Ambient, visible and icon flags are ignored here, though Minecraft keeps them; tick counts down,
 * and -1 never ends.
 */
public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this(effect, duration, amplifier);
    }

    public MobEffect m_19544_() { return effect; }
    public MobEffect getEffect() { return m_19544_(); }

    /** Ein Tick; false, wenn der Effekt abgelaufen ist. */
    public boolean tick(net.minecraft.world.entity.LivingEntity entity) {
        if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
        if (duration == -1) return true;
        return --duration > 0;
    }
}
