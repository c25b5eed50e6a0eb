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

/**
 * Detail view of one locally stored roast profile. It fills rows for up to 20 RP and 20 HD steps,
 * and sends the profile to the device through the parent fragment's IMainFragmentCallback.
 */
public class ProfileFragmentLocalDetail extends Fragment implements View.OnClickListener, IMainFragmentCallback {

    private static final int REQUEST_CODE_SEEK_BAR = 1;
    private static final int REQUEST_CODE_STEP_MODIFY = 2;
    private static final int REQUEST_CODE_SLOT = 3;

    private static final int HANDLER_PROGRESS_DIALOG_SHOW = 0;
    private static final int HANDLER_PROGRESS_DIALOG_HIDE = 1;
    private static final int HANDLER_WIFI_DIALOG_SHOW = 2;
    private static final int HANDLER_PASSWORD_DIALOG_SHOW = 3;
    private static final int HANDLER_MODEL_DIALOG_SHOW = 4;
    private static final int HANDLER_ROASTING_SEND = 5;
    private static final int HANDLER_UPDATE_PROFILE = 6;


    ProfileVO profile;

    Context context;
    Activity activity;
    SharedPreferences preferences;
    MyProgressDialog dialog;

    IMainFragmentCallback callback;

    TextView tvProfileName;
    Button btnBack;

    LineChart chart;
    TextView tvTP;
    TextView tvDTR;
    TextView tvTotalTime;
    TextView tvDevelopTime;

    Button btnEdit;
    Button btnAnalysis;
    Button btnSaveAs;
    Button btnSave;
    Button btnChange;
    Button btnRoast;
    Button btnTempHold;
    Button btnCancel;
    Button btnDelete;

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

    LinearLayout llPH01;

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

    LinearLayout llEdit;

    TextView tvSNo; 	// serial number
    TextView tvRoastDate;	// Roast Date
    TextView tvCuppingDate;	// Cupping Date
    TextView tvCuppingNotes;	// Cupping Notes
    TextView tvVariety; 	// Variety
    TextView tvComposition;		// Composition
    TextView tvProcessing;
    TextView tvRegion;
    TextView tvCountry;
    TextView tvHumidity;	// Humidity
    TextView tvTemp;		// Temperature
    TextView tvPurchase;    // Purchase
    TextView tvDistributor;
    TextView tvProducer;
    TextView tvBatchWeight1; 	// Weight
    TextView tvBatchWeight2; 	// Weight
    TextView tvLoss;
    TextView tvModel;
    TextView tvTriggerTemp;
    TextView tvHoldingTime;
    TextView tvAroma;		// Aroma
    TextView tvTaste;		// Taste
    TextView tvScore;		// Score
    TextView tvCuppingScore;		// Score
    TextView tvAgtron;  	// Agtron
    TextView tvNotes;
    TextView tvUserId;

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

    TextView	tvPH01Temp;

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

    ScrollView sv;

    Debug DEBUG = new Debug();

    ArrayList<LinearLayout> llRPList = new ArrayList<LinearLayout>();
    ArrayList<LinearLayout> llHDList = new ArrayList<LinearLayout>();
    ArrayList<TextView> tvRPTempList = new ArrayList<TextView>();
    ArrayList<TextView> tvRPHeatList = new ArrayList<TextView>();
    ArrayList<TextView> tvHDTimeList = new ArrayList<TextView>();
    ArrayList<TextView> tvHDHeatList = new ArrayList<TextView>();

    /**
     * 标志步骤参数是否已经更新
     */
    boolean isUpdateStepData = false;


    /**
     * 程序名字
     */
    String[] prgmName = new String[22];


