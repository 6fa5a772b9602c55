/*
 * Runs a server through ServerConsole.run with console lines, then checks the printed output and
 * the files left in the temporary folder. The three tests cover what a dying player keeps and what
 * goes into the grave, and a grave's removal by timeout or by breaking it. They also cover the
 * tpgrave command: its list, teleport and error replies, and its grave list after a restart on the
 * same folder.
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

/** Tod mit halbem Inventar, Gräber und /tpgrave (Jobs 14 bis 16). */
class GraveTest {
    /**
     * JUnit gives each test a new empty folder here, so every test starts with a fresh world.
     */
    @TempDir
    Path dir;

    @Test
    void deathKeepsHalfButNeverTheLifesaverAndTheGraveHoldsTheRest() throws Exception {
        // Alice carries the lifesaver and three diamonds. A hit of 25 from Bob kills her, and
        // breaking the grave at 0 64 0 releases what she didn't keep.
        String out = run(dir, "join Alice", "join Bob", "pickup Alice minecrafthelden:lifesaver", "pickup Alice minecraft:diamond",
                "pickup Alice minecraft:diamond", "pickup Alice minecraft:diamond", "attack Bob Alice 25", "break Bob 0 64 0", "entities");
        assertEquals(1, out.lines().filter(l -> l.contains("minecraft:item item.minecraft.diamond")).count(), out);
        assertEquals(1, out.lines().filter(l -> l.contains("minecraft:item Lebensretter")).count(), out);
        String saved = Files.readString(dir.resolve("world/playerdata/" + net.minecraft.server.players.PlayerList.offlineUUID("Alice") + ".json"));
        // split with limit -1 keeps empty trailing pieces, so the piece count minus one is the
        // exact number of matches. For example, "xay".split("a", -1) gives 2 pieces, which is 1
        // match.
        assertEquals(2, saved.split("minecraft:diamond", -1).length - 1, saved);
    }

    @Test
    void graveGoesAfterItsTimeAndIsForgotten() throws Exception {
        // With graveRemoveTime 1, tick 25 lets the first grave expire. The second grave, also at 0
        // 64 0, is broken by hand instead, and tpgrave afterwards finds none.
        String out = run(dir, Map.of("graveRemoveTime", 1), "join Alice", "join Bob", "attack Bob Alice 25", "as Bob tpgrave Alice",
                "tick 25", "as Bob tpgrave Alice", "attack Bob Alice 25", "break Bob 0 64 0", "as Bob tpgrave Alice", "tick 25");
        assertTrue(out.contains("[Bob] [Minecraft Helden] Gräber für Alice: "), out);
        assertEquals(1, out.lines().filter(l -> l.contains("[GRAVE] Grab entfernt bei: BlockPos{x=0, y=64, z=0}")).count(), out);
        assertEquals(2, out.lines().filter(l -> l.contains("Keine Gräber für Spieler gefunden: Alice.")).count(), out);
    }

    @Test
    void tpgraveListsTeleportsAndSurvivesARestart() throws Exception {
        String out = run(dir, "join Alice", "join Bob", "attack Bob Alice 25", "as Bob tpgrave Alice", "as Bob tpgrave Alice 1",
                "as Bob tpgrave Alice 2", "as Bob tpgrave Nobody");
        assertTrue(out.contains("[Bob] 1 - X: 0, Y: 64, Z: 0"), out);
        assertTrue(out.contains("[Bob] [Minecraft Helden] Teleportiert zum Grab: BlockPos{x=0, y=64, z=0}"), out);
        assertTrue(out.contains("Ungültiger Grab-Index."), out);
        assertTrue(out.contains("[Bob] [Minecraft Helden] Spieler nicht gefunden."), out);
        // A second run on the same folder loads the saved world, so Bob must still see the grave
        // without any new death.
        out = run(dir, "join Bob", "as Bob tpgrave Alice");
        assertTrue(out.contains("[Bob] 1 - X: 0, Y: 64, Z: 0"), out);
        assertFalse(out.contains("Keine Gräber"), out);
    }
}
