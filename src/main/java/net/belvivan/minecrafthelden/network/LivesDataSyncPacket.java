/*
 * Network message that carries one int life count to the client. toBytes writes it as a single
 * int, the buffer constructor reads it back, and handle applies it on the client.
 */
package net.belvivan.minecrafthelden.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class LivesDataSyncPacket {
    private final int lives;

    public LivesDataSyncPacket(int lives) {
        this.lives = lives;
    }

    /**
     * This must read in the same order toBytes writes, which here is just one int.
     */
    public LivesDataSyncPacket(FriendlyByteBuf buf) {
        this.lives = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(lives);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        // enqueueWork defers the write to the game thread instead of running it on the network
        // thread.
        context.get().enqueueWork(() -> {
            // Aktualisiert die Leben des Spielers auf dem Client
            Minecraft.m_91087_().f_91074_.getPersistentData().m_128405_("MyLives", lives);
        });
        context.get().setPacketHandled(true);
    }
}
