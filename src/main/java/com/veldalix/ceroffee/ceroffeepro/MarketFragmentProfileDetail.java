/*
 * Shows one roast profile in read-only form and lets the user save a renamed copy of it into the
 * local profile store. The host calls setGuiProfile with a ProfileVO; it fills the 80 program-slot
 * views through four parallel lists built in onActivityCreated, fills the text fields, and
 * rebuilds the line chart from the profile's reference and recorded series. The get button works
 * on the loaded profileVO and asks for a name. It then calls saveProfile directly, or, when the
 * name already exists, sends an overwrite prompt through the handler. saveProfile writes through
 * DbAdapter and, when the stored network state allows, sends an update request on a background
 * task. onActivityCreated must have run before setGuiProfile, which uses the views and the chart
 * without null checks.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.http.HttpFunctions;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements View.OnClickListener itself, so onActivityCreated registers this fragment on both
 * buttons and onClick dispatches by view id.
 */
public class MarketFragmentProfileDetail extends Fragment implements View.OnClickListener{
    /**
     * Handler message codes: 1 shows the progress dialog, 2 dismisses it, and 3 opens the
     * overwrite prompt with the name and time carried in the message Bundle.
     */
    private static final int MAIN_ROAST_HANDLER_MSG_1 = 1;
    private static final int MAIN_ROAST_HANDLER_MSG_2 = 2;
    private static final int MAIN_ROAST_HANDLER_MSG_3 = 3;
    /**
     * Host activity and its application context, both captured in onActivityCreated; dialogs and
     * toasts are built on activity, while context serves preferences, configuration and the chart
     * marker.
     */
    Activity activity;
    Context context;
    /**
     * Parent fragment taken in onCreate; the back button sends it code 20 with no payload.
     */
    IMainFragmentCallback callback;
    /**
     * Preferences file opened in onActivityCreated, read here for temp_unit and network_state.
     */
    SharedPreferences preferences;
    Button btnBack;
    Button btnGet;
    /**
     * Outer scroll view, scrolled back to the top on every setGuiProfile call.
     */
    ScrollView sv;
    /**
     * Line chart whose 24 data sets are addressed by fixed index; clearChart creates them and
     * setGuiProfile fills them.
     */
    LineChart chart;
    TextView tvPH01Temp;
    TextView tvPH01Heat;
    TextView tvHoldingTime;
    TextView tvTriggerTemp;
    /**
     * Temperature-hold button from the layout, kept disabled and invisible by onActivityCreated.
     */
    Button btnTempHold;
    /**
     * RP slots 01 to 20, temperature then heat; code reaches them by index through tvRPTempList
     * and tvRPHeatList rather than by field name.
     */
    TextView tvRP01Temp;
    TextView tvRP02Temp;
    TextView tvRP03Temp;
    TextView tvRP04Temp;
    TextView tvRP05Temp;
    TextView tvRP06Temp;
    TextView tvRP07Temp;
    TextView tvRP08Temp;
    TextView tvRP09Temp;
    TextView tvRP10Temp;
    TextView tvRP11Temp;
    TextView tvRP12Temp;
    TextView tvRP13Temp;
    TextView tvRP14Temp;
    TextView tvRP15Temp;
    TextView tvRP16Temp;
    TextView tvRP17Temp;
    TextView tvRP18Temp;
    TextView tvRP19Temp;
    TextView tvRP20Temp;
    TextView tvRP01Heat;
    TextView tvRP02Heat;
    TextView tvRP03Heat;
    TextView tvRP04Heat;
    TextView tvRP05Heat;
    TextView tvRP06Heat;
    TextView tvRP07Heat;
    TextView tvRP08Heat;
    TextView tvRP09Heat;
    TextView tvRP10Heat;
    TextView tvRP11Heat;
    TextView tvRP12Heat;
    TextView tvRP13Heat;
    TextView tvRP14Heat;
    TextView tvRP15Heat;
    TextView tvRP16Heat;
    TextView tvRP17Heat;
    TextView tvRP18Heat;
    TextView tvRP19Heat;
    TextView tvRP20Heat;
    /**
     * HD slots 01 to 20, time then heat, also reached by index through tvHDTimeList and
     * tvHDHeatList.
     */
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
    TextView tvProfileName;
    TextView tvTotalTime;
    TextView tvDevelopTime;
    TextView tvDTR;
    TextView tvBeanTemp;
    TextView tvDrumTemp;
    TextView tvTP;
    TextView tvBatchWeight1;
    TextView tvBatchWeight2;
    TextView tvLoss;
    TextView tvBeanPurchase;
    TextView tvTemp;
    TextView tvHumidity;
    TextView tvRoastDate;
    TextView tvSelfRoastScore;
    TextView tvAgtron;
    /**
     * Shows the image that Functions.getAgtronColor picks for the agtron text.
     */
    ImageView ivAgtron;
    TextView tvCuppingScore;
    TextView tvCuppingDate;
    TextView tvCuppingNotes;
    TextView tvNotes;
    TextView tvComposition;
    TextView tvCountry;
    TextView tvRegion;
    TextView tvVariety;
    TextView tvProcessing;
    TextView tvProducer;
    TextView tvDistributor;
    TextView tvUserId;
    TextView tvModel;
    TextView tvSNo;
    TextView tvAroma;
    TextView tvTaste;
    /**
     * Logger for the trace lines in saveProfile and the upload task.
     */
    Debug DEBUG = new Debug();

