/*
 * A fragment that shows which rows of a table are active by changing their backgrounds, text
 * colors and enabled states. setPHRPHD takes a sequence code string and a byte fn. It first resets
 * every row to its default look through initPHColor and initRPHDColor. It then highlights only the
 * rows that the code selects, either directly or through setRPHDEnable and setHDEnable. The fields
 * are the widgets it paints, and they must all be bound to inflated views before the first call.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Fragment;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * setPHRPHD dereferences every widget field below without null checks, so calling it before the
 * views are assigned throws NullPointerException.
 */
public class MainFragmentRoast extends Fragment implements IMainFragmentCallback, View.OnClickListener {
    /**
     * setPHRPHD only enables this button and sets its text color; it never disables it, so it
     * stays enabled until other code changes it.
     */
    Button btnTempHold;
    /**
     * This container and the two below are switched on with setEnabled(true) when their row is
     * highlighted; setPHRPHD never sets them to false.
     */
    LinearLayout llHoldingTime;
    LinearLayout llPH01;
    LinearLayout llTriggerTemp;
    /**
     * The cells ending in _1 and _2 are label cells that get table_on or table2_on. The matching
     * value cells (tvHoldingTime, tvPH01Temp, tvPH01Heat, tvTriggerTemp) get table3_on and the
     * highlight text color.
     */
    TextView tvHT_1;
    TextView tvHT_2;
    TextView tvHoldingTime;
    TextView tvPH01Heat;
    TextView tvPH01Temp;
    TextView tvPH01_1;
    TextView tvPH01_2;
    TextView tvPH01_3;
    TextView tvTT_1;
    TextView tvTT_2;
    TextView tvTriggerTemp;

