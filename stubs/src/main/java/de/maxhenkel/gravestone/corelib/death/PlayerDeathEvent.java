// Stand-in for Gravestone: posted when a player's grave has been made.
package de.maxhenkel.gravestone.corelib.death;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerDeathEvent extends Event {
    private final Death death;
    private final Player player;

    public PlayerDeathEvent(Death death, Player player) {
        this.death = death;
        this.player = player;
    }

    public Death getDeath() { return death; }
    public Player getPlayer() { return player; }
}
