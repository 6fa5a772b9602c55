// Stand-in for Minecraft: the vanilla effects that the mod uses.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    public static final MobEffect f_19619_ = BuiltInRegistries.MOB_EFFECT.register(new ResourceLocation("minecraft", "glowing"),
            new MobEffect(MobEffectCategory.NEUTRAL, 9740385));
}
