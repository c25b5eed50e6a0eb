/*
 * Turns a list of TipVO pages into ViewPager page views. instantiateItem inflates one item layout
 * per position, fills in the image and title, hides each content text when null and each of three
 * tables when its flag is 0. It then tags the view with its position as a string and adds it to
 * the container. The returned view is itself the page key that isViewFromObject and destroyItem
 * work with.
 */
package com.veldalix.ceroffee.ceroffeepro.tip;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldalix.ceroffee.ceroffeepro.R;

import java.util.List;

/**
 * 描述：  帮助标签适配器类
 */


public class TipPagerAdapter extends PagerAdapter{
    private LayoutInflater inflater;
    /**
     * The list's size sets the page count; the adapter reads it but never changes it.
     */
    private List<TipVO> tipList;

    public TipPagerAdapter(LayoutInflater inflater, List<TipVO> tipList){
        this.inflater = inflater;
        this.tipList = tipList;
    }

    @Override
    public int getCount(){
        return tipList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        // Inflating with attachToRoot false takes layout params from the container while the view
        // is added explicitly below, since the page must be in the container when instantiateItem
        // returns.
        View view = inflater.inflate(R.layout.layout_tip_pager_item, container, false);

        TipVO tipVO = tipList.get(position);

        ImageView iv = (ImageView) view.findViewById(R.id.iv_graph);
        iv.setImageResource(tipVO.getImage());

        TextView tv;

        // 标题
        tv = (TextView) view.findViewById(R.id.tv_title);
        tv.setText(tipVO.getTitle());

        // 内容
        tv = (TextView) view.findViewById(R.id.tv_content1);
        // Each page is freshly inflated, so a text view only needs hiding when its string is null,
        // never re-showing.
        if(tipVO.getContent1() == null)
            tv.setVisibility(View.GONE);
        else
            tv.setText(tipVO.getContent1());

        tv = (TextView) view.findViewById(R.id.tv_content2);
        if(tipVO.getContent2() == null)
            tv.setVisibility(View.GONE);
        else
            tv.setText(tipVO.getContent2());


        // 表格
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_table1);
        // When shown, the first table also puts four of its cells into the selected state; the
        // other two tables only toggle visibility.
        if(tipVO.isTable1() == 0)
            ll.setVisibility(View.GONE);
        else{
            ll.setVisibility(View.VISIBLE);

            tv = (TextView) view.findViewById(R.id.tv_chemical);
            tv.setSelected(true);
            tv = (TextView) view.findViewById(R.id.tv_density);
            tv.setSelected(true);
            tv = (TextView) view.findViewById(R.id.tv_extraction);
            tv.setSelected(true);
            tv = (TextView) view.findViewById(R.id.tv_gas);
            tv.setSelected(true);
        }

        ll = (LinearLayout) view.findViewById(R.id.ll_table2);
        if(tipVO.isTable2() == 0)
            ll.setVisibility(View.GONE);
        else
            ll.setVisibility(View.VISIBLE);

        ll = (LinearLayout) view.findViewById(R.id.ll_table3);
        if(tipVO.isTable3() == 0)
            ll.setVisibility(View.GONE);
        else
            ll.setVisibility(View.VISIBLE);


        // TipActivity's page-change listener finds this page by this position tag.
        view.setTag("" + position);

        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
      // Removes the view that instantiateItem returned when the pager drops that page.
      container.removeView( (View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object){
        // Identity comparison works because instantiateItem returns the view itself as its key.
        return view == object;
    }
}
