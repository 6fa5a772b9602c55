/*
 * Holds the mod's per-world server data. This covers lives per player UUID and the playtime kept
 * in PlayerTimeManager, both saved as pretty-printed JSON in the world root, plus the daily
 * playtime reset by the Europe/Berlin calendar day. The start event reads both files and checks
 * for a missed reset, the tick handler repeats that check about once a second, and the stop event
 * saves playtime. Lives are written on every saveMyLivesData call; playtime is written on stop and
 * after each reset. worldDir stays null until the start event, so saves before it don't reach
 * disk. DeathHandler also uses readJson and writeJson.
 */
package net.belvivan.minecrafthelden.handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.belvivan.minecrafthelden.MyLivesMod;
import net.belvivan.minecrafthelden.PlayerTimeLimit.PlayerTimeManager;
import net.belvivan.minecrafthelden.helper.Helper;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ServerEventHandler {

    /**
     * One zone serves both the reset day and the countdown, so the countdown reaches zero when the
     * reset check sees a new date.
     */
    private static final ZoneId ZONE = ZoneId.of("Europe/Berlin");
    private static final String LIVES_FILE = "minecrafthelden_lives.json";
    private static final String PLAYTIME_FILE = "minecrafthelden_playtime.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Gespeicherte Leben pro Spieler-UUID
    private static final Map<UUID, Integer> livesMap = new HashMap<>();
    // Weltordner des laufenden Servers
    private static Path worldDir;
    // Tag (Europe/Berlin) des letzten täglichen Resets
    private static LocalDate lastResetDate;
    /**
     * Counts END-phase ticks only and wraps at 20, so at the normal 20 ticks per second the reset
     * check runs once a second.
     */
    private static int tickCounter = 0;

    // Aufbau der Spielzeit-Datei
    private static class PlaytimeFile {
        /**
         * Stored in the ISO form from LocalDate.toString and read back with LocalDate.parse.
         */
        String lastResetDate;
        /**
         * Keys are UUID strings. Each entry saves the name alongside the two playtime numbers.
         */
        Map<String, PlaytimeEntry> players = new HashMap<>();
    }

    private static class PlaytimeEntry {
        String name;
        int remainingPlaytime;
        int totalPlaytime;
    }

    // Lädt Leben und Spielzeit beim Serverstart und holt einen verpassten Reset nach
    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        worldDir = event.getServer().getWorldPath(LevelResource.ROOT);

        // Cleared before reading, so a world with no lives file keeps no lives from a previously
        // loaded one.
        livesMap.clear();
        Map<String, Integer> lives = readJson(worldDir.resolve(LIVES_FILE), new TypeToken<Map<String, Integer>>() {}.getType());
        if (lives != null) {
            // A key that is not a valid UUID makes UUID.fromString throw and stops the loading
            // here.
            lives.forEach((uuid, count) -> livesMap.put(UUID.fromString(uuid), count));
        }

        PlayerTimeManager.getPlayerDataMap().clear();
        // Reset to null before reading. With no saved date, checkDailyReset only records today and
        // grants nothing.
        lastResetDate = null;
        PlaytimeFile playtime = readJson(worldDir.resolve(PLAYTIME_FILE), PlaytimeFile.class);
        if (playtime != null) {
            if (playtime.lastResetDate != null) {
                // A value not in yyyy-MM-dd form makes LocalDate.parse throw
                // DateTimeParseException.
                lastResetDate = LocalDate.parse(playtime.lastResetDate);
            }
            if (playtime.players != null) {
                playtime.players.forEach((uuid, entry) -> PlayerTimeManager.setPlayerData(
                        UUID.fromString(uuid), entry.name, entry.remainingPlaytime, entry.totalPlaytime));
            }
        }
        // Catches up only once: a saved date three days back still triggers a single dailyReset.
        checkDailyReset();
    }

    // Speichert die Spielzeit beim Stoppen des Servers (die Leben werden bei jeder Änderung gespeichert)
    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        savePlaytimeData();
    }

    // Prüft jede Sekunde, ob in Berlin ein neuer Tag begonnen hat
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Each server tick fires both START and END. Counting only END keeps the count at 20 per
        // second.
        if (event.phase == TickEvent.Phase.END && ++tickCounter >= 20) {
            tickCounter = 0;
            checkDailyReset();
        }
    }

    // Einmal pro neuem Tag die tägliche Spielzeit gutschreiben, auch wenn der Server um Mitternacht aus war
    private static void checkDailyReset() {
        LocalDate today = LocalDate.now(ZONE);
        // This is the first check after an empty or missing file: remember today without crediting
        // playtime.
        if (lastResetDate == null) {
            lastResetDate = today;
        } else if (today.isAfter(lastResetDate)) {
            // Runs only when the date has moved forward. A clock set back to an earlier day resets
            // nothing.
            PlayerTimeManager.dailyReset();
            lastResetDate = today;
            // Saved at once, so a restart later the same day finds today's date and doesn't reset
            // again.
            savePlaytimeData();
        }
    }

    public static void saveMyLivesData(UUID playerUUID, int lives) {
        // The map is updated even before server start; only the file write needs worldDir.
        livesMap.put(playerUUID, lives);
        if (worldDir != null) {
            // The whole map is rewritten on each call, not just this player's entry.
            writeJson(worldDir.resolve(LIVES_FILE), livesToJson());
        }
    }

    // Spieler ohne gespeicherte Leben haben die Standardanzahl
    public static int getMyLives(UUID playerUUID) {
        // The default from MyLivesMod.getAnzahlLeben() is returned but not stored until
        // saveMyLivesData runs.
        return livesMap.getOrDefault(playerUUID, MyLivesMod.getAnzahlLeben());
    }

    public static void savePlaytimeData() {
        if (worldDir == null) {
            return;
        }
        PlaytimeFile file = new PlaytimeFile();
        // Gson as built here omits null fields. A null date is therefore left out of the file and
        // reads back as null.
        file.lastResetDate = lastResetDate != null ? lastResetDate.toString() : null;
        for (Map.Entry<UUID, PlayerTimeManager.PlayerData> entry : PlayerTimeManager.getPlayerDataMap().entrySet()) {
            PlaytimeEntry playerEntry = new PlaytimeEntry();
            playerEntry.name = entry.getValue().name;
            playerEntry.remainingPlaytime = entry.getValue().remainingPlaytime;
            playerEntry.totalPlaytime = entry.getValue().totalPlaytime;
            file.players.put(entry.getKey().toString(), playerEntry);
        }
        writeJson(worldDir.resolve(PLAYTIME_FILE), file);
    }

    // Zeit bis 0 Uhr (Europe/Berlin), formatiert als HH:MM:SS
    public static String getTimeUntilReset() {
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        // atStartOfDay picks the first valid instant, even on daylight-saving days. At 23:00:00
        // the gap is 3600 seconds, shown as 01:00:00.
        ZonedDateTime midnight = now.toLocalDate().plusDays(1).atStartOfDay(ZONE);
        return Helper.formatTime((int) Duration.between(now, midnight).getSeconds());
    }

    private static Map<String, Integer> livesToJson() {
        Map<String, Integer> lives = new HashMap<>();
        livesMap.forEach((uuid, count) -> lives.put(uuid.toString(), count));
        return lives;
    }

    // Liest eine JSON-Datei; null, wenn sie fehlt oder unlesbar ist
    static <T> T readJson(Path file, Type type) {
        // A missing file is the normal first-run case, so it returns null without a log line.
        if (!Files.exists(file)) {
            return null;
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            System.err.println("[minecrafthelden] Datei konnte nicht gelesen werden: " + file + " (" + e.getMessage() + ")");
            return null;
        }
    }

    static void writeJson(Path file, Object data) {
        try {
            // Creates the world folder if needed and does nothing when it already exists.
            Files.createDirectories(file.getParent());
            // Files.writeString without options creates or truncates the file, replacing its whole
            // content.
            Files.writeString(file, GSON.toJson(data), StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.err.println("[minecrafthelden] Datei konnte nicht gespeichert werden: " + file + " (" + e.getMessage() + ")");
        }
    }
}
