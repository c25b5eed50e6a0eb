/*
 * A Fragment that holds the view references and working state for a coffee roast screen, and
 * implements both IMainFragmentCallback and View.OnClickListener. The 20 numbered RP and HD rows
 * each have their own layout and TextView fields, and matching ArrayLists group them so a row can
 * be reached by index. Plain fields carry the run state: temperature unit, operating mode, profile
 * flags, sound ids and the bean, drum and heat sample lists. Work that must run on the handler's
 * thread goes through the handler's three message codes. Two of them open and close a shared
 * progress dialog, and the third asks before saveProfile overwrites a profile.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.github.mikephil.charting.charts.LineChart;
import java.util.ArrayList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.media.AudioManager;
import android.os.Build;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import android.widget.EditText;
import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.vo.GReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.PReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.TReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.VReqVO;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.content.Intent;
import com.veldalix.ceroffee.ceroffeepro.vo.XReqNewVO;
import com.veldalix.ceroffee.ceroffeepro.vo.XReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.xxReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.RReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ggReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.MReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.MResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.OResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProgData2VO;
import com.veldalix.ceroffee.ceroffeepro.vo.RResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.SResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.UResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.SReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.WReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.XResVO;

// Roast screen of the main fragment.
public class MainFragmentRoast extends Fragment
        implements IMainFragmentCallback, View.OnClickListener
{
    /**
     * Values for Message.what that handleMessage switches on: 1 shows the progress dialog, 2
     * dismisses it, and 3 opens the overwrite prompt. Any other value falls to the default case
     * and does nothing.
     */
    private static final int MAIN_ROAST_HANDLER_MSG_1 = 1;
    private static final int MAIN_ROAST_HANDLER_MSG_2 = 2;
    private static final int MAIN_ROAST_HANDLER_MSG_3 = 3;

    /**
     * Request codes with the values 1 to 3, the same numbers as the handler codes. They are
     * separate constants and are never matched against Message.what in the shown code.
     */
    private static final int REQUEST_CODE_SEEK_BAR = 1;
    private static final int REQUEST_CODE_SEEK_BAR_TEMP_HOLD = 2;
    private static final int REQUEST_CODE_SEEK_BAR_CS = 3;
    /**
     * Request codes that onActivityResult switches on to tell which dialog returned. The three
     * values must stay distinct, or one dialog's result would be handled by another dialog's case.
     */
    private final static int REQUEST_CODE_HEAT_TIME = 1;
    private final static int REQUEST_CODE_SLIDER_HEAT = 2;

    /**
     * Logger instance used for the diagnostic messages written by the click branches.
     */
    /**
     * Used only for log output, such as the step counts and the stored eject temperatures during a
     * save.
     */
    /**
     * Logger for the DEBUG.d trace calls below, which record the display version, the preheat of
     * the newer packet and the seek-bar packet.
     */
    /**
     * Logger used for the d and e trace messages below.
     */
    Debug DEBUG = new Debug();

    /**
     * Target of both initChart and clearChart. A null value here makes either method throw a
     * NullPointerException.
     */
    /**
     * Every toggle and reset in onClick reaches into this chart's LineData by fixed index, so the
     * chart must already hold at least 24 data sets.
     */
    /**
     * saveProfile reads data sets by fixed index: 0–3 reference markers, 4 drum reference, 5 bean
     * reference with times, 6 heat reference, 7 ROR reference, 16–19 TP/CC/C1/C2 markers, 20 drum,
     * 21 bean, 22 heat and 23 ROR, so this order must be kept.
     */
    // 温度曲线LineChart
    /**
     * Live chart whose LineData must already hold at least 24 data sets, since setChartReal
     * addresses sets 8 through 23 by index and getDataSetByIndex yields no set beyond the end, so
     * a clear or addEntry on a missing set would fail.
     */
    // 图表
    LineChart chart;

    /**
     * RP step rows 01 to 20. Each row has a temperature label and a heat label next to it, and
     * onCreateView also places the rows in llRPList in step order.
     */
    LinearLayout llRP01;
    LinearLayout llRP02;
    LinearLayout llRP03;
    LinearLayout llRP04;
    LinearLayout llRP05;
    LinearLayout llRP06;
    LinearLayout llRP07;
    LinearLayout llRP08;
    LinearLayout llRP09;
    LinearLayout llRP10;
    LinearLayout llRP11;
    LinearLayout llRP12;
    LinearLayout llRP13;
    LinearLayout llRP14;
    LinearLayout llRP15;
    LinearLayout llRP16;
    LinearLayout llRP17;
    LinearLayout llRP18;
    LinearLayout llRP19;
    /**
     * Last RP row, stored at index 19 of llRPList, after llRP19 at index 18.
     */
    LinearLayout llRP20;

    // 烘焙方案表格控件
    /**
     * Parallel per-row lists: the item at a given position in each of these twelve lists belongs
     * to the same row, so all must be filled in the same order and to the same length before a row
     * method is called with that position, or get throws IndexOutOfBoundsException.
     */
    /**
     * The RP row containers in list form, so a loop can reach row n at index n-1 instead of naming
     * each of the 20 fields.
     */
    ArrayList<LinearLayout> llRPList = new ArrayList<>();

    /**
     * HD step rows 01 to 20. Each pairs a time label with a heat label instead of a temperature
     * label, and all of them end up in llHDList in step order.
     */
    LinearLayout llHD01;
    LinearLayout llHD02;
    LinearLayout llHD03;
    LinearLayout llHD04;
    LinearLayout llHD05;
    LinearLayout llHD06;
    LinearLayout llHD07;
    LinearLayout llHD08;
    LinearLayout llHD09;
    LinearLayout llHD10;

    LinearLayout llHD11;
    LinearLayout llHD12;
    LinearLayout llHD13;
    LinearLayout llHD14;
    LinearLayout llHD15;
    LinearLayout llHD16;
    LinearLayout llHD17;
    LinearLayout llHD18;
    LinearLayout llHD19;
    LinearLayout llHD20;

    /**
     * Position i in this list and in the other row lists describes table row i+1. initRPHDColor
     * reads indices 0 to 19, so each list must hold at least 20 entries.
     */
    /**
     * The HD row containers in list form, with the same index-by-row layout as llRPList.
     */
    ArrayList<LinearLayout> llHDList = new ArrayList<>();

    /**
     * These rows act as plus-minus controls, so the whole row is the click target and a tap
     * anywhere on it reaches onClick with the row itself as the view.
     */
    // 预热
    LinearLayout llPH01;

    LinearLayout llAlarm;

    LinearLayout llAlarm2;

    /**
     * These twenty views are written one by one in initGuiProfileInfoAddition, while the profile
     * loops go through tvRPTempList by index.
     */
    /**
     * Rise-segment temperatures for segments 1 to 20. setGuiMode shows segment n's text for mode
     * code 2n+1, so RP01 is "03" and RP20 is "41". Preheat (code "01") uses tvPH01Temp instead.
     */
    TextView tvRP01Temp;
    /**
     * Read only by the btn_add branch, which splits its text at the first "%".
     */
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

    /**
     * First of 20 numbered rows of three text views each, tvRP01 to tvRP20. They are collected
     * column by column into tvRP1List, tvRP2List and tvRP3List.
     */
    TextView tvRP01_1;
    TextView tvRP02_1;
    TextView tvRP03_1;
    TextView tvRP04_1;
    TextView tvRP05_1;
    TextView tvRP06_1;
    TextView tvRP07_1;
    TextView tvRP08_1;
    TextView tvRP09_1;
    TextView tvRP10_1;
    TextView tvRP11_1;
    TextView tvRP12_1;
    TextView tvRP13_1;
    TextView tvRP14_1;
    TextView tvRP15_1;
    TextView tvRP16_1;
    TextView tvRP17_1;
    TextView tvRP18_1;
    TextView tvRP19_1;
    TextView tvRP20_1;

    TextView tvRP01_2;
    TextView tvRP02_2;
    TextView tvRP03_2;
    TextView tvRP04_2;
    TextView tvRP05_2;
    TextView tvRP06_2;
    TextView tvRP07_2;
    TextView tvRP08_2;
    TextView tvRP09_2;
    TextView tvRP10_2;
    TextView tvRP11_2;
    TextView tvRP12_2;
    TextView tvRP13_2;
    TextView tvRP14_2;
    TextView tvRP15_2;
    TextView tvRP16_2;
    TextView tvRP17_2;
    TextView tvRP18_2;
    TextView tvRP19_2;
    TextView tvRP20_2;

    TextView tvRP01_3;
    TextView tvRP02_3;
    TextView tvRP03_3;
    TextView tvRP04_3;
    TextView tvRP05_3;
    TextView tvRP06_3;
    TextView tvRP07_3;
    TextView tvRP08_3;
    TextView tvRP09_3;
    TextView tvRP10_3;
    TextView tvRP11_3;
    TextView tvRP12_3;
    TextView tvRP13_3;
    TextView tvRP14_3;
    TextView tvRP15_3;
    TextView tvRP16_3;
    TextView tvRP17_3;
    TextView tvRP18_3;
    TextView tvRP19_3;
    TextView tvRP20_3;

    /**
     * HD labels hold a time instead of a temperature; their text is forwarded with no suffix
     * stripped, and HDn is paired with RPn by the temp-hold launcher.
     */
    // -- 恒温表格控制 -- start
    TextView tvHD01Time;
    TextView tvHD01Heat;
    /**
     * Together with tvHD01Time, these hold the hold-segment times. setGuiMode shows segment n's
     * text for mode code 2n+2. For example, HD03 is code "08" and HD20 is code "42".
     */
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

    /**
     * First of 20 numbered rows of three text views each, tvHD01 to tvHD20. Every column is also
     * collected, in row order, into the matching tvHD list in onActivityCreated.
     */
    TextView tvHD01_1;
    TextView tvHD02_1;
    TextView tvHD03_1;
    TextView tvHD04_1;
    TextView tvHD05_1;
    TextView tvHD06_1;
    TextView tvHD07_1;
    TextView tvHD08_1;
    TextView tvHD09_1;
    TextView tvHD10_1;
    TextView tvHD11_1;
    TextView tvHD12_1;
    TextView tvHD13_1;
    TextView tvHD14_1;
    TextView tvHD15_1;
    TextView tvHD16_1;
    TextView tvHD17_1;
    TextView tvHD18_1;
    TextView tvHD19_1;
    TextView tvHD20_1;

    TextView tvHD01_2;
    TextView tvHD02_2;
    TextView tvHD03_2;
    TextView tvHD04_2;
    TextView tvHD05_2;
    TextView tvHD06_2;
    TextView tvHD07_2;
    TextView tvHD08_2;
    TextView tvHD09_2;
    TextView tvHD10_2;
    TextView tvHD11_2;
    TextView tvHD12_2;
    TextView tvHD13_2;
    TextView tvHD14_2;
    TextView tvHD15_2;
    TextView tvHD16_2;
    TextView tvHD17_2;
    TextView tvHD18_2;
    TextView tvHD19_2;
    TextView tvHD20_2;

    TextView tvHD01_3;
    TextView tvHD02_3;
    TextView tvHD03_3;
    TextView tvHD04_3;
    TextView tvHD05_3;
    TextView tvHD06_3;
    TextView tvHD07_3;
    TextView tvHD08_3;
    TextView tvHD09_3;
    TextView tvHD10_3;
    TextView tvHD11_3;
    TextView tvHD12_3;
    TextView tvHD13_3;
    TextView tvHD14_3;
    TextView tvHD15_3;
    TextView tvHD16_3;
    TextView tvHD17_3;
    TextView tvHD18_3;
    TextView tvHD19_3;
    TextView tvHD20_3;

    /**
     * Position i in each list is step i; the list sizes set the length of the step lists that get
     * saved.
     */
    /**
     * Per-step views for P01 to P20, read by index 0 to 19 in setGuiProfileFromLocal, so each list
     * needs at least twenty entries before a profile is shown.
     */
    /**
     * The four lists are read with get(i) for i from 0 to 19, so each one needs at least 20 views,
     * or the profile handlers throw IndexOutOfBoundsException.
     */
    /**
     * Value cells of each row; when a row is disabled, their text is read back, and the part of
     * tvRPTemp before the degree sign and the text of tvHDTime decide the dimmed color.
     */
    /**
     * Index-aligned groupings of the per-row TextViews, with the RP lists mirroring the tvRPxx
     * fields and the HD lists mirroring the tvHDxx fields. An entry only means something once the
     * matching field has been assigned, because these lists start empty.
     */
    ArrayList<TextView> tvRPTempList = new ArrayList<>();
    ArrayList<TextView> tvRPHeatList = new ArrayList<>();
    /**
     * An exact text of "0" here, together with a zero temperature, marks the row as empty in
     * initRPHDColor.
     */
    ArrayList<TextView> tvHDTimeList = new ArrayList<>();
    ArrayList<TextView> tvHDHeatList = new ArrayList<>();

    /**
     * Column 1 of the 20 RP rows, filled in row order, so index i holds row i+1. For example,
     * index 0 is tvRP01_1 and index 19 is tvRP20_1.
     */
    /**
     * Each rise row has three cells, and each hold row has three more (the lists below).
     * initRPHDColor gives the first cell table_off and the other two table2_off.
     */
    /**
     * Frame cells around the values, whose backgrounds switch between the on and off table
     * drawables with the row state.
     */
    ArrayList<TextView> tvRP1List = new ArrayList<>();
    /**
     * Column 2 of the RP rows, with the same indexing as tvRP1List, so one index picks the same
     * row in every column list.
     */
    ArrayList<TextView> tvRP2List = new ArrayList<>();
    ArrayList<TextView> tvRP3List = new ArrayList<>();
    ArrayList<TextView> tvHD1List = new ArrayList<>();
    ArrayList<TextView> tvHD2List = new ArrayList<>();
    ArrayList<TextView> tvHD3List = new ArrayList<>();

    /**
     * tvPH01 has a single row and, unlike the RP and HD rows, is put in no list.
     */
    TextView tvPH01_1;
    TextView tvPH01_2;
    TextView tvPH01_3;
    /**
     * Display labels for the PH01 start point. They are only looked up and are never given
     * listeners or an enabled state.
     */
    /**
     * Screen copies of the profile. The RPnnTemp, tvPH01Temp and tvTriggerTemp texts carry a "°"
     * unit and the heat texts carry "%", so the code keeps only the text before that sign.
     * HDnnTime and tvHoldingTime are sent exactly as shown. These views are the only source for
     * the values a dialog did not change, so their text format must be kept.
     */
    // ------ end ------
    // -- 烘焙表格控制 -- start
    TextView tvPH01Temp;
    /**
     * tvPH01Heat and tvPH01Temp are the preheat table's value cells, drawn with table3
     * backgrounds; tvPH01_1 to tvPH01_3 are its frame cells. All five, plus llPH01, are changed
     * only by codes 01, 52 and 02.
     */
    TextView tvPH01Heat;

    /**
     * Reset to "-°" plus the temperature unit when a roast starts.
     */
    TextView tvTP;
    TextView tvDTR;

    /**
     * Log panel fields. They are bound once per onCreateView for display only and never receive a
     * click listener.
     */
    /**
     * Profile name shown on screen; the save dialog builds its default name from this text.
     */
    TextView tvProfileName;
    /**
     * tvTT_1 and tvTT_2 are the trigger-temperature table's frame cells. They always change
     * together with tvTriggerTemp's table3 background and llTriggerTemp's enabled state.
     */
    TextView tvTT_1;
    TextView tvTT_2;
    TextView tvTemp;
    TextView tvRoR;
    TextView tvAlarm;
    TextView tvCountry;
    TextView tvRegion;
    TextView tvProducer;
    TextView tvDistributor;
    TextView tvVariety;
    TextView tvProcessing;
    TextView tvModel;
    TextView tvBeanTemp;
    TextView tvBeanPurchase;

    TextView tvAgtron;
    TextView tvHumidity;
    TextView tvLoss;
    TextView tvTotalTime;
    /**
     * Reset to "--:--" on start.
     */
    TextView tvDevelopTime;
    // 定时器
    TextView tvHoldingTime;
    TextView tvDrumTemp;
    TextView tvTaste;
    TextView tvAroma;
    TextView tvCuppingScore;
    /**
     * The only image view in the log panel, looked up right after the Agtron label.
     */
    ImageView ivAgtron;

    TextView tvUserId;
    TextView tvSNo;
    TextView tvRoastDate;

    TextView tvComposition;
    TextView tvBatchWeight1;
    TextView tvBatchWeight2;

    TextView tvCuppingDate;
    TextView tvCuppingNotes;
    TextView tvSelfRoastScore;

    TextView tvNotes;

    /**
     * tvHT and tvTT each have only two cells and belong to no list, so code that loops over the
     * row lists never reaches them.
     */
    /**
     * The cells ending in _1 and _2 are label cells that get table_on or table2_on. The matching
     * value cells (tvHoldingTime, tvPH01Temp, tvPH01Heat, tvTriggerTemp) get table3_on and the
     * highlight text color.
     */
    /**
     * tvHT_1 and tvHT_2 are the timer table's frame cells. They switch between table_on/table2_on
     * and table_off/table2_off together with tvHoldingTime and llHoldingTime.
     */
    TextView tvHT_1;
    TextView tvHT_2;

    /**
     * These labels hold the displayed values and are also the source read back when an editor
     * opens, so a temperature label must keep the number before the "°" sign, and a heat label
     * must keep it before "%".
     */
    // ------ end ------
    // 温度控制文字
    TextView tvTriggerTemp;

    /**
     * Host activity, taken in onActivityCreated. Its application context is also what the
     * SoundPool loads use.
     */
    /**
     * Context used for toasts and dialogs; every dialog and EditText built in onClick needs it to
     * be non-null.
     */
    /**
     * Context for the Toast warnings shown when a preheat or trigger check rejects a value.
     */
    // 活动
    Activity activity;
    /**
     * Application context of the host, which lives longer than this fragment. It is assigned under
     * the same condition as callback, so the two are either both set or both null.
     */
    /**
     * Used as the source Context for every Intent built here, so it must be non-null when a
     * launcher is called.
     */
    Context context;
    /**
     * Set only when the host activity implements IMainFragmentCallback, otherwise it stays null.
     */
    /**
     * Receiver for device commands and source of the service-binding check; each command branch
     * logs and returns early when it is null.
     */
    /**
     * Receiver of outgoing commands. Every send path first checks that it is non-null and that
     * isServiceBound() returns true; if either check fails, the change is dropped without a
     * message.
     */
    /**
     * Sends commands and answers service-state and serial-number queries; checkProfileChanged
     * returns early when it is null.
     */
    /**
     * Used without a null check by setGuiProfileFromDevice, initGuiProfileInfo and processMRes, so
     * it must be set before any of them runs.
     */
    /**
     * When this is null, setProfileUpdated logs and returns, and setGuiMode treats the previous
     * mode as "-". setGuiMode writes the new mode label and value back through it.
     */
    /**
     * Receiver of the onSendCommand calls made by setGuiButton. It must be non-null whenever an
     * upload can run.
     */
    IMainFragmentCallback callback;

    Button btn1C;
    Button btn2C;
    /**
     * Main roast buttons. Each starts disabled in onCreateView, so a tap on one does nothing until
     * other code enables it.
     */
    /**
     * Within this code, only mode code "51" (WAIT) enables this button and darkens its text.
     */
    Button btnStart;
    /**
     * Within this code, only mode code "00" (CLEAN) enables this button, relabels it in upper case
     * and darkens its text.
     */
    Button btnEject;
    /**
     * The text on this button, not a flag, selects which command btn_add sends.
     */
    Button btnAdTime;
    /**
     * Alarm banner widgets that setGuiError writes together: llAlarm is shown or hidden as a
     * whole, llAlarm2 carries the background that marks severity, tvAlarm holds the message and
     * btnAlarm the action label.
     */
    Button btnAlarm;
    /**
     * This button is bound in the temp-start-point block, apart from the main buttons, and is
     * disabled there along with the PH01, holding-time and trigger-temp rows.
     */
    /**
     * setPHRPHD only enables this button and sets its text color; it never disables it, so it
     * stays enabled until other code changes it.
     */
    // 恒温按钮
    Button btnTempHold;
    Button btnCC;

    Button btnSave;

    /**
     * The alignment control is a CheckBox rather than a Button, but it gets the same treatment as
     * the main buttons: disabled, tagged false, white text and routed to onClick.
     */
    /**
     * Checked state goes to showTpAlignment; a roast start disables the box and tags it false.
     */
    CheckBox cbAlignment;

    /**
     * Read only for the "temp_unit" key, which decides the left axis maximum.
     */
    /**
     * Read for "network_state" before each command, and for "temp_unit" when a roast starts;
     * missing keys fall back to "DISCONNECTED" and "C".
     */
    /**
     * Read for "temp_unit", which falls back to "C" when unset and selects both the fill
     * temperature and the eject temperature conversion.
     */
    /**
     * Read on OK results for network_state (gates every send), version_diaplay (chooses the
     * profile packet format) and cs_heat (the extra field of the newer format), so it must be set
     * before any dialog returns.
     */
    /**
     * Read only for the "seekbar_mode" key; when the key is missing, the default "CIRCLE" selects
     * the circular slider screens.
     */
    /**
     * Supplies "model", "user_id" and "temp_unit", with the defaults "CRF-800", "guest" and "C"
     * when a key is absent.
     */
    /**
     * Read for "network_state", which must equal "CEROFFEE" before any command is sent, and for
     * "temp_unit", where "C" selects Celsius and any other value selects Fahrenheit.
     */
    /**
     * Source of the temp_unit setting, which defaults to C. It decides which temperature marks an
     * empty profile step during upload.
     */
    /**
     * Supplies "temp_unit" (default "C") for the placeholder labels; the paired editor stores the
     * latest bean temperature.
     */
    SharedPreferences preferences;
    /**
     * Editor taken once from preferences and kept for reuse. Changes made through it are not
     * stored until apply or commit is called on it.
     */
    SharedPreferences.Editor preferencesEditor;

    // 温度控制
    LinearLayout llTriggerTemp;
    /**
     * This container and the two below are switched on with setEnabled(true) when their row is
     * highlighted; setPHRPHD never sets them to false.
     */
    // 定时器
    LinearLayout llHoldingTime;

    /**
     * Read only when the first-crack marker is turned on, where it is copied into tDevelopTime.
     */
    // 현재 모드의 일시
    /**
     * tDevelopTime takes the value of tModeTime at the moment setAutocheck places the first-crack
     * marker.
     */
    /**
     * Both start as empty strings rather than null, so string operations on them do not need a
     * null check before a value is set.
     */
    String tModeTime = "";
    /**
     * Holds the tModeTime captured when the first-crack marker was set. It is cleared when that
     * marker is removed and when a roast starts.
     */
    /**
     * Emptied at the start of an M replay, together with the develop-time text.
     */
    /**
     * HHMMSS mark that is subtracted from the total time to give development time; codes "00" and
     * "01" clear it to an empty string.
     */
    String tDevelopTime = "";

    /**
     * Passed together with "C" to Functions.convertTemp when the preheat and trigger minimums are
     * computed; it starts as "C".
     */
    /**
     * Passed unchanged as the "temp_unit" extra so the slider screen can show the same unit; it
     * starts as "C" until something reassigns it.
     */
    /**
     * Unit suffix appended after "°" on every temperature label.
     */
    /**
     * processORes overwrites this from the device's unit byte, and setGuiProfileFromDevice uses
     * it; most other handlers read temp_unit from preferences into a local variable of the same
     * name instead.
     */
    /**
     * The temperature unit starts as "C" until something else assigns it.
     */
    String tempUnit = "C";

    /**
     * Current device state; copied into lastOpMode when the eject command is sent.
     */
    /**
     * Operating mode, written as the first field of both profile packets. While it is null the
     * heat-time path skips its checks and sends nothing; the slider and seek-bar paths do not look
     * at it.
     */
    /**
     * Expected to be a two-digit odd code from "03" to "41"; showSeekBarTempHoldActivity maps it
     * to one RP/HD pair, and a null value makes that method's switch throw a NullPointerException.
     */
    /**
     * Step code that showSeekBarCsActivity maps to one of the twenty RP heat steps.
     */
    /**
     * Set from every O response; lastOpMode is forced to "47" when an M replay begins.
     */
    /**
     * Both start as null because they have no initializer, so a comparison with them has to allow
     * for null until they are set.
     */
    String opMode;
    /**
     * Set to "47" on start, and to the current opMode just before the eject command is sent.
     */
    /**
     * Must be non-null before saveProfile, because a switch on a null String throws
     * NullPointerException.
     */
    String lastOpMode;

    /**
     * Starts at 0x40, which is 64. Neither 65 nor 66 matches that value, so until it changes every
     * setting row opens its normal editor. Several click branches declare a local byte with the
     * same name, which hides this field inside that block.
     */
    /**
     * Currently selected program slot; checkProfileChanged does nothing when asked for this same
     * value.
     */
    /**
     * Passed to setGuiMode for every replayed M sample; processORes uses the location carried in
     * its response instead.
     */
    /**
     * Location sent in the profile request when the mode moves from WAIT to PREHEAT or CLEAN. It
     * does not come from the progLoc argument.
     */
    /**
     * Holds 64 (32 * 2). setGuiButton only writes it to the debug log.
     */
    /**
     * setCSRP01HP does nothing unless this byte equals 0x42, so it stays inactive while the
     * initial value is kept.
     */
    /**
     * A byte field, so any value assigned to it must fit in -128 to 127.
     */
    byte progLocation = 64;

    /**
     * Set true after command 84 is sent from btn_add, and set back to false when a roast starts.
     */
    /**
     * When true, saveProfile skips copying the reference curves and reference marker times into
     * the profile.
     */
    /**
     * Set to true on every OK result from all three dialogs, before any check runs. It therefore
     * stays true even when a limit check rejects the value or no command is sent.
     */
    /**
     * Every one of these flags starts false.
     */
    boolean isUpdateStepData = false;
    /**
     * Set back to false on each roast start.
     */
    /**
     * Set to true only after the database write in saveProfile has finished without an exception.
     */
    /**
     * Requests an upload on the next status 51. That branch clears it before sending, so one save
     * causes at most one write even if 51 repeats.
     */
    boolean isSaved = false;
    /**
     * Set to true when checkProfileChanged sends its request; the getter and setter let other code
     * read and reset it.
     */
    /**
     * Set to true just before each command 82 is sent. Nothing in this code sets it back to false.
     */
    /**
     * Cleared as soon as an 'R' response arrives, before that response is handled.
     */
    boolean reqCommandR = false;

    boolean isProfileChanged = false;
    /**
     * Set to true only by setProfileUpdated, together with reqCommandR, just before its request
     * goes out.
     */
    boolean isProfileUpdated = false;
    /**
     * When true, the next slot change redraws the stored profileVO instead of clearing the chart;
     * checkProfileChanged resets it once used.
     */
    /**
     * Set to true when an upload starts from status 51. Nothing in setGuiButton resets it.
     */
    boolean isFromLocal = false;
    /**
     * profileVO is the last profile passed to setGuiProfileFromLocal and is kept so
     * checkProfileChanged can redraw it.
     */
    /**
     * profileName and profileVO start as null, so code that reads them before a profile is loaded
     * must handle null.
     */
    String profileName = null;
    /**
     * The profile most recently saved by saveProfile; replaced only when a save completes.
     */
    /**
     * Holds the ProfileVO last applied by setGuiProfileFromDevice; it stays null until that call
     * gets a non-null profile.
     */
    /**
     * Profile to upload. Whenever isSaved is true and status 51 arrives, it must be non-null and
     * its step lists must hold at least 20 entries.
     */
    ProfileVO profileVO = null;

    /**
     * Created with room for one stream, so at most one of the two loaded sounds plays at any
     * moment.
     */
    /**
     * Shared by the four sound helpers, which pass sWarnId or sErrorId to it.
     */
    /**
     * The two int fields are meant to hold the ids of sounds loaded into sPool, and they stay 0
     * until they are assigned.
     */
    SoundPool sPool;
    /**
     * Sound ID that sPool.load returns for the warning clip.
     */
    int sWarnId;
    /**
     * Sound ID that sPool.load returns for the error clip. It has meaning only for sPool.
     */
    int sErrorId;

    // M 응답으로 받은 bean, drum, heat 목록
    /**
     * Growable sample lists of boxed Integers, so reading an element means unboxing it, and a null
     * element would throw on unboxing.
     */
    ArrayList<Integer> mBeanList = new ArrayList<Integer>();
    /**
     * The bean, drum and heat lists are filled in separate M stages and are only replaced when
     * their own stage arrives again, so the final stage pairs whatever each list last held.
     */
    ArrayList<Integer> mDrumList = new ArrayList<Integer>();
    ArrayList<Integer> mHeatList = new ArrayList<Integer>();

    /**
     * Set back to 0 on each roast start, together with prevRor.
     */
    /**
     * tpOffset and prevRor are both set back to zero when an M replay starts.
     */
    /**
     * X shift set by showTpAlignmentBefore so that set 0's first point lines up with the turning
     * point.
     */
    int tpOffset = 0;

    /**
     * Smoothing state for calcRor; it carries over from one rate-of-rise sample to the next.
     */
    float prevRor = 0;

    /**
     * The single progress dialog shared by message codes 1 and 2. It is created lazily and set
     * back to null after a dismiss, so the next show builds a fresh instance.
     */
    MyProgressDialog dialog = null;

    /**
     * Only delegates to the superclass, and at this point activity, context and callback are still
     * unset.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    /**
     * Only delegates to the superclass, so savedInstanceState is not used here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    // Shows/hides the progress dialog and asks before overwriting a saved profile
    Handler handler = new Handler()
    {
        // The handler's switch runs on the Looper of the thread that built the fragment, because
        // new Handler() with no arguments binds to the current thread's Looper. That makes the
        // dialog calls below run on that thread.
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what) {
                case MAIN_ROAST_HANDLER_MSG_1:
                    // Creating the dialog only when it is null means sending code 1 twice in a row
                    // calls show() on the same instance again rather than stacking a second
                    // dialog.
                    if (dialog == null)
                        dialog = new MyProgressDialog(activity);
                    // MyProgressDialog is built from activity, so activity must already be
                    // non-null when code 1 arrives.
                    dialog.show();
                    break;

                case MAIN_ROAST_HANDLER_MSG_2:
                    // The null check makes code 2 harmless when no dialog is showing. Clearing the
                    // field after the dismiss is what allows the next code 1 to create a new
                    // dialog.
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    break;

                case MAIN_ROAST_HANDLER_MSG_3:
                    // name and time come from the message's data Bundle under the keys "name" and
                    // "time", and Bundle.getString returns null for a missing key. They are
                    // declared final so the anonymous click listener can capture them.
                    Bundle d = msg.getData();
                    final String name = d.getString("name");
                    final String time = d.getString("time");

                    // The confirmation is built from activity and the fragment's resources, so the
                    // fragment must be attached when code 3 is handled.
                    AlertDialog.Builder ad = new AlertDialog.Builder(activity);
                    ad.setIcon(android.R.drawable.ic_dialog_alert);
                    ad.setTitle(getResources().getString(R.string.profile_save));
                    ad.setMessage(getResources().getString(R.string.profile_overwirte));
                    ad.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The true argument is what this confirmed path adds to the call. The
                            // success toast is shown right after saveProfile returns, from the
                            // click callback on the UI thread.
                            saveProfile(name, time, true);
                            Toast.makeText(activity,
                                    getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Choosing No closes the dialog and does nothing else, so the existing profile
                    // stays as it is.
                    ad.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    ad.create();
                    ad.show();
                    break;

                default:
                    break;
            }
        }
    };

/*
 * Builds the roasting screen. onCreateView picks a layout from the screen-size bits, looks up
 * every control and display label, and routes every clickable control to this fragment's single
 * onClick handler. All controls start disabled with white text. The mode buttons and the alignment
 * box also get Boolean tags that hold their starting flags. The twenty RP rows and twenty HD rows,
 * with their temperature, time and heat labels, are collected into lists in index order, so step n
 * can be reached at index n-1 instead of through its numbered field. The update flag is cleared
 * last, after every view is bound.
 */
