// Stand-in for Minecraft (client shader): plain holder that draws nothing.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
