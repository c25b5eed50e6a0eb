/*
 * Turns the roaster's reported state into changes on the roast screen, and asks the device for its
 * stored profile. setGuiMode maps a two-digit mode code to a mode label and a display value,
 * updates buttons and chart datasets, and stores both through the callback. setProfileUpdated
 * sends command 82 (and command 83 in WAIT) only when the start byte matches, the saved network
 * state is "CEROFFEE" and the service is bound. initRPHDColor repaints the 20-row roast and hold
 * table from the texts it currently shows. The index-aligned widget lists, the preferences, and
 * the reqCommandR and isProfileUpdated flags are state shared between these methods.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.veldalix.ceroffee.ceroffeepro.vo.RReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.SReqVO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import java.util.ArrayList;

/**
 * The callback field, not this class's own interface methods, supplies the previous mode and
 * service binding state, and carries every outgoing command.
 */
public class MainFragmentRoast extends Fragment implements IMainFragmentCallback, View.OnClickListener {

    /**
     * Logger used for the d and e trace messages below.
     */
    Debug DEBUG = new Debug();

    /**
     * When this is null, setProfileUpdated logs and returns, and setGuiMode treats the previous
     * mode as "-". setGuiMode writes the new mode label and value back through it.
     */
    IMainFragmentCallback callback;

    // 活动
    Activity activity;

    /**
     * Within this code, only mode code "00" (CLEAN) enables this button, relabels it in upper case
     * and darkens its text.
     */
    Button btnEject;
    /**
     * Within this code, only mode code "51" (WAIT) enables this button and darkens its text.
     */
    Button btnStart;


    // 温度曲线LineChart
    LineChart chart;
    /**
     * Read for "network_state", which must equal "CEROFFEE" before any command is sent, and for
     * "temp_unit", where "C" selects Celsius and any other value selects Fahrenheit.
     */
    SharedPreferences preferences;

    // 烘焙方案表格控件
    ArrayList<LinearLayout> llRPList = new ArrayList<>();
    /**
     * Position i in this list and in the other row lists describes table row i+1. initRPHDColor
     * reads indices 0 to 19, so each list must hold at least 20 entries.
     */
    ArrayList<LinearLayout> llHDList = new ArrayList<>();
    ArrayList<TextView> tvRPTempList = new ArrayList<>();  // 烘焙升温设定
    ArrayList<TextView> tvRPHeatList = new ArrayList<>();  // 烘焙火力设定
    /**
     * An exact text of "0" here, together with a zero temperature, marks the row as empty in
     * initRPHDColor.
     */
    ArrayList<TextView> tvHDTimeList = new ArrayList<>();  // 恒温时间设定
    ArrayList<TextView> tvHDHeatList = new ArrayList<>();  // 恒温火力设定


    // -- 恒温表格控制 -- start
    TextView tvHD01Time;
    /**
     * Together with tvHD01Time, these hold the hold-segment times. setGuiMode shows segment n's
     * text for mode code 2n+2. For example, HD03 is code "08" and HD20 is code "42".
     */
    TextView tvHD02Time;
    TextView tvHD03Time;
    TextView tvHD04Time;
    TextView tvHD05Time;
    TextView tvHD06Time;
    TextView tvHD07Time;
    TextView tvHD08Time;
    TextView tvHD09Time;
    TextView tvHD10Time;
    TextView tvHD11Time;
    TextView tvHD12Time;
    TextView tvHD13Time;
    TextView tvHD14Time;
    TextView tvHD15Time;
    TextView tvHD16Time;
    TextView tvHD17Time;
    TextView tvHD18Time;
    TextView tvHD19Time;
    TextView tvHD20Time;
    // ------ end ------
    // -- 烘焙表格控制 -- start
    TextView tvPH01Temp;
    /**
     * Rise-segment temperatures for segments 1 to 20. setGuiMode shows segment n's text for mode
     * code 2n+1, so RP01 is "03" and RP20 is "41". Preheat (code "01") uses tvPH01Temp instead.
     */
    TextView tvRP01Temp;
    TextView tvRP02Temp;
    TextView tvRP03Temp;
    TextView tvRP04Temp;
    TextView tvRP05Temp;
    TextView tvRP06Temp;
    TextView tvRP07Temp;
    TextView tvRP08Temp;
    TextView tvRP09Temp;
    TextView tvRP10Temp;
    TextView tvRP11Temp;
    TextView tvRP12Temp;
    TextView tvRP13Temp;
    TextView tvRP14Temp;
    TextView tvRP15Temp;
    TextView tvRP16Temp;
    TextView tvRP17Temp;
    TextView tvRP18Temp;
    TextView tvRP19Temp;
    TextView tvRP20Temp;
    // ------ end ------
    TextView tvTriggerTemp;

