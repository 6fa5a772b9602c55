/*
 * Keeps a process-wide, per-player show-combat-timer flag keyed by UUID in a static map.
 */
package net.belvivan.minecrafthelden.combat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerCombatData {
    private static final Map<UUID, Boolean> showCombatTimerMap = new HashMap<>();

    public static void setShowCombatTimer(UUID playerUUID, boolean show) {
        showCombatTimerMap.put(playerUUID, show);
    }

    public static boolean shouldShowCombatTimer(UUID playerUUID) {
        // A player who was never set reads as false.
        return showCombatTimerMap.getOrDefault(playerUUID, false);
    }
}
