package com.veldalix.ceroffee.ceroffeepro;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;

/**
 * Detail view of a locally stored profile. It shows the profile's fields as text and its curves in
 * a chart, and writes the edited text back into the profile when it is saved.
 */
public class ProfileFragmentLocalDetail extends Fragment implements View.OnClickListener, IMainFragmentCallback {

    Debug DEBUG = new Debug();
    Context context;

    TextView tvProfileName, tvUserId, tvTP, tvPH01Temp, tvPH01Heat, tvHoldingTime, tvTriggerTemp,
        tvNotes, tvComposition, tvCountry, tvRegion, tvVariety, tvProcessing, tvProducer, tvDistributor,
        tvBatchWeight1, tvBatchWeight2, tvLoss, tvPurchase, tvTemp, tvHumidity, tvRoastDate, tvSNo,
        tvScore, tvCuppingScore, tvCuppingDate, tvCuppingNotes, tvAgtron, tvAroma, tvTaste,
        tvTotalTime, tvDevelopTime, tvDTR;
    ArrayList<TextView> tvRPTempList = new ArrayList<>();
    ArrayList<TextView> tvRPHeatList = new ArrayList<>();
    ArrayList<TextView> tvHDTimeList = new ArrayList<>();
    ArrayList<TextView> tvHDHeatList = new ArrayList<>();

    LineChart chart;
    boolean isUpdateStepData = false;

    ProfileVO profile;
    SharedPreferences preferences;

