package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Fragment that lays up to three saved profiles side by side on one chart and in parallel columns
 * of detail rows. It is its own click listener for the back button, the alignment box, the three
 * profile rows and the eight series rows, so every view wired with setOnClickListener(this) lands
 * in the same onClick.
 */
public class ProfileFragmentCompare extends Fragment
        implements View.OnClickListener, IMainFragmentCallback {

    // Linear Layout
    LinearLayout llLegend, llProfile1, llProfile2, llProfile3, llBean, llDrum, llHeat, llROR, llTP, llCC, ll1C, ll2C;

    // Line Chart
    LineChart chart;

    // TextView
    TextView tvHD01Time1, tvHD02Time1, tvHD03Time1, tvHD04Time1, tvHD05Time1, tvHD06Time1, tvHD07Time1, tvHD08Time1;
    /**
     * Every per-profile field name ends in 1, 2 or 3 for the profile column it belongs to. The
     * same digit appears in the matching layout id, so adding a column means a new field, a new id
     * and a new lookup for each row kind.
     */
    TextView tvHD09Time1, tvHD10Time1, tvHD11Time1, tvHD12Time1, tvHD13Time1;
    TextView tvHD01Heat1, tvHD02Heat1, tvHD03Heat1, tvHD04Heat1, tvHD05Heat1, tvHD06Heat1, tvHD07Heat1;
    TextView tvHD08Heat1, tvHD09Heat1, tvHD10Heat1, tvHD11Heat1, tvHD12Heat1, tvHD13Heat1;
    TextView tvHD01Time2, tvHD02Time2, tvHD03Time2, tvHD04Time2, tvHD05Time2, tvHD06Time2, tvHD07Time2, tvHD08Time2;
    TextView tvHD09Time2, tvHD10Time2, tvHD11Time2, tvHD12Time2, tvHD13Time2;
    TextView tvHD01Heat2, tvHD02Heat2, tvHD03Heat2, tvHD04Heat2, tvHD05Heat2, tvHD06Heat2, tvHD07Heat2;
    TextView tvHD08Heat2, tvHD09Heat2, tvHD10Heat2, tvHD11Heat2, tvHD12Heat2, tvHD13Heat2;
    TextView tvHD01Time3, tvHD02Time3, tvHD03Time3, tvHD04Time3, tvHD05Time3, tvHD06Time3, tvHD07Time3, tvHD08Time3;
    TextView tvHD09Time3, tvHD10Time3, tvHD11Time3, tvHD12Time3, tvHD13Time3;
    TextView tvHD01Heat3, tvHD02Heat3, tvHD03Heat3, tvHD04Heat3, tvHD05Heat3, tvHD06Heat3, tvHD07Heat3;
    TextView tvHD08Heat3, tvHD09Heat3, tvHD10Heat3, tvHD11Heat3, tvHD12Heat3, tvHD13Heat3;

    TextView tvComposition1, tvComposition2, tvComposition3;
    TextView tvCountry1, tvCountry2, tvCountry3;
    TextView tvDistributor1, tvDistributor2, tvDistributor3;
    TextView tvBatch1Weight1, tvBatch1Weight2, tvBatch1Weight3;
    TextView tvBatch2Weight1, tvBatch2Weight2, tvBatch2Weight3;
    TextView tvAgtron1, tvAgtron2, tvAgtron3;

    ImageView ivWeather1, ivWeather2, ivWeather3;
    ImageView ivAgtron1, ivAgtron2, ivAgtron3;

    TextView tvCuppingDate1, tvCuppingDate2, tvCuppingDate3;
    TextView tvCuppingScore1, tvCuppingScore2, tvCuppingScore3;
    TextView tvCuppingNotes1, tvCuppingNotes2, tvCuppingNotes3;
    TextView tvAroma1, tvAroma2, tvAroma3;

    // Button
    Button btnBack;

    // CheckBox
    CheckBox cbProfile1, cbProfile2, cbProfile3;
    /**
     * These eight boxes mirror the eight series rows (bean, drum, heat, ROR, TP, CC, 1C, 2C). They
     * only display state, because taps go to the enclosing rows.
     */
    CheckBox cbBean, cbDrum, cbHeat, cbROR, cbTP, cbCC, cbC1, cbC2;
    /**
     * Stays unchecked when the screen opens. Its state is read when a click arrives, not kept
     * elsewhere.
     */
    CheckBox cbAlignment;

    // 성명 멤버
    Context context;
    /**
     * Opened in onActivityCreated under the name "CEROFFEE_PREF". Any screen that needs to see the
     * same values has to use the same name and mode.
     */
    SharedPreferences preferences;
    /**
     * Read at the start of onActivityCreated to get the application context, so it must already
     * hold the host activity by then.
     */
    Activity activity;

    // LifeCycle 함수
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Every lookup below goes through getView(), which returns the view from onCreateView. By
        // this callback that view exists. Calling these lookups any earlier would return null and
        // fail on the first findViewById.
        super.onActivityCreated(savedInstanceState);

        // The application context is used rather than the activity itself, so the preferences
        // handle does not depend on this activity's lifetime.
        context = activity.getApplicationContext();
        // MODE_PRIVATE limits the file to this app. The handle is created once per
        // onActivityCreated and reused by the rest of the fragment.
        preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);

        // Set Back Button
        btnBack = (Button) getView().findViewById(R.id.btn_back);
        // The back button shares this fragment's onClick with every other clickable row, so
        // onClick has to tell them apart by view.
        btnBack.setOnClickListener(this);

        // Set Alignment CheckBox
        cbAlignment = (CheckBox) getView().findViewById(R.id.cb_alignment);
        // A click listener is used here, not a checked-change listener. The setChecked(false) call
        // just below therefore does not reach onClick, and the screen always starts unaligned
        // without triggering any handling.
        cbAlignment.setOnClickListener(this);
        cbAlignment.setChecked(false);

        // The chart is looked up before initChart runs, because initChart works on this field.
        chart = getView().findViewById(R.id.chart);
        // Chart setup happens before any profile is chosen, so the chart starts out with no data.
        initChart();

        llLegend = getView().findViewById(R.id.ll_legend);
        // The legend stays hidden until something makes it visible again. It is GONE rather than
        // INVISIBLE, so it takes up no layout space while hidden.
        llLegend.setVisibility(View.GONE);

        llProfile1 = getView().findViewById(R.id.ll_profile1);
        llProfile2 = getView().findViewById(R.id.ll_profile2);
        llProfile3 = getView().findViewById(R.id.ll_profile3);
        // The whole row takes the tap instead of the small checkbox inside it. This gives a larger
        // touch target and routes every selection through onClick.
        llProfile1.setOnClickListener(this);
        llProfile2.setOnClickListener(this);
        llProfile3.setOnClickListener(this);

        cbProfile1 = getView().findViewById(R.id.cb_profile1);
        cbProfile2 = getView().findViewById(R.id.cb_profile2);
        cbProfile3 = getView().findViewById(R.id.cb_profile3);
        // The checkboxes are not clickable, so a tap cannot flip a box on its own. Each box
        // changes only when code toggles it in response to a tap on its row, which keeps the box
        // and the shown profile in step.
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
        // Same pattern as the profile boxes. The row gets the tap and the box only reflects the
        // result.
        cbBean.setClickable(false);
        cbDrum.setClickable(false);
        cbHeat.setClickable(false);
        cbROR.setClickable(false);
        cbTP.setClickable(false);
        cbCC.setClickable(false);
        cbC1.setClickable(false);
        cbC2.setClickable(false);

        // All eight series start checked, meaning every curve is shown at first. onClick can only
        // clear a box that starts out checked here.
        cbBean.setChecked(true);
        cbDrum.setChecked(true);
        cbHeat.setChecked(true);
        cbROR.setChecked(true);
        cbTP.setChecked(true);
        cbCC.setChecked(true);
        cbC1.setChecked(true);
        cbC2.setChecked(true);

        // A second set of name views for the same three profiles. These are separate views in the
        // layout from tv_profileN_name, and each one has to be filled on its own.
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

        // Twenty temp/heat pairs per profile column, numbered 01 to 20 for both the fields and the
        // ids. Numbering is by column: temp and heat for profile 1, then the HD rows for profile
        // 1, then the same for 2 and 3.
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

        // Twenty time/heat pairs per column, with the index matching the layout id suffix (hd01 to
        // hd20). A gap or mismatch in the numbering leaves a field null with no error until it is
        // used.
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


        // Profile 2 column. The order and count are the same as profile 1, so code that walks rows
        // by index can treat every column alike.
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

        // Profile 2 HD rows, 01 to 20, matching the profile 1 block.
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

        // Profile 3 column, the last of the three the layout provides.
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

        // Profile 3 HD rows, 01 to 20.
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

        // From here on, per-profile info fields are grouped by field across all three columns (1,
        // 2, 3 together) instead of by column. Any new field should follow that grouping.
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
        // Weather is an image rather than text, so whatever fills it sets a drawable, not a
        // string.
        ivWeather1 = getView().findViewById(R.id.iv_weather1);
        ivWeather2 = getView().findViewById(R.id.iv_weather2);
        ivWeather3 = getView().findViewById(R.id.iv_weather3);
        tvScore1 = getView().findViewById(R.id.tv_score1);
        tvScore2 = getView().findViewById(R.id.tv_score2);
        tvScore3 = getView().findViewById(R.id.tv_score3);
        tvAgtron1 = getView().findViewById(R.id.tv_agtron1);
        tvAgtron2 = getView().findViewById(R.id.tv_agtron2);
        tvAgtron3 = getView().findViewById(R.id.tv_agtron3);
        // Each Agtron value has both a text view and an image view. Both need updating together,
        // or the two will disagree.
        ivAgtron1 = getView().findViewById(R.id.iv_agtron1);
        ivAgtron2 = getView().findViewById(R.id.iv_agtron2);
        ivAgtron3 = getView().findViewById(R.id.iv_agtron3);

        // Cupping rows are the last block looked up. Any view referenced before this point in the
        // method must already have been assigned by its own lookup.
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

}
