/*
 * Checks lives, the combat timer and the penalty for leaving during a fight by running scripted
 * console sessions in a separate server process and searching the output. Lines prefixed with "as
 * <name>" run as that player, while bare lines run as the console. Lives persist in the world
 * directory, so runs that share a directory share them.
 */
package net.belvivan.minecrafthelden;

import static net.belvivan.minecrafthelden.ServerConsole.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Leben, Kampf-Timer und Kampf-Logout (Jobs 2 bis 9). */
class LivesTest {
    @TempDir
    Path dir;

    @Test
    void permissionNodesOpenToPlayersClosedToConsole() throws Exception {
        // The same check succeeds for a player but is refused when sent from the console.
        String out = run(dir, "join Alice", "as Alice mylives check Alice", "mylives check Alice");
        assertTrue(out.contains("[Alice] [Minecraft Helden] Alice hat 3 Leben"), out);
        assertTrue(out.contains("[console] Unknown or incomplete command"), out);
    }

    @Test
    void firstJoinWelcomesWithThreeStoredLives() throws Exception {
        String out = run(dir, "join Alice");
        assertTrue(out.contains("[Alice] [Minecraft Helden] Willkommen in Minecraft Helden!"), out);
        // A first join stores the starting count of 3 in the world's lives file.
        assertTrue(Files.readString(dir.resolve("world/minecrafthelden_lives.json")).contains(": 3"));
    }

    @Test
    void pvpDeathsCostLivesUntilThePlayerIsOut() throws Exception {
        // A 25-damage attack kills Alice, taking her from 3 to 2 lives. After Bob sets her to 1,
        // the second death leaves her none.
        String out = run(dir, "join Alice", "join Bob", "attack Bob Alice 25", "as Alice mylives check Alice",
                "as Bob mylives set Alice 1", "attack Bob Alice 25", "join Alice");
        assertTrue(out.contains("[broadcast] [Minecraft Helden] Alice wurde von Bob besiegt! (-1 Leben)"), out);
        assertTrue(out.contains("Alice hat 2 Leben"), out);
        assertTrue(out.contains("Alice wurde von Bob besiegt! (keine Leben mehr)"), out);
        // Two kick lines are expected: one right after the final death and one when Alice tries to
        // join again with no lives left. The double space is part of the matched text.
        assertEquals(2, ServerConsole.lines(out, "Alice left: [MINECRAFT HELDEN]  Du hast alle Herzen verloren").size(), out);
    }

    @Test
    void setAndCheckLivesOnlineAndOfflineAndTheLoginGoesByThem() throws Exception {
        // Three fake kills take Bob from 3 lives to 0 and kick him. His lives are then set and
        // checked while he is offline. Because he has 2 again, his rejoin goes through, so only
        // one "Bob left" line appears.
        String out = run(dir, "join Alice", "join Bob", "fakekill Alice Bob", "fakekill Alice Bob", "fakekill Alice Bob",
                "as Alice mylives set Bob 2", "as Alice mylives check Bob", "as Alice mylives check Nobody", "join Bob",
                "as Alice mylives set Bob 1", "as Alice mylives check Bob");
        assertTrue(out.contains("Bob wurde von Alice besiegt und hat keine Leben mehr!"), out);
        assertTrue(out.contains("[Alice] [Minecraft Helden] Setze Bob's Leben auf 2"), out);
        assertTrue(out.contains("[Alice] [Minecraft Helden] Bob hat 2 Leben"), out);
        assertTrue(out.contains("Ungültiger Spielername oder ungültige UUID"), out);
        assertEquals(1, ServerConsole.lines(out, "Bob left").size(), out);
        assertTrue(out.contains("[Alice] [Minecraft Helden] Bob hat 1 Leben"), out);
    }

    @Test
    void fakekillTakesALifePerTargetAndNamesUnknownOnes() throws Exception {
        // The first name is the killer and each later name is a target. The unknown target Nobody
        // is reported to the console without stopping the kill of Alice.
        String out = run(dir, "join Alice", "join Bob", "fakekill Bob Alice Nobody", "as Alice mylives check Alice");
        assertTrue(out.contains("[broadcast] [Minecraft Helden] Alice wurde von Bob besiegt! (-1 Leben)"), out);
        assertTrue(out.contains("[console] [Minecraft Helden] Spieler Nobody wurde nicht gefunden"), out);
        assertTrue(out.contains("Alice hat 2 Leben"), out);
    }

