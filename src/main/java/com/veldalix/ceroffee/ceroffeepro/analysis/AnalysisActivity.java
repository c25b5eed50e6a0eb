/*
 * Shows the analysis of one roast profile received in the launching Intent. It finds the charge
 * point, plots bean temperature and rate of rise on two line charts, splits the roast into three
 * phases shown as weighted bar segments, scores five measures on a radar chart against
 * model-dependent ranges, and maps a linear estimate to one of eight flavor images. onCreate runs
 * these steps in a fixed order because they share fields: calcChargeTime sets the offset every
 * plot uses, and drawLineChart fills the event temperatures, phase times and area sums that the
 * bar, info rows, radar chart and flavor estimate then read. Tapping an info row opens a tip
 * screen, and tapping a bar segment shows a tooltip repeating its text.
 */
package com.veldalix.ceroffee.ceroffeepro.analysis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldalix.ceroffee.ceroffeepro.Debug;
import com.veldalix.ceroffee.ceroffeepro.MyMarkerView;
import com.veldalix.ceroffee.ceroffeepro.R;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, so the close icon, the info rows and the three bar
 * segments all arrive in onClick, which tells them apart by view id.
 */
public class AnalysisActivity extends AppCompatActivity implements View.OnClickListener {
    SharedPreferences preferences;

    private LineChart lineChart;
    private LineChart lineChart2;
    private RadarChart radarChart;

    private ImageView ivClose;
    private ImageView ivFlavor;

    private TextView tvRadar;
    private TextView tvFlavor;
    private TextView tvFlavor1;
    private TextView tvProfileName;

    private TextView tvBar1;
    private TextView tvBar2;
    private TextView tvBar3;

    private TextView tvCT;
    private TextView tvTP;
    private TextView tvCC;
    private TextView tv1C;
    private TextView tv2C;
    private TextView tvEJT;

    private TextView tvRM;
    private TextView tvRT;
    private TextView tvDT;

    private TextView tvAUC;
    private TextView tvDTR;

    private LinearLayout llCT;
    private LinearLayout llTP;
    private LinearLayout llCC;
    private LinearLayout ll1C;
    private LinearLayout ll2C;
    private LinearLayout llEJT;
    private LinearLayout llAUC;

    private LinearLayout llRM;
    private LinearLayout llDT;
    private LinearLayout llDTR;

    /**
     * Dataset indices for both line charts, matching the order in which createLineChartData and
     * createLineChartData2 add their nine sets. clearLineChart loops from LINE_BEAN_LINE through
     * LINE_ROR_POINT, so the values must stay contiguous from 0 to 8, and drawLineChart passes
     * them as the dataset index of each Highlight.
     */
    public static final int LINE_BEAN_LINE = 0;
    public static final int LINE_ROR_LINE = 1;
    public static final int LINE_CT_POINT = 2;
    public static final int LINE_TP_POINT = 3;
    public static final int LINE_CC_POINT = 4;
    public static final int LINE_1C_POINT = 5;
    public static final int LINE_2C_POINT = 6;
    public static final int LINE_EJT_POINT = 7;
    public static final int LINE_ROR_POINT = 8;

    /**
     * Dataset indices for the radar chart in the order createRadarChartData adds them: the outline
     * at reference plus 0.25, the one at reference minus 0.25, the fixed 0.2 ring, the measured
     * values and the label set at 1.0. The label highlights use RADAR_LABEL, so reordering the
     * addDataSet calls means moving these values too.
     */
    public static final int RADAR_REF_MAX = 0;
    public static final int RADAR_REF_MIN = 1;
    public static final int RADAR_REF_Y_2_0 = 2;
    public static final int RADAR_REAL = 3;
    public static final int RADAR_LABEL = 4;

    /**
     * Multiplier passed to calcRadarValue; with 1 the normalized values stay on the 0..1 radar
     * axis set in initRadarChart.
     */
    private static final int RADAR_MUL = 1;


    private ProfileVO profileVO;

    Debug DEBUG = new Debug();

    /**
     * chargeTime serves both as an index into the sample lists and as the time subtracted from
     * every x value, so 0 means plotting starts at the first sample. The charge point is drawn and
     * listed only when chargeTemp is above 0.
     */
    int chargeTime = 0;
    int chargeTemp = -1;

    /**
     * Event times are read from the profile in drawLineChart. Each temperature stays -1 until a
     * sample with exactly that time is seen, and an event time is shifted to be relative to charge
     * only when its temperature was found.
     */
    int tpTime = -1;
    int tpTemp = -1;
    int ccTime = -1;
    int ccTemp = -1;
    int c1Time = -1;
    int c1Temp = -1;
    int c2Time = -1;
    int c2Temp = -1;
    int ejtTime = -1;
    int ejtTemp = -1;

    /**
     * Peak rate of rise. Starting rorMaxY at -1 lets the first non-negative sample become the
     * first candidate; rorMaxX holds its time and is later shifted relative to charge.
     */
    int rorMaxX = -1;
    int rorMaxY = -1;

    /**
     * Phase durations in seconds stay -1 unless both the CC and 1C marks are present. The matching
     * Auc fields are running sums of bean temperature samples within each phase, and totalAuc sums
     * every sample from charge to the end.
     */
    int dryTime = -1;
    int dryAuc = 0;
    int yellowTime = -1;
    int yellowAuc = 0;
    int developTime = -1;
    int developAuc = 0;
    int totalAuc = 0;

    /**
     * Radar bounds for the development time ratio. MIN and MAX are mapped to 0 and 1 on the radar
     * axis, while the REF pair is the target band. calcRadarData assigns these same numbers for
     * both handled models.
     */
    float DTR_MIN = 10;
    float DTR_MAX = 30;
    float DTR_REF_MIN = 15;
    float DTR_REF_MAX = 25;

    /**
     * RT and DT bounds stay -1 until calcRadarData derives them from the roasting time, batch
     * weight and model. For a model that matches neither handled branch they keep these values.
     */
    float RT_MIN = -1;
    float RT_MAX = -1;
    float RT_REF_MIN = -1;
    float RT_REF_MAX = -1;

    float DT_MIN = -1;
    float DT_MAX = -1;
    float DT_REF_MIN = -1;
    float DT_REF_MAX = -1;

    /**
     * Eject and charge temperature bounds, used like the DTR bounds: the outer pair maps to 0..1
     * and the inner pair is the target band.
     */
    float EJT_MIN = 177.5f;
    float EJT_MAX = 207.5f;
    float EJT_REF_MIN = 185;
    float EJT_REF_MAX = 200;

    float CT_MIN = 125;
    float CT_MAX = 185;
    float CT_REF_MIN = 140;
    float CT_REF_MAX = 170;

    /**
     * Midpoint of each measure's target band after normalization to the 0..1 radar scale.
     * calcRadarData sets these and createRadarChartData uses them to place the two reference
     * outlines.
     */
    float radarRTRef = 0;
    float radarCTRef = 0;
    float radarEJTRef = 0;
    float radarDTRef = 0;
    float radarDTRRef = 0;


