// Stand-in for Minecraft (game renderer): plain holder of the shaders, draws nothing.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX_SHADER = new ShaderInstance();

    public static ShaderInstance m_172817_() {
        return POSITION_TEX_SHADER;
    }
}
