// Stand-in for Forge (config): typed values in nested sections with defaults and ranges, kept in a TOML file by night-config.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedFileConfig file;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    /** Reads the file, written from the defaults when absent; a missing, wrongly typed or out-of-range value gets its default and the file is rewritten. */
    public void load(Path path) {
        try {
            boolean rewrite = !Files.exists(path);
            Files.createDirectories(path.toAbsolutePath().getParent());
            file = CommentedFileConfig.builder(path).preserveInsertionOrder().sync().build();
            file.load();
            for (ConfigValue<?> value : values) {
                // Keys in the file that no value defines are kept; the game's correction removes
                // them.
                if (!value.load(file.get(value.path))) rewrite = true;
            }
            if (rewrite) save();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        for (ConfigValue<?> value : values) {
            file.set(value.path, value.value);
            if (value.comment != null) file.setComment(value.path, value.comment);
        }
        sectionComments.forEach(file::setComment);
        file.save();
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) sectionComments.put(List.copyOf(path), takeComment());
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(key(name), takeComment(), defaultValue));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(key(name), takeComment(), defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(key(name), takeComment(), defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values), new LinkedHashMap<>(sectionComments));
        }

        private List<String> key(String name) {
            List<String> key = new ArrayList<>(path);
            key.add(name);
            return List.copyOf(key);
        }

        private String takeComment() {
            String taken = comment;
            comment = null;
            return taken;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private T value;

        ConfigValue(List<String> path, String comment, T defaultValue) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        /**
         * Before load this is the default; the game's get throws IllegalStateException until the
         * config is loaded.
         */
        public T get() {
            return value;
        }

        /**
         * Changes only memory until save(); the game's set writes into the loaded config at once.
         */
        public void set(T value) {
            this.value = value;
        }

        boolean accepts(Object raw) {
            return defaultValue.getClass().isInstance(raw);
        }

        /** Takes the value from the file, or the default when it is not acceptable; false then. */
        @SuppressWarnings("unchecked")
        private boolean load(Object raw) {
            boolean ok = accepts(raw);
            value = ok ? (T) raw : defaultValue;
            return ok;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean accepts(Object raw) {
            // Out-of-range numbers get the default here; the game clamps them to the nearer bound.
            return raw instanceof Integer i && i >= min && i <= max;
        }
    }
}
