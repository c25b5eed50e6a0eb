/*
 * Supplies an AdapterView with eight fixed Agtron labels, "#25" through "#95" in steps of ten.
 * Each row shows the label and an image resource that Functions.getAgtronColor picks from that
 * label. Rows are recycled through a ViewHolder kept in the row's tag. getItemIndex maps a label
 * back to its position.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.veldalix.ceroffee.ceroffeepro.utils.Functions;

import java.util.ArrayList;

public class AgtronAdapter extends BaseAdapter {
    Debug DEBUG = new Debug();
    Context context;
    LayoutInflater inflater;
    /**
     * Filled once by the constructor and never changed afterwards; position i holds "#" followed
     * by 25 + 10*i, so position 3 is "#55".
     */
    ArrayList<String> agtronList = new ArrayList<String>();

    public AgtronAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        agtronList.add("#25");
        agtronList.add("#35");
        agtronList.add("#45");
        agtronList.add("#55");
        agtronList.add("#65");
        agtronList.add("#75");
        agtronList.add("#85");
        agtronList.add("#95");
    }

    @Override
    public int getCount() {
        return agtronList.size();
    }

    @Override
    public Object getItem(int position) {
        return agtronList.get(position);
    }

    /**
     * Ids are just positions, which stay stable because the list is fixed after construction.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String agtron = agtronList.get(position);
        ViewHolder viewHolder;
        if (agtron == null) {
            return null;
        }
        // Only a freshly inflated row looks up its child views; a recycled convertView reuses the
        // holder from its tag and skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.agtron_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvAgtron = (TextView)convertView.findViewById(R.id.tv_agtron);
            viewHolder.ivAgtron = (ImageView)convertView.findViewById(R.id.iv_agtron);
            viewHolder.rbAgtron = (RadioButton)convertView.findViewById(R.id.rb_agtron);
            // The radio button does not toggle on its own when tapped.
            viewHolder.rbAgtron.setClickable(false);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Text and image are set on every call, so a recycled row never keeps the label of an
        // earlier position.
        viewHolder.tvAgtron.setText(agtron);
        viewHolder.ivAgtron.setImageResource(Functions.getAgtronColor(agtron));
        return convertView;
    }

    private class ViewHolder {
        TextView tvAgtron;
        ImageView ivAgtron;
        RadioButton rbAgtron;
    }

    /**
     * Linear search for an exact match that returns 0 when nothing matches, so "#45" gives 2 but
     * "#40" gives 0, the same as "#25". A null argument throws NullPointerException.
     */
    public int getItemIndex(String agtron) {
        int index = 0;
        for (int i=0; i<agtronList.size(); ++i) {
            if (agtron.equals(agtronList.get(i))) {
                index = i;
                break;
            }
        }
        return index;
    }

}
