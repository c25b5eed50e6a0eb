/*
 * Keeps a roast chart up to date from device responses. onRecvCommand sends each response to a
 * handler chosen by its command letter. setGuiTP marks the turning point in dataset 16 and then
 * plots a smoothed rate of rise in dataset 23. Marking the turning point also calls
 * showTpAlignmentBefore, which copies earlier datasets into shifted ones. setAutocheck does
 * nothing until dataset 16 has entries; after that it drops crack markers when the temperature
 * reaches the thresholds in preferences. State shared across calls lives in prevRor, tpOffset and
 * the Boolean tags on the buttons and the alignment checkbox.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.MResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.OResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.RResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.SResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.UResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.XReqNewVO;
import com.veldalix.ceroffee.ceroffeepro.vo.XResVO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Receives device responses through the IMainFragmentCallback interface and sends its own outgoing
 * commands and serial-number lookups through the callback field, which must be assigned before
 * those paths run.
 */
public class MainFragmentRoast extends Fragment implements IMainFragmentCallback, View.OnClickListener {
    Debug DEBUG = new Debug();
    LineChart chart;

    IMainFragmentCallback callback;

    TextView tvHD01Time, tvHD01Heat;
    TextView tvPH01Temp;
    TextView tvHoldingTime;
    TextView tvRP01Temp, tvRP01Heat;
    TextView tvTriggerTemp;

    CheckBox cbAlignment;
    TextView tvSNo, tvRoR, tvTP;
    Button btnStart, btnEject, btnCC, btn1C, btn2C, btnAdTime, btnSave;

    /**
     * tDevelopTime takes the value of tModeTime at the moment setAutocheck places the first-crack
     * marker.
     */
    String tModeTime = "";
    String tDevelopTime = "";
    /**
     * setCSRP01HP does nothing unless this byte equals 0x42, so it stays inactive while the
     * initial value is kept.
     */
    byte progLocation = (byte)0x40;
    /**
     * Cleared as soon as an 'R' response arrives, before that response is handled.
     */
    boolean reqCommandR = false;
    /**
     * X shift set by showTpAlignmentBefore so that set 0's first point lines up with the turning
     * point.
     */
    int tpOffset = 0;
    /**
     * Smoothing state for calcRor; it carries over from one rate-of-rise sample to the next.
     */
    float prevRor = 0;

    SharedPreferences preferences;

