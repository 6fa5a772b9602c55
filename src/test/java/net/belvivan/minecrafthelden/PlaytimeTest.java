/*
 * Checks the daily playtime limit, its warnings and kicks, the boss bar, the playtime commands,
 * the daily top-up and the login window, each against a separate server process started by
 * ServerConsole.run. The expected messages show that maxPlaytimePerDay is given in seconds and the
 * warning settings in minutes. They also show a default allowance of one hour, 01:00:00. At 20
 * ticks per second, "tick 40" stands for two seconds of play.
 */
package net.belvivan.minecrafthelden;

import static net.belvivan.minecrafthelden.ServerConsole.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Tägliches Spielzeit-Limit, Boss-Bar, Befehle, Reset, Speichern und Login-Fenster (Jobs 17 bis 24). */
class PlaytimeTest {
    @TempDir
    Path dir;

    @Test
    void limitWarnsThenKicksAndKeepsOut() throws Exception {
        // With 122 seconds allowed, the 2-minute warning falls after 2 seconds and the 1-minute
        // ones after 62. The last warning uses the singular "Minute". 2460 ticks, or 123 seconds,
        // pass the limit.
        String out = run(dir, Map.of("maxPlaytimePerDay", 122, "playtimeFirstWarning", 2, "playtimeSecondWarning", 1, "playtimeLastWarning", 1),
                "join Alice", "op Bob", "join Bob", "tick 2460", "join Alice");
        assertTrue(out.contains("[Alice] [Minecraft Helden] Du hast noch 2 Minuten Spielzeit übrig."), out);
        assertTrue(out.contains("[Alice] [Minecraft Helden] Du hast noch 1 Minuten Spielzeit übrig."), out);
        assertTrue(out.contains("[Alice] [Minecraft Helden] Du hast noch 1 Minute Spielzeit übrig."), out);
        // One kick comes when time runs out and another when Alice tries to join again, while the
        // op Bob is never kicked.
        assertEquals(2, ServerConsole.lines(out, "Alice left: [Minecraft Helden]  Deine Spielzeit ist abgelaufen.").size(), out);
        assertFalse(out.contains("Bob left"), out);
    }

    @Test
    void playerInCombatIsWarnedAndKickedAfterTheFight() throws Exception {
        // With 2 seconds allowed and Alice in a 30-second fight, 100 ticks (5 seconds) bring only
        // the warning. After 700 ticks (35 seconds) the fight is over, and then she is kicked.
        String out = run(dir, Map.of("maxPlaytimePerDay", 2), "join Alice", "op Bob", "join Bob", "attack Bob Alice 4", "tick 100");
        assertTrue(out.contains("Du wirst gekickt, sobald der Kampf zuende ist."), out);
        assertFalse(out.contains("Alice left"), out);
        out = run(dir, Map.of("maxPlaytimePerDay", 2), "join Alice", "op Bob", "join Bob", "attack Bob Alice 4", "tick 700");
        assertTrue(out.contains("Alice left: [Minecraft Helden]  Deine Spielzeit ist abgelaufen."), out);
    }

    @Test
    void bossBarShowsRemainingTimeAndInfinityForOps() throws Exception {
        // One second lowers the boss bar from 01:00:00 to 00:59:59. A second toggle removes the
        // bar, and an op sees infinity.
        String out = run(dir, "join Alice", "as Alice playtime toggle", "tick 20", "as Alice playtime toggle", "op Bob", "join Bob",
                "as Bob playtime toggle");
        assertTrue(out.contains("[Alice bossbar] Du hast heute noch 01:00:00 übrig"), out);
        assertTrue(out.contains("[Alice bossbar] Du hast heute noch 00:59:59 übrig"), out);
        assertTrue(out.contains("[Alice bossbar] removed"), out);
        assertTrue(out.contains("[Bob bossbar] Du hast heute noch ∞ übrig"), out);
    }

    @Test
    void checkAndCheckTotalForSelfAndOthers() throws Exception {
        // Two seconds of play leave 00:59:58 remaining and 00:00:02 in total. Ops may name another
        // player; Alice naming Bob fails at command parsing, so either parser message is accepted.
        String out = run(dir, "join Alice", "op Bob", "join Bob", "tick 40", "as Alice playtime check", "as Alice playtime checktotal",
                "as Bob playtime check Alice", "as Bob playtime checktotal Alice", "as Bob playtime check Nobody", "as Alice playtime check Bob");
        assertTrue(out.contains("[Alice] [Minecraft Helden] Du hast noch 00:59:58 Spielzeit übrig."), out);
        assertTrue(out.contains("[Alice] [Minecraft Helden] Du hast insgesamt 00:00:02 Spielzeit."), out);
        assertTrue(out.contains("[Bob] [Minecraft Helden] Alice hat noch 00:59:58 Spielzeit übrig."), out);
        assertTrue(out.contains("[Bob] [Minecraft Helden] Alice hat insgesamt 00:00:02 Spielzeit."), out);
        assertTrue(out.contains("[Bob] [Minecraft Helden] Spieler nicht gefunden."), out);
        assertTrue(out.contains("[Alice] Expected") || out.contains("[Alice] Unknown or incomplete command"), out);
    }

