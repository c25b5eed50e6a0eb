package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProgData2VO;
import com.veldalix.ceroffee.ceroffeepro.vo.WReqVO;
import java.util.ArrayList;

/**
 * Fragment showing one locally stored profile: a preheat step, a holding time, a trigger
 * temperature and up to 20 ramp (RP) and hold (HD) steps. It also handles the results of the
 * editors it opens.
 */
public class ProfileFragmentLocalDetail extends Fragment implements View.OnClickListener, IMainFragmentCallback {

    SharedPreferences preferences;
    IMainFragmentCallback callback;
    ProfileVO profile;
    Activity activity;

    TextView tvPH01Temp;
    TextView tvPH01Heat;
    TextView tvHoldingTime;
    TextView tvTriggerTemp;

    TextView tvHD01Time;
    TextView tvHD01Heat;
    TextView tvHD02Time;
    TextView tvHD02Heat;
    TextView tvHD03Time;
    TextView tvHD03Heat;
    TextView tvHD04Time;
    TextView tvHD04Heat;
    TextView tvHD05Time;
    TextView tvHD05Heat;
    TextView tvHD06Time;
    TextView tvHD06Heat;
    TextView tvHD07Time;
    TextView tvHD07Heat;
    TextView tvHD08Time;
    TextView tvHD08Heat;
    TextView tvHD09Time;
    TextView tvHD09Heat;

    TextView tvHD10Time;
    TextView tvHD10Heat;
    TextView tvHD11Time;
    TextView tvHD11Heat;
    TextView tvHD12Time;
    TextView tvHD12Heat;
    TextView tvHD13Time;
    TextView tvHD13Heat;
    TextView tvHD14Time;
    TextView tvHD14Heat;
    TextView tvHD15Time;
    TextView tvHD15Heat;
    TextView tvHD16Time;
    TextView tvHD16Heat;
    TextView tvHD17Time;
    TextView tvHD17Heat;
    TextView tvHD18Time;
    TextView tvHD18Heat;
    TextView tvHD19Time;
    TextView tvHD19Heat;
    TextView tvHD20Time;
    TextView tvHD20Heat;

    TextView tvRP01Temp;
    TextView tvRP01Heat;
    TextView tvRP02Temp;
    TextView tvRP02Heat;
    TextView tvRP03Temp;
    TextView tvRP03Heat;
    TextView tvRP04Temp;
    TextView tvRP04Heat;
    TextView tvRP05Temp;
    TextView tvRP05Heat;
    TextView tvRP06Temp;
    TextView tvRP06Heat;
    TextView tvRP07Temp;
    TextView tvRP07Heat;
    TextView tvRP08Temp;
    TextView tvRP08Heat;
    TextView tvRP09Temp;
    TextView tvRP09Heat;

    TextView tvRP10Temp;
    TextView tvRP10Heat;
    TextView tvRP11Temp;
    TextView tvRP11Heat;
    TextView tvRP12Temp;
    TextView tvRP12Heat;
    TextView tvRP13Temp;
    TextView tvRP13Heat;
    TextView tvRP14Temp;
    TextView tvRP14Heat;
    TextView tvRP15Temp;
    TextView tvRP15Heat;
    TextView tvRP16Temp;
    TextView tvRP16Heat;
    TextView tvRP17Temp;
    TextView tvRP17Heat;
    TextView tvRP18Temp;
    TextView tvRP18Heat;
    TextView tvRP19Temp;
    TextView tvRP19Heat;
    TextView tvRP20Temp;
    TextView tvRP20Heat;

    boolean isUpdateStepData = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // This is set before any check runs, so it stays true even when validation below
                // rejects the new value.
                isUpdateStepData = true;

                String title = data.getStringExtra("title");
                String item1 = data.getStringExtra("item1");
                String item2 = data.getStringExtra("item2");
                String temp_unit = data.getStringExtra("temp_unit");
                String degree_unit = "\u00b0" + temp_unit;

