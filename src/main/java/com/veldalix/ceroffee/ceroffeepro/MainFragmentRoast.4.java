/*
 * Sets up a real-time temperature line chart with MPAndroidChart and offers helpers that play or
 * stop warning and error sounds. initChart reads the temperature unit from preferences, then
 * configures touch behaviour, the selection marker, the legend and three axes. It calls clearChart
 * so the chart starts with 24 empty curves. The chart, context and preferences fields must be
 * assigned before initChart runs.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.SoundPool;
import android.view.View;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class MainFragmentRoast extends Fragment implements IMainFragmentCallback, View.OnClickListener{
    /**
     * Target of both initChart and clearChart. A null value here makes either method throw a
     * NullPointerException.
     */
    LineChart chart;

    /**
     * Shared by the four sound helpers, which pass sWarnId or sErrorId to it.
     */
    SoundPool sPool;
    int sWarnId;
    int sErrorId;

    Context context;
    /**
     * Read only for the "temp_unit" key, which decides the left axis maximum.
     */
    SharedPreferences preferences;

    //播放警告声音
    private void playSoundWarn() {
        // Both channels play at full volume (1, 1) with priority 0, loop 0 (play once) and rate 1
        // (normal speed).
        sPool.play(sWarnId, 1, 1, 0, 0, 1);
    }

    //播放错误声音
    private void playSoundError() {
        sPool.play(sErrorId, 1, 1, 0, 0, 1);
    }

    //停止警告声音
    private void stopSoundWarn() {
        sPool.stop(sWarnId);
    }

    //停止错误声音
    private void stopSoundError() {
        sPool.stop(sErrorId);
    }

    /**
     * The lifecycle overrides below only delegate to super and change no chart or sound state.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 执行完onResume（）则Fragment显示在界面，可以正常使用了
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 用MPAndroidChart中的Line Chart显示温度实时曲线
     * 并设置属性
     */
    public void initChart()
    {
        // Falls back to "C" when the key is unset. Only the exact string "F" changes the axis
        // range further down.
        String tempUnit=preferences.getString("temp_unit", "C");
        Description mDescription = new Description();
        mDescription.setText("");
        chart.setDescription(mDescription);

        chart.setHighlightPerDragEnabled(true);

        // enable highlighting on tap
        chart.setHighlightPerTapEnabled(true);

        // enable touch gestures
        chart.setTouchEnabled(true);

        chart.setDragDecelerationEnabled(true);
        // In MPAndroidChart a value near 1 makes a flung chart glide longer, while 0 stops it at
        // once.
        chart.setDragDecelerationFrictionCoef(0.9f);
        // enable dragging
        chart.setDragEnabled(true);
        // enable scaling
        chart.setScaleEnabled(true);
        // With pinch zoom off, the X and Y axes scale independently instead of together.
        chart.setPinchZoom(false);
        // set an alternative background color
        chart.setBackgroundColor(Color.rgb(235, 235, 235));


        // create marker to display box when values are selected
        MyMarkerView mv = new MyMarkerView(context, R.layout.my_marker_view);

        // Set the marker to the chart
        chart.setDrawMarkers(true);
        chart.setMarker(mv);
        // Resets the data after the marker is attached, so the chart always starts with exactly 24
        // empty data sets.
        clearChart();

        // legend settings (legend is disabled)
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(10);
        l.setFormSize(13);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setWordWrapEnabled(true);
        l.setDrawInside(false);
        // Disabling the legend here means none of the styling above is visible unless it is
        // enabled again.
        l.setEnabled(false);

        // XAxis assignments
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Fixes the X range to 0–900 whatever data arrives, so scrolling and zooming stay within
        // this window.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(900);
        xAxis.setTextSize(11);
        xAxis.setTextColor(Color.rgb(107, 107, 107));
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineWidth(30f);
        xAxis.setDrawLabels(true);
        xAxis.setGridLineWidth(1);
        xAxis.setGridColor(Color.rgb(222, 222, 222));

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Each raw X value is turned into its label text by the shared helper. For
                // example, a grid value of 300 is shown as whatever that helper returns for 300.
                return Functions.getXAxisValueFormatter(value);
            }
        });

        // Y-Axis assignments Left
        YAxis leftAxis = chart.getAxis(YAxis.AxisDependency.LEFT);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(250);
        // Fahrenheit needs a larger ceiling. 480 replaces the 250 that was just set for Celsius.
        if(tempUnit.equals("F")) {
            leftAxis.setAxisMaximum(480);
        }
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(Color.rgb(222, 222, 222));
        // With force set to false, roughly ten labels are drawn, but the library may round the
        // count to get clean intervals.
        leftAxis.setLabelCount(10, false);
        leftAxis.setTextSize(10);
        leftAxis.setTextColor(Color.rgb(107, 107, 107));

        // Y-Axis assignments Right
        YAxis rightAxis = chart.getAxis(YAxis.AxisDependency.RIGHT);
        rightAxis.setAxisMinimum(0);
        // The right axis keeps a fixed 0–1000 range for every unit. Its blue labels set it apart
        // from the grey temperature axis.
        rightAxis.setAxisMaximum(1000);
        rightAxis.setDrawGridLines(false);
        rightAxis.setGridLineWidth(1);
        rightAxis.setGridColor(Color.rgb(222, 222, 222));
        rightAxis.setLabelCount(10, false);
        rightAxis.setTextSize(10);
        rightAxis.setTextColor(Color.rgb(68, 140, 203));
    }

    //清空表中数据，并重新添加24条空曲线
    private void clearChart(){
        chart.clear();
        LineData data = new LineData();
        // The data-set indices 0–23 match the arguments passed to createLineDataSet, so curve i
        // sits at position i in the LineData.
        data.addDataSet(Functions.createLineDataSet(0));
        data.addDataSet(Functions.createLineDataSet(1));
        data.addDataSet(Functions.createLineDataSet(2));
        data.addDataSet(Functions.createLineDataSet(3));
        data.addDataSet(Functions.createLineDataSet(4));
        data.addDataSet(Functions.createLineDataSet(5));
        data.addDataSet(Functions.createLineDataSet(6));
        data.addDataSet(Functions.createLineDataSet(7));
        data.addDataSet(Functions.createLineDataSet(8));
        data.addDataSet(Functions.createLineDataSet(9));
        data.addDataSet(Functions.createLineDataSet(10));
        data.addDataSet(Functions.createLineDataSet(11));
        data.addDataSet(Functions.createLineDataSet(12));
        data.addDataSet(Functions.createLineDataSet(13));
        data.addDataSet(Functions.createLineDataSet(14));
        data.addDataSet(Functions.createLineDataSet(15));
        data.addDataSet(Functions.createLineDataSet(16));
        data.addDataSet(Functions.createLineDataSet(17));
        data.addDataSet(Functions.createLineDataSet(18));
        data.addDataSet(Functions.createLineDataSet(19));
        data.addDataSet(Functions.createLineDataSet(20));
        data.addDataSet(Functions.createLineDataSet(21));
        data.addDataSet(Functions.createLineDataSet(22));
        data.addDataSet(Functions.createLineDataSet(23));
        // Replaces any previous data in one step, after the chart.clear() call above has emptied
        // it.
        chart.setData(data);
    }
}
