// Stand-in for MPAndroidChart (v3.0.x API shape) com.github.mikephil.charting.components.XAxis,
// written from the app's call sites: the x axis and where it is drawn.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
