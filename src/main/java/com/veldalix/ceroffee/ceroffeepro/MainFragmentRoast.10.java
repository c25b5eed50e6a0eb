/*
 * Shows a coffee roaster's live state and stored roast profile on one fragment screen. Device
 * responses arrive as MResVO, OResVO, RResVO, SResVO and UResVO objects, and the private process
 * methods turn them into text, chart data and four parallel 20-slot view lists. Values the device
 * does not send come from preferences: model, user id and temperature unit. An M exchange runs in
 * four stages, and each stage sends the next request through the callback; only the last stage
 * replays the collected bean, drum and heat samples onto the chart. Shared flags such as
 * isProfileChanged decide when the profile table colors are reset.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.veldalix.ceroffee.ceroffeepro.vo.MReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.MResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.OResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProgData2VO;
import com.veldalix.ceroffee.ceroffeepro.vo.RResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.SResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.UResVO;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import java.util.ArrayList;

/**
 * Implements IMainFragmentCallback itself, but sends commands and reads the serial number through
 * the separate callback field below.
 */
public class MainFragmentRoast extends Fragment implements IMainFragmentCallback, View.OnClickListener {
    TextView tvBeanTemp, tvDrumTemp, tvTP, tvRoR, tvDTR, tvDevelopTime;
    TextView tvPH01Temp, tvPH01Heat;
    TextView tvPH01_1, tvPH01_2, tvPH01_3;
    TextView tvHoldingTime;
    TextView tvHT_1, tvHT_2;
    TextView tvTriggerTemp;
    TextView tvTT_1, tvTT_2;
    /**
     * These twenty views are written one by one in initGuiProfileInfoAddition, while the profile
     * loops go through tvRPTempList by index.
     */
    TextView tvRP01Temp, tvRP02Temp, tvRP03Temp, tvRP04Temp, tvRP05Temp, tvRP06Temp, tvRP07Temp, tvRP08Temp, tvRP09Temp, tvRP10Temp, tvRP11Temp, tvRP12Temp, tvRP13Temp, tvRP14Temp, tvRP15Temp, tvRP16Temp, tvRP17Temp, tvRP18Temp, tvRP19Temp, tvRP20Temp;
    TextView tvNotes, tvComposition, tvCountry, tvRegion, tvVariety, tvProcessing, tvProducer, tvDistributor;
    TextView tvBatchWeight1, tvBatchWeight2, tvLoss;
    TextView tvTemp, tvHumidity, tvRoastDate;
    TextView tvCuppingScore, tvCuppingDate, tvCuppingNotes;
    TextView tvSelfRoastScore, tvBeanPurchase;
    TextView tvAgtron, tvAroma, tvTaste;
    ImageView ivAgtron;
    TextView tvModel, tvSNo, tvUserId;
    TextView tvProfileName;
    /**
     * Holds the ProfileVO last applied by setGuiProfileFromDevice; it stays null until that call
     * gets a non-null profile.
     */
    ProfileVO profileVO = null;

    /**
     * Used without a null check by setGuiProfileFromDevice, initGuiProfileInfo and processMRes, so
     * it must be set before any of them runs.
     */
    IMainFragmentCallback callback;
    /**
     * Supplies "model", "user_id" and "temp_unit", with the defaults "CRF-800", "guest" and "C"
     * when a key is absent.
     */
    SharedPreferences preferences;
    CheckBox cbAlignment;

    /**
     * Set from every O response; lastOpMode is forced to "47" when an M replay begins.
     */
    String opMode;
    String lastOpMode;

    boolean isSaved = false;    // 저장이 된 상태인지 여부
    boolean isProfileChanged = false;   // 장치의 프로파일이 바뀐 것으로 간주되면 true
    boolean isProfileUpdated = false;  // 프로파일이 업데이트 되었다면 true 아니면 false

    LinearLayout llPH01;    // PH01 linear layout

    LinearLayout llHoldingTime;

    LinearLayout llTriggerTemp;

    Button btnTempHold;

