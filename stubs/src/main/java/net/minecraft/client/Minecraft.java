// Stand-in for Minecraft (client): plain singleton holding the client player, draws nothing.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public final Font f_91062_ = new Font();
    private final EntityModelSet entityModels = new EntityModelSet();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }
}
