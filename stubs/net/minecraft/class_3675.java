// Stand-in for the game's InputUtil: which keys are held down, and key types and keys.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3675 {
    public static final Set<Integer> HELD = new HashSet<>();

    public static boolean method_15987(long window, int code) {
        // This ignores the window and reads HELD instead of GLFW's key state.
        return HELD.contains(code);
    }

    public enum class_307 { field_1668 }

    public record class_306(class_307 type, int method_1444) {
    }
}
