// Stand-in for Minecraft: the advancements of data/<ns>/advancements/*.json on the classpath, with their criteria.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    public ServerAdvancementManager() {
        try {
            Enumeration<URL> roots = getClass().getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                // Skips roots inside jars; Minecraft reads advancements from every datapack,
                // packed or not.
                if (!"file".equals(url.getProtocol())) continue;
                Path data = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path p : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        Path rel = data.relativize(p);
                        if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals("advancements")) continue;
                        String path = rel.subpath(2, rel.getNameCount()).toString().replace('\\', '/');
                        ResourceLocation id = new ResourceLocation(rel.getName(0).toString(), path.substring(0, path.length() - 5));
                        try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                            JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                            // Keeps only criterion names; parents, rewards and display are not
                            // read.
                            advancements.put(id, new Advancement(id, new ArrayList<>(json.getAsJsonObject("criteria").keySet())));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Fortschritte nicht lesbar", e);
        }
    }

    public Advancement getAdvancement(ResourceLocation id) { return advancements.get(id); }
}
