/*
 * Handles every click on a coffee-roasting screen: it routes setting rows to editor screens, sends
 * numbered commands to a connected device, toggles vertical markers on a line chart, resets the
 * per-roast display when a roast starts, and saves or annotates a profile through dialogs. Device
 * commands always take the same path: check that callback is set, that the "network_state"
 * preference holds the one accepted value, and that callback.isServiceBound() is true; only then
 * is callback.onSendCommand called with a command byte and a request object. The progLocation
 * field decides which setting rows react. Button tags act as toggle flags. The chart's data sets
 * are addressed by fixed indexes, with index 21 serving as the reference curve for the marker
 * positions.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.GReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.PReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.TReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.VReqVO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A fragment that is both the click listener for its views and an IMainFragmentCallback. Commands
 * still go out through the separate callback field, so that field must be set before any command
 * button can do anything.
 */
public class MainFragmentRoast extends Fragment implements IMainFragmentCallback, View.OnClickListener {
    /**
     * Logger instance used for the diagnostic messages written by the click branches.
     */
    Debug DEBUG = new Debug();

    /**
     * Context used for toasts and dialogs; every dialog and EditText built in onClick needs it to
     * be non-null.
     */
    Activity activity;
    /**
     * Read for "network_state" before each command, and for "temp_unit" when a roast starts;
     * missing keys fall back to "DISCONNECTED" and "C".
     */
    SharedPreferences preferences;

    /**
     * Profile name shown on screen; the save dialog builds its default name from this text.
     */
    TextView tvProfileName;
    /**
     * Every toggle and reset in onClick reaches into this chart's LineData by fixed index, so the
     * chart must already hold at least 24 data sets.
     */
    LineChart chart;

    /**
     * Checked state goes to showTpAlignment; a roast start disables the box and tags it false.
     */
    CheckBox cbAlignment;
    /**
     * Reset to "-°" plus the temperature unit when a roast starts.
     */
    TextView tvTP;
    TextView tvRoR;
    TextView tvDTR;
    TextView tvNotes;
    /**
     * Read only by the btn_add branch, which splits its text at the first "%".
     */
    TextView tvRP01Heat;
    /**
     * The text on this button, not a flag, selects which command btn_add sends.
     */
    Button btnAdTime;

    Button btnStart;
    Button btnCC;
    Button btn1C;
    Button btn2C;
    Button btnEject;
    /**
     * Reset to "--:--" on start.
     */
    TextView tvDevelopTime;

    /**
     * Read only when the first-crack marker is turned on, where it is copied into tDevelopTime.
     */
    String tModeTime = "";
    /**
     * Holds the tModeTime captured when the first-crack marker was set. It is cleared when that
     * marker is removed and when a roast starts.
     */
    String tDevelopTime = "";

    /**
     * Current device state; copied into lastOpMode when the eject command is sent.
     */
    String opMode;          // 设备状态
    /**
     * Starts at 0x40, which is 64. Neither 65 nor 66 matches that value, so until it changes every
     * setting row opens its normal editor. Several click branches declare a local byte with the
     * same name, which hides this field inside that block.
     */
    byte progLocation = 0x40;   // 设备上位置

    /**
     * Set true after command 84 is sent from btn_add, and set back to false when a roast starts.
     */
    boolean isUpdateStepData = false;              // 是否需要更新阶段性数据如DTR、RoR、TP、development time
    /**
     * Set back to false on each roast start.
     */
    boolean isSaved = false;

    /**
     * Set back to 0 on each roast start, together with prevRor.
     */
    int tpOffset = 0;
    float prevRor = 0;
    /**
     * Set to "47" on start, and to the current opMode just before the eject command is sent.
     */
    String lastOpMode;

    /**
     * Receiver for device commands and source of the service-binding check; each command branch
     * logs and returns early when it is null.
     */
    IMainFragmentCallback callback;

