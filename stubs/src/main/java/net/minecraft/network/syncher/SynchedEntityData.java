// Stand-in for Minecraft: an entity's synced values; a set value is written and read back through its serializer, as a client would receive it.
package net.minecraft.network.syncher;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> COUNTS = new HashMap<>();
    private final Map<Integer, Object> values = new HashMap<>();

    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        int id = COUNTS.merge(owner, 1, Integer::sum) - 1;
        return serializer.createAccessor(id);
    }

    public <T> void define(EntityDataAccessor<T> key, T value) { values.put(key.id(), value); }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        key.serializer().m_6856_(buf, key.serializer().m_7020_(value));
        values.put(key.id(), key.serializer().m_6709_(buf));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) { return (T) values.get(key.id()); }
}
