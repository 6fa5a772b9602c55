// Stand-in for Curios: one curio slot per player; only items listed in a data/curios/tags/items tag can be worn.
package top.theillusivec4.curios;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CuriosSlots {
    private static final Map<UUID, ItemStack> SLOTS = new HashMap<>();
    private static Map<String, String> slotByItem;

    public static ItemStack get(ServerPlayer player) { return SLOTS.getOrDefault(player.getUUID(), ItemStack.EMPTY); }

    /** Nimmt das getragene Curio aus dem Slot (beim Tod ohne keepInventory). */
    public static ItemStack take(ServerPlayer player) { ItemStack stack = SLOTS.remove(player.getUUID()); return stack == null ? ItemStack.EMPTY : stack; }

    public static void equip(ServerPlayer player) {
        ItemStack stack = player.m_21205_();
        String slot = slotTypes().get(String.valueOf(BuiltInRegistries.ITEM.getKey(stack.m_41720_())));
        if (stack.isEmpty() || slot == null || !get(player).isEmpty()) {
            player.getServer().print("[" + player.getGameProfile().getName() + "] cannot equip " + stack.m_41720_());
            return;
        }
        player.getInventory().items.set(player.getInventory().selected, ItemStack.EMPTY);
        SLOTS.put(player.getUUID(), stack);
        // Calls onEquip directly, while real Curios first asks the item's canEquip.
        if (stack.m_41720_() instanceof ICurioItem curio) curio.onEquip(new SlotContext(slot, player, 0), ItemStack.EMPTY, stack);
    }

    public static void unequip(ServerPlayer player) {
        ItemStack stack = SLOTS.remove(player.getUUID());
        if (stack == null) return;
        if (player.m_21205_().isEmpty()) player.getInventory().items.set(player.getInventory().selected, stack);
        else player.getInventory().add(stack);
        if (stack.m_41720_() instanceof ICurioItem curio) curio.onUnequip(new SlotContext("curio", player, 0), ItemStack.EMPTY, stack);
    }

    public static void tick(ServerPlayer player) {
        ItemStack stack = get(player);
        if (stack.m_41720_() instanceof ICurioItem curio) curio.curioTick(new SlotContext("curio", player, 0), stack);
    }

    /** Item-ID → Slot-Name aus den Tags data/curios/tags/items/<slot>.json. */
    private static Map<String, String> slotTypes() {
        // Tags are read once from the classpath and then cached, so data pack reloads and other
        // packs' tags are never seen, unlike item tags in the game.
        if (slotByItem != null) return slotByItem;
        slotByItem = new HashMap<>();
        try {
            URL url = CuriosSlots.class.getClassLoader().getResource("data/curios/tags/items");
            if (url == null) return slotByItem;
            try (Stream<Path> files = Files.list(Path.of(url.toURI()))) {
                for (Path p : files.toList()) {
                    String slot = p.getFileName().toString().replace(".json", "");
                    try (Reader r = new InputStreamReader(Files.newInputStream(p), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                        json.getAsJsonArray("values").forEach(v -> slotByItem.put(v.getAsString(), slot));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Curios-Tags nicht lesbar", e);
        }
        return slotByItem;
    }
}
