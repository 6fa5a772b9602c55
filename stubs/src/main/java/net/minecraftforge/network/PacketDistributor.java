// Stand-in for Forge (network): picks the connection a packet goes to.
package net.minecraftforge.network;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    /**
     * This stub has only PLAYER, while Forge also has targets such as ALL, SERVER and
     * TRACKING_ENTITY.
     */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> player.f_8906_.f_9742_);

    private final Function<T, Connection> connection;

    private PacketDistributor(Function<T, Connection> connection) {
        this.connection = connection;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(() -> connection.apply(input.get()));
    }

    public record PacketTarget(Supplier<Connection> connection) {
    }
}
