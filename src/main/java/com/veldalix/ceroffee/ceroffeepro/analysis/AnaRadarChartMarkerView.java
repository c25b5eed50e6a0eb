/*
 * Shows a title popup for a tapped radar-chart axis. refreshContent turns the highlight's x value
 * into an axis index, sets the matching title in the layout's title view, then hands over to the
 * MarkerView base class. getOffset centres the popup above the point.
 */
package com.veldalix.ceroffee.ceroffeepro.analysis;

import android.content.Context;
import android.widget.TextView;

import com.veldalix.ceroffee.ceroffeepro.Debug;
import com.veldalix.ceroffee.ceroffeepro.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class AnaRadarChartMarkerView extends MarkerView {

    Debug DEBUG = new Debug();
    TextView tvTitle;
    

    public AnaRadarChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        
        tvTitle = (TextView) findViewById(R.id.tv_title);

    }

 
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // radar axis index selects the title
        int index = (int)(highlight.getX());
        String strTitle = "";
        switch (index)
        {
            case 0:
                strTitle = "Roasting Time";
                break;
            case 1:
                strTitle = "Charge Temp";
                break;
            case 2:
                strTitle = "EJT";
                break;
            case 3:
                strTitle = "Development Time";
                break;
            case 4:
                strTitle = "DTR";
                break;

            // An index outside 0 to 4 leaves the title blank rather than keeping the previous one.
            default:
                break;
        }

        tvTitle.setText(strTitle);

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
