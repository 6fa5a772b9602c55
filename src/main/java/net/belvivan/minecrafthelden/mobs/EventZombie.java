/*
 * An event zombie that is placed under the region-teleport goal and dressed in dyed leather armor,
 * randomly choosing whether it carries a lifesaver. That choice is stored in two flags that are
 * set once during construction and read again on death, deciding which item, if any, drops. On the
 * side where the level's f_46443_ is false, each death also reports a kill to EventManager. Where
 * a lifesaver does drop, the zombie marks it as dropped so no later zombie drops another.
 */
package net.belvivan.minecrafthelden.mobs;

import java.util.Random;

import net.belvivan.minecrafthelden.commands.ModCommands;
import net.belvivan.minecrafthelden.heldenevents.EventManager;
import net.belvivan.minecrafthelden.item.ModItems;
import net.belvivan.minecrafthelden.ki.TeleportWithinRegionGoal;
import net.belvivan.minecrafthelden.region.SpawnRegion;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class EventZombie extends Zombie {

    /**
     * Field initializers run after super() returns and before the constructor body, so the goal
     * added in addTeleportWithinRegionGoal sees the region that ModCommands held when this zombie
     * was created.
     */
    private final SpawnRegion region = ModCommands.getRegion();
    private boolean holdsLifesaver;
    private boolean holdsBrokenLifesaver;

    public EventZombie(EntityType<? extends Zombie> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        addTeleportWithinRegionGoal();
        equipZombieWithLifesaver();
    }

    private void addTeleportWithinRegionGoal() {
        // Priority 1 is passed along with this zombie and its own region to the goal.
        this.f_21345_.m_25352_(1, new TeleportWithinRegionGoal(this, region));
    }


    /**
     * Starts from the Zombie attribute set, then sets health to 50, speed to 0.26 and attack to 3.
     */
    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0D) // max health
                .m_22268_(Attributes.f_22279_, 0.26D) // movement speed
                .m_22268_(Attributes.f_22281_, 3D) // attack damage
                .m_22266_(Attributes.f_22287_); // reinforcements chance
    }

    private void equipZombieWithLifesaver() {
        Random random = new Random();

        ItemStack leatherHelmet = new ItemStack(Items.f_42407_);
        ItemStack leatherChest = new ItemStack(Items.f_42408_);
        ItemStack leatherLegs = new ItemStack(Items.f_42462_);
        ItemStack leatherBoots = new ItemStack(Items.f_42463_);

        ((DyeableLeatherItem) leatherChest.m_41720_()).m_41115_(leatherChest, 65535); // Cyan in decimal
        ((DyeableLeatherItem) leatherLegs.m_41720_()).m_41115_(leatherLegs, 65535);
        ((DyeableLeatherItem) leatherBoots.m_41720_()).m_41115_(leatherBoots, 65535);

        // Making so no drop chance
        this.f_21348_[EquipmentSlot.HEAD.m_20749_()] = 0.0F;
        this.f_21348_[EquipmentSlot.CHEST.m_20749_()] = 0.0F;
        this.f_21348_[EquipmentSlot.LEGS.m_20749_()] = 0.0F;
        this.f_21348_[EquipmentSlot.FEET.m_20749_()] = 0.0F;

        // The broken branch is checked first, so the lifesaver branch is only reached when it
        // fails. With a broken rate of 0.1 and a lifesaver rate of 0.2, and no lifesaver dropped
        // yet, the lifesaver branch is chosen 0.9 × 0.2 = 0.18 of the time. The item held is
        // LIFESAVER, but holdsBrokenLifesaver makes BROKENLIFESAVER the drop on death.
        if (random.nextDouble() < EventManager.getCurrentBrokenLifesaverDropRate()) {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.LIFESAVER.get())); // Add lifesaver Item to main hand
            this.f_21347_[EquipmentSlot.MAINHAND.m_20749_()] = 0.0F; // Set it so it cant be dropped
            holdsBrokenLifesaver = true;
            ((DyeableLeatherItem) leatherHelmet.m_41720_()).m_41115_(leatherHelmet, 8388736); // Purple in decimal
        } else if (!EventManager.hasLifesaverDropped() && random.nextDouble() < EventManager.getCurrentLifesaverDropRate()) {
            // holdsLifesaver is set in both sub-branches, so a zombie with an empty main hand and
            // a cyan helmet can still drop a lifesaver on death.
            if (random.nextDouble() < 0.7) { // 70% chance to choose between lifesaver and nothing
                this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.LIFESAVER.get()));
                ((DyeableLeatherItem) leatherHelmet.m_41720_()).m_41115_(leatherHelmet, 8388736); // Purple in decimal
            } else {
                this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                ((DyeableLeatherItem) leatherHelmet.m_41720_()).m_41115_(leatherHelmet, 65535); // Cyan in decimal
            }
            this.f_21347_[EquipmentSlot.MAINHAND.m_20749_()] = 0.0F;
            holdsLifesaver = true;
        } else {
            // Default cyan helmet if no lifesaver
            ((DyeableLeatherItem) leatherHelmet.m_41720_()).m_41115_(leatherHelmet, 65535); // Cyan in decimal
        }

        this.m_8061_(EquipmentSlot.HEAD, leatherHelmet);
        this.m_8061_(EquipmentSlot.CHEST, leatherChest);
        this.m_8061_(EquipmentSlot.LEGS, leatherLegs);
        this.m_8061_(EquipmentSlot.FEET, leatherBoots);
    }


    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // Item drops and the kill count run only when the level's f_46443_ is false.
        if (!this.m_9236_().f_46443_) {

            if (holdsBrokenLifesaver) {
                this.m_19983_(new ItemStack(ModItems.BROKENLIFESAVER.get()));
            } else if (holdsLifesaver && !EventManager.hasLifesaverDropped()) {
                this.m_19983_(new ItemStack(ModItems.LIFESAVER.get()));
                EventManager.setLifesaverDropped(true);
            }

            // Every death is counted, whether or not the zombie carried an item.
            EventManager.zombieKilled();
        }
    }

    //Override so no loot table drops
    @Override
    protected void m_7625_(DamageSource pDamageSource, boolean pAttackedRecently) {}

    //Override so they don't burn in sunlight
    @Override
    protected boolean m_5884_() {
        return false;
    }

    //Override so they never despawn
    @Override
    public void m_6043_() {
    }

}
