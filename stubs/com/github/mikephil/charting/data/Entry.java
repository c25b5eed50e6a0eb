// Stand-in for MPAndroidChart (v3.0.x API shape) com.github.mikephil.charting.data.Entry,
// written from the app's call sites: one chart point with an x and a y value.
package com.github.mikephil.charting.data;

public class Entry {

    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
