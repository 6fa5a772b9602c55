// Stand-in for Forge (permissions): extra context for a permission query; the mod passes none.
package net.minecraftforge.server.permission.nodes;

public final class PermissionDynamicContext<T> {
    private PermissionDynamicContext() {
    }
}
