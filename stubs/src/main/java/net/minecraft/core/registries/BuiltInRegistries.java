// Stand-in for Minecraft: the built-in registries that the mod and the stand-in fill.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    /**
     * Every registry here starts empty, whereas Minecraft's start with the vanilla entries.
     */
    public static final Registry<Item> f_257033_ = new Registry<>();
    public static final Registry<Item> ITEM = f_257033_;
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>();
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();
}
