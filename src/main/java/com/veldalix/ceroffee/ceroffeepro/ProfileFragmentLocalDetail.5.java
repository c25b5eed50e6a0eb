package com.veldalix.ceroffee.ceroffeepro;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import java.util.ArrayList;

/**
 * This fragment shows a profile's preheat step, 20 RP rows and 20 HD rows, plus trigger and
 * holding values. Steps are inserted and deleted by shifting the text of the rows, not by changing
 * the profile object here.
 */
public class ProfileFragmentLocalDetail extends Fragment implements View.OnClickListener, IMainFragmentCallback {

    Context context;
    ProfileVO profile;
    SharedPreferences preferences;

    TextView tvPH01Temp, tvPH01Heat;
    TextView tvRP01Temp,tvRP02Temp,tvRP03Temp,tvRP04Temp,tvRP05Temp,tvRP06Temp,tvRP07Temp,tvRP08Temp,tvRP09Temp,tvRP10Temp;
    TextView tvRP11Temp,tvRP12Temp,tvRP13Temp,tvRP14Temp,tvRP15Temp,tvRP16Temp,tvRP17Temp,tvRP18Temp,tvRP19Temp,tvRP20Temp;
    TextView tvRP01Heat,tvRP02Heat,tvRP03Heat,tvRP04Heat,tvRP05Heat,tvRP06Heat,tvRP07Heat,tvRP08Heat,tvRP09Heat,tvRP10Heat;
    TextView tvRP11Heat,tvRP12Heat,tvRP13Heat,tvRP14Heat,tvRP15Heat,tvRP16Heat,tvRP17Heat,tvRP18Heat,tvRP19Heat,tvRP20Heat;
    TextView tvHD01Time,tvHD02Time,tvHD03Time,tvHD04Time,tvHD05Time,tvHD06Time,tvHD07Time,tvHD08Time,tvHD09Time,tvHD10Time;
    TextView tvHD11Time,tvHD12Time,tvHD13Time,tvHD14Time,tvHD15Time,tvHD16Time,tvHD17Time,tvHD18Time,tvHD19Time,tvHD20Time;
    TextView tvHD01Heat,tvHD02Heat,tvHD03Heat,tvHD04Heat,tvHD05Heat,tvHD06Heat,tvHD07Heat,tvHD08Heat,tvHD09Heat,tvHD10Heat;
    TextView tvHD11Heat,tvHD12Heat,tvHD13Heat,tvHD14Heat,tvHD15Heat,tvHD16Heat,tvHD17Heat,tvHD18Heat,tvHD19Heat,tvHD20Heat;
    TextView tvTriggerTemp, tvHoldingTime;

    // 温度数据列表
    ArrayList<TextView> tvRPTempList = new ArrayList<>();
    // 热量百分比数据列表
    ArrayList<TextView> tvRPHeatList = new ArrayList<>();
    // 加热时间数据列表
    ArrayList<TextView> tvHDTimeList = new ArrayList<>();
    // 热量百分比数据列表
    ArrayList<TextView> tvHDHeatList = new ArrayList<>();

