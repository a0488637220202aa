// Stand-in for Minecraft's mutable text (intermediary names), not the real class.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String text;

    class_5250(String text) { this.text = text; }

    /** The stand-in game prints no colours, so the formatting is not kept. */
    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    @Override
    public String getString() { return text; }
}
