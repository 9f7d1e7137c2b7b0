// Stand-in for Brigadier's SuggestionsBuilder: what was typed of the word, and the words suggested for it.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> suggested = new ArrayList<>();

    public SuggestionsBuilder(String remaining) {
        this.remaining = remaining;
    }

    public String getRemaining() {
        return remaining;
    }

    public SuggestionsBuilder suggest(String text) {
        suggested.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        // Unsorted here; Brigadier sorts suggestions and drops duplicates.
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(suggested)));
    }
}
