// Stand-in for Minecraft: a count of an item with an optional tag.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
    public static final ItemStack EMPTY = f_41583_;
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item m_41720_() { return isEmpty() ? Items.AIR : item; }
    public Item getItem() { return m_41720_(); }
    public int getCount() { return isEmpty() ? 0 : count; }
    public int m_41776_() { return item == null ? 0 : item.getMaxDamage(); }
    public boolean m_41782_() { return tag != null; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public boolean isEnchanted() { return tag != null && !tag.getList("Enchantments", 10).isEmpty(); }

    public void enchant(Enchantment enchantment, int level) {
        CompoundTag e = new CompoundTag();
        e.putString("id", enchantment.id().toString());
        // Stored as an int; the game stores the enchantment level as a short.
        e.putInt("lvl", level);
        ListTag list = m_41784_().getList("Enchantments", 10);
        list.add(e);
        tag.put("Enchantments", list);
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack c = new ItemStack(item, count);
        if (tag != null) c.tag = tag.copy();
        return c;
    }

    public CompoundTag save(CompoundTag out) {
        out.putString("id", String.valueOf(BuiltInRegistries.ITEM.getKey(m_41720_())));
        // Written as an int; the game writes Count as a byte.
        out.putInt("Count", getCount());
        if (tag != null) out.put("tag", tag.copy());
        return out;
    }

    public static ItemStack of(CompoundTag in) {
        // Nothing is caught here; the game's of turns a failure while reading into EMPTY.
        Item item = BuiltInRegistries.ITEM.get(new ResourceLocation(in.getString("id")));
        if (item == null || item == Items.AIR) return EMPTY;
        ItemStack s = new ItemStack(item, in.getInt("Count"));
        if (in.contains("tag")) s.tag = in.getCompound("tag").copy();
        return s;
    }

    @Override public String toString() { return getCount() + " " + m_41720_(); }
}
