/*
 * Drives a fragment's six buttons from a two-character status string and, when status 51 follows a
 * save, uploads the stored profile. setGuiButton switches on that string. Each group of codes sets
 * the enabled state and text colour of Start, Eject, Save, CC, 1C and 2C, and some groups also set
 * a label or a tag. Boolean tags on the buttons carry state from one call to the next, so one
 * status can arm a button that a later status enables. The upload reads the shared profileVO and
 * the temperature unit, then sends two commands through the callback: first the profile write,
 * then a follow-up request that names it.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProgData2VO;
import com.veldalix.ceroffee.ceroffeepro.vo.WReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ggReqVO;
import java.util.ArrayList;

/**
 * Fragment that is both a main-fragment callback and a click listener. setGuiButton sends commands
 * through the callback field, not through this instance, so that field must be assigned before
 * status 51 arrives with isSaved set.
 */
public class MainFragmentRoast extends Fragment implements IMainFragmentCallback, View.OnClickListener {


    /**
     * Receiver of the onSendCommand calls made by setGuiButton. It must be non-null whenever an
     * upload can run.
     */
    IMainFragmentCallback callback;


    Debug DEBUG = new Debug();

    Activity activity;


    Button btnStart;
    Button btnEject;
    Button btnCC;
    Button btn1C;
    Button btn2C;
    Button btnSave;

    /**
     * Holds 64 (32 * 2). setGuiButton only writes it to the debug log.
     */
    byte progLocation = 32 * 2;


    /**
     * Source of the temp_unit setting, which defaults to C. It decides which temperature marks an
     * empty profile step during upload.
     */
    SharedPreferences preferences;

    /**
     * Requests an upload on the next status 51. That branch clears it before sending, so one save
     * causes at most one write even if 51 repeats.
     */
    boolean isSaved = false;

    /**
     * Set to true when an upload starts from status 51. Nothing in setGuiButton resets it.
     */
    boolean isFromLocal = false;

    /**
     * Profile to upload. Whenever isSaved is true and status 51 arrives, it must be non-null and
     * its step lists must hold at least 20 entries.
     */
    ProfileVO profileVO = null;








