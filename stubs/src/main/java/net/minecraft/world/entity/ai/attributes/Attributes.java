// Stand-in for Minecraft: the attributes that the mod sets.
package net.minecraft.world.entity.ai.attributes;

/**
 * Ids and defaults only; Minecraft's ranged attributes also clamp values.
 */
public class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20.0D);
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.7D);
    public static final Attribute f_22281_ = new Attribute("generic.attack_damage", 2.0D);
    public static final Attribute f_22287_ = new Attribute("zombie.spawn_reinforcements", 0.0D);
    public static final Attribute FOLLOW_RANGE = new Attribute("generic.follow_range", 32.0D);
}
