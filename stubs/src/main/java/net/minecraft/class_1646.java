// Stand-in for Minecraft's villager (intermediary names), not the real class.
package net.minecraft;

public class class_1646 extends class_1297 {
    public class_1646(class_1937 world) {
        super(class_1299.field_6077, world);
    }

    /** The vanilla interaction: the villager offers its trades. */
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        Game.print("Villager offers its trades to " + player.method_5477().getString());
        return class_1269.field_5812;
    }
}
