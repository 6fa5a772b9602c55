// Stand-in for Minecraft (GUI widget): position, size, state and message of a widget; draws nothing.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int f_93618_;
    protected int f_93619_;
    public boolean f_93623_ = true;
    protected float f_93625_ = 1.0F;
    protected boolean isHovered;
    /**
     * These are final here, but Minecraft's widget position can be changed with setX and setY.
     */
    private final int x;
    private final int y;
    private final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    public boolean m_198029_() {
        return isHovered;
    }

    public Component m_6035_() {
        return message;
    }

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }
}
