package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;

import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

/**
 * Compares up to three saved roast profiles on one line chart. The three profile checkboxes choose
 * which profiles are drawn, and the curve-type checkboxes choose which curves and event markers
 * are visible.
 */
public class ProfileFragmentCompare extends Fragment implements IMainFragmentCallback, View.OnClickListener {
    Activity activity;
    SharedPreferences preferences;

    // 修饰控件
    CheckBox cbProfile1;
    CheckBox cbProfile2;
    CheckBox cbProfile3;
    LineChart chart;

    CheckBox cbTP;
    CheckBox cbCC;
    CheckBox cbC1;
    CheckBox cbC2;
    CheckBox cbDrum;
    CheckBox cbBean;
    CheckBox cbHeat;
    CheckBox cbROR;

    /**
     * Holds the profiles being compared, one per chart slot in list order.
     */
    ArrayList<ProfileVO> profileList = null;

    /**
     * Draws every loaded profile into its chart slot while a progress dialog is shown.
     */
    private class SetProfileAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog is built when the task is created, so activity must already be set by then.
         */
        MyProgressDialog dialog = new MyProgressDialog(activity);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // setProfile is run on the UI thread because it touches the chart and its views.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The list index becomes the profile's slot, so the list order decides which
                    // data sets and checkboxes a profile uses.
                    for(int i = 0; i < profileList.size(); i++) {
                        setProfile(i, profileList.get(i));
                    }
                }
            });

            return null;
        }
    }

    /**
     * Switches the chart between TP-aligned and original time axes for the loaded profiles.
     */
    private class TPAlignmentAsyncTask extends AsyncTask<String, Void, Void> {

        MyProgressDialog dialog = new MyProgressDialog(activity);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(String... params) {
            // A "1" requests the aligned view; any other value restores the original times.
            // Exactly one parameter must be passed.
            if(params[0].equals("1")) { // 对齐显示
                showAlignment();
            }
            else {
                showOriginal();
            }
            return null;
        }

        /**
         * Aligns every profile's TP (turning point) to the latest TP among the loaded profiles, so
         * the curves can be compared after that point.
         */
        private void showAlignment() {
            int maxTP = -1;
            for (int i = 0; i < profileList.size(); i++) {
                ProfileVO profile = profileList.get(i);

                int tpTime = profile.getTpTime();
                if(maxTP < tpTime) {
                    maxTP = tpTime;
                }
            }

            // When no profile has a TP recorded (all below 0), nothing is redrawn.
            if(maxTP < 0) {
                return;
            }

            for (int i = 0; i < profileList.size(); i++) {
                ProfileVO profile = profileList.get(i);

                int tpTime = profile.getTpTime();
                // A profile whose TP already equals maxTP is not redrawn, because its offset would
                // be zero. A profile without a TP is skipped. Only the first three profiles map to
                // chart slots.
                if(tpTime >= 0 && maxTP != tpTime) {
                    if(i == 0) {
                        showAlignmentProfile1(profileList.get(0), maxTP);
                    }
                    else if(i == 1) {
                        showAlignmentProfile2(profileList.get(1), maxTP);
                    }
                    else if(i == 2) {
                        showAlignmentProfile3(profileList.get(2), maxTP);
                    }
                }
            }
        }

        /**
         * A maxTP of -1 gives a zero offset, so each profile returns to its recorded times.
         */
        private void showOriginal() {
            for (int i = 0; i < profileList.size(); i++) {
                if(i == 0) {
                    showAlignmentProfile1(profileList.get(i), -1);
                }
                else if(i == 1) {
                    showAlignmentProfile2(profileList.get(i), -1);
                }
                else if(i == 2) {
                    showAlignmentProfile3(profileList.get(i), -1);
                }
            }
        }

        /**
         * Each profile owns eight consecutive chart data sets starting at 0, 8 or 16. The order
         * from that base is TP, CC, C1, C2, drum, bean, heat, ROR. The indices here and in the two
         * sibling methods must keep that layout.
         */
        private void showAlignmentProfile1(ProfileVO profile, int maxTP) { // 显示profile 1对齐后的曲线
            if(!cbProfile1.isChecked()) {
                return;
            }

            // All eight sets are cleared before refilling, so a redraw replaces this profile's
            // curves rather than appending to them. When the profile checkbox is off, the method
            // returns first and the old curves stay as they were.
            LineData lineData = chart.getLineData();
            lineData.getDataSetByIndex(0).clear();
            lineData.getDataSetByIndex(1).clear();
            lineData.getDataSetByIndex(2).clear();
            lineData.getDataSetByIndex(3).clear();
            lineData.getDataSetByIndex(5).clear();
            lineData.getDataSetByIndex(4).clear();
            lineData.getDataSetByIndex(6).clear();
            lineData.getDataSetByIndex(7).clear();

            String targetUnit = preferences.getString("temp_unit", "C");
            String sourceUnit = profile.getTempUnit();

            int tpTime = profile.getTpTime();
            int ccTime = profile.getCcTime();
            int c1Time = profile.getC1Time();
            int c2Time = profile.getC2Time();

            // time shift that moves this profile's TP onto maxTP; none when showing the original
            int offset = 0;
            if(maxTP >= 0) {
                offset = maxTP - tpTime;
            }

            // The drum, bean, heat and ROR lists are read with the same index as the time list.
            // Each of them must be at least as long as the time list.
            for (int i = 0; i < profile.getTimeList().size(); i++) {
                int time = profile.getTimeList().get(i) + offset;
                // Drum and bean temperatures are converted from the profile's own unit to the
                // user's preferred unit, which defaults to "C". Heat and ROR are plotted
                // unconverted.
                int drum = Functions.convertTemp(profile.getDrumList().get(i), targetUnit, sourceUnit);
                ILineDataSet setDrum = lineData.getDataSetByIndex(4);
                setDrum.addEntry(new Entry(time, drum));
                // Visibility follows the shared curve-type checkboxes, so the same choice applies
                // to all three profiles.
                setDrum.setVisible(cbDrum.isChecked());

                int bean = Functions.convertTemp(profile.getBeanList().get(i), targetUnit, sourceUnit);
                ILineDataSet setBean = lineData.getDataSetByIndex(5);
                setBean.addEntry(new Entry(time, bean));
                setBean.setVisible(cbBean.isChecked());

                int heat = profile.getHeatList().get(i);
                ILineDataSet setHeat = lineData.getDataSetByIndex(6);
                setHeat.addEntry(new Entry(time, heat));
                setHeat.setVisible(cbHeat.isChecked());

                int ror = profile.getRorList().get(i);
                ILineDataSet setROR = lineData.getDataSetByIndex(7);
                setROR.addEntry(new Entry(time, ror));
                setROR.setVisible(cbROR.isChecked());
            }

            // An event time of -1 or less means the event was not recorded, and no marker is drawn
            // for it.
            if(tpTime > -1) {
                ILineDataSet setTP = lineData.getDataSetByIndex(0);
                // The marker is a vertical line: 1000 entries at the same x with y running from 0
                // to 999.
                for(int i = 0; i < 1000; i++) {
                    setTP.addEntry(new Entry(tpTime + offset, i));
                }
                setTP.setVisible(cbTP.isChecked());
            }
            if(ccTime > -1) {
                ILineDataSet setCC = lineData.getDataSetByIndex(1);
                for(int i = 0; i < 1000; i++) {
                    setCC.addEntry(new Entry(ccTime + offset, i));
                }
                setCC.setVisible(cbCC.isChecked());
            }
            if(c1Time > -1) {
                ILineDataSet setC1 = lineData.getDataSetByIndex(2);
                for(int i = 0; i < 1000; i++) {
                    setC1.addEntry(new Entry(c1Time + offset, i));
                }
                setC1.setVisible(cbC1.isChecked());
            }
            if(c2Time > -1) {
                ILineDataSet setC2 = lineData.getDataSetByIndex(3);
                for(int i = 0; i < 1000; i++) {
                    setC2.addEntry(new Entry(c2Time + offset, i));
                }
                setC2.setVisible(cbC2.isChecked());
            }

            // Only the chart redraw is posted to the UI thread, since views must be invalidated
            // there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chart.invalidate();
                }
            });
        }

        /**
         * Same as the profile 1 method, using data sets 8 to 15 and the second profile checkbox.
         */
        private void showAlignmentProfile2(ProfileVO profile, int maxTP) { // 显示profile 2对齐后的曲线
            if(!cbProfile2.isChecked()) {
                return;
            }

            LineData lineData = chart.getLineData();
            lineData.getDataSetByIndex(8).clear();
            lineData.getDataSetByIndex(9).clear();
            lineData.getDataSetByIndex(10).clear();
            lineData.getDataSetByIndex(11).clear();
            lineData.getDataSetByIndex(13).clear();
            lineData.getDataSetByIndex(12).clear();
            lineData.getDataSetByIndex(14).clear();
            lineData.getDataSetByIndex(15).clear();

            String targetUnit = preferences.getString("temp_unit", "C");
            String sourceUnit = profile.getTempUnit();

            int tpTime = profile.getTpTime();
            int ccTime = profile.getCcTime();
            int c1Time = profile.getC1Time();
            int c2Time = profile.getC2Time();

            int offset = 0;
            if(maxTP >= 0) {
                offset = maxTP - tpTime;
            }

            for (int i = 0; i < profile.getTimeList().size(); i++) {
                int time = profile.getTimeList().get(i) + offset;
                int drum = Functions.convertTemp(profile.getDrumList().get(i), targetUnit, sourceUnit);
                ILineDataSet setDrum = lineData.getDataSetByIndex(12);
                setDrum.addEntry(new Entry(time, drum));
                setDrum.setVisible(cbDrum.isChecked());

                int bean = Functions.convertTemp(profile.getBeanList().get(i), targetUnit, sourceUnit);
                ILineDataSet setBean = lineData.getDataSetByIndex(13);
                setBean.addEntry(new Entry(time, bean));
                setBean.setVisible(cbBean.isChecked());

                int heat = profile.getHeatList().get(i);
                ILineDataSet setHeat = lineData.getDataSetByIndex(14);
                setHeat.addEntry(new Entry(time, heat));
                setHeat.setVisible(cbHeat.isChecked());

                int ror = profile.getRorList().get(i);
                ILineDataSet setROR = lineData.getDataSetByIndex(15);
                setROR.addEntry(new Entry(time, ror));
                setROR.setVisible(cbROR.isChecked());
            }

            if(tpTime > -1) {
                ILineDataSet setTP = lineData.getDataSetByIndex(8);
                for(int i = 0; i < 1000; i++) {
                    setTP.addEntry(new Entry(tpTime + offset, i));
                }
                setTP.setVisible(cbTP.isChecked());
            }
            if(ccTime > -1) {
                ILineDataSet setCC = lineData.getDataSetByIndex(9);
                for(int i = 0; i < 1000; i++) {
                    setCC.addEntry(new Entry(ccTime + offset, i));
                }
                setCC.setVisible(cbCC.isChecked());
            }
            if(c1Time > -1) {
                ILineDataSet setC1 = lineData.getDataSetByIndex(10);
                for(int i = 0; i < 1000; i++) {
                    setC1.addEntry(new Entry(c1Time + offset, i));
                }
                setC1.setVisible(cbC1.isChecked());
            }
            if(c2Time > -1) {
                ILineDataSet setC2 = lineData.getDataSetByIndex(11);
                for(int i = 0; i < 1000; i++) {
                    setC2.addEntry(new Entry(c2Time + offset, i));
                }
                setC2.setVisible(cbC2.isChecked());
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chart.invalidate();
                }
            });
        }

        /**
         * Same as the profile 1 method, using data sets 16 to 23 and the third profile checkbox.
         */
        private void showAlignmentProfile3(ProfileVO profile, int maxTP) { // 显示profile 3对齐后的曲线
            if(!cbProfile3.isChecked()) {
                return;
            }

            LineData lineData = chart.getLineData();
            lineData.getDataSetByIndex(16).clear();
            lineData.getDataSetByIndex(17).clear();
            lineData.getDataSetByIndex(18).clear();
            lineData.getDataSetByIndex(19).clear();
            lineData.getDataSetByIndex(21).clear();
            lineData.getDataSetByIndex(20).clear();
            lineData.getDataSetByIndex(22).clear();
            lineData.getDataSetByIndex(23).clear();

            String targetUnit = preferences.getString("temp_unit", "C");
            String sourceUnit = profile.getTempUnit();

            int tpTime = profile.getTpTime();
            int ccTime = profile.getCcTime();
            int c1Time = profile.getC1Time();
            int c2Time = profile.getC2Time();

            int offset = 0;
            if(maxTP >= 0) {
                offset = maxTP - tpTime;
            }

            for (int i = 0; i < profile.getTimeList().size(); i++) {
                int time = profile.getTimeList().get(i) + offset;
                int drum = Functions.convertTemp(profile.getDrumList().get(i), targetUnit, sourceUnit);
                ILineDataSet setDrum = lineData.getDataSetByIndex(20);
                setDrum.addEntry(new Entry(time, drum));
                setDrum.setVisible(cbDrum.isChecked());

                int bean = Functions.convertTemp(profile.getBeanList().get(i), targetUnit, sourceUnit);
                ILineDataSet setBean = lineData.getDataSetByIndex(21);
                setBean.addEntry(new Entry(time, bean));
                setBean.setVisible(cbBean.isChecked());

                int heat = profile.getHeatList().get(i);
                ILineDataSet setHeat = lineData.getDataSetByIndex(22);
                setHeat.addEntry(new Entry(time, heat));
                setHeat.setVisible(cbHeat.isChecked());

                int ror = profile.getRorList().get(i);
                ILineDataSet setROR = lineData.getDataSetByIndex(23);
                setROR.addEntry(new Entry(time, ror));
                setROR.setVisible(cbROR.isChecked());
            }

            if(tpTime > -1) {
                ILineDataSet setTP = lineData.getDataSetByIndex(16);
                for(int i = 0; i < 1000; i++) {
                    setTP.addEntry(new Entry(tpTime + offset, i));
                }
                setTP.setVisible(cbTP.isChecked());
            }
            if(ccTime > -1) {
                ILineDataSet setCC = lineData.getDataSetByIndex(17);
                for(int i = 0; i < 1000; i++) {
                    setCC.addEntry(new Entry(ccTime + offset, i));
                }
                setCC.setVisible(cbCC.isChecked());
            }
            if(c1Time > -1) {
                ILineDataSet setC1 = lineData.getDataSetByIndex(18);
                for(int i = 0; i < 1000; i++) {
                    setC1.addEntry(new Entry(c1Time + offset, i));
                }
                setC1.setVisible(cbC1.isChecked());
            }
            if(c2Time > -1) {
                ILineDataSet setC2 = lineData.getDataSetByIndex(19);
                for(int i = 0; i < 1000; i++) {
                    setC2.addEntry(new Entry(c2Time + offset, i));
                }
                setC2.setVisible(cbC2.isChecked());
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chart.invalidate();
                }
            });
        }
    }



    /**
     * The service and device callbacks do nothing in this comparison screen. Getters return false
     * or null.
     */
    @Override
    public void setServiceBound(boolean bBound) {

    }

    @Override
    public boolean isServiceBound() {
        return false;
    }

    @Override
    public String getMode() {
        return null;
    }

    @Override
    public void setMode(String mode) {

    }

    @Override
    public void setModeValue(String value) {

    }

    @Override
    public void sendMessage(int what, Object object) {

    }

    @Override
    public void onSendCommand(byte command, Object data) {

    }

    @Override
    public String getSerialNo() {
        return null;
    }

    @Override
    public void setSerialNo(String serial) {

    }
}
