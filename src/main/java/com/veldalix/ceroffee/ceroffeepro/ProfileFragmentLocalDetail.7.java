package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.veldalix.ceroffee.ceroffeepro.http.HttpFunctions;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.DResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.EReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.EResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.FReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.FResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.HReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.HResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.IReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.IResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.JReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.JResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * Shows the details of a locally stored roasting profile
 */
public class ProfileFragmentLocalDetail extends Fragment implements View.OnClickListener, IMainFragmentCallback {

    Debug DEBUG = new Debug();

    IMainFragmentCallback callback;
    Activity activity;
    SharedPreferences preferences;
    String[] prgmName = new String[22];

    ScrollView sv;

    ProfileVO profile;

    // Preset & Roasting chart
    TextView tvProfileName;
    LineChart chart;

    // temp of preset
    TextView tvTP;
    // temp time eject for preset
    TextView tvTotalTime, tvDevelopTime, tvDTR;
    // notes
    TextView tvNotes;

    // Roasting par
    TextView tvPH01Temp, tvPH01Heat, tvHoldingTime, tvTriggerTemp;
    ArrayList<TextView> tvRPTempList = new ArrayList<>();
    ArrayList<TextView> tvRPHeatList = new ArrayList<>();
    ArrayList<TextView> tvHDTimeList = new ArrayList<>();
    ArrayList<TextView> tvHDHeatList = new ArrayList<>();

    // Bean data
    TextView tvComposition, tvCountry, tvRegion, tvVariety, tvProcessing;
    // Bean producer data
    TextView tvProducer, tvDistributor;
    // batch weight, loss, roast date, purchase date
    TextView tvBatchWeight1, tvBatchWeight2, tvLoss, tvRoastDate, tvPurchase;
    // 环境温度和湿度
    TextView tvTemp, tvHumidity;
    // Bean cupping score
    TextView tvScore, tvCuppingScore, tvCuppingDate, tvCuppingNotes;
    // agtron, aroma and taste
    TextView tvAgtron, tvAroma, tvTaste;
    ImageView ivAgtron;
    // user id, model, s/n
    TextView tvModel, tvSNo, tvUserId;

    // for save button and edit/upload button
    Button btnEdit;
    Button btnSaveAs;
    Button btnChange;
    Button btnDelete;
    ImageView ivShare;

    @Override
    public void setServiceBound(boolean isServiceBound) {

    }

    @Override
    public boolean isServiceBound() {
        return false;
    }

    @Override
    public void setSerialNo(String serialNo) {

    }

    @Override
    public String getSerialNo() {
        return null;
    }

    @Override
    public void setMode(String mode) {

    }

    @Override
    public String getMode() {
        return null;
    }

    @Override
    public void setModeValue(String mode) {

    }

