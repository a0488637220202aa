// Stand-in for Minecraft's key binding (intermediary names), not the real class.
package net.minecraft;

public class class_304 {
    final int code;
    int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    /** Whether the key was pressed since last asked; each press answers true once. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
