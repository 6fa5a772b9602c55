// Stand-in for Minecraft: writes, reads and copies one kind of synced entity value.
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;

public interface EntityDataSerializer<T> {
    void m_6856_(FriendlyByteBuf buf, T value);

    T m_6709_(FriendlyByteBuf buf);

    T m_7020_(T value);

    default EntityDataAccessor<T> createAccessor(int id) { return new EntityDataAccessor<>(id, this); }
}
