/*
 * Grants an advancement when a player picks up the item whose ResourceLocation is
 * minecrafthelden:lifesaver; Forge calls the static handler, which derives a ResourceLocation from
 * the picked-up stack and hands the grant to MyForgeEventHandler.grantAdvancement.
 */
package net.belvivan.minecrafthelden.handler;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribing on the FORGE bus with this modid lets Forge find the static handler without manual
 * registration.
 */
@Mod.EventBusSubscriber(modid = "minecrafthelden", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ItemPickUpEventHandler {

    @SubscribeEvent
    public static void onItemPickup(PlayerEvent.ItemPickupEvent event) {
        // Prüfen, ob das aufgehobene Item ein Lifesaver ist
        ItemStack pickedUpItem = event.getStack();
        ResourceLocation itemRegistryName = BuiltInRegistries.f_257033_.m_7981_(pickedUpItem.m_41720_());

        // equals is required because a fresh ResourceLocation is built on every call, so a
        // reference comparison would never match.
        if (itemRegistryName.equals(new ResourceLocation("minecrafthelden", "lifesaver"))) {
            ServerPlayer player = (ServerPlayer) event.getEntity();


            // Die Methode in MyForgeEventHandler aufrufen, um das Advancement zu gewähren
            MyForgeEventHandler.grantAdvancement(player, "lifesaver_advancement");
        }
    }
}
