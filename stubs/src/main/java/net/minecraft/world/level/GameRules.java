// Stand-in for Minecraft: the boolean game rules (all off unless set).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key<BooleanValue> RULE_KEEPINVENTORY = new Key<>("keepInventory");
    private final Map<Key<BooleanValue>, Boolean> values = new HashMap<>();

    /**
     * Unset rules read false; the game uses each rule's own default.
     */
    public boolean getBoolean(Key<BooleanValue> key) { return values.getOrDefault(key, false); }
    public void set(Key<BooleanValue> key, boolean value) { values.put(key, value); }

    public record Key<T>(String id) { }

    public static class BooleanValue { }
}
