// Stand-in for Brigadier (CommandNode): a literal or argument node of a command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type; // null for a literal
    private final Predicate<S> requirement;
    private Command<S> command;
    private final Map<String, CommandNode<S>> literals = new LinkedHashMap<>();
    private final Map<String, CommandNode<S>> arguments = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
    }

    public Command<S> getCommand() {
        return command;
    }

    /** Adds the child; one of the same kind and name already there takes its command and children. */
    public void addChild(CommandNode<S> child) {
        CommandNode<S> present = (child.type == null ? literals : arguments).putIfAbsent(child.name, child);
        if (present == null) return;
        if (child.command != null) present.command = child.command;
        child.literals.values().forEach(present::addChild);
        child.arguments.values().forEach(present::addChild);
    }

    /**
     * Reads the word at the cursor: a literal child the source may use, else the first argument child that parses it
     * (its value goes into {@code values}). Null when nothing matches; the parse error when only arguments failed.
     */
    public CommandNode<S> next(StringReader reader, S source, Map<String, Object> values) throws CommandSyntaxException {
        if (!reader.canRead()) return null;
        int start = reader.getCursor();
        CommandNode<S> literal = literals.get(reader.readUnquotedString());
        if (literal != null && literal.requirement.test(source)) return literal;
        CommandSyntaxException error = null;
        for (CommandNode<S> child : arguments.values()) {
            if (!child.requirement.test(source)) continue;
            reader.setCursor(start);
            try {
                Object value = child.type.parse(reader);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException(new LiteralMessage("Expected a space after '" + value + "'"));
                }
                values.put(child.name, value);
                return child;
            } catch (CommandSyntaxException e) {
                if (error == null) error = e;
            }
        }
        if (error != null) throw error;
        return null;
    }
}
