// Stand-in for MPAndroidChart (v3.0.x API shape) com.github.mikephil.charting.charts.LineChart,
// written from the app's call sites: keeps the line data, axes and settings, and draws each
// visible data set as a plain polyline scaled to its axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {

    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * These touch settings are only stored; this stub handles no touches, so unlike the library
     * the chart cannot be dragged, zoomed or tapped.
     */
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean dragDecelerationEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean highlightPerDragEnabled = true;
    private boolean drawGridBackground;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewLeftX = -Float.MAX_VALUE;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return data;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    @Override
    public void notifyDataSetChanged() {
        if (data == null) {
            return;
        }
        data.notifyDataChanged();
        xAxis.calculate(data.getXMin(), data.getXMax());
        for (YAxis.AxisDependency dep : YAxis.AxisDependency.values()) {
            float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
            for (int s = 0; s < data.getDataSetCount(); s++) {
                ILineDataSet set = data.getDataSetByIndex(s);
                for (int i = 0; set.getAxisDependency() == dep && i < set.getEntryCount(); i++) {
                    min = Math.min(min, set.getEntryForIndex(i).getY());
                    max = Math.max(max, set.getEntryForIndex(i).getY());
                }
            }
            getAxis(dep).calculate(min, max);
        }
    }

    /** At most this x span is shown; the rest scrolls. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    /** Scrolls so that the shown x span starts at xValue. */
    public void moveViewToX(float xValue) {
        viewLeftX = xValue;
        invalidate();
    }

    /** Scrolls back to the start of the x axis. */
    public void fitScreen() {
        viewLeftX = -Float.MAX_VALUE;
        invalidate();
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDecelerationEnabled = enabled;
    }

    /**
     * The library clamps the coefficient to the range 0 to 0.999; this stub keeps any value.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    /**
     * Only stored: unlike the library, which fills the grid area, this stub draws no grid
     * background, grid lines, axis lines or labels.
     */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float xMin = xAxis.getAxisMinimum();
        float span = Math.min(xAxis.getAxisMaximum() - xMin, visibleXRangeMaximum);
        float left = Math.max(xMin, Math.min(viewLeftX, xAxis.getAxisMaximum() - span));
        if (data == null || span <= 0f) {
            return;
        }
        float w = getWidth(), h = getHeight();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            YAxis axis = getAxis(set.getAxisDependency());
            float yMin = axis.getAxisMinimum();
            float ySpan = axis.getAxisMaximum() - yMin;
            if (!set.isVisible() || ySpan <= 0f) {
                continue;
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            float px = 0f, py = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = (e.getX() - left) / span * w;
                float y = h - (e.getY() - yMin) / ySpan * h;
                if (i > 0) {
                    canvas.drawLine(px, py, x, y, paint);
                }
                px = x;
                py = y;
            }
        }
    }
}
