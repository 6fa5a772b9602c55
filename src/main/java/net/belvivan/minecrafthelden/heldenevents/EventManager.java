/*
 * Runs a zombie-kill event using static state. startEvent resets the counters and rates. While the
 * event is active, zombieKilled counts each kill, raises the lifesaver and broken-lifesaver drop
 * rates at ever wider kill steps, and sends a status line to players who opted in. A Forge
 * server-tick subscriber repeats that line during the event. Other code reads the rates through
 * the getters and reports a drop via setLifesaverDropped, after which each kill sets the lifesaver
 * rate back to zero.
 */
package net.belvivan.minecrafthelden.heldenevents;

import java.util.HashSet;
import java.util.Set;

import net.belvivan.minecrafthelden.helper.Helper;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EventManager {
    private static boolean isEventActive = false;
    private static int zombiesKilled = 0;
    private static double lifesaverDropRate = 0.0;
    private static double brokenLifesaverDropRate = 0.0;
    /**
     * The running rates begin as copies of the base rates, and startEvent copies them again so
     * every event starts from the base, which is 0.0 unless changed.
     */
    private static double currentLifesaverDropRate = lifesaverDropRate;
    private static double currentBrokenLifesaverDropRate = brokenLifesaverDropRate;
    private static int firstThreshold = 100; // Schwellenwert für den ersten Aufstieg
    private static int killThreshold = 10; // Standardwert: 10 Kills für den nächsten Anstieg
    /**
     * Counts kills beyond firstThreshold that are needed for the next rate step. It is the value
     * that grows in adjustDropRate.
     */
    private static int currentKillThreshold = killThreshold;
    /**
     * Counts kills made once zombiesKilled has reached firstThreshold. It is incremented after
     * adjustDropRate, so the value seen there leaves out the current kill.
     */
    private static int zombiesKilledAfterFirstThreshold = 0;
    private static double dropRateIncrement = 0.0001; // Standardwert: Drop-Rate steigt um 0.01 %
    /**
     * Holds the players who receive the status line. Their membership is flipped by
     * toggleShowKills.
     */
    private static final Set<ServerPlayer> playersToShowKills = new HashSet<>();
    private static boolean lifesaverDropped = false;

    public static void startEvent() {
        isEventActive = true;
        zombiesKilled = 0;
        currentLifesaverDropRate = lifesaverDropRate; // Starte mit der bekannten Basis-Drop-Rate
        currentBrokenLifesaverDropRate = brokenLifesaverDropRate; // Starte mit der bekannten Basis-Drop-Rate
        currentKillThreshold = killThreshold; // Starte mit einem Initial-Wert für den Drop-Threshold
        lifesaverDropped = false;
        zombiesKilledAfterFirstThreshold = 0;

        System.out.println("Event gestartet!");
    }

    /**
     * Only the flag is cleared; counts and rates keep their values until the next startEvent.
     */
    public static void stopEvent() {
        isEventActive = false;
        System.out.println("Event gestoppt!");
    }

    public static boolean isEventActive() {
        return isEventActive;
    }

    public static void zombieKilled() {
        if (isEventActive) {
            zombiesKilled++;
            adjustDropRate(); // Drop-Rate anpassen
            updateActionBars();

            // This runs after the status update. The displayed line already shows dropped, so
            // zeroing the rate here only affects readers of getCurrentLifesaverDropRate.
            if (hasLifesaverDropped()) {
                currentLifesaverDropRate = 0.0;
            }

            if(zombiesKilled >= firstThreshold){
                zombiesKilledAfterFirstThreshold++;
            }
        }
    }

    /**
     * With the defaults (first 100, step 10), the first step comes at kill 110, when 10
     * post-threshold kills are counted: 10 + ceil(1.0) + 10 = 21, so the next step is at kill 121.
     * There 21 counted kills give 21 + ceil(2.1) + 21 = 45, putting the next step at 145. Each
     * step adds 0.0001 to the lifesaver rate and 0.001 to the broken rate.
     */
    private static void adjustDropRate() {
        // Überprüfe, ob der Schwellenwert für die erste Anpassung erreicht wurde
        if (zombiesKilled >= firstThreshold) {
            if (zombiesKilled >= currentKillThreshold + firstThreshold) {
                // Wenn der nächste Anstieg erreicht wird, ändere die Drop-Rates
                currentLifesaverDropRate += dropRateIncrement; // Erhöhe die Drop-Rate basierend auf der Schritt-Größe
                currentBrokenLifesaverDropRate += dropRateIncrement * 10; // Erhöhe die Drop-Rate basierend auf der Schritt-Größe

                // Verdopple den Schwellenwert und addiere 10 % der Kills nach dem ersten Schwellenwert, aufgerundet
                System.out.println(zombiesKilledAfterFirstThreshold);
                currentKillThreshold += (int) Math.ceil(zombiesKilledAfterFirstThreshold * 0.1) + currentKillThreshold;
            }
        }
    }

    // Getter und Setter für Drop-Raten
    public static double getCurrentLifesaverDropRate() {
        return currentLifesaverDropRate;
    }

    public static void setCurrentLifesaverDropRate(double newRate) {
        currentLifesaverDropRate = newRate;
    }

    public static double getCurrentBrokenLifesaverDropRate(){return currentBrokenLifesaverDropRate;}

    public static void setCurrentBrokenLifesaverDropRate(double newRate){currentBrokenLifesaverDropRate = newRate;}

    // Getter und Setter für den ersten Schwellenwert
    public static int getFirstThreshold() {
        return firstThreshold;
    }

    public static boolean hasLifesaverDropped(){
        return lifesaverDropped;
    }

    /**
     * Returns the step relative to firstThreshold, not the absolute kill count of the next step.
     */
    public static int getKillThreshold(){return currentKillThreshold;}

    public static void setLifesaverDropped(boolean dropped){
        lifesaverDropped = dropped;
    }

    public static void setFirstThreshold(int newThreshold) {
        firstThreshold = newThreshold;
    }

    public static void toggleShowKills(ServerPlayer player) {
        // Überprüfen, ob der Spieler in der Liste enthalten ist
        if (playersToShowKills.contains(player)) {
            playersToShowKills.remove(player);
            player.m_5661_(Component.m_237113_(Helper.getPrefix() + " Actionbar Anzeige deaktiviert."), true);
        } else {
            playersToShowKills.add(player);
            player.m_5661_(Component.m_237113_(Helper.getPrefix() + " Actionbar Anzeige aktiviert."), true);
        }
    }


    private static void updateActionBars() {
        String lifesaverDisplay;

        if (hasLifesaverDropped()) {
            lifesaverDisplay = "§adropped";
        } else {
            // Rates are stored as fractions and multiplied by 100 for display, so 0.0001 is shown
            // as 0.01%.
            lifesaverDisplay = String.format("%.2f", currentLifesaverDropRate * 100) + "%";
        }

        Component actionBarText = Component.m_237113_("§5§lKills§r: §6" + zombiesKilled +
                                                       " §r| §5§lLS§r: §6" + lifesaverDisplay +
                                                        " §r| §5§lBLS§r: §6" + String.format("%.2f", currentBrokenLifesaverDropRate * 100) + "% " +
                                                       "| §5§lThreshold: §r§6" + currentKillThreshold);
        for (ServerPlayer player : playersToShowKills) {
            player.m_5661_(actionBarText, true);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The check runs only in the END phase, so the line is sent once per qualifying tick and
        // not once per phase.
        if (isEventActive && event.phase == TickEvent.Phase.END) {
            // Führe diesen Code nur jede Sekunde aus (20 ticks = 1 second)
            if (event.getServer().m_129921_() % 20 == 0) {
                updateActionBars();
            }
        }
    }
}
