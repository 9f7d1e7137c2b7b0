// Stand-in for the game's Window: its handle.
package net.minecraft;

public class class_1041 {
    public long method_4490() {
        // The handle is fixed here, unlike the game's real GLFW handle.
        return 1L;
    }
}
