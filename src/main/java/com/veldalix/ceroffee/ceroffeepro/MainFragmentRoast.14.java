/*
 * Drives the roast screen's views from status values that arrive as strings and bytes. setGuiError
 * turns an error code, a type byte and two flag bytes into the alarm banner's text, background and
 * sound. setChartReal clears, seeds or extends the live LineChart from one sample of readings.
 * setRPHDEnable and setHDEnable switch one row of table cells between a highlighted look and a
 * dimmed look. The methods share state only through the view fields and parallel lists, which
 * start null or empty and must be filled first; because they touch views directly, they must run
 * on the UI thread.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Fragment;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import java.util.ArrayList;

public class MainFragmentRoast extends Fragment implements IMainFragmentCallback, View.OnClickListener {
    /**
     * Alarm banner widgets that setGuiError writes together: llAlarm is shown or hidden as a
     * whole, llAlarm2 carries the background that marks severity, tvAlarm holds the message and
     * btnAlarm the action label.
     */
    Button btnAlarm;

    /**
     * Live chart whose LineData must already hold at least 24 data sets, since setChartReal
     * addresses sets 8 through 23 by index and getDataSetByIndex yields no set beyond the end, so
     * a clear or addEntry on a missing set would fail.
     */
    LineChart chart;

    LinearLayout llAlarm;

    LinearLayout llAlarm2;

    TextView tvAlarm;

    /**
     * Parallel per-row lists: the item at a given position in each of these twelve lists belongs
     * to the same row, so all must be filled in the same order and to the same length before a row
     * method is called with that position, or get throws IndexOutOfBoundsException.
     */
    ArrayList<LinearLayout> llRPList = new ArrayList<>();

    ArrayList<LinearLayout> llHDList = new ArrayList<>();

    /**
     * Value cells of each row; when a row is disabled, their text is read back, and the part of
     * tvRPTemp before the degree sign and the text of tvHDTime decide the dimmed color.
     */
    ArrayList<TextView> tvRPTempList = new ArrayList<>();

    ArrayList<TextView> tvRPHeatList = new ArrayList<>();

    ArrayList<TextView> tvHDTimeList = new ArrayList<>();

    ArrayList<TextView> tvHDHeatList = new ArrayList<>();

    /**
     * Frame cells around the values, whose backgrounds switch between the on and off table
     * drawables with the row state.
     */
    ArrayList<TextView> tvRP1List = new ArrayList<>();

    ArrayList<TextView> tvRP2List = new ArrayList<>();

    ArrayList<TextView> tvRP3List = new ArrayList<>();

    ArrayList<TextView> tvHD1List = new ArrayList<>();

    ArrayList<TextView> tvHD2List = new ArrayList<>();

    ArrayList<TextView> tvHD3List = new ArrayList<>();

    // Shows the alarm banner for the given error code, type and flags, and plays or stops the sound
    private void setGuiError(String error, byte rst, byte typ, byte pre) {
        // A pre of 0x31 overrides typ entirely unless error is "51", in which case typ is still
        // examined. error must not be null, since equals is called on it. This path always plays
        // the error sound and never stops it, so stopping is left to a later call that reaches a
        // case where rst is not 0x31.
        if(pre == 0x31 && !error.equals("51")) {
            llAlarm.setVisibility(View.VISIBLE);
            // getResources throws IllegalStateException when the fragment is not attached to an
            // activity, so a call that arrives after detach fails at the first resource lookup.
            llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
            tvAlarm.setTextColor(Color.WHITE);
            tvAlarm.setText(getResources().getString(R.string.alarm).toUpperCase());
            btnAlarm.setText(getResources().getString(R.string.tray).toUpperCase());
            playSoundError();
        }
        else {
            // Each branch writes all four banner properties because the same views are reused for
            // every alarm, and a background or label left from an earlier alarm would otherwise
            // show through.
            switch(typ) {
                case 0x30:
                    // Under typ 0x30 the message depends on error: "00" always starts the warning
                    // sound, "02" lets rst decide, and any other code hides the banner.
                    if(error.equals("00")) {
                        llAlarm.setVisibility(View.VISIBLE);
                        llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                        tvAlarm.setTextColor(Color.WHITE);
                        tvAlarm.setText(getResources().getString(R.string.alarm).toUpperCase());
                        btnAlarm.setText(getResources().getString(R.string.clean_tray).toUpperCase());
                        playSoundWarn();
                    }
                    else if(error.equals("02")) {
                        llAlarm.setVisibility(View.VISIBLE);
                        llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                        tvAlarm.setTextColor(Color.WHITE);
                        tvAlarm.setText(getResources().getString(R.string.alarm).toUpperCase());
                        btnAlarm.setText(getResources().getString(R.string.add_bean).toUpperCase());
                        // An rst of 0x31 starts the warning sound and any other value stops it, so
                        // a later call for the same alarm can silence it while the banner stays
                        // visible.
                        if(rst == 0x31) {
                            playSoundWarn();
                        }
                        else {
                            stopSoundWarn();
                        }
                    }
                    else {
                        // INVISIBLE rather than GONE keeps the banner's space in the layout, so
                        // the views below do not jump; the warning sound is not stopped on this
                        // path.
                        llAlarm.setVisibility(View.INVISIBLE);
                    }
                    break;

                // The cases from here through 0x46 share one pattern: orange background, white
                // text, a message chosen by typ and a turn-off label, with rst at 0x31 playing the
                // error sound and any other value stopping it. For example, typ 0x33 with rst 0x30
                // shows the er_pwm text and stops the sound.
                case 0x31:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_over_temp).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x32:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_over_vl).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x33:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_pwm).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x34:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_mtr).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x35:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_time).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x36:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_comm).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x37:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_volt).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x38:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_heat).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x39:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_sen1).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x40:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_sen2).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x41:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_sol).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x42:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_fan).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x43:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_bimt).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x44:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.wr_time).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x45:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_init).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x46:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_log).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                // 0x47 is the only case that uses the yellow background and the accent text color,
                // which sets it apart from the orange alarms while keeping the same sound
                // handling.
                case 0x47:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_yellow_round));
                    tvAlarm.setTextColor(Color.parseColor("#ff5722"));
                    tvAlarm.setText(getResources().getString(R.string.wr_temp).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                // 0x5F reuses the clean-tray label of typ 0x30 with error "00", but here rst
                // decides whether the error sound plays, whereas that path always plays the
                // warning sound.
                case 0x5F:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.alarm).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.clean_tray).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                // A typ with no case leaves the banner, its texts and any playing sound exactly as
                // the previous call set them.
                default:
                    break;
            }
        }
    }


    /**
     * Updates the chart from one status sample, with mode choosing between clearing, seeding and
     * appending. bt, et and rt are parsed with Float.valueOf, so a non-numeric string throws
     * NumberFormatException before the chart is redrawn. Sets 20, 21 and 22 receive bt, et and rt;
     * sets 8 to 19 and 23 are only ever cleared here.
     */
    private void setChartReal(String mode, String bt, String et, String rt) {
        // Modes "47" to "51" leave the chart untouched, including its axis and view position.
        if ( !mode.equals("47") && !mode.equals("48") && !mode.equals("49") && !mode.equals("50") && !mode.equals("51")) {
            LineData lineData = chart.getLineData();
            // Mode "00" empties sets 8 through 23 and adds nothing, which gives a blank chart; the
            // x-axis maximum is not lowered, so the axis keeps its earlier width.
            if(mode.equals("00")) {
                lineData.getDataSetByIndex(20).clear();
                lineData.getDataSetByIndex(21).clear();
                lineData.getDataSetByIndex(22).clear();
                lineData.getDataSetByIndex(23).clear();
                lineData.getDataSetByIndex(16).clear();
                lineData.getDataSetByIndex(17).clear();
                lineData.getDataSetByIndex(18).clear();
                lineData.getDataSetByIndex(19).clear();
                lineData.getDataSetByIndex(8).clear();
                lineData.getDataSetByIndex(9).clear();
                lineData.getDataSetByIndex(10).clear();
                lineData.getDataSetByIndex(11).clear();
                lineData.getDataSetByIndex(12).clear();
                lineData.getDataSetByIndex(13).clear();
                lineData.getDataSetByIndex(14).clear();
                lineData.getDataSetByIndex(15).clear();

            }
            else if (mode.equals("01") || mode.equals("52")) {
                lineData.getDataSetByIndex(20).clear();
                lineData.getDataSetByIndex(21).clear();
                lineData.getDataSetByIndex(22).clear();
                lineData.getDataSetByIndex(23).clear();
                lineData.getDataSetByIndex(16).clear();
                lineData.getDataSetByIndex(17).clear();
                lineData.getDataSetByIndex(18).clear();
                lineData.getDataSetByIndex(19).clear();
                lineData.getDataSetByIndex(8).clear();
                lineData.getDataSetByIndex(9).clear();
                lineData.getDataSetByIndex(10).clear();
                lineData.getDataSetByIndex(11).clear();
                lineData.getDataSetByIndex(12).clear();
                lineData.getDataSetByIndex(13).clear();
                lineData.getDataSetByIndex(14).clear();
                lineData.getDataSetByIndex(15).clear();
                for (int j = 0; j < 3; j++) {
                    lineData.getDataSetByIndex(20).addEntry(new Entry(j, Float.valueOf(bt)));
                    lineData.getDataSetByIndex(21).addEntry(new Entry(j, Float.valueOf(et)));
                    lineData.getDataSetByIndex(22).addEntry(new Entry(j, Float.valueOf(rt)));
                }
            }
            else {
                // The x position of a new point is the current size of set 21, and all three
                // series use it. For example, with 120 points already stored, the new ones go to x
                // 120; this keeps the series aligned only while sets 20 to 22 grow together, as
                // every branch here makes them.
                int index = lineData.getDataSetByIndex(21).getEntryCount();
                lineData.getDataSetByIndex(20).addEntry(new Entry(index, Float.valueOf(bt)));
                lineData.getDataSetByIndex(21).addEntry(new Entry(index, Float.valueOf(et)));
                float rrt;
                // For the even modes "04" to "42" the third series is plotted at 0 instead of rt,
                // so rt is not parsed for those samples.
                if (mode.equals("04") || mode.equals("06") ||
                        mode.equals("08") || mode.equals("10") ||
                        mode.equals("12") || mode.equals("14") ||
                        mode.equals("16") || mode.equals("18") ||
                        mode.equals("20") || mode.equals("22") ||
                        mode.equals("24") || mode.equals("26") ||
                        mode.equals("28") || mode.equals("30") ||
                        mode.equals("32") || mode.equals("34") ||
                        mode.equals("36") || mode.equals("38") ||
                        mode.equals("40") || mode.equals("42")) {
                    rrt = 0;
                } else {
                    rrt = Float.valueOf(rt);
                }
                lineData.getDataSetByIndex(22).addEntry(new Entry(index, rrt));
            }
            // Both the data and the chart are notified before the axis is read, so that ranges are
            // recalculated with the new points included.
            lineData.notifyDataChanged();
            chart.notifyDataSetChanged();
            // At most 900 x units are visible at once, so older points scroll off to the left
            // rather than squeezing the curve.
            chart.setVisibleXRangeMaximum(900);
            float xMax = chart.getXAxis().getAxisMaximum();
            int sSize = lineData.getDataSetByIndex(21).getEntryCount();
            // When the point count reaches the axis maximum, the axis is extended to one past the
            // count and the view scrolls there. With the maximum at 300 and 300 points, it becomes
            // 301 and the view moves to x 301; below that, a redraw is enough.
            if (sSize >= xMax) {
                chart.getXAxis().setAxisMaximum(sSize + 1);
                chart.moveViewToX(sSize + 1);
            } else {
                chart.invalidate();
            }
        }
    }

    /**
     * Switches the whole row at position, both its RP and HD halves, between the highlighted and
     * dimmed looks, and sets both row layouts' enabled state to match.
     */
    private void setRPHDEnable(int position, boolean enabled) {
        LinearLayout llRP = llRPList.get(position);
        LinearLayout llHD = llHDList.get(position);
        TextView tvRP1 = tvRP1List.get(position);
        TextView tvRP2 = tvRP2List.get(position);
        TextView tvRP3 = tvRP3List.get(position);
        TextView tvRPTemp = tvRPTempList.get(position);
        TextView tvRPHeat = tvRPHeatList.get(position);
        TextView tvHD1 = tvHD1List.get(position);
        TextView tvHD2 = tvHD2List.get(position);
        TextView tvHD3 = tvHD3List.get(position);
        TextView tvHDTime = tvHDTimeList.get(position);
        TextView tvHDHeat = tvHDHeatList.get(position);

        // Enabled: the four value cells take the accent text color and the on background, and the
        // frame cells take their matching on drawables.
        if(enabled) {
            tvRPTemp.setTextColor(Color.parseColor("#ff5722"));
            tvRPHeat.setTextColor(Color.parseColor("#ff5722"));
            tvHDTime.setTextColor(Color.parseColor("#ff5722"));
            tvHDHeat.setTextColor(Color.parseColor("#ff5722"));
            tvRPTemp.setBackgroundResource(R.drawable.table3_on);
            tvRPHeat.setBackgroundResource(R.drawable.table3_on);
            tvHDTime.setBackgroundResource(R.drawable.table3_on);
            tvHDHeat.setBackgroundResource(R.drawable.table3_on);
            tvRP1.setBackgroundResource(R.drawable.table_on);
            tvRP2.setBackgroundResource(R.drawable.table2_on);
            tvRP3.setBackgroundResource(R.drawable.table2_on);
            tvHD1.setBackgroundResource(R.drawable.table_on);
            tvHD2.setBackgroundResource(R.drawable.table2_on);
            tvHD3.setBackgroundResource(R.drawable.table2_on);
        }
        else {
            // Disabled: a row whose temperature is "0" before the degree sign and whose time is
            // exactly "0" is greyed entirely. Otherwise temperature, RP heat and time stay dark
            // and only HD heat is greyed; for "210°" split gives "210", so the values stay dark.
            if(tvRPTemp.getText().toString().split("°")[0].equals("0") && tvHDTime.getText().toString().equals("0")) {
                tvRPTemp.setTextColor(Color.parseColor("#d8d8d8"));
                tvRPHeat.setTextColor(Color.parseColor("#d8d8d8"));
                tvHDTime.setTextColor(Color.parseColor("#d8d8d8"));
                tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
            }
            else {
                tvRPTemp.setTextColor(Color.parseColor("#3f3934"));
                tvRPHeat.setTextColor(Color.parseColor("#3f3934"));
                tvHDTime.setTextColor(Color.parseColor("#3f3934"));
                tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
            }
            // Backgrounds switch to the off drawables whichever color branch ran.
            tvRPTemp.setBackgroundResource(R.drawable.table3_off);
            tvRPHeat.setBackgroundResource(R.drawable.table3_off);
            tvHDTime.setBackgroundResource(R.drawable.table3_off);
            tvHDHeat.setBackgroundResource(R.drawable.table3_off);
            tvRP1.setBackgroundResource(R.drawable.table_off);
            tvRP2.setBackgroundResource(R.drawable.table2_off);
            tvRP3.setBackgroundResource(R.drawable.table2_off);
            tvHD1.setBackgroundResource(R.drawable.table_off);
            tvHD2.setBackgroundResource(R.drawable.table2_off);
            tvHD3.setBackgroundResource(R.drawable.table2_off);
        }
        // A disabled layout does not deliver clicks to its own listener, but its child views keep
        // their own enabled state.
        llRP.setEnabled(enabled);
        llHD.setEnabled(enabled);
    }

    /**
     * Works like setRPHDEnable but is confined to the HD half of the row: only the HD cells'
     * backgrounds and llHD's enabled state change, and the RP frame cells keep whatever look they
     * had.
     */
    private void setHDEnable(int position, boolean enabled) {
        LinearLayout llHD = llHDList.get(position);
        TextView tvRPTemp = tvRPTempList.get(position);
        TextView tvRPHeat = tvRPHeatList.get(position);
        TextView tvHD1 = tvHD1List.get(position);
        TextView tvHD2 = tvHD2List.get(position);
        TextView tvHD3 = tvHD3List.get(position);
        TextView tvHDTime = tvHDTimeList.get(position);
        TextView tvHDHeat = tvHDHeatList.get(position);
        if(enabled) {
            tvHDTime.setTextColor(Color.parseColor("#ff5722"));
            tvHDHeat.setTextColor(Color.parseColor("#ff5722"));
            tvHDTime.setBackgroundResource(R.drawable.table3_on);
            tvHDHeat.setBackgroundResource(R.drawable.table3_on);
            tvHD1.setBackgroundResource(R.drawable.table_on);
            tvHD2.setBackgroundResource(R.drawable.table2_on);
            tvHD3.setBackgroundResource(R.drawable.table2_on);
        }
        else {
            // The same zero test on the RP temperature and HD time decides the colors, and unlike
            // the backgrounds it also recolors tvRPTemp and tvRPHeat, so disabling the HD half can
            // grey or darken the RP text as well.
            if(tvRPTemp.getText().toString().split("°")[0].equals("0") && tvHDTime.getText().toString().equals("0")) {
                tvRPTemp.setTextColor(Color.parseColor("#d8d8d8"));
                tvRPHeat.setTextColor(Color.parseColor("#d8d8d8"));
                tvHDTime.setTextColor(Color.parseColor("#d8d8d8"));
                tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
            }
            else {
                tvRPTemp.setTextColor(Color.parseColor("#3f3934"));
                tvRPHeat.setTextColor(Color.parseColor("#3f3934"));
                tvHDTime.setTextColor(Color.parseColor("#3f3934"));
                tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
            }
            // Only the HD backgrounds go to the off drawables; the RP value and frame backgrounds
            // are left as they are.
            tvHDTime.setBackgroundResource(R.drawable.table3_off);
            tvHDHeat.setBackgroundResource(R.drawable.table3_off);
            tvHD1.setBackgroundResource(R.drawable.table_off);
            tvHD2.setBackgroundResource(R.drawable.table2_off);
            tvHD3.setBackgroundResource(R.drawable.table2_off);
        }
        // llRP's enabled state is not touched, so a row can have its RP half enabled while its HD
        // half is disabled.
        llHD.setEnabled(enabled);
    }
}
