/*
 * Draws a button from its own 256x256 texture, picking a 20-pixel row by state. The left and right
 * halves of the button are copied from the two ends of a 200-pixel-wide strip, so the middle of
 * the strip is skipped. The label is centred and tinted by the active state and alpha.
 */
package net.belvivan.minecrafthelden.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class CustomButton extends Button {
    private static final ResourceLocation BUTTON_TEXTURE = new ResourceLocation("mylivesmod", "textures/gui/custom_button.png");

    protected CustomButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, OnPress pOnPress, CreateNarration pCreateNarration) {
        super(pX, pY, pWidth, pHeight, pMessage, pOnPress, pCreateNarration);
    }

    @Override
    public void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, BUTTON_TEXTURE);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, this.f_93625_);
        // Texturzeile: 0 = inaktiv, 1 = normal, 2 = Maus darüber
        int textureRow = this.m_198029_() ? 2 : 1;
        // An inactive button overrides the hover choice and always uses row 0.
        if (!this.f_93623_) {
            textureRow = 0;
        }
        // When the text is drawn, the alpha byte (alpha times 255, rounded by Mth) is ORed in
        // above these RGB bits. For example, alpha 1.0 puts 255 << 24 over 0xFFFFFF.
        int textColor = getFGColor();

        // Blending lets the alpha set in the shader color fade the texture.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();

        // Linke und rechte Hälfte der Button-Textur zeichnen
        pGuiGraphics.m_280163_(BUTTON_TEXTURE, this.m_252754_(), this.m_252907_(), 0.0F, 46 + textureRow * 20, this.f_93618_ / 2, this.f_93619_, 256, 256);
        // Example with width 150: the left half takes u 0 to 75, and the right half starts at u
        // 200 - 75 = 125, drawn at x + 75. The row's v is 46 + row * 20, so a hovered button uses
        // v 86.
        pGuiGraphics.m_280163_(BUTTON_TEXTURE, this.m_252754_() + this.f_93618_ / 2, this.m_252907_(), 200 - this.f_93618_ / 2, 46 + textureRow * 20, this.f_93618_ / 2, this.f_93619_, 256, 256);

        // Zeichne den Text auf dem Button
        pGuiGraphics.m_280653_(minecraft.f_91062_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, textColor | Mth.m_14167_(this.f_93625_ * 255.0F) << 24);
    }

    // Schriftfarbe abhängig vom Zustand des Buttons
    public int getFGColor() {
        // 16777215 is 0xFFFFFF and 10526880 is 0xA0A0A0.
        return this.f_93623_ ? 16777215 : 10526880; // Weiß für aktiv, grau für inaktiv
    }
}
