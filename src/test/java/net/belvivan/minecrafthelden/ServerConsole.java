/*
 * Runs one server session per call and returns everything the server printed. It writes the TOML
 * config into dir, then launches net.minecraft.server.Main in a new JVM with the test classpath.
 * It writes all console lines, followed by "stop", to the server's input. The config is written
 * before the process starts, and runs that share a directory also share the world files left by
 * earlier runs.
 */
package net.belvivan.minecrafthelden;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Startet den Stand-in-Server (net.minecraft.server.Main) wie ein Benutzer in einem eigenen Prozess im
 * Ordner dir, füttert ihm Konsolenzeilen und liefert, was er ausgibt. Vorher wird die Konfiguration
 * geschrieben: das Login-Fenster ist immer ganz offen, damit kein Test von der Uhrzeit abhängt.
 */
final class ServerConsole {
    /**
     * Maps each config key to the TOML table it is written under. A key missing here gives a null
     * table name, which the TreeMap in writeConfig rejects with a NullPointerException.
     */
    private static final Map<String, String> TABLES = Map.of(
            "maxPlaytimePerDay", "playtime", "dailyResetEnabled", "playtime", "timeLimitEnabled", "playtime",
            "playtimeFirstWarning", "playtime.playtime_warnings", "playtimeSecondWarning", "playtime.playtime_warnings",
            "playtimeLastWarning", "playtime.playtime_warnings", "graveRemoveTime", "playtime.playtime_warnings.grave",
            "loginStartTime", "playtime.playtime_warnings.grave.time_limiter",
            "loginEndTime", "playtime.playtime_warnings.grave.time_limiter",
            "dummiesEnabled", "playtime.playtime_warnings.grave.time_limiter.dummies");

    private ServerConsole() { }

    static String run(Path dir, String... lines) throws Exception {
        return run(dir, Map.of(), lines);
    }

    static String run(Path dir, Map<String, Object> config, String... lines) throws Exception {
        writeConfig(dir, config);
        // Reuses the current java executable and classpath so the child process loads the same
        // classes as the tests.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.server.Main", dir.toString())
                .redirectErrorStream(true).start();
        // Closing the input after the last line ends the server's input, and the trailing stop
        // shuts it down so that reading the output can finish.
        try (OutputStream in = p.getOutputStream()) {
            in.write((String.join("\n", lines) + "\nstop\n").getBytes(StandardCharsets.UTF_8));
        }
        // Reads all output before waitFor so that a full output pipe cannot stall the child while
        // the test waits on it.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        return out;
    }

    static void writeConfig(Path dir, Map<String, Object> config) throws IOException {
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("loginStartTime", "00:00");
        // The defaults go in first so that putAll replaces them with a test's own values; a
        // replaced key keeps its place in the LinkedHashMap.
        all.put("loginEndTime", "23:59:59.999999999");
        all.putAll(config);
        // TreeMap sorts the table names, so a parent such as playtime is written before
        // playtime.playtime_warnings.
        Map<String, List<String>> tables = new TreeMap<>();
        all.forEach((k, v) -> tables.computeIfAbsent(TABLES.get(k), t -> new ArrayList<>())
                .add(k + " = " + (v instanceof String ? "\"" + v + "\"" : v)));
        StringBuilder toml = new StringBuilder();
        tables.forEach((t, values) -> toml.append('[').append(t).append("]\n").append(String.join("\n", values)).append('\n'));
        // Creates the config folder so that the first run in a fresh directory can write the file.
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/minecrafthelden-common.toml"), toml);
    }

    /** Die Zeilen der Ausgabe, die mit prefix beginnen. */
    static List<String> lines(String out, String prefix) {
        return out.lines().filter(l -> l.startsWith(prefix)).toList();
    }
}
