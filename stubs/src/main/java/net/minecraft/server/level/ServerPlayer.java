// Stand-in for Minecraft: a player on the server; messages go to the console output, death leads to an immediate respawn.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection;
    public ServerGamePacketListenerImpl f_8906_;
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    @Override public MinecraftServer getServer() { return server; }
    public PlayerAdvancements getAdvancements() { return server.getPlayerAdvancements(this); }

    /**
     * Ops rank 4, others 0; Minecraft uses each op's configured level.
     */
    public boolean m_20310_(int level) { return (server.getPlayerList().isOp(getGameProfile()) ? 4 : 0) >= level; }
    public boolean hasPermissions(int level) { return m_20310_(level); }

    public void m_213846_(Component message) { server.print("[" + getGameProfile().getName() + "] " + message.getString()); }
    @Override public void sendSystemMessage(Component message) { m_213846_(message); }

    @Override public void m_5661_(Component message, boolean actionBar) {
        server.print("[" + getGameProfile().getName() + (actionBar ? " actionbar] " : "] ") + message.getString());
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        setLevel(level);
        moveTo(x, y, z, yRot, xRot);
    }
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) { m_8999_(level, x, y, z, yRot, xRot); }

    /**
     * Queues a respawn at once; in Minecraft the player stays dead until the client asks to
     * respawn.
     */
    @Override protected void afterDeath() { server.scheduleRespawn(this); }
}
