// Stand-in for Minecraft (overlay texture): the "no overlay" coordinates only.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int NO_OVERLAY = 0;
}