/**
 * The fragment acts as the click listener for every control it binds and as an
 * IMainFragmentCallback for its host. The view fields below hold nothing until onCreateView binds
 * them, and they are rebound to the new layout each time that method runs.
 */

    /**
     * Runs each time the fragment needs its view. The layout is inflated with attachToRoot false,
     * so the returned view is not yet added to container; the fragment framework attaches it
     * afterwards. Every view lookup below must therefore use this view, because the fragment's own
     * view is not set until the method returns.
     */
    @Override
    //override onCreateView and return an View instance
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //screen size check to inflate different layout
        int ui_mode = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Assigned on every branch of the size check, so it always holds an inflated layout before
        // the lookups below use it.
        View view;
        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size bits.
        // SCREENLAYOUT_SIZE_XLARGE and SCREENLAYOUT_SIZE_LARGE both inflate fragment_main_roast.
        // NORMAL, SMALL and UNDEFINED all fall through to the else branch and get
        // fragment_main_roast_land. For example, a device reporting SCREENLAYOUT_SIZE_NORMAL takes
        // the last branch.
        if(ui_mode == Configuration.SCREENLAYOUT_SIZE_XLARGE){
            //xlarge screen
            view = inflater.inflate(R.layout.fragment_main_roast, container, false);
        } else if(ui_mode == Configuration.SCREENLAYOUT_SIZE_LARGE){
            //large screen
            view = inflater.inflate(R.layout.fragment_main_roast, container, false);
        } else {
            //smaller screens use the landscape layout
            view = inflater.inflate(R.layout.fragment_main_roast_land, container, false);
        }

        //button init after inflate
        {
            // Both layout variants must define every id looked up in this method. findViewById
            // returns null for an id the inflated layout lacks, and the first setEnabled, setTag
            // or setOnClickListener call on that field then throws NullPointerException.
            btnStart = (Button) view.findViewById(R.id.btn_start);
            btnEject = (Button) view.findViewById(R.id.btn_eject);
            btnCC = (Button) view.findViewById(R.id.btn_cc);
            btn1C = (Button) view.findViewById(R.id.btn_fc);
            btn2C = (Button) view.findViewById(R.id.btn_sc);
            btnAdTime = (Button) view.findViewById(R.id.btn_add);
            btnSave = (Button) view.findViewById(R.id.btn_save);
            cbAlignment = (CheckBox) view.findViewById(R.id.cb_alignment);

            //enable union
            {
                // With these disabled, the controls are drawn but a tap does not reach onClick,
                // even though their listeners are set further down. Something outside this method
                // has to enable them before any click takes effect.
                btnStart.setEnabled(false);
                btnEject.setEnabled(false);
                btnCC.setEnabled(false);
                btn1C.setEnabled(false);
                btn2C.setEnabled(false);
                btnAdTime.setEnabled(false);
                btnSave.setEnabled(false);
                cbAlignment.setEnabled(false);
            }

            //initial state tags
            {
                // Each tag holds a Boolean flag that other code can read back through getTag and
                // cast to Boolean. The alignment box, Start and Eject begin false, while CC, 1C
                // and 2C begin true. Add Time and Save get no tag here, so getTag on them returns
                // null.
                cbAlignment.setTag(false);

                btnStart.setTag(false);

                btnEject.setTag(false);

                btnCC.setTag(true);

                btn1C.setTag(true);

                btn2C.setTag(true);
            }

            //text color init
            {
                // Color.parseColor turns the "#ffffff" string into opaque white. The same text
                // color is applied to every main control, whether it is enabled or not.
                btnStart.setTextColor(Color.parseColor("#ffffff"));
                btnEject.setTextColor(Color.parseColor("#ffffff"));
                btnCC.setTextColor(Color.parseColor("#ffffff"));
                btn1C.setTextColor(Color.parseColor("#ffffff"));
                btn2C.setTextColor(Color.parseColor("#ffffff"));
                btnAdTime.setTextColor(Color.parseColor("#ffffff"));
                btnSave.setTextColor(Color.parseColor("#ffffff"));
                cbAlignment.setTextColor(Color.parseColor("#ffffff"));
            }

            //button/checkbox listener
            {
                // All eight controls share this fragment as their listener, so onClick receives
                // the clicked view and must tell the controls apart from it, for example by view
                // id or by comparing against these fields.
                btnStart.setOnClickListener(this);
                btnEject.setOnClickListener(this);
                btnCC.setOnClickListener(this);
                btn1C.setOnClickListener(this);
                btn2C.setOnClickListener(this);
                btnAdTime.setOnClickListener(this);
                btnSave.setOnClickListener(this);
                cbAlignment.setOnClickListener(this);
            }
        }

        //temp-start-point-value-setting button init
        {
            // The PH01 row, temp-hold button, holding-time row and trigger-temp row are bound and
            // given listeners first, then disabled in the next block. Swapping that order would
            // leave the same end state, since disabling does not remove a listener.
            llPH01 = (LinearLayout) view.findViewById(R.id.ll_PH01);

            btnTempHold = (Button) view.findViewById(R.id.btn_temp_hold);

            //temp-holding-time
            llHoldingTime = (LinearLayout) view.findViewById(R.id.ll_holding_time);

            //temp-trigger-value
            llTriggerTemp = (LinearLayout) view.findViewById(R.id.ll_trigger_temp);

            //ll-plus-minus
            llPH01.setOnClickListener(this);

            //btn-temp-hold
            btnTempHold.setOnClickListener(this);

            //holding-time
            llHoldingTime.setOnClickListener(this);

            //temp-trigger-value
            llTriggerTemp.setOnClickListener(this);
        }

        //set button enable
        {
            // These four start disabled like the main buttons, so their listeners have no effect
            // until other code enables them.
            llPH01.setEnabled(false);//PH step plus minus button
            btnTempHold.setEnabled(false);//temp-holding button
            llHoldingTime.setEnabled(false);//holding-time plus minus button
            llTriggerTemp.setEnabled(false);//trigger-temp plus minus button
        }

        //RP step: init LinearLayout: plus minus button
        {
            // Rows are bound in step order 01 to 20. The list appends later in this block repeat
            // that same order, which is what lets an index map directly to a step number.
            llRP01 = (LinearLayout) view.findViewById(R.id.ll_RP01);
            llRP02 = (LinearLayout) view.findViewById(R.id.ll_RP02);
            llRP03 = (LinearLayout) view.findViewById(R.id.ll_RP03);
            llRP04 = (LinearLayout) view.findViewById(R.id.ll_RP04);
            llRP05 = (LinearLayout) view.findViewById(R.id.ll_RP05);
            llRP06 = (LinearLayout) view.findViewById(R.id.ll_RP06);
            llRP07 = (LinearLayout) view.findViewById(R.id.ll_RP07);
            llRP08 = (LinearLayout) view.findViewById(R.id.ll_RP08);
            llRP09 = (LinearLayout) view.findViewById(R.id.ll_RP09);
            llRP10 = (LinearLayout) view.findViewById(R.id.ll_RP10);
            llRP11 = (LinearLayout) view.findViewById(R.id.ll_RP11);
            llRP12 = (LinearLayout) view.findViewById(R.id.ll_RP12);
            llRP13 = (LinearLayout) view.findViewById(R.id.ll_RP13);
            llRP14 = (LinearLayout) view.findViewById(R.id.ll_RP14);
            llRP15 = (LinearLayout) view.findViewById(R.id.ll_RP15);
            llRP16 = (LinearLayout) view.findViewById(R.id.ll_RP16);
            llRP17 = (LinearLayout) view.findViewById(R.id.ll_RP17);
            llRP18 = (LinearLayout) view.findViewById(R.id.ll_RP18);
            llRP19 = (LinearLayout) view.findViewById(R.id.ll_RP19);
            llRP20 = (LinearLayout) view.findViewById(R.id.ll_RP20);

            // Every RP row gets this fragment as its listener. setOnClickListener also makes a row
            // clickable even if its layout did not mark it so.
            llRP01.setOnClickListener(this);
            llRP02.setOnClickListener(this);
            llRP03.setOnClickListener(this);
            llRP04.setOnClickListener(this);
            llRP05.setOnClickListener(this);
            llRP06.setOnClickListener(this);
            llRP07.setOnClickListener(this);
            llRP08.setOnClickListener(this);
            llRP09.setOnClickListener(this);
            llRP10.setOnClickListener(this);
            llRP11.setOnClickListener(this);
            llRP12.setOnClickListener(this);
            llRP13.setOnClickListener(this);
            llRP14.setOnClickListener(this);
            llRP15.setOnClickListener(this);
            llRP16.setOnClickListener(this);
            llRP17.setOnClickListener(this);
            llRP18.setOnClickListener(this);
            llRP19.setOnClickListener(this);
            llRP20.setOnClickListener(this);

            //disable RP steps
            llRP01.setEnabled(false);
            // All twenty RP rows begin disabled, so none of them responds to a tap when the view
            // is first shown.
            llRP02.setEnabled(false);
            llRP03.setEnabled(false);
            llRP04.setEnabled(false);
            llRP05.setEnabled(false);
            llRP06.setEnabled(false);
            llRP07.setEnabled(false);
            llRP08.setEnabled(false);
            llRP09.setEnabled(false);
            llRP10.setEnabled(false);
            llRP11.setEnabled(false);
            llRP12.setEnabled(false);
            llRP13.setEnabled(false);
            llRP14.setEnabled(false);
            llRP15.setEnabled(false);
            llRP16.setEnabled(false);
            llRP17.setEnabled(false);
            llRP18.setEnabled(false);
            llRP19.setEnabled(false);
            llRP20.setEnabled(false);

            //arraylist
            llRPList.add(llRP01);
            // Appending in numbered order makes index i of llRPList the row for step i+1. For
            // example, index 0 is llRP01 and index 19 is llRP20. Reordering these calls would
            // change which row a given index addresses.
            llRPList.add(llRP02);
            llRPList.add(llRP03);
            llRPList.add(llRP04);
            llRPList.add(llRP05);
            llRPList.add(llRP06);
            llRPList.add(llRP07);
            llRPList.add(llRP08);
            llRPList.add(llRP09);
            llRPList.add(llRP10);
            llRPList.add(llRP11);
            llRPList.add(llRP12);
            llRPList.add(llRP13);
            llRPList.add(llRP14);
            llRPList.add(llRP15);
            llRPList.add(llRP16);
            llRPList.add(llRP17);
            llRPList.add(llRP18);
            llRPList.add(llRP19);
            llRPList.add(llRP20);
        }

        //HD step: init LinearLayout: plus minus button
        {
            // HD rows follow the same steps as the RP rows: bound in order, given the shared
            // listener, disabled, then appended to llHDList in step order.
            llHD01 = (LinearLayout) view.findViewById(R.id.ll_HD01);
            llHD02 = (LinearLayout) view.findViewById(R.id.ll_HD02);
            llHD03 = (LinearLayout) view.findViewById(R.id.ll_HD03);
            llHD04 = (LinearLayout) view.findViewById(R.id.ll_HD04);
            llHD05 = (LinearLayout) view.findViewById(R.id.ll_HD05);
            llHD06 = (LinearLayout) view.findViewById(R.id.ll_HD06);
            llHD07 = (LinearLayout) view.findViewById(R.id.ll_HD07);
            llHD08 = (LinearLayout) view.findViewById(R.id.ll_HD08);
            llHD09 = (LinearLayout) view.findViewById(R.id.ll_HD09);
            llHD10 = (LinearLayout) view.findViewById(R.id.ll_HD10);
            llHD11 = (LinearLayout) view.findViewById(R.id.ll_HD11);
            llHD12 = (LinearLayout) view.findViewById(R.id.ll_HD12);
            llHD13 = (LinearLayout) view.findViewById(R.id.ll_HD13);
            llHD14 = (LinearLayout) view.findViewById(R.id.ll_HD14);
            llHD15 = (LinearLayout) view.findViewById(R.id.ll_HD15);
            llHD16 = (LinearLayout) view.findViewById(R.id.ll_HD16);
            llHD17 = (LinearLayout) view.findViewById(R.id.ll_HD17);
            llHD18 = (LinearLayout) view.findViewById(R.id.ll_HD18);
            llHD19 = (LinearLayout) view.findViewById(R.id.ll_HD19);
            llHD20 = (LinearLayout) view.findViewById(R.id.ll_HD20);

            //HD step click listeners
            llHD01.setOnClickListener(this);
            // The shared listener means onClick also receives HD row clicks and has to separate
            // them from RP and main-button clicks.
            llHD02.setOnClickListener(this);
            llHD03.setOnClickListener(this);
            llHD04.setOnClickListener(this);
            llHD05.setOnClickListener(this);
            llHD06.setOnClickListener(this);
            llHD07.setOnClickListener(this);
            llHD08.setOnClickListener(this);
            llHD09.setOnClickListener(this);
            llHD10.setOnClickListener(this);
            llHD11.setOnClickListener(this);
            llHD12.setOnClickListener(this);
            llHD13.setOnClickListener(this);
            llHD14.setOnClickListener(this);
            llHD15.setOnClickListener(this);
            llHD16.setOnClickListener(this);
            llHD17.setOnClickListener(this);
            llHD18.setOnClickListener(this);
            llHD19.setOnClickListener(this);
            llHD20.setOnClickListener(this);

            //disable HD steps
            llHD01.setEnabled(false);
            // All twenty HD rows start disabled, matching the RP rows.
            llHD02.setEnabled(false);
            llHD03.setEnabled(false);
            llHD04.setEnabled(false);
            llHD05.setEnabled(false);
            llHD06.setEnabled(false);
            llHD07.setEnabled(false);
            llHD08.setEnabled(false);
            llHD09.setEnabled(false);
            llHD10.setEnabled(false);
            llHD11.setEnabled(false);
            llHD12.setEnabled(false);
            llHD13.setEnabled(false);
            llHD14.setEnabled(false);
            llHD15.setEnabled(false);
            llHD16.setEnabled(false);
            llHD17.setEnabled(false);
            llHD18.setEnabled(false);
            llHD19.setEnabled(false);
            llHD20.setEnabled(false);

            //arraylist
            llHDList.add(llHD01);
            // Index i of llHDList is HD step i+1. For example, index 4 holds llHD05.
            llHDList.add(llHD02);
            llHDList.add(llHD03);
            llHDList.add(llHD04);
            llHDList.add(llHD05);
            llHDList.add(llHD06);
            llHDList.add(llHD07);
            llHDList.add(llHD08);
            llHDList.add(llHD09);
            llHDList.add(llHD10);
            llHDList.add(llHD11);
            llHDList.add(llHD12);
            llHDList.add(llHD13);
            llHDList.add(llHD14);
            llHDList.add(llHD15);
            llHDList.add(llHD16);
            llHDList.add(llHD17);
            llHDList.add(llHD18);
            llHDList.add(llHD19);
            llHDList.add(llHD20);
        }

        //temp-start-point: init textview
        {
            // The PH01 labels and the holding-time and trigger-temp labels are looked up but not
            // put into any list. Code reaches them only through these fields.
            tvPH01Temp = (TextView) view.findViewById(R.id.tv_ph01_temp);
            tvPH01Heat = (TextView) view.findViewById(R.id.tv_ph01_heat);

            tvHoldingTime = (TextView) view.findViewById(R.id.tv_holding_time);
            tvTriggerTemp = (TextView) view.findViewById(R.id.tv_trigger_temp);
        }

        //RP step: init textview value and arraylist
        {
            // Temperature labels are bound in step order, 01 through 20, including tvRP20Temp for
            // the twentieth row.
            tvRP01Temp = (TextView) view.findViewById(R.id.tv_rp01_temp);
            tvRP02Temp = (TextView) view.findViewById(R.id.tv_rp02_temp);
            tvRP03Temp = (TextView) view.findViewById(R.id.tv_rp03_temp);
            tvRP04Temp = (TextView) view.findViewById(R.id.tv_rp04_temp);
            tvRP05Temp = (TextView) view.findViewById(R.id.tv_rp05_temp);
            tvRP06Temp = (TextView) view.findViewById(R.id.tv_rp06_temp);
            tvRP07Temp = (TextView) view.findViewById(R.id.tv_rp07_temp);
            tvRP08Temp = (TextView) view.findViewById(R.id.tv_rp08_temp);
            tvRP09Temp = (TextView) view.findViewById(R.id.tv_rp09_temp);
            tvRP10Temp = (TextView) view.findViewById(R.id.tv_rp10_temp);
            tvRP11Temp = (TextView) view.findViewById(R.id.tv_rp11_temp);
            tvRP12Temp = (TextView) view.findViewById(R.id.tv_rp12_temp);
            tvRP13Temp = (TextView) view.findViewById(R.id.tv_rp13_temp);
            tvRP14Temp = (TextView) view.findViewById(R.id.tv_rp14_temp);
            tvRP15Temp = (TextView) view.findViewById(R.id.tv_rp15_temp);
            tvRP16Temp = (TextView) view.findViewById(R.id.tv_rp16_temp);
            tvRP17Temp = (TextView) view.findViewById(R.id.tv_rp17_temp);
            tvRP18Temp = (TextView) view.findViewById(R.id.tv_rp18_temp);
            tvRP19Temp = (TextView) view.findViewById(R.id.tv_rp19_temp);
            tvRP20Temp = (TextView) view.findViewById(R.id.tv_rp20_temp);

            //set textview into arraylist
            tvRPTempList.add(tvRP01Temp);
            // Temperature labels go into tvRPTempList in step order, so index i matches llRPList
            // at index i. For example, index 2 holds tvRP03Temp, which belongs to llRP03.
            tvRPTempList.add(tvRP02Temp);
            tvRPTempList.add(tvRP03Temp);
            tvRPTempList.add(tvRP04Temp);
            tvRPTempList.add(tvRP05Temp);
            tvRPTempList.add(tvRP06Temp);
            tvRPTempList.add(tvRP07Temp);
            tvRPTempList.add(tvRP08Temp);
            tvRPTempList.add(tvRP09Temp);
            tvRPTempList.add(tvRP10Temp);
            tvRPTempList.add(tvRP11Temp);
            tvRPTempList.add(tvRP12Temp);
            tvRPTempList.add(tvRP13Temp);
            tvRPTempList.add(tvRP14Temp);
            tvRPTempList.add(tvRP15Temp);
            tvRPTempList.add(tvRP16Temp);
            tvRPTempList.add(tvRP17Temp);
            tvRPTempList.add(tvRP18Temp);
            tvRPTempList.add(tvRP19Temp);
            tvRPTempList.add(tvRP20Temp);

            // Heat labels are bound in the same 01 to 20 order as the temperature labels.
            tvRP01Heat = (TextView) view.findViewById(R.id.tv_rp01_heat);
            tvRP02Heat = (TextView) view.findViewById(R.id.tv_rp02_heat);
            tvRP03Heat = (TextView) view.findViewById(R.id.tv_rp03_heat);
            tvRP04Heat = (TextView) view.findViewById(R.id.tv_rp04_heat);
            tvRP05Heat = (TextView) view.findViewById(R.id.tv_rp05_heat);
            tvRP06Heat = (TextView) view.findViewById(R.id.tv_rp06_heat);
            tvRP07Heat = (TextView) view.findViewById(R.id.tv_rp07_heat);
            tvRP08Heat = (TextView) view.findViewById(R.id.tv_rp08_heat);
            tvRP09Heat = (TextView) view.findViewById(R.id.tv_rp09_heat);
            tvRP10Heat = (TextView) view.findViewById(R.id.tv_rp10_heat);
            tvRP11Heat = (TextView) view.findViewById(R.id.tv_rp11_heat);
            tvRP12Heat = (TextView) view.findViewById(R.id.tv_rp12_heat);
            tvRP13Heat = (TextView) view.findViewById(R.id.tv_rp13_heat);
            tvRP14Heat = (TextView) view.findViewById(R.id.tv_rp14_heat);
            tvRP15Heat = (TextView) view.findViewById(R.id.tv_rp15_heat);
            tvRP16Heat = (TextView) view.findViewById(R.id.tv_rp16_heat);
            tvRP17Heat = (TextView) view.findViewById(R.id.tv_rp17_heat);
            tvRP18Heat = (TextView) view.findViewById(R.id.tv_rp18_heat);
            tvRP19Heat = (TextView) view.findViewById(R.id.tv_rp19_heat);
            tvRP20Heat = (TextView) view.findViewById(R.id.tv_rp20_heat);

            //set textview into arraylist
            tvRPHeatList.add(tvRP01Heat);
            // Filling tvRPHeatList in the same order gives three parallel lists: one index covers
            // the row, its temperature and its heat for a single step. For example, index 9 is
            // llRP10, tvRP10Temp and tvRP10Heat.
            tvRPHeatList.add(tvRP02Heat);
            tvRPHeatList.add(tvRP03Heat);
            tvRPHeatList.add(tvRP04Heat);
            tvRPHeatList.add(tvRP05Heat);
            tvRPHeatList.add(tvRP06Heat);
            tvRPHeatList.add(tvRP07Heat);
            tvRPHeatList.add(tvRP08Heat);
            tvRPHeatList.add(tvRP09Heat);
            tvRPHeatList.add(tvRP10Heat);
            tvRPHeatList.add(tvRP11Heat);
            tvRPHeatList.add(tvRP12Heat);
            tvRPHeatList.add(tvRP13Heat);
            tvRPHeatList.add(tvRP14Heat);
            tvRPHeatList.add(tvRP15Heat);
            tvRPHeatList.add(tvRP16Heat);
            tvRPHeatList.add(tvRP17Heat);
            tvRPHeatList.add(tvRP18Heat);
            tvRPHeatList.add(tvRP19Heat);
            tvRPHeatList.add(tvRP20Heat);
        }

        //HD step: init textview value and arraylist
        {
            // HD time labels are bound in step order, following the same pattern as the RP
            // temperature labels.
            tvHD01Time = (TextView) view.findViewById(R.id.tv_hd01_time);
            tvHD02Time = (TextView) view.findViewById(R.id.tv_hd02_time);
            tvHD03Time = (TextView) view.findViewById(R.id.tv_hd03_time);
            tvHD04Time = (TextView) view.findViewById(R.id.tv_hd04_time);
            tvHD05Time = (TextView) view.findViewById(R.id.tv_hd05_time);
            tvHD06Time = (TextView) view.findViewById(R.id.tv_hd06_time);
            tvHD07Time = (TextView) view.findViewById(R.id.tv_hd07_time);
            tvHD08Time = (TextView) view.findViewById(R.id.tv_hd08_time);
            tvHD09Time = (TextView) view.findViewById(R.id.tv_hd09_time);
            tvHD10Time = (TextView) view.findViewById(R.id.tv_hd10_time);
            tvHD11Time = (TextView) view.findViewById(R.id.tv_hd11_time);
            tvHD12Time = (TextView) view.findViewById(R.id.tv_hd12_time);
            tvHD13Time = (TextView) view.findViewById(R.id.tv_hd13_time);
            tvHD14Time = (TextView) view.findViewById(R.id.tv_hd14_time);
            tvHD15Time = (TextView) view.findViewById(R.id.tv_hd15_time);
            tvHD16Time = (TextView) view.findViewById(R.id.tv_hd16_time);
            tvHD17Time = (TextView) view.findViewById(R.id.tv_hd17_time);
            tvHD18Time = (TextView) view.findViewById(R.id.tv_hd18_time);
            tvHD19Time = (TextView) view.findViewById(R.id.tv_hd19_time);
            tvHD20Time = (TextView) view.findViewById(R.id.tv_hd20_time);

            // tvHDTimeList lines up index for index with llHDList. For example, index 0 is
            // tvHD01Time, the label for llHD01.
            tvHDTimeList.add(tvHD01Time);
            tvHDTimeList.add(tvHD02Time);
            tvHDTimeList.add(tvHD03Time);
            tvHDTimeList.add(tvHD04Time);
            tvHDTimeList.add(tvHD05Time);
            tvHDTimeList.add(tvHD06Time);
            tvHDTimeList.add(tvHD07Time);
            tvHDTimeList.add(tvHD08Time);
            tvHDTimeList.add(tvHD09Time);
            tvHDTimeList.add(tvHD10Time);
            tvHDTimeList.add(tvHD11Time);
            tvHDTimeList.add(tvHD12Time);
            tvHDTimeList.add(tvHD13Time);
            tvHDTimeList.add(tvHD14Time);
            tvHDTimeList.add(tvHD15Time);
            tvHDTimeList.add(tvHD16Time);
            tvHDTimeList.add(tvHD17Time);
            tvHDTimeList.add(tvHD18Time);
            tvHDTimeList.add(tvHD19Time);
            tvHDTimeList.add(tvHD20Time);

            // HD heat labels are bound in the same step order as the time labels.
            tvHD01Heat = (TextView) view.findViewById(R.id.tv_hd01_heat);
            tvHD02Heat = (TextView) view.findViewById(R.id.tv_hd02_heat);
            tvHD03Heat = (TextView) view.findViewById(R.id.tv_hd03_heat);
            tvHD04Heat = (TextView) view.findViewById(R.id.tv_hd04_heat);
            tvHD05Heat = (TextView) view.findViewById(R.id.tv_hd05_heat);
            tvHD06Heat = (TextView) view.findViewById(R.id.tv_hd06_heat);
            tvHD07Heat = (TextView) view.findViewById(R.id.tv_hd07_heat);
            tvHD08Heat = (TextView) view.findViewById(R.id.tv_hd08_heat);
            tvHD09Heat = (TextView) view.findViewById(R.id.tv_hd09_heat);
            tvHD10Heat = (TextView) view.findViewById(R.id.tv_hd10_heat);
            tvHD11Heat = (TextView) view.findViewById(R.id.tv_hd11_heat);
            tvHD12Heat = (TextView) view.findViewById(R.id.tv_hd12_heat);
            tvHD13Heat = (TextView) view.findViewById(R.id.tv_hd13_heat);
            tvHD14Heat = (TextView) view.findViewById(R.id.tv_hd14_heat);
            tvHD15Heat = (TextView) view.findViewById(R.id.tv_hd15_heat);
            tvHD16Heat = (TextView) view.findViewById(R.id.tv_hd16_heat);
            tvHD17Heat = (TextView) view.findViewById(R.id.tv_hd17_heat);
            tvHD18Heat = (TextView) view.findViewById(R.id.tv_hd18_heat);
            tvHD19Heat = (TextView) view.findViewById(R.id.tv_hd19_heat);
            tvHD20Heat = (TextView) view.findViewById(R.id.tv_hd20_heat);

            // This completes the parallel HD lists, so index 19 of llHDList, tvHDTimeList and
            // tvHDHeatList all refer to step 20.
            tvHDHeatList.add(tvHD01Heat);
            tvHDHeatList.add(tvHD02Heat);
            tvHDHeatList.add(tvHD03Heat);
            tvHDHeatList.add(tvHD04Heat);
            tvHDHeatList.add(tvHD05Heat);
            tvHDHeatList.add(tvHD06Heat);
            tvHDHeatList.add(tvHD07Heat);
            tvHDHeatList.add(tvHD08Heat);
            tvHDHeatList.add(tvHD09Heat);
            tvHDHeatList.add(tvHD10Heat);
            tvHDHeatList.add(tvHD11Heat);
            tvHDHeatList.add(tvHD12Heat);
            tvHDHeatList.add(tvHD13Heat);
            tvHDHeatList.add(tvHD14Heat);
            tvHDHeatList.add(tvHD15Heat);
            tvHDHeatList.add(tvHD16Heat);
            tvHDHeatList.add(tvHD17Heat);
            tvHDHeatList.add(tvHD18Heat);
            tvHDHeatList.add(tvHD19Heat);
            tvHDHeatList.add(tvHD20Heat);
        }

        //log panel init
        {
            //init textview
            tvProfileName = (TextView) view.findViewById(R.id.tv_profile_name);
            // Log panel views are bound last and only for display. None of them gets a listener, a
            // tag or an enabled state here, so their text stays as the layout defines it until
            // other code sets it.
            tvTotalTime = (TextView) view.findViewById(R.id.tv_totaltime);
            tvDevelopTime = (TextView) view.findViewById(R.id.tv_devtime);
            tvDTR = (TextView) view.findViewById(R.id.tv_dtr);
            tvRoR = (TextView) view.findViewById(R.id.tv_ror);
            tvBeanTemp = (TextView) view.findViewById(R.id.tv_bean_temp);
            tvDrumTemp = (TextView) view.findViewById(R.id.tv_drum_temp);
            tvTP = (TextView) view.findViewById(R.id.tv_tp);
            tvBatchWeight1 = (TextView) view.findViewById(R.id.tv_batch_weight1);
            tvBatchWeight2 = (TextView) view.findViewById(R.id.tv_batch_weight2);
            tvLoss = (TextView) view.findViewById(R.id.tv_loss);
            tvBeanPurchase = (TextView) view.findViewById(R.id.tv_bean_purchase);
            tvTemp = (TextView) view.findViewById(R.id.tv_temp);
            tvHumidity = (TextView) view.findViewById(R.id.tv_humidity);
            tvRoastDate = (TextView) view.findViewById(R.id.tv_roast_date);
            tvSelfRoastScore = (TextView) view.findViewById(R.id.tv_self_roasting_score);
            tvAgtron = (TextView) view.findViewById(R.id.tv_agtron);
            // Looked up as an ImageView rather than a TextView. It must be an ImageView in both
            // layouts, or the cast throws ClassCastException.
            ivAgtron = (ImageView) view.findViewById(R.id.iv_agtron);
            tvCuppingScore = (TextView) view.findViewById(R.id.tv_cupping_score);
            tvCuppingDate = (TextView) view.findViewById(R.id.tv_cupping_date);
            tvCuppingNotes = (TextView) view.findViewById(R.id.tv_cupping_notes);
            tvAroma = (TextView) view.findViewById(R.id.tv_aroma);
            tvTaste = (TextView) view.findViewById(R.id.tv_taste);
        }

        // Cleared only after every view and list has been bound, so each newly created view starts
        // with this flag set to false.
        isUpdateStepData = false;
        // The view is returned unattached, and the framework places it in container.
        return view;
    }

