// Stand-in for Minecraft: a list of NBT values.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    public CompoundTag getCompound(int i) { return get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    @Override public ListTag copy() {
        ListTag l = new ListTag();
        for (Tag t : this) l.add(t.copy());
        return l;
    }
}