    @Test
    void combatTimerWarnsBothCountsDownAndReleases() throws Exception {
        // A 4-damage hit does not kill but puts both players in a 30-second fight. At 20 ticks per
        // second, "tick 20" passes one second, and "tick 600" passes thirty seconds, which
        // outlasts the timer.
        String out = run(dir, "join Alice", "join Bob", "attack Bob Alice 4", "as Alice showCombatTime true", "tick 20", "tick 600");
        assertTrue(out.contains("[Alice] [Minecraft Helden] Du wurdest von Bob angegriffen und bist für 30 Sekunden im Kampf."), out);
        assertTrue(out.contains("[Bob] [Minecraft Helden] Du hast Alice angegriffen und bist für 30 Sekunden im Kampf."), out);
        assertTrue(out.contains("[Alice actionbar] << 00:00:30 >>"), out);
        assertTrue(out.contains("[Alice actionbar] << 00:00:01 >>"), out);
        assertEquals(2, ServerConsole.lines(out, "[").stream().filter(l -> l.contains("nicht mehr im Kampf")).count(), out);
    }

    @Test
    void leavingInCombatCostsALifeThatStaysLost() throws Exception {
        // Leaving while in combat costs a life at once. The second run in the same directory shows
        // that the reduced count of 2 survives a server restart.
        String out = run(dir, "join Alice", "join Bob", "attack Bob Alice 4", "leave Alice", "join Alice", "as Alice mylives check Alice");
        assertTrue(out.contains("Du hast das Spiel während eines Kampfes verlassen! Ein Leben wurde abgezogen."), out);
        assertTrue(out.contains("Alice hat 2 Leben"), out);
        out = run(dir, "join Alice", "as Alice mylives check Alice");
        assertTrue(out.contains("Alice hat 2 Leben"), out);
    }

    @Test
    void dummyStandsInForAPlayerWhoLeft() throws Exception {
        // In the shared opening, dummies are switched on and Alice leaves while in combat, so a
        // dummy is left in her place. Each scenario below runs in its own subdirectory so their
        // worlds stay apart.
        String[] left = {"join Alice", "join Bob", "mylives toggleDummies", "attack Bob Alice 4", "leave Alice", "entities"};
        String out = run(dir.resolve("probe"), left);
        assertTrue(out.contains("Dummy nach dem Tod wurde: angestellt."), out);
        assertTrue(Files.readString(dir.resolve("probe/config/minecrafthelden-common.toml")).contains("dummiesEnabled = true"));
        // Entity lines start with "#", and their first space-separated token is the id that attack
        // commands take.
        String dummy = ServerConsole.lines(out, "#").stream().filter(l -> l.contains("minecrafthelden:dummy"))
                .findFirst().orElseThrow().split(" ")[0];

        // Damage to the dummy carries over to Alice on rejoin: 14.0 health matches 20 minus the 4
        // and 2 damage taken.
        out = run(dir.resolve("alive"), concat(left, "attack Bob " + dummy + " 2", "join Alice", "entities"));
        assertTrue(out.contains(" Alice 0.5 64.0 0.5 14.0"), out);
        assertEquals(1, out.lines().filter(l -> l.contains("minecrafthelden:dummy")).count(), out);

        // Killing the dummy counts as Alice dying while still vulnerable, so she rejoins with 2
        // lives.
        out = run(dir.resolve("dead"), concat(left, "attack Bob " + dummy + " 100", "join Alice", "as Alice mylives check Alice"));
        assertTrue(out.contains("Du warst noch verwundbar! Ein Leben wurde abgezogen."), out);
        assertTrue(out.contains("Alice hat 2 Leben"), out);
    }

    @Test
    void returningToADummyWithoutTimerLeavesThePlayerOutOfCombat() throws Exception {
        // An end of 00:00 next to the default start of 00:00 closes the login window. The rejoin
        // to the dummy carries no combat timer, so the next tick disconnects Alice under the time
        // limit.
        String out = run(dir, Map.of("dummiesEnabled", true, "loginEndTime", "00:00"), "join Alice", "leave Alice", "join Alice", "tick");
        assertTrue(out.contains("Alice left: Verbindung getrennt aufgrund von Zeitbegrenzungen."), out);
    }

    /**
     * Appends the extra lines after the given ones in a new array; the zombie event tests use it
     * as well.
     */
    static String[] concat(String[] a, String... b) {
        return java.util.stream.Stream.concat(java.util.Arrays.stream(a), java.util.Arrays.stream(b)).toArray(String[]::new);
    }
}
