/*
 * Keeps every player's death positions in one static map and persists that map as JSON in the
 * world root. addDeathPosition pushes a position onto the front of a per-UUID list.
 * removeDeathPosition takes a position out of all lists and drops any list left empty.
 * getDeathPositions hands back a copy. load replaces the whole map from the file and save rewrites
 * the file from the map, both through ServerEventHandler's JSON helpers, so positions added after
 * the last save are not on disk.
 */
package net.belvivan.minecrafthelden.handler;

import com.google.gson.reflect.TypeToken;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

public class DeathHandler {

    private static final String DEATH_FILE = "minecrafthelden_deathpositions.json";

    // Todesorte pro Spieler, der neueste zuerst
    private static final Map<UUID, LinkedList<BlockPos>> deathPositions = new HashMap<>();

    public static void addDeathPosition(UUID playerUUID, BlockPos pos) {
        deathPositions.computeIfAbsent(playerUUID, k -> new LinkedList<>()).addFirst(pos);
    }

    // Entfernt den Ort bei allen Spielern (Grab entfernt oder abgebaut)
    public static void removeDeathPosition(BlockPos pos) {
        // LinkedList.remove drops only the first equal entry. A position stored twice for one
        // player therefore leaves one copy behind.
        deathPositions.values().forEach(list -> list.remove(pos));
        // Players left with no positions disappear from the map, and so from the next save.
        deathPositions.values().removeIf(List::isEmpty);
    }

    public static List<BlockPos> getDeathPositions(UUID playerUUID) {
        // Returns a copy, so callers can't change the stored list. An unknown UUID yields an empty
        // list.
        return new ArrayList<>(deathPositions.getOrDefault(playerUUID, new LinkedList<>()));
    }

    // Lädt die Todesorte aus dem Weltordner: {"<uuid>": [[x, y, z], ...]}
    public static void load(MinecraftServer server) {
        // Cleared first, so a missing or unreadable file, for which readJson returns null, leaves
        // no positions from an earlier world.
        deathPositions.clear();
        Map<String, List<int[]>> data = ServerEventHandler.readJson(getFile(server), new TypeToken<Map<String, List<int[]>>>() {}.getType());
        if (data != null) {
            data.forEach((uuid, positions) -> {
                LinkedList<BlockPos> list = new LinkedList<>();
                for (int[] p : positions) {
                    // Each entry is read as x, y, z, matching save. An entry with fewer than three
                    // numbers throws ArrayIndexOutOfBoundsException.
                    list.add(new BlockPos(p[0], p[1], p[2]));
                }
                // A key that is not a valid UUID makes UUID.fromString throw, which stops the load
                // midway.
                deathPositions.put(UUID.fromString(uuid), list);
            });
        }
    }

    public static void save(MinecraftServer server) {
        Map<String, List<int[]>> data = new HashMap<>();
        deathPositions.forEach((uuid, positions) -> {
            List<int[]> list = new ArrayList<>();
            for (BlockPos pos : positions) {
                list.add(new int[]{pos.getX(), pos.getY(), pos.getZ()});
            }
            data.put(uuid.toString(), list);
        });
        ServerEventHandler.writeJson(getFile(server), data);
    }

    private static Path getFile(MinecraftServer server) {
        return server.getWorldPath(LevelResource.ROOT).resolve(DEATH_FILE);
    }
}
