// Stand-in for Forge (mod loading): loads the mod of META-INF/mods.toml and fires its setup events in Forge's order.
package net.minecraftforge.fml;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static boolean client;
    private static String modId;

    /** The side of this run; false (dedicated server) until a client is loaded. */
    public static boolean isClient() {
        return client;
    }

    /** Loads the mod once per process, as a game start does; a later call only loads the config files from its gameDir. */
    public static synchronized void load(Path gameDir, boolean client) {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        if (modId != null) {
            loadConfigs(gameDir, modBus);
            return;
        }
        ModLoader.client = client;
        Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL modsToml = loader.getResource("META-INF/mods.toml");
        if (modsToml == null) throw new IllegalStateException("META-INF/mods.toml is not on the classpath");
        List<Config> mods = new TomlParser().parse(modsToml).get("mods");
        // Only the first [[mods]] entry is loaded here, whereas Forge loads every mod that
        // mods.toml lists.
        modId = mods.get(0).get("modId");

        List<Class<?>> classes = new ArrayList<>();
        for (String name : classNames(modsToml)) {
            try {
                classes.add(Class.forName(name, false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                // not loadable here, as FML skips it
            }
        }
        Class<?> modClass = classes.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId)) && Arrays.asList(sub.value()).contains(dist)) {
                sub.bus().bus().register(c);
            }
        }

        // This stub posts RegisterEvent for these four registries only, while Forge posts one for
        // every registry.
        for (var registry : List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.MOB_EFFECTS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        loadConfigs(gameDir, modBus);
        modBus.post(new FMLCommonSetupEvent());
        if (client) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
        // Forge posts these when a tab's contents are built, as on opening the creative inventory,
        // not during loading.
        for (ResourceKey<CreativeModeTab> tab : List.copyOf(CreativeModeTabs.CONTENTS.keySet())) {
            modBus.post(new BuildCreativeModeTabContentsEvent(tab));
        }
    }

    private static void loadConfigs(Path gameDir, IEventBus modBus) {
        ModLoadingContext.get().configs.forEach((type, spec) ->
                spec.load(gameDir.resolve("config").resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml")));
        // The base event is posted once here, whereas Forge posts ModConfigEvent.Loading for each
        // config file and Reloading when one changes.
        modBus.post(new ModConfigEvent());
    }

    /** The classes in the directory or jar that holds META-INF/mods.toml. */
    private static List<String> classNames(URL modsToml) {
        try {
            URI uri = modsToml.toURI();
            if (uri.getScheme().equals("jar")) {
                try (FileSystem jar = FileSystems.newFileSystem(uri, Map.of())) {
                    return classNames(jar.getPath("/"));
                }
            }
            return classNames(Path.of(uri).getParent().getParent());
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> classNames(Path root) throws IOException {
        String separator = root.getFileSystem().getSeparator();
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class"))
                    .map(n -> n.substring(0, n.length() - ".class".length()).replace(separator, ".")).sorted().toList();
        }
    }
}
