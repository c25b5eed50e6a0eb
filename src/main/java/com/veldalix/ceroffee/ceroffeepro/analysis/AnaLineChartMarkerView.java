/*
 * Shows a title popup over a highlighted line-chart point. refreshContent maps the index of the
 * highlighted data set to a title, writes it into the layout's title view, then lets the
 * MPAndroidChart MarkerView base class finish the refresh. getOffset places the popup above the
 * point.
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

public class AnaLineChartMarkerView extends MarkerView {

    Debug DEBUG = new Debug();
    TextView tvItem1;
    TextView tvTitle;
    TextView tvItem2;
    

    public AnaLineChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        
        // Only the title view is looked up, so the layout passed in must contain a view with id
        // tv_title.
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

 
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // title depends on which marker data set was highlighted
        String strTitle = "";
        // Only data set indexes 2 through 8 get a title; indexes 0 and 1 and any other value leave
        // the title empty.
        switch(highlight.getDataSetIndex())
        {
            case 2:
                strTitle = "          Charge Temp";
                break;
            case 3:
                strTitle = "TP";
                break;
            case 4:
                strTitle = "Maillard(CC)";
                break;
            case 5:
                strTitle = "1C";
                break;
            case 6:
                strTitle = "2C";
                break;
            case 7:
                strTitle = "EJT";
                break;
            case 8:
                strTitle = "RoR max";
                break;

            default:
                break;
        }
        tvTitle.setText(strTitle);

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moving by minus half the width and minus the full height puts the popup's bottom centre
        // on the point; for a 200 by 80 view the offset is (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    public void setHighlights()
    {

    }
}
