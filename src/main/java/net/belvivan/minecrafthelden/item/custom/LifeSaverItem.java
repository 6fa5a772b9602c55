/*
 * Makes an item that, worn in a Curios slot, keeps the lifesaver effect on its wearer. onEquip
 * applies the effect, and curioTick applies it again whenever it is missing, so clearing it
 * elsewhere lasts at most until the next tick. onUnequip removes it. The tooltip shows a separate
 * translation key when Screen.m_96638_ returns true.
 */
package net.belvivan.minecrafthelden.item.custom;

import java.util.List;

import net.belvivan.minecrafthelden.effect.ModEffects;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class LifeSaverItem extends Item implements ICurioItem {
    public LifeSaverItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack){
        // This assumes the slot's wearer is a Player; for any other entity the cast throws.
        var player = (Player)slotContext.entity();
        boolean hasLifeSaverEffect = player.m_21023_(ModEffects.LIFESAVER_EFFECT.get());
        if (!hasLifeSaverEffect) {
            // The arguments are: duration -1, amplifier 0, ambient false, visible particles false,
            // icon shown.
            player.m_7292_(new MobEffectInstance(ModEffects.LIFESAVER_EFFECT.get(), -1, 0, false, false, true));
        }
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack){
        var player = (Player)slotContext.entity();

        // The effect is applied again even if already present, so equipping always leaves a fresh
        // instance.
        player.m_7292_(new MobEffectInstance(ModEffects.LIFESAVER_EFFECT.get(), -1, 0, false, false, true));

        ICurioItem.super.onEquip(slotContext, prevStack, stack);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        if(Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.minecrafthelden.lifesaver.tooltip.shift"));
        }else{
            pTooltipComponents.add(Component.m_237115_("tooltip.minecrafthelden.lifesaver.tooltip"));
        }

        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack){
        var player = (Player)slotContext.entity();

        // This removes the effect whatever its source, including one granted by something other
        // than this item.
        player.m_21195_(ModEffects.LIFESAVER_EFFECT.get());

        ICurioItem.super.onUnequip(slotContext, newStack, stack);
    }
}
