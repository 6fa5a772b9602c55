// Stand-in for Minecraft: a mob with goals, drop chances for its equipment and despawning.
package net.minecraft.world.entity;

import java.util.Arrays;
import java.util.Random;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Equipment drops here test only the 0.085 chance per slot, ignoring looting and recentlyHit,
 * which Minecraft's mob drop code weighs.
 */
public abstract class Mob extends LivingEntity {
    protected static final Random RANDOM = new Random();
    public final GoalSelector f_21345_ = new GoalSelector();
    protected final float[] f_21347_ = new float[2];
    protected final float[] f_21348_ = new float[4];

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        Arrays.fill(f_21347_, 0.085F);
        Arrays.fill(f_21348_, 0.085F);
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.createLivingAttributes().m_22266_(Attributes.FOLLOW_RANGE);
    }

    @Override protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            float chance = (slot.isHand() ? f_21347_ : f_21348_)[slot.getIndex()];
            if (!stack.isEmpty() && RANDOM.nextFloat() < chance) {
                m_19983_(stack);
                m_8061_(slot, ItemStack.EMPTY);
            }
        }
    }

    public void m_6043_() { }

    @Override public void aiStep() {
        f_21345_.tick();
        if (!isRemoved()) m_6043_();
    }
}
