// Stand-in for Forge (registries): the game's registries that the mod fills.
package net.minecraftforge.registries;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/**
 * This stub has only four registries, while Forge's ForgeRegistries exposes many more, such as
 * BLOCKS.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = BuiltInRegistries.ITEM::register;
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = BuiltInRegistries.MOB_EFFECT::register;
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = BuiltInRegistries.SOUND_EVENT::register;
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = BuiltInRegistries.ENTITY_TYPE::register;
}