    /**
     * Each rise row has three cells, and each hold row has three more (the lists below).
     * initRPHDColor gives the first cell table_off and the other two table2_off.
     */
    ArrayList<TextView> tvRP1List = new ArrayList<>();
    ArrayList<TextView> tvRP2List = new ArrayList<>();
    ArrayList<TextView> tvRP3List = new ArrayList<>();
    ArrayList<TextView> tvHD1List = new ArrayList<>();
    ArrayList<TextView> tvHD2List = new ArrayList<>();
    ArrayList<TextView> tvHD3List = new ArrayList<>();

    /**
     * Location sent in the profile request when the mode moves from WAIT to PREHEAT or CLEAN. It
     * does not come from the progLoc argument.
     */
    byte progLocation = (byte)0x40;
    /**
     * Set to true just before each command 82 is sent. Nothing in this code sets it back to false.
     */
    boolean reqCommandR = false;

    /**
     * Set to true only by setProfileUpdated, together with reqCommandR, just before its request
     * goes out.
     */
    boolean isProfileUpdated = false;

    // Requests the current profile from the device once the start flag is set
    private void setProfileUpdated(String opMode, byte progLoc, byte startSec) {
        // Any start byte other than 0x31 ends the call at once, with no network check, no toast
        // and no command.
        if (startSec != (byte)0x31) {
            return;
        }
        // A missing callback is only logged. The user sees no toast in this case.
        if (callback == null) { DEBUG.e("MainFragmentRoast callback == null !!!"); return; }

        // With nothing saved, the value defaults to "DISCONNECTED", which fails the check below
        // and shows the connect toast.
        String networkStateTemp = preferences.getString("network_state", "DISCONNECTED");
        if (!networkStateTemp.equals("CEROFFEE")) {
            DEBUG.d("----->MainFragmentRoast setProfileUpdated network state:" + networkStateTemp);
            Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
            return;
        }
        // A correct network state is not enough: an unbound service gets the same connect toast
        // and sends nothing.
        if (!callback.isServiceBound()) { Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show(); return; }
        else {
            DEBUG.e("----- setProfileUpdated COMM_CMD_R progLoc:" + progLoc);
            RReqVO rReqVO = new RReqVO();
            // Locations 65, 66 and 67 are all requested as 0x58, and every other value is passed
            // through unchanged. For example, progLoc 66 requests 0x58, while progLoc 0x40
            // requests 0x40.
            if (progLoc == 65 || progLoc == 66 || progLoc == 67) rReqVO.setProgLocation((byte)(0x58));
            else rReqVO.setProgLocation(progLoc);

            // Both flags are set before sending, so they are already true whatever the send does.
            reqCommandR = true;
            isProfileUpdated = true;

            callback.onSendCommand((byte) 82, rReqVO);
            // Only in WAIT ("51") does command 83 follow, and it always comes after command 82.
            if (opMode.equals("51")) {
                SReqVO sReqVO = new SReqVO();
                callback.onSendCommand((byte) 83, sReqVO);
            }
        }
    }

