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

public class ProfileFragmentCompare extends Fragment implements  View.OnClickListener, IMainFragmentCallback {
    CheckBox cbProfile1;

    TextView tvProfile1Name;
    TextView tvProfile1Date;
    TextView tvProfile1Name2;
    TextView tvPHTemp1;
    TextView tvPHHeat1;
    TextView tvHTTime1;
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
    TextView tvHD01Heat1;
    TextView tvHD02Time1;
    TextView tvHD02Heat1;
    TextView tvHD03Time1;
    TextView tvHD03Heat1;
    TextView tvHD04Time1;
    TextView tvHD04Heat1;
    TextView tvHD05Time1;
    TextView tvHD05Heat1;
    TextView tvHD06Time1;
    TextView tvHD06Heat1;
    TextView tvHD07Time1;
    TextView tvHD07Heat1;
    TextView tvHD08Time1;
    TextView tvHD08Heat1;
    TextView tvHD09Time1;
    TextView tvHD09Heat1;
    TextView tvHD10Time1;
    TextView tvHD10Heat1;
    TextView tvHD11Time1;
    TextView tvHD11Heat1;
    TextView tvHD12Time1;
    TextView tvHD12Heat1;
    TextView tvHD13Time1;
    TextView tvHD13Heat1;
    TextView tvHD14Time1;
    TextView tvHD14Heat1;
    TextView tvHD15Time1;
    TextView tvHD15Heat1;
    TextView tvHD16Time1;
    TextView tvHD16Heat1;
    TextView tvHD17Time1;
    TextView tvHD17Heat1;
    TextView tvHD18Time1;
    TextView tvHD18Heat1;
    TextView tvHD19Time1;
    TextView tvHD19Heat1;
    TextView tvHD20Time1;
    TextView tvHD20Heat1;
    TextView tvNotes1;
    TextView tvComposition1;
    TextView tvCountry1;
    TextView tvRegion1;
    TextView tvVariety1;
    TextView tvProcessing1;
    TextView tvProducer1;
    TextView tvDistributor1;
    TextView tvBatch1Weight1;
    TextView tvBatch2Weight1;
    TextView tvLoss1;
    TextView tvPurchase1;
    TextView tvTemp1;
    TextView tvHumidity1;
    TextView tvRoastDate1;
    TextView tvUserId1;
    TextView tvSNo1;
    TextView tvModel1;
    TextView tvScore1;
    TextView tvAgtron1;
    ImageView ivAgtron1;
    TextView tvCuppingDate1;
    TextView tvCuppingScore1;
    TextView tvCuppingNotes1;
    TextView tvAroma1;
    TextView tvTaste1;
    TextView tvTime1;

    SharedPreferences preferences;

    LineChart chart;

