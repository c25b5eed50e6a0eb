/*
 * Updates the roast screen's status widgets from two inputs: a two-character stage code with a
 * protocol byte, and a chart display mode. setPHRPHD2 maps each code onto the preheat, timer and
 * trigger-temperature tables. For the numbered steps it also maps the code onto indexed RPHD and
 * HD rows through setRPHDEnable and setHDEnable, and onto the temperature-hold button. Each code
 * changes only the widgets its case names, so what the screen shows builds up over all the codes
 * received. A skipped step leaves an earlier index without its false call. showTpAlignment
 * switches which half of a sixteen-set line chart is drawn and then refreshes the chart.
 */
package com.veldalix.ceroffee.ceroffeepro;
import android.app.Fragment;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

/**
 * Both methods below use the view fields directly without null checks. Every field, and the
 * chart's LineData, must be bound before a stage code or alignment change is applied, or the first
 * setter call throws NullPointerException.
 */
public class MainFragmentRoast extends Fragment implements IMainFragmentCallback, View.OnClickListener {

    // 图表
    LineChart chart;

    // 恒温按钮
    Button btnTempHold;

    // 定时器
    TextView tvHoldingTime;
    /**
     * tvHT_1 and tvHT_2 are the timer table's frame cells. They switch between table_on/table2_on
     * and table_off/table2_off together with tvHoldingTime and llHoldingTime.
     */
    TextView tvHT_1;
    TextView tvHT_2;
    // 温度控制文字
    TextView tvTriggerTemp;
    /**
     * tvTT_1 and tvTT_2 are the trigger-temperature table's frame cells. They always change
     * together with tvTriggerTemp's table3 background and llTriggerTemp's enabled state.
     */
    TextView tvTT_1;
    TextView tvTT_2;

    // 预热
    LinearLayout llPH01;
    /**
     * tvPH01Heat and tvPH01Temp are the preheat table's value cells, drawn with table3
     * backgrounds; tvPH01_1 to tvPH01_3 are its frame cells. All five, plus llPH01, are changed
     * only by codes 01, 52 and 02.
     */
    TextView tvPH01Heat;
    TextView tvPH01Temp;
    TextView tvPH01_1;
    TextView tvPH01_2;
    TextView tvPH01_3;

    // 定时器
    LinearLayout llHoldingTime;

    // 温度控制
    LinearLayout llTriggerTemp;

