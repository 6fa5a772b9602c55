// Stand-in for Minecraft: a registry of ids and values, in both directions.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new java.util.IdentityHashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        // A repeated id silently overwrites in this stub; Minecraft's registry rejects duplicate
        // ids.
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) { return byId.get(id); }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    public Set<ResourceLocation> keySet() { return byId.keySet(); }
    public ResourceLocation m_7981_(T value) { return byValue.get(value); }
    public ResourceLocation getKey(T value) { return m_7981_(value); }
}
