// Stand-in for Minecraft: the dedicated server: one overworld, the player list, commands, ticks and the console output.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;
import top.theillusivec4.curios.CuriosSlots;

public class MinecraftServer {
    private final Path worldDir;
    private final PrintStream out;
    /**
     * Only one level is kept; Minecraft keeps a level for each dimension.
     */
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList(this);
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Map<UUID, PlayerAdvancements> playerAdvancements = new HashMap<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<ServerGamePacketListenerImpl> pendingDisconnects = new ArrayList<>();
    private final List<ServerPlayer> pendingRespawns = new ArrayList<>();
    private int tickCount;

    public MinecraftServer(Path gameDir, PrintStream out) {
        this.worldDir = gameDir.resolve("world");
        this.out = out;
    }

    public void start() {
        ServerLifecycleHooks.setCurrentServer(this);
        MinecraftForge.EVENT_BUS.post(new PermissionGatherEvent.Nodes());
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        for (ServerPlayer p : new ArrayList<>(playerList.getPlayers())) playerList.remove(p);
    }

    public void tickServer() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        for (ServerPlayer p : new ArrayList<>(playerList.getPlayers())) CuriosSlots.tick(p);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        flushPending();
    }

    public void runCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
        flushPending();
    }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, 4); }

    public void scheduleDisconnect(ServerGamePacketListenerImpl listener) { pendingDisconnects.add(listener); }

    /** Ein toter Spieler wird nach dem laufenden Befehl oder Tick wiederbelebt. */
    public void scheduleRespawn(ServerPlayer player) { pendingRespawns.add(player); }

    /** Wiederbelebungen und Verbindungsabbrüche, die der laufende Befehl oder Tick ausgelöst hat. */
    public void flushPending() {
        while (!pendingRespawns.isEmpty()) {
            ServerPlayer p = pendingRespawns.remove(0);
            if (playerList.getPlayers().contains(p)) playerList.respawn(p);
        }
        while (!pendingDisconnects.isEmpty()) {
            ServerGamePacketListenerImpl l = pendingDisconnects.remove(0);
            print(l.player.getGameProfile().getName() + " left: " + l.getDisconnectReason().getString());
            playerList.remove(l.player);
        }
    }

    /** Eine Zeile der Konsolenausgabe, ohne Farbcodes. */
    public void print(String line) { out.println(line.replaceAll("\u00a7.", "").replace('\n', ' ')); }

    public Path getWorldPath(LevelResource resource) { return worldDir.resolve(resource.id()).normalize(); }
    public PlayerList m_6846_() { return playerList; }
    public PlayerList getPlayerList() { return m_6846_(); }
    public ServerLevel m_129783_() { return overworld; }
    public int m_129921_() { return tickCount; }
    public ServerAdvancementManager getAdvancements() { return advancements; }

    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        return playerAdvancements.computeIfAbsent(player.getUUID(), u -> new PlayerAdvancements(this, player.getGameProfile().getName()));
    }
}
