// Stand-in for Forge (network): the way a packet goes.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_CLIENT
}
