// Stand-in for Minecraft (client world): plain holder, only a type for item property functions.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