    /**
     * Maps a two-digit sequence string to a set of highlighted rows. Because the switch is on a
     * String, a null sequence throws NullPointerException after the reset calls have already run.
     * fn is used only by the odd codes "03" to "41": when it is 65 or 66 they leave btnTempHold
     * untouched.
     */
    private void setPHRPHD(String sequence, byte fn) {
        // The reset runs before the switch so that each call starts from the default look and only
        // adds highlights; without it, rows highlighted by an earlier code would stay lit.
        initPHColor();
        initRPHDColor();

        // Unlisted sequences ("00", "47"-"51") only reset the colors above.
        switch(sequence) {
            // "01" is the widest case: the PH01 row, the holding-time row and the trigger-temp row
            // are all highlighted and their containers enabled.
            case "01":
                tvPH01_1.setBackgroundResource(R.drawable.table_on);
                tvPH01_2.setBackgroundResource(R.drawable.table2_on);
                tvPH01_3.setBackgroundResource(R.drawable.table2_on);
                tvPH01Temp.setBackgroundResource(R.drawable.table3_on);
                tvPH01Heat.setBackgroundResource(R.drawable.table3_on);
                tvPH01Temp.setTextColor(Color.parseColor("#ff5722"));
                tvPH01Heat.setTextColor(Color.parseColor("#ff5722"));
                llPH01.setEnabled(true);

                tvHT_1.setBackgroundResource(R.drawable.table_on);
                tvHT_2.setBackgroundResource(R.drawable.table2_on);
                tvHoldingTime.setBackgroundResource(R.drawable.table3_on);
                tvHoldingTime.setTextColor(Color.parseColor("#ff5722"));
                llHoldingTime.setEnabled(true);

                tvTT_1.setBackgroundResource(R.drawable.table_on);
                tvTT_2.setBackgroundResource(R.drawable.table2_on);
                tvTriggerTemp.setBackgroundResource(R.drawable.table3_on);
                tvTriggerTemp.setTextColor(Color.parseColor("#ff5722"));
                llTriggerTemp.setEnabled(true);

                break;
            // "52" highlights the same holding-time and trigger-temp rows as "01" but leaves the
            // PH01 row in its reset state.
            case "52":
                tvHT_1.setBackgroundResource(R.drawable.table_on);
                tvHT_2.setBackgroundResource(R.drawable.table2_on);
                tvHoldingTime.setBackgroundResource(R.drawable.table3_on);
                tvHoldingTime.setTextColor(Color.parseColor("#ff5722"));
                llHoldingTime.setEnabled(true);

                tvTT_1.setBackgroundResource(R.drawable.table_on);
                tvTT_2.setBackgroundResource(R.drawable.table2_on);
                tvTriggerTemp.setBackgroundResource(R.drawable.table3_on);
                tvTriggerTemp.setTextColor(Color.parseColor("#ff5722"));
                llTriggerTemp.setEnabled(true);
                break;
            // "02" highlights only the trigger-temp row, a subset of "52".
            case "02":
                tvTT_1.setBackgroundResource(R.drawable.table_on);
                tvTT_2.setBackgroundResource(R.drawable.table2_on);
                tvTriggerTemp.setBackgroundResource(R.drawable.table3_on);
                tvTriggerTemp.setTextColor(Color.parseColor("#ff5722"));
                llTriggerTemp.setEnabled(true);
                break;
            // Odd codes from "03" to "41" enable the setRPHDEnable row at index (n - 3) / 2, so
            // "03" gives 0, "05" gives 1 and "41" gives 19.
            case "03":
                // The same fn check is repeated in every odd case: for fn 65 or 66 the button
                // keeps whatever state it had before, since the reset calls are the only other
                // step that could have changed it.
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(0, true);
                break;
            // Even codes from "04" to "42" enable the setHDEnable row at index (n - 4) / 2, so
            // "04" gives 0, "06" gives 1 and "42" gives 19.
            case "04":
                setHDEnable(0, true);
                break;
            // With fn 10, "05" sets the button text color, enables the button, then calls
            // setRPHDEnable(1, true). With fn 65 it makes only the setRPHDEnable call.
            case "05":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(1, true);
                break;
            case "06":
                setHDEnable(1, true);
                break;
            case "07":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(2, true);
                break;
            case "08":
                setHDEnable(2, true);
                break;
            case "09":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(3, true);
                break;
            case "10":
                setHDEnable(3, true);
                break;
            case "11":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(4, true);
                break;
            case "12":
                setHDEnable(4, true);
                break;
            case "13":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(5, true);
                break;
            case "14":
                setHDEnable(5, true);
                break;
            case "15":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(6, true);
                break;
            // Each even code selects the same index as the odd code just before it ("15" and "16"
            // both use 6), but through setHDEnable instead of setRPHDEnable, and never touches
            // btnTempHold.
            case "16":
                setHDEnable(6, true);
                break;
            case "17":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(7, true);
                break;
            case "18":
                setHDEnable(7, true);
                break;
            case "19":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(8, true);
                break;
            case "20":
                setHDEnable(8, true);
                break;
            case "21":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(9, true);
                break;
            case "22":
                setHDEnable(9, true);
                break;
            case "23":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(10, true);
                break;
            case "24":
                setHDEnable(10, true);
                break;
            case "25":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(11, true);
                break;
            case "26":
                setHDEnable(11, true);
                break;
            case "27":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(12, true);
                break;
            case "28":
                setHDEnable(12, true);
                break;
            case "29":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(13, true);
                break;
            case "30":
                setHDEnable(13, true);
                break;
            // Pattern check for code "31": (31 - 3) / 2 = 14, matching setRPHDEnable(14, true).
            // Likewise "32" gives (32 - 4) / 2 = 14.
            case "31":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(14, true);
                break;
            case "32":
                setHDEnable(14, true);
                break;
            case "33":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(15, true);
                break;
            case "34":
                setHDEnable(15, true);
                break;
            case "35":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(16, true);
                break;
            case "36":
                setHDEnable(16, true);
                break;
            case "37":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(17, true);
                break;
            case "38":
                setHDEnable(17, true);
                break;
            case "39":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(18, true);
                break;
            case "40":
                setHDEnable(18, true);
                break;
            case "41":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(19, true);
                break;
            // "42" is the last listed code and maps to index 19, the highest index passed to
            // either helper. Codes "43" to "46" and any other string not listed match no case, so
            // like the codes named above they leave every row in its reset state.
            case "42":
                setHDEnable(19, true);
                break;
        }
    }
}