    /**
     * The screen size bucket picks the orientation: extra-large and large screens are held in
     * portrait and every other size in landscape, with the same layout in each case. After the
     * views are bound, the drawing steps run in an order that matters, as noted at each call.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // screenLayout packs several fields into one int, so masking with SCREENLAYOUT_SIZE_MASK
        // isolates the size bucket the switch compares.
        Configuration conf = getResources().getConfiguration();
        int size = conf.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (size) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.activity_analysis);
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.activity_analysis);
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setContentView(R.layout.activity_analysis);
                break;
        }

        preferences = this.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);

        ivClose =  findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);

        tvProfileName = findViewById(R.id.tv_profile_name);

        lineChart = findViewById(R.id.line_chart);
        lineChart2 = findViewById(R.id.line_chart2);
        radarChart = findViewById(R.id.radar_chart);

        tvCT = findViewById(R.id.tv_charge_temp);
        tvTP = findViewById(R.id.tv_tp);
        tvCC = findViewById(R.id.tv_cc);
        tv1C = findViewById(R.id.tv_1c);
        tv2C = findViewById(R.id.tv_2c);
        tvEJT = findViewById(R.id.tv_ejt);

        tvRM = findViewById(R.id.tv_ror);
        tvAUC = findViewById(R.id.tv_auc);

        tvRT = findViewById(R.id.tv_roasting_time);
        tvDT = findViewById(R.id.tv_development_time);
        tvDTR = findViewById(R.id.tv_dtr);

        tvRadar = findViewById(R.id.tv_radar);
        tvFlavor = findViewById(R.id.tv_flavor);
        tvFlavor1 = findViewById(R.id.tv_flavor1);
        ivFlavor = findViewById(R.id.iv_flavor);

        llCT = findViewById(R.id.ll_charge_temp);
        llTP = findViewById(R.id.ll_tp);
        llCC = findViewById(R.id.ll_cc);
        ll1C = findViewById(R.id.ll_1c);
        ll2C = findViewById(R.id.ll_2c);
        llEJT = findViewById(R.id.ll_ejt);
        llRM = findViewById(R.id.ll_ror);
        llAUC = findViewById(R.id.ll_auc);
        llDT = findViewById(R.id.ll_development_time);
        llDTR = findViewById(R.id.ll_dtr);

        // Every info row and, below, every bar segment shares this activity as listener, so adding
        // a row also means adding a case to onClick.
        llCT.setOnClickListener(this);
        llTP.setOnClickListener(this);
        llCC.setOnClickListener(this);
        ll1C.setOnClickListener(this);
        ll2C.setOnClickListener(this);
        llEJT.setOnClickListener(this);
        llRM.setOnClickListener(this);
        llAUC.setOnClickListener(this);
        llDT.setOnClickListener(this);
        llDTR.setOnClickListener(this);

        tvBar1 = findViewById(R.id.tv_bar1);
        tvBar2 = findViewById(R.id.tv_bar2);
        tvBar3 = findViewById(R.id.tv_bar3);
        tvBar1.setOnClickListener(this);
        tvBar2.setOnClickListener(this);
        tvBar3.setOnClickListener(this);

        // The launching Intent must carry a ProfileVO under the key "profileVO". It is used right
        // away without a check, and every later step reads its sample lists and settings.
        profileVO = (ProfileVO) getIntent().getSerializableExtra("profileVO");

        final String profileName = profileVO.getProfileName();
        tvProfileName.setText(profileName);

        // This must run before any plotting, since drawLineChart and drawLineChart2 start their
        // loops at chargeTime and subtract it from each x value.
        calcChargeTime();

        // Sets up the first chart's axes, then its nine empty datasets, then fills them.
        // drawLineChart also computes the event temperatures, peak rate of rise, phase times and
        // area sums that every later step uses.
        initLineChart();
        createLineChartData();
        drawLineChart();

        // The second chart repeats the setup but receives only the two curves, with touch enabled
        // for reading values.
        initLineChart2();
        createLineChartData2();
        drawLineChart2();

        // createRadarChartData reads chargeTemp and ejtTemp, so it has to come after drawLineChart
        // has settled the eject temperature.
        initRadarChart();
        createRadarChartData();


        // initBarChart puts a grey placeholder in bar 1. drawBarChart replaces it only when all
        // three phase times are known.
        initBarChart();
        drawBarChart();

        initInfo();
        // updateInfo prints the charge-relative times that drawLineChart left in the event time
        // fields.
        updateInfo();

        // The flavor estimate uses ejtTemp as set by drawLineChart.
        updateAgtronLevel();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * Each info row opens AnaTipActivity with an "ana_tip_type" code. The codes are not in row
     * order: the eject row sends 5, rate of rise 6 and the area sum 7. Each bar segment instead
     * shows a tooltip below itself that repeats its own text. The segment uses a bold drawable
     * while the tooltip is shown and gets a flat color back when it is dismissed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_charge_temp:
                // intent is declared in this case and reused by the later cases. This compiles
                // because all cases of a switch share one block scope.
                Intent intent = new Intent(this, AnaTipActivity.class);
                intent.putExtra("ana_tip_type", 0);
                startActivity(intent);
                break;
            case R.id.ll_tp:
                intent = new Intent(this, AnaTipActivity.class);
                intent.putExtra("ana_tip_type", 1);
                startActivity(intent);
                break;
            case R.id.ll_cc:
                intent = new Intent(this, AnaTipActivity.class);
                intent.putExtra("ana_tip_type", 2);
                startActivity(intent);
                break;
            case R.id.ll_1c:
                intent = new Intent(this, AnaTipActivity.class);
                intent.putExtra("ana_tip_type", 3);
                startActivity(intent);
                break;
            case R.id.ll_2c:
                intent = new Intent(this, AnaTipActivity.class);
                intent.putExtra("ana_tip_type", 4);
                startActivity(intent);
                break;
            case R.id.ll_auc:
                intent = new Intent(this, AnaTipActivity.class);
                intent.putExtra("ana_tip_type", 7);
                startActivity(intent);
                break;
            case R.id.ll_ejt:
                intent = new Intent(this, AnaTipActivity.class);
                intent.putExtra("ana_tip_type", 5);
                startActivity(intent);
                break;
            case R.id.ll_ror:
                intent = new Intent(this, AnaTipActivity.class);
                intent.putExtra("ana_tip_type", 6);
                startActivity(intent);
                break;
            case R.id.ll_development_time:
                intent = new Intent(this, AnaTipActivity.class);
                intent.putExtra("ana_tip_type", 8);
                startActivity(intent);
                break;
            case R.id.ll_dtr:
                intent = new Intent(this, AnaTipActivity.class);
                intent.putExtra("ana_tip_type", 9);
                startActivity(intent);
                break;
            case R.id.tv_bar1:
                // Bar 1 is the only segment that can hold the grey placeholder. Its tooltip colors
                // and its show and dismiss backgrounds therefore test the same condition
                // drawBarChart uses to return early: any negative phase time gives grey, otherwise
                // the green phase colors are used.
                SimpleTooltip.Builder builder = new SimpleTooltip.Builder(this)
                        .anchorView(v)
                        .text(tvBar1.getText())
                        .padding(R.dimen.padding)
                        .gravity(Gravity.BOTTOM)
                        .textColor(Color.BLACK)
                        .onShowListener(new SimpleTooltip.OnShowListener() {
                            @Override
                            public void onShow(SimpleTooltip tooltip) {
                                if (dryTime < 0 || yellowTime < 0 || developTime < 0) {
                                    tvBar1.setBackgroundResource(R.drawable.ana_bar0_bold);
                                } else {
                                    tvBar1.setBackgroundResource(R.drawable.ana_bar1_bold);
                                }


                            }
                        })
                        .onDismissListener(new SimpleTooltip.OnDismissListener() {
                            @Override
                            public void onDismiss(SimpleTooltip tooltip) {
                                if (dryTime < 0 || yellowTime < 0 || developTime < 0) {
                                    // Dismissing puts back the flat color the segment had before,
                                    // either initBarChart's grey or drawBarChart's green.
                                    tvBar1.setBackgroundColor(Color.parseColor("#d4d4d4"));
                                } else {
                                    tvBar1.setBackgroundColor(Color.parseColor("#b3dba4"));
                                }
                            }
                        });


                if (dryTime < 0 || yellowTime < 0 || developTime < 0) {
                    builder.arrowColor(Color.parseColor("#d4d4d4"))
                            .backgroundColor(Color.parseColor("#d4d4d4"));
                } else {
                    builder.arrowColor(Color.parseColor("#d3f0c8"))
                            .backgroundColor(Color.parseColor("#d3f0c8"));
                }

                SimpleTooltip toolTop = builder.build();
                toolTop.show();
                break;
            case R.id.tv_bar2:
                // Bars 2 and 3 have no placeholder state, so their colors are fixed. Their text is
                // whatever drawBarChart wrote, or is left unchanged when drawBarChart returned
                // early.
                new SimpleTooltip.Builder(this)
                        .anchorView(v)
                        .text(tvBar2.getText())
                        .padding(R.dimen.padding)
                        .gravity(Gravity.BOTTOM)
                        .arrowColor(Color.parseColor("#ffebae"))
                        .backgroundColor(Color.parseColor("#ffebae"))
                        .textColor(Color.BLACK)
                        .onShowListener(new SimpleTooltip.OnShowListener() {
                            @Override
                            public void onShow(SimpleTooltip tooltip) {
                                tvBar2.setBackgroundResource(R.drawable.ana_bar2_bold);
                            }
                        })
                        .onDismissListener(new SimpleTooltip.OnDismissListener() {
                            @Override
                            public void onDismiss(SimpleTooltip tooltip) {
                                tvBar2.setBackgroundColor(Color.parseColor("#efd37d"));
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.tv_bar3:
                new SimpleTooltip.Builder(this)
                        .anchorView(v)
                        .text(tvBar3.getText())
                        .padding(R.dimen.padding)
                        .gravity(Gravity.BOTTOM)
                        .arrowColor(Color.parseColor("#c6b394"))
                        .backgroundColor(Color.parseColor("#c6b394"))
                        .textColor(Color.BLACK)
                        .onShowListener(new SimpleTooltip.OnShowListener() {
                            @Override
                            public void onShow(SimpleTooltip tooltip) {
                                tvBar3.setBackgroundResource(R.drawable.ana_bar3_bold);
                            }
                        })
                        .onDismissListener(new SimpleTooltip.OnDismissListener() {
                            @Override
                            public void onDismiss(SimpleTooltip tooltip) {
                                tvBar3.setBackgroundColor(Color.parseColor("#ae9874"));
                            }
                        })
                        .build()
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Finds the charge point as the sample just before the first one whose bean temperature is at
     * least 5 degrees below the preheat temperature. For example, preheat 200 gives a limit of
     * 195. With bean samples 205, 200, 196, 190 at times 0..3, the first at or below 195 is at
     * time 3, so chargeTime becomes 2 and chargeTemp reads 196 from index 2. A match at time 0
     * clamps chargeTime to 0.
     */
    private void calcChargeTime() {
        final int phTemp = profileVO.getPhTemp();
        final int cTemp = phTemp - 5;
        DEBUG.e("----------phTemp:" + phTemp);
        DEBUG.e("----------cTemp:" + cTemp);

        ArrayList<Integer> timeList = profileVO.getTimeList();
        ArrayList<Integer> beanList = profileVO.getBeanList();

        // If no sample drops below cTemp, chargeTime stays 0 and chargeTemp stays -1, and the
        // charge point is not plotted or shown.
        for (int i = 0; i < timeList.size(); i++) {
            final int bTime = timeList.get(i);
            final int bTemp = beanList.get(i);
            DEBUG.e("----------bTime:" + bTime + ", bTemp:" + bTemp);
            if (bTemp > cTemp) {
                continue;
            } else {
                chargeTime = bTime - 1;
                if (chargeTime < 0) {
                    chargeTime = 0;
                }
                // The bean temperature is read at index chargeTime, which is a time value. The
                // result is the preceding sample only when each sample's time equals its list
                // index.
                chargeTemp = beanList.get(chargeTime);
                break;
            }
        }
        DEBUG.e("----------chargeTime:" + chargeTime + ", chargeTemp:" + chargeTemp);
    }