    // Resets the roast table rows: empty rows are greyed out, all cells get the "off" background
    private void initRPHDColor() {

        // Defaults to "C" when unset. Any other stored value takes the Fahrenheit branch, where an
        // empty row reads "32" (0 °C expressed in Fahrenheit).
        String tempUnit = preferences.getString("temp_unit", "C");
        for (int i = 0; i < 20; i++) {
            LinearLayout llRP = llRPList.get(i);
            LinearLayout llHD = llHDList.get(i);

            TextView rpTempText = tvRPTempList.get(i);
            TextView rpHeatText = tvRPHeatList.get(i);
            TextView hdTimeText = tvHDTimeList.get(i);
            TextView hdHeatText = tvHDHeatList.get(i);

            // Both row layouts are disabled for every row, whatever the row contains.
            llRP.setEnabled(false);
            llHD.setEnabled(false);
            if (tempUnit.equals("C")) {
                String fRpTempText = rpTempText.getText().toString();
                // The text before the first "°" is compared. Text with no degree sign is compared
                // whole. For example, "0°C" with a hold time of "0" is greyed, but "0°C" with "30"
                // is drawn dark.
                if (fRpTempText.split("°")[0].equals("0") && hdTimeText.getText().toString().equals("0")) {
                    rpTempText.setTextColor(Color.parseColor("#d8d8d8"));
                    rpHeatText.setTextColor(Color.parseColor("#d8d8d8"));
                    hdTimeText.setTextColor(Color.parseColor("#d8d8d8"));
                    hdHeatText.setTextColor(Color.parseColor("#d8d8d8"));
                } else {
                    rpTempText.setTextColor(Color.parseColor("#3f3934"));
                    rpHeatText.setTextColor(Color.parseColor("#3f3934"));
                    hdTimeText.setTextColor(Color.parseColor("#3f3934"));
                    hdHeatText.setTextColor(Color.parseColor("#d8d8d8"));
                }
            } else {
                String fRpTempText = rpTempText.getText().toString();
                if (fRpTempText.split("°")[0].equals("32") && hdTimeText.getText().toString().equals("0")) {
                    rpTempText.setTextColor(Color.parseColor("#d8d8d8"));
                    rpHeatText.setTextColor(Color.parseColor("#d8d8d8"));
                    hdTimeText.setTextColor(Color.parseColor("#d8d8d8"));
                    hdHeatText.setTextColor(Color.parseColor("#d8d8d8"));
                } else {
                    rpTempText.setTextColor(Color.parseColor("#3f3934"));
                    rpHeatText.setTextColor(Color.parseColor("#3f3934"));
                    hdTimeText.setTextColor(Color.parseColor("#3f3934"));
                    hdHeatText.setTextColor(Color.parseColor("#d8d8d8"));
                }
            }
            // These backgrounds are reset on every row, empty or not, after the text colours are
            // chosen.
            rpTempText.setBackgroundResource(R.drawable.table3_off);
            rpHeatText.setBackgroundResource(R.drawable.table3_off);
            hdTimeText.setBackgroundResource(R.drawable.table3_off);
            hdHeatText.setBackgroundResource(R.drawable.table3_off);

            TextView tvRP1 = tvRP1List.get(i);
            TextView tvRP2 = tvRP2List.get(i);
            TextView tvRP3 = tvRP3List.get(i);
            tvRP1.setBackgroundResource(R.drawable.table_off);
            tvRP2.setBackgroundResource(R.drawable.table2_off);
            tvRP3.setBackgroundResource(R.drawable.table2_off);

            TextView tvHD1 = tvHD1List.get(i);
            TextView tvHD2 = tvHD2List.get(i);
            TextView tvHD3 = tvHD3List.get(i);
            tvHD1.setBackgroundResource(R.drawable.table_off);
            tvHD2.setBackgroundResource(R.drawable.table2_off);
            tvHD3.setBackgroundResource(R.drawable.table2_off);

        }

    }

