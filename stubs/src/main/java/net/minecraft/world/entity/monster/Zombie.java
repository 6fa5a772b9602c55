// Stand-in for Minecraft: a zombie that burns by day, despawns far from players and drops rotten flesh.
package net.minecraft.world.entity.monster;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Sunburn here is one damage every 20 game ticks by day, ignoring sky light and helmets, where
 * Minecraft sets the zombie on fire.
 */
public class Zombie extends Mob {
    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_34328_() {
        return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.23D).m_22268_(Attributes.f_22281_, 3.0D).m_22266_(Attributes.f_22287_);
    }

    protected boolean m_5884_() { return true; }

    @Override protected void m_7625_(DamageSource source, boolean recentlyHit) { m_19983_(new ItemStack(Items.ROTTEN_FLESH)); }

    @Override public void m_6043_() {
        for (Player p : m_9236_().players()) {
            double dx = p.getX() - getX(), dy = p.getY() - getY(), dz = p.getZ() - getZ();
            if (dx * dx + dy * dy + dz * dz < 128 * 128) return;
        }
        discard();
    }

    @Override public void aiStep() {
        super.aiStep();
        // Sonnenbrand: tagsüber ein Schaden je Sekunde
        if (!isRemoved() && m_5884_() && m_9236_().isDay() && m_9236_().getGameTime() % 20 == 0) {
            hurt(new DamageSource("onFire", null), 1.0F);
        }
    }
}
