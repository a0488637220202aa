// Stand-in for Minecraft's screen (intermediary names), not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }

    void init(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_327();
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 button : buttons) context.button(button);
    }

    public void method_25419() { class_310.method_1551().method_1507(null); }

    /** A left click presses the button under the mouse. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The mouse-button argument is ignored, so any button presses a widget, whereas
        // Minecraft's buttons respond only to the left button.
        for (class_4185 widget : buttons) {
            if (widget.contains(mouseX, mouseY)) {
                widget.press();
                return true;
            }
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }
}
