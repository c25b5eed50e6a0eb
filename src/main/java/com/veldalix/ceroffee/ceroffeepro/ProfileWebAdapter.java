/*
 * Feeds a list view with one row per profile. Each row shows a small line chart of the profile's
 * bean reference values against its time reference values, plus its name, composition, agtron
 * reading with an image, roasting score, save time and a lock icon. Callers fill the adapter
 * through addItem or setItems and empty it with removeAll, and each of these calls
 * notifyDataSetChanged so the list redraws. getView recycles row views through a ViewHolder kept
 * in the view's tag, and it rebuilds the chart and every text field on each call so a reused row
 * never keeps an earlier profile's data.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.content.Context;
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

public class ProfileWebAdapter extends BaseAdapter {

    Debug DEBUG = new Debug();

    Context context;
    LayoutInflater inflater;
    /**
     * Backing list; setItems swaps in the caller's own list object, so after that call addItem and
     * removeAll act on that same list.
     */
    ArrayList<ProfileVO> profileList = new ArrayList<>();

    /**
     * Holds a row's child views, found once when the row is inflated, so reused rows skip the
     * findViewById lookups.
     */
    private class ViewHolder {
        LinearLayout llProfile;
        TextView tvProfileName;
        ImageView ivAgtron;
        LineChart chart;
        TextView tvAgtron;
        TextView tvComposition;
        TextView tvScore;
        TextView tvRoastDate;
        ImageView ivLock;
    }

    public ProfileWebAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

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
        // Ids are just positions, so an id names a different profile once items are inserted
        // before it or the list is replaced.
        return position;
    }

    public void addItem(ProfileVO profileVO) {
        // Null profiles are dropped rather than stored, since getView reads fields from each item.
        if (profileVO == null) return;

        profileList.add(profileVO);
        notifyDataSetChanged();
    }

    public void setItems (ArrayList<ProfileVO> itemList) {
        if (itemList == null) return;
        // The list is kept by reference, not copied; a null argument leaves the current items in
        // place.
        profileList = itemList;
        notifyDataSetChanged();
    }

    public void removeAll() {
        profileList.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfileVO item = profileList.get(position);

        if (item == null) return null;

        ProfileWebAdapter.ViewHolder holder;
        if(convertView == null){
            // Every screen size class inflates the same row layout; only new rows are inflated,
            // and recycled ones take the holder stored in their tag.
            switch (context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) {
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    convertView = inflater.inflate(R.layout.profile_web_item, null);
                    break;
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    convertView = inflater.inflate(R.layout.profile_web_item, null);
                    break;
                default:
                    convertView = inflater.inflate(R.layout.profile_web_item, null);
                    break;
            }

            holder = new ViewHolder();
            holder.llProfile = (LinearLayout) convertView.findViewById(R.id.ll_profile);
            holder.chart = (LineChart) convertView.findViewById(R.id.chart);
            holder.tvProfileName = (TextView) convertView.findViewById(R.id.tv_profile_name);
            holder.tvComposition = (TextView) convertView.findViewById(R.id.tv_composition);
            holder.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
            holder.tvAgtron = (TextView) convertView.findViewById(R.id.tv_agtron);
            holder.ivAgtron = (ImageView) convertView.findViewById(R.id.iv_agtron);
            holder.tvRoastDate = (TextView) convertView.findViewById(R.id.tv_roast_date);
            holder.ivLock = (ImageView) convertView.findViewById(R.id.iv_lock);
            convertView.setTag(holder);
        }
        else{
            holder = (ProfileWebAdapter.ViewHolder) convertView.getTag();
        }

        // An empty description keeps the chart from drawing its default description text.
        Description description = new Description();
        description.setText("");
        holder.chart.setDescription(description);

        holder.chart.setHighlightPerDragEnabled(false);
        holder.chart.setHighlightPerTapEnabled(false);

        // With touch turned off the chart ignores gestures, so the drag, deceleration and scale
        // settings below only take effect if touch is enabled again.
        holder.chart.setTouchEnabled(false);

        // enable dragging
        holder.chart.setDragDecelerationEnabled(true);
        holder.chart.setDragDecelerationFrictionCoef(0.9f);
        holder.chart.setDragEnabled(true);
        holder.chart.setScaleEnabled(true);
        holder.chart.setPinchZoom(false);
        holder.chart.setBackgroundColor(Color.rgb(255, 255, 255));

        // The data set starts empty and is filled point by point from the profile's lists below;
        // it is plotted against the left axis.
        LineDataSet set1 = new LineDataSet(null, "BEAN REF");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.rgb(255, 87, 34));
        set1.setLineWidth(2f);

        set1.setFillAlpha(65);
        set1.setFillColor(Color.WHITE);

        set1.setDrawCircleHole(false);
        set1.setHighlightEnabled(false);
        set1.setHighLightColor(Color.rgb(94, 198, 240));
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        // Pairs the two lists by index, so the bean list must be at least as long as the time list
        // or get throws; times 0, 30, 60 with bean values 180, 150, 165 give the points (0,180),
        // (30,150) and (60,165).
        ArrayList<Integer> xValues = item.getTimeRefList();
        ArrayList<Integer> yValues = item.getBeanRefList();
        for(int i = 0; i < xValues.size(); i++) {
            int xIndex = xValues.get(i);
            float xValue = (float)xIndex;
            int t = yValues.get(i);
            float yValue = 1.0f * t;

            set1.addEntry(new Entry(xValue, yValue));
        }

        LineData data = new LineData();
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(0);

        data.addDataSet(set1);

        // Clearing first drops the data left in a recycled row's chart before the new profile's
        // set is attached.
        holder.chart.clear();
        holder.chart.setData(data);

        Legend l = holder.chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(8);
        l.setTextColor(Color.WHITE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // The legend is disabled, so the styling above has no visible effect.
        l.setEnabled(false);

        XAxis xAxis = holder.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setTextSize(1f);
        xAxis.setTextColor(Color.rgb(166, 169, 169));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineWidth(30);
        xAxis.setDrawLabels(false);
        xAxis.setGridColor(Color.rgb(0, 0, 0));
        // The x axis is hidden, but its minimum of 0 still fixes the left edge of the plot at time
        // 0.
        xAxis.setEnabled(false);

        YAxis leftAxis = holder.chart.getAxis(YAxis.AxisDependency.LEFT);
        // The left axis carries the plotted set and is pinned to 0 through 250 rather than fitted
        // to the data, so every row draws on the same vertical scale even though the axis itself
        // is hidden.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(250f);

        leftAxis.setDrawGridLines(false);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(Color.rgb(0, 0, 0));
        leftAxis.setLabelCount(0,false);
        leftAxis.setTextSize(0);
        leftAxis.setTextColor(Color.rgb(0, 0, 0));
        leftAxis.setEnabled(false);

        // Nothing is plotted against the right axis and it is disabled, so these settings do not
        // change the curve.
        YAxis rightAxis = holder.chart.getAxis(YAxis.AxisDependency.RIGHT);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(1000f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setGridColor(Color.rgb(222, 222, 222));
        rightAxis.setLabelCount(10,false);
        rightAxis.setTextSize(10);
        rightAxis.setTextColor(Color.rgb(4, 228, 228));
        rightAxis.setEnabled(false);

        String profileName = item.getProfileName();
        holder.tvProfileName.setText(profileName);
        // A TextView only scrolls marquee text while selected, so this lets long names and
        // compositions scroll if the layout uses marquee ellipsizing.
        holder.tvProfileName.setSelected(true);

        String composition = item.getComposition();
        holder.tvComposition.setText(composition);
        holder.tvComposition.setSelected(true);

        String agtron = item.getAgtron();
        holder.tvAgtron.setText(agtron);
        // Functions.getAgtronColor turns the agtron text into the drawable resource id shown
        // beside the value.
        holder.ivAgtron.setImageResource(Functions.getAgtronColor(agtron));

        String roastingScore = item.getRoastingScore();
        holder.tvScore.setText(roastingScore);

        String saveTime = item.getSaveTime();
        holder.tvRoastDate.setText(saveTime);

        // The lock shows only when the password is non-null, non-empty and not "-", so "-" counts
        // as no password; each branch sets visibility explicitly because a recycled row may still
        // show the previous profile's lock.
        String password = item.getPassword();
        if (password == null) holder.ivLock.setVisibility(View.INVISIBLE);
        else {
            if (password.isEmpty()) holder.ivLock.setVisibility(View.INVISIBLE);
            else {
                if (password.equals("-")) holder.ivLock.setVisibility(View.INVISIBLE);
                else {
                    holder.ivLock.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }
}