    // Updates the stage table and the RPHD/HD indicators for the given stage code;
    // unknown codes leave the view unchanged.
    private void setPHRPHD2(String phrphd2, byte protocolVer){
        // Matching uses exact String equality, so only the two-digit form works: "7" or "007"
        // matches no case and the call changes nothing. A null code throws NullPointerException
        // from the String switch. Codes without a case, such as "43" to "46" or "48" to "51", are
        // ignored.
        switch (phrphd2){
            // Code 01 is the only case that turns all three tables on: on-drawables, orange text
            // and enabled layouts.
            case "01":
                // 预热
                tvPH01_1.setBackgroundResource(R.drawable.table_on);
                tvPH01_2.setBackgroundResource(R.drawable.table2_on);
                tvPH01_3.setBackgroundResource(R.drawable.table2_on);
                tvPH01Temp.setBackgroundResource(R.drawable.table3_on);
                tvPH01Heat.setBackgroundResource(R.drawable.table3_on);
                // Throughout this method #ff5722 text goes with the on-drawables and #3f3934 with
                // the off-drawables, so a cell's colour and background always change as a pair.
                tvPH01Temp.setTextColor(Color.parseColor("#ff5722"));
                tvPH01Heat.setTextColor(Color.parseColor("#ff5722"));
                llPH01.setEnabled(true);

                // 定时器
                tvHT_1.setBackgroundResource(R.drawable.table_on);
                tvHT_2.setBackgroundResource(R.drawable.table2_on);
                tvHoldingTime.setBackgroundResource(R.drawable.table3_on);
                tvHoldingTime.setTextColor(Color.parseColor("#ff5722"));
                llHoldingTime.setEnabled(true);

                // 温度控制
                tvTT_1.setBackgroundResource(R.drawable.table_on);
                tvTT_2.setBackgroundResource(R.drawable.table2_on);
                tvTriggerTemp.setBackgroundResource(R.drawable.table3_on);
                tvTriggerTemp.setTextColor(Color.parseColor("#ff5722"));
                llTriggerTemp.setEnabled(true);
                break;

            // Code 52 matches 01 except that the preheat table is switched off. The timer and
            // trigger tables are set on again, so 52 gives the same result whether or not 01 came
            // first.
            case "52":
                // 预热
                tvPH01_1.setBackgroundResource(R.drawable.table_off);
                tvPH01_2.setBackgroundResource(R.drawable.table2_off);
                tvPH01_3.setBackgroundResource(R.drawable.table2_off);
                tvPH01Temp.setBackgroundResource(R.drawable.table3_off);
                tvPH01Heat.setBackgroundResource(R.drawable.table3_off);
                tvPH01Temp.setTextColor(Color.parseColor("#3f3934"));
                tvPH01Heat.setTextColor(Color.parseColor("#3f3934"));
                // Disabling a LinearLayout blocks only its own clicks. Android does not pass
                // setEnabled on to child views, so the TextViews inside keep their own enabled
                // state.
                llPH01.setEnabled(false);

                // 计时器
                tvHT_1.setBackgroundResource(R.drawable.table_on);
                tvHT_2.setBackgroundResource(R.drawable.table2_on);
                tvHoldingTime.setBackgroundResource(R.drawable.table3_on);
                tvHoldingTime.setTextColor(Color.parseColor("#ff5722"));
                llHoldingTime.setEnabled(true);

                // 温度控制
                tvTT_1.setBackgroundResource(R.drawable.table_on);
                tvTT_2.setBackgroundResource(R.drawable.table2_on);
                tvTriggerTemp.setBackgroundResource(R.drawable.table3_on);
                tvTriggerTemp.setTextColor(Color.parseColor("#ff5722"));
                llTriggerTemp.setEnabled(true);
                break;

            // Code 02 switches both preheat and timer off and leaves the trigger table on, the
            // last case that touches the preheat or timer widgets.
            case "02":
                // 预热
                tvPH01_1.setBackgroundResource(R.drawable.table_off);
                tvPH01_2.setBackgroundResource(R.drawable.table2_off);
                tvPH01_3.setBackgroundResource(R.drawable.table2_off);
                tvPH01Temp.setBackgroundResource(R.drawable.table3_off);
                tvPH01Heat.setBackgroundResource(R.drawable.table3_off);
                tvPH01Temp.setTextColor(Color.parseColor("#3f3934"));
                tvPH01Heat.setTextColor(Color.parseColor("#3f3934"));
                llPH01.setEnabled(false);

                // 定时器
                tvHT_1.setBackgroundResource(R.drawable.table_off);
                tvHT_2.setBackgroundResource(R.drawable.table2_off);
                tvHoldingTime.setBackgroundResource(R.drawable.table3_off);
                tvHoldingTime.setTextColor(Color.parseColor("#3f3934"));
                llHoldingTime.setEnabled(false);

                // 温度控制
                tvTT_1.setBackgroundResource(R.drawable.table_on);
                tvTT_2.setBackgroundResource(R.drawable.table2_on);
                tvTriggerTemp.setBackgroundResource(R.drawable.table3_on);
                tvTriggerTemp.setTextColor(Color.parseColor("#ff5722"));
                llTriggerTemp.setEnabled(true);
                break;

            // Code 03 gives the trigger table its off-drawables and dark text but still calls
            // setEnabled(true) on llTriggerTemp. It then sets RPHD index 0 to true; unlike the
            // later odd codes, it has no lower index to clear first.
            case "03":
                // 恒温按钮 (protocol versions 'A' and 'B' leave it unchanged)
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                // 温度控制
                tvTT_1.setBackgroundResource(R.drawable.table_off);
                tvTT_2.setBackgroundResource(R.drawable.table2_off);
                tvTriggerTemp.setBackgroundResource(R.drawable.table3_off);
                tvTriggerTemp.setTextColor(Color.parseColor("#3f3934"));
                llTriggerTemp.setEnabled(true);

                setRPHDEnable(0, true);
                break;

            // Even codes 04 to 42 drive the HD row the same way odd codes drive the RPHD row, with
            // index = (code - 4) / 2. Code 04 sets index 0 alone; every later even code first
            // passes false for index - 1.
            case "04":
                setHDEnable(0, true);
                break;

            // Odd codes 05 to 41 share one pattern: index = (code - 3) / 2 gets true and index - 1
            // gets false. For "07", (7 - 3) / 2 = 2, so index 1 is cleared and index 2 set; "41"
            // reaches index 19, the highest.
            case "05":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                // The false call always names a different index from the true call, so swapping
                // the two lines would give the same final state.
                setRPHDEnable(0, false);
                setRPHDEnable(1, true);

                break;

            // For "08", (8 - 4) / 2 = 2: HD index 1 gets false and index 2 gets true. The even
            // codes never touch the hold button or any table.
            case "06":
                setHDEnable(0, false);
                setHDEnable(1, true);
                break;

            case "07":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(1, false);
                setRPHDEnable(2, true);
                break;

            case "08":
                setHDEnable(1, false);
                setHDEnable(2, true);
                break;

            case "09":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                // Only the immediately preceding index is cleared. If code "07" never arrived,
                // index 1 would keep whatever state "05" gave it when "09" runs.
                setRPHDEnable(2, false);
                setRPHDEnable(3, true);
                break;

            case "10":
                setHDEnable(2, false);
                setHDEnable(3, true);
                break;

            case "11":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(3, false);
                setRPHDEnable(4, true);
                break;

            case "12":
                setHDEnable(3, false);
                setHDEnable(4, true);
                break;

            case "13":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(4, false);
                setRPHDEnable(5, true);
                break;

            case "14":
                setHDEnable(4, false);
                setHDEnable(5, true);
                break;

            case "15":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(5, false);
                setRPHDEnable(6, true);
                break;

            case "16":
                setHDEnable(5, false);
                setHDEnable(6, true);
                break;

            case "17":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(6, false);
                setRPHDEnable(7, true);
                break;

            case "18":
                setHDEnable(6, false);
                setHDEnable(7, true);
                break;

            case "19":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(7, false);
                setRPHDEnable(8, true);
                break;

            case "20":
                setHDEnable(7, false);
                setHDEnable(8, true);
                break;

            case "21":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(8, false);
                setRPHDEnable(9, true);
                break;

            case "22":
                setHDEnable(8, false);
                setHDEnable(9, true);
                break;

            case "23":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(9, false);
                setRPHDEnable(10, true);
                break;

            case "24":
                setHDEnable(9, false);
                setHDEnable(10, true);
                break;

            case "25":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(10, false);
                setRPHDEnable(11, true);
                break;

            case "26":
                setHDEnable(10, false);
                setHDEnable(11, true);
                break;

            case "27":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(11, false);
                setRPHDEnable(12, true);
                break;

            case "28":
                setHDEnable(11, false);
                setHDEnable(12, true);
                break;

            case "29":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(12, false);
                setRPHDEnable(13, true);
                break;

            case "30":
                setHDEnable(12, false);
                setHDEnable(13, true);
                break;

            case "31":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(13, false);
                setRPHDEnable(14, true);
                break;

            case "32":
                setHDEnable(13, false);
                setHDEnable(14, true);
                break;

            case "33":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(14, false);
                setRPHDEnable(15, true);
                break;

            case "34":
                setHDEnable(14, false);
                setHDEnable(15, true);
                break;

            case "35":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(15, false);
                setRPHDEnable(16, true);
                break;

            case "36":
                setHDEnable(15, false);
                setHDEnable(16, true);
                break;

            case "37":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(16, false);
                setRPHDEnable(17, true);
                break;

            case "38":
                setHDEnable(16, false);
                setHDEnable(17, true);
                break;

            case "39":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(17, false);
                setRPHDEnable(18, true);
                break;

            case "40":
                setHDEnable(17, false);
                setHDEnable(18, true);
                break;

            case "41":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(18, false);
                setRPHDEnable(19, true);
                break;

            case "42":
                setHDEnable(18, false);
                setHDEnable(19, true);
                break;

            // Code 47 ends both rows by passing false for index 19 in each, the highest index any
            // code reaches. It clears no lower index, so those rely on the earlier step codes
            // having cleared them.
            case "47":
                setRPHDEnable(19, false);
                setHDEnable(19, false);
                break;

        }

    }