    // = 改界面模式 = = = start = = =
    private void setGuiMode(String opModeTemp, byte progLoc, byte startSec) {

        // Read before anything changes. The "-" fallback matches no known label, so without a
        // callback every recognised code counts as a mode change.
        String prevOpMode;
        if (callback != null) prevOpMode = callback.getMode();
        else prevOpMode = "-";

        String opMode;
        // Stays "-" for EJECT, COOLING, SAVE, END, WAIT and HOLDING TIME, because only CLEAN and
        // the temperature- and time-bearing modes assign it.
        String opModeNum = "-";
        // Codes "43" to "46", and any text not listed, fall to the default case.
        switch (opModeTemp) {
            case "00":  // 00:    CLEAN － 正在清洁模式
                opMode = "CLEAN";
                opModeNum = "0";
                // Nothing in this method disables the button again when the mode moves on from
                // CLEAN.
                btnEject.setEnabled(true);
                btnEject.setText(getResources().getString(R.string.eject).toUpperCase());
                btnEject.setTextColor(Color.parseColor("#3f3934"));
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "01":  // 01:    PREHEAT － 正在预热模式
                opMode = "PREHEAT";
                // The preheat value is whatever text the preheat cell currently shows, unit suffix
                // included.
                opModeNum = tvPH01Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "02":  // 02:    AD BEAN － 正在投豆模式
                opMode = "AD BEAN";
                // The value shown with AD BEAN is the trigger temperature text currently on
                // screen.
                opModeNum = tvTriggerTemp.getText().toString();
                // Chart datasets 16, 20, 21 and 22 are cleared only on entering AD BEAN from
                // another mode, so repeated "02" reports keep their data. The chart must hold at
                // least 23 datasets.
                if (!prevOpMode.equals(opMode)) {
                    LineData lineData = chart.getLineData();
                    lineData.getDataSetByIndex(20).clear();
                    lineData.getDataSetByIndex(21).clear();
                    lineData.getDataSetByIndex(22).clear();
                    lineData.getDataSetByIndex(16).clear();
                }
                setPHRPHD(opModeTemp, progLoc);
                break;

            // From here to "42", odd codes are rise segments and even codes are hold segments:
            // code c gives segment n = (c - 1) / 2 using integer division. For example, "07" gives
            // RP03 and "08" gives HD03.
            case "03":  // 03:    RP01 － 正在烘焙1段升温
                opMode = "RP01";
                opModeNum = tvRP01Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "04":  // 04:    HD01 － 正在烘焙1段恒温
                opMode = "HD01";
                opModeNum = tvHD01Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "05":  // 05:    RP02 － 正在烘焙2段升温
                opMode = "RP02";
                opModeNum = tvRP02Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "06":  // 06:    HD02 － 正在烘焙2段恒温
                opMode = "HD02";
                opModeNum = tvHD02Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "07":  // 07:    RP03 － 正在烘焙3段升温
                opMode = "RP03";
                opModeNum = tvRP03Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "08":  // 08:    HD03 － 正在烘焙3段恒温
                opMode = "HD03";
                opModeNum = tvHD03Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "09":  // 09:    RP04 － 正在烘焙4段升温
                opMode = "RP04";
                opModeNum = tvRP04Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "10":  // 10:    HD04 － 正在烘焙4段恒温
                opMode = "HD04";
                opModeNum = tvHD04Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "11":  // 11:    RP05 － 正在烘焙5段升温
                opMode = "RP05";
                opModeNum = tvRP05Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "12":  // 12:    HD05 － 正在烘焙5段恒温
                opMode = "HD05";
                opModeNum = tvHD05Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "13":  // 13:    RP06 － 正在烘焙6段升温
                opMode = "RP06";
                opModeNum = tvRP06Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "14":  // 14:    HD06 － 正在烘焙6段恒温
                opMode = "HD06";
                opModeNum = tvHD06Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "15":  // 15:    RP07 － 正在烘焙7段升温
                opMode = "RP07";
                opModeNum = tvRP07Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "16":  // 16:    HD07 － 正在烘焙7段恒温
                opMode = "HD07";
                opModeNum = tvHD07Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "17":  // 17:    RP08 － 正在烘焙8段升温
                opMode = "RP08";
                opModeNum = tvRP08Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "18":  // 18:    HD08 － 正在烘焙8段恒温
                opMode = "HD08";
                opModeNum = tvHD08Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "19":  // 19:    RP09 － 正在烘焙9段升温
                opMode = "RP09";
                opModeNum = tvRP09Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "20":  // 20:    HD09 － 正在烘焙9段恒温
                opMode = "HD09";
                opModeNum = tvHD09Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "21":  // 21:    RP10 － 正在烘焙10段升温
                opMode = "RP10";
                opModeNum = tvRP10Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "22":  // 22:    HD10 － 正在烘焙10段恒温
                opMode = "HD10";
                opModeNum = tvHD10Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "23":  // 23:    RP11 － 正在烘焙11段升温
                opMode = "RP11";
                opModeNum = tvRP11Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "24":  // 24:    HD11 － 正在烘焙11段恒温
                opMode = "HD11";
                opModeNum = tvHD11Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "25":  // 25:    RP12 － 正在烘焙12段升温
                opMode = "RP12";
                opModeNum = tvRP12Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "26":  // 26:    HD12 － 正在烘焙12段恒温
                opMode = "HD12";
                opModeNum = tvHD12Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "27":  // 27:    RP13 － 正在烘焙13段升温
                opMode = "RP13";
                opModeNum = tvRP13Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "28":  // 28:    HD13 － 正在烘焙13段恒温
                opMode = "HD13";
                opModeNum = tvHD13Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "29":  // 29:    RP14 － 正在烘焙14段升温
                opMode = "RP14";
                opModeNum = tvRP14Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "30":  // 30:    HD14 － 正在烘焙14段恒温
                opMode = "HD14";
                opModeNum = tvHD14Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "31":  // 31:    RP15 － 正在烘焙15段升温
                opMode = "RP15";
                opModeNum = tvRP15Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "32":  // 32:    HD15 － 正在烘焙15段恒温
                opMode = "HD15";
                opModeNum = tvHD15Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "33":  // 33:    RP16 － 正在烘焙16段升温
                opMode = "RP16";
                opModeNum = tvRP16Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "34":  // 34:    HD16 － 正在烘焙16段恒温
                opMode = "HD16";
                opModeNum = tvHD16Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "35":  // 35:    RP17 － 正在烘焙17段升温
                opMode = "RP17";
                opModeNum = tvRP17Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "36":  // 36:    HD17 － 正在烘焙17段恒温
                opMode = "HD17";
                opModeNum = tvHD17Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "37":  // 37:    RP18 － 正在烘焙18段升温
                opMode = "RP18";
                opModeNum = tvRP18Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "38":  // 38:    HD18 － 正在烘焙18段恒温
                opMode = "HD18";
                opModeNum = tvHD18Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "39":  // 39:    RP19 － 正在烘焙19段升温
                opMode = "RP19";
                opModeNum = tvRP19Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "40":  // 40:    HD19 － 正在烘焙19段恒温
                opMode = "HD19";
                opModeNum = tvHD19Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "41":  // 41:    RP20 － 正在烘焙20段升温
                opMode = "RP20";
                opModeNum = tvRP20Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "42":  // 42:    HD20 － 正在烘焙20段恒温
                opMode = "HD20";
                opModeNum = tvHD20Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;

            case "47":  // 47:    EJECT － 正在出豆模式
                opMode = "EJECT";
                // When the previous mode differs, the shared change handling below calls
                // playSoundWarn again, so entering EJECT triggers two calls.
                playSoundWarn();
                setPHRPHD(opModeTemp, progLoc);

                break;
            case "48":  // 48:    COOLING － 正在冷却模式
                opMode = "COOLING";
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "49":  // 49:    SAVE
                opMode = "SAVE";
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "50":  // 50:    END
                opMode = "END";
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "51":  // 51:    WAIT - 等待状态
                opMode = "WAIT";
                // WAIT is the only case that enables the start button. Nothing here disables it
                // when another mode follows.
                btnStart.setEnabled(true);
                btnStart.setTextColor(Color.parseColor("#3f3934"));
                setPHRPHD(opModeTemp, progLoc);

                break;
            case "52":  // 52:    HOLDING TIME
                opMode = "HOLDING TIME";
                setPHRPHD(opModeTemp, progLoc);
                break;
            default:
                // A null label skips all later work: no sound, no request, and the callback's mode
                // stays as it was. The "0" value is never passed on.
                opMode = null;
                opModeNum = "0";
                break;

        }

        if (opMode != null) {
            // Sound and request happen only when the label differs from the previous one. A
            // repeated code just stores the same mode again.
            if (!prevOpMode.equals(opMode)) {
                playSoundWarn();
                // A profile request goes out only on the WAIT to PREHEAT or WAIT to CLEAN
                // transitions, and it uses the progLocation field rather than the progLoc
                // argument.
                if (prevOpMode.equals("WAIT") && opMode.equals("PREHEAT") ||
                        prevOpMode.equals("WAIT") && opMode.equals("CLEAN")) {
                    DEBUG.e("COMM_CMD_R ---------------prevOpMode:" + prevOpMode);
                    DEBUG.e("COMM_CMD_R ---------------opModeTemp:" + opMode);

                    reqCommandR = true;
                    RReqVO rReqVO = new RReqVO(progLocation);
                    callback.onSendCommand((byte) 82, rReqVO);
                }
            }
            // The label and value are stored on every call with a recognised code, so the value
            // follows on-screen text changes even when the mode itself is unchanged.
            if (callback != null) {
                callback.setMode(opMode);
                callback.setModeValue(opModeNum);
            }
        }
    }
    // = = = = = = end = = = = = =

}