    /**
     * Dialogs and sends are routed through this handler so they run on the main thread. The
     * dialog-show cases also read profile, preferences and context, so those must be set before
     * such a message is posted.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_PROGRESS_DIALOG_SHOW:
                    // The progress dialog is created lazily and cleared on hide. A second SHOW
                    // before a HIDE reuses the same dialog instead of stacking another one.
                    if (dialog == null) {
                        dialog = new MyProgressDialog(activity);
                    }
                    dialog.show();
                    break;
                case HANDLER_PROGRESS_DIALOG_HIDE:
                    if (dialog != null) {
                        // Setting the field to null after dismiss makes the next SHOW build a new
                        // dialog bound to the current activity.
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
                            // This is the platform action string for the Wi-Fi settings screen.
                            // The "no" button only closes the dialog.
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
                    // Only digits can be entered. setMaxWidth limits the view's width in pixels,
                    // not the number of characters.
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    input.setMaxWidth(4);
                    builder.setView(input);
                    builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            String password = input.getText().toString();
                            // An empty entry is stored as an empty password, the same as choosing
                            // cancel.
                            profile.setPassword(password);
                            // "guest" is both the default and a real value meaning not logged in.
                            // Either one, or an empty id, stops the upload and shows the login
                            // request toast.
                            String userId = preferences.getString("user_id", "guest");
                            if (!userId.isEmpty() && !userId.equals("guest")) {
                                // getLocales() exists only from API 24 (N). Older versions fall
                                // back to the deprecated single locale field.
                                Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? context.getResources().getConfiguration().getLocales().get(0)
                                        : context.getResources().getConfiguration().locale;
                                // The parameters are passed in the order userId, language code,
                                // profile, and the task depends on that order.
                                new UploadProfileAsyncTask().execute(userId, locale.getLanguage(), profile);
                                return;
                            }
                            Toast.makeText(activity, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Cancel does not abort the upload. It uploads with an empty password.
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
                            // "Yes" posts the send instead of calling it directly, so the command
                            // is built later from the current GUI values.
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
                    String tempUnit = preferences.getString("temp_unit", "C");
                    // The on-screen values must be copied into profile first, because everything
                    // below reads profile.
                    getGuiProfile();

                    // program slot on the device
                    int slot;
                    // The slot is chosen by name prefix: "PRGM FS" gives 65, "PRGM 01" gives 67,
                    // and any other name gives 87. The chosen slot is also stored on the profile
                    // below.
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
                    // Any nonzero money value is sent as byte 49, and zero is sent as 48. These
                    // are the ASCII codes for '1' and '0'.
                    if (profile.getMoney() != 0) {
                        prog.setIsFree((byte) 49);
                    } else {
                        prog.setIsFree((byte) 48);
                    }
                    prog.setProfileName(profile.getProfileName());

                    // count steps: trailing empty steps are not sent
                    int stepCount = 19;
                    // An empty step means RP temp 0 and HD time 0 in Celsius. In Fahrenheit it
                    // means RP temp 32 and HD time 0, because 32 °F equals 0 °C. Scanning from the
                    // end, the first non-empty index plus one gives the count. For example, if
                    // steps 0–4 are used, the count is 5. If all steps are empty, stepCount falls
                    // below 0 and is clamped to 0. Empty steps in the middle are still counted.
                    if (tempUnit.equals("C")) {
                        while (true) {
                            if (stepCount < 0) {
                                stepCount = 0;
                                break;
                            }
                            if (((Integer) profile.getRpTempList().get(stepCount)).intValue() != 0
                                    || ((Integer) profile.getHdTimeList().get(stepCount)).intValue() != 0) {
                                // This turns the last used index into a count.
                                stepCount++;
                                break;
                            }
                            stepCount--;
                        }
                    } else {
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
                    prog.setStepCount(String.valueOf(stepCount));

                    ArrayList<String> rpTempList = new ArrayList<String>();
                    ArrayList<String> rpHeatList = new ArrayList<String>();
                    ArrayList<String> hdTimeList = new ArrayList<String>();
                    ArrayList<String> hdHeatList = new ArrayList<String>();
                    // All entries are sent, including the trailing empty ones. Only stepCount
                    // tells the receiver how many steps are used. The heat lists must be at least
                    // as long as the RP temp list.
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
                    // 87 is the command byte for this write request. The same number is also the
                    // fallback slot above.
                    callback.onSendCommand((byte) 87, req);
                    profile.setSlot(slot);
                    // The saved slot is set before message 40 is sent, so the receiver sees which
                    // slot the profile went to.
                    callback.sendMessage(40, profile);
                    break;
                }
                case HANDLER_UPDATE_PROFILE: {
                    // confirm overwriting an existing profile
                    Bundle data = msg.getData();
                    // The bundle must carry "name" and "time". Both are passed unchanged to
                    // overwriteProfile when the user confirms.
                    final String name = data.getString("name");
                    final String time = data.getString("time");
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle(getResources().getString(R.string.profile_save));
                    builder.setMessage(getResources().getString(R.string.profile_overwirte));
                    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            overwriteProfile(name, time);
                            // The success toast is shown right after overwriteProfile returns,
                            // without checking its result.
                            Toast.makeText(activity, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                        }
                    });
                    // create() builds a dialog that is not used. show() builds and shows its own
                    // dialog.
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

        activity = getActivity();

        // The parent fragment must implement IMainFragmentCallback, or this cast throws
        // ClassCastException. If there is no parent, callback is null, and sending would then
        // fail.
        callback = (IMainFragmentCallback) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Extra-large and large screens use the standard layout. All smaller sizes use the _land
        // layout.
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
}
