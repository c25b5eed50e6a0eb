// Stand-in for MPAndroidChart (v3.0.x API shape)
// com.github.mikephil.charting.formatter.IAxisValueFormatter, written from the app's call sites.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
