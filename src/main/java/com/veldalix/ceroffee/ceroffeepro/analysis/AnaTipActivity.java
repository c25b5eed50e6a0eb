/*
 * Shows a pager of help pages for one roast measurement, chosen by the integer extra
 * "ana_tip_type". onCreate first fixes orientation by screen size and loads the layout. It then
 * wires the back button and a page listener that updates the "n/total" counter and scrolls each
 * newly selected page to its top. Finally it builds a list of TipVO pages for the requested type
 * and hands it to a TipPagerAdapter on the ViewPager.
 */
package com.veldalix.ceroffee.ceroffeepro.analysis;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldalix.ceroffee.ceroffeepro.R;
import com.veldalix.ceroffee.ceroffeepro.tip.TipPagerAdapter;
import com.veldalix.ceroffee.ceroffeepro.tip.TipVO;

import java.util.ArrayList;
import java.util.List;

public class AnaTipActivity extends AppCompatActivity {

    /**
     * Values a caller puts in the "ana_tip_type" extra to pick the help set; several codes share
     * one set.
     */
    public static final int ANA_TIP_TYPE_CT = 0;//Charge Temp
    public static final int ANA_TIP_TYPE_TP = 1;//TP
    public static final int ANA_TIP_TYPE_CC = 2;
    public static final int ANA_TIP_TYPE_1C = 3;//1st Crack
    public static final int ANA_TIP_TYPE_2C = 4;//2nd Crack
    public static final int ANA_TIP_TYPE_EJT = 5;//Eject
    public static final int ANA_TIP_TYPE_RM = 6;
    public static final int ANA_TIP_TYPE_AUC = 7;
    public static final int ANA_TIP_TYPE_DT = 8;//Development Time
    public static final int ANA_TIP_TYPE_DTR = 9;//DTR

    LinearLayout llBack;

