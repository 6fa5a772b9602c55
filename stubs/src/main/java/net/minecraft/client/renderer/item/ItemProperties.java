// Stand-in for Minecraft (item properties): the property functions registered per item.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, key -> new HashMap<>()).put(name, function);
    }

    @Nullable
    public static ItemPropertyFunction getProperty(Item item, ResourceLocation name) {
        // Unlike Minecraft, this stub checks no generic properties such as damage.
        return PROPERTIES.getOrDefault(item, Map.of()).get(name);
    }
}
