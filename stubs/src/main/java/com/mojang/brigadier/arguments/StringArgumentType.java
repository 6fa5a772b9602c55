// Stand-in for Brigadier (StringArgumentType): one word or a "quoted" string, or (greedy) the rest of the input.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) {
        this.greedy = greedy;
    }

    public static StringArgumentType string() {
        return new StringArgumentType(false);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(true);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // The reader here accepts only double quotes, but Brigadier's also accepts single quotes.
        if (!greedy) return reader.readString();
        String rest = reader.getRemaining();
        reader.setCursor(reader.getCursor() + rest.length());
        return rest;
    }
}