    /**
     * Sets tpOffset = moveTo minus set 0's first x; for example, moveTo 95 and a first x of 5 give
     * an offset of 90. Sets 0..3 contribute only their latest point, but sets 4..7 are copied
     * whole. If set 0 is empty, nothing is copied and the checkbox tag becomes false.
     */
    private void showTpAlignmentBefore(float moveTo) {
        LineData lineData = chart.getLineData();
        ILineDataSet iLineDataSet1  = lineData.getDataSetByIndex(0);
        if (iLineDataSet1.getEntryCount() > 0) {
            tpOffset = (int)(moveTo - iLineDataSet1.getEntryForIndex(0).getX());
            // copy the latest points of sets 0..3 into the shifted sets 8..11
            if (lineData.getDataSetByIndex(0).getEntryCount() > 0) {
                iLineDataSet1 = lineData.getDataSetByIndex(0);
                Entry entry = iLineDataSet1.getEntryForIndex(iLineDataSet1.getEntryCount() - 1);
                float x = entry.getX() + tpOffset;
                float y = entry.getY();
                ((ILineDataSet) lineData.getDataSetByIndex(8)).addEntry(new Entry(x, y));
            }
            if (lineData.getDataSetByIndex(1).getEntryCount() > 0) {
                iLineDataSet1 = lineData.getDataSetByIndex(1);
                Entry entry = iLineDataSet1.getEntryForIndex(iLineDataSet1.getEntryCount() - 1);
                float x = entry.getX() + tpOffset;
                float y = entry.getY();
                ((ILineDataSet) lineData.getDataSetByIndex(9)).addEntry(new Entry(x, y));
            }
            if (lineData.getDataSetByIndex(2).getEntryCount() > 0) {
                iLineDataSet1 = lineData.getDataSetByIndex(2);
                Entry entry = iLineDataSet1.getEntryForIndex(iLineDataSet1.getEntryCount() - 1);
                float x = entry.getX() + tpOffset;
                float y = entry.getY();
                ((ILineDataSet) lineData.getDataSetByIndex(10)).addEntry(new Entry(x, y));
            }
            if (lineData.getDataSetByIndex(3).getEntryCount() > 0) {
                iLineDataSet1 = lineData.getDataSetByIndex(3);
                Entry entry = iLineDataSet1.getEntryForIndex(iLineDataSet1.getEntryCount() - 1);
                float x = entry.getX() + tpOffset;
                float y = entry.getY();
                ((ILineDataSet) lineData.getDataSetByIndex(11)).addEntry(new Entry(x, y));
            }
            // shift every point of sets 4..6 into sets 12..14
            iLineDataSet1 = lineData.getDataSetByIndex(5);
            // The count comes from set 5 alone, and the same index is read in sets 4 and 6, so
            // those two sets must hold at least as many entries as set 5.
            for (int i = 0; i < iLineDataSet1.getEntryCount(); i++) {
                Entry entry = ((ILineDataSet) lineData.getDataSetByIndex(5)).getEntryForIndex(i);
                float x = entry.getX() + tpOffset;
                float y = entry.getY();

                ((ILineDataSet) lineData.getDataSetByIndex(13)).addEntry(new Entry(x, y));
                entry = ((ILineDataSet) lineData.getDataSetByIndex(4)).getEntryForIndex(i);
                x = entry.getX() + tpOffset;
                y = entry.getY();
                ((ILineDataSet) lineData.getDataSetByIndex(12)).addEntry(new Entry(x, y));
                entry = ((ILineDataSet) lineData.getDataSetByIndex(6)).getEntryForIndex(i);
                x = entry.getX() + tpOffset;
                y = entry.getY();

                ((ILineDataSet) lineData.getDataSetByIndex(14)).addEntry(new Entry(x, y));
            }
            // shift every point of set 7 into set 15
            iLineDataSet1 = lineData.getDataSetByIndex(7);
            for (int i = 0; i < iLineDataSet1.getEntryCount(); i++) {
                Entry entry = ((ILineDataSet) lineData.getDataSetByIndex(7)).getEntryForIndex(i);
                float x = entry.getX() + tpOffset;
                float y = entry.getY();
                ((ILineDataSet) lineData.getDataSetByIndex(15)).addEntry(new Entry(x, y));
            }
            lineData.notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
            // The tag set to true here records that an alignment copy exists; the recolour and
            // enable make the checkbox usable.
            cbAlignment.setTextColor(Color.parseColor("#ff5722"));
            cbAlignment.setEnabled(true);
            cbAlignment.setTag(true);
        } else {
            cbAlignment.setTag(false);
        }
    }

    /**
     * Exponential smoothing with weight 1/10, returned scaled by 10. Starting from prevRor 0, an
     * input of 30 makes prevRor 3 and returns 30; a second 30 makes prevRor 5.7 and returns 57.
     */
    private float calcRor(float val) {
        int delay = 10;
        float rorLast = prevRor;
        float rorNow = val;
        prevRor += (rorNow - rorLast) / (float) delay;

        return prevRor * (float) delay;
    }

    /**
     * Runs only when three gates pass: the display version preference parsed as at least 26,
     * progLocation equal to 0x42, and is_change_cs_heat enabled. For command "01", it sends only
     * when the heat shown on the label differs from the cs_heat preference (default "90").
     */
    private void setCSRP01HP(String cmd, byte isDefault) {
        int firmwareVer = Integer.parseInt(preferences.getString("version_diaplay", ""));
        boolean is_change_cs_heat = preferences.getBoolean("is_change_cs_heat", false);
        if (firmwareVer < 26) // requires display version 26 or newer
        {
            return;
        }
        if (progLocation != (byte)0x42)
        {
            return;
        }
        if (!is_change_cs_heat)
        {
            return;
        }

        switch(cmd) {
            case "01":
                // Keeps the text before the first '%', so a label reading "85%" gives "85" for the
                // integer comparison.
                String tRpHeat = tvRP01Heat.getText().toString().split("%")[0];
                String sCsHeat = preferences.getString("cs_heat", "90");
                if (Integer.parseInt(tRpHeat) != Integer.parseInt(sCsHeat))
                {
                    // Each field is taken from what the labels currently show, with the text after
                    // '°' removed, so the request repeats the displayed settings and carries the
                    // preferred cs_heat value.
                    String sPh01Temp = tvPH01Temp.getText().toString().split("°")[0];
                    String sHoldingTime = tvHoldingTime.getText().toString();
                    String sRp01Temp = tvRP01Temp.getText().toString().split("°")[0];
                    String sHd01Time = tvHD01Time.getText().toString();
                    String sHp01 = tvHD01Heat.getText().toString();
                    String sTriggerTemp = tvTriggerTemp.getText().toString().split("°")[0];
                    XReqNewVO xReqNewVO = new XReqNewVO(cmd, sPh01Temp, sHoldingTime, sCsHeat, sRp01Temp, tRpHeat, sHd01Time, sHp01, sTriggerTemp);
                    // Sent as command 'Y' through the callback; this fragment's own onSendCommand
                    // only logs.
                    callback.onSendCommand((byte) 89, xReqNewVO); // 'Y'
                }
                break;
        }
    }

