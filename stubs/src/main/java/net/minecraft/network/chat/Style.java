// Stand-in for Minecraft: the style of a component (colour, bold, formats).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Style {
    public static final Style EMPTY = new Style(null, false, null);
    private final TextColor color;
    private final boolean bold;
    private final ChatFormatting format;

    private Style(TextColor color, boolean bold, ChatFormatting format) {
        this.color = color;
        this.bold = bold;
        this.format = format;
    }

    public Style withColor(TextColor color) { return new Style(color, bold, format); }
    public Style m_178520_(int rgb) { return withColor(TextColor.fromRgb(rgb)); }
    public Style withColor(int rgb) { return m_178520_(rgb); }
    /**
     * A null bold becomes false here, whereas Minecraft keeps null to mean inherited.
     */
    public Style withBold(Boolean bold) { return new Style(color, Boolean.TRUE.equals(bold), format); }
    Style withFormat(ChatFormatting format) { return new Style(color, bold, format); }
}
