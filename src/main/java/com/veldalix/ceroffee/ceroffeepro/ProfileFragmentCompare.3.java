package com.veldalix.ceroffee.ceroffeepro;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class ProfileFragmentCompare extends Fragment implements View.OnClickListener, IMainFragmentCallback {
    CheckBox cbBean ;
    CheckBox cbC1   ;
    CheckBox cbC2   ;
    CheckBox cbCC   ;
    CheckBox cbDrum ;
    CheckBox cbHeat ;
    CheckBox cbROR  ;
    CheckBox cbTP   ;
    LineChart chart;
    Context context;
    SharedPreferences preferences;


    /**
     * Configures the chart once its view, context and preferences are assigned, since every call
     * here dereferences them. Axis ranges are fixed rather than fitted to the data, so points
     * outside them are clipped instead of stretching the axes.
     */
    public void initChart() {
        // Any stored value other than "F" leaves the left axis on its 0 to 250 range, including
        // the "C" default.
        String temp_unit = preferences.getString("temp_unit","C");

        Description description  = new Description();
        description.setText("");
        chart.setDescription(description);

        // enable scaling and dragging
        chart.setHighlightPerDragEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.setTouchEnabled(true);
        chart.setDragDecelerationEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.setBackgroundColor(Color.rgb(235,235,235));

        // set a marker
        MyMarkerView mv = new MyMarkerView(context, R.layout.my_marker_view);
        chart.setDrawMarkers(true);
        chart.setMarker(mv);


        // empty data
        clearChart();

        chart.getLegend().setEnabled(false);

        XAxis xl = chart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setAxisMinimum(0f);
        // The X range is fixed at 0 to 900 and is shared by every series. Its labels come from
        // Functions.getXAxisValueFormatter.
        xl.setAxisMaximum(900);

        xl.setTextSize(11f);
        xl.setTextColor(Color.rgb(107,107,107));
        xl.setDrawGridLines(true);
        xl.setDrawAxisLine(false);
        xl.setAxisLineWidth(30f);
        xl.setDrawLabels(true);
        xl.setGridLineWidth(1f);
        xl.setGridColor(Color.rgb(222,222,222));
        xl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return Functions.getXAxisValueFormatter(value);
            }
        });

        // The left axis carries only the DRUM, BEAN and HEAT series of each group.
        YAxis shortLeft = chart.getAxis(YAxis.AxisDependency.LEFT);
        shortLeft.setAxisMinimum(0f);
        shortLeft.setAxisMaximum(250f);
        // Fahrenheit widens the top of the left axis from 250 to 480, while the minimum stays at
        // 0.
        if(temp_unit.equals("F")){
            shortLeft.setAxisMaximum(480f);
        }
        shortLeft.setDrawGridLines(true);
        shortLeft.setGridLineWidth(1f);
        shortLeft.setGridColor(Color.rgb(222,222,222));
        shortLeft.setLabelCount(10,false);
        shortLeft.setTextSize(10f);
        shortLeft.setTextColor(Color.rgb(107,107,107));

        // The right axis carries TP, CC, 1C, 2C and ROR on a fixed 0 to 1000 scale, independent of
        // temp_unit. Its blue labels set it apart from the grey left axis.
        YAxis shortRight = chart.getAxis(YAxis.AxisDependency.RIGHT);
        shortRight.setAxisMinimum(0f);
        shortRight.setAxisMaximum(1000f);
        shortRight.setDrawGridLines(false);
        shortRight.setGridLineWidth(1f);
        shortRight.setGridColor(Color.rgb(222,222,222));
        shortRight.setLabelCount(10,false);
        shortRight.setTextSize(10f);
        shortRight.setTextColor(Color.rgb(68,140,203));
    }



    /**
     * Replaces the chart data with 24 empty series in a fixed order. The position of each series
     * is its index, and addChartEntry and showLineByProfile address series only by that index.
     * Adding, removing or reordering any series here shifts every index after it.
     */
    private void clearChart()
    {
        // The old data is cleared first, so nothing from a previous profile survives into the new
        // LineData.
        chart.clear();

        LineData data = new LineData();
        data.addDataSet(createDataSet(0));
        data.addDataSet(createDataSet(1));
        data.addDataSet(createDataSet(2));
        data.addDataSet(createDataSet(3));
        data.addDataSet(createDataSet(4));
        data.addDataSet(createDataSet(5));
        data.addDataSet(createDataSet(6));
        data.addDataSet(createDataSet(7));
        data.addDataSet(createDataSet(8));
        data.addDataSet(createDataSet(9));
        data.addDataSet(createDataSet(10));
        data.addDataSet(createDataSet(11));
        data.addDataSet(createDataSet(12));
        data.addDataSet(createDataSet(13));
        data.addDataSet(createDataSet(14));
        data.addDataSet(createDataSet(15));
        data.addDataSet(createDataSet(16));
        data.addDataSet(createDataSet(17));
        data.addDataSet(createDataSet(18));
        data.addDataSet(createDataSet(19));
        data.addDataSet(createDataSet(20));
        data.addDataSet(createDataSet(21));
        data.addDataSet(createDataSet(22));
        data.addDataSet(createDataSet(23));

        chart.setData(data);
    }

    /**
     * Builds the series for one index in the range 0 to 23. The indices form three groups of
     * eight: 0 to 7 are blue, 8 to 15 orange, and 16 to 23 yellow. Within each group, offsets 0 to
     * 7 are TP, CC, 1C, 2C, DRUM, BEAN, HEAT and ROR, so index = group * 8 + offset. For example,
     * the orange BEAN series is 8 + 5 = 13. Any index outside 0 to 23 returns null.
     */
    private LineDataSet createDataSet(int seriesIndex) {
        LineDataSet set = null;
        // The four series at offsets 0 to 3 of each group are drawn without highlighting and
        // without cubic smoothing. Their styling is otherwise identical, apart from the label.
        if(seriesIndex == 0){ // tp 0
            set = new LineDataSet(null, "TP");
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(Color.parseColor("#448ccb"));
            set.setLineWidth(2f);
            set.setDrawCircleHole(false);
            set.setDrawCircles(false);
            set.setHighlightEnabled(false);
            set.setDrawValues(false);
        }
        else if(seriesIndex == 1){ // cc 1
            set = new LineDataSet(null,"CC");
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(Color.parseColor("#448ccb"));
            set.setLineWidth(2f);
            set.setDrawCircleHole(false);
            set.setDrawCircles(false);
            set.setHighlightEnabled(false);
            set.setDrawValues(false);
        }
        else if(seriesIndex == 2){ // 1c 2
            set = new LineDataSet(null,"1C");
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(Color.parseColor("#448ccb"));
            set.setLineWidth(2f);
            set.setDrawCircleHole(false);
            set.setDrawCircles(false);
            set.setHighlightEnabled(false);
            set.setDrawValues(false);
        }
        else if(seriesIndex == 3){ // 2c 3
            set = new LineDataSet(null,"2C");
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(Color.parseColor("#448ccb"));
            set.setLineWidth(2f);
            set.setDrawCircleHole(false);
            set.setDrawCircles(false);
            set.setHighlightEnabled(false);
            set.setDrawValues(false);
        }
        else if(seriesIndex == 4){ // drum 4
            set = new LineDataSet(null,"DRUM");
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.parseColor("#448ccb"));
            set.setLineWidth(2f);
            set.setDrawCircleHole(false);
            set.setDrawCircles(false);
            set.setHighLightColor(Color.rgb(94, 198, 240));
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        }
        else if(seriesIndex == 5){ // bean 5
            set = new LineDataSet(null,"BEAN");
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.parseColor("#448ccb"));
            set.setLineWidth(2f);
            set.setFillAlpha(65);
            set.setFillColor(Color.WHITE);
            set.setDrawCircleHole(false);
            set.setHighLightColor(Color.rgb(94, 198, 240));
            set.setDrawCircles(false);
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        }
        else if(seriesIndex == 6){ // heat 6
            set = new LineDataSet(null,"HEAT");
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.parseColor("#448ccb"));
            set.setLineWidth(2f);
            set.setFillAlpha(65);
            set.setFillColor(Color.WHITE);
            set.setDrawCircleHole(false);
            set.setHighLightColor(Color.rgb(94, 198, 240));
            set.setDrawCircles(false);
            set.setDrawValues(false);
        }
        else if(seriesIndex == 7){ // ror 7
            set = new LineDataSet(null,"ROR");
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(Color.parseColor("#448ccb"));
            set.setLineWidth(2f);
            set.setFillAlpha(65);
            set.setFillColor(Color.WHITE);
            set.setDrawCircleHole(false);
            set.setHighLightColor(Color.rgb(94, 198, 240));
            set.setDrawCircles(false);
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        }
        else if(seriesIndex == 8){ // tp 8
            // This mirrors index 0 in the second group and differs only in colour. Any style
            // change made to one group has to be repeated at the same offset in the other two.
            set = new LineDataSet(null, "TP");
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(Color.parseColor("#ff5722"));
            set.setLineWidth(2f);
            set.setDrawCircleHole(false);
            set.setDrawCircles(false);
            set.setHighlightEnabled(false);
            set.setDrawValues(false);
        }
        else if(seriesIndex == 9){ // cc 9
            set = new LineDataSet(null,"CC");
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(Color.parseColor("#ff5722"));
            set.setLineWidth(2f);
            set.setDrawCircleHole(false);
            set.setDrawCircles(false);
            set.setHighlightEnabled(false);
            set.setDrawValues(false);
        }
        else if(seriesIndex == 10){ // 1c 10
            set = new LineDataSet(null,"1C");
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(Color.parseColor("#ff5722"));
            set.setLineWidth(2f);
            set.setDrawCircleHole(false);
            set.setDrawCircles(false);
            set.setHighlightEnabled(false);
            set.setDrawValues(false);
        }
        else if(seriesIndex == 11){ // 2c 11
            set = new LineDataSet(null,"2C");
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(Color.parseColor("#ff5722"));
            set.setLineWidth(2f);
            set.setDrawCircleHole(false);
            set.setDrawCircles(false);
            set.setHighlightEnabled(false);
            set.setDrawValues(false);
        }
        else if(seriesIndex == 12){ // drum 12
            set = new LineDataSet(null,"DRUM");
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.parseColor("#ff5722"));
            set.setLineWidth(2f);
            set.setDrawCircleHole(false);
            set.setDrawCircles(false);
            set.setHighLightColor(Color.rgb(94, 198, 240));
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        }
        else if(seriesIndex == 13){ // bean 13
            set = new LineDataSet(null,"BEAN");
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.parseColor("#ff5722"));
            set.setLineWidth(2f);
            set.setFillAlpha(65);
            set.setFillColor(Color.WHITE);
            set.setDrawCircleHole(false);
            set.setHighLightColor(Color.rgb(94, 198, 240));
            set.setDrawCircles(false);
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        }
        else if(seriesIndex == 14){ // heat 14
            set = new LineDataSet(null,"HEAT");
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.parseColor("#ff5722"));
            set.setLineWidth(2f);
            set.setFillAlpha(65);
            set.setFillColor(Color.WHITE);
            set.setDrawCircleHole(false);
            set.setHighLightColor(Color.rgb(94, 198, 240));
            set.setDrawCircles(false);
            set.setDrawValues(false);
        }
        else if(seriesIndex == 15){ // ror 15
            set = new LineDataSet(null,"ROR");
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(Color.parseColor("#ff5722"));
            set.setLineWidth(2f);
            set.setFillAlpha(65);
            set.setFillColor(Color.WHITE);
            set.setDrawCircleHole(false);
            set.setHighLightColor(Color.rgb(94, 198, 240));
            set.setDrawCircles(false);
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        }
        else if(seriesIndex == 16){ // tp 16
            // This mirrors index 0 in the third group and differs only in colour.
            set = new LineDataSet(null, "TP");
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(Color.parseColor("#ffd54f"));
            set.setLineWidth(2f);
            set.setDrawCircleHole(false);
            set.setDrawCircles(false);
            set.setHighlightEnabled(false);
            set.setDrawValues(false);
        }
        else if(seriesIndex == 17){ // cc 17
            set = new LineDataSet(null,"CC");
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(Color.parseColor("#ffd54f"));
            set.setLineWidth(2f);
            set.setDrawCircleHole(false);
            set.setDrawCircles(false);
            set.setHighlightEnabled(false);
            set.setDrawValues(false);
        }
        else if(seriesIndex == 18){ // 1c 18
            set = new LineDataSet(null,"1C");
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(Color.parseColor("#ffd54f"));
            set.setLineWidth(2f);
            set.setDrawCircleHole(false);
            set.setDrawCircles(false);
            set.setHighlightEnabled(false);
            set.setDrawValues(false);
        }
        else if(seriesIndex == 19){ // 2c 19
            set = new LineDataSet(null,"2C");
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(Color.parseColor("#ffd54f"));
            set.setLineWidth(2f);
            set.setDrawCircleHole(false);
            set.setDrawCircles(false);
            set.setHighlightEnabled(false);
            set.setDrawValues(false);
        }
        else if(seriesIndex == 20){ // drum 20
            set = new LineDataSet(null,"DRUM");
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.parseColor("#ffd54f"));
            set.setLineWidth(2f);
            set.setDrawCircleHole(false);
            set.setDrawCircles(false);
            set.setHighLightColor(Color.rgb(94, 198, 240));
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        }
        else if(seriesIndex == 21){ // bean 21
            set = new LineDataSet(null,"BEAN");
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.parseColor("#ffd54f"));
            set.setLineWidth(2f);
            set.setFillAlpha(65);
            set.setFillColor(Color.WHITE);
            set.setDrawCircleHole(false);
            set.setHighLightColor(Color.rgb(94, 198, 240));
            set.setDrawCircles(false);
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        }
        else if(seriesIndex == 22){ // heat 22
            set = new LineDataSet(null,"HEAT");
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.parseColor("#ffd54f"));
            set.setLineWidth(2f);
            set.setFillAlpha(65);
            set.setFillColor(Color.WHITE);
            set.setDrawCircleHole(false);
            set.setHighLightColor(Color.rgb(94, 198, 240));
            set.setDrawCircles(false);
            set.setDrawValues(false);
        }
        else if(seriesIndex == 23){ // ror 23
            set = new LineDataSet(null,"ROR");
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set.setColor(Color.parseColor("#ffd54f"));
            set.setLineWidth(2f);
            set.setFillAlpha(65);
            set.setFillColor(Color.WHITE);
            set.setDrawCircleHole(false);
            set.setHighLightColor(Color.rgb(94, 198, 240));
            set.setDrawCircles(false);
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        }

        return set;
    }

    /**
     * @param datasetindex
     *            index of the data set in the chart data (0 to 23)
     */
    private void addChartEntry(int datasetindex, float xvalue, float yvalue){

        LineData data = chart.getData();

        if (data != null) {

            // This lookup guards the index, because addEntry is reached only for an existing
            // series.
            ILineDataSet set = data.getDataSetByIndex(datasetindex);

            if(set != null) {
                data.addEntry(new Entry(xvalue, yvalue), datasetindex);
            }
        }
    }



    /**
     * Shows or hides one group's lines. cbIndex 0, 1 and 2 select the blue, orange and yellow
     * groups, which start at 0, 8 and 16. Any other cbIndex changes nothing, although the chart is
     * still redrawn. Only series whose checkbox is ticked are touched, so unticked series keep
     * their current visibility. The chart must already hold the 24 series from clearChart, because
     * the data and each looked-up series are used without a null check.
     */
    private void showLineByProfile(int cbIndex, boolean isShow){
        LineData data = chart.getData();

        if(cbIndex == 0){
            // The checkbox-to-offset mapping is Drum 4, Bean 5, Heat 6, ROR 7, TP 0, CC 1, C1 2
            // and C2 3. It must match the order in createDataSet.
            if(cbDrum.isChecked()){
                data.getDataSetByIndex(4).setVisible(isShow);
            }
            if(cbBean.isChecked()){
                data.getDataSetByIndex(5).setVisible(isShow);
            }
            if(cbHeat.isChecked()){
                data.getDataSetByIndex(6).setVisible(isShow);
            }
            if(cbROR.isChecked()){
                data.getDataSetByIndex(7).setVisible(isShow);
            }
            if(cbTP.isChecked()){
                data.getDataSetByIndex(0).setVisible(isShow);
            }
            if(cbCC.isChecked()){
                data.getDataSetByIndex(1).setVisible(isShow);
            }
            if(cbC1.isChecked()){
                data.getDataSetByIndex(2).setVisible(isShow);
            }
            if(cbC2.isChecked()){
                data.getDataSetByIndex(3).setVisible(isShow);
            }
        } else if(cbIndex == 1){
            // This is the same mapping as above, shifted by 8 for the second group, so Drum maps
            // to 4 + 8 = 12.
            if(cbDrum.isChecked()){
                data.getDataSetByIndex(12).setVisible(isShow);
            }
            if(cbBean.isChecked()){
                data.getDataSetByIndex(13).setVisible(isShow);
            }
            if(cbHeat.isChecked()){
                data.getDataSetByIndex(14).setVisible(isShow);
            }
            if(cbROR.isChecked()){
                data.getDataSetByIndex(15).setVisible(isShow);
            }
            if(cbTP.isChecked()){
                data.getDataSetByIndex(8).setVisible(isShow);
            }
            if(cbCC.isChecked()){
                data.getDataSetByIndex(9).setVisible(isShow);
            }
            if(cbC1.isChecked()){
                data.getDataSetByIndex(10).setVisible(isShow);
            }
            if(cbC2.isChecked()){
                data.getDataSetByIndex(11).setVisible(isShow);
            }
        } else if(cbIndex == 2){
            // This is the same mapping shifted by 16 for the third group, so Drum maps to 4 + 16 =
            // 20.
            if(cbDrum.isChecked()){
                data.getDataSetByIndex(20).setVisible(isShow);
            }
            if(cbBean.isChecked()){
                data.getDataSetByIndex(21).setVisible(isShow);
            }
            if(cbHeat.isChecked()){
                data.getDataSetByIndex(22).setVisible(isShow);
            }
            if(cbROR.isChecked()){
                data.getDataSetByIndex(23).setVisible(isShow);
            }
            if(cbTP.isChecked()){
                data.getDataSetByIndex(16).setVisible(isShow);
            }
            if(cbCC.isChecked()){
                data.getDataSetByIndex(17).setVisible(isShow);
            }
            if(cbC1.isChecked()){
                data.getDataSetByIndex(18).setVisible(isShow);
            }
            if(cbC2.isChecked()){
                data.getDataSetByIndex(19).setVisible(isShow);
            }
        }
        // A redraw is needed because setVisible alone does not repaint the chart.
        chart.invalidate();
    }


}