/*
 * Sets up the roasting screen once the host activity exists: it links to that activity through
 * IMainFragmentCallback, opens the app's private preferences, loads a warning and an error sound
 * into a one-stream SoundPool, and looks up the alarm, chart and profile text views in its own
 * layout. onActivityCreated is the only entry point, and the order of its steps matters because
 * later steps read fields set by earlier ones. The numbered text views, rows 01 to 20 with columns
 * 1 to 3, are also grouped into per-column lists so a row can be reached by index. Clicks on the
 * alarm button and on the notes view come back to this fragment, which registers itself as their
 * OnClickListener.
 */
/**
 * The fragment implements IMainFragmentCallback itself and listens for clicks on the views it
 * registers in onActivityCreated.
 */

    /**
     * Runs after the fragment's view has been created, so getView() is not null here. The steps
     * must stay in this order: the context feeds the preferences and sounds, and every view field
     * and list must be assigned before the two initGuiProfileInfo calls at the end.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        // Both fields are assigned together, and only when the host implements
        // IMainFragmentCallback. The preferences lookup on the next step reads context, so this
        // fragment expects such a host.
        if ( activity != null && activity instanceof IMainFragmentCallback ) {
            context = activity.getApplicationContext();
            callback = (IMainFragmentCallback)activity;
        }

        // Mode 0 is Context.MODE_PRIVATE. Any other code must open the same "CEROFFEE_PREF" name
        // to share these values.
        preferences = context.getSharedPreferences("CEROFFEE_PREF", 0);
        preferencesEditor = preferences.edit();

        // Sound effects for warnings and errors
        if (Build.VERSION.SDK_INT >= 21)
        {
            // The Builder API exists only from SDK 21. Here the stream limit is 1, and the audio
            // attributes are left at their defaults.
            sPool = new SoundPool.Builder().setMaxStreams(1).build();
        }
        else
        {
            // Pre-21 constructor with the same one-stream limit: music stream, sample-rate quality
            // 0.
            sPool = new SoundPool(1,AudioManager.STREAM_MUSIC,0);
        }
        // SoundPool.load is asynchronous, so a play call made before loading finishes may produce
        // no sound. The last argument is the load priority, 1 for both clips.
        sWarnId = sPool.load(this.activity.getApplicationContext(),R.raw.warnmp,1);
        sErrorId = sPool.load(this.activity.getApplicationContext(),R.raw.errormp,1);

        llAlarm = (LinearLayout) getView().findViewById(R.id.ll_alarm);
        // INVISIBLE hides the alarm panel but keeps its space in the layout, so nearby views don't
        // shift when it is shown later. llAlarm2 is left at whatever visibility the layout gives
        // it.
        llAlarm.setVisibility(View.INVISIBLE);
        llAlarm2 = (LinearLayout) getView().findViewById(R.id.ll_alarm2);
        tvAlarm = (TextView)getView().findViewById(R.id.tv_alarm);

        btnAlarm = (Button)getView().findViewById(R.id.btn_alarm);
        // Every id looked up here must exist in the inflated layout. findViewById returns null for
        // a missing id, and this call would then throw.
        btnAlarm.setOnClickListener(this);

        chart = (LineChart) getView().findViewById(R.id.chart);
        // Runs right after chart is assigned, because initChart comes before the chart is touched
        // anywhere else in this method.
        initChart();

        // Called with false during setup, before the profile views are looked up.
        showTpAlignment(false);

        // บันทึก
        tvNotes = (TextView) getView().findViewById(R.id.tv_notes);
        // Clicks on the notes view go to the same handler as the alarm button, so that handler has
        // to tell the two views apart.
        tvNotes.setOnClickListener(this);

        tvComposition = (TextView) getView().findViewById(R.id.tv_composition);

        tvCountry = (TextView) getView().findViewById(R.id.tv_country);
        tvRegion = (TextView) getView().findViewById(R.id.tv_region);
        tvVariety = (TextView) getView().findViewById(R.id.tv_variety);
        tvProcessing = (TextView) getView().findViewById(R.id.tv_processing);
        tvProducer = (TextView) getView().findViewById(R.id.tv_producer);
        tvDistributor = (TextView) getView().findViewById(R.id.tv_distributor);
        tvUserId = (TextView) getView().findViewById(R.id.tv_userid);
        tvModel = (TextView) getView().findViewById(R.id.tv_model);
        tvSNo = (TextView) getView().findViewById(R.id.tv_sno);
        // PH01, HD01, HT and TT are looked up here with the header fields. The HD01 cells are
        // looked up again below with the other HD rows, and findViewById returns the same views
        // both times.
        tvPH01_1 = (TextView) getView().findViewById(R.id.tv_ph01_1);
        tvPH01_2 = (TextView) getView().findViewById(R.id.tv_ph01_2);
        tvPH01_3 = (TextView) getView().findViewById(R.id.tv_ph01_3);
        tvHD01_1 = (TextView) getView().findViewById(R.id.tv_hd01_1);
        tvHD01_2 = (TextView) getView().findViewById(R.id.tv_hd01_2);
        tvHD01_3 = (TextView) getView().findViewById(R.id.tv_hd01_3);
        tvHT_1 = (TextView) getView().findViewById(R.id.tv_ht_1);
        tvHT_2 = (TextView) getView().findViewById(R.id.tv_ht_2);
        tvTT_1 = (TextView) getView().findViewById(R.id.tv_tt_1);
        tvTT_2 = (TextView) getView().findViewById(R.id.tv_tt_2);

        // Each RP row has three cells with ids tv_rpNN_1 to tv_rpNN_3. NN is zero-padded from 01
        // to 20 to match the field names.
        tvRP01_1 = (TextView) getView().findViewById(R.id.tv_rp01_1);
        tvRP01_2 = (TextView) getView().findViewById(R.id.tv_rp01_2);
        tvRP01_3 = (TextView) getView().findViewById(R.id.tv_rp01_3);

        tvRP02_1 = (TextView) getView().findViewById(R.id.tv_rp02_1);
        tvRP02_2 = (TextView) getView().findViewById(R.id.tv_rp02_2);
        tvRP02_3 = (TextView) getView().findViewById(R.id.tv_rp02_3);

        tvRP03_1 = (TextView) getView().findViewById(R.id.tv_rp03_1);
        tvRP03_2 = (TextView) getView().findViewById(R.id.tv_rp03_2);
        tvRP03_3 = (TextView) getView().findViewById(R.id.tv_rp03_3);

        tvRP04_1 = (TextView) getView().findViewById(R.id.tv_rp04_1);
        tvRP04_2 = (TextView) getView().findViewById(R.id.tv_rp04_2);
        tvRP04_3 = (TextView) getView().findViewById(R.id.tv_rp04_3);

        tvRP05_1 = (TextView) getView().findViewById(R.id.tv_rp05_1);
        tvRP05_2 = (TextView) getView().findViewById(R.id.tv_rp05_2);
        tvRP05_3 = (TextView) getView().findViewById(R.id.tv_rp05_3);

        tvRP06_1 = (TextView) getView().findViewById(R.id.tv_rp06_1);
        tvRP06_2 = (TextView) getView().findViewById(R.id.tv_rp06_2);
        tvRP06_3 = (TextView) getView().findViewById(R.id.tv_rp06_3);

        tvRP07_1 = (TextView) getView().findViewById(R.id.tv_rp07_1);
        tvRP07_2 = (TextView) getView().findViewById(R.id.tv_rp07_2);
        tvRP07_3 = (TextView) getView().findViewById(R.id.tv_rp07_3);

        tvRP08_1 = (TextView) getView().findViewById(R.id.tv_rp08_1);
        tvRP08_2 = (TextView) getView().findViewById(R.id.tv_rp08_2);
        tvRP08_3 = (TextView) getView().findViewById(R.id.tv_rp08_3);

        tvRP09_1 = (TextView) getView().findViewById(R.id.tv_rp09_1);
        tvRP09_2 = (TextView) getView().findViewById(R.id.tv_rp09_2);
        tvRP09_3 = (TextView) getView().findViewById(R.id.tv_rp09_3);

        tvRP10_1 = (TextView) getView().findViewById(R.id.tv_rp10_1);
        tvRP10_2 = (TextView) getView().findViewById(R.id.tv_rp10_2);
        tvRP10_3 = (TextView) getView().findViewById(R.id.tv_rp10_3);

        tvRP11_1 = (TextView) getView().findViewById(R.id.tv_rp11_1);
        tvRP11_2 = (TextView) getView().findViewById(R.id.tv_rp11_2);
        tvRP11_3 = (TextView) getView().findViewById(R.id.tv_rp11_3);

        tvRP12_1 = (TextView) getView().findViewById(R.id.tv_rp12_1);
        tvRP12_2 = (TextView) getView().findViewById(R.id.tv_rp12_2);
        tvRP12_3 = (TextView) getView().findViewById(R.id.tv_rp12_3);

        tvRP13_1 = (TextView) getView().findViewById(R.id.tv_rp13_1);
        tvRP13_2 = (TextView) getView().findViewById(R.id.tv_rp13_2);
        tvRP13_3 = (TextView) getView().findViewById(R.id.tv_rp13_3);

        tvRP14_1 = (TextView) getView().findViewById(R.id.tv_rp14_1);
        tvRP14_2 = (TextView) getView().findViewById(R.id.tv_rp14_2);
        tvRP14_3 = (TextView) getView().findViewById(R.id.tv_rp14_3);

        tvRP15_1 = (TextView) getView().findViewById(R.id.tv_rp15_1);
        tvRP15_2 = (TextView) getView().findViewById(R.id.tv_rp15_2);
        tvRP15_3 = (TextView) getView().findViewById(R.id.tv_rp15_3);

        tvRP16_1 = (TextView) getView().findViewById(R.id.tv_rp16_1);
        tvRP16_2 = (TextView) getView().findViewById(R.id.tv_rp16_2);
        tvRP16_3 = (TextView) getView().findViewById(R.id.tv_rp16_3);

        tvRP17_1 = (TextView) getView().findViewById(R.id.tv_rp17_1);
        tvRP17_2 = (TextView) getView().findViewById(R.id.tv_rp17_2);
        tvRP17_3 = (TextView) getView().findViewById(R.id.tv_rp17_3);

        tvRP18_1 = (TextView) getView().findViewById(R.id.tv_rp18_1);
        tvRP18_2 = (TextView) getView().findViewById(R.id.tv_rp18_2);
        tvRP18_3 = (TextView) getView().findViewById(R.id.tv_rp18_3);

        tvRP19_1 = (TextView) getView().findViewById(R.id.tv_rp19_1);
        tvRP19_2 = (TextView) getView().findViewById(R.id.tv_rp19_2);
        tvRP19_3 = (TextView) getView().findViewById(R.id.tv_rp19_3);

        tvRP20_1 = (TextView) getView().findViewById(R.id.tv_rp20_1);
        tvRP20_2 = (TextView) getView().findViewById(R.id.tv_rp20_2);
        tvRP20_3 = (TextView) getView().findViewById(R.id.tv_rp20_3);


        // The list is filled in ascending row order, which is what keeps list index = row number −
        // 1. Adding out of order would make indexed access point at the wrong row.
        tvRP1List.add(tvRP01_1);
        tvRP1List.add(tvRP02_1);
        tvRP1List.add(tvRP03_1);
        tvRP1List.add(tvRP04_1);
        tvRP1List.add(tvRP05_1);
        tvRP1List.add(tvRP06_1);
        tvRP1List.add(tvRP07_1);
        tvRP1List.add(tvRP08_1);
        tvRP1List.add(tvRP09_1);
        tvRP1List.add(tvRP10_1);
        tvRP1List.add(tvRP11_1);
        tvRP1List.add(tvRP12_1);
        tvRP1List.add(tvRP13_1);
        tvRP1List.add(tvRP14_1);
        tvRP1List.add(tvRP15_1);
        tvRP1List.add(tvRP16_1);
        tvRP1List.add(tvRP17_1);
        tvRP1List.add(tvRP18_1);
        tvRP1List.add(tvRP19_1);
        tvRP1List.add(tvRP20_1);


        // The same order as tvRP1List, so index 4, for example, is row 05 in both lists.
        tvRP2List.add(tvRP01_2);
        tvRP2List.add(tvRP02_2);
        tvRP2List.add(tvRP03_2);
        tvRP2List.add(tvRP04_2);
        tvRP2List.add(tvRP05_2);
        tvRP2List.add(tvRP06_2);
        tvRP2List.add(tvRP07_2);
        tvRP2List.add(tvRP08_2);
        tvRP2List.add(tvRP09_2);
        tvRP2List.add(tvRP10_2);
        tvRP2List.add(tvRP11_2);
        tvRP2List.add(tvRP12_2);
        tvRP2List.add(tvRP13_2);
        tvRP2List.add(tvRP14_2);
        tvRP2List.add(tvRP15_2);
        tvRP2List.add(tvRP16_2);
        tvRP2List.add(tvRP17_2);
        tvRP2List.add(tvRP18_2);
        tvRP2List.add(tvRP19_2);
        tvRP2List.add(tvRP20_2);


        // The third column follows the same row order: index 19 is tvRP20_3.
        tvRP3List.add(tvRP01_3);
        tvRP3List.add(tvRP02_3);
        tvRP3List.add(tvRP03_3);
        tvRP3List.add(tvRP04_3);
        tvRP3List.add(tvRP05_3);
        tvRP3List.add(tvRP06_3);
        tvRP3List.add(tvRP07_3);
        tvRP3List.add(tvRP08_3);
        tvRP3List.add(tvRP09_3);
        tvRP3List.add(tvRP10_3);
        tvRP3List.add(tvRP11_3);
        tvRP3List.add(tvRP12_3);
        tvRP3List.add(tvRP13_3);
        tvRP3List.add(tvRP14_3);
        tvRP3List.add(tvRP15_3);
        tvRP3List.add(tvRP16_3);
        tvRP3List.add(tvRP17_3);
        tvRP3List.add(tvRP18_3);
        tvRP3List.add(tvRP19_3);
        tvRP3List.add(tvRP20_3);

        // HD rows 01 to 20 are looked up in the same three-cell pattern as the RP rows.
        tvHD01_1 = (TextView) getView().findViewById(R.id.tv_hd01_1);
        tvHD01_2 = (TextView) getView().findViewById(R.id.tv_hd01_2);
        tvHD01_3 = (TextView) getView().findViewById(R.id.tv_hd01_3);

        tvHD02_1 = (TextView) getView().findViewById(R.id.tv_hd02_1);
        tvHD02_2 = (TextView) getView().findViewById(R.id.tv_hd02_2);
        tvHD02_3 = (TextView) getView().findViewById(R.id.tv_hd02_3);

        tvHD03_1 = (TextView) getView().findViewById(R.id.tv_hd03_1);
        tvHD03_2 = (TextView) getView().findViewById(R.id.tv_hd03_2);
        tvHD03_3 = (TextView) getView().findViewById(R.id.tv_hd03_3);

        tvHD04_1 = (TextView) getView().findViewById(R.id.tv_hd04_1);
        tvHD04_2 = (TextView) getView().findViewById(R.id.tv_hd04_2);
        tvHD04_3 = (TextView) getView().findViewById(R.id.tv_hd04_3);

        tvHD05_1 = (TextView) getView().findViewById(R.id.tv_hd05_1);
        tvHD05_2 = (TextView) getView().findViewById(R.id.tv_hd05_2);
        tvHD05_3 = (TextView) getView().findViewById(R.id.tv_hd05_3);

        tvHD06_1 = (TextView) getView().findViewById(R.id.tv_hd06_1);
        tvHD06_2 = (TextView) getView().findViewById(R.id.tv_hd06_2);
        tvHD06_3 = (TextView) getView().findViewById(R.id.tv_hd06_3);

        tvHD07_1 = (TextView) getView().findViewById(R.id.tv_hd07_1);
        tvHD07_2 = (TextView) getView().findViewById(R.id.tv_hd07_2);
        tvHD07_3 = (TextView) getView().findViewById(R.id.tv_hd07_3);

        tvHD08_1 = (TextView) getView().findViewById(R.id.tv_hd08_1);
        tvHD08_2 = (TextView) getView().findViewById(R.id.tv_hd08_2);
        tvHD08_3 = (TextView) getView().findViewById(R.id.tv_hd08_3);

        tvHD09_1 = (TextView) getView().findViewById(R.id.tv_hd09_1);
        tvHD09_2 = (TextView) getView().findViewById(R.id.tv_hd09_2);
        tvHD09_3 = (TextView) getView().findViewById(R.id.tv_hd09_3);

        tvHD10_1 = (TextView) getView().findViewById(R.id.tv_hd10_1);
        tvHD10_2 = (TextView) getView().findViewById(R.id.tv_hd10_2);
        tvHD10_3 = (TextView) getView().findViewById(R.id.tv_hd10_3);

        tvHD11_1 = (TextView) getView().findViewById(R.id.tv_hd11_1);
        tvHD11_2 = (TextView) getView().findViewById(R.id.tv_hd11_2);
        tvHD11_3 = (TextView) getView().findViewById(R.id.tv_hd11_3);

        tvHD12_1 = (TextView) getView().findViewById(R.id.tv_hd12_1);
        tvHD12_2 = (TextView) getView().findViewById(R.id.tv_hd12_2);
        tvHD12_3 = (TextView) getView().findViewById(R.id.tv_hd12_3);

        tvHD13_1 = (TextView) getView().findViewById(R.id.tv_hd13_1);
        tvHD13_2 = (TextView) getView().findViewById(R.id.tv_hd13_2);
        tvHD13_3 = (TextView) getView().findViewById(R.id.tv_hd13_3);

        tvHD14_1 = (TextView) getView().findViewById(R.id.tv_hd14_1);
        tvHD14_2 = (TextView) getView().findViewById(R.id.tv_hd14_2);
        tvHD14_3 = (TextView) getView().findViewById(R.id.tv_hd14_3);

        tvHD15_1 = (TextView) getView().findViewById(R.id.tv_hd15_1);
        tvHD15_2 = (TextView) getView().findViewById(R.id.tv_hd15_2);
        tvHD15_3 = (TextView) getView().findViewById(R.id.tv_hd15_3);

        tvHD16_1 = (TextView) getView().findViewById(R.id.tv_hd16_1);
        tvHD16_2 = (TextView) getView().findViewById(R.id.tv_hd16_2);
        tvHD16_3 = (TextView) getView().findViewById(R.id.tv_hd16_3);

        tvHD17_1 = (TextView) getView().findViewById(R.id.tv_hd17_1);
        tvHD17_2 = (TextView) getView().findViewById(R.id.tv_hd17_2);
        tvHD17_3 = (TextView) getView().findViewById(R.id.tv_hd17_3);

        tvHD18_1 = (TextView) getView().findViewById(R.id.tv_hd18_1);
        tvHD18_2 = (TextView) getView().findViewById(R.id.tv_hd18_2);
        tvHD18_3 = (TextView) getView().findViewById(R.id.tv_hd18_3);

        tvHD19_1 = (TextView) getView().findViewById(R.id.tv_hd19_1);
        tvHD19_2 = (TextView) getView().findViewById(R.id.tv_hd19_2);
        tvHD19_3 = (TextView) getView().findViewById(R.id.tv_hd19_3);

        tvHD20_1 = (TextView) getView().findViewById(R.id.tv_hd20_1);
        tvHD20_2 = (TextView) getView().findViewById(R.id.tv_hd20_2);
        tvHD20_3 = (TextView) getView().findViewById(R.id.tv_hd20_3);

        // The HD column lists use the same index = row − 1 rule as the RP lists. For example,
        // index 0 is tvHD01_1 and index 19 is tvHD20_1.
        tvHD1List.add(tvHD01_1);
        tvHD1List.add(tvHD02_1);
        tvHD1List.add(tvHD03_1);
        tvHD1List.add(tvHD04_1);
        tvHD1List.add(tvHD05_1);
        tvHD1List.add(tvHD06_1);
        tvHD1List.add(tvHD07_1);
        tvHD1List.add(tvHD08_1);
        tvHD1List.add(tvHD09_1);
        tvHD1List.add(tvHD10_1);
        tvHD1List.add(tvHD11_1);
        tvHD1List.add(tvHD12_1);
        tvHD1List.add(tvHD13_1);
        tvHD1List.add(tvHD14_1);
        tvHD1List.add(tvHD15_1);
        tvHD1List.add(tvHD16_1);
        tvHD1List.add(tvHD17_1);
        tvHD1List.add(tvHD18_1);
        tvHD1List.add(tvHD19_1);
        tvHD1List.add(tvHD20_1);


        // Second HD column, in the same row order as tvHD1List.
        tvHD2List.add(tvHD01_2);
        tvHD2List.add(tvHD02_2);
        tvHD2List.add(tvHD03_2);
        tvHD2List.add(tvHD04_2);
        tvHD2List.add(tvHD05_2);
        tvHD2List.add(tvHD06_2);
        tvHD2List.add(tvHD07_2);
        tvHD2List.add(tvHD08_2);
        tvHD2List.add(tvHD09_2);
        tvHD2List.add(tvHD10_2);
        tvHD2List.add(tvHD11_2);
        tvHD2List.add(tvHD12_2);
        tvHD2List.add(tvHD13_2);
        tvHD2List.add(tvHD14_2);
        tvHD2List.add(tvHD15_2);
        tvHD2List.add(tvHD16_2);
        tvHD2List.add(tvHD17_2);
        tvHD2List.add(tvHD18_2);
        tvHD2List.add(tvHD19_2);
        tvHD2List.add(tvHD20_2);



        // Third HD column, in the same row order, which completes a 20-by-3 view of the HD rows.
        tvHD3List.add(tvHD01_3);
        tvHD3List.add(tvHD02_3);
        tvHD3List.add(tvHD03_3);
        tvHD3List.add(tvHD04_3);
        tvHD3List.add(tvHD05_3);
        tvHD3List.add(tvHD06_3);
        tvHD3List.add(tvHD07_3);
        tvHD3List.add(tvHD08_3);
        tvHD3List.add(tvHD09_3);
        tvHD3List.add(tvHD10_3);
        tvHD3List.add(tvHD11_3);
        tvHD3List.add(tvHD12_3);
        tvHD3List.add(tvHD13_3);
        tvHD3List.add(tvHD14_3);
        tvHD3List.add(tvHD15_3);
        tvHD3List.add(tvHD16_3);
        tvHD3List.add(tvHD17_3);
        tvHD3List.add(tvHD18_3);
        tvHD3List.add(tvHD19_3);
        tvHD3List.add(tvHD20_3);

        // Runs last, after every view field and every column list above has been assigned. The
        // base call comes before the addition call.
        initGuiProfileInfo();
        initGuiProfileInfoAddition();

   }

/*
 * Sets up a real-time temperature line chart with MPAndroidChart and offers helpers that play or
 * stop warning and error sounds. initChart reads the temperature unit from preferences, then
 * configures touch behaviour, the selection marker, the legend and three axes. It calls clearChart
 * so the chart starts with 24 empty curves. The chart, context and preferences fields must be
 * assigned before initChart runs.
 */

    //播放警告声音
    private void playSoundWarn() {
        // Both channels play at full volume (1, 1) with priority 0, loop 0 (play once) and rate 1
        // (normal speed).
        sPool.play(sWarnId, 1, 1, 0, 0, 1);
    }

    //播放错误声音
    private void playSoundError() {
        sPool.play(sErrorId, 1, 1, 0, 0, 1);
    }

    //停止警告声音
    private void stopSoundWarn() {
        sPool.stop(sWarnId);
    }

    //停止错误声音
    private void stopSoundError() {
        sPool.stop(sErrorId);
    }

    /**
     * The lifecycle overrides below delegate to super; onDestroyView also releases the sound pool
     * that onActivityCreated builds for each new view.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 执行完onResume（）则Fragment显示在界面，可以正常使用了
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (sPool != null) {
            sPool.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 用MPAndroidChart中的Line Chart显示温度实时曲线
     * 并设置属性
     */
    public void initChart()
    {
        // Falls back to "C" when the key is unset. Only the exact string "F" changes the axis
        // range further down.
        String tempUnit=preferences.getString("temp_unit", "C");
        Description mDescription = new Description();
        mDescription.setText("");
        chart.setDescription(mDescription);

        chart.setHighlightPerDragEnabled(true);

        // enable highlighting on tap
        chart.setHighlightPerTapEnabled(true);

        // enable touch gestures
        chart.setTouchEnabled(true);

        chart.setDragDecelerationEnabled(true);
        // In MPAndroidChart a value near 1 makes a flung chart glide longer, while 0 stops it at
        // once.
        chart.setDragDecelerationFrictionCoef(0.9f);
        // enable dragging
        chart.setDragEnabled(true);
        // enable scaling
        chart.setScaleEnabled(true);
        // With pinch zoom off, the X and Y axes scale independently instead of together.
        chart.setPinchZoom(false);
        // set an alternative background color
        chart.setBackgroundColor(Color.rgb(235, 235, 235));


        // create marker to display box when values are selected
        MyMarkerView mv = new MyMarkerView(context, R.layout.my_marker_view);

        // Set the marker to the chart
        chart.setDrawMarkers(true);
        chart.setMarker(mv);
        // Resets the data after the marker is attached, so the chart always starts with exactly 24
        // empty data sets.
        clearChart();

        // legend settings (legend is disabled)
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(10);
        l.setFormSize(13);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setWordWrapEnabled(true);
        l.setDrawInside(false);
        // Disabling the legend here means none of the styling above is visible unless it is
        // enabled again.
        l.setEnabled(false);

        // XAxis assignments
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Fixes the X range to 0–900 whatever data arrives, so scrolling and zooming stay within
        // this window.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(900);
        xAxis.setTextSize(11);
        xAxis.setTextColor(Color.rgb(107, 107, 107));
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineWidth(30f);
        xAxis.setDrawLabels(true);
        xAxis.setGridLineWidth(1);
        xAxis.setGridColor(Color.rgb(222, 222, 222));

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Each raw X value is turned into its label text by the shared helper. For
                // example, a grid value of 300 is shown as whatever that helper returns for 300.
                return Functions.getXAxisValueFormatter(value);
            }
        });

        // Y-Axis assignments Left
        YAxis leftAxis = chart.getAxis(YAxis.AxisDependency.LEFT);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(250);
        // Fahrenheit needs a larger ceiling. 480 replaces the 250 that was just set for Celsius.
        if(tempUnit.equals("F")) {
            leftAxis.setAxisMaximum(480);
        }
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(Color.rgb(222, 222, 222));
        // With force set to false, roughly ten labels are drawn, but the library may round the
        // count to get clean intervals.
        leftAxis.setLabelCount(10, false);
        leftAxis.setTextSize(10);
        leftAxis.setTextColor(Color.rgb(107, 107, 107));

        // Y-Axis assignments Right
        YAxis rightAxis = chart.getAxis(YAxis.AxisDependency.RIGHT);
        rightAxis.setAxisMinimum(0);
        // The right axis keeps a fixed 0–1000 range for every unit. Its blue labels set it apart
        // from the grey temperature axis.
        rightAxis.setAxisMaximum(1000);
        rightAxis.setDrawGridLines(false);
        rightAxis.setGridLineWidth(1);
        rightAxis.setGridColor(Color.rgb(222, 222, 222));
        rightAxis.setLabelCount(10, false);
        rightAxis.setTextSize(10);
        rightAxis.setTextColor(Color.rgb(68, 140, 203));
    }

    //清空表中数据，并重新添加24条空曲线
    private void clearChart(){
        chart.clear();
        LineData data = new LineData();
        // The data-set indices 0–23 match the arguments passed to createLineDataSet, so curve i
        // sits at position i in the LineData.
        data.addDataSet(Functions.createLineDataSet(0));
        data.addDataSet(Functions.createLineDataSet(1));
        data.addDataSet(Functions.createLineDataSet(2));
        data.addDataSet(Functions.createLineDataSet(3));
        data.addDataSet(Functions.createLineDataSet(4));
        data.addDataSet(Functions.createLineDataSet(5));
        data.addDataSet(Functions.createLineDataSet(6));
        data.addDataSet(Functions.createLineDataSet(7));
        data.addDataSet(Functions.createLineDataSet(8));
        data.addDataSet(Functions.createLineDataSet(9));
        data.addDataSet(Functions.createLineDataSet(10));
        data.addDataSet(Functions.createLineDataSet(11));
        data.addDataSet(Functions.createLineDataSet(12));
        data.addDataSet(Functions.createLineDataSet(13));
        data.addDataSet(Functions.createLineDataSet(14));
        data.addDataSet(Functions.createLineDataSet(15));
        data.addDataSet(Functions.createLineDataSet(16));
        data.addDataSet(Functions.createLineDataSet(17));
        data.addDataSet(Functions.createLineDataSet(18));
        data.addDataSet(Functions.createLineDataSet(19));
        data.addDataSet(Functions.createLineDataSet(20));
        data.addDataSet(Functions.createLineDataSet(21));
        data.addDataSet(Functions.createLineDataSet(22));
        data.addDataSet(Functions.createLineDataSet(23));
        // Replaces any previous data in one step, after the chart.clear() call above has emptied
        // it.
        chart.setData(data);
    }

