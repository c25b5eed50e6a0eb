/*
 * Turns the values returned by the roast screen's setting dialogs into device commands.
 * onActivityResult picks a path by request code. Heat-time results take one or two edited values
 * and read the rest of the profile back from on-screen text, check the preheat and trigger limits,
 * and send a full profile packet. Slider results send a single ramp-step packet, and the seek-bar
 * result sends a one-value packet. Every path sends only when the stored network_state matches the
 * connected value and the callback reports a bound service; preferences also supply the display
 * version and the cs_heat value.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.PReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.XReqNewVO;
import com.veldalix.ceroffee.ceroffeepro.vo.XReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.xxReqVO;

/**
 * Fragment that holds the roast profile views and handles the dialog results. Outgoing commands
 * leave through the callback field, and each send depends on its null and isServiceBound checks.
 */
public class MainFragmentRoast extends Fragment implements IMainFragmentCallback, View.OnClickListener{
    /**
     * Request codes that onActivityResult switches on to tell which dialog returned. The three
     * values must stay distinct, or one dialog's result would be handled by another dialog's case.
     */
    private final static int REQUEST_CODE_HEAT_TIME = 1;
    private final static int REQUEST_CODE_SLIDER_HEAT = 2;
    private final static int REQUEST_CODE_SEEK_BAR_CS = 3;

    /**
     * Logger for the DEBUG.d trace calls below, which record the display version, the preheat of
     * the newer packet and the seek-bar packet.
     */
    Debug DEBUG = new Debug();

    /**
     * Receiver of outgoing commands. Every send path first checks that it is non-null and that
     * isServiceBound() returns true; if either check fails, the change is dropped without a
     * message.
     */
    IMainFragmentCallback callback;
    /**
     * Read on OK results for network_state (gates every send), version_diaplay (chooses the
     * profile packet format) and cs_heat (the extra field of the newer format), so it must be set
     * before any dialog returns.
     */
    SharedPreferences preferences;
    /**
     * Context for the Toast warnings shown when a preheat or trigger check rejects a value.
     */
    Activity activity;

    /**
     * Screen copies of the profile. The RPnnTemp, tvPH01Temp and tvTriggerTemp texts carry a "°"
     * unit and the heat texts carry "%", so the code keeps only the text before that sign.
     * HDnnTime and tvHoldingTime are sent exactly as shown. These views are the only source for
     * the values a dialog did not change, so their text format must be kept.
     */
    TextView tvPH01Temp, tvRP01Temp, tvRP01Heat, tvHD01Time, tvHD01Heat, tvHoldingTime, tvRP02Temp, tvRP02Heat,
            tvHD02Time, tvHD02Heat, tvRP03Temp, tvRP03Heat, tvHD03Time, tvHD03Heat, tvRP04Temp, tvRP04Heat,
            tvHD04Time, tvHD04Heat, tvRP05Temp, tvRP05Heat, tvHD05Time, tvHD05Heat, tvRP06Temp, tvRP06Heat,
            tvHD06Time, tvHD06Heat, tvRP07Temp, tvRP07Heat, tvHD07Time, tvHD07Heat, tvRP08Temp, tvRP08Heat,
            tvHD08Time, tvHD08Heat, tvRP09Temp, tvRP09Heat, tvHD09Time, tvHD09Heat, tvRP10Temp, tvRP10Heat,
            tvHD10Time, tvHD10Heat, tvRP11Temp, tvRP11Heat, tvHD11Time, tvHD11Heat, tvRP12Temp, tvRP12Heat,
            tvHD12Time, tvHD12Heat, tvRP13Temp, tvRP13Heat, tvHD13Time, tvHD13Heat, tvRP14Temp, tvRP14Heat,
            tvHD14Time, tvHD14Heat, tvRP15Temp, tvRP15Heat, tvHD15Time, tvHD15Heat, tvRP16Temp, tvRP16Heat,
            tvHD16Time, tvHD16Heat, tvRP17Temp, tvRP17Heat, tvHD17Time, tvHD17Heat, tvRP18Temp, tvRP18Heat,
            tvHD18Time, tvHD18Heat, tvRP19Temp, tvRP19Heat, tvHD19Time, tvHD19Heat, tvRP20Temp, tvRP20Heat,
            tvHD20Time, tvHD20Heat, tvTriggerTemp;

