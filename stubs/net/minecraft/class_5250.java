// Stand-in for the game's MutableText: a literal with a colour and appended texts, printed with § codes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String literal;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 formatting;

    class_5250(String literal) {
        this.literal = literal;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    @Override
    public String toString() {
        // This prints § codes before the text, while the game's MutableText.toString shows its
        // structure instead.
        StringBuilder out = new StringBuilder(formatting == null ? "" : formatting.toString()).append(literal);
        siblings.forEach(out::append);
        return out.toString();
    }
}
