// Stand-in for Brigadier's LiteralArgumentBuilder: a fixed word in a command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    private LiteralArgumentBuilder(String literal) { this.literal = literal; }
    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }
    public String getLiteral() { return literal; }
    protected LiteralArgumentBuilder<S> getThis() { return this; }

    public Object parse(StringReader reader) throws CommandSyntaxException {
        String remaining = reader.getRemaining();
        int length = literal.length();
        if (!remaining.startsWith(literal) || remaining.length() > length && remaining.charAt(length) != ' ') {
            // Brigadier's literal node reports Expected literal here; this stub throws the
            // dispatcher's unknown-command text directly.
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error", reader.getString(), reader.getCursor());
        }
        reader.setCursor(reader.getCursor() + length);
        return literal;
    }

    public void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (literal.toLowerCase().startsWith(builder.getRemaining().toLowerCase())) builder.suggest(literal);
    }
}