    /**
     * Operating mode, written as the first field of both profile packets. While it is null the
     * heat-time path skips its checks and sends nothing; the slider and seek-bar paths do not look
     * at it.
     */
    String opMode;
    /**
     * Passed together with "C" to Functions.convertTemp when the preheat and trigger minimums are
     * computed; it starts as "C".
     */
    String tempUnit = "C";
    /**
     * Set to true on every OK result from all three dialogs, before any check runs. It therefore
     * stays true even when a limit check rejects the value or no command is sent.
     */
    boolean isUpdateStepData = false;

    // Handles the results returned by the setting dialogs and sends the matching command to the device.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the three request codes are handled. Any other code, and any result other than
        // RESULT_OK, leaves both the fields and the device untouched.
        switch (requestCode) {
            case REQUEST_CODE_HEAT_TIME:
                // Dialog return data.
                if (resultCode == Activity.RESULT_OK){
                    isUpdateStepData = true;
                    // The title names the edited item (PH01, HOLDING, TRIGGER, RPnn or HDnn) and
                    // chooses the branch below. item1 and item2 carry the new values: PH01 and
                    // HOLDING ignore item2, and TRIGGER ignores item1.
                    String dialogTitle = data.getStringExtra("title"); // dialog title.
                    String dialogItem1 = data.getStringExtra("item1");
                    String dialogItem2 = data.getStringExtra("item2");

                    // Every branch below assigns all seven strings, so the profile packet always
                    // carries a complete set. The edited field comes from the dialog, and each
                    // other field is read back from its view.
                    String preheatStr;
                    String holdingTimeStr;
                    String rpTempStr;
                    String rpHeatStr;
                    String hdTimeStr;
                    String hdHeatStr;
                    String triggerTempStr;

                    // For PH01, HOLDING and TRIGGER edits, the ramp and hold fields are filled
                    // from the step 01 views only.
                    if("PH01".equals(dialogTitle)){ // preheat
                        // Dialog values arrive as plain numbers, so only the text read from views
                        // goes through the split.
                        preheatStr = dialogItem1;
                        // Holding time and trigger are read back here, so the preheat is later
                        // checked against the trigger already on screen.
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        // Cutting at the sign keeps only the number: "200°C" split at "°" gives
                        // "200", and "65%" split at "%" gives "65". Text without the sign is kept
                        // whole.
                        rpTempStr = tvRP01Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP01Heat.getText().toString().split("%")[0];
                        // Time text is taken as shown, so the device receives whatever format the
                        // view holds.
                        hdTimeStr = tvHD01Time.getText().toString();
                        hdHeatStr = tvHD01Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }else if("HOLDING".equals(dialogTitle)){ // holding time.
                        // Holding-time edit: item1 replaces only the holding time, and preheat and
                        // trigger are read back from their views unchanged.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = dialogItem1;
                        rpTempStr = tvRP01Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP01Heat.getText().toString().split("%")[0];
                        hdTimeStr = tvHD01Time.getText().toString();
                        hdHeatStr = tvHD01Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }else if("TRIGGER".equals(dialogTitle)){ // trigger temp, taken from item2.
                        // Trigger edit: the preheat is read back from its view, and that value is
                        // what the new trigger is checked against further down.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP01Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP01Heat.getText().toString().split("%")[0];
                        hdTimeStr = tvHD01Time.getText().toString();
                        hdHeatStr = tvHD01Heat.getText().toString().split("%")[0];
                        triggerTempStr = dialogItem2;
                    }else if("RP01".equals(dialogTitle)){ // RP or HD data.
                        // Ramp edit for step 01. The hold values sent with it come from the HD01
                        // views.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        // A ramp dialog returns the temperature in item1 and the heat in item2.
                        // The hold time and heat of the same step number come from that step's HD
                        // views; for example, an RP07 edit sends HD07's time and heat.
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD01Time.getText().toString();
                        hdHeatStr = tvHD01Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD01".equals(dialogTitle)){ // RP or HD data.
                        // A hold dialog returns the time in item1 and the heat in item2, paired
                        // with the RP views of the same step. Preheat, holding time and trigger
                        // are always read back from the screen.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP01Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP01Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        // Step edits never change the trigger; it is re-sent from its view so the
                        // packet stays complete.
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP02".equals(dialogTitle)){ // RP or HD data.
                        // Steps 02 to 20 repeat the RP01/HD01 pattern, each with its own views.
                        // Adding or renumbering a step means changing both branches and the
                        // matching TextView fields together.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD02Time.getText().toString();
                        hdHeatStr = tvHD02Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD02".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP02Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP02Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP03".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD03Time.getText().toString();
                        hdHeatStr = tvHD03Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD03".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP03Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP03Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP04".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD04Time.getText().toString();
                        hdHeatStr = tvHD04Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD04".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP04Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP04Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP05".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD05Time.getText().toString();
                        hdHeatStr = tvHD05Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD05".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP05Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP05Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP06".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD06Time.getText().toString();
                        hdHeatStr = tvHD06Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD06".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP06Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP06Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP07".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD07Time.getText().toString();
                        hdHeatStr = tvHD07Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD07".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP07Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP07Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP08".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD08Time.getText().toString();
                        hdHeatStr = tvHD08Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD08".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP08Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP08Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP09".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD09Time.getText().toString();
                        hdHeatStr = tvHD09Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD09".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP09Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP09Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP10".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD10Time.getText().toString();
                        hdHeatStr = tvHD10Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD10".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP10Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP10Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP11".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD11Time.getText().toString();
                        hdHeatStr = tvHD11Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD11".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP11Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP11Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP12".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD12Time.getText().toString();
                        hdHeatStr = tvHD12Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD12".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP12Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP12Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP13".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD13Time.getText().toString();
                        hdHeatStr = tvHD13Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD13".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP13Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP13Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP14".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD14Time.getText().toString();
                        hdHeatStr = tvHD14Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD14".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP14Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP14Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP15".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD15Time.getText().toString();
                        hdHeatStr = tvHD15Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD15".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP15Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP15Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP16".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD16Time.getText().toString();
                        hdHeatStr = tvHD16Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD16".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP16Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP16Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP17".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD17Time.getText().toString();
                        hdHeatStr = tvHD17Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD17".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP17Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP17Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP18".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD18Time.getText().toString();
                        hdHeatStr = tvHD18Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD18".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP18Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP18Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP19".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD19Time.getText().toString();
                        hdHeatStr = tvHD19Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD19".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP19Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP19Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("RP20".equals(dialogTitle)){ // RP or HD data.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = dialogItem1;
                        rpHeatStr = dialogItem2;
                        hdTimeStr = tvHD20Time.getText().toString();
                        hdHeatStr = tvHD20Heat.getText().toString().split("%")[0];
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    }  else if("HD20".equals(dialogTitle)){ // RP or HD data.
                        // HD20 is the last pair. A title beyond RP20 or HD20 falls through to the
                        // default branch below.
                        preheatStr = tvPH01Temp.getText().toString().split("°")[0];
                        holdingTimeStr = tvHoldingTime.getText().toString();
                        rpTempStr = tvRP20Temp.getText().toString().split("°")[0];
                        rpHeatStr = tvRP20Heat.getText().toString().split("%")[0];
                        hdTimeStr = dialogItem1;
                        hdHeatStr = dialogItem2;
                        triggerTempStr = tvTriggerTemp.getText().toString().split("°")[0];
                    } else { // unknown dialog: all values zero.
                        // A title that matches no branch yields "0" for every field. It is neither
                        // PH01 nor TRIGGER, so no limit check runs, and a connected device
                        // receives an all-zero profile.
                        preheatStr = "0";
                        holdingTimeStr = "0";
                        rpTempStr = "0";
                        rpHeatStr = "0";
                        hdTimeStr = "0";
                        hdHeatStr = "0";
                        triggerTempStr = "0";
                    }

                    // Send setting data if connected.
                    if (opMode != null) {
                        // Two more gates follow the opMode check: the stored network_state must
                        // equal the expected connected value (it reads as "DISCONNECTED" when
                        // absent), and the callback must exist with a bound service. Failing any
                        // gate drops the change silently.
                        if (preferences.getString("network_state", "DISCONNECTED").equals("CEROFFEE")) {
                            if (callback != null && callback.isServiceBound()) {
                                // preheat temp or trigger temp verify.
                                if ("PH01".equals(dialogTitle)) {
                                    // Minimum preheat: 90 passed through Functions.convertTemp
                                    // with tempUnit and "C". The same result is inserted into the
                                    // warning text, so the limit and the message always agree.
                                    int defineTemp = Functions.convertTemp(90, tempUnit, "C") ;

                                    // Values are parsed as integers, so every temperature string
                                    // here must be plain digits. For example, if defineTemp comes
                                    // out as 90, a preheat of 85 shows the warning and returns
                                    // before anything is sent.
                                    if (Integer.valueOf(preheatStr) < defineTemp) {
                                        String alertStr = String.format(getResources().getString(R.string.preheat_less_than), defineTemp);
                                        Toast.makeText(activity, alertStr, Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // Preheat must be at least 10 above the trigger. Preheat 200
                                    // with trigger 195 gives 200 < 205 and is rejected, while
                                    // preheat 205 passes.
                                    if (Integer.valueOf(preheatStr) < (Integer.valueOf(triggerTempStr) + 10)) {
                                        Toast.makeText(activity, getResources().getString(R.string.preheat_less_than_trigger), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else if ("TRIGGER".equals(dialogTitle)) {
                                    // Minimum trigger: 80, converted the same way as the preheat
                                    // minimum and also shown in the warning.
                                    int defineTemp = Functions.convertTemp(80, tempUnit, "C") ;

                                    // For example, if defineTemp comes out as 80, a trigger of 75
                                    // shows the formatted warning and nothing is sent.
                                    if (Integer.valueOf(triggerTempStr) < defineTemp) {
                                        String alertStr = String.format(getResources().getString(R.string.trigger_less_than), defineTemp);
                                        Toast.makeText(activity, alertStr, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // preheat temp or trigger temp verify.
                                    if (Integer.valueOf(preheatStr) < (Integer.valueOf(triggerTempStr) + 10)) {
                                        Toast.makeText(activity, getResources().getString(R.string.trigger_greater_than_preheat), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                // The stored display version must be a decimal integer string, and
                                // it alone chooses the packet format below.
                                int displayVersion = Integer.parseInt(preferences.getString("version_diaplay", ""));
                                DEBUG.d("displayversion---" + displayVersion);

                                // Versions below 26 get the eight-field XReqVO with command byte
                                // 88; 26 and above get XReqNewVO with command byte 89. For
                                // example, version 25 sends 88 and version 26 sends 89.
                                if (displayVersion < 26) {
                                    // Constructor order: mode, preheat, holding time, ramp
                                    // temperature, ramp heat, hold time, hold heat, trigger.
                                    // Swapping two strings here would send them in each other's
                                    // slot.
                                    XReqVO xReqVO = new XReqVO(opMode, preheatStr, holdingTimeStr, rpTempStr, rpHeatStr, hdTimeStr, hdHeatStr, triggerTempStr);

                                    callback.onSendCommand((byte) 88, xReqVO);
                                } else {
                                    // The newer packet adds cs_heat between holding time and ramp
                                    // temperature. This dialog does not supply it, so it comes
                                    // from preferences, with "90" used when it was never stored.
                                    String csHeatStr = preferences.getString("cs_heat", "90");
                                    XReqNewVO xReqNewVO = new XReqNewVO(opMode, preheatStr, holdingTimeStr, csHeatStr, rpTempStr, rpHeatStr, hdTimeStr, hdHeatStr, triggerTempStr);

                                    // The trace records only the preheat value, not the whole
                                    // packet.
                                    DEBUG.d("xReqNewVO---" + preheatStr);

                                    callback.onSendCommand((byte) 89, xReqNewVO);
                                }
                            }
                        }
                    }
                }
                // Without this break, control would fall into the slider case and handle the same
                // Intent a second time.
                break;
            // Slider result: sends one ramp step's two values on their own, instead of a full
            // profile. No preheat or trigger check applies here, and no opMode check either.
            case REQUEST_CODE_SLIDER_HEAT:
                if(resultCode == Activity.RESULT_OK){
                    isUpdateStepData = true;
                    String dialogTitle = data.getStringExtra("title"); // dialog title.
                    String dialogItem1 = data.getStringExtra("item1");
                    String dialogItem2 = data.getStringExtra("item2");

                    // Stays null for any title other than RP01 through RP20, including every HDnn
                    // title; in that case nothing is sent.
                    String rpId = null;

                    // Each RPnn maps to 2n+1 as two digits: RP01 gives 03, RP10 gives 21 and RP20
                    // gives 41. The id is passed as a string, so the zero padding of the
                    // single-digit values must be kept.
                    if ("RP01".equals(dialogTitle))
                        rpId = "03";
                    else if ("RP02".equals(dialogTitle))
                        rpId = "05";
                    else if ("RP03".equals(dialogTitle))
                        rpId = "07";
                    else if ("RP04".equals(dialogTitle))
                        rpId = "09";
                    else if ("RP05".equals(dialogTitle))
                        rpId = "11";
                    else if ("RP06".equals(dialogTitle))
                        rpId = "13";
                    else if ("RP07".equals(dialogTitle))
                        rpId = "15";
                    else if ("RP08".equals(dialogTitle))
                        rpId = "17";
                    else if ("RP09".equals(dialogTitle))
                        rpId = "19";
                    else if ("RP10".equals(dialogTitle))
                        rpId = "21";
                    else if ("RP11".equals(dialogTitle))
                        rpId = "23";
                    else if ("RP12".equals(dialogTitle))
                        rpId = "25";
                    else if ("RP13".equals(dialogTitle))
                        rpId = "27";
                    else if ("RP14".equals(dialogTitle))
                        rpId = "29";
                    else if ("RP15".equals(dialogTitle))
                        rpId = "31";
                    else if ("RP16".equals(dialogTitle))
                        rpId = "33";
                    else if ("RP17".equals(dialogTitle))
                        rpId = "35";
                    else if ("RP18".equals(dialogTitle))
                        rpId = "37";
                    else if ("RP19".equals(dialogTitle))
                        rpId = "39";
                    else if ("RP20".equals(dialogTitle))
                        rpId = "41";

                    // send command to MainActivity.
                    if (rpId != null) { //RP
                        // Same network and service gates as the heat-time path, but without the
                        // opMode check.
                        if (preferences.getString("network_state", "DISCONNECTED").equals("CEROFFEE")) {
                            if (callback != null && callback.isServiceBound()) {
                                // rpId goes first, then item1 and item2 exactly as the dialog
                                // returned them, with no unit stripping, parsing or range check.
                                xxReqVO setParamsReqVO = new xxReqVO(rpId, dialogItem1, dialogItem2);
                                // Command byte 120 carries this single-step packet, separate from
                                // the 88 and 89 full-profile commands.
                                callback.onSendCommand((byte) 120, setParamsReqVO);
                            }
                        }
                    }

                }
                // Ends the slider case so the seek-bar handling does not run on the same result.
                break;
            // Seek-bar result: only item1 is used; it is wrapped in a PReqVO and sent with command
            // byte 80.
            case REQUEST_CODE_SEEK_BAR_CS:
                if (resultCode == Activity.RESULT_OK){
                    isUpdateStepData = true;
                    data.getStringExtra("title");
                    // The value is passed on unchanged, without parsing or a range check, so the
                    // dialog alone bounds it.
                    String dialogItem1 = data.getStringExtra("item1");

                    // send command to MainActivity.
                    if (preferences.getString("network_state", "DISCONNECTED").equals("CEROFFEE")) {
                        if (callback != null && callback.isServiceBound()) {
                            PReqVO pReqVO = new PReqVO(dialogItem1);

                            // Logs the packet PReqVO reports through getPacket, just before it
                            // goes out.
                            DEBUG.d("REQUEST_CODE_SEEK_BAR_CS---" + pReqVO.getPacket());

                            callback.onSendCommand((byte) 80, pReqVO);
                        }
                    }
                }
                // Last case; any other request code reaches the end of the switch with no effect.
                break;
        }
    }
}
