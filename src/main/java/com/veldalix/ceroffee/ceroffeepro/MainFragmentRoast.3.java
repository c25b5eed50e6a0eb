/*
 * Sets up the roasting screen once the host activity exists: it links to that activity through
 * IMainFragmentCallback, opens the app's private preferences, loads a warning and an error sound
 * into a one-stream SoundPool, and looks up the alarm, chart and profile text views in its own
 * layout. onActivityCreated is the only entry point, and the order of its steps matters because
 * later steps read fields set by earlier ones. The numbered text views, rows 01 to 20 with columns
 * 1 to 3, are also grouped into per-column lists so a row can be reached by index. Clicks on the
 * alarm button and on the notes view come back to this fragment, which registers itself as their
 * OnClickListener.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;
import java.util.ArrayList;

/**
 * The fragment implements IMainFragmentCallback itself and listens for clicks on the views it
 * registers in onActivityCreated.
 */
public class MainFragmentRoast extends Fragment  implements IMainFragmentCallback, View.OnClickListener {
    /**
     * Host activity, taken in onActivityCreated. Its application context is also what the
     * SoundPool loads use.
     */
    Activity activity;
    Button btnAlarm;
    /**
     * Set only when the host activity implements IMainFragmentCallback, otherwise it stays null.
     */
    IMainFragmentCallback callback;
    LineChart chart;
    /**
     * Application context of the host, which lives longer than this fragment. It is assigned under
     * the same condition as callback, so the two are either both set or both null.
     */
    Context context;
    LinearLayout llAlarm;
    LinearLayout llAlarm2;
    SharedPreferences preferences;
    /**
     * Editor taken once from preferences and kept for reuse. Changes made through it are not
     * stored until apply or commit is called on it.
     */
    SharedPreferences.Editor preferencesEditor;
    /**
     * Sound ID that sPool.load returns for the error clip. It has meaning only for sPool.
     */
    int sErrorId;
    /**
     * Created with room for one stream, so at most one of the two loaded sounds plays at any
     * moment.
     */
    SoundPool sPool;
    /**
     * Sound ID that sPool.load returns for the warning clip.
     */
    int sWarnId;
    TextView tvAlarm;
    TextView tvComposition;
    TextView tvCountry;
    TextView tvDistributor;
    /**
     * First of 20 numbered rows of three text views each, tvHD01 to tvHD20. Every column is also
     * collected, in row order, into the matching tvHD list in onActivityCreated.
     */
    TextView tvHD01_1;
    TextView tvHD01_2;
    TextView tvHD01_3;
    TextView tvHD02_1;
    TextView tvHD02_2;
    TextView tvHD02_3;
    TextView tvHD03_1;
    TextView tvHD03_2;
    TextView tvHD03_3;
    TextView tvHD04_1;
    TextView tvHD04_2;
    TextView tvHD04_3;
    TextView tvHD05_1;
    TextView tvHD05_2;
    TextView tvHD05_3;
    TextView tvHD06_1;
    TextView tvHD06_2;
    TextView tvHD06_3;
    TextView tvHD07_1;
    TextView tvHD07_2;
    TextView tvHD07_3;
    TextView tvHD08_1;
    TextView tvHD08_2;
    TextView tvHD08_3;
    TextView tvHD09_1;
    TextView tvHD09_2;
    TextView tvHD09_3;
    TextView tvHD10_1;
    TextView tvHD10_2;
    TextView tvHD10_3;
    TextView tvHD11_1;
    TextView tvHD11_2;
    TextView tvHD11_3;
    TextView tvHD12_1;
    TextView tvHD12_2;
    TextView tvHD12_3;
    TextView tvHD13_1;
    TextView tvHD13_2;
    TextView tvHD13_3;
    TextView tvHD14_1;
    TextView tvHD14_2;
    TextView tvHD14_3;
    TextView tvHD15_1;
    TextView tvHD15_2;
    TextView tvHD15_3;
    TextView tvHD16_1;
    TextView tvHD16_2;
    TextView tvHD16_3;
    TextView tvHD17_1;
    TextView tvHD17_2;
    TextView tvHD17_3;
    TextView tvHD18_1;
    TextView tvHD18_2;
    TextView tvHD18_3;
    TextView tvHD19_1;
    TextView tvHD19_2;
    TextView tvHD19_3;
    TextView tvHD20_1;
    TextView tvHD20_2;
    TextView tvHD20_3;
    /**
     * tvHT and tvTT each have only two cells and belong to no list, so code that loops over the
     * row lists never reaches them.
     */
    TextView tvHT_1;
    TextView tvHT_2;
    TextView tvModel;
    TextView tvNotes;
    /**
     * tvPH01 has a single row and, unlike the RP and HD rows, is put in no list.
     */
    TextView tvPH01_1;
    TextView tvPH01_2;
    TextView tvPH01_3;
    TextView tvProcessing;
    TextView tvProducer;
    /**
     * First of 20 numbered rows of three text views each, tvRP01 to tvRP20. They are collected
     * column by column into tvRP1List, tvRP2List and tvRP3List.
     */
    TextView tvRP01_1;
    TextView tvRP01_2;
    TextView tvRP01_3;
    TextView tvRP02_1;
    TextView tvRP02_2;
    TextView tvRP02_3;
    TextView tvRP03_1;
    TextView tvRP03_2;
    TextView tvRP03_3;
    TextView tvRP04_1;
    TextView tvRP04_2;
    TextView tvRP04_3;
    TextView tvRP05_1;
    TextView tvRP05_2;
    TextView tvRP05_3;
    TextView tvRP06_1;
    TextView tvRP06_2;
    TextView tvRP06_3;
    TextView tvRP07_1;
    TextView tvRP07_2;
    TextView tvRP07_3;
    TextView tvRP08_1;
    TextView tvRP08_2;
    TextView tvRP08_3;
    TextView tvRP09_1;
    TextView tvRP09_2;
    TextView tvRP09_3;
    TextView tvRP10_1;
    TextView tvRP10_2;
    TextView tvRP10_3;
    TextView tvRP11_1;
    TextView tvRP11_2;
    TextView tvRP11_3;
    TextView tvRP12_1;
    TextView tvRP12_2;
    TextView tvRP12_3;
    TextView tvRP13_1;
    TextView tvRP13_2;
    TextView tvRP13_3;
    TextView tvRP14_1;
    TextView tvRP14_2;
    TextView tvRP14_3;
    TextView tvRP15_1;
    TextView tvRP15_2;
    TextView tvRP15_3;
    TextView tvRP16_1;
    TextView tvRP16_2;
    TextView tvRP16_3;
    TextView tvRP17_1;
    TextView tvRP17_2;
    TextView tvRP17_3;
    TextView tvRP18_1;
    TextView tvRP18_2;
    TextView tvRP18_3;
    TextView tvRP19_1;
    TextView tvRP19_2;
    TextView tvRP19_3;
    TextView tvRP20_1;
    TextView tvRP20_2;
    TextView tvRP20_3;
    TextView tvRegion;
    TextView tvSNo;
    TextView tvTT_1;
    TextView tvTT_2;
    TextView tvUserId;
    TextView tvVariety;
    /**
     * Column 1 of the 20 RP rows, filled in row order, so index i holds row i+1. For example,
     * index 0 is tvRP01_1 and index 19 is tvRP20_1.
     */
    ArrayList<TextView> tvRP1List = new ArrayList<>();
    /**
     * Column 2 of the RP rows, with the same indexing as tvRP1List, so one index picks the same
     * row in every column list.
     */
    ArrayList<TextView> tvRP2List = new ArrayList<>();


