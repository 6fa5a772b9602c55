// Stand-in for Minecraft (resource keys): the id of an entry in a given registry; each key is one shared object.
package net.minecraft.resources;

public final class ResourceKey<T> {
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    public static <T> ResourceKey<T> create(ResourceLocation registryName, ResourceLocation location) {
        return new ResourceKey<>(registryName, location);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}
