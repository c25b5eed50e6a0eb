/*
 * Opens an editor screen for one stage of a roast profile, pre-filled with that stage's current
 * values. The values come from the on-screen labels, which act as the only store: each label's
 * text is read, its unit suffix is cut off, and the number goes into an Intent.
 * showSeekBarActivity edits the trigger/holding pair, the PH01 stage, any of the twenty RP stages
 * or any of the twenty HD stages. showSeekBarTempHoldActivity edits an RP temperature together
 * with its matching HD time, with the stage chosen from opMode. Both read the "seekbar_mode"
 * preference to choose a straight or a circular slider screen, and they use request codes 1 and 2
 * so that returned results can be told apart.
 */
package com.veldalix.ceroffee.ceroffeepro;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

/**
 * The label fields, context, preferences and opMode must all be assigned before either launcher
 * runs, because each launcher dereferences them without any null checks.
 */
public class MainFragmentRoast extends Fragment implements IMainFragmentCallback, View.OnClickListener {
    /**
     * Used as the source Context for every Intent built here, so it must be non-null when a
     * launcher is called.
     */
    Context context;
    /**
     * Read only for the "seekbar_mode" key; when the key is missing, the default "CIRCLE" selects
     * the circular slider screens.
     */
    SharedPreferences preferences;
    /**
     * Expected to be a two-digit odd code from "03" to "41"; showSeekBarTempHoldActivity maps it
     * to one RP/HD pair, and a null value makes that method's switch throw a NullPointerException.
     */
    String opMode;
    /**
     * Passed unchanged as the "temp_unit" extra so the slider screen can show the same unit; it
     * starts as "C" until something reassigns it.
     */
    String tempUnit = "C";

