// Stand-in for Minecraft: an entity with health, effects and equipment; damage and death post Forge's events.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Health starts at the max-health attribute, read from the static defaults by type with no
 * modifiers. m_7292_ replaces any instance of the same effect, where Minecraft merges them. hurt
 * applies the LivingHurtEvent amount directly, with no armour or invulnerability ticks. Unless
 * LivingDeathEvent is cancelled, die then drops loot and equipment and removes the entity at once,
 * instead of after Minecraft's death animation.
 */
public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    protected final NonNullList<ItemStack> handItems = NonNullList.withSize(2, ItemStack.EMPTY);
    protected final NonNullList<ItemStack> armorItems = NonNullList.withSize(4, ItemStack.EMPTY);
    private float health;
    protected boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_);
    }

    public double getAttributeValue(Attribute attribute) {
        AttributeSupplier s = DefaultAttributes.SUPPLIERS.get(m_6095_());
        return s == null ? attribute.defaultValue() : s.getValue(attribute);
    }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.f_22276_); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public boolean hasEffect(MobEffect effect) { return m_21023_(effect); }
    public boolean m_7292_(MobEffectInstance instance) { effects.put(instance.m_19544_(), instance); return true; }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public boolean removeEffect(MobEffect effect) { return m_21195_(effect); }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot.isHand() ? handItems.get(slot.getIndex()) : armorItems.get(slot.getIndex());
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        (slot.isHand() ? handItems : armorItems).set(slot.getIndex(), stack);
    }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { m_8061_(slot, stack); }

    public ItemStack m_21120_(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
    public ItemStack m_21205_() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public void m_5810_() { }

    public boolean hurt(DamageSource source, float amount) {
        if (isRemoved() || dead) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        setHealth(health - event.getAmount());
        if (health <= 0) die(source);
        return true;
    }

    @Override public void kill() { hurt(new DamageSource("genericKill", null), Float.MAX_VALUE); }

    public void die(DamageSource source) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        m_7625_(source, source.getEntity() != null);
        m_7472_(source, 0, source.getEntity() != null);
        afterDeath();
    }

    protected void afterDeath() { m_142687_(RemovalReason.KILLED); }

    protected void m_7625_(DamageSource source, boolean recentlyHit) { }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) { }

    @Override public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)) || isRemoved()) return;
        effects.values().removeIf(e -> !e.tick(this));
        aiStep();
    }

    public void aiStep() { }
}