    /**
     * Places one marker each for CC, 1C and 2C once tp reaches the matching threshold. A button's
     * Boolean tag works as a one-shot arm: it must already hold a Boolean for the cast to succeed,
     * and it is set to false after the marker is drawn, so each marker appears at most once.
     */
    private void setAutocheck(String randtime, String tp) {
        boolean isAutocheck = preferences.getBoolean("is_autocheck", false);
        String autocheckCC = preferences.getString("autocheck_cc", "");
        String autocheck1C = preferences.getString("autocheck_1c", "");
        String autocheck2C = preferences.getString("autocheck_2c", "");
        String autocheckTempUnit = preferences.getString("autocheck_temp_unit", "C");
        String tempUnit = preferences.getString("temp_unit", "C");

        if (!isAutocheck)  return;

        ILineDataSet iLineDataSet = chart.getLineData().getDataSetByIndex(16); // TP
        DEBUG.e("-----------setAutocheck111:"+iLineDataSet);
        // An empty set 16 means setGuiTP has not yet marked the turning point, so no crack marker
        // can come before it.
        if (iLineDataSet.getEntryCount() < 1)   return;

        // Thresholds stored in the other unit are converted through Functions.CtoF or FtoC; a
        // value that is not an integer stays as it is.
        if (!tempUnit.equals(autocheckTempUnit))
        {
            if (tempUnit.equals("F"))
            {
                if (Functions.isInteger(autocheckCC))   autocheckCC = Integer.toString(Functions.CtoF(Integer.parseInt(autocheckCC)));
                if (Functions.isInteger(autocheck1C))   autocheck1C = Integer.toString(Functions.CtoF(Integer.parseInt(autocheck1C)));
                if (Functions.isInteger(autocheck2C))   autocheck2C = Integer.toString(Functions.CtoF(Integer.parseInt(autocheck2C)));
            }
            else
            {
                if (Functions.isInteger(autocheckCC))   autocheckCC = Integer.toString(Functions.FtoC(Integer.parseInt(autocheckCC)));
                if (Functions.isInteger(autocheck1C))   autocheck1C = Integer.toString(Functions.FtoC(Integer.parseInt(autocheck1C)));
                if (Functions.isInteger(autocheck2C))   autocheck2C = Integer.toString(Functions.FtoC(Integer.parseInt(autocheck2C)));
            }
        }

        DEBUG.e("-----------setAutocheck:"+isAutocheck+","+autocheckCC+","+autocheck1C+","+autocheck2C+","+tp+","+randtime);
        // A disabled button blocks its automatic marker even while its tag is still armed.
        if (btnCC.isEnabled() && (Boolean)btnCC.getTag()) {
            // An empty threshold turns this marker off; otherwise tp and the threshold are
            // compared as integers, so 205 against "205" fires.
            if (!"".equals(autocheckCC) && (Integer.parseInt(tp) >= Integer.parseInt(autocheckCC)))
            {
                LineData lineData = chart.getLineData();
                ILineDataSet lineDataSet = lineData.getDataSetByIndex(21);
                Entry latest = lineDataSet.getEntryForIndex(lineDataSet.getEntryCount() - 1);
                ILineDataSet tmp = lineData.getDataSetByIndex(17); // cc
                // The marker uses the x of the latest point in set 21 and stacks 1000 points with
                // y from 0 to 999 at that x, which draws a vertical line.
                for (float i = 0; i < 1000; i++)  tmp.addEntry(new Entry(latest.getX(), i));

                lineData.notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();

                btnCC.setTag(false);
                btnCC.setTextColor(Color.parseColor("#ff5722"));
            }
        }
        if (btn1C.isEnabled() && (Boolean)btn1C.getTag()) {
            if (!"".equals(autocheck1C) && (Integer.parseInt(tp) >= Integer.parseInt(autocheck1C)))
            {
                // Records the elapsed mode time at first crack, before the marker is drawn.
                tDevelopTime = tModeTime;

                LineData lineData = chart.getLineData();
                ILineDataSet lineDataSet = lineData.getDataSetByIndex(21);
                Entry latest = lineDataSet.getEntryForIndex(lineDataSet.getEntryCount() - 1);
                ILineDataSet tmp = lineData.getDataSetByIndex(18); // 1C
                for (float i = 0; i < 1000; i++)  tmp.addEntry(new Entry(latest.getX(), i));

                lineData.notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();

                btn1C.setTag(false);
                btn1C.setTextColor(Color.parseColor("#ff5722"));
            }
        }
        if (btn2C.isEnabled() && (Boolean)btn2C.getTag()) {
            if (!"".equals(autocheck2C) && (Integer.parseInt(tp) >= Integer.parseInt(autocheck2C)))
            {
                LineData lineData = chart.getLineData();
                ILineDataSet lineDataSet = lineData.getDataSetByIndex(21);
                Entry latest = lineDataSet.getEntryForIndex(lineDataSet.getEntryCount() - 1);
                ILineDataSet tmp = lineData.getDataSetByIndex(19); // 2C
                for (float i = 0; i < 1000; i++)  tmp.addEntry(new Entry(latest.getX(), i));

                lineData.notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();

                btn2C.setTag(false);
                btn2C.setTextColor(Color.parseColor("#ff5722"));
            }
        }
    }