                // The title selects which pair of labels gets the new values. A title that no case
                // matches only leaves the flag set and refreshes the colors.
                switch (title) {
                    case "PH01":
                        // The trigger temperature is read back from its label by cutting at the
                        // degree sign. The label must therefore keep the form "<number>°<unit>",
                        // or Integer.valueOf will throw.
                        String str_trigger_temp = tvTriggerTemp.getText().toString().split("\u00b0")[0];
                        // The 90 minimum is written in Celsius and converted to the unit the
                        // editor returned, so it is compared in the same unit as item1.
                        int preheat_minimal_temp = Functions.convertTemp(90, temp_unit, "C");
                        // The absolute minimum is checked first, then the gap to the trigger. A
                        // value that fails either check leaves both preheat labels unchanged.
                        if(Integer.valueOf(item1)  < preheat_minimal_temp) {
                            String str =
                                    String.format(getResources().getString(R.string.preheat_less_than), preheat_minimal_temp);
                            Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
                        } else if(Integer.valueOf(item1) < Integer.valueOf(str_trigger_temp) + 10) {
                            Toast.makeText(activity, getResources().getString(R.string.preheat_less_than_trigger), Toast.LENGTH_SHORT).show();
                        } else {
                            tvPH01Temp.setText(item1 + degree_unit);
                            tvPH01Heat.setText(item2 + "%");
                        }
                        break;

                    case "HOLDING":
                        // The holding time is shown exactly as returned, with no unit suffix.
                        tvHoldingTime.setText(item1);
                        break;

                    case "TRIGGER":
                        // The preheat temperature is parsed from its label the same way, so that
                        // label must also start with a plain integer before the degree sign.
                        String str_preheat_temp = tvPH01Temp.getText().toString().split("\u00b0")[0];
                        // The 80 minimum is written in Celsius and converted to the returned unit
                        // before it is compared.
                        int trigger_maxinal_temp = Functions.convertTemp(80, temp_unit, "C");
                        // The trigger value arrives in item2, while the other cases read their
                        // first value from item1.
                        if(Integer.valueOf(item2) < trigger_maxinal_temp) {
                            String str =
                                    String.format(getResources().getString(R.string.trigger_less_than), trigger_maxinal_temp);
                            Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
                        } else if(Integer.valueOf(str_preheat_temp) < Integer.valueOf(item2) + 10) {
                            Toast.makeText(activity, getResources().getString(R.string.trigger_greater_than_preheat), Toast.LENGTH_SHORT).show();
                        } else {
                            tvTriggerTemp.setText(item2 + degree_unit);
                        }
                        break;

                    case "RP01":
                        // Ramp steps show the temperature with the degree unit and the heat as a
                        // percentage. Hold steps below show their time with no suffix.
                        tvRP01Temp.setText(item1 + degree_unit);
                        tvRP01Heat.setText(item2 + "%");
                        break;
                    case "RP02":
                        tvRP02Temp.setText(item1 + degree_unit);
                        tvRP02Heat.setText(item2 + "%");
                        break;
                    case "RP03":
                        tvRP03Temp.setText(item1 + degree_unit);
                        tvRP03Heat.setText(item2 + "%");
                        break;
                    case "RP04":
                        tvRP04Temp.setText(item1 + degree_unit);
                        tvRP04Heat.setText(item2 + "%");
                        break;
                    case "RP05":
                        tvRP05Temp.setText(item1 + degree_unit);
                        tvRP05Heat.setText(item2 + "%");
                        break;
                    case "RP06":
                        tvRP06Temp.setText(item1 + degree_unit);
                        tvRP06Heat.setText(item2 + "%");
                        break;
                    case "RP07":
                        tvRP07Temp.setText(item1 + degree_unit);
                        tvRP07Heat.setText(item2 + "%");
                        break;
                    case "RP08":
                        tvRP08Temp.setText(item1 + degree_unit);
                        tvRP08Heat.setText(item2 + "%");
                        break;
                    case "RP09":
                        tvRP09Temp.setText(item1 + degree_unit);
                        tvRP09Heat.setText(item2 + "%");
                        break;
                    case "RP10":
                        tvRP10Temp.setText(item1 + degree_unit);
                        tvRP10Heat.setText(item2 + "%");
                        break;
                    case "RP11":
                        tvRP11Temp.setText(item1 + degree_unit);
                        tvRP11Heat.setText(item2 + "%");
                        break;
                    case "RP12":
                        tvRP12Temp.setText(item1 + degree_unit);
                        tvRP12Heat.setText(item2 + "%");
                        break;
                    case "RP13":
                        tvRP13Temp.setText(item1 + degree_unit);
                        tvRP13Heat.setText(item2 + "%");
                        break;
                    case "RP14":
                        tvRP14Temp.setText(item1 + degree_unit);
                        tvRP14Heat.setText(item2 + "%");
                        break;
                    case "RP15":
                        tvRP15Temp.setText(item1 + degree_unit);
                        tvRP15Heat.setText(item2 + "%");
                        break;
                    case "RP16":
                        tvRP16Temp.setText(item1 + degree_unit);
                        tvRP16Heat.setText(item2 + "%");
                        break;
                    case "RP17":
                        tvRP17Temp.setText(item1 + degree_unit);
                        tvRP17Heat.setText(item2 + "%");
                        break;
                    case "RP18":
                        tvRP18Temp.setText(item1 + degree_unit);
                        tvRP18Heat.setText(item2 + "%");
                        break;
                    case "RP19":
                        tvRP19Temp.setText(item1 + degree_unit);
                        tvRP19Heat.setText(item2 + "%");
                        break;
                    case "RP20":
                        tvRP20Temp.setText(item1 + degree_unit);
                        tvRP20Heat.setText(item2 + "%");
                        break;
                    case "HD01":
                        tvHD01Time.setText(item1);
                        tvHD01Heat.setText(item2 + "%");
                        break;
                    case "HD02":
                        tvHD02Time.setText(item1);
                        tvHD02Heat.setText(item2 + "%");
                        break;
                    case "HD03":
                        tvHD03Time.setText(item1);
                        tvHD03Heat.setText(item2 + "%");
                        break;
                    case "HD04":
                        tvHD04Time.setText(item1);
                        tvHD04Heat.setText(item2 + "%");
                        break;
                    case "HD05":
                        tvHD05Time.setText(item1);
                        tvHD05Heat.setText(item2 + "%");
                        break;
                    case "HD06":
                        tvHD06Time.setText(item1);
                        tvHD06Heat.setText(item2 + "%");
                        break;
                    case "HD07":
                        tvHD07Time.setText(item1);
                        tvHD07Heat.setText(item2 + "%");
                        break;
                    case "HD08":
                        tvHD08Time.setText(item1);
                        tvHD08Heat.setText(item2 + "%");
                        break;
                    case "HD09":
                        tvHD09Time.setText(item1);
                        tvHD09Heat.setText(item2 + "%");
                        break;
                    case "HD10":
                        tvHD10Time.setText(item1);
                        tvHD10Heat.setText(item2 + "%");
                        break;
                    case "HD11":
                        tvHD11Time.setText(item1);
                        tvHD11Heat.setText(item2 + "%");
                        break;
                    case "HD12":
                        tvHD12Time.setText(item1);
                        tvHD12Heat.setText(item2 + "%");
                        break;
                    case "HD13":
                        tvHD13Time.setText(item1);
                        tvHD13Heat.setText(item2 + "%");
                        break;
                    case "HD14":
                        tvHD14Time.setText(item1);
                        tvHD14Heat.setText(item2 + "%");
                        break;
                    case "HD15":
                        tvHD15Time.setText(item1);
                        tvHD15Heat.setText(item2 + "%");
                        break;
                    case "HD16":
                        tvHD16Time.setText(item1);
                        tvHD16Heat.setText(item2 + "%");
                        break;
                    case "HD17":
                        tvHD17Time.setText(item1);
                        tvHD17Heat.setText(item2 + "%");
                        break;
                    case "HD18":
                        tvHD18Time.setText(item1);
                        tvHD18Heat.setText(item2 + "%");
                        break;
                    case "HD19":
                        tvHD19Time.setText(item1);
                        tvHD19Heat.setText(item2 + "%");
                        break;
                    case "HD20":
                        tvHD20Time.setText(item1);
                        tvHD20Heat.setText(item2 + "%");
                        break;
                }

