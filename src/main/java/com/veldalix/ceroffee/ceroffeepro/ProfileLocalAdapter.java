/*
 * Feeds a list view with locally saved roast profiles, one row per ProfileVO. addItem, setItems,
 * removeItem and removeAll change the list, and each of them calls notifyDataSetChanged so the
 * list view redraws. getView reuses row views through a ViewHolder kept in the view tag and
 * rebuilds a small read-only chart of the profile's bean reference over time. It then fills the
 * text fields. The isSelectable flag decides whether each row shows a checkbox image, which
 * reflects that profile's own check state.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/** 本地存储Profile列表的Adapter
 */
public class ProfileLocalAdapter extends BaseAdapter{
    Debug DEBUG = new Debug(); // Debug工具

    SharedPreferences preferences;

    Context context;
    LayoutInflater inflater; // 布局装载工具

    /**
     * addItem rejects null, but a list given to setItems may hold nulls, and getView turns a null
     * entry into an empty view.
     */
    ArrayList<ProfileVO> profileList = new ArrayList<>(); // Profile列表

    boolean isSelectable = false; // 是否可选择


    /** 构造器
     * @param context Context
     */
    public ProfileLocalAdapter(Context context) {
        this.context = context;

        // 布局装载工具
        inflater = LayoutInflater.from(context);
    }

    public boolean getSelectable() { return isSelectable; }
    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old checkbox state
     * until the list next redraws.
     */
    public void setSelectable(boolean isSelectable) { this.isSelectable = isSelectable; }

    @Override
    public int getCount() {
        return profileList.size();
    }

    @Override
    public Object getItem(int position) {
        return profileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so removing an item changes the id of every row after it.
        return position;
    }

    public void addItem(ProfileVO profile) {
        if (profile == null)
            return;
        // add profile item into profile list
        profileList.add(profile);

        // notify UI to arrange profile list
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<ProfileVO> list) {
        if (list == null)
            return;
        // Keeps the caller's list object rather than a copy, so later addItem and removeItem calls
        // change that list too, and the caller's own changes show at the next redraw.
        this.profileList = list;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // ArrayList.remove throws IndexOutOfBoundsException for a position outside 0 to
        // getCount()-1.
        profileList.remove(position);
        notifyDataSetChanged();
    }

    public void removeAll() {
        profileList.clear();
        notifyDataSetChanged();
    }

    // ViewHolder
    private class ViewHolder {
        LinearLayout llProfile;

        LineChart chart;

        TextView tvProfileName;

        TextView tvComposition;

        TextView tvScore;
        TextView tvAgtron;
        ImageView ivAgtron;

        TextView tvRoastDate;

        ImageView ivCheck;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfileVO profileVO = profileList.get(position);

        // The placeholder View has no tag, so if it is later offered as convertView, the tag check
        // below inflates a fresh row instead of casting null.
        if (profileVO == null)
            return new View(context);

        View view = convertView;

        ViewHolder holder;
        // A new row is inflated only when there is no recycled row view; a recycled row view
        // brings its ViewHolder in the tag. All three size branches load the same layout.
        if (view == null || view.getTag() == null) {
            // 根据尺寸装载不同的layout
            int screenSize = context.getResources().getConfiguration().screenLayout &
                    Configuration.SCREENLAYOUT_SIZE_MASK;

            switch(screenSize) {
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    view = inflater.inflate(R.layout.profile_local_item, null);
                    break;
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    view = inflater.inflate(R.layout.profile_local_item, null);
                    break;
                default:
                    view = inflater.inflate(R.layout.profile_local_item, null);
            }


            holder =  new ViewHolder();
            holder.llProfile = (LinearLayout) view.findViewById(R.id.ll_profile);
            holder.chart = (LineChart) view.findViewById(R.id.chart);
            holder.tvProfileName = (TextView) view.findViewById(R.id.tv_profile_name);
            holder.tvComposition = (TextView) view.findViewById(R.id.tv_composition);
            holder.tvScore = (TextView) view.findViewById(R.id.tv_score);
            holder.tvAgtron = (TextView) view.findViewById(R.id.tv_agtron);
            holder.ivAgtron = (ImageView) view.findViewById(R.id.iv_agtron);
            holder.tvRoastDate = (TextView) view.findViewById(R.id.tv_roast_date);
            holder.ivCheck = (ImageView) view.findViewById(R.id.iv_check);

            view.setTag(holder);
        } else { // 已经存在关联的ViewHolder
            holder = (ViewHolder) view.getTag();
        }

        // 设置MPAndroidChart图表
        Description description = new Description();
        // Every chart setting is applied again on each call because a recycled row's chart keeps
        // whatever the previous row set; the empty text hides the default description label.
        description.setText("");
        holder.chart.setDescription(description); //设置描述
        holder.chart.setHighlightPerDragEnabled(false);// 不可高亮
        holder.chart.setHighlightPerTapEnabled(false);// 不可高亮
        // With touch disabled, the drag and scale settings below never respond to gestures, so the
        // chart is display-only.
        holder.chart.setTouchEnabled(false); // 不可触摸
        holder.chart.setDragDecelerationEnabled(true);
        holder.chart.setDragDecelerationFrictionCoef(0.9f); // 拖拉阻力系数
        holder.chart.setDragEnabled(true); // X轴滚动
        holder.chart.setScaleEnabled(true); // X轴缩放
        holder.chart.setPinchZoom(false); // 关闭双指同时缩放X和Y
        holder.chart.setBackgroundColor(Color.rgb(255,255,255)); // 背景色


