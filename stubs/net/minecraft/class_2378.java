// Stand-in for the game's Registry: ids and their values, in the order they were registered.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public class class_2378<T> {
    private final Map<class_2960, T> values = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    /**
     * Registering an id again overwrites it here, while the game's registry rejects a duplicate
     * key.
     */
    public void register(class_2960 id, T value) {
        values.put(id, value);
        ids.put(value, id);
    }

    public Optional<T> get(class_2960 id) {
        return Optional.ofNullable(values.get(id));
    }

    public Optional<class_6880<T>> getEntry(class_2960 id) {
        return get(id).map(value -> new class_6880<>(new class_5321<>(id)));
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public Set<class_2960> method_10235() {
        return values.keySet();
    }

    public Stream<class_6880<T>> method_42017() {
        return values.keySet().stream().map(id -> new class_6880<>(new class_5321<>(id)));
    }
}
