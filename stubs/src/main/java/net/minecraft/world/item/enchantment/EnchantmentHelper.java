// Stand-in for Minecraft: reads enchantment levels from a stack's Enchantments list.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (!stack.m_41782_()) return 0;
        for (Tag t : stack.m_41783_().getList("Enchantments", 10)) {
            // Not clamped here; the game limits the level to 0–255.
            if (t instanceof CompoundTag c && c.getString("id").equals(enchantment.id().toString())) return c.getInt("lvl");
        }
        return 0;
    }
}
