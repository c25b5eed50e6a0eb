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

    Debug DEBUG = new Debug();

    LineChart chart;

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
     * The RP row containers in list form, so a loop can reach row n at index n-1 instead of naming
     * each of the 20 fields.
     */
    ArrayList<LinearLayout> llRPList = new ArrayList<>();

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
     * The HD row containers in list form, with the same index-by-row layout as llRPList.
     */
    ArrayList<LinearLayout> llHDList = new ArrayList<>();

    LinearLayout llPH01;

    LinearLayout llAlarm;

    LinearLayout llAlarm2;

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
     * Index-aligned groupings of the per-row TextViews, with the RP lists mirroring the tvRPxx
     * fields and the HD lists mirroring the tvHDxx fields. An entry only means something once the
     * matching field has been assigned, because these lists start empty.
     */
    ArrayList<TextView> tvRPTempList = new ArrayList<>();
    ArrayList<TextView> tvRPHeatList = new ArrayList<>();
    ArrayList<TextView> tvHDTimeList = new ArrayList<>();
    ArrayList<TextView> tvHDHeatList = new ArrayList<>();

    ArrayList<TextView> tvRP1List = new ArrayList<>();
    ArrayList<TextView> tvRP2List = new ArrayList<>();
    ArrayList<TextView> tvRP3List = new ArrayList<>();
    ArrayList<TextView> tvHD1List = new ArrayList<>();
    ArrayList<TextView> tvHD2List = new ArrayList<>();
    ArrayList<TextView> tvHD3List = new ArrayList<>();

    TextView tvPH01_1;
    TextView tvPH01_2;
    TextView tvPH01_3;
    TextView tvPH01Temp;
    TextView tvPH01Heat;

    TextView tvTP;
    TextView tvDTR;

    TextView tvProfileName;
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
    TextView tvDevelopTime;
    TextView tvHoldingTime;
    TextView tvDrumTemp;
    TextView tvTaste;
    TextView tvAroma;
    TextView tvCuppingScore;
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

    TextView tvHT_1;
    TextView tvHT_2;

    TextView tvTriggerTemp;

    Activity activity;
    Context context;
    IMainFragmentCallback callback;

    Button btn1C;
    Button btn2C;
    Button btnStart;
    Button btnEject;
    Button btnAdTime;
    Button btnAlarm;
    Button btnTempHold;
    Button btnCC;

    Button btnSave;

    CheckBox cbAlignment;

    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    LinearLayout llTriggerTemp;
    LinearLayout llHoldingTime;

    /**
     * Both start as empty strings rather than null, so string operations on them do not need a
     * null check before a value is set.
     */
    String tModeTime = "";
    String tDevelopTime = "";

    /**
     * The temperature unit starts as "C" until something else assigns it.
     */
    String tempUnit = "C";

    /**
     * Both start as null because they have no initializer, so a comparison with them has to allow
     * for null until they are set.
     */
    String opMode;
    String lastOpMode;

    /**
     * A byte field, so any value assigned to it must fit in -128 to 127.
     */
    byte progLocation = 64;

    /**
     * Every one of these flags starts false.
     */
    boolean isUpdateStepData = false;
    boolean isSaved = false;
    boolean reqCommandR = false;

    boolean isProfileChanged = false;
    boolean isProfileUpdated = false;
    boolean isFromLocal = false;
    /**
     * profileName and profileVO start as null, so code that reads them before a profile is loaded
     * must handle null.
     */
    String profileName = null;
    ProfileVO profileVO = null;

    /**
     * The two int fields are meant to hold the ids of sounds loaded into sPool, and they stay 0
     * until they are assigned.
     */
    SoundPool sPool;
    int sWarnId;
    int sErrorId;

    /**
     * Growable sample lists of boxed Integers, so reading an element means unboxing it, and a null
     * element would throw on unboxing.
     */
    ArrayList<Integer> mBeanList = new ArrayList<Integer>();
    ArrayList<Integer> mDrumList = new ArrayList<Integer>();
    ArrayList<Integer> mHeatList = new ArrayList<Integer>();

    int tpOffset = 0;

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

}
