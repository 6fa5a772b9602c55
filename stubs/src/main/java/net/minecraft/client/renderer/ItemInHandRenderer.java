// Stand-in for Minecraft (held item renderer): plain holder that draws nothing.
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}
