// Stand-in for Minecraft (GUI drawing): plain holder that draws nothing.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
    }
}