    /**
     * One switch over the clicked view's id. The branches fall into setting rows, command buttons,
     * chart marker toggles, and dialogs; an unknown id does nothing.
     */
    @Override
    public void onClick(View v) {
        // Each case ends in break or return, so at most one branch runs per click.
        int id = v.getId();
        switch (id) {
            // The twenty HD rows share one rule: they are inert while progLocation is 65 or 66.
            // Otherwise each opens the editor with its own code, for example "HD07" for ll_HD07.
            case R.id.ll_HD01: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    // Passes this row's fixed code; each case hands over a different string, so
                    // when adding a row, match the id to the code.
                    showSeekBarActivity("HD01");
                }
            }
            break;
            case R.id.ll_HD02: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD02");
                }
            }
            break;
            case R.id.ll_HD03: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD03");
                }
            }
            break;
            case R.id.ll_HD04: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD04");
                }
            }
            break;
            case R.id.ll_HD05: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD05");
                }
            }
            break;
            case R.id.ll_HD06: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD06");
                }
            }
            break;
            case R.id.ll_HD07: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD07");
                }
            }
            break;
            case R.id.ll_HD08: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD08");
                }
            }
            break;
            case R.id.ll_HD09: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD09");
                }
            }
            break;
            case R.id.ll_HD10: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD10");
                }
            }
            break;
            case R.id.ll_HD11: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD11");
                }
            }
            break;
            case R.id.ll_HD12: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD12");
                }
            }
            break;
            case R.id.ll_HD13: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD13");
                }
            }
            break;
            case R.id.ll_HD14: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD14");
                }
            }
            break;
            case R.id.ll_HD15: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD15");
                }
            }
            break;
            case R.id.ll_HD16: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD16");
                }
            }
            break;
            case R.id.ll_HD17: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD17");
                }
            }
            break;
            case R.id.ll_HD18: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD18");
                }
            }
            break;
            case R.id.ll_HD19: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD19");
                }
            }
            break;
            case R.id.ll_HD20: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD20");
                }
            }
            break;
            // Unlike the HD rows, PH01 is blocked only when progLocation is 65; at 66 it still
            // opens its editor.
            case R.id.ll_PH01: {
                if (progLocation == 65) {
                } else {
                    DEBUG.d("----->MainFragmentRoast PH01:");
                    showSeekBarActivity("PH01");
                }
            }
            break;

            // RP rows have three outcomes. At 65 the click is ignored. At 66 every one of the
            // twenty rows opens the same showSeekBarCsActivity with no code, so which row was
            // tapped doesn't matter. Otherwise each opens its own code, such as "RP01".
            case R.id.ll_RP01: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP01");
                }
            }
            break;
            case R.id.ll_RP02: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP02");
                }
            }
            break;
            case R.id.ll_RP03: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP03");
                }
            }
            break;
            case R.id.ll_RP04: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP04");
                }
            }
            break;
            case R.id.ll_RP05: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP05");
                }
            }
            break;
            case R.id.ll_RP06: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP06");
                }
            }
            break;
            case R.id.ll_RP07: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP07");
                }
            }
            break;
            case R.id.ll_RP08: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP08");
                }
            }
            break;
            case R.id.ll_RP09: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP09");
                }
            }
            break;
            case R.id.ll_RP10: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP10");
                }
            }
            break;
            case R.id.ll_RP11: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP11");
                }
            }
            break;
            case R.id.ll_RP12: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP12");
                }
            }
            break;
            case R.id.ll_RP13: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP13");
                }
            }
            break;
            case R.id.ll_RP14: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP14");
                }
            }
            break;
            case R.id.ll_RP15: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP15");
                }
            }
            break;
            case R.id.ll_RP16: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP16");
                }
            }
            break;
            case R.id.ll_RP17: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP17");
                }
            }
            break;
            case R.id.ll_RP18: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP18");
                }
            }
            break;
            case R.id.ll_RP19: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP19");
                }
            }
            break;
            case R.id.ll_RP20: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP20");
                }
            }
            break;
            // The holding-time and trigger-temperature rows are blocked only at 65, like PH01.
            case R.id.ll_holding_time: {
                if (progLocation == 65) {
                } else {
                    showSeekBarActivity("HOLDING");
                }
            }
            break;
            case R.id.ll_trigger_temp: {
                if (progLocation == 65) {
                } else {
                    showSeekBarActivity("TRIGGER");
                }
            }
            break;
            // The box's new checked state picks its text color, #ff5722 when checked or #3f3934
            // when not, and is then passed straight to showTpAlignment.
            case R.id.cb_alignment: {
                boolean checked = cbAlignment.isChecked();
                if (checked) {
                    cbAlignment.setTextColor(Color.parseColor("#ff5722"));
                } else {
                    cbAlignment.setTextColor(Color.parseColor("#3f3934"));
                }
                showTpAlignment(checked);
            }
            break;
            // btn_add sends one of two commands, chosen by the button label. The labels are
            // compared in upper case, so only the letters matter, not their case.
            case R.id.btn_add: {
                // Runs first, before any preference or label is read.
                if (callback == null) {
                    DEBUG.e("MainFragmentRoast callback == null !!!");
                    return;
                }
                // Any stored value other than the single accepted string, including a missing key
                // (which defaults to "DISCONNECTED"), shows the disconnected toast and sends
                // nothing.
                String str = preferences.getString("network_state", "DISCONNECTED");
                if (!str.equals("CEROFFEE")) {
                    DEBUG.d("----->MainFragmentRoast btn_add network state:" + str);
                    Toast.makeText(activity, getResources().getString(R.string.ceroffee_disconnected), Toast.LENGTH_SHORT).show();

                } else {
                    if (callback.isServiceBound()) {
                        // The label matches the ad_time resource: send command 84 with a TReqVO,
                        // then set isUpdateStepData.
                        if (btnAdTime.getText().toString().toUpperCase().equals(getResources().getString(R.string.ad_time).toUpperCase())) {
                            TReqVO tt = new TReqVO();
                            // A local byte that hides the progLocation field inside this block;
                            // the field itself is not changed.
                            byte progLocation = 84;
                            callback.onSendCommand(progLocation, tt);
                            isUpdateStepData = true;


                        } else if (btnAdTime.getText().toString().toUpperCase().equals(getResources().getString(R.string.hold).toUpperCase())) {
                            String plusValue = tvRP01Heat.getText().toString().split("%")[0];
                            // The request is always built from the literal "0".
                            PReqVO pp = new PReqVO("0");
                            byte progLocation = 80;

                            callback.onSendCommand(progLocation, pp);


                        } else if (btnAdTime.getText().toString().toUpperCase().equals(getResources().getString(R.string.ramp).toUpperCase())) {
                            String plusValue = tvRP01Heat.getText().toString().split("%")[0];
                            PReqVO pp = new PReqVO("0");
                            byte progLocation = 80;
                            callback.onSendCommand(progLocation, pp);
                        }
                    } else {
                        Toast.makeText(activity, getResources().getString(R.string.ceroffee_disconnected), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;
            // Start does four things in order: it checks the link, wipes the recorded overlay
            // sets, resets the per-roast values and read-outs, and sends command 71. Each failed
            // check returns before the chart is touched.
            case R.id.btn_start: {
                // Read before the callback check; it is used only to label the TP read-out.
                String tempUnit = preferences.getString("temp_unit", "C");
                if (callback == null) {
                    DEBUG.e("MainFragmentRoast callback == null !!!");
                    return;
                }
                String str = preferences.getString("network_state", "DISCONNECTED");
                if (!str.equals("CEROFFEE")) {
                    DEBUG.d("----->MainFragmentRoast btn_start network state:" + str);
                    Toast.makeText(activity, getResources().getString(R.string.ceroffee_disconnected), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!callback.isServiceBound()) {
                    Toast.makeText(activity, getResources().getString(R.string.ceroffee_disconnected), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The same LineData instance that the marker toggles below also change.
                LineData lineData = chart.getLineData();

                // Clears data sets 8 through 23 (21 first, which is the set the markers and the
                // save check read); sets 0 to 7 are left as they are. Nothing here calls
                // notifyDataChanged or invalidate, so the cleared sets appear only when the chart
                // is next refreshed.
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


                // Per-roast counters go back to their starting values, so the new roast doesn't
                // carry values over from the previous one.
                isUpdateStepData = false;
                prevRor = 0;

                tpOffset = 0;

                // The alignment box is disabled and tagged false for the new roast, and the TP
                // offset display is turned off with showTpAlignment(false).
                cbAlignment.setEnabled(false);
                cbAlignment.setTag(false);
                // 当btn start start启动时，默认tp无偏移
                showTpAlignment(false);

                // Every roast starts from this fixed state string; eject later replaces it with
                // the live opMode.
                lastOpMode = "47";
                // Clearing tDevelopTime here means the development time counts from a fresh
                // first-crack mark.
                tDevelopTime = "";
                tvDevelopTime.setText("--:--");
                tvDTR.setText("-%");
                tvRoR.setText("-");
                // Example: with temp_unit "F" this shows "-°F"; with no stored unit it shows
                // "-°C".
                tvTP.setText("-°" + tempUnit);
                // Marks the new roast as not yet saved.
                isSaved = false;

                // The command code is the local 71, but the GReqVO below is built from
                // this.progLocation. That is the field, whose value starts at 0x40, not this local
                // byte.
                byte progLocation = 71;
                GReqVO gg = new GReqVO(this.progLocation);
                callback.onSendCommand(progLocation, gg);

                // After sending, the button is tagged true, disabled, and its text turned white,
                // which blocks a second start from this branch.
                btnStart.setTag(true);
                btnStart.setEnabled(false);
                btnStart.setTextColor(Color.parseColor("#ffffff"));
            }
            break;
            // Eject has the same three guards as start before anything is sent.
            case R.id.btn_eject: {
                if (callback == null) {
                    DEBUG.e("MainFragmentRoast callback == null !!!");
                    return;
                }
                String str = preferences.getString("network_state", "DISCONNECTED");
                if (!str.equals("CEROFFEE")) {
                    DEBUG.d("----->MainFragmentRoast btn_eject network state:" + str);
                    Toast.makeText(activity, getResources().getString(R.string.ceroffee_disconnected), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!callback.isServiceBound()) {
                    Toast.makeText(activity, getResources().getString(R.string.ceroffee_disconnected), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A label matching the eject resource records the current opMode as lastOpMode and
                // then sends command 90 with no request object.
                if (btnEject.getText().toString().toUpperCase().equals(getResources().getString(R.string.eject).toUpperCase())) {
                    lastOpMode = opMode;
                    byte progLocation = 90;

                    callback.onSendCommand(progLocation, null);

                } else if (btnEject.getText().toString().toUpperCase().equals(getResources().getString(R.string.clear).toUpperCase())) {
                    byte progLocation = 78;
                    callback.onSendCommand(progLocation, null);
                }

                // These three lines run whichever label matched, even when neither did. The button
                // ends up tagged true, disabled and white.
                btnEject.setTag(true);
                btnEject.setEnabled(false);
                btnEject.setTextColor(Color.parseColor("#ffffff"));
            }
            break;

            // Save needs no device connection. It refuses only when data set 21 has no entries,
            // which is always the case right after start clears it.
            case R.id.btn_save: {
                if (chart.getLineData().getDataSetByIndex(21).getEntryCount() <= 0) {
                    Toast.makeText(activity, getResources().getString(R.string.graph_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                String initName = tvProfileName.getText().toString();

                // The "PRGM" check ignores case, but replaceFirst only removes the exact
                // upper-case prefix. Example: "PRGM Kenya" becomes "Kenya".
                if (initName.toUpperCase().startsWith("PRGM")) {
                    initName = initName.replaceFirst("PRGM", "").trim();
                }
                // Captured once, when the dialog opens, on the local clock. The same string is
                // both added to the default name and passed to saveProfile, so the two stay in
                // step even if OK is pressed much later.
                final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);  //先得到构造器
                builder.setTitle(getResources().getString(R.string.save_profile)); //设置标题
                builder.setMessage(getResources().getString(R.string.save_profile_message)); //设置内容

                final EditText input = new EditText(activity);
                // Example: a profile shown as "PRGM Kenya" gives a default of "Kenya(" followed by
                // the time and ")". The cursor is then moved to the end of the text.
                input.setText(initName + "(" + time + ")");
                input.setSelection(input.getText().length());
                builder.setView(input);
                //设置按钮
                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The edited name is checked in order: a "PRGM" prefix in any case is
                        // rejected, then the database is asked whether the name exists.
                        String name = input.getText().toString();
                        if (name.toUpperCase().startsWith("PRGM")) {
                            Toast.makeText(activity, getResources().getString(R.string.profile_name_not_acceptable), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        boolean exist = DbAdapter.isExistProfile(name);
                        if (!exist) {
                            // The character check runs only for new names. An existing name goes
                            // straight to the handler without it.
                            if (!Functions.isValidProfileName(name)) {
                                Toast.makeText(activity, getResources().getString(R.string.not_allowed_character), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // exist is always false on this path, because the branch is only
                            // reached when the lookup found no match; the success toast follows
                            // the saveProfile call with no check of its result.
                            saveProfile(name, time, exist);
                            Toast.makeText(activity, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                        }else{
                            // When the name already exists, the message goes to handler with what
                            // set to 3, carrying both the name and the original time string; how
                            // handler deals with it is outside this listener.
                            Message message = handler.obtainMessage();
                            message.what = 3;
                            Bundle bundle = new Bundle();
                            bundle.putString("name",name);
                            bundle.putString("time",time);
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }

                    }
                });

                // Cancel closes the dialog with nothing saved.
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消按钮的点击事件
                    }
                });

                builder.create();
                builder.show();
            }
            break;
            // The three crack buttons (btn_cc, btn_fc, btn_sc) share one pattern, each using its
            // own data set (17, 18 or 19). The button's Boolean tag says whether the next click
            // adds the marker (true) or removes it (false). The cast unboxes the tag, so it must
            // already hold a Boolean.
            case R.id.btn_cc: {
                if ((Boolean) btnCC.getTag()) {
                    LineData lineData = chart.getLineData();
                    ILineDataSet iLineDataSetDpCurve = lineData.getDataSetByIndex(21);
                    // The marker is placed at the x of the last entry in data set 21, so that set
                    // must hold at least one entry when the marker is added.
                    Entry dpLastPoint = iLineDataSetDpCurve.getEntryForIndex(iLineDataSetDpCurve.getEntryCount() - 1);
                    ILineDataSet iLineDataSet = lineData.getDataSetByIndex(17);
                    // Draws the marker as 1000 points that share one x and have y from 0 to 999.
                    // Example: a last x of 312.5 adds (312.5, 0) up to (312.5, 999), which the
                    // chart draws as a vertical line.
                    for (int i = 0; i < 1000; i++) {
                        iLineDataSet.addEntry(new Entry(dpLastPoint.getX(), i));
                    }
                    // The data, the chart and the view are refreshed in that order, so the added
                    // points are drawn.
                    lineData.notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();

                    // Flipping the tag to false makes the next click take the removal path; the
                    // accent color shows that the marker is on.
                    btnCC.setTag(false);
                    btnCC.setTextColor(Color.parseColor("#ff5722"));
                } else {
                    LineData lineData = chart.getLineData();
                    ILineDataSet iLineDataSet = lineData.getDataSetByIndex(17);
                    // Removing the marker clears the whole data set, so it holds nothing but the
                    // marker.
                    iLineDataSet.clear();
                    lineData.notifyDataChanged();

                    chart.notifyDataSetChanged();
                    chart.invalidate();

                    btnCC.setTag(true);
                    btnCC.setTextColor(Color.parseColor("#3f3934"));
                }
            }
            break;
            case R.id.btn_fc: {
                if ((Boolean) btn1C.getTag()) {
                    // Setting the first-crack marker also stores the current tModeTime as the
                    // development-time start; removing the marker clears it.
                    tDevelopTime = tModeTime;
                    LineData lineData = chart.getLineData();
                    ILineDataSet iLineDataSetDpCurve = lineData.getDataSetByIndex(21);
                    Entry dpLastPoint = iLineDataSetDpCurve.getEntryForIndex(iLineDataSetDpCurve.getEntryCount() - 1);
                    ILineDataSet iLineDataSet = lineData.getDataSetByIndex(18);
                    for (int i = 0; i < 1000; i++) {
                        iLineDataSet.addEntry(new Entry(dpLastPoint.getX(), i));
                    }
                    lineData.notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();

                    btn1C.setTag(false);
                    btn1C.setTextColor(Color.parseColor("#ff5722"));
                } else {

                    tDevelopTime = "";

                    LineData lineData = chart.getLineData();
                    ILineDataSet iLineDataSet = lineData.getDataSetByIndex(18);
                    iLineDataSet.clear();
                    lineData.notifyDataChanged();

                    chart.notifyDataSetChanged();
                    chart.invalidate();

                    btn1C.setTag(true);
                    btn1C.setTextColor(Color.parseColor("#3f3934"));
                }
            }
            break;
            case R.id.btn_sc: {
                // Same as the first-crack toggle, using data set 19 and without touching
                // tDevelopTime.
                if ((Boolean) btn2C.getTag()) {
                    LineData lineData = chart.getLineData();
                    ILineDataSet iLineDataSetDpCurve = lineData.getDataSetByIndex(21);
                    Entry dpLastPoint = iLineDataSetDpCurve.getEntryForIndex(iLineDataSetDpCurve.getEntryCount() - 1);
                    ILineDataSet iLineDataSet = lineData.getDataSetByIndex(19);
                    for (int i = 0; i < 1000; i++) {
                        iLineDataSet.addEntry(new Entry(dpLastPoint.getX(), i));
                    }
                    lineData.notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();

                    btn2C.setTag(false);
                    btn2C.setTextColor(Color.parseColor("#ff5722"));
                } else {
                    LineData lineData = chart.getLineData();
                    ILineDataSet iLineDataSet = lineData.getDataSetByIndex(19);
                    iLineDataSet.clear();
                    lineData.notifyDataChanged();

                    chart.notifyDataSetChanged();
                    chart.invalidate();

                    btn2C.setTag(true);
                    btn2C.setTextColor(Color.parseColor("#3f3934"));
                }

            }
            break;
            // Both sounds are stopped before any guard, so this button silences alarms even when
            // no device is connected; only then are command 86 and a VReqVO sent.
            case R.id.btn_alarm: {
                stopSoundWarn();
                stopSoundError();
                if (callback == null) {
                    DEBUG.e("MainFragmentRoast callback == null !!!");
                    return;
                }
                String str = preferences.getString("network_state", "DISCONNECTED");
                if (!str.equals("CEROFFEE")) {
                    DEBUG.d("----->MainFragmentRoast btn_alarm network state:" + str);
                    Toast.makeText(activity, getResources().getString(R.string.ceroffee_disconnected), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!callback.isServiceBound()) {
                    Toast.makeText(activity, getResources().getString(R.string.ceroffee_disconnected), Toast.LENGTH_SHORT).show();
                    return;
                }
                byte progLocation = 86;
                VReqVO vv = new VReqVO();
                callback.onSendCommand(progLocation, vv);
            }
            break;

            // Only progLocation 65 blocks this; at 66 the temperature-hold editor still opens.
            case R.id.btn_temp_hold: {
                if (progLocation == 65) {
                } else {
                    showSeekBarTempHoldActivity();
                }
            }
            break;

            // Opens a dialog pre-filled with the current notes. OK copies the edited text back to
            // tvNotes, and cancel leaves it unchanged. Nothing is stored from here; the notes live
            // only in the TextView.
            case R.id.tv_notes:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(getResources().getString(R.string.notes));
                final EditText input = new EditText(activity);
                input.setText(tvNotes.getText().toString());
                input.setSelection(input.getText().length());
                builder.setView(input);
                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvNotes.setText(input.getText().toString());
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create();
                builder.show();
        }
    }
}
