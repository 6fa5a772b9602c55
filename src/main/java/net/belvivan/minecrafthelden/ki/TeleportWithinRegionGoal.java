/*
 * Keeps a zombie inside a SpawnRegion box. When the zombie's block position falls outside the
 * region, m_8036_ lets the goal run. m_8056_ makes one placement attempt right away, and m_8037_
 * tries again on every call while the zombie is still outside. Each attempt picks a random block
 * inside the box built from the region's two corners and moves the zombie there only if the block
 * beneath passes a check.
 */
package net.belvivan.minecrafthelden.ki;

import java.util.Random;

import net.belvivan.minecrafthelden.region.SpawnRegion;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class TeleportWithinRegionGoal extends Goal {

    private final Zombie zombie;
    private final SpawnRegion region;
    /**
     * One generator per goal instance, shared by every placement attempt this goal makes.
     */
    private final Random random = new Random();

    public TeleportWithinRegionGoal(Zombie zombie, SpawnRegion region) {
        this.zombie = zombie;
        this.region = region;
    }

    @Override
    public boolean m_8036_() {
        BlockPos zombiePos = zombie.m_20183_();
        return !region.isWithinRegion(zombiePos);
    }

    @Override
    public void m_8037_() {
        // Check if the zombie is outside the region constantly
        if (!region.isWithinRegion(zombie.m_20183_())) {
            teleportZombieToRandomPosition();
        }
    }

    @Override
    public void m_8056_() {
        // When the goal starts, teleport the zombie immediately
        teleportZombieToRandomPosition();
    }

    /**
     * Each call is a single try; when the ground check fails the zombie stays put, and m_8037_
     * retries on a later call. Example: point1 x=10 and point2 x=4 give minX 4 and maxX 10, so
     * nextInt(7) yields 0..6 and x lands in 4..10 inclusive.
     */
    private void teleportZombieToRandomPosition() {
        // Generate a random position within the region
        BlockPos point1 = region.getPoint1();
        BlockPos point2 = region.getPoint2();
        // Without both corners there is no box to sample, so the call does nothing.
        if (point1 == null || point2 == null) {
            return; // Region not set
        }
        int minX = Math.min(point1.m_123341_(), point2.m_123341_());
        int maxX = Math.max(point1.m_123341_(), point2.m_123341_());
        int minY = Math.min(point1.m_123342_(), point2.m_123342_());
        int maxY = Math.max(point1.m_123342_(), point2.m_123342_());
        int minZ = Math.min(point1.m_123343_(), point2.m_123343_());
        int maxZ = Math.max(point1.m_123343_(), point2.m_123343_());

        int x = random.nextInt(maxX - minX + 1) + minX;
        int y = random.nextInt(maxY - minY + 1) + minY;
        int z = random.nextInt(maxZ - minZ + 1) + minZ;

        BlockPos newPos = new BlockPos(x, y, z);

        // Ensure the new position is on solid ground
        BlockState blockBelow = zombie.m_9236_().m_8055_(newPos.m_7495_());
        // The block under newPos must not be m_60795_ and must not be either of the two Blocks
        // constants; only the block below is tested, not newPos itself.
        if (!blockBelow.m_60795_() && blockBelow.m_60734_() != Blocks.f_49990_ && blockBelow.m_60734_() != Blocks.f_49991_) {
            // Teleport the zombie to the new position
            zombie.m_6021_(newPos.m_123341_(), newPos.m_123342_(), newPos.m_123343_());
        }
    }
}
