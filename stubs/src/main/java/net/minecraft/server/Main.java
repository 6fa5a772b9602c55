// Stand-in for Minecraft: the dedicated server's start; loads the mod as Forge does, then serves console lines until stop.
package net.minecraft.server;

import com.github.alexthe666.alexsmobs.item.AMItemRegistry;
import de.maxhenkel.gravestone.DeathEvents;
import de.maxhenkel.gravestone.blocks.GraveStoneBlock;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;
import top.theillusivec4.curios.CuriosSlots;

public class Main {
    private final MinecraftServer server;

    public Main(Path dir, boolean client, PrintStream out) {
        // Vanilla- und Fremdmod-Inhalte vor dem Mod registrieren
        Items.AIR.getClass();
        Blocks.AIR.getClass();
        EntityType.f_20501_.getClass();
        AMItemRegistry.SQUID_GRAPPLE.get();
        GraveStoneBlock.GRAVESTONE.getClass();
        ModLoader.load(dir, client);
        MinecraftForge.EVENT_BUS.register(DeathEvents.class);
        server = new MinecraftServer(dir, out);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        // Takes a directory and the word client; Minecraft's Main parses named options instead.
        Path dir = Path.of(args.length > 0 && !args[0].equals("client") ? args[0] : ".");
        boolean client = java.util.Arrays.asList(args).contains("client");
        Main main = new Main(dir, client, System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && main.handle(line)) { }
        main.stop();
    }

    public MinecraftServer getServer() { return server; }

    public void stop() { server.stop(); }

    /** Eine Konsolenzeile; false bei "stop". */
    public boolean handle(String line) {
        String[] w = line.trim().split(" ");
        try {
            // Words such as join, tick, spawn or stop are handled here; Minecraft's server console
            // passes every line to the command dispatcher, stop included.
            switch (w[0]) {
                case "" -> { }
                case "stop" -> { return false; }
                case "as" -> server.runCommand(source(player(w[1])), line.trim().split(" ", 3)[2]);
                case "join" -> server.getPlayerList().join(w[1]);
                case "leave" -> {
                    ServerPlayer p = player(w[1]);
                    server.print(w[1] + " left: quit");
                    server.getPlayerList().remove(p);
                }
                case "op" -> server.getPlayerList().op(w[1]);
                case "tick" -> {
                    int n = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                    for (int i = 0; i < n; i++) server.tickServer();
                }
                case "attack" -> attack(w[1], w[2], Float.parseFloat(w[3]));
                case "entities" -> entities();
                case "spawn" -> spawn(w[1], Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                case "pickup" -> {
                    ServerPlayer p = player(w[1]);
                    ItemStack stack = new ItemStack(item(w[2]));
                    p.getInventory().add(stack);
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(p, null, stack));
                }
                case "use" -> {
                    ServerPlayer p = player(w[1]);
                    ItemStack stack = p.m_21205_();
                    stack.m_41720_().m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
                    if (MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Tick(p, stack))) p.m_5810_();
                }
                case "equip" -> CuriosSlots.equip(player(w[1]));
                case "unequip" -> CuriosSlots.unequip(player(w[1]));
                case "break" -> breakBlock(player(w[1]), new BlockPos(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])));
                default -> server.runCommand(server.createCommandSourceStack(), line.trim());
            }
        } catch (RuntimeException e) {
            server.print("[console] error: " + e);
            e.printStackTrace();
        }
        server.flushPending();
        return true;
    }

    private ServerPlayer player(String name) {
        ServerPlayer p = server.getPlayerList().m_11255_(name);
        if (p == null) throw new IllegalArgumentException("no player " + name);
        return p;
    }

    private CommandSourceStack source(ServerPlayer p) {
        return new CommandSourceStack(server, p, p.m_20310_(4) ? 4 : 0);
    }

    private Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(new ResourceLocation(id));
        if (item == null) throw new IllegalArgumentException("no item " + id);
        return item;
    }

    private void attack(String who, String target, float damage) {
        ServerLevel level = server.m_129783_();
        Entity victim = target.startsWith("#") ? level.getEntity(Integer.parseInt(target.substring(1))) : player(target);
        if (!(victim instanceof LivingEntity living)) throw new IllegalArgumentException("no living entity " + target);
        living.hurt(who.equals("-") ? new DamageSource("generic", null) : new DamageSource("player", player(who)), damage);
    }

    private void entities() {
        for (Entity e : server.m_129783_().getAllEntities()) {
            String health = e instanceof LivingEntity l ? String.format(Locale.ROOT, "%.1f", l.getHealth()) : "-";
            server.print(String.format(Locale.ROOT, "#%d %s %s %.1f %.1f %.1f %s", e.getId(), e.m_6095_(),
                    e.m_7755_().getString().replace(' ', '_'), e.getX(), e.getY(), e.getZ(), health));
        }
    }

    private void spawn(String type, double x, double y, double z) {
        EntityType<?> entityType = BuiltInRegistries.ENTITY_TYPE.get(new ResourceLocation(type));
        if (entityType == null || !(entityType.create(server.m_129783_()) instanceof Mob mob)) {
            throw new IllegalArgumentException("no mob type " + type);
        }
        mob.m_6034_(x, y, z);
        if (!MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(mob)) && !mob.isRemoved()) {
            server.m_129783_().m_7967_(mob);
            server.print("[console] spawned #" + mob.getId() + " " + type);
        }
    }

    private void breakBlock(ServerPlayer player, BlockPos pos) {
        ServerLevel level = server.m_129783_();
        BlockState state = level.m_8055_(pos);
        if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player))) {
            level.removeBlock(pos, false);
            level.removeBlockEntity(pos);
        }
    }
}
