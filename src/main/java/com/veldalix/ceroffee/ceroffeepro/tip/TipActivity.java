/*
 * Shows a coffee-roasting help screen with a menu of four topics and a paged detail view. onCreate
 * picks an orientation from the screen size, wires the back, close and topic buttons, and ends by
 * showing the menu. Each topic handler switches to the detail view and builds a fresh list of
 * TipVO pages from string and drawable resources. It then sets the header icon, title and "1/n"
 * counter and hands the list to a new TipPagerAdapter. showTipView toggles which of the two views
 * is visible, and a page-change listener keeps the counter and scroll position in step with the
 * pager.
 */
package com.veldalix.ceroffee.ceroffeepro.tip;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldalix.ceroffee.ceroffeepro.R;

import java.util.ArrayList;
import java.util.List;

public class TipActivity extends AppCompatActivity  {

    // 帮助视图和返回主视图
    private LinearLayout llMain;
    /**
     * Tapping this finishes the activity, and showTipView keeps it visible in both states; llMain
     * appears only on the detail view.
     */
    private LinearLayout llClose;

    // 主页视图
    private LinearLayout llTipMain;     // 主视图
    private LinearLayout llTerm;            // 常用术语
    private LinearLayout llLevel;           // 烘焙程度
    private LinearLayout llHtst;            // 风味与口感
    private LinearLayout llLearn;           // 烘焙知识

