// Stand-in for MPAndroidChart (v3.0.x API shape) com.github.mikephil.charting.data.CandleEntry,
// written from the app's call sites: an entry with a high and a low; its y is their middle.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private float high;

    public CandleEntry(float x, float high, float low) {
        super(x, (high + low) / 2f);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
