/*
 * Shows up to three roast profiles side by side: a text table per profile column and one LineChart
 * with 24 datasets, eight per profile at index 8n+slot (slot 0 TP, 1 CC, 2 1C, 3 2C, 4 DRUM, 5
 * BEAN, 6 HEAT, 7 ROR). onActivityCreated binds the views and builds the empty chart, and it must
 * run before setProfileList. setProfileList blanks all three columns, resets the checkboxes and
 * starts SetProfileAsyncTask, which fills the columns through setProfile1..3. Row taps flip
 * non-clickable checkboxes that hold visibility state for showLineByProfile and showLineByType.
 * The alignment checkbox runs TPAlignmentAsyncTask, which redraws checked profiles with their
 * times either shifted so the TP markers meet or unshifted.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import android.graphics.Color;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import android.os.AsyncTask;

/**
 * Acts as the click listener for every tappable row and the back button, and as an
 * IMainFragmentCallback so a parent can push commands into onRecvCommand. Apart from
 * onRecvCommand, the callback members implemented here hold no state.
 */
public class ProfileFragmentCompare extends Fragment implements
        View.OnClickListener,
        IMainFragmentCallback {

    Debug DEBUG = new Debug();
    /**
     * Dataset indices in the chart's LineData, matching the order clearChart adds them. Profile n
     * (0-based) owns indices 8n to 8n+7. For example LINE_DATA2_BEAN is 8*1+5 = 13, the index
     * setProfile2 uses for bean entries. The methods below write these numbers as literals, so any
     * change in layout has to be made in createDataSet, clearChart, every visibility method, every
     * initProfile method and every alignment method together.
     */
    private static final int LINE_DATA1_TP = 0;
    private static final int LINE_DATA1_CC = 1;
    private static final int LINE_DATA1_C1 = 2;
    private static final int LINE_DATA1_C2 = 3;
    private static final int LINE_DATA1_DRUM = 4;
    private static final int LINE_DATA1_BEAN = 5;
    private static final int LINE_DATA1_HEAT = 6;
    private static final int LINE_DATA1_ROR = 7;
    private static final int LINE_DATA2_TP = 8;
    private static final int LINE_DATA2_CC = 9;
    private static final int LINE_DATA2_C1 = 10;
    private static final int LINE_DATA2_C2 = 11;
    private static final int LINE_DATA2_DRUM = 12;
    private static final int LINE_DATA2_BEAN = 13;
    private static final int LINE_DATA2_HEAT = 14;
    private static final int LINE_DATA2_ROR = 15;
    private static final int LINE_DATA3_TP = 16;
    private static final int LINE_DATA3_CC = 17;
    private static final int LINE_DATA3_C1 = 18;
    private static final int LINE_DATA3_C2 = 19;
    private static final int LINE_DATA3_DRUM = 20;
    private static final int LINE_DATA3_BEAN = 21;
    private static final int LINE_DATA3_HEAT = 22;
    private static final int LINE_DATA3_ROR = 23;

    /**
     * Opened on "CEROFFEE_PREF" in onActivityCreated and read for "temp_unit" (default "C") in
     * initChart, in each setProfile method and in each alignment redraw. It is null until
     * onActivityCreated has run, so none of those may be called earlier.
     */
    SharedPreferences preferences;
    /**
     * Captured in onCreate. The two AsyncTasks use it to build their progress dialogs and to post
     * work to the UI thread with runOnUiThread.
     */
    Activity activity;
    /**
     * The parent fragment, cast in onCreate. This fragment's only outgoing call through it is the
     * back button's sendMessage.
     */
    IMainFragmentCallback callback;
    // 성명 멤버
    Context context;
    // Button
    Button btnBack;
    // Line Chart
    LineChart chart;
    /**
     * Unlike the other checkboxes this one is left clickable. Its own tap toggles it, and onClick
     * then reads the new state to choose aligned or original drawing.
     */
    CheckBox cbAlignment;
    // CheckBox
    // Compare上的控件
    // 修饰控件
    CheckBox cbProfile1, cbProfile2, cbProfile3;
    /**
     * Tap targets for the three profile columns; a tap toggles the column's checkbox and shows or
     * hides that profile's checked series.
     */
    LinearLayout llProfile1, llProfile2, llProfile3;
    ImageView ivWeather1, ivWeather2, ivWeather3;
    ImageView ivAgtron1, ivAgtron2, ivAgtron3;
    /**
     * Each profile's name is written into two views (the ...Name and ...Name2 fields), and both
     * are reset to "-" by initProfileN.
     */
    TextView tvProfile1Name, tvProfile1Name2, tvProfile2Name, tvProfile2Name2, tvProfile3Name, tvProfile3Name2;
    TextView tvProfile1Date, tvProfile2Date, tvProfile3Date;
    TextView tvNotes1, tvNotes2, tvNotes3;
    TextView tvVariety1, tvVariety2, tvVariety3;
    TextView tvProcessing1, tvProcessing2, tvProcessing3;
    TextView tvUserId1, tvUserId2, tvUserId3;
    TextView tvComposition1, tvComposition2, tvComposition3;
    TextView tvProducer1, tvProducer2, tvProducer3;
    TextView tvRegion1, tvRegion2, tvRegion3;
    TextView tvCountry1, tvCountry2, tvCountry3;
    TextView tvDistributor1, tvDistributor2, tvDistributor3;
    TextView tvPurchase1, tvPurchase2, tvPurchase3;
    TextView tvSNo1, tvSNo2, tvSNo3;
    TextView tvScore1, tvScore2, tvScore3;
    TextView tvHumidity1, tvHumidity2, tvHumidity3;
    TextView tvTemp1, tvTemp2, tvTemp3;
    TextView tvRoastDate1, tvRoastDate2, tvRoastDate3;
    TextView tvModel1, tvModel2, tvModel3;
    /**
     * Footer per profile. It starts as "Roasting-/Develop-/DTR-" and setProfileN replaces it with
     * total time, develop time, DTR and a converted bean temperature, joined by "/".
     */
    TextView tvTime1, tvTime2, tvTime3;
    TextView tvBatch1Weight1, tvBatch1Weight2, tvBatch1Weight3;
    TextView tvBatch2Weight1, tvBatch2Weight2, tvBatch2Weight3;
    TextView tvLoss1, tvLoss2, tvLoss3;
    TextView tvPHTemp1, tvPHTemp2, tvPHTemp3;
    TextView tvPHHeat1, tvPHHeat2, tvPHHeat3;
    TextView tvHTTime1, tvHTTime2, tvHTTime3;
    // TextView
    TextView tvHD01Time1, tvHD01Time2, tvHD01Time3;
    TextView tvHD01Heat1, tvHD01Heat2, tvHD01Heat3;
    TextView tvHD02Time1, tvHD02Time2, tvHD02Time3;
    TextView tvHD02Heat1, tvHD02Heat2, tvHD02Heat3;
    TextView tvHD03Time1, tvHD03Time2, tvHD03Time3;
    TextView tvHD03Heat1, tvHD03Heat2, tvHD03Heat3;
    TextView tvHD04Time1, tvHD04Time2, tvHD04Time3;
    TextView tvHD04Heat1, tvHD04Heat2, tvHD04Heat3;
    TextView tvHD05Time1, tvHD05Time2, tvHD05Time3;
    TextView tvHD05Heat1, tvHD05Heat2, tvHD05Heat3;
    TextView tvHD06Time1, tvHD06Time2, tvHD06Time3;
    TextView tvHD06Heat1, tvHD06Heat2, tvHD06Heat3;
    TextView tvHD07Time1, tvHD07Time2, tvHD07Time3;
    TextView tvHD07Heat1, tvHD07Heat2, tvHD07Heat3;
    TextView tvHD08Time1, tvHD08Time2, tvHD08Time3;
    TextView tvHD08Heat1, tvHD08Heat2, tvHD08Heat3;
    TextView tvHD09Time1, tvHD09Time2, tvHD09Time3;
    TextView tvHD09Heat1, tvHD09Heat2, tvHD09Heat3;
    TextView tvHD10Time1, tvHD10Time2, tvHD10Time3;
    TextView tvHD10Heat1, tvHD10Heat2, tvHD10Heat3;
    TextView tvHD11Time1, tvHD11Time2, tvHD11Time3;
    TextView tvHD11Heat1, tvHD11Heat2, tvHD11Heat3;
    TextView tvHD12Time1, tvHD12Time2, tvHD12Time3;
    TextView tvHD12Heat1, tvHD12Heat2, tvHD12Heat3;
    TextView tvHD13Time1, tvHD13Time2, tvHD13Time3;
    TextView tvHD13Heat1, tvHD13Heat2, tvHD13Heat3;
    TextView tvHD14Time1, tvHD14Time2, tvHD14Time3;
    TextView tvHD14Heat1, tvHD14Heat2, tvHD14Heat3;
    TextView tvHD15Time1, tvHD15Time2, tvHD15Time3;
    TextView tvHD15Heat1, tvHD15Heat2, tvHD15Heat3;
    TextView tvHD16Time1, tvHD16Time2, tvHD16Time3;
    TextView tvHD16Heat1, tvHD16Heat2, tvHD16Heat3;
    TextView tvHD17Time1, tvHD17Time2, tvHD17Time3;
    TextView tvHD17Heat1, tvHD17Heat2, tvHD17Heat3;
    TextView tvHD18Time1, tvHD18Time2, tvHD18Time3;
    TextView tvHD18Heat1, tvHD18Heat2, tvHD18Heat3;
    TextView tvHD19Time1, tvHD19Time2, tvHD19Time3;
    TextView tvHD19Heat1, tvHD19Heat2, tvHD19Heat3;
    TextView tvHD20Time1, tvHD20Time2, tvHD20Time3;
    TextView tvHD20Heat1, tvHD20Heat2, tvHD20Heat3;
    /**
     * Twenty temperature/heat view pairs per profile, filled from positions 0 to 19 of
     * getRpTempList and getRpHeatList. Temperatures go through Functions.convertTempUnit and heat
     * values get "%".
     */
    TextView tvRP01Temp1, tvRP01Temp2, tvRP01Temp3;
    TextView tvRP01Heat1, tvRP01Heat2, tvRP01Heat3;
    TextView tvRP02Temp1, tvRP02Temp2, tvRP02Temp3;
    TextView tvRP02Heat1, tvRP02Heat2, tvRP02Heat3;
    TextView tvRP03Temp1, tvRP03Temp2, tvRP03Temp3;
    TextView tvRP03Heat1, tvRP03Heat2, tvRP03Heat3;
    TextView tvRP04Temp1, tvRP04Temp2, tvRP04Temp3;
    TextView tvRP04Heat1, tvRP04Heat2, tvRP04Heat3;
    TextView tvRP05Temp1, tvRP05Temp2, tvRP05Temp3;
    TextView tvRP05Heat1, tvRP05Heat2, tvRP05Heat3;
    TextView tvRP06Temp1, tvRP06Temp2, tvRP06Temp3;
    TextView tvRP06Heat1, tvRP06Heat2, tvRP06Heat3;
    TextView tvRP07Temp1, tvRP07Temp2, tvRP07Temp3;
    TextView tvRP07Heat1, tvRP07Heat2, tvRP07Heat3;
    TextView tvRP08Temp1, tvRP08Temp2, tvRP08Temp3;
    TextView tvRP08Heat1, tvRP08Heat2, tvRP08Heat3;
    TextView tvRP09Temp1, tvRP09Temp2, tvRP09Temp3;
    TextView tvRP09Heat1, tvRP09Heat2, tvRP09Heat3;
    TextView tvRP10Temp1, tvRP10Temp2, tvRP10Temp3;
    TextView tvRP10Heat1, tvRP10Heat2, tvRP10Heat3;
    TextView tvRP11Temp1, tvRP11Temp2, tvRP11Temp3;
    TextView tvRP11Heat1, tvRP11Heat2, tvRP11Heat3;
    TextView tvRP12Temp1, tvRP12Temp2, tvRP12Temp3;
    TextView tvRP12Heat1, tvRP12Heat2, tvRP12Heat3;
    TextView tvRP13Temp1, tvRP13Temp2, tvRP13Temp3;
    TextView tvRP13Heat1, tvRP13Heat2, tvRP13Heat3;
    TextView tvRP14Temp1, tvRP14Temp2, tvRP14Temp3;
    TextView tvRP14Heat1, tvRP14Heat2, tvRP14Heat3;
    TextView tvRP15Temp1, tvRP15Temp2, tvRP15Temp3;
    TextView tvRP15Heat1, tvRP15Heat2, tvRP15Heat3;
    TextView tvRP16Temp1, tvRP16Temp2, tvRP16Temp3;
    TextView tvRP16Heat1, tvRP16Heat2, tvRP16Heat3;
    TextView tvRP17Temp1, tvRP17Temp2, tvRP17Temp3;
    TextView tvRP17Heat1, tvRP17Heat2, tvRP17Heat3;
    TextView tvRP18Temp1, tvRP18Temp2, tvRP18Temp3;
    TextView tvRP18Heat1, tvRP18Heat2, tvRP18Heat3;
    TextView tvRP19Temp1, tvRP19Temp2, tvRP19Temp3;
    TextView tvRP19Heat1, tvRP19Heat2, tvRP19Heat3;
    TextView tvRP20Temp1, tvRP20Temp2, tvRP20Temp3;
    TextView tvRP20Heat1, tvRP20Heat2, tvRP20Heat3;
    TextView tvTTTemp1, tvTTTemp2, tvTTTemp3;
    TextView tvAgtron1, tvAgtron2, tvAgtron3;
    TextView tvCuppingDate1, tvCuppingDate2, tvCuppingDate3;
    TextView tvCuppingScore1, tvCuppingScore2, tvCuppingScore3;
    TextView tvAroma1, tvAroma2, tvAroma3;
    TextView tvTaste1, tvTaste2, tvTaste3;
    TextView tvCuppingNotes1, tvCuppingNotes2, tvCuppingNotes3;
    // Linear Layout
    LinearLayout llLegend;
    /**
     * Rows and checkboxes for the eight series types. A type checkbox applies to all three
     * profiles at once, whereas the profile checkboxes apply to all eight types of one profile; a
     * series is meant to show when both its profile and its type are checked.
     */
    LinearLayout llTP, llCC, ll1C, ll2C, llDrum, llBean, llHeat, llROR;
    CheckBox cbTP, cbCC, cbC1, cbC2, cbDrum, cbBean, cbHeat, cbROR;
    /**
     * Null until setProfileList stores a list. onRecvCommand checks for null, but both AsyncTasks
     * read it without a check, so they must only start after a list has been stored.
     */
    ArrayList<ProfileVO> profileList = null;

    /**
     * Passes straight to the framework; the activity reference is taken later in onCreate.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // getParentFragment returns null when this fragment sits directly in an activity, and the
        // cast throws ClassCastException when the parent does not implement IMainFragmentCallback.
        // A null callback only fails later, when the back button is tapped.
        callback = (IMainFragmentCallback) getParentFragment();
    }

    // 创建Fragment界面
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Assigned on every branch below, so the method never returns an unset view.
        View view;
        // Inflate the layout for this fragment; large screens get the portrait layout
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        // The masked screenLayout bits give one size class. XLARGE and LARGE both inflate
        // fragment_profile_compare, and every other class, including NORMAL, SMALL and UNDEFINED,
        // inflates fragment_profile_compare_land. All later findViewById calls expect each id to
        // exist in whichever layout is chosen.
        if(screenSize==Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            view = inflater.inflate(R.layout.fragment_profile_compare, container, false);
        }
        else if(screenSize==Configuration.SCREENLAYOUT_SIZE_LARGE) {
            view = inflater.inflate(R.layout.fragment_profile_compare, container, false);
        }
        else {
            view = inflater.inflate(R.layout.fragment_profile_compare_land, container, false);
        }

        return view;
    }


    // LifeCycle 함수
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The application context, not the activity, backs both the preferences and the marker
        // view created in initChart.
        context = activity.getApplicationContext();
        // preferences must be assigned before initChart runs below, because initChart reads
        // "temp_unit" to size the left axis.
        preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);

        // Set Back Button
        btnBack = (Button) getView().findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        // Set Alignment CheckBox
        cbAlignment = (CheckBox) getView().findViewById(R.id.cb_alignment);
        // Routed to onClick, where the checkbox's new checked state selects the alignment mode.
        cbAlignment.setOnClickListener(this);
        // Alignment starts off, matching the unshifted curves setProfileN draws.
        cbAlignment.setChecked(false);

        chart = getView().findViewById(R.id.chart);
        // initChart must run before any profile is set: it calls clearChart, which installs the 24
        // empty datasets that initProfileN and setProfileN reach through getDataSetByIndex.
        initChart();

        llLegend = getView().findViewById(R.id.ll_legend);
        // The library legend is disabled in initChart as well, so no legend shows unless other
        // code makes this layout visible.
        llLegend.setVisibility(View.GONE);

        llProfile1 = getView().findViewById(R.id.ll_profile1);
        llProfile2 = getView().findViewById(R.id.ll_profile2);
        llProfile3 = getView().findViewById(R.id.ll_profile3);
        llProfile1.setOnClickListener(this);
        llProfile2.setOnClickListener(this);
        llProfile3.setOnClickListener(this);

        cbProfile1 = getView().findViewById(R.id.cb_profile1);
        cbProfile2 = getView().findViewById(R.id.cb_profile2);
        cbProfile3 = getView().findViewById(R.id.cb_profile3);
        // Made non-clickable so a tap anywhere on the row reaches the row's listener, which flips
        // the checkbox in code and updates the chart in the same step; a direct tap on the box
        // would change its state without touching the chart.
        cbProfile1.setClickable(false);
        cbProfile2.setClickable(false);
        cbProfile3.setClickable(false);

        tvProfile1Name = getView().findViewById(R.id.tv_profile1_name);
        tvProfile2Name = getView().findViewById(R.id.tv_profile2_name);
        tvProfile3Name = getView().findViewById(R.id.tv_profile3_name);
        tvProfile1Date = getView().findViewById(R.id.tv_profile1_date);
        tvProfile2Date = getView().findViewById(R.id.tv_profile2_date);
        tvProfile3Date = getView().findViewById(R.id.tv_profile3_date);

        llBean = getView().findViewById(R.id.ll_bean);
        llDrum = getView().findViewById(R.id.ll_drum);
        llHeat = getView().findViewById(R.id.ll_heat);
        llROR = getView().findViewById(R.id.ll_ror);
        llTP = getView().findViewById(R.id.ll_tp);
        llCC = getView().findViewById(R.id.ll_cc);
        ll1C = getView().findViewById(R.id.ll_1c);
        ll2C = getView().findViewById(R.id.ll_2c);
        llBean.setOnClickListener(this);
        llDrum.setOnClickListener(this);
        llHeat.setOnClickListener(this);
        llROR.setOnClickListener(this);
        llTP.setOnClickListener(this);
        llCC.setOnClickListener(this);
        ll1C.setOnClickListener(this);
        ll2C.setOnClickListener(this);

        cbBean = getView().findViewById(R.id.cb_bean);
        cbDrum = getView().findViewById(R.id.cb_drum);
        cbHeat = getView().findViewById(R.id.cb_heat);
        cbROR = getView().findViewById(R.id.cb_ror);
        cbTP = getView().findViewById(R.id.cb_tp);
        cbCC = getView().findViewById(R.id.cb_cc);
        cbC1 = getView().findViewById(R.id.cb_1c);
        cbC2 = getView().findViewById(R.id.cb_2c);
        // Same pattern as the profile checkboxes: the ll_ rows own the taps and onClick keeps each
        // box in step with the chart.
        cbBean.setClickable(false);
        cbDrum.setClickable(false);
        cbHeat.setClickable(false);
        cbROR.setClickable(false);
        cbTP.setClickable(false);
        cbCC.setClickable(false);
        cbC1.setClickable(false);
        cbC2.setClickable(false);

        // Every type starts checked. New LineDataSets are visible by default, so this matches the
        // chart's initial state.
        cbBean.setChecked(true);
        cbDrum.setChecked(true);
        cbHeat.setChecked(true);
        cbROR.setChecked(true);
        cbTP.setChecked(true);
        cbCC.setChecked(true);
        cbC1.setChecked(true);
        cbC2.setChecked(true);

        // The lookups below follow the id pattern tv_<field><profile number>. Layouts must define
        // every id, since the setters call setText on these fields without null checks.
        tvProfile1Name2 = getView().findViewById(R.id.tv_profile1_name2);
        tvProfile2Name2 = getView().findViewById(R.id.tv_profile2_name2);
        tvProfile3Name2 = getView().findViewById(R.id.tv_profile3_name2);
        tvTime1 = getView().findViewById(R.id.tv_time1);
        tvTime2 = getView().findViewById(R.id.tv_time2);
        tvTime3 = getView().findViewById(R.id.tv_time3);
        tvPHTemp1 = getView().findViewById(R.id.tv_ph_temp1);
        tvPHTemp2 = getView().findViewById(R.id.tv_ph_temp2);
        tvPHTemp3 = getView().findViewById(R.id.tv_ph_temp3);
        tvPHHeat1 = getView().findViewById(R.id.tv_ph_heat1);
        tvPHHeat2 = getView().findViewById(R.id.tv_ph_heat2);
        tvPHHeat3 = getView().findViewById(R.id.tv_ph_heat3);
        tvHTTime1 = getView().findViewById(R.id.tv_ht_time1);
        tvHTTime2 = getView().findViewById(R.id.tv_ht_time2);
        tvHTTime3 = getView().findViewById(R.id.tv_ht_time3);
        tvTTTemp1 = getView().findViewById(R.id.tv_tt_temp1);
        tvTTTemp2 = getView().findViewById(R.id.tv_tt_temp2);
        tvTTTemp3 = getView().findViewById(R.id.tv_tt_temp3);

        // Profile 1's twenty temperature and heat views; the blocks that follow repeat the same
        // ids with suffix 2 and 3.
        tvRP01Temp1 = getView().findViewById(R.id.tv_rp01_temp1);
        tvRP02Temp1 = getView().findViewById(R.id.tv_rp02_temp1);
        tvRP03Temp1 = getView().findViewById(R.id.tv_rp03_temp1);
        tvRP04Temp1 = getView().findViewById(R.id.tv_rp04_temp1);
        tvRP05Temp1 = getView().findViewById(R.id.tv_rp05_temp1);
        tvRP06Temp1 = getView().findViewById(R.id.tv_rp06_temp1);
        tvRP07Temp1 = getView().findViewById(R.id.tv_rp07_temp1);
        tvRP08Temp1 = getView().findViewById(R.id.tv_rp08_temp1);
        tvRP09Temp1 = getView().findViewById(R.id.tv_rp09_temp1);
        tvRP10Temp1 = getView().findViewById(R.id.tv_rp10_temp1);
        tvRP11Temp1 = getView().findViewById(R.id.tv_rp11_temp1);
        tvRP12Temp1 = getView().findViewById(R.id.tv_rp12_temp1);
        tvRP13Temp1 = getView().findViewById(R.id.tv_rp13_temp1);
        tvRP14Temp1 = getView().findViewById(R.id.tv_rp14_temp1);
        tvRP15Temp1 = getView().findViewById(R.id.tv_rp15_temp1);
        tvRP16Temp1 = getView().findViewById(R.id.tv_rp16_temp1);
        tvRP17Temp1 = getView().findViewById(R.id.tv_rp17_temp1);
        tvRP18Temp1 = getView().findViewById(R.id.tv_rp18_temp1);
        tvRP19Temp1 = getView().findViewById(R.id.tv_rp19_temp1);
        tvRP20Temp1 = getView().findViewById(R.id.tv_rp20_temp1);
        tvRP01Heat1 = getView().findViewById(R.id.tv_rp01_heat1);
        tvRP02Heat1 = getView().findViewById(R.id.tv_rp02_heat1);
        tvRP03Heat1 = getView().findViewById(R.id.tv_rp03_heat1);
        tvRP04Heat1 = getView().findViewById(R.id.tv_rp04_heat1);
        tvRP05Heat1 = getView().findViewById(R.id.tv_rp05_heat1);
        tvRP06Heat1 = getView().findViewById(R.id.tv_rp06_heat1);
        tvRP07Heat1 = getView().findViewById(R.id.tv_rp07_heat1);
        tvRP08Heat1 = getView().findViewById(R.id.tv_rp08_heat1);
        tvRP09Heat1 = getView().findViewById(R.id.tv_rp09_heat1);
        tvRP10Heat1 = getView().findViewById(R.id.tv_rp10_heat1);
        tvRP11Heat1 = getView().findViewById(R.id.tv_rp11_heat1);
        tvRP12Heat1 = getView().findViewById(R.id.tv_rp12_heat1);
        tvRP13Heat1 = getView().findViewById(R.id.tv_rp13_heat1);
        tvRP14Heat1 = getView().findViewById(R.id.tv_rp14_heat1);
        tvRP15Heat1 = getView().findViewById(R.id.tv_rp15_heat1);
        tvRP16Heat1 = getView().findViewById(R.id.tv_rp16_heat1);
        tvRP17Heat1 = getView().findViewById(R.id.tv_rp17_heat1);
        tvRP18Heat1 = getView().findViewById(R.id.tv_rp18_heat1);
        tvRP19Heat1 = getView().findViewById(R.id.tv_rp19_heat1);
        tvRP20Heat1 = getView().findViewById(R.id.tv_rp20_heat1);

        tvHD01Time1 = getView().findViewById(R.id.tv_hd01_time1);
        tvHD02Time1 = getView().findViewById(R.id.tv_hd02_time1);
        tvHD03Time1 = getView().findViewById(R.id.tv_hd03_time1);
        tvHD04Time1 = getView().findViewById(R.id.tv_hd04_time1);
        tvHD05Time1 = getView().findViewById(R.id.tv_hd05_time1);
        tvHD06Time1 = getView().findViewById(R.id.tv_hd06_time1);
        tvHD07Time1 = getView().findViewById(R.id.tv_hd07_time1);
        tvHD08Time1 = getView().findViewById(R.id.tv_hd08_time1);
        tvHD09Time1 = getView().findViewById(R.id.tv_hd09_time1);
        tvHD10Time1 = getView().findViewById(R.id.tv_hd10_time1);
        tvHD11Time1 = getView().findViewById(R.id.tv_hd11_time1);
        tvHD12Time1 = getView().findViewById(R.id.tv_hd12_time1);
        tvHD13Time1 = getView().findViewById(R.id.tv_hd13_time1);
        tvHD14Time1 = getView().findViewById(R.id.tv_hd14_time1);
        tvHD15Time1 = getView().findViewById(R.id.tv_hd15_time1);
        tvHD16Time1 = getView().findViewById(R.id.tv_hd16_time1);
        tvHD17Time1 = getView().findViewById(R.id.tv_hd17_time1);
        tvHD18Time1 = getView().findViewById(R.id.tv_hd18_time1);
        tvHD19Time1 = getView().findViewById(R.id.tv_hd19_time1);
        tvHD20Time1 = getView().findViewById(R.id.tv_hd20_time1);
        tvHD01Heat1 = getView().findViewById(R.id.tv_hd01_heat1);
        tvHD02Heat1 = getView().findViewById(R.id.tv_hd02_heat1);
        tvHD03Heat1 = getView().findViewById(R.id.tv_hd03_heat1);
        tvHD04Heat1 = getView().findViewById(R.id.tv_hd04_heat1);
        tvHD05Heat1 = getView().findViewById(R.id.tv_hd05_heat1);
        tvHD06Heat1 = getView().findViewById(R.id.tv_hd06_heat1);
        tvHD07Heat1 = getView().findViewById(R.id.tv_hd07_heat1);
        tvHD08Heat1 = getView().findViewById(R.id.tv_hd08_heat1);
        tvHD09Heat1 = getView().findViewById(R.id.tv_hd09_heat1);
        tvHD10Heat1 = getView().findViewById(R.id.tv_hd10_heat1);
        tvHD11Heat1 = getView().findViewById(R.id.tv_hd11_heat1);
        tvHD12Heat1 = getView().findViewById(R.id.tv_hd12_heat1);
        tvHD13Heat1 = getView().findViewById(R.id.tv_hd13_heat1);
        tvHD14Heat1 = getView().findViewById(R.id.tv_hd14_heat1);
        tvHD15Heat1 = getView().findViewById(R.id.tv_hd15_heat1);
        tvHD16Heat1 = getView().findViewById(R.id.tv_hd16_heat1);
        tvHD17Heat1 = getView().findViewById(R.id.tv_hd17_heat1);
        tvHD18Heat1 = getView().findViewById(R.id.tv_hd18_heat1);
        tvHD19Heat1 = getView().findViewById(R.id.tv_hd19_heat1);
        tvHD20Heat1 = getView().findViewById(R.id.tv_hd20_heat1);


        // Profile 2's views, using the same id pattern with suffix 2.
        tvRP01Temp2 = getView().findViewById(R.id.tv_rp01_temp2);
        tvRP02Temp2 = getView().findViewById(R.id.tv_rp02_temp2);
        tvRP03Temp2 = getView().findViewById(R.id.tv_rp03_temp2);
        tvRP04Temp2 = getView().findViewById(R.id.tv_rp04_temp2);
        tvRP05Temp2 = getView().findViewById(R.id.tv_rp05_temp2);
        tvRP06Temp2 = getView().findViewById(R.id.tv_rp06_temp2);
        tvRP07Temp2 = getView().findViewById(R.id.tv_rp07_temp2);
        tvRP08Temp2 = getView().findViewById(R.id.tv_rp08_temp2);
        tvRP09Temp2 = getView().findViewById(R.id.tv_rp09_temp2);
        tvRP10Temp2 = getView().findViewById(R.id.tv_rp10_temp2);
        tvRP11Temp2 = getView().findViewById(R.id.tv_rp11_temp2);
        tvRP12Temp2 = getView().findViewById(R.id.tv_rp12_temp2);
        tvRP13Temp2 = getView().findViewById(R.id.tv_rp13_temp2);
        tvRP14Temp2 = getView().findViewById(R.id.tv_rp14_temp2);
        tvRP15Temp2 = getView().findViewById(R.id.tv_rp15_temp2);
        tvRP16Temp2 = getView().findViewById(R.id.tv_rp16_temp2);
        tvRP17Temp2 = getView().findViewById(R.id.tv_rp17_temp2);
        tvRP18Temp2 = getView().findViewById(R.id.tv_rp18_temp2);
        tvRP19Temp2 = getView().findViewById(R.id.tv_rp19_temp2);
        tvRP20Temp2 = getView().findViewById(R.id.tv_rp20_temp2);
        tvRP01Heat2 = getView().findViewById(R.id.tv_rp01_heat2);
        tvRP02Heat2 = getView().findViewById(R.id.tv_rp02_heat2);
        tvRP03Heat2 = getView().findViewById(R.id.tv_rp03_heat2);
        tvRP04Heat2 = getView().findViewById(R.id.tv_rp04_heat2);
        tvRP05Heat2 = getView().findViewById(R.id.tv_rp05_heat2);
        tvRP06Heat2 = getView().findViewById(R.id.tv_rp06_heat2);
        tvRP07Heat2 = getView().findViewById(R.id.tv_rp07_heat2);
        tvRP08Heat2 = getView().findViewById(R.id.tv_rp08_heat2);
        tvRP09Heat2 = getView().findViewById(R.id.tv_rp09_heat2);
        tvRP10Heat2 = getView().findViewById(R.id.tv_rp10_heat2);
        tvRP11Heat2 = getView().findViewById(R.id.tv_rp11_heat2);
        tvRP12Heat2 = getView().findViewById(R.id.tv_rp12_heat2);
        tvRP13Heat2 = getView().findViewById(R.id.tv_rp13_heat2);
        tvRP14Heat2 = getView().findViewById(R.id.tv_rp14_heat2);
        tvRP15Heat2 = getView().findViewById(R.id.tv_rp15_heat2);
        tvRP16Heat2 = getView().findViewById(R.id.tv_rp16_heat2);
        tvRP17Heat2 = getView().findViewById(R.id.tv_rp17_heat2);
        tvRP18Heat2 = getView().findViewById(R.id.tv_rp18_heat2);
        tvRP19Heat2 = getView().findViewById(R.id.tv_rp19_heat2);
        tvRP20Heat2 = getView().findViewById(R.id.tv_rp20_heat2);

        tvHD01Time2 = getView().findViewById(R.id.tv_hd01_time2);
        tvHD02Time2 = getView().findViewById(R.id.tv_hd02_time2);
        tvHD03Time2 = getView().findViewById(R.id.tv_hd03_time2);
        tvHD04Time2 = getView().findViewById(R.id.tv_hd04_time2);
        tvHD05Time2 = getView().findViewById(R.id.tv_hd05_time2);
        tvHD06Time2 = getView().findViewById(R.id.tv_hd06_time2);
        tvHD07Time2 = getView().findViewById(R.id.tv_hd07_time2);
        tvHD08Time2 = getView().findViewById(R.id.tv_hd08_time2);
        tvHD09Time2 = getView().findViewById(R.id.tv_hd09_time2);
        tvHD10Time2 = getView().findViewById(R.id.tv_hd10_time2);
        tvHD11Time2 = getView().findViewById(R.id.tv_hd11_time2);
        tvHD12Time2 = getView().findViewById(R.id.tv_hd12_time2);
        tvHD13Time2 = getView().findViewById(R.id.tv_hd13_time2);
        tvHD14Time2 = getView().findViewById(R.id.tv_hd14_time2);
        tvHD15Time2 = getView().findViewById(R.id.tv_hd15_time2);
        tvHD16Time2 = getView().findViewById(R.id.tv_hd16_time2);
        tvHD17Time2 = getView().findViewById(R.id.tv_hd17_time2);
        tvHD18Time2 = getView().findViewById(R.id.tv_hd18_time2);
        tvHD19Time2 = getView().findViewById(R.id.tv_hd19_time2);
        tvHD20Time2 = getView().findViewById(R.id.tv_hd20_time2);
        tvHD01Heat2 = getView().findViewById(R.id.tv_hd01_heat2);
        tvHD02Heat2 = getView().findViewById(R.id.tv_hd02_heat2);
        tvHD03Heat2 = getView().findViewById(R.id.tv_hd03_heat2);
        tvHD04Heat2 = getView().findViewById(R.id.tv_hd04_heat2);
        tvHD05Heat2 = getView().findViewById(R.id.tv_hd05_heat2);
        tvHD06Heat2 = getView().findViewById(R.id.tv_hd06_heat2);
        tvHD07Heat2 = getView().findViewById(R.id.tv_hd07_heat2);
        tvHD08Heat2 = getView().findViewById(R.id.tv_hd08_heat2);
        tvHD09Heat2 = getView().findViewById(R.id.tv_hd09_heat2);
        tvHD10Heat2 = getView().findViewById(R.id.tv_hd10_heat2);
        tvHD11Heat2 = getView().findViewById(R.id.tv_hd11_heat2);
        tvHD12Heat2 = getView().findViewById(R.id.tv_hd12_heat2);
        tvHD13Heat2 = getView().findViewById(R.id.tv_hd13_heat2);
        tvHD14Heat2 = getView().findViewById(R.id.tv_hd14_heat2);
        tvHD15Heat2 = getView().findViewById(R.id.tv_hd15_heat2);
        tvHD16Heat2 = getView().findViewById(R.id.tv_hd16_heat2);
        tvHD17Heat2 = getView().findViewById(R.id.tv_hd17_heat2);
        tvHD18Heat2 = getView().findViewById(R.id.tv_hd18_heat2);
        tvHD19Heat2 = getView().findViewById(R.id.tv_hd19_heat2);
        tvHD20Heat2 = getView().findViewById(R.id.tv_hd20_heat2);

        // Profile 3's views, using the same id pattern with suffix 3.
        tvRP01Temp3 = getView().findViewById(R.id.tv_rp01_temp3);
        tvRP02Temp3 = getView().findViewById(R.id.tv_rp02_temp3);
        tvRP03Temp3 = getView().findViewById(R.id.tv_rp03_temp3);
        tvRP04Temp3 = getView().findViewById(R.id.tv_rp04_temp3);
        tvRP05Temp3 = getView().findViewById(R.id.tv_rp05_temp3);
        tvRP06Temp3 = getView().findViewById(R.id.tv_rp06_temp3);
        tvRP07Temp3 = getView().findViewById(R.id.tv_rp07_temp3);
        tvRP08Temp3 = getView().findViewById(R.id.tv_rp08_temp3);
        tvRP09Temp3 = getView().findViewById(R.id.tv_rp09_temp3);
        tvRP10Temp3 = getView().findViewById(R.id.tv_rp10_temp3);
        tvRP11Temp3 = getView().findViewById(R.id.tv_rp11_temp3);
        tvRP12Temp3 = getView().findViewById(R.id.tv_rp12_temp3);
        tvRP13Temp3 = getView().findViewById(R.id.tv_rp13_temp3);
        tvRP14Temp3 = getView().findViewById(R.id.tv_rp14_temp3);
        tvRP15Temp3 = getView().findViewById(R.id.tv_rp15_temp3);
        tvRP16Temp3 = getView().findViewById(R.id.tv_rp16_temp3);
        tvRP17Temp3 = getView().findViewById(R.id.tv_rp17_temp3);
        tvRP18Temp3 = getView().findViewById(R.id.tv_rp18_temp3);
        tvRP19Temp3 = getView().findViewById(R.id.tv_rp19_temp3);
        tvRP20Temp3 = getView().findViewById(R.id.tv_rp20_temp3);
        tvRP01Heat3 = getView().findViewById(R.id.tv_rp01_heat3);
        tvRP02Heat3 = getView().findViewById(R.id.tv_rp02_heat3);
        tvRP03Heat3 = getView().findViewById(R.id.tv_rp03_heat3);
        tvRP04Heat3 = getView().findViewById(R.id.tv_rp04_heat3);
        tvRP05Heat3 = getView().findViewById(R.id.tv_rp05_heat3);
        tvRP06Heat3 = getView().findViewById(R.id.tv_rp06_heat3);
        tvRP07Heat3 = getView().findViewById(R.id.tv_rp07_heat3);
        tvRP08Heat3 = getView().findViewById(R.id.tv_rp08_heat3);
        tvRP09Heat3 = getView().findViewById(R.id.tv_rp09_heat3);
        tvRP10Heat3 = getView().findViewById(R.id.tv_rp10_heat3);
        tvRP11Heat3 = getView().findViewById(R.id.tv_rp11_heat3);
        tvRP12Heat3 = getView().findViewById(R.id.tv_rp12_heat3);
        tvRP13Heat3 = getView().findViewById(R.id.tv_rp13_heat3);
        tvRP14Heat3 = getView().findViewById(R.id.tv_rp14_heat3);
        tvRP15Heat3 = getView().findViewById(R.id.tv_rp15_heat3);
        tvRP16Heat3 = getView().findViewById(R.id.tv_rp16_heat3);
        tvRP17Heat3 = getView().findViewById(R.id.tv_rp17_heat3);
        tvRP18Heat3 = getView().findViewById(R.id.tv_rp18_heat3);
        tvRP19Heat3 = getView().findViewById(R.id.tv_rp19_heat3);
        tvRP20Heat3 = getView().findViewById(R.id.tv_rp20_heat3);

        tvHD01Time3 = getView().findViewById(R.id.tv_hd01_time3);
        tvHD02Time3 = getView().findViewById(R.id.tv_hd02_time3);
        tvHD03Time3 = getView().findViewById(R.id.tv_hd03_time3);
        tvHD04Time3 = getView().findViewById(R.id.tv_hd04_time3);
        tvHD05Time3 = getView().findViewById(R.id.tv_hd05_time3);
        tvHD06Time3 = getView().findViewById(R.id.tv_hd06_time3);
        tvHD07Time3 = getView().findViewById(R.id.tv_hd07_time3);
        tvHD08Time3 = getView().findViewById(R.id.tv_hd08_time3);
        tvHD09Time3 = getView().findViewById(R.id.tv_hd09_time3);
        tvHD10Time3 = getView().findViewById(R.id.tv_hd10_time3);
        tvHD11Time3 = getView().findViewById(R.id.tv_hd11_time3);
        tvHD12Time3 = getView().findViewById(R.id.tv_hd12_time3);
        tvHD13Time3 = getView().findViewById(R.id.tv_hd13_time3);
        tvHD14Time3 = getView().findViewById(R.id.tv_hd14_time3);
        tvHD15Time3 = getView().findViewById(R.id.tv_hd15_time3);
        tvHD16Time3 = getView().findViewById(R.id.tv_hd16_time3);
        tvHD17Time3 = getView().findViewById(R.id.tv_hd17_time3);
        tvHD18Time3 = getView().findViewById(R.id.tv_hd18_time3);
        tvHD19Time3 = getView().findViewById(R.id.tv_hd19_time3);
        tvHD20Time3 = getView().findViewById(R.id.tv_hd20_time3);
        tvHD01Heat3 = getView().findViewById(R.id.tv_hd01_heat3);
        tvHD02Heat3 = getView().findViewById(R.id.tv_hd02_heat3);
        tvHD03Heat3 = getView().findViewById(R.id.tv_hd03_heat3);
        tvHD04Heat3 = getView().findViewById(R.id.tv_hd04_heat3);
        tvHD05Heat3 = getView().findViewById(R.id.tv_hd05_heat3);
        tvHD06Heat3 = getView().findViewById(R.id.tv_hd06_heat3);
        tvHD07Heat3 = getView().findViewById(R.id.tv_hd07_heat3);
        tvHD08Heat3 = getView().findViewById(R.id.tv_hd08_heat3);
        tvHD09Heat3 = getView().findViewById(R.id.tv_hd09_heat3);
        tvHD10Heat3 = getView().findViewById(R.id.tv_hd10_heat3);
        tvHD11Heat3 = getView().findViewById(R.id.tv_hd11_heat3);
        tvHD12Heat3 = getView().findViewById(R.id.tv_hd12_heat3);
        tvHD13Heat3 = getView().findViewById(R.id.tv_hd13_heat3);
        tvHD14Heat3 = getView().findViewById(R.id.tv_hd14_heat3);
        tvHD15Heat3 = getView().findViewById(R.id.tv_hd15_heat3);
        tvHD16Heat3 = getView().findViewById(R.id.tv_hd16_heat3);
        tvHD17Heat3 = getView().findViewById(R.id.tv_hd17_heat3);
        tvHD18Heat3 = getView().findViewById(R.id.tv_hd18_heat3);
        tvHD19Heat3 = getView().findViewById(R.id.tv_hd19_heat3);
        tvHD20Heat3 = getView().findViewById(R.id.tv_hd20_heat3);

        // Bean, batch, environment, device and cupping detail views for all three profiles, filled
        // from matching ProfileVO getters in setProfileN.
        tvNotes1 = getView().findViewById(R.id.tv_notes1);
        tvNotes2 = getView().findViewById(R.id.tv_notes2);
        tvNotes3 = getView().findViewById(R.id.tv_notes3);
        tvComposition1 = getView().findViewById(R.id.tv_composition1);
        tvComposition2 = getView().findViewById(R.id.tv_composition2);
        tvComposition3 = getView().findViewById(R.id.tv_composition3);
        tvCountry1 = getView().findViewById(R.id.tv_country1);
        tvCountry2 = getView().findViewById(R.id.tv_country2);
        tvCountry3 = getView().findViewById(R.id.tv_country3);
        tvRegion1 = getView().findViewById(R.id.tv_region1);
        tvRegion2 = getView().findViewById(R.id.tv_region2);
        tvRegion3 = getView().findViewById(R.id.tv_region3);
        tvVariety1 = getView().findViewById(R.id.tv_variety1);
        tvVariety2 = getView().findViewById(R.id.tv_variety2);
        tvVariety3 = getView().findViewById(R.id.tv_variety3);
        tvProcessing1 = getView().findViewById(R.id.tv_processing1);
        tvProcessing2 = getView().findViewById(R.id.tv_processing2);
        tvProcessing3 = getView().findViewById(R.id.tv_processing3);
        tvProducer1 = getView().findViewById(R.id.tv_producer1);
        tvProducer2 = getView().findViewById(R.id.tv_producer2);
        tvProducer3 = getView().findViewById(R.id.tv_producer3);
        tvDistributor1 = getView().findViewById(R.id.tv_distributor1);
        tvDistributor2 = getView().findViewById(R.id.tv_distributor2);
        tvDistributor3 = getView().findViewById(R.id.tv_distributor3);
        tvBatch1Weight1 = getView().findViewById(R.id.tv_batch1_weight1);
        tvBatch1Weight2 = getView().findViewById(R.id.tv_batch1_weight2);
        tvBatch1Weight3 = getView().findViewById(R.id.tv_batch1_weight3);
        tvBatch2Weight1 = getView().findViewById(R.id.tv_batch2_weight1);
        tvBatch2Weight2 = getView().findViewById(R.id.tv_batch2_weight2);
        tvBatch2Weight3 = getView().findViewById(R.id.tv_batch2_weight3);
        tvLoss1 = getView().findViewById(R.id.tv_loss1);
        tvLoss2 = getView().findViewById(R.id.tv_loss2);
        tvLoss3 = getView().findViewById(R.id.tv_loss3);
        tvPurchase1 = getView().findViewById(R.id.tv_purchase1);
        tvPurchase2 = getView().findViewById(R.id.tv_purchase2);
        tvPurchase3 = getView().findViewById(R.id.tv_purchase3);
        tvTemp1 = getView().findViewById(R.id.tv_temp1);
        tvTemp2 = getView().findViewById(R.id.tv_temp2);
        tvTemp3 = getView().findViewById(R.id.tv_temp3);
        tvHumidity1 = getView().findViewById(R.id.tv_humidity1);
        tvHumidity2 = getView().findViewById(R.id.tv_humidity2);
        tvHumidity3 = getView().findViewById(R.id.tv_humidity3);
        tvRoastDate1 = getView().findViewById(R.id.tv_roast_date1);
        tvRoastDate2 = getView().findViewById(R.id.tv_roast_date2);
        tvRoastDate3 = getView().findViewById(R.id.tv_roast_date3);
        tvUserId1 = getView().findViewById(R.id.tv_userid1);
        tvUserId2 = getView().findViewById(R.id.tv_userid2);
        tvUserId3 = getView().findViewById(R.id.tv_userid3);
        tvSNo1 = getView().findViewById(R.id.tv_sno1);
        tvSNo2 = getView().findViewById(R.id.tv_sno2);
        tvSNo3 = getView().findViewById(R.id.tv_sno3);
        tvModel1 = getView().findViewById(R.id.tv_model1);
        tvModel2 = getView().findViewById(R.id.tv_model2);
        tvModel3 = getView().findViewById(R.id.tv_model3);
        // The weather image views are bound here, but no method in this class sets an image on
        // them.
        ivWeather1 = getView().findViewById(R.id.iv_weather1);
        ivWeather2 = getView().findViewById(R.id.iv_weather2);
        ivWeather3 = getView().findViewById(R.id.iv_weather3);
        tvScore1 = getView().findViewById(R.id.tv_score1);
        tvScore2 = getView().findViewById(R.id.tv_score2);
        tvScore3 = getView().findViewById(R.id.tv_score3);
        tvAgtron1 = getView().findViewById(R.id.tv_agtron1);
        tvAgtron2 = getView().findViewById(R.id.tv_agtron2);
        tvAgtron3 = getView().findViewById(R.id.tv_agtron3);
        ivAgtron1 = getView().findViewById(R.id.iv_agtron1);
        ivAgtron2 = getView().findViewById(R.id.iv_agtron2);
        ivAgtron3 = getView().findViewById(R.id.iv_agtron3);

        tvCuppingDate1 = getView().findViewById(R.id.tv_cupping_date1);
        tvCuppingDate2 = getView().findViewById(R.id.tv_cupping_date2);
        tvCuppingDate3 = getView().findViewById(R.id.tv_cupping_date3);
        tvCuppingScore1 = getView().findViewById(R.id.tv_cupping_score1);
        tvCuppingScore2 = getView().findViewById(R.id.tv_cupping_score2);
        tvCuppingScore3 = getView().findViewById(R.id.tv_cupping_score3);
        tvCuppingNotes1 = getView().findViewById(R.id.tv_cupping_notes1);
        tvCuppingNotes2 = getView().findViewById(R.id.tv_cupping_notes2);
        tvCuppingNotes3 = getView().findViewById(R.id.tv_cupping_notes3);
        tvAroma1 = getView().findViewById(R.id.tv_aroma1);
        tvAroma2 = getView().findViewById(R.id.tv_aroma2);
        tvAroma3 = getView().findViewById(R.id.tv_aroma3);
        tvTaste1 = getView().findViewById(R.id.tv_taste1);
        tvTaste2 = getView().findViewById(R.id.tv_taste2);
        tvTaste3 = getView().findViewById(R.id.tv_taste3);
    }

    /**
     * Configures touch, marker and axes once per view creation and replaces the chart's data with
     * 24 empty datasets via clearChart. X values are sample times and y values use the left axis
     * for drum, bean and heat and the right axis for the marker lines and ROR.
     */
    public void initChart() {
        // The unit is read once here; if the preference changes later, the left axis keeps its
        // range until initChart runs again.
        String temp_unit = preferences.getString("temp_unit","C");

        Description description  = new Description();
        description.setText("");
        chart.setDescription(description);

        // enable scaling and dragging
        chart.setHighlightPerDragEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.setTouchEnabled(true);
        chart.setDragDecelerationEnabled(true);
        // 0.9 sets how slowly a fling loses speed after a drag, within the library's 0 to 1 range
        // for this coefficient.
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // With pinch zoom off, the x and y axes can be scaled separately.
        chart.setPinchZoom(false);
        chart.setBackgroundColor(Color.rgb(235,235,235));

        // set a marker
        MyMarkerView mv = new MyMarkerView(context, R.layout.my_marker_view);
        chart.setDrawMarkers(true);
        chart.setMarker(mv);


        // empty data
        clearChart();

        // clearChart above has already set LineData, so axis settings below apply to a chart that
        // holds data. The built-in legend would list 24 entries with repeated labels.
        chart.getLegend().setEnabled(false);

        XAxis xl = chart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x range starts at 0 to 900. Each setProfile and alignment loop raises the maximum to
        // the largest plotted time, and no code here lowers it again while the view lives.
        xl.setAxisMinimum(0f);
        xl.setAxisMaximum(900);

        xl.setTextSize(11f);
        xl.setTextColor(Color.rgb(107,107,107));
        xl.setDrawGridLines(true);
        xl.setDrawAxisLine(false);
        // Axis line drawing is off on the line above, so this width has no visible effect while
        // that stays false.
        xl.setAxisLineWidth(30f);
        xl.setDrawLabels(true);
        xl.setGridLineWidth(1f);
        xl.setGridColor(Color.rgb(222,222,222));
        // Label text for x values comes from Functions.getXAxisValueFormatter, so tick positions
        // are plain time numbers and only their display changes.
        xl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return Functions.getXAxisValueFormatter(value);
            }
        });

        // The left axis carries drum, bean and heat. Temperatures are converted to the preferred
        // unit before plotting, which is why its ceiling depends on that unit.
        YAxis shortLeft = chart.getAxis(YAxis.AxisDependency.LEFT);
        shortLeft.setAxisMinimum(0f);
        shortLeft.setAxisMaximum(250f);
        // Any unit other than "F", including the default "C", keeps the 250 ceiling; with "F" the
        // ceiling becomes 480.
        if(temp_unit.equals("F")){
            shortLeft.setAxisMaximum(480f);
        }
        shortLeft.setDrawGridLines(true);
        shortLeft.setGridLineWidth(1f);
        shortLeft.setGridColor(Color.rgb(222,222,222));
        // Ten labels with force false lets the library round the label positions rather than
        // placing exactly ten.
        shortLeft.setLabelCount(10,false);
        shortLeft.setTextSize(10f);
        shortLeft.setTextColor(Color.rgb(107,107,107));

        // The right axis holds TP, CC, 1C, 2C and ROR. Its 0 to 1000 range matches the marker
        // lines, which are 1000 points at y 0 to 999, so a marker spans almost the full height.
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
     * Drops every existing entry and dataset, then installs a fresh LineData with 24 empty
     * datasets. After this call all earlier visibility flags are back to the library default.
     */
    private void clearChart()
    {
        chart.clear();

        // The order of addDataSet calls fixes each dataset's index: the i-th call becomes index i,
        // which is what all getDataSetByIndex lookups in this class depend on.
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
     * Builds one empty dataset for an index from 0 to 23, following the 8n+slot layout. The three
     * profiles differ only in line color: #448ccb for indices 0 to 7, #ff5722 for 8 to 15 and
     * #ffd54f for 16 to 23. Any other index returns null, which LineData.addDataSet would then
     * receive.
     */
    private LineDataSet createDataSet(int seriesIndex) {
        LineDataSet set = null;
        // Slots 0 to 3 (TP, CC, 1C, 2C) are marker lines on the right axis with highlighting off,
        // so taps never select their 1000 stacked points.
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
            // Drum, bean and ROR use cubic Bezier smoothing and the shared highlight color
            // 94,198,240; heat keeps the library's default line mode.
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
            // Heat has no setMode call, so it is drawn as straight segments, and it shares the
            // left axis (0 to 250 or 480) with the temperatures.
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
            // ROR sits on the right axis with the markers, so its scale is 0 to 1000 and does not
            // follow the temperature unit.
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
            // Second profile's TP marker, index 8, with the same settings as index 0 in its own
            // color.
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
            // Third profile's TP marker, index 16, the last block of eight.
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

        // Null only for an index outside 0 to 23.
        return set;
    }

    /**
     * @param datasetindex
     *            index of the data set in the chart data (0 to 23)
     */
    private void addChartEntry(int datasetindex, float xvalue, float yvalue){

        // Appends one (x, y) entry to the dataset at datasetindex. If the chart has no data or the
        // index gives no dataset, the point is dropped silently rather than throwing. The profile
        // setters call it with sample time as x.
        LineData data = chart.getData();

        if (data != null) {

            ILineDataSet set = data.getDataSetByIndex(datasetindex);

            if(set != null) {
                // Entries are appended in call order; setProfileN passes samples in timeList
                // order, so each series stays ordered by time as long as timeList is ascending.
                data.addEntry(new Entry(xvalue, yvalue), datasetindex);
            }
        }
    }

    /**
     * Shows or hides all series of one profile (cbIndex 0, 1 or 2, base index 8*cbIndex) but only
     * for types whose checkbox is checked. Series of an unchecked type keep their current
     * visibility, so turning a profile on does not reveal a type the user has turned off.
     */
    private void showLineByProfile(int cbIndex, boolean isShow){
        LineData data = chart.getData();

        // cbIndex 0 uses indices 0 to 7. Any value other than 0, 1 or 2 changes nothing and only
        // redraws.
        if(cbIndex == 0){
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
        // Visibility flags alone do not redraw, so the chart is invalidated here.
        chart.invalidate();
    }

/**
 * ProfileFragmentCompare主要负责多个烘焙曲线比较
 */

    private void showLineByType(int type, boolean show) {
        // Shows or hides one series type for every profile whose checkbox is checked, the
        // counterpart of showLineByProfile. The type codes follow onClick, not the dataset slots:
        // 0 bean (slot 5), 1 drum (4), 2 heat (6), 3 ror (7), 4 tp (0), 5 cc (1), 6 1c (2), 7 2c
        // (3). For example type 0 for profile 2 reaches 8+5 = 13.
        LineData lineData = chart.getData();
        if (type == 0) { // bean
            if (cbProfile1.isChecked()) {
                lineData.getDataSetByIndex(5).setVisible(show);
            }
            if (cbProfile2.isChecked()) {
                lineData.getDataSetByIndex(13).setVisible(show);
            }
            if (cbProfile3.isChecked()) {
                lineData.getDataSetByIndex(21).setVisible(show);
            }
        } else if (type == 1) { // drum
            if (cbProfile1.isChecked()) {
                lineData.getDataSetByIndex(4).setVisible(show);
            }
            if (cbProfile2.isChecked()) {
                lineData.getDataSetByIndex(12).setVisible(show);
            }
            if (cbProfile3.isChecked()) {
                lineData.getDataSetByIndex(20).setVisible(show);
            }
        } else if (type == 2) {  // heat
            if (cbProfile1.isChecked()) {
                lineData.getDataSetByIndex(6).setVisible(show);
            }
            if (cbProfile2.isChecked()) {
                lineData.getDataSetByIndex(14).setVisible(show);
            }
            if (cbProfile3.isChecked()) {
                lineData.getDataSetByIndex(22).setVisible(show);
            }
        } else if (type == 3) { // ror
            if (cbProfile1.isChecked()) {
                lineData.getDataSetByIndex(7).setVisible(show);
            }
            if (cbProfile2.isChecked()) {
                lineData.getDataSetByIndex(15).setVisible(show);
            }
            if (cbProfile3.isChecked()) {
                lineData.getDataSetByIndex(23).setVisible(show);
            }
        } else if (type == 4) { // tp
            if (cbProfile1.isChecked()) {
                lineData.getDataSetByIndex(0).setVisible(show);
            }
            if (cbProfile2.isChecked()) {
                lineData.getDataSetByIndex(8).setVisible(show);
            }
            if (cbProfile3.isChecked()) {
                lineData.getDataSetByIndex(16).setVisible(show);
            }
        } else if (type == 5) { // cc
            if (cbProfile1.isChecked()) {
                lineData.getDataSetByIndex(1).setVisible(show);
            }
            if (cbProfile2.isChecked()) {
                lineData.getDataSetByIndex(9).setVisible(show);
            }
            if (cbProfile3.isChecked()) {
                lineData.getDataSetByIndex(17).setVisible(show);
            }
        } else if (type == 6) { // 1c
            if (cbProfile1.isChecked()) {
                lineData.getDataSetByIndex(2).setVisible(show);
            }
            if (cbProfile2.isChecked()) {
                lineData.getDataSetByIndex(10).setVisible(show);
            }
            if (cbProfile3.isChecked()) {
                lineData.getDataSetByIndex(18).setVisible(show);
            }
        } else if (type == 7) { // 2c
            if (cbProfile1.isChecked()) {
                lineData.getDataSetByIndex(3).setVisible(show);
            }
            if (cbProfile2.isChecked()) {
                lineData.getDataSetByIndex(11).setVisible(show);
            }
            if (cbProfile3.isChecked()) {
                lineData.getDataSetByIndex(19).setVisible(show);
            }
        }

        // Redraws even when no profile is checked and nothing changed.
        chart.invalidate();
    }

    /**
     * The lifecycle overrides from here to onDetach only call the superclass; the view state lives
     * in the bound fields until the view is recreated.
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

    /**
     * Entry point for showing profiles, and it needs the views and chart from onActivityCreated.
     * Positions 0, 1 and 2 of the list fill columns 1, 2 and 3; missing positions leave that
     * column blank, and positions past 2 are ignored by setProfile.
     */
    public void setProfileList(ArrayList<ProfileVO> profileList) {
        // The list is stored by reference, so onRecvCommand and the alignment task later read
        // whatever the list holds at that time.
        this.profileList = profileList;
        
        // Each initProfileN blanks its column, unchecks its profile box and empties its eight
        // datasets, so a column left over from an earlier list never survives a shorter new list.
        initProfile1();
        initProfile2();
        initProfile3();

        // Every type goes back to checked before the task runs, so each setProfileN's
        // showLineByProfile(..., true) makes all eight series of that profile visible, including
        // any hidden under the previous list.
        cbBean.setChecked(true);
        cbDrum.setChecked(true);
        cbHeat.setChecked(true);
        cbROR.setChecked(true);
        cbTP.setChecked(true);
        cbCC.setChecked(true);
        cbC1.setChecked(true);
        cbC2.setChecked(true);

        // Alignment is reset without redrawing, because the task below plots every profile at its
        // original times.
        cbAlignment.setChecked(false);
        cbAlignment.setTextColor(Color.parseColor("#3f3934"));

        // Filling runs after the blanking above; the task shows a progress dialog while it works.
        new SetProfileAsyncTask().execute();
    }

    @Override
    public void onClick(View v) {
        // Every branch except back and alignment flips a non-clickable checkbox and then updates
        // the chart with that checkbox's new state, keeping box and chart in step.
        switch (v.getId()) {

            case R.id.btn_back:
                // 30 and a null payload go to the parent's sendMessage. What happens next is
                // decided by the parent, not here.
                callback.sendMessage(30, null);
                break;
            // The profile rows map to cbIndex 0, 1 and 2 in showLineByProfile.
            case R.id.ll_profile1:
                if (cbProfile1.isChecked()) {
                    cbProfile1.setChecked(false);
                    showLineByProfile(0, false);
                } else {
                    cbProfile1.setChecked(true);
                    showLineByProfile(0, true);
                }
                break;
            case R.id.ll_profile2:
                if (cbProfile2.isChecked()) {
                    cbProfile2.setChecked(false);
                    showLineByProfile(1, false);
                } else {
                    cbProfile2.setChecked(true);
                    showLineByProfile(1, true);
                }
                break;
            case R.id.ll_profile3:
                if (cbProfile3.isChecked()) {
                    cbProfile3.setChecked(false);
                    showLineByProfile(2, false);
                } else {
                    cbProfile3.setChecked(true);
                    showLineByProfile(2, true);
                }
                break;
            // Type rows map to showLineByType codes as listed there; for example ll_cc passes 5
            // and ll_1c passes 6.
            case R.id.ll_bean:
                if (cbBean.isChecked()) {
                    cbBean.setChecked(false);
                    showLineByType(0, false);
                } else {
                    cbBean.setChecked(true);
                    showLineByType(0, true);
                }
                break;
            case R.id.ll_cc:
                if (cbCC.isChecked()) {
                    cbCC.setChecked(false);
                    showLineByType(5, false);
                } else {
                    cbCC.setChecked(true);
                    showLineByType(5, true);
                }
                break;
            case R.id.ll_drum:
                if (cbDrum.isChecked()) {
                    cbDrum.setChecked(false);
                    showLineByType(1, false);
                } else {
                    cbDrum.setChecked(true);
                    showLineByType(1, true);
                }
                break;
            case R.id.ll_heat:
                if (cbHeat.isChecked()) {
                    cbHeat.setChecked(false);
                    showLineByType(2, false);
                } else {
                    cbHeat.setChecked(true);
                    showLineByType(2, true);
                }
                break;
            case R.id.ll_ror:
                if (cbROR.isChecked()) {
                    cbROR.setChecked(false);
                    showLineByType(3, false);
                } else {
                    cbROR.setChecked(true);
                    showLineByType(3, true);
                }
                break;
            case R.id.ll_tp:
                if (cbTP.isChecked()) {
                    cbTP.setChecked(false);
                    showLineByType(4, false);
                } else {
                    cbTP.setChecked(true);
                    showLineByType(4, true);
                }
                break;
            case R.id.ll_1c:
                if (cbC1.isChecked()) {
                    cbC1.setChecked(false);
                    showLineByType(6, false);
                } else {
                    cbC1.setChecked(true);
                    showLineByType(6, true);
                }
                break;
            case R.id.ll_2c:
                if (cbC2.isChecked()) {
                    cbC2.setChecked(false);
                    showLineByType(7, false);
                } else {
                    cbC2.setChecked(true);
                    showLineByType(7, true);
                }
                break;
            // The box has already toggled itself, so isChecked is the new state. "1" redraws
            // shifted and "0" redraws original. The label color, #ff5722 when on and #3f3934 when
            // off, matches what setProfileList restores.
            case R.id.cb_alignment:
                if (cbAlignment.isChecked()) {
                    cbAlignment.setTextColor(Color.parseColor("#ff5722"));
                    new TPAlignmentAsyncTask().execute("1");
                } else {
                    cbAlignment.setTextColor(Color.parseColor("#3f3934"));
                    new TPAlignmentAsyncTask().execute("0");
                }
                break;
        }
    }

    /**
     * For the two command codes handled, the stored list is shown again from scratch through
     * setProfileList, which also clears any alignment; other codes and any param are ignored.
     */
    @Override
    public void onRecvCommand(byte command, Object param) {
        switch (command) {
            case 85:
            case 117:
                // Without this check a command arriving before any list was set would reach the
                // AsyncTask, which iterates profileList directly.
                if (profileList != null) {
                    setProfileList(profileList);
                }
                break;
        }
    }

    /**
     * Sends list position 0, 1 or 2 to the matching column setter; any other position does
     * nothing.
     */
    private void setProfile(int profileIndex, ProfileVO p) {

        if (profileIndex == 0) {
            setProfile1(p);
        } else if (profileIndex == 1) {
            setProfile2(p);
        } else if (profileIndex == 2) {
            setProfile3(p);
        }
    }

    /**
     * Fills column 1 and datasets 0 to 7 from one profile. The profile's RP and HD lists must each
     * hold at least 20 values, getModel must be non-null, and the drum, bean, heat and ROR lists
     * must be at least as long as timeList, or an exception stops the fill partway.
     */
    private void setProfile1(ProfileVO profile) {
        cbProfile1.setChecked(true);

        // Runs before any entries are added; it sets visibility flags on datasets that
        // initProfile1 emptied, so the points added below appear as soon as the chart redraws.
        showLineByProfile(0, true);

        tvProfile1Name.setText(profile.getProfileName());
        tvProfile1Date.setText(profile.getRoastDate());

        tvProfile1Name2.setText(profile.getProfileName());

        // The preference unit is passed first and the profile's own unit second to every
        // conversion, here and in all other setters and alignment redraws.
        String prefUnit = preferences.getString("temp_unit", "C");
        String profUnit = profile.getTempUnit();

        tvPHTemp1.setText(Functions.convertTempUnit(profile.getPhTemp(), prefUnit, profUnit)); //Display as C or F
        // Heat values are shown as stored with "%" appended; only temperatures pass through
        // conversion.
        tvPHHeat1.setText(profile.getPhHeat()+"%");

        tvHTTime1.setText(String.valueOf(profile.getHoldingTime()));

        tvTTTemp1.setText(Functions.convertTempUnit(profile.getTriggerTemp(), prefUnit, profUnit)); //Display as C or F

        // Positions 0 to 19 are read by fixed index, so a list shorter than 20 throws
        // IndexOutOfBoundsException.
        tvRP01Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(0), prefUnit, profUnit)); //Display as C or F
        tvRP02Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(1), prefUnit, profUnit)); //Display as C or F
        tvRP03Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(2), prefUnit, profUnit)); //Display as C or F
        tvRP04Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(3), prefUnit, profUnit)); //Display as C or F
        tvRP05Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(4), prefUnit, profUnit)); //Display as C or F
        tvRP06Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(5), prefUnit, profUnit)); //Display as C or F
        tvRP07Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(6), prefUnit, profUnit)); //Display as C or F
        tvRP08Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(7), prefUnit, profUnit)); //Display as C or F
        tvRP09Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(8), prefUnit, profUnit)); //Display as C or F
        tvRP10Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(9), prefUnit, profUnit)); //Display as C or F
        tvRP11Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(10), prefUnit, profUnit)); //Display as C or F
        tvRP12Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(11), prefUnit, profUnit)); //Display as C or F
        tvRP13Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(12), prefUnit, profUnit)); //Display as C or F
        tvRP14Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(13), prefUnit, profUnit)); //Display as C or F
        tvRP15Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(14), prefUnit, profUnit)); //Display as C or F
        tvRP16Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(15), prefUnit, profUnit)); //Display as C or F
        tvRP17Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(16), prefUnit, profUnit)); //Display as C or F
        tvRP18Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(17), prefUnit, profUnit)); //Display as C or F
        tvRP19Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(18), prefUnit, profUnit)); //Display as C or F
        tvRP20Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(19), prefUnit, profUnit)); //Display as C or F

        tvRP01Heat1.setText(profile.getRpHeatList().get(0)+"%");
        tvRP02Heat1.setText(profile.getRpHeatList().get(1)+"%");
        tvRP03Heat1.setText(profile.getRpHeatList().get(2)+"%");
        tvRP04Heat1.setText(profile.getRpHeatList().get(3)+"%");
        tvRP05Heat1.setText(profile.getRpHeatList().get(4)+"%");
        tvRP06Heat1.setText(profile.getRpHeatList().get(5)+"%");
        tvRP07Heat1.setText(profile.getRpHeatList().get(6)+"%");
        tvRP08Heat1.setText(profile.getRpHeatList().get(7)+"%");
        tvRP09Heat1.setText(profile.getRpHeatList().get(8)+"%");
        tvRP10Heat1.setText(profile.getRpHeatList().get(9)+"%");
        tvRP11Heat1.setText(profile.getRpHeatList().get(10)+"%");
        tvRP12Heat1.setText(profile.getRpHeatList().get(11)+"%");
        tvRP13Heat1.setText(profile.getRpHeatList().get(12)+"%");
        tvRP14Heat1.setText(profile.getRpHeatList().get(13)+"%");
        tvRP15Heat1.setText(profile.getRpHeatList().get(14)+"%");
        tvRP16Heat1.setText(profile.getRpHeatList().get(15)+"%");
        tvRP17Heat1.setText(profile.getRpHeatList().get(16)+"%");
        tvRP18Heat1.setText(profile.getRpHeatList().get(17)+"%");
        tvRP19Heat1.setText(profile.getRpHeatList().get(18)+"%");
        tvRP20Heat1.setText(profile.getRpHeatList().get(19)+"%");

        // Time values are shown as their plain string form with no conversion or unit.
        tvHD01Time1.setText("" + String.valueOf(profile.getHdTimeList().get(0)));
        tvHD02Time1.setText("" + String.valueOf(profile.getHdTimeList().get(1)));
        tvHD03Time1.setText("" + String.valueOf(profile.getHdTimeList().get(2)));
        tvHD04Time1.setText("" + String.valueOf(profile.getHdTimeList().get(3)));
        tvHD05Time1.setText("" + String.valueOf(profile.getHdTimeList().get(4)));
        tvHD06Time1.setText("" + String.valueOf(profile.getHdTimeList().get(5)));
        tvHD07Time1.setText("" + String.valueOf(profile.getHdTimeList().get(6)));
        tvHD08Time1.setText("" + String.valueOf(profile.getHdTimeList().get(7)));
        tvHD09Time1.setText("" + String.valueOf(profile.getHdTimeList().get(8)));
        tvHD10Time1.setText("" + String.valueOf(profile.getHdTimeList().get(9)));
        tvHD11Time1.setText("" + String.valueOf(profile.getHdTimeList().get(10)));
        tvHD12Time1.setText("" + String.valueOf(profile.getHdTimeList().get(11)));
        tvHD13Time1.setText("" + String.valueOf(profile.getHdTimeList().get(12)));
        tvHD14Time1.setText("" + String.valueOf(profile.getHdTimeList().get(13)));
        tvHD15Time1.setText("" + String.valueOf(profile.getHdTimeList().get(14)));
        tvHD16Time1.setText("" + String.valueOf(profile.getHdTimeList().get(15)));
        tvHD17Time1.setText("" + String.valueOf(profile.getHdTimeList().get(16)));
        tvHD18Time1.setText("" + String.valueOf(profile.getHdTimeList().get(17)));
        tvHD19Time1.setText("" + String.valueOf(profile.getHdTimeList().get(18)));
        tvHD20Time1.setText("" + String.valueOf(profile.getHdTimeList().get(19)));

        tvHD01Heat1.setText(profile.getHdHeatList().get(0)+"%");
        tvHD02Heat1.setText(profile.getHdHeatList().get(1)+"%");
        tvHD03Heat1.setText(profile.getHdHeatList().get(2)+"%");
        tvHD04Heat1.setText(profile.getHdHeatList().get(3)+"%");
        tvHD05Heat1.setText(profile.getHdHeatList().get(4)+"%");
        tvHD06Heat1.setText(profile.getHdHeatList().get(5)+"%");
        tvHD07Heat1.setText(profile.getHdHeatList().get(6)+"%");
        tvHD08Heat1.setText(profile.getHdHeatList().get(7)+"%");
        tvHD09Heat1.setText(profile.getHdHeatList().get(8)+"%");
        tvHD10Heat1.setText(profile.getHdHeatList().get(9)+"%");
        tvHD11Heat1.setText(profile.getHdHeatList().get(10)+"%");
        tvHD12Heat1.setText(profile.getHdHeatList().get(11)+"%");
        tvHD13Heat1.setText(profile.getHdHeatList().get(12)+"%");
        tvHD14Heat1.setText(profile.getHdHeatList().get(13)+"%");
        tvHD15Heat1.setText(profile.getHdHeatList().get(14)+"%");
        tvHD16Heat1.setText(profile.getHdHeatList().get(15)+"%");
        tvHD17Heat1.setText(profile.getHdHeatList().get(16)+"%");
        tvHD18Heat1.setText(profile.getHdHeatList().get(17)+"%");
        tvHD19Heat1.setText(profile.getHdHeatList().get(18)+"%");
        tvHD20Heat1.setText(profile.getHdHeatList().get(19)+"%");

        tvNotes1.setText(profile.getNotes());
        tvComposition1.setText(profile.getComposition());
        tvCountry1.setText(profile.getCountry());
        tvRegion1.setText(profile.getRegion());
        tvVariety1.setText(profile.getVariety());
        tvProcessing1.setText(profile.getProcessing());
        tvProducer1.setText(profile.getProducer());
        tvDistributor1.setText(profile.getDistributor());
        // Both batch weights get "g" and loss gets "%"; no arithmetic is done on them here.
        tvBatch1Weight1.setText(profile.getBatchWeight1()+"g");
        tvBatch2Weight1.setText(profile.getBatchWeight2()+"g");
        tvLoss1.setText(profile.getLoss()+"%");
        tvPurchase1.setText(profile.getPurchaseDate());
        tvTemp1.setText(Functions.convertTempUnit(profile.getTemp(), prefUnit, profUnit));
        tvHumidity1.setText(profile.getHumidity()+"%");
        tvRoastDate1.setText(profile.getRoastDate());
        tvUserId1.setText(profile.getUserId());
        tvSNo1.setText(profile.getsNo());
        // toUpperCase throws if the model is null, so the profile must carry a model string.
        tvModel1.setText(profile.getModel().toUpperCase());
        tvScore1.setText(profile.getRoastingScore());
        tvAgtron1.setText(profile.getAgtron());
        // The image resource is chosen by Functions.getAgtronColor from the same string shown in
        // tvAgtron1; initProfile1 passes "-" for the blank state.
        ivAgtron1.setImageResource(Functions.getAgtronColor(profile.getAgtron()));
        tvCuppingDate1.setText(profile.getCuppingDate());
        tvCuppingScore1.setText(profile.getCuppingScore());
        tvCuppingNotes1.setText(profile.getCuppingNotes());
        tvAroma1.setText(profile.getAroma());
        tvTaste1.setText(profile.getTaste());

        // Milestone times come straight from the profile. Each is drawn only when it is greater
        // than -1, so -1 or any other negative value means that marker is absent. tpTemp starts at
        // 0 and stays 0 if no sample time equals tpTime.
        int tpTime = profile.getTpTime(), ccTime = profile.getCcTime(), c1Time = profile.getC1Time(), c2Time = profile.getC2Time(), tpTemp=0;


        // The time, drum, bean, heat and ROR lists are parallel: sample i gives one point in each
        // of datasets 4 to 7 at x = time i.
        for(int i=0; i<profile.getTimeList().size(); i++) {
            int t = profile.getTimeList().get(i);
            // Stretches the x axis to the latest sample. For example a last sample at 1020 raises
            // the maximum from 900 to 1020; the visible window set below stays 900 wide, so the
            // rest is reached by dragging.
            if((float)t > chart.getXAxis().getAxisMaximum()) {
                chart.getXAxis().setAxisMaximum((float)t);
            }
            addChartEntry(4, (float)t, Functions.convertTemp(profile.getDrumList().get(i), prefUnit, profUnit)); //Display as C or F
            addChartEntry(5, (float)t, Functions.convertTemp(profile.getBeanList().get(i), prefUnit, profUnit)); //Display as C or F
            addChartEntry(6, (float)t, profile.getHeatList().get(i));
            addChartEntry(7, (float)t, profile.getRorList().get(i));
            // An exact match of sample time and tpTime is required, and with repeated times the
            // last match wins. The raw, unconverted bean value is kept; conversion happens once
            // for the footer.
            if(tpTime == t) {
                tpTemp = profile.getBeanList().get(i);
            }
        }
        // The fourth footer field is the bean temperature at TP. Example: total "600", develop
        // "120", DTR "20" and a bean value of 95 in the same unit as the preference give
        // "600/120/20/95" if convertTempUnit returns the value as is.
        String temp = Functions.convertTempUnit(tpTemp, prefUnit, profUnit)+"", dropTemp = temp;
        temp = profile.getTotalTime() + "/" + profile.getDevelopTime() + "/" + profile.getDtr() + "/" + dropTemp; //O.K., we have the footer
        tvTime1.setText(temp); //Display as C or F

        //Point (TP, CC, C1, C2)
        if(tpTime>-1) {
            // A marker line is drawn as 1000 points sharing one x and with y from 0 to 999, so on
            // the right axis (0 to 1000) it shows as a vertical line at that time. A marker time
            // of 0 still draws, since only values above -1 pass.
            for(int i=0; i<1000; i++)
                addChartEntry(0, (float)tpTime, (float)i);
        }
        if(ccTime>-1) {
            for(int i=0; i<1000; i++)
                addChartEntry(1, (float)ccTime, (float)i);
        }
        if(c1Time>-1) {
            for(int i=0; i<1000; i++)
                addChartEntry(2, (float)c1Time, (float)i);
        }
        if(c2Time>-1) {
            for(int i=0; i<1000; i++)
                addChartEntry(3, (float)c2Time, (float)i);
        }

        // notifyDataSetChanged recomputes the chart's bounds from the new entries; without it the
        // added points may fall outside the ranges the chart last computed.
        chart.notifyDataSetChanged();
        chart.invalidate();
        // Applied after the data change, so the zoom limit is based on the updated x range: at
        // most 900 time units are visible at once.
        chart.setVisibleXRangeMaximum(900);
    }


    // Fills the second profile's views and chart lines from a ProfileVO.
    private void setProfile2(ProfileVO sprofile2)
    {
        // Same sequence as setProfile1, writing column 2 and datasets 8 to 15 with the same
        // preconditions on list lengths and model.
        cbProfile2.setChecked(true);
        showLineByProfile(1, true);

        tvProfile2Name.setText(sprofile2.getProfileName());
        tvProfile2Date.setText(sprofile2.getRoastDate());
        tvProfile2Name2.setText(sprofile2.getProfileName());

        // Preference unit first, profile unit second, as in setProfile1.
        String unitSetting = preferences.getString("temp_unit", "C");
        String unitProfile = sprofile2.getTempUnit();

        tvPHTemp2.setText(Functions.convertTempUnit(sprofile2.getPhTemp(), unitSetting, unitProfile));
        tvPHHeat2.setText(sprofile2.getPhHeat()+"%");
        tvHTTime2.setText(String.valueOf(sprofile2.getHoldingTime()));
        tvTTTemp2.setText(Functions.convertTempUnit(sprofile2.getTriggerTemp(), unitSetting, unitProfile));

        // RP and HD lists are again read at fixed positions 0 to 19.
        tvRP01Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(0), unitSetting, unitProfile));
        tvRP02Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(1), unitSetting, unitProfile));
        tvRP03Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(2), unitSetting, unitProfile));
        tvRP04Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(3), unitSetting, unitProfile));
        tvRP05Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(4), unitSetting, unitProfile));
        tvRP06Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(5), unitSetting, unitProfile));
        tvRP07Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(6), unitSetting, unitProfile));
        tvRP08Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(7), unitSetting, unitProfile));
        tvRP09Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(8), unitSetting, unitProfile));
        tvRP10Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(9), unitSetting, unitProfile));
        tvRP11Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(10), unitSetting, unitProfile));
        tvRP12Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(11), unitSetting, unitProfile));
        tvRP13Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(12), unitSetting, unitProfile));
        tvRP14Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(13), unitSetting, unitProfile));
        tvRP15Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(14), unitSetting, unitProfile));
        tvRP16Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(15), unitSetting, unitProfile));
        tvRP17Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(16), unitSetting, unitProfile));
        tvRP18Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(17), unitSetting, unitProfile));
        tvRP19Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(18), unitSetting, unitProfile));
        tvRP20Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(19), unitSetting, unitProfile));

        tvRP01Heat2.setText(sprofile2.getRpHeatList().get(0) + "%");
        tvRP02Heat2.setText(sprofile2.getRpHeatList().get(1) + "%");
        tvRP03Heat2.setText(sprofile2.getRpHeatList().get(2) + "%");
        tvRP04Heat2.setText(sprofile2.getRpHeatList().get(3) + "%");
        tvRP05Heat2.setText(sprofile2.getRpHeatList().get(4) + "%");
        tvRP06Heat2.setText(sprofile2.getRpHeatList().get(5) + "%");
        tvRP07Heat2.setText(sprofile2.getRpHeatList().get(6) + "%");
        tvRP08Heat2.setText(sprofile2.getRpHeatList().get(7) + "%");
        tvRP09Heat2.setText(sprofile2.getRpHeatList().get(8) + "%");
        tvRP10Heat2.setText(sprofile2.getRpHeatList().get(9) + "%");
        tvRP11Heat2.setText(sprofile2.getRpHeatList().get(10) + "%");
        tvRP12Heat2.setText(sprofile2.getRpHeatList().get(11) + "%");
        tvRP13Heat2.setText(sprofile2.getRpHeatList().get(12) + "%");
        tvRP14Heat2.setText(sprofile2.getRpHeatList().get(13) + "%");
        tvRP15Heat2.setText(sprofile2.getRpHeatList().get(14) + "%");
        tvRP16Heat2.setText(sprofile2.getRpHeatList().get(15) + "%");
        tvRP17Heat2.setText(sprofile2.getRpHeatList().get(16) + "%");
        tvRP18Heat2.setText(sprofile2.getRpHeatList().get(17) + "%");
        tvRP19Heat2.setText(sprofile2.getRpHeatList().get(18) + "%");
        tvRP20Heat2.setText(sprofile2.getRpHeatList().get(19) + "%");

        // String concatenation with "" gives the same text as String.valueOf in setProfile1.
        tvHD01Time2.setText(""+sprofile2.getHdTimeList().get(0));
        tvHD02Time2.setText(""+sprofile2.getHdTimeList().get(1));
        tvHD03Time2.setText(""+sprofile2.getHdTimeList().get(2));
        tvHD04Time2.setText(""+sprofile2.getHdTimeList().get(3));
        tvHD05Time2.setText(""+sprofile2.getHdTimeList().get(4));
        tvHD06Time2.setText(""+sprofile2.getHdTimeList().get(5));
        tvHD07Time2.setText(""+sprofile2.getHdTimeList().get(6));
        tvHD08Time2.setText(""+sprofile2.getHdTimeList().get(7));
        tvHD09Time2.setText(""+sprofile2.getHdTimeList().get(8));
        tvHD10Time2.setText(""+sprofile2.getHdTimeList().get(9));
        tvHD11Time2.setText(""+sprofile2.getHdTimeList().get(10));
        tvHD12Time2.setText(""+sprofile2.getHdTimeList().get(11));
        tvHD13Time2.setText(""+sprofile2.getHdTimeList().get(12));
        tvHD14Time2.setText(""+sprofile2.getHdTimeList().get(13));
        tvHD15Time2.setText(""+sprofile2.getHdTimeList().get(14));
        tvHD16Time2.setText(""+sprofile2.getHdTimeList().get(15));
        tvHD17Time2.setText(""+sprofile2.getHdTimeList().get(16));
        tvHD18Time2.setText(""+sprofile2.getHdTimeList().get(17));
        tvHD19Time2.setText(""+sprofile2.getHdTimeList().get(18));
        tvHD20Time2.setText(""+sprofile2.getHdTimeList().get(19));

        tvHD01Heat2.setText(sprofile2.getHdHeatList().get(0) + "%");
        tvHD02Heat2.setText(sprofile2.getHdHeatList().get(1) + "%");
        tvHD03Heat2.setText(sprofile2.getHdHeatList().get(2) + "%");
        tvHD04Heat2.setText(sprofile2.getHdHeatList().get(3) + "%");
        tvHD05Heat2.setText(sprofile2.getHdHeatList().get(4) + "%");
        tvHD06Heat2.setText(sprofile2.getHdHeatList().get(5) + "%");
        tvHD07Heat2.setText(sprofile2.getHdHeatList().get(6) + "%");
        tvHD08Heat2.setText(sprofile2.getHdHeatList().get(7) + "%");
        tvHD09Heat2.setText(sprofile2.getHdHeatList().get(8) + "%");
        tvHD10Heat2.setText(sprofile2.getHdHeatList().get(9) + "%");
        tvHD11Heat2.setText(sprofile2.getHdHeatList().get(10) + "%");
        tvHD12Heat2.setText(sprofile2.getHdHeatList().get(11) + "%");
        tvHD13Heat2.setText(sprofile2.getHdHeatList().get(12) + "%");
        tvHD14Heat2.setText(sprofile2.getHdHeatList().get(13) + "%");
        tvHD15Heat2.setText(sprofile2.getHdHeatList().get(14) + "%");
        tvHD16Heat2.setText(sprofile2.getHdHeatList().get(15) + "%");
        tvHD17Heat2.setText(sprofile2.getHdHeatList().get(16) + "%");
        tvHD18Heat2.setText(sprofile2.getHdHeatList().get(17) + "%");
        tvHD19Heat2.setText(sprofile2.getHdHeatList().get(18) + "%");
        tvHD20Heat2.setText(sprofile2.getHdHeatList().get(19) + "%");

        tvNotes2.setText(sprofile2.getNotes());
        tvComposition2.setText(sprofile2.getComposition());
        tvCountry2.setText(sprofile2.getCountry());
        tvRegion2.setText(sprofile2.getRegion());
        tvVariety2.setText(sprofile2.getVariety());
        tvProcessing2.setText(sprofile2.getProcessing());
        tvProducer2.setText(sprofile2.getProducer());
        tvDistributor2.setText(sprofile2.getDistributor());

        // Detail fields use the same suffixes and conversions as column 1.
        tvBatch1Weight2.setText(sprofile2.getBatchWeight1()+"g");
        tvBatch2Weight2.setText(sprofile2.getBatchWeight2()+"g");
        tvLoss2.setText(sprofile2.getLoss()+"%");
        tvPurchase2.setText(sprofile2.getPurchaseDate());
        tvTemp2.setText(Functions.convertTempUnit(sprofile2.getTemp(), unitSetting, unitProfile));
        tvHumidity2.setText(sprofile2.getHumidity()+"%");
        tvRoastDate2.setText(sprofile2.getRoastDate());
        tvUserId2.setText(sprofile2.getUserId());
        tvSNo2.setText(sprofile2.getsNo());
        tvModel2.setText(sprofile2.getModel().toUpperCase());
        tvScore2.setText(sprofile2.getRoastingScore());
        tvAgtron2.setText(sprofile2.getAgtron());
        ivAgtron2.setImageResource(Functions.getAgtronColor(sprofile2.getAgtron()));
        tvCuppingDate2.setText(sprofile2.getCuppingDate());
        tvCuppingScore2.setText(sprofile2.getCuppingScore());
        tvCuppingNotes2.setText(sprofile2.getCuppingNotes());
        tvAroma2.setText(sprofile2.getAroma());
        tvTaste2.setText(sprofile2.getTaste());

        // A negative milestone here also means no marker; bt stays 0 when no sample time equals
        // tp.
        int tp=sprofile2.getTpTime();
        int cc=sprofile2.getCcTime();
        int c1=sprofile2.getC1Time();
        int c2=sprofile2.getC2Time();
        int bt=0;

        // Samples go to datasets 12 to 15 (drum, bean, heat, ROR of profile 2) at x = sample time.
        for(int i=0; i<sprofile2.getTimeList().size(); i++){
            int time = sprofile2.getTimeList().get(i);
            // The axis only grows. If profile 1 already raised it to 1020, a profile 2 ending at
            // 840 leaves 1020.
            if(chart.getXAxis().getAxisMaximum()<time)
            {
                chart.getXAxis().setAxisMaximum(time);
            }
            addChartEntry(12, time,Functions.convertTemp(sprofile2.getDrumList().get(i), unitSetting, unitProfile));
            addChartEntry(13, time,Functions.convertTemp(sprofile2.getBeanList().get(i), unitSetting, unitProfile));
            addChartEntry(14, time,sprofile2.getHeatList().get(i));
            addChartEntry(15, time,sprofile2.getRorList().get(i));
            // Keeps the last bean value whose time equals tp, unconverted.
            if(tp==time)bt=sprofile2.getBeanList().get(i);
        }

        // Converted once and used as the fourth "/" field of the footer.
        String bts = Functions.convertTempUnit(bt, unitSetting, unitProfile);
        String time=sprofile2.getTotalTime()+"/"+sprofile2.getDevelopTime()+"/"+sprofile2.getDtr()+"/"+bts;
        tvTime2.setText(time);

        // Marker lines for profile 2 use datasets 8 to 11; the float bound 1000.0f still gives j
        // from 0 to 999.
        if(tp>-1) {
            for (int j = 0; j < 1000.0f; j++) {
                addChartEntry(8, tp, j);
            }
        }
        if(cc>-1) {
            for (int j = 0; j < 1000.0f; j++) {
                addChartEntry(9, cc, j);
            }
        }
        if(c1>-1) {
            for (int j = 0; j < 1000.0f; j++) {
                addChartEntry(10, c1, j);
            }
        }
        if(c2>-1) {
            for (int j = 0; j < 1000.0f; j++) {
                addChartEntry(11, c2, j);
            }
        }
        // Same finishing steps as column 1: recompute bounds, redraw and keep a 900-wide visible
        // window.
        chart.notifyDataSetChanged();
        chart.invalidate();
        chart.setVisibleXRangeMaximum(900.0F);
    }

    private void setProfile3(ProfileVO profile)
    {
        // Same sequence as the other setters, writing column 3 and datasets 16 to 23.
        cbProfile3.setChecked(true);
        showLineByProfile(2, true);

        tvProfile3Name.setText(profile.getProfileName());
        tvProfile3Date.setText(profile.getRoastDate());
        tvProfile3Name2.setText(profile.getProfileName());
        // Named differently but used the same way: the preference unit first, the profile unit
        // second.
        String srcTempUnit = preferences.getString("temp_unit", "C");
        String tgtTempUnit = profile.getTempUnit();

        tvPHTemp3.setText(Functions.convertTempUnit(profile.getPhTemp(), srcTempUnit, tgtTempUnit));
        tvPHHeat3.setText(profile.getPhHeat()+"%");
        tvHTTime3.setText(String.valueOf(profile.getHoldingTime()));
        tvTTTemp3.setText(Functions.convertTempUnit(profile.getTriggerTemp(), srcTempUnit, tgtTempUnit));

        // Fixed positions 0 to 19 again, so each list needs 20 values.
        tvRP01Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(0), srcTempUnit, tgtTempUnit));
        tvRP02Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(1), srcTempUnit, tgtTempUnit));
        tvRP03Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(2), srcTempUnit, tgtTempUnit));
        tvRP04Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(3), srcTempUnit, tgtTempUnit));
        tvRP05Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(4), srcTempUnit, tgtTempUnit));
        tvRP06Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(5), srcTempUnit, tgtTempUnit));
        tvRP07Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(6), srcTempUnit, tgtTempUnit));
        tvRP08Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(7), srcTempUnit, tgtTempUnit));
        tvRP09Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(8), srcTempUnit, tgtTempUnit));
        tvRP10Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(9), srcTempUnit, tgtTempUnit));
        tvRP11Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(10), srcTempUnit, tgtTempUnit));
        tvRP12Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(11), srcTempUnit, tgtTempUnit));
        tvRP13Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(12), srcTempUnit, tgtTempUnit));
        tvRP14Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(13), srcTempUnit, tgtTempUnit));
        tvRP15Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(14), srcTempUnit, tgtTempUnit));
        tvRP16Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(15), srcTempUnit, tgtTempUnit));
        tvRP17Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(16), srcTempUnit, tgtTempUnit));
        tvRP18Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(17), srcTempUnit, tgtTempUnit));
        tvRP19Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(18), srcTempUnit, tgtTempUnit));
        tvRP20Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(19), srcTempUnit, tgtTempUnit));

        tvRP01Heat3.setText(profile.getRpHeatList().get(0)+"%");
        tvRP02Heat3.setText(profile.getRpHeatList().get(1)+"%");
        tvRP03Heat3.setText(profile.getRpHeatList().get(2)+"%");
        tvRP04Heat3.setText(profile.getRpHeatList().get(3)+"%");
        tvRP05Heat3.setText(profile.getRpHeatList().get(4)+"%");
        tvRP06Heat3.setText(profile.getRpHeatList().get(5)+"%");
        tvRP07Heat3.setText(profile.getRpHeatList().get(6)+"%");
        tvRP08Heat3.setText(profile.getRpHeatList().get(7)+"%");
        tvRP09Heat3.setText(profile.getRpHeatList().get(8)+"%");
        tvRP10Heat3.setText(profile.getRpHeatList().get(9)+"%");
        tvRP11Heat3.setText(profile.getRpHeatList().get(10)+"%");
        tvRP12Heat3.setText(profile.getRpHeatList().get(11)+"%");
        tvRP13Heat3.setText(profile.getRpHeatList().get(12)+"%");
        tvRP14Heat3.setText(profile.getRpHeatList().get(13)+"%");
        tvRP15Heat3.setText(profile.getRpHeatList().get(14)+"%");
        tvRP16Heat3.setText(profile.getRpHeatList().get(15)+"%");
        tvRP17Heat3.setText(profile.getRpHeatList().get(16)+"%");
        tvRP18Heat3.setText(profile.getRpHeatList().get(17)+"%");
        tvRP19Heat3.setText(profile.getRpHeatList().get(18)+"%");
        tvRP20Heat3.setText(profile.getRpHeatList().get(19)+"%");


        // Appending "" yields the plain string form of each time value.
        tvHD01Time3.setText(profile.getHdTimeList().get(0)+"");
        tvHD02Time3.setText(profile.getHdTimeList().get(1)+"");
        tvHD03Time3.setText(profile.getHdTimeList().get(2)+"");
        tvHD04Time3.setText(profile.getHdTimeList().get(3)+"");
        tvHD05Time3.setText(profile.getHdTimeList().get(4)+"");
        tvHD06Time3.setText(profile.getHdTimeList().get(5)+"");
        tvHD07Time3.setText(profile.getHdTimeList().get(6)+"");
        tvHD08Time3.setText(profile.getHdTimeList().get(7)+"");
        tvHD09Time3.setText(profile.getHdTimeList().get(8)+"");
        tvHD10Time3.setText(profile.getHdTimeList().get(9)+"");
        tvHD11Time3.setText(profile.getHdTimeList().get(10)+"");
        tvHD12Time3.setText(profile.getHdTimeList().get(11)+"");
        tvHD13Time3.setText(profile.getHdTimeList().get(12)+"");
        tvHD14Time3.setText(profile.getHdTimeList().get(13)+"");
        tvHD15Time3.setText(profile.getHdTimeList().get(14)+"");
        tvHD16Time3.setText(profile.getHdTimeList().get(15)+"");
        tvHD17Time3.setText(profile.getHdTimeList().get(16)+"");
        tvHD18Time3.setText(profile.getHdTimeList().get(17)+"");
        tvHD19Time3.setText(profile.getHdTimeList().get(18)+"");
        tvHD20Time3.setText(profile.getHdTimeList().get(19)+"");


        tvHD01Heat3.setText(profile.getHdHeatList().get(0)+"%");
        tvHD02Heat3.setText(profile.getHdHeatList().get(1)+"%");
        tvHD03Heat3.setText(profile.getHdHeatList().get(2)+"%");
        tvHD04Heat3.setText(profile.getHdHeatList().get(3)+"%");
        tvHD05Heat3.setText(profile.getHdHeatList().get(4)+"%");
        tvHD06Heat3.setText(profile.getHdHeatList().get(5)+"%");
        tvHD07Heat3.setText(profile.getHdHeatList().get(6)+"%");
        tvHD08Heat3.setText(profile.getHdHeatList().get(7)+"%");
        tvHD09Heat3.setText(profile.getHdHeatList().get(8)+"%");
        tvHD10Heat3.setText(profile.getHdHeatList().get(9)+"%");
        tvHD11Heat3.setText(profile.getHdHeatList().get(10)+"%");
        tvHD12Heat3.setText(profile.getHdHeatList().get(11)+"%");
        tvHD13Heat3.setText(profile.getHdHeatList().get(12)+"%");
        tvHD14Heat3.setText(profile.getHdHeatList().get(13)+"%");
        tvHD15Heat3.setText(profile.getHdHeatList().get(14)+"%");
        tvHD16Heat3.setText(profile.getHdHeatList().get(15)+"%");
        tvHD17Heat3.setText(profile.getHdHeatList().get(16)+"%");
        tvHD18Heat3.setText(profile.getHdHeatList().get(17)+"%");
        tvHD19Heat3.setText(profile.getHdHeatList().get(18)+"%");
        tvHD20Heat3.setText(profile.getHdHeatList().get(19)+"%");

        tvNotes3.setText(profile.getNotes());
        tvComposition3.setText(profile.getComposition());
        tvCountry3.setText(profile.getCountry());
        tvRegion3.setText(profile.getRegion());
        tvVariety3.setText(profile.getVariety());
        tvProcessing3.setText(profile.getProcessing());
        tvProducer3.setText(profile.getProducer());
        tvDistributor3.setText(profile.getDistributor());
        // Detail fields follow the same formatting rules as columns 1 and 2.
        tvBatch1Weight3.setText(profile.getBatchWeight1()+"g");
        tvBatch2Weight3.setText(profile.getBatchWeight2()+"g");
        tvLoss3.setText(profile.getLoss()+"%");
        tvPurchase3.setText(profile.getPurchaseDate());
        tvTemp3.setText(Functions.convertTempUnit(profile.getTemp(), srcTempUnit, tgtTempUnit));
        tvHumidity3.setText(profile.getHumidity()+"%");
        tvRoastDate3.setText(profile.getRoastDate());
        tvUserId3.setText(profile.getUserId());
        tvSNo3.setText(profile.getsNo());
        tvModel3.setText(profile.getModel().toUpperCase());
        tvScore3.setText(profile.getRoastingScore());
        tvAgtron3.setText(profile.getAgtron());
        ivAgtron3.setImageResource(Functions.getAgtronColor(profile.getAgtron()));
        tvCuppingDate3.setText(profile.getCuppingDate());
        tvCuppingScore3.setText(profile.getCuppingScore());
        tvCuppingNotes3.setText(profile.getCuppingNotes());
        tvAroma3.setText(profile.getAroma());
        tvTaste3.setText(profile.getTaste());

        // tpBT holds the raw bean value at TP, defaulting to 0 when no sample time matches.
        int tpTime = profile.getTpTime();
        int ccTime = profile.getCcTime();
        int c1Time = profile.getC1Time();
        int c2Time = profile.getC2Time();
        int tpBT = 0;
        // Each sample adds one point to each of datasets 20 to 23 and may widen the shared x axis.
        for(int i=0; i<profile.getTimeList().size(); i++)
        {
            int time = profile.getTimeList().get(i);
            if(time> chart.getXAxis().getAxisMaximum())
            {
                chart.getXAxis().setAxisMaximum(time);
            }
            // drum, bean, heat and RoR series of this profile
            addChartEntry(20, time, Functions.convertTemp(profile.getDrumList().get(i), srcTempUnit, tgtTempUnit));
            addChartEntry(21, time, Functions.convertTemp(profile.getBeanList().get(i), srcTempUnit, tgtTempUnit));
            addChartEntry(22, time, profile.getHeatList().get(i));
            addChartEntry(23, time, profile.getRorList().get(i));
            // An exact time match is needed; repeated matches keep the last one.
            if(tpTime==time)
            {
                tpBT = profile.getBeanList().get(i);
            }
        }
        // Only the bean value at TP is converted for the footer; the chart points were converted
        // in the loop.
        String tpInfo = Functions.convertTempUnit(tpBT, srcTempUnit, tgtTempUnit);
        String timeInfo = profile.getTotalTime()+"/"+profile.getDevelopTime()+"/"+profile.getDtr()+"/"+tpInfo;
        tvTime3.setText(timeInfo);

        // vertical marker lines at the TP, CC, 1st crack and 2nd crack times
        if(tpTime > -1)
        {
            // Each marker dataset receives 1000 stacked points, y 0 to 999, at one time value.
            for(int i=0; i<1000; i++)
            {
                addChartEntry(16, tpTime, i);
            }
        }


        if(ccTime > -1)
        {
            for(int i=0; i<1000; i++)
            {
                addChartEntry(17, ccTime, i);
            }
        }

        if(c1Time > -1)
        {
            for(int i=0; i<1000; i++)
            {
                addChartEntry(18, c1Time, i);
            }
        }

        if(c2Time > -1)
        {
            for(int i=0; i<1000; i++)
            {
                addChartEntry(19, c2Time, i);
            }
        }

        // Same finishing steps as the other setters; the visible range again caps at 900.
        chart.notifyDataSetChanged();
        chart.invalidate();
        chart.setVisibleXRangeMaximum(900f);
    }


    /**
     * Puts column 1 into its empty state: profile box unchecked, every text view "-", and datasets
     * 0 to 7 emptied. It does not change visibility flags; setProfile1 sets those again when it
     * runs.
     */
    private void initProfile1() {
        cbProfile1.setChecked(false);
        tvProfile1Name.setText("-");
        tvProfile1Date.setText("-");
        tvProfile1Name2.setText("-");
        // Placeholder for the footer that setProfile1 later replaces with four "/" separated
        // values.
        tvTime1.setText("Roasting-/Develop-/DTR-");
        tvPHTemp1.setText("-");
        tvPHHeat1.setText("-");
        tvHTTime1.setText("-");
        tvTTTemp1.setText("-");
        tvRP01Temp1.setText("-");
        tvRP02Temp1.setText("-");
        tvRP03Temp1.setText("-");
        tvRP04Temp1.setText("-");
        tvRP05Temp1.setText("-");
        tvRP06Temp1.setText("-");
        tvRP07Temp1.setText("-");
        tvRP08Temp1.setText("-");
        tvRP09Temp1.setText("-");
        tvRP10Temp1.setText("-");
        tvRP11Temp1.setText("-");
        tvRP12Temp1.setText("-");
        tvRP13Temp1.setText("-");
        tvRP14Temp1.setText("-");
        tvRP15Temp1.setText("-");
        tvRP16Temp1.setText("-");
        tvRP17Temp1.setText("-");
        tvRP18Temp1.setText("-");
        tvRP19Temp1.setText("-");
        tvRP20Temp1.setText("-");
        tvRP01Heat1.setText("-");
        tvRP02Heat1.setText("-");
        tvRP03Heat1.setText("-");
        tvRP04Heat1.setText("-");
        tvRP05Heat1.setText("-");
        tvRP06Heat1.setText("-");
        tvRP07Heat1.setText("-");
        tvRP08Heat1.setText("-");
        tvRP09Heat1.setText("-");
        tvRP10Heat1.setText("-");
        tvRP11Heat1.setText("-");
        tvRP12Heat1.setText("-");
        tvRP13Heat1.setText("-");
        tvRP14Heat1.setText("-");
        tvRP15Heat1.setText("-");
        tvRP16Heat1.setText("-");
        tvRP17Heat1.setText("-");
        tvRP18Heat1.setText("-");
        tvRP19Heat1.setText("-");
        tvRP20Heat1.setText("-");
        tvHD01Time1.setText("-");
        tvHD02Time1.setText("-");
        tvHD03Time1.setText("-");
        tvHD04Time1.setText("-");
        tvHD05Time1.setText("-");
        tvHD06Time1.setText("-");
        tvHD07Time1.setText("-");
        tvHD08Time1.setText("-");
        tvHD09Time1.setText("-");
        tvHD10Time1.setText("-");
        tvHD11Time1.setText("-");
        tvHD12Time1.setText("-");
        tvHD13Time1.setText("-");
        tvHD14Time1.setText("-");
        tvHD15Time1.setText("-");
        tvHD16Time1.setText("-");
        tvHD17Time1.setText("-");
        tvHD18Time1.setText("-");
        tvHD19Time1.setText("-");
        tvHD20Time1.setText("-");
        tvHD01Heat1.setText("-");
        tvHD02Heat1.setText("-");
        tvHD03Heat1.setText("-");
        tvHD04Heat1.setText("-");
        tvHD05Heat1.setText("-");
        tvHD06Heat1.setText("-");
        tvHD07Heat1.setText("-");
        tvHD08Heat1.setText("-");
        tvHD09Heat1.setText("-");
        tvHD10Heat1.setText("-");
        tvHD11Heat1.setText("-");
        tvHD12Heat1.setText("-");
        tvHD13Heat1.setText("-");
        tvHD14Heat1.setText("-");
        tvHD15Heat1.setText("-");
        tvHD16Heat1.setText("-");
        tvHD17Heat1.setText("-");
        tvHD18Heat1.setText("-");
        tvHD19Heat1.setText("-");
        tvHD20Heat1.setText("-");
        tvNotes1.setText("-");
        tvComposition1.setText("-");
        tvCountry1.setText("-");
        tvRegion1.setText("-");
        tvVariety1.setText("-");
        tvProcessing1.setText("-");
        tvProducer1.setText("-");
        tvDistributor1.setText("-");
        tvBatch1Weight1.setText("-");
        tvBatch2Weight1.setText("-");
        tvLoss1.setText("-");
        tvPurchase1.setText("-");
        tvTemp1.setText("-");
        tvHumidity1.setText("-");
        tvRoastDate1.setText("-");
        tvUserId1.setText("-");
        tvSNo1.setText("-");
        tvModel1.setText("-");
        tvScore1.setText("-");
        tvAgtron1.setText("-");
        // The same "-" placeholder goes to getAgtronColor, so the blank column still gets whatever
        // image that method returns for it.
        ivAgtron1.setImageResource(Functions.getAgtronColor("-"));
        tvCuppingDate1.setText("-");
        tvCuppingScore1.setText("-");
        tvCuppingNotes1.setText("-");
        tvAroma1.setText("-");
        tvTaste1.setText("-");
        // Drum, bean, heat and ROR (4 to 7) are cleared, then the four markers (0 to 3). All eight
        // go, so a profile without CC, for example, leaves no old CC line behind.
        LineData lineData = chart.getLineData();
        lineData.getDataSetByIndex(4).clear();
        lineData.getDataSetByIndex(5).clear();
        lineData.getDataSetByIndex(6).clear();
        lineData.getDataSetByIndex(7).clear();
        lineData.getDataSetByIndex(0).clear();
        lineData.getDataSetByIndex(1).clear();
        lineData.getDataSetByIndex(2).clear();
        lineData.getDataSetByIndex(3).clear();
        // lineData.notifyDataChanged recalculates the data's min and max after the clears, and
        // chart.notifyDataSetChanged updates the chart from it before the redraw.
        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Empty state for column 2, emptying datasets 8 to 15; otherwise the same as initProfile1.
     */
    private void initProfile2() {
        cbProfile2.setChecked(false);
        tvProfile2Name.setText("-");
        tvProfile2Date.setText("-");
        tvProfile2Name2.setText("-");
        tvTime2.setText("Roasting-/Develop-/DTR-");
        tvPHTemp2.setText("-");
        tvPHHeat2.setText("-");
        tvHTTime2.setText("-");
        tvTTTemp2.setText("-");
        tvRP01Temp2.setText("-");
        tvRP02Temp2.setText("-");
        tvRP03Temp2.setText("-");
        tvRP04Temp2.setText("-");
        tvRP05Temp2.setText("-");
        tvRP06Temp2.setText("-");
        tvRP07Temp2.setText("-");
        tvRP08Temp2.setText("-");
        tvRP09Temp2.setText("-");
        tvRP10Temp2.setText("-");
        tvRP11Temp2.setText("-");
        tvRP12Temp2.setText("-");
        tvRP13Temp2.setText("-");
        tvRP14Temp2.setText("-");
        tvRP15Temp2.setText("-");
        tvRP16Temp2.setText("-");
        tvRP17Temp2.setText("-");
        tvRP18Temp2.setText("-");
        tvRP19Temp2.setText("-");
        tvRP20Temp2.setText("-");
        tvRP01Heat2.setText("-");
        tvRP02Heat2.setText("-");
        tvRP03Heat2.setText("-");
        tvRP04Heat2.setText("-");
        tvRP05Heat2.setText("-");
        tvRP06Heat2.setText("-");
        tvRP07Heat2.setText("-");
        tvRP08Heat2.setText("-");
        tvRP09Heat2.setText("-");
        tvRP10Heat2.setText("-");
        tvRP11Heat2.setText("-");
        tvRP12Heat2.setText("-");
        tvRP13Heat2.setText("-");
        tvRP14Heat2.setText("-");
        tvRP15Heat2.setText("-");
        tvRP16Heat2.setText("-");
        tvRP17Heat2.setText("-");
        tvRP18Heat2.setText("-");
        tvRP19Heat2.setText("-");
        tvRP20Heat2.setText("-");
        tvHD01Time2.setText("-");
        tvHD02Time2.setText("-");
        tvHD03Time2.setText("-");
        tvHD04Time2.setText("-");
        tvHD05Time2.setText("-");
        tvHD06Time2.setText("-");
        tvHD07Time2.setText("-");
        tvHD08Time2.setText("-");
        tvHD09Time2.setText("-");
        tvHD10Time2.setText("-");
        tvHD11Time2.setText("-");
        tvHD12Time2.setText("-");
        tvHD13Time2.setText("-");
        tvHD14Time2.setText("-");
        tvHD15Time2.setText("-");
        tvHD16Time2.setText("-");
        tvHD17Time2.setText("-");
        tvHD18Time2.setText("-");
        tvHD19Time2.setText("-");
        tvHD20Time2.setText("-");
        tvHD01Heat2.setText("-");
        tvHD02Heat2.setText("-");
        tvHD03Heat2.setText("-");
        tvHD04Heat2.setText("-");
        tvHD05Heat2.setText("-");
        tvHD06Heat2.setText("-");
        tvHD07Heat2.setText("-");
        tvHD08Heat2.setText("-");
        tvHD09Heat2.setText("-");
        tvHD10Heat2.setText("-");
        tvHD11Heat2.setText("-");
        tvHD12Heat2.setText("-");
        tvHD13Heat2.setText("-");
        tvHD14Heat2.setText("-");
        tvHD15Heat2.setText("-");
        tvHD16Heat2.setText("-");
        tvHD17Heat2.setText("-");
        tvHD18Heat2.setText("-");
        tvHD19Heat2.setText("-");
        tvHD20Heat2.setText("-");
        tvNotes2.setText("-");
        tvComposition2.setText("-");
        tvCountry2.setText("-");
        tvRegion2.setText("-");
        tvVariety2.setText("-");
        tvProcessing2.setText("-");
        tvProducer2.setText("-");
        tvDistributor2.setText("-");
        tvBatch1Weight2.setText("-");
        tvBatch2Weight2.setText("-");
        tvLoss2.setText("-");
        tvPurchase2.setText("-");
        tvTemp2.setText("-");
        tvHumidity2.setText("-");
        tvRoastDate2.setText("-");
        tvUserId2.setText("-");
        tvSNo2.setText("-");
        tvModel2.setText("-");
        tvScore2.setText("-");
        tvAgtron2.setText("-");
        ivAgtron2.setImageResource(Functions.getAgtronColor("-"));
        tvCuppingDate2.setText("-");
        tvCuppingScore2.setText("-");
        tvCuppingNotes2.setText("-");
        tvAroma2.setText("-");
        tvTaste2.setText("-");
        // Clears 12 to 15 (drum, bean, heat, ROR) and then markers 8 to 11.
        LineData lineData = chart.getLineData();
        lineData.getDataSetByIndex(12).clear();
        lineData.getDataSetByIndex(13).clear();
        lineData.getDataSetByIndex(14).clear();
        lineData.getDataSetByIndex(15).clear();
        lineData.getDataSetByIndex(8).clear();
        lineData.getDataSetByIndex(9).clear();
        lineData.getDataSetByIndex(10).clear();
        lineData.getDataSetByIndex(11).clear();
        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Empty state for column 3, emptying datasets 16 to 23; otherwise the same as initProfile1.
     */
    private void initProfile3() {
        cbProfile3.setChecked(false);
        tvProfile3Name.setText("-");
        tvProfile3Date.setText("-");
        tvProfile3Name2.setText("-");
        tvTime3.setText("Roasting-/Develop-/DTR-");
        tvPHTemp3.setText("-");
        tvPHHeat3.setText("-");
        tvHTTime3.setText("-");
        tvTTTemp3.setText("-");
        tvRP01Temp3.setText("-");
        tvRP02Temp3.setText("-");
        tvRP03Temp3.setText("-");
        tvRP04Temp3.setText("-");
        tvRP05Temp3.setText("-");
        tvRP06Temp3.setText("-");
        tvRP07Temp3.setText("-");
        tvRP08Temp3.setText("-");
        tvRP09Temp3.setText("-");
        tvRP10Temp3.setText("-");
        tvRP11Temp3.setText("-");
        tvRP12Temp3.setText("-");
        tvRP13Temp3.setText("-");
        tvRP14Temp3.setText("-");
        tvRP15Temp3.setText("-");
        tvRP16Temp3.setText("-");
        tvRP17Temp3.setText("-");
        tvRP18Temp3.setText("-");
        tvRP19Temp3.setText("-");
        tvRP20Temp3.setText("-");
        tvRP01Heat3.setText("-");
        tvRP02Heat3.setText("-");
        tvRP03Heat3.setText("-");
        tvRP04Heat3.setText("-");
        tvRP05Heat3.setText("-");
        tvRP06Heat3.setText("-");
        tvRP07Heat3.setText("-");
        tvRP08Heat3.setText("-");
        tvRP09Heat3.setText("-");
        tvRP10Heat3.setText("-");
        tvRP11Heat3.setText("-");
        tvRP12Heat3.setText("-");
        tvRP13Heat3.setText("-");
        tvRP14Heat3.setText("-");
        tvRP15Heat3.setText("-");
        tvRP16Heat3.setText("-");
        tvRP17Heat3.setText("-");
        tvRP18Heat3.setText("-");
        tvRP19Heat3.setText("-");
        tvRP20Heat3.setText("-");
        tvHD01Time3.setText("-");
        tvHD02Time3.setText("-");
        tvHD03Time3.setText("-");
        tvHD04Time3.setText("-");
        tvHD05Time3.setText("-");
        tvHD06Time3.setText("-");
        tvHD07Time3.setText("-");
        tvHD08Time3.setText("-");
        tvHD09Time3.setText("-");
        tvHD10Time3.setText("-");
        tvHD11Time3.setText("-");
        tvHD12Time3.setText("-");
        tvHD13Time3.setText("-");
        tvHD14Time3.setText("-");
        tvHD15Time3.setText("-");
        tvHD16Time3.setText("-");
        tvHD17Time3.setText("-");
        tvHD18Time3.setText("-");
        tvHD19Time3.setText("-");
        tvHD20Time3.setText("-");
        tvHD01Heat3.setText("-");
        tvHD02Heat3.setText("-");
        tvHD03Heat3.setText("-");
        tvHD04Heat3.setText("-");
        tvHD05Heat3.setText("-");
        tvHD06Heat3.setText("-");
        tvHD07Heat3.setText("-");
        tvHD08Heat3.setText("-");
        tvHD09Heat3.setText("-");
        tvHD10Heat3.setText("-");
        tvHD11Heat3.setText("-");
        tvHD12Heat3.setText("-");
        tvHD13Heat3.setText("-");
        tvHD14Heat3.setText("-");
        tvHD15Heat3.setText("-");
        tvHD16Heat3.setText("-");
        tvHD17Heat3.setText("-");
        tvHD18Heat3.setText("-");
        tvHD19Heat3.setText("-");
        tvHD20Heat3.setText("-");
        tvNotes3.setText("-");
        tvComposition3.setText("-");
        tvCountry3.setText("-");
        tvRegion3.setText("-");
        tvVariety3.setText("-");
        tvProcessing3.setText("-");
        tvProducer3.setText("-");
        tvDistributor3.setText("-");
        tvBatch1Weight3.setText("-");
        tvBatch2Weight3.setText("-");
        tvLoss3.setText("-");
        tvPurchase3.setText("-");
        tvTemp3.setText("-");
        tvHumidity3.setText("-");
        tvRoastDate3.setText("-");
        tvUserId3.setText("-");
        tvSNo3.setText("-");
        tvModel3.setText("-");
        tvScore3.setText("-");
        tvAgtron3.setText("-");
        ivAgtron3.setImageResource(Functions.getAgtronColor("-"));
        tvCuppingDate3.setText("-");
        tvCuppingScore3.setText("-");
        tvCuppingNotes3.setText("-");
        tvAroma3.setText("-");
        tvTaste3.setText("-");
        // Clears 20 to 23 and then markers 16 to 19, completing the reset of all 24 datasets once
        // all three init methods have run.
        LineData lineData = chart.getLineData();
        lineData.getDataSetByIndex(20).clear();
        lineData.getDataSetByIndex(21).clear();
        lineData.getDataSetByIndex(22).clear();
        lineData.getDataSetByIndex(23).clear();
        lineData.getDataSetByIndex(16).clear();
        lineData.getDataSetByIndex(17).clear();
        lineData.getDataSetByIndex(18).clear();
        lineData.getDataSetByIndex(19).clear();
        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }


    /**
     * Runs the profile fill behind a progress dialog. The background step only posts the work to
     * the UI thread, because setProfileN touches views and chart data.
     */
    private class SetProfileAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created with the fragment's activity when the task object is built, so the task must be
         * created while the fragment is attached.
         */
        MyProgressDialog dialog = new MyProgressDialog(activity);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so the dialog is shown before any profile is
            // drawn.
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismissal follows doInBackground, which only posts the fill and does not wait for
            // it.
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // runOnUiThread queues the Runnable because this method runs on a background thread;
            // the loop then works on the same objects setProfileList just reset.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // List position becomes column: entries 0 to 2 fill columns 1 to 3, and
                    // setProfile ignores any entry past 2. An empty list leaves all three columns
                    // blank.
                    for(int i = 0; i < profileList.size(); i++) {
                        setProfile(i, profileList.get(i));
                    }
                }
            });

            return null;
        }
    }

    /**
     * Redraws checked profiles either shifted so their TP markers meet (param "1") or at their
     * recorded times (any other value). Like SetProfileAsyncTask, it shows a dialog and posts the
     * chart work to the UI thread.
     */
    private class TPAlignmentAsyncTask extends AsyncTask<String, Void, Void> {

        MyProgressDialog dialog = new MyProgressDialog(activity);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Only the exact string "1" selects alignment; onClick always sends "1" or "0".
            final boolean align = params[0].equals("1");
            // The chart data is rebuilt on the UI thread, where the chart also draws it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(align) { // 对齐显示
                        showAlignment();
                    }
                    else {
                        showOriginal();
                    }
                }
            });
            return null;
        }

        /**
         * Aligns to the latest TP among all profiles. Example: TP times 60, 75 and -1 give maxTP
         * 75. Profile 1 is redrawn shifted by +15, profile 2 is left as is because it already sits
         * at 75, and profile 3 is left as is because it has no TP.
         */
        private void showAlignment() {
            // Starting at -1 means profiles without TP (negative times) never raise maxTP.
            int maxTP = -1;
            for (int i = 0; i < profileList.size(); i++) {
                ProfileVO profile = profileList.get(i);

                int tpTime = profile.getTpTime();
                if(maxTP < tpTime) {
                    maxTP = tpTime;
                }
            }

            // When no profile has a TP there is nothing to align to, and the chart stays
            // unchanged.
            if(maxTP < 0) {
                return;
            }

            for (int i = 0; i < profileList.size(); i++) {
                ProfileVO profile = profileList.get(i);

                int tpTime = profile.getTpTime();
                // Profiles whose TP already equals maxTP need no shift and are not redrawn; those
                // without TP are skipped too. Positions past 2 are ignored.
                if(tpTime >= 0 && maxTP != tpTime) {
                    if(i == 0) {
                        showAlignmentProfile1(profileList.get(0), maxTP);
                    }
                    else if(i == 1) {
                        showAlignmentProfile2(profileList.get(1), maxTP);
                    }
                    else if(i == 2) {
                        showAlignmentProfile3(profileList.get(2), maxTP);
                    }
                }
            }
        }

        /**
         * Redraws each of the first three profiles with maxTP -1, which gives offset 0 and the
         * recorded times. Profiles whose box is unchecked return early and keep their current
         * data.
         */
        private void showOriginal() {
            for (int i = 0; i < profileList.size(); i++) {
                if(i == 0) {
                    showAlignmentProfile1(profileList.get(i), -1);
                }
                else if(i == 1) {
                    showAlignmentProfile2(profileList.get(i), -1);
                }
                else if(i == 2) {
                    showAlignmentProfile3(profileList.get(i), -1);
                }
            }
        }

        /**
         * Rebuilds profile 1's eight datasets (0 to 7) with every time moved by maxTP - tpTime, or
         * unmoved when maxTP is negative. Returns at once when profile 1 is unchecked, so hidden
         * profiles keep their current points.
         */
        private void showAlignmentProfile1(ProfileVO profile, int maxTP) { // 显示profile 1对齐后的曲线
            if(!cbProfile1.isChecked()) {
                return;
            }

            // All eight datasets are emptied first, so the new points replace the old ones instead
            // of adding to them. A marker with a negative time stays empty afterwards.
            LineData lineData = chart.getLineData();
            lineData.getDataSetByIndex(0).clear();
            lineData.getDataSetByIndex(1).clear();
            lineData.getDataSetByIndex(2).clear();
            lineData.getDataSetByIndex(3).clear();
            lineData.getDataSetByIndex(5).clear();
            lineData.getDataSetByIndex(4).clear();
            lineData.getDataSetByIndex(6).clear();
            lineData.getDataSetByIndex(7).clear();

            // Units are read the same way and passed in the same order as in setProfile1, so
            // converted values match the unaligned drawing.
            String targetUnit = preferences.getString("temp_unit", "C");
            String sourceUnit = profile.getTempUnit();

            int tpTime = profile.getTpTime();
            int ccTime = profile.getCcTime();
            int c1Time = profile.getC1Time();
            int c2Time = profile.getC2Time();

            // time shift that moves this profile's TP onto maxTP; none when showing the original
            int offset = 0;
            if(maxTP >= 0) {
                // Example: maxTP 75 and this profile's TP at 60 give offset 15, so a sample at 0
                // is plotted at 15 and the TP marker moves to 75. maxTP is never below tpTime
                // here, because it is the largest TP, so offsets are zero or positive.
                offset = maxTP - tpTime;
            }

            // Each sample is added straight to its dataset rather than through addChartEntry; the
            // time list and the drum, bean, heat and ROR lists must be the same length.
            for (int i = 0; i < profile.getTimeList().size(); i++) {
                int time = profile.getTimeList().get(i) + offset;
                // Shifted times can pass the old maximum, so the x axis widens here. It never
                // narrows, so after switching back to original the axis keeps any width gained
                // from an earlier shift.
                if(time > chart.getXAxis().getAxisMaximum()) {
                    chart.getXAxis().setAxisMaximum(time);
                }
                int drum = Functions.convertTemp(profile.getDrumList().get(i), targetUnit, sourceUnit);
                ILineDataSet setDrum = lineData.getDataSetByIndex(4);
                setDrum.addEntry(new Entry(time, drum));
                // Unlike showLineByProfile, visibility is set both ways from the type checkbox, so
                // a rebuilt series is hidden when its type is unchecked and shown when it is
                // checked.
                setDrum.setVisible(cbDrum.isChecked());

                int bean = Functions.convertTemp(profile.getBeanList().get(i), targetUnit, sourceUnit);
                ILineDataSet setBean = lineData.getDataSetByIndex(5);
                setBean.addEntry(new Entry(time, bean));
                setBean.setVisible(cbBean.isChecked());

                int heat = profile.getHeatList().get(i);
                ILineDataSet setHeat = lineData.getDataSetByIndex(6);
                setHeat.addEntry(new Entry(time, heat));
                setHeat.setVisible(cbHeat.isChecked());

                int ror = profile.getRorList().get(i);
                ILineDataSet setROR = lineData.getDataSetByIndex(7);
                setROR.addEntry(new Entry(time, ror));
                setROR.setVisible(cbROR.isChecked());
            }

            // Marker lines are rebuilt at the shifted time, each as 1000 points with y 0 to 999,
            // and take their visibility from the type checkbox.
            if(tpTime > -1) {
                ILineDataSet setTP = lineData.getDataSetByIndex(0);
                for(int i = 0; i < 1000; i++) {
                    setTP.addEntry(new Entry(tpTime + offset, i));
                }
                setTP.setVisible(cbTP.isChecked());
            }
            if(ccTime > -1) {
                ILineDataSet setCC = lineData.getDataSetByIndex(1);
                for(int i = 0; i < 1000; i++) {
                    setCC.addEntry(new Entry(ccTime + offset, i));
                }
                setCC.setVisible(cbCC.isChecked());
            }
            if(c1Time > -1) {
                ILineDataSet setC1 = lineData.getDataSetByIndex(2);
                for(int i = 0; i < 1000; i++) {
                    setC1.addEntry(new Entry(c1Time + offset, i));
                }
                setC1.setVisible(cbC1.isChecked());
            }
            if(c2Time > -1) {
                ILineDataSet setC2 = lineData.getDataSetByIndex(3);
                for(int i = 0; i < 1000; i++) {
                    setC2.addEntry(new Entry(c2Time + offset, i));
                }
                setC2.setVisible(cbC2.isChecked());
            }

            // Both notify calls are needed because entries were added directly to the datasets,
            // bypassing LineData.addEntry.
            lineData.notifyDataChanged();
            chart.notifyDataSetChanged();
            // The chart redraw is posted to the UI thread, since views must be invalidated
            // there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chart.invalidate();
                }
            });
        }

        /**
         * Same as showAlignmentProfile1 for profile 2, rebuilding datasets 8 to 15; it returns
         * early when profile 2's box is unchecked.
         */
        private void showAlignmentProfile2(ProfileVO profile, int maxTP) { // 显示profile 2对齐后的曲线
            if(!cbProfile2.isChecked()) {
                return;
            }

            // Markers 8 to 11 and then series 12 to 15 are emptied before any point is added.
            LineData lineData = chart.getLineData();
            lineData.getDataSetByIndex(8).clear();
            lineData.getDataSetByIndex(9).clear();
            lineData.getDataSetByIndex(10).clear();
            lineData.getDataSetByIndex(11).clear();
            lineData.getDataSetByIndex(13).clear();
            lineData.getDataSetByIndex(12).clear();
            lineData.getDataSetByIndex(14).clear();
            lineData.getDataSetByIndex(15).clear();

            String targetUnit = preferences.getString("temp_unit", "C");
            String sourceUnit = profile.getTempUnit();

            int tpTime = profile.getTpTime();
            int ccTime = profile.getCcTime();
            int c1Time = profile.getC1Time();
            int c2Time = profile.getC2Time();

            // Offset is maxTP - tpTime when aligning and 0 when maxTP is negative; for example
            // maxTP 75 and tpTime 70 give +5.
            int offset = 0;
            if(maxTP >= 0) {
                offset = maxTP - tpTime;
            }

            // Samples go to datasets 12 to 15 at the shifted time, each widening the x axis when
            // needed.
            for (int i = 0; i < profile.getTimeList().size(); i++) {
                int time = profile.getTimeList().get(i) + offset;
                if(time > chart.getXAxis().getAxisMaximum()) {
                    chart.getXAxis().setAxisMaximum(time);
                }
                int drum = Functions.convertTemp(profile.getDrumList().get(i), targetUnit, sourceUnit);
                ILineDataSet setDrum = lineData.getDataSetByIndex(12);
                setDrum.addEntry(new Entry(time, drum));
                setDrum.setVisible(cbDrum.isChecked());

                int bean = Functions.convertTemp(profile.getBeanList().get(i), targetUnit, sourceUnit);
                ILineDataSet setBean = lineData.getDataSetByIndex(13);
                setBean.addEntry(new Entry(time, bean));
                setBean.setVisible(cbBean.isChecked());

                int heat = profile.getHeatList().get(i);
                ILineDataSet setHeat = lineData.getDataSetByIndex(14);
                setHeat.addEntry(new Entry(time, heat));
                setHeat.setVisible(cbHeat.isChecked());

                int ror = profile.getRorList().get(i);
                ILineDataSet setROR = lineData.getDataSetByIndex(15);
                setROR.addEntry(new Entry(time, ror));
                setROR.setVisible(cbROR.isChecked());
            }

            // Profile 2's marker lines, datasets 8 to 11, moved by the same offset as its samples.
            if(tpTime > -1) {
                ILineDataSet setTP = lineData.getDataSetByIndex(8);
                for(int i = 0; i < 1000; i++) {
                    setTP.addEntry(new Entry(tpTime + offset, i));
                }
                setTP.setVisible(cbTP.isChecked());
            }
            if(ccTime > -1) {
                ILineDataSet setCC = lineData.getDataSetByIndex(9);
                for(int i = 0; i < 1000; i++) {
                    setCC.addEntry(new Entry(ccTime + offset, i));
                }
                setCC.setVisible(cbCC.isChecked());
            }
            if(c1Time > -1) {
                ILineDataSet setC1 = lineData.getDataSetByIndex(10);
                for(int i = 0; i < 1000; i++) {
                    setC1.addEntry(new Entry(c1Time + offset, i));
                }
                setC1.setVisible(cbC1.isChecked());
            }
            if(c2Time > -1) {
                ILineDataSet setC2 = lineData.getDataSetByIndex(11);
                for(int i = 0; i < 1000; i++) {
                    setC2.addEntry(new Entry(c2Time + offset, i));
                }
                setC2.setVisible(cbC2.isChecked());
            }

            // Same finishing as profile 1: recompute bounds, then queue a redraw on the UI thread.
            lineData.notifyDataChanged();
            chart.notifyDataSetChanged();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chart.invalidate();
                }
            });
        }

        /**
         * Same as showAlignmentProfile1 for profile 3, rebuilding datasets 16 to 23; it returns
         * early when profile 3's box is unchecked.
         */
        private void showAlignmentProfile3(ProfileVO profile, int maxTP) { // 显示profile 3对齐后的曲线
            if(!cbProfile3.isChecked()) {
                return;
            }

            // Markers 16 to 19 and then series 20 to 23 are emptied before being rebuilt.
            LineData lineData = chart.getLineData();
            lineData.getDataSetByIndex(16).clear();
            lineData.getDataSetByIndex(17).clear();
            lineData.getDataSetByIndex(18).clear();
            lineData.getDataSetByIndex(19).clear();
            lineData.getDataSetByIndex(21).clear();
            lineData.getDataSetByIndex(20).clear();
            lineData.getDataSetByIndex(22).clear();
            lineData.getDataSetByIndex(23).clear();

            String targetUnit = preferences.getString("temp_unit", "C");
            String sourceUnit = profile.getTempUnit();

            int tpTime = profile.getTpTime();
            int ccTime = profile.getCcTime();
            int c1Time = profile.getC1Time();
            int c2Time = profile.getC2Time();

            // Negative maxTP (original mode) leaves offset at 0, so times are plotted as recorded.
            int offset = 0;
            if(maxTP >= 0) {
                offset = maxTP - tpTime;
            }

            // Samples go to datasets 20 to 23 at the shifted time.
            for (int i = 0; i < profile.getTimeList().size(); i++) {
                int time = profile.getTimeList().get(i) + offset;
                if(time > chart.getXAxis().getAxisMaximum()) {
                    chart.getXAxis().setAxisMaximum(time);
                }
                int drum = Functions.convertTemp(profile.getDrumList().get(i), targetUnit, sourceUnit);
                ILineDataSet setDrum = lineData.getDataSetByIndex(20);
                setDrum.addEntry(new Entry(time, drum));
                setDrum.setVisible(cbDrum.isChecked());

                int bean = Functions.convertTemp(profile.getBeanList().get(i), targetUnit, sourceUnit);
                ILineDataSet setBean = lineData.getDataSetByIndex(21);
                setBean.addEntry(new Entry(time, bean));
                setBean.setVisible(cbBean.isChecked());

                int heat = profile.getHeatList().get(i);
                ILineDataSet setHeat = lineData.getDataSetByIndex(22);
                setHeat.addEntry(new Entry(time, heat));
                setHeat.setVisible(cbHeat.isChecked());

                int ror = profile.getRorList().get(i);
                ILineDataSet setROR = lineData.getDataSetByIndex(23);
                setROR.addEntry(new Entry(time, ror));
                setROR.setVisible(cbROR.isChecked());
            }

            // Profile 3's marker lines, datasets 16 to 19, share the sample offset so they stay on
            // the curves they mark.
            if(tpTime > -1) {
                ILineDataSet setTP = lineData.getDataSetByIndex(16);
                for(int i = 0; i < 1000; i++) {
                    setTP.addEntry(new Entry(tpTime + offset, i));
                }
                setTP.setVisible(cbTP.isChecked());
            }
            if(ccTime > -1) {
                ILineDataSet setCC = lineData.getDataSetByIndex(17);
                for(int i = 0; i < 1000; i++) {
                    setCC.addEntry(new Entry(ccTime + offset, i));
                }
                setCC.setVisible(cbCC.isChecked());
            }
            if(c1Time > -1) {
                ILineDataSet setC1 = lineData.getDataSetByIndex(18);
                for(int i = 0; i < 1000; i++) {
                    setC1.addEntry(new Entry(c1Time + offset, i));
                }
                setC1.setVisible(cbC1.isChecked());
            }
            if(c2Time > -1) {
                ILineDataSet setC2 = lineData.getDataSetByIndex(19);
                for(int i = 0; i < 1000; i++) {
                    setC2.addEntry(new Entry(c2Time + offset, i));
                }
                setC2.setVisible(cbC2.isChecked());
            }

            // Bounds are recomputed and a redraw is queued, as in the other two profile methods.
            lineData.notifyDataChanged();
            chart.notifyDataSetChanged();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chart.invalidate();
                }
            });
        }
    }

    /**
     * The members from here to the end satisfy IMainFragmentCallback only. They store nothing,
     * return false or null, and ignore their arguments, so callers that talk to this fragment
     * through that interface get no effect from them.
     */
    @Override
    public void setServiceBound(boolean bBound) {

    }

    @Override
    public boolean isServiceBound() {
        // Always false, since setServiceBound above stores nothing.
        return false;
    }

    @Override
    public String getMode() {
        // Always null; setMode and setModeValue below ignore their values.
        return null;
    }

    @Override
    public void setMode(String mode) {

    }

    @Override
    public void setModeValue(String value) {

    }

    /**
     * Unlike the parent's sendMessage used by the back button, this one discards every message
     * sent to this fragment.
     */
    @Override
    public void sendMessage(int what, Object object) {

    }

    /**
     * Commands sent to this fragment through onSendCommand are discarded; incoming commands are
     * handled in onRecvCommand instead.
     */
    @Override
    public void onSendCommand(byte command, Object data) {

    }

    @Override
    public String getSerialNo() {
        // Always null, and setSerialNo below keeps nothing.
        return null;
    }

    @Override
    public void setSerialNo(String serial) {

    }

}