    /**
     * Reads the unit preference on each call, so the left axis range follows the current unit
     * setting.
     */
    private void initChart() {
        String tempUnit = preferences.getString("temp_unit", "C");

        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        chart.setHighlightPerDragEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.setTouchEnabled(true);
        chart.setDragDecelerationEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.setBackgroundColor(Color.rgb(235, 235, 235));

        // The marker shows point values when the user taps or drags on the chart.
        MyMarkerView mv = new MyMarkerView(context, R.layout.my_marker_view);
        chart.setDrawMarkers(true);
        chart.setMarker(mv);

        // Data sets are created before the axes are configured. The legend is built but then
        // hidden.
        clearChart();

        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(10f);
        l.setFormSize(13f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setWordWrapEnabled(true);
        l.setDrawInside(false);
        l.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        // The x axis is in seconds: 15 * 60 = 900, a 15-minute span.
        xAxis.setAxisMaximum(15 * 60);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.rgb(107, 107, 107));
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineWidth(30f);
        xAxis.setDrawLabels(true);
        xAxis.setGridLineWidth(1f);
        xAxis.setGridColor(Color.rgb(222, 222, 222));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis values are seconds; Functions formats them as labels.
                return Functions.getXAxisValueFormatter(value);
            }
        });

        YAxis leftAxis = chart.getAxis(YAxis.AxisDependency.LEFT);
        leftAxis.setAxisMinimum(0f);
        // Any unit other than "C" gets the larger range: 0 to 250 for C, 0 to 480 for F.
        if (tempUnit.equals("C")) {
            leftAxis.setAxisMaximum(250f);
        }
        else {
            leftAxis.setAxisMaximum(480f);
        }
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(Color.rgb(222, 222, 222));
        leftAxis.setLabelCount(10, false);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.rgb(107, 107, 107));

        // The right axis has its own 0 to 1000 scale for curves plotted against it. Its label
        // color sets it apart from the temperature axis.
        YAxis rightAxis = chart.getAxis(YAxis.AxisDependency.RIGHT);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(1000f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setGridLineWidth(1f);
        rightAxis.setGridColor(Color.rgb(222, 222, 222));
        rightAxis.setLabelCount(10, false);
        rightAxis.setTextSize(10f);
        rightAxis.setTextColor(Color.rgb(68, 140, 203));
    }

    /**
     * Rebuilds the chart with 24 empty data sets, indices 0 to 23. Other methods find curves by
     * position: 4 and 5 are the drum and bean reference curves, and 20 and 21 are the drum and
     * bean curves. Changing the order or count here breaks those lookups.
     */
    private void clearChart() {
        chart.clear();

        LineData data = new LineData();

        // Index 0 must be added first so that each data set's index matches the number passed to
        // createLineDataSet.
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

        chart.setData(data);
    }

    /**
     * Restores the normal text color on the PH01 fields.
     */
    private void initPHColor() {
        tvPH01Temp.setTextColor(Color.parseColor("#3f3934"));
        tvPH01Heat.setTextColor(Color.parseColor("#3f3934"));
        tvHoldingTime.setTextColor(Color.parseColor("#3f3934"));
        tvTriggerTemp.setTextColor(Color.parseColor("#3f3934"));
    }

    /**
     * Greys out unused rows. A row counts as unused when its temperature reads the zero value of
     * the current unit (0 in C, 32 in F) and its time is "0". The HD heat column is grey in every
     * case.
     */
    private void initRPHDColor() {
        String tempUnit = preferences.getString("temp_unit", "C");

        for (int i=0; i<20; i++) {
            TextView tvRPTemp = tvRPTempList.get(i);
            TextView tvRPHeat = tvRPHeatList.get(i);
            TextView tvHDTime = tvHDTimeList.get(i);
            TextView tvHDHeat = tvHDHeatList.get(i);

            if (tempUnit.equals("C")) {
                // Only the text before "°" is compared, so "0°C" matches "0".
                if (tvRPTemp.getText().toString().split("°")[0].equals("0") &&
                        tvHDTime.getText().toString().equals("0"))
                {
                    tvRPTemp.setTextColor(Color.parseColor("#d8d8d8"));
                    tvRPHeat.setTextColor(Color.parseColor("#d8d8d8"));
                    tvHDTime.setTextColor(Color.parseColor("#d8d8d8"));
                    tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
                } else {
                    tvRPTemp.setTextColor(Color.parseColor("#3f3934"));
                    tvRPHeat.setTextColor(Color.parseColor("#3f3934"));
                    tvHDTime.setTextColor(Color.parseColor("#3f3934"));
                    tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
                }
            } else {
                if (tvRPTemp.getText().toString().split("°")[0].equals("32") &&
                        tvHDTime.getText().toString().equals("0"))
                {
                    tvRPTemp.setTextColor(Color.parseColor("#d8d8d8"));
                    tvRPHeat.setTextColor(Color.parseColor("#d8d8d8"));
                    tvHDTime.setTextColor(Color.parseColor("#d8d8d8"));
                    tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
                } else {
                    tvRPTemp.setTextColor(Color.parseColor("#3f3934"));
                    tvRPHeat.setTextColor(Color.parseColor("#3f3934"));
                    tvHDTime.setTextColor(Color.parseColor("#3f3934"));
                    tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
                }
            }


        }
    }

    /**
     * Copies the displayed text back into the profile. Unit suffixes are split off first, for
     * example "180°C" becomes "180" and "35%" becomes "35". Every field except TP goes through
     * Integer.parseInt, which throws NumberFormatException if its text is not an integer.
     */
    private void getGuiProfile() {
        profile.setProfileName(tvProfileName.getText().toString());
        String[] s = tvTP.getText().toString().split("°");
        String tpStr = s[0];
        // TP may show a non-numeric placeholder. In that case the profile keeps its previous TP
        // temperature.
        if (Functions.isInteger(tpStr)) {
            int tpTemp = Integer.parseInt(tpStr);
            profile.setTpTemp(tpTemp);
        }
        profile.setUserId(tvUserId.getText().toString());

        profile.setPhTemp(Integer.parseInt(tvPH01Temp.getText().toString().split("°")[0]));
        profile.setPhHeat(Integer.parseInt(tvPH01Heat.getText().toString().split("%")[0]));
        profile.setHoldingTime(Integer.parseInt(tvHoldingTime.getText().toString()));
        profile.setTriggerTemp(Integer.parseInt(tvTriggerTemp.getText().toString().split("°")[0]));

        // Assumes each of the four row lists holds at least 20 views, and each profile step list
        // holds at least 20 entries; set() does not grow a list.
        for (int i=0; i<20; i++) {
            TextView tvRPTemp = tvRPTempList.get(i);
            TextView tvRPHeat = tvRPHeatList.get(i);
            TextView tvHDTime = tvHDTimeList.get(i);
            TextView tvHDHeat = tvHDHeatList.get(i);

            profile.getRpTempList().set(i, Integer.parseInt(tvRPTemp.getText().toString().split("°")[0]));
            profile.getRpHeatList().set(i, Integer.parseInt(tvRPHeat.getText().toString().split("%")[0]));
            profile.getHdTimeList().set(i, Integer.parseInt(tvHDTime.getText().toString()));
            profile.getHdHeatList().set(i, Integer.parseInt(tvHDHeat.getText().toString().split("%")[0]));
        }

        profile.setNotes(tvNotes.getText().toString());
        profile.setComposition(tvComposition.getText().toString());
        profile.setCountry(tvCountry.getText().toString());
        profile.setRegion(tvRegion.getText().toString());
        profile.setVariety(tvVariety.getText().toString());
        profile.setProcessing(tvProcessing.getText().toString());
        profile.setProducer(tvProducer.getText().toString());
        profile.setDistributor(tvDistributor.getText().toString());
        profile.setBatchWeight1(tvBatchWeight1.getText().toString().split("g")[0]);
        profile.setBatchWeight2(tvBatchWeight2.getText().toString().split("g")[0]);
        profile.setLoss(tvLoss.getText().toString().split("%")[0]);

        profile.setPurchaseDate(tvPurchase.getText().toString());
        profile.setTemp(tvTemp.getText().toString().split("°")[0]);
        profile.setHumidity(tvHumidity.getText().toString().split("%")[0]);
        profile.setRoastDate(tvRoastDate.getText().toString());
        profile.setsNo(tvSNo.getText().toString());

        profile.setRoastingScore(tvScore.getText().toString());
        profile.setCuppingScore(tvCuppingScore.getText().toString());
        profile.setCuppingDate(tvCuppingDate.getText().toString());
        profile.setCuppingNotes(tvCuppingNotes.getText().toString());
        profile.setAgtron(tvAgtron.getText().toString());
        profile.setAroma(tvAroma.getText().toString());
        profile.setTaste(tvTaste.getText().toString());

        // Step data was edited, so the recorded curves and timing markers no longer match. They
        // are reset to a single zero point and zero times.
        if (isUpdateStepData) {
            ArrayList<Integer> dataList = new ArrayList<>();
            // One single-element list is passed to all ten setters, so every curve list in the
            // profile is the same list object.
            dataList.add(0);

            ArrayList<String> dataStringList = new ArrayList<>();
            dataStringList.add("0");

            profile.setTimeRefList(dataList);
            profile.setBeanRefList(dataList);
            profile.setDrumRefList(dataList);
            profile.setHeatRefList(dataList);
            profile.setRorRefList(dataList);

            profile.setTimeList(dataList);
            profile.setBeanList(dataList);
            profile.setDrumList(dataList);
            profile.setHeatList(dataList);
            profile.setRorList(dataList);

            profile.setTotalTime("00:00");
            profile.setDevelopTime("00:00");
            profile.setDtr("0%");

            profile.setTpTime(0);
            profile.setCcTime(0);
            profile.setC1Time(0);
            profile.setC2Time(0);
        } else {
            String tempUnit = preferences.getString("temp_unit", "C");
            // The profile's stored unit differs from the current preference. The chart already
            // shows values in the preferred unit, so the lists are refilled from it rather than
            // converted here.
            if (!tempUnit.equals(profile.getTempUnit())) {
                // Temperature unit changed: take the curves as they are shown in the chart
                LineData lineData = chart.getLineData();

                profile.getBeanList().clear();
                // Index 21 holds the bean curve. The casts to int drop the fractional part of each
                // value.
                ILineDataSet beanData = lineData.getDataSetByIndex(21);
                for (int i=0; i<beanData.getEntryCount(); i++) {
                    int b = (int) beanData.getEntryForIndex(i).getY();
                    profile.getBeanList().add(b);
                }

                profile.getDrumList().clear();
                ILineDataSet drumData = lineData.getDataSetByIndex(20);
                for (int i=0; i<drumData.getEntryCount(); i++) {
                    int b = (int) drumData.getEntryForIndex(i).getY();
                    profile.getDrumList().add(b);
                }

                profile.getBeanRefList().clear();
                ILineDataSet beanRefData = lineData.getDataSetByIndex(5);
                for (int i=0; i<beanRefData.getEntryCount(); i++) {
                    int b = (int) beanRefData.getEntryForIndex(i).getY();
                    profile.getBeanRefList().add(b);
                }

                profile.getDrumRefList().clear();
                ILineDataSet drumRefData = lineData.getDataSetByIndex(4);
                for (int i=0; i<drumRefData.getEntryCount(); i++) {
                    int b = (int) drumRefData.getEntryForIndex(i).getY();
                    profile.getDrumRefList().add(b);
                }
            }
        }
    }

    /**
     * When step data was edited, it clears the recorded and reference curves and the timing texts
     * before reading the view back. getGuiProfile then saves zeros for these values. Data sets 8
     * to 15 are left untouched.
     */
    private void saveProfile(String profileName, String virKey, boolean getKey) {
        String tempUnit = preferences.getString("temp_unit", "C");
        if (isUpdateStepData) {
            LineData lineData = chart.getLineData();

            lineData.getDataSetByIndex(0).clear();
            lineData.getDataSetByIndex(1).clear();
            lineData.getDataSetByIndex(2).clear();
            lineData.getDataSetByIndex(3).clear();
            lineData.getDataSetByIndex(4).clear();
            lineData.getDataSetByIndex(5).clear();
            lineData.getDataSetByIndex(6).clear();
            lineData.getDataSetByIndex(7).clear();
            lineData.getDataSetByIndex(16).clear();
            lineData.getDataSetByIndex(17).clear();
            lineData.getDataSetByIndex(18).clear();
            lineData.getDataSetByIndex(19).clear();
            lineData.getDataSetByIndex(20).clear();
            lineData.getDataSetByIndex(21).clear();
            lineData.getDataSetByIndex(22).clear();
            lineData.getDataSetByIndex(23).clear();

            // The data, the chart and the view must all be notified in this order, or the chart
            // keeps drawing the old points.
            lineData.notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();

            tvTotalTime.setText("00:00");
            tvDevelopTime.setText("00:00");
            tvDTR.setText("0%");

            String tempUnitStr = preferences.getString("temp_unit", "C");
            tvTP.setText("0°" + tempUnitStr);
        }

        // Set before getGuiProfile so that the name and user id are read back into the profile
        // from these views.
        tvProfileName.setText(profileName);
        // "guest" is used when no user id has been stored.
        String userId = preferences.getString("user_id", "guest");
        tvUserId.setText(userId);

        getGuiProfile();
        // Set after getGuiProfile, which compares the stored unit with the preference to decide
        // whether to refill the curves from the chart.
        profile.setTempUnit(tempUnit);

        // When getKey is true, the existing row is updated by its key and the virKey argument is
        // not used.
        if (getKey) {
            DbAdapter.updateProfileWithKey(profile);
        } else {
            profile.setVirKey(virKey);

            // Replace the first four stored profiles with this one
            ArrayList<ProfileVO> profileList = DbAdapter.getAllProfile();
            profileList.remove(0);
            profileList.remove(0);
            profileList.remove(0);
            profileList.remove(0);

            // Inserted at position 0 only after the removals, so the new profile ends up first in
            // the rewritten table.
            profileList.add(0, profile);

            for (ProfileVO p : profileList) {
                DEBUG.d("---------setGuiProfile----profileList:" + p.getProfileName());
            }

            // The table is wiped and rewritten from the list, so the list's order becomes the
            // stored order.
            DbAdapter.deleteAllProfile();
            DbAdapter.addAllProfile(profileList);
        }

        // Resetting the flag means a later save without new step edits keeps the curves.
        isUpdateStepData = false;
        showEditButton(false);
    }

    /**
     * Same flow as saveProfile, but it updates the row that matches the profile name. The stored
     * unit is not changed here.
     */
    private void overwriteProfile(String profileName, String virKey) {
        if (isUpdateStepData) {
            LineData lineData = chart.getLineData();

            lineData.getDataSetByIndex(0).clear();
            lineData.getDataSetByIndex(1).clear();
            lineData.getDataSetByIndex(2).clear();
            lineData.getDataSetByIndex(3).clear();
            lineData.getDataSetByIndex(4).clear();
            lineData.getDataSetByIndex(5).clear();
            lineData.getDataSetByIndex(6).clear();
            lineData.getDataSetByIndex(7).clear();
            lineData.getDataSetByIndex(16).clear();
            lineData.getDataSetByIndex(17).clear();
            lineData.getDataSetByIndex(18).clear();
            lineData.getDataSetByIndex(19).clear();
            lineData.getDataSetByIndex(20).clear();
            lineData.getDataSetByIndex(21).clear();
            lineData.getDataSetByIndex(22).clear();
            lineData.getDataSetByIndex(23).clear();

            lineData.notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();

            tvTotalTime.setText("00:00");
            tvDevelopTime.setText("00:00");
            tvDTR.setText("0%");

            String tempUnit = preferences.getString("temp_unit", "C");
            tvTP.setText("0°" + tempUnit);
        }

        tvProfileName.setText(profileName);
        String userId = preferences.getString("user_id", "guest");
        tvUserId.setText(userId);

        getGuiProfile();
        profile.setVirKey(virKey);

        DbAdapter.updateProfileWithName(profile);

        isUpdateStepData = false;
        showEditButton(false);
    }

    /**
     * Loss is the share of weight lost between the two batch weights, as a whole percent: (w1 -
     * w2) * 100 / w1. For example, 200g and 170g give 30 * 100 / 200 = 15%. Integer division drops
     * any fraction.
     */
    private void setGuiLoss() {
        String batchWeight1 = tvBatchWeight1.getText().toString().split("g")[0];
        String batchWeight2 = tvBatchWeight2.getText().toString().split("g")[0];

        int loss = 0;
        // Shown when either weight is not a valid integer.
        String lossStr = "-%";
        if (Functions.isValidInteger(batchWeight1) && Functions.isValidInteger(batchWeight2)) {
            loss = (Integer.valueOf(batchWeight1) - Integer.valueOf(batchWeight2))*100/Integer.valueOf(batchWeight1);
            lossStr = String.valueOf(loss) + "%";
        }

        tvLoss.setText(lossStr);
    }
}
