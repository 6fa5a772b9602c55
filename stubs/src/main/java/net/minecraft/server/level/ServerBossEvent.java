// Stand-in for Minecraft: a boss bar shown to players; the console prints it when it appears, its title changes or it goes.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(name, color, overlay); }

    public Set<ServerPlayer> getPlayers() { return players; }

    public void m_6543_(ServerPlayer player) {
        // Shown whatever the bar's visibility; Minecraft sends nothing while it is hidden.
        if (players.add(player)) show(player, name.getString());
    }

    public void m_6539_(ServerPlayer player) {
        if (players.remove(player)) show(player, "removed");
    }

    @Override public void m_6456_(Component name) {
        boolean changed = !name.getString().equals(this.name.getString());
        super.m_6456_(name);
        if (changed) players.forEach(p -> show(p, name.getString()));
    }

    private static void show(ServerPlayer player, String text) {
        player.getServer().print("[" + player.getGameProfile().getName() + " bossbar] " + text);
    }
}
