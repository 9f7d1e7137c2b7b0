// Stand-in for the game's KeyBinding: a named binding and the key it is bound to.
package net.minecraft;

public class class_304 {
    public final class_3675.class_306 boundKey;

    /**
     * The name and category are dropped here.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.boundKey = new class_3675.class_306(type, code);
    }
}