    /**
     * Profile on screen; null until setGuiProfile receives a non-null profile, and while it is
     * null the get button does nothing.
     */
    ProfileVO profileVO = null;
    /**
     * Index i of each of these four lists holds slot i+1, in the order onActivityCreated adds
     * them; setGuiProfile and initRPHDColor walk indexes 0 to 19, so each list needs those 20
     * entries in that order.
     */
    ArrayList<TextView> tvRPTempList = new ArrayList<>();
    ArrayList<TextView> tvRPHeatList = new ArrayList<>();
    ArrayList<TextView> tvHDTimeList = new ArrayList<>();
    ArrayList<TextView> tvHDHeatList = new ArrayList<>();
    /**
     * Progress dialog held between handler messages 1 and 2; created on demand and set back to
     * null after dismissal.
     */
    MyProgressDialog dialog;

    public MarketFragmentProfileDetail() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment must implement IMainFragmentCallback, otherwise this cast throws
        // ClassCastException.
        callback = (IMainFragmentCallback) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The layout is chosen from the size bits of screenLayout: xlarge and large screens get
        // fragment_profile_market_detail, and every other size, including small, normal and
        // undefined, gets fragment_profile_market_detail_land.
        if(size == Configuration.SCREENLAYOUT_SIZE_XLARGE){
            return inflater.inflate(R.layout.fragment_profile_market_detail, container, false);
        }else if(size == Configuration.SCREENLAYOUT_SIZE_LARGE){
            return inflater.inflate(R.layout.fragment_profile_market_detail, container, false);
        }else{
            return inflater.inflate(R.layout.fragment_profile_market_detail_land, container, false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up here and not in onCreateView because getView() only returns the
        // inflated layout after onCreateView has returned.
        activity = getActivity();
        // The application context holds no reference to this activity; it serves preferences and
        // the chart marker, while dialogs are built on the activity itself.
        context = activity.getApplicationContext();
        preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);

        //按键初始化
        btnBack = (Button) getView().findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        btnGet = (Button) getView().findViewById(R.id.btn_get);
        btnGet.setOnClickListener(this);
        sv = (ScrollView) getView().findViewById(R.id.sv);

        //图表
        chart = (LineChart) getView().findViewById(R.id.chart);
        // initChart reads temp_unit from preferences, so it has to run after preferences is
        // assigned above.
        initChart();

        //PROGRAM CONFIG
        tvPH01Temp = (TextView) getView().findViewById(R.id.tv_ph01_temp);
        tvPH01Heat = (TextView) getView().findViewById(R.id.tv_ph01_heat);
        tvHoldingTime = (TextView) getView().findViewById(R.id.tv_holding_time);
        tvTriggerTemp = (TextView) getView().findViewById(R.id.tv_trigger_temp);
        // The hold button is in the layout but is disabled and hidden, which leaves the program
        // block display-only.
        btnTempHold = (Button) getView().findViewById(R.id.btn_temp_hold);
        btnTempHold.setEnabled(false);
        btnTempHold.setVisibility(View.INVISIBLE);

        // The RP temperature views are found one by one and then appended in slot order, so list
        // index 0 is slot 01 and index 19 is slot 20.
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
        // Heat views follow the same order, so index i here pairs with index i of tvRPTempList.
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
        // HD time views in slot order; initRPHDColor reads index i here together with the RP
        // temperature at the same index.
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
        // HD heat views in slot order, completing the four parallel lists.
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

        //PROFILE BASIC
        tvProfileName = (TextView) getView().findViewById(R.id.tv_profile_name);
        tvTotalTime = (TextView) getView().findViewById(R.id.tv_totaltime);
        tvDevelopTime = (TextView) getView().findViewById(R.id.tv_devtime);
        tvDTR = (TextView) getView().findViewById(R.id.tv_dtr);
        tvBeanTemp = (TextView) getView().findViewById(R.id.tv_bean_temp);
        tvDrumTemp = (TextView) getView().findViewById(R.id.tv_drum_temp);
        tvTP = (TextView) getView().findViewById(R.id.tv_tp);
        tvBatchWeight1 = (TextView) getView().findViewById(R.id.tv_batch_weight1);
        tvBatchWeight2 = (TextView) getView().findViewById(R.id.tv_batch_weight2);
        tvLoss = (TextView) getView().findViewById(R.id.tv_loss);
        tvBeanPurchase = (TextView) getView().findViewById(R.id.tv_bean_purchase);
        tvTemp = (TextView) getView().findViewById(R.id.tv_temp);
        tvHumidity = (TextView) getView().findViewById(R.id.tv_humidity);
        tvRoastDate = (TextView) getView().findViewById(R.id.tv_roast_date);
        tvSelfRoastScore = (TextView) getView().findViewById(R.id.tv_self_roasting_score);
        tvAgtron = (TextView) getView().findViewById(R.id.tv_agtron);
        ivAgtron = (ImageView) getView().findViewById(R.id.iv_agtron);
        tvCuppingScore = (TextView) getView().findViewById(R.id.tv_cupping_score);
        tvCuppingDate = (TextView) getView().findViewById(R.id.tv_cupping_date);
        tvCuppingNotes = (TextView) getView().findViewById(R.id.tv_cupping_notes);
        tvNotes = (TextView) getView().findViewById(R.id.tv_notes);
        tvComposition = (TextView) getView().findViewById(R.id.tv_composition);
        tvCountry = (TextView) getView().findViewById(R.id.tv_country);
        tvRegion = (TextView) getView().findViewById(R.id.tv_region);
        tvVariety = (TextView) getView().findViewById(R.id.tv_variety);
        tvProcessing = (TextView) getView().findViewById(R.id.tv_processing);
        tvProducer = (TextView) getView().findViewById(R.id.tv_producer);
        tvDistributor = (TextView) getView().findViewById(R.id.tv_distributor);
        tvUserId = (TextView) getView().findViewById(R.id.tv_userid);
        tvModel = (TextView) getView().findViewById(R.id.tv_model);
        tvSNo = (TextView) getView().findViewById(R.id.tv_sno);
        tvAroma = (TextView) getView().findViewById(R.id.tv_aroma);
        tvTaste = (TextView) getView().findViewById(R.id.tv_taste);
    }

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
     * Handles the two buttons registered in onActivityCreated. Back hands control to the parent
     * through callback code 20. Get opens a name prompt for saving a copy of the current profile,
     * and does nothing before a profile has been loaded.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_back:
                callback.sendMessage(20, null);
                break;
            case R.id.btn_get:
                // profileVO is null until setGuiProfile has run, so a click before that is
                // ignored.
                if(profileVO != null) {
                    final String oldProfileName = profileVO.getProfileName();
                    String profileName;
                    // A name whose upper-case form starts with PRGM is offered without that
                    // prefix, because the OK handler below refuses such names; for example PRGM 3
                    // becomes " 3" after replaceFirst and 3 after trim.
                    if(oldProfileName.toUpperCase().startsWith("PRGM")){
                        profileName = oldProfileName.replaceFirst("PRGM", "").trim();
                    }else{
                        profileName = oldProfileName;
                    }
                    // The timestamp is taken when the prompt opens, not when OK is pressed, and
                    // becomes the copy's virKey in saveProfile; the pattern gives a 19-character
                    // string in the default locale.
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    final String time = sDateFormat.format(date);

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(getResources().getString(R.string.profile_download));
                    builder.setMessage(getResources().getString(R.string.save_profile_message));
                    // The edit box starts with the proposed name and puts the cursor after its
                    // last character.
                    final EditText input = new EditText(activity);
                    input.setText(profileName);
                    input.setSelection(input.getText().length());
                    builder.setView(input);
                    builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads the name as edited; it is used exactly as typed, without
                            // trimming.
                            String profileName = input.getText().toString();
                            // Names starting with PRGM in any letter case are refused with a toast
                            // and nothing is saved; the dialog still closes, because an
                            // AlertDialog button click dismisses it.
                            if(profileName.toUpperCase().startsWith("PRGM")){
                                Toast.makeText(activity, getResources().getString(R.string.profile_name_not_acceptable), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // An existing name is not saved at once: name and time go to the
                            // handler as message 3, which asks whether to overwrite and, on yes,
                            // calls saveProfile with isOverwrite true.
                            if (DbAdapter.isExistProfile(profileName)) {
                                Message msg = handler.obtainMessage();
                                msg.what = MAIN_ROAST_HANDLER_MSG_3;
                                Bundle bundle = new Bundle();
                                bundle.putString("name",profileName);
                                bundle.putString("time",time);
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                            }else{
                                // New name: saveProfile puts the copy at the front of the user
                                // profiles; this success toast comes after any connection toast
                                // that saveProfile shows.
                                saveProfile(profileName, time, false);
                                Toast.makeText(activity, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Cancel closes the prompt and changes nothing.
                    builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    builder.create();
                    builder.show();
                }
                break;
        }
    }

    /**
     * Stores a renamed copy of profileVO under profileName with virKey set to time. With
     * isOverwrite true it replaces the row with that name; otherwise it adds the copy as the first
     * user entry. Afterwards, if the network state allows it, it starts DownloadUpdateAsyncTask.
     * It is called from the OK button for a new name and from the handler's overwrite prompt.
     */
    private void saveProfile(String profileName, String time, boolean isOverwrite){
        ProfileVO profileVODown = null;
        try {
            // The rename and virKey change are made on the clone; the profileVO field is not
            // reassigned, so it still refers to the profile on screen.
            profileVODown = profileVO.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        profileVODown.setProfileName(profileName);
        profileVODown.setVirKey(time);
        //存入数据库
        if (isOverwrite) {
            // Overwrite path: the row is found by the copy's new name, which the caller has
            // already seen in DbAdapter.isExistProfile.
            DbAdapter.updateProfileWithName(profileVODown);
        }else{
            // The new profile takes slot 0. The first four rows are the priority-0 programs, which
            // deleteAllProfile keeps, so they are left out of the rewrite. The user rows are then
            // rewritten in the new order, so the list position is what decides each profile's place.
            ArrayList<ProfileVO> profileList = DbAdapter.getAllProfile();
            // Logs each row's 1-based position and eject temperature before the rewrite; the loop
            // does not change the list.
            int i = 0;
            for (ProfileVO profileVO : profileList) {
                i++;
                DEBUG.d("----------MarketDetail modifyProfileList:"+ i + "," + profileVO.getEjectTemp());
            }
            // leave out the four programs and put the new one at the front
            profileList.remove(0);
            profileList.remove(0);
            profileList.remove(0);
            profileList.remove(0);
            profileList.add(0, profileVODown);
            // Everything is deleted and then re-added, so the rows come back in exactly the list's
            // order.
            DbAdapter.deleteAllProfile();
            DbAdapter.addAllProfile(profileList);
        }
        // network_state defaults to DISCONNECTED when it was never written; the request runs only
        // for a value other than both literals tested below, and otherwise a toast asks for a
        // connection. The local save above has happened in either case.
        String NET_STATE = preferences.getString("network_state","DISCONNECTED");
        DEBUG.d("MarketFragmentProfileDetail saveProfile network state:"+NET_STATE);
        if(!NET_STATE.equals("DISCONNECTED") && !NET_STATE.equals("CEROFFEE")){
            //上传服务器下载更新
            Locale locale;
            // Configuration.getLocales() exists from API 24 (N) on; older versions read the single
            // locale field. Only the language code, such as en, is sent.
            if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
                locale = context.getResources().getConfiguration().getLocales().get(0);
            }else{
                locale = context.getResources().getConfiguration().locale;
            }
            // Sends profileVO's user id and its original profile name, not the name the copy was
            // saved under, plus the language code, as parameters 0, 1 and 2.
            new DownloadUpdateAsyncTask().execute(new String[]{profileVO.getUserId(), profileVO.getProfileName(), locale.getLanguage()});
        }else{
            Toast.makeText(activity, getResources().getString(R.string.connect_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Makes the update request off the UI thread. It only logs the outcome, except for a toast
     * when the reply has no result. It returns nothing and has no onPostExecute, so saveProfile
     * does not wait for it.
     */
    private class DownloadUpdateAsyncTask extends AsyncTask <String, Void, Void>{

        @Override
        protected Void doInBackground(String... strings) {
            // Parameters arrive in the order saveProfile passes them: user id, profile name,
            // language code.
            String userId = strings[0];
            String profileName = strings[1];
            String lang = strings[2];
            HttpFunctions httpFunctions = new HttpFunctions();
            String content = httpFunctions.setDownloadUpdate(userId, profileName ,lang);
            // A null reply ends the task with a log line only.
            if (content == null) {
                DEBUG.d("setDownloadUpdate response == null");
                return null;
            }
            // The literal reply error, or any body that Functions.isJsonObject rejects, ends the
            // task before Gson is asked to parse it into a map.
            if (content.equals("error") || !Functions.isJsonObject(content)) {
                DEBUG.d("setDownloadUpdate error");
                return null;
            }
            Gson gson = new Gson();
            // Gson reads the object into a map whose nested arrays become lists and nested objects
            // become maps, which is what the casts below expect.
            Map<String, Object> maps = gson.fromJson(content, new TypeToken<Map<String, Object>>() {
            }.getType());
            // Only the first element of the info array is read; a missing or empty info array is
            // logged as server fail.
            List<Object> list = (List<Object>) maps.get("info");
            if (list != null && list.size() > 0) {
                Map<String, String> result = (Map<String, String>) list.get(0);
                // The result is compared as the strings 0 and 1. A missing result key shows the
                // upload_error toast, and any other value is logged as unknown.
                String downloadResult = result.get("result");
                if (downloadResult == null) {
                    Functions.showToast(activity, getResources().getString(R.string.upload_error));
                } else if (downloadResult.equals("0")) {
                    DEBUG.d("setDownloadUpdate success");
                } else if (downloadResult.equals("1")) {
                    DEBUG.d("setDownloadUpdate fail");
                } else {
                    DEBUG.d("setDownloadUpdate unknown");
                }
            }else{
                DEBUG.d("setDownloadUpdate server fail");
            }
            return null;
        }
    }

    /**
     * Resets the chart to its configured empty state: touch and drag behavior, the marker, 24
     * empty data sets from clearChart, a hidden legend and the axis ranges. setGuiProfile calls it
     * before each load, so entries and any widened x maximum from the previous profile are
     * dropped.
     */
    private void initChart() {
        // temp_unit defaults to C; only F changes anything here, raising the left axis maximum
        // from 250 to 480.
        String unit = preferences.getString("temp_unit", "C");
        // no description text
        Description desp = new Description();
        desp.setText("");
        chart.setDescription(desp);

        // enable touch gestures
        chart.setHighlightPerDragEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.setTouchEnabled(true);
        chart.setDragDecelerationEnabled(true);
        // MPAndroidChart limits this coefficient to below 1; values nearer 1 let a fling coast
        // longer before it stops.
        chart.setDragDecelerationFrictionCoef(0.9f);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // With pinch zoom off, the x and y axes scale separately.
        chart.setPinchZoom(false);

        // set an alternative background color
        chart.setBackgroundColor(Color.rgb(235,235,235));

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(context, R.layout.my_marker_view);

        // set the marker to the chart
        chart.setDrawMarkers(true);
        // Tapping or dragging highlights an entry, and the chart draws this marker view at the
        // highlighted point.
        chart.setMarker(mv);

        // Installs the 24 empty data sets, so setGuiProfile can address them by index.
        clearChart();

        // legend
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE); // 设置图例的形状
        l.setTextSize(10f); // 字体
        l.setFormSize(13); // 图例形状大小
        l.setTextColor(Color.BLACK); // 字体颜色
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//图例在垂直方向的位置
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//图例在水平位置的放置
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//图例的方向 水平
        l.setWordWrapEnabled(true);//是否支持自动换行
        l.setDrawInside(false);//是否在表格内部
        // The legend is configured above but then disabled, so none of those settings show.
        l.setEnabled(false);

        final XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x range starts as 0 to 900; setGuiProfile widens the maximum when a sample's time
        // goes past it, and the labels come from Functions.getXAxisValueFormatter.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(900);

        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.rgb(107, 107, 107));
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineWidth(30);
        xAxis.setDrawLabels(true);
        xAxis.setGridLineWidth(1f);
        xAxis.setGridColor(Color.rgb(222, 222, 222));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return Functions.getXAxisValueFormatter(value);
            }
        });

        // left axis
        YAxis leftAxis = chart.getAxis(YAxis.AxisDependency.LEFT);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(250);
        if(unit.equals("F")){
            leftAxis.setAxisMaximum(480);
        }

        leftAxis.setDrawGridLines(true);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(Color.rgb(222, 222, 222));
        // Asks for about ten labels without forcing the count, so the library may choose rounder
        // steps.
        leftAxis.setLabelCount(10, false);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.rgb(107, 107, 107));

        // The right axis spans 0 to 1000 with no grid lines; the event lines drawn in
        // setGuiProfile use y values 0 to 999, the same span.
        YAxis rightAxis = chart.getAxis(YAxis.AxisDependency.RIGHT);
        rightAxis.setAxisMinimum(0);
        rightAxis.setAxisMaximum(1000);
        rightAxis.setDrawGridLines(false);
        rightAxis.setGridLineWidth(1f);
        rightAxis.setGridColor(Color.rgb(222, 222, 222));
        rightAxis.setLabelCount(10, false);
        rightAxis.setTextSize(10f);
        rightAxis.setTextColor(Color.rgb(68, 140, 203));
    }

