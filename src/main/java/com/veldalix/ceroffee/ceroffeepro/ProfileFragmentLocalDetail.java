/*
 * Shows one stored roasting profile and lets the user edit its preset, step and bean fields. From
 * here the profile can be saved locally, analysed, uploaded or sent to a roaster slot.
 * setGuiProfile takes the ProfileVO, converts its temperatures into the preferred unit and fills
 * every view and chart set; getGuiProfile parses the views back into that same object, and most
 * save paths and the direct send call it first. Value and step edits come back from separate
 * activities through onActivityResult, and the isUpdateStepData flag they raise makes the next
 * save reset the stored curves. Device work goes through the parent fragment held in callback:
 * onRecvCommand answers each slot-name reply with the next request and then opens SlotActivity,
 * whose choice returns as a program-write command, while dialogs and the progress indicator run on
 * numbered messages to the shared handler.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProgData2VO;
import com.veldalix.ceroffee.ceroffeepro.vo.WReqVO;
import com.github.mikephil.charting.charts.LineChart;
import java.util.ArrayList;
import java.util.Locale;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.veldalix.ceroffee.ceroffeepro.analysis.AnalysisActivity;
import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.DReqVO;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.graphics.Color;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import android.os.AsyncTask;
import com.veldalix.ceroffee.ceroffeepro.http.HttpFunctions;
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
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.List;
import java.util.Map;

public class ProfileFragmentLocalDetail extends Fragment implements View.OnClickListener, IMainFragmentCallback {

    /**
     * Request codes for the activities this fragment starts. startActivityForResult and
     * onActivityResult use the bare literals 1, 2 and 3, which equal these values: 1 for the
     * seek-bar editors, 2 for StepModifyActivity, 3 for SlotActivity.
     */
    private static final int REQUEST_CODE_SEEK_BAR = 1;
    private static final int REQUEST_CODE_STEP_MODIFY = 2;
    private static final int REQUEST_CODE_SLOT = 3;

    /**
     * Message codes for the handler below. Several senders pass bare numbers, such as
     * sendEmptyMessage(0), (4) and (5) and msg.what = 6, so each value must stay equal to the
     * number its call sites use.
     */
    private static final int HANDLER_PROGRESS_DIALOG_SHOW = 0;
    private static final int HANDLER_PROGRESS_DIALOG_HIDE = 1;
    private static final int HANDLER_WIFI_DIALOG_SHOW = 2;
    private static final int HANDLER_PASSWORD_DIALOG_SHOW = 3;
    private static final int HANDLER_MODEL_DIALOG_SHOW = 4;
    private static final int HANDLER_ROASTING_SEND = 5;
    private static final int HANDLER_UPDATE_PROFILE = 6;


    /**
     * The profile on screen, null until setGuiProfile runs; setGuiProfile is the only place that
     * assigns it. getGuiProfile, the save paths, btn_change and the password dialog all change
     * this same object in place, and click handlers that read it assume a profile has already been
     * shown.
     */
    ProfileVO profile;

    /**
     * Application context taken in onActivityCreated. It opens the preference file, builds the
     * seek-bar and step intents, and creates the chart marker.
     */
    Context context;
    /**
     * Host activity captured in onCreate; every AlertDialog, EditText, Toast and the progress
     * dialog is built on it.
     */
    Activity activity;
    /**
     * Preference file "CEROFFEE_PREF". Keys read here: temp_unit, user_id, network_state, model,
     * seekbar_mode and is_login.
     */
    SharedPreferences preferences;
    /**
     * Progress dialog owned by the handler. Message 0 creates it when absent and shows it; message
     * 1 dismisses it and sets it back to null.
     */
    MyProgressDialog dialog;

    /**
     * The parent fragment, cast in onCreate. Device commands (onSendCommand), navigation messages
     * (sendMessage 30 and 40) and the isServiceBound and getMode checks all go through it, not
     * through this fragment's own stub implementations of the same interface.
     */
    IMainFragmentCallback callback;

    // Preset & Roasting chart
    TextView tvProfileName;
    Button btnBack;

    /**
     * Holds the 24 data sets built by clearChart, addressed by fixed index: 0-3 reference
     * milestone points; 4-7 reference drum, bean, heat and rate-of-rise curves; 16-19 vertical
     * event markers; 20-23 recorded drum, bean, heat and rate-of-rise curves. Indexes 8-15 are
     * created but not filled in this class.
     */
    LineChart chart;
    // temp of preset
    TextView tvTP;
    /**
     * tvDTR, tvTotalTime and tvDevelopTime are display only. The save paths set them to "0%",
     * "00:00" and "00:00" when a save follows a step change.
     */
    TextView tvDTR;
    // temp time eject for preset
    TextView tvTotalTime;
    TextView tvDevelopTime;

    // for save button and edit/upload button
    Button btnEdit;
    Button btnAnalysis;
    Button btnSaveAs;
    Button btnSave;
    Button btnChange;
    Button btnRoast;
    Button btnTempHold;
    Button btnCancel;
    Button btnDelete;

    /**
     * Colour swatch beside the Agtron text. Its image comes from Functions.getAgtronColor applied
     * to that text, both in setGuiProfile and in the Agtron dialog.
     */
    ImageView ivAgtron;
    ImageView ivShare;

    LinearLayout llSNo;			// serial number
    LinearLayout llRoastDate;	// Roast Date
    LinearLayout llCuppingDate;	// Cupping Date
    LinearLayout llCuppingNotes;		// Cupping Notes
    LinearLayout llVariety;		// Variety
    LinearLayout llComposition;		// Composition
    LinearLayout llProcessing;
    LinearLayout llRegion;
    LinearLayout llCountry;
    LinearLayout llHumidity;	// Humidity
    LinearLayout llTemp;		// Temperature
    LinearLayout llPurchase;	// Purchase
    LinearLayout llDistributor;
    LinearLayout llProducer;
    LinearLayout llBatchWeight1;	// Weight
    LinearLayout llBatchWeight2;	// Weight
    LinearLayout llLoss;
    /**
     * Looked up but given no click listener, and setEditable does not toggle it, so the model row
     * only displays the value.
     */
    LinearLayout llModel;
    LinearLayout llTriggerTemp;
    LinearLayout llHoldingTime;
    LinearLayout llRoast;		// Roast
    LinearLayout llAroma;		// Aroma
    LinearLayout llTaste;		// Taste
    LinearLayout llScore;		// Score
    LinearLayout llCuppingScore;		// Score
    LinearLayout llAgtron;		// Agtron
    LinearLayout llNotes;
    LinearLayout llUserId;

    /**
     * Clickable rows for the twenty RP steps. A click opens StepModifyActivity, whose result
     * chooses insert, replace or delete. The same rows are collected into llRPList in step order.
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
    LinearLayout llRP20;

    /**
     * Row for the single PH01 entry, which opens the seek-bar editor directly. onActivityResult
     * keeps its temperature at least 10 above the trigger temperature.
     */
    LinearLayout llPH01;

    /**
     * Rows for the twenty HD steps. Unlike RP rows, they open the seek-bar editor directly,
     * without the step-action chooser.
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
     * Bar of edit-mode buttons; showEditButton shows exactly one of llEdit and llRoast.
     */
    LinearLayout llEdit;

    TextView tvSNo; 	// serial number
    TextView tvRoastDate;	// Roast Date
    TextView tvCuppingDate;	// Cupping Date
    TextView tvCuppingNotes;	// Cupping Notes
    TextView tvVariety; 	// Variety
    // Bean data
    TextView tvComposition;		// Composition
    TextView tvProcessing;
    TextView tvRegion;
    TextView tvCountry;
    TextView tvHumidity;	// Humidity
    // 环境温度和湿度
    TextView tvTemp;		// Temperature
    TextView tvPurchase;    // Purchase
    TextView tvDistributor;
    // Bean producer data
    TextView tvProducer;
    // batch weight, loss, roast date, purchase date
    TextView tvBatchWeight1; 	// Weight
    TextView tvBatchWeight2; 	// Weight
    TextView tvLoss;
    // user id, model, s/n
    TextView tvModel;
    TextView tvTriggerTemp;
    TextView tvHoldingTime;
    TextView tvAroma;		// Aroma
    TextView tvTaste;		// Taste
    // Bean cupping score
    TextView tvScore;		// Score
    TextView tvCuppingScore;		// Score
    // agtron, aroma and taste
    TextView tvAgtron;  	// Agtron
    // notes
    TextView tvNotes;
    TextView tvUserId;

    /**
     * Temperature text of each RP step, written as a number, a degree sign and a unit, e.g.
     * "200°C". Every reader splits on the degree sign, so that layout must be kept.
     */
    TextView tvRP01Temp;
    TextView	tvRP02Temp;
    TextView	tvRP03Temp;
    TextView	tvRP04Temp;
    TextView	tvRP05Temp;
    TextView	tvRP06Temp;
    TextView	tvRP07Temp;
    TextView	tvRP08Temp;
    TextView	tvRP09Temp;
    TextView	tvRP10Temp;
    TextView	tvRP11Temp;
    TextView	tvRP12Temp;
    TextView	tvRP13Temp;
    TextView	tvRP14Temp;
    TextView	tvRP15Temp;
    TextView	tvRP16Temp;
    TextView	tvRP17Temp;
    TextView	tvRP18Temp;
    TextView	tvRP19Temp;
    TextView	tvRP20Temp;

    /**
     * Heat text of each RP step, written as a number and "%", e.g. "90%".
     */
    TextView  tvRP01Heat;
    TextView	tvRP02Heat;
    TextView	tvRP03Heat;
    TextView	tvRP04Heat;
    TextView	tvRP05Heat;
    TextView	tvRP06Heat;
    TextView	tvRP07Heat;
    TextView	tvRP08Heat;
    TextView	tvRP09Heat;
    TextView	tvRP10Heat;
    TextView	tvRP11Heat;
    TextView	tvRP12Heat;
    TextView	tvRP13Heat;
    TextView	tvRP14Heat;
    TextView	tvRP15Heat;
    TextView	tvRP16Heat;
    TextView	tvRP17Heat;
    TextView	tvRP18Heat;
    TextView	tvRP19Heat;
    TextView	tvRP20Heat;

    // Roasting par
    TextView	tvPH01Temp;

    /**
     * HD time text holds a bare integer with no suffix, e.g. "0". getGuiProfile parses it whole,
     * and initRPHDColor compares it to "0".
     */
    TextView	tvHD01Time;
    TextView	tvHD02Time;
    TextView	tvHD03Time;
    TextView	tvHD04Time;
    TextView	tvHD05Time;
    TextView	tvHD06Time;
    TextView	tvHD07Time;
    TextView	tvHD08Time;
    TextView	tvHD09Time;
    TextView	tvHD10Time;
    TextView	tvHD11Time;
    TextView	tvHD12Time;
    TextView	tvHD13Time;
    TextView	tvHD14Time;
    TextView	tvHD15Time;
    TextView	tvHD16Time;
    TextView	tvHD17Time;
    TextView	tvHD18Time;
    TextView	tvHD19Time;
    TextView	tvHD20Time;

    TextView	tvPH01Heat;

    /**
     * HD heat text: a number followed by "%".
     */
    TextView	tvHD01Heat;
    TextView	tvHD02Heat;
    TextView	tvHD03Heat;
    TextView	tvHD04Heat;
    TextView	tvHD05Heat;
    TextView	tvHD06Heat;
    TextView	tvHD07Heat;
    TextView	tvHD08Heat;
    TextView	tvHD09Heat;
    TextView	tvHD10Heat;
    TextView	tvHD11Heat;
    TextView	tvHD12Heat;
    TextView	tvHD13Heat;
    TextView	tvHD14Heat;
    TextView	tvHD15Heat;
    TextView	tvHD16Heat;
    TextView	tvHD17Heat;
    TextView	tvHD18Heat;
    TextView	tvHD19Heat;
    TextView	tvHD20Heat;

    /**
     * Scroll container; setGuiProfile scrolls it back to the top for each profile shown.
     */
    ScrollView sv;

    /**
     * Logger for the d() trace lines in the save, send and chart paths.
     */
    Debug DEBUG = new Debug();

    /**
     * Step rows in step order: index 0 is RP01 and index 19 is RP20. setEditable walks these lists
     * to toggle all twenty rows at once.
     */
    ArrayList<LinearLayout> llRPList = new ArrayList<LinearLayout>();
    /**
     * Same layout as llRPList for the HD rows: index 0 is HD01.
     */
    ArrayList<LinearLayout> llHDList = new ArrayList<LinearLayout>();
    // 温度数据列表
    ArrayList<TextView> tvRPTempList = new ArrayList<TextView>();
    // 热量百分比数据列表
    ArrayList<TextView> tvRPHeatList = new ArrayList<TextView>();
    // 加热时间数据列表
    ArrayList<TextView> tvHDTimeList = new ArrayList<TextView>();
    // 热量百分比数据列表
    ArrayList<TextView> tvHDHeatList = new ArrayList<TextView>();

	/** 是否更新了Step内data */
    /**
     * 标志步骤参数是否已经更新
     */
    boolean isUpdateStepData = false;


	/** PRGM名称, 发送指令前清空 */
    /**
     * 程序名字
     */
    String[] prgmName = new String[22];


    /**
     * Created when the fragment is constructed, and the no-argument Handler binds to that thread's
     * looper. Every case below therefore runs on that looper, including messages posted from the
     * upload task's callbacks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dispatches on msg.what. The cases show or hide progress, build the Wi-Fi, password,
            // model and overwrite dialogs, or send a program to the device.
            switch (msg.what) {
                case HANDLER_PROGRESS_DIALOG_SHOW:
                    // Created lazily, so a show that follows a hide gets a fresh dialog.
                    if (dialog == null) {
                        dialog = new MyProgressDialog(activity);
                    }
                    dialog.show();
                    break;
                case HANDLER_PROGRESS_DIALOG_HIDE:
                    // Guarded, so a hide with no dialog present does nothing. Resetting to null
                    // lets the next show create a new dialog.
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    break;
                case HANDLER_WIFI_DIALOG_SHOW: {
                    // ask the user to open the wifi settings
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(getResources().getString(R.string.connect_internet));
                    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Opens the system Wi-Fi settings screen through its action string; No
                            // simply closes the prompt.
                            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                        }
                    });
                    builder.show();
                    break;
                }
                case HANDLER_PASSWORD_DIALOG_SHOW: {
                    // ask for an optional password, then upload the profile
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(getResources().getString(R.string.password_question));
                    builder.setMessage(getResources().getString(R.string.password_question_message));
                    final EditText input = new EditText(activity);
                    // The password field takes digits only.
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    input.setMaxWidth(4);
                    builder.setView(input);
                    builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Whatever digits were typed, or an empty string, become the profile's
                            // password before upload; no length check is applied here.
                            String password = input.getText().toString();
                            profile.setPassword(password);
                            // A missing user_id reads as "guest". Both "guest" and an empty id
                            // stop the upload and show the login toast instead.
                            String userId = preferences.getString("user_id", "guest");
                            if (!userId.isEmpty() && !userId.equals("guest")) {
                                // On API 24 and later the first entry of the locale list is used;
                                // earlier releases expose only the single configuration locale.
                                Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? context.getResources().getConfiguration().getLocales().get(0)
                                        : context.getResources().getConfiguration().locale;
                                // Parameters are positional: user id, language code, profile.
                                // doInBackground casts them in that order and reads the second
                                // into a variable named sNo.
                                new UploadProfileAsyncTask().execute(userId, locale.getLanguage(), profile);
                                return;
                            }
                            Toast.makeText(activity, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Cancel does not abort the upload. It clears the password and then
                            // runs the same login check and upload as OK.
                            profile.setPassword("");
                            String userId = preferences.getString("user_id", "guest");
                            if (!userId.isEmpty() && !userId.equals("guest")) {
                                Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? context.getResources().getConfiguration().getLocales().get(0)
                                        : context.getResources().getConfiguration().locale;
                                new UploadProfileAsyncTask().execute(userId, locale.getLanguage(), profile);
                                return;
                            }
                            Toast.makeText(activity, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.show();
                    break;
                }
                case HANDLER_MODEL_DIALOG_SHOW: {
                    // the profile's model differs from the device; confirm before sending
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(getResources().getString(R.string.model_different));
                    builder.setMessage(getResources().getString(R.string.model_different_message));
                    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Yes continues with message 5, the same send path used when the
                            // models match; No leaves everything unchanged.
                            handler.sendEmptyMessage(HANDLER_ROASTING_SEND);
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                        }
                    });
                    builder.show();
                    break;
                }
                case HANDLER_ROASTING_SEND: {
                    // The unit preference decides which empty-step pattern the count below uses.
                    String tempUnit = preferences.getString("temp_unit", "C");
                    // Copies the on-screen values into profile first, so the device receives what
                    // the user sees, including unsaved edits. This also applies getGuiProfile's
                    // curve reset when steps were changed.
                    getGuiProfile();

                    // program slot on the device
                    int slot;
                    // The target slot is chosen by the prefix of the name just copied from the
                    // view: 65 for "PRGM FS", 67 for "PRGM 01", 87 for any other name. The same
                    // number is stored on the profile near the end.
                    if (profile.getProfileName().startsWith("PRGM FS")) {
                        slot = 65;
                    } else if (profile.getProfileName().startsWith("PRGM 01")) {
                        slot = 67;
                    } else {
                        slot = 87;
                    }

                    WReqVO req = new WReqVO();
                    ProgData2VO prog = new ProgData2VO();
                    prog.setPhTemp(String.valueOf(profile.getPhTemp()));
                    prog.setPhHeat(String.valueOf(profile.getPhHeat()));
                    prog.setHoldTime(String.valueOf(profile.getHoldingTime()));
                    prog.setTrigTemp(String.valueOf(profile.getTriggerTemp()));
                    prog.setProfileId(profile.getProfileId());
                    // A nonzero money value sets the flag byte to 49, otherwise 48. These are the
                    // character codes of '1' and '0', the same values the slot path in
                    // onActivityResult writes.
                    if (profile.getMoney() != 0) {
                        prog.setIsFree((byte) 49);
                    } else {
                        prog.setIsFree((byte) 48);
                    }
                    prog.setProfileName(profile.getProfileName());

                    // count steps: trailing empty steps are not sent
                    int stepCount = 19;
                    if (tempUnit.equals("C")) {
                        // Scans from index 19 downward for the last step whose RP temperature or
                        // HD time is nonzero, then adds one to turn that index into a count.
                        // Example: steps 0-4 are used and 5-19 are zero, so the scan stops at 4
                        // and stepCount becomes 5. If all twenty are zero, the index drops below 0
                        // and the count is 0.
                        while (true) {
                            if (stepCount < 0) {
                                stepCount = 0;
                                break;
                            }
                            if (((Integer) profile.getRpTempList().get(stepCount)).intValue() != 0
                                    || ((Integer) profile.getHdTimeList().get(stepCount)).intValue() != 0) {
                                stepCount++;
                                break;
                            }
                            stepCount--;
                        }
                    } else {
                        // Fahrenheit version: a step counts as empty when its RP temperature is
                        // 32, the Fahrenheit form of 0 °C, and its HD time is 0. Example: index 7
                        // holds 390 and 8-19 hold 32 with time 0, so the scan stops at 7 and
                        // stepCount is 8.
                        while (true) {
                            if (stepCount < 0) {
                                stepCount = 0;
                                break;
                            }
                            if (((Integer) profile.getRpTempList().get(stepCount)).intValue() == 32
                                    && ((Integer) profile.getHdTimeList().get(stepCount)).intValue() == 0) {
                                stepCount--;
                                continue;
                            }
                            stepCount++;
                            break;
                        }
                    }
                    DEBUG.d("comm_cmd_w stepcount:" + stepCount);
                    // The step count travels as a decimal string, like every other program value
                    // in ProgData2VO.
                    prog.setStepCount(String.valueOf(stepCount));

                    // Every list entry is sent regardless of stepCount; the count is a separate
                    // field.
                    ArrayList<String> rpTempList = new ArrayList<String>();
                    ArrayList<String> rpHeatList = new ArrayList<String>();
                    ArrayList<String> hdTimeList = new ArrayList<String>();
                    ArrayList<String> hdHeatList = new ArrayList<String>();
                    // The loop bound is the RP temperature list size, and the other three lists
                    // are read with the same index, so all four must be at least that long.
                    for (int i = 0; i < profile.getRpTempList().size(); i++) {
                        rpTempList.add(String.valueOf(profile.getRpTempList().get(i)));
                        rpHeatList.add(String.valueOf(profile.getRpHeatList().get(i)));
                        hdTimeList.add(String.valueOf(profile.getHdTimeList().get(i)));
                        hdHeatList.add(String.valueOf(profile.getHdHeatList().get(i)));
                    }
                    prog.setRpTempList(rpTempList);
                    prog.setRpHeatList(rpHeatList);
                    prog.setHdTimeList(hdTimeList);
                    prog.setHdHeatList(hdHeatList);
                    req.setProg(prog);
                    req.setProgLocation((byte) slot);
                    // Command byte 87 is the same value as the (byte) 'W' used by the slot path in
                    // onActivityResult; this request carries the program and the slot.
                    callback.onSendCommand((byte) 87, req);
                    profile.setSlot(slot);
                    // After the command, message 40 hands the parent this profile, which now holds
                    // the slot number.
                    callback.sendMessage(40, profile);
                    break;
                }
                case HANDLER_UPDATE_PROFILE: {
                    // confirm overwriting an existing profile
                    Bundle data = msg.getData();
                    // Name and timestamp come from the Save As dialog, which found that a profile
                    // with this name already exists.
                    final String name = data.getString("name");
                    final String time = data.getString("time");
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle(getResources().getString(R.string.profile_save));
                    builder.setMessage(getResources().getString(R.string.profile_overwirte));
                    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Yes replaces the stored row of that name through overwriteProfile,
                            // and the success toast follows without a further check.
                            overwriteProfile(name, time);
                            Toast.makeText(activity, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                        }
                    });
                    builder.create();
                    builder.show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity is read here, before onActivityCreated binds views and before any click
        // needs the activity for dialogs.
        activity = getActivity();

        // Requires a parent fragment that implements IMainFragmentCallback. A parent that does not
        // implement it fails the cast with ClassCastException. With no parent, the field stays
        // null, which btn_roast and iv_share test for.
        callback = (IMainFragmentCallback) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Screen-size bucket from the configuration. Large and extra-large screens inflate
        // fragment_profile_local_detail, and every smaller size inflates the _land variant. Both
        // layouts must define every id looked up in onActivityCreated, because the listener calls
        // there dereference each lookup.
        int screenstate = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenstate == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            View view = inflater.inflate(R.layout.fragment_profile_local_detail, container, false);
            return view;
        } else if (screenstate == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            View view = inflater.inflate(R.layout.fragment_profile_local_detail, container, false);
            return view;
        } else {
            View view = inflater.inflate(R.layout.fragment_profile_local_detail_land, container, false);
            return view;
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here because getView() is already set once onCreateView has
        // returned.
        context = activity.getApplicationContext();
        // Must run before initChart, which reads temp_unit from these preferences.
        preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);

        llRoast = (LinearLayout) getView().findViewById(R.id.ll_roast);
        llEdit = (LinearLayout) getView().findViewById(R.id.ll_edit);
        btnBack = (Button) getView().findViewById(R.id.btn_back);
        btnRoast = (Button) getView().findViewById(R.id.btn_roast);
        btnEdit = (Button) getView().findViewById(R.id.btn_edit);
        ivShare = (ImageView) getView().findViewById(R.id.iv_share);
        // Every button and row registers this fragment, so each click lands in the single onClick
        // switch on view id.
        btnBack.setOnClickListener(this);
        btnRoast.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        btnAnalysis = (Button) getView().findViewById(R.id.btn_analysis);
        btnAnalysis.setVisibility(View.VISIBLE);
        btnAnalysis.setOnClickListener(this);

        btnCancel = (Button) getView().findViewById(R.id.btn_cancel);
        btnChange = (Button) getView().findViewById(R.id.btn_change);
        btnDelete = (Button) getView().findViewById(R.id.btn_delete);
        btnSave = (Button) getView().findViewById(R.id.btn_save);
        btnSaveAs = (Button) getView().findViewById(R.id.btn_saveas);
        btnCancel.setOnClickListener(this);
        btnChange.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnSaveAs.setOnClickListener(this);

        sv = (ScrollView) getView().findViewById(R.id.sv);

        tvProfileName = (TextView) getView().findViewById(R.id.tv_profile_name);
        tvProfileName.setOnClickListener(this);

        chart = (LineChart) getView().findViewById(R.id.chart);
        // Builds the axes and the empty data sets. setGuiProfile calls initChart again, so the
        // axis follows the unit preference each time a profile loads.
        initChart();

        tvTotalTime = (TextView) getView().findViewById(R.id.tv_totaltime);
        tvDevelopTime = (TextView) getView().findViewById(R.id.tv_devtime);
        tvDTR = (TextView) getView().findViewById(R.id.tv_dtr);
        tvTP = (TextView) getView().findViewById(R.id.tv_tp);

        llPH01 = (LinearLayout) getView().findViewById(R.id.ll_PH01);
        btnTempHold = (Button) getView().findViewById(R.id.btn_temp_hold);
        // Hidden, although it is still registered for clicks and toggled by setEditable.
        btnTempHold.setVisibility(View.INVISIBLE);
        llHoldingTime = (LinearLayout) getView().findViewById(R.id.ll_holding_time);
        llTriggerTemp = (LinearLayout) getView().findViewById(R.id.ll_trigger_temp);
        llPH01.setOnClickListener(this);
        btnTempHold.setOnClickListener(this);
        llHoldingTime.setOnClickListener(this);
        llTriggerTemp.setOnClickListener(this);

        llRP01 = (LinearLayout) getView().findViewById(R.id.ll_RP01);
        llRP02 = (LinearLayout) getView().findViewById(R.id.ll_RP02);
        llRP03 = (LinearLayout) getView().findViewById(R.id.ll_RP03);
        llRP04 = (LinearLayout) getView().findViewById(R.id.ll_RP04);
        llRP05 = (LinearLayout) getView().findViewById(R.id.ll_RP05);
        llRP06 = (LinearLayout) getView().findViewById(R.id.ll_RP06);
        llRP07 = (LinearLayout) getView().findViewById(R.id.ll_RP07);
        llRP08 = (LinearLayout) getView().findViewById(R.id.ll_RP08);
        llRP09 = (LinearLayout) getView().findViewById(R.id.ll_RP09);
        llRP10 = (LinearLayout) getView().findViewById(R.id.ll_RP10);
        llRP11 = (LinearLayout) getView().findViewById(R.id.ll_RP11);
        llRP12 = (LinearLayout) getView().findViewById(R.id.ll_RP12);
        llRP13 = (LinearLayout) getView().findViewById(R.id.ll_RP13);
        llRP14 = (LinearLayout) getView().findViewById(R.id.ll_RP14);
        llRP15 = (LinearLayout) getView().findViewById(R.id.ll_RP15);
        llRP16 = (LinearLayout) getView().findViewById(R.id.ll_RP16);
        llRP17 = (LinearLayout) getView().findViewById(R.id.ll_RP17);
        llRP18 = (LinearLayout) getView().findViewById(R.id.ll_RP18);
        llRP19 = (LinearLayout) getView().findViewById(R.id.ll_RP19);
        llRP20 = (LinearLayout) getView().findViewById(R.id.ll_RP20);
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

        // List order defines the step index that setEditable and the other step loops rely on.
        llRPList.add(llRP01);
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

        llHD01 = (LinearLayout) getView().findViewById(R.id.ll_HD01);
        llHD02 = (LinearLayout) getView().findViewById(R.id.ll_HD02);
        llHD03 = (LinearLayout) getView().findViewById(R.id.ll_HD03);
        llHD04 = (LinearLayout) getView().findViewById(R.id.ll_HD04);
        llHD05 = (LinearLayout) getView().findViewById(R.id.ll_HD05);
        llHD06 = (LinearLayout) getView().findViewById(R.id.ll_HD06);
        llHD07 = (LinearLayout) getView().findViewById(R.id.ll_HD07);
        llHD08 = (LinearLayout) getView().findViewById(R.id.ll_HD08);
        llHD09 = (LinearLayout) getView().findViewById(R.id.ll_HD09);
        llHD10 = (LinearLayout) getView().findViewById(R.id.ll_HD10);
        llHD11 = (LinearLayout) getView().findViewById(R.id.ll_HD11);
        llHD12 = (LinearLayout) getView().findViewById(R.id.ll_HD12);
        llHD13 = (LinearLayout) getView().findViewById(R.id.ll_HD13);
        llHD14 = (LinearLayout) getView().findViewById(R.id.ll_HD14);
        llHD15 = (LinearLayout) getView().findViewById(R.id.ll_HD15);
        llHD16 = (LinearLayout) getView().findViewById(R.id.ll_HD16);
        llHD17 = (LinearLayout) getView().findViewById(R.id.ll_HD17);
        llHD18 = (LinearLayout) getView().findViewById(R.id.ll_HD18);
        llHD19 = (LinearLayout) getView().findViewById(R.id.ll_HD19);
        llHD20 = (LinearLayout) getView().findViewById(R.id.ll_HD20);
        llHD01.setOnClickListener(this);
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

        llHDList.add(llHD01);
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

        tvPH01Temp = (TextView) getView().findViewById(R.id.tv_ph01_temp);
        tvPH01Heat = (TextView) getView().findViewById(R.id.tv_ph01_heat);
        tvHoldingTime = (TextView) getView().findViewById(R.id.tv_holding_time);
        tvTriggerTemp = (TextView) getView().findViewById(R.id.tv_trigger_temp);

        tvRP01Temp = (TextView) getView().findViewById(R.id.tv_rp01_temp);
        tvRP02Temp = (TextView) getView().findViewById(R.id.tv_rp02_temp);
        tvRP03Temp = (TextView) getView().findViewById(R.id.tv_rp03_temp);
        tvRP04Temp = (TextView) getView().findViewById(R.id.tv_rp04_temp);
        tvRP05Temp = (TextView) getView().findViewById(R.id.tv_rp05_temp);
        tvRP06Temp = (TextView) getView().findViewById(R.id.tv_rp06_temp);
        tvRP07Temp = (TextView) getView().findViewById(R.id.tv_rp07_temp);
        tvRP08Temp = (TextView) getView().findViewById(R.id.tv_rp08_temp);
        tvRP09Temp = (TextView) getView().findViewById(R.id.tv_rp09_temp);
        tvRP10Temp = (TextView) getView().findViewById(R.id.tv_rp10_temp);
        tvRP11Temp = (TextView) getView().findViewById(R.id.tv_rp11_temp);
        tvRP12Temp = (TextView) getView().findViewById(R.id.tv_rp12_temp);
        tvRP13Temp = (TextView) getView().findViewById(R.id.tv_rp13_temp);
        tvRP14Temp = (TextView) getView().findViewById(R.id.tv_rp14_temp);
        tvRP15Temp = (TextView) getView().findViewById(R.id.tv_rp15_temp);
        tvRP16Temp = (TextView) getView().findViewById(R.id.tv_rp16_temp);
        tvRP17Temp = (TextView) getView().findViewById(R.id.tv_rp17_temp);
        tvRP18Temp = (TextView) getView().findViewById(R.id.tv_rp18_temp);
        tvRP19Temp = (TextView) getView().findViewById(R.id.tv_rp19_temp);
        tvRP20Temp = (TextView) getView().findViewById(R.id.tv_rp20_temp);

        // The four step text lists are kept index-aligned in step order. insertGuiStep,
        // deleteGuiStep, getGuiProfile, setGuiProfile and initRPHDColor all assume exactly twenty
        // entries, with index i meaning step i + 1.
        tvRPTempList.add(tvRP01Temp);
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

        tvRP01Heat = (TextView) getView().findViewById(R.id.tv_rp01_heat);
        tvRP02Heat = (TextView) getView().findViewById(R.id.tv_rp02_heat);
        tvRP03Heat = (TextView) getView().findViewById(R.id.tv_rp03_heat);
        tvRP04Heat = (TextView) getView().findViewById(R.id.tv_rp04_heat);
        tvRP05Heat = (TextView) getView().findViewById(R.id.tv_rp05_heat);
        tvRP06Heat = (TextView) getView().findViewById(R.id.tv_rp06_heat);
        tvRP07Heat = (TextView) getView().findViewById(R.id.tv_rp07_heat);
        tvRP08Heat = (TextView) getView().findViewById(R.id.tv_rp08_heat);
        tvRP09Heat = (TextView) getView().findViewById(R.id.tv_rp09_heat);
        tvRP10Heat = (TextView) getView().findViewById(R.id.tv_rp10_heat);
        tvRP11Heat = (TextView) getView().findViewById(R.id.tv_rp11_heat);
        tvRP12Heat = (TextView) getView().findViewById(R.id.tv_rp12_heat);
        tvRP13Heat = (TextView) getView().findViewById(R.id.tv_rp13_heat);
        tvRP14Heat = (TextView) getView().findViewById(R.id.tv_rp14_heat);
        tvRP15Heat = (TextView) getView().findViewById(R.id.tv_rp15_heat);
        tvRP16Heat = (TextView) getView().findViewById(R.id.tv_rp16_heat);
        tvRP17Heat = (TextView) getView().findViewById(R.id.tv_rp17_heat);
        tvRP18Heat = (TextView) getView().findViewById(R.id.tv_rp18_heat);
        tvRP19Heat = (TextView) getView().findViewById(R.id.tv_rp19_heat);
        tvRP20Heat = (TextView) getView().findViewById(R.id.tv_rp20_heat);

        tvRPHeatList.add(tvRP01Heat);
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

        tvHD01Time = (TextView) getView().findViewById(R.id.tv_hd01_time);
        tvHD02Time = (TextView) getView().findViewById(R.id.tv_hd02_time);
        tvHD03Time = (TextView) getView().findViewById(R.id.tv_hd03_time);
        tvHD04Time = (TextView) getView().findViewById(R.id.tv_hd04_time);
        tvHD05Time = (TextView) getView().findViewById(R.id.tv_hd05_time);
        tvHD06Time = (TextView) getView().findViewById(R.id.tv_hd06_time);
        tvHD07Time = (TextView) getView().findViewById(R.id.tv_hd07_time);
        tvHD08Time = (TextView) getView().findViewById(R.id.tv_hd08_time);
        tvHD09Time = (TextView) getView().findViewById(R.id.tv_hd09_time);
        tvHD10Time = (TextView) getView().findViewById(R.id.tv_hd10_time);
        tvHD11Time = (TextView) getView().findViewById(R.id.tv_hd11_time);
        tvHD12Time = (TextView) getView().findViewById(R.id.tv_hd12_time);
        tvHD13Time = (TextView) getView().findViewById(R.id.tv_hd13_time);
        tvHD14Time = (TextView) getView().findViewById(R.id.tv_hd14_time);
        tvHD15Time = (TextView) getView().findViewById(R.id.tv_hd15_time);
        tvHD16Time = (TextView) getView().findViewById(R.id.tv_hd16_time);
        tvHD17Time = (TextView) getView().findViewById(R.id.tv_hd17_time);
        tvHD18Time = (TextView) getView().findViewById(R.id.tv_hd18_time);
        tvHD19Time = (TextView) getView().findViewById(R.id.tv_hd19_time);
        tvHD20Time = (TextView) getView().findViewById(R.id.tv_hd20_time);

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

        tvHD01Heat = (TextView) getView().findViewById(R.id.tv_hd01_heat);
        tvHD02Heat = (TextView) getView().findViewById(R.id.tv_hd02_heat);
        tvHD03Heat = (TextView) getView().findViewById(R.id.tv_hd03_heat);
        tvHD04Heat = (TextView) getView().findViewById(R.id.tv_hd04_heat);
        tvHD05Heat = (TextView) getView().findViewById(R.id.tv_hd05_heat);
        tvHD06Heat = (TextView) getView().findViewById(R.id.tv_hd06_heat);
        tvHD07Heat = (TextView) getView().findViewById(R.id.tv_hd07_heat);
        tvHD08Heat = (TextView) getView().findViewById(R.id.tv_hd08_heat);
        tvHD09Heat = (TextView) getView().findViewById(R.id.tv_hd09_heat);
        tvHD10Heat = (TextView) getView().findViewById(R.id.tv_hd10_heat);
        tvHD11Heat = (TextView) getView().findViewById(R.id.tv_hd11_heat);
        tvHD12Heat = (TextView) getView().findViewById(R.id.tv_hd12_heat);
        tvHD13Heat = (TextView) getView().findViewById(R.id.tv_hd13_heat);
        tvHD14Heat = (TextView) getView().findViewById(R.id.tv_hd14_heat);
        tvHD15Heat = (TextView) getView().findViewById(R.id.tv_hd15_heat);
        tvHD16Heat = (TextView) getView().findViewById(R.id.tv_hd16_heat);
        tvHD17Heat = (TextView) getView().findViewById(R.id.tv_hd17_heat);
        tvHD18Heat = (TextView) getView().findViewById(R.id.tv_hd18_heat);
        tvHD19Heat = (TextView) getView().findViewById(R.id.tv_hd19_heat);
        tvHD20Heat = (TextView) getView().findViewById(R.id.tv_hd20_heat);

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


        // Metadata rows. The loss row gets no listener below because setGuiLoss derives the loss
        // from the two batch weights.
        llNotes = (LinearLayout) getView().findViewById(R.id.ll_notes);
        llComposition = (LinearLayout) getView().findViewById(R.id.ll_composition);
        llCountry = (LinearLayout) getView().findViewById(R.id.ll_country);
        llRegion = (LinearLayout) getView().findViewById(R.id.ll_region);
        llVariety = (LinearLayout) getView().findViewById(R.id.ll_variety);
        llProcessing = (LinearLayout) getView().findViewById(R.id.ll_processing);
        llProducer = (LinearLayout) getView().findViewById(R.id.ll_producer);
        llDistributor = (LinearLayout) getView().findViewById(R.id.ll_distributor);
        llBatchWeight1 = (LinearLayout) getView().findViewById(R.id.ll_batch_weight1);
        llBatchWeight2 = (LinearLayout) getView().findViewById(R.id.ll_batch_weight2);
        llLoss = (LinearLayout) getView().findViewById(R.id.ll_loss);
        llPurchase = (LinearLayout) getView().findViewById(R.id.ll_purchase);
        llTemp = (LinearLayout) getView().findViewById(R.id.ll_temp);
        llHumidity = (LinearLayout) getView().findViewById(R.id.ll_humidity);
        llRoastDate = (LinearLayout) getView().findViewById(R.id.ll_roast_date);
        llUserId = (LinearLayout) getView().findViewById(R.id.ll_userid);
        llModel = (LinearLayout) getView().findViewById(R.id.ll_model);
        llSNo = (LinearLayout) getView().findViewById(R.id.ll_sno);
        llScore = (LinearLayout) getView().findViewById(R.id.ll_score);
        llAgtron = (LinearLayout) getView().findViewById(R.id.ll_agtron);
        llCuppingScore = (LinearLayout) getView().findViewById(R.id.ll_cupping_score);
        llCuppingDate = (LinearLayout) getView().findViewById(R.id.ll_cupping_date);
        llCuppingNotes = (LinearLayout) getView().findViewById(R.id.ll_cupping_notes);
        llAroma = (LinearLayout) getView().findViewById(R.id.ll_aroma);
        llTaste = (LinearLayout) getView().findViewById(R.id.ll_taste);

        llNotes.setOnClickListener(this);
        llComposition.setOnClickListener(this);
        llCountry.setOnClickListener(this);
        llRegion.setOnClickListener(this);
        llVariety.setOnClickListener(this);
        llProcessing.setOnClickListener(this);
        llProducer.setOnClickListener(this);
        llDistributor.setOnClickListener(this);
        llBatchWeight1.setOnClickListener(this);
        llBatchWeight2.setOnClickListener(this);
        llPurchase.setOnClickListener(this);
        llTemp.setOnClickListener(this);
        llHumidity.setOnClickListener(this);
        llScore.setOnClickListener(this);
        llAgtron.setOnClickListener(this);
        llCuppingScore.setOnClickListener(this);
        llCuppingDate.setOnClickListener(this);
        llCuppingNotes.setOnClickListener(this);
        llAroma.setOnClickListener(this);
        llTaste.setOnClickListener(this);

        tvNotes = (TextView) getView().findViewById(R.id.tv_notes);
        tvComposition = (TextView) getView().findViewById(R.id.tv_composition);
        tvCountry = (TextView) getView().findViewById(R.id.tv_country);
        tvRegion = (TextView) getView().findViewById(R.id.tv_region);
        tvVariety = (TextView) getView().findViewById(R.id.tv_variety);
        tvProcessing = (TextView) getView().findViewById(R.id.tv_processing);
        tvProducer = (TextView) getView().findViewById(R.id.tv_producer);
        tvDistributor = (TextView) getView().findViewById(R.id.tv_distributor);
        tvBatchWeight1 = (TextView) getView().findViewById(R.id.tv_batch_weight1);
        tvBatchWeight2 = (TextView) getView().findViewById(R.id.tv_batch_weight2);
        tvLoss = (TextView) getView().findViewById(R.id.tv_loss);
        tvPurchase = (TextView) getView().findViewById(R.id.tv_bean_purchase);
        tvTemp = (TextView) getView().findViewById(R.id.tv_temp);
        tvHumidity = (TextView) getView().findViewById(R.id.tv_humidity);
        tvRoastDate = (TextView) getView().findViewById(R.id.tv_roast_date);
        tvUserId = (TextView) getView().findViewById(R.id.tv_userid);
        tvModel = (TextView) getView().findViewById(R.id.tv_model);
        tvSNo = (TextView) getView().findViewById(R.id.tv_sno);
        tvScore = (TextView) getView().findViewById(R.id.tv_self_roasting_score);
        tvAgtron = (TextView) getView().findViewById(R.id.tv_agtron);
        ivAgtron = (ImageView) getView().findViewById(R.id.iv_agtron);
        tvCuppingScore = (TextView) getView().findViewById(R.id.tv_cupping_score);
        tvCuppingDate = (TextView) getView().findViewById(R.id.tv_cupping_date);
        tvCuppingNotes = (TextView) getView().findViewById(R.id.tv_cupping_notes);
        tvAroma = (TextView) getView().findViewById(R.id.tv_aroma);
        tvTaste = (TextView) getView().findViewById(R.id.tv_taste);

        // Starts in view mode. This call must come last, because setEditable touches every view
        // bound above. The name view is still empty here, so the PRGM 01 lock in setEditable takes
        // effect on the later calls made after a profile is shown.
        showEditButton(false);
    }

    /**
     * Swaps the roast bar and the edit bar and toggles every editable row. Save, Cancel, the curve
     * swap and setGuiProfile call it with false to return to view mode.
     */
    public void showEditButton(boolean isShow) {
        if(isShow) {
            llRoast.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
            setEditable(true);
        } else {
            llRoast.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
            setEditable(false);
        }
    }

    /**
     * A disabled view does not deliver click events, so turning these rows off is what makes view
     * mode read-only.
     */
    private void setEditable(boolean isEditable) {
        // PRGM 01 配方名称始终不可修改
        if(tvProfileName.getText().toString().toUpperCase().startsWith("PRGM 01")) tvProfileName.setEnabled(false);
        else tvProfileName.setEnabled(isEditable);

        llPH01.setEnabled(isEditable);

        btnTempHold.setEnabled(isEditable);
        llHoldingTime.setEnabled(isEditable);
        llTriggerTemp.setEnabled(isEditable);

        // Step rows are toggled through the lists filled in onActivityCreated.
        for(LinearLayout ll : llRPList) {
            ll.setEnabled(isEditable);
        }

        for(LinearLayout ll : llHDList) {
            ll.setEnabled(isEditable);
        }

        llNotes.setEnabled(isEditable);
        llComposition.setEnabled(isEditable);
        llCountry.setEnabled(isEditable);
        llRegion.setEnabled(isEditable);
        llVariety.setEnabled(isEditable);
        llProcessing.setEnabled(isEditable);
        llProducer.setEnabled(isEditable);
        llDistributor.setEnabled(isEditable);
        llBatchWeight1.setEnabled(isEditable);
        llBatchWeight2.setEnabled(isEditable);
        llLoss.setEnabled(isEditable);
        llPurchase.setEnabled(isEditable);
        llTemp.setEnabled(isEditable);
        llHumidity.setEnabled(isEditable);
        llRoastDate.setEnabled(isEditable);
        llUserId.setEnabled(isEditable);
        llSNo.setEnabled(isEditable);
        llScore.setEnabled(isEditable);
        llAgtron.setEnabled(isEditable);
        llCuppingScore.setEnabled(isEditable);
        llCuppingDate.setEnabled(isEditable);
        llCuppingNotes.setEnabled(isEditable);
        llAroma.setEnabled(isEditable);
        llTaste.setEnabled(isEditable);
    }

    /**
     * The lifecycle overrides from here to onDetach only call super.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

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
	 * Single click dispatcher for every row and button. Most row cases open an AlertDialog with an
	 * EditText prefilled from the row, and OK writes the text back to the view only. Nothing
	 * reaches profile or the database until a save path or the roast send calls getGuiProfile.
	 */
	@Override
	public void onClick(View v) {
		// Locals shared by the cases: now holds a timestamp, value and unit hold text pulled from
		// a row, builder holds the dialog under construction, and pos holds the Agtron list
		// position.
		String now;
		String unit,value;
		AlertDialog.Builder builder;
		int pos;

		switch (v.getId()) {
		// Button: Delete
		case R.id.btn_delete:
			// Deletes by the name stored on the loaded profile, not the text in the name view,
			// then sends message 30 with null to the parent.
			DbAdapter.deleteProfileWithName(profile.getProfileName());
			Toast.makeText(activity,getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
			callback.sendMessage(30,null);
			break;
			
		// Button: Edit
		case R.id.btn_edit:
			// Only swaps the bars and enables the rows; no value changes until a row dialog writes
			// its view.
			showEditButton(true);
			break;
			
		// Button: Cancel
		case R.id.btn_cancel:
			// Cancel redraws every view from the profile object, discarding edits still held only
			// in the views. It also clears the step-change flag before leaving edit mode.
			setGuiProfile(profile);
			isUpdateStepData = false;
			showEditButton(false);
			break;

		// Button: Save
		case R.id.btn_save:
			// Save asks for confirmation. The name is read from the view when OK is pressed, not
			// when the dialog opens.
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.save_profile));
			builder.setMessage(getResources().getString(R.string.save_profile_message_2));
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) {
					String newName = tvProfileName.getText().toString();
					// Names starting with "PRGM 01" keep their name, so there is no need to check
					// whether the name already exists; the on-screen values are collected and stored.
					if(newName.startsWith("PRGM 01")) { // 不需要检查新名称是否已存在
						// Stored values are tagged with the preference unit, because setGuiProfile
						// converted every temperature into that unit for display.
						getGuiProfile();
						profile.setTempUnit(preferences.getString("temp_unit", "C"));
						// Updates the row matched by profile name; no timestamp or key is touched
						// on this branch.
						DbAdapter.updateProfileWithName(profile);
						Toast.makeText(activity, getResources().getString(R.string.success),Toast.LENGTH_SHORT).show();
						isUpdateStepData = false;
						showEditButton(false);
					}	
					else if(newName.toUpperCase().startsWith("PRGM")) {
						Toast.makeText(activity, getResources().getString(R.string.profile_name_not_acceptable),Toast.LENGTH_SHORT).show();
					} else {
						// now is passed on as virKey, but saveProfile ignores it when getKey is
						// true, as it is in both calls below.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String now = sdf.format(new Date());
						// A changed name must not clash with an existing profile; keeping the same
						// name skips the lookup. Both successful branches update by key, so the
						// row keeps its identity.
						if(!profile.getProfileName().equals(newName)) {
							if(DbAdapter.isExistProfile(newName)){
								Toast.makeText(activity, getResources().getString(R.string.profile_name_exist),Toast.LENGTH_SHORT).show();
							}
							else {
								saveProfile(newName, now, true);
								Toast.makeText(activity, getResources().getString(R.string.success),Toast.LENGTH_SHORT).show();
							}
						} else {
							saveProfile(newName, now, true);
							Toast.makeText(activity, getResources().getString(R.string.success),Toast.LENGTH_SHORT).show();
						}
					}
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();			
			break;

		// Button: Save As
		case R.id.btn_saveas:
			// The suggested name drops a leading "PRGM" so the default does not trip the PRGM
			// check: "PRGM 01 Light" becomes "01 Light". replaceFirst is case-sensitive, so a
			// lowercase "prgm" stays.
			String oldName = tvProfileName.getText().toString();
			if(oldName.toUpperCase().startsWith("PRGM"))
				oldName = oldName.replaceFirst("PRGM", "").trim();

			// 保存时的时间串
			now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.save_profile));
			builder.setMessage(getResources().getString(R.string.save_profile_message)+getResources().getString(R.string.save_profile_message_2));
			final EditText input = new EditText(activity);
			// The default name is the cleaned name followed by the timestamp in parentheses, with
			// the cursor placed at the end.
			String defaultText = oldName + "("+now+")";
			input.setText(defaultText);
			input.setSelection(input.getText().length());
			builder.setView(input);
			// Effectively final copy, so the inner listener can pass the same timestamp on as the
			// key.
			final String curTime = now;
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					String newName = input.getText().toString();
					// Names beginning with PRGM in any case are refused for a copy.
					if(newName.toUpperCase().startsWith("PRGM")) {
						Toast.makeText(activity, getResources().getString(R.string.profile_name_not_acceptable),Toast.LENGTH_SHORT).show();
					}
					else {
						// Existence is checked first, so an empty entry reaches isExistProfile
						// before the empty test below. A new, non-empty, valid name becomes a new
						// row through saveProfile with getKey false.
						if(!DbAdapter.isExistProfile(newName)) { // 新名称不存在
							if(newName.isEmpty()) { // 什么都没输入, 输出提示信息，保存不成功
								Toast.makeText(activity, getResources().getString(R.string.save_profile_message),Toast.LENGTH_SHORT).show(); 
							}
							else {
								if(!Functions.isValidProfileName(newName)) { // 包含非法字符
									Toast.makeText(activity, getResources().getString(R.string.not_allowed_character),Toast.LENGTH_SHORT).show(); 
								}
								else {// 保存到数据库
									saveProfile(newName, curTime, false);
									Toast.makeText(activity, getResources().getString(R.string.success),Toast.LENGTH_SHORT).show(); 
								}
							}
						}
						else { // 新名称已存在，交给handler处理
							// msg.what 6 is HANDLER_UPDATE_PROFILE. The handler asks whether to
							// overwrite the existing profile, reading this name and timestamp from
							// the Bundle keys "name" and "time".
							Message msg = handler.obtainMessage(); 
							msg.what = 6; 
							Bundle b = new Bundle();  
							b.putString("name", newName);  
							b.putString("time", curTime);  
							msg.setData(b);  

							handler.sendMessage(msg);  
						}
					}
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();		
			break;

		// The row dialogs from here on share one pattern: an EditText prefilled from the row, and
		// OK copies the text back to the view only. The purchase date is free text and is not
		// checked.
		case R.id.ll_purchase:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.bean_purchase));
			value = tvPurchase.getText().toString();
			final EditText purchase = new EditText(activity);
			purchase.setSingleLine(true);
			purchase.setText(value);
			purchase.setSelection(purchase.getText().length());
			builder.setView(purchase);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) {
					tvPurchase.setText(purchase.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			});
			builder.show();	
			break;
		case R.id.ll_aroma:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.aroma));
			value = tvAroma.getText().toString();
			// The aroma input does not move the cursor to the end, unlike the other row editors.
			final EditText aromaInput = new EditText(activity);
			aromaInput.setSingleLine(true);
			aromaInput.setText(value);
			builder.setView(aromaInput);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvAroma.setText(aromaInput.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();				
			break;
		case R.id.ll_notes:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.notes));
			value = tvNotes.getText().toString();
			// The notes editor is the one text field left multi-line; the others call
			// setSingleLine(true).
			final EditText notesInput = new EditText(activity);
			notesInput.setText(value);
			notesInput.setSelection(notesInput.getText().length());
			builder.setView(notesInput);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvNotes.setText(notesInput.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();				
			break;
		case R.id.ll_cupping_notes:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.cupping_notes));
			final EditText cuppingNotesInput = new EditText(activity);
			cuppingNotesInput.setSingleLine(true);
			cuppingNotesInput.setText(tvCuppingNotes.getText().toString());
			cuppingNotesInput.setSelection(cuppingNotesInput.getText().length());
			builder.setView(cuppingNotesInput);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvCuppingNotes.setText(cuppingNotesInput.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();				
			break;
		case R.id.ll_taste:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.taste));
			final EditText tasteInput = new EditText(activity);
			tasteInput.setSingleLine(true);
			tasteInput.setText(tvTaste.getText().toString());
			tasteInput.setSelection(tasteInput.getText().length());
			builder.setView(tasteInput);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvTaste.setText(tasteInput.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();				
			break;
		case R.id.ll_roast_date:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.roast_date));
			value = tvRoastDate.getText().toString();
			// The roast date is free text; nothing parses it as a date.
			final EditText roastDate = new EditText(activity);
			roastDate.setSingleLine(true);
			roastDate.setText(value);
			roastDate.setSelection(roastDate.getText().length());
			builder.setView(roastDate);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvRoastDate.setText(roastDate.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
			
		case R.id.ll_cupping_date:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.cupping_date));
			value = tvCuppingDate.getText().toString();
			// The cupping date is plain text like the roast date, and no date format is enforced.
			final EditText cuppingDate = new EditText(activity);
			cuppingDate.setSingleLine(true);
			cuppingDate.setText(value);
			cuppingDate.setSelection(cuppingDate.getText().length());
			builder.setView(cuppingDate);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvCuppingDate.setText(cuppingDate.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		// The variety, country, region, processing, producer, distributor and composition editors
		// below are identical apart from the target view and title.
		case R.id.ll_variety:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.variety));
			value = tvVariety.getText().toString();
			final EditText variety = new EditText(activity);
			variety.setSingleLine(true);
			variety.setText(value);
			variety.setSelection(variety.getText().length());
			builder.setView(variety);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvVariety.setText(variety.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.ll_country:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.country));
			value = tvCountry.getText().toString();
			final EditText country = new EditText(activity);
			country.setSingleLine(true);
			country.setText(value);
			country.setSelection(country.getText().length());
			builder.setView(country);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvCountry.setText(country.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.ll_region:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.region));
			value = tvRegion.getText().toString();
			final EditText region = new EditText(activity);
			region.setSingleLine(true);
			region.setText(value);
			region.setSelection(region.getText().length());
			builder.setView(region);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvRegion.setText(region.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.ll_processing:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.processing));
			value = tvProcessing.getText().toString();
			final EditText processing = new EditText(activity);
			processing.setSingleLine(true);
			processing.setText(value);
			processing.setSelection(processing.getText().length());
			builder.setView(processing);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvProcessing.setText(processing.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.ll_producer:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.producer));
			value = tvProducer.getText().toString();
			final EditText producer = new EditText(activity);
			producer.setSingleLine(true);
			producer.setText(value);
			producer.setSelection(producer.getText().length());
			builder.setView(producer);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvProducer.setText(producer.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.ll_distributor:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.distributor));
			value = tvDistributor.getText().toString();
			final EditText distributor = new EditText(activity);
			distributor.setSingleLine(true);
			distributor.setText(value);
			distributor.setSelection(distributor.getText().length());
			builder.setView(distributor);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvDistributor.setText(distributor.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.ll_composition:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.composition));
			value = tvComposition.getText().toString();
			final EditText composition = new EditText(activity);
			composition.setSingleLine(true);
			composition.setText(value);
			composition.setSelection(composition.getText().length());
			builder.setView(composition);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvComposition.setText(composition.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;	
		// Name edits are checked only for emptiness and by Functions.isValidProfileName. The PRGM
		// prefix rule is applied later, by Save and Save As.
		case R.id.tv_profile_name:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.profile_name));
			final EditText profileNameInput = new EditText(activity);
			profileNameInput.setSingleLine(true);
			profileNameInput.setText(tvProfileName.getText());
			profileNameInput.setSelection(profileNameInput.getText().length());
			builder.setView(profileNameInput);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					String newString = profileNameInput.getText().toString();
					if(newString.isEmpty()) { // 什么都没输入, 输出提示信息，保存不成功
						Toast.makeText(activity, getResources().getString(R.string.save_profile_message),Toast.LENGTH_SHORT).show(); 
					}
					else {
						if(!Functions.isValidProfileName(newString)) { // 包含非法字符
							Toast.makeText(activity, getResources().getString(R.string.not_allowed_character),Toast.LENGTH_SHORT).show(); 
						}
						else { // 新的名字
							tvProfileName.setText(newString);
						}
					}
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.ll_score:
			// The self-roasting score is free text with no numeric check.
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.self_roasting_score));
			value = tvScore.getText().toString();
			final EditText scoreInput = new EditText(activity);
			scoreInput.setSingleLine(true);
			scoreInput.setText(value);
			scoreInput.setSelection(scoreInput.getText().length());
			builder.setView(scoreInput);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvScore.setText(scoreInput.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;		
		case R.id.ll_temp:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.temp));
			// Splits "25°C" into "25" and "C", so the view must hold a degree sign. The unit part
			// is reattached on OK.
			value = tvTemp.getText().toString().split("°")[0];
			unit = tvTemp.getText().toString().split("°")[1];
			final EditText temp = new EditText(activity);
			temp.setSingleLine(true);
			temp.setText(value);
			temp.setSelection(temp.getText().length());
			builder.setView(temp);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					// Only input accepted by Functions.isValidInteger is written back, e.g. "26"
					// becomes "26°C". Any other input leaves the view unchanged and shows a toast.
					if(Functions.isValidInteger(temp.getText().toString())) 
						tvTemp.setText(temp.getText().toString()+"°"+unit);
					else
						Functions.showToast(activity, getResources().getString(R.string.please_enter_number));
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;	
		case R.id.ll_humidity:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.humidity));
			// Humidity keeps only the part before "%", e.g. "60%" becomes "60". OK appends "%"
			// again after the same integer check.
			value = tvHumidity.getText().toString().split("%")[0];
			final EditText humidity = new EditText(activity);
			humidity.setSingleLine(true);
			humidity.setText(value);
			humidity.setSelection(humidity.getText().length());
			builder.setView(humidity);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					if(Functions.isValidInteger(humidity.getText().toString())) 
						tvHumidity.setText(humidity.getText().toString()+"%");
					else
						Functions.showToast(activity, getResources().getString(R.string.please_enter_number));
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;	
		case R.id.btn_roast:
			// Without a parent callback there is nowhere to send the program, so the click is
			// ignored.
			if(callback == null)
				break;
			// Gates are checked in order: network_state must be "CEROFFEE", the parent's service
			// must be bound, and the parent's mode must be "WAIT". Each failure shows a toast and
			// stops.
			String network_status = preferences.getString("network_state", "DISCONNECTED");
			if(!network_status.equals("CEROFFEE")) {
				DEBUG.d("----->ProfileFragmentLocalDetail btn_roast cloud network state:"+network_status);
				Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
				break;
			}
			else if (!callback.isServiceBound()) {
				Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
				break;
			}
			else if(!callback.getMode().equals("WAIT"))
			{
				Toast.makeText(activity,getResources().getString(R.string.please_run_after_roasting), 
						Toast.LENGTH_SHORT).show();
				break;
			}
			
			// The model defaults to "CRF-800" when no value is stored. A profile model of "ALL" in
			// any case fits any roaster. Otherwise a case-insensitive mismatch posts message 4,
			// the confirmation dialog, and a match posts message 5, the direct send.
			String curModel = preferences.getString("model", "CRF-800");
			String modelOfProfile = profile.getModel();
			if(modelOfProfile.toLowerCase().equals("ALL".toLowerCase()))
				handler.sendEmptyMessage(5);
			else {
				if(!curModel.toLowerCase().equals(modelOfProfile.toLowerCase()))
					handler.sendEmptyMessage(4);
				else
					handler.sendEmptyMessage(5);
			}
			break;	
			
		case R.id.btn_analysis:
			// These checks use the profile's model and stored batch weight, not the views. The
			// weight must be present and an integer; on CRF-800 it may not exceed 650 and on
			// CRF-1600 not 1300. For example, "700" on a CRF-800 profile stops with a toast naming
			// 650, and other models have no upper limit here.
			String model = profile.getModel();
			
			String BatchWeight = profile.getBatchWeight1();
			if(BatchWeight == null || BatchWeight.isEmpty()) {
				Toast.makeText(activity, getResources().getString(R.string.batch_weight_empty), Toast.LENGTH_SHORT).show();
				break;
			}
			else if(!Functions.isValidInteger(BatchWeight)) {
				Toast.makeText(activity, getResources().getString(R.string.batch_weight_wrong), Toast.LENGTH_SHORT).show();
				break;
			}
			else if(model.equalsIgnoreCase("CRF-800")) {
				if(Integer.valueOf(BatchWeight) > 650) {
					String message = String.format(getResources().getString(R.string.batch_weight_large), 650);
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
					break;
				}
			}
			else if(model.equalsIgnoreCase("CRF-1600")) {
				if(Integer.valueOf(BatchWeight) > 1300) {
					String message = String.format(getResources().getString(R.string.batch_weight_large), 1300);
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
					break;
				}
			}
		
			// At least two bean samples are needed before the analysis screen opens.
			if(profile.getBeanList().size() <= 1)
				Toast.makeText(activity, getResources().getString(R.string.ana_graph_empty), Toast.LENGTH_SHORT).show();
			else {
				String curUnit = preferences.getString("temp_unit", "C");
				String profileUnit = profile.getTempUnit();
				// When the units match, the profile goes to AnalysisActivity unchanged, through
				// the Intent extra "profileVO".
				if(curUnit.equals(profileUnit)){
					Intent intent = new Intent(activity,AnalysisActivity.class);
					intent.putExtra("profileVO", (ProfileVO)profile);
					startActivity(intent);
				} else {
					// 温度单位不同时，转换后再显示
					try {
						Integer phTemp;
						ProfileVO profileVO;
						// Works on a clone stamped with the preference unit, so the shown profile
						// keeps its own unit field.
						profileVO = (ProfileVO) profile.clone();

						profileVO.setTempUnit(curUnit);
						// Same argument order as the convertTemp calls in setGuiChart: the value,
						// then the preference unit, then the profile unit.
						phTemp = Functions.convertTemp(profileVO.getPhTemp(), curUnit, profileUnit);
						profileVO.setPhTemp(phTemp);

						ArrayList<Integer> time = profileVO.getTimeList();
						ArrayList<Integer> f = profile.getBeanList();
						ArrayList<Integer> ror = profile.getRorList();

						int t;
						int ir;
						// Converts bean and rate-of-rise samples index by index up to the bean
						// list size. The rate list is read at the same index, so it must be at
						// least that long. Rate of rise uses integer math: converting to C turns
						// 18 into 18*5/9 = 10 and 7 into 3 after truncation, and converting to F
						// turns 10 into 10*9/5 = 18.
						for (int i = 0; i < time.size(); i++) {
							if(i < f.size()) {
								t = Functions.convertTemp(f.get(i),curUnit,profileUnit);
								ir = ror.get(i);
								profileVO.getBeanList().set(i, t);
								if(curUnit.equals("C"))
									profileVO.getRorList().set(i, ir*5/9);
								else
									profileVO.getRorList().set(i, ir*9/5);
							}
							
						}
						Intent intent = new Intent(activity,AnalysisActivity.class);
						intent.putExtra("profileVO", (ProfileVO)profileVO);
						startActivity(intent);
					}
					catch (CloneNotSupportedException e) {
						// A clone failure only prints the stack trace, and no screen opens.
						e.printStackTrace();
					}
				}
			}

			break;	

		case R.id.btn_change:
			// After confirmation, copies the recorded curves and milestone times into the
			// reference slots, saves by name and redraws, so the recorded run becomes the new
			// reference.
			builder = new AlertDialog.Builder(activity);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setTitle(getResources().getString(R.string.graph_change_question));
			builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					// Needs a recorded time list with more than one sample; a null list or a
					// single sample shows an error toast.
					if(profile.getTimeList() == null) 
						Toast.makeText(activity, getResources().getString(R.string.graph_change_error), Toast.LENGTH_SHORT).show();
					else if(profile.getTimeList().size() <= 1) 
						Toast.makeText(activity, getResources().getString(R.string.graph_change_error), Toast.LENGTH_SHORT).show();
					else {
						profile.setTimeRefList(profile.getTimeList());
						profile.setBeanRefList(profile.getBeanList());
						profile.setDrumRefList(profile.getDrumList());
						profile.setHeatRefList(profile.getHeatList());
						profile.setRorRefList(profile.getRorList());

						// Milestone
						profile.setTpRefTime(profile.getTpTime());
						profile.setCcRefTime(profile.getCcTime());
						profile.setC1RefTime(profile.getC1Time());
						profile.setC2RefTime(profile.getC2Time());

						DbAdapter.updateProfileWithName(profile);
						Toast.makeText(activity, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();	
						isUpdateStepData = false;
						showEditButton(false);

						// Redraws from the updated profile, so chart sets 0-7 now show the former
						// recording.
						setGuiChart();
					}
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.btn_back:
			// Back sends the same message 30 used after delete, but with "Detail" as the object
			// instead of null.
			callback.sendMessage(30,"Detail");
			break;
			
		case R.id.ll_PH01:
			// PH01 opens the seek-bar editor directly, and its result comes back under request
			// code 1.
			showSeekBarActivity("PH01");
			break;
			// X-Step Button
		case R.id.ll_HD01:
			showSeekBarActivity("HD01");
			break;
		case R.id.ll_HD02:
			showSeekBarActivity("HD02");
			break;
		case R.id.ll_HD03:
			showSeekBarActivity("HD03");
			break;
		case R.id.ll_HD04:
			showSeekBarActivity("HD04");
			break;
		case R.id.ll_HD05:
			showSeekBarActivity("HD05");
			break;
		case R.id.ll_HD06:
			showSeekBarActivity("HD06");
			break;
		case R.id.ll_HD07:
			showSeekBarActivity("HD07");
			break;
		case R.id.ll_HD08:
			showSeekBarActivity("HD08");
			break;
		case R.id.ll_HD09:
			showSeekBarActivity("HD09");
			break;
		case R.id.ll_HD10:
			showSeekBarActivity("HD10");
			break;
		case R.id.ll_HD11:
			showSeekBarActivity("HD11");
			break;
		case R.id.ll_HD12:
			showSeekBarActivity("HD12");
			break;
		case R.id.ll_HD13:
			showSeekBarActivity("HD13");
			break;
		case R.id.ll_HD14:
			showSeekBarActivity("HD14");
			break;
		case R.id.ll_HD15:
			showSeekBarActivity("HD15");
			break;
		case R.id.ll_HD16:
			showSeekBarActivity("HD16");
			break;
		case R.id.ll_HD17:
			showSeekBarActivity("HD17");
			break;
		case R.id.ll_HD18:
			showSeekBarActivity("HD18");
			break;
		case R.id.ll_HD19:
			showSeekBarActivity("HD19");
			break;
		case R.id.ll_HD20:
			showSeekBarActivity("HD20");
			break;
		case R.id.ll_RP01:
			// RP rows first open StepModifyActivity. Its answer under request code 2 then picks
			// insert, replace or delete.
			showStepModifyActivity("RP01");
			break;
		case R.id.ll_RP02:
			showStepModifyActivity("RP02");
			break;
		case R.id.ll_RP03:
			showStepModifyActivity("RP03");
			break;
		case R.id.ll_RP04:
			showStepModifyActivity("RP04");
			break;
		case R.id.ll_RP05:
			showStepModifyActivity("RP05");
			break;
		case R.id.ll_RP06:
			showStepModifyActivity("RP06");
			break;
		case R.id.ll_RP07:
			showStepModifyActivity("RP07");
			break;
		case R.id.ll_RP08:
			showStepModifyActivity("RP08");
			break;
		case R.id.ll_RP09:
			showStepModifyActivity("RP09");
			break;
		case R.id.ll_RP10:
			showStepModifyActivity("RP10");
			break;
		case R.id.ll_RP11:
			showStepModifyActivity("RP11");
			break;
		case R.id.ll_RP12:
			showStepModifyActivity("RP12");
			break;
		case R.id.ll_RP13:
			showStepModifyActivity("RP13");
			break;
		case R.id.ll_RP14:
			showStepModifyActivity("RP14");
			break;
		case R.id.ll_RP15:
			showStepModifyActivity("RP15");
			break;
		case R.id.ll_RP16:
			showStepModifyActivity("RP16");
			break;
		case R.id.ll_RP17:
			showStepModifyActivity("RP17");
			break;
		case R.id.ll_RP18:
			showStepModifyActivity("RP18");
			break;
		case R.id.ll_RP19:
			showStepModifyActivity("RP19");
			break;
		case R.id.ll_RP20:
			showStepModifyActivity("RP20");
			break;

		// The loss and serial-number cases do nothing; the loss is recalculated from the batch
		// weights instead.
		case R.id.ll_loss:
			break;
		case R.id.ll_batch_weight1:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.batch_weight)+"1");
			// Strips the "g" suffix, e.g. "500g" becomes "500". A valid integer is written back
			// with "g", and setGuiLoss recomputes the loss from both weights.
			value = tvBatchWeight1.getText().toString().split("g")[0];
			final EditText batchWeight1 = new EditText(activity);
			batchWeight1.setSingleLine(true);
			batchWeight1.setText(value);
			batchWeight1.setSelection(batchWeight1.getText().length());
			builder.setView(batchWeight1);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					if(Functions.isValidInteger(batchWeight1.getText().toString())) {
						tvBatchWeight1.setText(batchWeight1.getText().toString()+"g");
						setGuiLoss();
					}
					else
						Functions.showToast(activity, getResources().getString(R.string.please_enter_number));
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
			
		case R.id.ll_batch_weight2:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.batch_weight)+"2");
			value = tvBatchWeight2.getText().toString().split("g")[0];
			final EditText batchWeight2 = new EditText(activity);
			batchWeight2.setSingleLine(true);
			batchWeight2.setText(value);
			batchWeight2.setSelection(batchWeight2.getText().length());
			builder.setView(batchWeight2);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					if(Functions.isValidInteger(batchWeight2.getText().toString())) {
						tvBatchWeight2.setText(batchWeight2.getText().toString()+"g");
						setGuiLoss();
					}
					else
						Functions.showToast(activity, getResources().getString(R.string.please_enter_number));
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
			
		case R.id.ll_sno:
			break;
			
		case R.id.ll_trigger_temp:
			// The trigger and holding rows open the same seek-bar content, with holding time as
			// item1 and trigger temperature as item2. onActivityResult keeps the half that matches
			// the title.
			showSeekBarActivity("TRIGGER");
			break;
			
		case R.id.ll_holding_time:
			showSeekBarActivity("HOLDING");
			break;
			
		case R.id.iv_share:
			// 分享: 上传到Market或保存到Ceroffee
			if(callback == null)
				break;
			
			// Share offers two choices: index 0 uploads to the server, and any other index saves
			// to a slot on the device.
			builder = new AlertDialog.Builder(activity);
			builder.setIcon(android.R.drawable.ic_dialog_info);        

			final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity,android.R.layout.select_dialog_singlechoice);
			arrayAdapter.add(getResources().getString(R.string.upload_to_market));
			arrayAdapter.add(getResources().getString(R.string.save_to_ceroffee));

			builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					int i;
					switch (which) {
					case 0: // Upload
						// Upload needs a network other than "DISCONNECTED" or "CEROFFEE"; either
						// of those posts message 2, the Wi-Fi settings prompt. If is_login is
						// false a toast asks for login; otherwise message 3 opens the password
						// dialog that starts the upload.
						String network_status = preferences.getString("network_state", "DISCONNECTED");
						if(network_status.equals("DISCONNECTED") || network_status.equals("CEROFFEE")) {
							DEBUG.d("----->ProfileFragmentLocalDetail iv_share 0 cloud network state:"+network_status);
							handler.sendEmptyMessage(2);
						} else if(!preferences.getBoolean("is_login", false)){ // 检查是否登陆
							Toast.makeText(activity, getResources().getString(R.string.login_request),Toast.LENGTH_SHORT).show();
						}
						else {
							handler.sendEmptyMessage(3);
						}
						break;
					default: // Save
						// Saving to the device needs the CEROFFEE network and a bound service, the
						// same gates as the roast button.
						network_status = preferences.getString("network_state", "DISCONNECTED");
						if(!network_status.equals("CEROFFEE")) {
							DEBUG.d("----->ProfileFragmentLocalDetail iv_share 1 cloud network state:"+network_status);
							Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
							break;
						}
						else if (!callback.isServiceBound()) {
							Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
							break;
						}
						else {
							// 初始化prgmName
							for(i=0; i<prgmName.length; i++)
								prgmName[i] = null;
							// 发送DReq指令
							DReqVO drVO = new DReqVO();
							// Command 68 with a DReqVO starts the chain of slot-name requests that
							// onRecvCommand continues. prgmName is emptied first so that no name
							// from an earlier run is left over.
							callback.onSendCommand((byte) 68, drVO);
						}
						break;
					} 
				} 
			});
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			});

			builder.show();	
			break;
			
		case R.id.ll_cupping_score:
			// The cupping score is free text; unlike the weights, it is not checked as an integer.
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.cupping_score));
			value = tvCuppingScore.getText().toString();
			final EditText cupScore = new EditText(activity);
			cupScore.setSingleLine(true);
			cupScore.setText(value);
			cupScore.setSelection(cupScore.getText().length());
			builder.setView(cupScore);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvCuppingScore.setText(cupScore.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
			
		case R.id.ll_agtron:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.agtron));
			
			LayoutInflater inflater = LayoutInflater.from(activity);
			// The Agtron picker is a ListView inside a custom layout. The current text picks its
			// starting position through AgtronAdapter.getItemIndex.
			View view = inflater.inflate(R.layout.layout_agtron, null, false);
			final ListView lvAgtron = (ListView) view.findViewById(R.id.lv_agtron);
			final AgtronAdapter agtronAdapter = new AgtronAdapter(activity);
			lvAgtron.setAdapter(agtronAdapter);
			pos = agtronAdapter.getItemIndex(tvAgtron.getText().toString());
			lvAgtron.setItemChecked(pos, true);
			
			builder.setView(view);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					// The text and the swatch are updated together from the checked item.
					String color = (String)agtronAdapter.getItem(lvAgtron.getCheckedItemPosition());
					tvAgtron.setText(color);
					ivAgtron.setImageResource(Functions.getAgtronColor(color));
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			});
			builder.show();
			break;
			
		default:
			break;
		}
	}


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The flag is raised before any validation, so even a rejected PH01 or TRIGGER
                // value marks the steps as changed, and the next save resets the curves.
                isUpdateStepData = true;

                String title = data.getStringExtra("title");
                String item1 = data.getStringExtra("item1");
                String item2 = data.getStringExtra("item2");
                String temp_unit = data.getStringExtra("temp_unit");
                // Unit suffix such as "°C", built from the temp_unit extra returned with the
                // result.
                String degree_unit = "\u00b0" + temp_unit;

                switch (title) {
                    case "PH01":
                        // PH01 rules: the value must reach Functions.convertTemp(90, temp_unit,
                        // "C") and be at least 10 above the trigger temperature shown. Example in
                        // C with trigger "150°C": 155 fails because 155 < 160, while 160 is
                        // accepted and written together with its heat.
                        String str_trigger_temp = tvTriggerTemp.getText().toString().split("\u00b0")[0];
                        int preheat_minimal_temp = Functions.convertTemp(90, temp_unit, "C");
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
                        // Holding keeps item1 only; item2 is ignored.
                        tvHoldingTime.setText(item1);
                        break;

                    case "TRIGGER":
                        // TRIGGER rules: item2 must reach Functions.convertTemp(80, temp_unit,
                        // "C") and stay at least 10 below the PH01 temperature. Example in C with
                        // PH01 "200°C": 195 fails because 200 < 205, while 190 is accepted.
                        String str_preheat_temp = tvPH01Temp.getText().toString().split("\u00b0")[0];
                        int trigger_maxinal_temp = Functions.convertTemp(80, temp_unit, "C");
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
                        // RP results write the temperature with the unit suffix and the heat with
                        // "%", the formats getGuiProfile parses.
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
                        // HD results write the time as a bare number and the heat with "%".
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

                // Recolours after any change, so empty steps turn grey and filled ones turn dark.
                initRPHDColor();
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                isUpdateStepData = true; // 步骤数可能改变了。

                // title is the RP row that was clicked, and item1 is the chosen action.
                String location = data.getStringExtra("title");
                String action = data.getStringExtra("item1");
                if (action.equals("insert")) {
                    // Insert shifts the later steps down, blanks this row, then opens the seek-bar
                    // editor on it. Replace opens the editor without shifting.
                    insertGuiStep(location);
                    showSeekBarActivity(location);
                } else if (action.equals("replace")) {
                    showSeekBarActivity(location);
                } else if (action.equals("delete")) {
                    // Delete shifts the later steps up and blanks the last row; no editor follows.
                    deleteGuiStep(location);
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // Request 3 is the slot screen. item1 carries the chosen slot byte, and the
                // default 'X' means nothing was chosen.
                String temp_unit = preferences.getString("temp_unit", "C");

                byte progLocation = data.getByteExtra("item1", (byte) 'X');
                if (progLocation == 'X') return;

                if (callback != null) {
                    WReqVO req = new WReqVO();
                    req.setProgLocation(progLocation);
                    ProgData2VO prog = new ProgData2VO();
                    // Program values come from profile as last loaded or saved; this path does not
                    // call getGuiProfile first.
                    prog.setPhTemp(String.valueOf(profile.getPhTemp()));
                    prog.setPhHeat(String.valueOf(profile.getPhHeat()));
                    prog.setHoldTime(String.valueOf(profile.getHoldingTime()));
                    prog.setTrigTemp(String.valueOf(profile.getTriggerTemp()));
                    prog.setProfileId(profile.getProfileId());
                    if (profile.getMoney() != 0) {
                        prog.setIsFree((byte) '1');
                    } else {
                        prog.setIsFree((byte) '0');
                    }
                    prog.setProfileName(profile.getProfileName());

                    // The step count is the index of the last step that differs from an empty step
                    // (0 °C or 32 °F ramp temperature and no hold time), plus one.
                    int step_count = 0;
                    // Example in C: indexes 0-5 are used and 6-19 are zero, so the scan stops at 5
                    // and step_count is 6. If all twenty are empty, the count stays 0.
                    if (temp_unit.equals("C")) {
                        for (int i = 19; i >= 0; i--) {
                            if (profile.getRpTempList().get(i) != 0 || profile.getHdTimeList().get(i) != 0) {
                                step_count = i + 1;
                                break;
                            }
                        }
                    } else {
                        for (int i = 19; i >= 0; i--) {
                            // In F a step is empty only when its temperature is 32 and its time is
                            // 0; a step at 32 with time 60 still counts.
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

                    // Same command byte as the direct roast path, but with the slot the user
                    // picked.
                    callback.onSendCommand((byte)'W', req);
                }

            }
        }

    }


    // 插入界面Step
    private void insertGuiStep(String title)
    {
        // The blank step's temperature comes from Functions.convertTempUnit(0, preference unit,
        // profile unit), the same call setGuiProfile uses, so it matches the other step texts.
        String tempUnitInPreferences = preferences.getString("temp_unit", "C");
        String tempUnitOfProfile = profile.getTempUnit();

        // RP01 to RP20 map to 0 to 19; any other title leaves the index at 0.
        int firstRPIndex=0;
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

        // Shifts from the bottom up, so the step at index 19 is lost. Inserting at RP03 (index 2)
        // copies 18 to 19, 17 to 18 and so on down to 2 to 3, then blanks index 2.
        for(int i=19;i>firstRPIndex;i--) {
            tvRPTempList.get(i).setText(tvRPTempList.get(i - 1).getText());
            tvRPHeatList.get(i).setText(tvRPHeatList.get(i - 1).getText());
            tvHDTimeList.get(i).setText(tvHDTimeList.get(i - 1).getText());
            tvHDHeatList.get(i).setText(tvHDHeatList.get(i - 1).getText());
        }
        tvRPTempList.get(firstRPIndex).setText(Functions.convertTempUnit(0, tempUnitInPreferences, tempUnitOfProfile));
        // Blank step: 0 degrees before conversion, 90% heat, time 0 and 90% HD heat.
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

        // Shifts each later step up by one and blanks index 19. Deleting RP19 (index 18) copies 19
        // into 18; deleting RP20 skips the loop and only blanks index 19.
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

        initRPHDColor();
    }

    // 打开数值调整界面
    private void showSeekBarActivity(String title)
    {
        // 获得当前所选择条目的当前值
        String item1=null, item2=null;
        // Values leave with their units stripped: "200°C" becomes "200" and "90%" becomes "90"; HD
        // times have no suffix. A title not listed here leaves both items null, and neither extra
        // is sent.
        switch (title)
        {
            case "PH01":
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
            case "TRIGGER":
                // TRIGGER and HOLDING fill the same pair of values.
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
        // Any seekbar_mode other than "LINE", including the default "CIRCLE", opens
        // SeekBarCircleActivity.
        String seekBarMode = preferences.getString("seekbar_mode", "CIRCLE"); // Default to CIRCLE if no mode is set

        if("LINE".equals(seekBarMode)) {
            intent = new Intent(context, SeekBarActivity.class);
        }
        else {
            intent = new Intent(context, SeekBarCircleActivity.class);
        }
        intent.putExtra("title", title);
        if(item1!=null) {
            intent.putExtra("item1", item1);
        }
        if(item2!=null) {
            intent.putExtra("item2", item2);
        }

        String tempUnit = profile.getTempUnit();
        // Passes the profile's unit as temp_unit. The result carries a temp_unit extra back, which
        // onActivityResult uses for its suffix and its bounds.
        intent.putExtra("temp_unit", tempUnit);

        // Request code 1 routes the result to the value-update branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void showStepModifyActivity(String title) {
        // StepModifyActivity receives only the row title. Its result under code 2 returns that
        // title and the action in item1.
        Intent intent = new Intent(context, StepModifyActivity.class);
        intent.putExtra("title", title);
        startActivityForResult(intent, 2);
    }


    private void initChart() {
        // The left axis maximum follows the unit preference read here: 250 for C, 480 otherwise.
        String tempUnit = preferences.getString("temp_unit", "C");

        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        chart.setHighlightPerDragEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.setTouchEnabled(true);
        chart.setDragDecelerationEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.setBackgroundColor(Color.rgb(235, 235, 235));

        // Marker view shown when a tap or drag highlights a point.
        MyMarkerView mv = new MyMarkerView(context, R.layout.my_marker_view);
        chart.setDrawMarkers(true);
        chart.setMarker(mv);

        // Recreates the 24 empty data sets before the legend and axes are configured.
        clearChart();

        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(10f);
        l.setFormSize(13f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setWordWrapEnabled(true);
        l.setDrawInside(false);
        // The legend is configured but then disabled, so none is drawn.
        l.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        // X runs from 0 to 900; setGuiChart raises the maximum when a sample lies beyond it.
        xAxis.setAxisMaximum(15 * 60);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.rgb(107, 107, 107));
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineWidth(30f);
        xAxis.setDrawLabels(true);
        xAxis.setGridLineWidth(1f);
        xAxis.setGridColor(Color.rgb(222, 222, 222));
        // X labels are produced by Functions.getXAxisValueFormatter.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return Functions.getXAxisValueFormatter(value);
            }
        });

        YAxis leftAxis = chart.getAxis(YAxis.AxisDependency.LEFT);
        leftAxis.setAxisMinimum(0f);
        if (tempUnit.equals("C")) {
            leftAxis.setAxisMaximum(250f);
        }
        else {
            leftAxis.setAxisMaximum(480f);
        }
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(Color.rgb(222, 222, 222));
        leftAxis.setLabelCount(10, false);
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.rgb(107, 107, 107));

        YAxis rightAxis = chart.getAxis(YAxis.AxisDependency.RIGHT);
        rightAxis.setAxisMinimum(0f);
        // The right axis is fixed at 0 to 1000.
        rightAxis.setAxisMaximum(1000f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setGridLineWidth(1f);
        rightAxis.setGridColor(Color.rgb(222, 222, 222));
        rightAxis.setLabelCount(10, false);
        rightAxis.setTextSize(10f);
        rightAxis.setTextColor(Color.rgb(68, 140, 203));
    }

    private void clearChart() {
        // Clears the chart and installs a fresh LineData with 24 sets from
        // Functions.createLineDataSet(0) to (23). setGuiChart, saveProfile, overwriteProfile and
        // getGuiProfile address the sets by these positions, so the order must not change.
        chart.clear();

        LineData data = new LineData();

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

        chart.setData(data);
    }

    private void initPHColor() {
        // PH01 and the trigger and holding texts always use the dark colour; only step rows are
        // greyed.
        tvPH01Temp.setTextColor(Color.parseColor("#3f3934"));
        tvPH01Heat.setTextColor(Color.parseColor("#3f3934"));
        tvHoldingTime.setTextColor(Color.parseColor("#3f3934"));
        tvTriggerTemp.setTextColor(Color.parseColor("#3f3934"));
    }

    private void initRPHDColor() {
        // The empty-step test uses the preference unit, matching how setGuiProfile converts step
        // temperatures for display.
        String tempUnit = preferences.getString("temp_unit", "C");

        for (int i=0; i<20; i++) {
            TextView tvRPTemp = tvRPTempList.get(i);
            TextView tvRPHeat = tvRPHeatList.get(i);
            TextView tvHDTime = tvHDTimeList.get(i);
            TextView tvHDHeat = tvHDHeatList.get(i);

            if (tempUnit.equals("C")) {
                // In C a step is grey when its temperature number is "0" and its HD time is "0";
                // the comparison is on the text.
                if (tvRPTemp.getText().toString().split("°")[0].equals("0") &&
                        tvHDTime.getText().toString().equals("0"))
                {
                    tvRPTemp.setTextColor(Color.parseColor("#d8d8d8"));
                    tvRPHeat.setTextColor(Color.parseColor("#d8d8d8"));
                    tvHDTime.setTextColor(Color.parseColor("#d8d8d8"));
                    tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
                } else {
                    tvRPTemp.setTextColor(Color.parseColor("#3f3934"));
                    tvRPHeat.setTextColor(Color.parseColor("#3f3934"));
                    tvHDTime.setTextColor(Color.parseColor("#3f3934"));
                    tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
                }
            } else {
                // In F the empty pattern is "32" with time "0".
                if (tvRPTemp.getText().toString().split("°")[0].equals("32") &&
                        tvHDTime.getText().toString().equals("0"))
                {
                    tvRPTemp.setTextColor(Color.parseColor("#d8d8d8"));
                    tvRPHeat.setTextColor(Color.parseColor("#d8d8d8"));
                    tvHDTime.setTextColor(Color.parseColor("#d8d8d8"));
                    tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
                } else {
                    tvRPTemp.setTextColor(Color.parseColor("#3f3934"));
                    tvRPHeat.setTextColor(Color.parseColor("#3f3934"));
                    tvHDTime.setTextColor(Color.parseColor("#3f3934"));
                    tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));
                }
            }


        }
    }

    private void getGuiProfile() {
        // Inverse of setGuiProfile: every view is parsed back into profile. Integer.parseInt
        // throws NumberFormatException on any step text that is not a bare integer once its suffix
        // is stripped, so the formats written by setGuiProfile and onActivityResult must be kept.
        profile.setProfileName(tvProfileName.getText().toString());
        // TP is copied only when the text before the degree sign is an integer, e.g. "0°C" stores
        // 0; anything else keeps the old value.
        String[] s = tvTP.getText().toString().split("°");
        String tpStr = s[0];
        if (Functions.isInteger(tpStr)) {
            int tpTemp = Integer.parseInt(tpStr);
            profile.setTpTemp(tpTemp);
        }
        profile.setUserId(tvUserId.getText().toString());

        profile.setPhTemp(Integer.parseInt(tvPH01Temp.getText().toString().split("°")[0]));
        profile.setPhHeat(Integer.parseInt(tvPH01Heat.getText().toString().split("%")[0]));
        profile.setHoldingTime(Integer.parseInt(tvHoldingTime.getText().toString()));
        profile.setTriggerTemp(Integer.parseInt(tvTriggerTemp.getText().toString().split("°")[0]));

        // Writes into the existing step lists with set, so each list must already hold at least
        // twenty entries.
        for (int i=0; i<20; i++) {
            TextView tvRPTemp = tvRPTempList.get(i);
            TextView tvRPHeat = tvRPHeatList.get(i);
            TextView tvHDTime = tvHDTimeList.get(i);
            TextView tvHDHeat = tvHDHeatList.get(i);

            profile.getRpTempList().set(i, Integer.parseInt(tvRPTemp.getText().toString().split("°")[0]));
            profile.getRpHeatList().set(i, Integer.parseInt(tvRPHeat.getText().toString().split("%")[0]));
            profile.getHdTimeList().set(i, Integer.parseInt(tvHDTime.getText().toString()));
            profile.getHdHeatList().set(i, Integer.parseInt(tvHDHeat.getText().toString().split("%")[0]));
        }

        profile.setNotes(tvNotes.getText().toString());
        profile.setComposition(tvComposition.getText().toString());
        profile.setCountry(tvCountry.getText().toString());
        profile.setRegion(tvRegion.getText().toString());
        profile.setVariety(tvVariety.getText().toString());
        profile.setProcessing(tvProcessing.getText().toString());
        profile.setProducer(tvProducer.getText().toString());
        profile.setDistributor(tvDistributor.getText().toString());
        // Suffixes are stripped before storing: "500g" becomes "500", "12%" becomes "12" and
        // "25°C" becomes "25".
        profile.setBatchWeight1(tvBatchWeight1.getText().toString().split("g")[0]);
        profile.setBatchWeight2(tvBatchWeight2.getText().toString().split("g")[0]);
        profile.setLoss(tvLoss.getText().toString().split("%")[0]);

        profile.setPurchaseDate(tvPurchase.getText().toString());
        profile.setTemp(tvTemp.getText().toString().split("°")[0]);
        profile.setHumidity(tvHumidity.getText().toString().split("%")[0]);
        profile.setRoastDate(tvRoastDate.getText().toString());
        profile.setsNo(tvSNo.getText().toString());

        profile.setRoastingScore(tvScore.getText().toString());
        profile.setCuppingScore(tvCuppingScore.getText().toString());
        profile.setCuppingDate(tvCuppingDate.getText().toString());
        profile.setCuppingNotes(tvCuppingNotes.getText().toString());
        profile.setAgtron(tvAgtron.getText().toString());
        profile.setAroma(tvAroma.getText().toString());
        profile.setTaste(tvTaste.getText().toString());

        // After a step change the stored data is reset. Every curve list becomes [0], total and
        // develop times become "00:00", DTR becomes "0%", and the four milestone times become 0.
        if (isUpdateStepData) {
            ArrayList<Integer> dataList = new ArrayList<>();
            dataList.add(0);

            ArrayList<String> dataStringList = new ArrayList<>();
            dataStringList.add("0");

            profile.setTimeRefList(dataList);
            profile.setBeanRefList(dataList);
            profile.setDrumRefList(dataList);
            profile.setHeatRefList(dataList);
            profile.setRorRefList(dataList);

            profile.setTimeList(dataList);
            profile.setBeanList(dataList);
            profile.setDrumList(dataList);
            profile.setHeatList(dataList);
            profile.setRorList(dataList);

            profile.setTotalTime("00:00");
            profile.setDevelopTime("00:00");
            profile.setDtr("0%");

            profile.setTpTime(0);
            profile.setCcTime(0);
            profile.setC1Time(0);
            profile.setC2Time(0);
        } else {
            String tempUnit = preferences.getString("temp_unit", "C");
            // With no step change but a profile unit that differs from the preference, the
            // recorded and reference bean and drum curves are reloaded from chart sets 21, 20, 5
            // and 4. setGuiChart filled those sets with values converted to the preference unit,
            // and the caller then stamps that unit on the profile.
            if (!tempUnit.equals(profile.getTempUnit())) {
                // Temperature unit changed: take the curves as they are shown in the chart
                LineData lineData = chart.getLineData();

                profile.getBeanList().clear();
                ILineDataSet beanData = lineData.getDataSetByIndex(21);
                for (int i=0; i<beanData.getEntryCount(); i++) {
                    // Chart Y values are floats, and the cast truncates them, e.g. 201.8 becomes
                    // 201.
                    int b = (int) beanData.getEntryForIndex(i).getY();
                    profile.getBeanList().add(b);
                }

                profile.getDrumList().clear();
                ILineDataSet drumData = lineData.getDataSetByIndex(20);
                for (int i=0; i<drumData.getEntryCount(); i++) {
                    int b = (int) drumData.getEntryForIndex(i).getY();
                    profile.getDrumList().add(b);
                }

                profile.getBeanRefList().clear();
                ILineDataSet beanRefData = lineData.getDataSetByIndex(5);
                for (int i=0; i<beanRefData.getEntryCount(); i++) {
                    int b = (int) beanRefData.getEntryForIndex(i).getY();
                    profile.getBeanRefList().add(b);
                }

                profile.getDrumRefList().clear();
                ILineDataSet drumRefData = lineData.getDataSetByIndex(4);
                for (int i=0; i<drumRefData.getEntryCount(); i++) {
                    int b = (int) drumRefData.getEntryForIndex(i).getY();
                    profile.getDrumRefList().add(b);
                }
            }
        }
    }

    private void saveProfile(String profileName, String virKey, boolean getKey) {
        // getKey true updates the existing row by key and ignores virKey. getKey false stores
        // profile as a new entry under virKey by rewriting the whole table.
        String tempUnit = preferences.getString("temp_unit", "C");
        if (isUpdateStepData) {
            // After a step change, the chart's milestone, reference, marker and recorded sets are
            // emptied and the summary views zeroed, mirroring the data reset in getGuiProfile.
            LineData lineData = chart.getLineData();

            lineData.getDataSetByIndex(0).clear();
            lineData.getDataSetByIndex(1).clear();
            lineData.getDataSetByIndex(2).clear();
            lineData.getDataSetByIndex(3).clear();
            lineData.getDataSetByIndex(4).clear();
            lineData.getDataSetByIndex(5).clear();
            lineData.getDataSetByIndex(6).clear();
            lineData.getDataSetByIndex(7).clear();
            lineData.getDataSetByIndex(16).clear();
            lineData.getDataSetByIndex(17).clear();
            lineData.getDataSetByIndex(18).clear();
            lineData.getDataSetByIndex(19).clear();
            lineData.getDataSetByIndex(20).clear();
            lineData.getDataSetByIndex(21).clear();
            lineData.getDataSetByIndex(22).clear();
            lineData.getDataSetByIndex(23).clear();

            lineData.notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();

            tvTotalTime.setText("00:00");
            tvDevelopTime.setText("00:00");
            tvDTR.setText("0%");

            String tempUnitStr = preferences.getString("temp_unit", "C");
            // TP shows "0" plus the preference unit, so the following getGuiProfile stores a TP of
            // 0.
            tvTP.setText("0°" + tempUnitStr);
        }

        // The name and user id are pushed into the views before getGuiProfile, so they are copied
        // into the profile with everything else.
        tvProfileName.setText(profileName);
        String userId = preferences.getString("user_id", "guest");
        tvUserId.setText(userId);

        getGuiProfile();
        // The unit is stamped after parsing, because the parsed values are in the preference unit.
        profile.setTempUnit(tempUnit);

        if (getKey) {
            DbAdapter.updateProfileWithKey(profile);
        } else {
            profile.setVirKey(virKey);

            // The first four rows are the priority-0 programs, which deleteAllProfile keeps, so
            // they are left out of the rewrite
            ArrayList<ProfileVO> profileList = DbAdapter.getAllProfile();
            // Removes the first four rows. getAllProfile must return at least four, otherwise
            // remove throws IndexOutOfBoundsException.
            profileList.remove(0);
            profileList.remove(0);
            profileList.remove(0);
            profileList.remove(0);

            // Inserted at position 0, so the new profile ends up first among the rewritten rows.
            profileList.add(0, profile);

            for (ProfileVO p : profileList) {
                DEBUG.d("---------setGuiProfile----profileList:" + p.getProfileName());
            }

            // The delete runs before the re-add, so the rewritten list, with the new profile
            // first, replaces every row that deleteAllProfile removes.
            DbAdapter.deleteAllProfile();
            DbAdapter.addAllProfile(profileList);
        }

        // Clears the step flag and returns to view mode, whichever branch ran.
        isUpdateStepData = false;
        showEditButton(false);
    }

    /**
     * Same flow as saveProfile, but it updates the row that matches the profile name. The stored
     * unit is set to the current preference, as in saveProfile.
     */
    private void overwriteProfile(String profileName, String virKey) {
        // Same chart and summary reset as saveProfile when the steps changed.
        if (isUpdateStepData) {
            LineData lineData = chart.getLineData();

            lineData.getDataSetByIndex(0).clear();
            lineData.getDataSetByIndex(1).clear();
            lineData.getDataSetByIndex(2).clear();
            lineData.getDataSetByIndex(3).clear();
            lineData.getDataSetByIndex(4).clear();
            lineData.getDataSetByIndex(5).clear();
            lineData.getDataSetByIndex(6).clear();
            lineData.getDataSetByIndex(7).clear();
            lineData.getDataSetByIndex(16).clear();
            lineData.getDataSetByIndex(17).clear();
            lineData.getDataSetByIndex(18).clear();
            lineData.getDataSetByIndex(19).clear();
            lineData.getDataSetByIndex(20).clear();
            lineData.getDataSetByIndex(21).clear();
            lineData.getDataSetByIndex(22).clear();
            lineData.getDataSetByIndex(23).clear();

            lineData.notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();

            tvTotalTime.setText("00:00");
            tvDevelopTime.setText("00:00");
            tvDTR.setText("0%");

            String tempUnit = preferences.getString("temp_unit", "C");
            tvTP.setText("0°" + tempUnit);
        }

        tvProfileName.setText(profileName);
        String userId = preferences.getString("user_id", "guest");
        tvUserId.setText(userId);

        getGuiProfile();
        profile.setTempUnit(preferences.getString("temp_unit", "C"));
        // The Save As timestamp becomes the key of the overwritten row.
        profile.setVirKey(virKey);

        // Matched by name: the row that Save As found to exist is replaced with this profile.
        DbAdapter.updateProfileWithName(profile);

        isUpdateStepData = false;
        showEditButton(false);
    }

    private void setGuiLoss() {
        // Loss is (weight1 - weight2) * 100 / weight1 in integer math. Example: 500 g and 427 g
        // give 7300 / 500 = 14, shown as "14%". If either weight is not an integer, or weight1 is
        // 0, the view shows "-%".
        String batchWeight1 = tvBatchWeight1.getText().toString().split("g")[0];
        String batchWeight2 = tvBatchWeight2.getText().toString().split("g")[0];

        int loss = 0;
        String lossStr = "-%";
        if (Functions.isValidInteger(batchWeight1) && Functions.isValidInteger(batchWeight2)
                && Integer.valueOf(batchWeight1) != 0) {
            loss = (Integer.valueOf(batchWeight1) - Integer.valueOf(batchWeight2))*100/Integer.valueOf(batchWeight1);
            lossStr = String.valueOf(loss) + "%";
        }

        tvLoss.setText(lossStr);
    }

