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

/**
 * Fragment comparing up to three saved profiles side by side: one column of text views per
 * profile, plus one shared chart and its legend check boxes.
 */
public class ProfileFragmentCompare extends Fragment implements
        View.OnClickListener,
        IMainFragmentCallback {

    Debug DEBUG = new Debug();
    /**
     * Chart line indices follow the pattern (profile - 1) * 8 + series, where series runs TP=0,
     * CC, C1, C2, DRUM, BEAN, HEAT, ROR=7. For example, profile 2's C1 line is 8 + 2 = 10. Adding
     * a series or a profile changes every later index.
     */
    private static final int LINE_DATA1_TP = 0;
    private static final int LINE_DATA1_CC = 1;
    private static final int LINE_DATA1_C1 = 2;
    private static final int LINE_DATA1_C2 = 3;
    private static final int LINE_DATA1_DRUM = 4;
    private static final int LINE_DATA1_BEAN = 5;
    private static final int LINE_DATA1_HEAT = 6;
    private static final int LINE_DATA1_ROR = 7;
    /**
     * The second profile's block begins at 8, just after the first profile's eight lines.
     */
    private static final int LINE_DATA2_TP = 8;
    private static final int LINE_DATA2_CC = 9;
    private static final int LINE_DATA2_C1 = 10;
    private static final int LINE_DATA2_C2 = 11;
    private static final int LINE_DATA2_DRUM = 12;
    private static final int LINE_DATA2_BEAN = 13;
    private static final int LINE_DATA2_HEAT = 14;
    private static final int LINE_DATA2_ROR = 15;
    /**
     * The third profile's block begins at 16; its last entry, 23, is the highest line index.
     */
    private static final int LINE_DATA3_TP = 16;
    private static final int LINE_DATA3_CC = 17;
    private static final int LINE_DATA3_C1 = 18;
    private static final int LINE_DATA3_C2 = 19;
    private static final int LINE_DATA3_DRUM = 20;
    private static final int LINE_DATA3_BEAN = 21;
    private static final int LINE_DATA3_HEAT = 22;
    private static final int LINE_DATA3_ROR = 23;

    SharedPreferences preferences;
    Activity activity;
    IMainFragmentCallback callback;
    Context context;
    Button btnBack;
    LineChart chart;
    CheckBox cbAlignment;
    /**
     * Each numbered widget set (1, 2, 3) belongs to the profile in that comparison slot.
     */
    CheckBox cbProfile1, cbProfile2, cbProfile3;
    LinearLayout llProfile1, llProfile2, llProfile3;
    ImageView ivWeather1, ivWeather2, ivWeather3;
    ImageView ivAgtron1, ivAgtron2, ivAgtron3;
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
    TextView tvTime1, tvTime2, tvTime3;
    TextView tvBatch1Weight1, tvBatch1Weight2, tvBatch1Weight3;
    TextView tvBatch2Weight1, tvBatch2Weight2, tvBatch2Weight3;
    TextView tvLoss1, tvLoss2, tvLoss3;
    TextView tvPHTemp1, tvPHTemp2, tvPHTemp3;
    TextView tvPHHeat1, tvPHHeat2, tvPHHeat3;
    TextView tvHTTime1, tvHTTime2, tvHTTime3;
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
    LinearLayout llLegend;
    LinearLayout llTP, llCC, ll1C, ll2C, llDrum, llBean, llHeat, llROR;
    CheckBox cbTP, cbCC, cbC1, cbC2, cbDrum, cbBean, cbHeat, cbROR;
    /**
     * Stays null until a list of profiles is assigned, so code reading it before then must handle
     * null.
     */
    ArrayList<ProfileVO> profileList = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here so later code can reach the host activity without calling getActivity again.
        activity = getActivity();
        // The parent fragment must implement IMainFragmentCallback, or this cast throws
        // ClassCastException during creation. When the fragment has no parent fragment,
        // getParentFragment returns null and callback stays null.
        callback = (IMainFragmentCallback) getParentFragment();
    }

    // 创建Fragment界面
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every branch below assigns this, so it is never returned unset.
        View view;
        // Inflate the layout for this fragment; large screens get the portrait layout
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        // The XLARGE and LARGE branches inflate the same resource; they are kept as separate
        // tests.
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

}
