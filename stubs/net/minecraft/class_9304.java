// Stand-in for the game's ItemEnchantmentsComponent: enchantments with their levels, in the order they were added.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_9304 {
    private final Map<class_6880<class_1887>, Integer> levels;

    public class_9304(Map<class_6880<class_1887>, Integer> levels) {
        this.levels = new LinkedHashMap<>(levels);
    }

    public boolean method_57543() {
        return levels.isEmpty();
    }

    public Set<Map.Entry<class_6880<class_1887>, Integer>> method_57539() {
        return levels.entrySet();
    }
}
