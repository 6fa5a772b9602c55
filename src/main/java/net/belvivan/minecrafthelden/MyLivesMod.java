/*
 * Entry point that wires the mod into Forge when it is constructed. Deferred registries for items,
 * effects, sounds and entities go on the mod event bus, and entity renderers are registered only
 * on the client. Gameplay handlers go on the global Forge bus, and the common config spec goes to
 * the loading context. Later lifecycle events finish the setup: common setup registers networking,
 * permissions and a serializer, and server start and stop load and save death data. A client-only
 * nested class adds the boss bar manager, a Curios renderer and a compass item property.
 */
package net.belvivan.minecrafthelden;

import net.belvivan.minecrafthelden.PlayerTimeLimit.PlayerTimeManager;
import net.belvivan.minecrafthelden.PlayerTimeLimit.PlaytimeBarManager;
import net.belvivan.minecrafthelden.commands.ModCommands;
import net.belvivan.minecrafthelden.effect.ModEffects;
import net.belvivan.minecrafthelden.handler.DeathHandler;
import net.belvivan.minecrafthelden.handler.ItemPickUpEventHandler;
import net.belvivan.minecrafthelden.handler.ModEventHandler;
import net.belvivan.minecrafthelden.handler.MyForgeEventHandler;
import net.belvivan.minecrafthelden.handler.ServerEventHandler;
import net.belvivan.minecrafthelden.item.ModItems;
import net.belvivan.minecrafthelden.mobs.ModEntities;
import net.belvivan.minecrafthelden.network.ModNetwork;
import net.belvivan.minecrafthelden.permissions.ModPermissions;
import net.belvivan.minecrafthelden.render.CustomCurioRenderer;
import net.belvivan.minecrafthelden.render.ModEntityRenderers;
import net.belvivan.minecrafthelden.serializer.GameProfileSerializer;
import net.belvivan.minecrafthelden.sound.ModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.simple.SimpleChannel;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

@Mod(MyLivesMod.MOD_ID)
public class MyLivesMod {

    public static final String MOD_ID = "minecrafthelden";
    /**
     * A fixed number of lives (3) that is not read from the config; getAnzahlLeben is its only
     * accessor.
     */
    private static final int ANZAHL_LEBEN = 3; // Standardanzahl der Leben
    public static SimpleChannel network;

    public MyLivesMod() {
        // These listeners go on the mod bus in the constructor, before Forge fires the registry
        // and setup events they depend on.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(ModEntities::registerEntityAttributes);
        // Items registrieren
        ModItems.register(modEventBus);
        ModEffects.register(modEventBus);
        ModSounds.register(modEventBus);
        ModEntities.register(modEventBus);
        // The double supplier keeps client-only renderer classes from being loaded on a dedicated
        // server; the inner code runs only when the physical side is the client.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ModEntityRenderers.register(modEventBus);
        });
        // Event-Handler registrieren
        MinecraftForge.EVENT_BUS.register(this);
        // Registering the instance above subscribes its non-static @SubscribeEvent methods (server
        // start, server stop, command registration). These class registrations subscribe only
        // static methods.
        MinecraftForge.EVENT_BUS.register(MyForgeEventHandler.class);
        MinecraftForge.EVENT_BUS.register(ItemPickUpEventHandler.class);
        MinecraftForge.EVENT_BUS.register(ServerEventHandler.class);
        MinecraftForge.EVENT_BUS.register(PlayerTimeManager.class);
        MinecraftForge.EVENT_BUS.register(ModEventHandler.class);

        // Register the config system
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Runs once during common setup, after the registries filled in the constructor are
        // populated.
        ModNetwork.register();
        ModPermissions.register();
        GameProfileSerializer.register();
    }

    /**
     * Tab keys are compared by reference, which works because each key is a single shared
     * constant. The second and third checks test the same key, so the spawn egg and then the
     * compass land in the same tab.
     */
    private void addCreative(final BuildCreativeModeTabContentsEvent event) {
        // Hier kannst du die Items oder Blöcke im Creative-Modus hinzufügen
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.accept(ModItems.LIFESAVER);
            event.accept(ModItems.BROKENLIFESAVER);
        }

        if (event.getTabKey() == CreativeModeTabs.f_256731_) {

            event.accept(ModItems.CUSTOM_SPAWN_EGG);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.accept(ModItems.EVENT_COMPASS);
        }
    }

    // Event-Methode laden (ServerStarting)
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Loading at server start makes the stored death data available before any player can
        // join. onServerStopping writes it back using the same server instance.
        DeathHandler.load(event.getServer());
    }

    // Event-Methode speichern (ServerStopping)
    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        DeathHandler.save(event.getServer());
    }

    private void enqueueIMC(final InterModEnqueueEvent event) {
        // Hier kannst du andere Mods oder Systeme über deine Mod informieren
    }

    /**
     * The annotation subscribes this class's static methods to the mod bus, and only on the client
     * distribution.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(final FMLClientSetupEvent event) {
            // Subscribes any static @SubscribeEvent methods of PlaytimeBarManager to the Forge
            // bus, on the client only.
            MinecraftForge.EVENT_BUS.register(PlaytimeBarManager.class);
            // These registries are not thread-safe, so enqueueWork fills them on the main thread
            // after the parallel setup.
            event.enqueueWork(() -> {
                // The supplier defers building the renderer until Curios asks for it. Its humanoid
                // model is baked from a vanilla model layer taken from the client instance.
                CuriosRendererRegistry.register(ModItems.LIFESAVER.get(), () -> new CustomCurioRenderer(
                        "lifesaver_texture", // Der Name deiner Textur-Datei
                        new HumanoidModel<LivingEntity>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171162_)) // Modell für den Spielercharakter
                ));
                // The "angle" property lets item model overrides react to a stored value. A stack
                // whose tag holds CustomCompassAngle = 0.25 yields 0.25; a stack without a tag or
                // without that key yields 0.0.
                ItemProperties.register(ModItems.EVENT_COMPASS.get(), new ResourceLocation("angle"),
                        (stack, world, entity, seed) -> {
                            if (stack.m_41782_() && stack.m_41783_().m_128441_("CustomCompassAngle")) {
                                return stack.m_41783_().m_128457_("CustomCompassAngle");
                            }
                            return 0.0F;
                        });
            });
        }
    }
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Called each time Forge rebuilds the command tree, for example on server start and on
        // reload, so the registration must be repeatable.
        ModCommands.register(event.getDispatcher());
    }

    // Methode, um die aktuelle Anzahl der Leben zurückzugeben
    public static int getAnzahlLeben() {
        return ANZAHL_LEBEN;
    }
}
