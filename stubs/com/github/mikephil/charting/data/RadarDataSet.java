// Stand-in for MPAndroidChart (v3.0.x API shape) com.github.mikephil.charting.data.RadarDataSet,
// written from the app's call sites: one radar polygon, one entry per axis.
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarDataSet extends DataSet<RadarEntry> {

    private boolean drawFilled;

    public RadarDataSet(List<RadarEntry> entries, String label) {
        super(entries, label);
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }
}
