// Stand-in for the game's Formatting: the colours the mod uses, each printed as its § code.
package net.minecraft;

public enum class_124 {
    /**
     * Only five of the game's colours are defined here.
     */
    field_1063('8'), field_1078('9'), field_1060('a'), field_1061('c'), field_1068('f');

    private final char code;

    class_124(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
