/*
 * Eases a float toward a target by passing delta times speed, with both ends, to a game math
 * helper.
 */
package com.example.villagequests.client.gui.animation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;

@Environment(EnvType.CLIENT)
public class LerpUtils {
    public static float lerpSmooth(float current, float target, float delta, float speed) {
        return class_3532.method_16439(delta * speed, current, target);
    }
}
