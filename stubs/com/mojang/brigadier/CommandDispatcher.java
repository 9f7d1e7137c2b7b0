// Stand-in for Brigadier's CommandDispatcher: holds the command tree, runs typed lines and lists suggestions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.List;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(input.trim(), context);
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command.run(context);
    }

    public List<String> suggest(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        int cut = input.lastIndexOf(' ');
        ArgumentBuilder<S, ?> node = walk(input.substring(0, Math.max(cut, 0)), context);
        SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(cut + 1));
        for (ArgumentBuilder<S, ?> child : node.children) {
            child.suggest(context, builder);
        }
        return builder.buildFuture().join().list();
    }

    private ArgumentBuilder<S, ?> walk(String words, CommandContext<S> context) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        for (String word : words.isEmpty() ? new String[0] : words.split(" +")) {
            ArgumentBuilder<S, ?> parent = node;
            CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
            // Children are tried in the order added and the first one to take the word wins, so an
            // argument added before a literal sibling would swallow its word; Brigadier tries a
            // matching literal alone.
            for (ArgumentBuilder<S, ?> child : parent.children) {
                try {
                    if (child.accept(word, context)) {
                        node = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (node == parent) {
                throw error;
            }
        }
        return node;
    }
}
