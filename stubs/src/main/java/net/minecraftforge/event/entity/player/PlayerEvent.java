// Stand-in for Forge: events about a player (log-in and -out, respawn, clone, saving, pick-up).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    public PlayerEvent(Player player) { super(player); }

    @Override public Player getEntity() { return (Player) super.getEntity(); }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player player) { super(player); }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(Player player) { super(player); }
    }

    public static class PlayerRespawnEvent extends PlayerEvent {
        public PlayerRespawnEvent(Player player) { super(player); }
    }

    /**
     * Forge's SaveToFile and LoadFromFile also carry the player directory and UUID; this stub
     * keeps only the player.
     */
    public static class SaveToFile extends PlayerEvent {
        public SaveToFile(Player player) { super(player); }
    }

    public static class LoadFromFile extends PlayerEvent {
        public LoadFromFile(Player player) { super(player); }
    }

    public static class Clone extends PlayerEvent {
        private final Player original;
        private final boolean wasDeath;

        public Clone(Player newPlayer, Player original, boolean wasDeath) {
            super(newPlayer);
            this.original = original;
            this.wasDeath = wasDeath;
        }

        public Player getOriginal() { return original; }
        public boolean isWasDeath() { return wasDeath; }
    }

    public static class ItemPickupEvent extends PlayerEvent {
        private final ItemStack stack;

        /**
         * The ItemEntity argument is ignored here, while Forge keeps it and returns it from
         * getOriginalEntity.
         */
        public ItemPickupEvent(Player player, ItemEntity entity, ItemStack stack) {
            super(player);
            this.stack = stack;
        }

        public ItemStack getStack() { return stack; }
    }
}