        // A new data set on each call; it starts empty and gets one entry per time point.
        LineDataSet set = new LineDataSet(null, "BEAN REF");

        set.setAxisDependency(YAxis.AxisDependency.LEFT); // 采用左Y轴
        set.setColor(Color.rgb(255, 87, 34)); // 线条颜色
        set.setLineWidth(2f); // 线条粗细
        set.setFillAlpha(65);
        set.setFillColor(Color.WHITE);
        set.setDrawCircleHole(false); // 圆点上无Hole
        set.setHighlightEnabled(false); // 不可显示当前点的水平和垂直线
        set.setHighLightColor(Color.rgb(94, 198, 240));
        set.setDrawCircles(false); // 不画圆点
        set.setDrawValues(false);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER); // 圆滑曲线

        // 数据
        ArrayList<Integer> timeRefList = profileVO.getTimeRefList();
        ArrayList<Integer> beanRefList = profileVO.getBeanRefList();
        // timeRefList sets the number of points, and beanRefList must be at least as long or
        // get(i) throws. Example: times 0, 30, 60 with bean values 25, 120, 180 give the points
        // (0,25), (30,120) and (60,180).
        for (int i=0; i<timeRefList.size(); i++) {
            float xVal = (float) timeRefList.get(i);
            float yVal = (float) beanRefList.get(i);
            set.addEntry(new Entry(xVal, yVal));
        }

        LineData data = new LineData();
        data.setValueTextColor(Color.BLACK); // 数值颜色
        data.setValueTextSize(0f); //数值大小为0，即不显示数值
        data.addDataSet(set);

        // clear() drops the previous row's data from a recycled chart before the new set is
        // attached.
        holder.chart.clear();
        holder.chart.setData(data);

        Legend l = holder.chart.getLegend();
        l.setForm(Legend.LegendForm.LINE); // 线形
        l.setTextSize(8f);
        l.setTextColor(Color.WHITE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // The legend, and the X axis below, are configured but then disabled, so neither is drawn.
        l.setEnabled(false);

        XAxis xAxis = holder.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setTextSize(1f);
        xAxis.setTextColor(Color.rgb(166,169,169));
        xAxis.setDrawGridLines(false); // 不画网格线
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineWidth(30f);
        xAxis.setDrawLabels(false);
        xAxis.setGridColor(Color.rgb(0,0,0));
        xAxis.setEnabled(false);

        // Read on every getView call, so a change of temp_unit shows at the next redraw; a missing
        // key counts as C.
        preferences = context.getSharedPreferences("CEROFFEE_PREF",context.MODE_PRIVATE);
        String tempUnit = preferences.getString("temp_unit", "C"); // F
        float yMaxVal;
        YAxis leftAxis = holder.chart.getAxis(YAxis.AxisDependency.LEFT);
        leftAxis.setAxisMinimum(0f); // Y轴最小值为0
        // Exactly C gives a 0 to 250 range; F or any other value gives 0 to 480, so the same value
        // plots lower on the Fahrenheit scale.
        if (tempUnit.equals("C")) {
            yMaxVal = 250f;
            leftAxis.setAxisMaximum(yMaxVal);
        } else {
            yMaxVal = 480f;
            leftAxis.setAxisMaximum(yMaxVal);
        }
        leftAxis.setDrawGridLines(false); // 不画水平线
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(Color.rgb(0,0,0)); // 网格颜色
        leftAxis.setLabelCount(0, false); // 设置标签数
        leftAxis.setTextSize(0f);
        leftAxis.setTextColor(Color.rgb(0,0,0));

        // Y轴隐藏
        leftAxis.setEnabled(false);

        // 右边Y轴
        YAxis rightAxis = holder.chart.getAxis(YAxis.AxisDependency.RIGHT);
        // The right axis gets its own range, but the data set depends on the left axis and this
        // axis is disabled, so it has no visible effect.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(1000f);
        rightAxis.setDrawGridLines(false);// 不画水平线
        rightAxis.setGridColor(Color.rgb(222,222,222));
        rightAxis.setLabelCount(10, false);
        rightAxis.setTextSize(10f);
        rightAxis.setTextColor(Color.rgb(4,228,228));

        // Y轴隐藏
        rightAxis.setEnabled(false);

        // profile名
        String profileName = profileVO.getProfileName();
        holder.tvProfileName.setText(profileName);

        // composition
        String composition = profileVO.getComposition();
        holder.tvComposition.setText(composition);

        // Agtron
        String agtron = profileVO.getAgtron();
        holder.tvAgtron.setText(agtron);
        // Functions.getAgtronColor maps the agtron text to the image resource shown beside it.
        holder.ivAgtron.setImageResource(Functions.getAgtronColor(agtron));

        // 评分
        String roastingScore = profileVO.getRoastingScore();
        holder.tvScore.setText(roastingScore);

        // 储存日期
        String saveTime = profileVO.getSaveTime();
        holder.tvRoastDate.setText(saveTime);

        // 判断依据是否可选择，改变ivCheck的可见性和图片
        if (isSelectable) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            if (!profileVO.getCheck())
                holder.ivCheck.setImageResource(R.drawable.img_checkbox);
            else
                holder.ivCheck.setImageResource(R.drawable.img_checkbox_checked);
        } else {
            // INVISIBLE rather than GONE keeps the checkbox's space, so rows keep the same layout
            // in both modes.
            holder.ivCheck.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