    /**
     * Replaces the chart data with 24 empty sets made by Functions.createLineDataSet for indexes 0
     * to 23 in order. setGuiProfile depends on this layout: 0–3 reference event points, 4 drum, 5
     * bean, 6 heat and 7 Ror reference curves, 16–19 recorded event lines, and 20 drum, 21 bean,
     * 22 heat and 23 Ror recorded curves.
     */
    private void clearChart() {
        // clear() drops the old data object, so no entry from the previous profile survives.
        chart.clear();

        LineData data = new LineData();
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

        // add empty data
        chart.setData(data);
    }

    /**
     * Empties, in place, the sixteen sets that setGuiProfile fills (0–7 and 16–23). It keeps the
     * LineData object and the remaining sets, and it expects the 24 sets from clearChart to be
     * present.
     */
    private void clearChartData() {
        LineData data = chart.getLineData();

        ILineDataSet set0 = data.getDataSetByIndex(0);
        ILineDataSet set1 = data.getDataSetByIndex(1);
        ILineDataSet set2 = data.getDataSetByIndex(2);
        ILineDataSet set3 = data.getDataSetByIndex(3);

        ILineDataSet set4 = data.getDataSetByIndex(4);
        ILineDataSet set5 = data.getDataSetByIndex(5);
        ILineDataSet set6 = data.getDataSetByIndex(6);
        ILineDataSet set7 = data.getDataSetByIndex(7);

        ILineDataSet set16 = data.getDataSetByIndex(16);
        ILineDataSet set17 = data.getDataSetByIndex(17);
        ILineDataSet set18 = data.getDataSetByIndex(18);
        ILineDataSet set19 = data.getDataSetByIndex(19);

        ILineDataSet set20 = data.getDataSetByIndex(20);
        ILineDataSet set21 = data.getDataSetByIndex(21);
        ILineDataSet set22 = data.getDataSetByIndex(22);
        ILineDataSet set23 = data.getDataSetByIndex(23);

        set0.clear();
        set1.clear();
        set2.clear();
        set3.clear();

        set4.clear();
        set5.clear();
        set6.clear();
        set7.clear();

        set16.clear();
        set17.clear();
        set18.clear();
        set19.clear();

        set20.clear();
        set21.clear();
        set22.clear();
        set23.clear();
    }

