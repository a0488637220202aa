// Stand-in for Minecraft's NBT compound (intermediary names), not the real class.
// Its text form (toString) is SNBT, which class_2522 reads back.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class class_2487 implements class_2520 {
    /** Values are String, Integer, Byte (booleans), class_2487 or class_2499. */
    final Map<String, Object> entries = new LinkedHashMap<>();

    public void method_10582(String key, String value) { entries.put(key, value); }
    public void method_10569(String key, int value) { entries.put(key, value); }
    public void method_10556(String key, boolean value) { entries.put(key, (byte) (value ? 1 : 0)); }
    public void method_10566(String key, class_2520 element) { entries.put(key, element); }
    public boolean method_10545(String key) { return entries.containsKey(key); }

    public String method_10558(String key) { return entries.get(key) instanceof String s ? s : ""; }
    public int method_10550(String key) { return entries.get(key) instanceof Number n ? n.intValue() : 0; }
    public boolean method_10577(String key) { return method_10550(key) != 0; }

    /** The list under the key if its elements are of that type (10 for compounds), else an empty list. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || (type == 10) == (list.get(0) instanceof class_2487))) return list;
        return new class_2499();
    }

    @Override
    public String toString() {
        StringJoiner text = new StringJoiner(",", "{", "}");
        entries.forEach((key, value) -> text.add(quote(key) + ":" + write(value)));
        return text.toString();
    }

    static String write(Object value) {
        if (value instanceof String s) return quote(s);
        return value instanceof Byte b ? b + "b" : value.toString();
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
