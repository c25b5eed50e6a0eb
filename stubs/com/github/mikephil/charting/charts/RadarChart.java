// Stand-in for MPAndroidChart (v3.0.x API shape) com.github.mikephil.charting.charts.RadarChart,
// written from the app's call sites: keeps the radar data and settings, and draws each visible
// data set as a plain closed polygon, one corner per entry, scaled to the y axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

public class RadarChart extends Chart<RadarData> {

    private final YAxis yAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private boolean rotationEnabled = true;
    /**
     * The web settings are only stored: unlike the library, which draws the web of spokes and
     * rings behind the data, this stub draws no web and no axis labels.
     */
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = 0xFFC8C8C8;
    private int webColorInner = 0xFFC8C8C8;
    private int webAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    @Override
    public void notifyDataSetChanged() {
        if (data == null) {
            return;
        }
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            RadarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getY());
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        yAxis.calculate(min, max);
    }

    /**
     * Only stored; this stub handles no touches, so unlike the library the chart cannot be rotated
     * by dragging.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float ySpan = yAxis.getAxisMaximum() - yAxis.getAxisMinimum();
        if (data == null || ySpan <= 0f) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            RadarDataSet set = data.getDataSetByIndex(s);
            int n = set.getEntryCount();
            if (!set.isVisible() || n < 2) {
                continue;
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            float[] pts = new float[2 * n];
            for (int i = 0; i < n; i++) {
                double angle = 2 * Math.PI * i / n - Math.PI / 2;
                float r = (set.getEntryForIndex(i).getY() - yAxis.getAxisMinimum()) / ySpan * radius;
                pts[2 * i] = cx + (float) (r * Math.cos(angle));
                pts[2 * i + 1] = cy + (float) (r * Math.sin(angle));
            }
            for (int i = 0; i < n; i++) {
                int j = (i + 1) % n;
                canvas.drawLine(pts[2 * i], pts[2 * i + 1], pts[2 * j], pts[2 * j + 1], paint);
            }
        }
    }
}