                // Colors are refreshed after every accepted result, including rejected preheat or
                // trigger edits, so they follow the current step labels.
                initRPHDColor();
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                isUpdateStepData = true; // 步骤数可能改变了。

                // For this request, "title" carries the step location and "item1" carries the
                // action name.
                String location = data.getStringExtra("title");
                String action = data.getStringExtra("item1");
                if (action.equals("insert")) {
                    // The step is inserted first so that the editor opened next edits the new
                    // slot. Replace only opens the editor, and delete opens none.
                    insertGuiStep(location);
                    showSeekBarActivity(location);
                } else if (action.equals("replace")) {
                    showSeekBarActivity(location);
                } else if (action.equals("delete")) {
                    deleteGuiStep(location);
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // The unit comes from preferences and defaults to "C". It decides which ramp
                // temperature counts as an empty step below.
                String temp_unit = preferences.getString("temp_unit", "C");

                // 'X' is the default byte when no location was returned. In that case nothing is
                // sent.
                byte progLocation = data.getByteExtra("item1", (byte) 'X');
                if (progLocation == 'X') return;

                // Without a callback, the result is dropped and no command is sent.
                if (callback != null) {
                    WReqVO req = new WReqVO();
                    req.setProgLocation(progLocation);
                    ProgData2VO prog = new ProgData2VO();
                    prog.setPhTemp(String.valueOf(profile.getPhTemp()));
                    prog.setPhHeat(String.valueOf(profile.getPhHeat()));
                    prog.setHoldTime(String.valueOf(profile.getHoldingTime()));
                    prog.setTrigTemp(String.valueOf(profile.getTriggerTemp()));
                    prog.setProfileId(profile.getProfileId());
                    // The byte is '1' whenever the profile's money value is nonzero and '0' when
                    // it is zero.
                    if (profile.getMoney() != 0) {
                        prog.setIsFree((byte) '1');
                    } else {
                        prog.setIsFree((byte) '0');
                    }
                    prog.setProfileName(profile.getProfileName());

                    // The step count is the index of the last step that differs from an empty step
                    // (0 °C or 32 °F ramp temperature and no hold time), plus one.
                    int step_count = 0;
                    if (temp_unit.equals("C")) {
                        // The scan starts at index 19, so the ramp temperature and hold time lists
                        // need at least 20 entries. If every step is empty, step_count stays 0.
                        for (int i = 19; i >= 0; i--) {
                            if (profile.getRpTempList().get(i) != 0 || profile.getHdTimeList().get(i) != 0) {
                                step_count = i + 1;
                                break;
                            }
                        }
                    } else {
                        for (int i = 19; i >= 0; i--) {
                            // In Fahrenheit an empty step reads 32, so 0 here counts as a real
                            // step.
                            if (profile.getRpTempList().get(i) != 32 || profile.getHdTimeList().get(i) != 0) {
                                step_count = i + 1;
                                break;
                            }
                        }

                    }
                    prog.setStepCount(String.valueOf(step_count));

                    ArrayList<String> rptemps = new ArrayList<>();
                    ArrayList<String> rpheats = new ArrayList<>();
                    ArrayList<String> hdtimes = new ArrayList<>();
                    ArrayList<String> hdheats = new ArrayList<>();
                    // Every entry is sent, not just the first step_count entries. The four lists
                    // are read with the same index, so the heat and hold lists must be at least as
                    // long as the ramp temperature list.
                    for (int n = 0; n < profile.getRpTempList().size(); n++) {
                        rptemps.add(String.valueOf(profile.getRpTempList().get(n)));
                        rpheats.add(String.valueOf(profile.getRpHeatList().get(n)));
                        hdtimes.add(String.valueOf(profile.getHdTimeList().get(n)));
                        hdheats.add(String.valueOf(profile.getHdHeatList().get(n)));
                    }
                    prog.setRpTempList(rptemps);
                    prog.setRpHeatList(rpheats);
                    prog.setHdTimeList(hdtimes);
                    prog.setHdHeatList(hdheats);

                    req.setProg(prog);

                    // The request carries both the target location and the whole profile. Any
                    // values edited on screen but not stored in profile are not included.
                    callback.onSendCommand((byte)'W', req);
                }

            }
        }

    }

}