    // 插入界面Step
    private void insertGuiStep(String title)
    {
        // If the user has never set the temp_unit preference, Celsius ("C") is assumed.
        String tempUnitInPreferences = preferences.getString("temp_unit", "C");
        String tempUnitOfProfile = profile.getTempUnit();

        int firstRPIndex=0;
        // A title that matches none of RP01 to RP20 keeps the index at 0, so the new step goes in
        // at the first row. Each list must hold exactly 20 TextViews in RP01 to RP20 order, or
        // get(19) throws.
        if(title.equals("RP01")) firstRPIndex=0;
        else if(title.equals("RP02")) firstRPIndex=1;
        else if(title.equals("RP03")) firstRPIndex=2;
        else if(title.equals("RP04")) firstRPIndex=3;
        else if(title.equals("RP05")) firstRPIndex=4;
        else if(title.equals("RP06")) firstRPIndex=5;
        else if(title.equals("RP07")) firstRPIndex=6;
        else if(title.equals("RP08")) firstRPIndex=7;
        else if(title.equals("RP09")) firstRPIndex=8;
        else if(title.equals("RP10")) firstRPIndex=9;
        else if(title.equals("RP11")) firstRPIndex=10;
        else if(title.equals("RP12")) firstRPIndex=11;
        else if(title.equals("RP13")) firstRPIndex=12;
        else if(title.equals("RP14")) firstRPIndex=13;
        else if(title.equals("RP15")) firstRPIndex=14;
        else if(title.equals("RP16")) firstRPIndex=15;
        else if(title.equals("RP17")) firstRPIndex=16;
        else if(title.equals("RP18")) firstRPIndex=17;
        else if(title.equals("RP19")) firstRPIndex=18;
        else if(title.equals("RP20")) firstRPIndex=19;

        // Rows shift down one place, from the last index back to the inserted one, so each row is
        // copied before it is overwritten. Going the other way would repeat one row's text into
        // every later row. The row at index 19 is overwritten and its values are lost, so at most
        // 20 steps are kept.
        for(int i=19;i>firstRPIndex;i--) {
            tvRPTempList.get(i).setText(tvRPTempList.get(i - 1).getText());
            tvRPHeatList.get(i).setText(tvRPHeatList.get(i - 1).getText());
            tvHDTimeList.get(i).setText(tvHDTimeList.get(i - 1).getText());
            tvHDHeatList.get(i).setText(tvHDHeatList.get(i - 1).getText());
        }
        // A new row gets temperature 0, passed through convertTempUnit with the preference unit
        // and the profile unit. Its heat is set to 90% and its hold time to 0. The same defaults
        // are used for the freed last row in deleteGuiStep.
        tvRPTempList.get(firstRPIndex).setText(Functions.convertTempUnit(0, tempUnitInPreferences, tempUnitOfProfile));
        tvRPHeatList.get(firstRPIndex).setText("90%");
        tvHDTimeList.get(firstRPIndex).setText("0");
        tvHDHeatList.get(firstRPIndex).setText("90%");
    }

    // 删除界面Step
    private void deleteGuiStep(String title)
    {
        String tempUnitInPreferences = preferences.getString("temp_unit", "C");
        String tempUnitOfProfile = profile.getTempUnit();

        int lastRPIndex=0;
        // A title that matches none of RP01 to RP20 keeps the index at 0, so the first row is
        // deleted. The same rule as insertGuiStep holds: each list needs 20 entries in step order.
        if(title.equals("RP01")) lastRPIndex=0;
        else if(title.equals("RP02")) lastRPIndex=1;
        else if(title.equals("RP03")) lastRPIndex=2;
        else if(title.equals("RP04")) lastRPIndex=3;
        else if(title.equals("RP05")) lastRPIndex=4;
        else if(title.equals("RP06")) lastRPIndex=5;
        else if(title.equals("RP07")) lastRPIndex=6;
        else if(title.equals("RP08")) lastRPIndex=7;
        else if(title.equals("RP09")) lastRPIndex=8;
        else if(title.equals("RP10")) lastRPIndex=9;
        else if(title.equals("RP11")) lastRPIndex=10;
        else if(title.equals("RP12")) lastRPIndex=11;
        else if(title.equals("RP13")) lastRPIndex=12;
        else if(title.equals("RP14")) lastRPIndex=13;
        else if(title.equals("RP15")) lastRPIndex=14;
        else if(title.equals("RP16")) lastRPIndex=15;
        else if(title.equals("RP17")) lastRPIndex=16;
        else if(title.equals("RP18")) lastRPIndex=17;
        else if(title.equals("RP19")) lastRPIndex=18;
        else if(title.equals("RP20")) lastRPIndex=19;

        // Rows shift up one place, from the deleted index forward, so each row takes the values of
        // the next row before that row is itself overwritten. Only index 19 is left free, and it
        // is then reset to the default values.
        for(int i=lastRPIndex;i<19;i++) {
            tvRPTempList.get(i).setText(tvRPTempList.get(i + 1).getText());
            tvRPHeatList.get(i).setText(tvRPHeatList.get(i+1).getText());
            tvHDTimeList.get(i).setText(tvHDTimeList.get(i+1).getText());
            tvHDHeatList.get(i).setText(tvHDHeatList.get(i+1).getText());
        }
        tvRPTempList.get(19).setText(Functions.convertTempUnit(0, tempUnitInPreferences, tempUnitOfProfile));
        tvRPHeatList.get(19).setText("90%");
        tvHDTimeList.get(19).setText("0");
        tvHDHeatList.get(19).setText("90%");

        // Only deletion recolors the rows. insertGuiStep leaves colors as they were.
        initRPHDColor();
    }

