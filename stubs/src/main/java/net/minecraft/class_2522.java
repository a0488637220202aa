// Stand-in for Minecraft's string NBT reader (intermediary names), not the real class.
// Reads the SNBT that class_2487.toString writes: compounds, lists, quoted strings, ints and bytes.
package net.minecraft;

public class class_2522 {
    private final String text;
    private int pos;

    private class_2522(String text) { this.text = text; }

    /**
     * Errors come as unchecked IllegalArgumentException here, whereas Minecraft's reader throws a
     * checked CommandSyntaxException.
     */
    public static class_2487 method_10718(String snbt) {
        class_2522 reader = new class_2522(snbt);
        if (!(reader.value() instanceof class_2487 compound)) throw reader.error("Expected a compound");
        if (reader.skip() < snbt.length()) throw reader.error("Trailing data");
        return compound;
    }

    private Object value() {
        char c = peek();
        if (c == '"') return string();
        if (c == '{') {
            class_2487 compound = new class_2487();
            for (boolean more = open('{', '}'); more; more = next('}')) {
                String key = peek() == '"' ? string() : token();
                expect(':');
                compound.entries.put(key, value());
            }
            return compound;
        }
        if (c == '[') {
            class_2499 list = new class_2499();
            for (boolean more = open('[', ']'); more; more = next(']')) {
                // Strings and numbers are refused as list elements, though Minecraft's SNBT lists
                // may hold them.
                if (!(value() instanceof class_2520 element)) throw error("Only compounds and lists can be listed");
                list.add(element);
            }
            return list;
        }
        // Only ints and b-suffixed bytes are read, whereas Minecraft also reads other numeric
        // suffixes and true and false, and takes other bare words as strings.
        String number = token();
        try {
            return number.endsWith("b") ? (Object) Byte.parseByte(number.substring(0, number.length() - 1)) : (Object) Integer.parseInt(number);
        } catch (NumberFormatException e) {
            throw error("Bad value '" + number + "'");
        }
    }

    /** Consumes the opening bracket; false when the closing one follows at once. */
    private boolean open(char opening, char closing) {
        expect(opening);
        if (peek() != closing) return true;
        pos++;
        return false;
    }

    /** After an element: true on a comma, false on the closing bracket. */
    private boolean next(char closing) {
        char c = peek();
        pos++;
        if (c == ',') return true;
        if (c != closing) throw error("Expected ',' or '" + closing + "'");
        return false;
    }

    private String string() {
        StringBuilder out = new StringBuilder();
        expect('"');
        for (char c; (c = at(pos++)) != '"'; ) out.append(c == '\\' ? at(pos++) : c);
        return out.toString();
    }

    private String token() {
        int start = skip();
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "_-.+".indexOf(text.charAt(pos)) >= 0)) pos++;
        if (pos == start) throw error("Expected a value");
        return text.substring(start, pos);
    }

    private void expect(char c) {
        if (peek() != c) throw error("Expected '" + c + "'");
        pos++;
    }

    private char peek() { return at(skip()); }

    private char at(int i) {
        if (i >= text.length()) throw error("Unexpected end");
        return text.charAt(i);
    }

    private int skip() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
        return pos;
    }

    private IllegalArgumentException error(String message) {
        return new IllegalArgumentException(message + " at " + pos + ": " + text);
    }
}
