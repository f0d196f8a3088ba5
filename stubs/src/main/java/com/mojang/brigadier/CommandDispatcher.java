// Stand-in for brigadier: registers command trees and parses and runs command lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();
    public RootCommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        // Skips one leading slash; brigadier's own dispatcher does not, leaving that to
        // Minecraft's command handler.
        if (reader.canRead() && reader.peek() == '/') reader.skip();
        Map<String, Object> args = new LinkedHashMap<>();
        CommandSyntaxException[] error = { null };
        CommandNode<S> node = match(root, reader, source, args, error);
        if (node == null) {
            if (error[0] == null || error[0].getCursor() <= reader.getCursor()) throw new CommandSyntaxException("Unknown command", input, reader.getCursor());
            throw error[0];
        }
        return node.getCommand().run(new CommandContext<>(source, input, args));
    }

    private CommandNode<S> match(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args, CommandSyntaxException[] error) {
        // Tries every usable child in order and keeps the first full match; brigadier tries only a
        // literal whose name matches the next word, else the argument children.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            StringReader r = new StringReader(reader);
            Object value;
            try {
                value = child.parse(r);
                if (r.canRead() && r.peek() != ' ') throw r.error("Expected whitespace to end one argument, but found trailing data");
            } catch (CommandSyntaxException e) {
                if (error[0] == null || e.getCursor() > error[0].getCursor()) error[0] = e;
                continue;
            }
            boolean isArg = child instanceof ArgumentCommandNode;
            if (isArg) args.put(child.getName(), value);
            if (!r.canRead()) {
                if (child.getCommand() != null) return child;
                fail(error, new CommandSyntaxException("Unknown or incomplete command", r.getString(), r.getCursor()));
            } else {
                r.skip();
                CommandNode<S> found = match(child, r, source, args, error);
                if (found != null) return found;
                if (child.getChildren().isEmpty() || !r.canRead()) fail(error, r.error("Incorrect argument for command"));
            }
            if (isArg) args.remove(child.getName());
        }
        return null;
    }

    private static void fail(CommandSyntaxException[] error, CommandSyntaxException e) { if (error[0] == null || e.getCursor() >= error[0].getCursor()) error[0] = e; }
}
