// Stand-in for Alex's Mobs: the two items the mod checks, registered as alexsmobs:squid_grapple and alexsmobs:flying_fish_boots.
package com.github.alexthe666.alexsmobs.item;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class AMItemRegistry {
    public static final Supplier<Item> SQUID_GRAPPLE = register("squid_grapple");
    public static final Supplier<Item> FLYING_FISH_BOOTS = register("flying_fish_boots");

    private static Supplier<Item> register(String name) {
        Item item = BuiltInRegistries.ITEM.register(new ResourceLocation("alexsmobs", name), new Item(new Item.Properties().m_41487_(1)));
        return () -> item;
    }
}
