// Stand-in for Minecraft (client screen): the shift state, settable since there is no keyboard.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    public static boolean shiftDown;

    public static boolean m_96638_() {
        return shiftDown;
    }
}
