// Stand-in for Brigadier's CommandDispatcher: runs and completes registered commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;

/**
 * Parses and runs in one pass, trying each node at a level with required arguments last and
 * keeping the first branch that parses to the end; when every branch fails, it throws the failure
 * whose cursor got furthest.
 */
public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
    private final List<ArgumentBuilder<S, ?>> root = new ArrayList<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.add(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> values = new HashMap<>();
        return walk(root, new StringReader(input), values).getCommand().run(new CommandContext<>(source, values));
    }

    /**
     * Brigadier suggests only for the node under the cursor and keeps each suggestion's range.
     * This collects the texts that every node on each parsed path offers, as a plain list.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        Set<String> texts = new LinkedHashSet<>();
        suggest(root, new StringReader(input), new HashMap<>(), source, texts);
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(texts)));
    }

    private ArgumentBuilder<S, ?> walk(List<ArgumentBuilder<S, ?>> nodes, StringReader reader, Map<String, Object> values) throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException best = null;
        for (ArgumentBuilder<S, ?> node : nodes.stream().sorted(Comparator.comparing(child -> child instanceof RequiredArgumentBuilder)).toList()) {
            reader.setCursor(start);
            try {
                Map<String, Object> branch = parse(node, reader, values);
                ArgumentBuilder<S, ?> found = node;
                if (reader.canRead()) {
                    reader.skip();
                    found = walk(node.getArguments(), reader, branch);
                } else if (node.getCommand() == null) {
                    throw error(UNKNOWN, reader);
                }
                values.putAll(branch);
                return found;
            } catch (CommandSyntaxException exception) {
                if (best == null || exception.getCursor() >= best.getCursor()) best = exception;
            }
        }
        throw best != null ? best : error(UNKNOWN, reader);
    }

    private void suggest(List<ArgumentBuilder<S, ?>> nodes, StringReader reader, Map<String, Object> values, S source, Set<String> texts) {
        int start = reader.getCursor();
        for (ArgumentBuilder<S, ?> node : nodes) {
            SuggestionsBuilder builder = new SuggestionsBuilder(reader.getString(), start);
            reader.setCursor(start);
            try {
                node.listSuggestions(new CommandContext<>(source, values), builder);
                texts.addAll(builder.build().getList());
                Map<String, Object> branch = parse(node, reader, values);
                if (reader.canRead()) {
                    reader.skip();
                    suggest(node.getArguments(), reader, branch, source, texts);
                }
            } catch (CommandSyntaxException ignored) {
            }
        }
    }

    private Map<String, Object> parse(ArgumentBuilder<S, ?> node, StringReader reader, Map<String, Object> values) throws CommandSyntaxException {
        Map<String, Object> branch = new HashMap<>(values);
        Object value = node.parse(reader);
        if (node instanceof RequiredArgumentBuilder<?, ?> argument) branch.put(argument.getName(), value);
        if (reader.canRead() && reader.peek() != ' ') throw error("Expected whitespace to end one argument, but found trailing data", reader);
        return branch;
    }

    private static CommandSyntaxException error(String message, StringReader reader) {
        return new CommandSyntaxException(message, reader.getString(), reader.getCursor());
    }
}
