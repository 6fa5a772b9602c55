// Stand-in for Brigadier (CommandDispatcher): holds the registered command trees and runs command lines through them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN =
            new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command"));
    private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null);

    /** Adds the tree; a literal that is already there is merged with it. */
    public void register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
    }

    /** Walks the words of the input (separated by single spaces) and runs the command of the last node. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        do {
            node = node.next(reader, source, arguments);
            if (node == null) throw UNKNOWN.create();
            if (reader.canRead()) reader.setCursor(reader.getCursor() + 1); // the space after the word
            else break;
        } while (true);
        if (node.getCommand() == null) throw UNKNOWN.create();
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