    /**
     * Settings for the first chart. Touch is off, so its marker views appear only where
     * drawLineChart highlights points in code. X values are sample times minus chargeTime,
     * formatted by Functions.getXAxisValueFormatter.
     */
    private void initLineChart() {
        String tempUnit = profileVO.getTempUnit();

        // modify description text
        Description description = new Description();
        description.setText("");
        lineChart.setDescription(description);

        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setHighlightPerTapEnabled(true);
        lineChart.setTouchEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setBackgroundColor(Color.rgb(235, 235, 235));

        IMarker mv = new AnaLineChartMarkerView(AnalysisActivity.this, R.layout.layout_ana_marker_view);
        // set the marker to the chart
        lineChart.setDrawMarkers(true);
        lineChart.setMarker(mv);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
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


        YAxis leftAxis = lineChart.getAxis(YAxis.AxisDependency.LEFT);
        leftAxis.setAxisMinimum(0);
        // A 0..250 range is used for C and 0..480 for F, with the unit read from the profile.
        leftAxis.setAxisMaximum(250f);
        if (tempUnit.equals("F")) {
            leftAxis.setAxisMaximum(480f);
        }
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(Color.rgb(222, 222, 222));
        leftAxis.setLabelCount(10, false);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.rgb(107, 107, 107));

        // The right axis carries the rate of rise. Values are plotted as stored on this 0..1000
        // scale, while updateInfo shows the peak divided by 10.
        YAxis rightAxis = lineChart.getAxis(YAxis.AxisDependency.RIGHT);
        rightAxis.setAxisMinimum(0);
        rightAxis.setAxisMaximum(1000f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setGridLineWidth(1f);
        rightAxis.setGridColor(Color.rgb(222, 222, 222));
        rightAxis.setLabelCount(10, false);
        rightAxis.setTextSize(10f);
        rightAxis.setTextColor(Color.rgb(68, 140, 203));
    }

    /**
     * Clears the chart, then creates the nine empty datasets in LINE_* index order. The first two
     * are the bean and rate-of-rise curves, drawn as smooth cubic lines without circles. The other
     * seven are single-point marker sets drawn as circles. clearLineChart and drawLineChart reach
     * them through getDataSetByIndex, so this order must not change.
     */
    private void createLineChartData() {
        lineChart.clear();
        LineData lineData = new LineData();

        LineDataSet dataBean = new LineDataSet(null, "BEAN");
        dataBean.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataBean.setColor(Color.rgb(241, 91, 45));
        dataBean.setLineWidth(3f);
        dataBean.setFillAlpha(65);
        dataBean.setFillColor(Color.WHITE);
        dataBean.setDrawCircleHole(false);
        dataBean.setHighLightColor(Color.rgb(94, 198, 240));
        dataBean.setDrawCircles(false);
        dataBean.setDrawValues(false);
        dataBean.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineData.addDataSet(dataBean);

        LineDataSet dataRor = new LineDataSet(null, "ROR");
        dataRor.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataRor.setColor(Color.rgb(68, 140, 203));
        dataRor.setLineWidth(3f);
        dataRor.setFillAlpha(65);
        dataRor.setFillColor(Color.WHITE);
        dataRor.setDrawCircleHole(false);
        dataRor.setHighLightColor(Color.rgb(94, 198, 240));
        dataRor.setDrawCircles(false);
        dataRor.setDrawValues(false);
        dataRor.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineData.addDataSet(dataRor);

        LineDataSet dataCT = new LineDataSet(null, "CHARGE TEMP");
        dataCT.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataCT.setColor(Color.rgb(241, 91, 45));
        dataCT.setLineWidth(20f);
        dataCT.setFillAlpha(65);
        dataCT.setFillColor(Color.rgb(241, 91, 45));
        dataCT.setDrawCircleHole(false);
        dataCT.setDrawCircles(true);
        dataCT.setCircleColor(Color.rgb(241, 91, 45));
        dataCT.setCircleRadius(4f);
        dataCT.setDrawValues(false);
        // Marker sets keep highlighting enabled so that drawLineChart's highlightValues can show a
        // marker view at each point. Highlight indicator lines are off, so no crosshair is drawn
        // through the points.
        dataCT.setHighlightEnabled(true);
        dataCT.setDrawHighlightIndicators(false);
        lineData.addDataSet(dataCT);

        LineDataSet dataTP = new LineDataSet(null, "TP");
        dataTP.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataTP.setColor(Color.rgb(241, 91, 45));
        dataTP.setLineWidth(20f);
        dataTP.setFillAlpha(65);
        dataTP.setFillColor(Color.rgb(241, 91, 45));
        dataTP.setDrawCircleHole(false);
        dataTP.setDrawCircles(true);
        dataTP.setCircleColor(Color.rgb(241, 91, 45));
        dataTP.setCircleRadius(4f);
        dataTP.setDrawValues(false);
        dataTP.setHighlightEnabled(true);
        dataTP.setDrawHighlightIndicators(false);
        lineData.addDataSet(dataTP);

        LineDataSet dataCC = new LineDataSet(null, "CC");
        dataCC.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataCC.setColor(Color.rgb(241, 91, 45));
        dataCC.setLineWidth(20f);
        dataCC.setFillAlpha(65);
        dataCC.setFillColor(Color.rgb(241, 91, 45));
        dataCC.setDrawCircleHole(false);
        dataCC.setDrawCircles(true);
        dataCC.setCircleColor(Color.rgb(241, 91, 45));
        dataCC.setCircleRadius(4f);
        dataCC.setDrawValues(false);
        dataCC.setHighlightEnabled(true);
        dataCC.setDrawHighlightIndicators(false);
        lineData.addDataSet(dataCC);

        LineDataSet data1C = new LineDataSet(null, "1C");
        data1C.setAxisDependency(YAxis.AxisDependency.LEFT);
        data1C.setColor(Color.rgb(241, 91, 45));
        data1C.setLineWidth(20f);
        data1C.setFillAlpha(65);
        data1C.setFillColor(Color.rgb(241, 91, 45));
        data1C.setDrawCircleHole(false);
        data1C.setDrawCircles(true);
        data1C.setCircleColor(Color.rgb(241, 91, 45));
        data1C.setCircleRadius(4f);
        data1C.setDrawValues(false);
        data1C.setHighlightEnabled(true);
        data1C.setDrawHighlightIndicators(false);
        lineData.addDataSet(data1C);

        LineDataSet data2C = new LineDataSet(null, "2C");
        data2C.setAxisDependency(YAxis.AxisDependency.LEFT);
        data2C.setColor(Color.rgb(241, 91, 45));
        data2C.setLineWidth(20f);
        data2C.setFillAlpha(65);
        data2C.setFillColor(Color.rgb(241, 91, 45));
        data2C.setDrawCircleHole(false);
        data2C.setDrawCircles(true);
        data2C.setCircleColor(Color.rgb(241, 91, 45));
        data2C.setCircleRadius(4f);
        data2C.setDrawValues(false);
        data2C.setHighlightEnabled(true);
        data2C.setDrawHighlightIndicators(false);
        lineData.addDataSet(data2C);

        LineDataSet dataEndCharge = new LineDataSet(null, "EJT");
        dataEndCharge.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataEndCharge.setColor(Color.rgb(241, 91, 45));
        dataEndCharge.setLineWidth(20f);
        dataEndCharge.setFillAlpha(65);
        dataEndCharge.setFillColor(Color.rgb(241, 91, 45));
        dataEndCharge.setDrawCircleHole(false);
        dataEndCharge.setDrawCircles(true);
        dataEndCharge.setCircleColor(Color.rgb(241, 91, 45));
        dataEndCharge.setCircleRadius(4f);
        dataEndCharge.setDrawValues(false);
        dataEndCharge.setHighlightEnabled(true);
        dataEndCharge.setDrawHighlightIndicators(false);
        lineData.addDataSet(dataEndCharge);

        LineDataSet dataRMark = new LineDataSet(null, "ROR MAX");
        dataRMark.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataRMark.setColor(Color.rgb(68, 140, 203));
        dataRMark.setLineWidth(20f);
        dataRMark.setFillAlpha(65);
        dataRMark.setFillColor(Color.rgb(68, 140, 203));
        dataRMark.setDrawCircleHole(false);
        dataRMark.setDrawCircles(true);
        dataRMark.setCircleColor(Color.rgb(68, 140, 203));
        dataRMark.setCircleRadius(4f);
        dataRMark.setDrawValues(false);
        dataRMark.setHighlightEnabled(true);
        dataRMark.setDrawHighlightIndicators(false);
        lineData.addDataSet(dataRMark);

        lineChart.setData(lineData);
    }

