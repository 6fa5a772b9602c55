/*
 * Creates the mod's single network channel and registers its two packet types on it. register has
 * to run before either packet can be encoded or decoded on this channel.
 */
package net.belvivan.minecrafthelden.network;

import net.belvivan.minecrafthelden.client.CustomDeathScreenPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both the client and server checks accept only the exact string "1", so a peer reporting any
     * other version is refused.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("minecrafthelden", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    public static void register() {
        // Ids follow call order, so the lives packet gets 0 and the death-screen packet gets 1.
        // Both sides must register in the same order or the ids will not match.
        int id = 0;
        INSTANCE.registerMessage(id++, LivesDataSyncPacket.class, LivesDataSyncPacket::toBytes, LivesDataSyncPacket::new, LivesDataSyncPacket::handle);
        INSTANCE.registerMessage(id++, CustomDeathScreenPacket.class, CustomDeathScreenPacket::toBytes, CustomDeathScreenPacket::new, CustomDeathScreenPacket::handle);
    }
}