    /**
     * Has two phases, chosen by whether set 16 is empty. Before the turning point, it looks for
     * the first rise in set 21. After it, it plots the smoothed 30-sample rise into set 23 and
     * shows that value on tvRoR.
     */
    private void setGuiTP(String modeHex, String tp) {
        String tempUnit = preferences.getString("temp_unit", "C");

        LineData lineData;
        ILineDataSet lineDataSet;
        int entryCount;
        // first time TP
        lineData = chart.getLineData();
        lineDataSet = lineData.getDataSetByIndex(16); // TP
        entryCount = lineDataSet.getEntryCount();
        // Only the odd mode codes listed below can mark a turning point; any other modeHex leaves
        // set 16 empty.
        if (entryCount <= 0) {
            switch (modeHex)
            {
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
                    lineDataSet = lineData.getDataSetByIndex(21);

                    entryCount = lineDataSet.getEntryCount();
                    // At least three points are needed, although only the last two are compared.
                    if (entryCount > 2) {
                        Entry latest = lineDataSet.getEntryForIndex(entryCount - 1);
                        float xNew = latest.getX();
                        float yNew = latest.getY();
                        latest = lineDataSet.getEntryForIndex(entryCount - 2);
                        float y_prev = latest.getY();

                        float diff = yNew - y_prev;
                        // first rise after the turning point: mark TP with a vertical line
                        if (diff > 0f) {
                            for (int i = 0; i < 1000; ++i)  lineData.getDataSetByIndex(16).addEntry(new Entry(xNew, (float) i));
                            this.tvTP.setText(yNew + "°" + tempUnit);

                            // Called after set 16 has been filled, which uses this x as the
                            // alignment target.
                            showTpAlignmentBefore(xNew);

                            lineData.notifyDataChanged();
                            chart.notifyDataSetChanged();
                            chart.invalidate();
                        }
                    }
                    break;
            }
        } else {
            if (modeHex.equals("00"))
            {
                return;
            }
            // Rate of rise is not plotted in mode "00" or in modes "47" to "51".
            if (modeHex.equals("47") ||
                modeHex.equals("48") ||
                modeHex.equals("49") ||
                modeHex.equals("50") ||
                modeHex.equals("51")) {
                return;
            }

            lineDataSet = lineData.getDataSetByIndex(21);
            entryCount = lineDataSet.getEntryCount();

            if (entryCount >= 30) {
                lineDataSet = lineData.getDataSetByIndex(16);
                Entry ent = lineDataSet.getEntryForIndex(0);
                float base = ent.getX(); // since TP
                lineDataSet = lineData.getDataSetByIndex(21);
                ent = lineDataSet.getEntryForIndex(entryCount - 1);
                float xNew = ent.getX();
                float yNew = ent.getY();
                // Rate of rise starts only once the latest sample lies at least 30 x units after
                // the turning point's x.
                if ((xNew-base) < 30f)  return;
                ent = lineDataSet.getEntryForIndex(entryCount - 31);
                float yNewBefore = ent.getY();
                xNew -= 0f;
                // The change over the last 30 intervals is doubled. For example, 195 then 210
                // gives 15 * 2 = 30; with prevRor at 0, calcRor returns 30, which is plotted, and
                // tvRoR shows 3.00.
                yNew = (yNew - yNewBefore)*2f;
                yNew = calcRor(yNew); // moving average
                ILineDataSet tmp = lineData.getDataSetByIndex(23); // RoR
                tmp.addEntry(new Entry(xNew, yNew));
                lineData.notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();
                // Dividing by 10 undoes calcRor's scaling, so the label shows prevRor itself.
                tvRoR.setText(String.format("%.2f", yNew/10f));
            }
        }
    }

