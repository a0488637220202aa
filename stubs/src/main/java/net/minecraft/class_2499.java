// Stand-in for Minecraft's NBT list (intermediary names), not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.StringJoiner;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public class_2487 method_10602(int index) {
        return get(index) instanceof class_2487 compound ? compound : new class_2487();
    }

    @Override
    public String toString() {
        StringJoiner text = new StringJoiner(",", "[", "]");
        forEach(element -> text.add(class_2487.write(element)));
        return text.toString();
    }
}