    /**
     * Applies the button layout for one status string. Codes not listed, such as 43 to 46 or
     * anything above 52, match no case; the switch has no default, so every button stays as it
     * was. A null status throws, as any String switch does. Tags are unboxed to boolean, so each
     * tag read here must already hold a Boolean or the cast throws.
     */
    private void setGuiButton(String rStatus) {

        switch (rStatus) {


            // For 00 and 01, Start is disabled with its tag false and Save is disabled. Eject
            // follows its tag: a true tag keeps it disabled and white. CC, 1C and 2C are left
            // untouched.
            case "00":
            case "01":
                btnStart.setTag(false);
                btnStart.setEnabled(false);
                btnStart.setTextColor(Color.parseColor("#ffffff"));

                if (!(boolean) btnEject.getTag()) {
                    btnEject.setEnabled(true);
                    btnEject.setText(getResources().getString(R.string.eject).toUpperCase());
                    btnEject.setTextColor(Color.parseColor("#3f3934"));
                } else {
                    btnEject.setEnabled(false);

                    btnEject.setText(getResources().getString(R.string.eject).toUpperCase());
                    btnEject.setTextColor(Color.parseColor("#ffffff"));

                }

                btnSave.setEnabled(false);
                btnSave.setTextColor(Color.parseColor("#ffffff"));


                break;

            // Same as 00/01, and it also arms CC, 1C and 2C by tagging them true without enabling
            // them. A later status from 03 to 42 makes them dark only while they are still armed.
            case "02":

                btnStart.setTag(false);
                btnStart.setEnabled(false);
                btnStart.setTextColor(Color.parseColor("#ffffff"));

                if (!(boolean) btnEject.getTag()) {
                    btnEject.setEnabled(true);
                    btnEject.setText(getResources().getString(R.string.eject).toUpperCase());
                    btnEject.setTextColor(Color.parseColor("#3f3934"));
                } else {
                    btnEject.setEnabled(false);

                    btnEject.setText(getResources().getString(R.string.eject).toUpperCase());
                    btnEject.setTextColor(Color.parseColor("#ffffff"));
                }

                btnSave.setEnabled(false);
                btnSave.setTextColor(Color.parseColor("#ffffff"));


                btnCC.setTag(true);
                btn1C.setTag(true);
                btn2C.setTag(true);
                break;

            // The three crack buttons become clickable here, but only armed ones get the dark
            // #3f3934 text, so an unarmed button is enabled yet stays white. This branch reads the
            // Eject label through activity, so activity must be set.
            case "03":
            case "04":
            case "05":
                btnStart.setTag(false);
                btnStart.setEnabled(false);
                btnStart.setTextColor(Color.parseColor("#ffffff"));

                if (!(boolean) btnEject.getTag()) {
                    btnEject.setEnabled(true);
                    btnEject.setText(activity.getResources().getString(R.string.eject).toUpperCase());
                    btnEject.setTextColor(Color.parseColor("#3f3934"));

                } else {
                    btnEject.setEnabled(false);

                    btnEject.setText(getResources().getString(R.string.eject).toUpperCase());
                    btnEject.setTextColor(Color.parseColor("#ffffff"));
                }

                btnSave.setEnabled(false);
                btnSave.setTextColor(Color.parseColor("#ffffff"));


                btnCC.setEnabled(true);
                if ((boolean) btnCC.getTag()) {
                    btnCC.setTextColor(Color.parseColor("#3f3934"));
                }
                btn1C.setEnabled(true);
                if ((boolean) btn1C.getTag()) {
                    btn1C.setTextColor(Color.parseColor("#3f3934"));
                }
                btn2C.setEnabled(true);
                if ((boolean) btn2C.getTag()) {
                    btn2C.setTextColor(Color.parseColor("#3f3934"));
                }
                break;
            // Same logic as the 03 to 05 branch, so a change to one needs the same change in the
            // other.
            case "06":
            case "07":
            case "08":
            case "09":
            case "10":
            case "11":
            case "12":
            case "13":
            case "14":
            case "15":
            case "16":
            case "17":
            case "18":
            case "19":
            case "20":
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
            case "26":
            case "27":
            case "28":
            case "29":
            case "30":
            case "31":
            case "32":
            case "33":
            case "34":
            case "35":
            case "36":
            case "37":
            case "38":
            case "39":
            case "40":
            case "41":
            case "42":
                btnStart.setTag(false);
                btnStart.setEnabled(false);
                btnStart.setTextColor(Color.parseColor("#ffffff"));
                if (!(boolean) btnEject.getTag()) {
                    btnEject.setEnabled(true);
                    btnEject.setText(activity.getResources().getString(R.string.eject).toUpperCase());
                    btnEject.setTextColor(Color.parseColor("#3f3934"));

                } else {
                    btnEject.setEnabled(false);

                    btnEject.setText(getResources().getString(R.string.eject).toUpperCase());
                    btnEject.setTextColor(Color.parseColor("#ffffff"));
                }

                btnSave.setEnabled(false);
                btnSave.setTextColor(Color.parseColor("#ffffff"));


                btnCC.setEnabled(true);
                if ((boolean) btnCC.getTag()) {
                    btnCC.setTextColor(Color.parseColor("#3f3934"));
                }
                btn1C.setEnabled(true);
                if ((boolean) btn1C.getTag()) {
                    btn1C.setTextColor(Color.parseColor("#3f3934"));
                }
                btn2C.setEnabled(true);
                if ((boolean) btn2C.getTag()) {
                    btn2C.setTextColor(Color.parseColor("#3f3934"));
                }


                break;
            // For 47, every button is disabled and white. The tags of CC, 1C and 2C are cleared,
            // so a later 03 to 42 status won't darken them until 02 arms them again. Eject's tag
            // is not touched.
            case "47":

                btnStart.setTag(false);
                btnStart.setEnabled(false);
                btnStart.setTextColor(Color.parseColor("#ffffff"));


                btnEject.setEnabled(false);
                btnEject.setText(getResources().getString(R.string.eject).toUpperCase());
                btnEject.setTextColor(Color.parseColor("#ffffff"));

                btnSave.setEnabled(false);
                btnSave.setTextColor(Color.parseColor("#ffffff"));


                btnCC.setEnabled(false);
                btnCC.setTag(false);
                btnCC.setTextColor(Color.parseColor("#ffffff"));
                btn1C.setEnabled(false);
                btn1C.setTag(false);
                btn1C.setTextColor(Color.parseColor("#ffffff"));
                btn2C.setEnabled(false);
                btn2C.setTag(false);
                btn2C.setTextColor(Color.parseColor("#ffffff"));
                break;


            // For 48 and 49, Eject is relabelled with the clear string, its tag is reset to false
            // and it is enabled. Save becomes available with dark text.
            case "48":
            case "49":
                btnStart.setTag(false);
                btnStart.setEnabled(false);
                btnStart.setTextColor(Color.parseColor("#ffffff"));


                btnEject.setTag(false);
                btnEject.setEnabled(true);
                btnEject.setText(getResources().getString(R.string.clear).toUpperCase());
                btnEject.setTextColor(Color.parseColor("#3f3934"));

                btnSave.setEnabled(true);
                btnSave.setTextColor(Color.parseColor("#3f3934"));


                btnCC.setEnabled(false);
                btnCC.setTag(false);
                btnCC.setTextColor(Color.parseColor("#ffffff"));
                btn1C.setEnabled(false);
                btn1C.setTag(false);
                btn1C.setTextColor(Color.parseColor("#ffffff"));
                btn2C.setEnabled(false);
                btn2C.setTag(false);
                btn2C.setTextColor(Color.parseColor("#ffffff"));
                break;
            // As 48/49, except that Eject, though labelled clear, is disabled.
            case "50":
                btnStart.setTag(false);
                btnStart.setEnabled(false);
                btnStart.setTextColor(Color.parseColor("#ffffff"));


                btnEject.setTag(false);
                btnEject.setEnabled(false);
                btnEject.setText(getResources().getString(R.string.clear).toUpperCase());
                btnEject.setTextColor(Color.parseColor("#ffffff"));

                btnSave.setEnabled(true);
                btnSave.setTextColor(Color.parseColor("#3f3934"));


                btnCC.setEnabled(false);
                btnCC.setTag(false);
                btnCC.setTextColor(Color.parseColor("#ffffff"));
                btn1C.setEnabled(false);
                btn1C.setTag(false);
                btn1C.setTextColor(Color.parseColor("#ffffff"));
                btn2C.setEnabled(false);
                btn2C.setTag(false);
                btn2C.setTextColor(Color.parseColor("#ffffff"));

                break;


            // For 51, an upload may be sent first. Then Start is enabled unless its tag is true,
            // and Eject and the three crack buttons are disabled. Save keeps whatever the previous
            // status set, and the crack-button tags are kept.
            case "51":
                String unit = preferences.getString("temp_unit", "C");
                // Both flags are flipped before the request is built, so an exception later in
                // this block still leaves isSaved false and the upload is not retried.
                if (isSaved) {
                    isSaved = false;
                    isFromLocal = true;
                    DEBUG.d("setGuiButton wait progLocation:" + progLocation);
                    WReqVO wReq = new WReqVO();
                    ProgData2VO progData = new ProgData2VO();
                    // Profile numbers are converted to strings with String.valueOf before they are
                    // placed in the request.
                    progData.setPhTemp(String.valueOf(profileVO.getPhTemp()));
                    progData.setPhHeat(String.valueOf(profileVO.getPhHeat()));
                    progData.setHoldTime(String.valueOf(profileVO.getHoldingTime()));
                    progData.setTrigTemp(String.valueOf(profileVO.getTriggerTemp()));

                    progData.setProfileId(profileVO.getProfileId());

                    // Any nonzero money value sends 0x31; zero sends 0x30.
                    if (profileVO.getMoney() != 0) {
                        progData.setIsFree((byte) 0x31);
                    } else {
                        progData.setIsFree((byte) 0x30);
                    }
                    progData.setProfileName(profileVO.getProfileName());


                    // Step count runs up to the last step that is not empty (an empty step has temperature 0 in C, 32 in F).
                    int validLen = 0;

                    // Worked example in C: step temperatures 200, 210, then zeros, with all hold
                    // times 0, give validLen 2, and twenty empty steps give 0. Indices 0 to 19 are
                    // read, so both lists need at least 20 entries or get throws.
                    if (unit.equals("C")) {
                        for (int i = 19; i >= 0; i--) {
                            if (profileVO.getRpTempList().get(i) != 0 || profileVO.getHdTimeList().get(i) != 0) {
                                validLen = i + 1;
                                break;
                            }
                        }
                    } else {
                        // Same scan, but in F the empty temperature is 32. A step at 32 with a
                        // nonzero hold time still counts.
                        for (int i = 19; i >= 0; i--) {
                            if (profileVO.getRpTempList().get(i) != 32 || profileVO.getHdTimeList().get(i) != 0) {
                                validLen = i + 1;
                                break;
                            }
                        }
                    }


                    progData.setStepCount(String.valueOf(validLen));

                    ArrayList<String> RpTemps = new ArrayList<>();
                    ArrayList<String> RpHeats = new ArrayList<>();
                    ArrayList<String> HdTimes = new ArrayList<>();
                    ArrayList<String> HdHeats = new ArrayList<>();

                    // All steps are copied, not only the first validLen, and the receiver gets the
                    // count separately. The loop length comes from the temperature list, so the
                    // heat and hold lists must be at least as long.
                    for (int i = 0; i < profileVO.getRpTempList().size(); i++) {
                        RpTemps.add(String.valueOf(profileVO.getRpTempList().get(i)));
                        RpHeats.add(String.valueOf(profileVO.getRpHeatList().get(i)));
                        HdTimes.add(String.valueOf(profileVO.getHdTimeList().get(i)));
                        HdHeats.add(String.valueOf(profileVO.getHdHeatList().get(i)));
                    }

                    progData.setRpTempList(RpTemps);
                    progData.setRpHeatList(RpHeats);
                    progData.setHdTimeList(HdTimes);
                    progData.setHdHeatList(HdHeats);

                    // The program data goes into the request while its location is set to 0x57
                    // rather than progLocation. The write is sent before the 0x67 request that
                    // carries 0x57 as its argument.
                    wReq.setProg(progData);
                    wReq.setProgLocation((byte) 0x57);
                    callback.onSendCommand((byte) 0x57, wReq);
                    ggReqVO ggReq = new ggReqVO((byte) 0x57);
                    callback.onSendCommand((byte) 0x67, ggReq);
                }

                // Every other branch sets Start's tag to false, so after any of them Start comes
                // out enabled and dark here.
                if (!(boolean) btnStart.getTag()) {
                    btnStart.setEnabled(true);
                    btnStart.setTextColor(Color.parseColor("#3f3934"));

                } else {
                    btnStart.setEnabled(false);
                    btnStart.setTextColor(Color.parseColor("#ffffff"));

                }

                // Eject's tag is cleared so that the next status from 00 to 42, or 52, enables it
                // again.
                btnEject.setTag(false);
                btnEject.setEnabled(false);
                btnEject.setText(getResources().getString(R.string.eject).toUpperCase());
                btnEject.setTextColor(Color.parseColor("#ffffff"));


                btnCC.setEnabled(false);
                btnCC.setTextColor(Color.parseColor("#ffffff"));
                btn1C.setEnabled(false);
                btn1C.setTextColor(Color.parseColor("#ffffff"));
                btn2C.setEnabled(false);
                btn2C.setTextColor(Color.parseColor("#ffffff"));

                break;
            // 52 applies exactly the same layout as 00/01, leaving the crack buttons as they were.
            case "52":

                btnStart.setTag(false);
                btnStart.setEnabled(false);
                btnStart.setTextColor(Color.parseColor("#ffffff"));

                if (!(boolean) btnEject.getTag()) {
                    btnEject.setEnabled(true);
                    btnEject.setText(getResources().getString(R.string.eject).toUpperCase());
                    btnEject.setTextColor(Color.parseColor("#3f3934"));
                } else {
                    btnEject.setEnabled(false);

                    btnEject.setText(getResources().getString(R.string.eject).toUpperCase());
                    btnEject.setTextColor(Color.parseColor("#ffffff"));
                }

                btnSave.setEnabled(false);
                btnSave.setTextColor(Color.parseColor("#ffffff"));

                break;
        }
    }

}
