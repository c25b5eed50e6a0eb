package com.veldalix.ceroffee.ceroffeepro;

import android.app.Fragment;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;

import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;

/**
 * ProfileFragmentCompare主要负责多个烘焙曲线比较
 */
public class ProfileFragmentCompare extends Fragment implements View.OnClickListener, IMainFragmentCallback {
    ArrayList<ProfileVO> profileList = null;

    /**
     * Setting the chart lines touches views, so the loop is handed to the UI thread. The progress
     * dialog is shown and dismissed around it.
     */
    private class SetProfileAsyncTask extends AsyncTask<Void, Void, Void> {

        MyProgressDialog dialog = new MyProgressDialog(activity);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(Void... params) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // profileList must not be null here. Only indexes 0 to 2 draw anything (see
                    // setProfile), so entries after the third are ignored.
                    for (int i = 0; i < profileList.size(); i++) {
                        setProfile(i, profileList.get(i));
                    }
                }
            });
            return null;
        }
    }

    /**
     * Each profile owns a block of 8 data sets, starting at profile index times 8. Within a block
     * the order is: 0 tp, 1 cc, 2 1c, 3 2c, 4 drum, 5 bean, 6 heat, 7 ror. For example, the ror
     * line of the second profile is 8 + 7 = 15. Only lines of profiles whose checkbox is ticked
     * are changed, so a hidden profile stays hidden when a type is toggled back on. A type outside
     * 0 to 7 changes nothing and only redraws the chart.
     */
    private void showLineByType(int type, boolean show) {
        LineData lineData = chart.getData();
        if (type == 0) { // bean
            if (cbProfile1.isChecked()) {
                lineData.getDataSetByIndex(5).setVisible(show);
            }
            if (cbProfile2.isChecked()) {
                lineData.getDataSetByIndex(13).setVisible(show);
            }
            if (cbProfile3.isChecked()) {
                lineData.getDataSetByIndex(21).setVisible(show);
            }
        } else if (type == 1) { // drum
            if (cbProfile1.isChecked()) {
                lineData.getDataSetByIndex(4).setVisible(show);
            }
            if (cbProfile2.isChecked()) {
                lineData.getDataSetByIndex(12).setVisible(show);
            }
            if (cbProfile3.isChecked()) {
                lineData.getDataSetByIndex(20).setVisible(show);
            }
        } else if (type == 2) {  // heat
            if (cbProfile1.isChecked()) {
                lineData.getDataSetByIndex(6).setVisible(show);
            }
            if (cbProfile2.isChecked()) {
                lineData.getDataSetByIndex(14).setVisible(show);
            }
            if (cbProfile3.isChecked()) {
                lineData.getDataSetByIndex(22).setVisible(show);
            }
        } else if (type == 3) { // ror
            if (cbProfile1.isChecked()) {
                lineData.getDataSetByIndex(7).setVisible(show);
            }
            if (cbProfile2.isChecked()) {
                lineData.getDataSetByIndex(15).setVisible(show);
            }
            if (cbProfile3.isChecked()) {
                lineData.getDataSetByIndex(23).setVisible(show);
            }
        } else if (type == 4) { // tp
            if (cbProfile1.isChecked()) {
                lineData.getDataSetByIndex(0).setVisible(show);
            }
            if (cbProfile2.isChecked()) {
                lineData.getDataSetByIndex(8).setVisible(show);
            }
            if (cbProfile3.isChecked()) {
                lineData.getDataSetByIndex(16).setVisible(show);
            }
        } else if (type == 5) { // cc
            if (cbProfile1.isChecked()) {
                lineData.getDataSetByIndex(1).setVisible(show);
            }
            if (cbProfile2.isChecked()) {
                lineData.getDataSetByIndex(9).setVisible(show);
            }
            if (cbProfile3.isChecked()) {
                lineData.getDataSetByIndex(17).setVisible(show);
            }
        } else if (type == 6) { // 1c
            if (cbProfile1.isChecked()) {
                lineData.getDataSetByIndex(2).setVisible(show);
            }
            if (cbProfile2.isChecked()) {
                lineData.getDataSetByIndex(10).setVisible(show);
            }
            if (cbProfile3.isChecked()) {
                lineData.getDataSetByIndex(18).setVisible(show);
            }
        } else if (type == 7) { // 2c
            if (cbProfile1.isChecked()) {
                lineData.getDataSetByIndex(3).setVisible(show);
            }
            if (cbProfile2.isChecked()) {
                lineData.getDataSetByIndex(11).setVisible(show);
            }
            if (cbProfile3.isChecked()) {
                lineData.getDataSetByIndex(19).setVisible(show);
            }
        }

        // Visibility changes are not drawn until the chart is invalidated.
        chart.invalidate();
    }

    IMainFragmentCallback callback;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    LineChart chart;
    CheckBox cbAlignment, cbBean, cbDrum, cbHeat, cbROR, cbTP, cbCC, cbC1, cbC2;
    CheckBox cbProfile1, cbProfile2, cbProfile3;

    /**
     * The list must not be null, because the async task reads its size. Calling this again resets
     * the view: every line-type filter becomes checked and alignment is turned off. This keeps the
     * checkboxes consistent with freshly drawn lines.
     */
    public void setProfileList(ArrayList<ProfileVO> profileList) {
        this.profileList = profileList;
        
        initProfile1();
        initProfile2();
        initProfile3();

        cbBean.setChecked(true);
        cbDrum.setChecked(true);
        cbHeat.setChecked(true);
        cbROR.setChecked(true);
        cbTP.setChecked(true);
        cbCC.setChecked(true);
        cbC1.setChecked(true);
        cbC2.setChecked(true);

        cbAlignment.setChecked(false);
        // This is the same color used when alignment is unchecked in onClick, so the label shows
        // the off state.
        cbAlignment.setTextColor(Color.parseColor("#3f3934"));

        // Runs after the checkboxes are reset, so the profiles are redrawn under the all-visible
        // filter state.
        new SetProfileAsyncTask().execute();
    }

    @Override
    public void onClick(View v) {
        // Each row click flips its checkbox first and then applies the new state to the chart, so
        // the checkbox and line visibility stay in step.
        switch (v.getId()) {

            case R.id.btn_back:
                // Message 30 is sent to the host callback to leave this screen.
                callback.sendMessage(30, null);
                break;
            case R.id.ll_profile1:
                if (cbProfile1.isChecked()) {
                    cbProfile1.setChecked(false);
                    // Profile indexes 0 to 2 map to cbProfile1 to cbProfile3 and to data set
                    // blocks 0, 8 and 16.
                    showLineByProfile(0, false);
                } else {
                    cbProfile1.setChecked(true);
                    showLineByProfile(0, true);
                }
                break;
            case R.id.ll_profile2:
                if (cbProfile2.isChecked()) {
                    cbProfile2.setChecked(false);
                    showLineByProfile(1, false);
                } else {
                    cbProfile2.setChecked(true);
                    showLineByProfile(1, true);
                }
                break;
            case R.id.ll_profile3:
                if (cbProfile3.isChecked()) {
                    cbProfile3.setChecked(false);
                    showLineByProfile(2, false);
                } else {
                    cbProfile3.setChecked(true);
                    showLineByProfile(2, true);
                }
                break;
            case R.id.ll_bean:
                if (cbBean.isChecked()) {
                    cbBean.setChecked(false);
                    showLineByType(0, false);
                } else {
                    cbBean.setChecked(true);
                    showLineByType(0, true);
                }
                break;
            case R.id.ll_cc:
                if (cbCC.isChecked()) {
                    cbCC.setChecked(false);
                    showLineByType(5, false);
                } else {
                    cbCC.setChecked(true);
                    showLineByType(5, true);
                }
                break;
            case R.id.ll_drum:
                if (cbDrum.isChecked()) {
                    cbDrum.setChecked(false);
                    showLineByType(1, false);
                } else {
                    cbDrum.setChecked(true);
                    showLineByType(1, true);
                }
                break;
            case R.id.ll_heat:
                if (cbHeat.isChecked()) {
                    cbHeat.setChecked(false);
                    showLineByType(2, false);
                } else {
                    cbHeat.setChecked(true);
                    showLineByType(2, true);
                }
                break;
            case R.id.ll_ror:
                if (cbROR.isChecked()) {
                    cbROR.setChecked(false);
                    showLineByType(3, false);
                } else {
                    cbROR.setChecked(true);
                    showLineByType(3, true);
                }
                break;
            case R.id.ll_tp:
                if (cbTP.isChecked()) {
                    cbTP.setChecked(false);
                    showLineByType(4, false);
                } else {
                    cbTP.setChecked(true);
                    showLineByType(4, true);
                }
                break;
            case R.id.ll_1c:
                if (cbC1.isChecked()) {
                    cbC1.setChecked(false);
                    showLineByType(6, false);
                } else {
                    cbC1.setChecked(true);
                    showLineByType(6, true);
                }
                break;
            case R.id.ll_2c:
                if (cbC2.isChecked()) {
                    cbC2.setChecked(false);
                    showLineByType(7, false);
                } else {
                    cbC2.setChecked(true);
                    showLineByType(7, true);
                }
                break;
            // The checkbox has already changed its own state before onClick runs, so isChecked
            // reflects the new value. "1" requests alignment and "0" clears it.
            case R.id.cb_alignment:
                if (cbAlignment.isChecked()) {
                    cbAlignment.setTextColor(Color.parseColor("#ff5722"));
                    new TPAlignmentAsyncTask().execute("1");
                } else {
                    cbAlignment.setTextColor(Color.parseColor("#3f3934"));
                    new TPAlignmentAsyncTask().execute("0");
                }
                break;
        }
    }

    @Override
    public void onRecvCommand(byte command, Object param) {
        switch (command) {
            // Commands 85 and 117 both redraw the current profiles. Nothing happens if no list has
            // been set yet.
            case 85:
            case 117:
                if (profileList != null) {
                    setProfileList(profileList);
                }
                break;
        }
    }

    /**
     * Indexes outside 0 to 2 are silently ignored.
     */
    private void setProfile(int profileIndex, ProfileVO p) {

        if (profileIndex == 0) {
            setProfile1(p);
        } else if (profileIndex == 1) {
            setProfile2(p);
        } else if (profileIndex == 2) {
            setProfile3(p);
        }
    }

}