    LineChart chart;    // 차트
    /**
     * The four lists are read with get(i) for i from 0 to 19, so each one needs at least 20 views,
     * or the profile handlers throw IndexOutOfBoundsException.
     */
    ArrayList<TextView> tvRPTempList = new ArrayList<>();
    ArrayList<TextView> tvRPHeatList = new ArrayList<>();
    ArrayList<TextView> tvHDTimeList = new ArrayList<>();
    ArrayList<TextView> tvHDHeatList = new ArrayList<>();

    // 현재 모드의 일시
    String tModeTime = "";

    /**
     * Emptied at the start of an M replay, together with the develop-time text.
     */
    String tDevelopTime = "";
    /**
     * processORes overwrites this from the device's unit byte, and setGuiProfileFromDevice uses
     * it; most other handlers read temp_unit from preferences into a local variable of the same
     * name instead.
     */
    String tempUnit = "C";

    /**
     * Passed to setGuiMode for every replayed M sample; processORes uses the location carried in
     * its response instead.
     */
    byte progLocation = 64;

    boolean isUpdateStepData = false;

    // M 응답으로 받은 bean, drum, heat 목록
    ArrayList<Integer> mBeanList = new ArrayList<>();
    /**
     * The bean, drum and heat lists are filled in separate M stages and are only replaced when
     * their own stage arrives again, so the final stage pairs whatever each list last held.
     */
    ArrayList<Integer> mDrumList = new ArrayList<>();
    ArrayList<Integer> mHeatList = new ArrayList<>();

    String profileName = null;

    /**
     * tpOffset and prevRor are both set back to zero when an M replay starts.
     */
    int tpOffset = 0;

    float prevRor = 0;

    /**
     * Returns without changing anything when profileVO is null. Otherwise it blanks the bean-info
     * fields, clears the chart, writes the preheat, trigger and twenty step values from the
     * Integer lists, and then resets the table colors. Each of the ProfileVO's four lists needs at
     * least 20 entries.
     */
    public void setGuiProfileFromDevice(ProfileVO profileVO) {
        if(profileVO == null)
            return;

        // 새로운 프로파일을 적용
        isUpdateStepData = false;

        this.profileVO = profileVO;

        // 이름
        profileName = profileVO.getProfileName();
        tvProfileName.setText(profileVO.getProfileName());

        tvNotes.setText(getResources().getString(R.string.hyphen));
        tvComposition.setText(getResources().getString(R.string.hyphen));
        tvCountry.setText(getResources().getString(R.string.hyphen));
        tvRegion.setText(getResources().getString(R.string.hyphen));
        tvVariety.setText(getResources().getString(R.string.hyphen));
        tvProcessing.setText(getResources().getString(R.string.hyphen));
        tvProducer.setText(getResources().getString(R.string.hyphen));
        tvDistributor.setText(getResources().getString(R.string.hyphen));
        tvBatchWeight1.setText(getResources().getString(R.string.hyphen) + "g");
        tvBatchWeight2.setText(getResources().getString(R.string.hyphen) + "g");
        tvLoss.setText(getResources().getString(R.string.hyphen) + "%");
        tvBeanPurchase.setText(getResources().getString(R.string.hyphen));
        tvTemp.setText(getResources().getString(R.string.hyphen) + "°" + tempUnit);
        tvHumidity.setText(getResources().getString(R.string.hyphen) + "%");
        tvRoastDate.setText(getResources().getString(R.string.hyphen));
        tvSelfRoastScore.setText(getResources().getString(R.string.hyphen));
        tvCuppingScore.setText(getResources().getString(R.string.hyphen));
        tvCuppingDate.setText(getResources().getString(R.string.hyphen));
        tvCuppingNotes.setText(getResources().getString(R.string.hyphen));
        tvAgtron.setText(getResources().getString(R.string.hyphen));
        ivAgtron.setBackgroundColor(Color.parseColor("#ffffff"));

        tvAroma.setText(getResources().getString(R.string.hyphen));
        tvTaste.setText(getResources().getString(R.string.hyphen));

        // Model and user id come from preferences, and the serial number comes from the callback,
        // because a ProfileVO does not carry them.
        String model = preferences.getString("model", "CRF-800");
        tvModel.setText(model);
        String serialNo = callback.getSerialNo();
        tvSNo.setText(serialNo);
        String userId = preferences.getString("user_id", "guest");
        tvUserId.setText(userId);

        clearChart();
        tvPH01Temp.setText(profileVO.getPhTemp() + "°" + tempUnit);
        tvPH01Heat.setText(profileVO.getPhHeat() + "%");
        tvHoldingTime.setText("" + profileVO.getHoldingTime());

        tvTriggerTemp.setText(profileVO.getTriggerTemp() + "°" + tempUnit);

        ArrayList<Integer> rpTempList = profileVO.getRpTempList();
        ArrayList<Integer> rpHeatList = profileVO.getRpHeatList();
        ArrayList<Integer> hdTimeList = profileVO.getHdTimeList();
        ArrayList<Integer> hdHeatList = profileVO.getHdHeatList();

        // Fixed at 20 to match the four view lists; a shorter profile list throws inside the loop.
        int length = 20;

        for(int i = 0 ; i < length ; i++) {
            TextView tvRPTemp = tvRPTempList.get(i);
            TextView tvRPHeat = tvRPHeatList.get(i);
            TextView tvHDTime = tvHDTimeList.get(i);
            TextView tvHDHeat = tvHDHeatList.get(i);

            int ivRPTemp = rpTempList.get(i);
            int ivRPHeat = rpHeatList.get(i);
            int ivHDTime = hdTimeList.get(i);
            int ivHDHeat = hdHeatList.get(i);

            tvRPTemp.setText(ivRPTemp + "°" + tempUnit);
            tvRPHeat.setText(ivRPHeat + "%");
            tvHDTime.setText("" + ivHDTime);
            tvHDHeat.setText("0%");

        }
        // Colors are reset after the text so that the whole table shows in its off state for the
        // new profile.
        initPHColor();
        initRPHDColor();
    }

