package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;
import java.util.ArrayList;

/**
 * Detail screen for one locally stored roast profile. It shows the profile's chart, the PH01 row,
 * 20 RP rows and 20 HD rows, and the bean and cupping info. The screen has two modes: a roast bar
 * for viewing and an edit bar for changing the profile. Every clickable row routes its clicks to
 * this fragment's onClick.
 */
public class ProfileFragmentLocalDetail extends Fragment implements View.OnClickListener, IMainFragmentCallback{
    /**
     * Read in onActivityCreated to get the application context. It must be assigned before that
     * callback runs.
     */
    Activity activity;
    /**
     * This is the application context, not the activity. It lives longer than the fragment and its
     * views.
     */
    Context context;
    LinearLayout llRoast;
    Button btnBack;
    Button btnRoast;
    Button btnAnalysis;
    Button btnEdit;
    ImageView ivShare;
    LinearLayout llEdit;
    Button btnCancel;
    Button btnChange;
    Button btnDelete;
    Button btnSave;

    Button btnSaveAs;
    /**
     * Set in onActivityCreated. It stays null until then.
     */
    SharedPreferences preferences;

    TextView tvDevelopTime;
    TextView tvDTR;

    ScrollView sv;
    LineChart chart;

    TextView tvProfileName;
    LinearLayout llPH01;
    LinearLayout llRP01;
    LinearLayout llRP02;
    LinearLayout llRP03;
    LinearLayout llRP04;
    LinearLayout llRP05;
    LinearLayout llRP06;
    LinearLayout llRP07;
    LinearLayout llRP08;
    LinearLayout llRP09;
    LinearLayout llRP10;
    LinearLayout llRP11;
    LinearLayout llRP12;
    LinearLayout llRP13;
    LinearLayout llRP14;
    LinearLayout llRP15;
    LinearLayout llRP16;
    LinearLayout llRP17;
    LinearLayout llRP18;
    LinearLayout llRP19;
    LinearLayout llRP20;
    LinearLayout llHD01;
    LinearLayout llHD02;
    LinearLayout llHD03;
    LinearLayout llHD04;
    LinearLayout llHD05;
    LinearLayout llHD06;
    LinearLayout llHD07;
    LinearLayout llHD08;
    LinearLayout llHD09;
    LinearLayout llHD10;
    LinearLayout llHD11;
    LinearLayout llHD12;
    LinearLayout llHD13;
    LinearLayout llHD14;
    LinearLayout llHD15;
    LinearLayout llHD16;
    LinearLayout llHD17;
    LinearLayout llHD18;
    LinearLayout llHD19;
    LinearLayout llHD20;

    TextView tvPH01Temp;
    TextView tvPH01Heat;

    /**
     * Hidden at setup. It still takes part in the editable toggle.
     */
    Button btnTempHold;

    LinearLayout llHoldingTime;
    LinearLayout llTriggerTemp;
    TextView tvHoldingTime;

    TextView tvRP01Temp;

    /**
     * Filled once during view setup, in RP01..RP20 order, so a loop can treat all steps alike.
     */
    ArrayList<LinearLayout> llRPList = new ArrayList<>();

    TextView tvRP01Heat;
    TextView tvRP02Heat;
    /**
     * Filled during view setup in HD01..HD20 order, in the same way as llRPList.
     */
    ArrayList<LinearLayout> llHDList = new ArrayList<>();

    TextView tvHD01Time;
    TextView tvHD02Time;
    TextView tvHD03Time;
    TextView tvHD04Time;
    TextView tvHD05Time;
    TextView tvHD06Time;
    TextView tvHD07Time;
    TextView tvHD08Time;
    TextView tvHD09Time;
    TextView tvHD10Time;
    TextView tvHD11Time;
    TextView tvHD12Time;
    TextView tvHD13Time;
    TextView tvHD14Time;
    TextView tvHD15Time;
    TextView tvHD16Time;
    TextView tvHD17Time;
    TextView tvHD18Time;
    TextView tvHD19Time;
    TextView tvHD20Time;

    TextView tvHD01Heat;
    TextView tvHD02Heat;
    TextView tvHD03Heat;
    TextView tvHD04Heat;
    TextView tvHD05Heat;
    TextView tvHD06Heat;
    TextView tvHD07Heat;
    TextView tvHD08Heat;
    TextView tvHD09Heat;
    TextView tvHD10Heat;
    TextView tvHD11Heat;
    TextView tvHD12Heat;
    TextView tvHD13Heat;
    TextView tvHD14Heat;
    TextView tvHD15Heat;
    TextView tvHD16Heat;
    TextView tvHD17Heat;
    TextView tvHD18Heat;
    TextView tvHD19Heat;
    TextView tvHD20Heat;

