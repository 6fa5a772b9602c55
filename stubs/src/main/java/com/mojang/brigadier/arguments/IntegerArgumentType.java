// Stand-in for Brigadier (IntegerArgumentType): a whole number within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min;
    private final int max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntegerArgumentType integer() {
        return integer(Integer.MIN_VALUE);
    }

    public static IntegerArgumentType integer(int min) {
        return integer(min, Integer.MAX_VALUE);
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        String word = reader.readUnquotedString();
        int value;
        try {
            // This accepts a leading plus sign, which Brigadier's reader rejects.
            value = Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException(new LiteralMessage("Invalid integer '" + word + "'"));
        }
        // Unlike Brigadier, the cursor stays after the number when a bound is broken.
        if (value < min) throw new CommandSyntaxException(new LiteralMessage("Integer must not be less than " + min + ", found " + value));
        if (value > max) throw new CommandSyntaxException(new LiteralMessage("Integer must not be more than " + max + ", found " + value));
        return value;
    }
}
