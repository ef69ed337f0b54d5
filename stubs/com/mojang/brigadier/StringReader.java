// Stand-in for Brigadier's StringReader: a cursor over command text.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private static final String DIGITS = "0123456789-";
    private static final String UNQUOTED = DIGITS + "_.+abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }
    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }
    public String getRemaining() { return string.substring(cursor); }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        // Brigadier's number characters also include '.', so 1.5 fails there as an invalid
        // integer; this stub stops before the '.' and returns 1.
        String number = readWhile(DIGITS);
        if (number.isEmpty()) throw error("Expected integer", start);
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException exception) {
            throw error("Invalid integer '" + number + "'", start);
        }
    }

    public String readUnquotedString() {
        return readWhile(UNQUOTED);
    }

    public static boolean isAllowedInUnquotedString(char character) {
        return UNQUOTED.indexOf(character) >= 0;
    }

    public String readQuotedString() throws CommandSyntaxException {
        if (!canRead() || peek() != '"') throw error("Expected quote to start a string", cursor);
        StringBuilder result = new StringBuilder();
        for (skip(); canRead(); ) {
            char character = string.charAt(cursor++);
            if (character == '"') return result.toString();
            if (character == '\\' && canRead()) {
                character = string.charAt(cursor++);
                if (character != '"' && character != '\\') throw error("Invalid escape sequence '" + character + "' in quoted string", cursor - 1);
            }
            result.append(character);
        }
        throw error("Unclosed quoted string", cursor);
    }

    public String readString() throws CommandSyntaxException {
        // Brigadier also accepts single quotes here; this stub accepts only double quotes.
        return canRead() && peek() == '"' ? readQuotedString() : readUnquotedString();
    }

    private String readWhile(String allowed) {
        int start = cursor;
        while (canRead() && allowed.indexOf(peek()) >= 0) skip();
        return string.substring(start, cursor);
    }

    private CommandSyntaxException error(String message, int position) {
        return new CommandSyntaxException(message, string, position);
    }
}
