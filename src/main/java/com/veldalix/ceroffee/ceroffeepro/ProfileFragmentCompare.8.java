package com.veldalix.ceroffee.ceroffeepro;
import android.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

/**
 * Compare screen that shows up to three roast profiles side by side on one shared LineChart. Each
 * profile owns a fixed block of eight data sets in that chart: profile 1 uses indices 0–7, profile
 * 2 uses 8–15 and profile 3 uses 16–23. The chart's LineData must already hold at least 24 data
 * sets before any initProfile method runs, or getDataSetByIndex will not find the set it clears.
 */
public class ProfileFragmentCompare extends Fragment implements View.OnClickListener, IMainFragmentCallback {
    // Compare上的控件
    CheckBox cbProfile1;
    CheckBox cbProfile2;
    TextView tvProfile1Date;
    TextView tvProfile1Name;
    TextView tvProfile1Name2;
    LineChart chart;
    TextView tvTime1;
    TextView tvTemp1;
    TextView tvPHTemp1;
    TextView tvPHHeat1;
    TextView tvHTTime1;
    TextView tvHTTime2;
    TextView tvTTTemp1;
    TextView tvRP01Temp1;
    TextView tvRP01Heat1;
    TextView tvRP02Temp1;
    TextView tvRP02Heat1;
    TextView tvRP03Temp1;
    TextView tvRP03Heat1;
    TextView tvRP04Temp1;
    TextView tvRP04Heat1;
    TextView tvRP05Temp1;
    TextView tvRP05Heat1;
    TextView tvRP06Temp1;
    TextView tvRP06Heat1;
    TextView tvRP07Temp1;
    TextView tvRP07Heat1;
    TextView tvRP08Temp1;
    TextView tvRP08Heat1;
    TextView tvRP09Temp1;
    TextView tvRP09Heat1;
    TextView tvRP10Temp1;
    TextView tvRP10Heat1;
    TextView tvRP11Temp1;
    TextView tvRP11Heat1;
    TextView tvRP12Temp1;
    TextView tvRP12Heat1;
    TextView tvRP13Temp1;
    TextView tvRP13Heat1;
    TextView tvRP14Temp1;
    TextView tvRP14Heat1;
    TextView tvRP15Temp1;
    TextView tvRP15Heat1;
    TextView tvRP16Temp1;
    TextView tvRP16Heat1;
    TextView tvRP17Temp1;
    TextView tvRP17Heat1;
    TextView tvRP18Temp1;
    TextView tvRP18Heat1;
    TextView tvRP19Temp1;
    TextView tvRP19Heat1;
    TextView tvRP20Temp1;
    TextView tvRP20Heat1;
    TextView tvHD01Time1;
    TextView tvHD01Time2;
    TextView tvHD02Time1;
    TextView tvHD02Time2;
    TextView tvHD03Time1;
    TextView tvHD03Time2;
    TextView tvHD04Time1;
    TextView tvHD04Time2;
    TextView tvHD05Time1;
    TextView tvHD05Time2;
    TextView tvHD06Time1;
    TextView tvHD07Time1;
    TextView tvHD08Time1;
    TextView tvHD09Time1;
    TextView tvHD10Time1;
    TextView tvHD11Time1;
    TextView tvHD12Time1;
    TextView tvHD13Time1;
    TextView tvHD14Time1;
    TextView tvHD15Time1;
    TextView tvHD16Time1;
    TextView tvHD17Time1;
    TextView tvHD18Time1;
    TextView tvHD19Time1;
    TextView tvHD20Time1;
    TextView tvHD01Heat1;
    TextView tvHD01Heat2;
    TextView tvHD02Heat1;
    TextView tvHD02Heat2;
    TextView tvHD03Heat1;
    TextView tvHD03Heat2;
    TextView tvHD04Heat1;
    TextView tvHD04Heat2;
    TextView tvHD05Heat1;
    TextView tvHD05Heat2;
    TextView tvHD06Heat1;
    TextView tvHD06Heat2;
    TextView tvHD07Heat1;
    TextView tvHD08Heat1;
    TextView tvHD09Heat1;
    TextView tvHD10Heat1;
    TextView tvHD11Heat1;
    TextView tvHD12Heat1;
    TextView tvHD13Heat1;
    TextView tvHD14Heat1;
    TextView tvHD15Heat1;
    TextView tvHD16Heat1;
    TextView tvHD17Heat1;
    TextView tvHD18Heat1;
    TextView tvHD19Heat1;
    TextView tvHD20Heat1;
    TextView tvNotes1;
    TextView tvComposition1;
    TextView tvComposition2;
    TextView tvCountry1;
    TextView tvCountry2;
    TextView tvRegion1;
    TextView tvVariety1;
    TextView tvProcessing1;
    TextView tvProducer1;
    TextView tvDistributor1;
    TextView tvDistributor2;
    TextView tvBatch1Weight1;
    TextView tvBatch1Weight2;
    TextView tvBatch2Weight1;
    TextView tvBatch2Weight2;
    TextView tvLoss1;
    TextView tvPurchase1;
    TextView tvRoastDate1;
    TextView tvHumidity1;
    TextView tvUserId1;
    TextView tvSNo1;
    TextView tvModel1;
    TextView tvScore1;
    TextView tvAgtron1;
    TextView tvAgtron2;
    ImageView ivAgtron1;
    ImageView ivAgtron2;
    TextView tvCuppingDate1;
    TextView tvCuppingDate2;
    TextView tvCuppingScore1;
    TextView tvCuppingScore2;
    TextView tvCuppingNotes1;
    TextView tvCuppingNotes2;
    TextView tvTaste1;
    TextView tvAroma1;
    TextView tvAroma2;