    // 打开数值调整界面
    private void showSeekBarActivity(String title)
    {
        // 获得当前所选择条目的当前值
        String item1=null, item2=null;
        switch (title)
        {
            case "PH01":
                // The text before the first "°" is taken, so the unit suffix is dropped. If the
                // text has no "°", the whole text is kept. Empty text gives an empty string, not
                // an exception.
                item1= tvPH01Temp.getText().toString().split("°")[0];
                item2= tvPH01Heat.getText().toString().split("%")[0];
                break;
            case "RP01":
                item1= tvRP01Temp.getText().toString().split("°")[0];
                item2= tvRP01Heat.getText().toString().split("%")[0];
                break;
            case "RP02":
                item1= tvRP02Temp.getText().toString().split("°")[0];
                item2= tvRP02Heat.getText().toString().split("%")[0];
                break;
            case "RP03":
                item1= tvRP03Temp.getText().toString().split("°")[0];
                item2= tvRP03Heat.getText().toString().split("%")[0];
                break;
            case "RP04":
                item1= tvRP04Temp.getText().toString().split("°")[0];
                item2= tvRP04Heat.getText().toString().split("%")[0];
                break;
            case "RP05":
                item1= tvRP05Temp.getText().toString().split("°")[0];
                item2= tvRP05Heat.getText().toString().split("%")[0];
                break;
            case "RP06":
                item1= tvRP06Temp.getText().toString().split("°")[0];
                item2= tvRP06Heat.getText().toString().split("%")[0];
                break;
            case "RP07":
                item1= tvRP07Temp.getText().toString().split("°")[0];
                item2= tvRP07Heat.getText().toString().split("%")[0];
                break;
            case "RP08":
                item1= tvRP08Temp.getText().toString().split("°")[0];
                item2= tvRP08Heat.getText().toString().split("%")[0];
                break;
            case "RP09":
                item1= tvRP09Temp.getText().toString().split("°")[0];
                item2= tvRP09Heat.getText().toString().split("%")[0];
                break;
            case "RP10":
                item1= tvRP10Temp.getText().toString().split("°")[0];
                item2= tvRP10Heat.getText().toString().split("%")[0];
                break;
            case "RP11":
                item1= tvRP11Temp.getText().toString().split("°")[0];
                item2= tvRP11Heat.getText().toString().split("%")[0];
                break;
            case "RP12":
                item1= tvRP12Temp.getText().toString().split("°")[0];
                item2= tvRP12Heat.getText().toString().split("%")[0];
                break;
            case "RP13":
                item1= tvRP13Temp.getText().toString().split("°")[0];
                item2= tvRP13Heat.getText().toString().split("%")[0];
                break;
            case "RP14":
                item1= tvRP14Temp.getText().toString().split("°")[0];
                item2= tvRP14Heat.getText().toString().split("%")[0];
                break;
            case "RP15":
                item1= tvRP15Temp.getText().toString().split("°")[0];
                item2= tvRP15Heat.getText().toString().split("%")[0];
                break;
            case "RP16":
                item1= tvRP16Temp.getText().toString().split("°")[0];
                item2= tvRP16Heat.getText().toString().split("%")[0];
                break;
            case "RP17":
                item1= tvRP17Temp.getText().toString().split("°")[0];
                item2= tvRP17Heat.getText().toString().split("%")[0];
                break;
            case "RP18":
                item1= tvRP18Temp.getText().toString().split("°")[0];
                item2= tvRP18Heat.getText().toString().split("%")[0];
                break;
            case "RP19":
                item1= tvRP19Temp.getText().toString().split("°")[0];
                item2= tvRP19Heat.getText().toString().split("%")[0];
                break;
            case "RP20":
                item1= tvRP20Temp.getText().toString().split("°")[0];
                item2= tvRP20Heat.getText().toString().split("%")[0];
                break;
            case "HD01":
                // HD time rows carry no unit suffix, so the text is passed on whole.
                item1= tvHD01Time.getText().toString();
                item2= tvHD01Heat.getText().toString().split("%")[0];
                break;
            case "HD02":
                item1= tvHD02Time.getText().toString();
                item2= tvHD02Heat.getText().toString().split("%")[0];
                break;
            case "HD03":
                item1= tvHD03Time.getText().toString();
                item2= tvHD03Heat.getText().toString().split("%")[0];
                break;
            case "HD04":
                item1= tvHD04Time.getText().toString();
                item2= tvHD04Heat.getText().toString().split("%")[0];
                break;
            case "HD05":
                item1= tvHD05Time.getText().toString();
                item2= tvHD05Heat.getText().toString().split("%")[0];
                break;
            case "HD06":
                item1= tvHD06Time.getText().toString();
                item2= tvHD06Heat.getText().toString().split("%")[0];
                break;
            case "HD07":
                item1= tvHD07Time.getText().toString();
                item2= tvHD07Heat.getText().toString().split("%")[0];
                break;
            case "HD08":
                item1= tvHD08Time.getText().toString();
                item2= tvHD08Heat.getText().toString().split("%")[0];
                break;
            case "HD09":
                item1= tvHD09Time.getText().toString();
                item2= tvHD09Heat.getText().toString().split("%")[0];
                break;
            case "HD10":
                item1= tvHD10Time.getText().toString();
                item2= tvHD10Heat.getText().toString().split("%")[0];
                break;
            case "HD11":
                item1= tvHD11Time.getText().toString();
                item2= tvHD11Heat.getText().toString().split("%")[0];
                break;
            case "HD12":
                item1= tvHD12Time.getText().toString();
                item2= tvHD12Heat.getText().toString().split("%")[0];
                break;
            case "HD13":
                item1= tvHD13Time.getText().toString();
                item2= tvHD13Heat.getText().toString().split("%")[0];
                break;
            case "HD14":
                item1= tvHD14Time.getText().toString();
                item2= tvHD14Heat.getText().toString().split("%")[0];
                break;
            case "HD15":
                item1= tvHD15Time.getText().toString();
                item2= tvHD15Heat.getText().toString().split("%")[0];
                break;
            case "HD16":
                item1= tvHD16Time.getText().toString();
                item2= tvHD16Heat.getText().toString().split("%")[0];
                break;
            case "HD17":
                item1= tvHD17Time.getText().toString();
                item2= tvHD17Heat.getText().toString().split("%")[0];
                break;
            case "HD18":
                item1= tvHD18Time.getText().toString();
                item2= tvHD18Heat.getText().toString().split("%")[0];
                break;
            case "HD19":
                item1= tvHD19Time.getText().toString();
                item2= tvHD19Heat.getText().toString().split("%")[0];
                break;
            case "HD20":
                item1= tvHD20Time.getText().toString();
                item2= tvHD20Heat.getText().toString().split("%")[0];
                break;
            // TRIGGER and HOLDING read the same pair in the same order: holding time as item1 and
            // trigger temperature as item2. Unlike the RP rows, item1 here is a time and item2 is
            // a temperature.
            case "TRIGGER":
                item1= tvHoldingTime.getText().toString();
                item2= tvTriggerTemp.getText().toString().split("°")[0];
                break;
            case "HOLDING":
                item1= tvHoldingTime.getText().toString();
                item2= tvTriggerTemp.getText().toString().split("°")[0];
                break;
        }

        // 根据设置选择seekBar样式
        Intent intent;
        String seekBarMode = preferences.getString("seekbar_mode", "CIRCLE"); // Default to CIRCLE if no mode is set

        // Only the exact value "LINE" selects the linear seek bar. Any other stored value, or no
        // value at all, opens the circular one.
        if("LINE".equals(seekBarMode)) {
            intent = new Intent(context, SeekBarActivity.class);
        }
        else {
            intent = new Intent(context, SeekBarCircleActivity.class);
        }
        intent.putExtra("title", title);
        // A title that matches no case leaves both items null. The extras are then left out rather
        // than sent as null, and the receiving activity starts without current values.
        if(item1!=null) {
            intent.putExtra("item1", item1);
        }
        if(item2!=null) {
            intent.putExtra("item2", item2);
        }

        // The profile's own unit is sent, not the display preference read in the step methods. The
        // values in item1 and item2 are the raw displayed numbers.
        String tempUnit = profile.getTempUnit();
        intent.putExtra("temp_unit", tempUnit);

        // Request code 1 marks a value-adjustment result, and code 2 in showStepModifyActivity
        // marks a step-modify result. Keep the two codes distinct so results are told apart when
        // they return.
        startActivityForResult(intent, 1);
    }

    /**
     * Only the title is passed on. The step values are not, so the modify screen returns a choice
     * for this title rather than edited numbers.
     */
    private void showStepModifyActivity(String title) {
        Intent intent = new Intent(context, StepModifyActivity.class);
        intent.putExtra("title", title);
        startActivityForResult(intent, 2);
    }

}
