/*
 * Drives a coffee-roaster screen that shows one roast profile: bean and cupping details in text
 * views, logged and reference curves with event markers on a line chart, and the preheat plus
 * twenty step settings. A profile arrives either as a locally stored ProfileVO through
 * setGuiProfileFromLocal, or by choosing a program slot, which checkProfileChanged turns into a
 * request sent through the callback. The two paths share profileVO, profileName, progLocation and
 * the isFromLocal, isProfileChanged, isUpdateStepData and reqCommandR flags. A caller that wants a
 * stored profile drawn after a slot change calls setIsFormLocal(true) and setGuiProfileFromLocal
 * before checkProfileChanged. Otherwise that method clears the chart.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.veldalix.ceroffee.ceroffeepro.vo.RReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ggReqVO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;

/**
 * Fragment that renders a roast profile and forwards slot changes and step edits to the device
 * through an IMainFragmentCallback.
 */
public class MainFragmentRoast extends Fragment implements View.OnClickListener, IMainFragmentCallback {
    Activity activity;
    Context context;
    SharedPreferences preferences;
    /**
     * Sends commands and answers service-state and serial-number queries; checkProfileChanged
     * returns early when it is null.
     */
    IMainFragmentCallback callback;
    Debug DEBUG = new Debug();

    TextView tvModel, tvSNo, tvUserId;
    TextView tvNotes, tvProfileName;
    TextView tvCountry, tvRegion, tvVariety, tvProcessing, tvProducer, tvDistributor;
    TextView tvBatchWeight1, tvBatchWeight2, tvLoss, tvBeanPurchase, tvTemp, tvHumidity;
    TextView tvRoastDate, tvSelfRoastScore, tvCuppingScore, tvCuppingDate, tvCuppingNotes;
    TextView tvAgtron, tvAroma, tvTaste, tvComposition;
    ImageView ivAgtron;

    LineChart chart;

    TextView tvPH01Temp, tvPH01Heat, tvHoldingTime, tvTriggerTemp;
    TextView tvRP01Heat, tvRP02Heat, tvRP03Heat, tvRP04Heat, tvRP05Heat;
    TextView tvRP06Heat, tvRP07Heat, tvRP08Heat, tvRP09Heat, tvRP10Heat;
    TextView tvRP11Heat, tvRP12Heat, tvRP13Heat, tvRP14Heat, tvRP15Heat;
    TextView tvRP16Heat, tvRP17Heat, tvRP18Heat, tvRP19Heat, tvRP20Heat;

    /**
     * Per-step views for P01 to P20, read by index 0 to 19 in setGuiProfileFromLocal, so each list
     * needs at least twenty entries before a profile is shown.
     */
    ArrayList<TextView> tvRPTempList = new ArrayList<>();
    ArrayList<TextView> tvRPHeatList = new ArrayList<>();
    ArrayList<TextView> tvHDTimeList = new ArrayList<>();
    ArrayList<TextView> tvHDHeatList = new ArrayList<>();

    /**
     * Step code that showSeekBarCsActivity maps to one of the twenty RP heat steps.
     */
    String opMode;