    /**
     * Empties all nine datasets so drawLineChart can refill them. It needs createLineChartData to
     * have run first, since it works on the chart data set there.
     */
    private void clearLineChart() {
        LineData lineData = lineChart.getLineData();

        for (int i = LINE_BEAN_LINE; i <= LINE_ROR_POINT; i++) {
            ILineDataSet iLineDataSet = lineData.getDataSetByIndex(i);
            iLineDataSet.clear();
        }
    }

    /**
     * Fills the first chart and derives the roast figures in one pass over the samples from
     * chargeTime to the end. During the pass it captures the bean temperature at each marked
     * event, sums bean temperatures per phase and tracks the peak rate of rise. Afterwards it
     * shifts every found event time to be relative to charge, adds one marker point and highlight
     * per found event, and computes the three phase durations.
     */
    public void drawLineChart() {
        clearLineChart();

        LineData lineData = lineChart.getLineData();

        tpTime = profileVO.getTpTime();
        ccTime = profileVO.getCcTime();
        c1Time = profileVO.getC1Time();
        c2Time = profileVO.getC2Time();

        ArrayList<Integer> timeList = profileVO.getTimeList();
        ArrayList<Integer> beanList = profileVO.getBeanList();
        ArrayList<Integer> rorList = profileVO.getRorList();

        // Eject defaults to the last sample index. For 600 samples with chargeTime 30 it is 599,
        // and the x axis ends at 599 - 30 = 569.
        ejtTime = timeList.size() - 1;
        lineChart.getXAxis().setAxisMaximum(ejtTime - chargeTime);

        DEBUG.e("-----------ejtTime:" + ejtTime);

        DEBUG.e("-----------tpTime:" + tpTime);
        DEBUG.e("-----------ccTime:" + ccTime);
        DEBUG.e("-----------c1Time:" + c1Time);
        DEBUG.e("-----------c2Time:" + c2Time);

        DEBUG.e("-----------chargeTime:" + chargeTime + ", chargeTemp:" + chargeTemp);

        // 绘制ror、bean、charge temp
        for (int i = chargeTime; i < timeList.size(); i++) {
            // i indexes all three lists. The bean and rate-of-rise lists are bounds-checked
            // separately, so a shorter one simply ends its curve early.
            int time = timeList.get(i);

            if (i < beanList.size()) {
                final int bean = beanList.get(i);
                lineData.getDataSetByIndex(LINE_BEAN_LINE).addEntry(new Entry(time - chargeTime, bean));

                // save event temps
                if (tpTime > 0 && time == tpTime) {
                    // An event temperature is caught only when a sample time equals the event time
                    // exactly. An event time of 0 or less counts as unmarked.
                    tpTemp = bean;
                }
                if (ccTime > 0 && time == ccTime) {
                    ccTemp = bean;
                }
                if (c1Time > 0 && time == c1Time) {
                    c1Temp = bean;
                }
                if (c2Time > 0 && time == c2Time) {
                    c2Temp = bean;
                }

                // This matches only when a sample's time equals the last index. Otherwise ejtTemp
                // stays -1 and the fallback after the loop takes over.
                if (time == ejtTime) {
                    ejtTemp = bean;
                    DEBUG.e("-------------ejtTemp22222:" + ejtTemp);
                }

                // calc dryAuc、yellowAuc、developAuc、totalAuc
                if (ccTime > 0 && c1Time > 0) {
                    // Areas are split only when both CC and 1C are marked: samples before CC go to
                    // dry, samples before 1C to yellow, and the rest up to the end to develop. For
                    // example, bean temperatures 150 and 160 before CC add 310 to dryAuc. Samples
                    // before charge are left out because the loop starts at chargeTime.
                    if (time < ccTime) {
                        dryAuc += bean;
                    } else if (time < c1Time) {
                        yellowAuc += bean;
                    } else {
                        developAuc += bean;
                    }
                }

                totalAuc += bean;
            }
            if (i < rorList.size()) {
                final int ror = rorList.get(i);
                lineData.getDataSetByIndex(LINE_ROR_LINE).addEntry(new Entry(time - chargeTime, ror));
                // The strict comparison keeps the earliest sample of a tied peak.
                if (ror > rorMaxY) {
                    rorMaxX = time;
                    rorMaxY = ror;
                }
            }
        }

        // Fallback when no sample time matched ejtTime. The last bean temperature is used, and
        // ejtTime becomes the bean list size, one past its last index, before the charge shift
        // below.
        if (ejtTemp < 0) {
            ejtTime = beanList.size();
            ejtTemp = beanList.get(beanList.size() - 1);
            DEBUG.e("-------------ejtTemp < 0");
        }

        DEBUG.e("-------------ejtTime:" + ejtTime + ", ejtTemp:" + ejtTemp);
        DEBUG.e("-------------rorMaxX:" + rorMaxX + ", rorMaxY:" + rorMaxY);

        List<Highlight> highlightList = new ArrayList<>();

        // The charge point sits at x 0 because all x values are relative to chargeTime. It is
        // added only when calcChargeTime found one.
        if (chargeTemp > 0) {
            lineData.getDataSetByIndex(LINE_CT_POINT).addEntry(new Entry(0, chargeTemp));
            Highlight tempH = new Highlight(0, chargeTemp, LINE_CT_POINT);
            highlightList.add(tempH);
        }
        // Each event time is shifted in place, so from here on tpTime, ccTime, c1Time, c2Time,
        // ejtTime and rorMaxX are seconds after charge. updateInfo and drawBarChart read these
        // shifted values. Each Highlight uses the same x, y and dataset index as its entry so the
        // marker lands on that point.
        if (tpTemp > 0) {
            tpTime = tpTime - chargeTime;
            lineData.getDataSetByIndex(LINE_TP_POINT).addEntry(new Entry(tpTime, tpTemp));
            Highlight tpH = new Highlight(tpTime, tpTemp, LINE_TP_POINT);
            highlightList.add(tpH);
        }
        if (ccTemp > 0) {
            ccTime = ccTime - chargeTime;
            lineData.getDataSetByIndex(LINE_CC_POINT).addEntry(new Entry(ccTime, ccTemp));
            Highlight ccH = new Highlight(ccTime, ccTemp, LINE_CC_POINT);
            highlightList.add(ccH);
        }
        if (c1Temp > 0) {
            c1Time = c1Time - chargeTime;
            lineData.getDataSetByIndex(LINE_1C_POINT).addEntry(new Entry(c1Time, c1Temp));
            Highlight c1H = new Highlight(c1Time, c1Temp, LINE_1C_POINT);
            highlightList.add(c1H);
        }
        if (c2Temp > 0) {
            c2Time = c2Time - chargeTime;
            lineData.getDataSetByIndex(LINE_2C_POINT).addEntry(new Entry(c2Time, c2Temp));
            Highlight c2H = new Highlight(c2Time, c2Temp, LINE_2C_POINT);
            highlightList.add(c2H);
        }
        if (ejtTemp > 0) {
            ejtTime = ejtTime - chargeTime;
            lineData.getDataSetByIndex(LINE_EJT_POINT).addEntry(new Entry(ejtTime, ejtTemp));
            Highlight c2H = new Highlight(ejtTime, ejtTemp, LINE_EJT_POINT);
            highlightList.add(c2H);
        }
        // add rorMax
        if (rorMaxY > 0) {
            rorMaxX = rorMaxX - chargeTime;
            lineData.getDataSetByIndex(LINE_ROR_POINT).addEntry(new Entry(rorMaxX, rorMaxY));
            Highlight rH = new Highlight(rorMaxX, rorMaxY, LINE_ROR_POINT);
            highlightList.add(rH);
        }

        // calc dryTime、yellowTime、developTime
        if (ccTime > 0 && c1Time > 0) {
            // Phase lengths come from the shifted times. With charge at 30, CC at 330, 1C at 510
            // and eject at 629, the shifted times are 300, 480 and 599, so dry is 300, yellow 180
            // and develop 119 seconds.
            dryTime = ccTime;
            yellowTime = c1Time - ccTime;
            developTime = ejtTime - c1Time;
        }
        DEBUG.e("-------------dryTime:" + dryTime + ", dryAuc:" + dryAuc);
        DEBUG.e("-------------yellowTime:" + yellowTime + ", yellowAuc:" + yellowAuc);
        DEBUG.e("-------------developTime:" + developTime + ", developAuc:" + developAuc);
        // The data and chart are refreshed before the highlights are applied, and the highlight
        // array then puts a marker at every point added above.
        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();

        // highlight all points on the line chart
        Highlight[] highlights = new Highlight[highlightList.size()];
        highlights = highlightList.toArray(highlights);
        lineChart.highlightValues(highlights);

        tvRadar.setText(getResources().getString(R.string.ana_radar_description));

    }

