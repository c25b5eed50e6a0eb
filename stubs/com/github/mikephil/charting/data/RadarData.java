// Stand-in for MPAndroidChart (v3.0.x API shape) com.github.mikephil.charting.data.RadarData,
// written from the app's call sites: the radar data sets of one chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class RadarData {

    private final List<RadarDataSet> dataSets = new ArrayList<>();

    public RadarData() {
    }

    public void addDataSet(RadarDataSet d) {
        dataSets.add(d);
    }

    public RadarDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public void setDrawValues(boolean enabled) {
        for (RadarDataSet set : dataSets) {
            set.setDrawValues(enabled);
        }
    }
}
