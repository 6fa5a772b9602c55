// Stand-in for Minecraft: the enchantments that the mod checks.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final Enchantment f_44957_ = new Enchantment(new ResourceLocation("minecraft", "riptide"));
}
