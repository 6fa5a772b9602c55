// Stand-in for Brigadier (DoubleArgumentType): a decimal number within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType implements ArgumentType<Double> {
    private final double min;
    private final double max;

    private DoubleArgumentType(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public static DoubleArgumentType doubleArg(double min, double max) {
        return new DoubleArgumentType(min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    @Override
    public Double parse(StringReader reader) throws CommandSyntaxException {
        String word = reader.readUnquotedString();
        if (!word.matches("-?(\\d+\\.?\\d*|\\.\\d+)")) {
            throw new CommandSyntaxException(new LiteralMessage("Invalid double '" + word + "'"));
        }
        double value = Double.parseDouble(word);
        // Unlike Brigadier, the cursor is not moved back to the number's start before an
        // out-of-range error is thrown.
        if (value < min) throw new CommandSyntaxException(new LiteralMessage("Double must not be less than " + min + ", found " + value));
        if (value > max) throw new CommandSyntaxException(new LiteralMessage("Double must not be more than " + max + ", found " + value));
        return value;
    }
}
