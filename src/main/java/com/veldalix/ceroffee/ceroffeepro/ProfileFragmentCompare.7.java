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

public class ProfileFragmentCompare extends Fragment implements View.OnClickListener, IMainFragmentCallback {

    SharedPreferences preferences;

    LineChart chart;
    CheckBox cbProfile3;

    TextView tvProfile3Date, tvProfile3Name, tvProfile3Name2, tvTime3, tvNotes3, tvComposition3, tvCountry3, tvRegion3, tvVariety3, tvProcessing3, tvProducer3, tvDistributor3, tvBatch1Weight3, tvBatch2Weight3, tvLoss3, tvPurchase3,
                    tvTemp3, tvHumidity3, tvRoastDate3, tvUserId3, tvSNo3, tvModel3, tvScore3, tvAgtron3, tvCuppingDate3, tvCuppingScore3, tvCuppingNotes3, tvAroma3, tvTaste3, tvPHTemp3, tvPHHeat3,
                    tvHTTime3, tvTTTemp3, tvRP01Temp3, tvRP02Temp3, tvRP03Temp3, tvRP04Temp3, tvRP05Temp3, tvRP06Temp3, tvRP07Temp3, tvRP08Temp3, tvRP09Temp3, tvRP10Temp3,
                    tvRP11Temp3, tvRP12Temp3, tvRP13Temp3, tvRP14Temp3, tvRP15Temp3, tvRP16Temp3, tvRP17Temp3, tvRP18Temp3, tvRP19Temp3, tvRP20Temp3, tvRP01Heat3, tvRP02Heat3, tvRP03Heat3, tvRP04Heat3,
                    tvRP05Heat3, tvRP06Heat3, tvRP07Heat3, tvRP08Heat3, tvRP09Heat3, tvRP10Heat3, tvRP11Heat3, tvRP12Heat3, tvRP13Heat3, tvRP14Heat3, tvRP15Heat3, tvRP16Heat3, tvRP17Heat3, tvRP18Heat3,
                    tvRP19Heat3, tvRP20Heat3, tvHD01Heat3, tvHD02Heat3, tvHD03Heat3, tvHD04Heat3, tvHD05Heat3, tvHD06Heat3, tvHD07Heat3, tvHD08Heat3, tvHD09Heat3, tvHD10Heat3,
                    tvHD11Heat3, tvHD12Heat3, tvHD13Heat3, tvHD14Heat3, tvHD15Heat3, tvHD16Heat3, tvHD17Heat3, tvHD18Heat3, tvHD19Heat3, tvHD20Heat3, tvHD01Time3, tvHD02Time3, tvHD03Time3, tvHD04Time3,
                    tvHD05Time3, tvHD06Time3, tvHD07Time3, tvHD08Time3, tvHD09Time3, tvHD10Time3, tvHD11Time3, tvHD12Time3, tvHD13Time3, tvHD14Time3, tvHD15Time3, tvHD16Time3, tvHD17Time3, tvHD18Time3,
                    tvHD19Time3, tvHD20Time3;
    ImageView ivAgtron3;

