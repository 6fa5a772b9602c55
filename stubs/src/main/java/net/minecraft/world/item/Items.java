// Stand-in for Minecraft: the vanilla items that the mod and the stand-in use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /**
     * These leather pieces get no durability, only a stack size of 1; the game's leather armour
     * takes its durability from its armour material.
     */
    public static final Item f_42407_ = register("leather_helmet", new DyeableArmorItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42408_ = register("leather_chestplate", new DyeableArmorItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42462_ = register("leather_leggings", new DyeableArmorItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42463_ = register("leather_boots", new DyeableArmorItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42713_ = register("trident", new Item(new Item.Properties().m_41503_(250)));
    public static final Item f_220211_ = register("recovery_compass", new Item(new Item.Properties()));
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item DIRT = register("dirt", new Item(new Item.Properties()));
    public static final Item IRON_SWORD = register("iron_sword", new Item(new Item.Properties().m_41503_(250)));

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(new ResourceLocation("minecraft", name), item);
    }
}
