// Stand-in for Minecraft (client): the client's own player, the receiving end of a connection's packets.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level, GameProfile profile) { super(level, profile); }
}
