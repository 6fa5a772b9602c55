/*
 * Carries one boolean flag between the sides. The buffer constructor reads it in the same order
 * that toBytes writes it. handle queues work that stores the flag under ShowCustomDeathScreen in
 * the persistent data of the client's player object, then marks the packet handled.
 */
package net.belvivan.minecrafthelden.client;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class CustomDeathScreenPacket {
    private final boolean showCustomDeathScreen;

    public CustomDeathScreenPacket(boolean showCustomDeathScreen) {
        this.showCustomDeathScreen = showCustomDeathScreen;
    }

    public CustomDeathScreenPacket(FriendlyByteBuf buf) {
        this.showCustomDeathScreen = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(this.showCustomDeathScreen);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            // Diese Methode wird auf der Client-Seite ausgeführt
            Minecraft.m_91087_().f_91074_.getPersistentData().m_128379_("ShowCustomDeathScreen", this.showCustomDeathScreen);
        });
        // This runs right away, before the queued write.
        context.get().setPacketHandled(true);
    }
}
