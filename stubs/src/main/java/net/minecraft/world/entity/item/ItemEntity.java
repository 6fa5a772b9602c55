// Stand-in for Minecraft: an item lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * No pickup delay, merging or despawn age, which Minecraft's item entity has.
 */
public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.ITEM, level);
        this.item = item;
        m_6034_(x, y, z);
    }

    public ItemStack getItem() { return item; }

    @Override public Component m_7755_() { return Component.m_237115_(item.m_41720_().getDescriptionId()); }
}