    // 프로파일 명을 비운다.
    public void initGuiProfileInfo() {

        // Read from preferences here, so the °C or °F suffix on the weather placeholder follows
        // the saved setting rather than the last device status.
        String tempUnit = preferences.getString("temp_unit", "C");

        // With profileName null, processRRes shows the device's profile name as it arrives.
        profileName = null;

        tvNotes.setText(getResources().getString(R.string.hyphen));
        tvComposition.setText(getResources().getString(R.string.hyphen));
        tvCountry.setText(getResources().getString(R.string.hyphen));
        tvRegion.setText(getResources().getString(R.string.hyphen));
        tvVariety.setText(getResources().getString(R.string.hyphen));
        tvProcessing.setText(getResources().getString(R.string.hyphen));
        tvProducer.setText(getResources().getString(R.string.hyphen));
        tvDistributor.setText(getResources().getString(R.string.hyphen));
        tvBatchWeight1.setText(getResources().getString(R.string.hyphen) + "g");
        tvBatchWeight2.setText(getResources().getString(R.string.hyphen) + "g");
        tvLoss.setText(getResources().getString(R.string.hyphen) + "%");
        tvBeanPurchase.setText(getResources().getString(R.string.hyphen));
        tvTemp.setText(getResources().getString(R.string.hyphen) + "°" + tempUnit);
        tvHumidity.setText(getResources().getString(R.string.hyphen) + "%");
        tvRoastDate.setText(getResources().getString(R.string.hyphen));
        tvSelfRoastScore.setText(getResources().getString(R.string.hyphen));
        tvCuppingScore.setText(getResources().getString(R.string.hyphen));
        tvCuppingDate.setText(getResources().getString(R.string.hyphen));
        tvCuppingNotes.setText(getResources().getString(R.string.hyphen));
        tvAgtron.setText(getResources().getString(R.string.hyphen));
        ivAgtron.setBackgroundColor(Color.parseColor("#ffffff"));

        tvAroma.setText(getResources().getString(R.string.hyphen));
        tvTaste.setText(getResources().getString(R.string.hyphen));

        String model = preferences.getString("model", "CRF-800");
        tvModel.setText(model);
        String serialNo = callback.getSerialNo();
        tvSNo.setText(serialNo);
        String userId = preferences.getString("user_id", "guest");
        tvUserId.setText(userId);

    }