    /**
     * Puts the profile 1 column back to its empty state. Each text field shows "-", the checkbox
     * is cleared and the chart curves for data sets 0–7 are emptied. Fields that belong to the
     * other columns are not touched, so resetting one profile leaves the others on screen.
     */
    private void initProfile1() {
        // Unchecking here keeps the checkbox in step with the empty column. If a listener is
        // attached, it fires on this change as well.
        cbProfile1.setChecked(false);
        tvProfile1Name.setText("-");
        tvProfile1Date.setText("-");
        tvProfile1Name2.setText("-");
        // The time summary keeps its labels with "-" in each slot, so the row still reads as
        // roasting, develop and DTR while no profile is loaded.
        tvTime1.setText("Roasting-/Develop-/DTR-");
        tvPHTemp1.setText("-");
        tvPHHeat1.setText("-");
        tvHTTime1.setText("-");
        tvTTTemp1.setText("-");
        tvRP01Temp1.setText("-");
        tvRP02Temp1.setText("-");
        tvRP03Temp1.setText("-");
        tvRP04Temp1.setText("-");
        tvRP05Temp1.setText("-");
        tvRP06Temp1.setText("-");
        tvRP07Temp1.setText("-");
        tvRP08Temp1.setText("-");
        tvRP09Temp1.setText("-");
        tvRP10Temp1.setText("-");
        tvRP11Temp1.setText("-");
        tvRP12Temp1.setText("-");
        tvRP13Temp1.setText("-");
        tvRP14Temp1.setText("-");
        tvRP15Temp1.setText("-");
        tvRP16Temp1.setText("-");
        tvRP17Temp1.setText("-");
        tvRP18Temp1.setText("-");
        tvRP19Temp1.setText("-");
        tvRP20Temp1.setText("-");
        tvRP01Heat1.setText("-");
        tvRP02Heat1.setText("-");
        tvRP03Heat1.setText("-");
        tvRP04Heat1.setText("-");
        tvRP05Heat1.setText("-");
        tvRP06Heat1.setText("-");
        tvRP07Heat1.setText("-");
        tvRP08Heat1.setText("-");
        tvRP09Heat1.setText("-");
        tvRP10Heat1.setText("-");
        tvRP11Heat1.setText("-");
        tvRP12Heat1.setText("-");
        tvRP13Heat1.setText("-");
        tvRP14Heat1.setText("-");
        tvRP15Heat1.setText("-");
        tvRP16Heat1.setText("-");
        tvRP17Heat1.setText("-");
        tvRP18Heat1.setText("-");
        tvRP19Heat1.setText("-");
        tvRP20Heat1.setText("-");
        tvHD01Time1.setText("-");
        tvHD02Time1.setText("-");
        tvHD03Time1.setText("-");
        tvHD04Time1.setText("-");
        tvHD05Time1.setText("-");
        tvHD06Time1.setText("-");
        tvHD07Time1.setText("-");
        tvHD08Time1.setText("-");
        tvHD09Time1.setText("-");
        tvHD10Time1.setText("-");
        tvHD11Time1.setText("-");
        tvHD12Time1.setText("-");
        tvHD13Time1.setText("-");
        tvHD14Time1.setText("-");
        tvHD15Time1.setText("-");
        tvHD16Time1.setText("-");
        tvHD17Time1.setText("-");
        tvHD18Time1.setText("-");
        tvHD19Time1.setText("-");
        tvHD20Time1.setText("-");
        tvHD01Heat1.setText("-");
        tvHD02Heat1.setText("-");
        tvHD03Heat1.setText("-");
        tvHD04Heat1.setText("-");
        tvHD05Heat1.setText("-");
        tvHD06Heat1.setText("-");
        tvHD07Heat1.setText("-");
        tvHD08Heat1.setText("-");
        tvHD09Heat1.setText("-");
        tvHD10Heat1.setText("-");
        tvHD11Heat1.setText("-");
        tvHD12Heat1.setText("-");
        tvHD13Heat1.setText("-");
        tvHD14Heat1.setText("-");
        tvHD15Heat1.setText("-");
        tvHD16Heat1.setText("-");
        tvHD17Heat1.setText("-");
        tvHD18Heat1.setText("-");
        tvHD19Heat1.setText("-");
        tvHD20Heat1.setText("-");
        tvNotes1.setText("-");
        tvComposition1.setText("-");
        tvCountry1.setText("-");
        tvRegion1.setText("-");
        tvVariety1.setText("-");
        tvProcessing1.setText("-");
        tvProducer1.setText("-");
        tvDistributor1.setText("-");
        tvBatch1Weight1.setText("-");
        tvBatch2Weight1.setText("-");
        tvLoss1.setText("-");
        tvPurchase1.setText("-");
        tvTemp1.setText("-");
        tvHumidity1.setText("-");
        tvRoastDate1.setText("-");
        tvUserId1.setText("-");
        tvSNo1.setText("-");
        tvModel1.setText("-");
        tvScore1.setText("-");
        tvAgtron1.setText("-");
        // The Agtron swatch is picked from the same "-" placeholder as the text, so the colour
        // shown for an empty slot is whatever Functions.getAgtronColor returns for "-".
        ivAgtron1.setImageResource(Functions.getAgtronColor("-"));
        tvCuppingDate1.setText("-");
        tvCuppingScore1.setText("-");
        tvCuppingNotes1.setText("-");
        tvAroma1.setText("-");
        tvTaste1.setText("-");
        // The data sets are cleared in place rather than removed. Removing them would shift the
        // indices of the later profiles' blocks, and initProfile2 and initProfile3 rely on fixed
        // positions.
        LineData lineData = chart.getLineData();
        // Sets 4–7 are cleared before 0–3. Both halves belong to profile 1, and nothing is redrawn
        // until the notify calls below, so the order within the block has no visible effect.
        lineData.getDataSetByIndex(4).clear();
        lineData.getDataSetByIndex(5).clear();
        lineData.getDataSetByIndex(6).clear();
        lineData.getDataSetByIndex(7).clear();
        lineData.getDataSetByIndex(0).clear();
        lineData.getDataSetByIndex(1).clear();
        lineData.getDataSetByIndex(2).clear();
        lineData.getDataSetByIndex(3).clear();
        // Clearing entries alone does not update the chart. LineData must recompute its ranges
        // first, then the chart recalculates its axes, and invalidate finally requests a redraw.
        // Without these calls the old curve or stale axis limits stay on screen.
        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Same reset as initProfile1, applied to the profile 2 column and chart data sets 8–15. Keep
     * the field list and the data set block in step with the other two methods when a field or
     * curve is added.
     */
    private void initProfile2() {
        cbProfile2.setChecked(false);
        tvProfile2Name.setText("-");
        tvProfile2Date.setText("-");
        tvProfile2Name2.setText("-");
        tvTime2.setText("Roasting-/Develop-/DTR-");
        tvPHTemp2.setText("-");
        tvPHHeat2.setText("-");
        // tvHTTime2 is also set to "-" in this reset, so the profile 2 column clears it along with
        // the other fields.
        tvHTTime2.setText("-");
        tvTTTemp2.setText("-");
        tvRP01Temp2.setText("-");
        tvRP02Temp2.setText("-");
        tvRP03Temp2.setText("-");
        tvRP04Temp2.setText("-");
        tvRP05Temp2.setText("-");
        tvRP06Temp2.setText("-");
        tvRP07Temp2.setText("-");
        tvRP08Temp2.setText("-");
        tvRP09Temp2.setText("-");
        tvRP10Temp2.setText("-");
        tvRP11Temp2.setText("-");
        tvRP12Temp2.setText("-");
        tvRP13Temp2.setText("-");
        tvRP14Temp2.setText("-");
        tvRP15Temp2.setText("-");
        tvRP16Temp2.setText("-");
        tvRP17Temp2.setText("-");
        tvRP18Temp2.setText("-");
        tvRP19Temp2.setText("-");
        tvRP20Temp2.setText("-");
        tvRP01Heat2.setText("-");
        tvRP02Heat2.setText("-");
        tvRP03Heat2.setText("-");
        tvRP04Heat2.setText("-");
        tvRP05Heat2.setText("-");
        tvRP06Heat2.setText("-");
        tvRP07Heat2.setText("-");
        tvRP08Heat2.setText("-");
        tvRP09Heat2.setText("-");
        tvRP10Heat2.setText("-");
        tvRP11Heat2.setText("-");
        tvRP12Heat2.setText("-");
        tvRP13Heat2.setText("-");
        tvRP14Heat2.setText("-");
        tvRP15Heat2.setText("-");
        tvRP16Heat2.setText("-");
        tvRP17Heat2.setText("-");
        tvRP18Heat2.setText("-");
        tvRP19Heat2.setText("-");
        tvRP20Heat2.setText("-");
        tvHD01Time2.setText("-");
        tvHD02Time2.setText("-");
        tvHD03Time2.setText("-");
        tvHD04Time2.setText("-");
        tvHD05Time2.setText("-");
        tvHD06Time2.setText("-");
        tvHD07Time2.setText("-");
        tvHD08Time2.setText("-");
        tvHD09Time2.setText("-");
        tvHD10Time2.setText("-");
        tvHD11Time2.setText("-");
        tvHD12Time2.setText("-");
        tvHD13Time2.setText("-");
        tvHD14Time2.setText("-");
        tvHD15Time2.setText("-");
        tvHD16Time2.setText("-");
        tvHD17Time2.setText("-");
        tvHD18Time2.setText("-");
        tvHD19Time2.setText("-");
        tvHD20Time2.setText("-");
        tvHD01Heat2.setText("-");
        tvHD02Heat2.setText("-");
        tvHD03Heat2.setText("-");
        tvHD04Heat2.setText("-");
        tvHD05Heat2.setText("-");
        tvHD06Heat2.setText("-");
        tvHD07Heat2.setText("-");
        tvHD08Heat2.setText("-");
        tvHD09Heat2.setText("-");
        tvHD10Heat2.setText("-");
        tvHD11Heat2.setText("-");
        tvHD12Heat2.setText("-");
        tvHD13Heat2.setText("-");
        tvHD14Heat2.setText("-");
        tvHD15Heat2.setText("-");
        tvHD16Heat2.setText("-");
        tvHD17Heat2.setText("-");
        tvHD18Heat2.setText("-");
        tvHD19Heat2.setText("-");
        tvHD20Heat2.setText("-");
        tvNotes2.setText("-");
        tvComposition2.setText("-");
        tvCountry2.setText("-");
        tvRegion2.setText("-");
        tvVariety2.setText("-");
        tvProcessing2.setText("-");
        tvProducer2.setText("-");
        tvDistributor2.setText("-");
        tvBatch1Weight2.setText("-");
        tvBatch2Weight2.setText("-");
        tvLoss2.setText("-");
        tvPurchase2.setText("-");
        tvTemp2.setText("-");
        tvHumidity2.setText("-");
        tvRoastDate2.setText("-");
        tvUserId2.setText("-");
        tvSNo2.setText("-");
        tvModel2.setText("-");
        tvScore2.setText("-");
        tvAgtron2.setText("-");
        ivAgtron2.setImageResource(Functions.getAgtronColor("-"));
        tvCuppingDate2.setText("-");
        tvCuppingScore2.setText("-");
        tvCuppingNotes2.setText("-");
        tvAroma2.setText("-");
        tvTaste2.setText("-");
        // Indices 8–15 are profile 2's block, eight above profile 1's. For example, set 12 here
        // matches set 4 in initProfile1.
        LineData lineData = chart.getLineData();
        lineData.getDataSetByIndex(12).clear();
        lineData.getDataSetByIndex(13).clear();
        lineData.getDataSetByIndex(14).clear();
        lineData.getDataSetByIndex(15).clear();
        lineData.getDataSetByIndex(8).clear();
        lineData.getDataSetByIndex(9).clear();
        lineData.getDataSetByIndex(10).clear();
        lineData.getDataSetByIndex(11).clear();
        // The same three-step refresh as in initProfile1. The ranges are recomputed over all data
        // sets, so the axes also follow the profiles still shown.
        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Same reset for the profile 3 column, using chart data sets 16–23.
     */
    private void initProfile3() {
        cbProfile3.setChecked(false);
        tvProfile3Name.setText("-");
        tvProfile3Date.setText("-");
        tvProfile3Name2.setText("-");
        tvTime3.setText("Roasting-/Develop-/DTR-");
        tvPHTemp3.setText("-");
        tvPHHeat3.setText("-");
        tvHTTime3.setText("-");
        tvTTTemp3.setText("-");
        tvRP01Temp3.setText("-");
        tvRP02Temp3.setText("-");
        tvRP03Temp3.setText("-");
        tvRP04Temp3.setText("-");
        tvRP05Temp3.setText("-");
        tvRP06Temp3.setText("-");
        tvRP07Temp3.setText("-");
        tvRP08Temp3.setText("-");
        tvRP09Temp3.setText("-");
        tvRP10Temp3.setText("-");
        tvRP11Temp3.setText("-");
        tvRP12Temp3.setText("-");
        tvRP13Temp3.setText("-");
        tvRP14Temp3.setText("-");
        tvRP15Temp3.setText("-");
        tvRP16Temp3.setText("-");
        tvRP17Temp3.setText("-");
        tvRP18Temp3.setText("-");
        tvRP19Temp3.setText("-");
        tvRP20Temp3.setText("-");
        tvRP01Heat3.setText("-");
        tvRP02Heat3.setText("-");
        tvRP03Heat3.setText("-");
        tvRP04Heat3.setText("-");
        tvRP05Heat3.setText("-");
        tvRP06Heat3.setText("-");
        tvRP07Heat3.setText("-");
        tvRP08Heat3.setText("-");
        tvRP09Heat3.setText("-");
        tvRP10Heat3.setText("-");
        tvRP11Heat3.setText("-");
        tvRP12Heat3.setText("-");
        tvRP13Heat3.setText("-");
        tvRP14Heat3.setText("-");
        tvRP15Heat3.setText("-");
        tvRP16Heat3.setText("-");
        tvRP17Heat3.setText("-");
        tvRP18Heat3.setText("-");
        tvRP19Heat3.setText("-");
        tvRP20Heat3.setText("-");
        tvHD01Time3.setText("-");
        tvHD02Time3.setText("-");
        tvHD03Time3.setText("-");
        tvHD04Time3.setText("-");
        tvHD05Time3.setText("-");
        tvHD06Time3.setText("-");
        tvHD07Time3.setText("-");
        tvHD08Time3.setText("-");
        tvHD09Time3.setText("-");
        tvHD10Time3.setText("-");
        tvHD11Time3.setText("-");
        tvHD12Time3.setText("-");
        tvHD13Time3.setText("-");
        tvHD14Time3.setText("-");
        tvHD15Time3.setText("-");
        tvHD16Time3.setText("-");
        tvHD17Time3.setText("-");
        tvHD18Time3.setText("-");
        tvHD19Time3.setText("-");
        tvHD20Time3.setText("-");
        tvHD01Heat3.setText("-");
        tvHD02Heat3.setText("-");
        tvHD03Heat3.setText("-");
        tvHD04Heat3.setText("-");
        tvHD05Heat3.setText("-");
        tvHD06Heat3.setText("-");
        tvHD07Heat3.setText("-");
        tvHD08Heat3.setText("-");
        tvHD09Heat3.setText("-");
        tvHD10Heat3.setText("-");
        tvHD11Heat3.setText("-");
        tvHD12Heat3.setText("-");
        tvHD13Heat3.setText("-");
        tvHD14Heat3.setText("-");
        tvHD15Heat3.setText("-");
        tvHD16Heat3.setText("-");
        tvHD17Heat3.setText("-");
        tvHD18Heat3.setText("-");
        tvHD19Heat3.setText("-");
        tvHD20Heat3.setText("-");
        tvNotes3.setText("-");
        tvComposition3.setText("-");
        tvCountry3.setText("-");
        tvRegion3.setText("-");
        tvVariety3.setText("-");
        tvProcessing3.setText("-");
        tvProducer3.setText("-");
        tvDistributor3.setText("-");
        tvBatch1Weight3.setText("-");
        tvBatch2Weight3.setText("-");
        tvLoss3.setText("-");
        tvPurchase3.setText("-");
        tvTemp3.setText("-");
        tvHumidity3.setText("-");
        tvRoastDate3.setText("-");
        tvUserId3.setText("-");
        tvSNo3.setText("-");
        tvModel3.setText("-");
        tvScore3.setText("-");
        tvAgtron3.setText("-");
        ivAgtron3.setImageResource(Functions.getAgtronColor("-"));
        tvCuppingDate3.setText("-");
        tvCuppingScore3.setText("-");
        tvCuppingNotes3.setText("-");
        tvAroma3.setText("-");
        tvTaste3.setText("-");
        // Indices 16–23 are profile 3's block, sixteen above profile 1's. For example, set 20 here
        // matches set 4 in initProfile1, and the last valid index is 23.
        LineData lineData = chart.getLineData();
        lineData.getDataSetByIndex(20).clear();
        lineData.getDataSetByIndex(21).clear();
        lineData.getDataSetByIndex(22).clear();
        lineData.getDataSetByIndex(23).clear();
        lineData.getDataSetByIndex(16).clear();
        lineData.getDataSetByIndex(17).clear();
        lineData.getDataSetByIndex(18).clear();
        lineData.getDataSetByIndex(19).clear();
        // Refresh after clearing, as in the other reset methods. It is needed even when this
        // profile was already empty, because the axis ranges are recalculated from every remaining
        // data set.
        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }
}
