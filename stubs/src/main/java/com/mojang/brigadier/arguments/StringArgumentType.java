// Stand-in for brigadier: a word or quotable phrase argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    /**
     * Only two kinds exist here; brigadier's StringType also has GREEDY_PHRASE, which takes the
     * rest of the input.
     */
    public enum StringType { SINGLE_WORD, QUOTABLE_PHRASE }
    private final StringType type;
    private StringArgumentType(StringType type) { this.type = type; }
    public static StringArgumentType word() { return new StringArgumentType(StringType.SINGLE_WORD); }
    public static StringArgumentType string() { return new StringArgumentType(StringType.QUOTABLE_PHRASE); }
    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }
    public StringType getType() { return type; }
    public String parse(StringReader reader) throws CommandSyntaxException {
        return type == StringType.SINGLE_WORD ? reader.readUnquotedString() : reader.readString();
    }
}