    // 初始化line chart2
    private void initLineChart2() {
        // Same axes as the first chart. This chart accepts touch with scaling and pinch zoom off,
        // so a tap shows MyMarkerView at the touched value without zooming.
        String tempUnit = profileVO.getTempUnit();

        // modify description text
        Description description = new Description();
        description.setText("");
        lineChart2.setDescription(description);

        lineChart2.setHighlightPerDragEnabled(true);
        lineChart2.setHighlightPerTapEnabled(true);
        lineChart2.setTouchEnabled(true);
        lineChart2.setPinchZoom(false);
        lineChart2.setScaleEnabled(false);
        // Color.alpha(0) yields 0, a fully transparent color, so whatever sits behind the chart in
        // the layout shows through.
        lineChart2.setBackgroundColor(Color.alpha(0));
        lineChart2.setDrawGridBackground(false);

        IMarker mv = new MyMarkerView(AnalysisActivity.this, R.layout.my_marker_view);
        // set the marker to the chart
        lineChart2.setDrawMarkers(true);
        lineChart2.setMarker(mv);

        Legend legend = lineChart2.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = lineChart2.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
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


        YAxis leftAxis = lineChart2.getAxis(YAxis.AxisDependency.LEFT);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(250f);
        if (tempUnit.equals("F")) {
            leftAxis.setAxisMaximum(480f);
        }
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(Color.rgb(222, 222, 222));
        leftAxis.setLabelCount(10, false);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.rgb(107, 107, 107));

        YAxis rightAxis = lineChart2.getAxis(YAxis.AxisDependency.RIGHT);
        rightAxis.setAxisMinimum(0);
        rightAxis.setAxisMaximum(1000f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setGridLineWidth(1f);
        rightAxis.setGridColor(Color.rgb(222, 222, 222));
        rightAxis.setLabelCount(10, false);
        rightAxis.setTextSize(10f);
        rightAxis.setTextColor(Color.rgb(68, 140, 203));
    }

    /**
     * Creates the same nine datasets as createLineChartData so the shared LINE_* indices apply.
     * drawLineChart2 fills only the two curves, so the seven marker sets stay empty here.
     */
    private void createLineChartData2() {
        lineChart2.clear();
        LineData lineData = new LineData();

        LineDataSet dataBean = new LineDataSet(null, "BEAN");
        dataBean.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataBean.setColor(Color.rgb(241, 91, 45));
        dataBean.setLineWidth(3f);
        dataBean.setFillAlpha(65);
        dataBean.setFillColor(Color.WHITE);
        dataBean.setDrawCircleHole(false);
        dataBean.setHighLightColor(Color.rgb(94, 198, 240));
        dataBean.setDrawCircles(false);
        dataBean.setDrawValues(false);
        dataBean.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineData.addDataSet(dataBean);

        LineDataSet dataRor = new LineDataSet(null, "ROR");
        dataRor.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataRor.setColor(Color.rgb(68, 140, 203));
        dataRor.setLineWidth(3f);
        dataRor.setFillAlpha(65);
        dataRor.setFillColor(Color.WHITE);
        dataRor.setDrawCircleHole(false);
        dataRor.setHighLightColor(Color.rgb(94, 198, 240));
        dataRor.setDrawCircles(false);
        dataRor.setDrawValues(false);
        dataRor.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineData.addDataSet(dataRor);

        LineDataSet dataCT = new LineDataSet(null, "CHARGE TEMP");
        dataCT.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataCT.setColor(Color.rgb(241, 91, 45));
        dataCT.setLineWidth(20f);
        dataCT.setFillAlpha(65);
        dataCT.setFillColor(Color.rgb(241, 91, 45));
        dataCT.setDrawCircleHole(false);
        dataCT.setDrawCircles(true);
        dataCT.setCircleColor(Color.rgb(241, 91, 45));
        dataCT.setCircleRadius(4f);
        dataCT.setDrawValues(false);
        dataCT.setHighlightEnabled(true);
        dataCT.setDrawHighlightIndicators(false);
        lineData.addDataSet(dataCT);

        LineDataSet dataTP = new LineDataSet(null, "TP");
        dataTP.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataTP.setColor(Color.rgb(241, 91, 45));
        dataTP.setLineWidth(20f);
        dataTP.setFillAlpha(65);
        dataTP.setFillColor(Color.rgb(241, 91, 45));
        dataTP.setDrawCircleHole(false);
        dataTP.setDrawCircles(true);
        dataTP.setCircleColor(Color.rgb(241, 91, 45));
        dataTP.setCircleRadius(4f);
        dataTP.setDrawValues(false);
        dataTP.setHighlightEnabled(true);
        dataTP.setDrawHighlightIndicators(false);
        lineData.addDataSet(dataTP);

        LineDataSet dataCC = new LineDataSet(null, "CC");
        dataCC.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataCC.setColor(Color.rgb(241, 91, 45));
        dataCC.setLineWidth(20f);
        dataCC.setFillAlpha(65);
        dataCC.setFillColor(Color.rgb(241, 91, 45));
        dataCC.setDrawCircleHole(false);
        dataCC.setDrawCircles(true);
        dataCC.setCircleColor(Color.rgb(241, 91, 45));
        dataCC.setCircleRadius(4f);
        dataCC.setDrawValues(false);
        dataCC.setHighlightEnabled(true);
        dataCC.setDrawHighlightIndicators(false);
        lineData.addDataSet(dataCC);

        LineDataSet data1C = new LineDataSet(null, "1C");
        data1C.setAxisDependency(YAxis.AxisDependency.LEFT);
        data1C.setColor(Color.rgb(241, 91, 45));
        data1C.setLineWidth(20f);
        data1C.setFillAlpha(65);
        data1C.setFillColor(Color.rgb(241, 91, 45));
        data1C.setDrawCircleHole(false);
        data1C.setDrawCircles(true);
        data1C.setCircleColor(Color.rgb(241, 91, 45));
        data1C.setCircleRadius(4f);
        data1C.setDrawValues(false);
        data1C.setHighlightEnabled(true);
        data1C.setDrawHighlightIndicators(false);
        lineData.addDataSet(data1C);

        LineDataSet data2C = new LineDataSet(null, "2C");
        data2C.setAxisDependency(YAxis.AxisDependency.LEFT);
        data2C.setColor(Color.rgb(241, 91, 45));
        data2C.setLineWidth(20f);
        data2C.setFillAlpha(65);
        data2C.setFillColor(Color.rgb(241, 91, 45));
        data2C.setDrawCircleHole(false);
        data2C.setDrawCircles(true);
        data2C.setCircleColor(Color.rgb(241, 91, 45));
        data2C.setCircleRadius(4f);
        data2C.setDrawValues(false);
        data2C.setHighlightEnabled(true);
        data2C.setDrawHighlightIndicators(false);
        lineData.addDataSet(data2C);

        LineDataSet dataEndCharge = new LineDataSet(null, "EJT");
        dataEndCharge.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataEndCharge.setColor(Color.rgb(241, 91, 45));
        dataEndCharge.setLineWidth(20f);
        dataEndCharge.setFillAlpha(65);
        dataEndCharge.setFillColor(Color.rgb(241, 91, 45));
        dataEndCharge.setDrawCircleHole(false);
        dataEndCharge.setDrawCircles(true);
        dataEndCharge.setCircleColor(Color.rgb(241, 91, 45));
        dataEndCharge.setCircleRadius(4f);
        dataEndCharge.setDrawValues(false);
        dataEndCharge.setHighlightEnabled(true);
        dataEndCharge.setDrawHighlightIndicators(false);
        lineData.addDataSet(dataEndCharge);

        LineDataSet dataRMark = new LineDataSet(null, "ROR MAX");
        dataRMark.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataRMark.setColor(Color.rgb(68, 140, 203));
        dataRMark.setLineWidth(20f);
        dataRMark.setFillAlpha(65);
        dataRMark.setFillColor(Color.rgb(68, 140, 203));
        dataRMark.setDrawCircleHole(false);
        dataRMark.setDrawCircles(true);
        dataRMark.setCircleColor(Color.rgb(68, 140, 203));
        dataRMark.setCircleRadius(4f);
        dataRMark.setDrawValues(false);
        dataRMark.setHighlightEnabled(true);
        dataRMark.setDrawHighlightIndicators(false);
        lineData.addDataSet(dataRMark);

        lineChart2.setData(lineData);
    }

    /**
     * Same emptying step as clearLineChart, for the second chart; it also depends on its create
     * method having run first.
     */
    private void clearLineChart2() {
        LineData lineData = lineChart2.getLineData();

        for (int i = LINE_BEAN_LINE; i <= LINE_ROR_POINT; i++) {
            ILineDataSet iLineDataSet = lineData.getDataSetByIndex(i);
            iLineDataSet.clear();
        }
    }

    /**
     * Plots only the bean and rate-of-rise curves, over the same charge-relative range as the
     * first chart. No event points or derived figures are produced here.
     */
    public void drawLineChart2() {
        clearLineChart2();

        LineData lineData = lineChart2.getLineData();

        ArrayList<Integer> timeList = profileVO.getTimeList();
        ArrayList<Integer> beanList = profileVO.getBeanList();
        ArrayList<Integer> rorList = profileVO.getRorList();

        // 绘制ror、bean
        for (int i = chargeTime; i < timeList.size(); i++) {
            int time = timeList.get(i);

            if (i < beanList.size()) {
                final int bean = beanList.get(i);
                lineData.getDataSetByIndex(LINE_BEAN_LINE).addEntry(new Entry(time - chargeTime, bean));
            }
            if (i < rorList.size()) {
                final int ror = rorList.get(i);
                lineData.getDataSetByIndex(LINE_ROR_LINE).addEntry(new Entry(time - chargeTime, ror));
            }
        }
        lineData.notifyDataChanged();
        lineChart2.notifyDataSetChanged();
        lineChart2.invalidate();
    }

