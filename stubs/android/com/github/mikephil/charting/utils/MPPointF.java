// Stand-in for MPAndroidChart's MPPointF (the chart library is served by no registry reached here):
// a point with float x and y.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
