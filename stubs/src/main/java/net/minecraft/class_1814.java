// Stand-in for Minecraft's item rarity (intermediary names), not the real class.
package net.minecraft;

public enum class_1814 {
    field_8906("common"), field_8903("uncommon");

    private final String name;

    class_1814(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
