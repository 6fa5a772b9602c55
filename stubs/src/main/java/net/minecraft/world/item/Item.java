// Stand-in for Minecraft: an item kind with its properties and overridable behaviour.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final int maxDamage;
    private final Rarity rarity;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
    }

    @Override public Item m_5456_() { return this; }
    public ItemStack m_7968_() { return new ItemStack(this); }
    public int getMaxDamage() { return maxDamage; }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    /**
     * No food handling; the game's Item starts eating an edible item and otherwise passes.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.m_21120_(hand));
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }

    public boolean m_5812_(ItemStack stack) { return stack.isEnchanted(); }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;

        /**
         * No check here; the game's stacksTo throws when a durability has already been set.
         */
        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties m_41497_(Rarity r) { rarity = r; return this; }
        public Properties m_41503_(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
    }
}
