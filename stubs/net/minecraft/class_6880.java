// Stand-in for the game's RegistryEntry: a registered value's key.
package net.minecraft;

import java.util.Optional;

public record class_6880<T>(class_5321<T> method_40237) {
    public Optional<class_5321<T>> method_40230() {
        return Optional.of(method_40237);
    }
}