/*
 * Shows the details of a locally stored roasting profile
 */

    @Override
    public void setServiceBound(boolean isServiceBound) {

    }

    /**
     * This fragment's own callback methods are placeholders: isServiceBound returns false, and
     * getMode and getSerialNo return null. Device state is read from callback, the parent,
     * instead.
     */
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
        // Entry point for showing a profile; a null argument leaves the screen as it is.
        if(profile == null) {
            return;
        }

        // Resets any zoom, leaves edit mode and scrolls to the top before the new data is drawn.
        chart.fitScreen();
        showEditButton(false);
        sv.setScrollY(0);
        // From here on profile is this object, and edits and saves change it directly.
        this.profile = profile;
        DEBUG.d("---------setGuiProfile----ejectTemp:"+this.profile.getEjectTemp()+","+this.profile.getTempUnit());
        // Show progress
        handler.sendEmptyMessage(0);
        String tempUnitPref = preferences.getString("temp_unit", "C");
        String tempUnitProfile = this.profile.getTempUnit();
        String profileName = profile.getProfileName();

        // Buttons depend on the name prefix. "PRGM FS" and "PRGM CS" are view only. "PRGM 01" can
        // be edited but not shared, promoted, deleted or copied. Any other name gets every button.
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
        // Temperatures go through Functions.convertTempUnit(value, preference unit, profile unit),
        // which returns the text with its unit; heat and time values are shown unconverted.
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
        for (int i=0; i<20; i++) {
            TextView tCurrRPTempView = tvRPTempList.get(i);
            TextView tCurrRPHeatView = tvRPHeatList.get(i);
            TextView tCurrHDTimeView = tvHDTimeList.get(i);
            TextView tCurrHDHeatView = tvHDHeatList.get(i);

            // Step lists shorter than twenty pad the remaining rows with 0; a list of 12, for
            // example, shows steps 13 to 20 as 0.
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
        // Weights get "g" and loss gets "%" appended; the readers strip them again.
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
        // The model is shown in upper case.
        tvModel.setText(profile.getModel().toUpperCase());
        tvSNo.setText(profile.getsNo());
        tvUserId.setText(profile.getUserId());

        // initChart rebuilds the empty sets and sets the left axis for the current unit, and
        // setGuiChart then fills them.
        initChart();
        setGuiChart();

        // Display done loading process
        handler.sendEmptyMessage(1);
    }

    private void setGuiChart() {
        // Empties the 16 sets this method fills. It then draws the reference data into sets 4-7
        // with milestone points in 0-3, the recorded data into 20-23, and vertical event markers
        // into 16-19.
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
        // The reference lists are read with the same index as the time list, so all five must be
        // at least as long.
        for(int i=0; i<refTimeTp.size(); i++) {
            int time = refTimeTp.get(i);
            int beanTemp = Functions.convertTemp(refBeanTemp.get(i),tempUnitPref,tempUnitProfile);
            int drumTemp = Functions.convertTemp(refDrumTemp.get(i),tempUnitPref,tempUnitProfile);
            int heatP = refHeatP.get(i);
            int ror = Functions.convertRor(refRor.get(i),tempUnitPref,tempUnitProfile);

            // The X maximum only grows: a sample at 1020 stretches the axis from 900 to 1020.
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

            // A milestone point is drawn only where a sample's time equals the milestone time
            // exactly.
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
        for(int i=0; i<timeRoasting.size(); i++) {
            int time = timeRoasting.get(i);

            float maxInX = chart.getXAxis().getAxisMaximum();
            if(time > maxInX) {
                chart.getXAxis().setAxisMaximum(time);
            }

            // Each recorded list is guarded by its own size, so a shorter list simply ends early.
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

        // The data and the chart are notified before invalidate, so the new entries and axis
        // limits are drawn.
        data.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
        // Caps the visible x range at 900 once the data is in place.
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
        // Handles replies forwarded by the parent. Each of 68, 69, 70, 72 and 73 first requests
        // the next part (69, 70, 72, 73, 74) and then stores four slot names; 74 stores the last
        // two and opens SlotActivity. Index 0 holds FS, 1 holds CS, 2 holds program 01, and 3 to
        // 21 hold programs 02 to 20.
        switch (cmd_type) {
            case 68:
                // request the next part of the slot profiles
                EReqVO ereq = new EReqVO();
                // The next request is sent before this reply is parsed.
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
                // Only the names for 02 to 20 are passed on; the FS, CS and 01 names are collected
                // but not sent to SlotActivity.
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
                // Request code 3: the chosen slot returns to onActivityResult, which sends the 'W'
                // command.
                startActivityForResult(intent, 3);
                break;
            // Replies 85 and 117 redraw the current profile, if one is loaded.
            case 85:
            case 117:
                if (profile != null) {
                    setGuiProfile(profile);
                }
                break;
        }
    }

    /**
     * Uploads one profile to the server off the main thread. onPreExecute and onPostExecute show
     * and hide progress through handler messages 0 and 1.
     */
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

        @Override
        protected Void doInBackground(Object... params) {
            String userId = (String) params[0];
            String sNo = (String) params[1];
            ProfileVO profile = (ProfileVO) params[2];

            //profileList有且仅有这个profile
            ArrayList<ProfileVO> profileList = new ArrayList<>();
            // Functions.modifyProfileList takes a list, so the profile is wrapped in a
            // single-element list, and the first element of the result is what gets uploaded.
            profileList.add(profile);

            //编码profileList中的profile
            profile = (ProfileVO) Functions.modifyProfileList(profileList).get(0);
            // upload to server
            HttpFunctions httpFunc = new HttpFunctions();
            // A null result shows a connection failure, and "error" or text that is not a JSON
            // object shows wrong data. Otherwise the first entry of the "info" array decides.
            // Example: {"info":[{"result":"exist"}]} shows the profile-exists toast, "success"
            // shows success, and any other value or a missing result shows an upload error.
            String result = httpFunc.uploadProfile(userId, sNo, profile);
            if (result == null) {
                Functions.showToast(activity, getResources().getString(R.string.connect_to_server_fail));
                return null;
            }
            else if (result.equals("error") || !Functions.isJsonObject(result)) {
                Functions.showToast(activity, getResources().getString(R.string.wrong_data));
                return null;
            }
            else {
                // Get server response from JSON response
                Gson gson = new Gson();
                Map<String, Object> map = gson.fromJson(result, new TypeToken<Map<String, Object>>() {}.getType());
                // Gson maps the JSON array under "info" to a List of Maps; a missing or empty
                // array shows the wrong-data toast.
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