    /**
     * These labels hold the displayed values and are also the source read back when an editor
     * opens, so a temperature label must keep the number before the "°" sign, and a heat label
     * must keep it before "%".
     */
    TextView tvTriggerTemp;     // Trigger的温度
    TextView tvHoldingTime;     // Holding的时间
    TextView tvPH01Temp;        // PH01的温度
    TextView tvPH01Heat;        // PH01的加热量
    TextView tvRP01Temp;        // 第1个RP的温度
    TextView tvRP01Heat;        // 第1个RP的加热量
    TextView tvRP02Temp;        // 第2个RP的温度
    TextView tvRP02Heat;        // 第2个RP的加热量
    TextView tvRP03Temp;        // 第3个RP的温度
    TextView tvRP03Heat;        // 第3个RP的加热量
    TextView tvRP04Temp;        // 第4个RP的温度
    TextView tvRP04Heat;        // 第4个RP的加热量
    TextView tvRP05Temp;        // 第5个RP的温度
    TextView tvRP05Heat;        // 第5个RP的加热量
    TextView tvRP06Temp;        // 第6个RP的温度
    TextView tvRP06Heat;        // 第6个RP的加热量
    TextView tvRP07Temp;        // 第7个RP的温度
    TextView tvRP07Heat;        // 第7个RP的加热量
    TextView tvRP08Temp;        // 第8个RP的温度
    TextView tvRP08Heat;        // 第8个RP的加热量
    TextView tvRP09Temp;        // 第9个RP的温度
    TextView tvRP09Heat;        // 第9个RP的加热量
    TextView tvRP10Temp;        // 第10个RP的温度
    TextView tvRP10Heat;        // 第10个RP的加热量
    TextView tvRP11Temp;        // 第11个RP的温度
    TextView tvRP11Heat;        // 第11个RP的加热量
    TextView tvRP12Temp;        // 第12个RP的温度
    TextView tvRP12Heat;        // 第12个RP的加热量
    TextView tvRP13Temp;        // 第13个RP的温度
    TextView tvRP13Heat;        // 第13个RP的加热量
    TextView tvRP14Temp;        // 第14个RP的温度
    TextView tvRP14Heat;        // 第14个RP的加热量
    TextView tvRP15Temp;        // 第15个RP的温度
    TextView tvRP15Heat;        // 第15个RP的加热量
    TextView tvRP16Temp;        // 第16个RP的温度
    TextView tvRP16Heat;        // 第16个RP的加热量
    TextView tvRP17Temp;        // 第17个RP的温度
    TextView tvRP17Heat;        // 第17个RP的加热量
    TextView tvRP18Temp;        // 第18个RP的温度
    TextView tvRP18Heat;        // 第18个RP的加热量
    TextView tvRP19Temp;        // 第19个RP的温度
    TextView tvRP19Heat;        // 第19个RP的加热量
    TextView tvRP20Temp;        // 第20个RP的温度
    TextView tvRP20Heat;        // 第20个RP的加热量
    /**
     * HD labels hold a time instead of a temperature; their text is forwarded with no suffix
     * stripped, and HDn is paired with RPn by the temp-hold launcher.
     */
    TextView tvHD01Time;        // 第1个HD的时间
    TextView tvHD01Heat;        // 第1个HD的加热量
    TextView tvHD02Time;        // 第2个HD的时间
    TextView tvHD02Heat;        // 第2个HD的加热量
    TextView tvHD03Time;        // 第3个HD的时间
    TextView tvHD03Heat;        // 第3个HD的加热量
    TextView tvHD04Time;        // 第4个HD的时间
    TextView tvHD04Heat;        // 第4个HD的加热量
    TextView tvHD05Time;        // 第5个HD的时间
    TextView tvHD05Heat;        // 第5个HD的加热量
    TextView tvHD06Time;        // 第6个HD的时间
    TextView tvHD06Heat;        // 第6个HD的加热量
    TextView tvHD07Time;        // 第7个HD的时间
    TextView tvHD07Heat;        // 第7个HD的加热量
    TextView tvHD08Time;        // 第8个HD的时间
    TextView tvHD08Heat;        // 第8个HD的加热量
    TextView tvHD09Time;        // 第9个HD的时间
    TextView tvHD09Heat;        // 第9个HD的加热量
    TextView tvHD10Time;        // 第10个HD的时间
    TextView tvHD10Heat;        // 第10个HD的加热量
    TextView tvHD11Time;        // 第11个HD的时间
    TextView tvHD11Heat;        // 第11个HD的加热量
    TextView tvHD12Time;        // 第12个HD的时间
    TextView tvHD12Heat;        // 第12个HD的加热量
    TextView tvHD13Time;        // 第13个HD的时间
    TextView tvHD13Heat;        // 第13个HD的加热量
    TextView tvHD14Time;        // 第14个HD的时间
    TextView tvHD14Heat;        // 第14个HD的加热量
    TextView tvHD15Time;        // 第15个HD的时间
    TextView tvHD15Heat;        // 第15个HD的加热量
    TextView tvHD16Time;        // 第16个HD的时间
    TextView tvHD16Heat;        // 第16个HD的加热量
    TextView tvHD17Time;        // 第17个HD的时间
    TextView tvHD17Heat;        // 第17个HD的加热量
    TextView tvHD18Time;        // 第18个HD的时间
    TextView tvHD18Heat;        // 第18个HD的加热量
    TextView tvHD19Time;        // 第19个HD的时间
    TextView tvHD19Heat;        // 第19个HD的加热量
    TextView tvHD20Time;        // 第20个HD的时间
    TextView tvHD20Heat;        // 第20个HD的加热量

