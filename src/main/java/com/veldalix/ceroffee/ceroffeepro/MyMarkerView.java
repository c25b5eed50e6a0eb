/*
 * Popup the chart library draws over a highlighted point. refreshContent writes the entry's x,
 * formatted by Functions.getXAxisValueFormatter, and its value with zero decimals into two text
 * views. getOffset places the popup above the point.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.content.Context;
import android.widget.TextView;

import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class MyMarkerView extends MarkerView {

    Debug DEBUG = new Debug();
    TextView tvTitle, tvItem1, tvItem2;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvItem1 = (TextView) findViewById(R.id.tv_item1);
        tvItem2 = (TextView) findViewById(R.id.tv_item2);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String val1, val2;
        // Candle entries show their high instead of getY; all other entries show getY.
        if(e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry)e;
            float x = ce.getX();
            float y = ce.getHigh();
            val1 = Functions.getXAxisValueFormatter(x);
            val2 = Utils.formatNumber(y, 0, true);
        } else {
            float x = e.getX();
            float y = e.getY();
            val1 = Functions.getXAxisValueFormatter(x);
            val2 = Utils.formatNumber(y, 0, true);
        }
        // The title row is blanked for every entry.
        tvTitle.setText("");
        tvItem1.setText(val1);
        tvItem2.setText(val2);
        // this will perform necessary layouting
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // center the marker horizontally above the selected point
        float  xOffset  = -(getWidth()/2);
        float  yOffset  = -getHeight();

        // getWidth()/2 is integer division done before negation. For example, a 201 by 80 marker
        // gives an offset of (-100, -80), which puts its bottom edge on the point.
        return new MPPointF(xOffset, yOffset);
    }
}
