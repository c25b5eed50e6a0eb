/*
 * Builds a roast profile from what the roast screen currently shows and writes it to the database.
 * saveProfile reads every detail TextView and removes unit suffixes from the text. It takes as
 * many step setpoints as lastOpMode allows and pulls the measured and reference curves from chart
 * data sets at fixed positions, all into one ProfileVO. The profile is then stored either as an
 * update by name or by rewriting the stored profile list. Before the call, lastOpMode,
 * isUpdateStepData, preferences and all views must be set. Afterwards profileName, isSaved and
 * profileVO reflect the saved profile.
 */
package com.veldalix.ceroffee.ceroffeepro;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;

/**
 * Holds the roast screen's views and the state that saveProfile reads and updates; the view fields
 * must be bound before a save.
 */
public class MainFragmentRoast extends Fragment implements IMainFragmentCallback, View.OnClickListener {

    /**
     * Used only for log output, such as the step counts and the stored eject temperatures during a
     * save.
     */
    Debug DEBUG = new Debug();

    TextView tvTemp;
    TextView tvBatchWeight1;
    TextView tvBatchWeight2;
    TextView tvProfileName;
    TextView tvModel;
    TextView tvSelfRoastScore;

    /**
     * saveProfile reads data sets by fixed index: 0–3 reference markers, 4 drum reference, 5 bean
     * reference with times, 6 heat reference, 7 ROR reference, 16–19 TP/CC/C1/C2 markers, 20 drum,
     * 21 bean, 22 heat and 23 ROR, so this order must be kept.
     */
    LineChart chart;
    /**
     * Read for "temp_unit", which falls back to "C" when unset and selects both the fill
     * temperature and the eject temperature conversion.
     */
    SharedPreferences preferences;

    TextView tvUserId;
    TextView tvNotes;
    TextView tvComposition;
    TextView tvCountry;
    TextView tvRegion;
    TextView tvVariety;
    TextView tvProcessing;
    TextView tvProducer;
    TextView tvDistributor;
    TextView tvLoss;
    TextView tvHumidity;
    TextView tvSNo;
    TextView tvAgtron;
    TextView tvCuppingScore;
    TextView tvCuppingDate;
    TextView tvCuppingNotes;
    TextView tvAroma;
    TextView tvTaste;
    TextView tvDevelopTime;
    TextView tvDTR;
    TextView tvPH01Temp;
    TextView tvPH01Heat;
    TextView tvHoldingTime;
    TextView tvTriggerTemp;
    TextView tvBeanPurchase;
    TextView tvRoastDate;
    TextView tvTotalTime;

    /**
     * Position i in each list is step i; the list sizes set the length of the step lists that get
     * saved.
     */
    ArrayList<TextView> tvRPTempList = new ArrayList<>();
    ArrayList<TextView> tvRPHeatList = new ArrayList<>();
    ArrayList<TextView> tvHDTimeList = new ArrayList<>();
    ArrayList<TextView> tvHDHeatList = new ArrayList<>();

    /**
     * When true, saveProfile skips copying the reference curves and reference marker times into
     * the profile.
     */
    boolean isUpdateStepData = false;
    /**
     * Set to true only after the database write in saveProfile has finished without an exception.
     */
    boolean isSaved = false;
    String profileName = null;
    /**
     * Must be non-null before saveProfile, because a switch on a null String throws
     * NullPointerException.
     */
    String lastOpMode;
    /**
     * The profile most recently saved by saveProfile; replaced only when a save completes.
     */
    ProfileVO profileVO = null;

