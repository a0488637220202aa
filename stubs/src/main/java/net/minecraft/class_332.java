// Stand-in for Minecraft's draw context (intermediary names), not the real class.
// Nothing is drawn: each text and button is printed, unless the scissor clips it.
package net.minecraft;

public class class_332 {
    private int[] scissor;

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
    }

    public void method_49601(int x, int y, int width, int height, int color) {
    }

    /**
     * Only one scissor is kept and disabling clears it, whereas Minecraft's draw context stacks
     * scissors and disabling restores the outer one.
     */
    public void method_44379(int x1, int y1, int x2, int y2) { scissor = new int[] {x1, y1, x2, y2}; }

    public void method_44380() { scissor = null; }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        String s = text.getString();
        method_51433(renderer, s, centerX - renderer.width(s) / 2, y, color, true);
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        int right = x + renderer.width(text);
        if (scissor == null || (right > scissor[0] && x < scissor[2] && y + 9 > scissor[1] && y < scissor[3])) {
            Game.print(String.format("text \"%s\" %d %d #%06X", text, x, y, color & 0xFFFFFF));
        }
        return right;
    }

    void button(class_4185 button) {
        Game.print(String.format("button \"%s\" %d %d %d %d", button.message.getString(), button.x, button.y, button.width, button.height));
    }
}
