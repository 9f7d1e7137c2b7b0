// Stand-in for the game's DynamicRegistryManager: the registries a world brings, by key.
package net.minecraft;

import java.util.Map;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries;

    public class_5455(Map<class_5321<?>, class_2378<?>> registries) {
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_46762(class_5321<class_2378<E>> key) {
        // A missing key gives null here, while the game throws.
        return (class_2378<E>) registries.get(key);
    }
}