/*
 * Handles every click on a coffee-roasting screen: it routes setting rows to editor screens, sends
 * numbered commands to a connected device, toggles vertical markers on a line chart, resets the
 * per-roast display when a roast starts, and saves or annotates a profile through dialogs. Device
 * commands always take the same path: check that callback is set, that the "network_state"
 * preference holds the one accepted value, and that callback.isServiceBound() is true; only then
 * is callback.onSendCommand called with a command byte and a request object. The progLocation
 * field decides which setting rows react. Button tags act as toggle flags. The chart's data sets
 * are addressed by fixed indexes, with index 21 serving as the reference curve for the marker
 * positions.
 */
/**
 * A fragment that is both the click listener for its views and an IMainFragmentCallback. Commands
 * still go out through the separate callback field, so that field must be set before any command
 * button can do anything.
 */

    /**
     * One switch over the clicked view's id. The branches fall into setting rows, command buttons,
     * chart marker toggles, and dialogs; an unknown id does nothing.
     */
    @Override
    public void onClick(View v) {
        // Each case ends in break or return, so at most one branch runs per click.
        int id = v.getId();
        switch (id) {
            // The twenty HD rows share one rule: they are inert while progLocation is 65 or 66.
            // Otherwise each opens the editor with its own code, for example "HD07" for ll_HD07.
            case R.id.ll_HD01: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    // Passes this row's fixed code; each case hands over a different string, so
                    // when adding a row, match the id to the code.
                    showSeekBarActivity("HD01");
                }
            }
            break;
            case R.id.ll_HD02: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD02");
                }
            }
            break;
            case R.id.ll_HD03: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD03");
                }
            }
            break;
            case R.id.ll_HD04: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD04");
                }
            }
            break;
            case R.id.ll_HD05: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD05");
                }
            }
            break;
            case R.id.ll_HD06: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD06");
                }
            }
            break;
            case R.id.ll_HD07: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD07");
                }
            }
            break;
            case R.id.ll_HD08: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD08");
                }
            }
            break;
            case R.id.ll_HD09: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD09");
                }
            }
            break;
            case R.id.ll_HD10: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD10");
                }
            }
            break;
            case R.id.ll_HD11: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD11");
                }
            }
            break;
            case R.id.ll_HD12: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD12");
                }
            }
            break;
            case R.id.ll_HD13: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD13");
                }
            }
            break;
            case R.id.ll_HD14: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD14");
                }
            }
            break;
            case R.id.ll_HD15: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD15");
                }
            }
            break;
            case R.id.ll_HD16: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD16");
                }
            }
            break;
            case R.id.ll_HD17: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD17");
                }
            }
            break;
            case R.id.ll_HD18: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD18");
                }
            }
            break;
            case R.id.ll_HD19: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD19");
                }
            }
            break;
            case R.id.ll_HD20: {
                if (progLocation == 65 || progLocation == 66) {
                } else {
                    showSeekBarActivity("HD20");
                }
            }
            break;
            // Unlike the HD rows, PH01 is blocked only when progLocation is 65; at 66 it still
            // opens its editor.
            case R.id.ll_PH01: {
                if (progLocation == 65) {
                } else {
                    DEBUG.d("----->MainFragmentRoast PH01:");
                    showSeekBarActivity("PH01");
                }
            }
            break;

            // RP rows have three outcomes. At 65 the click is ignored. At 66 every one of the
            // twenty rows opens the same showSeekBarCsActivity with no code, so which row was
            // tapped doesn't matter. Otherwise each opens its own code, such as "RP01".
            case R.id.ll_RP01: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP01");
                }
            }
            break;
            case R.id.ll_RP02: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP02");
                }
            }
            break;
            case R.id.ll_RP03: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP03");
                }
            }
            break;
            case R.id.ll_RP04: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP04");
                }
            }
            break;
            case R.id.ll_RP05: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP05");
                }
            }
            break;
            case R.id.ll_RP06: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP06");
                }
            }
            break;
            case R.id.ll_RP07: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP07");
                }
            }
            break;
            case R.id.ll_RP08: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP08");
                }
            }
            break;
            case R.id.ll_RP09: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP09");
                }
            }
            break;
            case R.id.ll_RP10: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP10");
                }
            }
            break;
            case R.id.ll_RP11: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP11");
                }
            }
            break;
            case R.id.ll_RP12: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP12");
                }
            }
            break;
            case R.id.ll_RP13: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP13");
                }
            }
            break;
            case R.id.ll_RP14: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP14");
                }
            }
            break;
            case R.id.ll_RP15: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP15");
                }
            }
            break;
            case R.id.ll_RP16: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP16");
                }
            }
            break;
            case R.id.ll_RP17: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP17");
                }
            }
            break;
            case R.id.ll_RP18: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP18");
                }
            }
            break;
            case R.id.ll_RP19: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP19");
                }
            }
            break;
            case R.id.ll_RP20: {
                if (progLocation == 65) {
                } else if (progLocation == 66) {
                    showSeekBarCsActivity();
                } else {
                    showSeekBarActivity("RP20");
                }
            }
            break;
            // The holding-time and trigger-temperature rows are blocked only at 65, like PH01.
            case R.id.ll_holding_time: {
                if (progLocation == 65) {
                } else {
                    showSeekBarActivity("HOLDING");
                }
            }
            break;
            case R.id.ll_trigger_temp: {
                if (progLocation == 65) {
                } else {
                    showSeekBarActivity("TRIGGER");
                }
            }
            break;
            // The box's new checked state picks its text color, #ff5722 when checked or #3f3934
            // when not, and is then passed straight to showTpAlignment.
            case R.id.cb_alignment: {
                boolean checked = cbAlignment.isChecked();
                if (checked) {
                    cbAlignment.setTextColor(Color.parseColor("#ff5722"));
                } else {
                    cbAlignment.setTextColor(Color.parseColor("#3f3934"));
                }
                showTpAlignment(checked);
            }
            break;
            // btn_add sends one of two commands, chosen by the button label. The labels are
            // compared in upper case, so only the letters matter, not their case.
            case R.id.btn_add: {
                // Runs first, before any preference or label is read.
                if (callback == null) {
                    DEBUG.e("MainFragmentRoast callback == null !!!");
                    return;
                }
                // Any stored value other than the single accepted string, including a missing key
                // (which defaults to "DISCONNECTED"), shows the disconnected toast and sends
                // nothing.
                String str = preferences.getString("network_state", "DISCONNECTED");
                if (!str.equals("CEROFFEE")) {
                    DEBUG.d("----->MainFragmentRoast btn_add network state:" + str);
                    Toast.makeText(activity, getResources().getString(R.string.ceroffee_disconnected), Toast.LENGTH_SHORT).show();

                } else {
                    if (callback.isServiceBound()) {
                        // The label matches the ad_time resource: send command 84 with a TReqVO,
                        // then set isUpdateStepData.
                        if (btnAdTime.getText().toString().toUpperCase().equals(getResources().getString(R.string.ad_time).toUpperCase())) {
                            TReqVO tt = new TReqVO();
                            // A local byte that hides the progLocation field inside this block;
                            // the field itself is not changed.
                            byte progLocation = 84;
                            callback.onSendCommand(progLocation, tt);
                            isUpdateStepData = true;


                        } else if (btnAdTime.getText().toString().toUpperCase().equals(getResources().getString(R.string.hold).toUpperCase())) {
                            String plusValue = tvRP01Heat.getText().toString().split("%")[0];
                            // The request is always built from the literal "0".
                            PReqVO pp = new PReqVO("0");
                            byte progLocation = 80;

                            callback.onSendCommand(progLocation, pp);


                        } else if (btnAdTime.getText().toString().toUpperCase().equals(getResources().getString(R.string.ramp).toUpperCase())) {
                            String plusValue = tvRP01Heat.getText().toString().split("%")[0];
                            PReqVO pp = new PReqVO("0");
                            byte progLocation = 80;
                            callback.onSendCommand(progLocation, pp);
                        }
                    } else {
                        Toast.makeText(activity, getResources().getString(R.string.ceroffee_disconnected), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;
            // Start does four things in order: it checks the link, wipes the recorded overlay
            // sets, resets the per-roast values and read-outs, and sends command 71. Each failed
            // check returns before the chart is touched.
            case R.id.btn_start: {
                // Read before the callback check; it is used only to label the TP read-out.
                String tempUnit = preferences.getString("temp_unit", "C");
                if (callback == null) {
                    DEBUG.e("MainFragmentRoast callback == null !!!");
                    return;
                }
                String str = preferences.getString("network_state", "DISCONNECTED");
                if (!str.equals("CEROFFEE")) {
                    DEBUG.d("----->MainFragmentRoast btn_start network state:" + str);
                    Toast.makeText(activity, getResources().getString(R.string.ceroffee_disconnected), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!callback.isServiceBound()) {
                    Toast.makeText(activity, getResources().getString(R.string.ceroffee_disconnected), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The same LineData instance that the marker toggles below also change.
                LineData lineData = chart.getLineData();

                // Clears data sets 8 through 23 (21 first, which is the set the markers and the
                // save check read); sets 0 to 7 are left as they are. Nothing here calls
                // notifyDataChanged or invalidate, so the cleared sets appear only when the chart
                // is next refreshed.
                lineData.getDataSetByIndex(20).clear();
                lineData.getDataSetByIndex(21).clear();
                lineData.getDataSetByIndex(22).clear();
                lineData.getDataSetByIndex(23).clear();
                lineData.getDataSetByIndex(16).clear();
                lineData.getDataSetByIndex(17).clear();
                lineData.getDataSetByIndex(18).clear();
                lineData.getDataSetByIndex(19).clear();
                lineData.getDataSetByIndex(8).clear();
                lineData.getDataSetByIndex(9).clear();
                lineData.getDataSetByIndex(10).clear();
                lineData.getDataSetByIndex(11).clear();
                lineData.getDataSetByIndex(12).clear();
                lineData.getDataSetByIndex(13).clear();
                lineData.getDataSetByIndex(14).clear();
                lineData.getDataSetByIndex(15).clear();


                // Per-roast counters go back to their starting values, so the new roast doesn't
                // carry values over from the previous one.
                isUpdateStepData = false;
                prevRor = 0;

                tpOffset = 0;

                // The alignment box is disabled and tagged false for the new roast, and the TP
                // offset display is turned off with showTpAlignment(false).
                cbAlignment.setEnabled(false);
                cbAlignment.setTag(false);
                // 当btn start start启动时，默认tp无偏移
                showTpAlignment(false);

                // Every roast starts from this fixed state string; eject later replaces it with
                // the live opMode.
                lastOpMode = "47";
                // Clearing tDevelopTime here means the development time counts from a fresh
                // first-crack mark.
                tDevelopTime = "";
                tvDevelopTime.setText("--:--");
                tvDTR.setText("-%");
                tvRoR.setText("-");
                // Example: with temp_unit "F" this shows "-°F"; with no stored unit it shows
                // "-°C".
                tvTP.setText("-°" + tempUnit);
                // Marks the new roast as not yet saved.
                isSaved = false;

                // The command code is the local 71, but the GReqVO below is built from
                // this.progLocation. That is the field, whose value starts at 0x40, not this local
                // byte.
                byte progLocation = 71;
                GReqVO gg = new GReqVO(this.progLocation);
                callback.onSendCommand(progLocation, gg);

                // After sending, the button is tagged true, disabled, and its text turned white,
                // which blocks a second start from this branch.
                btnStart.setTag(true);
                btnStart.setEnabled(false);
                btnStart.setTextColor(Color.parseColor("#ffffff"));
            }
            break;
            // Eject has the same three guards as start before anything is sent.
            case R.id.btn_eject: {
                if (callback == null) {
                    DEBUG.e("MainFragmentRoast callback == null !!!");
                    return;
                }
                String str = preferences.getString("network_state", "DISCONNECTED");
                if (!str.equals("CEROFFEE")) {
                    DEBUG.d("----->MainFragmentRoast btn_eject network state:" + str);
                    Toast.makeText(activity, getResources().getString(R.string.ceroffee_disconnected), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!callback.isServiceBound()) {
                    Toast.makeText(activity, getResources().getString(R.string.ceroffee_disconnected), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A label matching the eject resource records the current opMode as lastOpMode and
                // then sends command 90 with no request object.
                if (btnEject.getText().toString().toUpperCase().equals(getResources().getString(R.string.eject).toUpperCase())) {
                    lastOpMode = opMode;
                    byte progLocation = 90;

                    callback.onSendCommand(progLocation, null);

                } else if (btnEject.getText().toString().toUpperCase().equals(getResources().getString(R.string.clear).toUpperCase())) {
                    byte progLocation = 78;
                    callback.onSendCommand(progLocation, null);
                }

                // These three lines run whichever label matched, even when neither did. The button
                // ends up tagged true, disabled and white.
                btnEject.setTag(true);
                btnEject.setEnabled(false);
                btnEject.setTextColor(Color.parseColor("#ffffff"));
            }
            break;

            // Save needs no device connection. It refuses only when data set 21 has no entries,
            // which is always the case right after start clears it.
            case R.id.btn_save: {
                if (chart.getLineData().getDataSetByIndex(21).getEntryCount() <= 0) {
                    Toast.makeText(activity, getResources().getString(R.string.graph_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                String initName = tvProfileName.getText().toString();

                // The "PRGM" check ignores case, but replaceFirst only removes the exact
                // upper-case prefix. Example: "PRGM Kenya" becomes "Kenya".
                if (initName.toUpperCase().startsWith("PRGM")) {
                    initName = initName.replaceFirst("PRGM", "").trim();
                }
                // Captured once, when the dialog opens, on the local clock. The same string is
                // both added to the default name and passed to saveProfile, so the two stay in
                // step even if OK is pressed much later.
                final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);  //先得到构造器
                builder.setTitle(getResources().getString(R.string.save_profile)); //设置标题
                builder.setMessage(getResources().getString(R.string.save_profile_message)); //设置内容

                final EditText input = new EditText(activity);
                // Example: a profile shown as "PRGM Kenya" gives a default of "Kenya(" followed by
                // the time and ")". The cursor is then moved to the end of the text.
                input.setText(initName + "(" + time + ")");
                input.setSelection(input.getText().length());
                builder.setView(input);
                //设置按钮
                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The edited name is checked in order: a "PRGM" prefix in any case is
                        // rejected, then the database is asked whether the name exists.
                        String name = input.getText().toString();
                        if (name.toUpperCase().startsWith("PRGM")) {
                            Toast.makeText(activity, getResources().getString(R.string.profile_name_not_acceptable), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        boolean exist = DbAdapter.isExistProfile(name);
                        if (!exist) {
                            // The character check runs only for new names. An existing name goes
                            // straight to the handler without it.
                            if (!Functions.isValidProfileName(name)) {
                                Toast.makeText(activity, getResources().getString(R.string.not_allowed_character), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // exist is always false on this path, because the branch is only
                            // reached when the lookup found no match; the success toast follows
                            // the saveProfile call with no check of its result.
                            saveProfile(name, time, exist);
                            Toast.makeText(activity, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                        }else{
                            // When the name already exists, the message goes to handler with what
                            // set to 3, carrying both the name and the original time string; how
                            // handler deals with it is outside this listener.
                            Message message = handler.obtainMessage();
                            message.what = 3;
                            Bundle bundle = new Bundle();
                            bundle.putString("name",name);
                            bundle.putString("time",time);
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }

                    }
                });

                // Cancel closes the dialog with nothing saved.
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消按钮的点击事件
                    }
                });

                builder.create();
                builder.show();
            }
            break;
            // The three crack buttons (btn_cc, btn_fc, btn_sc) share one pattern, each using its
            // own data set (17, 18 or 19). The button's Boolean tag says whether the next click
            // adds the marker (true) or removes it (false). The cast unboxes the tag, so it must
            // already hold a Boolean.
            case R.id.btn_cc: {
                if ((Boolean) btnCC.getTag()) {
                    LineData lineData = chart.getLineData();
                    ILineDataSet iLineDataSetDpCurve = lineData.getDataSetByIndex(21);
                    // The marker is placed at the x of the last entry in data set 21, so that set
                    // must hold at least one entry when the marker is added.
                    Entry dpLastPoint = iLineDataSetDpCurve.getEntryForIndex(iLineDataSetDpCurve.getEntryCount() - 1);
                    ILineDataSet iLineDataSet = lineData.getDataSetByIndex(17);
                    // Draws the marker as 1000 points that share one x and have y from 0 to 999.
                    // Example: a last x of 312.5 adds (312.5, 0) up to (312.5, 999), which the
                    // chart draws as a vertical line.
                    for (int i = 0; i < 1000; i++) {
                        iLineDataSet.addEntry(new Entry(dpLastPoint.getX(), i));
                    }
                    // The data, the chart and the view are refreshed in that order, so the added
                    // points are drawn.
                    lineData.notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();

                    // Flipping the tag to false makes the next click take the removal path; the
                    // accent color shows that the marker is on.
                    btnCC.setTag(false);
                    btnCC.setTextColor(Color.parseColor("#ff5722"));
                } else {
                    LineData lineData = chart.getLineData();
                    ILineDataSet iLineDataSet = lineData.getDataSetByIndex(17);
                    // Removing the marker clears the whole data set, so it holds nothing but the
                    // marker.
                    iLineDataSet.clear();
                    lineData.notifyDataChanged();

                    chart.notifyDataSetChanged();
                    chart.invalidate();

                    btnCC.setTag(true);
                    btnCC.setTextColor(Color.parseColor("#3f3934"));
                }
            }
            break;
            case R.id.btn_fc: {
                if ((Boolean) btn1C.getTag()) {
                    // Setting the first-crack marker also stores the current tModeTime as the
                    // development-time start; removing the marker clears it.
                    tDevelopTime = tModeTime;
                    LineData lineData = chart.getLineData();
                    ILineDataSet iLineDataSetDpCurve = lineData.getDataSetByIndex(21);
                    Entry dpLastPoint = iLineDataSetDpCurve.getEntryForIndex(iLineDataSetDpCurve.getEntryCount() - 1);
                    ILineDataSet iLineDataSet = lineData.getDataSetByIndex(18);
                    for (int i = 0; i < 1000; i++) {
                        iLineDataSet.addEntry(new Entry(dpLastPoint.getX(), i));
                    }
                    lineData.notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();

                    btn1C.setTag(false);
                    btn1C.setTextColor(Color.parseColor("#ff5722"));
                } else {

                    tDevelopTime = "";

                    LineData lineData = chart.getLineData();
                    ILineDataSet iLineDataSet = lineData.getDataSetByIndex(18);
                    iLineDataSet.clear();
                    lineData.notifyDataChanged();

                    chart.notifyDataSetChanged();
                    chart.invalidate();

                    btn1C.setTag(true);
                    btn1C.setTextColor(Color.parseColor("#3f3934"));
                }
            }
            break;
            case R.id.btn_sc: {
                // Same as the first-crack toggle, using data set 19 and without touching
                // tDevelopTime.
                if ((Boolean) btn2C.getTag()) {
                    LineData lineData = chart.getLineData();
                    ILineDataSet iLineDataSetDpCurve = lineData.getDataSetByIndex(21);
                    Entry dpLastPoint = iLineDataSetDpCurve.getEntryForIndex(iLineDataSetDpCurve.getEntryCount() - 1);
                    ILineDataSet iLineDataSet = lineData.getDataSetByIndex(19);
                    for (int i = 0; i < 1000; i++) {
                        iLineDataSet.addEntry(new Entry(dpLastPoint.getX(), i));
                    }
                    lineData.notifyDataChanged();
                    chart.notifyDataSetChanged();
                    chart.invalidate();

                    btn2C.setTag(false);
                    btn2C.setTextColor(Color.parseColor("#ff5722"));
                } else {
                    LineData lineData = chart.getLineData();
                    ILineDataSet iLineDataSet = lineData.getDataSetByIndex(19);
                    iLineDataSet.clear();
                    lineData.notifyDataChanged();

                    chart.notifyDataSetChanged();
                    chart.invalidate();

                    btn2C.setTag(true);
                    btn2C.setTextColor(Color.parseColor("#3f3934"));
                }

            }
            break;
            // Both sounds are stopped before any guard, so this button silences alarms even when
            // no device is connected; only then are command 86 and a VReqVO sent.
            case R.id.btn_alarm: {
                stopSoundWarn();
                stopSoundError();
                if (callback == null) {
                    DEBUG.e("MainFragmentRoast callback == null !!!");
                    return;
                }
                String str = preferences.getString("network_state", "DISCONNECTED");
                if (!str.equals("CEROFFEE")) {
                    DEBUG.d("----->MainFragmentRoast btn_alarm network state:" + str);
                    Toast.makeText(activity, getResources().getString(R.string.ceroffee_disconnected), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!callback.isServiceBound()) {
                    Toast.makeText(activity, getResources().getString(R.string.ceroffee_disconnected), Toast.LENGTH_SHORT).show();
                    return;
                }
                byte progLocation = 86;
                VReqVO vv = new VReqVO();
                callback.onSendCommand(progLocation, vv);
            }
            break;

            // Only progLocation 65 blocks this; at 66 the temperature-hold editor still opens.
            case R.id.btn_temp_hold: {
                if (progLocation == 65) {
                } else {
                    showSeekBarTempHoldActivity();
                }
            }
            break;

            // Opens a dialog pre-filled with the current notes. OK copies the edited text back to
            // tvNotes, and cancel leaves it unchanged. Nothing is stored from here; the notes live
            // only in the TextView.
            case R.id.tv_notes:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(getResources().getString(R.string.notes));
                final EditText input = new EditText(activity);
                input.setText(tvNotes.getText().toString());
                input.setSelection(input.getText().length());
                builder.setView(input);
                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvNotes.setText(input.getText().toString());
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create();
                builder.show();
        }
    }

/*
 * Builds a roast profile from what the roast screen currently shows and writes it to the database.
 * saveProfile reads every detail TextView and removes unit suffixes from the text. It takes as
 * many step setpoints as lastOpMode allows and pulls the measured and reference curves from chart
 * data sets at fixed positions, all into one ProfileVO. The profile is then stored either as an
 * update by name or by rewriting the stored profile list. Before the call, lastOpMode,
 * isUpdateStepData, preferences and all views must be set. Afterwards profileName, isSaved and
 * profileVO reflect the saved profile.
 */
/**
 * Holds the roast screen's views and the state that saveProfile reads and updates; the view fields
 * must be bound before a save.
 */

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
            // The first four rows are the priority-0 programs, which deleteAllProfile keeps, so
            // they are left out of the rewrite; the new profile is placed at the front.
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

/*
 * Turns the values returned by the roast screen's setting dialogs into device commands.
 * onActivityResult picks a path by request code. Heat-time results take one or two edited values
 * and read the rest of the profile back from on-screen text, check the preheat and trigger limits,
 * and send a full profile packet. Slider results send a single ramp-step packet, and the seek-bar
 * result sends a one-value packet. Every path sends only when the stored network_state matches the
 * connected value and the callback reports a bound service; preferences also supply the display
 * version and the cs_heat value.
 */
/**
 * Fragment that holds the roast profile views and handles the dialog results. Outgoing commands
 * leave through the callback field, and each send depends on its null and isServiceBound checks.
 */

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
/**
 * The label fields, context, preferences and opMode must all be assigned before either launcher
 * runs, because each launcher dereferences them without any null checks.
 */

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

/*
 * Drives a coffee-roaster screen that shows one roast profile: bean and cupping details in text
 * views, logged and reference curves with event markers on a line chart, and the preheat plus
 * twenty step settings. A profile arrives either as a locally stored ProfileVO through
 * setGuiProfileFromLocal, or by choosing a program slot, which checkProfileChanged turns into a
 * request sent through the callback. The two paths share profileVO, profileName, progLocation and
 * the isFromLocal, isProfileChanged, isUpdateStepData and reqCommandR flags. A caller that wants a
 * stored profile drawn after a slot change calls setIsFormLocal(true) and setGuiProfileFromLocal
 * before checkProfileChanged. Otherwise that method clears the chart.
 */
/**
 * Fragment that renders a roast profile and forwards slot changes and step edits to the device
 * through an IMainFragmentCallback.
 */

    /**
     * Opens a seek-bar editor for the heat of the step chosen by opMode, seeded with that step's
     * current percentage; nothing opens when opMode matches no case.
     */
    private void showSeekBarCsActivity(){
        String item1 = null;
        String title = null;
        // Only odd codes from "03" to "41" are mapped, step n taking code 2n+1, so "05" is RP02
        // and "41" is RP20; even codes leave title null.
        switch(opMode){
            case "03":
                title = "RP01";
                // Keeps the text before the first '%', so a label of "75%" passes "75"; text
                // without '%' passes through whole.
                item1 = tvRP01Heat.getText().toString().split("%")[0];
                break;
            case "05":
                title = "RP02";
                item1 = tvRP02Heat.getText().toString().split("%")[0];
                break;
            case "07":
                title = "RP03";
                item1 = tvRP03Heat.getText().toString().split("%")[0];
                break;
            case "09":
                title = "RP04";
                item1 = tvRP04Heat.getText().toString().split("%")[0];
                break;
            case "11":
                title = "RP05";
                item1 = tvRP05Heat.getText().toString().split("%")[0];
                break;
            case "13":
                title = "RP06";
                item1 = tvRP06Heat.getText().toString().split("%")[0];
                break;
            case "15":
                title = "RP07";
                item1 = tvRP07Heat.getText().toString().split("%")[0];
                break;
            case "17":
                title = "RP08";
                item1 = tvRP08Heat.getText().toString().split("%")[0];
                break;
            case "19":
                title = "RP09";
                item1 = tvRP09Heat.getText().toString().split("%")[0];
                break;
            case "21":
                title = "RP10";
                item1 = tvRP10Heat.getText().toString().split("%")[0];
                break;
            case "23":
                title = "RP11";
                item1 = tvRP11Heat.getText().toString().split("%")[0];
                break;
            case "25":
                title = "RP12";
                item1 = tvRP12Heat.getText().toString().split("%")[0];
                break;
            case "27":
                title = "RP13";
                item1 = tvRP13Heat.getText().toString().split("%")[0];
                break;
            case "29":
                title = "RP14";
                item1 = tvRP14Heat.getText().toString().split("%")[0];
                break;
            case "31":
                title = "RP15";
                item1 = tvRP15Heat.getText().toString().split("%")[0];
                break;
            case "33":
                title = "RP16";
                item1 = tvRP16Heat.getText().toString().split("%")[0];
                break;
            case "35":
                title = "RP17";
                item1 = tvRP17Heat.getText().toString().split("%")[0];
                break;
            case "37":
                title = "RP18";
                item1 = tvRP18Heat.getText().toString().split("%")[0];
                break;
            case "39":
                title = "RP19";
                item1 = tvRP19Heat.getText().toString().split("%")[0];
                break;
            case "41":
                title = "RP20";
                item1 = tvRP20Heat.getText().toString().split("%")[0];
                break;
        }
        if (title != null) {
            Intent intent;
            // Any stored mode other than "LINE", including the "CIRCLE" default when nothing is
            // stored, opens the circular editor.
            String seekBarMode = preferences.getString("seekbar_mode","CIRCLE");
            if ("LINE".equals(seekBarMode)) {
                intent = new Intent(context, SeekBarCsActivity.class);
            }
            else{
                intent = new Intent(context, SeekBarCsCircleActivity.class);
            }
            intent.putExtra("title", title);
            intent.putExtra("item1", item1);
            // Request code 3 marks the returned result as a step-heat edit.
            startActivityForResult(intent, 3);
        }
    }

    public void setReqCommandR(boolean r){
        reqCommandR = r;
    }

    public boolean getReqCommandR(){
        return reqCommandR;
    }

    public void setIsFormLocal(boolean isFromLocal){
        this.isFromLocal = isFromLocal;
    }

    /**
     * Switches to slot progLoc only if it differs from progLocation, a callback exists, the stored
     * network state is "CEROFFEE" and the service is bound. It then redraws or clears the chart,
     * records the new slot, and sends an RReqVO for it.
     */
    private void checkProfileChanged(byte progLoc, String opMode) {
        DEBUG.d("-------------checkProfileChanged progLocation:" + progLocation);
        DEBUG.d("-------------checkProfileChanged progLoc:" + progLoc);
        // A repeat call for the slot already shown sends nothing, so setProgLocation beforehand
        // with the same value also suppresses the request.
        if (progLoc == progLocation) {
            return;
        }

        if (callback==null){
            DEBUG.e("MainFragmentRoast callback == null !!!");
            return;
        }

        // Every failed check returns before progLocation changes, so a later call with the same
        // slot tries again.
        String networkState = preferences.getString("network_state", "DISCONNECTED");
        if (!networkState.equals("CEROFFEE")) {
            DEBUG.d("----->MainFragmentRoast checkProfileChanged network state:"+networkState);
            Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!callback.isServiceBound()) {
            DEBUG.e("MainFragmentRoast callback.isServiceBound == false !!!");
            Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
            return;
        }

        DEBUG.d("-------------checkProfileChanged progLocation:" + progLocation);
        DEBUG.d("-------------checkProfileChanged progLoc:" + progLoc);
        DEBUG.d("-------------checkProfileChanged isFromLocal:" + isFromLocal);

        // The stored profile is redrawn only when isFromLocal was set; otherwise the previous
        // profile is dropped and the chart cleared.
        if (isFromLocal){
            if (profileVO!=null){
                // initChart is called first so the data sets indexed below exist; the indices
                // assume at least 24 data sets.
                initChart();

                profileName = profileVO.getProfileName();

                LineData data = chart.getLineData();

                // 历史数据曲线
                ArrayList<Integer> logTimeList = profileVO.getTimeList();
                ArrayList<Integer> logBeanTempList = profileVO.getBeanList();
                ArrayList<Integer> logDrumTempList = profileVO.getDrumList();
                ArrayList<Integer> logHeatList = profileVO.getHeatList();
                ArrayList<Integer> logRoRList = profileVO.getRorList();
                // Logged samples go to data sets 20 to 23 (drum, bean, heat, RoR). The bean, drum,
                // heat and RoR lists are read at each index of the time list, so each must be at
                // least as long as it.
                for (int i=0; i< logTimeList.size(); i++){
                    int l_time = logTimeList.get(i);
                    int l_BT = logBeanTempList.get(i);
                    int l_DT = logDrumTempList.get(i);
                    int l_Heat = logHeatList.get(i);
                    int l_RoR = logRoRList.get(i);
                    // The x-axis only grows: a sample at 1250 on an axis ending at 900 moves the
                    // maximum to 1250.
                    if (l_time > chart.getXAxis().getAxisMaximum()){
                        chart.getXAxis().setAxisMaximum(l_time);
                    }
                    data.getDataSetByIndex(21).addEntry(new Entry(l_time, l_BT));
                    data.getDataSetByIndex(20).addEntry(new Entry(l_time, l_DT));
                    data.getDataSetByIndex(22).addEntry(new Entry(l_time, l_Heat));
                    data.getDataSetByIndex(23).addEntry(new Entry(l_time, l_RoR));
                }
                // 历史数据标志
                int tpTime = profileVO.getTpTime();
                int ccTime = profileVO.getCcTime();
                int c1Time = profileVO.getC1Time();
                int c2Time = profileVO.getC2Time();
                // A time of -1 or less means the event was not recorded. Otherwise 1000 points at
                // the same x with y from 0 to 999 draw a vertical marker, so a turning point at
                // 300 becomes a line at x=300.
                if (tpTime > -1){
                    ILineDataSet dataSet16 = data.getDataSetByIndex(16);
                    for (int i = 0; i < 1000; i++) {
                        dataSet16.addEntry(new Entry(tpTime, i));
                    }
                }

                if (ccTime > -1){
                    ILineDataSet dataSet17 = data.getDataSetByIndex(17);
                    for (int i = 0; i < 1000; i++) {
                        dataSet17.addEntry(new Entry(ccTime, i));
                    }
                }

                if (c1Time > -1){
                    ILineDataSet dataSet18 = data.getDataSetByIndex(18);
                    for (int i = 0; i < 1000; i++) {
                        dataSet18.addEntry(new Entry(c1Time, i));
                    }
                }

                if (c2Time > -1){
                    ILineDataSet dataSet19 = data.getDataSetByIndex(19);
                    for (int i = 0; i < 1000; i++) {
                        dataSet19.addEntry(new Entry(c2Time, i));
                    }
                }
                // 参考曲线
                int tpRefTime = profileVO.getTpRefTime();
                int ccRefTime = profileVO.getCcRefTime();
                int c1RefTime = profileVO.getC1RefTime();
                int c2RefTime = profileVO.getC2RefTime();

                ArrayList<Integer> timeRefList = profileVO.getTimeRefList();
                ArrayList<Integer> beanRefList = profileVO.getBeanRefList();
                ArrayList<Integer> drumRefList = profileVO.getDrumRefList();
                ArrayList<Integer> heatRefList = profileVO.getHeatRefList();
                ArrayList<Integer> rorRefList = profileVO.getRorRefList();

                // Reference curves go to data sets 4 to 7 (drum, bean, heat, RoR), with the
                // parallel lists again at least as long as the time list.
                for (int i=0; i< timeRefList.size(); i++){

                    int time = timeRefList.get(i);
                    int beanV = beanRefList.get(i);
                    int drumV = drumRefList.get(i);
                    int heatV = heatRefList.get(i);
                    int rorV = rorRefList.get(i);
                    if (time > chart.getXAxis().getAxisMaximum()){
                        chart.getXAxis().setAxisMaximum(time);
                    }
                    data.getDataSetByIndex(5).addEntry(new Entry(time, (float)beanV));
                    data.getDataSetByIndex(4).addEntry(new Entry(time, (float)drumV));
                    data.getDataSetByIndex(6).addEntry(new Entry(time, (float)heatV));
                    data.getDataSetByIndex(7).addEntry(new Entry(time, (float)rorV));
                    // A reference event is marked in data sets 0 to 3 as one point on the bean
                    // curve, and only when its time equals a sample time exactly. A turning point
                    // at 305 with samples every 10 gets no marker.
                    if (tpRefTime==time){
                        data.getDataSetByIndex(0).addEntry(new Entry(time, (float)beanV));
                    }
                    if (ccRefTime==time){
                        data.getDataSetByIndex(1).addEntry(new Entry(time, (float)beanV));
                    }
                    if (c1RefTime==time){
                        data.getDataSetByIndex(2).addEntry(new Entry(time, (float)beanV));
                    }
                    if (c2RefTime==time){
                        data.getDataSetByIndex(3).addEntry(new Entry(time, (float)beanV));
                    }
                }

                // Both the data and the chart are told about the new entries before redrawing.
                // Visible width is then limited to 900 x-units and the chart scrolls beyond that.
                data.notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();
                chart.setVisibleXRangeMaximum(900);
            }
            // Cleared even when profileVO is null, so a stored profile is used for at most one
            // slot change.
            isFromLocal = false;
        }
        else {
            profileName = null;
            clearChart();
        }

        DEBUG.e("-------------checkProfileChanged COMM_CMD_R");
        // The slot is recorded before sending, so later calls for this slot return early. The
        // flags mark a pending request for a new profile whose step data has not been refreshed
        // yet.
        progLocation = progLoc;
        RReqVO command = new RReqVO();
        command.setProgLocation(progLocation);
        reqCommandR = true;
        isProfileChanged = true;
        isUpdateStepData = false;
        callback.onSendCommand((byte) 82, command);
    }

    /**
     * View changes must run on the UI thread, so the update is posted there and the method can be
     * called from any thread.
     */
    public void setUserId() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String user = preferences.getString("user_id","guest");
                tvUserId.setText(user);
            }
        });
    }

    /**
     * Records the slot and clears the chart and name without sending a request, so a following
     * checkProfileChanged for the same slot does nothing.
     */
    public void setProgLocation(byte progLoc){
        DEBUG.e("----- setProgLocation progLoc:" + (int)progLoc);
        DEBUG.e("----- setProgLocation progLocation:" + (int)progLocation);
        profileName = null;
        clearChart();
        progLocation = progLoc;
    }

    /**
     * Sends a ggReqVO for the given slot. When it is already the current slot, isFromLocal is
     * turned off so no stored profile is redrawn for it.
     */
    public void setProgLocationSlot(byte location){
        DEBUG.e("----- setProgLocationSlot progLoc:" + (int) location);
        DEBUG.e("----- setProgLocationSlot progLocation:" + (int)progLocation);
        if (location==progLocation){
            isFromLocal = false;
        }
        ggReqVO command = new ggReqVO(location);
        callback.onSendCommand((byte) 103, command);
    }

    /**
     * Fills every label, the chart and the step table from a stored profile and keeps it for
     * checkProfileChanged. A null profile leaves everything unchanged.
     */
    public void setGuiProfileFromLocal(ProfileVO localProfileVO){
        if (localProfileVO==null) return;

        isUpdateStepData = false;
        profileVO = localProfileVO;
        profileName = profileVO.getProfileName();
        tvProfileName.setText(profileVO.getProfileName());
        tvNotes.setText(profileVO.getNotes());
        tvComposition.setText(profileVO.getComposition());
        tvCountry.setText(profileVO.getCountry());
        tvRegion.setText(profileVO.getRegion());
        tvVariety.setText(profileVO.getVariety());
        tvProcessing.setText(profileVO.getProcessing());
        tvProducer.setText(profileVO.getProducer());
        tvDistributor.setText(profileVO.getDistributor());
        tvBatchWeight1.setText(profileVO.getBatchWeight1() + "g");
        tvBatchWeight2.setText(profileVO.getBatchWeight2() + "g");
        tvLoss.setText(profileVO.getLoss() + "%");
        tvBeanPurchase.setText(profileVO.getPurchaseDate());
        tvTemp.setText(profileVO.getTemp() + "°" + tempUnit);
        tvHumidity.setText(profileVO.getHumidity() + "%");
        // A stored profile shows a hyphen as its roast date instead of a value from the profile.
        tvRoastDate.setText(getResources().getString(R.string.hyphen));
        tvSelfRoastScore.setText(profileVO.getRoastingScore());
        tvCuppingScore.setText(profileVO.getCuppingScore());
        tvCuppingDate.setText(profileVO.getCuppingDate());
        tvCuppingNotes.setText(profileVO.getCuppingNotes());
        tvAgtron.setText(profileVO.getAgtron());
        ivAgtron.setImageResource(R.color.backcolor);
        tvAroma.setText(profileVO.getAroma());
        tvTaste.setText(profileVO.getTaste());

        // Model and user fall back to "CRF-800" and "guest" when not stored; the serial number
        // comes from the callback, which must be set.
        String modelName = preferences.getString("model", "CRF-800");
        tvModel.setText(modelName);
        String SNo = callback.getSerialNo();
        tvSNo.setText(SNo);
        String user = preferences.getString("user_id","guest");
        tvUserId.setText(user);

        // The chart is rebuilt before drawing, so nothing from a previous profile remains.
        // Reference and logged data then fill the same data set indices as in checkProfileChanged.
        initChart();

        LineData data = chart.getLineData();

        // 参考曲线
        ArrayList<Integer> timeRefList = profileVO.getTimeRefList();
        ArrayList<Integer> beanRefList = profileVO.getBeanRefList();
        ArrayList<Integer> drumRefList = profileVO.getDrumRefList();
        ArrayList<Integer> heatRefList = profileVO.getHeatRefList();
        ArrayList<Integer> rorRefList = profileVO.getRorRefList();
        int tpRefTime = profileVO.getTpRefTime();
        int ccRefTime = profileVO.getCcRefTime();
        int c1RefTime = profileVO.getC1RefTime();
        int c2RefTime = profileVO.getC2RefTime();

        // Each reference list must be at least as long as the time list. Event markers are placed
        // only where an event time equals a sample time.
        for (int i=0; i< timeRefList.size(); i++){

            int time = timeRefList.get(i);
            int beanV = beanRefList.get(i);
            int drumV = drumRefList.get(i);
            int heatV = heatRefList.get(i);
            int rorV = rorRefList.get(i);
            if (time > chart.getXAxis().getAxisMaximum()){
                chart.getXAxis().setAxisMaximum(time);
            }
            data.getDataSetByIndex(5).addEntry(new Entry(time, (float)beanV));
            data.getDataSetByIndex(4).addEntry(new Entry(time, (float)drumV));
            data.getDataSetByIndex(6).addEntry(new Entry(time, (float)heatV));
            data.getDataSetByIndex(7).addEntry(new Entry(time, (float)rorV));
            if (tpRefTime==time){
                data.getDataSetByIndex(0).addEntry(new Entry(time, (float)beanV));
            }
            if (ccRefTime==time){
                data.getDataSetByIndex(1).addEntry(new Entry(time, (float)beanV));
            }
            if (c1RefTime==time){
                data.getDataSetByIndex(2).addEntry(new Entry(time, (float)beanV));
            }
            if (c2RefTime==time){
                data.getDataSetByIndex(3).addEntry(new Entry(time, (float)beanV));
            }
        }

        // 历史数据曲线
        ArrayList<Integer> logTimeList = profileVO.getTimeList();
        ArrayList<Integer> logBeanTempList = profileVO.getBeanList();
        ArrayList<Integer> logDrumTempList = profileVO.getDrumList();
        ArrayList<Integer> logHeatList = profileVO.getHeatList();
        ArrayList<Integer> logRoRList = profileVO.getRorList();
        for (int i=0; i< logTimeList.size(); i++){
            int l_time = logTimeList.get(i);
            int l_BT = logBeanTempList.get(i);
            int l_DT = logDrumTempList.get(i);
            int l_Heat = logHeatList.get(i);
            int l_RoR = logRoRList.get(i);
            if (l_time > chart.getXAxis().getAxisMaximum()){
                chart.getXAxis().setAxisMaximum(l_time);
            }
            data.getDataSetByIndex(21).addEntry(new Entry(l_time, (float)l_BT));
            data.getDataSetByIndex(20).addEntry(new Entry(l_time, (float)l_DT));
            data.getDataSetByIndex(22).addEntry(new Entry(l_time, (float)l_Heat));
            data.getDataSetByIndex(23).addEntry(new Entry(l_time, (float)l_RoR));
        }

        // 历史数据标志
        int tpTime = profileVO.getTpTime();
        int ccTime = profileVO.getCcTime();
        int c1Time = profileVO.getC1Time();
        int c2Time = profileVO.getC2Time();
        // Same rule as for logged events: -1 means absent, and any other time draws a 1000-point
        // vertical marker from y=0 to y=999.
        if (tpTime > -1){
            ILineDataSet dataSet16 = data.getDataSetByIndex(16);
            for (int i = 0; i < 1000; i++) {
                dataSet16.addEntry(new Entry(tpTime, i));
            }
        }

        if (ccTime > -1){
            ILineDataSet dataSet17 = data.getDataSetByIndex(17);
            for (int i = 0; i < 1000; i++) {
                dataSet17.addEntry(new Entry(ccTime, i));
            }
        }

        if (c1Time > -1){
            ILineDataSet dataSet18 = data.getDataSetByIndex(18);
            for (int i = 0; i < 1000; i++) {
                dataSet18.addEntry(new Entry(c1Time, i));
            }
        }

        if (c2Time > -1){
            ILineDataSet dataSet19 = data.getDataSetByIndex(19);
            for (int i = 0; i < 1000; i++) {
                dataSet19.addEntry(new Entry(c2Time, i));
            }
        }

        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
        chart.setVisibleXRangeMaximum(900);

        // Preheat values carry the temperature unit or "%"; the holding time is shown as a bare
        // number.
        tvPH01Temp.setText(profileVO.getPhTemp() + "°" + tempUnit);
        tvPH01Heat.setText(profileVO.getPhHeat() + "%");
        tvHoldingTime.setText("" + profileVO.getHoldingTime());
        tvTriggerTemp.setText(profileVO.getTriggerTemp() + "°" + tempUnit);


        // 获取P01-P20的RPTEMP、RPHEAT、HDTIME和HDHEAT的数值
        ArrayList<Integer> rpTempList = profileVO.getRpTempList();
        ArrayList<Integer> rpHeatList = profileVO.getRpHeatList();
        ArrayList<Integer> hdTimeList = profileVO.getHdTimeList();
        ArrayList<Integer> hdHeatList = profileVO.getHdHeatList();


        // Always fills exactly twenty rows, so the profile's four step lists and the four view
        // lists each need at least twenty entries. A row with rpTemp 200 and rpHeat 70 shows
        // "200°C" and "70%".
        for (int i = 0; i < 20; i++) {
            TextView tmpTextView;

            tmpTextView = tvRPTempList.get(i);
            TextView tvRPHeatTmp = tvRPHeatList.get(i);
            TextView tvHDTime = tvHDTimeList.get(i);
            TextView tvHDHeat = tvHDHeatList.get(i);

            int rpTemp = rpTempList.get(i);
            int rpHeat = rpHeatList.get(i);
            int hdTime = hdTimeList.get(i);
            int hdHeat = hdHeatList.get(i);

            tmpTextView.setText(rpTemp + "°" + tempUnit);
            tvRPHeatTmp.setText(rpHeat + "%");
            tvHDTime.setText("" + hdTime);
            tvHDHeat.setText("0%");
        }

        // Colors are set after all texts, once each row holds its final values.
        initPHColor();
        initRPHDColor();

    }

/*
 * Shows a coffee roaster's live state and stored roast profile on one fragment screen. Device
 * responses arrive as MResVO, OResVO, RResVO, SResVO and UResVO objects, and the private process
 * methods turn them into text, chart data and four parallel 20-slot view lists. Values the device
 * does not send come from preferences: model, user id and temperature unit. An M exchange runs in
 * four stages, and each stage sends the next request through the callback; only the last stage
 * replays the collected bean, drum and heat samples onto the chart. Shared flags such as
 * isProfileChanged decide when the profile table colors are reset.
 */
/**
 * Implements IMainFragmentCallback itself, but sends commands and reads the serial number through
 * the separate callback field below.
 */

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
            tvHDHeat.setText(Integer.valueOf(ivHDHeat) + "%");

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

/*
 * Turns the roaster's reported state into changes on the roast screen, and asks the device for its
 * stored profile. setGuiMode maps a two-digit mode code to a mode label and a display value,
 * updates buttons and chart datasets, and stores both through the callback. setProfileUpdated
 * sends command 82 (and command 83 in WAIT) only when the start byte matches, the saved network
 * state is "CEROFFEE" and the service is bound. initRPHDColor repaints the 20-row roast and hold
 * table from the texts it currently shows. The index-aligned widget lists, the preferences, and
 * the reqCommandR and isProfileUpdated flags are state shared between these methods.
 */
/**
 * The callback field, not this class's own interface methods, supplies the previous mode and
 * service binding state, and carries every outgoing command.
 */

    // Requests the current profile from the device once the start flag is set
    private void setProfileUpdated(String opMode, byte progLoc, byte startSec) {
        // Any start byte other than 0x31 ends the call at once, with no network check, no toast
        // and no command.
        if (startSec != (byte)0x31) {
            return;
        }
        // A missing callback is only logged. The user sees no toast in this case.
        if (callback == null) { DEBUG.e("MainFragmentRoast callback == null !!!"); return; }

        // With nothing saved, the value defaults to "DISCONNECTED", which fails the check below
        // and shows the connect toast.
        String networkStateTemp = preferences.getString("network_state", "DISCONNECTED");
        if (!networkStateTemp.equals("CEROFFEE")) {
            DEBUG.d("----->MainFragmentRoast setProfileUpdated network state:" + networkStateTemp);
            Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
            return;
        }
        // A correct network state is not enough: an unbound service gets the same connect toast
        // and sends nothing.
        if (!callback.isServiceBound()) { Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show(); return; }
        else {
            DEBUG.e("----- setProfileUpdated COMM_CMD_R progLoc:" + progLoc);
            RReqVO rReqVO = new RReqVO();
            // Locations 65, 66 and 67 are all requested as 0x58, and every other value is passed
            // through unchanged. For example, progLoc 66 requests 0x58, while progLoc 0x40
            // requests 0x40.
            if (progLoc == 65 || progLoc == 66 || progLoc == 67) rReqVO.setProgLocation((byte)(0x58));
            else rReqVO.setProgLocation(progLoc);

            // Both flags are set before sending, so they are already true whatever the send does.
            reqCommandR = true;
            isProfileUpdated = true;

            callback.onSendCommand((byte) 82, rReqVO);
            // Only in WAIT ("51") does command 83 follow, and it always comes after command 82.
            if (opMode.equals("51")) {
                SReqVO sReqVO = new SReqVO();
                callback.onSendCommand((byte) 83, sReqVO);
            }
        }
    }

    // Resets the roast table rows: empty rows are greyed out, all cells get the "off" background
    private void initRPHDColor() {

        // Defaults to "C" when unset. Any other stored value takes the Fahrenheit branch, where an
        // empty row reads "32" (0 °C expressed in Fahrenheit).
        String tempUnit = preferences.getString("temp_unit", "C");
        for (int i = 0; i < 20; i++) {
            LinearLayout llRP = llRPList.get(i);
            LinearLayout llHD = llHDList.get(i);

            TextView rpTempText = tvRPTempList.get(i);
            TextView rpHeatText = tvRPHeatList.get(i);
            TextView hdTimeText = tvHDTimeList.get(i);
            TextView hdHeatText = tvHDHeatList.get(i);

            // Both row layouts are disabled for every row, whatever the row contains.
            llRP.setEnabled(false);
            llHD.setEnabled(false);
            if (tempUnit.equals("C")) {
                String fRpTempText = rpTempText.getText().toString();
                // The text before the first "°" is compared. Text with no degree sign is compared
                // whole. For example, "0°C" with a hold time of "0" is greyed, but "0°C" with "30"
                // is drawn dark.
                if (fRpTempText.split("°")[0].equals("0") && hdTimeText.getText().toString().equals("0")) {
                    rpTempText.setTextColor(Color.parseColor("#d8d8d8"));
                    rpHeatText.setTextColor(Color.parseColor("#d8d8d8"));
                    hdTimeText.setTextColor(Color.parseColor("#d8d8d8"));
                    hdHeatText.setTextColor(Color.parseColor("#d8d8d8"));
                } else {
                    rpTempText.setTextColor(Color.parseColor("#3f3934"));
                    rpHeatText.setTextColor(Color.parseColor("#3f3934"));
                    hdTimeText.setTextColor(Color.parseColor("#3f3934"));
                    hdHeatText.setTextColor(Color.parseColor("#d8d8d8"));
                }
            } else {
                String fRpTempText = rpTempText.getText().toString();
                if (fRpTempText.split("°")[0].equals("32") && hdTimeText.getText().toString().equals("0")) {
                    rpTempText.setTextColor(Color.parseColor("#d8d8d8"));
                    rpHeatText.setTextColor(Color.parseColor("#d8d8d8"));
                    hdTimeText.setTextColor(Color.parseColor("#d8d8d8"));
                    hdHeatText.setTextColor(Color.parseColor("#d8d8d8"));
                } else {
                    rpTempText.setTextColor(Color.parseColor("#3f3934"));
                    rpHeatText.setTextColor(Color.parseColor("#3f3934"));
                    hdTimeText.setTextColor(Color.parseColor("#3f3934"));
                    hdHeatText.setTextColor(Color.parseColor("#d8d8d8"));
                }
            }
            // These backgrounds are reset on every row, empty or not, after the text colours are
            // chosen.
            rpTempText.setBackgroundResource(R.drawable.table3_off);
            rpHeatText.setBackgroundResource(R.drawable.table3_off);
            hdTimeText.setBackgroundResource(R.drawable.table3_off);
            hdHeatText.setBackgroundResource(R.drawable.table3_off);

            TextView tvRP1 = tvRP1List.get(i);
            TextView tvRP2 = tvRP2List.get(i);
            TextView tvRP3 = tvRP3List.get(i);
            tvRP1.setBackgroundResource(R.drawable.table_off);
            tvRP2.setBackgroundResource(R.drawable.table2_off);
            tvRP3.setBackgroundResource(R.drawable.table2_off);

            TextView tvHD1 = tvHD1List.get(i);
            TextView tvHD2 = tvHD2List.get(i);
            TextView tvHD3 = tvHD3List.get(i);
            tvHD1.setBackgroundResource(R.drawable.table_off);
            tvHD2.setBackgroundResource(R.drawable.table2_off);
            tvHD3.setBackgroundResource(R.drawable.table2_off);

        }

    }

    // = 改界面模式 = = = start = = =
    private void setGuiMode(String opModeTemp, byte progLoc, byte startSec) {

        // Read before anything changes. The "-" fallback matches no known label, so without a
        // callback every recognised code counts as a mode change.
        String prevOpMode;
        if (callback != null) prevOpMode = callback.getMode();
        else prevOpMode = "-";

        String opMode;
        // Stays "-" for EJECT, COOLING, SAVE, END, WAIT and HOLDING TIME, because only CLEAN and
        // the temperature- and time-bearing modes assign it.
        String opModeNum = "-";
        // Codes "43" to "46", and any text not listed, fall to the default case.
        switch (opModeTemp) {
            case "00":  // 00:    CLEAN － 正在清洁模式
                opMode = "CLEAN";
                opModeNum = "0";
                // Nothing in this method disables the button again when the mode moves on from
                // CLEAN.
                btnEject.setEnabled(true);
                btnEject.setText(getResources().getString(R.string.eject).toUpperCase());
                btnEject.setTextColor(Color.parseColor("#3f3934"));
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "01":  // 01:    PREHEAT － 正在预热模式
                opMode = "PREHEAT";
                // The preheat value is whatever text the preheat cell currently shows, unit suffix
                // included.
                opModeNum = tvPH01Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "02":  // 02:    AD BEAN － 正在投豆模式
                opMode = "AD BEAN";
                // The value shown with AD BEAN is the trigger temperature text currently on
                // screen.
                opModeNum = tvTriggerTemp.getText().toString();
                // Chart datasets 16, 20, 21 and 22 are cleared only on entering AD BEAN from
                // another mode, so repeated "02" reports keep their data. The chart must hold at
                // least 23 datasets.
                if (!prevOpMode.equals(opMode)) {
                    LineData lineData = chart.getLineData();
                    lineData.getDataSetByIndex(20).clear();
                    lineData.getDataSetByIndex(21).clear();
                    lineData.getDataSetByIndex(22).clear();
                    lineData.getDataSetByIndex(16).clear();
                }
                setPHRPHD(opModeTemp, progLoc);
                break;

            // From here to "42", odd codes are rise segments and even codes are hold segments:
            // code c gives segment n = (c - 1) / 2 using integer division. For example, "07" gives
            // RP03 and "08" gives HD03.
            case "03":  // 03:    RP01 － 正在烘焙1段升温
                opMode = "RP01";
                opModeNum = tvRP01Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "04":  // 04:    HD01 － 正在烘焙1段恒温
                opMode = "HD01";
                opModeNum = tvHD01Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "05":  // 05:    RP02 － 正在烘焙2段升温
                opMode = "RP02";
                opModeNum = tvRP02Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "06":  // 06:    HD02 － 正在烘焙2段恒温
                opMode = "HD02";
                opModeNum = tvHD02Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "07":  // 07:    RP03 － 正在烘焙3段升温
                opMode = "RP03";
                opModeNum = tvRP03Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "08":  // 08:    HD03 － 正在烘焙3段恒温
                opMode = "HD03";
                opModeNum = tvHD03Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "09":  // 09:    RP04 － 正在烘焙4段升温
                opMode = "RP04";
                opModeNum = tvRP04Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "10":  // 10:    HD04 － 正在烘焙4段恒温
                opMode = "HD04";
                opModeNum = tvHD04Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "11":  // 11:    RP05 － 正在烘焙5段升温
                opMode = "RP05";
                opModeNum = tvRP05Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "12":  // 12:    HD05 － 正在烘焙5段恒温
                opMode = "HD05";
                opModeNum = tvHD05Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "13":  // 13:    RP06 － 正在烘焙6段升温
                opMode = "RP06";
                opModeNum = tvRP06Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "14":  // 14:    HD06 － 正在烘焙6段恒温
                opMode = "HD06";
                opModeNum = tvHD06Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "15":  // 15:    RP07 － 正在烘焙7段升温
                opMode = "RP07";
                opModeNum = tvRP07Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "16":  // 16:    HD07 － 正在烘焙7段恒温
                opMode = "HD07";
                opModeNum = tvHD07Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "17":  // 17:    RP08 － 正在烘焙8段升温
                opMode = "RP08";
                opModeNum = tvRP08Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "18":  // 18:    HD08 － 正在烘焙8段恒温
                opMode = "HD08";
                opModeNum = tvHD08Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "19":  // 19:    RP09 － 正在烘焙9段升温
                opMode = "RP09";
                opModeNum = tvRP09Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "20":  // 20:    HD09 － 正在烘焙9段恒温
                opMode = "HD09";
                opModeNum = tvHD09Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "21":  // 21:    RP10 － 正在烘焙10段升温
                opMode = "RP10";
                opModeNum = tvRP10Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "22":  // 22:    HD10 － 正在烘焙10段恒温
                opMode = "HD10";
                opModeNum = tvHD10Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "23":  // 23:    RP11 － 正在烘焙11段升温
                opMode = "RP11";
                opModeNum = tvRP11Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "24":  // 24:    HD11 － 正在烘焙11段恒温
                opMode = "HD11";
                opModeNum = tvHD11Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "25":  // 25:    RP12 － 正在烘焙12段升温
                opMode = "RP12";
                opModeNum = tvRP12Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "26":  // 26:    HD12 － 正在烘焙12段恒温
                opMode = "HD12";
                opModeNum = tvHD12Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "27":  // 27:    RP13 － 正在烘焙13段升温
                opMode = "RP13";
                opModeNum = tvRP13Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "28":  // 28:    HD13 － 正在烘焙13段恒温
                opMode = "HD13";
                opModeNum = tvHD13Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "29":  // 29:    RP14 － 正在烘焙14段升温
                opMode = "RP14";
                opModeNum = tvRP14Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "30":  // 30:    HD14 － 正在烘焙14段恒温
                opMode = "HD14";
                opModeNum = tvHD14Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "31":  // 31:    RP15 － 正在烘焙15段升温
                opMode = "RP15";
                opModeNum = tvRP15Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "32":  // 32:    HD15 － 正在烘焙15段恒温
                opMode = "HD15";
                opModeNum = tvHD15Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "33":  // 33:    RP16 － 正在烘焙16段升温
                opMode = "RP16";
                opModeNum = tvRP16Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "34":  // 34:    HD16 － 正在烘焙16段恒温
                opMode = "HD16";
                opModeNum = tvHD16Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "35":  // 35:    RP17 － 正在烘焙17段升温
                opMode = "RP17";
                opModeNum = tvRP17Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "36":  // 36:    HD17 － 正在烘焙17段恒温
                opMode = "HD17";
                opModeNum = tvHD17Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "37":  // 37:    RP18 － 正在烘焙18段升温
                opMode = "RP18";
                opModeNum = tvRP18Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "38":  // 38:    HD18 － 正在烘焙18段恒温
                opMode = "HD18";
                opModeNum = tvHD18Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "39":  // 39:    RP19 － 正在烘焙19段升温
                opMode = "RP19";
                opModeNum = tvRP19Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "40":  // 40:    HD19 － 正在烘焙19段恒温
                opMode = "HD19";
                opModeNum = tvHD19Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "41":  // 41:    RP20 － 正在烘焙20段升温
                opMode = "RP20";
                opModeNum = tvRP20Temp.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "42":  // 42:    HD20 － 正在烘焙20段恒温
                opMode = "HD20";
                opModeNum = tvHD20Time.getText().toString();
                setPHRPHD(opModeTemp, progLoc);
                break;

            case "47":  // 47:    EJECT － 正在出豆模式
                opMode = "EJECT";
                // When the previous mode differs, the shared change handling below calls
                // playSoundWarn again, so entering EJECT triggers two calls.
                playSoundWarn();
                setPHRPHD(opModeTemp, progLoc);

                break;
            case "48":  // 48:    COOLING － 正在冷却模式
                opMode = "COOLING";
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "49":  // 49:    SAVE
                opMode = "SAVE";
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "50":  // 50:    END
                opMode = "END";
                setPHRPHD(opModeTemp, progLoc);
                break;
            case "51":  // 51:    WAIT - 等待状态
                opMode = "WAIT";
                // WAIT is the only case that enables the start button. Nothing here disables it
                // when another mode follows.
                btnStart.setEnabled(true);
                btnStart.setTextColor(Color.parseColor("#3f3934"));
                setPHRPHD(opModeTemp, progLoc);

                break;
            case "52":  // 52:    HOLDING TIME
                opMode = "HOLDING TIME";
                setPHRPHD(opModeTemp, progLoc);
                break;
            default:
                // A null label skips all later work: no sound, no request, and the callback's mode
                // stays as it was. The "0" value is never passed on.
                opMode = null;
                opModeNum = "0";
                break;

        }

        if (opMode != null) {
            // Sound and request happen only when the label differs from the previous one. A
            // repeated code just stores the same mode again.
            if (!prevOpMode.equals(opMode)) {
                playSoundWarn();
                // A profile request goes out only on the WAIT to PREHEAT or WAIT to CLEAN
                // transitions, and it uses the progLocation field rather than the progLoc
                // argument.
                if (prevOpMode.equals("WAIT") && opMode.equals("PREHEAT") ||
                        prevOpMode.equals("WAIT") && opMode.equals("CLEAN")) {
                    DEBUG.e("COMM_CMD_R ---------------prevOpMode:" + prevOpMode);
                    DEBUG.e("COMM_CMD_R ---------------opModeTemp:" + opMode);

                    reqCommandR = true;
                    RReqVO rReqVO = new RReqVO(progLocation);
                    callback.onSendCommand((byte) 82, rReqVO);
                }
            }
            // The label and value are stored on every call with a recognised code, so the value
            // follows on-screen text changes even when the mode itself is unchanged.
            if (callback != null) {
                callback.setMode(opMode);
                callback.setModeValue(opModeNum);
            }
        }
    }

    // = = = = = = end = = = = = =

/*
 * Drives a fragment's six buttons from a two-character status string and, when status 51 follows a
 * save, uploads the stored profile. setGuiButton switches on that string. Each group of codes sets
 * the enabled state and text colour of Start, Eject, Save, CC, 1C and 2C, and some groups also set
 * a label or a tag. Boolean tags on the buttons carry state from one call to the next, so one
 * status can arm a button that a later status enables. The upload reads the shared profileVO and
 * the temperature unit, then sends two commands through the callback: first the profile write,
 * then a follow-up request that names it.
 */
/**
 * Fragment that is both a main-fragment callback and a click listener. setGuiButton sends commands
 * through the callback field, not through this instance, so that field must be assigned before
 * status 51 arrives with isSaved set.
 */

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

/*
 * Updates the text and button state of a roasting screen from status strings: an op mode code,
 * six-digit HHMMSS time strings and integer temperature strings. setBtnAdTime sets the action
 * button from a flag byte. The other setters fill in total time, development time, DTR and the two
 * temperatures. All of them read the same op mode codes, and codes "00" to "02", "47" to "51" and
 * "52" never take the timing branches. Every setter writes to the view, preference and chart
 * fields, so those fields must be assigned before any setter runs.
 */

    // flag 65 ('A') enables the button by tippingFlag 49 ('1'); flag 66 ('B') picks hold or ramp by op mode code
    private void setBtnAdTime(final String opMode, final byte flag, final byte tippingFlag) {
        if (flag == 65) {
            if (tippingFlag == 49) {
                btnAdTime.setEnabled(true);
                btnAdTime.setText(getResources().getString(R.string.ad_time).toUpperCase());
                btnAdTime.setTextColor(Color.parseColor("#3f3934"));
            } else {
                btnAdTime.setEnabled(false);
                btnAdTime.setText(getResources().getString(R.string.ad_time).toUpperCase());
                btnAdTime.setTextColor(Color.parseColor("#ffffff"));
            }
        } else if(flag == 66){
            // Codes "00" to "02" and "47" to "52" show a disabled HOLD. Odd codes "03" to "41"
            // show an enabled HOLD, and even codes "04" to "42" show an enabled RAMP. Any other
            // code leaves the button as it was.
            switch (opMode) {
                case "00":
                case "01":
                case "02":
                case "47":
                case "48":
                case "49":
                case "50":
                case "52":
                case "51":
                    btnAdTime.setEnabled(false);
                    btnAdTime.setText(getResources().getString(R.string.hold).toUpperCase());
                    btnAdTime.setTextColor(Color.parseColor("#ffffff"));
                    break;
                case "03":
                case "05":
                case "07":
                case "09":
                case "11":
                case "13":
                case "15":
                case "17":
                case "19":
                case "21":
                case "23":
                case "25":
                case "27":
                case "29":
                case "31":
                case "33":
                case "35":
                case "37":
                case "39":
                case "41":
                    btnAdTime.setEnabled(true);
                    btnAdTime.setText(getResources().getString(R.string.hold).toUpperCase());
                    btnAdTime.setTextColor(Color.parseColor("#3f3934"));
                    break;
                case "04":
                case "06":
                case "08":
                case "10":
                case "12":
                case "14":
                case "16":
                case "18":
                case "20":
                case "22":
                case "24":
                case "26":
                case "28":
                case "30":
                case "32":
                case "34":
                case "36":
                case "38":
                case "40":
                case "42":
                    btnAdTime.setEnabled(true);
                    btnAdTime.setText(getResources().getString(R.string.ramp).toUpperCase());
                    btnAdTime.setTextColor(Color.parseColor("#3f3934"));
                    break;
                default:
                    break;
            }
        } else {
            // Any flag other than 65 or 66 resets the button to a disabled AD TIME label.
            btnAdTime.setEnabled(false);
            btnAdTime.setText(activity.getResources().getString(R.string.ad_time).toUpperCase());
            btnAdTime.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Shows total time as MM:SS and drops the hour digits, so "001230" is shown as "12:30".
     */
    private void setGuiTotalTime(final String opMode, final String totalTimeStr) {
        switch (opMode) {
            case "00":
            case "01":
            case "02":
            case "52":
                // These codes zero the display, while codes "47" to "51" below leave the current
                // text untouched.
                tvTotalTime.setText("00:00");
                break;
            case "47":
            case "48":
            case "49":
            case "50":
            case "51":
                break;
            default:
                // The default branch needs at least six characters, or substring throws
                // StringIndexOutOfBoundsException.
                String totalTimeStrHour = totalTimeStr.substring(0, 2);
                String totalTimeStrMin = totalTimeStr.substring(2, 4);
                String totalTimeStrSec = totalTimeStr.substring(4, 6);
                tvTotalTime.setText(totalTimeStrMin + ":" + totalTimeStrSec);
                break;
        }
    }

    private void setGuiDevelopTime(final String opMode, final String developTimeStr) {
        // The unit suffix is read on every call, so a changed preference shows on the next reset.
        String tempUnit = preferences.getString("temp_unit", "C");
        switch (opMode) {
            case "00":
                DEBUG.d("setGuiDevelopTime: OP_MODE_START");
                tDevelopTime = "";
                tvDevelopTime.setText("--:--");
                tvDTR.setText("-%");
                tvRoR.setText("-");
                tvTP.setText("-°" + tempUnit);
                break;
            case "01":
                DEBUG.d("setGuiDevelopTime: OP_MODE_PREHEAT");
                tDevelopTime = "";
                tvDevelopTime.setText("--:--");
                tvDTR.setText("-%");
                tvRoR.setText("-");
                tvTP.setText("-°" + tempUnit);
                break;
            case "02":
            // Codes "02" and "52" reset the total-time label here and leave the development fields
            // as they are.
            case "52":
                tvTotalTime.setText("00:00");
                break;
            case "47":
            case "48":
            case "49":
            case "50":
            case "51":
                break;

            default:
                DEBUG.d("setGuiDevelopTime -0" + developTimeStr);
                // The early return keeps the development fields unchanged until the chart has
                // points in that set.
                if (chart.getLineData().getDataSetByIndex(18).getEntryCount() <= 0) {  // data set 18 has no entries yet
                    return;
                }
                String totalTimeStrHour = developTimeStr.substring(0, 2);
                String totalTimeStrMin = developTimeStr.substring(2, 4);
                String totalTimeStrSec = developTimeStr.substring(4, 6);
                // Only the minute and second digits count, so "000930" gives 9*60+30 = 570
                // seconds.
                Float TotalTimeNum = Float.valueOf(totalTimeStrMin) * 60 + Float.valueOf(totalTimeStrSec); //s
                DEBUG.d("setGuiDevelopTime -1" + developTimeStr);
                String tDevelopTimeStrHour = tDevelopTime.substring(0, 2);
                String tDevelopTimeStrHourMin = tDevelopTime.substring(2, 4);
                String tDevelopTimeStrSec = tDevelopTime.substring(4, 6);
                // With tDevelopTime "000730" this is 450 seconds. The difference from 570 is 120
                // seconds, shown as "02:00", and DTR is 120*100/570 = 21.05, truncated to "21%".
                Float tDevelopTimeNum = Float.valueOf(tDevelopTimeStrHourMin) * 60 + Float.valueOf(tDevelopTimeStrSec);
                DEBUG.d("setGuiDevelopTime -2");
                // DTR: Development Time Ratio
                String DevelopTimeStr = String.format("%02d:%02d", (int) ((TotalTimeNum - tDevelopTimeNum) / 60), (int) ((TotalTimeNum - tDevelopTimeNum) % 60));
                // Dividing by TotalTimeNum relies on a nonzero total; the int cast truncates
                // rather than rounds.
                String DTR = (int) ((TotalTimeNum - tDevelopTimeNum) * 100 / TotalTimeNum) + "%";
                tvDevelopTime.setText(DevelopTimeStr);
                tvDTR.setText(DTR);
                break;
        }
    }

    private void setBeanTemp(final String tempUnit, final String beanTempStr) {
        // Integer.valueOf throws NumberFormatException if the string is not a plain integer.
        int temp_bt = Integer.valueOf(beanTempStr);
        tvBeanTemp.setText(temp_bt + "°" + tempUnit);
        //保存当前温度
        preferencesEditor.putInt("bean_temp", temp_bt);
        // commit writes synchronously on every reading, so the stored "bean_temp" always holds the
        // most recent value.
        preferencesEditor.commit();
    }

    private void setDrumTemp(final String tempUnit, final String drumTempStr) {
        // Unlike the bean temperature, the drum temperature is only shown and never stored.
        int temp_dt = Integer.valueOf(drumTempStr);
        tvDrumTemp.setText(temp_dt + "°" + tempUnit);
    }

/*
 * Drives the roast screen's views from status values that arrive as strings and bytes. setGuiError
 * turns an error code, a type byte and two flag bytes into the alarm banner's text, background and
 * sound. setChartReal clears, seeds or extends the live LineChart from one sample of readings.
 * setRPHDEnable and setHDEnable switch one row of table cells between a highlighted look and a
 * dimmed look. The methods share state only through the view fields and parallel lists, which
 * start null or empty and must be filled first; because they touch views directly, they must run
 * on the UI thread.
 */

    // Shows the alarm banner for the given error code, type and flags, and plays or stops the sound
    private void setGuiError(String error, byte rst, byte typ, byte pre) {
        // A pre of 0x31 overrides typ entirely unless error is "51", in which case typ is still
        // examined. error must not be null, since equals is called on it. This path always plays
        // the error sound and never stops it, so stopping is left to a later call that reaches a
        // case where rst is not 0x31.
        if(pre == 0x31 && !error.equals("51")) {
            llAlarm.setVisibility(View.VISIBLE);
            // getResources throws IllegalStateException when the fragment is not attached to an
            // activity, so a call that arrives after detach fails at the first resource lookup.
            llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
            tvAlarm.setTextColor(Color.WHITE);
            tvAlarm.setText(getResources().getString(R.string.alarm).toUpperCase());
            btnAlarm.setText(getResources().getString(R.string.tray).toUpperCase());
            playSoundError();
        }
        else {
            // Each branch writes all four banner properties because the same views are reused for
            // every alarm, and a background or label left from an earlier alarm would otherwise
            // show through.
            switch(typ) {
                case 0x30:
                    // Under typ 0x30 the message depends on error: "00" always starts the warning
                    // sound, "02" lets rst decide, and any other code hides the banner.
                    if(error.equals("00")) {
                        llAlarm.setVisibility(View.VISIBLE);
                        llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                        tvAlarm.setTextColor(Color.WHITE);
                        tvAlarm.setText(getResources().getString(R.string.alarm).toUpperCase());
                        btnAlarm.setText(getResources().getString(R.string.clean_tray).toUpperCase());
                        playSoundWarn();
                    }
                    else if(error.equals("02")) {
                        llAlarm.setVisibility(View.VISIBLE);
                        llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                        tvAlarm.setTextColor(Color.WHITE);
                        tvAlarm.setText(getResources().getString(R.string.alarm).toUpperCase());
                        btnAlarm.setText(getResources().getString(R.string.add_bean).toUpperCase());
                        // An rst of 0x31 starts the warning sound and any other value stops it, so
                        // a later call for the same alarm can silence it while the banner stays
                        // visible.
                        if(rst == 0x31) {
                            playSoundWarn();
                        }
                        else {
                            stopSoundWarn();
                        }
                    }
                    else {
                        // INVISIBLE rather than GONE keeps the banner's space in the layout, so
                        // the views below do not jump; the warning sound is not stopped on this
                        // path.
                        llAlarm.setVisibility(View.INVISIBLE);
                    }
                    break;

                // The cases from here through 0x46 share one pattern: orange background, white
                // text, a message chosen by typ and a turn-off label, with rst at 0x31 playing the
                // error sound and any other value stopping it. For example, typ 0x33 with rst 0x30
                // shows the er_pwm text and stops the sound.
                case 0x31:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_over_temp).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x32:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_over_vl).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x33:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_pwm).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x34:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_mtr).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x35:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_time).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x36:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_comm).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x37:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_volt).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x38:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_heat).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x39:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_sen1).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x40:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_sen2).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x41:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_sol).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x42:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_fan).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x43:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_bimt).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x44:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.wr_time).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x45:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_init).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                case 0x46:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.er_log).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                // 0x47 is the only case that uses the yellow background and the accent text color,
                // which sets it apart from the orange alarms while keeping the same sound
                // handling.
                case 0x47:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_yellow_round));
                    tvAlarm.setTextColor(Color.parseColor("#ff5722"));
                    tvAlarm.setText(getResources().getString(R.string.wr_temp).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.turn_off_alarm).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                // 0x5F reuses the clean-tray label of typ 0x30 with error "00", but here rst
                // decides whether the error sound plays, whereas that path always plays the
                // warning sound.
                case 0x5F:
                    llAlarm.setVisibility(View.VISIBLE);
                    llAlarm2.setBackground(getResources().getDrawable(R.drawable.alarm_orange_round));
                    tvAlarm.setTextColor(Color.WHITE);
                    tvAlarm.setText(getResources().getString(R.string.alarm).toUpperCase());
                    btnAlarm.setText(getResources().getString(R.string.clean_tray).toUpperCase());
                    if(rst == 0x31) {
                        playSoundError();
                    }
                    else {
                        stopSoundError();
                    }
                    break;

                // A typ with no case leaves the banner, its texts and any playing sound exactly as
                // the previous call set them.
                default:
                    break;
            }
        }
    }

    /**
     * Updates the chart from one status sample, with mode choosing between clearing, seeding and
     * appending. bt, et and rt are parsed with Float.valueOf, so a non-numeric string throws
     * NumberFormatException before the chart is redrawn. Sets 20, 21 and 22 receive bt, et and rt;
     * sets 8 to 19 and 23 are only ever cleared here.
     */
    private void setChartReal(String mode, String bt, String et, String rt) {
        // Modes "47" to "51" leave the chart untouched, including its axis and view position.
        if ( !mode.equals("47") && !mode.equals("48") && !mode.equals("49") && !mode.equals("50") && !mode.equals("51")) {
            LineData lineData = chart.getLineData();
            // Mode "00" empties sets 8 through 23 and adds nothing, which gives a blank chart; the
            // x-axis maximum is not lowered, so the axis keeps its earlier width.
            if(mode.equals("00")) {
                lineData.getDataSetByIndex(20).clear();
                lineData.getDataSetByIndex(21).clear();
                lineData.getDataSetByIndex(22).clear();
                lineData.getDataSetByIndex(23).clear();
                lineData.getDataSetByIndex(16).clear();
                lineData.getDataSetByIndex(17).clear();
                lineData.getDataSetByIndex(18).clear();
                lineData.getDataSetByIndex(19).clear();
                lineData.getDataSetByIndex(8).clear();
                lineData.getDataSetByIndex(9).clear();
                lineData.getDataSetByIndex(10).clear();
                lineData.getDataSetByIndex(11).clear();
                lineData.getDataSetByIndex(12).clear();
                lineData.getDataSetByIndex(13).clear();
                lineData.getDataSetByIndex(14).clear();
                lineData.getDataSetByIndex(15).clear();

            }
            else if (mode.equals("01") || mode.equals("52")) {
                lineData.getDataSetByIndex(20).clear();
                lineData.getDataSetByIndex(21).clear();
                lineData.getDataSetByIndex(22).clear();
                lineData.getDataSetByIndex(23).clear();
                lineData.getDataSetByIndex(16).clear();
                lineData.getDataSetByIndex(17).clear();
                lineData.getDataSetByIndex(18).clear();
                lineData.getDataSetByIndex(19).clear();
                lineData.getDataSetByIndex(8).clear();
                lineData.getDataSetByIndex(9).clear();
                lineData.getDataSetByIndex(10).clear();
                lineData.getDataSetByIndex(11).clear();
                lineData.getDataSetByIndex(12).clear();
                lineData.getDataSetByIndex(13).clear();
                lineData.getDataSetByIndex(14).clear();
                lineData.getDataSetByIndex(15).clear();
                for (int j = 0; j < 3; j++) {
                    lineData.getDataSetByIndex(20).addEntry(new Entry(j, Float.valueOf(bt)));
                    lineData.getDataSetByIndex(21).addEntry(new Entry(j, Float.valueOf(et)));
                    lineData.getDataSetByIndex(22).addEntry(new Entry(j, Float.valueOf(rt)));
                }
            }
            else {
                // The x position of a new point is the current size of set 21, and all three
                // series use it. For example, with 120 points already stored, the new ones go to x
                // 120; this keeps the series aligned only while sets 20 to 22 grow together, as
                // every branch here makes them.
                int index = lineData.getDataSetByIndex(21).getEntryCount();
                lineData.getDataSetByIndex(20).addEntry(new Entry(index, Float.valueOf(bt)));
                lineData.getDataSetByIndex(21).addEntry(new Entry(index, Float.valueOf(et)));
                float rrt;
                // For the even modes "04" to "42" the third series is plotted at 0 instead of rt,
                // so rt is not parsed for those samples.
                if (mode.equals("04") || mode.equals("06") ||
                        mode.equals("08") || mode.equals("10") ||
                        mode.equals("12") || mode.equals("14") ||
                        mode.equals("16") || mode.equals("18") ||
                        mode.equals("20") || mode.equals("22") ||
                        mode.equals("24") || mode.equals("26") ||
                        mode.equals("28") || mode.equals("30") ||
                        mode.equals("32") || mode.equals("34") ||
                        mode.equals("36") || mode.equals("38") ||
                        mode.equals("40") || mode.equals("42")) {
                    rrt = 0;
                } else {
                    rrt = Float.valueOf(rt);
                }
                lineData.getDataSetByIndex(22).addEntry(new Entry(index, rrt));
            }
            // Both the data and the chart are notified before the axis is read, so that ranges are
            // recalculated with the new points included.
            lineData.notifyDataChanged();
            chart.notifyDataSetChanged();
            // At most 900 x units are visible at once, so older points scroll off to the left
            // rather than squeezing the curve.
            chart.setVisibleXRangeMaximum(900);
            float xMax = chart.getXAxis().getAxisMaximum();
            int sSize = lineData.getDataSetByIndex(21).getEntryCount();
            // When the point count reaches the axis maximum, the axis is extended to one past the
            // count and the view scrolls there. With the maximum at 300 and 300 points, it becomes
            // 301 and the view moves to x 301; below that, a redraw is enough.
            if (sSize >= xMax) {
                chart.getXAxis().setAxisMaximum(sSize + 1);
                chart.moveViewToX(sSize + 1);
            } else {
                chart.invalidate();
            }
        }
    }

    /**
     * Switches the whole row at position, both its RP and HD halves, between the highlighted and
     * dimmed looks, and sets both row layouts' enabled state to match.
     */
    private void setRPHDEnable(int position, boolean enabled) {
        LinearLayout llRP = llRPList.get(position);
        LinearLayout llHD = llHDList.get(position);
        TextView tvRP1 = tvRP1List.get(position);
        TextView tvRP2 = tvRP2List.get(position);
        TextView tvRP3 = tvRP3List.get(position);
        TextView tvRPTemp = tvRPTempList.get(position);
        TextView tvRPHeat = tvRPHeatList.get(position);
        TextView tvHD1 = tvHD1List.get(position);
        TextView tvHD2 = tvHD2List.get(position);
        TextView tvHD3 = tvHD3List.get(position);
        TextView tvHDTime = tvHDTimeList.get(position);
        TextView tvHDHeat = tvHDHeatList.get(position);

        // Enabled: the four value cells take the accent text color and the on background, and the
        // frame cells take their matching on drawables.
        if(enabled) {
            tvRPTemp.setTextColor(Color.parseColor("#ff5722"));
            tvRPHeat.setTextColor(Color.parseColor("#ff5722"));
            tvHDTime.setTextColor(Color.parseColor("#ff5722"));
            tvHDHeat.setTextColor(Color.parseColor("#ff5722"));
            tvRPTemp.setBackgroundResource(R.drawable.table3_on);
            tvRPHeat.setBackgroundResource(R.drawable.table3_on);
            tvHDTime.setBackgroundResource(R.drawable.table3_on);
            tvHDHeat.setBackgroundResource(R.drawable.table3_on);
            tvRP1.setBackgroundResource(R.drawable.table_on);
            tvRP2.setBackgroundResource(R.drawable.table2_on);
            tvRP3.setBackgroundResource(R.drawable.table2_on);
            tvHD1.setBackgroundResource(R.drawable.table_on);
            tvHD2.setBackgroundResource(R.drawable.table2_on);
            tvHD3.setBackgroundResource(R.drawable.table2_on);
        }
        else {
            // Disabled: a row whose temperature is "0" before the degree sign and whose time is
            // exactly "0" is greyed entirely. Otherwise temperature, RP heat and time stay dark
            // and only HD heat is greyed; for "210°" split gives "210", so the values stay dark.
            if(tvRPTemp.getText().toString().split("°")[0].equals("0") && tvHDTime.getText().toString().equals("0")) {
                tvRPTemp.setTextColor(Color.parseColor("#d8d8d8"));
                tvRPHeat.setTextColor(Color.parseColor("#d8d8d8"));
                tvHDTime.setTextColor(Color.parseColor("#d8d8d8"));
                tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
            }
            else {
                tvRPTemp.setTextColor(Color.parseColor("#3f3934"));
                tvRPHeat.setTextColor(Color.parseColor("#3f3934"));
                tvHDTime.setTextColor(Color.parseColor("#3f3934"));
                tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
            }
            // Backgrounds switch to the off drawables whichever color branch ran.
            tvRPTemp.setBackgroundResource(R.drawable.table3_off);
            tvRPHeat.setBackgroundResource(R.drawable.table3_off);
            tvHDTime.setBackgroundResource(R.drawable.table3_off);
            tvHDHeat.setBackgroundResource(R.drawable.table3_off);
            tvRP1.setBackgroundResource(R.drawable.table_off);
            tvRP2.setBackgroundResource(R.drawable.table2_off);
            tvRP3.setBackgroundResource(R.drawable.table2_off);
            tvHD1.setBackgroundResource(R.drawable.table_off);
            tvHD2.setBackgroundResource(R.drawable.table2_off);
            tvHD3.setBackgroundResource(R.drawable.table2_off);
        }
        // A disabled layout does not deliver clicks to its own listener, but its child views keep
        // their own enabled state.
        llRP.setEnabled(enabled);
        llHD.setEnabled(enabled);
    }

    /**
     * Works like setRPHDEnable but is confined to the HD half of the row: only the HD cells'
     * backgrounds and llHD's enabled state change, and the RP frame cells keep whatever look they
     * had.
     */
    private void setHDEnable(int position, boolean enabled) {
        LinearLayout llHD = llHDList.get(position);
        TextView tvRPTemp = tvRPTempList.get(position);
        TextView tvRPHeat = tvRPHeatList.get(position);
        TextView tvHD1 = tvHD1List.get(position);
        TextView tvHD2 = tvHD2List.get(position);
        TextView tvHD3 = tvHD3List.get(position);
        TextView tvHDTime = tvHDTimeList.get(position);
        TextView tvHDHeat = tvHDHeatList.get(position);
        if(enabled) {
            tvHDTime.setTextColor(Color.parseColor("#ff5722"));
            tvHDHeat.setTextColor(Color.parseColor("#ff5722"));
            tvHDTime.setBackgroundResource(R.drawable.table3_on);
            tvHDHeat.setBackgroundResource(R.drawable.table3_on);
            tvHD1.setBackgroundResource(R.drawable.table_on);
            tvHD2.setBackgroundResource(R.drawable.table2_on);
            tvHD3.setBackgroundResource(R.drawable.table2_on);
        }
        else {
            // The same zero test on the RP temperature and HD time decides the colors, and unlike
            // the backgrounds it also recolors tvRPTemp and tvRPHeat, so disabling the HD half can
            // grey or darken the RP text as well.
            if(tvRPTemp.getText().toString().split("°")[0].equals("0") && tvHDTime.getText().toString().equals("0")) {
                tvRPTemp.setTextColor(Color.parseColor("#d8d8d8"));
                tvRPHeat.setTextColor(Color.parseColor("#d8d8d8"));
                tvHDTime.setTextColor(Color.parseColor("#d8d8d8"));
                tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
            }
            else {
                tvRPTemp.setTextColor(Color.parseColor("#3f3934"));
                tvRPHeat.setTextColor(Color.parseColor("#3f3934"));
                tvHDTime.setTextColor(Color.parseColor("#3f3934"));
                tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
            }
            // Only the HD backgrounds go to the off drawables; the RP value and frame backgrounds
            // are left as they are.
            tvHDTime.setBackgroundResource(R.drawable.table3_off);
            tvHDHeat.setBackgroundResource(R.drawable.table3_off);
            tvHD1.setBackgroundResource(R.drawable.table_off);
            tvHD2.setBackgroundResource(R.drawable.table2_off);
            tvHD3.setBackgroundResource(R.drawable.table2_off);
        }
        // llRP's enabled state is not touched, so a row can have its RP half enabled while its HD
        // half is disabled.
        llHD.setEnabled(enabled);
    }

