/*
 * Tracks each player's daily playtime in seconds on the server, in one static map keyed by UUID
 * that commands and the save handler reach through the accessors. Login creates an entry with a
 * full day's allowance. Every 20 server ticks, onServerTick charges one second to each online,
 * unpaused player below the level-2 check and sends staged warnings. Once a player's time is gone,
 * they are removed unless they appear in MyForgeEventHandler's combat timers. Every change
 * refreshes the player's boss bar through PlaytimeBarManager, and logout makes ServerEventHandler
 * save the data. Config values are read once when the class initializes, so later file edits do
 * not reach these fields.
 */
package net.belvivan.minecrafthelden.PlayerTimeLimit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.belvivan.minecrafthelden.Config;
import net.belvivan.minecrafthelden.handler.MyForgeEventHandler;
import net.belvivan.minecrafthelden.handler.ServerEventHandler;
import net.belvivan.minecrafthelden.helper.Helper;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PlayerTimeManager {

    /**
     * Shared mutable state for every method here. getPlayerDataMap hands out this same instance,
     * so changes made elsewhere are seen by the tick loop.
     */
    private static final Map<UUID, PlayerData> playerDataMap = new HashMap<>();
    /**
     * Captured once at class initialization, so a later change of maxPlaytimePerDay in the file
     * has no effect until restart.
     */
    private static final int MAX_PLAYTIME_PER_DAY = Config.MAX_PLAYTIME_PER_DAY.get(); // Maximale Spielzeit in Sekunden
    private static final int TICKS_PER_SECOND = 20; // 20 Ticks in einer Sekunde
    /**
     * Counts END-phase ticks since the last processed second and is reset to 0 on reaching 20.
     */
    private static int tickCounter = 0;
    /**
     * Starts from the config but can be switched at runtime through the setters, without writing
     * back to the file.
     */
    private static boolean dailyResetEnabled = Config.DAILY_RESET_ENABLED.get(); // Standardmäßig aktiviert
    private static boolean timeLimitEnabled = Config.TIME_LIMIT_ENABLED.get(); // Standardmäßig aktiviert

    private static final int firstWarning = Config.PLAYTIME_FIRST_WARNING.get();
    private static final int secondWarning = Config.PLAYTIME_SECOND_WARNING.get();
    private static final int lastWarning = Config.PLAYTIME_LAST_WARNING.get();

    /**
     * Mutable per-player record whose public fields are changed in place. The notified flags
     * record which warning stages have been sent, and they are cleared whenever time is added.
     * playerTimeOverFightWarning turns false after the in-combat expiry warning and back to true
     * after the player's expiry kick.
     */
    public static class PlayerData {
        public String name;
        public int remainingPlaytime;
        public int totalPlaytime;
        public boolean isPaused;
        public boolean notified10min;
        public boolean notified5min;
        public boolean notified1min;
        public boolean playerTimeOverFightWarning;

        public PlayerData(String name, int remainingPlaytime, int totalPlaytime) {
            this.name = name;
            this.remainingPlaytime = remainingPlaytime;
            this.totalPlaytime = totalPlaytime;
            this.isPaused = false;
            this.notified10min = false;
            this.notified5min = false;
            this.notified1min = false;
            this.playerTimeOverFightWarning = true;
        }
    }

    // Methode zum Hinzufügen der täglichen Spielzeit
    public static void addDailyPlaytime(UUID playerUUID) {
        // Adds to the stored time rather than overwriting it, so unused time carries over: 600
        // seconds left plus the default 3600 gives 4200. An unknown UUID gets a new entry with an
        // empty name, which getUUIDByName cannot match against a non-empty name.
        PlayerData data = playerDataMap.get(playerUUID);
        if (data != null) {
            data.remainingPlaytime += MAX_PLAYTIME_PER_DAY; // Füge die tägliche Spielzeit hinzu
        } else {
            playerDataMap.put(playerUUID, new PlayerData("", MAX_PLAYTIME_PER_DAY, 0)); // Initialisiere die Daten, wenn nicht vorhanden
        }
        updateBossBar(playerUUID);
    }

    public static int getRemainingPlaytime(UUID playerUUID) {
        // An unknown UUID reports a full allowance (default 3600) without adding an entry; a fresh
        // PlayerData is built on every call just to supply that default.
        return playerDataMap.getOrDefault(playerUUID, new PlayerData("", MAX_PLAYTIME_PER_DAY, 0)).remainingPlaytime;
    }

    public static int getTotalPlaytime(UUID playerUUID) {
        return playerDataMap.getOrDefault(playerUUID, new PlayerData("", 0, 0)).totalPlaytime;
    }

    /**
     * Replaces any existing entry, so the pause state and warning flags start fresh.
     */
    public static void setPlayerData(UUID playerUUID, String name, int remainingPlaytime, int totalPlaytime) {
        playerDataMap.put(playerUUID, new PlayerData(name, remainingPlaytime, totalPlaytime));
        updateBossBar(playerUUID);
    }

    /**
     * Only tracked players are changed; unknown UUIDs are ignored. Clearing the flags lets all
     * three warnings fire again as the new time runs down.
     */
    public static void addPlayerTime(UUID playerUUID, int time) {
        PlayerData data = playerDataMap.get(playerUUID);
        if (data != null) {
            data.remainingPlaytime += time;
            updateBossBar(playerUUID); // Aktualisiere die BossBar, wenn Zeit hinzugefügt wird
            resetNotificationFlags(data);
        }
    }

    public static void removePlayerTime(UUID playerUUID, int time) {
        PlayerData data = playerDataMap.get(playerUUID);
        if (data != null) {
            // Clamped at 0, so removing 500 from 300 leaves 0. The warning flags are kept, so
            // stages already sent are not repeated.
            data.remainingPlaytime = Math.max(0, data.remainingPlaytime - time);
            updateBossBar(playerUUID); // Aktualisiere die BossBar, wenn Zeit abgezogen wird
        }
    }

    public static void pausePlayerTime(UUID playerUUID, boolean pause) {
        PlayerData data = playerDataMap.get(playerUUID);
        if (data != null) {
            data.isPaused = pause;
        }
    }

    public static boolean isPlayerTimePaused(UUID playerUUID) {
        PlayerData data = playerDataMap.get(playerUUID);
        return data != null && data.isPaused;
    }

    public static int getMaxPlaytimePerDay() {
        return MAX_PLAYTIME_PER_DAY;
    }

    public static Map<UUID, PlayerData> getPlayerDataMap() {
        return playerDataMap;
    }
    public static boolean isTimeLimitEnabled() {
        return timeLimitEnabled;
    }

    // Methode zum Aktivieren/Deaktivieren der Spielzeit-Limitierung
    public static void setTimeLimitEnabled(boolean enabled) {
        timeLimitEnabled = enabled;
    }
    /**
     * When the limit is off, this returns before counting, so tickCounter stays where it was. Only
     * END-phase ticks count, so the body runs once every 20 ticks.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (!timeLimitEnabled) {
            return; // Wenn das Limit nicht aktiviert ist, gehe nicht weiter
        }
        if (event.phase == TickEvent.Phase.END) {
            tickCounter++;
            if (tickCounter >= TICKS_PER_SECOND) {
                tickCounter = 0;

                // Only tracked UUIDs whose player is online are charged; offline entries are
                // skipped.
                for (UUID playerUUID : playerDataMap.keySet()) {
                    ServerPlayer player = event.getServer().m_6846_().m_11259_(playerUUID);
                    if (player != null) {
                        PlayerData data = playerDataMap.get(playerUUID);
                        // Players who pass the level-2 check and paused players fall to the else
                        // branch below, where only their total playtime grows.
                        if (data != null && !player.m_20310_(2) && (!data.isPaused)) {
                            if (data.remainingPlaytime > 0) {
                                data.remainingPlaytime--;
                                // Warnings are checked right after the decrement, so a player at
                                // 601 seconds gets the first warning on the second that brings
                                // them to 600.
                                checkAndSendNotification(playerUUID, data);
                            } else {
                                // Spielzeit ist abgelaufen
                                if (!player.m_20310_(2) && !MyForgeEventHandler.getTimers().containsKey(player)) { // Nur Spieler kicken, die keine OP-Rechte haben und nicht im kampf sind
                                    // The outer condition already excludes level-2 players, so the
                                    // following else branch runs only while the player is a key in
                                    // the combat timer map. The kick then happens on the first
                                    // processed second after the player leaves that map.
                                    player.f_8906_.m_9942_(Component.m_237113_(Helper.getPrefix() + "\n\n§cDeine Spielzeit ist abgelaufen.\n\n§7Du kannst erst wieder beitreten, wenn du wieder Spielzeit hast."));
                                    data.playerTimeOverFightWarning = true;
                                } else if (data.playerTimeOverFightWarning) {
                                    player.m_213846_(Component.m_237113_(Helper.getPrefix() + " §cWarnung: Deine Spielzeit ist abgelaufen! Du wirst gekickt, sobald der Kampf zuende ist."));
                                    data.playerTimeOverFightWarning = false;
                                }
                            }
                            // Counts every charged second, including seconds spent at zero while
                            // waiting in combat.
                            data.totalPlaytime++;
                            updateBossBar(playerUUID); // Aktualisiere die BossBar, nachdem die Zeit reduziert wurde
                        } else if (data != null) {
                            // Paused and level-2 players still accumulate total playtime without
                            // losing remaining time.
                            data.totalPlaytime++;
                        }
                    }
                }
            }
        }
    }

    /**
     * A first-time player gets the full daily allowance, while a returning player keeps their
     * stored remaining time and only the name is refreshed. With the limit on, a player below the
     * level-2 check who has 0 seconds left is removed at once with the expiry message.
     */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        ServerPlayer player = (ServerPlayer) event.getEntity();
        UUID playerUUID = event.getEntity().m_20148_();
        String playerName = event.getEntity().m_7755_().getString();

        PlayerData data = playerDataMap.get(playerUUID);
        if (data == null) {
            playerDataMap.put(playerUUID, new PlayerData(playerName, MAX_PLAYTIME_PER_DAY, 0));
        } else {
            data.name = playerName; // Update player name if changed
        }
        if (timeLimitEnabled && (getRemainingPlaytime(playerUUID) <= 0) && !player.m_20310_(2)) {
            player.f_8906_.m_9942_(Component.m_237113_(Helper.getPrefix() + "\n\n§cDeine Spielzeit ist abgelaufen.\n\n§7Du kannst erst wieder beitreten, wenn du wieder Spielzeit hast."));
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Saves the whole data set through ServerEventHandler whenever a tracked player leaves;
        // the entry itself stays in the map.
        PlayerData data = playerDataMap.get(event.getEntity().m_20148_());
        if (data != null) {
            ServerEventHandler.savePlaytimeData();
        }
    }

    /**
     * Does nothing when daily reset is disabled. Like addDailyPlaytime, it adds the allowance on
     * top of what is left and clears warning flags, but it does not refresh boss bars;
     * onServerTick does that for charged players on the next processed second.
     */
    public static void dailyReset() {
        if (dailyResetEnabled) { // Überprüfen Sie, ob das tägliche Zurücksetzen aktiviert ist
            for (UUID playerUUID : playerDataMap.keySet()) {
                PlayerData data = playerDataMap.get(playerUUID);
                if (data != null) {
                    data.remainingPlaytime += MAX_PLAYTIME_PER_DAY;
                    resetNotificationFlags(data);
                }
            }
        }
    }

    public static void setDailyResetEnabled(boolean enabled) {
        dailyResetEnabled = enabled;
    }

    public static boolean isDailyResetEnabled() {
        return dailyResetEnabled;
    }

    /**
     * Does nothing for offline players, so a bar reflects changes made while its player was away
     * only at the next update.
     */
    private static void updateBossBar(UUID playerUUID) {
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(playerUUID);
        if (player != null) {
            PlaytimeBarManager.updateBossBar(player);
        }
    }

    private static void resetNotificationFlags(PlayerData data) {
        data.notified10min = false;
        data.notified5min = false;
        data.notified1min = false;
    }

    /**
     * The else-if chain sends at most one warning per call, and each stage only once until the
     * flags are reset. Thresholds are the configured values times 60, so the defaults 10, 5 and 1
     * give 600, 300 and 60 seconds. A player starting at 200 seconds gets the first warning at
     * 200, the second at 199 (still ≤ 300) and the last at 60.
     */
    private static void checkAndSendNotification(UUID playerUUID, PlayerData data) {
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(playerUUID);

        if (player != null) {
            // Benachrichtigungen vor Ablauf der Spielzeit
            if (data.remainingPlaytime <= firstWarning * 60 && !data.notified10min) {
                player.m_213846_(Component.m_237113_(Helper.getPrefix() + " §eDu hast noch " + firstWarning + " Minuten Spielzeit übrig."));
                data.notified10min = true;
            } else if (data.remainingPlaytime <= secondWarning * 60 && !data.notified5min) {
                player.m_213846_(Component.m_237113_(Helper.getPrefix() + " §eDu hast noch " + secondWarning + " Minuten Spielzeit übrig."));
                data.notified5min = true;
            } else if (data.remainingPlaytime <= lastWarning * 60 && !data.notified1min) {
                player.m_213846_(Component.m_237113_(Helper.getPrefix() + " §eDu hast noch " + lastWarning + " Minute Spielzeit übrig."));
                data.notified1min = true;
            }
        }
    }

    /**
     * Case-insensitive linear search. If two entries share a name, HashMap iteration order decides
     * which UUID comes back, and null is returned when no stored name matches.
     */
    public static UUID getUUIDByName(String playerName) {
        for (Map.Entry<UUID, PlayerData> entry : playerDataMap.entrySet()) {
            if (entry.getValue().name.equalsIgnoreCase(playerName)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
