/*
 * Serializable model with one public delay field; its getScale and getLabel helpers return fixed
 * values whatever arguments they receive.
 */
package app.ad.model;

import java.io.Serializable;

public class AdConfig implements Serializable {
    public int delay;

    public static float getScale(double d, int i, String str) {
        return 0.48022014f;
    }

    public static String getLabel(String str, boolean z, int i, boolean z2) {
        return "peiwxqbf";
    }

    public static void applyDelay(int i) {
    }
}