    /**
     * Runs after the fragment's view has been created, so getView() is not null here. The steps
     * must stay in this order: the context feeds the preferences and sounds, and every view field
     * and list must be assigned before the two initGuiProfileInfo calls at the end.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        // Both fields are assigned together, and only when the host implements
        // IMainFragmentCallback. The preferences lookup on the next step reads context, so this
        // fragment expects such a host.
        if ( activity != null && activity instanceof IMainFragmentCallback ) {
            context = activity.getApplicationContext();
            callback = (IMainFragmentCallback)activity;
        }

        // Mode 0 is Context.MODE_PRIVATE. Any other code must open the same "CEROFFEE_PREF" name
        // to share these values.
        preferences = context.getSharedPreferences("CEROFFEE_PREF", 0);
        preferencesEditor = preferences.edit();

        // Sound effects for warnings and errors
        if (Build.VERSION.SDK_INT >= 21)
        {
            // The Builder API exists only from SDK 21. Here the stream limit is 1, and the audio
            // attributes are left at their defaults.
            sPool = new SoundPool.Builder().setMaxStreams(1).build();
        }
        else
        {
            // Pre-21 constructor with the same one-stream limit: music stream, sample-rate quality
            // 0.
            sPool = new SoundPool(1,AudioManager.STREAM_MUSIC,0);
        }
        // SoundPool.load is asynchronous, so a play call made before loading finishes may produce
        // no sound. The last argument is the load priority, 1 for both clips.
        sWarnId = sPool.load(this.activity.getApplicationContext(),R.raw.warnmp,1);
        sErrorId = sPool.load(this.activity.getApplicationContext(),R.raw.errormp,1);

        llAlarm = (LinearLayout) getView().findViewById(R.id.ll_alarm);
        // INVISIBLE hides the alarm panel but keeps its space in the layout, so nearby views don't
        // shift when it is shown later. llAlarm2 is left at whatever visibility the layout gives
        // it.
        llAlarm.setVisibility(View.INVISIBLE);
        llAlarm2 = (LinearLayout) getView().findViewById(R.id.ll_alarm2);
        tvAlarm = (TextView)getView().findViewById(R.id.tv_alarm);

        btnAlarm = (Button)getView().findViewById(R.id.btn_alarm);
        // Every id looked up here must exist in the inflated layout. findViewById returns null for
        // a missing id, and this call would then throw.
        btnAlarm.setOnClickListener(this);

        chart = (LineChart) getView().findViewById(R.id.chart);
        // Runs right after chart is assigned, because initChart comes before the chart is touched
        // anywhere else in this method.
        initChart();

        // Called with false during setup, before the profile views are looked up.
        showTpAlignment(false);

        // บันทึก
        tvNotes = (TextView) getView().findViewById(R.id.tv_notes);
        // Clicks on the notes view go to the same handler as the alarm button, so that handler has
        // to tell the two views apart.
        tvNotes.setOnClickListener(this);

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
        // PH01, HD01, HT and TT are looked up here with the header fields. The HD01 cells are
        // looked up again below with the other HD rows, and findViewById returns the same views
        // both times.
        tvPH01_1 = (TextView) getView().findViewById(R.id.tv_ph01_1);
        tvPH01_2 = (TextView) getView().findViewById(R.id.tv_ph01_2);
        tvPH01_3 = (TextView) getView().findViewById(R.id.tv_ph01_3);
        tvHD01_1 = (TextView) getView().findViewById(R.id.tv_hd01_1);
        tvHD01_2 = (TextView) getView().findViewById(R.id.tv_hd01_2);
        tvHD01_3 = (TextView) getView().findViewById(R.id.tv_hd01_3);
        tvHT_1 = (TextView) getView().findViewById(R.id.tv_ht_1);
        tvHT_2 = (TextView) getView().findViewById(R.id.tv_ht_2);
        tvTT_1 = (TextView) getView().findViewById(R.id.tv_tt_1);
        tvTT_2 = (TextView) getView().findViewById(R.id.tv_tt_2);

        // Each RP row has three cells with ids tv_rpNN_1 to tv_rpNN_3. NN is zero-padded from 01
        // to 20 to match the field names.
        tvRP01_1 = (TextView) getView().findViewById(R.id.tv_rp01_1);
        tvRP01_2 = (TextView) getView().findViewById(R.id.tv_rp01_2);
        tvRP01_3 = (TextView) getView().findViewById(R.id.tv_rp01_3);

        tvRP02_1 = (TextView) getView().findViewById(R.id.tv_rp02_1);
        tvRP02_2 = (TextView) getView().findViewById(R.id.tv_rp02_2);
        tvRP02_3 = (TextView) getView().findViewById(R.id.tv_rp02_3);

        tvRP03_1 = (TextView) getView().findViewById(R.id.tv_rp03_1);
        tvRP03_2 = (TextView) getView().findViewById(R.id.tv_rp03_2);
        tvRP03_3 = (TextView) getView().findViewById(R.id.tv_rp03_3);

        tvRP04_1 = (TextView) getView().findViewById(R.id.tv_rp04_1);
        tvRP04_2 = (TextView) getView().findViewById(R.id.tv_rp04_2);
        tvRP04_3 = (TextView) getView().findViewById(R.id.tv_rp04_3);

        tvRP05_1 = (TextView) getView().findViewById(R.id.tv_rp05_1);
        tvRP05_2 = (TextView) getView().findViewById(R.id.tv_rp05_2);
        tvRP05_3 = (TextView) getView().findViewById(R.id.tv_rp05_3);

        tvRP06_1 = (TextView) getView().findViewById(R.id.tv_rp06_1);
        tvRP06_2 = (TextView) getView().findViewById(R.id.tv_rp06_2);
        tvRP06_3 = (TextView) getView().findViewById(R.id.tv_rp06_3);

        tvRP07_1 = (TextView) getView().findViewById(R.id.tv_rp07_1);
        tvRP07_2 = (TextView) getView().findViewById(R.id.tv_rp07_2);
        tvRP07_3 = (TextView) getView().findViewById(R.id.tv_rp07_3);

        tvRP08_1 = (TextView) getView().findViewById(R.id.tv_rp08_1);
        tvRP08_2 = (TextView) getView().findViewById(R.id.tv_rp08_2);
        tvRP08_3 = (TextView) getView().findViewById(R.id.tv_rp08_3);

        tvRP09_1 = (TextView) getView().findViewById(R.id.tv_rp09_1);
        tvRP09_2 = (TextView) getView().findViewById(R.id.tv_rp09_2);
        tvRP09_3 = (TextView) getView().findViewById(R.id.tv_rp09_3);

        tvRP10_1 = (TextView) getView().findViewById(R.id.tv_rp10_1);
        tvRP10_2 = (TextView) getView().findViewById(R.id.tv_rp10_2);
        tvRP10_3 = (TextView) getView().findViewById(R.id.tv_rp10_3);

        tvRP11_1 = (TextView) getView().findViewById(R.id.tv_rp11_1);
        tvRP11_2 = (TextView) getView().findViewById(R.id.tv_rp11_2);
        tvRP11_3 = (TextView) getView().findViewById(R.id.tv_rp11_3);

        tvRP12_1 = (TextView) getView().findViewById(R.id.tv_rp12_1);
        tvRP12_2 = (TextView) getView().findViewById(R.id.tv_rp12_2);
        tvRP12_3 = (TextView) getView().findViewById(R.id.tv_rp12_3);

        tvRP13_1 = (TextView) getView().findViewById(R.id.tv_rp13_1);
        tvRP13_2 = (TextView) getView().findViewById(R.id.tv_rp13_2);
        tvRP13_3 = (TextView) getView().findViewById(R.id.tv_rp13_3);

        tvRP14_1 = (TextView) getView().findViewById(R.id.tv_rp14_1);
        tvRP14_2 = (TextView) getView().findViewById(R.id.tv_rp14_2);
        tvRP14_3 = (TextView) getView().findViewById(R.id.tv_rp14_3);

        tvRP15_1 = (TextView) getView().findViewById(R.id.tv_rp15_1);
        tvRP15_2 = (TextView) getView().findViewById(R.id.tv_rp15_2);
        tvRP15_3 = (TextView) getView().findViewById(R.id.tv_rp15_3);

        tvRP16_1 = (TextView) getView().findViewById(R.id.tv_rp16_1);
        tvRP16_2 = (TextView) getView().findViewById(R.id.tv_rp16_2);
        tvRP16_3 = (TextView) getView().findViewById(R.id.tv_rp16_3);

        tvRP17_1 = (TextView) getView().findViewById(R.id.tv_rp17_1);
        tvRP17_2 = (TextView) getView().findViewById(R.id.tv_rp17_2);
        tvRP17_3 = (TextView) getView().findViewById(R.id.tv_rp17_3);

        tvRP18_1 = (TextView) getView().findViewById(R.id.tv_rp18_1);
        tvRP18_2 = (TextView) getView().findViewById(R.id.tv_rp18_2);
        tvRP18_3 = (TextView) getView().findViewById(R.id.tv_rp18_3);

        tvRP19_1 = (TextView) getView().findViewById(R.id.tv_rp19_1);
        tvRP19_2 = (TextView) getView().findViewById(R.id.tv_rp19_2);
        tvRP19_3 = (TextView) getView().findViewById(R.id.tv_rp19_3);

        tvRP20_1 = (TextView) getView().findViewById(R.id.tv_rp20_1);
        tvRP20_2 = (TextView) getView().findViewById(R.id.tv_rp20_2);
        tvRP20_3 = (TextView) getView().findViewById(R.id.tv_rp20_3);


        // The list is filled in ascending row order, which is what keeps list index = row number −
        // 1. Adding out of order would make indexed access point at the wrong row.
        tvRP1List.add(tvRP01_1);
        tvRP1List.add(tvRP02_1);
        tvRP1List.add(tvRP03_1);
        tvRP1List.add(tvRP04_1);
        tvRP1List.add(tvRP05_1);
        tvRP1List.add(tvRP06_1);
        tvRP1List.add(tvRP07_1);
        tvRP1List.add(tvRP08_1);
        tvRP1List.add(tvRP09_1);
        tvRP1List.add(tvRP10_1);
        tvRP1List.add(tvRP11_1);
        tvRP1List.add(tvRP12_1);
        tvRP1List.add(tvRP13_1);
        tvRP1List.add(tvRP14_1);
        tvRP1List.add(tvRP15_1);
        tvRP1List.add(tvRP16_1);
        tvRP1List.add(tvRP17_1);
        tvRP1List.add(tvRP18_1);
        tvRP1List.add(tvRP19_1);
        tvRP1List.add(tvRP20_1);


        // The same order as tvRP1List, so index 4, for example, is row 05 in both lists.
        tvRP2List.add(tvRP01_2);
        tvRP2List.add(tvRP02_2);
        tvRP2List.add(tvRP03_2);
        tvRP2List.add(tvRP04_2);
        tvRP2List.add(tvRP05_2);
        tvRP2List.add(tvRP06_2);
        tvRP2List.add(tvRP07_2);
        tvRP2List.add(tvRP08_2);
        tvRP2List.add(tvRP09_2);
        tvRP2List.add(tvRP10_2);
        tvRP2List.add(tvRP11_2);
        tvRP2List.add(tvRP12_2);
        tvRP2List.add(tvRP13_2);
        tvRP2List.add(tvRP14_2);
        tvRP2List.add(tvRP15_2);
        tvRP2List.add(tvRP16_2);
        tvRP2List.add(tvRP17_2);
        tvRP2List.add(tvRP18_2);
        tvRP2List.add(tvRP19_2);
        tvRP2List.add(tvRP20_2);


        // The third column follows the same row order: index 19 is tvRP20_3.
        tvRP3List.add(tvRP01_3);
        tvRP3List.add(tvRP02_3);
        tvRP3List.add(tvRP03_3);
        tvRP3List.add(tvRP04_3);
        tvRP3List.add(tvRP05_3);
        tvRP3List.add(tvRP06_3);
        tvRP3List.add(tvRP07_3);
        tvRP3List.add(tvRP08_3);
        tvRP3List.add(tvRP09_3);
        tvRP3List.add(tvRP10_3);
        tvRP3List.add(tvRP11_3);
        tvRP3List.add(tvRP12_3);
        tvRP3List.add(tvRP13_3);
        tvRP3List.add(tvRP14_3);
        tvRP3List.add(tvRP15_3);
        tvRP3List.add(tvRP16_3);
        tvRP3List.add(tvRP17_3);
        tvRP3List.add(tvRP18_3);
        tvRP3List.add(tvRP19_3);
        tvRP3List.add(tvRP20_3);

        // HD rows 01 to 20 are looked up in the same three-cell pattern as the RP rows.
        tvHD01_1 = (TextView) getView().findViewById(R.id.tv_hd01_1);
        tvHD01_2 = (TextView) getView().findViewById(R.id.tv_hd01_2);
        tvHD01_3 = (TextView) getView().findViewById(R.id.tv_hd01_3);

        tvHD02_1 = (TextView) getView().findViewById(R.id.tv_hd02_1);
        tvHD02_2 = (TextView) getView().findViewById(R.id.tv_hd02_2);
        tvHD02_3 = (TextView) getView().findViewById(R.id.tv_hd02_3);

        tvHD03_1 = (TextView) getView().findViewById(R.id.tv_hd03_1);
        tvHD03_2 = (TextView) getView().findViewById(R.id.tv_hd03_2);
        tvHD03_3 = (TextView) getView().findViewById(R.id.tv_hd03_3);

        tvHD04_1 = (TextView) getView().findViewById(R.id.tv_hd04_1);
        tvHD04_2 = (TextView) getView().findViewById(R.id.tv_hd04_2);
        tvHD04_3 = (TextView) getView().findViewById(R.id.tv_hd04_3);

        tvHD05_1 = (TextView) getView().findViewById(R.id.tv_hd05_1);
        tvHD05_2 = (TextView) getView().findViewById(R.id.tv_hd05_2);
        tvHD05_3 = (TextView) getView().findViewById(R.id.tv_hd05_3);

        tvHD06_1 = (TextView) getView().findViewById(R.id.tv_hd06_1);
        tvHD06_2 = (TextView) getView().findViewById(R.id.tv_hd06_2);
        tvHD06_3 = (TextView) getView().findViewById(R.id.tv_hd06_3);

        tvHD07_1 = (TextView) getView().findViewById(R.id.tv_hd07_1);
        tvHD07_2 = (TextView) getView().findViewById(R.id.tv_hd07_2);
        tvHD07_3 = (TextView) getView().findViewById(R.id.tv_hd07_3);

        tvHD08_1 = (TextView) getView().findViewById(R.id.tv_hd08_1);
        tvHD08_2 = (TextView) getView().findViewById(R.id.tv_hd08_2);
        tvHD08_3 = (TextView) getView().findViewById(R.id.tv_hd08_3);

        tvHD09_1 = (TextView) getView().findViewById(R.id.tv_hd09_1);
        tvHD09_2 = (TextView) getView().findViewById(R.id.tv_hd09_2);
        tvHD09_3 = (TextView) getView().findViewById(R.id.tv_hd09_3);

        tvHD10_1 = (TextView) getView().findViewById(R.id.tv_hd10_1);
        tvHD10_2 = (TextView) getView().findViewById(R.id.tv_hd10_2);
        tvHD10_3 = (TextView) getView().findViewById(R.id.tv_hd10_3);

        tvHD11_1 = (TextView) getView().findViewById(R.id.tv_hd11_1);
        tvHD11_2 = (TextView) getView().findViewById(R.id.tv_hd11_2);
        tvHD11_3 = (TextView) getView().findViewById(R.id.tv_hd11_3);

        tvHD12_1 = (TextView) getView().findViewById(R.id.tv_hd12_1);
        tvHD12_2 = (TextView) getView().findViewById(R.id.tv_hd12_2);
        tvHD12_3 = (TextView) getView().findViewById(R.id.tv_hd12_3);

        tvHD13_1 = (TextView) getView().findViewById(R.id.tv_hd13_1);
        tvHD13_2 = (TextView) getView().findViewById(R.id.tv_hd13_2);
        tvHD13_3 = (TextView) getView().findViewById(R.id.tv_hd13_3);

        tvHD14_1 = (TextView) getView().findViewById(R.id.tv_hd14_1);
        tvHD14_2 = (TextView) getView().findViewById(R.id.tv_hd14_2);
        tvHD14_3 = (TextView) getView().findViewById(R.id.tv_hd14_3);

        tvHD15_1 = (TextView) getView().findViewById(R.id.tv_hd15_1);
        tvHD15_2 = (TextView) getView().findViewById(R.id.tv_hd15_2);
        tvHD15_3 = (TextView) getView().findViewById(R.id.tv_hd15_3);

        tvHD16_1 = (TextView) getView().findViewById(R.id.tv_hd16_1);
        tvHD16_2 = (TextView) getView().findViewById(R.id.tv_hd16_2);
        tvHD16_3 = (TextView) getView().findViewById(R.id.tv_hd16_3);

        tvHD17_1 = (TextView) getView().findViewById(R.id.tv_hd17_1);
        tvHD17_2 = (TextView) getView().findViewById(R.id.tv_hd17_2);
        tvHD17_3 = (TextView) getView().findViewById(R.id.tv_hd17_3);

        tvHD18_1 = (TextView) getView().findViewById(R.id.tv_hd18_1);
        tvHD18_2 = (TextView) getView().findViewById(R.id.tv_hd18_2);
        tvHD18_3 = (TextView) getView().findViewById(R.id.tv_hd18_3);

        tvHD19_1 = (TextView) getView().findViewById(R.id.tv_hd19_1);
        tvHD19_2 = (TextView) getView().findViewById(R.id.tv_hd19_2);
        tvHD19_3 = (TextView) getView().findViewById(R.id.tv_hd19_3);

        tvHD20_1 = (TextView) getView().findViewById(R.id.tv_hd20_1);
        tvHD20_2 = (TextView) getView().findViewById(R.id.tv_hd20_2);
        tvHD20_3 = (TextView) getView().findViewById(R.id.tv_hd20_3);

        // The HD column lists use the same index = row − 1 rule as the RP lists. For example,
        // index 0 is tvHD01_1 and index 19 is tvHD20_1.
        tvHD1List.add(tvHD01_1);
        tvHD1List.add(tvHD02_1);
        tvHD1List.add(tvHD03_1);
        tvHD1List.add(tvHD04_1);
        tvHD1List.add(tvHD05_1);
        tvHD1List.add(tvHD06_1);
        tvHD1List.add(tvHD07_1);
        tvHD1List.add(tvHD08_1);
        tvHD1List.add(tvHD09_1);
        tvHD1List.add(tvHD10_1);
        tvHD1List.add(tvHD11_1);
        tvHD1List.add(tvHD12_1);
        tvHD1List.add(tvHD13_1);
        tvHD1List.add(tvHD14_1);
        tvHD1List.add(tvHD15_1);
        tvHD1List.add(tvHD16_1);
        tvHD1List.add(tvHD17_1);
        tvHD1List.add(tvHD18_1);
        tvHD1List.add(tvHD19_1);
        tvHD1List.add(tvHD20_1);


        // Second HD column, in the same row order as tvHD1List.
        tvHD2List.add(tvHD01_2);
        tvHD2List.add(tvHD02_2);
        tvHD2List.add(tvHD03_2);
        tvHD2List.add(tvHD04_2);
        tvHD2List.add(tvHD05_2);
        tvHD2List.add(tvHD06_2);
        tvHD2List.add(tvHD07_2);
        tvHD2List.add(tvHD08_2);
        tvHD2List.add(tvHD09_2);
        tvHD2List.add(tvHD10_2);
        tvHD2List.add(tvHD11_2);
        tvHD2List.add(tvHD12_2);
        tvHD2List.add(tvHD13_2);
        tvHD2List.add(tvHD14_2);
        tvHD2List.add(tvHD15_2);
        tvHD2List.add(tvHD16_2);
        tvHD2List.add(tvHD17_2);
        tvHD2List.add(tvHD18_2);
        tvHD2List.add(tvHD19_2);
        tvHD2List.add(tvHD20_2);



        // Third HD column, in the same row order, which completes a 20-by-3 view of the HD rows.
        tvHD3List.add(tvHD01_3);
        tvHD3List.add(tvHD02_3);
        tvHD3List.add(tvHD03_3);
        tvHD3List.add(tvHD04_3);
        tvHD3List.add(tvHD05_3);
        tvHD3List.add(tvHD06_3);
        tvHD3List.add(tvHD07_3);
        tvHD3List.add(tvHD08_3);
        tvHD3List.add(tvHD09_3);
        tvHD3List.add(tvHD10_3);
        tvHD3List.add(tvHD11_3);
        tvHD3List.add(tvHD12_3);
        tvHD3List.add(tvHD13_3);
        tvHD3List.add(tvHD14_3);
        tvHD3List.add(tvHD15_3);
        tvHD3List.add(tvHD16_3);
        tvHD3List.add(tvHD17_3);
        tvHD3List.add(tvHD18_3);
        tvHD3List.add(tvHD19_3);
        tvHD3List.add(tvHD20_3);

        // Runs last, after every view field and every column list above has been assigned. The
        // base call comes before the addition call.
        initGuiProfileInfo();
        initGuiProfileInfoAddition();

   }
}
