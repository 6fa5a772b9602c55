// Stand-in for Minecraft: a player's 36 main slots, 4 armour slots and the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    public int selected;

    public ItemStack getSelected() { return items.get(selected); }

    /** Legt den Stapel in den ersten freien Hauptslot; false, wenn keiner frei ist. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) {
                items.set(i, stack);
                return true;
            }
        }
        return false;
    }

    public void clearContent() {
        for (NonNullList<ItemStack> list : java.util.List.of(items, armor, offhand)) {
            for (int i = 0; i < list.size(); i++) list.set(i, ItemStack.EMPTY);
        }
    }
}