    private ViewPager vpPager;
    private TextView tvPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Masking screenLayout leaves only the size class, which is compared with the XLARGE and
        // LARGE constants.
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        // Large and extra-large screens are held in portrait and every smaller screen in
        // landscape; all three branches load the same layout.
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_ana_tip);
        }else
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_ana_tip);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_ana_tip);
        }

        llBack = (LinearLayout)findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the activity returns to whichever screen started it.
                finish();
            }});

        tvPage = (TextView) findViewById(R.id.tv_page);
        vpPager = (ViewPager) findViewById(R.id.vp_pager);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages are zero-based, so selecting the third of three pages shows "3/3".
                tvPage.setText(String.format("%d/%d", i + 1, vpPager.getAdapter().getCount()));
                // The page view is found through a tag equal to its position as a string, so each
                // page must carry that tag and contain a ScrollView with id sv_scroll, or this
                // line throws.
                ScrollView sv = (ScrollView) vpPager.findViewWithTag("" + i).findViewById(R.id.sv_scroll);
                // Resetting the scroll makes a page that was scrolled earlier open at its top
                // again.
                sv.setScrollY(0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // With no extra, the type defaults to 0, the charge temperature set.
        int tipType = getIntent().getIntExtra("ana_tip_type", 0);
        // Each case builds its own page list, shows the counter as page one of the list size, for
        // example "1/3" for three pages, and sets a new adapter.
        switch (tipType){
            case ANA_TIP_TYPE_CT:
            {
                List<TipVO> list = new ArrayList<>();
                list.add(new TipVO(R.drawable.terms_1, getResources().getString(R.string.tip_terms1_title), getResources().getString(R.string.tip_terms1_content1), null, 0, 0, 0));
                list.add(new TipVO(R.drawable.learn_1, getResources().getString(R.string.tip_learn1_title), getResources().getString(R.string.tip_learn1_content1), null, 0, 0, 0));
                list.add(new TipVO(R.drawable.learn_2, getResources().getString(R.string.tip_learn2_title), getResources().getString(R.string.tip_learn2_content1), getResources().getString(R.string.tip_learn2_content2), 0, 1, 0));
                tvPage.setText("1/" + list.size());
                TipPagerAdapter adapter = new TipPagerAdapter(getLayoutInflater(), list);
                vpPager.setAdapter(adapter);
            }
            break;
            case ANA_TIP_TYPE_TP:
            {
                List<TipVO> list = new ArrayList<>();
                list.add(new TipVO(R.drawable.terms_2, getResources().getString(R.string.tip_terms2_title), getResources().getString(R.string.tip_terms2_content1), null, 0, 0, 0));
                tvPage.setText("1/" + list.size());
                TipPagerAdapter adapter = new TipPagerAdapter(getLayoutInflater(), list);
                vpPager.setAdapter(adapter);
            }
            break;
            case ANA_TIP_TYPE_CC:
            {
                List<TipVO> list = new ArrayList<>();
                list.add(new TipVO(R.drawable.terms_4, getResources().getString(R.string.tip_terms4_title), getResources().getString(R.string.tip_terms4_content1), null, 0, 0, 0));
                tvPage.setText("1/" + list.size());
                TipPagerAdapter adapter = new TipPagerAdapter(getLayoutInflater(), list);
                vpPager.setAdapter(adapter);
            }
            break;
            // First and second crack fall through to a single shared page.
            case ANA_TIP_TYPE_1C:
            case ANA_TIP_TYPE_2C:
            {
                List<TipVO> list = new ArrayList<>();
                list.add(new TipVO(R.drawable.terms_6, getResources().getString(R.string.tip_terms6_title), getResources().getString(R.string.tip_terms6_content1), null, 0, 0, 0));
                tvPage.setText("1/" + list.size());
                TipPagerAdapter adapter = new TipPagerAdapter(getLayoutInflater(), list);
                vpPager.setAdapter(adapter);
            }
            break;
            case ANA_TIP_TYPE_EJT:
            {
                List<TipVO> list = new ArrayList<>();
                list.add(new TipVO(R.drawable.terms_7, getResources().getString(R.string.tip_terms7_title), getResources().getString(R.string.tip_terms7_content1), null, 0, 0, 0));
                tvPage.setText("1/" + list.size());
                TipPagerAdapter adapter = new TipPagerAdapter(getLayoutInflater(), list);
                vpPager.setAdapter(adapter);
            }
            break;
            case ANA_TIP_TYPE_RM:
            {
                List<TipVO> list = new ArrayList<>();
                list.add(new TipVO(R.drawable.terms_3, getResources().getString(R.string.tip_terms3_title), getResources().getString(R.string.tip_terms3_content1), null, 0, 0, 0));
                list.add(new TipVO(R.drawable.learn_3, getResources().getString(R.string.tip_learn3_title), getResources().getString(R.string.tip_learn3_content1), null, 0, 0, 0));
                // This page reuses the learn_3 image with different title and text.
                list.add(new TipVO(R.drawable.learn_3, getResources().getString(R.string.tip_learn4_title), getResources().getString(R.string.tip_learn4_content1), getResources().getString(R.string.tip_learn4_content2), 0, 0, 1));
                tvPage.setText("1/" + list.size());
                TipPagerAdapter adapter = new TipPagerAdapter(getLayoutInflater(), list);
                vpPager.setAdapter(adapter);
            }
            break;
            case ANA_TIP_TYPE_AUC:
            {
                List<TipVO> list = new ArrayList<>();
                list.add(new TipVO(R.drawable.terms_8, getResources().getString(R.string.tip_terms8_title), getResources().getString(R.string.tip_terms8_content1), null, 0, 0, 0));
                tvPage.setText("1/" + list.size());
                TipPagerAdapter adapter = new TipPagerAdapter(getLayoutInflater(), list);
                vpPager.setAdapter(adapter);
            }
            break;
            // DTR and development time share one page.
            case ANA_TIP_TYPE_DTR:
            case ANA_TIP_TYPE_DT:
            {
                List<TipVO> list = new ArrayList<>();
                list.add(new TipVO(R.drawable.level_4, getResources().getString(R.string.tip_level4_title), getResources().getString(R.string.tip_level4_content1), null, 0, 0, 0));
                tvPage.setText("1/" + list.size());
                TipPagerAdapter adapter = new TipPagerAdapter(getLayoutInflater(), list);
                vpPager.setAdapter(adapter);
            }
            break;
            // An unknown type leaves the pager without an adapter and the counter at its layout
            // text.
            default:
            {

            }
            break;
        }
    }
}
