// Stand-in for MPAndroidChart (v3.0.x API shape) com.github.mikephil.charting.components.IMarker,
// written from the app's call sites: a view shown at a highlighted entry.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    MPPointF getOffset();

    void refreshContent(Entry e, Highlight highlight);
}
