// Stand-in for Brigadier's CommandSyntaxException: an error at a place in the input.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.input = input;
        this.cursor = cursor;
    }

    public String getRawMessage() { return super.getMessage(); }
    public int getCursor() { return cursor; }

    public String getContext() {
        if (input == null) return null;
        return (cursor > 10 ? "..." : "") + input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]";
    }

    public String getMessage() {
        // Brigadier drops position and context when getContext is null; this stub doesn't.
        return getRawMessage() + " at position " + cursor + ": " + getContext();
    }
}
