// Stand-in for Minecraft: the online players: join, respawn, leave, ops, broadcasts, and their save files in world/playerdata.
package net.minecraft.server.players;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<String> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer p : players) if (p.getGameProfile().getName().equalsIgnoreCase(name)) return p;
        return null;
    }
    public ServerPlayer getPlayerByName(String name) { return m_11255_(name); }

    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.getUUID().equals(id)) return p;
        return null;
    }
    public ServerPlayer getPlayer(UUID id) { return m_11259_(id); }

    /**
     * Printed once to the console whatever overlay is; Minecraft sends it to every player.
     */
    public void broadcastSystemMessage(Component message, boolean overlay) { server.print("[broadcast] " + message.getString()); }

    public void op(String name) { ops.add(name.toLowerCase()); }
    public boolean isOp(GameProfile profile) { return ops.contains(profile.getName().toLowerCase()); }

    /** Offline-Modus: die UUID kommt aus dem Namen. */
    public static UUID offlineUUID(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public ServerPlayer join(String name) {
        // Every player gets the offline-mode UUID; an online-mode Minecraft server takes it from
        // the login profile.
        GameProfile profile = new GameProfile(offlineUUID(name), name);
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), profile);
        new ServerGamePacketListenerImpl(server, new Connection(new LocalPlayer(null, profile)), player);
        // A fixed spot, and no saved position is read back; Minecraft uses the saved position or
        // the level's spawn point.
        player.m_6034_(0.5, 64, 0.5);
        load(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.LoadFromFile(player));
        players.add(player);
        server.m_129783_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public ServerPlayer respawn(ServerPlayer old) {
        // The new player keeps no inventory or experience; Minecraft copies them when the
        // keepInventory rule is on.
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), old.getGameProfile());
        if (old.getPersistentData().contains("PlayerPersisted")) {
            player.getPersistentData().put("PlayerPersisted", old.getPersistentData().getCompound("PlayerPersisted").copy());
        }
        old.connection.attach(player);
        player.m_6034_(0.5, 64, 0.5);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        players.set(players.indexOf(old), player);
        old.m_9236_().removeEntity(old);
        server.m_129783_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    public void remove(ServerPlayer player) {
        if (!players.contains(player)) return;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.SaveToFile(player));
        save(player);
        players.remove(player);
        player.m_9236_().removeEntity(player);
    }

    private Path file(ServerPlayer player) {
        // JSON here; Minecraft stores player data as compressed NBT in a .dat file.
        return server.getWorldPath(LevelResource.ROOT).resolve("playerdata").resolve(player.getUUID() + ".json");
    }

    private void save(ServerPlayer player) {
        JsonObject o = new JsonObject();
        o.add("persistent", player.getPersistentData().toJson());
        Inventory inv = player.getInventory();
        o.add("items", saveList(inv.items));
        o.add("armor", saveList(inv.armor));
        o.add("offhand", saveList(inv.offhand));
        o.addProperty("health", player.getHealth());
        o.addProperty("xpLevel", player.experienceLevel);
        o.addProperty("xpProgress", player.experienceProgress);
        o.addProperty("xpTotal", player.totalExperience);
        // Advancement progress goes in the same file; Minecraft keeps it in the world's
        // advancements folder.
        JsonArray adv = new JsonArray();
        server.getPlayerAdvancements(player).getProgress().forEach((a, p) ->
                p.getCompletedCriteria().forEach(c -> adv.add(a.getId() + " " + c)));
        o.add("advancements", adv);
        try {
            Files.createDirectories(file(player).getParent());
            Files.writeString(file(player), o.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void load(ServerPlayer player) {
        if (!Files.exists(file(player))) return;
        try {
            JsonObject o = JsonParser.parseString(Files.readString(file(player))).getAsJsonObject();
            player.setPersistentData(CompoundTag.fromJson(o.getAsJsonObject("persistent")));
            Inventory inv = player.getInventory();
            loadList(o.getAsJsonArray("items"), inv.items);
            loadList(o.getAsJsonArray("armor"), inv.armor);
            loadList(o.getAsJsonArray("offhand"), inv.offhand);
            player.setHealth(o.get("health").getAsFloat());
            player.experienceLevel = o.get("xpLevel").getAsInt();
            player.experienceProgress = o.get("xpProgress").getAsFloat();
            player.totalExperience = o.get("xpTotal").getAsInt();
            PlayerAdvancements adv = server.getPlayerAdvancements(player);
            o.getAsJsonArray("advancements").forEach(e -> {
                String[] parts = e.getAsString().split(" ");
                Advancement a = server.getAdvancements().getAdvancement(new ResourceLocation(parts[0]));
                if (a != null) adv.getOrStartProgress(a).grantProgress(parts[1]);
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonArray saveList(NonNullList<ItemStack> list) {
        JsonArray a = new JsonArray();
        list.forEach(s -> a.add(s.save(new CompoundTag()).toJson()));
        return a;
    }

    private static void loadList(JsonArray a, NonNullList<ItemStack> list) {
        for (int i = 0; i < a.size() && i < list.size(); i++) list.set(i, ItemStack.of(CompoundTag.fromJson(a.get(i).getAsJsonObject())));
    }
}
