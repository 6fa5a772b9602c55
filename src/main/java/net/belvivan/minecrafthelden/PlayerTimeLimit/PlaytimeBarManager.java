/*
 * Keeps one server-side boss bar per player UUID and redraws it from PlayerTimeManager's data. The
 * fill is the fraction of a day's allowance still left, and the title shows the formatted
 * remaining time in orange. Bars exist only after createBossBar, updates for players without a bar
 * do nothing, and removeBossBar detaches the bar and forgets it.
 */
package net.belvivan.minecrafthelden.PlayerTimeLimit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.belvivan.minecrafthelden.helper.Helper;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PlaytimeBarManager {
    private static final Map<UUID, ServerBossEvent> playerBossBars = new HashMap<>();

    public static void createBossBar(ServerPlayer player) {


        // A new bar replaces any earlier map entry for the same UUID. The player is attached
        // before updateBossBar fills in the real title and progress.
        ServerBossEvent bossBar = new ServerBossEvent(Component.m_237113_("Remaining Playtime"), BossEvent.BossBarColor.YELLOW, BossEvent.BossBarOverlay.NOTCHED_12);
        playerBossBars.put(player.m_20148_(), bossBar);
        bossBar.m_6543_(player);
        updateBossBar(player);
    }

    public static void removeBossBar(ServerPlayer player) {
        ServerBossEvent bossBar = playerBossBars.remove(player.m_20148_());
        if (bossBar != null) {
            bossBar.m_6539_(player);
        }
    }

    /**
     * "Visible" here means only that a bar is stored for the UUID.
     */
    public static boolean isBossBarVisible(ServerPlayer player) {
        return playerBossBars.containsKey(player.m_20148_());
    }

    public static void updateBossBar(ServerPlayer player) {
        ServerBossEvent bossBar = playerBossBars.get(player.m_20148_());
        if (bossBar != null) {
            // Level-2 players, and everyone while the limit is disabled, get a full bar with an
            // infinity symbol instead of a countdown.
            if (player.m_20310_(2) || !PlayerTimeManager.isTimeLimitEnabled()) {
                // Wenn der Spieler OP ist oder das Zeit-Limit deaktiviert ist, zeigen Sie "Unendlich" an und setzen Sie den Fortschritt auf 100%
                bossBar.m_142711_(1.0f);
                bossBar.m_6456_(Component.m_237113_("Du hast heute noch ")
                        .m_7220_(Component.m_237113_("∞").m_130938_(style -> style.m_178520_(0xFFA500))) // Orange Farbe für ∞
                        .m_130946_(" übrig"));
            } else {
                int remainingTime = PlayerTimeManager.getRemainingPlaytime(player.m_20148_());
                // Progress is remaining time over the daily maximum, capped at 1. So 1800 of 3600
                // seconds gives 0.5, while 7200 after carried-over resets still gives 1.0.
                float progress = Math.min((float) remainingTime / PlayerTimeManager.getMaxPlaytimePerDay(), 1.0f);
                bossBar.m_142711_(progress);
                String timeLeft = Helper.formatTime(remainingTime);
                bossBar.m_6456_(Component.m_237113_("Du hast heute noch ")
                        .m_7220_(Component.m_237113_(timeLeft).m_130938_(style -> style.m_178520_(0xFFA500))) // Orange Farbe für die Zeit
                        .m_130946_(" übrig"));
            }
        }
    }

    /**
     * Looks the player up by UUID among those online; offline players are skipped.
     */
    public static void updateBossBar(UUID playerUUID) {
        // Finde den Spieler über seine UUID und aktualisiere die BossBar
        ServerPlayer player = ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(playerUUID);
        if (player != null) {
            updateBossBar(player);
        }
    }
}
