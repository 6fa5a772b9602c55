/*
 * Defines a mob effect whose two overrides only delegate to MobEffect. It therefore acts like the
 * base effect, with the category and color it is given.
 */
package net.belvivan.minecrafthelden.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class LifeSaverEffect extends MobEffect {

    /**
     * The constructor is protected, so only this package or a subclass can create one.
     */
    protected LifeSaverEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {

        super.m_6742_(pLivingEntity, pAmplifier);
    }

    @Override
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return super.m_6584_(pDuration, pAmplifier);
    }
}