    /**
     * Sets the four PH block views to #3f3934 on every load.
     */
    private void initPHColor(){
        tvPH01Temp.setTextColor(Color.parseColor("#3f3934"));
        tvPH01Heat.setTextColor(Color.parseColor("#3f3934"));
        tvHoldingTime.setTextColor(Color.parseColor("#3f3934"));
        tvTriggerTemp.setTextColor(Color.parseColor("#3f3934"));
    }

    /**
     * Greys out unused slots. For each of the 20 slots it reads back the text setGuiProfile just
     * wrote, taking the part before the first ° as the temperature number, so text such as 180°C
     * gives 180. A slot whose temperature reads 0 in C mode or 32 in F mode (0 °C in either unit)
     * and whose HD time reads 0 gets #d8d8d8 on all four views. Any other slot gets #3f3934 on
     * three views, and the HD heat view is #d8d8d8 in both branches.
     */
    private void initRPHDColor(){
        // Reads the same temp_unit preference as setGuiProfile, so the zero test matches the unit
        // the text was written in.
        String unit = preferences.getString("temp_unit","C");
        for(int i = 0; i < 20; i++){
            TextView tvRPTemp = tvRPTempList.get(i);
            TextView tvRPHeat = tvRPHeatList.get(i);
            TextView tvHDTime = tvHDTimeList.get(i);
            TextView tvHDHeat = tvHDHeatList.get(i);

            if(unit.equals("C")){
                if(tvRPTemp.getText().toString().split("°")[0].equals("0") && tvHDTime.getText().toString().equals("0")){
                    tvRPTemp.setTextColor(Color.parseColor("#d8d8d8"));
                    tvRPHeat.setTextColor(Color.parseColor("#d8d8d8"));
                    tvHDTime.setTextColor(Color.parseColor("#d8d8d8"));
                    tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
                }else {
                    tvRPTemp.setTextColor(Color.parseColor("#3f3934"));
                    tvRPHeat.setTextColor(Color.parseColor("#3f3934"));
                    tvHDTime.setTextColor(Color.parseColor("#3f3934"));
                    tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
                }
            }else{
                if(tvRPTemp.getText().toString().split("°")[0].equals("32") && tvHDTime.getText().toString().equals("0")){
                    tvRPTemp.setTextColor(Color.parseColor("#d8d8d8"));
                    tvRPHeat.setTextColor(Color.parseColor("#d8d8d8"));
                    tvHDTime.setTextColor(Color.parseColor("#d8d8d8"));
                    tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
                }else {
                    tvRPTemp.setTextColor(Color.parseColor("#3f3934"));
                    tvRPHeat.setTextColor(Color.parseColor("#3f3934"));
                    tvHDTime.setTextColor(Color.parseColor("#3f3934"));
                    tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
                }
            }
        }
    }

