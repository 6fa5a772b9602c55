// Stand-in for Minecraft: who runs a command (the console or a player) and where its feedback goes.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private static final SimpleCommandExceptionType NOT_PLAYER =
            new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public ServerPlayer getPlayer() { return player; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw NOT_PLAYER.create();
        return player;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }
    public MinecraftServer m_81377_() { return server; }
    public MinecraftServer getServer() { return m_81377_(); }
    public ServerLevel m_81372_() { return server.m_129783_(); }
    public ServerLevel getLevel() { return m_81372_(); }

    /**
     * The broadcastToOps flag is ignored in this stub; Minecraft also informs other operators when
     * it is set.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { feedback(message.get()); }
    /**
     * Printed like any success in this stub; Minecraft shows failures in red.
     */
    public void m_81352_(Component message) { feedback(message); }

    private void feedback(Component message) {
        server.print("[" + (player == null ? "console" : player.getGameProfile().getName()) + "] " + message.getString());
    }
}
