// Stand-in for Minecraft: a boss bar's title, progress, colour and style.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

/**
 * Keeps title, progress and style only; Minecraft's abstract BossEvent also keeps an id.
 */
public class BossEvent {
    protected Component name;
    protected float progress = 1.0F;
    protected final BossBarColor color;
    protected final BossBarOverlay overlay;

    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public Component getName() { return name; }
    public void m_142711_(float progress) { this.progress = progress; }
    public void m_6456_(Component name) { this.name = name; }

    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }
}