    /**
     * Fills the temperature fields with placeholders in the saved unit. Sensor and TP fields get
     * "-" plus the unit, and profile temperatures get the unit's zero: 0°C or its Fahrenheit
     * equal, 32°F.
     */
    public void initGuiProfileInfoAddition() {

        String tempUnit = preferences.getString("temp_unit", "C");
        String beanTemp;
        String drumTemp;
        String tp;
        String temp;

        // Any saved unit other than "F" falls through to Celsius.
        if(tempUnit.equals("F")) {
            temp = "32°F";
            beanTemp = "-°F";
            drumTemp = "-°F";
            tp = "-°F";
        }
        else {
            temp = "0°C";
            beanTemp = "-°C";
            drumTemp = "-°C";
            tp = "-°C";
        }

        tvBeanTemp.setText(beanTemp);
        tvDrumTemp.setText(drumTemp);
        tvTP.setText(tp);
        tvPH01Temp.setText(temp);

        tvTriggerTemp.setText(temp);

        tvRP01Temp.setText(temp);
        tvRP02Temp.setText(temp);
        tvRP03Temp.setText(temp);
        tvRP04Temp.setText(temp);
        tvRP05Temp.setText(temp);
        tvRP06Temp.setText(temp);
        tvRP07Temp.setText(temp);
        tvRP08Temp.setText(temp);
        tvRP09Temp.setText(temp);
        tvRP10Temp.setText(temp);
        tvRP11Temp.setText(temp);
        tvRP12Temp.setText(temp);
        tvRP13Temp.setText(temp);
        tvRP14Temp.setText(temp);
        tvRP15Temp.setText(temp);
        tvRP16Temp.setText(temp);
        tvRP17Temp.setText(temp);
        tvRP18Temp.setText(temp);
        tvRP19Temp.setText(temp);
        tvRP20Temp.setText(temp);

    }

