// Stand-in for Forge (permissions): the value type of a permission node.
package net.minecraftforge.server.permission.nodes;

public final class PermissionType<T> {
    private final Class<T> type;

    PermissionType(Class<T> type) {
        this.type = type;
    }
}
