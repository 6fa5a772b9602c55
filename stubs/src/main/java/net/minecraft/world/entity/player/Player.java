// Stand-in for Minecraft: a player with profile, inventory and experience.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    public int experienceLevel;
    public float experienceProgress;
    public int totalExperience;

    @SuppressWarnings("unchecked")
    public Player(Level level, GameProfile profile) {
        // Unlike the game's Player, whose constructor also takes a position and yaw and moves the
        // entity there, this stub is given no position at all.
        super((EntityType<? extends LivingEntity>) (EntityType<?>) EntityType.PLAYER, level);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    public GameProfile getGameProfile() { return profile; }
    public Inventory getInventory() { return inventory; }

    @Override public Component m_7755_() { return Component.m_237113_(profile.getName()); }

    public void m_5661_(Component message, boolean actionBar) { }
    public void displayClientMessage(Component message, boolean actionBar) { m_5661_(message, actionBar); }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    @Override public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
