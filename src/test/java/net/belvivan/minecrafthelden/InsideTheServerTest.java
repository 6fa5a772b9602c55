/*
 * Loads the mod and starts one in-process server for the whole class in a temporary folder. It
 * drives that server with the same console lines as the console tests, while also reading live
 * objects: registries, creative tabs, config defaults, entities, item data and client-side player
 * data. run returns only the output written by its own lines by slicing the shared buffer. player
 * and item fetch live objects by name. All tests share the server and its world, and each test
 * uses player names that no other test uses.
 */
package net.belvivan.minecrafthelden;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.alexthe666.alexsmobs.entity.util.FlyingFishBootsUtil;
import com.github.alexthe666.alexsmobs.item.AMItemRegistry;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.belvivan.minecrafthelden.effect.ModEffects;
import net.belvivan.minecrafthelden.handler.MyForgeEventHandler;
import net.belvivan.minecrafthelden.item.ModItems;
import net.belvivan.minecrafthelden.mobs.DummyEntity;
import net.belvivan.minecrafthelden.mobs.EventZombie;
import net.belvivan.minecrafthelden.mobs.ModEntities;
import net.belvivan.minecrafthelden.render.CustomCurioRenderer;
import net.belvivan.minecrafthelden.render.DummyRenderer;
import net.belvivan.minecrafthelden.serializer.GameProfileSerializer;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * Der Mod als Client mit integriertem Server in diesem Prozess, für was die Konsole nicht zeigt:
 * Register, Client-Seite, Pakete, Gegenstände und Daten (Jobs 1, 10, 11, 15, 26, 27, 31 bis 35).
 */
class InsideTheServerTest {
    @TempDir
    static Path dir;
    private static Main main;
    /**
     * Never reset. run remembers where it started and reads only what came after.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    @BeforeAll
    static void start() throws Exception {
        // The config test later reads the default config file from this defaults folder.
        ModLoader.load(dir.resolve("defaults"), true);
        ServerConsole.writeConfig(dir, Map.of());
        // Console output goes into OUT in UTF-8.
        main = new Main(dir, true, new PrintStream(OUT, true, StandardCharsets.UTF_8));
    }

    /** Führt Konsolenzeilen aus und liefert, was sie ausgeben. */
    private static String run(String... lines) {
        // If OUT held 500 bytes before and 620 after, the 120 bytes from index 500 on are
        // returned.
        int from = OUT.size();
        for (String line : lines) main.handle(line);
        byte[] all = OUT.toByteArray();
        // Decoded as UTF-8, the same encoding the PrintStream writes, so umlauts in messages
        // survive.
        return new String(all, from, all.length - from, StandardCharsets.UTF_8);
    }

    private static ServerPlayer player(String name) { return main.getServer().getPlayerList().m_11255_(name); }

    private static Item item(String name) { return BuiltInRegistries.ITEM.get(new ResourceLocation("minecrafthelden", name)); }

