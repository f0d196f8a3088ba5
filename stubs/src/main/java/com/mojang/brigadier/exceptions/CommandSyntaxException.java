// Stand-in for brigadier: a command parse or run failure with a readable message.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;
    public CommandSyntaxException(String message) { this(message, null, -1); }
    public CommandSyntaxException(String message, String input, int cursor) { super(message, null, false, false); this.input = input; this.cursor = cursor; }
    public String getInput() { return input; }
    public int getCursor() { return cursor; }
    public String getMessage() {
        String m = super.getMessage();
        if (input == null || cursor < 0) return m;
        int c = Math.min(cursor, input.length());
        // Unlike brigadier, no "..." is put before the context when it is cut to the ten
        // characters before the cursor.
        return m + " at position " + c + ": " + input.substring(Math.max(0, c - 10), c) + "<--[HERE]";
    }
}
