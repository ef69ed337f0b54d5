// Stand-in for Brigadier's StringArgumentType: word, string or greedy text arguments.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    private final ArgumentType<String> parser;

    private StringArgumentType(ArgumentType<String> parser) { this.parser = parser; }
    public static StringArgumentType word() { return new StringArgumentType(StringReader::readUnquotedString); }
    public static StringArgumentType string() { return new StringArgumentType(StringReader::readString); }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(reader -> {
            String text = reader.getRemaining();
            reader.setCursor(reader.getString().length());
            return text;
        });
    }

    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }
    public String parse(StringReader reader) throws CommandSyntaxException { return parser.parse(reader); }
}
