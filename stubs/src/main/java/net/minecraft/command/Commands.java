// Stand-in for Minecraft: Commands, the server's command dispatcher and builder shortcuts.
package net.minecraft.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.util.text.StringTextComponent;

public class Commands {
    private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();
    public CommandDispatcher<CommandSource> getDispatcher() { return dispatcher; }
    public int handleCommand(CommandSource source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        // Syntax errors report only the exception message here; Minecraft also shows where in the
        // command the error is.
        try { return dispatcher.execute(line, source); }
        catch (CommandSyntaxException e) { source.sendErrorMessage(new StringTextComponent(e.getMessage())); return 0; }
        catch (Exception e) { source.sendErrorMessage(new StringTextComponent("An unexpected error occurred trying to execute that command: " + e)); return 0; }
    }
    public static LiteralArgumentBuilder<CommandSource> literal(String name) { return LiteralArgumentBuilder.literal(name); }
    public static LiteralArgumentBuilder<CommandSource> func_197057_a(String name) { return literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSource, T> argument(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    public static <T> RequiredArgumentBuilder<CommandSource, T> func_197056_a(String name, ArgumentType<T> type) { return argument(name, type); }
}