    @Test
    void addRemoveAndPause() throws Exception {
        // Adding 100 seconds to the hour gives 3700 s = 01:01:40, and removing 200 leaves 3500 s =
        // 00:58:20. While paused, the two seconds of ticks leave 00:58:20 unchanged, so that time
        // appears twice.
        String out = run(dir, "join Alice", "join Bob", "as Bob playtime add Alice 100", "as Alice playtime check",
                "as Bob playtime remove Alice 200", "as Alice playtime check", "as Bob playtime pause Alice true", "tick 40",
                "as Alice playtime check", "as Bob playtime add Nobody 5");
        assertTrue(out.contains("Alice wurden 100 Sekunden Spielzeit hinzugefügt."), out);
        assertTrue(out.contains("Du hast noch 01:01:40 Spielzeit übrig."), out);
        assertTrue(out.contains("Du hast noch 00:58:20 Spielzeit übrig."), out);
        assertTrue(out.contains("Spielzeit für Alice pausiert."), out);
        assertEquals(2, out.lines().filter(l -> l.contains("00:58:20")).count(), out);
        assertTrue(out.contains("[Bob] [Minecraft Helden] Spieler nicht gefunden."), out);
    }

    @Test
    void togglesSwitchDailyResetAndTheLimit() throws Exception {
        // Two seconds pass while the limit is off. Switching it back on still shows the full
        // 01:00:00, so that time was not counted.
        String out = run(dir, "join Alice", "as Alice playtime toggledailyreset", "as Alice playtime toggletimelimit",
                "as Alice playtime check", "tick 40", "as Alice playtime toggletimelimit", "as Alice playtime check");
        assertTrue(out.contains("Täglicher Reset aus."), out);
        assertTrue(out.contains("Zeit Limit aus."), out);
        assertTrue(out.contains("Du hast noch ∞ Spielzeit übrig."), out);
        assertTrue(out.contains("Zeit Limit an."), out);
        assertTrue(out.contains("Du hast noch 01:00:00 Spielzeit übrig."), out);
    }

    @Test
    void missedMidnightAddsTheAllowanceOnce() throws Exception {
        // The first run uses one second of a 100-second allowance, leaving 99.
        run(dir, Map.of("maxPlaytimePerDay", 100), "join Alice", "tick 20");
        Path file = dir.resolve("world/minecrafthelden_playtime.json");
        String yesterday = LocalDate.now(ZoneId.of("Europe/Berlin")).minusDays(1).toString();
        // Rewriting every ISO date in the playtime file to yesterday, in Berlin time, makes the
        // next start see a midnight it missed.
        Files.writeString(file, Files.readString(file).replaceAll("\\d{4}-\\d{2}-\\d{2}", yesterday));
        String out = run(dir, Map.of("maxPlaytimePerDay", 100), "join Alice", "as Alice playtime check", "as Alice timeUntilAdd");
        // 99 seconds left plus one new allowance of 100 gives 199 s = 00:03:19.
        assertTrue(out.contains("Du hast noch 00:03:19 Spielzeit übrig."), out);
        assertTrue(out.matches("(?s).*Zeit bis 0 Uhr: \\d\\d:\\d\\d:\\d\\d.*"), out);
        // A further restart on the same day must not add the allowance a second time.
        out = run(dir, Map.of("maxPlaytimePerDay", 100), "join Alice", "as Alice playtime check");
        assertTrue(out.contains("Du hast noch 00:03:19 Spielzeit übrig."), out);
    }

    @Test
    void playtimeSurvivesARestart() throws Exception {
        // 40 and 20 ticks make three seconds across a leave and rejoin, so the next run sees
        // 00:59:57 left and 00:00:03 in total.
        run(dir, "join Alice", "tick 40", "leave Alice", "join Alice", "tick 20");
        String out = run(dir, "join Alice", "as Alice playtime check", "as Alice playtime checktotal");
        assertTrue(out.contains("Du hast noch 00:59:57 Spielzeit übrig."), out);
        assertTrue(out.contains("Du hast insgesamt 00:00:03 Spielzeit."), out);
    }

    @Test
    void loginWindowKeepsPlayersOut() throws Exception {
        // A start at the last nanosecond of the day keeps the window closed, so Alice is
        // disconnected on joining while the op Bob stays.
        String out = run(dir, Map.of("loginStartTime", "23:59:59.999999999"), "op Bob", "join Bob", "join Alice");
        assertTrue(out.contains("Alice left: Verbindung vom Server getrennt."), out);
        assertFalse(out.contains("Bob left"), out);
        // With the window ending at 00:00, only Carl, who is neither an op nor in the fight Bob
        // starts with Alice, is expected to be disconnected by the tick.
        out = run(dir, Map.of("loginEndTime", "00:00"), "op Bob", "join Bob", "join Alice", "join Carl", "attack Bob Alice 1", "tick");
        assertTrue(out.contains("Carl left: Verbindung getrennt aufgrund von Zeitbegrenzungen."), out);
        assertFalse(out.contains("Alice left") || out.contains("Bob left"), out);
    }
}
