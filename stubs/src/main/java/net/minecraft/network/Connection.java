// Stand-in for Minecraft: a player's network connection; clientPlayer is the client end that receives packets.
package net.minecraft.network;

import net.minecraft.client.player.LocalPlayer;

public class Connection {
    public final LocalPlayer clientPlayer;

    public Connection(LocalPlayer clientPlayer) { this.clientPlayer = clientPlayer; }
}
