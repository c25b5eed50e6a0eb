package com.veldalix.ceroffee.ceroffeepro;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Side-by-side comparison screen: holds the views for the second profile, whose field names all
 * end in 2, and the chart it draws onto.
 */
public class ProfileFragmentCompare extends Fragment
        implements View.OnClickListener, IMainFragmentCallback{

    TextView tvProfile2Name;
    TextView tvProfile2Date;
    LineChart chart;
    TextView tvPHTemp2;
    TextView tvPHHeat2;
    TextView tvHTTime2;
    TextView tvTTTemp2;

    TextView tvRP01Temp2;
    TextView tvRP02Temp2;
    TextView tvRP03Temp2;
    TextView tvRP04Temp2;
    TextView tvRP05Temp2;
    TextView tvRP06Temp2;
    TextView tvRP07Temp2;
    TextView tvRP08Temp2;
    TextView tvRP09Temp2;
    TextView tvRP10Temp2;
    TextView tvRP11Temp2;
    TextView tvRP12Temp2;
    TextView tvRP13Temp2;
    TextView tvRP14Temp2;
    TextView tvRP15Temp2;
    TextView tvRP16Temp2;
    TextView tvRP17Temp2;
    TextView tvRP18Temp2;
    TextView tvRP19Temp2;
    TextView tvRP20Temp2;

    TextView tvRP01Heat2;
    TextView tvRP02Heat2;
    TextView tvRP03Heat2;
    TextView tvRP04Heat2;
    TextView tvRP05Heat2;
    TextView tvRP06Heat2;
    TextView tvRP07Heat2;
    TextView tvRP08Heat2;
    TextView tvRP09Heat2;
    TextView tvRP10Heat2;
    TextView tvRP11Heat2;
    TextView tvRP12Heat2;
    TextView tvRP13Heat2;
    TextView tvRP14Heat2;
    TextView tvRP15Heat2;
    TextView tvRP16Heat2;
    TextView tvRP17Heat2;
    TextView tvRP18Heat2;
    TextView tvRP19Heat2;
    TextView tvRP20Heat2;

    TextView tvHD01Time2;
    TextView tvHD02Time2;
    TextView tvHD03Time2;
    TextView tvHD04Time2;
    TextView tvHD05Time2;
    TextView tvHD06Time2;
    TextView tvHD07Time2;
    TextView tvHD08Time2;
    TextView tvHD09Time2;
    TextView tvHD10Time2;
    TextView tvHD11Time2;
    TextView tvHD12Time2;
    TextView tvHD13Time2;
    TextView tvHD14Time2;
    TextView tvHD15Time2;
    TextView tvHD16Time2;
    TextView tvHD17Time2;
    TextView tvHD18Time2;
    TextView tvHD19Time2;
    TextView tvHD20Time2;

    TextView tvHD01Heat2;
    TextView tvHD02Heat2;
    TextView tvHD03Heat2;
    TextView tvHD04Heat2;
    TextView tvHD05Heat2;
    TextView tvHD06Heat2;
    TextView tvHD07Heat2;
    TextView tvHD08Heat2;
    TextView tvHD09Heat2;
    TextView tvHD10Heat2;
    TextView tvHD11Heat2;
    TextView tvHD12Heat2;
    TextView tvHD13Heat2;
    TextView tvHD14Heat2;
    TextView tvHD15Heat2;
    TextView tvHD16Heat2;
    TextView tvHD17Heat2;
    TextView tvHD18Heat2;
    TextView tvHD19Heat2;
    TextView tvHD20Heat2;

    TextView tvModel2;
    TextView tvSNo2;
    TextView tvUserId2;

    TextView tvNotes2;

    TextView tvComposition2;
    TextView tvCountry2;
    TextView tvRegion2;
    TextView tvVariety2;
    TextView tvProcessing2;
    TextView tvProducer2;
    TextView tvDistributor2;

    TextView tvBatch1Weight2;
    TextView tvBatch2Weight2;
    TextView tvLoss2;
    TextView tvPurchase2;
    TextView tvRoastDate2;
    TextView tvTemp2;
    TextView tvHumidity2;

    TextView tvScore2;
    TextView tvAgtron2;
    ImageView ivAgtron2;

    TextView tvCuppingDate2;
    TextView tvCuppingScore2;
    TextView tvCuppingNotes2;
    TextView tvAroma2;
    TextView tvTaste2;

    TextView tvProfile2Name2;
    TextView tvTime2;
    CheckBox cbProfile2;

    SharedPreferences preferences;

    // Fills the second profile's views and chart lines from a ProfileVO.
    private void setProfile2(ProfileVO sprofile2)
    {
        // Checking the box and showing chart line 1 happen before any data is loaded, so the
        // second profile is visible as soon as its entries arrive.
        cbProfile2.setChecked(true);
        showLineByProfile(1, true);

        tvProfile2Name.setText(sprofile2.getProfileName());
        tvProfile2Date.setText(sprofile2.getRoastDate());
        tvProfile2Name2.setText(sprofile2.getProfileName());

        // Display unit comes from preferences and defaults to "C". Every temperature below is
        // converted from the profile's own unit to this one, so both profiles read in the same
        // unit.
        String unitSetting = preferences.getString("temp_unit", "C");
        String unitProfile = sprofile2.getTempUnit();

        tvPHTemp2.setText(Functions.convertTempUnit(sprofile2.getPhTemp(), unitSetting, unitProfile));
        tvPHHeat2.setText(sprofile2.getPhHeat()+"%");
        tvHTTime2.setText(String.valueOf(sprofile2.getHoldingTime()));
        tvTTTemp2.setText(Functions.convertTempUnit(sprofile2.getTriggerTemp(), unitSetting, unitProfile));

        // Assumes the rate-point temperature list has at least 20 entries. Fewer throws
        // IndexOutOfBoundsException, and entries past index 19 are not shown.
        tvRP01Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(0), unitSetting, unitProfile));
        tvRP02Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(1), unitSetting, unitProfile));
        tvRP03Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(2), unitSetting, unitProfile));
        tvRP04Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(3), unitSetting, unitProfile));
        tvRP05Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(4), unitSetting, unitProfile));
        tvRP06Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(5), unitSetting, unitProfile));
        tvRP07Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(6), unitSetting, unitProfile));
        tvRP08Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(7), unitSetting, unitProfile));
        tvRP09Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(8), unitSetting, unitProfile));
        tvRP10Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(9), unitSetting, unitProfile));
        tvRP11Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(10), unitSetting, unitProfile));
        tvRP12Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(11), unitSetting, unitProfile));
        tvRP13Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(12), unitSetting, unitProfile));
        tvRP14Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(13), unitSetting, unitProfile));
        tvRP15Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(14), unitSetting, unitProfile));
        tvRP16Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(15), unitSetting, unitProfile));
        tvRP17Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(16), unitSetting, unitProfile));
        tvRP18Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(17), unitSetting, unitProfile));
        tvRP19Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(18), unitSetting, unitProfile));
        tvRP20Temp2.setText(Functions.convertTempUnit(sprofile2.getRpTempList().get(19), unitSetting, unitProfile));

        // Rate-point heat list must also hold at least 20 values. Each value is shown with a
        // percent sign.
        tvRP01Heat2.setText(sprofile2.getRpHeatList().get(0) + "%");
        tvRP02Heat2.setText(sprofile2.getRpHeatList().get(1) + "%");
        tvRP03Heat2.setText(sprofile2.getRpHeatList().get(2) + "%");
        tvRP04Heat2.setText(sprofile2.getRpHeatList().get(3) + "%");
        tvRP05Heat2.setText(sprofile2.getRpHeatList().get(4) + "%");
        tvRP06Heat2.setText(sprofile2.getRpHeatList().get(5) + "%");
        tvRP07Heat2.setText(sprofile2.getRpHeatList().get(6) + "%");
        tvRP08Heat2.setText(sprofile2.getRpHeatList().get(7) + "%");
        tvRP09Heat2.setText(sprofile2.getRpHeatList().get(8) + "%");
        tvRP10Heat2.setText(sprofile2.getRpHeatList().get(9) + "%");
        tvRP11Heat2.setText(sprofile2.getRpHeatList().get(10) + "%");
        tvRP12Heat2.setText(sprofile2.getRpHeatList().get(11) + "%");
        tvRP13Heat2.setText(sprofile2.getRpHeatList().get(12) + "%");
        tvRP14Heat2.setText(sprofile2.getRpHeatList().get(13) + "%");
        tvRP15Heat2.setText(sprofile2.getRpHeatList().get(14) + "%");
        tvRP16Heat2.setText(sprofile2.getRpHeatList().get(15) + "%");
        tvRP17Heat2.setText(sprofile2.getRpHeatList().get(16) + "%");
        tvRP18Heat2.setText(sprofile2.getRpHeatList().get(17) + "%");
        tvRP19Heat2.setText(sprofile2.getRpHeatList().get(18) + "%");
        tvRP20Heat2.setText(sprofile2.getRpHeatList().get(19) + "%");

        // Assumes at least 20 hold times. Prefixing "" forces string concatenation, so setText
        // gets the text rather than an int, which TextView would treat as a resource id.
        tvHD01Time2.setText(""+sprofile2.getHdTimeList().get(0));
        tvHD02Time2.setText(""+sprofile2.getHdTimeList().get(1));
        tvHD03Time2.setText(""+sprofile2.getHdTimeList().get(2));
        tvHD04Time2.setText(""+sprofile2.getHdTimeList().get(3));
        tvHD05Time2.setText(""+sprofile2.getHdTimeList().get(4));
        tvHD06Time2.setText(""+sprofile2.getHdTimeList().get(5));
        tvHD07Time2.setText(""+sprofile2.getHdTimeList().get(6));
        tvHD08Time2.setText(""+sprofile2.getHdTimeList().get(7));
        tvHD09Time2.setText(""+sprofile2.getHdTimeList().get(8));
        tvHD10Time2.setText(""+sprofile2.getHdTimeList().get(9));
        tvHD11Time2.setText(""+sprofile2.getHdTimeList().get(10));
        tvHD12Time2.setText(""+sprofile2.getHdTimeList().get(11));
        tvHD13Time2.setText(""+sprofile2.getHdTimeList().get(12));
        tvHD14Time2.setText(""+sprofile2.getHdTimeList().get(13));
        tvHD15Time2.setText(""+sprofile2.getHdTimeList().get(14));
        tvHD16Time2.setText(""+sprofile2.getHdTimeList().get(15));
        tvHD17Time2.setText(""+sprofile2.getHdTimeList().get(16));
        tvHD18Time2.setText(""+sprofile2.getHdTimeList().get(17));
        tvHD19Time2.setText(""+sprofile2.getHdTimeList().get(18));
        tvHD20Time2.setText(""+sprofile2.getHdTimeList().get(19));

        // Assumes at least 20 hold heat values, shown as percentages.
        tvHD01Heat2.setText(sprofile2.getHdHeatList().get(0) + "%");
        tvHD02Heat2.setText(sprofile2.getHdHeatList().get(1) + "%");
        tvHD03Heat2.setText(sprofile2.getHdHeatList().get(2) + "%");
        tvHD04Heat2.setText(sprofile2.getHdHeatList().get(3) + "%");
        tvHD05Heat2.setText(sprofile2.getHdHeatList().get(4) + "%");
        tvHD06Heat2.setText(sprofile2.getHdHeatList().get(5) + "%");
        tvHD07Heat2.setText(sprofile2.getHdHeatList().get(6) + "%");
        tvHD08Heat2.setText(sprofile2.getHdHeatList().get(7) + "%");
        tvHD09Heat2.setText(sprofile2.getHdHeatList().get(8) + "%");
        tvHD10Heat2.setText(sprofile2.getHdHeatList().get(9) + "%");
        tvHD11Heat2.setText(sprofile2.getHdHeatList().get(10) + "%");
        tvHD12Heat2.setText(sprofile2.getHdHeatList().get(11) + "%");
        tvHD13Heat2.setText(sprofile2.getHdHeatList().get(12) + "%");
        tvHD14Heat2.setText(sprofile2.getHdHeatList().get(13) + "%");
        tvHD15Heat2.setText(sprofile2.getHdHeatList().get(14) + "%");
        tvHD16Heat2.setText(sprofile2.getHdHeatList().get(15) + "%");
        tvHD17Heat2.setText(sprofile2.getHdHeatList().get(16) + "%");
        tvHD18Heat2.setText(sprofile2.getHdHeatList().get(17) + "%");
        tvHD19Heat2.setText(sprofile2.getHdHeatList().get(18) + "%");
        tvHD20Heat2.setText(sprofile2.getHdHeatList().get(19) + "%");

        tvNotes2.setText(sprofile2.getNotes());
        tvComposition2.setText(sprofile2.getComposition());
        tvCountry2.setText(sprofile2.getCountry());
        tvRegion2.setText(sprofile2.getRegion());
        tvVariety2.setText(sprofile2.getVariety());
        tvProcessing2.setText(sprofile2.getProcessing());
        tvProducer2.setText(sprofile2.getProducer());
        tvDistributor2.setText(sprofile2.getDistributor());

        tvBatch1Weight2.setText(sprofile2.getBatchWeight1()+"g");
        tvBatch2Weight2.setText(sprofile2.getBatchWeight2()+"g");
        tvLoss2.setText(sprofile2.getLoss()+"%");
        tvPurchase2.setText(sprofile2.getPurchaseDate());
        tvTemp2.setText(Functions.convertTempUnit(sprofile2.getTemp(), unitSetting, unitProfile));
        tvHumidity2.setText(sprofile2.getHumidity()+"%");
        tvRoastDate2.setText(sprofile2.getRoastDate());
        tvUserId2.setText(sprofile2.getUserId());
        tvSNo2.setText(sprofile2.getsNo());
        // Model is shown in upper case. A null model would throw here.
        tvModel2.setText(sprofile2.getModel().toUpperCase());
        tvScore2.setText(sprofile2.getRoastingScore());
        tvAgtron2.setText(sprofile2.getAgtron());
        // Agtron icon is chosen from the same agtron value shown in the text beside it.
        ivAgtron2.setImageResource(Functions.getAgtronColor(sprofile2.getAgtron()));
        tvCuppingDate2.setText(sprofile2.getCuppingDate());
        tvCuppingScore2.setText(sprofile2.getCuppingScore());
        tvCuppingNotes2.setText(sprofile2.getCuppingNotes());
        tvAroma2.setText(sprofile2.getAroma());
        tvTaste2.setText(sprofile2.getTaste());

        int tp=sprofile2.getTpTime();
        int cc=sprofile2.getCcTime();
        int c1=sprofile2.getC1Time();
        int c2=sprofile2.getC2Time();
        int bt=0;

        // Time, drum, bean, heat and RoR lists are read by the same index, so all five must have
        // the same length. A shorter companion list throws IndexOutOfBoundsException.
        for(int i=0; i<sprofile2.getTimeList().size(); i++){
            int time = sprofile2.getTimeList().get(i);
            // The X axis only grows: it is widened to the latest sample time and never shrunk, so
            // the comparison keeps room for whichever profile runs longer.
            if(chart.getXAxis().getAxisMaximum()<time)
            {
                chart.getXAxis().setAxisMaximum(time);
            }
            // Drum and bean temperatures are converted to the user's display unit before plotting.
            // Heat and RoR go to datasets 14 and 15 as stored, without unit conversion.
            addChartEntry(12, time,Functions.convertTemp(sprofile2.getDrumList().get(i), unitSetting, unitProfile));
            addChartEntry(13, time,Functions.convertTemp(sprofile2.getBeanList().get(i), unitSetting, unitProfile));
            addChartEntry(14, time,sprofile2.getHeatList().get(i));
            addChartEntry(15, time,sprofile2.getRorList().get(i));
            // Captures the bean temperature at the exact sample whose time equals the
            // turning-point time. If no sample matches, bt stays 0, and the summary then shows 0
            // converted to the display unit.
            if(tp==time)bt=sprofile2.getBeanList().get(i);
        }

        String bts = Functions.convertTempUnit(bt, unitSetting, unitProfile);
        // Summary text is total time, develop time, dtr and the turning-point bean temperature,
        // joined with "/". For example 600, 90, 15 and 100 give "600/90/15/100".
        String time=sprofile2.getTotalTime()+"/"+sprofile2.getDevelopTime()+"/"+sprofile2.getDtr()+"/"+bts;
        tvTime2.setText(time);

        if(tp>-1) {
            // Draws a vertical marker line for the turning-point time: 1000 points at x = tp with
            // y from 0 to 999, on dataset 8. A value of -1 or less means the event was not
            // recorded, so no line is drawn.
            for (int j = 0; j < 1000.0f; j++) {
                addChartEntry(8, tp, j);
            }
        }
        if(cc>-1) {
            // Same vertical marker for the cc time on dataset 9, skipped when cc is -1 or less.
            for (int j = 0; j < 1000.0f; j++) {
                addChartEntry(9, cc, j);
            }
        }
        if(c1>-1) {
            // Same vertical marker for the c1 time on dataset 10, skipped when c1 is -1 or less.
            for (int j = 0; j < 1000.0f; j++) {
                addChartEntry(10, c1, j);
            }
        }
        if(c2>-1) {
            // Same vertical marker for the c2 time on dataset 11, skipped when c2 is -1 or less.
            for (int j = 0; j < 1000.0f; j++) {
                addChartEntry(11, c2, j);
            }
        }
        // The chart must be told its data changed and be redrawn after all entries and markers are
        // added, or the new lines will not appear.
        chart.notifyDataSetChanged();
        chart.invalidate();
        // Set after the data is loaded, this limits the visible X span to 900 units, so longer
        // roasts scroll instead of squeezing to fit.
        chart.setVisibleXRangeMaximum(900.0F);
    }

}