    /**
     * Loads a profile into every view and the chart; a null argument returns at once and changes
     * nothing. Values are converted from the profile's own unit (getTempUnit) to the display unit
     * in temp_unit by Functions.convertTempUnit, convertTemp and convertRor. Lists are read by
     * index without size checks, so each RP/HD list needs at least 20 values, and each reference
     * or recorded series needs as many values as its time list.
     */
    public void setGuiProfile(final ProfileVO newProfileVO){
        if(newProfileVO == null){
            return;
        }

        // Resets the zoom and scrolls the page to the top, so a new profile starts from its first
        // screen.
        chart.fitScreen();
        sv.setScrollY(0);

        // Stored first, so the get button works on this profile; message 1 shows the progress
        // dialog, and message 2 at the end dismisses it.
        profileVO = newProfileVO;
        handler.sendEmptyMessage(MAIN_ROAST_HANDLER_MSG_1);

        // unit is the display unit from preferences; unit_mode is the unit in which the profile
        // was recorded.
        String unit = preferences.getString("temp_unit","C");
        String unit_mode = profileVO.getTempUnit();

        //PROFILE
        tvProfileName.setText(profileVO.getProfileName());
        tvTotalTime.setText(profileVO.getTotalTime());
        tvDevelopTime.setText(profileVO.getDevelopTime());
        // DTR, PH heat, loss and humidity get a % suffix; holding time and HD time are shown as
        // bare numbers.
        tvDTR.setText(profileVO.getDtr()+"%");
        tvTP.setText(Functions.convertTempUnit(profileVO.getTpTemp(),unit,unit_mode));
        tvPH01Temp.setText(Functions.convertTempUnit(profileVO.getPhTemp(),unit,unit_mode));
        tvPH01Heat.setText(profileVO.getPhHeat()+"%");
        tvHoldingTime.setText(profileVO.getHoldingTime()+"");
        tvTriggerTemp.setText(Functions.convertTempUnit(profileVO.getTriggerTemp(),unit,unit_mode));
        initPHColor();

        //PROGRAM CONFIG
        ArrayList<Integer> tempList = profileVO.getRpTempList();
        ArrayList<Integer> heatList = profileVO.getRpHeatList();
        ArrayList<Integer> timeList = profileVO.getHdTimeList();
        ArrayList<Integer> ventList = profileVO.getHdHeatList();
        // Slot i+1 of each profile list goes to view index i, which matches the order the view
        // lists were filled in.
        for(int i = 0; i < 20; i++) {
            TextView tvRPTemp = tvRPTempList.get(i);
            TextView tvRPHeat = tvRPHeatList.get(i);
            TextView tvHDTime = tvHDTimeList.get(i);
            TextView tvHDHeat = tvHDHeatList.get(i);

            int temp = tempList.get(i);
            int heat = heatList.get(i);
            int time = timeList.get(i);
            int vent = ventList.get(i);

            tvRPTemp.setText(Functions.convertTempUnit(temp, unit, unit_mode));
            tvRPHeat.setText(heat + "%");
            tvHDTime.setText(time + "");
            tvHDHeat.setText(vent + "%");
        }
        // Runs after the loop because it decides each slot's color from the text just written.
        initRPHDColor();

        tvNotes.setText(profileVO.getNotes());
        tvComposition.setText(profileVO.getComposition());
        tvCountry.setText(profileVO.getCountry());
        tvRegion.setText(profileVO.getRegion());
        tvVariety.setText(profileVO.getVariety());
        tvProcessing.setText(profileVO.getProcessing());
        tvProducer.setText(profileVO.getProducer());
        tvDistributor.setText(profileVO.getDistributor());
        tvBatchWeight1.setText(profileVO.getBatchWeight1()+"g");
        tvBatchWeight2.setText(profileVO.getBatchWeight2()+"g");
        tvLoss.setText(profileVO.getLoss()+"%");
        tvBeanPurchase.setText(profileVO.getPurchaseDate());
        tvTemp.setText(Functions.convertTempUnit(profileVO.getTemp(),unit, unit_mode));
        tvHumidity.setText(profileVO.getHumidity()+"%");
        tvRoastDate.setText(profileVO.getRoastDate());
        tvSelfRoastScore.setText(profileVO.getRoastingScore());
        tvCuppingScore.setText(profileVO.getCuppingScore());
        tvCuppingDate.setText(profileVO.getCuppingDate());
        tvCuppingNotes.setText(profileVO.getCuppingNotes());
        tvAgtron.setText(profileVO.getAgtron());
        // The image resource is chosen from the same agtron string shown in tvAgtron.
        ivAgtron.setImageResource(Functions.getAgtronColor(profileVO.getAgtron()));
        tvAroma.setText(profileVO.getAroma());
        tvTaste.setText(profileVO.getTaste());
        tvModel.setText(profileVO.getModel().toUpperCase());
        tvSNo.setText(profileVO.getsNo());
        tvUserId.setText(profileVO.getUserId());

        //图表
        initChart();
        // initChart (just above) has rebuilt the empty data sets, so the loops below only append
        // to empty sets.
        LineData lineData = chart.getLineData();

        // Event times are compared with sample times, not used as list indexes: the values from
        // getTpRefTime, getCcRefTime, getC1RefTime and getC2RefTime feed sets 0 to 3.
        int tpProfileIdx = profileVO.getTpRefTime();
        int phProfileIdx = profileVO.getCcRefTime();
        int ccProfileIdx = profileVO.getC1RefTime();
        int crProfileIdx = profileVO.getC2RefTime();
        ArrayList<Integer> timeProfileList = profileVO.getTimeRefList();
        ArrayList<Integer> beanProfileList = profileVO.getBeanRefList();
        ArrayList<Integer> drumProfileList = profileVO.getDrumRefList();
        ArrayList<Integer> heatProfileList = profileVO.getHeatRefList();
        ArrayList<Integer> vent1ProfileList = profileVO.getRorRefList();

        // Reference series: sample i joins the time at i with the bean, drum, heat and Ror values
        // at i. Temperatures and Ror are converted to the display unit, while heat is plotted as
        // stored.
        for (int i = 0; i < timeProfileList.size(); i++) {
            int time = timeProfileList.get(i);
            int beanTemp = Functions.convertTemp(beanProfileList.get(i), unit, unit_mode);
            int drumTemp = Functions.convertTemp(drumProfileList.get(i), unit, unit_mode);
            int heatTemp = heatProfileList.get(i);
            int vent1Temp = Functions.convertRor(vent1ProfileList.get(i), unit, unit_mode);

            float x = 0, beanY = 0, drumY = 0;
            x = time;
            beanY = beanTemp;
            drumY = drumTemp;
            // Widens the x axis when a sample runs past it; with a last time of 1100 the maximum
            // becomes 1100, and setVisibleXRangeMaximum(900) later keeps 900 units on screen while
            // the rest is reached by dragging.
            if (x > chart.getXAxis().getAxisMaximum()) {
                chart.getXAxis().setAxisMaximum(x);
            }

            ILineDataSet beanSet = (ILineDataSet) lineData
                    .getDataSetByIndex(5);
            beanSet.addEntry(new Entry(x, beanY));

            ILineDataSet drumSet = (ILineDataSet) lineData
                    .getDataSetByIndex(4);
            drumSet.addEntry(new Entry(x, drumY));

            ILineDataSet heatSet = (ILineDataSet) lineData
                    .getDataSetByIndex(6);
            heatSet.addEntry(new Entry(x, heatTemp));

            ILineDataSet vent1Set = (ILineDataSet) lineData.getDataSetByIndex(7);
            vent1Set.addEntry(new Entry(x, vent1Temp));

            // An event point is added only when a sample time equals the event time exactly: a tp
            // ref time of 95 with a sample at time 95 and bean 120 adds (95, 120) to set 0, and
            // with no matching sample there is no point.
            if (tpProfileIdx == time) {
                ILineDataSet tpSet = (ILineDataSet) lineData
                        .getDataSetByIndex(0);
                tpSet.addEntry(new Entry(x, beanY));
            }
            if (phProfileIdx == time) {
                ILineDataSet phSet = (ILineDataSet) lineData
                        .getDataSetByIndex(1);
                phSet.addEntry(new Entry(x, beanY));
            }
            if (ccProfileIdx == time) {
                ILineDataSet ccSet = (ILineDataSet) lineData
                        .getDataSetByIndex(2);
                ccSet.addEntry(new Entry(x, beanY));
            }
            if (crProfileIdx == time) {
                ILineDataSet ecSet = (ILineDataSet) lineData
                        .getDataSetByIndex(3);
                ecSet.addEntry(new Entry(x, beanY));
            }
        }

        // Recorded run: the same plotting into sets 20 to 23, with its event times drawn as
        // vertical lines instead of points.
        int tpGetIdx = profileVO.getTpTime();
        int phGetIdx = profileVO.getCcTime();
        int ccGetIdx = profileVO.getC1Time();
        int crGetIdx = profileVO.getC2Time();
        // timeList and heatList now hold the recorded series, replacing the program-slot lists
        // read earlier.
        timeList = profileVO.getTimeList();
        ArrayList<Integer> beanList = profileVO.getBeanList();
        ArrayList<Integer> drumList = profileVO.getDrumList();
        heatList = profileVO.getHeatList();
        ArrayList<Integer> vent1List = profileVO.getRorList();

        for (int i = 0; i < timeList.size(); i++) {
            int time = timeList.get(i);
            int beanTemp = Functions.convertTemp(beanList.get(i), unit, unit_mode);
            int drumTemp = Functions.convertTemp(drumList.get(i), unit, unit_mode);
            int heatTemp = heatList.get(i);
            int vent1Temp = Functions.convertRor(vent1List.get(i), unit, unit_mode);

            float x = 0, beanY = 0, drumY = 0;
            x = time;
            beanY = beanTemp;
            drumY = drumTemp;
            if (x > chart.getXAxis().getAxisMaximum()) {
                chart.getXAxis().setAxisMaximum(x);
            }

            ILineDataSet beanSet = (ILineDataSet) lineData
                    .getDataSetByIndex(21);
            beanSet.addEntry(new Entry(x, beanTemp));

            ILineDataSet drumSet = (ILineDataSet) lineData
                    .getDataSetByIndex(20);
            drumSet.addEntry(new Entry(x, drumTemp));

            ILineDataSet heatSet = (ILineDataSet) lineData
                    .getDataSetByIndex(22);
            heatSet.addEntry(new Entry(x, heatTemp));

            ILineDataSet vent1Set = (ILineDataSet) lineData.getDataSetByIndex(23);
            vent1Set.addEntry(new Entry(x, vent1Temp));
        }

        // An event time of -1 or lower means the event is absent. Otherwise it is drawn as a
        // vertical line of 1000 entries at x equal to the event time, with y from 0 to 999; a tp
        // time of 80 gives (80,0), (80,1) up to (80,999) in set 16.
        if (tpGetIdx > -1) {
            ILineDataSet tpSet = lineData.getDataSetByIndex(16);
            for(int i = 0; i < 1000; i++){
                tpSet.addEntry(new Entry(tpGetIdx, i));
            }
        }
        if (phGetIdx > -1) {
            ILineDataSet phSet = (ILineDataSet) lineData
                    .getDataSetByIndex(17);
            for(int i = 0; i < 1000; i++){
                phSet.addEntry(new Entry(phGetIdx, i));
            }
        }
        if (ccGetIdx > -1) {
            ILineDataSet ccSet = (ILineDataSet) lineData
                    .getDataSetByIndex(18);
            for(int i = 0; i < 1000; i++){
                ccSet.addEntry(new Entry(ccGetIdx, i));
            }
        }
        if (crGetIdx > -1) {
            ILineDataSet crSet = (ILineDataSet) lineData
                    .getDataSetByIndex(19);
            for(int i = 0; i < 1000; i++){
                crSet.addEntry(new Entry(crGetIdx, i));
            }
        }
        // let the chart know it's data has changed
        lineData.notifyDataChanged();
        // Entries were added straight to the data sets. After lineData has recomputed its bounds,
        // the chart recalculates its axes and layout, and invalidate schedules the redraw. Without
        // these calls, the new points would be drawn against stale bounds.
        chart.notifyDataSetChanged();
        chart.invalidate();

        // Set after the data is in place because the limit is applied against the current data;
        // the view shows at most 900 x units even when the axis was widened.
        chart.setVisibleXRangeMaximum(900);

        // Dismisses the progress dialog that message 1 showed.
        handler.sendEmptyMessage(MAIN_ROAST_HANDLER_MSG_2);
    }