    public void setGuiProfile(ProfileVO profile) {
        if(profile == null) {
            return;
        }

        // Resets zoom and scroll so a newly selected profile starts unzoomed at the top.
        chart.fitScreen();
        showEditButton(false);
        sv.setScrollY(0);
        this.profile = profile;
        DEBUG.d("---------setGuiProfile----ejectTemp:"+this.profile.getEjectTemp()+","+this.profile.getTempUnit());
        // Show progress
        handler.sendEmptyMessage(0);
        // Stored values are in the profile's own unit and are converted to the user's preferred
        // unit only for display. "C" is the default when no preference is set.
        String tempUnitPref = preferences.getString("temp_unit", "C");
        String tempUnitProfile = this.profile.getTempUnit();
        String profileName = profile.getProfileName();

        if (profileName.startsWith("PRGM FS") || profileName.startsWith("PRGM CS")) {
            btnEdit.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            btnChange.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            btnSaveAs.setVisibility(View.GONE);
        }
        else if (profileName.startsWith("PRGM 01")) {
            btnEdit.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.GONE);
            btnChange.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            btnSaveAs.setVisibility(View.GONE);
        }
        else {
            btnEdit.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
            btnChange.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);
            btnSaveAs.setVisibility(View.VISIBLE);
        }

        // Preset & Roasting chart
        tvProfileName.setText(profile.getProfileName());
        tvTotalTime.setText(profile.getTotalTime());
        tvDevelopTime.setText(profile.getDevelopTime());
        tvDTR.setText(this.profile.getDtr()+"%");
        tvTP.setText(Functions.convertTempUnit(profile.getTpTemp(), tempUnitPref,tempUnitProfile));
        tvPH01Temp.setText(Functions.convertTempUnit(profile.getPhTemp(), tempUnitPref,tempUnitProfile));
        tvPH01Heat.setText(profile.getPhHeat()+"%");
        tvHoldingTime.setText(profile.getHoldingTime()+"");
        tvTriggerTemp.setText(Functions.convertTempUnit(profile.getTriggerTemp(), tempUnitPref,tempUnitProfile));

        initPHColor();
        ArrayList<Integer> tempRP = profile.getRpTempList();
        ArrayList<Integer> heatRP = profile.getRpHeatList();
        ArrayList<Integer> timeHD = profile.getHdTimeList();
        ArrayList<Integer> heatHD = profile.getHdHeatList();
        // The layout always holds 20 roasting-phase and 20 holding rows. Shorter lists pad the
        // remaining rows with 0, and anything past 20 entries is not shown. Each TextView list
        // must therefore hold at least 20 views, or get(i) throws.
        for (int i=0; i<20; i++) {
            TextView tCurrRPTempView = tvRPTempList.get(i);
            TextView tCurrRPHeatView = tvRPHeatList.get(i);
            TextView tCurrHDTimeView = tvHDTimeList.get(i);
            TextView tCurrHDHeatView = tvHDHeatList.get(i);

            int tCurrTemp = (i<tempRP.size()) ? tempRP.get(i) : 0;
            int tCurrHeat = (i<heatRP.size()) ? heatRP.get(i) : 0;
            int tCurrTime = (i<timeHD.size()) ? timeHD.get(i) : 0;
            int tCurrHHeat = (i<heatHD.size()) ? heatHD.get(i) : 0;
            tCurrRPTempView.setText(Functions.convertTempUnit(tCurrTemp,tempUnitPref,tempUnitProfile));
            tCurrRPHeatView.setText(tCurrHeat+"%");
            tCurrHDTimeView.setText(""+tCurrTime);
            tCurrHDHeatView.setText(tCurrHHeat+"%");
        }
        initRPHDColor();

        // preset and roasting notes, bean data
        tvNotes.setText(profile.getNotes());
        tvComposition.setText(profile.getComposition());
        tvCountry.setText(profile.getCountry());
        tvRegion.setText(profile.getRegion());
        tvVariety.setText(profile.getVariety());
        tvProcessing.setText(profile.getProcessing());

        // producer, distributor and weight
        tvProducer.setText(profile.getProducer());
        tvDistributor.setText(profile.getDistributor());
        tvBatchWeight1.setText(profile.getBatchWeight1()+"g");
        tvBatchWeight2.setText(profile.getBatchWeight2()+"g");
        tvLoss.setText(profile.getLoss()+"%");
        tvPurchase.setText(profile.getPurchaseDate());

        // environemnt data, roast date, score
        tvTemp.setText(Functions.convertTempUnit(profile.getTemp(),tempUnitPref,tempUnitProfile));
        tvHumidity.setText(profile.getHumidity()+"%");
        tvRoastDate.setText(profile.getRoastDate());
        tvScore.setText(profile.getRoastingScore());

        // cupping and analysis data
        tvCuppingScore.setText(profile.getCuppingScore());
        tvCuppingDate.setText(profile.getCuppingDate());
        tvCuppingNotes.setText(profile.getCuppingNotes());
        tvAgtron.setText(profile.getAgtron());
        ivAgtron.setImageResource(Functions.getAgtronColor(profile.getAgtron()));
        tvAroma.setText(profile.getAroma());
        tvTaste.setText(profile.getTaste());
        // toUpperCase throws if the profile has no model, so model must never be null here.
        tvModel.setText(profile.getModel().toUpperCase());
        tvSNo.setText(profile.getsNo());
        tvUserId.setText(profile.getUserId());

        // The chart is rebuilt before it is filled, so curves from the previously shown profile do
        // not carry over.
        initChart();
        setGuiChart();

        // Display done loading process
        handler.sendEmptyMessage(1);
    }

    private void setGuiChart() {
        LineData data = chart.getLineData();
        data.getDataSetByIndex(5).clear();
        data.getDataSetByIndex(4).clear();
        data.getDataSetByIndex(6).clear();
        data.getDataSetByIndex(7).clear();
        data.getDataSetByIndex(0).clear();
        data.getDataSetByIndex(1).clear();
        data.getDataSetByIndex(2).clear();
        data.getDataSetByIndex(3).clear();
        data.getDataSetByIndex(16).clear();
        data.getDataSetByIndex(17).clear();
        data.getDataSetByIndex(18).clear();
        data.getDataSetByIndex(19).clear();
        data.getDataSetByIndex(21).clear();
        data.getDataSetByIndex(20).clear();
        data.getDataSetByIndex(22).clear();
        data.getDataSetByIndex(23).clear();

        String tempUnitPref = preferences.getString("temp_unit", "C");
        String tempUnitProfile = this.profile.getTempUnit();

        DEBUG.d("---------setGuiChart---tpTime:"+tempUnitPref+","+tempUnitProfile);

        // STEP1: 显示预设参数
        int tpTime = profile.getTpRefTime();
        int ccTime = profile.getCcRefTime();
        int c1Time = profile.getC1RefTime();
        int c2Time = profile.getC2RefTime();
        ArrayList<Integer> refTimeTp = profile.getTimeRefList();
        ArrayList<Integer> refBeanTemp = profile.getBeanRefList();
        ArrayList<Integer> refDrumTemp = profile.getDrumRefList();
        ArrayList<Integer> refHeatP = profile.getHeatRefList();
        ArrayList<Integer> refRor = profile.getRorRefList();
        // All reference lists are indexed by the time list. Each must be at least as long as
        // refTimeTp, or get(i) throws.
        for(int i=0; i<refTimeTp.size(); i++) {
            int time = refTimeTp.get(i);
            int beanTemp = Functions.convertTemp(refBeanTemp.get(i),tempUnitPref,tempUnitProfile);
            int drumTemp = Functions.convertTemp(refDrumTemp.get(i),tempUnitPref,tempUnitProfile);
            int heatP = refHeatP.get(i);
            int ror = Functions.convertRor(refRor.get(i),tempUnitPref,tempUnitProfile);

            // Extends the X axis to the latest sample so the curve is never clipped. The axis only
            // ever grows here.
            float maxInX = chart.getXAxis().getAxisMaximum();
            if(time > maxInX) {
                chart.getXAxis().setAxisMaximum(time);
            }

            ILineDataSet tillDS = data.getDataSetByIndex(4);
            tillDS.addEntry(new Entry(time, drumTemp));
            ILineDataSet beanTempDS = data.getDataSetByIndex(5);
            beanTempDS.addEntry(new Entry(time, beanTemp));
            ILineDataSet heatPDS = data.getDataSetByIndex(6);
            heatPDS.addEntry(new Entry(time, heatP));
            ILineDataSet rorDS = data.getDataSetByIndex(7);
            rorDS.addEntry(new Entry(time, ror));

            // An event point is plotted only when a sample time equals the event time exactly. An
            // event falling between samples gets no reference marker.
            if(time == tpTime) {
                ILineDataSet bTempDS = data.getDataSetByIndex(0);
                bTempDS.addEntry(new Entry(time, beanTemp));
            }
            if(time == ccTime) {
                ILineDataSet bTempDS = data.getDataSetByIndex(1);
                bTempDS.addEntry(new Entry(time, beanTemp));
            }
            if(time == c1Time) {
                ILineDataSet bTempDS = data.getDataSetByIndex(2);
                bTempDS.addEntry(new Entry(time, beanTemp));
            }
            if(time == c2Time) {
                ILineDataSet bTempDS = data.getDataSetByIndex(3);
                bTempDS.addEntry(new Entry(time, beanTemp));
            }
        }

        // STEP2: 显示计时参数
        tpTime = profile.getTpTime();
        ccTime = profile.getCcTime();
        c1Time = profile.getC1Time();
        c2Time = profile.getC2Time();
        ArrayList<Integer> timeRoasting = profile.getTimeList();
        ArrayList<Integer> beanTemp = profile.getBeanList();
        ArrayList<Integer> drumTemp = profile.getDrumList();
        ArrayList<Integer> heatP = profile.getHeatList();
        ArrayList<Integer> ror = profile.getRorList();
        // Recorded lists may be shorter than the time list. Each curve stops at its own last
        // sample instead of failing.
        for(int i=0; i<timeRoasting.size(); i++) {
            int time = timeRoasting.get(i);

            float maxInX = chart.getXAxis().getAxisMaximum();
            if(time > maxInX) {
                chart.getXAxis().setAxisMaximum(time);
            }

            if(i<drumTemp.size()) {// drum temperature
                int bTemp = Functions.convertTemp(drumTemp.get(i),tempUnitPref,tempUnitProfile);
                ILineDataSet bDS = data.getDataSetByIndex(20);
                bDS.addEntry(new Entry(time, bTemp));
            }
            if(i<beanTemp.size()) {// bean temperature
                int bTemp = Functions.convertTemp(beanTemp.get(i),tempUnitPref,tempUnitProfile);
                ILineDataSet bDS = data.getDataSetByIndex(21);
                bDS.addEntry(new Entry(time, bTemp));
            }
            if(i<heatP.size()) {// heat power
                int hP = heatP.get(i);
                ILineDataSet hDS = data.getDataSetByIndex(22);
                hDS.addEntry(new Entry(time, hP));
            }
            if(i<ror.size()) {// rate of rise
                int rrr = Functions.convertRor(ror.get(i),tempUnitPref,tempUnitProfile);
                ILineDataSet rrrDS = data.getDataSetByIndex(23);
                rrrDS.addEntry(new Entry(time, rrr));
            }
        }

        // STEP3: 显示事件按钮
        if(tpTime > -1) {
            ILineDataSet tCircle = data.getDataSetByIndex(16);
            for(int j=0; j<1000; j++) {
                tCircle.addEntry(new Entry(tpTime, j));
            }
        }
        if(ccTime > -1) {
            ILineDataSet cCircle = data.getDataSetByIndex(17);
            for(int j=0; j<1000; j++) {
                cCircle.addEntry(new Entry(ccTime, j));
            }
        }
        if(c1Time > -1) {
            ILineDataSet c1Circle = data.getDataSetByIndex(18);
            for(int j=0; j<1000; j++) {
                c1Circle.addEntry(new Entry(c1Time, j));
            }
        }
        if(c2Time > -1) {
            ILineDataSet c2Circle = data.getDataSetByIndex(19);
            for(int j=0; j<1000; j++) {
                c2Circle.addEntry(new Entry(c2Time, j));
            }
        }

        // The data, the chart, and then the redraw must be notified in this order, or the new
        // entries are not rendered. Limiting the view to 900 x-units afterwards applies to the new
        // range.
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
        chart.setVisibleXRangeMaximum(900);
    }

    @Override
    public void onSendCommand(byte evt_type, Object data) {
        // Not implemented
    }

    @Override
    public void sendMessage(int what, Object obj) {
        // Not implemented
    }

    @Override
    public void onRecvCommand(byte cmd_type, Object data) {
        switch (cmd_type) {
            case 68:
                // request the next part of the slot profiles
                EReqVO ereq = new EReqVO();
                callback.onSendCommand((byte) 69, ereq);

                // get first four profiles
                DResVO dres = (DResVO) data;
                prgmName[0] = dres.getProgFS().getProfileName();
                prgmName[1] = dres.getProgCS().getProfileName();
                prgmName[2] = dres.getProg01().getProfileName();
                prgmName[3] = dres.getProg02().getProfileName();
                break;
            case 69:
                // request the next part of the slot profiles
                FReqVO freq = new FReqVO();
                callback.onSendCommand((byte) 70, freq);

                // get profiles 03 to 06
                EResVO eres = (EResVO) data;
                prgmName[4] = eres.getProg03().getProfileName();
                prgmName[5] = eres.getProg04().getProfileName();
                prgmName[6] = eres.getProg05().getProfileName();
                prgmName[7] = eres.getProg06().getProfileName();
                break;
            case 70:
                // request the next part of the slot profiles
                HReqVO hreq = new HReqVO();
                callback.onSendCommand((byte) 72, hreq);

                // get profiles 07 to 10
                FResVO fres = (FResVO) data;
                prgmName[8] = fres.getProg07().getProfileName();
                prgmName[9] = fres.getProg08().getProfileName();
                prgmName[10] = fres.getProg09().getProfileName();
                prgmName[11] = fres.getProg10().getProfileName();
                break;
            case 72:
                // request the next part of the slot profiles
                IReqVO ireq = new IReqVO();
                callback.onSendCommand((byte) 73, ireq);

                // get profiles 11 to 14
                HResVO hres = (HResVO) data;
                prgmName[12] = hres.getProg11().getProfileName();
                prgmName[13] = hres.getProg12().getProfileName();
                prgmName[14] = hres.getProg13().getProfileName();
                prgmName[15] = hres.getProg14().getProfileName();
                break;
            case 73:
                // request the last part of the slot profiles
                JReqVO jreq = new JReqVO();
                callback.onSendCommand((byte) 74, jreq);

                // get profiles 15 to 18
                IResVO ires = (IResVO) data;
                prgmName[16] = ires.getProg15().getProfileName();
                prgmName[17] = ires.getProg16().getProfileName();
                prgmName[18] = ires.getProg17().getProfileName();
                prgmName[19] = ires.getProg18().getProfileName();
                break;
            case 74:
                // get last two profiles
                JResVO jres = (JResVO) data;
                prgmName[20] = jres.getProg19().getProfileName();
                prgmName[21] = jres.getProg20().getProfileName();

                // Open slot screen after all slot names are fetched
                Intent intent = new Intent(activity, SlotActivity.class);
                intent.putExtra("PRGM 02", prgmName[3]);
                intent.putExtra("PRGM 03", prgmName[4]);
                intent.putExtra("PRGM 04", prgmName[5]);
                intent.putExtra("PRGM 05", prgmName[6]);
                intent.putExtra("PRGM 06", prgmName[7]);
                intent.putExtra("PRGM 07", prgmName[8]);
                intent.putExtra("PRGM 08", prgmName[9]);
                intent.putExtra("PRGM 09", prgmName[10]);
                intent.putExtra("PRGM 10", prgmName[11]);
                intent.putExtra("PRGM 11", prgmName[12]);
                intent.putExtra("PRGM 12", prgmName[13]);
                intent.putExtra("PRGM 13", prgmName[14]);
                intent.putExtra("PRGM 14", prgmName[15]);
                intent.putExtra("PRGM 15", prgmName[16]);
                intent.putExtra("PRGM 16", prgmName[17]);
                intent.putExtra("PRGM 17", prgmName[18]);
                intent.putExtra("PRGM 18", prgmName[19]);
                intent.putExtra("PRGM 19", prgmName[20]);
                intent.putExtra("PRGM 20", prgmName[21]);
                // Request code 3 identifies this launch when the result comes back to the hosting
                // activity or fragment.
                startActivityForResult(intent, 3);
                break;
            // Both codes redraw the current profile. This re-applies the temperature-unit
            // preference without reloading, and does nothing when no profile has been shown yet.
            case 85:
            case 117:
                if (profile != null) {
                    setGuiProfile(profile);
                }
                break;
        }
    }

    private class UploadProfileAsyncTask extends AsyncTask<Object, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Show Processing Dialog
            handler.sendEmptyMessage(0);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss Processing Dialog
            handler.sendEmptyMessage(1);
        }

        /**
         * params must be userId (String), serial number (String) and ProfileVO, in that order. Any
         * other order throws ClassCastException.
         */
        @Override
        protected Void doInBackground(Object... params) {
            String userId = (String) params[0];
            String sNo = (String) params[1];
            ProfileVO profile = (ProfileVO) params[2];

            //profileList有且仅有这个profile
            ArrayList<ProfileVO> profileList = new ArrayList<>();
            profileList.add(profile);

            //编码profileList中的profile
            profile = (ProfileVO) Functions.modifyProfileList(profileList).get(0);
            // upload to server
            HttpFunctions httpFunc = new HttpFunctions();
            String result = httpFunc.uploadProfile(userId, sNo, profile);
            // A null result means the server could not be reached. The literal "error" means it
            // rejected the data. Anything else is parsed as JSON.
            if (result == null) {
                Functions.showToast(activity, getResources().getString(R.string.connect_to_server_fail));
                return null;
            }
            else if (result.equals("error")) {
                Functions.showToast(activity, getResources().getString(R.string.wrong_data));
                return null;
            }
            else {
                // Get server response from JSON response
                Gson gson = new Gson();
                Map<String, Object> map = gson.fromJson(result, new TypeToken<Map<String, Object>>() {}.getType());
                // Only the first entry of "info" is read. An empty or missing "info" list is
                // reported as wrong data.
                List<Map<String, Object>> infoList = (List<Map<String, Object>>) map.get("info");
                if (infoList != null && infoList.size() > 0) {
                    String upRes = (String) infoList.get(0).get("result");
                    if (upRes == null) {
                        Functions.showToast(activity, getResources().getString(R.string.upload_error));
                    }
                    else if (upRes.equals("success")) {
                        Functions.showToast(activity, getResources().getString(R.string.success));
                    }
                    else if (upRes.equals("exist")) {
                        Functions.showToast(activity, getResources().getString(R.string.profile_exist));
                    }
                    else {
                        Functions.showToast(activity, getResources().getString(R.string.upload_error));
                    }
                }
                else{
                    Functions.showToast(activity, getResources().getString(R.string.wrong_data));
                }
            }

            return null;
        }
    }
}
