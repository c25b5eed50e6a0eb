// Stand-in for MPAndroidChart (v3.0.x API shape) com.github.mikephil.charting.utils.MPPointF,
// written from the app's call sites: a float x/y pair.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