    /**
     * Opens a seek-bar editor for the heat of the step chosen by opMode, seeded with that step's
     * current percentage; nothing opens when opMode matches no case.
     */
    private void showSeekBarCsActivity(){
        String item1 = null;
        String title = null;
        // Only odd codes from "03" to "41" are mapped, step n taking code 2n+1, so "05" is RP02
        // and "41" is RP20; even codes leave title null.
        switch(opMode){
            case "03":
                title = "RP01";
                // Keeps the text before the first '%', so a label of "75%" passes "75"; text
                // without '%' passes through whole.
                item1 = tvRP01Heat.getText().toString().split("%")[0];
                break;
            case "05":
                title = "RP02";
                item1 = tvRP02Heat.getText().toString().split("%")[0];
                break;
            case "07":
                title = "RP03";
                item1 = tvRP03Heat.getText().toString().split("%")[0];
                break;
            case "09":
                title = "RP04";
                item1 = tvRP04Heat.getText().toString().split("%")[0];
                break;
            case "11":
                title = "RP05";
                item1 = tvRP05Heat.getText().toString().split("%")[0];
                break;
            case "13":
                title = "RP06";
                item1 = tvRP06Heat.getText().toString().split("%")[0];
                break;
            case "15":
                title = "RP07";
                item1 = tvRP07Heat.getText().toString().split("%")[0];
                break;
            case "17":
                title = "RP08";
                item1 = tvRP08Heat.getText().toString().split("%")[0];
                break;
            case "19":
                title = "RP09";
                item1 = tvRP09Heat.getText().toString().split("%")[0];
                break;
            case "21":
                title = "RP10";
                item1 = tvRP10Heat.getText().toString().split("%")[0];
                break;
            case "23":
                title = "RP11";
                item1 = tvRP11Heat.getText().toString().split("%")[0];
                break;
            case "25":
                title = "RP12";
                item1 = tvRP12Heat.getText().toString().split("%")[0];
                break;
            case "27":
                title = "RP13";
                item1 = tvRP13Heat.getText().toString().split("%")[0];
                break;
            case "29":
                title = "RP14";
                item1 = tvRP14Heat.getText().toString().split("%")[0];
                break;
            case "31":
                title = "RP15";
                item1 = tvRP15Heat.getText().toString().split("%")[0];
                break;
            case "33":
                title = "RP16";
                item1 = tvRP16Heat.getText().toString().split("%")[0];
                break;
            case "35":
                title = "RP17";
                item1 = tvRP17Heat.getText().toString().split("%")[0];
                break;
            case "37":
                title = "RP18";
                item1 = tvRP18Heat.getText().toString().split("%")[0];
                break;
            case "39":
                title = "RP19";
                item1 = tvRP19Heat.getText().toString().split("%")[0];
                break;
            case "41":
                title = "RP20";
                item1 = tvRP20Heat.getText().toString().split("%")[0];
                break;
        }
        if (title != null) {
            Intent intent;
            // Any stored mode other than "LINE", including the "CIRCLE" default when nothing is
            // stored, opens the circular editor.
            String seekBarMode = preferences.getString("seekbar_mode","CIRCLE");
            if ("LINE".equals(seekBarMode)) {
                intent = new Intent(context, SeekBarCsActivity.class);
            }
            else{
                intent = new Intent(context, SeekBarCsCircleActivity.class);
            }
            intent.putExtra("title", title);
            intent.putExtra("item1", item1);
            // Request code 3 marks the returned result as a step-heat edit.
            startActivityForResult(intent, 3);
        }
    }

    /**
     * Set to true when checkProfileChanged sends its request; the getter and setter let other code
     * read and reset it.
     */
    boolean reqCommandR = false;
    public void setReqCommandR(boolean r){
        reqCommandR = r;
    }
    public boolean getReqCommandR(){
        return reqCommandR;
    }


    /**
     * Unit suffix appended after "°" on every temperature label.
     */
    String tempUnit = "C";
    /**
     * Currently selected program slot; checkProfileChanged does nothing when asked for this same
     * value.
     */
    byte progLocation = (byte)0x40;
    boolean isUpdateStepData = false;
    boolean isProfileChanged = false;

    /**
     * When true, the next slot change redraws the stored profileVO instead of clearing the chart;
     * checkProfileChanged resets it once used.
     */
    boolean isFromLocal = false;
    public void setIsFormLocal(boolean isFromLocal){
        this.isFromLocal = isFromLocal;
    }

    /**
     * profileVO is the last profile passed to setGuiProfileFromLocal and is kept so
     * checkProfileChanged can redraw it.
     */
    String profileName = null;
    ProfileVO profileVO = null;

