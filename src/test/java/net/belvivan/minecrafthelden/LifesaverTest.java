/*
 * Checks the lifesaver item by driving a separate server process through ServerConsole.run and
 * matching the captured console output. Each test gets its own temporary world directory.
 */
package net.belvivan.minecrafthelden;

import static net.belvivan.minecrafthelden.ServerConsole.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Der Lebensretter: tragen, vor dem Lebensverlust bewahren, Fortschritte (Jobs 11 bis 13). */
class LifesaverTest {
    @TempDir
    Path dir;

    @Test
    void wornLifesaverSavesTheFirstDeathThenLiesInTheGrave() throws Exception {
        // Alice wears the lifesaver, so the first 25-damage attack costs no life. Breaking the
        // block at 0, 64, 0 and listing entities should then show the lifesaver item once. The
        // second attack does cost a life, leaving 3 - 1 = 2.
        String out = run(dir, "join Alice", "join Bob", "pickup Alice minecrafthelden:lifesaver", "equip Alice", "tick",
                "attack Bob Alice 25", "break Bob 0 64 0", "entities", "tick", "attack Bob Alice 25", "as Alice mylives check Alice");
        assertEquals(1, out.lines().filter(l -> l.equals("[Alice] [Minecraft Helden] Du hast kein Leben verloren!")).count(), out);
        assertEquals(1, out.lines().filter(l -> l.contains("minecraft:item Lebensretter")).count(), out);
        assertEquals(1, out.lines().filter(l -> l.contains("(-1 Leben)")).count(), out);
        assertTrue(out.contains("[broadcast] Alice has made the advancement [minecrafthelden:lifesaver_used_advancement]"), out);
        assertTrue(out.contains("Alice hat 2 Leben"), out);
    }

    @Test
    void pickingUpTheLifesaverGrantsItsAdvancement() throws Exception {
        // Picking up a diamond first shows that other items grant no advancement, so exactly one
        // advancement line is expected.
        String out = run(dir, "join Alice", "pickup Alice minecraft:diamond", "pickup Alice minecrafthelden:lifesaver");
        assertEquals(1, out.lines().filter(l -> l.contains("has made the advancement")).count(), out);
        assertTrue(out.contains("[broadcast] Alice has made the advancement [minecrafthelden:lifesaver_advancement]"), out);
    }
}
