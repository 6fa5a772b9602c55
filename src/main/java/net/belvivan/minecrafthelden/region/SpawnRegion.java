/*
 * Stores a box region given by two corner block positions and changes it in two steps: setNewPos1
 * and setNewPos2 stage new corners, and they take effect only when confirmRegion is called. Until
 * both corners are confirmed, isWithinRegion returns false and countEventZombies returns 0. It
 * also keeps a per-region EventZombie mob cap, 10 by default, which other code can read and
 * change.
 */
package net.belvivan.minecrafthelden.region;

import net.belvivan.minecrafthelden.mobs.EventZombie;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.AABB;

public class SpawnRegion {
    private BlockPos point1;
    private BlockPos point2;
    private BlockPos newPos1;
    private BlockPos newPos2;
    private int eventZombieMobCap = 10; // Standardwert

    public void setNewPos1(BlockPos newPos1) {
        this.newPos1 = newPos1;
    }

    public void setNewPos2(BlockPos newPos2) {
        this.newPos2 = newPos2;
    }

    public BlockPos getPoint1() {
        return point1;
    }

    public BlockPos getPoint2() {
        return point2;
    }

    public boolean isValid() {
        return point1 != null && point2 != null;
    }

    /**
     * If either staged corner is null nothing changes, so a half-set pair leaves the old region in
     * place. The staged corners are then cleared, so a second call with no new staging does
     * nothing.
     */
    public void confirmRegion() {
        if (newPos1 != null && newPos2 != null) {
            point1 = newPos1;
            point2 = newPos2;
            newPos1 = null;
            newPos2 = null;
        }
    }

    public boolean isWithinRegion(BlockPos pos) {
        if (!isValid()) return false;
        // Corners may be given in any order, and the bounds are inclusive. For example, (10,64,5)
        // and (2,70,9) give x 2..10, y 64..70 and z 5..9, so (2,70,9) is inside.
        int minX = Math.min(point1.m_123341_(), point2.m_123341_());
        int maxX = Math.max(point1.m_123341_(), point2.m_123341_());
        int minY = Math.min(point1.m_123342_(), point2.m_123342_());
        int maxY = Math.max(point1.m_123342_(), point2.m_123342_());
        int minZ = Math.min(point1.m_123343_(), point2.m_123343_());
        int maxZ = Math.max(point1.m_123343_(), point2.m_123343_());
        return pos.m_123341_() >= minX && pos.m_123341_() <= maxX &&
                pos.m_123342_() >= minY && pos.m_123342_() <= maxY &&
                pos.m_123343_() >= minZ && pos.m_123343_() <= maxZ;
    }

    // Methode zum Setzen des mobCaps
    public void setEventZombieMobCap(int mobCap) {
        this.eventZombieMobCap = mobCap;
    }

    // Methode zum Abrufen des mobCaps
    public int getEventZombieMobCap() {
        return eventZombieMobCap;
    }

    // Methode zum Zählen der Zombies in der Region, erweitert um 5 Blöcke in jede Richtung
    public int countEventZombies(ServerLevel world) {
        if (!isValid()) return 0;

        // The search area is widened by 5 on every side. Corners (0,60,0) and (10,70,10) give a
        // box from (-5,55,-5) to (15,75,15).
        int minX = Math.min(point1.m_123341_(), point2.m_123341_()) - 5;
        int maxX = Math.max(point1.m_123341_(), point2.m_123341_()) + 5;
        int minY = Math.min(point1.m_123342_(), point2.m_123342_()) - 5;
        int maxY = Math.max(point1.m_123342_(), point2.m_123342_()) + 5;
        int minZ = Math.min(point1.m_123343_(), point2.m_123343_()) - 5;
        int maxZ = Math.max(point1.m_123343_(), point2.m_123343_()) + 5;

        AABB regionBox = new AABB(minX, minY, minZ, maxX, maxY, maxZ);
        // The entity list returned for the box is counted through a stream, and the long result is
        // cast to int.
        return (int) world.m_45976_(EventZombie.class, regionBox).stream().count();
    }
}
