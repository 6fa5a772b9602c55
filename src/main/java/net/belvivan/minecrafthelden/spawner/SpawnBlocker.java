package net.belvivan.minecrafthelden.spawner;

import net.belvivan.minecrafthelden.commands.ModCommands;
import net.belvivan.minecrafthelden.mobs.EventZombie;
import net.belvivan.minecrafthelden.region.SpawnRegion;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber()
public class SpawnBlocker {

    // Event-Handler, der beim Spawn von Mobs aufgerufen wird
    @SubscribeEvent
    public static void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        removeUnwantedMobs(event.getEntity());
    }

    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent event) {
        removeUnwantedMobs(event.getEntity());
    }
    private static void removeUnwantedMobs(LivingEntity entity) {
        // Null-Check für LivingEntity
        if (entity == null) {
            return; // Kein weiterer Code, wenn die Entity null ist
        }

        // Erlaube EventZombies und Zombies
        if (entity instanceof EventZombie ||
                (entity instanceof Mob && entity.m_6095_() == EntityType.f_20501_)) {
            return; // Keine weitere Logik für EventZombies oder Zombies
        }

        // Überspringe den Spieler und Pferde
        if (entity instanceof Player || entity instanceof Horse) {
            return; // Spieler und Pferde nicht entfernen
        }

        SpawnRegion region = ModCommands.getRegion();
        // Überprüfen, ob eine Region gesetzt ist
        if (!region.isValid()) {
            return;
        }

        // Überprüfen, ob der Mob innerhalb der Region ist
        BlockPos entityPos = entity.m_20183_();
        if (isWithinRegion(region, entityPos)) {
            // Der Mob ist in der definierten Region, also entferne ihn
            entity.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    // Hilfsmethode, um zu überprüfen, ob die Position innerhalb der definierten Region liegt
    private static boolean isWithinRegion(SpawnRegion region, BlockPos pos) {

        BlockPos point1 = region.getPoint1();
        BlockPos point2 = region.getPoint2();

        // Bestimme die Grenzen der Region
        int minX = Math.min(point1.m_123341_(), point2.m_123341_());
        int maxX = Math.max(point1.m_123341_(), point2.m_123341_());
        int minY = Math.min(point1.m_123342_(), point2.m_123342_());
        int maxY = Math.max(point1.m_123342_(), point2.m_123342_());
        int minZ = Math.min(point1.m_123343_(), point2.m_123343_());
        int maxZ = Math.max(point1.m_123343_(), point2.m_123343_());

        // Überprüfe, ob die Position innerhalb der Begrenzungen liegt
        return pos.m_123341_() >= minX && pos.m_123341_() <= maxX &&
                pos.m_123342_() >= minY && pos.m_123342_() <= maxY &&
                pos.m_123343_() >= minZ && pos.m_123343_() <= maxZ;
    }
}
