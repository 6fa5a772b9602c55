// Stand-in for Minecraft: leather items that take a colour in display.color.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public interface DyeableLeatherItem {
    default void m_41115_(ItemStack stack, int color) {
        CompoundTag display = stack.m_41784_().getCompound("display");
        display.putInt("color", color);
        stack.m_41784_().put("display", display);
    }
}
