package net.belvivan.minecrafthelden.heldenevents;

import java.util.List;

import net.belvivan.minecrafthelden.commands.ModCommands;
import net.belvivan.minecrafthelden.helper.Helper;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EventCompass extends Item {
    public EventCompass(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!world.f_46443_) { // Nur auf dem Server
            // Hole die Position des Events
            BlockPos targetPos = ModCommands.getCompassAimPos();

            if (targetPos == null) {
                // Keine Events vorhanden
                player.m_5661_(Component.m_237113_(Helper.getPrefix() + "§7Keine Events vorhanden"), true);
                return InteractionResultHolder.m_19090_(stack);
            }

            // 1. Berechne den Winkel zum Event
            double targetX = targetPos.m_123341_() + 0.5; // X-Koordinate des Ziels
            double targetY = targetPos.m_123342_(); // Y-Koordinate des Ziels
            double targetZ = targetPos.m_123343_() + 0.5; // Z-Koordinate des Ziels

            double dX = targetX - player.m_20185_();
            double dZ = targetZ - player.m_20189_();

            double angleRadians = Math.atan2(dZ, dX);
            double angleDegrees = Math.toDegrees(angleRadians); // Winkel in Grad

            // Berücksichtige die Blickrichtung des Spielers (0° = Osten)
            float playerYaw = player.m_146908_() % 360; // Blickrichtung des Spielers
            float angleDifference = (float)((angleDegrees - playerYaw + 360) % 360);

            // Winkel in Wert von 0.0 bis 1.0 skalieren
            float angleNormalized = angleDifference / 360.0F;

            // Definiere den Off-Set und korrigiere die Ausrichtung
            float northOffset = 0.2F;
            angleNormalized = (angleNormalized - northOffset + 1.0F) % 1.0F;

            // Speichere den normalisierten Winkel im NBT
            stack.m_41784_().m_128350_("CustomCompassAngle", angleNormalized);

            // 2. Berechne die Entfernung zum Event
            double distance = Math.sqrt(Math.pow(targetX - player.m_20185_(), 2) + Math.pow(targetY - player.m_20186_(), 2) + Math.pow(targetZ - player.m_20189_(), 2));
            int fullBlocks = (int) Math.floor(distance); // Entferne alles nach dem Komma (immer abrunden)

            // Berechne Singular/Plural
            String distanceMessage;
            if (fullBlocks == 1) {
                distanceMessage = "§eEntfernung: §71 Block"; // Singular
            } else {
                distanceMessage = "§eEntfernung: §7" + fullBlocks + " Blöcke"; // Plural
            }

            // Nachricht in der Acion Bar anzeigen
            player.m_5661_(Component.m_237113_(distanceMessage), true);
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.mylivesmod.event_compass.tooltip.shift"));
        } else {
            pTooltipComponents.add(Component.m_237115_("tooltip.mylivesmod.event_compass.tooltip"));
        }

        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true; // Glitter-Effekt aktivieren
    }
}