    @Test
    void modLoadsItsContentConfigAndTabs() throws Exception {
        for (String name : List.of("lifesaver", "broken_lifesaver", "custom_zombie_spawn_egg", "event_compass")) assertNotNull(item(name), name);
        assertNotNull(BuiltInRegistries.MOB_EFFECT.get(new ResourceLocation("minecrafthelden", "lifesaver_effect")));
        assertNotNull(BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("minecrafthelden", "helden")));
        assertNotNull(BuiltInRegistries.ENTITY_TYPE.get(new ResourceLocation("minecrafthelden", "custom_zombie")));
        assertNotNull(BuiltInRegistries.ENTITY_TYPE.get(new ResourceLocation("minecrafthelden", "dummy")));
        String config = Files.readString(dir.resolve("defaults/config/minecrafthelden-common.toml"));
        // Matched as raw text, so both the key spelling and the spacing around "=" must stay as
        // written.
        for (String line : List.of("maxPlaytimePerDay = 3600", "graveRemoveTime = 600", "loginStartTime = \"10:00\"", "dummiesEnabled = false")) {
            assertTrue(config.contains(line), config);
        }
        // List equality is ordered: the list must hold exactly these two items, lifesaver first.
        assertEquals(List.of(item("lifesaver"), item("broken_lifesaver")), items(CreativeModeTabs.CONTENTS.get(CreativeModeTabs.f_256797_)));
        // getSerializedId gives -1 for a serializer that was never registered, so a non-negative
        // id shows the profile serializer is registered.
        assertTrue(EntityDataSerializers.getSerializedId(GameProfileSerializer.GAME_PROFILE_SERIALIZER) >= 0);
    }

    private static List<Item> items(List<ItemStack> stacks) { return stacks.stream().map(ItemStack::m_41720_).toList(); }

    @Test
    void spawnEggForTheEventZombieIsInTheSpawnEggTab() {
        assertEquals(List.of(item("custom_zombie_spawn_egg"), item("event_compass")), items(CreativeModeTabs.CONTENTS.get(CreativeModeTabs.f_256731_)));
        // Without a tag, getType reports the egg's default type, which must be CUSTOM_ZOMBIE.
        assertEquals(ModEntities.CUSTOM_ZOMBIE.get(), ((ForgeSpawnEggItem) item("custom_zombie_spawn_egg")).getType());
    }

    @Test
    void combatBlocksBootBoostsGrappleAndRiptide() {
        // Dave's hit of 1 puts Carl in combat. Eve never fights and shows the behaviour outside
        // combat.
        run("join Carl", "join Dave", "join Eve", "attack Dave Carl 1");
        ServerPlayer carl = player("Carl");
        ServerPlayer eve = player("Eve");
        for (ServerPlayer p : List.of(carl, eve)) {
            p.m_8061_(EquipmentSlot.FEET, new ItemStack(AMItemRegistry.FLYING_FISH_BOOTS.get()));
            FlyingFishBootsUtil.setBoostTicks(p, 5);
        }
        // After one tick, Carl's boost ticks fall from 5 to 0 while Eve's stay at 5.
        String out = run("tick");
        assertEquals(0, FlyingFishBootsUtil.getBoostTicks(carl));
        assertEquals(5, FlyingFishBootsUtil.getBoostTicks(eve));
        ItemStack trident = new ItemStack(Items.f_42713_);
        trident.enchant(Enchantments.f_44957_, 1);
        carl.m_8061_(EquipmentSlot.MAINHAND, trident);
        out += run("use Carl");
        carl.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(AMItemRegistry.SQUID_GRAPPLE.get()));
        out += run("use Carl");
        // Gesperrt ist nur das benutzte Item, nicht das in der anderen Hand
        carl.m_8061_(EquipmentSlot.OFFHAND, carl.m_21205_());
        carl.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND));
        out += run("use Carl");
        carl.m_8061_(EquipmentSlot.MAINHAND, trident);
        carl.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.DIAMOND));
        // post returns true only when a handler cancels the event, so false means this use tick
        // goes through.
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Tick(carl, carl.m_21206_())));
        eve.m_8061_(EquipmentSlot.MAINHAND, trident.copy());
        out += run("use Eve");
        // Uses whole-line equality, so the message text must match exactly. Eve gets no actionbar
        // line at all.
        assertEquals(3, out.lines().filter(l -> l.equals("[Carl actionbar] Das kannst du im Kampf nicht benutzen!")).count(), out);
        assertFalse(out.contains("[Eve actionbar]"), out);
    }

    @Test
    void lifesaverEffectComesWithWearingAndTooltipsFollowShift() {
        // Wearing the lifesaver is expected to grant the effect, and taking it off to remove the
        // effect again.
        run("join Finn", "pickup Finn minecrafthelden:lifesaver", "equip Finn");
        assertTrue(player("Finn").m_21023_(ModEffects.LIFESAVER_EFFECT.get()));
        run("unequip Finn");
        assertFalse(player("Finn").m_21023_(ModEffects.LIFESAVER_EFFECT.get()));
        // Without shift, both items show the same hint as their first line. With shift, each shows
        // its own description.
        assertEquals(List.of("Halte Shift für mehr Informationen", "Als Kette getragen bewahrt er dich einmal vor dem Verlust eines Lebens.",
                "Halte Shift für mehr Informationen", "Rechtsklick zeigt Richtung und Entfernung zum aktuellen Event."),
                List.of(tooltip("lifesaver", false), tooltip("lifesaver", true), tooltip("event_compass", false), tooltip("event_compass", true)));
    }

    private static String tooltip(String name, boolean shift) {
        // shiftDown is static and shared, so it is set back to false right after the tooltip is
        // built.
        Screen.shiftDown = shift;
        List<Component> lines = new ArrayList<>();
        // The level argument is null, so the tooltip code must work without a world.
        item(name).m_7373_(new ItemStack(item(name)), null, lines, TooltipFlag.NORMAL);
        Screen.shiftDown = false;
        // Removes each § together with the character after it, so "§6Text" becomes "Text" and the
        // asserts compare plain text.
        return lines.get(0).getString().replaceAll("\u00a7.", "");
    }

    @Test
    void graveHoldsTheDifficultysShareOfExperience() {
        run("join Gus", "join Hal");
        ServerPlayer gus = player("Gus");
        gus.m_6021_(100.5, 64, 100.5);
        // Level 10 is 160 experience points by the vanilla total L² + 6L. The orbs are expected to
        // add up to 80, half of that, while Gus ends at level 0.
        gus.experienceLevel = 10;
        run("attack Hal Gus 25", "break Hal 100 64 100");
        // Sums every experience orb in this world. Here they come from breaking the grave at 100
        // 64 100.
        int xp = main.getServer().m_129783_().getAllEntities().stream()
                .filter(e -> e instanceof ExperienceOrb).mapToInt(e -> ((ExperienceOrb) e).getValue()).sum();
        assertEquals(80, xp);
        assertEquals(0, player("Gus").experienceLevel);
    }

    @Test
    void eventZombiesWearCyanLeatherAndAPurpleHelmetWithTheLifesaver() {
        // The drop rate is 1.0 only for the second spawn and is then set back to 0. The first
        // zombie is therefore plain and the second holds the lifesaver.
        run("spawn minecrafthelden:custom_zombie 300 64 300", "event setBrokenLifesaverDropRate 1.0",
                "spawn minecrafthelden:custom_zombie 300 64 300", "event setBrokenLifesaverDropRate 0");
        List<EventZombie> zombies = main.getServer().m_129783_().getAllEntities().stream()
                .filter(e -> e instanceof EventZombie).map(e -> (EventZombie) e).toList();
        for (EquipmentSlot slot : List.of(EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
            // 65535 is 0x00FFFF as a packed RGB colour; 8388736 below is 0x800080.
            assertEquals(65535, color(zombies.get(0), slot));
        }
        // The plain zombie's helmet shares the leather colour; only the lifesaver zombie's helmet
        // differs.
        assertEquals(65535, color(zombies.get(0), EquipmentSlot.HEAD));
        assertEquals(8388736, color(zombies.get(1), EquipmentSlot.HEAD));
        assertEquals(item("lifesaver"), zombies.get(1).m_21205_().m_41720_());
    }

    @Test
    void eventZombiesSpawnOnlyWithinTheRegionsHeight() {
        // Max is made op before joining, then sets both region corners from his own positions.
        run("op Max", "join Max");
        player("Max").m_6021_(500.5, 70, 500.5);
        run("as Max event setSpawnPos1");
        player("Max").m_6021_(504.5, 80, 504.5);
        // The corners 500, 70, 500 and 504, 80, 504 give a region 10 blocks high. Five zombies are
        // then requested.
        run("as Max event setSpawnPos2", "as Max event confirmSpawnRegion", "event spawnEventZombies 5");
        // Zombies at x 300 from another test fall outside the x ≥ 500 filter, so only zombies from
        // this request are counted, and none is expected.
        assertEquals(0, main.getServer().m_129783_().getAllEntities().stream().filter(e -> e instanceof EventZombie && e.getX() >= 500).count());
    }

    private static int color(EventZombie zombie, EquipmentSlot slot) {
        // getInt returns 0 when display has no color entry, so an undyed piece would read 0.
        return zombie.getItemBySlot(slot).m_41783_().getCompound("display").getInt("color");
    }

    @Test
    void compassStoresTheAngleToTheTargetAndGlints() {
        // The target is set while Ida stands where she joined. The move then puts her 10 blocks
        // away, as the actionbar line shows.
        run("op Ida", "join Ida", "pickup Ida minecrafthelden:event_compass", "as Ida event setCompassTarget");
        player("Ida").m_6021_(10.5, 64, 0.5);
        String out = run("use Ida");
        ItemStack compass = player("Ida").m_21205_();
        assertTrue(out.contains("[Ida actionbar] Entfernung: 10 Blöcke"), out);
        // After the use, the angle property is expected to read 0.3 from the stack, allowing 1e-4
        // for float error.
        assertEquals(0.3F, ItemProperties.getProperty(compass.m_41720_(), new ResourceLocation("angle")).call(compass, null, null, 0), 1e-4);
        assertTrue(compass.m_41720_().m_5812_(compass));
        // Clears the target so it doesn't carry over into other tests on the shared server.
        run("as Ida event removeCompassTarget");
    }

    @Test
    void packetsSetLivesAndTheDeathScreenOnTheClient() {
        run("join Jo", "join Kim");
        // Reads the client player's copy of the lives sent by packet. It is 3 on join, then 2
        // after Kim's hit of 25 kills Jo, with the death screen flag set.
        assertEquals(3, player("Jo").connection.connection.clientPlayer.getPersistentData().getInt("MyLives"));
        run("attack Kim Jo 25");
        var client = player("Jo").connection.connection.clientPlayer.getPersistentData();
        assertEquals(2, client.getInt("MyLives"));
        assertTrue(client.getBoolean("ShowCustomDeathScreen"));
    }

    @Test
    void clientSetupRegistersRenderersCurioRendererAndCompassAngle() {
        // A bare context is all the registered providers get to build their renderers here.
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        assertInstanceOf(ZombieRenderer.class, EntityRenderers.PROVIDERS.get(ModEntities.CUSTOM_ZOMBIE.get()).create(context));
        assertInstanceOf(DummyRenderer.class, EntityRenderers.PROVIDERS.get(ModEntities.DUMMY_ENTITY.get()).create(context));
        // orElseThrow fails the test when no curio renderer is registered for the lifesaver.
        assertInstanceOf(CustomCurioRenderer.class, CuriosRendererRegistry.getRenderer(ModItems.LIFESAVER.get()).orElseThrow());
        ItemStack compass = new ItemStack(ModItems.EVENT_COMPASS.get());
        // A fresh compass with no stored angle gives 0.0, compared with the 0.3 a used compass
        // gives.
        assertEquals(0.0F, ItemProperties.getProperty(compass.m_41720_(), new ResourceLocation("angle")).call(compass, null, null, 0));
    }

    @Test
    void dummyCarriesItsPlayersProfileThroughTheSerializer() {
        run("join Lea");
        ServerPlayer lea = player("Lea");
        // spawnDummy is called directly while Lea is still online, without going through a logout.
        MyForgeEventHandler.getDummyManager().spawnDummy(lea);
        DummyEntity dummy = (DummyEntity) main.getServer().m_129783_().getAllEntities().stream()
                .filter(e -> e instanceof DummyEntity).findFirst().orElseThrow();
        // The dummy's profile comes back through the synced entity data and must equal Lea's.
        assertEquals(lea.getGameProfile(), dummy.getGameProfile());
        // getSkin picks either the slim or the wide default texture, and both lie under this path.
        assertTrue(dummy.getSkin().getPath().startsWith("textures/entity/player/"));
    }
}
