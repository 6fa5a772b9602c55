// Stand-in for Forge (permissions): answers a gathered node's query through its default resolver.
package net.minecraftforge.server.permission;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.permission.nodes.PermissionDynamicContext;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public class PermissionAPI {
    private static final Set<PermissionNode<?>> NODES = Collections.newSetFromMap(new IdentityHashMap<>());

    public static void addNodes(PermissionNode<?>... nodes) {
        NODES.addAll(List.of(nodes));
    }

    public static <T> T getPermission(ServerPlayer player, PermissionNode<T> node, PermissionDynamicContext<?>... context) {
        if (!NODES.contains(node)) throw new IllegalStateException("Permission node was never gathered: " + node);
        // Always resolves through the node's default resolver, whereas Forge asks the configured
        // permission handler.
        return node.getDefaultResolver().resolve(player, player.m_20148_(), context);
    }
}