    /**
     * Switches to slot progLoc only if it differs from progLocation, a callback exists, the stored
     * network state is "CEROFFEE" and the service is bound. It then redraws or clears the chart,
     * records the new slot, and sends an RReqVO for it.
     */
    private void checkProfileChanged(byte progLoc, String opMode) {
        DEBUG.d("-------------checkProfileChanged progLocation:" + progLocation);
        DEBUG.d("-------------checkProfileChanged progLoc:" + progLoc);
        // A repeat call for the slot already shown sends nothing, so setProgLocation beforehand
        // with the same value also suppresses the request.
        if (progLoc == progLocation) {
            return;
        }

        if (callback==null){
            DEBUG.e("MainFragmentRoast callback == null !!!");
            return;
        }

        // Every failed check returns before progLocation changes, so a later call with the same
        // slot tries again.
        String networkState = preferences.getString("network_state", "DISCONNECTED");
        if (!networkState.equals("CEROFFEE")) {
            DEBUG.d("----->MainFragmentRoast checkProfileChanged network state:"+networkState);
            Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!callback.isServiceBound()) {
            DEBUG.e("MainFragmentRoast callback.isServiceBound == false !!!");
            Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
            return;
        }

        DEBUG.d("-------------checkProfileChanged progLocation:" + progLocation);
        DEBUG.d("-------------checkProfileChanged progLoc:" + progLoc);
        DEBUG.d("-------------checkProfileChanged isFromLocal:" + isFromLocal);

        // The stored profile is redrawn only when isFromLocal was set; otherwise the previous
        // profile is dropped and the chart cleared.
        if (isFromLocal){
            if (profileVO!=null){
                // initChart is called first so the data sets indexed below exist; the indices
                // assume at least 24 data sets.
                initChart();

                profileName = profileVO.getProfileName();

                LineData data = chart.getLineData();

                // 历史数据曲线
                ArrayList<Integer> logTimeList = profileVO.getTimeList();
                ArrayList<Integer> logBeanTempList = profileVO.getBeanList();
                ArrayList<Integer> logDrumTempList = profileVO.getDrumList();
                ArrayList<Integer> logHeatList = profileVO.getHeatList();
                ArrayList<Integer> logRoRList = profileVO.getRorList();
                // Logged samples go to data sets 20 to 23 (drum, bean, heat, RoR). The bean, drum,
                // heat and RoR lists are read at each index of the time list, so each must be at
                // least as long as it.
                for (int i=0; i< logTimeList.size(); i++){
                    int l_time = logTimeList.get(i);
                    int l_BT = logBeanTempList.get(i);
                    int l_DT = logDrumTempList.get(i);
                    int l_Heat = logHeatList.get(i);
                    int l_RoR = logRoRList.get(i);
                    // The x-axis only grows: a sample at 1250 on an axis ending at 900 moves the
                    // maximum to 1250.
                    if (l_time > chart.getXAxis().getAxisMaximum()){
                        chart.getXAxis().setAxisMaximum(l_time);
                    }
                    data.getDataSetByIndex(21).addEntry(new Entry(l_time, l_BT));
                    data.getDataSetByIndex(20).addEntry(new Entry(l_time, l_DT));
                    data.getDataSetByIndex(22).addEntry(new Entry(l_time, l_Heat));
                    data.getDataSetByIndex(23).addEntry(new Entry(l_time, l_RoR));
                }
                // 历史数据标志
                int tpTime = profileVO.getTpTime();
                int ccTime = profileVO.getCcTime();
                int c1Time = profileVO.getC1Time();
                int c2Time = profileVO.getC2Time();
                // A time of -1 or less means the event was not recorded. Otherwise 1000 points at
                // the same x with y from 0 to 999 draw a vertical marker, so a turning point at
                // 300 becomes a line at x=300.
                if (tpTime > -1){
                    ILineDataSet dataSet16 = data.getDataSetByIndex(16);
                    for (int i = 0; i < 1000; i++) {
                        dataSet16.addEntry(new Entry(tpTime, i));
                    }
                }

                if (ccTime > -1){
                    ILineDataSet dataSet17 = data.getDataSetByIndex(17);
                    for (int i = 0; i < 1000; i++) {
                        dataSet17.addEntry(new Entry(ccTime, i));
                    }
                }

                if (c1Time > -1){
                    ILineDataSet dataSet18 = data.getDataSetByIndex(18);
                    for (int i = 0; i < 1000; i++) {
                        dataSet18.addEntry(new Entry(c1Time, i));
                    }
                }

                if (c2Time > -1){
                    ILineDataSet dataSet19 = data.getDataSetByIndex(19);
                    for (int i = 0; i < 1000; i++) {
                        dataSet19.addEntry(new Entry(c2Time, i));
                    }
                }
                // 参考曲线
                int tpRefTime = profileVO.getTpRefTime();
                int ccRefTime = profileVO.getCcRefTime();
                int c1RefTime = profileVO.getC1RefTime();
                int c2RefTime = profileVO.getC2RefTime();

                ArrayList<Integer> timeRefList = profileVO.getTimeRefList();
                ArrayList<Integer> beanRefList = profileVO.getBeanRefList();
                ArrayList<Integer> drumRefList = profileVO.getDrumRefList();
                ArrayList<Integer> heatRefList = profileVO.getHeatRefList();
                ArrayList<Integer> rorRefList = profileVO.getRorRefList();

                // Reference curves go to data sets 4 to 7 (drum, bean, heat, RoR), with the
                // parallel lists again at least as long as the time list.
                for (int i=0; i< timeRefList.size(); i++){

                    int time = timeRefList.get(i);
                    int beanV = beanRefList.get(i);
                    int drumV = drumRefList.get(i);
                    int heatV = heatRefList.get(i);
                    int rorV = rorRefList.get(i);
                    if (time > chart.getXAxis().getAxisMaximum()){
                        chart.getXAxis().setAxisMaximum(time);
                    }
                    data.getDataSetByIndex(5).addEntry(new Entry(time, (float)beanV));
                    data.getDataSetByIndex(4).addEntry(new Entry(time, (float)drumV));
                    data.getDataSetByIndex(6).addEntry(new Entry(time, (float)heatV));
                    data.getDataSetByIndex(7).addEntry(new Entry(time, (float)rorV));
                    // A reference event is marked in data sets 0 to 3 as one point on the bean
                    // curve, and only when its time equals a sample time exactly. A turning point
                    // at 305 with samples every 10 gets no marker.
                    if (tpRefTime==time){
                        data.getDataSetByIndex(0).addEntry(new Entry(time, (float)beanV));
                    }
                    if (ccRefTime==time){
                        data.getDataSetByIndex(1).addEntry(new Entry(time, (float)beanV));
                    }
                    if (c1RefTime==time){
                        data.getDataSetByIndex(2).addEntry(new Entry(time, (float)beanV));
                    }
                    if (c2RefTime==time){
                        data.getDataSetByIndex(3).addEntry(new Entry(time, (float)beanV));
                    }
                }

                // Both the data and the chart are told about the new entries before redrawing.
                // Visible width is then limited to 900 x-units and the chart scrolls beyond that.
                data.notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();
                chart.setVisibleXRangeMaximum(900);
            }
            // Cleared even when profileVO is null, so a stored profile is used for at most one
            // slot change.
            isFromLocal = false;
        }
        else {
            profileName = null;
            clearChart();
        }

        DEBUG.e("-------------checkProfileChanged COMM_CMD_R");
        // The slot is recorded before sending, so later calls for this slot return early. The
        // flags mark a pending request for a new profile whose step data has not been refreshed
        // yet.
        progLocation = progLoc;
        RReqVO command = new RReqVO();
        command.setProgLocation(progLocation);
        reqCommandR = true;
        isProfileChanged = true;
        isUpdateStepData = false;
        callback.onSendCommand((byte) 82, command);
    }