/*
 * A fragment that shows which rows of a table are active by changing their backgrounds, text
 * colors and enabled states. setPHRPHD takes a sequence code string and a byte fn. It first resets
 * every row to its default look through initPHColor and initRPHDColor. It then highlights only the
 * rows that the code selects, either directly or through setRPHDEnable and setHDEnable. The fields
 * are the widgets it paints, and they must all be bound to inflated views before the first call.
 */
/**
 * setPHRPHD dereferences every widget field below without null checks, so calling it before the
 * views are assigned throws NullPointerException.
 */

    /**
     * Maps a two-digit sequence string to a set of highlighted rows. Because the switch is on a
     * String, a null sequence throws NullPointerException after the reset calls have already run.
     * fn is used only by the odd codes "03" to "41": when it is 65 or 66 they leave btnTempHold
     * untouched.
     */
    private void setPHRPHD(String sequence, byte fn) {
        // The reset runs before the switch so that each call starts from the default look and only
        // adds highlights; without it, rows highlighted by an earlier code would stay lit.
        initPHColor();
        initRPHDColor();

        // Unlisted sequences ("00", "47"-"51") only reset the colors above.
        switch(sequence) {
            // "01" is the widest case: the PH01 row, the holding-time row and the trigger-temp row
            // are all highlighted and their containers enabled.
            case "01":
                tvPH01_1.setBackgroundResource(R.drawable.table_on);
                tvPH01_2.setBackgroundResource(R.drawable.table2_on);
                tvPH01_3.setBackgroundResource(R.drawable.table2_on);
                tvPH01Temp.setBackgroundResource(R.drawable.table3_on);
                tvPH01Heat.setBackgroundResource(R.drawable.table3_on);
                tvPH01Temp.setTextColor(Color.parseColor("#ff5722"));
                tvPH01Heat.setTextColor(Color.parseColor("#ff5722"));
                llPH01.setEnabled(true);

                tvHT_1.setBackgroundResource(R.drawable.table_on);
                tvHT_2.setBackgroundResource(R.drawable.table2_on);
                tvHoldingTime.setBackgroundResource(R.drawable.table3_on);
                tvHoldingTime.setTextColor(Color.parseColor("#ff5722"));
                llHoldingTime.setEnabled(true);

                tvTT_1.setBackgroundResource(R.drawable.table_on);
                tvTT_2.setBackgroundResource(R.drawable.table2_on);
                tvTriggerTemp.setBackgroundResource(R.drawable.table3_on);
                tvTriggerTemp.setTextColor(Color.parseColor("#ff5722"));
                llTriggerTemp.setEnabled(true);

                break;
            // "52" highlights the same holding-time and trigger-temp rows as "01" but leaves the
            // PH01 row in its reset state.
            case "52":
                tvHT_1.setBackgroundResource(R.drawable.table_on);
                tvHT_2.setBackgroundResource(R.drawable.table2_on);
                tvHoldingTime.setBackgroundResource(R.drawable.table3_on);
                tvHoldingTime.setTextColor(Color.parseColor("#ff5722"));
                llHoldingTime.setEnabled(true);

                tvTT_1.setBackgroundResource(R.drawable.table_on);
                tvTT_2.setBackgroundResource(R.drawable.table2_on);
                tvTriggerTemp.setBackgroundResource(R.drawable.table3_on);
                tvTriggerTemp.setTextColor(Color.parseColor("#ff5722"));
                llTriggerTemp.setEnabled(true);
                break;
            // "02" highlights only the trigger-temp row, a subset of "52".
            case "02":
                tvTT_1.setBackgroundResource(R.drawable.table_on);
                tvTT_2.setBackgroundResource(R.drawable.table2_on);
                tvTriggerTemp.setBackgroundResource(R.drawable.table3_on);
                tvTriggerTemp.setTextColor(Color.parseColor("#ff5722"));
                llTriggerTemp.setEnabled(true);
                break;
            // Odd codes from "03" to "41" enable the setRPHDEnable row at index (n - 3) / 2, so
            // "03" gives 0, "05" gives 1 and "41" gives 19.
            case "03":
                // The same fn check is repeated in every odd case: for fn 65 or 66 the button
                // keeps whatever state it had before, since the reset calls are the only other
                // step that could have changed it.
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(0, true);
                break;
            // Even codes from "04" to "42" enable the setHDEnable row at index (n - 4) / 2, so
            // "04" gives 0, "06" gives 1 and "42" gives 19.
            case "04":
                setHDEnable(0, true);
                break;
            // With fn 10, "05" sets the button text color, enables the button, then calls
            // setRPHDEnable(1, true). With fn 65 it makes only the setRPHDEnable call.
            case "05":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(1, true);
                break;
            case "06":
                setHDEnable(1, true);
                break;
            case "07":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(2, true);
                break;
            case "08":
                setHDEnable(2, true);
                break;
            case "09":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(3, true);
                break;
            case "10":
                setHDEnable(3, true);
                break;
            case "11":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(4, true);
                break;
            case "12":
                setHDEnable(4, true);
                break;
            case "13":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(5, true);
                break;
            case "14":
                setHDEnable(5, true);
                break;
            case "15":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(6, true);
                break;
            // Each even code selects the same index as the odd code just before it ("15" and "16"
            // both use 6), but through setHDEnable instead of setRPHDEnable, and never touches
            // btnTempHold.
            case "16":
                setHDEnable(6, true);
                break;
            case "17":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(7, true);
                break;
            case "18":
                setHDEnable(7, true);
                break;
            case "19":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(8, true);
                break;
            case "20":
                setHDEnable(8, true);
                break;
            case "21":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(9, true);
                break;
            case "22":
                setHDEnable(9, true);
                break;
            case "23":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(10, true);
                break;
            case "24":
                setHDEnable(10, true);
                break;
            case "25":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(11, true);
                break;
            case "26":
                setHDEnable(11, true);
                break;
            case "27":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(12, true);
                break;
            case "28":
                setHDEnable(12, true);
                break;
            case "29":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(13, true);
                break;
            case "30":
                setHDEnable(13, true);
                break;
            // Pattern check for code "31": (31 - 3) / 2 = 14, matching setRPHDEnable(14, true).
            // Likewise "32" gives (32 - 4) / 2 = 14.
            case "31":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(14, true);
                break;
            case "32":
                setHDEnable(14, true);
                break;
            case "33":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(15, true);
                break;
            case "34":
                setHDEnable(15, true);
                break;
            case "35":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(16, true);
                break;
            case "36":
                setHDEnable(16, true);
                break;
            case "37":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(17, true);
                break;
            case "38":
                setHDEnable(17, true);
                break;
            case "39":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(18, true);
                break;
            case "40":
                setHDEnable(18, true);
                break;
            case "41":
                if (fn != 65 && fn != 66) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }
                setRPHDEnable(19, true);
                break;
            // "42" is the last listed code and maps to index 19, the highest index passed to
            // either helper. Codes "43" to "46" and any other string not listed match no case, so
            // like the codes named above they leave every row in its reset state.
            case "42":
                setHDEnable(19, true);
                break;
        }
    }

