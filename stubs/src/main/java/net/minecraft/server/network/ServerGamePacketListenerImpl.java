// Stand-in for Minecraft: the server end of a player's connection; a disconnect takes effect after the current tick or command.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final Connection connection;
    public final Connection f_9742_;
    public ServerPlayer player;
    private final MinecraftServer server;
    private Component disconnectReason;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        this.server = server;
        this.connection = connection;
        this.f_9742_ = connection;
        attach(player);
    }

    /** Verbindet den (nach einem Respawn neuen) Spieler mit dieser Verbindung. */
    public void attach(ServerPlayer player) {
        this.player = player;
        player.connection = this;
        player.f_8906_ = this;
    }

    public Component getDisconnectReason() { return disconnectReason; }

    public void m_9942_(Component reason) {
        if (disconnectReason == null) {
            disconnectReason = reason;
            server.scheduleDisconnect(this);
        }
    }
    public void disconnect(Component reason) { m_9942_(reason); }
}
