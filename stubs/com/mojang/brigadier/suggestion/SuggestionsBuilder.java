// Stand-in for Brigadier's SuggestionsBuilder: collects suggestions from a position.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<String> list = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
    }

    public String getRemaining() { return input.substring(start); }

    public SuggestionsBuilder suggest(String text) {
        if (!text.equals(getRemaining())) list.add(text);
        return this;
    }

    /**
     * Brigadier's build sorts ignoring case and removes duplicates; this stub keeps insertion
     * order.
     */
    public Suggestions build() { return new Suggestions(List.copyOf(list)); }
    public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(build()); }
}
