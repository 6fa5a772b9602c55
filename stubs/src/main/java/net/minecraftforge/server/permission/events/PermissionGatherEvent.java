// Stand-in for Forge (permissions): events that collect the permission nodes at server start.
package net.minecraftforge.server.permission.events;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public class PermissionGatherEvent extends Event {
    public static class Nodes extends PermissionGatherEvent {
        public void addNodes(PermissionNode<?>... nodes) {
            PermissionAPI.addNodes(nodes);
        }
    }
}
