/*
 * Creates and tracks a DummyEntity for a player. spawnDummy copies the player's profile, health,
 * equipment and carried items into a new dummy and adds it to the player's level. It then records
 * the dummy as ALIVE under the player's UUID and hands it the player's combat timer if one exists.
 * The dummy and its status live in two static maps shared by every DummyManager instance. Killing
 * a dummy through setDummyDead removes its entity entry but leaves a DEAD status until
 * removePlayerDummyStatus clears it.
 */
package net.belvivan.minecrafthelden.handler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.belvivan.minecrafthelden.combat.CombatTimer;
import net.belvivan.minecrafthelden.mobs.DummyEntity;
import net.belvivan.minecrafthelden.mobs.ModEntities;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Tuple;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class DummyManager {

    public enum DummyStatus {
        ALIVE,
        DEAD
    }

    // Lebende Dummies und Status pro Spieler-UUID
    private static final Map<UUID, DummyEntity> dummies = new HashMap<>();
    private static final Map<UUID, DummyStatus> statuses = new HashMap<>();

    // Setzt einen Dummy an die Stelle des Spielers und übergibt ihm dessen Kampf-Timer
    public void spawnDummy(ServerPlayer player) {
        // create may return null. In that case nothing is spawned, recorded or handed over.
        DummyEntity dummy = ModEntities.DUMMY_ENTITY.get().create(player.level());
        if (dummy == null) {
            return;
        }
        dummy.setGameProfile(player.getGameProfile());
        dummy.moveTo(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        dummy.setHealth(player.getHealth());

        // Rüstung und Hand-Items zum Anzeigen
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Uses ItemStack.copy, so the displayed items are separate stacks from the player's
            // own.
            dummy.setItemSlot(slot, player.getItemBySlot(slot).copy());
        }

        // Alles, was der Spieler trägt, fällt beim Tod des Dummys heraus
        Inventory inventory = player.getInventory();
        // Covers the main inventory, armour and offhand. Worn armour is therefore both displayed
        // and carried. The player's own stacks are left unchanged here.
        for (List<ItemStack> list : List.of(inventory.items, inventory.armor, inventory.offhand)) {
            for (ItemStack stack : list) {
                if (!stack.isEmpty()) {
                    dummy.addCarriedItem(stack.copy());
                }
            }
        }

        player.level().addFreshEntity(dummy);

        UUID playerUUID = player.getUUID();
        // A second spawn for the same player replaces both entries. The earlier dummy stays in the
        // world but can no longer be found by UUID.
        dummies.put(playerUUID, dummy);
        statuses.put(playerUUID, DummyStatus.ALIVE);

        // The timers map is keyed by the player object, not by the UUID.
        CombatTimer timer = MyForgeEventHandler.getTimers().get(player);
        if (timer != null) {
            MyForgeEventHandler.setTimer(dummy, timer);
        }
    }

    // Nie null: ohne Dummy sind beide Werte null
    public static Tuple<DummyEntity, DummyStatus> findDummyByPlayerUUID(UUID playerUUID) {
        // After setDummyDead the pair is (null, DEAD). Before any spawn it is (null, null).
        return new Tuple<>(dummies.get(playerUUID), statuses.get(playerUUID));
    }

    public static void removePlayerDummyStatus(UUID playerUUID) {
        statuses.remove(playerUUID);
    }

    public static void removeDummy(DummyEntity dummy) {
        // Removes one map entry whose value equals dummy. An untracked dummy changes nothing.
        dummies.values().remove(dummy);
    }

    // Ein getöteter Dummy: sein Spieler wird beim nächsten Login bestraft
    public static void setDummyDead(DummyEntity dummy) {
        removeDummy(dummy);
        // A dummy without a profile is only untracked; no DEAD status is recorded for it.
        if (dummy.getGameProfile() != null) {
            statuses.put(dummy.getGameProfile().getId(), DummyStatus.DEAD);
        }
    }
}
