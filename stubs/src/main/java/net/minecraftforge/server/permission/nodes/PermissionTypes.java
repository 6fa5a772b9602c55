// Stand-in for Forge (permissions): the permission value types.
package net.minecraftforge.server.permission.nodes;

public class PermissionTypes {
    public static final PermissionType<Boolean> BOOLEAN = new PermissionType<>(Boolean.class);
}
