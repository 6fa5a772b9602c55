// Stand-in for Minecraft: a command argument naming an online player.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    private static final SimpleCommandExceptionType NO_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));

    public static EntityArgument m_91466_() { return new EntityArgument(); }

    @Override public String parse(StringReader reader) { return reader.readUnquotedString(); }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81377_().m_6846_().m_11255_(context.getArgument(name, String.class));
        if (player == null) throw NO_PLAYER.create();
        return player;
    }
}
