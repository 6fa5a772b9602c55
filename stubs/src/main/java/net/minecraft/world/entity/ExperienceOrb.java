// Stand-in for Minecraft: an experience orb with its value.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    private static final int[] SIZES = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};
    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(EntityType.EXPERIENCE_ORB, level);
        this.value = value;
        m_6034_(x, y, z);
    }

    public int getValue() { return value; }

    /** Die größte Kugelgröße, die in die Erfahrung passt. */
    public static int getExperienceValue(int experience) {
        for (int size : SIZES) if (experience >= size) return size;
        return 1;
    }
}