    Debug DEBUG = new Debug();
    /**
     * Handles the four-stage M exchange. Actions 65, 66 and 67 store the bean, drum and heat
     * lists, and each then sends command 77 with the next action number. Action 68 carries the
     * mode list, resets the roast state and replays every sample.
     */
    private void processMRes(MResVO vo) {
        String tempUnit = preferences.getString("temp_unit", "C");

        MReqVO mReqVO;
        byte M_KEY = vo.getAction();
        // The first stage also sends handler message 1; the final stage sends message 2 when it is
        // done.
        if(M_KEY == 65) {
            handler.sendEmptyMessage(1);

            DEBUG.d("---------------processMRes bean size:" + vo.getBeanList().size());

            mBeanList.clear();
            mBeanList.addAll(vo.getBeanList());

            mReqVO = new MReqVO((byte) 66);
            callback.onSendCommand((byte) 77, mReqVO);
            return;
        }
        if(M_KEY == 66) {

            DEBUG.d("---------------processMRes drum size:" + vo.getDrumList().size());
            mDrumList.clear();
            mDrumList.addAll(vo.getDrumList());

            mReqVO = new MReqVO((byte) 67);
            callback.onSendCommand((byte) 77, mReqVO);
            return;
        }

        if(M_KEY == 67) {

            DEBUG.d("---------------processMRes heat size:" + vo.getHeatList().size());

            mHeatList.clear();
            mHeatList.addAll(vo.getHeatList());

            mReqVO = new MReqVO((byte) 68);
            callback.onSendCommand((byte) 77, mReqVO);
            return;
        }

        if(M_KEY == 68) {   // 마지막 mode를 받으면
            String unit = preferences.getString("temp_unit","C");
            DEBUG.d("---------------processMRes mode size:" + vo.getModeList().size());

            // Empties data sets 16 through 23 before the replay redraws them, so the chart must
            // already hold at least 24 data sets.
            LineData lineData = chart.getLineData();    // line data
            lineData.getDataSetByIndex(21).clear();
            lineData.getDataSetByIndex(20).clear();
            lineData.getDataSetByIndex(22).clear();
            lineData.getDataSetByIndex(23).clear();
            lineData.getDataSetByIndex(16).clear();
            lineData.getDataSetByIndex(17).clear();
            lineData.getDataSetByIndex(18).clear();
            lineData.getDataSetByIndex(19).clear();

            // Clears the per-roast state so that the replayed samples start from a fresh roast:
            // not saved, no TP offset, alignment off and blank time and rate fields.
            isUpdateStepData = false;
            isSaved = false;

            prevRor = 0.0f;
            tpOffset = 0;

            cbAlignment.setEnabled(false);
            cbAlignment.setTag(false);
            showTpAlignment(false);


            lastOpMode = "47";
            tDevelopTime = "";

            tvDevelopTime.setText("--:--");
            tvDTR.setText("-%");
            tvRoR.setText("-");
            tvTP.setText("-°" + tempUnit);

            DEBUG.d("---------------processMRes mBeanList mode:" + mBeanList.size() + "," + mDrumList.size() + "," + mHeatList.size() + "," + vo.getModeList().size());

            // Replays only as many samples as the shortest of the four lists. For example, 120
            // modes, 118 bean, 120 drum and 119 heat values give 118 samples, and the extra
            // entries are ignored.
            int modeSize = vo.getModeList().size();
            modeSize = Math.min(modeSize, mBeanList.size());
            modeSize = Math.min(modeSize, mHeatList.size());
            modeSize = Math.min(modeSize, mDrumList.size());

            for(int i = 0 ; i < modeSize ; i++) {
                String mode = (String) vo.getModeList().get(i);

                String modeTime = String.format("%06d", i);
                String drum = String.valueOf(mDrumList.get(i));
                String bean = String.valueOf(mBeanList.get(i));
                String heat = String.valueOf(mHeatList.get(i));

                // Each replayed sample goes through mode, chart, TP and button updates in the same
                // order as a live status, with the fixed progLocation and buzzer byte 48.
                setGuiMode(mode, progLocation, (byte) 48);
                setChartReal(mode, drum, bean, heat);
                setGuiTP(mode, unit);
                setGuiButton(mode);
            }
            // Runs after the loop, so the info fields end blank whatever the replay showed.
            initGuiProfileInfo();       // profile info widget 정보 삭제

            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Applies one periodic status: it stores the mode time, sets the unit from the device byte and
     * passes the values to the display setters. checkProfileChanged runs last, after every setter
     * has seen this status.
     */
    private void processORes(OResVO vo) {

        DEBUG.d("---------------processORes -0");

        String opMode = vo.getOpMode();
        String opModeTime = vo.getOpModeTime();
        tModeTime = opModeTime;
        String drumTemp = vo.getTempSensor2();
        String beanTemp = vo.getTempSensor1();
        String heatPower = vo.getHeatPower();
        byte mBuzzer = vo.getBuzzerStatus();
        byte mError = vo.getError();

        byte progLocation = vo.getProgLocation();
        byte addTimeState = vo.getAddTimeState();
        byte profileUpdate = vo.getProfileUpdate();
        byte storage = vo.getStorage();

        // Only 0x30 selects Celsius; any other byte gives Fahrenheit.
        if(vo.getTempUnit() == 0x30)
            tempUnit = "C";
        else
            tempUnit = "F";

        // Keeps the mode on the fragment so that it outlives this call.
        this.opMode = opMode;

        setProfileUpdated(opMode, progLocation, profileUpdate);
        setGuiMode(opMode, progLocation, mBuzzer);
        setChartReal(opMode, drumTemp, beanTemp, heatPower);
        setGuiTotalTime(opMode, opModeTime);
        setGuiDevelopTime(opMode, opModeTime);
        setBeanTemp(tempUnit, beanTemp);

        setDrumTemp(tempUnit, drumTemp);
        setGuiError(opMode, mBuzzer, mError, storage);
        setBtnAdTime(opMode, progLocation, addTimeState);
        setGuiButton(opMode);
        setGuiTP(opMode, tempUnit);
        setAutocheck(opMode, beanTemp);

        setCSRP01HP(opMode, progLocation);
        checkProfileChanged(progLocation, opMode);
    }

    /**
     * Shows a profile read from the device. Every numeric field is a String parsed with
     * Integer.valueOf, so an empty or non-numeric field throws NumberFormatException and leaves
     * the table partly updated.
     */
    private void processRRes(RResVO vo) {
        String tempUnit = preferences.getString("temp_unit", "C");

        ProgData2VO prog = vo.getProg();

        String profileName = prog.getProfileName();
        String phTemp = prog.getPhTemp();
        String phHeat = prog.getPhHeat();
        String holdTime = prog.getHoldTime();
        String trimTemperature = prog.getTrigTemp();
        String profileId = prog.getProfileId();
        byte progLocation = vo.getProgLocation();

        // For locations 87, 65, 67 and 88, a stored name that starts with the device's name is
        // kept. For example, a stored "Ethiopia Light Roast" stays when the device sends "Ethiopia
        // Li", while any other device name replaces the stored one. At other locations the device
        // name is shown and profileName is left as it was.
        if(progLocation == 87 || progLocation == 65 || progLocation == 67 || progLocation == 88) {
            if(this.profileName != null) {
                if(this.profileName.startsWith(profileName))
                    tvProfileName.setText(this.profileName);
                else {
                    this.profileName = profileName;
                    tvProfileName.setText(profileName);
                }
            }
            else
                tvProfileName.setText(profileName);
        }
        else
            tvProfileName.setText(profileName);

        // Keeps the profile id as the view's tag.
        tvProfileName.setTag(profileId);

        DEBUG.d("--------------processRRes:" + vo);

        // Parsing and then printing again drops leading zeros, so a phTemp of "0200" shows as
        // "200°C".
        tvPH01Temp.setText(Integer.valueOf(phTemp) + "°" + tempUnit);
        tvPH01Heat.setText(Integer.valueOf(phHeat) + "%");
        tvHoldingTime.setText("" + Integer.valueOf(holdTime));

        tvTriggerTemp.setText(Integer.valueOf(trimTemperature) + "°" + tempUnit);

        ArrayList<String> rpTempList = prog.getRpTempList();
        ArrayList<String> rpHeatList = prog.getRpHeatList();
        ArrayList<String> hdTimeList = prog.getHdTimeList();
        ArrayList<String> hdHeatList = prog.getHdHeatList();

        int length = 20;

        for(int i = 0 ; i < length ; i++) {
            TextView tvRPTemp = tvRPTempList.get(i);
            TextView tvRPHeat = tvRPHeatList.get(i);
            TextView tvHDTime = tvHDTimeList.get(i);
            TextView tvHDHeat = tvHDHeatList.get(i);

            String ivRPTemp = rpTempList.get(i);
            String ivRPHeat = rpHeatList.get(i);
            String ivHDTime = hdTimeList.get(i);
            String ivHDHeat = hdHeatList.get(i);

            tvRPTemp.setText(Integer.valueOf(ivRPTemp) + "°" + tempUnit);
            tvRPHeat.setText(Integer.valueOf(ivRPHeat) + "%");
            tvHDTime.setText("" + Integer.valueOf(ivHDTime));
            tvHDHeat.setText("0%");

        }

        // The table colors are reset only when the profile was marked as changed. The flag is
        // cleared here, so one change gives one reset.
        if(isProfileChanged) {
            isProfileChanged = false;
            initPHColor();
            initRPHDColor();
        }
        if(isProfileUpdated) {

            isProfileUpdated = false;
        }
    }

    /**
     * Shows the initial profile table. Unlike processRRes, it sets only the profile id tag and not
     * the name text, it fills hold heat from the response, and it always resets the colors.
     */
    private void processSRes(SResVO vo) {
        //초기 상태를 보여준다.

        tvProfileName.setTag(vo.getProfileId());

        String tempUnit = preferences.getString("temp_unit", "C");

        tvPH01Temp.setText(Integer.valueOf(vo.getPhTemp()) + "°" + tempUnit);
        tvPH01Heat.setText(Integer.valueOf(vo.getPhHeat()) + "%");
        tvHoldingTime.setText("" + Integer.valueOf(vo.getHoldTime()));

        tvTriggerTemp.setText(Integer.valueOf(vo.getTrigTemp()) + "°" + tempUnit);

        DEBUG.d("--------------processSRes" + vo);

        // Resets the preheat row before the step loop, while the step colors are reset after the
        // loop.
        initPHColor();
        ArrayList<String> rpTempList = vo.getRpTempList();
        ArrayList<String> rpHeatList = vo.getRpHeatList();
        ArrayList<String> hdTimeList = vo.getHdTimeList();
        ArrayList<String> hdHeatList = vo.getHdHeatList();

        int length = 20;

        for(int i = 0 ; i < length ; i++) {
            TextView tvRPTemp = tvRPTempList.get(i);
            TextView tvRPHeat = tvRPHeatList.get(i);
            TextView tvHDTime = tvHDTimeList.get(i);
            TextView tvHDHeat = tvHDHeatList.get(i);

            String ivRPTemp = rpTempList.get(i);
            String ivRPHeat = rpHeatList.get(i);
            String ivHDTime = hdTimeList.get(i);
            String ivHDHeat = hdHeatList.get(i);

            tvRPTemp.setText(Integer.valueOf(ivRPTemp) + "°" + tempUnit);
            tvRPHeat.setText(Integer.valueOf(ivRPHeat) + "%");
            tvHDTime.setText("" + Integer.valueOf(ivHDTime));
            // Hold heat is parsed from the response here, where the other profile paths write
            // "0%".
            tvHDHeat.setText(Integer.valueOf(ivHDHeat) + "%");

        }

        initRPHDColor();
    }

    // 모델과 온도 단위가 바뀌면 차트와 표시를 다시 설정한다.
    private void processURes(UResVO vo) {
        // Reapplies the model and unit after a settings change and rebuilds the chart with
        // initChart.
        String model = preferences.getString("model", "CRF-800");
        String tempUnit = preferences.getString("temp_unit", "C");

        tvModel.setText(model);

        initChart();    // fragment roasting 기본 설정

        if(tempUnit.equals("C")) {
            // Only the unit suffix changes, because split keeps the text before "°". For example,
            // "195°C" becomes "195°F" with no number converted, "-°C" becomes "-°F", and text
            // without "°" gets the suffix appended.
            String tp = tvTP.getText().toString().split("°")[0] + "°C";
            String temp = tvTemp.getText().toString().split("°")[0] + "°C";
            tvTP.setText(tp);
            tvTemp.setText(temp);
        }
        else {
            String tp = tvTP.getText().toString().split("°")[0] + "°F";
            String temp = tvTemp.getText().toString().split("°")[0] + "°F";
            tvTP.setText(tp);
            tvTemp.setText(temp);
        }
    }

    /**
     * Puts the preheat, holding-time and trigger rows into their off drawables with dark text. It
     * also disables their layouts and the temp hold button, so none of them responds until other
     * code enables them again.
     */
    private void initPHColor() {
        tvPH01_1.setBackgroundResource(R.drawable.table_off);
        tvPH01_2.setBackgroundResource(R.drawable.table2_off);
        tvPH01_3.setBackgroundResource(R.drawable.table2_off);
        tvPH01Temp.setBackgroundResource(R.drawable.table3_off);
        tvPH01Heat.setBackgroundResource(R.drawable.table3_off);

        tvPH01Temp.setTextColor(Color.parseColor("#3f3934"));
        tvPH01Heat.setTextColor(Color.parseColor("#3f3934"));
        llPH01.setEnabled(false);

        tvHT_1.setBackgroundResource(R.drawable.table_off);
        tvHT_2.setBackgroundResource(R.drawable.table2_off);
        tvHoldingTime.setBackgroundResource(R.drawable.table3_off);
        tvHoldingTime.setTextColor(Color.parseColor("#3f3934"));
        llHoldingTime.setEnabled(false);

        tvTT_1.setBackgroundResource(R.drawable.table_off);
        tvTT_2.setBackgroundResource(R.drawable.table2_off);
        tvTriggerTemp.setBackgroundResource(R.drawable.table3_off);
        tvTriggerTemp.setTextColor(Color.parseColor("#3f3934"));
        llTriggerTemp.setEnabled(false);

        btnTempHold.setTextColor(Color.parseColor("#ffffff"));
        btnTempHold.setEnabled(false);

    }
}
