// Stand-in for Minecraft's player inventory (intermediary names), not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public class class_1661 {
    final List<class_1799> stacks = new ArrayList<>();

    public int method_18861(class_1792 item) {
        int count = 0;
        for (class_1799 stack : stacks) if (stack.method_7909() == item) count += stack.count;
        return count;
    }

    /** Removes up to maxCount items from the stacks that match, and returns how many it removed. */
    public int method_29280(Predicate<class_1799> shouldRemove, int maxCount, class_1661 craftingInventory) {
        int removed = 0;
        for (Iterator<class_1799> it = stacks.iterator(); it.hasNext() && removed < maxCount; ) {
            class_1799 stack = it.next();
            if (!shouldRemove.test(stack)) continue;
            int taken = Math.min(maxCount - removed, stack.count);
            stack.count -= taken;
            removed += taken;
            if (stack.count == 0) it.remove();
        }
        return removed;
    }

    /** Fills the stacks of the same item up to its maximum, then starts new stacks. */
    public void method_7398(class_1799 stack) {
        class_1792 item = stack.method_7909();
        int left = stack.count;
        for (class_1799 held : stacks) {
            if (held.method_7909() != item) continue;
            int added = Math.min(left, item.maxCount - held.count);
            held.count += added;
            left -= added;
        }
        for (; left > 0; left -= item.maxCount) stacks.add(new class_1799(item, Math.min(left, item.maxCount)));
    }
}