    /**
     * Built with the no-argument constructor during field initialization, so it runs on the looper
     * of the thread that constructed the fragment. It handles the progress dialog around
     * setGuiProfile and the overwrite prompt of the save flow.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MAIN_ROAST_HANDLER_MSG_1:
                    // Created on demand from activity, which onActivityCreated sets; a dialog
                    // still held from an earlier message 1 is shown again instead.
                    if(dialog == null){
                        dialog = new MyProgressDialog(activity);
                    }
                    dialog.show();
                    break;
                case MAIN_ROAST_HANDLER_MSG_2:
                    // Setting the field to null after dismissal makes the next message 1 build a
                    // new dialog.
                    if(dialog!=null){
                        dialog.dismiss();
                        dialog = null;
                    }
                    break;
                case MAIN_ROAST_HANDLER_MSG_3:
                    // name and time come from the Bundle built in onClick; time is the timestamp
                    // taken when the save prompt opened.
                    Bundle bundle = msg.getData();
                    final String profileName = bundle.getString("name");
                    final String time = bundle.getString("time");

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle(getResources().getString(R.string.profile_download));
                    builder.setMessage(getResources().getString(R.string.profile_overwirte));
                    // Yes overwrites the stored profile with that name and shows the success
                    // toast; No drops the save without touching the store.
                    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveProfile(profileName, time, true);
                            Toast.makeText(activity, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    builder.create();
                    builder.show();
                    break;
                default:
                    break;
            }
        }
    };
}
