// Stand-in for Minecraft: a dyeable leather armour piece.
package net.minecraft.world.item;

public class DyeableArmorItem extends Item implements DyeableLeatherItem {
    public DyeableArmorItem(Properties properties) { super(properties); }
}