    /**
     * Fills the first compare column and adds profile 1's curves and event markers to the chart.
     * The profile's RP and HD lists must each hold at least 20 entries, or get() throws.
     */
    private void setProfile1(ProfileVO profile) {
        // The checkbox is checked and line 0 is shown before any data goes in, so the new entries
        // are visible as soon as the chart redraws.
        cbProfile1.setChecked(true);

        showLineByProfile(0, true);

        tvProfile1Name.setText(profile.getProfileName());
        tvProfile1Date.setText(profile.getRoastDate());

        tvProfile1Name2.setText(profile.getProfileName());

        // Temperatures are stored in the profile's own unit and converted to the user's preferred
        // unit. With no preference saved, "C" is used.
        String prefUnit = preferences.getString("temp_unit", "C");
        String profUnit = profile.getTempUnit();

        tvPHTemp1.setText(Functions.convertTempUnit(profile.getPhTemp(), prefUnit, profUnit)); //Display as C or F
        tvPHHeat1.setText(profile.getPhHeat()+"%");

        tvHTTime1.setText(String.valueOf(profile.getHoldingTime()));

        tvTTTemp1.setText(Functions.convertTempUnit(profile.getTriggerTemp(), prefUnit, profUnit)); //Display as C or F

        // Only the first 20 RP slots are shown; any entries after index 19 are ignored.
        tvRP01Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(0), prefUnit, profUnit)); //Display as C or F
        tvRP02Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(1), prefUnit, profUnit)); //Display as C or F
        tvRP03Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(2), prefUnit, profUnit)); //Display as C or F
        tvRP04Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(3), prefUnit, profUnit)); //Display as C or F
        tvRP05Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(4), prefUnit, profUnit)); //Display as C or F
        tvRP06Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(5), prefUnit, profUnit)); //Display as C or F
        tvRP07Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(6), prefUnit, profUnit)); //Display as C or F
        tvRP08Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(7), prefUnit, profUnit)); //Display as C or F
        tvRP09Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(8), prefUnit, profUnit)); //Display as C or F
        tvRP10Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(9), prefUnit, profUnit)); //Display as C or F
        tvRP11Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(10), prefUnit, profUnit)); //Display as C or F
        tvRP12Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(11), prefUnit, profUnit)); //Display as C or F
        tvRP13Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(12), prefUnit, profUnit)); //Display as C or F
        tvRP14Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(13), prefUnit, profUnit)); //Display as C or F
        tvRP15Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(14), prefUnit, profUnit)); //Display as C or F
        tvRP16Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(15), prefUnit, profUnit)); //Display as C or F
        tvRP17Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(16), prefUnit, profUnit)); //Display as C or F
        tvRP18Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(17), prefUnit, profUnit)); //Display as C or F
        tvRP19Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(18), prefUnit, profUnit)); //Display as C or F
        tvRP20Temp1.setText(Functions.convertTempUnit(profile.getRpTempList().get(19), prefUnit, profUnit)); //Display as C or F

        tvRP01Heat1.setText(profile.getRpHeatList().get(0)+"%");
        tvRP02Heat1.setText(profile.getRpHeatList().get(1)+"%");
        tvRP03Heat1.setText(profile.getRpHeatList().get(2)+"%");
        tvRP04Heat1.setText(profile.getRpHeatList().get(3)+"%");
        tvRP05Heat1.setText(profile.getRpHeatList().get(4)+"%");
        tvRP06Heat1.setText(profile.getRpHeatList().get(5)+"%");
        tvRP07Heat1.setText(profile.getRpHeatList().get(6)+"%");
        tvRP08Heat1.setText(profile.getRpHeatList().get(7)+"%");
        tvRP09Heat1.setText(profile.getRpHeatList().get(8)+"%");
        tvRP10Heat1.setText(profile.getRpHeatList().get(9)+"%");
        tvRP11Heat1.setText(profile.getRpHeatList().get(10)+"%");
        tvRP12Heat1.setText(profile.getRpHeatList().get(11)+"%");
        tvRP13Heat1.setText(profile.getRpHeatList().get(12)+"%");
        tvRP14Heat1.setText(profile.getRpHeatList().get(13)+"%");
        tvRP15Heat1.setText(profile.getRpHeatList().get(14)+"%");
        tvRP16Heat1.setText(profile.getRpHeatList().get(15)+"%");
        tvRP17Heat1.setText(profile.getRpHeatList().get(16)+"%");
        tvRP18Heat1.setText(profile.getRpHeatList().get(17)+"%");
        tvRP19Heat1.setText(profile.getRpHeatList().get(18)+"%");
        tvRP20Heat1.setText(profile.getRpHeatList().get(19)+"%");

        // The empty-string prefix has no effect on the output; String.valueOf already yields the
        // text.
        tvHD01Time1.setText("" + String.valueOf(profile.getHdTimeList().get(0)));
        tvHD02Time1.setText("" + String.valueOf(profile.getHdTimeList().get(1)));
        tvHD03Time1.setText("" + String.valueOf(profile.getHdTimeList().get(2)));
        tvHD04Time1.setText("" + String.valueOf(profile.getHdTimeList().get(3)));
        tvHD05Time1.setText("" + String.valueOf(profile.getHdTimeList().get(4)));
        tvHD06Time1.setText("" + String.valueOf(profile.getHdTimeList().get(5)));
        tvHD07Time1.setText("" + String.valueOf(profile.getHdTimeList().get(6)));
        tvHD08Time1.setText("" + String.valueOf(profile.getHdTimeList().get(7)));
        tvHD09Time1.setText("" + String.valueOf(profile.getHdTimeList().get(8)));
        tvHD10Time1.setText("" + String.valueOf(profile.getHdTimeList().get(9)));
        tvHD11Time1.setText("" + String.valueOf(profile.getHdTimeList().get(10)));
        tvHD12Time1.setText("" + String.valueOf(profile.getHdTimeList().get(11)));
        tvHD13Time1.setText("" + String.valueOf(profile.getHdTimeList().get(12)));
        tvHD14Time1.setText("" + String.valueOf(profile.getHdTimeList().get(13)));
        tvHD15Time1.setText("" + String.valueOf(profile.getHdTimeList().get(14)));
        tvHD16Time1.setText("" + String.valueOf(profile.getHdTimeList().get(15)));
        tvHD17Time1.setText("" + String.valueOf(profile.getHdTimeList().get(16)));
        tvHD18Time1.setText("" + String.valueOf(profile.getHdTimeList().get(17)));
        tvHD19Time1.setText("" + String.valueOf(profile.getHdTimeList().get(18)));
        tvHD20Time1.setText("" + String.valueOf(profile.getHdTimeList().get(19)));

        tvHD01Heat1.setText(profile.getHdHeatList().get(0)+"%");
        tvHD02Heat1.setText(profile.getHdHeatList().get(1)+"%");
        tvHD03Heat1.setText(profile.getHdHeatList().get(2)+"%");
        tvHD04Heat1.setText(profile.getHdHeatList().get(3)+"%");
        tvHD05Heat1.setText(profile.getHdHeatList().get(4)+"%");
        tvHD06Heat1.setText(profile.getHdHeatList().get(5)+"%");
        tvHD07Heat1.setText(profile.getHdHeatList().get(6)+"%");
        tvHD08Heat1.setText(profile.getHdHeatList().get(7)+"%");
        tvHD09Heat1.setText(profile.getHdHeatList().get(8)+"%");
        tvHD10Heat1.setText(profile.getHdHeatList().get(9)+"%");
        tvHD11Heat1.setText(profile.getHdHeatList().get(10)+"%");
        tvHD12Heat1.setText(profile.getHdHeatList().get(11)+"%");
        tvHD13Heat1.setText(profile.getHdHeatList().get(12)+"%");
        tvHD14Heat1.setText(profile.getHdHeatList().get(13)+"%");
        tvHD15Heat1.setText(profile.getHdHeatList().get(14)+"%");
        tvHD16Heat1.setText(profile.getHdHeatList().get(15)+"%");
        tvHD17Heat1.setText(profile.getHdHeatList().get(16)+"%");
        tvHD18Heat1.setText(profile.getHdHeatList().get(17)+"%");
        tvHD19Heat1.setText(profile.getHdHeatList().get(18)+"%");
        tvHD20Heat1.setText(profile.getHdHeatList().get(19)+"%");

        tvNotes1.setText(profile.getNotes());
        tvComposition1.setText(profile.getComposition());
        tvCountry1.setText(profile.getCountry());
        tvRegion1.setText(profile.getRegion());
        tvVariety1.setText(profile.getVariety());
        tvProcessing1.setText(profile.getProcessing());
        tvProducer1.setText(profile.getProducer());
        tvDistributor1.setText(profile.getDistributor());
        tvBatch1Weight1.setText(profile.getBatchWeight1()+"g");
        tvBatch2Weight1.setText(profile.getBatchWeight2()+"g");
        tvLoss1.setText(profile.getLoss()+"%");
        tvPurchase1.setText(profile.getPurchaseDate());
        tvTemp1.setText(Functions.convertTempUnit(profile.getTemp(), prefUnit, profUnit));
        tvHumidity1.setText(profile.getHumidity()+"g");
        tvRoastDate1.setText(profile.getRoastDate());
        tvUserId1.setText(profile.getUserId());
        tvSNo1.setText(profile.getsNo());
        // getModel() must not return null, because toUpperCase() is called on it directly.
        tvModel1.setText(profile.getModel().toUpperCase());
        tvScore1.setText(profile.getRoastingScore());
        tvAgtron1.setText(profile.getAgtron());
        // The Agtron text is shown as is, and the same value picks the colour swatch resource.
        ivAgtron1.setImageResource(Functions.getAgtronColor(profile.getAgtron()));
        tvCuppingDate1.setText(profile.getCuppingDate());
        tvCuppingScore1.setText(profile.getCuppingScore());
        tvCuppingNotes1.setText(profile.getCuppingNotes());
        tvAroma1.setText(profile.getAroma());
        tvTaste1.setText(profile.getTaste());

        int tpTime = profile.getTpTime(), ccTime = profile.getCcTime(), c1Time = profile.getC1Time(), c2Time = profile.getC2Time(), tpTemp=0;


        // Every series (drum, bean, heat, RoR) is read at the same index as the time list, so each
        // must be at least as long as getTimeList(), or get(i) throws.
        for(int i=0; i<profile.getTimeList().size(); i++) {
            int t = profile.getTimeList().get(i);
            // The X axis maximum only ever grows, so after several profiles are loaded it fits the
            // longest one.
            if((float)t > chart.getXAxis().getAxisMaximum()) {
                chart.getXAxis().setAxisMaximum((float)t);
            }
            // Only the drum and bean temperatures are converted to the preferred unit. Heat and
            // RoR are plotted unchanged.
            addChartEntry(4, (float)t, Functions.convertTemp(profile.getDrumList().get(i), prefUnit, profUnit)); //Display as C or F
            addChartEntry(5, (float)t, Functions.convertTemp(profile.getBeanList().get(i), prefUnit, profUnit)); //Display as C or F
            addChartEntry(6, (float)t, profile.getHeatList().get(i));
            addChartEntry(7, (float)t, profile.getRorList().get(i));
            // tpTemp stays 0 when no sample time exactly equals tpTime. When several samples
            // match, the last one wins.
            if(tpTime == t) {
                tpTemp = profile.getBeanList().get(i);
            }
        }
        // The fourth footer field holds the turning-point bean temperature, converted to the
        // preferred unit. The temp value is then overwritten with the full footer.
        String temp = Functions.convertTempUnit(tpTemp, prefUnit, profUnit)+"", dropTemp = temp;
        // The footer reads total/develop/DTR/temperature, for example "600/90/15.0/95" when the
        // underlying values are 600, 90, 15.0 and 95.
        temp = profile.getTotalTime() + "/" + profile.getDevelopTime() + "/" + profile.getDtr() + "/" + dropTemp; //O.K., we have the footer
        tvTime1.setText(temp); //Display as C or F

        //Point (TP, CC, C1, C2)
        if(tpTime>-1) {
            // Adding 1000 points at one x value, with y running from 0 to 999, draws a vertical
            // marker line at the event time. Data sets 0 to 3 hold these markers and 4 to 7 hold
            // the curves.
            for(int i=0; i<1000; i++)
                addChartEntry(0, (float)tpTime, (float)i);
        }
        if(ccTime>-1) {
            for(int i=0; i<1000; i++)
                addChartEntry(1, (float)ccTime, (float)i);
        }
        if(c1Time>-1) {
            for(int i=0; i<1000; i++)
                addChartEntry(2, (float)c1Time, (float)i);
        }
        if(c2Time>-1) {
            for(int i=0; i<1000; i++)
                addChartEntry(3, (float)c2Time, (float)i);
        }

        // The chart has to be told its data changed before invalidate() redraws it; otherwise
        // cached bounds from the earlier data are used.
        chart.notifyDataSetChanged();
        chart.invalidate();
        // This is set after the data is added so the 900-unit window applies to the full range.
        // Longer roasts scroll instead of being squeezed to fit.
        chart.setVisibleXRangeMaximum(900);
    }
}