/*
 * Updates the roast screen's status widgets from two inputs: a two-character stage code with a
 * protocol byte, and a chart display mode. setPHRPHD2 maps each code onto the preheat, timer and
 * trigger-temperature tables. For the numbered steps it also maps the code onto indexed RPHD and
 * HD rows through setRPHDEnable and setHDEnable, and onto the temperature-hold button. Each code
 * changes only the widgets its case names, so what the screen shows builds up over all the codes
 * received. A skipped step leaves an earlier index without its false call. showTpAlignment
 * switches which half of a sixteen-set line chart is drawn and then refreshes the chart.
 */
/**
 * Both methods below use the view fields directly without null checks. Every field, and the
 * chart's LineData, must be bound before a stage code or alignment change is applied, or the first
 * setter call throws NullPointerException.
 */

    // Updates the stage table and the RPHD/HD indicators for the given stage code;
    // unknown codes leave the view unchanged.
    private void setPHRPHD2(String phrphd2, byte protocolVer){
        // Matching uses exact String equality, so only the two-digit form works: "7" or "007"
        // matches no case and the call changes nothing. A null code throws NullPointerException
        // from the String switch. Codes without a case, such as "43" to "46" or "48" to "51", are
        // ignored.
        switch (phrphd2){
            // Code 01 is the only case that turns all three tables on: on-drawables, orange text
            // and enabled layouts.
            case "01":
                // 预热
                tvPH01_1.setBackgroundResource(R.drawable.table_on);
                tvPH01_2.setBackgroundResource(R.drawable.table2_on);
                tvPH01_3.setBackgroundResource(R.drawable.table2_on);
                tvPH01Temp.setBackgroundResource(R.drawable.table3_on);
                tvPH01Heat.setBackgroundResource(R.drawable.table3_on);
                // Throughout this method #ff5722 text goes with the on-drawables and #3f3934 with
                // the off-drawables, so a cell's colour and background always change as a pair.
                tvPH01Temp.setTextColor(Color.parseColor("#ff5722"));
                tvPH01Heat.setTextColor(Color.parseColor("#ff5722"));
                llPH01.setEnabled(true);

                // 定时器
                tvHT_1.setBackgroundResource(R.drawable.table_on);
                tvHT_2.setBackgroundResource(R.drawable.table2_on);
                tvHoldingTime.setBackgroundResource(R.drawable.table3_on);
                tvHoldingTime.setTextColor(Color.parseColor("#ff5722"));
                llHoldingTime.setEnabled(true);

                // 温度控制
                tvTT_1.setBackgroundResource(R.drawable.table_on);
                tvTT_2.setBackgroundResource(R.drawable.table2_on);
                tvTriggerTemp.setBackgroundResource(R.drawable.table3_on);
                tvTriggerTemp.setTextColor(Color.parseColor("#ff5722"));
                llTriggerTemp.setEnabled(true);
                break;

            // Code 52 matches 01 except that the preheat table is switched off. The timer and
            // trigger tables are set on again, so 52 gives the same result whether or not 01 came
            // first.
            case "52":
                // 预热
                tvPH01_1.setBackgroundResource(R.drawable.table_off);
                tvPH01_2.setBackgroundResource(R.drawable.table2_off);
                tvPH01_3.setBackgroundResource(R.drawable.table2_off);
                tvPH01Temp.setBackgroundResource(R.drawable.table3_off);
                tvPH01Heat.setBackgroundResource(R.drawable.table3_off);
                tvPH01Temp.setTextColor(Color.parseColor("#3f3934"));
                tvPH01Heat.setTextColor(Color.parseColor("#3f3934"));
                // Disabling a LinearLayout blocks only its own clicks. Android does not pass
                // setEnabled on to child views, so the TextViews inside keep their own enabled
                // state.
                llPH01.setEnabled(false);

                // 计时器
                tvHT_1.setBackgroundResource(R.drawable.table_on);
                tvHT_2.setBackgroundResource(R.drawable.table2_on);
                tvHoldingTime.setBackgroundResource(R.drawable.table3_on);
                tvHoldingTime.setTextColor(Color.parseColor("#ff5722"));
                llHoldingTime.setEnabled(true);

                // 温度控制
                tvTT_1.setBackgroundResource(R.drawable.table_on);
                tvTT_2.setBackgroundResource(R.drawable.table2_on);
                tvTriggerTemp.setBackgroundResource(R.drawable.table3_on);
                tvTriggerTemp.setTextColor(Color.parseColor("#ff5722"));
                llTriggerTemp.setEnabled(true);
                break;

            // Code 02 switches both preheat and timer off and leaves the trigger table on, the
            // last case that touches the preheat or timer widgets.
            case "02":
                // 预热
                tvPH01_1.setBackgroundResource(R.drawable.table_off);
                tvPH01_2.setBackgroundResource(R.drawable.table2_off);
                tvPH01_3.setBackgroundResource(R.drawable.table2_off);
                tvPH01Temp.setBackgroundResource(R.drawable.table3_off);
                tvPH01Heat.setBackgroundResource(R.drawable.table3_off);
                tvPH01Temp.setTextColor(Color.parseColor("#3f3934"));
                tvPH01Heat.setTextColor(Color.parseColor("#3f3934"));
                llPH01.setEnabled(false);

                // 定时器
                tvHT_1.setBackgroundResource(R.drawable.table_off);
                tvHT_2.setBackgroundResource(R.drawable.table2_off);
                tvHoldingTime.setBackgroundResource(R.drawable.table3_off);
                tvHoldingTime.setTextColor(Color.parseColor("#3f3934"));
                llHoldingTime.setEnabled(false);

                // 温度控制
                tvTT_1.setBackgroundResource(R.drawable.table_on);
                tvTT_2.setBackgroundResource(R.drawable.table2_on);
                tvTriggerTemp.setBackgroundResource(R.drawable.table3_on);
                tvTriggerTemp.setTextColor(Color.parseColor("#ff5722"));
                llTriggerTemp.setEnabled(true);
                break;

            // Code 03 gives the trigger table its off-drawables and dark text but still calls
            // setEnabled(true) on llTriggerTemp. It then sets RPHD index 0 to true; unlike the
            // later odd codes, it has no lower index to clear first.
            case "03":
                // 恒温按钮 (protocol versions 'A' and 'B' leave it unchanged)
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                // 温度控制
                tvTT_1.setBackgroundResource(R.drawable.table_off);
                tvTT_2.setBackgroundResource(R.drawable.table2_off);
                tvTriggerTemp.setBackgroundResource(R.drawable.table3_off);
                tvTriggerTemp.setTextColor(Color.parseColor("#3f3934"));
                llTriggerTemp.setEnabled(true);

                setRPHDEnable(0, true);
                break;

            // Even codes 04 to 42 drive the HD row the same way odd codes drive the RPHD row, with
            // index = (code - 4) / 2. Code 04 sets index 0 alone; every later even code first
            // passes false for index - 1.
            case "04":
                setHDEnable(0, true);
                break;

            // Odd codes 05 to 41 share one pattern: index = (code - 3) / 2 gets true and index - 1
            // gets false. For "07", (7 - 3) / 2 = 2, so index 1 is cleared and index 2 set; "41"
            // reaches index 19, the highest.
            case "05":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                // The false call always names a different index from the true call, so swapping
                // the two lines would give the same final state.
                setRPHDEnable(0, false);
                setRPHDEnable(1, true);

                break;

            // For "08", (8 - 4) / 2 = 2: HD index 1 gets false and index 2 gets true. The even
            // codes never touch the hold button or any table.
            case "06":
                setHDEnable(0, false);
                setHDEnable(1, true);
                break;

            case "07":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(1, false);
                setRPHDEnable(2, true);
                break;

            case "08":
                setHDEnable(1, false);
                setHDEnable(2, true);
                break;

            case "09":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                // Only the immediately preceding index is cleared. If code "07" never arrived,
                // index 1 would keep whatever state "05" gave it when "09" runs.
                setRPHDEnable(2, false);
                setRPHDEnable(3, true);
                break;

            case "10":
                setHDEnable(2, false);
                setHDEnable(3, true);
                break;

            case "11":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(3, false);
                setRPHDEnable(4, true);
                break;

            case "12":
                setHDEnable(3, false);
                setHDEnable(4, true);
                break;

            case "13":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(4, false);
                setRPHDEnable(5, true);
                break;

            case "14":
                setHDEnable(4, false);
                setHDEnable(5, true);
                break;

            case "15":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(5, false);
                setRPHDEnable(6, true);
                break;

            case "16":
                setHDEnable(5, false);
                setHDEnable(6, true);
                break;

            case "17":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(6, false);
                setRPHDEnable(7, true);
                break;

            case "18":
                setHDEnable(6, false);
                setHDEnable(7, true);
                break;

            case "19":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(7, false);
                setRPHDEnable(8, true);
                break;

            case "20":
                setHDEnable(7, false);
                setHDEnable(8, true);
                break;

            case "21":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(8, false);
                setRPHDEnable(9, true);
                break;

            case "22":
                setHDEnable(8, false);
                setHDEnable(9, true);
                break;

            case "23":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(9, false);
                setRPHDEnable(10, true);
                break;

            case "24":
                setHDEnable(9, false);
                setHDEnable(10, true);
                break;

            case "25":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(10, false);
                setRPHDEnable(11, true);
                break;

            case "26":
                setHDEnable(10, false);
                setHDEnable(11, true);
                break;

            case "27":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(11, false);
                setRPHDEnable(12, true);
                break;

            case "28":
                setHDEnable(11, false);
                setHDEnable(12, true);
                break;

            case "29":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(12, false);
                setRPHDEnable(13, true);
                break;

            case "30":
                setHDEnable(12, false);
                setHDEnable(13, true);
                break;

            case "31":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(13, false);
                setRPHDEnable(14, true);
                break;

            case "32":
                setHDEnable(13, false);
                setHDEnable(14, true);
                break;

            case "33":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(14, false);
                setRPHDEnable(15, true);
                break;

            case "34":
                setHDEnable(14, false);
                setHDEnable(15, true);
                break;

            case "35":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(15, false);
                setRPHDEnable(16, true);
                break;

            case "36":
                setHDEnable(15, false);
                setHDEnable(16, true);
                break;

            case "37":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(16, false);
                setRPHDEnable(17, true);
                break;

            case "38":
                setHDEnable(16, false);
                setHDEnable(17, true);
                break;

            case "39":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(17, false);
                setRPHDEnable(18, true);
                break;

            case "40":
                setHDEnable(17, false);
                setHDEnable(18, true);
                break;

            case "41":
                // 恒温按钮
                if (protocolVer != 0x41 && protocolVer != 0x42) {
                    btnTempHold.setTextColor(Color.parseColor("#3f3934"));
                    btnTempHold.setEnabled(true);
                }

                setRPHDEnable(18, false);
                setRPHDEnable(19, true);
                break;

            case "42":
                setHDEnable(18, false);
                setHDEnable(19, true);
                break;

            // Code 47 ends both rows by passing false for index 19 in each, the highest index any
            // code reaches. It clears no lower index, so those rely on the earlier step codes
            // having cleared them.
            case "47":
                setRPHDEnable(19, false);
                setHDEnable(19, false);
                break;

        }

    }

    // Switches the chart between the normal data sets (0-7) and the aligned ones (8-15).
    private void showTpAlignment(boolean flag) {
        // f is the complement of flag, so exactly one half of the sixteen sets ends up visible.
        // With flag true, sets 8-15 are shown and 0-7 hidden; with false, the reverse.
        boolean f = !flag;
        // getLineData is used without a null check, and indexes up to 15 are read. The chart must
        // therefore already hold LineData with at least sixteen data sets before this is called.
        LineData data = chart.getLineData();
        data.getDataSetByIndex(0).setVisible(f);
        data.getDataSetByIndex(1).setVisible(f);
        data.getDataSetByIndex(2).setVisible(f);
        data.getDataSetByIndex(3).setVisible(f);
        // Indexes 5 and 4, and later 13 and 12, are set out of numeric order. Each call changes
        // only one set's visibility flag, so the order has no effect on the result.
        data.getDataSetByIndex(5).setVisible(f);
        data.getDataSetByIndex(4).setVisible(f);
        data.getDataSetByIndex(6).setVisible(f);
        data.getDataSetByIndex(7).setVisible(f);

        data.getDataSetByIndex(8).setVisible(flag);
        data.getDataSetByIndex(9).setVisible(flag);
        data.getDataSetByIndex(10).setVisible(flag);
        data.getDataSetByIndex(11).setVisible(flag);
        data.getDataSetByIndex(13).setVisible(flag);
        data.getDataSetByIndex(12).setVisible(flag);
        data.getDataSetByIndex(14).setVisible(flag);
        data.getDataSetByIndex(15).setVisible(flag);
        // data.notifyDataChanged refreshes LineData's cached values, and
        // chart.notifyDataSetChanged then recalculates the chart from them. The data call comes
        // first because the chart reads those cached values. invalidate finally requests a redraw
        // so the visibility change shows on screen.
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

/*
 * Keeps a roast chart up to date from device responses. onRecvCommand sends each response to a
 * handler chosen by its command letter. setGuiTP marks the turning point in dataset 16 and then
 * plots a smoothed rate of rise in dataset 23. Marking the turning point also calls
 * showTpAlignmentBefore, which copies earlier datasets into shifted ones. setAutocheck does
 * nothing until dataset 16 has entries; after that it drops crack markers when the temperature
 * reaches the thresholds in preferences. State shared across calls lives in prevRor, tpOffset and
 * the Boolean tags on the buttons and the alignment checkbox.
 */
/**
 * Receives device responses through the IMainFragmentCallback interface and sends its own outgoing
 * commands and serial-number lookups through the callback field, which must be assigned before
 * those paths run.
 */

    /**
     * Sets tpOffset = moveTo minus set 0's first x; for example, moveTo 95 and a first x of 5 give
     * an offset of 90. Sets 0..3 contribute only their latest point, but sets 4..7 are copied
     * whole. If set 0 is empty, nothing is copied and the checkbox tag becomes false.
     */
    private void showTpAlignmentBefore(float moveTo) {
        LineData lineData = chart.getLineData();
        ILineDataSet iLineDataSet1  = lineData.getDataSetByIndex(0);
        if (iLineDataSet1.getEntryCount() > 0) {
            tpOffset = (int)(moveTo - iLineDataSet1.getEntryForIndex(0).getX());
            // copy the latest points of sets 0..3 into the shifted sets 8..11
            if (lineData.getDataSetByIndex(0).getEntryCount() > 0) {
                iLineDataSet1 = lineData.getDataSetByIndex(0);
                Entry entry = iLineDataSet1.getEntryForIndex(iLineDataSet1.getEntryCount() - 1);
                float x = entry.getX() + tpOffset;
                float y = entry.getY();
                ((ILineDataSet) lineData.getDataSetByIndex(8)).addEntry(new Entry(x, y));
            }
            if (lineData.getDataSetByIndex(1).getEntryCount() > 0) {
                iLineDataSet1 = lineData.getDataSetByIndex(1);
                Entry entry = iLineDataSet1.getEntryForIndex(iLineDataSet1.getEntryCount() - 1);
                float x = entry.getX() + tpOffset;
                float y = entry.getY();
                ((ILineDataSet) lineData.getDataSetByIndex(9)).addEntry(new Entry(x, y));
            }
            if (lineData.getDataSetByIndex(2).getEntryCount() > 0) {
                iLineDataSet1 = lineData.getDataSetByIndex(2);
                Entry entry = iLineDataSet1.getEntryForIndex(iLineDataSet1.getEntryCount() - 1);
                float x = entry.getX() + tpOffset;
                float y = entry.getY();
                ((ILineDataSet) lineData.getDataSetByIndex(10)).addEntry(new Entry(x, y));
            }
            if (lineData.getDataSetByIndex(3).getEntryCount() > 0) {
                iLineDataSet1 = lineData.getDataSetByIndex(3);
                Entry entry = iLineDataSet1.getEntryForIndex(iLineDataSet1.getEntryCount() - 1);
                float x = entry.getX() + tpOffset;
                float y = entry.getY();
                ((ILineDataSet) lineData.getDataSetByIndex(11)).addEntry(new Entry(x, y));
            }
            // shift every point of sets 4..6 into sets 12..14
            iLineDataSet1 = lineData.getDataSetByIndex(5);
            // The count comes from set 5 alone, and the same index is read in sets 4 and 6, so
            // those two sets must hold at least as many entries as set 5.
            for (int i = 0; i < iLineDataSet1.getEntryCount(); i++) {
                Entry entry = ((ILineDataSet) lineData.getDataSetByIndex(5)).getEntryForIndex(i);
                float x = entry.getX() + tpOffset;
                float y = entry.getY();

                ((ILineDataSet) lineData.getDataSetByIndex(13)).addEntry(new Entry(x, y));
                entry = ((ILineDataSet) lineData.getDataSetByIndex(4)).getEntryForIndex(i);
                x = entry.getX() + tpOffset;
                y = entry.getY();
                ((ILineDataSet) lineData.getDataSetByIndex(12)).addEntry(new Entry(x, y));
                entry = ((ILineDataSet) lineData.getDataSetByIndex(6)).getEntryForIndex(i);
                x = entry.getX() + tpOffset;
                y = entry.getY();

                ((ILineDataSet) lineData.getDataSetByIndex(14)).addEntry(new Entry(x, y));
            }
            // shift every point of set 7 into set 15
            iLineDataSet1 = lineData.getDataSetByIndex(7);
            for (int i = 0; i < iLineDataSet1.getEntryCount(); i++) {
                Entry entry = ((ILineDataSet) lineData.getDataSetByIndex(7)).getEntryForIndex(i);
                float x = entry.getX() + tpOffset;
                float y = entry.getY();
                ((ILineDataSet) lineData.getDataSetByIndex(15)).addEntry(new Entry(x, y));
            }
            lineData.notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
            // The tag set to true here records that an alignment copy exists; the recolour and
            // enable make the checkbox usable.
            cbAlignment.setTextColor(Color.parseColor("#ff5722"));
            cbAlignment.setEnabled(true);
            cbAlignment.setTag(true);
        } else {
            cbAlignment.setTag(false);
        }
    }

    /**
     * Exponential smoothing with weight 1/10, returned scaled by 10. Starting from prevRor 0, an
     * input of 30 makes prevRor 3 and returns 30; a second 30 makes prevRor 5.7 and returns 57.
     */
    private float calcRor(float val) {
        int delay = 10;
        float rorLast = prevRor;
        float rorNow = val;
        prevRor += (rorNow - rorLast) / (float) delay;

        return prevRor * (float) delay;
    }

    /**
     * Runs only when three gates pass: the display version preference parsed as at least 26,
     * progLocation equal to 0x42, and is_change_cs_heat enabled. For command "01", it sends only
     * when the heat shown on the label differs from the cs_heat preference (default "90").
     */
    private void setCSRP01HP(String cmd, byte isDefault) {
        int firmwareVer = Integer.parseInt(preferences.getString("version_diaplay", ""));
        boolean is_change_cs_heat = preferences.getBoolean("is_change_cs_heat", false);
        if (firmwareVer < 26) // requires display version 26 or newer
        {
            return;
        }
        if (progLocation != (byte)0x42)
        {
            return;
        }
        if (!is_change_cs_heat)
        {
            return;
        }

        switch(cmd) {
            case "01":
                // Keeps the text before the first '%', so a label reading "85%" gives "85" for the
                // integer comparison.
                String tRpHeat = tvRP01Heat.getText().toString().split("%")[0];
                String sCsHeat = preferences.getString("cs_heat", "90");
                if (Integer.parseInt(tRpHeat) != Integer.parseInt(sCsHeat))
                {
                    // Each field is taken from what the labels currently show, with the text from
                    // '°' or '%' on removed, so the request repeats the displayed settings and
                    // carries the preferred cs_heat value.
                    String sPh01Temp = tvPH01Temp.getText().toString().split("°")[0];
                    String sHoldingTime = tvHoldingTime.getText().toString();
                    String sRp01Temp = tvRP01Temp.getText().toString().split("°")[0];
                    String sHd01Time = tvHD01Time.getText().toString();
                    String sHp01 = tvHD01Heat.getText().toString().split("%")[0];
                    String sTriggerTemp = tvTriggerTemp.getText().toString().split("°")[0];
                    XReqNewVO xReqNewVO = new XReqNewVO(cmd, sPh01Temp, sHoldingTime, sCsHeat, sRp01Temp, tRpHeat, sHd01Time, sHp01, sTriggerTemp);
                    // Sent as command 'Y' through the callback; this fragment's own onSendCommand
                    // only logs.
                    callback.onSendCommand((byte) 89, xReqNewVO); // 'Y'
                }
                break;
        }
    }

    /**
     * Places one marker each for CC, 1C and 2C once tp reaches the matching threshold. A button's
     * Boolean tag works as a one-shot arm: it must already hold a Boolean for the cast to succeed,
     * and it is set to false after the marker is drawn, so each marker appears at most once.
     */
    private void setAutocheck(String randtime, String tp) {
        boolean isAutocheck = preferences.getBoolean("is_autocheck", false);
        String autocheckCC = preferences.getString("autocheck_cc", "");
        String autocheck1C = preferences.getString("autocheck_1c", "");
        String autocheck2C = preferences.getString("autocheck_2c", "");
        String autocheckTempUnit = preferences.getString("autocheck_temp_unit", "C");
        String tempUnit = preferences.getString("temp_unit", "C");

        if (!isAutocheck)  return;

        ILineDataSet iLineDataSet = chart.getLineData().getDataSetByIndex(16); // TP
        DEBUG.e("-----------setAutocheck111:"+iLineDataSet);
        // An empty set 16 means setGuiTP has not yet marked the turning point, so no crack marker
        // can come before it.
        if (iLineDataSet.getEntryCount() < 1)   return;

        // Thresholds stored in the other unit are converted through Functions.CtoF or FtoC; a
        // value that is not an integer stays as it is.
        if (!tempUnit.equals(autocheckTempUnit))
        {
            if (tempUnit.equals("F"))
            {
                if (Functions.isInteger(autocheckCC))   autocheckCC = Integer.toString(Functions.CtoF(Integer.parseInt(autocheckCC)));
                if (Functions.isInteger(autocheck1C))   autocheck1C = Integer.toString(Functions.CtoF(Integer.parseInt(autocheck1C)));
                if (Functions.isInteger(autocheck2C))   autocheck2C = Integer.toString(Functions.CtoF(Integer.parseInt(autocheck2C)));
            }
            else
            {
                if (Functions.isInteger(autocheckCC))   autocheckCC = Integer.toString(Functions.FtoC(Integer.parseInt(autocheckCC)));
                if (Functions.isInteger(autocheck1C))   autocheck1C = Integer.toString(Functions.FtoC(Integer.parseInt(autocheck1C)));
                if (Functions.isInteger(autocheck2C))   autocheck2C = Integer.toString(Functions.FtoC(Integer.parseInt(autocheck2C)));
            }
        }

        DEBUG.e("-----------setAutocheck:"+isAutocheck+","+autocheckCC+","+autocheck1C+","+autocheck2C+","+tp+","+randtime);
        // A disabled button blocks its automatic marker even while its tag is still armed.
        if (btnCC.isEnabled() && (Boolean)btnCC.getTag()) {
            // An empty threshold turns this marker off; otherwise tp and the threshold are
            // compared as integers, so 205 against "205" fires.
            if (!"".equals(autocheckCC) && (Integer.parseInt(tp) >= Integer.parseInt(autocheckCC)))
            {
                LineData lineData = chart.getLineData();
                ILineDataSet lineDataSet = lineData.getDataSetByIndex(21);
                Entry latest = lineDataSet.getEntryForIndex(lineDataSet.getEntryCount() - 1);
                ILineDataSet tmp = lineData.getDataSetByIndex(17); // cc
                // The marker uses the x of the latest point in set 21 and stacks 1000 points with
                // y from 0 to 999 at that x, which draws a vertical line.
                for (float i = 0; i < 1000; i++)  tmp.addEntry(new Entry(latest.getX(), i));

                lineData.notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();

                btnCC.setTag(false);
                btnCC.setTextColor(Color.parseColor("#ff5722"));
            }
        }
        if (btn1C.isEnabled() && (Boolean)btn1C.getTag()) {
            if (!"".equals(autocheck1C) && (Integer.parseInt(tp) >= Integer.parseInt(autocheck1C)))
            {
                // Records the elapsed mode time at first crack, before the marker is drawn.
                tDevelopTime = tModeTime;

                LineData lineData = chart.getLineData();
                ILineDataSet lineDataSet = lineData.getDataSetByIndex(21);
                Entry latest = lineDataSet.getEntryForIndex(lineDataSet.getEntryCount() - 1);
                ILineDataSet tmp = lineData.getDataSetByIndex(18); // 1C
                for (float i = 0; i < 1000; i++)  tmp.addEntry(new Entry(latest.getX(), i));

                lineData.notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();

                btn1C.setTag(false);
                btn1C.setTextColor(Color.parseColor("#ff5722"));
            }
        }
        if (btn2C.isEnabled() && (Boolean)btn2C.getTag()) {
            if (!"".equals(autocheck2C) && (Integer.parseInt(tp) >= Integer.parseInt(autocheck2C)))
            {
                LineData lineData = chart.getLineData();
                ILineDataSet lineDataSet = lineData.getDataSetByIndex(21);
                Entry latest = lineDataSet.getEntryForIndex(lineDataSet.getEntryCount() - 1);
                ILineDataSet tmp = lineData.getDataSetByIndex(19); // 2C
                for (float i = 0; i < 1000; i++)  tmp.addEntry(new Entry(latest.getX(), i));

                lineData.notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();

                btn2C.setTag(false);
                btn2C.setTextColor(Color.parseColor("#ff5722"));
            }
        }
    }

    /**
     * Has two phases, chosen by whether set 16 is empty. Before the turning point, it looks for
     * the first rise in set 21. After it, it plots the smoothed 30-sample rise into set 23 and
     * shows that value on tvRoR.
     */
    private void setGuiTP(String modeHex, String tp) {
        String tempUnit = preferences.getString("temp_unit", "C");

        LineData lineData;
        ILineDataSet lineDataSet;
        int entryCount;
        // first time TP
        lineData = chart.getLineData();
        lineDataSet = lineData.getDataSetByIndex(16); // TP
        entryCount = lineDataSet.getEntryCount();
        // Only the odd mode codes listed below can mark a turning point; any other modeHex leaves
        // set 16 empty.
        if (entryCount <= 0) {
            switch (modeHex)
            {
                case "03":
                case "05":
                case "07":
                case "09":
                case "11":
                case "13":
                case "15":
                case "17":
                case "19":
                case "21":
                case "23":
                case "25":
                case "27":
                case "29":
                case "31":
                case "33":
                case "35":
                case "37":
                case "39":
                case "41":
                    lineDataSet = lineData.getDataSetByIndex(21);

                    entryCount = lineDataSet.getEntryCount();
                    // At least three points are needed, although only the last two are compared.
                    if (entryCount > 2) {
                        Entry latest = lineDataSet.getEntryForIndex(entryCount - 1);
                        float xNew = latest.getX();
                        float yNew = latest.getY();
                        latest = lineDataSet.getEntryForIndex(entryCount - 2);
                        float y_prev = latest.getY();

                        float diff = yNew - y_prev;
                        // first rise after the turning point: mark TP with a vertical line
                        if (diff > 0f) {
                            for (int i = 0; i < 1000; ++i)  lineData.getDataSetByIndex(16).addEntry(new Entry(xNew, (float) i));
                            this.tvTP.setText(yNew + "°" + tempUnit);

                            // Called after set 16 has been filled, which uses this x as the
                            // alignment target.
                            showTpAlignmentBefore(xNew);

                            lineData.notifyDataChanged();
                            chart.notifyDataSetChanged();
                            chart.invalidate();
                        }
                    }
                    break;
            }
        } else {
            if (modeHex.equals("00"))
            {
                return;
            }
            // Rate of rise is not plotted in mode "00" or in modes "47" to "51".
            if (modeHex.equals("47") ||
                modeHex.equals("48") ||
                modeHex.equals("49") ||
                modeHex.equals("50") ||
                modeHex.equals("51")) {
                return;
            }

            lineDataSet = lineData.getDataSetByIndex(21);
            entryCount = lineDataSet.getEntryCount();

            if (entryCount >= 30) {
                lineDataSet = lineData.getDataSetByIndex(16);
                Entry ent = lineDataSet.getEntryForIndex(0);
                float base = ent.getX(); // since TP
                lineDataSet = lineData.getDataSetByIndex(21);
                ent = lineDataSet.getEntryForIndex(entryCount - 1);
                float xNew = ent.getX();
                float yNew = ent.getY();
                // Rate of rise starts only once the latest sample lies at least 30 x units after
                // the turning point's x.
                if ((xNew-base) < 30f)  return;
                ent = lineDataSet.getEntryForIndex(entryCount - 31);
                float yNewBefore = ent.getY();
                xNew -= 0f;
                // The change over the last 30 intervals is doubled. For example, 195 then 210
                // gives 15 * 2 = 30; with prevRor at 0, calcRor returns 30, which is plotted, and
                // tvRoR shows 3.00.
                yNew = (yNew - yNewBefore)*2f;
                yNew = calcRor(yNew); // moving average
                ILineDataSet tmp = lineData.getDataSetByIndex(23); // RoR
                tmp.addEntry(new Entry(xNew, yNew));
                lineData.notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();
                // Dividing by 10 undoes calcRor's scaling, so the label shows prevRor itself.
                tvRoR.setText(String.format("%.2f", yNew/10f));
            }
        }
    }

    @Override
    public String getMode() {
        return null;
    }

    @Override
    public void setMode(String mode) {

    }

    @Override
    public void setModeValue(String modeValue) {

    }

    @Override
    public void sendMessage(int what, Object obj) {

    }

    @Override
    public boolean isServiceBound() {
        return false;
    }

    /**
     * The handler is chosen by ASCII command letter, and 'U' and 'u' share one. Codes not listed
     * are ignored.
     */
    @Override
    public void onRecvCommand(byte cmd, Object vo) {
        switch (cmd) {
            case 77: // 'M'
                processMRes((MResVO) vo);
                break;
            case 82: // 'R'
                reqCommandR = false;
                processRRes((RResVO) vo);
                break;
            case 83: // 'S'
                processSRes((SResVO) vo);
                break;
            case 79: // 'O'
                processORes((OResVO) vo);
                break;
            case 85: // 'U'
            case 117: // 'u'
                processURes((UResVO) vo);
                break;
        }
    }

    /**
     * Only logs; outgoing commands leave through callback.onSendCommand instead.
     */
    @Override
    public void onSendCommand(byte cmd, Object vo) {
        DEBUG.e("-----------callback-onSendCommand-roast:");
    }

    private void processXRes(XResVO xResVO) {

    }

    /**
     * On unbind, all seven buttons are disabled and their text turns white, but only Start and
     * Eject have their tags reset. The CC/1C/2C tags keep their armed state, and setAutocheck's
     * isEnabled check stops them firing until the buttons are enabled again.
     */
    @Override
    public void setServiceBound(boolean isBound) {
        if (!isBound) {
            btnStart.setEnabled(false);
            btnEject.setEnabled(false);
            btnCC.setEnabled(false);
            btn1C.setEnabled(false);
            btn2C.setEnabled(false);
            btnAdTime.setEnabled(false);
            btnSave.setEnabled(false);
            btnStart.setTag(false);
            btnEject.setTag(false);
            btnStart.setTextColor(Color.parseColor("#ffffff"));
            btnEject.setTextColor(Color.parseColor("#ffffff"));
            btnCC.setTextColor(Color.parseColor("#ffffff"));
            btn1C.setTextColor(Color.parseColor("#ffffff"));
            btn2C.setTextColor(Color.parseColor("#ffffff"));
            btnAdTime.setTextColor(Color.parseColor("#ffffff"));
            btnSave.setTextColor(Color.parseColor("#ffffff"));
        }
        else {
            playSoundWarn();
        }
    }

    /**
     * Passes the request to the callback and returns its serial number.
     */
    @Override
    public String getSerialNo() {
        return callback.getSerialNo();
    }

    @Override
    public void setSerialNo(String serialNo) {
        // Only updates the label; the value is not stored in a field.
        tvSNo.setText(serialNo);
    }

}
