// Stand-in for Minecraft (client font): plain holder that draws nothing.
package net.minecraft.client.gui;

public class Font {
}
