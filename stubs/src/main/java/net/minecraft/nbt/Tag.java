// Stand-in for Minecraft: a value of the NBT tree.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