    // Switches the chart between the normal data sets (0-7) and the aligned ones (8-15).
    private void showTpAlignment(boolean flag) {
        // f is the complement of flag, so exactly one half of the sixteen sets ends up visible.
        // With flag true, sets 8-15 are shown and 0-7 hidden; with false, the reverse.
        boolean f = !flag;
        // getLineData is used without a null check, and indexes up to 15 are read. The chart must
        // therefore already hold LineData with at least sixteen data sets before this is called.
        LineData data = chart.getLineData();
        data.getDataSetByIndex(0).setVisible(f);
        data.getDataSetByIndex(1).setVisible(f);
        data.getDataSetByIndex(2).setVisible(f);
        data.getDataSetByIndex(3).setVisible(f);
        // Indexes 5 and 4, and later 13 and 12, are set out of numeric order. Each call changes
        // only one set's visibility flag, so the order has no effect on the result.
        data.getDataSetByIndex(5).setVisible(f);
        data.getDataSetByIndex(4).setVisible(f);
        data.getDataSetByIndex(6).setVisible(f);
        data.getDataSetByIndex(7).setVisible(f);

        data.getDataSetByIndex(8).setVisible(flag);
        data.getDataSetByIndex(9).setVisible(flag);
        data.getDataSetByIndex(10).setVisible(flag);
        data.getDataSetByIndex(11).setVisible(flag);
        data.getDataSetByIndex(13).setVisible(flag);
        data.getDataSetByIndex(12).setVisible(flag);
        data.getDataSetByIndex(14).setVisible(flag);
        data.getDataSetByIndex(15).setVisible(flag);
        // data.notifyDataChanged refreshes LineData's cached values, and
        // chart.notifyDataSetChanged then recalculates the chart from them. The data call comes
        // first because the chart reads those cached values. invalidate finally requests a redraw
        // so the visibility change shows on screen.
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }
}
