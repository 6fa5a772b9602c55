package net.belvivan.minecrafthelden.spawner;

import java.util.Random;

import net.belvivan.minecrafthelden.commands.ModCommands;
import net.belvivan.minecrafthelden.mobs.EventZombie;
import net.belvivan.minecrafthelden.region.SpawnRegion;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EventZombieSpawner {
    private static final int MAX_ATTEMPTS = 100;
    private static int zombiesPerMinute = 0;
    private static int ticks = 0;
    private static boolean isAutoSpawnEnabled = false;
    private static SpawnRegion currentRegion;
    private static int tickDelay = 60;

    // Setze die aktuelle Spawnregion
    public static void setSpawnRegion(SpawnRegion region) {
        currentRegion = region;
    }

    public static SpawnRegion getSpawnRegion() {
        return currentRegion;
    }

    // Aktiviere oder deaktiviere die automatische Spawnlogik
    public static void setAutoSpawnEnabled(boolean enabled) {
        isAutoSpawnEnabled = enabled;
    }

    public static boolean isAutoSpawnEnabled() {
        return isAutoSpawnEnabled;
    }

    public static void setZombiesPerMinute(int count) {
        zombiesPerMinute = count;
    }

    public static int getZombiesPerMinute() {
        return zombiesPerMinute;
    }

    public static void spawnZombies(ServerLevel world, int count) {
        currentRegion = ModCommands.getRegion();

        if (currentRegion == null || !currentRegion.isValid()) {
            return;
        }

        Random random = new Random();
        // Bestimme die Grenzen der Region
        BlockPos point1 = currentRegion.getPoint1();
        BlockPos point2 = currentRegion.getPoint2();

        int minX = Math.min(point1.m_123341_(), point2.m_123341_());
        int maxX = Math.max(point1.m_123341_(), point2.m_123341_());
        int minY = Math.min(point1.m_123342_(), point2.m_123342_());
        int maxY = Math.max(point1.m_123342_(), point2.m_123342_());
        int minZ = Math.min(point1.m_123343_(), point2.m_123343_());
        int maxZ = Math.max(point1.m_123343_(), point2.m_123343_());

        // Aktuelle Anzahl an EventZombies in der Region
        int currentZombieCount = currentRegion.countEventZombies(world);
        // verlasse die Spawnmethode wenn Anzahl die Maximalanzahl erreicht oder überschreitet
        if (currentZombieCount >= currentRegion.getEventZombieMobCap()) {
            return;
        }

        int spawnedZombies = 0;
        int attempts = 0;

        while (spawnedZombies < count && attempts < MAX_ATTEMPTS) {
            int x = random.nextInt(maxX - minX + 1) + minX;
            int z = random.nextInt(maxZ - minZ + 1) + minZ;
            int y = world.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z)).m_123342_();
            BlockPos spawnPos = new BlockPos(x, y, z);
            // Überprüfe die Blockposition, auf der der Zombie spawnen könnte
            BlockState blockBelow = world.m_8055_(spawnPos.m_7495_());

            // Überprüfe, dass der Spawnpunkt in der Region liegt und der Block darunter nicht Luft, Wasser oder Lava ist
            if (y >= minY && y <= maxY && !blockBelow.m_60795_() && blockBelow.m_60734_() != Blocks.f_49990_ && blockBelow.m_60734_() != Blocks.f_49991_) {
                EventZombie zombie = new EventZombie(EntityType.f_20501_, world);
                zombie.m_6034_(spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_());

                world.m_7967_(zombie);
                spawnedZombies++;
            }

            attempts++;
        }
    }


    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        ServerLevel level = event.getServer().m_129783_();

        if (currentRegion == null) {
            currentRegion = ModCommands.getRegion();
        }

        if (isAutoSpawnEnabled) {
            // Automatische Spawnlogik alle paar Ticks, nur am Ende des Ticks
            if (event.phase != TickEvent.Phase.END) {
                return;
            }
            if (tickDelay > 0) {
                tickDelay--;
                return;
            }

            // Berechne, wie viele Zombies fehlen, um die Mob-Cap zu erreichen
            int currentZombieCount = currentRegion.countEventZombies(level);
            int maxZombieCount = currentRegion.getEventZombieMobCap();
            int remainingZombies = maxZombieCount - currentZombieCount;

            // Spawn EventZombies, wenn die Obergrenze noch nicht erreicht wurde
            if (remainingZombies > 0) {
                int zombiesToSpawn = Math.min(remainingZombies, Math.max(1, maxZombieCount / 10));
                spawnZombies(level, zombiesToSpawn);
            }

            // Reset der Verzögerung für die nächste Überprüfung
            tickDelay = 60; // Anpassung des Intervalls je nach gewünschter Frequenz
        } else {
            // Bestehende Logik für zombieanzahl pro zeit basierend
            // Prüfe nur am Ende des Ticks
            if (event.phase == TickEvent.Phase.END) {
                ticks++;

                if (ticks >= 20 * 60) { // 20 Ticks pro Sekunde, 60 Sekunden in einer Minute
                    ticks = 0; // Reset der Tick-Zählung

                    int zombiesToAddPerMinute = zombiesPerMinute; // Anzahl der Zombies pro Minute

                    if (currentRegion.countEventZombies(level) + zombiesToAddPerMinute  >= currentRegion.getEventZombieMobCap()){
                        zombiesToAddPerMinute = currentRegion.getEventZombieMobCap() - currentRegion.countEventZombies(level);
                    }
                    spawnZombies(level, zombiesToAddPerMinute);

                }
            }
        }
    }
}
