/*
 * Declares the mod's deferred register for mob effects in the minecrafthelden namespace, with one
 * entry: a beneficial LifeSaverEffect.
 */
package net.belvivan.minecrafthelden.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "minecrafthelden");

    // Lebensretter-Effekt: schützt einmal vor dem Verlust eines Lebens (Farbe: Gold)
    public static final RegistryObject<MobEffect> LIFESAVER_EFFECT = MOB_EFFECTS.register("lifesaver_effect",
            () -> new LifeSaverEffect(MobEffectCategory.BENEFICIAL, 0xFFD700));

    /**
     * Call this once with the mod event bus during setup. Until Forge fires the registry event,
     * LIFESAVER_EFFECT.get() throws because the effect does not exist yet.
     */
    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