    // 子页视图
    private LinearLayout llTipSub;      // 子视图
    /**
     * These four views are assigned near the end of onCreate, after the click handlers that use
     * them are registered; the handlers read them only when tapped, by which time onCreate has
     * assigned them.
     */
    private ImageView ivTitle;
    private TextView tvTitle;
    private TextView tvPage;
    private ViewPager vpPager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Masking leaves only the size class. For example a large screen yields
        // SCREENLAYOUT_SIZE_LARGE, so tablet becomes true; normal, small and undefined sizes all
        // end with tablet false.
        int screenSize = this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean tablet = false;//如果为平板真
        switch(screenSize){
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: tablet = true;break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:  tablet = true;break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL: tablet = false; break;
            default: tablet = false;
        }
        // Large and xlarge screens get portrait, all others landscape; both branches inflate the
        // same layout, so only the requested orientation differs.
        if (tablet){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );//屏幕始终保持竖屏
            setContentView(R.layout.activity_tip);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
            setContentView(R.layout.activity_tip);
        }


        llTipMain = (LinearLayout) findViewById(R.id.tip_main);
        llTipSub = (LinearLayout) findViewById(R.id.tip_sub);

        // 点击关闭按钮后返回相应页面
        llMain = (LinearLayout) findViewById(R.id.ll_main);
        // Tapping llMain returns from a topic's pages to the menu without rebuilding anything; the
        // pager keeps its last adapter until another topic is chosen.
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTipView(true);
            }
        });
        llClose = (LinearLayout) findViewById(R.id.ll_close);
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // 常用术语按钮
        llTerm = (LinearLayout) findViewById(R.id.ll_term);
        llTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The detail view is shown first and then filled. Each tap builds a new list and
                // adapter, so reopening a topic starts again from its first page.
                showTipView(false);

                List<TipVO> tipVOList = new ArrayList<>();

                // Each page gets an image, a title, one content string, null where a second
                // content string could go and zeros in the three numeric positions; the adapter
                // hides the second text when it is null and each table when its flag is 0.
                tipVOList.add(new TipVO(R.drawable.terms_1, getResources().getString(R.string.tip_terms1_title), getResources().getString(R.string.tip_terms1_content1), null, 0, 0, 0));
                tipVOList.add(new TipVO(R.drawable.terms_2, getResources().getString(R.string.tip_terms2_title), getResources().getString(R.string.tip_terms2_content1), null, 0, 0, 0));
                tipVOList.add(new TipVO(R.drawable.terms_3, getResources().getString(R.string.tip_terms3_title), getResources().getString(R.string.tip_terms3_content1), null, 0, 0, 0));
                tipVOList.add(new TipVO(R.drawable.terms_4, getResources().getString(R.string.tip_terms4_title), getResources().getString(R.string.tip_terms4_content1), null, 0, 0, 0));
                tipVOList.add(new TipVO(R.drawable.terms_5, getResources().getString(R.string.tip_terms5_title), getResources().getString(R.string.tip_terms5_content1), null, 0, 0, 0));
                tipVOList.add(new TipVO(R.drawable.terms_6, getResources().getString(R.string.tip_terms6_title), getResources().getString(R.string.tip_terms6_content1), null, 0, 0, 0));
                tipVOList.add(new TipVO(R.drawable.terms_7, getResources().getString(R.string.tip_terms7_title), getResources().getString(R.string.tip_terms7_content1), null, 0, 0, 0));
                tipVOList.add(new TipVO(R.drawable.terms_8, getResources().getString(R.string.tip_terms8_title), getResources().getString(R.string.tip_terms8_content1), null, 0, 0, 0));

                ivTitle.setImageResource(R.drawable.bean);
                tvTitle.setText(getResources().getString(R.string.tip_menu_terms));

                // The counter starts at page one of the list size, for example "1/8" for these
                // eight pages; the page-change listener updates it afterward.
                tvPage.setText("1/"+tipVOList.size());

                TipPagerAdapter tipPagerAdapter = new TipPagerAdapter(getLayoutInflater(), tipVOList);
                // Setting a new adapter replaces the pages of whichever topic was shown before.
                vpPager.setAdapter(tipPagerAdapter);
            }
        });


        // 烘焙程度按钮
        llLevel = (LinearLayout) findViewById(R.id.ll_level);
        llLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTipView(false);

                List<TipVO> tipVOList = new ArrayList<>();
                // Four roast-level pages built the same way as the term pages, each with one
                // content string and all numeric positions zero.
                tipVOList.add(new TipVO(R.drawable.level_1, getResources().getString(R.string.tip_level1_title), getResources().getString(R.string.tip_level1_content1), null, 0, 0, 0));
                tipVOList.add(new TipVO(R.drawable.level_2, getResources().getString(R.string.tip_level2_title), getResources().getString(R.string.tip_level2_content1), null, 0, 0, 0));
                tipVOList.add(new TipVO(R.drawable.level_3, getResources().getString(R.string.tip_level3_title), getResources().getString(R.string.tip_level3_content1), null, 0, 0, 0));
                tipVOList.add(new TipVO(R.drawable.level_4, getResources().getString(R.string.tip_level4_title), getResources().getString(R.string.tip_level4_content1), null, 0, 0, 0));

                ivTitle.setImageResource(R.drawable.level);
                tvTitle.setText(getResources().getString(R.string.tip_menu_level));

                tvPage.setText("1/"+tipVOList.size());

                TipPagerAdapter tipPagerAdapter = new TipPagerAdapter(getLayoutInflater(),tipVOList);
                vpPager.setAdapter(tipPagerAdapter);
            }
        });


        // 风味与口感按钮
        llHtst = (LinearLayout) findViewById(R.id.ll_htst);
        llHtst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTipView(false);

                List<TipVO> tipVOList = new ArrayList<>();
                // The first flavour page passes 1 in the first numeric position, unlike the second
                // page; both pages use the same image.
                tipVOList.add(new TipVO(R.drawable.htst_2, getResources().getString(R.string.tip_htst1_title), getResources().getString(R.string.tip_htst1_content1), null, 1, 0, 0));
                tipVOList.add(new TipVO(R.drawable.htst_2, getResources().getString(R.string.tip_htst3_title), getResources().getString(R.string.tip_htst3_content1), null, 0, 0, 0));

                ivTitle.setImageResource(R.drawable.htst);
                tvTitle.setText(getResources().getString(R.string.tip_menu_htst));

                tvPage.setText("1/"+tipVOList.size());

                TipPagerAdapter tipPagerAdapter = new TipPagerAdapter(getLayoutInflater(),tipVOList);

                vpPager.setAdapter(tipPagerAdapter);
            }
        });


        // 烘焙知识按钮
        llLearn = (LinearLayout) findViewById(R.id.ll_learn);
        llLearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTipView(false);

                List<TipVO> tipVOList = new ArrayList<>();
                tipVOList.add(new TipVO(R.drawable.learn_1, getResources().getString(R.string.tip_learn1_title), getResources().getString(R.string.tip_learn1_content1), null, 0, 0, 0));
                // The second and fourth learning pages pass a second content string and set 1 in
                // the second and third numeric positions respectively, so each shows more than the
                // other pages.
                tipVOList.add(new TipVO(R.drawable.learn_2, getResources().getString(R.string.tip_learn2_title), getResources().getString(R.string.tip_learn2_content1), getResources().getString(R.string.tip_learn2_content2), 0, 1, 0));
                tipVOList.add(new TipVO(R.drawable.learn_3, getResources().getString(R.string.tip_learn3_title), getResources().getString(R.string.tip_learn3_content1), null, 0, 0, 0));
                tipVOList.add(new TipVO(R.drawable.learn_3, getResources().getString(R.string.tip_learn4_title), getResources().getString(R.string.tip_learn4_content1), getResources().getString(R.string.tip_learn4_content2), 0, 0, 1));

                ivTitle.setImageResource(R.drawable.learn);
                tvTitle.setText(getResources().getString(R.string.tip_menu_learn));

                tvPage.setText("1/"+tipVOList.size());

                TipPagerAdapter tipPagerAdapter = new TipPagerAdapter(getLayoutInflater(),tipVOList);

                vpPager.setAdapter(tipPagerAdapter);
            }
        });

        ivTitle = (ImageView) findViewById(R.id.iv_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvPage = (TextView) findViewById(R.id.tv_page);
        vpPager = (ViewPager) findViewById(R.id.vp_pager);
       vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Position i is zero-based, so selecting index 2 of a four-page adapter shows
                // "3/4".
                tvPage.setText(String.format("%d/%d", i+1, vpPager.getAdapter().getCount()));
                // The lookup relies on TipPagerAdapter tagging each page view with its position as
                // a string. Resetting the ScrollView makes a revisited page start at its top even
                // if it was scrolled before.
                ScrollView sv = (ScrollView) vpPager.findViewWithTag("" + i).findViewById(R.id.sv_scroll);
                sv.setScrollY(0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // The activity opens on the topic menu with the detail view gone.
        showTipView(true);

    }

    /**
     * true shows the menu and removes the detail view from layout; false does the reverse and
     * makes llMain visible as the way back. On the menu llMain is INVISIBLE rather than GONE, so
     * it keeps its space.
     */
    private void showTipView(boolean showMain) {
        if(showMain) {
            llMain.setVisibility(View.INVISIBLE);
            llClose.setVisibility(View.VISIBLE);
            llTipMain.setVisibility(View.VISIBLE);
            llTipSub.setVisibility(View.GONE);
        }
        else {
            llMain.setVisibility(View.VISIBLE);
            llClose.setVisibility(View.VISIBLE);
            llTipMain.setVisibility(View.GONE);
            llTipSub.setVisibility(View.VISIBLE);
        }
    }

}
