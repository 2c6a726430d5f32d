/*
 * Stand-in for MPAndroidChart 3.0.0 (com.github.mikephil.charting), which no registry serves here;
 * written from the app's calls, with only the members it calls.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** Pastel colours. */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 250, 140), Color.rgb(250, 245, 140), Color.rgb(250, 205, 140)
    };

    /** "#RRGGBB" to an opaque colour. */
    public static int rgb(String hex) {
        return 0xFF000000 | Integer.parseInt(hex.replace("#", ""), 16);
    }

    /** Android's holo blue, #33B5E5. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
