// Stand-in for MPAndroidChart (v3.0.x API shape) com.github.mikephil.charting.data.RadarEntry,
// written from the app's call sites: one value on a radar axis (the axis is its index in the set).
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }
}
