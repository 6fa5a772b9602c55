/*
 * Checks the zombie event: defining a spawn region, spawning and capping event zombies, their
 * drops, kill-based drop rates, clearing and blocking mobs in the region, and the event compass.
 * Each scenario runs a scripted server session and reads the "entities" listing, whose lines start
 * with "#", then an entity id and its type. Several tests first run a probe session to learn
 * entity ids. They then replay the same script in a fresh subdirectory, adding attacks on those
 * ids.
 */
package net.belvivan.minecrafthelden;

import static net.belvivan.minecrafthelden.ServerConsole.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Das Zombie-Event: Region, Spawnen, Event-Zombies, Kills, Spawn-Blocker, Kompass (Jobs 25 bis 31). */
class ZombieEventTest {
    /** Ein Op setzt die Region auf den Block, auf dem er steht (0, 64, 0). */
    private static final String[] REGION = {"join Op", "op Op", "as Op event setSpawnPos1", "as Op event setSpawnPos2",
            "as Op event confirmSpawnRegion"};

    @TempDir
    Path dir;

    /**
     * The type is matched between spaces so that a name is not counted as the prefix of a longer
     * one.
     */
    private static long count(String out, String type) {
        return out.lines().filter(l -> l.startsWith("#") && l.contains(" " + type + " ")).count();
    }

    /**
     * Uses the same filter as count but returns the first token of each line, which is the id that
     * attack commands take.
     */
    private static List<String> ids(String out, String type) {
        return out.lines().filter(l -> l.startsWith("#") && l.contains(" " + type + " ")).map(l -> l.split(" ")[0]).toList();
    }

    @Test
    void regionIsDefinedOnlyOnceConfirmed() throws Exception {
        // Showing the region before confirmation reports it incomplete. Afterwards, both corners
        // are the Op's block at 0, 64, 0.
        String out = run(dir, "join Op", "op Op", "as Op event setSpawnPos1", "as Op event setSpawnPos2", "as Op event showSpawnRegion",
                "as Op event confirmSpawnRegion", "as Op event showSpawnRegion", "as Alice event showSpawnRegion");
        assertTrue(out.contains("[Op] [Minecraft Helden] Spawn-Position 1 gesetzt auf 0, 64, 0"), out);
        assertTrue(out.contains("[Op] [Minecraft Helden] Spawn-Region ist nicht vollständig definiert."), out);
        assertTrue(out.contains("[Op] [Minecraft Helden] Spawn-Region bestätigt!"), out);
        assertTrue(out.contains("[Op] [Minecraft Helden] Aktuelle Spawn-Region: von 0, 64, 0 bis 0, 64, 0"), out);
    }

    @Test
    void spawnsUpToTheMobCapByCommandAutoSpawnAndPerMinute() throws Exception {
        // REGION is joined into one argument with newlines, which run turns back into separate
        // console lines. The first spawn request comes before any region exists and is refused.
        // Five zombies in total are expected afterwards.
        String out = run(dir.resolve("a"), "event spawnEventZombies 5", String.join("\n", REGION), "event setEventZombieMobCap 3",
                "event getEventZombieMobCap", "event spawnEventZombies 5", "event spawnEventZombies 5", "entities");
        assertTrue(out.contains("[console] [Minecraft Helden] Keine gültige Region ausgewählt."), out);
        assertTrue(out.contains("Aktuelles Event Zombie Mob Cap: 3"), out);
        assertEquals(5, count(out, "minecraft:zombie"), out);
        // With automatic spawning on, 61 ticks yield exactly one zombie.
        out = run(dir.resolve("b"), String.join("\n", REGION), "event toggleAutoSpawn", "tick 61", "entities");
        assertTrue(out.contains("Automatisches Spawnen von Event-Zombies aktiviert!"), out);
        assertEquals(1, count(out, "minecraft:zombie"), out);
        // At 2 zombies per minute, the count of 2 covers both listings: the one after 1199 ticks
        // and the one after the 1200th tick.
        out = run(dir.resolve("c"), String.join("\n", REGION), "event setZombiesPerMinute 2", "event getZombiesPerMinute", "tick 1199",
                "entities", "tick", "entities");
        assertTrue(out.contains("Aktuelle Zombies pro Minute: 2"), out);
        assertEquals(2, count(out, "minecraft:zombie"), out);
    }

