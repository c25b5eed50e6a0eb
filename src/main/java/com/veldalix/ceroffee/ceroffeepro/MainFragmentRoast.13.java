/*
 * Updates the text and button state of a roasting screen from status strings: an op mode code,
 * six-digit HHMMSS time strings and integer temperature strings. setBtnAdTime sets the action
 * button from a flag byte. The other setters fill in total time, development time, DTR and the two
 * temperatures. All of them read the same op mode codes, and codes "00" to "02", "47" to "51" and
 * "52" never take the timing branches. Every setter writes to the view, preference and chart
 * fields, so those fields must be assigned before any setter runs.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;

public class MainFragmentRoast extends Fragment implements IMainFragmentCallback, View.OnClickListener {
    Debug DEBUG = new Debug();
    Activity activity;
    /**
     * Supplies "temp_unit" (default "C") for the placeholder labels; the paired editor stores the
     * latest bean temperature.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    LineChart chart;
    Button btnAdTime;
    TextView tvTotalTime;
    TextView tvDevelopTime;
    TextView tvBeanTemp;
    TextView tvDrumTemp;
    /**
     * HHMMSS mark that is subtracted from the total time to give development time; codes "00" and
     * "01" clear it to an empty string.
     */
    String tDevelopTime = "";
    TextView tvTP;
    TextView tvDTR;
    TextView tvRoR;

    // flag 65 ('A') enables the button by tippingFlag 49 ('1'); flag 66 ('B') picks hold or ramp by op mode code
    private void setBtnAdTime(final String opMode, final byte flag, final byte tippingFlag) {
        if (flag == 65) {
            if (tippingFlag == 49) {
                btnAdTime.setEnabled(true);
                btnAdTime.setText(getResources().getString(R.string.ad_time).toUpperCase());
                btnAdTime.setTextColor(Color.parseColor("#3f3934"));
            } else {
                btnAdTime.setEnabled(false);
                btnAdTime.setText(getResources().getString(R.string.ad_time).toUpperCase());
                btnAdTime.setTextColor(Color.parseColor("#ffffff"));
            }
        } else if(flag == 66){
            // Codes "00" to "02" and "47" to "52" show a disabled HOLD. Odd codes "03" to "41"
            // show an enabled HOLD, and even codes "04" to "42" show an enabled RAMP. Any other
            // code leaves the button as it was.
            switch (opMode) {
                case "00":
                case "01":
                case "02":
                case "47":
                case "48":
                case "49":
                case "50":
                case "52":
                case "51":
                    btnAdTime.setEnabled(false);
                    btnAdTime.setText(getResources().getString(R.string.hold).toUpperCase());
                    btnAdTime.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case "03":
                case "05":
                case "07":
                case "09":
                case "11":
                case "13":
                case "15":
                case "17":
                case "19":
                case "21":
                case "23":
                case "25":
                case "27":
                case "29":
                case "31":
                case "33":
                case "35":
                case "37":
                case "39":
                case "41":
                    btnAdTime.setEnabled(true);
                    btnAdTime.setText(getResources().getString(R.string.hold).toUpperCase());
                    btnAdTime.setTextColor(Color.parseColor("#3f3934"));
                    break;
                case "04":
                case "06":
                case "08":
                case "10":
                case "12":
                case "14":
                case "16":
                case "18":
                case "20":
                case "22":
                case "24":
                case "26":
                case "28":
                case "30":
                case "32":
                case "34":
                case "36":
                case "38":
                case "40":
                case "42":
                    btnAdTime.setEnabled(true);
                    btnAdTime.setText(getResources().getString(R.string.ramp).toUpperCase());
                    btnAdTime.setTextColor(Color.parseColor("#3f3934"));
                    break;
                default:
                    break;
            }
        } else {
            // Any flag other than 65 or 66 resets the button to a disabled AD TIME label.
            btnAdTime.setEnabled(false);
            btnAdTime.setText(activity.getResources().getString(R.string.ad_time).toUpperCase());
            btnAdTime.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Shows total time as MM:SS and drops the hour digits, so "001230" is shown as "12:30".
     */
    private void setGuiTotalTime(final String opMode, final String totalTimeStr) {
        switch (opMode) {
            case "00":
            case "01":
            case "02":
            case "52":
                // These codes zero the display, while codes "47" to "51" below leave the current
                // text untouched.
                tvTotalTime.setText("00:00");
                break;
            case "47":
            case "48":
            case "49":
            case "50":
            case "51":
                break;
            default:
                // The default branch needs at least six characters, or substring throws
                // StringIndexOutOfBoundsException.
                String totalTimeStrHour = totalTimeStr.substring(0, 2);
                String totalTimeStrMin = totalTimeStr.substring(2, 4);
                String totalTimeStrSec = totalTimeStr.substring(4, 6);
                tvTotalTime.setText(totalTimeStrMin + ":" + totalTimeStrSec);
                break;
        }
    }

    private void setGuiDevelopTime(final String opMode, final String developTimeStr) {
        // The unit suffix is read on every call, so a changed preference shows on the next reset.
        String tempUnit = preferences.getString("temp_unit", "C");
        switch (opMode) {
            case "00":
                DEBUG.d("setGuiDevelopTime: OP_MODE_START");
                tDevelopTime = "";
                tvDevelopTime.setText("--:--");
                tvDTR.setText("-%");
                tvRoR.setText("-");
                tvTP.setText("-°" + tempUnit);
                break;
            case "01":
                DEBUG.d("setGuiDevelopTime: OP_MODE_PREHEAT");
                tDevelopTime = "";
                tvDevelopTime.setText("--:--");
                tvDTR.setText("-%");
                tvRoR.setText("-");
                tvTP.setText("-°" + tempUnit);
                break;
            case "02":
            // Codes "02" and "52" reset the total-time label here and leave the development fields
            // as they are.
            case "52":
                tvTotalTime.setText("00:00");
                break;
            case "47":
            case "48":
            case "49":
            case "50":
            case "51":
                break;

            default:
                DEBUG.d("setGuiDevelopTime -0" + developTimeStr);
                // The early return keeps the development fields unchanged until the chart has
                // points in that set.
                if (chart.getLineData().getDataSetByIndex(18).getEntryCount() <= 0) {  // data set 18 has no entries yet
                    return;
                }
                String totalTimeStrHour = developTimeStr.substring(0, 2);
                String totalTimeStrMin = developTimeStr.substring(2, 4);
                String totalTimeStrSec = developTimeStr.substring(4, 6);
                // Only the minute and second digits count, so "000930" gives 9*60+30 = 570
                // seconds.
                Float TotalTimeNum = Float.valueOf(totalTimeStrMin) * 60 + Float.valueOf(totalTimeStrSec); //s
                DEBUG.d("setGuiDevelopTime -1" + developTimeStr);
                String tDevelopTimeStrHour = tDevelopTime.substring(0, 2);
                String tDevelopTimeStrHourMin = tDevelopTime.substring(2, 4);
                String tDevelopTimeStrSec = tDevelopTime.substring(4, 6);
                // With tDevelopTime "000730" this is 450 seconds. The difference from 570 is 120
                // seconds, shown as "02:00", and DTR is 120*100/570 = 21.05, truncated to "21%".
                Float tDevelopTimeNum = Float.valueOf(tDevelopTimeStrHourMin) * 60 + Float.valueOf(tDevelopTimeStrSec);
                DEBUG.d("setGuiDevelopTime -2");
                // DTR: Development Time Ratio
                String DevelopTimeStr = String.format("%02d:%02d", (int) ((TotalTimeNum - tDevelopTimeNum) / 60), (int) ((TotalTimeNum - tDevelopTimeNum) % 60));
                // Dividing by TotalTimeNum relies on a nonzero total; the int cast truncates
                // rather than rounds.
                String DTR = (int) ((TotalTimeNum - tDevelopTimeNum) * 100 / TotalTimeNum) + "%";
                tvDevelopTime.setText(DevelopTimeStr);
                tvDTR.setText(DTR);
                break;
        }
    }

    private void setBeanTemp(final String tempUnit, final String beanTempStr) {
        // Integer.valueOf throws NumberFormatException if the string is not a plain integer.
        int temp_bt = Integer.valueOf(beanTempStr);
        tvBeanTemp.setText(temp_bt + "°" + tempUnit);
        //保存当前温度
        preferencesEditor.putInt("bean_temp", temp_bt);
        // commit writes synchronously on every reading, so the stored "bean_temp" always holds the
        // most recent value.
        preferencesEditor.commit();
    }

    private void setDrumTemp(final String tempUnit, final String drumTempStr) {
        // Unlike the bean temperature, the drum temperature is only shown and never stored.
        int temp_dt = Integer.valueOf(drumTempStr);
        tvDrumTemp.setText(temp_dt + "°" + tempUnit);
    }
}
