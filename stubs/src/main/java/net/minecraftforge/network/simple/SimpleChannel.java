// Stand-in for Forge (network): encodes a packet, decodes it and runs its handler as the receiving connection's client would.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // Codecs are keyed by class here and the index is ignored, whereas Forge uses the index as
        // the packet discriminator.
        codecs.put(type, new Codec<>(encoder, decoder, handler));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        sendTo(message, target.connection().get(), NetworkDirection.PLAY_TO_CLIENT);
    }

    @SuppressWarnings("unchecked")
    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Unregistered packet " + message.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        codec.encoder().accept(message, buf);
        // No packet leaves the process: the message round-trips through a buffer and its handler
        // runs at once on the sending thread, not later on the client.
        M received = codec.decoder().apply(buf);
        Minecraft.m_91087_().f_91074_ = connection.clientPlayer;
        NetworkEvent.Context context = new NetworkEvent.Context();
        codec.handler().accept(received, () -> context);
    }
}