    /**
     * View changes must run on the UI thread, so the update is posted there and the method can be
     * called from any thread.
     */
    public void setUserId() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String user = preferences.getString("user_id","guest");
                tvUserId.setText(user);
            }
        });
    }

    /**
     * Records the slot and clears the chart and name without sending a request, so a following
     * checkProfileChanged for the same slot does nothing.
     */
    public void setProgLocation(byte progLoc){
        DEBUG.e("----- setProgLocation progLoc:" + (int)progLoc);
        DEBUG.e("----- setProgLocation progLocation:" + (int)progLocation);
        profileName = null;
        clearChart();
        progLocation = progLoc;
    }

    /**
     * Sends a ggReqVO for the given slot. When it is already the current slot, isFromLocal is
     * turned off so no stored profile is redrawn for it.
     */
    public void setProgLocationSlot(byte location){
        DEBUG.e("----- setProgLocationSlot progLoc:" + (int) location);
        DEBUG.e("----- setProgLocationSlot progLocation:" + (int)progLocation);
        if (location==progLocation){
            isFromLocal = false;
        }
        ggReqVO command = new ggReqVO(location);
        callback.onSendCommand((byte) 103, command);
    }

    /**
     * Fills every label, the chart and the step table from a stored profile and keeps it for
     * checkProfileChanged. A null profile leaves everything unchanged.
     */
    public void setGuiProfileFromLocal(ProfileVO localProfileVO){
        if (localProfileVO==null) return;

        isUpdateStepData = false;
        profileVO = localProfileVO;
        profileName = profileVO.getProfileName();
        tvProfileName.setText(profileVO.getProfileName());
        tvNotes.setText(profileVO.getNotes());
        tvComposition.setText(profileVO.getComposition());
        tvCountry.setText(profileVO.getCountry());
        tvRegion.setText(profileVO.getRegion());
        tvVariety.setText(profileVO.getVariety());
        tvProcessing.setText(profileVO.getProcessing());
        tvProducer.setText(profileVO.getProducer());
        tvDistributor.setText(profileVO.getDistributor());
        tvBatchWeight1.setText(profileVO.getBatchWeight1() + "g");
        tvBatchWeight2.setText(profileVO.getBatchWeight2() + "g");
        tvLoss.setText(profileVO.getLoss() + "%");
        tvBeanPurchase.setText(profileVO.getPurchaseDate());
        tvTemp.setText(profileVO.getTemp() + "°" + tempUnit);
        tvHumidity.setText(profileVO.getHumidity() + "%");
        // A stored profile shows a hyphen as its roast date instead of a value from the profile.
        tvRoastDate.setText(getResources().getString(R.string.hyphen));
        tvSelfRoastScore.setText(profileVO.getRoastingScore());
        tvCuppingScore.setText(profileVO.getCuppingScore());
        tvCuppingDate.setText(profileVO.getCuppingDate());
        tvCuppingNotes.setText(profileVO.getCuppingNotes());
        tvAgtron.setText(profileVO.getAgtron());
        ivAgtron.setImageResource(R.color.backcolor);
        tvAroma.setText(profileVO.getAroma());
        tvTaste.setText(profileVO.getTaste());

        // Model and user fall back to "CRF-800" and "guest" when not stored; the serial number
        // comes from the callback, which must be set.
        String modelName = preferences.getString("model", "CRF-800");
        tvModel.setText(modelName);
        String SNo = callback.getSerialNo();
        tvSNo.setText(SNo);
        String user = preferences.getString("user_id","guest");
        tvUserId.setText(user);

        // The chart is rebuilt before drawing, so nothing from a previous profile remains.
        // Reference and logged data then fill the same data set indices as in checkProfileChanged.
        initChart();

        LineData data = chart.getLineData();

        // 参考曲线
        ArrayList<Integer> timeRefList = profileVO.getTimeRefList();
        ArrayList<Integer> beanRefList = profileVO.getBeanRefList();
        ArrayList<Integer> drumRefList = profileVO.getDrumRefList();
        ArrayList<Integer> heatRefList = profileVO.getHeatRefList();
        ArrayList<Integer> rorRefList = profileVO.getRorRefList();
        int tpRefTime = profileVO.getTpRefTime();
        int ccRefTime = profileVO.getCcRefTime();
        int c1RefTime = profileVO.getC1RefTime();
        int c2RefTime = profileVO.getC2RefTime();

        // Each reference list must be at least as long as the time list. Event markers are placed
        // only where an event time equals a sample time.
        for (int i=0; i< timeRefList.size(); i++){

            int time = timeRefList.get(i);
            int beanV = beanRefList.get(i);
            int drumV = drumRefList.get(i);
            int heatV = heatRefList.get(i);
            int rorV = rorRefList.get(i);
            if (time > chart.getXAxis().getAxisMaximum()){
                chart.getXAxis().setAxisMaximum(time);
            }
            data.getDataSetByIndex(5).addEntry(new Entry(time, (float)beanV));
            data.getDataSetByIndex(4).addEntry(new Entry(time, (float)drumV));
            data.getDataSetByIndex(6).addEntry(new Entry(time, (float)heatV));
            data.getDataSetByIndex(7).addEntry(new Entry(time, (float)rorV));
            if (tpRefTime==time){
                data.getDataSetByIndex(0).addEntry(new Entry(time, (float)beanV));
            }
            if (ccRefTime==time){
                data.getDataSetByIndex(1).addEntry(new Entry(time, (float)beanV));
            }
            if (c1RefTime==time){
                data.getDataSetByIndex(2).addEntry(new Entry(time, (float)beanV));
            }
            if (c2RefTime==time){
                data.getDataSetByIndex(3).addEntry(new Entry(time, (float)beanV));
            }
        }

        // 历史数据曲线
        ArrayList<Integer> logTimeList = profileVO.getTimeList();
        ArrayList<Integer> logBeanTempList = profileVO.getBeanList();
        ArrayList<Integer> logDrumTempList = profileVO.getDrumList();
        ArrayList<Integer> logHeatList = profileVO.getHeatList();
        ArrayList<Integer> logRoRList = profileVO.getRorList();
        for (int i=0; i< logTimeList.size(); i++){
            int l_time = logTimeList.get(i);
            int l_BT = logBeanTempList.get(i);
            int l_DT = logDrumTempList.get(i);
            int l_Heat = logHeatList.get(i);
            int l_RoR = logRoRList.get(i);
            if (l_time > chart.getXAxis().getAxisMaximum()){
                chart.getXAxis().setAxisMaximum(l_time);
            }
            data.getDataSetByIndex(21).addEntry(new Entry(l_time, (float)l_BT));
            data.getDataSetByIndex(20).addEntry(new Entry(l_time, (float)l_DT));
            data.getDataSetByIndex(22).addEntry(new Entry(l_time, (float)l_Heat));
            data.getDataSetByIndex(23).addEntry(new Entry(l_time, (float)l_RoR));
        }

        // 历史数据标志
        int tpTime = profileVO.getTpTime();
        int ccTime = profileVO.getCcTime();
        int c1Time = profileVO.getC1Time();
        int c2Time = profileVO.getC2Time();
        // Same rule as for logged events: -1 means absent, and any other time draws a 1000-point
        // vertical marker from y=0 to y=999.
        if (tpTime > -1){
            ILineDataSet dataSet16 = data.getDataSetByIndex(16);
            for (int i = 0; i < 1000; i++) {
                dataSet16.addEntry(new Entry(tpTime, i));
            }
        }

        if (ccTime > -1){
            ILineDataSet dataSet17 = data.getDataSetByIndex(17);
            for (int i = 0; i < 1000; i++) {
                dataSet17.addEntry(new Entry(ccTime, i));
            }
        }

        if (c1Time > -1){
            ILineDataSet dataSet18 = data.getDataSetByIndex(18);
            for (int i = 0; i < 1000; i++) {
                dataSet18.addEntry(new Entry(c1Time, i));
            }
        }

        if (c2Time > -1){
            ILineDataSet dataSet19 = data.getDataSetByIndex(19);
            for (int i = 0; i < 1000; i++) {
                dataSet19.addEntry(new Entry(c2Time, i));
            }
        }

        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
        chart.setVisibleXRangeMaximum(900);

        // Preheat values carry the temperature unit or "%"; the holding time is shown as a bare
        // number.
        tvPH01Temp.setText(profileVO.getPhTemp() + "°" + tempUnit);
        tvPH01Heat.setText(profileVO.getPhHeat() + "%");
        tvHoldingTime.setText("" + profileVO.getHoldingTime());
        tvTriggerTemp.setText(profileVO.getTriggerTemp() + "°" + tempUnit);


        // 获取P01-P20的RPTEMP、RPHEAT、HDTIME和HDHEAT的数值
        ArrayList<Integer> rpTempList = profileVO.getRpTempList();
        ArrayList<Integer> rpHeatList = profileVO.getRpHeatList();
        ArrayList<Integer> hdTimeList = profileVO.getHdTimeList();
        ArrayList<Integer> hdHeatList = profileVO.getHdHeatList();


        // Always fills exactly twenty rows, so the profile's four step lists and the four view
        // lists each need at least twenty entries. A row with rpTemp 200 and rpHeat 70 shows
        // "200°C" and "70%".
        for (int i = 0; i < 20; i++) {
            TextView tmpTextView;

            tmpTextView = tvRPTempList.get(i);
            TextView tvRPHeatTmp = tvRPHeatList.get(i);
            TextView tvHDTime = tvHDTimeList.get(i);
            TextView tvHDHeat = tvHDHeatList.get(i);

            int rpTemp = rpTempList.get(i);
            int rpHeat = rpHeatList.get(i);
            int hdTime = hdTimeList.get(i);
            int hdHeat = hdHeatList.get(i);

            tmpTextView.setText(rpTemp + "°" + tempUnit);
            tvRPHeatTmp.setText(rpHeat + "%");
            tvHDTime.setText("" + hdTime);
            tvHDHeat.setText("0%");
        }

        // Colors are set after all texts, once each row holds its final values.
        initPHColor();
        initRPHDColor();

    }


}