    LinearLayout llNotes;
    LinearLayout llComposition;
    LinearLayout llCountry;
    LinearLayout llRegion;
    LinearLayout llVariety;
    LinearLayout llProcessing;
    LinearLayout llProducer;
    LinearLayout llDistributor;
    LinearLayout llBatchWeight1;
    LinearLayout llBatchWeight2;
    LinearLayout llLoss;
    LinearLayout llPurchase;
    LinearLayout llTemp;
    LinearLayout llHumidity;
    LinearLayout llRoastDate;
    LinearLayout llUserId;
    LinearLayout llModel;
    LinearLayout llSNo;
    LinearLayout llScore;
    LinearLayout llAgtron;
    LinearLayout llCuppingScore;
    LinearLayout llCuppingDate;
    LinearLayout llCuppingNotes;
    LinearLayout llAroma;
    LinearLayout llTaste;

    TextView tvNotes;
    TextView tvComposition;
    TextView tvCountry;
    TextView tvProcessing;
    TextView tvProducer;
    TextView tvDistributor;
    TextView tvBatchWeight1;
    TextView tvBatchWeight2;
    TextView tvLoss;
    TextView tvPurchase;
    TextView tvHumidity;
    TextView tvModel;
    TextView tvAgtron;
    ImageView ivAgtron;
    TextView tvCuppingScore;
    TextView tvCuppingDate;
    TextView tvCuppingNotes;
    TextView tvAroma;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity must already be non-null here, or this line throws. The application context is
        // used because it outlives this fragment and its views.
        context = activity.getApplicationContext();
        // Preferences are opened under the "CEROFFEE_PREF" name in private mode. Other code that
        // reads the same settings must use the same name, or it gets a separate, empty store.
        preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);

        // Every lookup below goes through getView(). That is only non-null once the fragment's
        // view has been created, so this setup has to stay in onActivityCreated or a later
        // callback.
        llRoast = (LinearLayout) getView().findViewById(R.id.ll_roast);
        llEdit = (LinearLayout) getView().findViewById(R.id.ll_edit);
        btnBack = (Button) getView().findViewById(R.id.btn_back);
        btnRoast = (Button) getView().findViewById(R.id.btn_roast);
        btnEdit = (Button) getView().findViewById(R.id.btn_edit);
        ivShare = (ImageView) getView().findViewById(R.id.iv_share);
        btnBack.setOnClickListener(this);
        btnRoast.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        btnAnalysis = (Button) getView().findViewById(R.id.btn_analysis);
        // The analysis button is forced visible on this screen whatever the layout's default is.
        // It is part of the roast bar, so it disappears whenever edit mode hides that bar.
        btnAnalysis.setVisibility(View.VISIBLE);
        btnAnalysis.setOnClickListener(this);

        btnCancel = (Button) getView().findViewById(R.id.btn_cancel);
        btnChange = (Button) getView().findViewById(R.id.btn_change);
        btnDelete = (Button) getView().findViewById(R.id.btn_delete);
        btnSave = (Button) getView().findViewById(R.id.btn_save);
        btnSaveAs = (Button) getView().findViewById(R.id.btn_saveas);
        btnCancel.setOnClickListener(this);
        btnChange.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnSaveAs.setOnClickListener(this);

        sv = (ScrollView) getView().findViewById(R.id.sv);

        tvProfileName = (TextView) getView().findViewById(R.id.tv_profile_name);
        // The name is clickable so it can be edited. Whether a click gets through depends on the
        // enabled state that setEditable sets.
        tvProfileName.setOnClickListener(this);

        chart = (LineChart) getView().findViewById(R.id.chart);
        // initChart runs right after the chart is found and before any data view is looked up. It
        // needs only the chart reference.
        initChart();

        tvTotalTime = (TextView) getView().findViewById(R.id.tv_totaltime);
        tvDevelopTime = (TextView) getView().findViewById(R.id.tv_devtime);
        tvDTR = (TextView) getView().findViewById(R.id.tv_dtr);
        tvTP = (TextView) getView().findViewById(R.id.tv_tp);

        llPH01 = (LinearLayout) getView().findViewById(R.id.ll_PH01);
        btnTempHold = (Button) getView().findViewById(R.id.btn_temp_hold);
        // The hold button is hidden but still takes layout space. It keeps its click listener, and
        // setEditable still toggles its enabled state. Because it is invisible, it receives no
        // touches until something makes it visible again.
        btnTempHold.setVisibility(View.INVISIBLE);
        llHoldingTime = (LinearLayout) getView().findViewById(R.id.ll_holding_time);
        llTriggerTemp = (LinearLayout) getView().findViewById(R.id.ll_trigger_temp);
        llPH01.setOnClickListener(this);
        btnTempHold.setOnClickListener(this);
        llHoldingTime.setOnClickListener(this);
        llTriggerTemp.setOnClickListener(this);

        llRP01 = (LinearLayout) getView().findViewById(R.id.ll_RP01);
        llRP02 = (LinearLayout) getView().findViewById(R.id.ll_RP02);
        llRP03 = (LinearLayout) getView().findViewById(R.id.ll_RP03);
        llRP04 = (LinearLayout) getView().findViewById(R.id.ll_RP04);
        llRP05 = (LinearLayout) getView().findViewById(R.id.ll_RP05);
        llRP06 = (LinearLayout) getView().findViewById(R.id.ll_RP06);
        llRP07 = (LinearLayout) getView().findViewById(R.id.ll_RP07);
        llRP08 = (LinearLayout) getView().findViewById(R.id.ll_RP08);
        llRP09 = (LinearLayout) getView().findViewById(R.id.ll_RP09);
        llRP10 = (LinearLayout) getView().findViewById(R.id.ll_RP10);
        llRP11 = (LinearLayout) getView().findViewById(R.id.ll_RP11);
        llRP12 = (LinearLayout) getView().findViewById(R.id.ll_RP12);
        llRP13 = (LinearLayout) getView().findViewById(R.id.ll_RP13);
        llRP14 = (LinearLayout) getView().findViewById(R.id.ll_RP14);
        llRP15 = (LinearLayout) getView().findViewById(R.id.ll_RP15);
        llRP16 = (LinearLayout) getView().findViewById(R.id.ll_RP16);
        llRP17 = (LinearLayout) getView().findViewById(R.id.ll_RP17);
        llRP18 = (LinearLayout) getView().findViewById(R.id.ll_RP18);
        llRP19 = (LinearLayout) getView().findViewById(R.id.ll_RP19);
        llRP20 = (LinearLayout) getView().findViewById(R.id.ll_RP20);
        // All twenty RP rows share this fragment as their listener. onClick must tell them apart
        // by view id.
        llRP01.setOnClickListener(this);
        llRP02.setOnClickListener(this);
        llRP03.setOnClickListener(this);
        llRP04.setOnClickListener(this);
        llRP05.setOnClickListener(this);
        llRP06.setOnClickListener(this);
        llRP07.setOnClickListener(this);
        llRP08.setOnClickListener(this);
        llRP09.setOnClickListener(this);
        llRP10.setOnClickListener(this);
        llRP11.setOnClickListener(this);
        llRP12.setOnClickListener(this);
        llRP13.setOnClickListener(this);
        llRP14.setOnClickListener(this);
        llRP15.setOnClickListener(this);
        llRP16.setOnClickListener(this);
        llRP17.setOnClickListener(this);
        llRP18.setOnClickListener(this);
        llRP19.setOnClickListener(this);
        llRP20.setOnClickListener(this);

        // The list order is the step order: index 0 is RP01 and index 19 is RP20. Code that maps a
        // step number to a row relies on this order, so keep the adds in sequence.
        llRPList.add(llRP01);
        llRPList.add(llRP02);
        llRPList.add(llRP03);
        llRPList.add(llRP04);
        llRPList.add(llRP05);
        llRPList.add(llRP06);
        llRPList.add(llRP07);
        llRPList.add(llRP08);
        llRPList.add(llRP09);
        llRPList.add(llRP10);
        llRPList.add(llRP11);
        llRPList.add(llRP12);
        llRPList.add(llRP13);
        llRPList.add(llRP14);
        llRPList.add(llRP15);
        llRPList.add(llRP16);
        llRPList.add(llRP17);
        llRPList.add(llRP18);
        llRPList.add(llRP19);
        llRPList.add(llRP20);

        llHD01 = (LinearLayout) getView().findViewById(R.id.ll_HD01);
        llHD02 = (LinearLayout) getView().findViewById(R.id.ll_HD02);
        llHD03 = (LinearLayout) getView().findViewById(R.id.ll_HD03);
        llHD04 = (LinearLayout) getView().findViewById(R.id.ll_HD04);
        llHD05 = (LinearLayout) getView().findViewById(R.id.ll_HD05);
        llHD06 = (LinearLayout) getView().findViewById(R.id.ll_HD06);
        llHD07 = (LinearLayout) getView().findViewById(R.id.ll_HD07);
        llHD08 = (LinearLayout) getView().findViewById(R.id.ll_HD08);
        llHD09 = (LinearLayout) getView().findViewById(R.id.ll_HD09);
        llHD10 = (LinearLayout) getView().findViewById(R.id.ll_HD10);
        llHD11 = (LinearLayout) getView().findViewById(R.id.ll_HD11);
        llHD12 = (LinearLayout) getView().findViewById(R.id.ll_HD12);
        llHD13 = (LinearLayout) getView().findViewById(R.id.ll_HD13);
        llHD14 = (LinearLayout) getView().findViewById(R.id.ll_HD14);
        llHD15 = (LinearLayout) getView().findViewById(R.id.ll_HD15);
        llHD16 = (LinearLayout) getView().findViewById(R.id.ll_HD16);
        llHD17 = (LinearLayout) getView().findViewById(R.id.ll_HD17);
        llHD18 = (LinearLayout) getView().findViewById(R.id.ll_HD18);
        llHD19 = (LinearLayout) getView().findViewById(R.id.ll_HD19);
        llHD20 = (LinearLayout) getView().findViewById(R.id.ll_HD20);
        // The HD rows share one listener in the same way as the RP rows.
        llHD01.setOnClickListener(this);
        llHD02.setOnClickListener(this);
        llHD03.setOnClickListener(this);
        llHD04.setOnClickListener(this);
        llHD05.setOnClickListener(this);
        llHD06.setOnClickListener(this);
        llHD07.setOnClickListener(this);
        llHD08.setOnClickListener(this);
        llHD09.setOnClickListener(this);
        llHD10.setOnClickListener(this);
        llHD11.setOnClickListener(this);
        llHD12.setOnClickListener(this);
        llHD13.setOnClickListener(this);
        llHD14.setOnClickListener(this);
        llHD15.setOnClickListener(this);
        llHD16.setOnClickListener(this);
        llHD17.setOnClickListener(this);
        llHD18.setOnClickListener(this);
        llHD19.setOnClickListener(this);
        llHD20.setOnClickListener(this);

        // Same rule as the RP list: index 0 is HD01 and index 19 is HD20.
        llHDList.add(llHD01);
        llHDList.add(llHD02);
        llHDList.add(llHD03);
        llHDList.add(llHD04);
        llHDList.add(llHD05);
        llHDList.add(llHD06);
        llHDList.add(llHD07);
        llHDList.add(llHD08);
        llHDList.add(llHD09);
        llHDList.add(llHD10);
        llHDList.add(llHD11);
        llHDList.add(llHD12);
        llHDList.add(llHD13);
        llHDList.add(llHD14);
        llHDList.add(llHD15);
        llHDList.add(llHD16);
        llHDList.add(llHD17);
        llHDList.add(llHD18);
        llHDList.add(llHD19);
        llHDList.add(llHD20);

        tvPH01Temp = (TextView) getView().findViewById(R.id.tv_ph01_temp);
        tvPH01Heat = (TextView) getView().findViewById(R.id.tv_ph01_heat);
        tvHoldingTime = (TextView) getView().findViewById(R.id.tv_holding_time);
        tvTriggerTemp = (TextView) getView().findViewById(R.id.tv_trigger_temp);

        tvRP01Temp = (TextView) getView().findViewById(R.id.tv_rp01_temp);
        tvRP02Temp = (TextView) getView().findViewById(R.id.tv_rp02_temp);
        tvRP03Temp = (TextView) getView().findViewById(R.id.tv_rp03_temp);
        tvRP04Temp = (TextView) getView().findViewById(R.id.tv_rp04_temp);
        tvRP05Temp = (TextView) getView().findViewById(R.id.tv_rp05_temp);
        tvRP06Temp = (TextView) getView().findViewById(R.id.tv_rp06_temp);
        tvRP07Temp = (TextView) getView().findViewById(R.id.tv_rp07_temp);
        tvRP08Temp = (TextView) getView().findViewById(R.id.tv_rp08_temp);
        tvRP09Temp = (TextView) getView().findViewById(R.id.tv_rp09_temp);
        tvRP10Temp = (TextView) getView().findViewById(R.id.tv_rp10_temp);
        tvRP11Temp = (TextView) getView().findViewById(R.id.tv_rp11_temp);
        tvRP12Temp = (TextView) getView().findViewById(R.id.tv_rp12_temp);
        tvRP13Temp = (TextView) getView().findViewById(R.id.tv_rp13_temp);
        tvRP14Temp = (TextView) getView().findViewById(R.id.tv_rp14_temp);
        tvRP15Temp = (TextView) getView().findViewById(R.id.tv_rp15_temp);
        tvRP16Temp = (TextView) getView().findViewById(R.id.tv_rp16_temp);
        tvRP17Temp = (TextView) getView().findViewById(R.id.tv_rp17_temp);
        tvRP18Temp = (TextView) getView().findViewById(R.id.tv_rp18_temp);
        tvRP19Temp = (TextView) getView().findViewById(R.id.tv_rp19_temp);
        tvRP20Temp = (TextView) getView().findViewById(R.id.tv_rp20_temp);

        // tvRPTempList lines up index for index with llRPList. Element i of each list belongs to
        // the same RP step.
        tvRPTempList.add(tvRP01Temp);
        tvRPTempList.add(tvRP02Temp);
        tvRPTempList.add(tvRP03Temp);
        tvRPTempList.add(tvRP04Temp);
        tvRPTempList.add(tvRP05Temp);
        tvRPTempList.add(tvRP06Temp);
        tvRPTempList.add(tvRP07Temp);
        tvRPTempList.add(tvRP08Temp);
        tvRPTempList.add(tvRP09Temp);
        tvRPTempList.add(tvRP10Temp);
        tvRPTempList.add(tvRP11Temp);
        tvRPTempList.add(tvRP12Temp);
        tvRPTempList.add(tvRP13Temp);
        tvRPTempList.add(tvRP14Temp);
        tvRPTempList.add(tvRP15Temp);
        tvRPTempList.add(tvRP16Temp);
        tvRPTempList.add(tvRP17Temp);
        tvRPTempList.add(tvRP18Temp);
        tvRPTempList.add(tvRP19Temp);
        tvRPTempList.add(tvRP20Temp);

        tvRP01Heat = (TextView) getView().findViewById(R.id.tv_rp01_heat);
        tvRP02Heat = (TextView) getView().findViewById(R.id.tv_rp02_heat);
        tvRP03Heat = (TextView) getView().findViewById(R.id.tv_rp03_heat);
        tvRP04Heat = (TextView) getView().findViewById(R.id.tv_rp04_heat);
        tvRP05Heat = (TextView) getView().findViewById(R.id.tv_rp05_heat);
        tvRP06Heat = (TextView) getView().findViewById(R.id.tv_rp06_heat);
        tvRP07Heat = (TextView) getView().findViewById(R.id.tv_rp07_heat);
        tvRP08Heat = (TextView) getView().findViewById(R.id.tv_rp08_heat);
        tvRP09Heat = (TextView) getView().findViewById(R.id.tv_rp09_heat);
        tvRP10Heat = (TextView) getView().findViewById(R.id.tv_rp10_heat);
        tvRP11Heat = (TextView) getView().findViewById(R.id.tv_rp11_heat);
        tvRP12Heat = (TextView) getView().findViewById(R.id.tv_rp12_heat);
        tvRP13Heat = (TextView) getView().findViewById(R.id.tv_rp13_heat);
        tvRP14Heat = (TextView) getView().findViewById(R.id.tv_rp14_heat);
        tvRP15Heat = (TextView) getView().findViewById(R.id.tv_rp15_heat);
        tvRP16Heat = (TextView) getView().findViewById(R.id.tv_rp16_heat);
        tvRP17Heat = (TextView) getView().findViewById(R.id.tv_rp17_heat);
        tvRP18Heat = (TextView) getView().findViewById(R.id.tv_rp18_heat);
        tvRP19Heat = (TextView) getView().findViewById(R.id.tv_rp19_heat);
        tvRP20Heat = (TextView) getView().findViewById(R.id.tv_rp20_heat);

        // tvRPHeatList follows the same index order as tvRPTempList. Index i of both lists is step
        // i+1.
        tvRPHeatList.add(tvRP01Heat);
        tvRPHeatList.add(tvRP02Heat);
        tvRPHeatList.add(tvRP03Heat);
        tvRPHeatList.add(tvRP04Heat);
        tvRPHeatList.add(tvRP05Heat);
        tvRPHeatList.add(tvRP06Heat);
        tvRPHeatList.add(tvRP07Heat);
        tvRPHeatList.add(tvRP08Heat);
        tvRPHeatList.add(tvRP09Heat);
        tvRPHeatList.add(tvRP10Heat);
        tvRPHeatList.add(tvRP11Heat);
        tvRPHeatList.add(tvRP12Heat);
        tvRPHeatList.add(tvRP13Heat);
        tvRPHeatList.add(tvRP14Heat);
        tvRPHeatList.add(tvRP15Heat);
        tvRPHeatList.add(tvRP16Heat);
        tvRPHeatList.add(tvRP17Heat);
        tvRPHeatList.add(tvRP18Heat);
        tvRPHeatList.add(tvRP19Heat);
        tvRPHeatList.add(tvRP20Heat);

        tvHD01Time = (TextView) getView().findViewById(R.id.tv_hd01_time);
        tvHD02Time = (TextView) getView().findViewById(R.id.tv_hd02_time);
        tvHD03Time = (TextView) getView().findViewById(R.id.tv_hd03_time);
        tvHD04Time = (TextView) getView().findViewById(R.id.tv_hd04_time);
        tvHD05Time = (TextView) getView().findViewById(R.id.tv_hd05_time);
        tvHD06Time = (TextView) getView().findViewById(R.id.tv_hd06_time);
        tvHD07Time = (TextView) getView().findViewById(R.id.tv_hd07_time);
        tvHD08Time = (TextView) getView().findViewById(R.id.tv_hd08_time);
        tvHD09Time = (TextView) getView().findViewById(R.id.tv_hd09_time);
        tvHD10Time = (TextView) getView().findViewById(R.id.tv_hd10_time);
        tvHD11Time = (TextView) getView().findViewById(R.id.tv_hd11_time);
        tvHD12Time = (TextView) getView().findViewById(R.id.tv_hd12_time);
        tvHD13Time = (TextView) getView().findViewById(R.id.tv_hd13_time);
        tvHD14Time = (TextView) getView().findViewById(R.id.tv_hd14_time);
        tvHD15Time = (TextView) getView().findViewById(R.id.tv_hd15_time);
        tvHD16Time = (TextView) getView().findViewById(R.id.tv_hd16_time);
        tvHD17Time = (TextView) getView().findViewById(R.id.tv_hd17_time);
        tvHD18Time = (TextView) getView().findViewById(R.id.tv_hd18_time);
        tvHD19Time = (TextView) getView().findViewById(R.id.tv_hd19_time);
        tvHD20Time = (TextView) getView().findViewById(R.id.tv_hd20_time);

        // tvHDTimeList and tvHDHeatList line up with llHDList. Index i is step HD(i+1) in all
        // three lists.
        tvHDTimeList.add(tvHD01Time);
        tvHDTimeList.add(tvHD02Time);
        tvHDTimeList.add(tvHD03Time);
        tvHDTimeList.add(tvHD04Time);
        tvHDTimeList.add(tvHD05Time);
        tvHDTimeList.add(tvHD06Time);
        tvHDTimeList.add(tvHD07Time);
        tvHDTimeList.add(tvHD08Time);
        tvHDTimeList.add(tvHD09Time);
        tvHDTimeList.add(tvHD10Time);
        tvHDTimeList.add(tvHD11Time);
        tvHDTimeList.add(tvHD12Time);
        tvHDTimeList.add(tvHD13Time);
        tvHDTimeList.add(tvHD14Time);
        tvHDTimeList.add(tvHD15Time);
        tvHDTimeList.add(tvHD16Time);
        tvHDTimeList.add(tvHD17Time);
        tvHDTimeList.add(tvHD18Time);
        tvHDTimeList.add(tvHD19Time);
        tvHDTimeList.add(tvHD20Time);

        tvHD01Heat = (TextView) getView().findViewById(R.id.tv_hd01_heat);
        tvHD02Heat = (TextView) getView().findViewById(R.id.tv_hd02_heat);
        tvHD03Heat = (TextView) getView().findViewById(R.id.tv_hd03_heat);
        tvHD04Heat = (TextView) getView().findViewById(R.id.tv_hd04_heat);
        tvHD05Heat = (TextView) getView().findViewById(R.id.tv_hd05_heat);
        tvHD06Heat = (TextView) getView().findViewById(R.id.tv_hd06_heat);
        tvHD07Heat = (TextView) getView().findViewById(R.id.tv_hd07_heat);
        tvHD08Heat = (TextView) getView().findViewById(R.id.tv_hd08_heat);
        tvHD09Heat = (TextView) getView().findViewById(R.id.tv_hd09_heat);
        tvHD10Heat = (TextView) getView().findViewById(R.id.tv_hd10_heat);
        tvHD11Heat = (TextView) getView().findViewById(R.id.tv_hd11_heat);
        tvHD12Heat = (TextView) getView().findViewById(R.id.tv_hd12_heat);
        tvHD13Heat = (TextView) getView().findViewById(R.id.tv_hd13_heat);
        tvHD14Heat = (TextView) getView().findViewById(R.id.tv_hd14_heat);
        tvHD15Heat = (TextView) getView().findViewById(R.id.tv_hd15_heat);
        tvHD16Heat = (TextView) getView().findViewById(R.id.tv_hd16_heat);
        tvHD17Heat = (TextView) getView().findViewById(R.id.tv_hd17_heat);
        tvHD18Heat = (TextView) getView().findViewById(R.id.tv_hd18_heat);
        tvHD19Heat = (TextView) getView().findViewById(R.id.tv_hd19_heat);
        tvHD20Heat = (TextView) getView().findViewById(R.id.tv_hd20_heat);

        tvHDHeatList.add(tvHD01Heat);
        tvHDHeatList.add(tvHD02Heat);
        tvHDHeatList.add(tvHD03Heat);
        tvHDHeatList.add(tvHD04Heat);
        tvHDHeatList.add(tvHD05Heat);
        tvHDHeatList.add(tvHD06Heat);
        tvHDHeatList.add(tvHD07Heat);
        tvHDHeatList.add(tvHD08Heat);
        tvHDHeatList.add(tvHD09Heat);
        tvHDHeatList.add(tvHD10Heat);
        tvHDHeatList.add(tvHD11Heat);
        tvHDHeatList.add(tvHD12Heat);
        tvHDHeatList.add(tvHD13Heat);
        tvHDHeatList.add(tvHD14Heat);
        tvHDHeatList.add(tvHD15Heat);
        tvHDHeatList.add(tvHD16Heat);
        tvHDHeatList.add(tvHD17Heat);
        tvHDHeatList.add(tvHD18Heat);
        tvHDHeatList.add(tvHD19Heat);
        tvHDHeatList.add(tvHD20Heat);


        llNotes = (LinearLayout) getView().findViewById(R.id.ll_notes);
        llComposition = (LinearLayout) getView().findViewById(R.id.ll_composition);
        llCountry = (LinearLayout) getView().findViewById(R.id.ll_country);
        llRegion = (LinearLayout) getView().findViewById(R.id.ll_region);
        llVariety = (LinearLayout) getView().findViewById(R.id.ll_variety);
        llProcessing = (LinearLayout) getView().findViewById(R.id.ll_processing);
        llProducer = (LinearLayout) getView().findViewById(R.id.ll_producer);
        llDistributor = (LinearLayout) getView().findViewById(R.id.ll_distributor);
        llBatchWeight1 = (LinearLayout) getView().findViewById(R.id.ll_batch_weight1);
        llBatchWeight2 = (LinearLayout) getView().findViewById(R.id.ll_batch_weight2);
        llLoss = (LinearLayout) getView().findViewById(R.id.ll_loss);
        llPurchase = (LinearLayout) getView().findViewById(R.id.ll_purchase);
        llTemp = (LinearLayout) getView().findViewById(R.id.ll_temp);
        llHumidity = (LinearLayout) getView().findViewById(R.id.ll_humidity);
        llRoastDate = (LinearLayout) getView().findViewById(R.id.ll_roast_date);
        llUserId = (LinearLayout) getView().findViewById(R.id.ll_userid);
        llModel = (LinearLayout) getView().findViewById(R.id.ll_model);
        llSNo = (LinearLayout) getView().findViewById(R.id.ll_sno);
        llScore = (LinearLayout) getView().findViewById(R.id.ll_score);
        llAgtron = (LinearLayout) getView().findViewById(R.id.ll_agtron);
        llCuppingScore = (LinearLayout) getView().findViewById(R.id.ll_cupping_score);
        llCuppingDate = (LinearLayout) getView().findViewById(R.id.ll_cupping_date);
        llCuppingNotes = (LinearLayout) getView().findViewById(R.id.ll_cupping_notes);
        llAroma = (LinearLayout) getView().findViewById(R.id.ll_aroma);
        llTaste = (LinearLayout) getView().findViewById(R.id.ll_taste);

        llNotes.setOnClickListener(this);
        llComposition.setOnClickListener(this);
        llCountry.setOnClickListener(this);
        llRegion.setOnClickListener(this);
        llVariety.setOnClickListener(this);
        llProcessing.setOnClickListener(this);
        llProducer.setOnClickListener(this);
        llDistributor.setOnClickListener(this);
        llBatchWeight1.setOnClickListener(this);
        llBatchWeight2.setOnClickListener(this);
        // llLoss, llRoastDate, llUserId, llModel and llSNo get no click listener here. Those rows
        // only display their values. llLoss, llRoastDate, llUserId and llSNo are still enabled and
        // disabled by setEditable, but tapping them does nothing in this fragment.
        llPurchase.setOnClickListener(this);
        llTemp.setOnClickListener(this);
        llHumidity.setOnClickListener(this);
        llScore.setOnClickListener(this);
        llAgtron.setOnClickListener(this);
        llCuppingScore.setOnClickListener(this);
        llCuppingDate.setOnClickListener(this);
        llCuppingNotes.setOnClickListener(this);
        llAroma.setOnClickListener(this);
        llTaste.setOnClickListener(this);

        tvNotes = (TextView) getView().findViewById(R.id.tv_notes);
        tvComposition = (TextView) getView().findViewById(R.id.tv_composition);
        tvCountry = (TextView) getView().findViewById(R.id.tv_country);
        tvRegion = (TextView) getView().findViewById(R.id.tv_region);
        tvVariety = (TextView) getView().findViewById(R.id.tv_variety);
        tvProcessing = (TextView) getView().findViewById(R.id.tv_processing);
        tvProducer = (TextView) getView().findViewById(R.id.tv_producer);
        tvDistributor = (TextView) getView().findViewById(R.id.tv_distributor);
        tvBatchWeight1 = (TextView) getView().findViewById(R.id.tv_batch_weight1);
        tvBatchWeight2 = (TextView) getView().findViewById(R.id.tv_batch_weight2);
        tvLoss = (TextView) getView().findViewById(R.id.tv_loss);
        // This row's text view uses the id tv_bean_purchase rather than following the ll/tv naming
        // pattern.
        tvPurchase = (TextView) getView().findViewById(R.id.tv_bean_purchase);
        tvTemp = (TextView) getView().findViewById(R.id.tv_temp);
        tvHumidity = (TextView) getView().findViewById(R.id.tv_humidity);
        tvRoastDate = (TextView) getView().findViewById(R.id.tv_roast_date);
        tvUserId = (TextView) getView().findViewById(R.id.tv_userid);
        tvModel = (TextView) getView().findViewById(R.id.tv_model);
        tvSNo = (TextView) getView().findViewById(R.id.tv_sno);
        // The score text uses the id tv_self_roasting_score, which does not match its row id
        // ll_score.
        tvScore = (TextView) getView().findViewById(R.id.tv_self_roasting_score);
        tvAgtron = (TextView) getView().findViewById(R.id.tv_agtron);
        // The Agtron row has an image alongside its text. Only the text field has a matching row
        // in the edit toggle.
        ivAgtron = (ImageView) getView().findViewById(R.id.iv_agtron);
        tvCuppingScore = (TextView) getView().findViewById(R.id.tv_cupping_score);
        tvCuppingDate = (TextView) getView().findViewById(R.id.tv_cupping_date);
        tvCuppingNotes = (TextView) getView().findViewById(R.id.tv_cupping_notes);
        tvAroma = (TextView) getView().findViewById(R.id.tv_aroma);
        tvTaste = (TextView) getView().findViewById(R.id.tv_taste);

        // This must stay last. setEditable touches nearly every view field assigned above, and
        // calling it any earlier would dereference fields that are still null. Passing false means
        // the screen always opens in view mode, with the roast bar showing.
        showEditButton(false);
    }

    /**
     * Switches between the two bottom bars and keeps row editability in step with them. true hides
     * the roast bar, shows the edit bar and enables the rows. false does the reverse. The bars and
     * the editable state always change together, so callers should use this method rather than
     * toggling either one on its own.
     */
    public void showEditButton(boolean isShow) {
        if(isShow) {
            // GONE, rather than INVISIBLE, lets the edit bar take the roast bar's space instead of
            // leaving a gap.
            llRoast.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
            setEditable(true);
        } else {
            llRoast.setVisibility(View.VISIBLE);
            // The edit bar is removed from layout in view mode, so its buttons cannot be reached.
            llEdit.setVisibility(View.GONE);
            setEditable(false);
        }
    }

    /**
     * Enables or disables every editable row in one pass. Most rows and the two RP/HD lists simply
     * follow isEditable. The profile name is the exception: it is decided by its current text.
     * This means the name must already be filled in before this runs. If the name text changes
     * afterwards, its enabled state is not recomputed until the next call.
     */
    private void setEditable(boolean isEditable) {
        // PRGM 01 配方名称始终不可修改
        if(tvProfileName.getText().toString().toUpperCase().startsWith("PRGM 01")) tvProfileName.setEnabled(false);
        else tvProfileName.setEnabled(isEditable);

        // The PH01 row follows edit mode the same way as the RP and HD rows.
        llPH01.setEnabled(isEditable);

        btnTempHold.setEnabled(isEditable);
        llHoldingTime.setEnabled(isEditable);
        llTriggerTemp.setEnabled(isEditable);

        // Looping over the list covers all RP rows. A row that was never added to llRPList would
        // keep whatever enabled state it had before.
        for(LinearLayout ll : llRPList) {
            ll.setEnabled(isEditable);
        }

        // HD rows are toggled together through llHDList, so the same rule applies here.
        for(LinearLayout ll : llHDList) {
            ll.setEnabled(isEditable);
        }

        llNotes.setEnabled(isEditable);
        llComposition.setEnabled(isEditable);
        llCountry.setEnabled(isEditable);
        llRegion.setEnabled(isEditable);
        llVariety.setEnabled(isEditable);
        llProcessing.setEnabled(isEditable);
        llProducer.setEnabled(isEditable);
        llDistributor.setEnabled(isEditable);
        llBatchWeight1.setEnabled(isEditable);
        llBatchWeight2.setEnabled(isEditable);
        llLoss.setEnabled(isEditable);
        llPurchase.setEnabled(isEditable);
        llTemp.setEnabled(isEditable);
        llHumidity.setEnabled(isEditable);
        llRoastDate.setEnabled(isEditable);
        llUserId.setEnabled(isEditable);
        llSNo.setEnabled(isEditable);
        llScore.setEnabled(isEditable);
        llAgtron.setEnabled(isEditable);
        llCuppingScore.setEnabled(isEditable);
        llCuppingDate.setEnabled(isEditable);
        llCuppingNotes.setEnabled(isEditable);
        llAroma.setEnabled(isEditable);
        llTaste.setEnabled(isEditable);
    }

    /**
     * The lifecycle overrides below only call super and add no behaviour. Any work added to them
     * must keep the super call.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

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
}
