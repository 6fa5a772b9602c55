// Stand-in for Forge (registries): a registry that DeferredRegister fills.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(ResourceLocation key, V value);
}