    /**
     * timeStamp is used as the roast date, the save time and the virKey. modifyNameFlag chooses
     * between a database update by name and a rebuild of the whole profile list.
     */
    private void saveProfile(String profileName, String timeStamp, boolean modifyNameFlag){
        final String TEMP_UNIT_STR = "temp_unit";
        final String DEG_C = "C";
        String tempUnit = preferences.getString(TEMP_UNIT_STR, DEG_C);
        this.profileName = profileName;
        // The views are updated first, so the roast date is later read back from tvRoastDate with
        // the new timestamp.
        tvProfileName.setText(profileName);
        tvRoastDate.setText(timeStamp);

        final String WEATHER = "good";
        ProfileVO vo = new ProfileVO();
        vo.setProfileName(profileName);
        // The profile id is the tag of tvProfileName, so the tag must be a String or null, or the
        // cast throws.
        vo.setProfileId((String)tvProfileName.getTag());
        vo.setNotes(tvNotes.getText().toString());
        vo.setComposition(tvComposition.getText().toString());
        vo.setCountry(tvCountry.getText().toString());
        vo.setRegion(tvRegion.getText().toString());
        vo.setVariety(tvVariety.getText().toString());
        vo.setProcessing(tvProcessing.getText().toString());
        vo.setProducer(tvProducer.getText().toString());
        vo.setDistributor(tvDistributor.getText().toString());
        final String G = "g";
        // split keeps the text before the first "g", so "250g" is stored as "250"; text with no
        // "g" is kept whole.
        vo.setBatchWeight1(tvBatchWeight1.getText().toString().split(G)[0]);
        vo.setBatchWeight2(tvBatchWeight2.getText().toString().split(G)[0]);
        final String PERCENT = "%";
        vo.setLoss(tvLoss.getText().toString().split(PERCENT)[0]);
        vo.setPurchaseDate(tvBeanPurchase.getText().toString());
        vo.setWeather(WEATHER);
        // Everything before the degree sign is kept, so "24°C" is stored as "24".
        vo.setTemp(tvTemp.getText().toString().split("°")[0]);
        vo.setHumidity(tvHumidity.getText().toString().split(PERCENT)[0]);
        vo.setRoastDate(tvRoastDate.getText().toString());
        vo.setUserId(tvUserId.getText().toString());
        // The model name is stored in lower case.
        vo.setModel(tvModel.getText().toString().toLowerCase());
        vo.setsNo(tvSNo.getText().toString());
        vo.setRoastingScore(tvSelfRoastScore.getText().toString());
        vo.setAgtron(tvAgtron.getText().toString());
        vo.setCuppingScore(tvCuppingScore.getText().toString());
        vo.setCuppingDate(tvCuppingDate.getText().toString());
        vo.setCuppingNotes(tvCuppingNotes.getText().toString());
        vo.setAroma(tvAroma.getText().toString());
        vo.setTaste(tvTaste.getText().toString());
        vo.setTotalTime(tvTotalTime.getText().toString());
        vo.setSaveTime(timeStamp);
        vo.setDevelopTime(tvDevelopTime.getText().toString());
        vo.setDtr(tvDTR.getText().toString().split(PERCENT)[0]);
        vo.setVirKey(timeStamp);
        vo.setPassword("");
        vo.setDownload(0);
        vo.setMoney(0);
        vo.setGrind("");
        vo.setFragrance("");
        vo.setTempUnit(tempUnit);
        // These fields are parsed to Integer after the suffix is stripped ("200°C" gives 200). Any
        // text that is not an integer throws NumberFormatException, and then nothing is written to
        // the database.
        vo.setPhTemp(Integer.valueOf(tvPH01Temp.getText().toString().split("°")[0]));
        vo.setPhHeat(Integer.valueOf(tvPH01Heat.getText().toString().split(PERCENT)[0]));
        // The holding time text is parsed whole, with no suffix removed, so it must be plain
        // digits.
        vo.setHoldingTime(Integer.valueOf(tvHoldingTime.getText().toString()));
        vo.setTriggerTemp(Integer.valueOf(tvTriggerTemp.getText().toString().split("°")[0]));
        // Number of filled roast-profile and holding steps for the last operation mode
        int rpIndex = 0;
        int hdIndex = 0;
        // From "03" on, each next mode adds one roast step and then one holding step, alternating.
        // For example, "07" gives 3 and 2. "42" and "47"–"51" use 20 of each, and any other mode
        // keeps both at 0.
        switch (lastOpMode) {
            case "03":
                rpIndex = 1;
                break;
            case "04":
                rpIndex = 1;
                hdIndex = 1;
                break;
            case "05":
                rpIndex = 2;
                hdIndex = 1;
                break;
            case "06":
                rpIndex = 2;
                hdIndex = 2;
                break;
            case "07":
                rpIndex = 3;
                hdIndex = 2;
                break;
            case "08":
                rpIndex = 3;
                hdIndex = 3;
                break;
            case "09":
                rpIndex = 4;
                hdIndex = 3;
                break;
            case "10":
                rpIndex = 4;
                hdIndex = 4;
                break;
            case "11":
                rpIndex = 5;
                hdIndex = 4;
                break;
            case "12":
                rpIndex = 5;
                hdIndex = 5;
                break;
            case "13":
                rpIndex = 6;
                hdIndex = 5;
                break;
            case "14":
                rpIndex = 6;
                hdIndex = 6;
                break;
            case "15":
                rpIndex = 7;
                hdIndex = 6;
                break;
            case "16":
                rpIndex = 7;
                hdIndex = 7;
                break;
            case "17":
                rpIndex = 8;
                hdIndex = 7;
                break;
            case "18":
                rpIndex = 8;
                hdIndex = 8;
                break;
            case "19":
                rpIndex = 9;
                hdIndex = 8;
                break;
            case "20":
                rpIndex = 9;
                hdIndex = 9;
                break;
            case "21":
                rpIndex = 10;
                hdIndex = 9;
                break;
            case "22":
                rpIndex = 10;
                hdIndex = 10;
                break;
            case "23":
                rpIndex = 11;
                hdIndex = 10;
                break;
            case "24":
                rpIndex = 11;
                hdIndex = 11;
                break;
            case "25":
                rpIndex = 12;
                hdIndex = 11;
                break;
            case "26":
                rpIndex = 12;
                hdIndex = 12;
                break;
            case "27":
                rpIndex = 13;
                hdIndex = 12;
                break;
            case "28":
                rpIndex = 13;
                hdIndex = 13;
                break;
            case "29":
                rpIndex = 14;
                hdIndex = 13;
                break;
            case "30":
                rpIndex = 14;
                hdIndex = 14;
                break;
            case "31":
                rpIndex = 15;
                hdIndex = 14;
                break;
            case "32":
                rpIndex = 15;
                hdIndex = 15;
                break;
            case "33":
                rpIndex = 16;
                hdIndex = 15;
                break;
            case "34":
                rpIndex = 16;
                hdIndex = 16;
                break;
            case "35":
                rpIndex = 17;
                hdIndex = 16;
                break;
            case "36":
                rpIndex = 17;
                hdIndex = 17;
                break;
            case "37":
                rpIndex = 18;
                hdIndex = 17;
                break;
            case "38":
                rpIndex = 18;
                hdIndex = 18;
                break;
            case "39":
                rpIndex = 19;
                hdIndex = 18;
                break;
            case "40":
                rpIndex = 19;
                hdIndex = 19;
                break;
            case "41":
                rpIndex = 20;
                hdIndex = 19;
                break;
            case "42":
            case "47":
            case "48":
            case "49":
            case "50":
            case "51":
                rpIndex = 20;
                hdIndex = 20;
                break;
            default:
                break;
        }

        DEBUG.d("saveProfile lastOpMode:" + lastOpMode);
        DEBUG.d("saveProfile rpIndex:" + rpIndex);
        DEBUG.d("saveProfile hdIndex:" + hdIndex);

        ArrayList<Integer> rpTempList = new ArrayList<>();
        ArrayList<Integer> rpHeatList = new ArrayList<>();
        ArrayList<Integer> hdTimeList = new ArrayList<>();
        ArrayList<Integer> hdHeatList = new ArrayList<>();
        // Unused temperature steps are filled with the freezing point in the chosen unit: 32 for F
        // and 0 otherwise.
        int temperature = tempUnit.equals("F") ? 32 : 0;
        // With no roast steps in use, both roast lists are filled with placeholder values, one per
        // roast temperature view.
        if(rpIndex <= 0) {
            for (int i = 0; i < tvRPTempList.size(); i++) {
                rpTempList.add(temperature);
                rpHeatList.add(0);
            }
        } else {
            for (int i = 0; i < tvRPTempList.size(); i++) {
                // Only the first rpIndex views are parsed. For example, rpIndex 3 with 20 views
                // gives 3 parsed values followed by 17 fill values.
                if(i < rpIndex) {
                    rpTempList.add(Integer.valueOf(tvRPTempList.get(i).getText().toString().split("°")[0]));
                } else {
                    rpTempList.add(temperature);
                }
            }
            for (int i = 0; i < tvRPHeatList.size(); i++) {
                if(i < rpIndex) {
                    rpHeatList.add(Integer.valueOf(tvRPHeatList.get(i).getText().toString().split(PERCENT)[0]));
                } else {
                    rpHeatList.add(0);
                }
            }
        }

        if(hdIndex <= 0) {
            for (int i = 0; i < tvRPTempList.size(); i++) {
                hdTimeList.add(0);
                hdHeatList.add(0);
            }
        } else {
            // Holding times are cut at the degree sign before parsing, so plain digit text passes
            // through unchanged.
            for (int i = 0; i < tvHDTimeList.size(); i++) {
                if(i < hdIndex) {
                    hdTimeList.add(Integer.valueOf(tvHDTimeList.get(i).getText().toString().split("°")[0]));
                } else {
                    hdTimeList.add(0);
                }
            }

            for (int i = 0; i < tvHDHeatList.size(); i++) {
                if(i < hdIndex) {
                    hdHeatList.add(Integer.valueOf(tvHDHeatList.get(i).getText().toString().split(PERCENT)[0]));
                } else {
                    hdHeatList.add(0);
                }
            }
        }

        vo.setRpTempList(rpTempList);
        vo.setRpHeatList(rpHeatList);
        vo.setHdTimeList(hdTimeList);
        vo.setHdHeatList(hdHeatList);

        LineData data = chart.getLineData();
        ArrayList<Integer> timeList = new ArrayList<>();
        ArrayList<Integer> beanList = new ArrayList<>();
        ArrayList<Integer> drumList = new ArrayList<>();
        ArrayList<Integer> heatList = new ArrayList<>();
        ArrayList<Integer> rorList = new ArrayList<>();
        // Bean, drum, heat and ROR are the measured curves at positions 21, 20, 22 and 23.
        ILineDataSet dataSetBean = data.getDataSetByIndex(21);
        ILineDataSet dataSetDrum = data.getDataSetByIndex(20);
        ILineDataSet dataSetHeat = data.getDataSetByIndex(22);      //HEAT
        ILineDataSet dataSetROR = data.getDataSetByIndex(23);       //ROR

        ILineDataSet dataSetTP = data.getDataSetByIndex(16);        //TP
        ILineDataSet dataSetCC = data.getDataSetByIndex(17);        //CC
        ILineDataSet dataSetC1 = data.getDataSetByIndex(18);        //C1
        ILineDataSet dataSetC2 = data.getDataSetByIndex(19);        //C2

        // The bean set drives the loop. Drum and heat are read at the same index, so each must
        // have at least as many entries as the bean set, or the read goes out of range.
        for (int i = 0; i < dataSetBean.getEntryCount(); i++) {
            Entry entry = dataSetBean.getEntryForIndex(i);
            beanList.add((int)entry.getY());
            timeList.add((int)entry.getX());
            drumList.add((int) dataSetDrum.getEntryForIndex(i).getY());
            heatList.add((int) dataSetHeat.getEntryForIndex(i).getY());

            // A marker's time is stored only when its first entry's x exactly matches a bean
            // point's x. TP also takes that bean point's temperature, and a marker with no
            // matching x leaves its field unset.
            if(dataSetTP.getEntryCount() > 0 && dataSetTP.getEntryForIndex(0).getX() == entry.getX()) {
                vo.setTpTime((int) entry.getX());
                vo.setTpTemp((int) entry.getY());
            }
            if(dataSetCC.getEntryCount() > 0 && dataSetCC.getEntryForIndex(0).getX() == entry.getX()) {
                vo.setCcTime((int) entry.getX());
            }
            if(dataSetC1.getEntryCount() > 0 && dataSetC1.getEntryForIndex(0).getX() == entry.getX()) {
                vo.setC1Time((int) entry.getX());
            }
            if(dataSetC2.getEntryCount() > 0 && dataSetC2.getEntryForIndex(0).getX() == entry.getX()) {
                vo.setC2Time((int) entry.getX());
            }
        }
        vo.setBeanList(beanList);
        vo.setTimeList(timeList);
        vo.setDrumList(drumList);
        vo.setHeatList(heatList);

        // ROR gets one value per bean point so that all saved curves have the same length, with 0
        // outside the ROR range.
        int rorEntryCount = dataSetROR.getEntryCount();
        if(rorEntryCount <= 0) {
            for (int i = 0; i < dataSetBean.getEntryCount(); i++) {
                rorList.add(0);
            }
        } else {
            // The ROR x range is taken from its first and last entries.
            float start = dataSetROR.getEntryForIndex(0).getX();
            float end = dataSetROR.getEntryForIndex(rorEntryCount-1).getX();
            for (int i = 0; i < dataSetBean.getEntryCount(); i++) {
                float xPos = dataSetBean.getEntryForIndex(i).getX();
                DEBUG.d("----------Mainfragment rorEntryCount:" + xPos + "," +
                        start + "," + end);
                if(xPos < start) {
                    rorList.add(0);
                } else if(xPos >= start && xPos <= end) {
                    // The ROR index is i minus start, which relies on bean point i sitting at x =
                    // i and on ROR having one entry per x step. For example, start 30 and i 45
                    // read ROR entry 15.
                    rorList.add((int) dataSetROR.getEntryForIndex(i-(int)start).getY());
                } else if(xPos > end) {
                    rorList.add(0);
                }
            }
        }
        vo.setRorList(rorList);

        // Reference curves are copied only on a full save. When step data is being updated, the
        // profile carries none of these reference lists.
        if(!isUpdateStepData) {
            ArrayList<Integer> refTimeList = new ArrayList<>();
            ArrayList<Integer> refBeanList = new ArrayList<>();
            // Set 5 supplies both the reference times and the reference bean values, and the
            // reference markers 0–3 are matched against its x values.
            ILineDataSet dataSetTimeRef = data.getDataSetByIndex(5);
            for (int i = 0; i < dataSetTimeRef.getEntryCount(); i++) {
                Entry entry = dataSetTimeRef.getEntryForIndex(i);
                float xPos = entry.getX();
                float yPos = entry.getY();

                int intXPos = (int) xPos;
                refTimeList.add(intXPos);
                refBeanList.add((int) yPos);
                ILineDataSet dataSetTP_Ref = data.getDataSetByIndex(0);
                // As with the measured markers, a reference marker time is set only on an exact x
                // match.
                if(dataSetTP_Ref.getEntryCount() > 0 && dataSetTP_Ref.getEntryForIndex(0).getX() == xPos) {
                    vo.setTpRefTime(intXPos);
                }
                ILineDataSet dataSetCC_Ref = data.getDataSetByIndex(1);
                if(dataSetCC_Ref.getEntryCount() > 0 && dataSetCC_Ref.getEntryForIndex(0).getX() == xPos) {
                    vo.setCcRefTime(intXPos);
                }
                ILineDataSet dataSetC1_Ref = data.getDataSetByIndex(2);
                if(dataSetC1_Ref.getEntryCount() > 0 && dataSetC1_Ref.getEntryForIndex(0).getX() == xPos) {
                    vo.setC1RefTime(intXPos);
                }
                ILineDataSet dataSetC2_Ref = data.getDataSetByIndex(3);
                if(dataSetC2_Ref.getEntryCount() > 0 && dataSetC2_Ref.getEntryForIndex(0).getX() == xPos) {
                    vo.setC2RefTime(intXPos);
                }
            }
            vo.setTimeRefList(refTimeList);
            vo.setBeanRefList(refBeanList);

            ArrayList<Integer> drumRefList = new ArrayList<>();
            // Drum, heat and ROR reference values keep only y. Their positions line up with
            // refTimeList only if those sets have the same entry count as set 5.
            ILineDataSet dataSetDrumRef = data.getDataSetByIndex(4);
            for (int i = 0; i < dataSetDrumRef.getEntryCount(); i++) {
                drumRefList.add((int) dataSetDrumRef.getEntryForIndex(i).getY());
            }
            vo.setDrumRefList(drumRefList);

            ArrayList<Integer> heatRefList = new ArrayList<>();
            ILineDataSet dataSetHeatRef = data.getDataSetByIndex(6);
            for (int i = 0; i < dataSetHeatRef.getEntryCount(); i++) {
                heatRefList.add((int) dataSetHeatRef.getEntryForIndex(i).getY());
            }
            vo.setHeatRefList(heatRefList);

            ArrayList<Integer> rorRefList = new ArrayList<>();
            ILineDataSet dataSetRorRef = data.getDataSetByIndex(7);
            for (int i = 0; i < dataSetRorRef.getEntryCount(); i++) {
                rorRefList.add((int) dataSetRorRef.getEntryForIndex(i).getY());
            }
            vo.setRorRefList(rorRefList);
        }

        // When no eject temperature is set, it is taken from the last bean temperature. In Celsius
        // mode it is converted with Functions.CtoF, so C and F profiles both end up holding a
        // Fahrenheit value.
        if(vo.getEjectTemp() == 0) {
            ArrayList<Integer> beanTemperatures = vo.getBeanList();
            if (beanTemperatures != null && !beanTemperatures.isEmpty()) {
                int ejectTemp = beanTemperatures.get(beanTemperatures.size() - 1);
                vo.setEjectTemp(tempUnit.equals(DEG_C) ? Functions.CtoF(ejectTemp) : ejectTemp);
            }
        }

        // With modifyNameFlag the profile is updated by name. Otherwise the whole stored list is
        // rebuilt.
        if (modifyNameFlag) {
            DbAdapter.updateProfileWithName(vo);
        } else {
            // The loop only logs each stored profile's eject temperature.
            ArrayList<ProfileVO> modifyProfileList = DbAdapter.getAllProfile();
            int i = 0;
            for (ProfileVO pro : modifyProfileList) {
                i++;
                DEBUG.d("----------Mainfragment modifyProfileList:" + i + "," +
                        pro.getEjectTemp());
            }
            // The first four stored profiles are dropped and the new one is placed at the front.
            // The list must therefore hold at least four entries, or remove throws. The count
            // falls by three each time, so 10 stored profiles become 7.
            modifyProfileList.remove(0);
            modifyProfileList.remove(0);
            modifyProfileList.remove(0);
            modifyProfileList.remove(0);
            modifyProfileList.add(0, vo);
            // The old rows are deleted and then the modified list is written back, which makes the
            // list's order the new stored order.
            DbAdapter.deleteAllProfile();
            DbAdapter.addAllProfile(modifyProfileList);
        }
        // Reached only if every parse and database call above succeeded; after an exception the
        // previous isSaved and profileVO remain.
        isSaved = true;
        profileVO = vo;
    }
}
