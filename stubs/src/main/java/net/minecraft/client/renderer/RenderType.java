// Stand-in for Minecraft (render type): plain holder of the texture to draw with.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    public final ResourceLocation texture;

    private RenderType(ResourceLocation texture) {
        this.texture = texture;
    }

    public static RenderType armorCutoutNoCull(ResourceLocation texture) {
        return new RenderType(texture);
    }
}
