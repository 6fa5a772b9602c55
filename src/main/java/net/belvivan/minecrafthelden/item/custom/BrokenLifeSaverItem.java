/*
 * An item with no behaviour beyond Item, registered in ModItems as broken_lifesaver.
 */
package net.belvivan.minecrafthelden.item.custom;

import net.minecraft.world.item.Item;

public class BrokenLifeSaverItem extends Item {
    public BrokenLifeSaverItem(Properties pProperties) {
        super(pProperties);
    }
}