    /**
     * Builds the pre-filled Intent for the stage called name and starts it for result with request
     * code 1. item1 and item2 are the two numbers the slider screen edits, taken from the matching
     * labels.
     */
    private void showSeekBarActivity(String name) {
        String item1 = null;
        String item2 = null;
        // A String switch throws a NullPointerException on a null name. Any name not listed leaves
        // both items null, and the screen still opens with only a title and a unit.
        switch (name) {
            // TRIGGER and HOLDING open the same two-value editor, whichever label was tapped. Note
            // the reversed order: item1 is the holding time and item2 is the trigger temperature,
            // whereas the stage cases put the temperature first.
            case "TRIGGER":
            case "HOLDING":
                item1 = tvHoldingTime.getText().toString();
                item2 = tvTriggerTemp.getText().toString().split("°")[0];
                break;
            // split takes a regex, but "°" and "%" are not special characters in it, so both act
            // as literal separators. For example, "200°C" gives "200" and "75%" gives "75"; text
            // with no separator is passed through whole.
            case "PH01":
                item1 = tvPH01Temp.getText().toString().split("°")[0];
                item2 = tvPH01Heat.getText().toString().split("%")[0];
                break;
            // Each RPnn case reads the label pair with the same number, so adding a stage means
            // adding both fields and a case here in the same pattern.
            case "RP01":
                item1 = tvRP01Temp.getText().toString().split("°")[0];
                item2 = tvRP01Heat.getText().toString().split("%")[0];
                break;
            case "RP02":
                item1 = tvRP02Temp.getText().toString().split("°")[0];
                item2 = tvRP02Heat.getText().toString().split("%")[0];
                break;
            case "RP03":
                item1 = tvRP03Temp.getText().toString().split("°")[0];
                item2 = tvRP03Heat.getText().toString().split("%")[0];
                break;
            case "RP04":
                item1 = tvRP04Temp.getText().toString().split("°")[0];
                item2 = tvRP04Heat.getText().toString().split("%")[0];
                break;
            case "RP05":
                item1 = tvRP05Temp.getText().toString().split("°")[0];
                item2 = tvRP05Heat.getText().toString().split("%")[0];
                break;
            case "RP06":
                item1 = tvRP06Temp.getText().toString().split("°")[0];
                item2 = tvRP06Heat.getText().toString().split("%")[0];
                break;
            case "RP07":
                item1 = tvRP07Temp.getText().toString().split("°")[0];
                item2 = tvRP07Heat.getText().toString().split("%")[0];
                break;
            case "RP08":
                item1 = tvRP08Temp.getText().toString().split("°")[0];
                item2 = tvRP08Heat.getText().toString().split("%")[0];
                break;
            case "RP09":
                item1 = tvRP09Temp.getText().toString().split("°")[0];
                item2 = tvRP09Heat.getText().toString().split("%")[0];
                break;
            case "RP10":
                item1 = tvRP10Temp.getText().toString().split("°")[0];
                item2 = tvRP10Heat.getText().toString().split("%")[0];
                break;
            case "RP11":
                item1 = tvRP11Temp.getText().toString().split("°")[0];
                item2 = tvRP11Heat.getText().toString().split("%")[0];
                break;
            case "RP12":
                item1 = tvRP12Temp.getText().toString().split("°")[0];
                item2 = tvRP12Heat.getText().toString().split("%")[0];
                break;
            case "RP13":
                item1 = tvRP13Temp.getText().toString().split("°")[0];
                item2 = tvRP13Heat.getText().toString().split("%")[0];
                break;
            case "RP14":
                item1 = tvRP14Temp.getText().toString().split("°")[0];
                item2 = tvRP14Heat.getText().toString().split("%")[0];
                break;
            case "RP15":
                item1 = tvRP15Temp.getText().toString().split("°")[0];
                item2 = tvRP15Heat.getText().toString().split("%")[0];
                break;
            case "RP16":
                item1 = tvRP16Temp.getText().toString().split("°")[0];
                item2 = tvRP16Heat.getText().toString().split("%")[0];
                break;
            case "RP17":
                item1 = tvRP17Temp.getText().toString().split("°")[0];
                item2 = tvRP17Heat.getText().toString().split("%")[0];
                break;
            case "RP18":
                item1 = tvRP18Temp.getText().toString().split("°")[0];
                item2 = tvRP18Heat.getText().toString().split("%")[0];
                break;
            case "RP19":
                item1 = tvRP19Temp.getText().toString().split("°")[0];
                item2 = tvRP19Heat.getText().toString().split("%")[0];
                break;
            case "RP20":
                item1 = tvRP20Temp.getText().toString().split("°")[0];
                item2 = tvRP20Heat.getText().toString().split("%")[0];
                break;
            // For HD stages, item1 is the raw time text, because time labels carry no unit suffix;
            // only the heat value is stripped.
            case "HD01":
                item1 = tvHD01Time.getText().toString();
                item2 = tvHD01Heat.getText().toString().split("%")[0];
                break;
            case "HD02":
                item1 = tvHD02Time.getText().toString();
                item2 = tvHD02Heat.getText().toString().split("%")[0];
                break;
            case "HD03":
                item1 = tvHD03Time.getText().toString();
                item2 = tvHD03Heat.getText().toString().split("%")[0];
                break;
            case "HD04":
                item1 = tvHD04Time.getText().toString();
                item2 = tvHD04Heat.getText().toString().split("%")[0];
                break;
            case "HD05":
                item1 = tvHD05Time.getText().toString();
                item2 = tvHD05Heat.getText().toString().split("%")[0];
                break;
            case "HD06":
                item1 = tvHD06Time.getText().toString();
                item2 = tvHD06Heat.getText().toString().split("%")[0];
                break;
            case "HD07":
                item1 = tvHD07Time.getText().toString();
                item2 = tvHD07Heat.getText().toString().split("%")[0];
                break;
            case "HD08":
                item1 = tvHD08Time.getText().toString();
                item2 = tvHD08Heat.getText().toString().split("%")[0];
                break;
            case "HD09":
                item1 = tvHD09Time.getText().toString();
                item2 = tvHD09Heat.getText().toString().split("%")[0];
                break;
            case "HD10":
                item1 = tvHD10Time.getText().toString();
                item2 = tvHD10Heat.getText().toString().split("%")[0];
                break;
            case "HD11":
                item1 = tvHD11Time.getText().toString();
                item2 = tvHD11Heat.getText().toString().split("%")[0];
                break;
            case "HD12":
                item1 = tvHD12Time.getText().toString();
                item2 = tvHD12Heat.getText().toString().split("%")[0];
                break;
            case "HD13":
                item1 = tvHD13Time.getText().toString();
                item2 = tvHD13Heat.getText().toString().split("%")[0];
                break;
            case "HD14":
                item1 = tvHD14Time.getText().toString();
                item2 = tvHD14Heat.getText().toString().split("%")[0];
                break;
            case "HD15":
                item1 = tvHD15Time.getText().toString();
                item2 = tvHD15Heat.getText().toString().split("%")[0];
                break;
            case "HD16":
                item1 = tvHD16Time.getText().toString();
                item2 = tvHD16Heat.getText().toString().split("%")[0];
                break;
            case "HD17":
                item1 = tvHD17Time.getText().toString();
                item2 = tvHD17Heat.getText().toString().split("%")[0];
                break;
            case "HD18":
                item1 = tvHD18Time.getText().toString();
                item2 = tvHD18Heat.getText().toString().split("%")[0];
                break;
            case "HD19":
                item1 = tvHD19Time.getText().toString();
                item2 = tvHD19Heat.getText().toString().split("%")[0];
                break;
            // As the last case it needs no break, but any case added after it must put one here,
            // or HD20 would fall through into it.
            case "HD20":
                item1 = tvHD20Time.getText().toString();
                item2 = tvHD20Heat.getText().toString().split("%")[0];
        }

        Intent intent;
        // Only the exact value "LINE" selects the straight slider; any other stored value,
        // including the default, selects the circular one.
        if("LINE".equals(preferences.getString("seekbar_mode", "CIRCLE"))) {
            intent = new Intent(context, SeekBarActivity.class);
        } else {
            intent = new Intent(context, SeekBarCircleActivity.class);
        }
        intent.putExtra("title", name);
        // The extras are skipped when the switch matched no case, so the slider screen gets no
        // item values for an unknown name instead of getting nulls.
        if (item1 != null) {
            intent.putExtra("item1", item1);
        }
        if (item2 != null) {
            intent.putExtra("item2", item2);
        }

        // The unit is always sent, even for HD and HOLDING stages, whose first value is a time.
        intent.putExtra("temp_unit",tempUnit);
        // Request code 1 marks a plain stage edit, so it must stay distinct from the 2 used by the
        // temp-hold editor.
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the combined temperature and hold-time editor for the RP stage chosen by opMode,
     * sending that stage's temperature and the time from the HD label with the same number. It
     * starts the screen with request code 2 and does nothing when opMode matches no case.
     */
    private void showSeekBarTempHoldActivity() {
        String item1 = null, item2 = null;
        String name = null;

        // Only odd codes are mapped, and the stage number is (code - 1) / 2. For example, "03"
        // gives (3 - 1) / 2 = 1, so RP01; "21" gives 10, so RP10; and "41" gives 20, so RP20. Even
        // codes and values outside this set fall through with name still null.
        switch (opMode) {
            case "03":// RP01
                // The temperature is stripped at the "°" sign in the same way as in
                // showSeekBarActivity, while the hold time is sent as its raw text.
                item1 = tvRP01Temp.getText().toString().split("°")[0];
                item2 = tvHD01Time.getText().toString();
                name = "RP01";
                break;
            case "05":
                item1 = tvRP02Temp.getText().toString().split("°")[0];
                item2 = tvHD02Time.getText().toString();
                name = "RP02";
                break;
            case "07":
                item1 = tvRP03Temp.getText().toString().split("°")[0];
                item2 = tvHD03Time.getText().toString();
                name = "RP03";
                break;
            case "09":
                item1 = tvRP04Temp.getText().toString().split("°")[0];
                item2 = tvHD04Time.getText().toString();
                name = "RP04";
                break;
            case "11":
                item1 = tvRP05Temp.getText().toString().split("°")[0];
                item2 = tvHD05Time.getText().toString();
                name = "RP05";
                break;
            case "13":
                item1 = tvRP06Temp.getText().toString().split("°")[0];
                item2 = tvHD06Time.getText().toString();
                name = "RP06";
                break;
            case "15":
                item1 = tvRP07Temp.getText().toString().split("°")[0];
                item2 = tvHD07Time.getText().toString();
                name = "RP07";
                break;
            case "17":
                item1 = tvRP08Temp.getText().toString().split("°")[0];
                item2 = tvHD08Time.getText().toString();
                name = "RP08";
                break;
            case "19":
                item1 = tvRP09Temp.getText().toString().split("°")[0];
                item2 = tvHD09Time.getText().toString();
                name = "RP09";
                break;
            case "21":
                item1 = tvRP10Temp.getText().toString().split("°")[0];
                item2 = tvHD10Time.getText().toString();
                name = "RP10";
                break;
            case "23":
                item1 = tvRP11Temp.getText().toString().split("°")[0];
                item2 = tvHD11Time.getText().toString();
                name = "RP11";
                break;
            case "25":
                item1 = tvRP12Temp.getText().toString().split("°")[0];
                item2 = tvHD12Time.getText().toString();
                name = "RP12";
                break;
            case "27":
                item1 = tvRP13Temp.getText().toString().split("°")[0];
                item2 = tvHD13Time.getText().toString();
                name = "RP13";
                break;
            case "29":
                item1 = tvRP14Temp.getText().toString().split("°")[0];
                item2 = tvHD14Time.getText().toString();
                name = "RP14";
                break;
            case "31":
                item1 = tvRP15Temp.getText().toString().split("°")[0];
                item2 = tvHD15Time.getText().toString();
                name = "RP15";
                break;
            case "33":
                item1 = tvRP16Temp.getText().toString().split("°")[0];
                item2 = tvHD16Time.getText().toString();
                name = "RP16";
                break;
            case "35":
                item1 = tvRP17Temp.getText().toString().split("°")[0];
                item2 = tvHD17Time.getText().toString();
                name = "RP17";
                break;
            case "37":
                item1 = tvRP18Temp.getText().toString().split("°")[0];
                item2 = tvHD18Time.getText().toString();
                name = "RP18";
                break;
            case "39":
                item1 = tvRP19Temp.getText().toString().split("°")[0];
                item2 = tvHD19Time.getText().toString();
                name = "RP19";
                break;
            // This final case has no break; any case added after it must add one here.
            case "41":
                item1 = tvRP20Temp.getText().toString().split("°")[0];
                item2 = tvHD20Time.getText().toString();
                name = "RP20";
        }

        // name is set only when a case matched, and that same case also sets both items, so an
        // unmatched opMode launches nothing.
        if (name != null) {
            Intent intent;
            // The same "seekbar_mode" rule as in showSeekBarActivity picks the straight or the
            // circular version of the temp-hold screen.
            if("LINE".equals(preferences.getString("seekbar_mode", "CIRCLE"))) {
                intent = new Intent(context, SeekBarTempHoldActivity.class);
            } else {
                intent = new Intent(context, SeekBarTempHoldCircleActivity.class);
            }
            intent.putExtra("title", name);
            // The extras are put without null checks because the guard above ensures that both
            // items were set together with name.
            intent.putExtra("item1", item1);
            intent.putExtra("item2", item2);
            intent.putExtra("temp_unit",tempUnit);
            // Request code 2 separates this editor's result, which carries a temperature and a
            // hold time, from the code 1 result of a plain stage edit.
            startActivityForResult(intent, 2);
        }
    }


}
