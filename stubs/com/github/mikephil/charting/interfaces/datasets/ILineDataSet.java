// Stand-in for MPAndroidChart (v3.0.x API shape)
// com.github.mikephil.charting.interfaces.datasets.ILineDataSet, written from the app's call sites
// (plus the getters the stand-in LineChart draws with).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    boolean addEntry(Entry e);

    void clear();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    void setVisible(boolean visible);

    boolean isVisible();

    int getColor();

    float getLineWidth();

    YAxis.AxisDependency getAxisDependency();
}