    @Test
    void eventZombiesStayInTheRegionNeverBurnOrDespawnAndDropOnlyTheirLifesavers() throws Exception {
        // Spawns a custom zombie outside the region and an ordinary zombie at 3, 64, 3, then three
        // event zombies, each with drop rates set just before it spawns.
        String[] setup = {String.join("\n", REGION), "spawn minecrafthelden:custom_zombie 20 64 20", "spawn minecraft:zombie 3 64 3",
                "event setBrokenLifesaverDropRate 1.0", "event spawnEventZombies 1", "event setBrokenLifesaverDropRate 0",
                "event setLifesaverDropRate 1.0", "event spawnEventZombies 1", "event spawnEventZombies 1", "tick 40", "entities"};
        String out = run(dir.resolve("probe"), setup);
        // After 40 ticks, the custom zombie stands on the region block with 50 health and the
        // ordinary zombie keeps its spot. The three event zombies are at 0, 64, 0 with 20 health
        // each.
        assertTrue(out.contains(" minecrafthelden:custom_zombie Event-Zombie 0.0 64.0 0.0 50.0"), out);
        assertTrue(out.contains(" minecraft:zombie entity.minecraft.zombie 3.0 64.0 3.0 18.0"), out);
        assertEquals(3, out.lines().filter(l -> l.contains(" 0.0 64.0 0.0 20.0")).count(), out);
        List<String> zombies = ids(out, "minecraft:zombie");
        // The ids come from the probe listing, and the one at index 0 is attacked after the other
        // three.
        out = run(dir.resolve("kill"), LivesTest.concat(setup, "attack Op " + zombies.get(1) + " 100", "attack Op " + zombies.get(2) + " 100",
                "attack Op " + zombies.get(3) + " 100", "attack Op " + zombies.get(0) + " 100", "leave Op", "tick", "entities"));
        // Only the listing after Op leaves is counted, so earlier listings do not add to the
        // totals.
        String last = out.substring(out.lastIndexOf("Op left"));
        // After the four kills, the last listing should hold one broken lifesaver, one lifesaver
        // and one rotten flesh. The untouched custom zombie should still be there, with no
        // minecraft:zombie left.
        assertEquals(1, count(last, "minecraft:item Zerbrochener_Lebensretter"), last);
        assertEquals(1, count(last, "minecraft:item Lebensretter"), last);
        assertEquals(1, count(last, "minecraft:item item.minecraft.rotten_flesh"), last);
        assertEquals(1, count(last, "minecrafthelden:custom_zombie"), last);
        assertEquals(0, count(last, "minecraft:zombie"), last);
    }

    @Test
    void killsRaiseTheDropRatesAfterTheThreshold() throws Exception {
        // The probe run spawns twelve zombies under a cap of 20 only to learn their ids. The run
        // below repeats the same setup and expects the same ids.
        String[] setup = {String.join("\n", REGION), "event setEventZombieMobCap 20", "event spawnEventZombies 12", "entities"};
        List<String> zombies = ids(run(dir.resolve("probe"), setup), "minecraft:zombie");
        // The getters confirm each setter. Both rates are then set back to 0 before the kills
        // start.
        String[] lines = LivesTest.concat(setup, "event startEvent", "as Op event toggleKillsActionbar", "event setFirstKillThreshold 1",
                "event getFirstKillThreshold", "event setLifesaverDropRate 0.5", "event getLifesaverDropRate",
                "event setBrokenLifesaverDropRate 0.25", "event getBrokenLifesaverDropRate", "event setLifesaverDropRate 0",
                "event setBrokenLifesaverDropRate 0", "event setLifesaverDropped false");
        // Eleven kills happen while the event runs; the twelfth comes after stopEvent.
        for (int i = 0; i < 11; i++) lines = LivesTest.concat(lines, "attack Op " + zombies.get(i) + " 100");
        String out = run(dir.resolve("run"), LivesTest.concat(lines, "event stopEvent", "attack Op " + zombies.get(11) + " 100"));
        assertTrue(out.contains("Aktueller erster Kill-Schwellenwert: 1"), out);
        assertTrue(out.contains("Aktuelle Lebensretter-Drop-Rate: 0.50"), out);
        assertTrue(out.contains("Aktuelle kaputte Lebensretter-Drop-Rate: 0.25"), out);
        // At 10 kills, the bar shows both rates at 0.00%. At 11 kills, both have risen and the
        // threshold has moved from 10 to 21.
        assertTrue(out.contains("[Op actionbar] Kills: 10 | LS: 0.00% | BLS: 0.00% | Threshold: 10"), out);
        assertTrue(out.contains("[Op actionbar] Kills: 11 | LS: 0.01% | BLS: 0.10% | Threshold: 21"), out);
        // The kill after stopEvent is not counted, so no bar shows 12 kills.
        assertFalse(out.contains("Kills: 12"), out);
    }

