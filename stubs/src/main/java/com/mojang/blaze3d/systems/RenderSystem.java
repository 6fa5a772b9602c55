// Stand-in for Blaze3D (render state): plain holder that draws nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * All methods are empty here, unlike Blaze3D, which sets render state.
 */
public final class RenderSystem {
    private RenderSystem() {
    }

    public static void setShader(Supplier<ShaderInstance> shader) {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }
}
