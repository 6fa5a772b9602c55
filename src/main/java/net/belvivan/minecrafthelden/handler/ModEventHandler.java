package net.belvivan.minecrafthelden.handler;

import com.github.alexthe666.alexsmobs.entity.util.FlyingFishBootsUtil;
import com.github.alexthe666.alexsmobs.item.AMItemRegistry;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "minecrafthelden", bus = Mod.EventBusSubscriber.Bus.FORGE, value = {Dist.CLIENT, Dist.DEDICATED_SERVER})
public class ModEventHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (!player.m_9236_().f_46443_) { // Auf dem serverseitigen Thread
            // Überprüfen, ob der Spieler die Fischstiefel trägt
            if (FlyingFishBootsUtil.isWearing(player)) {
                // Prüfen, ob der Spieler im Kampf ist
                if (MyForgeEventHandler.isPlayerInCombat(player)) {
                    // Prüfen, ob der Spieler einen Sprung ausführt
                    int boostTicks = FlyingFishBootsUtil.getBoostTicks(player);
                    if (boostTicks > 0) {
                        // Spieler-Position speichern
                        double x = player.m_20185_();
                        double y = player.m_20186_();
                        double z = player.m_20189_();

                        // Spieler auf der Stelle halten
                        player.m_6021_(x, y, z);
                        FlyingFishBootsUtil.setBoostTicks(player, 0); // Verstärkten Sprung abbrechen
                        player.m_5661_(Component.m_237113_("Das kannst du im Kampf nicht benutzen!").m_130940_(ChatFormatting.RED), true);
                        player.m_5810_();
                    }
                }

            }

        }
    }

    @SubscribeEvent
    public static void onLivingEntityUseItem(LivingEntityUseItemEvent.Tick event) {
        if (event.getEntity() instanceof Player player && !player.m_9236_().f_46443_) {
            ItemStack itemStack = event.getItem();

            // Verhindert die Benutzung des Entergriffs im Kampf
            if (isSquidHookItem(itemStack) && MyForgeEventHandler.isPlayerInCombat(player)) {
                event.setCanceled(true); // Abbrechen der Item-Interaktion
                player.m_5661_(Component.m_237113_("Das kannst du im Kampf nicht benutzen!").m_130940_(ChatFormatting.RED), true);
            }

            // Verhindert die Benutzung von Dreizacken mit Sog im Kampf
            ItemStack itemInMainHand = player.m_21205_();
            if (itemInMainHand == itemStack && itemInMainHand.m_41720_() == Items.f_42713_ && EnchantmentHelper.m_44843_(Enchantments.f_44957_, itemInMainHand) > 0) {
                if (MyForgeEventHandler.isPlayerInCombat(player)) {
                    event.setCanceled(true); // Abbrechen der Item-Interaktion
                    player.m_5661_(Component.m_237113_("Das kannst du im Kampf nicht benutzen!").m_130940_(ChatFormatting.RED), true);
                }
            }

            // Verhindert die Benutzung von Items in der Nebenhand im Kampf (Entergriff, Dreizack mit Sog)
            ItemStack itemInOffHand = player.m_21206_();
            if (itemInOffHand == itemStack && (isSquidHookItem(itemInOffHand) ||
                    (itemInOffHand.m_41720_() == Items.f_42713_ && EnchantmentHelper.m_44843_(Enchantments.f_44957_, itemInOffHand) > 0))) {
                if (MyForgeEventHandler.isPlayerInCombat(player)) {
                    event.setCanceled(true);
                    player.m_5661_(Component.m_237113_("Das kannst du im Kampf nicht benutzen!").m_130940_(ChatFormatting.RED), true);
                }
            }
        }
    }

    private static boolean isSquidHookItem(ItemStack itemStack) {
        // Prüfen, ob das Item der Squid Hook ist
        return itemStack.m_41720_() == AMItemRegistry.SQUID_GRAPPLE.get();
    }
}
