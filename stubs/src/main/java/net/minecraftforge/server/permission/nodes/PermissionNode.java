// Stand-in for Forge (permissions): a named permission whose value comes from its default resolver.
package net.minecraftforge.server.permission.nodes;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class PermissionNode<T> {
    private final ResourceLocation nodeName;
    private final PermissionType<T> type;
    private final PermissionResolver<T> defaultResolver;
    private Component readableName;
    private Component description;

    /**
     * Takes no dynamic context keys, which Forge's constructor also accepts.
     */
    public PermissionNode(ResourceLocation nodeName, PermissionType<T> type, PermissionResolver<T> defaultResolver) {
        this.nodeName = nodeName;
        this.type = type;
        this.defaultResolver = defaultResolver;
    }

    public PermissionNode<T> setInformation(Component readableName, Component description) {
        this.readableName = readableName;
        this.description = description;
        return this;
    }

    public PermissionResolver<T> getDefaultResolver() {
        return defaultResolver;
    }

    @Override
    public String toString() {
        return nodeName.toString();
    }

    @FunctionalInterface
    public interface PermissionResolver<T> {
        T resolve(ServerPlayer player, UUID playerUUID, PermissionDynamicContext<?>... context);
    }
}