    @Test
    void killMobsInRegionRemovesNonPlayersNearTheRegion() throws Exception {
        // Clearing is refused before a region exists. Afterwards, the horse on the region block
        // and the zombie at 3, 64, 3 are removed, while the cow at 10, 64, 10 and the player
        // remain.
        String out = run(dir, "event killMobsInRegion", String.join("\n", REGION), "spawn minecraft:horse 0 64 0",
                "spawn minecraft:zombie 3 64 3", "spawn minecraft:cow 10 64 10", "event killMobsInRegion", "event glowEventZombies 5", "entities");
        assertTrue(out.contains("[console] [Minecraft Helden] Keine gültige Region ausgewählt."), out);
        assertTrue(out.contains("Alle Mobs in der Region wurden getötet!"), out);
        assertTrue(out.contains("Alle Event-Zombies leuchten jetzt für 5 Sekunden!"), out);
        // The output is cut at the last glow message so that only the final listing is counted.
        String last = out.substring(out.lastIndexOf("leuchten"));
        assertEquals(0, count(last, "minecraft:horse") + count(last, "minecraft:zombie"), last);
        assertEquals(1, count(last, "minecraft:cow"), last);
        assertEquals(1, count(last, "minecraft:player"), last);
    }

    @Test
    void spawnBlockerKeepsOnlyZombiesPlayersAndHorsesInTheRegion() throws Exception {
        // One cow is at the region block before the region is confirmed. Then a cow, a horse and a
        // zombie spawn inside the region, and another cow at 30, 64, 30. After a tick, only the
        // far cow is expected among the cows, while the horse and zombie are kept.
        String out = run(dir, "join Op", "op Op", "spawn minecraft:cow 0 64 0", "as Op event setSpawnPos1", "as Op event setSpawnPos2",
                "as Op event confirmSpawnRegion", "tick", "spawn minecraft:cow 0 64 0", "spawn minecraft:horse 0 64 0",
                "spawn minecraft:zombie 0 64 0", "spawn minecraft:cow 30 64 30", "tick", "entities");
        // Starting at the last spawn confirmation leaves only the final listing.
        String last = out.substring(out.lastIndexOf("[console] spawned"));
        assertEquals(1, count(last, "minecraft:cow"), last);
        assertTrue(last.contains(" minecraft:cow entity.minecraft.cow 30.0 64.0 30.0"), last);
        assertEquals(1, count(last, "minecraft:horse"), last);
        assertEquals(1, count(last, "minecraft:zombie"), last);
    }

    @Test
    void compassShowsTheDistanceToTheTarget() throws Exception {
        // Using the compass with no target, both before setting one and after removing it, shows
        // the no-events message twice. With the target on the Op's own block, the distance is 0.
        String out = run(dir, "join Op", "op Op", "pickup Op minecrafthelden:event_compass", "use Op", "as Op event setCompassTarget",
                "use Op", "as Op event removeCompassTarget", "use Op");
        assertEquals(2, out.lines().filter(l -> l.equals("[Op actionbar] [Minecraft Helden]Keine Events vorhanden")).count(), out);
        assertTrue(out.contains("[Op] [Minecraft Helden] Kompassziel gesetzt auf 0, 64, 0"), out);
        assertTrue(out.contains("[Op actionbar] Entfernung: 0 Blöcke"), out);
    }
}