    // 初始化bar chart
    private void initBarChart() {
        // With zero width and weight 100, bar 1 takes its share of the row by weight. Its text
        // names the first missing mark, checking CC before 1C, and stays empty when neither time
        // is negative. The times here are read fresh from the profile, not the charge-shifted
        // fields.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 100);

        tvBar1.setLayoutParams(params);
        int ccTime = profileVO.getCcTime();
        int c1Time = profileVO.getC1Time();

        String tipText = "";
        if (ccTime < 0) {
            tipText = getResources().getString(R.string.ana_1c_no_marking, "CC");
        } else if (c1Time < 0) {
            tipText = getResources().getString(R.string.ana_1c_no_marking, "1C");
        }
        tvBar1.setText(tipText);

        // Grey marks the placeholder. The bar 1 tooltip code checks the phase times to decide
        // whether to restore this grey or the green.
        tvBar1.setBackgroundColor(Color.parseColor("#d4d4d4"));
       }

    // 绘制bar chart
    private void drawBarChart() {

        // A negative phase time leaves initBarChart's placeholder as it is, and bars 2 and 3 are
        // left untouched.
        if (dryTime < 0 || yellowTime < 0 || developTime < 0) {
            return;
        }

        // Percentages are rounded to two decimals, and develop takes the remainder so the three
        // add up to 100. With 300, 180 and 119 seconds the total is 599: dry is 50.08, yellow
        // 30.05 and develop 100 - 50.08 - 30.05 = 19.87. The percentages also serve as layout
        // weights, so segment widths follow the phase lengths.
        int totalTime = dryTime + yellowTime + developTime;
        float dryPercent = (float) Math.round((float) dryTime * 100 / totalTime * 100) / 100;
        float yellowPercent = (float) Math.round((float) yellowTime * 100 / totalTime * 100) / 100;
        float developPercent = (float) Math.round((100 - dryPercent - yellowPercent) * 100) / 100;

        DEBUG.e("------------dryTime:" + dryTime);
        DEBUG.e("------------yellowTime:" + yellowTime);
        DEBUG.e("------------developTime:" + developTime);
        DEBUG.e("------------totalTime:" + totalTime);
        DEBUG.e("------------dryPercent:" + dryPercent);
        DEBUG.e("------------yellowPercent:" + yellowPercent);
        DEBUG.e("------------developPercent:" + developPercent);

        String tempUnit = profileVO.getTempUnit();
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, dryPercent);
        tvBar1.setLayoutParams(params1);
        // Seconds are shown as mm:ss, so 300 gives 05:00. %,d groups the area sum using the
        // default locale's separator.
        tvBar1.setText(String.format("DRY: %02d:%02d(%.2f%%) AUC: %,d°%s", dryTime / 60, dryTime % 60, dryPercent, dryAuc, tempUnit));
        tvBar1.setBackgroundColor(Color.parseColor("#b3dba4"));

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, yellowPercent);
        tvBar2.setLayoutParams(params2);
        tvBar2.setText(String.format("YELLOW: %02d:%02d(%.2f%%) AUC: %,d°%s", yellowTime / 60, yellowTime % 60, yellowPercent, yellowAuc, tempUnit));

        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, developPercent);
        tvBar3.setLayoutParams(params3);
        tvBar3.setText(String.format("DEVELOP: %02d:%02d(%.2f%%) AUC: %,d°%s", developTime / 60, developTime % 60, developPercent, developAuc, tempUnit));

    }

    // 更新 infomation
    private void updateInfo() {
        // Rows are filled only for values above 0, so text views for events that were not found
        // keep their current text. Event times are charge-relative here because drawLineChart
        // shifted them.
        String tempUnit = profileVO.getTempUnit();

        if (chargeTemp > 0) {
            // The charge row shows no time, since the charge point is by definition at time 0
            // after the shift.
            tvCT.setText(String.format("%d°%s", chargeTemp, tempUnit));
        }

        if (tpTemp > 0) {
            tvTP.setText(String.format("[%02d:%02d] %d°%s", tpTime / 60, tpTime % 60, tpTemp, tempUnit));
        }

        if (ccTemp > 0) {
            tvCC.setText(String.format("[%02d:%02d] %d°%s", ccTime / 60, ccTime % 60, ccTemp, tempUnit));
        }

        if (c1Temp > 0) {
            tv1C.setText(String.format("[%02d:%02d] %d°%s", c1Time / 60, c1Time % 60, c1Temp, tempUnit));
        }

        if (c2Temp > 0) {
            tv2C.setText(String.format("[%02d:%02d] %d°%s", c2Time / 60, c2Time % 60, c2Temp, tempUnit));
        }

        if (ejtTemp > 0) {
            tvEJT.setText(String.format("[%02d:%02d] %d°%s", ejtTime / 60, ejtTime % 60, ejtTemp, tempUnit));
        }

        if (rorMaxY > 0) {
            // The stored peak is shown divided by 10 with one decimal, so 125 prints as 12.5.
            tvRM.setText(String.format("%.1f(°%s/min)", (float)rorMaxY / 10.0, tempUnit));
        }

        if (totalAuc > 0) {
            // totalAuc includes every sample from charge on, even when CC or 1C is unmarked, so it
            // can be shown when the phase split is not.
            tvAUC.setText(String.format("%,d°%s", totalAuc, tempUnit));
        }

        // Roasting time, development time and ratio are shown exactly as the profile strings hold
        // them, not recomputed from the samples. The ratio gets a percent sign appended.
        final String totalTime = profileVO.getTotalTime();
        tvRT.setText(totalTime);

        final String developTime = profileVO.getDevelopTime();
        tvDT.setText(developTime);

        final String dtr = profileVO.getDtr();
        tvDTR.setText(dtr + "%");
    }



    private void initInfo() {

    }

    // init radar chart
    private void initRadarChart() {
         // no description text
        radarChart.getDescription().setEnabled(false);

        // Touch and rotation are off, so markers appear only at the label highlights set in
        // createRadarChartData. The 0..1 y range matches calcRadarValue's output after
        // createRadarChartData clamps it.
        radarChart.setRotationEnabled(false);
        radarChart.setTouchEnabled(false);

        radarChart.setBackgroundColor(Color.parseColor("#ebebeb"));
        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(Color.parseColor("#bfbfbf"));
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(Color.parseColor("#bfbfbf"));
        radarChart.setWebAlpha(100);

        IMarker mv = new AnaRadarChartMarkerView(AnalysisActivity.this, R.layout.layout_ana_marker_view);
        // set the marker to the chart
        radarChart.setDrawMarkers(true);
        radarChart.setMarker(mv);

        Legend legend = radarChart.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setEnabled(false);

        YAxis yAxis = radarChart.getYAxis();
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(1f);
        yAxis.setLabelCount(5, false);
        yAxis.setDrawLabels(true);

    }

    // 计算roasting time
    private int calcRoastingTime(String roastingTime) {
        // Converts "s", "m:s" or "h:m:s" to seconds: "12:34" gives 34 + 60*12 = 754 and "1:02:03"
        // gives 3 + 120 + 3600 = 3723. Any other number of parts gives 0. A part that fails to
        // parse stops the conversion and returns what was added so far, so "x:30" returns 30.
        int rt = 0;
        try {
            String[] strings = roastingTime.split(":");
            if (strings.length == 1) {
                rt = Integer.valueOf(strings[0]);
            } else if (strings.length == 2) {
                rt = Integer.valueOf(strings[1]);
                rt += 60 * Integer.valueOf(strings[0]);
            } else if (strings.length == 3) {
                rt = Integer.valueOf(strings[2]);
                rt += 60 * Integer.valueOf(strings[1]);
                rt += 3600 * Integer.valueOf(strings[0]);
            }
        } catch (Exception ignored) {
        }
        return rt;
    }

    /**
     * Sets each measure's outer and reference bounds for the profile's model, then normalizes each
     * reference pair to the radar scale and keeps its midpoint. Development time bounds are
     * fractions of the roasting time: 10% and 30%, with a reference of 15% to 25%. The roasting
     * time reference band is a piecewise linear function of batch weight, with breakpoints that
     * differ per model.
     */
    private void calcRadarData() {
        final String tt = profileVO.getTotalTime();
        DEBUG.e("------------------------tt:" + tt);
        final int rt = calcRoastingTime(tt);
        DEBUG.e("------------------------rt:" + rt);
        // The batch weight must parse as a decimal integer. Unlike the time parsing, no exception
        // is caught here.
        final int weight = Integer.valueOf(profileVO.getBatchWeight1());
        DEBUG.e("------------------------weight:" + weight);
        final String model = profileVO.getModel();
        DEBUG.e("------------------------model:" + model);

        // Model names are compared ignoring case. An unknown model skips both branches, so the RT
        // and DT bounds stay at -1 while the other bounds keep their field defaults, which equal
        // the values set here.
        if (model.equalsIgnoreCase("CRF-800")) {
            DT_MIN = (float) (0.1 * rt);
            DT_MAX = (float) (0.3 * rt);
            DT_REF_MIN = (float) (0.15 * rt);
            DT_REF_MAX = (float) (0.25 * rt);

            if (weight < 300) {
                // For example, a CRF-800 batch of 200 gives a reference band from 0.72*200 + 265 =
                // 409 to 1.8666*200 + 327 = 700.32 seconds.
                RT_REF_MIN = (float) (0.72 * weight + 265);
                RT_REF_MAX = (float) (1.8666 * weight + 327);

            } else if (weight < 450) {
                RT_REF_MIN = (float) (1.12 * weight + 143);
                RT_REF_MAX = (float) (0.22 * weight + 821);
            } else {
                RT_REF_MIN = (float) (0.27 * weight + 527);
                RT_REF_MAX = (float) (0.4 * weight + 740);
            }

            DTR_MIN = 10;
            DTR_MAX = 30;
            DTR_REF_MIN = 15;
            DTR_REF_MAX = 25;

            EJT_MIN = 177.5f;
            EJT_MAX = 207.5f;
            EJT_REF_MIN = 185;
            EJT_REF_MAX = 200;

            CT_MIN = 125;
            CT_MAX = 185;
            CT_REF_MIN = 140;
            CT_REF_MAX = 170;
        } else if (model.equalsIgnoreCase("CRF-1600")) {
            DT_MIN = (float) (0.1 * rt);
            DT_MAX = (float) (0.3 * rt);
            DT_REF_MIN = (float) (0.15 * rt);
            DT_REF_MAX = (float) (0.25 * rt);

            // For example, a CRF-1600 batch of 800 falls in the middle branch and gives 0.21*800 +
            // 525.5 = 693.5 to 0.945*800 + 589.25 = 1345.25 seconds.
            if (weight < 750) {
                RT_REF_MIN = (float) (0.58 * weight + 248.0);
                RT_REF_MAX = (float) (1.235 * weight + 371.75);

            } else if (weight < 950) {
                RT_REF_MIN = (float) (0.21 * weight + 525.5);
                RT_REF_MAX = (float) (0.945 * weight + 589.25);
            } else {
                RT_REF_MIN = (float) (0.628 * weight + 128.4);
                RT_REF_MAX = (float) (1.032 * weight + 506.6);
            }

            DTR_MIN = 10;
            DTR_MAX = 30;
            DTR_REF_MIN = 15;
            DTR_REF_MAX = 25;

            EJT_MIN = 177.5f;
            EJT_MAX = 207.5f;
            EJT_REF_MIN = 185;
            EJT_REF_MAX = 200;

            CT_MIN = 125;
            CT_MAX = 185;
            CT_REF_MIN = 140;
            CT_REF_MAX = 170;
        }

        DEBUG.e("------------------------DT_MIN:" + DT_MIN);
        DEBUG.e("------------------------DT_MAX:" + DT_MAX);
        DEBUG.e("------------------------DT_REF_MIN:" + DT_REF_MIN);
        DEBUG.e("------------------------DT_REF_MAX:" + DT_REF_MAX);

        // The outer roasting time range widens the band by its own width on each side. So
        // 409..700.32 becomes 117.68..991.64, and the band normalizes to 1/3..2/3.
        RT_MIN = RT_REF_MIN - (RT_REF_MAX - RT_REF_MIN);
        RT_MAX = RT_REF_MAX + (RT_REF_MAX - RT_REF_MIN);

        DEBUG.e("------------------------RTMin:" + RT_MIN);
        DEBUG.e("------------------------RT_MAX:" + RT_MAX);

        DEBUG.e("------------------------RT_REF_MIN:" + RT_REF_MIN);
        DEBUG.e("------------------------RT_REF_MAX:" + RT_REF_MAX);

        // With the current bounds each midpoint comes to 0.5. RT gives (1/3 + 2/3) / 2. CT gives
        // ((140-125)/60 + (170-125)/60) / 2 = (0.25 + 0.75) / 2. EJT, DT and DTR have the same
        // proportions, DT as long as the roasting time is not 0.
        float tempMin = calcRadarValue(RT_REF_MIN, RT_MIN, RT_MAX, RADAR_MUL);
        float tempMax = calcRadarValue(RT_REF_MAX, RT_MIN, RT_MAX, RADAR_MUL);
        radarRTRef = (tempMin + tempMax) / 2;
        DEBUG.e("------------------------RT tempMin:" + tempMin + ", tempMax:" + tempMax + ", ave:" + radarRTRef);

        tempMin = calcRadarValue(CT_REF_MIN, CT_MIN, CT_MAX, RADAR_MUL);
        tempMax = calcRadarValue(CT_REF_MAX, CT_MIN, CT_MAX, RADAR_MUL);
        radarCTRef = (tempMin + tempMax) / 2;
        DEBUG.e("------------------------CT tempMin:" + tempMin + ", tempMax:" + tempMax + ", ave:" + radarCTRef);

        tempMin = calcRadarValue(EJT_REF_MIN, EJT_MIN, EJT_MAX, RADAR_MUL);
        tempMax = calcRadarValue(EJT_REF_MAX, EJT_MIN, EJT_MAX, RADAR_MUL);
        radarEJTRef = (tempMin + tempMax) / 2;
        DEBUG.e("------------------------EJT tempMin:" + tempMin + ", tempMax:" + tempMax + ", ave:" + radarEJTRef);

        tempMin = calcRadarValue(DT_REF_MIN, DT_MIN, DT_MAX, RADAR_MUL);
        tempMax = calcRadarValue(DT_REF_MAX, DT_MIN, DT_MAX, RADAR_MUL);
        radarDTRef = (tempMin + tempMax) / 2;
        DEBUG.e("------------------------DT tempMin:" + tempMin + ", tempMax:" + tempMax + ", ave:" + radarDTRef);

        tempMin = calcRadarValue(DTR_REF_MIN, DTR_MIN, DTR_MAX, RADAR_MUL);
        tempMax = calcRadarValue(DTR_REF_MAX, DTR_MIN, DTR_MAX, RADAR_MUL);
        radarDTRRef = (tempMin + tempMax) / 2;
        DEBUG.e("------------------------DTR tempMin:" + tempMin + ", tempMax:" + tempMax + ", ave:" + radarDTRRef);

    }

    /**
     * Builds five radar datasets in RADAR_* order, each listing its axes as roasting time, charge
     * temperature, eject temperature, development time and development ratio. The grey band comes
     * from a grey fill at reference plus 0.25, with an opaque fill in the chart's own background
     * color at reference minus 0.25 added after it, leaving a ring between the two. Measured
     * values are normalized, clamped to 0..1 and drawn as an unfilled colored outline.
     */
    private void createRadarChartData() {
        calcRadarData();

        radarChart.clear();

        RadarData data = new RadarData();

        List<RadarEntry> mulEntries0 = new ArrayList<>();
        mulEntries0.add(new RadarEntry(radarRTRef + 0.25f));
        mulEntries0.add(new RadarEntry(radarCTRef + 0.25f));
        mulEntries0.add(new RadarEntry(radarEJTRef + 0.25f));
        mulEntries0.add(new RadarEntry(radarDTRef + 0.25f));
        mulEntries0.add(new RadarEntry(radarDTRRef + 0.25f));
        RadarDataSet mulSet0 = new RadarDataSet(mulEntries0,"RADAR REF");
        mulSet0.setColor(Color.parseColor("#d4d4d4"));
        mulSet0.setFillColor(Color.parseColor("#d4d4d4"));
        // This alpha of 180 out of 255 keeps the web lines faintly visible through the grey band,
        // while the next set uses 255 to fully cover its inner area.
        mulSet0.setFillAlpha(180);
        mulSet0.setLineWidth(1f);
        mulSet0.setDrawFilled(true);
        data.addDataSet(mulSet0);



        List<RadarEntry> mulEntries = new ArrayList<>();
        mulEntries.add(new RadarEntry(radarRTRef - 0.25f));
        mulEntries.add(new RadarEntry(radarCTRef - 0.25f));
        mulEntries.add(new RadarEntry(radarEJTRef - 0.25f));
        mulEntries.add(new RadarEntry(radarDTRef - 0.25f));
        mulEntries.add(new RadarEntry(radarDTRRef - 0.25f));
        RadarDataSet mulSet = new RadarDataSet(mulEntries,"RADAR REF");
        mulSet.setColor(Color.parseColor("#ebebeb"));
        mulSet.setFillColor(Color.parseColor("#ebebeb"));
        mulSet.setFillAlpha(255);
        mulSet.setLineWidth(1f);
        mulSet.setDrawFilled(true);
        data.addDataSet(mulSet);

        // A fixed outline at 0.2 on every axis, with no fill.
        List<RadarEntry> mulEntries2 = new ArrayList<>();
        mulEntries2.add(new RadarEntry(0.2f));
        mulEntries2.add(new RadarEntry(0.2f));
        mulEntries2.add(new RadarEntry(0.2f));
        mulEntries2.add(new RadarEntry(0.2f));
        mulEntries2.add(new RadarEntry(0.2f));
        RadarDataSet mulSet2 = new RadarDataSet(mulEntries2,"RADAR REF");
        mulSet2.setColor(Color.parseColor("#bfbfbf"));
        mulSet2.setFillAlpha(100);
        mulSet2.setLineWidth(1f);
        data.addDataSet(mulSet2);

        // Charge and eject temps are converted from F to C when the profile unit is F, so they
        // compare in the same unit as the bounds.
        int convertChargeTemp = chargeTemp;
        int convertEJTTemp = ejtTemp;

        String tempUnit = profileVO.getTempUnit();
        if (tempUnit.equals("F")) {
            convertChargeTemp = Functions.convertTemp(chargeTemp, "C", "F");
            convertEJTTemp = Functions.convertTemp(ejtTemp, "C", "F");
        }
        // The roasting time is parsed again from the profile string. A value beyond the outer
        // maximum would normalize above 1, so it is capped to keep the outline inside the web.
        float radarRealRT = calcRadarValue(calcRoastingTime(profileVO.getTotalTime()), RT_MIN, RT_MAX, RADAR_MUL);
        if (radarRealRT > 1.0f) {
            radarRealRT = 1.0f;
        }

        // For example, a charge temperature of 150 against 125..185 gives (150-125)/60 = 0.42.
        float radarRealCT = calcRadarValue(convertChargeTemp, CT_MIN, CT_MAX, RADAR_MUL);
        if (radarRealCT > 1.0f) {
            radarRealCT = 1.0f;
        }

        float radarRealEJT = calcRadarValue(convertEJTTemp, EJT_MIN, EJT_MAX, RADAR_MUL);
        if (radarRealEJT > 1.0f) {
            radarRealEJT = 1.0f;
        }

        float radarRealDT = calcRadarValue(calcRoastingTime(profileVO.getDevelopTime()), DT_MIN, DT_MAX, RADAR_MUL);
        if (radarRealDT > 1.0f) {
            radarRealDT = 1.0f;
        }

        final String dtrString = profileVO.getDtr();
        // A ratio string that is not a plain integer, such as one with a decimal point, leaves dtr
        // at 0. That normalizes to (0-10)/20 = -0.5, which is raised to 0 below.
        int dtr = 0;
        try {
            dtr = Integer.valueOf(dtrString);
        } catch (Exception ignored) {
        }
        float radarRealDTR = calcRadarValue(dtr, DTR_MIN, DTR_MAX, RADAR_MUL);
        if (radarRealDTR > 1.0f) {
            radarRealDTR = 1.0f;
        }

        DEBUG.e("------------------------radarRTRef:" + radarRTRef + ", radarRealRT:" + radarRealRT);
        DEBUG.e("------------------------radarCTRef:" + radarCTRef + ", radarRealCT:" + radarRealCT);
        DEBUG.e("------------------------radarEJTRef:" + radarEJTRef + ", radarRealEJT:" + radarRealEJT);
        DEBUG.e("------------------------radarDTRef:" + radarDTRef + ", radarRealDT:" + radarRealDT);
        DEBUG.e("------------------------radarDTRRef:" + radarDTRRef + ", radarRealDTR:" + radarRealDTR);

        // Negatives are raised to 0 only after the log lines, so the logs show the unclamped low
        // values.
        if (radarRealRT < 0) {
            radarRealRT = 0;
        }
        if (radarRealCT < 0) {
            radarRealCT = 0;
        }
        if (radarRealEJT < 0) {
            radarRealEJT = 0;
        }
        if (radarRealDT < 0) {
            radarRealDT = 0;
        }
        if (radarRealDTR < 0) {
            radarRealDTR = 0;
        }

        List<RadarEntry> entries = new ArrayList<>();
        entries.add(new RadarEntry(radarRealRT));
        entries.add(new RadarEntry(radarRealCT));
        entries.add(new RadarEntry(radarRealEJT));
        entries.add(new RadarEntry(radarRealDT));
        entries.add(new RadarEntry(radarRealDTR));
        // Only the measured set gets a distinct color; it is not filled, so the band behind it
        // stays visible.
        RadarDataSet set = new RadarDataSet(entries,"RADAR REAL");
        set.setColor(Color.parseColor("#f15b2d"));
        set.setLineWidth(2f);
        data.addDataSet(set);


        // This set is fixed at 1.0 on every axis, tracing the outer edge of the web. It is the set
        // highlighted below, so AnaRadarChartMarkerView is drawn at each outer vertex.
        List<RadarEntry> entriesLabel = new ArrayList<>();
        entriesLabel.add(new RadarEntry(1.0f));
        entriesLabel.add(new RadarEntry(1.0f));
        entriesLabel.add(new RadarEntry(1.0f));
        entriesLabel.add(new RadarEntry(1.0f));
        entriesLabel.add(new RadarEntry(1.0f));
        RadarDataSet setLabel = new RadarDataSet(entriesLabel,"RADAR LABEL");
        setLabel.setColor(Color.parseColor("#bfbfbf"));
        setLabel.setLineWidth(1f);
        setLabel.setHighlightEnabled(true);
        setLabel.setDrawHighlightIndicators(false);
        data.addDataSet(setLabel);

        data.setDrawValues(false);

        radarChart.setData(data);
        radarChart.invalidate();

        List<Highlight> highlightList = new ArrayList<>();

        // Highlight x is the axis index 0..4 in the entry order above, y is 1.0 to match the label
        // set, and the dataset index is RADAR_LABEL.
        Highlight rtH = new Highlight(0, 1f, RADAR_LABEL);
        highlightList.add(rtH);

        Highlight ctH = new Highlight(1, 1.0f, RADAR_LABEL);
        highlightList.add(ctH);

        Highlight ejtH = new Highlight(2, 1.0f, RADAR_LABEL);
        highlightList.add(ejtH);

        Highlight dtH = new Highlight(3, 1.0f, RADAR_LABEL);
        highlightList.add(dtH);

        Highlight dtrH = new Highlight(4, 1.0f, RADAR_LABEL);
        highlightList.add(dtrH);


        // highlight the label points on the radar chart
        Highlight[] highlights = new Highlight[highlightList.size()];
        highlights = highlightList.toArray(highlights);
        radarChart.highlightValues(highlights);
    }



    // 计算agtron level

    private int calcAgtronLevel() {
        // Estimates a level from batch weight, eject temperature and preheat temperature with a
        // per-model linear formula, rounded to the nearest integer. For a CRF-800 with weight 200,
        // eject 200 and preheat 220: -0.489 - 84.615 + 93.872 - 0.513 = 8.25, which rounds to 8.
        // The eject temperature dominates at about 0.47 per degree for that model. An unknown
        // model leaves level at 0.
        final int phTemp = profileVO.getPhTemp();
        final int weight = Integer.valueOf(profileVO.getBatchWeight1());
        // This local copy shadows the field, so the unit conversion below leaves this.ejtTemp
        // unchanged. The log line prints the field's value.
        int ejtTemp = this.ejtTemp;

        int convertedPhTemp = phTemp;

        String tempUnit = profileVO.getTempUnit();
        if (tempUnit.equals("F")) {
            convertedPhTemp = Functions.convertTemp(phTemp, "C", "F");
            ejtTemp = Functions.convertTemp(this.ejtTemp, "C", "F");
        }

        DEBUG.e("----------------preheatTemp:" + phTemp);
        DEBUG.e("----------------weight:" + weight);
        DEBUG.e("----------------ejtTemp:" + this.ejtTemp);

        double level =  0;
        String model = profileVO.getModel();
        DEBUG.e("------------------------model:" + model);

        if (model.equalsIgnoreCase("CRF-800")) {

            level = (weight * -0.002445675) + -84.61486 + (ejtTemp * 0.4693578) + (convertedPhTemp * -0.002333053);
        } else if (model.equalsIgnoreCase("CRF-1600")) {
            level = (weight * -0.000766) + -84.34 + (ejtTemp * 0.4471) + (convertedPhTemp * -0.007948);
        }

        DEBUG.e("----------------level:" + level);

        return (int) Math.round(level);

    }

    // 更新agtron level
    private void updateAgtronLevel() {
        String flavor = "";
        final int level = calcAgtronLevel();
        // Levels at or below 1 share the first image and text, levels of 8 and above share the
        // last, and 2 through 7 map one to one, so every integer gets a flavor. An unknown model's
        // level of 0 lands on the first.
        if (level <= 1) {
            ivFlavor.setImageResource(R.drawable.flavor1);
            flavor = getResources().getString(R.string.ana_flavor1);
        } else if (level == 2) {
            ivFlavor.setImageResource(R.drawable.flavor2);
            flavor = getResources().getString(R.string.ana_flavor2);
        } else if (level == 3) {
            ivFlavor.setImageResource(R.drawable.flavor3);
            flavor = getResources().getString(R.string.ana_flavor3);
        } else if (level == 4) {
            ivFlavor.setImageResource(R.drawable.flavor4);
            flavor = getResources().getString(R.string.ana_flavor4);
        } else if (level == 5) {
            ivFlavor.setImageResource(R.drawable.flavor5);
            flavor = getResources().getString(R.string.ana_flavor5);
        } else if (level == 6) {
            ivFlavor.setImageResource(R.drawable.flavor6);
            flavor = getResources().getString(R.string.ana_flavor6);
        } else if (level == 7) {
            ivFlavor.setImageResource(R.drawable.flavor7);
            flavor = getResources().getString(R.string.ana_flavor7);
        } else if (level >= 8){
            ivFlavor.setImageResource(R.drawable.flavor8);
            flavor = getResources().getString(R.string.ana_flavor8);
        }

        tvFlavor1.setText(getResources().getString(R.string.ana_flavor));
        tvFlavor.setText(flavor);
    }

    // 计算radar值
    private float calcRadarValue(float x, float min, float max, int mul) {
        // Maps x linearly from min..max onto 0..mul, with a multiplier of 0 replaced by 1. The
        // result is not clamped; createRadarChartData clamps the measured values itself. min and
        // max must differ, since in float arithmetic equal bounds give an infinite or NaN result
        // rather than an exception.
        if (mul == 0) {
            mul = 1;
        }
        return 1.0f * (x - min) / (max - min) * mul;
    }

}