    private void setProfile3(ProfileVO profile)
    {
        // The checkbox and the line-visibility call both use this profile's slot, index 2. That
        // matches the "3" suffix on the views filled below.
        cbProfile3.setChecked(true);
        showLineByProfile(2, true);

        tvProfile3Name.setText(profile.getProfileName());
        tvProfile3Date.setText(profile.getRoastDate());
        tvProfile3Name2.setText(profile.getProfileName());
        // The stored unit comes from the "temp_unit" preference and falls back to "C" when it is
        // unset. The target unit comes from the profile itself. Every temperature below goes
        // through the same pair of units, so the text fields and the chart agree.
        String srcTempUnit = preferences.getString("temp_unit", "C");
        String tgtTempUnit = profile.getTempUnit();

        // convertTempUnit returns display text, while convertTemp further down returns a number
        // for the chart.
        tvPHTemp3.setText(Functions.convertTempUnit(profile.getPhTemp(), srcTempUnit, tgtTempUnit));
        tvPHHeat3.setText(profile.getPhHeat()+"%");
        tvHTTime3.setText(String.valueOf(profile.getHoldingTime()));
        tvTTTemp3.setText(Functions.convertTempUnit(profile.getTriggerTemp(), srcTempUnit, tgtTempUnit));

        // The setpoint and heat-step lists are read at fixed indices 0 to 19. Each list must
        // therefore hold at least 20 entries, or get() throws IndexOutOfBoundsException.
        tvRP01Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(0), srcTempUnit, tgtTempUnit));
        tvRP02Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(1), srcTempUnit, tgtTempUnit));
        tvRP03Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(2), srcTempUnit, tgtTempUnit));
        tvRP04Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(3), srcTempUnit, tgtTempUnit));
        tvRP05Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(4), srcTempUnit, tgtTempUnit));
        tvRP06Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(5), srcTempUnit, tgtTempUnit));
        tvRP07Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(6), srcTempUnit, tgtTempUnit));
        tvRP08Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(7), srcTempUnit, tgtTempUnit));
        tvRP09Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(8), srcTempUnit, tgtTempUnit));
        tvRP10Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(9), srcTempUnit, tgtTempUnit));
        tvRP11Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(10), srcTempUnit, tgtTempUnit));
        tvRP12Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(11), srcTempUnit, tgtTempUnit));
        tvRP13Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(12), srcTempUnit, tgtTempUnit));
        tvRP14Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(13), srcTempUnit, tgtTempUnit));
        tvRP15Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(14), srcTempUnit, tgtTempUnit));
        tvRP16Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(15), srcTempUnit, tgtTempUnit));
        tvRP17Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(16), srcTempUnit, tgtTempUnit));
        tvRP18Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(17), srcTempUnit, tgtTempUnit));
        tvRP19Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(18), srcTempUnit, tgtTempUnit));
        tvRP20Temp3.setText(Functions.convertTempUnit(profile.getRpTempList().get(19), srcTempUnit, tgtTempUnit));

        tvRP01Heat3.setText(profile.getRpHeatList().get(0)+"%");
        tvRP02Heat3.setText(profile.getRpHeatList().get(1)+"%");
        tvRP03Heat3.setText(profile.getRpHeatList().get(2)+"%");
        tvRP04Heat3.setText(profile.getRpHeatList().get(3)+"%");
        tvRP05Heat3.setText(profile.getRpHeatList().get(4)+"%");
        tvRP06Heat3.setText(profile.getRpHeatList().get(5)+"%");
        tvRP07Heat3.setText(profile.getRpHeatList().get(6)+"%");
        tvRP08Heat3.setText(profile.getRpHeatList().get(7)+"%");
        tvRP09Heat3.setText(profile.getRpHeatList().get(8)+"%");
        tvRP10Heat3.setText(profile.getRpHeatList().get(9)+"%");
        tvRP11Heat3.setText(profile.getRpHeatList().get(10)+"%");
        tvRP12Heat3.setText(profile.getRpHeatList().get(11)+"%");
        tvRP13Heat3.setText(profile.getRpHeatList().get(12)+"%");
        tvRP14Heat3.setText(profile.getRpHeatList().get(13)+"%");
        tvRP15Heat3.setText(profile.getRpHeatList().get(14)+"%");
        tvRP16Heat3.setText(profile.getRpHeatList().get(15)+"%");
        tvRP17Heat3.setText(profile.getRpHeatList().get(16)+"%");
        tvRP18Heat3.setText(profile.getRpHeatList().get(17)+"%");
        tvRP19Heat3.setText(profile.getRpHeatList().get(18)+"%");
        tvRP20Heat3.setText(profile.getRpHeatList().get(19)+"%");


        // Appending "" turns the value into a string for setText, with no unit added.
        tvHD01Time3.setText(profile.getHdTimeList().get(0)+"");
        tvHD02Time3.setText(profile.getHdTimeList().get(1)+"");
        tvHD03Time3.setText(profile.getHdTimeList().get(2)+"");
        tvHD04Time3.setText(profile.getHdTimeList().get(3)+"");
        tvHD05Time3.setText(profile.getHdTimeList().get(4)+"");
        tvHD06Time3.setText(profile.getHdTimeList().get(5)+"");
        tvHD07Time3.setText(profile.getHdTimeList().get(6)+"");
        tvHD08Time3.setText(profile.getHdTimeList().get(7)+"");
        tvHD09Time3.setText(profile.getHdTimeList().get(8)+"");
        tvHD10Time3.setText(profile.getHdTimeList().get(9)+"");
        tvHD11Time3.setText(profile.getHdTimeList().get(10)+"");
        tvHD12Time3.setText(profile.getHdTimeList().get(11)+"");
        tvHD13Time3.setText(profile.getHdTimeList().get(12)+"");
        tvHD14Time3.setText(profile.getHdTimeList().get(13)+"");
        tvHD15Time3.setText(profile.getHdTimeList().get(14)+"");
        tvHD16Time3.setText(profile.getHdTimeList().get(15)+"");
        tvHD17Time3.setText(profile.getHdTimeList().get(16)+"");
        tvHD18Time3.setText(profile.getHdTimeList().get(17)+"");
        tvHD19Time3.setText(profile.getHdTimeList().get(18)+"");
        tvHD20Time3.setText(profile.getHdTimeList().get(19)+"");


        tvHD01Heat3.setText(profile.getHdHeatList().get(0)+"%");
        tvHD02Heat3.setText(profile.getHdHeatList().get(1)+"%");
        tvHD03Heat3.setText(profile.getHdHeatList().get(2)+"%");
        tvHD04Heat3.setText(profile.getHdHeatList().get(3)+"%");
        tvHD05Heat3.setText(profile.getHdHeatList().get(4)+"%");
        tvHD06Heat3.setText(profile.getHdHeatList().get(5)+"%");
        tvHD07Heat3.setText(profile.getHdHeatList().get(6)+"%");
        tvHD08Heat3.setText(profile.getHdHeatList().get(7)+"%");
        tvHD09Heat3.setText(profile.getHdHeatList().get(8)+"%");
        tvHD10Heat3.setText(profile.getHdHeatList().get(9)+"%");
        tvHD11Heat3.setText(profile.getHdHeatList().get(10)+"%");
        tvHD12Heat3.setText(profile.getHdHeatList().get(11)+"%");
        tvHD13Heat3.setText(profile.getHdHeatList().get(12)+"%");
        tvHD14Heat3.setText(profile.getHdHeatList().get(13)+"%");
        tvHD15Heat3.setText(profile.getHdHeatList().get(14)+"%");
        tvHD16Heat3.setText(profile.getHdHeatList().get(15)+"%");
        tvHD17Heat3.setText(profile.getHdHeatList().get(16)+"%");
        tvHD18Heat3.setText(profile.getHdHeatList().get(17)+"%");
        tvHD19Heat3.setText(profile.getHdHeatList().get(18)+"%");
        tvHD20Heat3.setText(profile.getHdHeatList().get(19)+"%");

        tvNotes3.setText(profile.getNotes());
        tvComposition3.setText(profile.getComposition());
        tvCountry3.setText(profile.getCountry());
        tvRegion3.setText(profile.getRegion());
        tvVariety3.setText(profile.getVariety());
        tvProcessing3.setText(profile.getProcessing());
        tvProducer3.setText(profile.getProducer());
        tvDistributor3.setText(profile.getDistributor());
        // The batch weights are shown with a "g" suffix, and loss and humidity with a "%" suffix.
        tvBatch1Weight3.setText(profile.getBatchWeight1()+"g");
        tvBatch2Weight3.setText(profile.getBatchWeight2()+"g");
        tvLoss3.setText(profile.getLoss()+"%");
        tvPurchase3.setText(profile.getPurchaseDate());
        tvTemp3.setText(Functions.convertTempUnit(profile.getTemp(), srcTempUnit, tgtTempUnit));
        tvHumidity3.setText(profile.getHumidity()+"%");
        tvRoastDate3.setText(profile.getRoastDate());
        tvUserId3.setText(profile.getUserId());
        tvSNo3.setText(profile.getsNo());
        // The model is shown in upper case whatever case it is stored in.
        tvModel3.setText(profile.getModel().toUpperCase());
        tvScore3.setText(profile.getRoastingScore());
        tvAgtron3.setText(profile.getAgtron());
        // The image resource is chosen from the same Agtron value that is shown as text in the
        // line above.
        ivAgtron3.setImageResource(Functions.getAgtronColor(profile.getAgtron()));
        tvCuppingDate3.setText(profile.getCuppingDate());
        tvCuppingScore3.setText(profile.getCuppingScore());
        tvCuppingNotes3.setText(profile.getCuppingNotes());
        tvAroma3.setText(profile.getAroma());
        tvTaste3.setText(profile.getTaste());

        int tpTime = profile.getTpTime();
        int ccTime = profile.getCcTime();
        int c1Time = profile.getC1Time();
        int c2Time = profile.getC2Time();
        int tpBT = 0;
        // The time list drives the loop, so the drum, bean, heat and RoR lists must each have at
        // least as many entries as it does. Entry i of every list belongs to the same sample time.
        for(int i=0; i<profile.getTimeList().size(); i++)
        {
            int time = profile.getTimeList().get(i);
            // The x-axis maximum only ever grows here. Loading a shorter profile after a longer
            // one keeps the wider axis, so every profile on the chart stays fully visible.
            if(time> chart.getXAxis().getAxisMaximum())
            {
                chart.getXAxis().setAxisMaximum(time);
            }
            // drum, bean, heat and RoR series of this profile
            addChartEntry(20, time, Functions.convertTemp(profile.getDrumList().get(i), srcTempUnit, tgtTempUnit));
            addChartEntry(21, time, Functions.convertTemp(profile.getBeanList().get(i), srcTempUnit, tgtTempUnit));
            addChartEntry(22, time, profile.getHeatList().get(i));
            addChartEntry(23, time, profile.getRorList().get(i));
            // The bean temperature at the TP time is captured only when a sample time equals
            // tpTime exactly. If no sample matches, tpBT stays 0, and that 0 is what gets
            // converted and shown.
            if(tpTime==time)
            {
                tpBT = profile.getBeanList().get(i);
            }
        }
        String tpInfo = Functions.convertTempUnit(tpBT, srcTempUnit, tgtTempUnit);
        // The time label has the form total/develop/DTR/TP-temperature. For example, 600, 120, 20
        // and a converted TP reading of 95 give "600/120/20/95".
        String timeInfo = profile.getTotalTime()+"/"+profile.getDevelopTime()+"/"+profile.getDtr()+"/"+tpInfo;
        tvTime3.setText(timeInfo);

        // vertical marker lines at the TP, CC, 1st crack and 2nd crack times
        if(tpTime > -1)
        {
            // Each marker is drawn as 1000 points at the same x, with y running from 0 to 999, so
            // it shows as a vertical line over that range. Series 16 to 19 hold the TP, CC, first
            // crack and second crack markers in that order.
            for(int i=0; i<1000; i++)
            {
                addChartEntry(16, tpTime, i);
            }
        }


        if(ccTime > -1)
        {
            for(int i=0; i<1000; i++)
            {
                addChartEntry(17, ccTime, i);
            }
        }

        if(c1Time > -1)
        {
            for(int i=0; i<1000; i++)
            {
                addChartEntry(18, c1Time, i);
            }
        }

        if(c2Time > -1)
        {
            for(int i=0; i<1000; i++)
            {
                addChartEntry(19, c2Time, i);
            }
        }

        // The chart must be told its data changed before it is invalidated, or it redraws using
        // stale bounds.
        chart.notifyDataSetChanged();
        chart.invalidate();
        // This is applied after the entries are added, because the visible range is measured
        // against the data now on the chart. It limits the view to 900 x-units at a time and lets
        // the user scroll through the rest.
        chart.setVisibleXRangeMaximum(900f);
    }

}
