/*
 * Defines the mod's sound events in a deferred register for the minecrafthelden namespace. The one
 * sound, named helden, is created only when register hooks the deferred register onto the mod
 * event bus and registration runs.
 */
package net.belvivan.minecrafthelden.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "minecrafthelden");

    public static final RegistryObject<SoundEvent> INITIAL_ANIMATION_SOUND = registerSoundEvents("helden");

    private static RegistryObject<SoundEvent> registerSoundEvents(String name) {
        ResourceLocation id = new ResourceLocation("minecrafthelden", name);
        // The supplier defers building the SoundEvent until registration; its id path and registry
        // name are the same string.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(id));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
