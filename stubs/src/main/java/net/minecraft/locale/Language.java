// Stand-in for Minecraft: the en_us translations of every assets/<ns>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) {
            instance = new Language();
            instance.load();
        }
        return instance;
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }

    private void load() {
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                // Only directory roots are read, so lang files inside jars are skipped in this
                // stub.
                if (!"file".equals(url.getProtocol())) continue;
                // A depth of 3 reaches assets/<ns>/lang/en_us.json and nothing deeper.
                try (Stream<Path> files = Files.walk(Path.of(url.toURI()), 3)) {
                    for (Path p : files.filter(f -> f.endsWith(Path.of("lang", "en_us.json"))).toList()) {
                        try (Reader r = new InputStreamReader(Files.newInputStream(p), StandardCharsets.UTF_8)) {
                            Map<String, String> m = new Gson().fromJson(r, new TypeToken<Map<String, String>>() { }.getType());
                            entries.putAll(m);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Sprachdateien nicht lesbar", e);
        }
    }
}
