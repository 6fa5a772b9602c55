// Stand-in for Minecraft (default player skins): which arm model a player's UUID gets by default.
package net.minecraft.client.resources;

import java.util.UUID;

public class DefaultPlayerSkin {
    public static String getSkinModelName(UUID playerId) {
        return (playerId.hashCode() & 1) == 1 ? "slim" : "default";
    }
}