    @Override
    public String getMode() {
        return null;
    }

    @Override
    public void setMode(String mode) {

    }

    @Override
    public void setModeValue(String modeValue) {

    }

    @Override
    public void sendMessage(int what, Object obj) {

    }

    @Override
    public boolean isServiceBound() {
        return false;
    }

    /**
     * The handler is chosen by ASCII command letter, and 'U' and 'u' share one. Codes not listed
     * are ignored.
     */
    @Override
    public void onRecvCommand(byte cmd, Object vo) {
        switch (cmd) {
            case 77: // 'M'
                processMRes((MResVO) vo);
                break;
            case 82: // 'R'
                reqCommandR = false;
                processRRes((RResVO) vo);
                break;
            case 83: // 'S'
                processSRes((SResVO) vo);
                break;
            case 79: // 'O'
                processORes((OResVO) vo);
                break;
            case 85: // 'U'
            case 117: // 'u'
                processURes((UResVO) vo);
                break;
        }
    }
    /**
     * Only logs; outgoing commands leave through callback.onSendCommand instead.
     */
    @Override
    public void onSendCommand(byte cmd, Object vo) {
        DEBUG.e("-----------callback-onSendCommand-roast:");
    }

    private void processXRes(XResVO xResVO) {

    }

    /**
     * On unbind, all seven buttons are disabled and their text turns white, but only Start and
     * Eject have their tags reset. The CC/1C/2C tags keep their armed state, and setAutocheck's
     * isEnabled check stops them firing until the buttons are enabled again.
     */
    @Override
    public void setServiceBound(boolean isBound) {
        if (!isBound) {
            btnStart.setEnabled(false);
            btnEject.setEnabled(false);
            btnCC.setEnabled(false);
            btn1C.setEnabled(false);
            btn2C.setEnabled(false);
            btnAdTime.setEnabled(false);
            btnSave.setEnabled(false);
            btnStart.setTag(false);
            btnEject.setTag(false);
            btnStart.setTextColor(Color.parseColor("#ffffff"));
            btnEject.setTextColor(Color.parseColor("#ffffff"));
            btnCC.setTextColor(Color.parseColor("#ffffff"));
            btn1C.setTextColor(Color.parseColor("#ffffff"));
            btn2C.setTextColor(Color.parseColor("#ffffff"));
            btnAdTime.setTextColor(Color.parseColor("#ffffff"));
            btnSave.setTextColor(Color.parseColor("#ffffff"));
        }
        else {
            playSoundWarn();
        }
    }

    /**
     * Passes the request to the callback and returns its serial number.
     */
    @Override
    public String getSerialNo() {
        return callback.getSerialNo();
    }

    @Override
    public void setSerialNo(String serialNo) {
        // Only updates the label; the value is not stored in a field.
        tvSNo.setText(serialNo);
    }

}
