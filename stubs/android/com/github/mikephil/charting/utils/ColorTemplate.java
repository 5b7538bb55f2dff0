// Stand-in for MPAndroidChart's ColorTemplate (the chart library is served by no registry reached here):
// the colour set and the blue this app colours its pie slices with (colours chosen for the stand-in).
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(0x2E, 0x7D, 0x32), Color.rgb(0xF9, 0xA8, 0x25), Color.rgb(0xEF, 0x6C, 0x00),
            Color.rgb(0x6A, 0x1B, 0x9A), Color.rgb(0x00, 0x83, 0x8F)};

    /** Android's holo blue, #33B5E5. */
    public static int getHoloBlue() {
        return Color.rgb(0x33, 0xB5, 0xE5);
    }
}
