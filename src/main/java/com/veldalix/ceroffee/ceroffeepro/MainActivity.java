/*
 * Runs the app's main screen: four tab fragments switched by bottom buttons, a status bar for the
 * roaster connection, screenshots, and the command link to CommService. A connectivity receiver
 * turns network changes into handler messages, and a Wi-Fi connect leads to binding CommService,
 * which is started at the gateway address of the recorded IP. Data the service reports comes back
 * through serviceCallback to the main-thread handler and into recvCommand, which parses responses,
 * forwards them to fragments and queues follow-up commands. Outgoing commands go through
 * onSendCommand to the handler and then sendCommand, which writes each packet on a background
 * task. serialNo, resumeState, isServiceBound and the CEROFFEE_PREF preferences are the state
 * these paths share.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.Manifest;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldalix.ceroffee.ceroffeepro.comm.CommService;
import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.tip.TipActivity;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.AReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.AResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.BResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.CReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.DReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.DResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.EReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.EResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.FReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.FResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.GReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.HReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.HResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.IReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.IResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.JReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.JResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.KReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.LReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.MReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.MResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.NReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.OReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.OResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.PReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.veldalix.ceroffee.ceroffeepro.vo.RReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.RResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.SReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.SResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.TReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.UResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.VReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.WReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.WResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.XReqNewVO;
import com.veldalix.ceroffee.ceroffeepro.vo.XReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ZReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.aaReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.bbReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ccReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ddReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ggReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.uuReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.xxReqVO;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements IMainFragmentCallback, whose methods below report the binding, read and change the
 * mode text and queue commands, and View.OnClickListener for the seven buttons wired in onCreate.
 */
public class MainActivity extends AppCompatActivity implements IMainFragmentCallback, View.OnClickListener {

    /**
     * Tab ids understood by showFragment; onCreate, onClick and sendMessage pick among them, and
     * an id outside 1 to 4 changes nothing.
     */
    private static final int FRAGMENT_ROAST = 1;
    private static final int FRAGMENT_PROFILE = 2;
    private static final int FRAGMENT_MARKET = 3;
    private static final int FRAGMENT_SETTING = 4;
    /**
     * Passed to requestPermissions in permissionCheck and matched again in
     * onRequestPermissionsResult; results carrying any other code are ignored.
     */
    private static final int REQUEST_PERMISSIONS = 1000;

    Debug DEBUG = new Debug();
    Context context;
    LinearLayout llRoot;
    ImageButton ibRoast;
    ImageButton ibProfile;
    ImageButton ibMarket;
    ImageButton ibSetting;
    ImageButton ibWiFi;
    ImageButton ibCapture;
    ImageButton ibTip;
    LinearLayout llWiFi; // WiFi状态布局
    ImageView ivWiFi; // WiFi状态指示灯
    TextView tvWiFi; // WiFi状态文本框
    TextView tvMode; // MODE:
    TextView tvTargetValue; // 水壶目标值文本框
    TextView tvModeValue; // 模式值文本框

    /**
     * The four tab fragments. onCreate creates them fresh but swaps in the instances the fragment
     * manager kept when the activity is recreated, so these fields point at the fragments actually
     * attached.
     */
    MainFragmentRoast fragment1;
    MainFragmentProfile fragment2;
    MainFragmentMarket fragment3;
    MainFragmentSetting fragment4;
    /**
     * Partial wake lock, created in onCreate, acquired in onServiceConnected and released in
     * doUnbindService, so the CPU keeps running for the length of a service binding.
     */
    PowerManager.WakeLock wakeLock;


    /**
     * Cleared to false when binding succeeds (handler case 5) and otherwise only written to the
     * log in the R response branch.
     */
    boolean isCheckedRoasting = false;
    /**
     * Drives the resume sequence after binding: handler case 5 sets 0, the first O response moves
     * it to 1 or 2 and requests R, and the R response then moves it to 3. Once it is 3, O
     * responses go straight to fragment1 and R responses take the normal forwarding path.
     */
    int resumeState = 0;

    // wifi连接情况
    private static final int WIFI_STATUS_WX_CX_BX = 0;
    private static final int WIFI_STATUS_WO_CX_BX = 1;
    private static final int WIFI_STATUS_WO_CO_BX = 2;
    private static final int WIFI_STATUS_WO_CO_BO = 3;
    /**
     * Passed by onCreate; updateWiFi has no branch of its own for 4, so it takes the final else
     * branch with the initializing icon, the disconnected text and the blinking warning.
     */
    private static final int WIFI_STATUS_W_C_B = 4;


    /**
     * Checked and requested in permissionCheck, which runs once the version check ends without
     * sending the user to the store.
     */
    private String[] appPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Assigned in onServiceConnected from the binder; the code that uses it tests isServiceBound
     * first, since the field is only filled once the connection callback has run.
     */
    private CommService service; // 通信服务
    /**
     * Becomes true in onServiceConnected, not when bindService is called, and false in
     * doUnbindService or onServiceDisconnected; SendAsyncTask reads it to decide whether a packet
     * is written.
     */
    private boolean isServiceBound = false; // 通信服务是否已绑定

    /**
     * Preferences file CEROFFEE_PREF holding network_state, temp_unit, model and version_diaplay,
     * written by the receiver and recvCommand; edits made on the editor stay pending until one of
     * its commit calls.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    /**
     * IPv4 address from WifiInfo, recorded by the connectivity receiver when Wi-Fi connects;
     * onServiceConnected turns it into the gateway address the service starts with, so binding
     * relies on that receiver having run first.
     */
    private int ipAddress;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the size bits of screenLayout are kept. Large and extra-large screens are locked to
        // portrait with activity_main; any other size, for example a normal phone screen, is
        // locked to landscape with activity_main_land.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_main);
        } else if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_main);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_main_land);
        }

        // Kept for VersionCheckAsyncTask, whose update dialog is built on this activity.
        context = this;

        // 版本更新
        VersionCheckAsyncTask versionCheckAsyncTask = new VersionCheckAsyncTask(context);
        // Runs off the main thread; when it finishes it either shows the update dialog or calls
        // permissionCheck, so permission requests wait for the version check.
        versionCheckAsyncTask.execute();

        preferences = getSharedPreferences("CEROFFEE_PREF", MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // The default "C" applies until a U or u response has stored a unit; the value is only
        // logged here.
        String tempUnit = preferences.getString("temp_unit", "C");
        DEBUG.d("----->MainActivity: tempUnit - 1: " + tempUnit);


        // 初始化控件及事件绑定
        llRoot = (LinearLayout)findViewById(R.id.ll_root);
        // 初始化下部的四个转换按钮
        ibRoast = (ImageButton)findViewById(R.id.ib_roast);
        ibRoast.setOnClickListener(this);
        ibProfile = (ImageButton)findViewById(R.id.ib_profile);
        ibProfile.setOnClickListener(this);
        ibMarket = (ImageButton)findViewById(R.id.ib_market);
        ibMarket.setOnClickListener(this);
        ibSetting = (ImageButton)findViewById(R.id.ib_setting);
        ibSetting.setOnClickListener(this);
        ibWiFi = (ImageButton)findViewById(R.id.ib_wifi);
        ibWiFi.setOnClickListener(this);
        ibCapture = (ImageButton)findViewById(R.id.ib_capture);
        ibCapture.setOnClickListener(this);
        ibTip = (ImageButton)findViewById(R.id.ib_tip);
        ibTip.setVisibility(View.VISIBLE);
        ibTip.setOnClickListener(this);

        // 初始化WiFi图标
        llWiFi = (LinearLayout)findViewById(R.id.ll_wifi);
        ivWiFi = (ImageView)findViewById(R.id.iv_wifi);
        tvWiFi = (TextView)findViewById(R.id.tv_wifi);
        tvMode = (TextView)findViewById(R.id.tv_mode);
        tvTargetValue = (TextView)findViewById(R.id.tv_target_value);
        tvModeValue = (TextView)findViewById(R.id.tv_mode_value);
        // Starts in the fallback state, so the status icon shows initializing and the warning bar
        // blinks until a connection is reported.
        updateWiFi(WIFI_STATUS_W_C_B);

        // 初始化各个Fragment实例
        this.fragment1 = new MainFragmentRoast();
        DEBUG.d("----->MainActivity: create - 1");
        this.fragment2 = new MainFragmentProfile();
        this.fragment3 = new MainFragmentMarket();
        this.fragment4 = new MainFragmentSetting();

        // 加入部分Fragment到容器中
        // A recreated activity gets its four fragments back from the fragment manager; those are
        // used instead of adding the new ones over them.
        FragmentManager fm = getFragmentManager();
        // Only fragment_main1 is tested; when it already holds a fragment, the other three are
        // read from their containers the same way.
        if (savedInstanceState != null && fm.findFragmentById(R.id.fragment_main1) != null) {
            fragment1 = (MainFragmentRoast) fm.findFragmentById(R.id.fragment_main1);
            fragment2 = (MainFragmentProfile) fm.findFragmentById(R.id.fragment_main2);
            fragment3 = (MainFragmentMarket) fm.findFragmentById(R.id.fragment_main3);
            fragment4 = (MainFragmentSetting) fm.findFragmentById(R.id.fragment_main4);
        } else {
            FragmentTransaction ft = fm.beginTransaction();
            // All four share the tag "fragment", so the findFragmentByTag call in handler case 7
            // gets one of them, not necessarily the visible one.
            ft.add(R.id.fragment_main1, fragment1, "fragment");
            ft.add(R.id.fragment_main2, fragment2, "fragment");
            ft.add(R.id.fragment_main3, fragment3, "fragment");
            ft.add(R.id.fragment_main4, fragment4, "fragment");
            ft.commit();
        }

        // 显示fragment1
        showFragment(FRAGMENT_ROAST, null);

        // 注册wifi监听器
        doRegWiFiReceiver();

        //初始化电源管理器
        PowerManager pManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Created here but not held until the service connects.
        wakeLock = pManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CeroffeePro:WackLock");

        // Loads every stored profile and hands the list to Functions.modifyProfileList; each entry
        // it returns is written back through updateProfileWithName, and a null or empty result
        // writes nothing.
        ArrayList<ProfileVO> profileVOList = DbAdapter.getAllProfile();
        ArrayList<ProfileVO> newProfileList  = Functions.modifyProfileList(profileVOList);
        if (newProfileList != null && newProfileList.size() > 0) {
            for (ProfileVO p:newProfileList) {
                DEBUG.d("----->MainActivity: create - 2" + p.getEjectTemp());
                DbAdapter.updateProfileWithName(p);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * super is not called, so Back does not finish the activity directly; it only shows
     * MyAlertDialogFragment.
     */
    @Override
    public void onBackPressed() {
        // 构造父Activity中的Fragment管理器
        FragmentManager manager = getFragmentManager();

        // 显示推出对话框
        new MyAlertDialogFragment().show(manager, "dialog");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding stops the heartbeat timer and the service and releases the wake lock; the
        // receiver is then unregistered and the warning timer cancelled so neither keeps posting
        // work for this activity.
        doUnbindService();
        doUnregWiFiReceiver();
        if (warningTimer != null) {
            warningTimer.cancel();
            warningTimer = null;
        }
    }

    /**
     * Below Android 6.0 nothing is done, as permissions are granted at install time there. From
     * 6.0 on it collects the permissions not yet granted and requests them in one call; when all
     * three are granted no request is made.
     */
    private void permissionCheck() {
        // 系统版本在Android 6.0之后，需要动态获取Android/data目录的操作权限
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            List<String> requestList = new ArrayList<>();
            for (String permission: appPermissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    requestList.add(permission);
                }
            }

            if (!requestList.isEmpty()) {
                // 显示为什么需要权限
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The rationale toast depends on the storage write permission alone, so it is
                    // not shown when only the camera or read permission is missing.
                    Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.permission_external_storage), Toast.LENGTH_SHORT).show();
                }
                requestPermissions(requestList.toArray(new String[requestList.size()]), REQUEST_PERMISSIONS);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // An empty result array, which the platform delivers when the request is interrupted,
        // shows the storage toast; otherwise the first denied permission is logged and toasted
        // once and the loop stops. When everything is granted nothing happens.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length <= 0) {
                Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.permission_external_storage), Toast.LENGTH_SHORT).show();
            } else {
                for (int i=0; i<grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        DEBUG.e("Permission denied:" + permissions[i]);
                        Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.permission_external_storage), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
    }

    // 点击控件事件
    @Override
    public void onClick(View v) {
        // Tab buttons go through showFragment, which disables the current tab's button, so a click
        // on the tab already shown does not reach this switch.
        switch (v.getId()) {
            case R.id.ib_roast : {
                this.showFragment(FRAGMENT_ROAST, null);
                break;
            }

            case R.id.ib_profile : {
                this.showFragment(FRAGMENT_PROFILE, null);
                break;
            }

            case R.id.ib_market : {
                this.showFragment(FRAGMENT_MARKET, null);
                break;
            }

            case R.id.ib_setting : {
                this.showFragment(FRAGMENT_SETTING, null);
                break;
            }

            case R.id.ib_wifi : {
                DEBUG.e("MainActivity ibWiFi.getTag()" + ibWiFi.getTag());
                // The tag is the string updateWiFi last stored: the Wi-Fi string opens the system
                // Wi-Fi settings, the Ceroffee string binds the service directly, and anything
                // else is only logged.
                if (ibWiFi.getTag().equals(getResources().getString(R.string.wifi))) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                } else if (ibWiFi.getTag().equals(getResources().getString(R.string.ceroffee))) {
                    doBindService();
                } else {
                    DEBUG.e("MainActivity onClickWiFi unknown tag !!!");
                }
                break;
            }

            case R.id.ib_capture : {
                capture();
                break;
            }

            case R.id.ib_tip : {
                Intent intent = new Intent(this, TipActivity.class);
                startActivity(intent);
                break;
            }

            default:
                break;
        }
    }

    // 切换到指定的fragment
    private void showFragment(int fragmentId, Object obj) {
        // Each branch gives one button its "on" image and disables it, enables the other three,
        // then commits one transaction that shows the chosen fragment and hides the rest.
        switch (fragmentId) {
            case FRAGMENT_ROAST:
                // 调整底部图标为Roast模式
                ibRoast.setImageResource(R.drawable.btn_roast_on_w);
                ibProfile.setImageResource(R.drawable.btn_profile_off);
                ibMarket.setImageResource(R.drawable.btn_market_off);
                ibSetting.setImageResource(R.drawable.btn_set_off);
                ibRoast.setEnabled(false);
                ibProfile.setEnabled(true);
                ibMarket.setEnabled(true);
                ibSetting.setEnabled(true);

                // 将仅fragment1加入事务并提交
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.show(this.fragment1);
                ft.hide(this.fragment2);
                ft.hide(this.fragment3);
                ft.hide(this.fragment4);
                ft.commit();
                break;

            case FRAGMENT_PROFILE:
                // 调整底部图标为Profile模式
                ibRoast.setImageResource(R.drawable.btn_roast_off);
                ibProfile.setImageResource(R.drawable.btn_profile_on_w);
                ibMarket.setImageResource(R.drawable.btn_market_off);
                ibSetting.setImageResource(R.drawable.btn_set_off);
                ibRoast.setEnabled(true);
                ibProfile.setEnabled(false);
                ibMarket.setEnabled(true);
                ibSetting.setEnabled(true);

                // 将仅fragment2加入事务并提交
                FragmentTransaction ft2 = getFragmentManager().beginTransaction();
                ft2.hide(this.fragment1);
                DEBUG.d("----->MainActivity: FRAGMENT_PROFILE - 1");
                // Before Profile is shown its inner list goes back to page 1, the page buttons are
                // relabelled 2, 3 and 4 and the search box is cleared; these calls reach into
                // fragment2's views, so they need that fragment's view to exist already.
                fragment2.showFragment(1, null);
                fragment2.localListFragment.currentPage = 1;
                fragment2.localListFragment.btnPage1.setText("2");
                fragment2.localListFragment.btnPage2.setText("3");
                fragment2.localListFragment.btnPage3.setText("4");
                DEBUG.d("----->MainActivity: FRAGMENT_PROFILE - 2");
                TextView textView2 = (TextView)fragment2.getView().findViewById(R.id.tv_search);
                textView2.setText("");
                ft2.show(this.fragment2);
                ft2.hide(this.fragment3);
                ft2.hide(this.fragment4);
                ft2.commit();
                break;

            case FRAGMENT_MARKET:
                // 调整底部图标为Market模式
                ibRoast.setImageResource(R.drawable.btn_roast_off);
                ibProfile.setImageResource(R.drawable.btn_profile_off);
                ibMarket.setImageResource(R.drawable.btn_market_on_w);
                ibSetting.setImageResource(R.drawable.btn_set_off);
                ibRoast.setEnabled(true);
                ibProfile.setEnabled(true);
                ibMarket.setEnabled(false);
                ibSetting.setEnabled(true);

                // 将仅fragment3加入事务并提交
                FragmentTransaction ft3 = getFragmentManager().beginTransaction();
                ft3.hide(this.fragment1);
                ft3.hide(this.fragment2);
                ft3.show(this.fragment3);
                // Market gets the same page reset as Profile; currentPage is set to 1 both before
                // and after showFragment(1, null), so it is 1 whatever that call leaves behind.
                fragment3.profileListFragment.currentPage = 1;
                fragment3.profileListFragment.btnPage1.setText("2");
                fragment3.profileListFragment.btnPage2.setText("3");
                fragment3.profileListFragment.btnPage3.setText("4");
                fragment3.showFragment(1, null);
                fragment3.profileListFragment.currentPage = 1;
                ft3.hide(this.fragment4);
                ft3.commit();
                break;

            case FRAGMENT_SETTING:
                // 调整底部图标为Setting模式
                ibRoast.setImageResource(R.drawable.btn_roast_off);
                ibProfile.setImageResource(R.drawable.btn_profile_off);
                ibMarket.setImageResource(R.drawable.btn_market_off);
                ibSetting.setImageResource(R.drawable.btn_set_on_w);
                ibRoast.setEnabled(true);
                ibProfile.setEnabled(true);
                ibMarket.setEnabled(true);
                ibSetting.setEnabled(false);

                // 将仅fragment4加入事务并提交
                FragmentTransaction ft4 = getFragmentManager().beginTransaction();
                ft4.hide(this.fragment1);
                ft4.hide(this.fragment2);
                ft4.hide(this.fragment3);
                // Setting resets its own inner view to 1 before it is shown.
                fragment4.showFragment(1);
                ft4.show(this.fragment4);
                ft4.commit();
                break;

        }
    }

    // 抓屏
    private void capture() {
        // 获得屏幕截图
        Bitmap bitmap = Functions.getScreenShot(llRoot);
        // Each of the three steps (grab the root view, find the folder, write the file) shows
        // capture_fail and stops when it yields null; only a saved file reaches the gallery scan
        // and the success toast.
        if (bitmap == null) {
            DEBUG.e("MainActivity get screen fail !!!");
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.capture_fail), Toast.LENGTH_SHORT).show();
            return;
        }

        // 获取存储路径
        String path = Functions.getScreenShotDir();
        if (path == null) {
            DEBUG.e("MainActivity get directory fail !!!");
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.capture_fail), Toast.LENGTH_SHORT).show();
            return;
        }

        // Names the file with a 14-digit local timestamp down to the second plus ".png"; two
        // captures within the same second produce the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName = sdf.format(new Date()) + ".png";
        File file = Functions.saveScreenShot(bitmap, path, fileName); // 存储到手机
        if (file == null) {
            DEBUG.e("MainActivity save file fail !!!");
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.capture_fail), Toast.LENGTH_SHORT).show();
            return;
        }

        MediaScanner scanner = new MediaScanner(MainActivity.this);
        scanner.start(file); // 存储到相册

        Toast.makeText(getApplicationContext(), getResources().getString(R.string.capture_success), Toast.LENGTH_SHORT).show();
    }



    // 绑定通讯服务
    private void doBindService() {
        // The guard reads isServiceBound, which becomes true only when onServiceConnected runs.
        // BIND_AUTO_CREATE creates CommService if it is not running, and the remaining setup
        // happens in onServiceConnected.
        DEBUG.i("MainActivity doBindService isServiceBound:" + isServiceBound);
        if (isServiceBound) {
            DEBUG.e("Service is already bound");
            return;  // 已绑定，则退出
        }

        // 开启&绑定service
        bindService(new Intent(MainActivity.this, CommService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    // 解除绑定通讯Service
    private void doUnbindService() {
        // The heartbeat stops first so the timer queues no more O commands, then the service is
        // stopped and unbound and the flag goes false so later SendAsyncTasks write nothing. Last,
        // the mode text resets to "-", the Wi-Fi network id recorded by the receiver is disabled
        // and the wake lock taken on connect is released.
        DEBUG.i("MainActivity doUnbindService isServiceBound:" + isServiceBound);
        if (!isServiceBound) {
            DEBUG.e("Service is not bound");
            return;
        }

        stopHBTimer();
        service.stop();

        unbindService(serviceConnection); // 解除绑定service

        isServiceBound = false;

        tvMode.setText("-");

        WifiManager wifimanager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifimanager.disableNetwork(networkId);

        // 释放唤醒锁
        wakeLock.release();
    }


    /**
     * Doubles as the registration flag, non-null while registered, so doRegWiFiReceiver and
     * doUnregWiFiReceiver can each be called twice without registering or unregistering twice.
     */
    private BroadcastReceiver WiFiReceiver = null;
    /**
     * Id of the connected Wi-Fi configuration, recorded by the receiver on connect and passed to
     * disableNetwork in doUnbindService.
     */
    int networkId;

    // 注册WiFi状态监听器
    private void doRegWiFiReceiver() {
        if (WiFiReceiver != null) return;

        WiFiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each branch that posts a handler message first resets serialNo to UNKNOWN and
                // records network_state. A Wi-Fi connect stores the network id and IP and posts 2,
                // which binds; Wi-Fi loss, no connectivity, no active network and any change on
                // another network type post 0, which unbinds. Wi-Fi states other than CONNECTED
                // and DISCONNECTED change nothing.
                if (!intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) return;
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                if (noConnectivity) { // 不连接
                    DEBUG.i("MainActivity Connectivity Network EXTRA_NO_CONNECTIVITY");
                    preferencesEditor.putString("network_state", "DISCONNECTED");
                    preferencesEditor.commit();
                    serialNo = "UNKNOWN";
                    handler.sendEmptyMessage(0); // WiFi未连接
                } else {
                    ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if (ni != null) {
                        int netType = ni.getType();
                        DEBUG.d("=====> WiFiReceiver type:" + netType);
                        if (netType == ConnectivityManager.TYPE_WIFI) { // WiFi变化
                            NetworkInfo.State state = ni.getState();
                            DEBUG.d("=====> WiFiReceiver WIFI state:" + state);
                            if (state == NetworkInfo.State.CONNECTED) {
                                DEBUG.d("=====> WiFiReceiver WIFI state:CONNECTED");
                                WifiManager wifimanager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                                WifiInfo wifiInfo = wifimanager.getConnectionInfo();
                                networkId = wifiInfo.getNetworkId();
                                DEBUG.d("=====> WiFiReceiver WIFI state:CONNECTED1:" + wifiInfo.getSSID());
                                serialNo = "UNKNOWN";
                                // Stored for onServiceConnected, which derives the gateway address
                                // from it once the bind completes.
                                ipAddress = wifiInfo.getIpAddress();
                                preferencesEditor.putString("network_state", "WIFI");
                                preferencesEditor.commit();
                                handler.sendEmptyMessage(2); // WiFi已转换为Ceroffee
                            } else if (state == NetworkInfo.State.DISCONNECTED) {
                                DEBUG.d("=====> WiFiReceiver WIFI state:DISCONNECTED");
                                preferencesEditor.putString("network_state", "DISCONNECTED");
                                preferencesEditor.commit();
                                serialNo = "UNKNOWN";
                                handler.sendEmptyMessage(0);
                            }
                        } else { // 数据变化
                            // Mobile or other non-Wi-Fi changes still end with message 0, so a
                            // data connection coming up also unbinds the service.
                            NetworkInfo.State state = ni.getState();
                            DEBUG.d("=====> WiFiReceiver Internet state:" + state);
                            if (state == NetworkInfo.State.CONNECTED) {
                                DEBUG.d("=====> WiFiReceiver Internet state:CONNECTED");
                                preferencesEditor.putString("network_state", "INTERNET");
                                preferencesEditor.commit();
                            } else if (state == NetworkInfo.State.DISCONNECTED) {
                                DEBUG.d("=====> WiFiReceiver Internet state:DISCONNECTED");
                                preferencesEditor.putString("network_state", "DISCONNECTED");
                                preferencesEditor.commit();
                            }
                            serialNo = "UNKNOWN";
                            handler.sendEmptyMessage(0);
                        }
                    } else {
                        DEBUG.d("=====> WiFiReceiver ni == null");
                        preferencesEditor.putString("network_state", "DISCONNECTED");
                        preferencesEditor.commit();
                        serialNo = "UNKNOWN";
                        handler.sendEmptyMessage(0);
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Registered on the activity and removed in onDestroy through doUnregWiFiReceiver.
        registerReceiver(WiFiReceiver, filter);
    }

    // 解注册WiFiReceiver
    private void doUnregWiFiReceiver() {
        if (WiFiReceiver == null) return;
        unregisterReceiver(WiFiReceiver);
        WiFiReceiver = null;
    }

    /**
     * Non-null while the status bar blinks; startWarningTimer and stopWarningTimer use it as their
     * guard.
     */
    private Timer warningTimer = null;
    /**
     * Chooses what the next tick paints: true means red background with white text, after which it
     * flips.
     */
    boolean isWarningRed = true;

    /**
     * Status 0 shows the failure icon, while 1 and any unlisted value show the initializing icon;
     * these start the blinking warning. Statuses 2 and 3 show the connected text followed by
     * serialNo and stop it. Every branch sets the button tag to the Wi-Fi string, which sends the
     * next button click to the system settings.
     */
    private void updateWiFi(int status) {
        DEBUG.i("updateWiFi status:" + status);
        if (status == WIFI_STATUS_WX_CX_BX) { // WiFi和Ceroffee都未连接
            ibWiFi.setImageResource(R.drawable.btn_wifi);
            ibWiFi.setTag(getResources().getString(R.string.wifi));
            ivWiFi.setImageResource(R.drawable.wifi_fail);
            tvWiFi.setText(getResources().getString(R.string.ceroffee_disconnected));
            startWarningTimer();
        } else if (status == WIFI_STATUS_WO_CX_BX) { // 连接WiFi但未连接Ceroffee也未绑定
            ibWiFi.setImageResource(R.drawable.btn_wifi);
            ibWiFi.setTag(getResources().getString(R.string.wifi));
            ivWiFi.setImageResource(R.drawable.wifi_initializing);
            tvWiFi.setText(getResources().getString(R.string.ceroffee_disconnected));
            startWarningTimer();

        } else if (status == WIFI_STATUS_WO_CO_BX) { // 连接Ceroffee但未绑定
            ibWiFi.setImageResource(R.drawable.btn_wifi);
            ibWiFi.setTag(getResources().getString(R.string.wifi));
            ivWiFi.setImageResource(R.drawable.wifi_connected);
            tvWiFi.setText(getResources().getString(R.string.ceroffee_connected) + " " + serialNo);
            stopWarningTimer();

        } else if (status == WIFI_STATUS_WO_CO_BO) { // WiFi连接且Ceroffee连接且绑定
            ibWiFi.setImageResource(R.drawable.btn_wifi);
            ibWiFi.setTag(getResources().getString(R.string.wifi));
            ivWiFi.setImageResource(R.drawable.wifi_connected);
            tvWiFi.setText(getResources().getString(R.string.ceroffee_connected) + " " + serialNo);
            stopWarningTimer();

        } else { // 其它状态：初始化中
            ibWiFi.setImageResource(R.drawable.btn_wifi);
            ibWiFi.setTag(getResources().getString(R.string.wifi));
            ivWiFi.setImageResource(R.drawable.wifi_initializing);
            tvWiFi.setText(getResources().getString(R.string.ceroffee_disconnected));
            startWarningTimer();
        }
    }

    // 启动警告定时器
    private void startWarningTimer() {
        // A running timer is left alone, so repeated calls keep a single blink cycle.
        if (warningTimer != null) return;

        warningTimer = new Timer();
        // The first tick fires at once and then every 1000 ms; timer threads may not touch views,
        // so each tick hops to the UI thread and alternates between the red/white scheme and the
        // light background with dark text.
        warningTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isWarningRed) {
                            llWiFi.setBackgroundColor(Color.RED);
                            tvWiFi.setTextColor(Color.parseColor("#ffffff"));
                            tvMode.setTextColor(Color.parseColor("#ffffff"));
                            tvTargetValue.setTextColor(Color.parseColor("#ffffff"));
                            tvModeValue.setTextColor((Color.parseColor("#ffffff")));
                            isWarningRed = false;
                        } else {	
                            llWiFi.setBackgroundColor(Color.parseColor("#fff6ee"));
                            tvWiFi.setTextColor(Color.parseColor("#111111"));
                            tvMode.setTextColor(Color.parseColor("#111111"));
                            tvTargetValue.setTextColor(Color.parseColor("#111111"));
                            tvModeValue.setTextColor((Color.parseColor("#111111")));
                            isWarningRed = true;
                        }
                    }
                });
            }
        }, 0, 1000);

    }

    // 停止警告定时器
    private void stopWarningTimer() {
        // Returns early when not blinking, so the restore message is posted only after a real
        // stop. Handler case 3 repaints the normal colours one second later, after any tick
        // already posted to the UI thread before cancel has run.
        if (warningTimer == null) return;
        warningTimer.cancel();
        warningTimer = null;

        // 延时1秒则停止警告
        handler.sendEmptyMessageDelayed(3, 1000);
    }

    // 发送心跳服务定时器
    private Timer hbTimer = null;

    // 启动心跳服务定时器
    private void startHBTimer() {
        // Started from the M response with action 68 or from the R response in resume state 1; the
        // guard keeps one timer when both happen. Each tick, on the timer thread, builds a fresh
        // OReqVO and queues command 79 through onSendCommand, so the send itself starts on the
        // main thread.
        if (hbTimer != null) return;
        hbTimer = new Timer();
        hbTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                OReqVO oReqVO = new OReqVO();
                onSendCommand((byte) 79, oReqVO);
            }
        }, 0, 1000);
    }

    // 停止心跳服务定时器
    private void stopHBTimer() {
        // Called from doUnbindService; a cancelled Timer cannot be rescheduled, so the field is
        // cleared for startHBTimer to create a new one.
        if (hbTimer == null) return;
        hbTimer.cancel();
        hbTimer = null;
    }

    /**
     * Defines callbacks for service binding, passed to bindService()
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // Registers the callback, then starts the service at the gateway address derived from
            // ipAddress, the value recorded by the connectivity receiver; only after that is the
            // binding marked and the wake lock taken.
            DEBUG.i("MainActivity onServiceConnected");
            CommService.CommServiceBinder commServiceBinder = (CommService.CommServiceBinder) binder;
            service = commServiceBinder.getService();
            service.registerCallback(serviceCallback); // 注册callback

            // 接入网络
            String myUrl = Functions.getGatewayAddress(ipAddress);
            service.start(myUrl);

            isServiceBound = true;
            wakeLock.acquire();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Runs when the service's process goes away unexpectedly, not after unbindService; the
            // flag is cleared and the status shows connected but not bound.
            DEBUG.i("MainActivity onServiceDisconnected");
            isServiceBound = false;
            updateWiFi(WIFI_STATUS_WO_CX_BX);
        }
    };


    // 向下传送指令：交给handler在主线程中发送
    @Override
    public void onSendCommand(byte command, Object obj) {
        // May be called from the heartbeat timer thread or from recvCommand; the command byte
        // travels in arg1 and the request object in obj under what 10000, so sendCommand runs on
        // the handler's main thread.
        DEBUG.e("-----------callback-onSendCommand-main:");
        Message message = handler.obtainMessage();
        message.what = 10000;
        message.arg1 = command;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * Performs the write off the main thread. AsyncTask.execute uses a serial executor by default,
     * so packets go out in the order sendCommand queued them, and a task that runs after unbinding
     * writes nothing.
     */
    private class SendAsyncTask extends AsyncTask<byte[], Void, Void> {
        @Override
        protected Void doInBackground(byte[]... data) {
            if (isServiceBound) {
                service.send(data[0]);
            }
            return null;
        }
    }

    @Override
    public boolean isServiceBound() {
        return isServiceBound;
    }

    @Override
    public String getMode() {
        // Reads the mode back from the on-screen TextView, which doUnbindService resets to "-".
        return tvMode.getText().toString();
    }

    @Override
    public void setMode(String mode) {
        tvMode.setText(mode);
    }

    @Override
    public void setModeValue(String modeValue) {tvModeValue.setText(modeValue);}

    /**
     * "UNKNOWN" is the marker the A response checks to decide whether the device must be queried
     * first; the receiver restores it on each network change and the U/u response replaces it with
     * the device id.
     */
    private String serialNo= "UNKNOWN";

    @Override
    public String getSerialNo() { return serialNo; }

    @Override
    public void setSerialNo(String serialNo) {
    }

    @Override
    public void setServiceBound(boolean isBound) {
    }

    @Override
    public void onRecvCommand(byte command, Object obj) {
    }

    @Override
    public void sendMessage(int messageType, Object obj) {
        // Routes by type: 40 and 41 load a ProfileVO into fragment1, marked local or from the
        // device and with its slot, then open Roast; 30 opens Profile; 20 and 22 open Market; 50
        // refreshes the user id on the first three fragments. For 40 and 41 obj must be a
        // ProfileVO; unknown types do nothing.
        switch (messageType) {
            case 41: {
                // 显示烘焙fragment（设备中的配置）
                this.fragment1.setIsFormLocal(false);
                this.fragment1.setGuiProfileFromDevice((ProfileVO)obj);
                // The slot is narrowed to a byte, so only its low 8 bits reach fragment1.
                this.fragment1.setProgLocationSlot((byte)((ProfileVO)obj).getSlot());
                showFragment(FRAGMENT_ROAST, obj);
                break;
            }

            case 40: {
                // 显示烘焙fragment（本地配置）
                this.fragment1.setIsFormLocal(true);
                this.fragment1.setGuiProfileFromLocal((ProfileVO)obj);
                this.fragment1.setProgLocationSlot((byte)((ProfileVO)obj).getSlot());
                showFragment(FRAGMENT_ROAST, obj);
                break;
            }

            case 30: {
                showFragment(FRAGMENT_PROFILE, null);
                break;
            }

            case 20: {
                showFragment(FRAGMENT_MARKET, null);
                break;
            }

            case 22: {
                showFragment(FRAGMENT_MARKET, null);
                break;
            }

            case 50: {
                // 登录后更新用户ID
                this.fragment1.setUserId();
                this.fragment2.setUserId();
                this.fragment3.setUserId();
                break;
            }

            default:
                break;
        }
    }

    /**
     * The command byte is the ASCII letter in each case label. Most cases cast obj to the matching
     * request object and send its packet; K, L, N, S and Z build a new request and ignore obj; a,
     * b, c and d pass obj as a Boolean; B, Q and U send nothing and unknown bytes are logged. An
     * obj of the wrong type throws ClassCastException on the main thread.
     */
    private void sendCommand(byte command, Object obj) {
        switch (command) {
            case 65: // A
                byte[] dataA = ((AReqVO)obj).getPacket();
                SendAsyncTask taskA = new SendAsyncTask();
                taskA.execute(dataA);
                break;
            case 66: // B
                break;
            case 67: { // C
                byte[] dataC = ((CReqVO)obj).getPacket();
                SendAsyncTask taskC = new SendAsyncTask();
                taskC.execute(dataC);
                break;
            }
            case 68: { // D
                byte[] dataD = ((DReqVO)obj).getPacket();
                SendAsyncTask taskD = new SendAsyncTask();
                taskD.execute(dataD);
                break;
            }
            case 69: { // E
                byte[] dataE = ((EReqVO)obj).getPacket();
                SendAsyncTask taskE = new SendAsyncTask();
                taskE.execute(dataE);
                break;
            }
            case 70: { // F
                byte[] dataF = ((FReqVO)obj).getPacket();
                SendAsyncTask taskF = new SendAsyncTask();
                taskF.execute(dataF);
                break;
            }
            case 71: { // G
                byte[] dataG = ((GReqVO)obj).getPacket();
                SendAsyncTask taskG = new SendAsyncTask();
                taskG.execute(dataG);
                break;
            }
            case 72: { // H
                byte[] dataH = ((HReqVO)obj).getPacket();
                SendAsyncTask taskH = new SendAsyncTask();
                taskH.execute(dataH);
                break;
            }
            case 73: { // I
                byte[] dataI = ((IReqVO)obj).getPacket();
                SendAsyncTask taskI = new SendAsyncTask();
                taskI.execute(dataI);
                break;
            }
            case 74: { // J
                byte[] dataJ = ((JReqVO)obj).getPacket();
                SendAsyncTask taskJ = new SendAsyncTask();
                taskJ.execute(dataJ);
                break;
            }
            case 75: { // K
                byte[] dataK = new KReqVO().getPacket();
                SendAsyncTask taskK = new SendAsyncTask();
                taskK.execute(dataK);
                break;
            }
            case 76: { // L
                byte[] dataL = new LReqVO().getPacket();
                SendAsyncTask taskL = new SendAsyncTask();
                taskL.execute(dataL);
                break;
            }
            case 77: { // M
                byte[] dataM = ((MReqVO)obj).getPacket();
                SendAsyncTask taskM = new SendAsyncTask();
                taskM.execute(dataM);
                break;
            }
            case 78: { // N
                byte[] dataN = new NReqVO().getPacket();
                SendAsyncTask taskN = new SendAsyncTask();
                taskN.execute(dataN);
                break;
            }
            case 79: { // O
                byte[] dataO = ((OReqVO)obj).getPacket();
                SendAsyncTask taskO = new SendAsyncTask();
                taskO.execute(dataO);
                break;
            }
            case 80: { // P
                byte[] dataP = ((PReqVO)obj).getPacket();
                SendAsyncTask taskP = new SendAsyncTask();
                taskP.execute(dataP);
                break;
            }
            case 81: // Q
                break;
            case 82: { // R
                byte[] dataR = ((RReqVO)obj).getPacket();
                SendAsyncTask taskR = new SendAsyncTask();
                taskR.execute(dataR);
                break;
            }
            case 83: { // S
                byte[] dataS = new SReqVO().getPacket();
                SendAsyncTask taskS = new SendAsyncTask();
                taskS.execute(dataS);
                break;
            }
            case 84: { // T
                byte[] dataT = ((TReqVO)obj).getPacket();
                SendAsyncTask taskT = new SendAsyncTask();
                taskT.execute(dataT);
                break;
            }
            case 85: // U
                break;
            case 86: { // V
                byte[] dataV = ((VReqVO)obj).getPacket();
                SendAsyncTask taskV = new SendAsyncTask();
                taskV.execute(dataV);
                break;
            }
            case 87:{ // W
                byte[] dataW = ((WReqVO)obj).getPacket();
                // Logs the array's identity string, then each byte as its index directly followed
                // by its signed value, so index 3 holding 12 prints "312".
                DEBUG.d("comm_cmd_w send packet:" + dataW.toString());
                for (int i = 0; i < dataW.length; i++) {
                    DEBUG.d(i + "" + dataW[i]);
                }

                SendAsyncTask taskW = new SendAsyncTask();
                taskW.execute(dataW);
                break;
            }

            case 88: { // X
                byte[] dataX = ((XReqVO)obj).getPacket();
                SendAsyncTask taskX = new SendAsyncTask();
                taskX.execute(dataX);
                break;
            }

            case 89: { // Y
                // Command 89 is built from an XReqNewVO, unlike 88, which uses an XReqVO.
                byte[] dataY = ((XReqNewVO)obj).getPacket();
                SendAsyncTask taskY = new SendAsyncTask();
                taskY.execute(dataY);
                break;
            }

            case 90: { // Z
                byte[] dataZ = new ZReqVO().getPacket();
                SendAsyncTask taskZ = new SendAsyncTask();
                taskZ.execute(dataZ);
                break;
            }

            case 97: { // a
                byte[] dataa = new aaReqVO((Boolean)obj).getPacket();
                SendAsyncTask taska = new SendAsyncTask();
                taska.execute(dataa);
                break;
            }
            case 98: { // b
                byte[] datab = new bbReqVO((Boolean)obj).getPacket();
                SendAsyncTask taskb = new SendAsyncTask();
                taskb.execute(datab);
                break;
            }
            case 99: { // c
                byte[] datac = new ccReqVO((Boolean) obj).getPacket();
                SendAsyncTask task = new SendAsyncTask();
                task.execute(datac);
                break;
            }
            case 100: { // d
                byte[] datad = new ddReqVO((Boolean) obj).getPacket();
                SendAsyncTask task = new SendAsyncTask();
                task.execute(datad);
                break;
            }
            case 103: { // g
                byte[] datag = ((ggReqVO) obj).getPacket();
                SendAsyncTask taskg = new SendAsyncTask();
                taskg.execute(datag);
                break;
            }
            case 117: { // u
                byte[] datau = ((uuReqVO) obj).getPacket();
                SendAsyncTask taskU = new SendAsyncTask();
                taskU.execute(datau);
                break;
            }

            case 120: { // x
                byte[] datax = ((xxReqVO) obj).getPacket();
                SendAsyncTask taskX = new SendAsyncTask();
                taskX.execute(datax);
                break;
            }
            default:
                DEBUG.e("MainActivity sendCommand Unknown command");
                break;
        }

    }

    private void recvCommand(byte[] data) {
        // Byte 1 of the packet holds the command letter. Each handled case validates with the
        // response object's init and on failure posts message 9, which toasts, shows not-bound and
        // unbinds. After binding the cases chain: B requests A, A requests u while the serial is
        // unknown, u stores the serial and requests O, O requests R, and R either starts the
        // heartbeat or requests M.
        byte command = data[1];
        DEBUG.i("MainActivity recvCommand command:" + command);

        switch (command) {
            case 65: { // A
                AResVO aResVO = new AResVO();
                boolean isRight = aResVO.init(data);
                DEBUG.e("MainActivity COMM_CMD_A data " + serialNo);
                if (!isRight) {
                    DEBUG.e("MainActivity COMM_CMD_A data is wrong.");
                    handler.sendEmptyMessage(9);
                    return;
                }

                // Staged on the editor only; the commit in the U/u branch, which this response
                // leads to while the serial is unknown, writes it out together with the other
                // keys.
                preferencesEditor.putString("version_diaplay", aResVO.getDisplayVersion());

                // 序列号未知时先查询设备信息
                if (serialNo.equals("UNKNOWN")) {
                    // The receiver resets serialNo on each network change, so the first A response
                    // after connecting triggers the device query; later A responses go to
                    // fragment4.
                    uuReqVO uReqVO = new uuReqVO();
                    onSendCommand((byte) 117, uReqVO);
                    return;
                }

                // 其它通知fragment4进行处理
                fragment4.onRecvCommand(command, aResVO);

                break;
            }
            case 66: { // B
                DEBUG.i("MainActivity recvCommand command-COMM_CMD_B:" + command);
                BResVO bResVO = new BResVO();
                boolean isRight = bResVO.init(data); // 建立绑定关系
                if (!isRight) {
                    DEBUG.e("MainActivity COMM_CMD_B data is wrong.");
                    handler.sendEmptyMessage(9);
                    return;
                }
                // Message 5 is queued before the version request, so handler case 5 resets
                // resumeState to 0 and notifies the fragments before the A response can be
                // handled.
                handler.sendEmptyMessage(5);

                // 查询版本
                AReqVO aReqVO = new AReqVO();
                onSendCommand((byte) 65, aReqVO);
                break;
            }
            case 67: { // C

                break;
            }
            case 68: { // D
                DResVO dResVO = new DResVO();
                boolean isRight = dResVO.init(data);
                if (!isRight) {
                    DEBUG.e("MainActivity COMM_CMD_D data is wrong.");
                    handler.sendEmptyMessage(9);
                    return;
                }

                if (fragment2.isVisible()) {
                    fragment2.onRecvCommand((byte) 68, dResVO);
                }

                break;
            }
            case 69: { // E
                EResVO eResVO = new EResVO();
                boolean isRight = eResVO.init(data);
                if (!isRight) {
                    DEBUG.e("MainActivity COMM_CMD_E data is wrong.");
                    handler.sendEmptyMessage(9);
                    return;
                }

                if (fragment2.isVisible()) {
                    fragment2.onRecvCommand((byte) 69, eResVO);
                }

                break;
            }
            case 70: { // F
                FResVO fResVO = new FResVO();
                boolean isRight = fResVO.init(data);
                if (!isRight) {
                    DEBUG.e("MainActivity COMM_CMD_F data is wrong.");
                    handler.sendEmptyMessage(9);
                    return;
                }

                if (fragment2.isVisible()) {
                    fragment2.onRecvCommand((byte) 70, fResVO);
                }

                break;
            }
            case 72: { // H
                HResVO hResVO = new HResVO();
                boolean isRight = hResVO.init(data);
                if (!isRight) {
                    DEBUG.e("MainActivity COMM_CMD_H data is wrong.");
                    handler.sendEmptyMessage(9);
                    return;
                }

                if (fragment2.isVisible()) {
                    fragment2.onRecvCommand((byte) 72, hResVO);
                }
                break;
            }
            case 73: { // I
                IResVO iResVO = new IResVO();
                boolean isRight = iResVO.init(data);
                if (!isRight) {
                    DEBUG.e("MainActivity COMM_CMD_I data is wrong.");
                    handler.sendEmptyMessage(9);
                    return;
                }

                if (fragment2.isVisible()) {
                    fragment2.onRecvCommand((byte) 73, iResVO);
                }

                break;
            }
            case 74: { // J
                JResVO jResVO = new JResVO();
                boolean isRight = jResVO.init(data);
                if (!isRight) {
                    DEBUG.e("MainActivity COMM_CMD_J data is wrong.");
                    handler.sendEmptyMessage(9);
                    return;
                }

                if (fragment2.isVisible()) {
                    fragment2.onRecvCommand((byte) 74, jResVO);
                }

                break;
            }
            case 75: { // K

                break;
            }
            case 76: { // L

                break;
            }
            case 77: { // M
                // The display version staged by the A response is read back and parsed as a
                // decimal int, then set on the response object before init; a stored value that is
                // not an integer makes parseInt throw here.
                String s = preferences.getString("version_diaplay", "");
                int version = Integer.parseInt(s);
                DEBUG.e("MainActivity COMM_CMD_M data----" + version);
                MResVO mResVO = new MResVO();
                mResVO.setVersion(version);
                boolean isRight = mResVO.init(data);
                if (!isRight) {
                    DEBUG.e("MainActivity COMM_CMD_M data is wrong.");
                    handler.sendEmptyMessage(9);
                    return;
                }

                fragment1.onRecvCommand(command, mResVO);

                // fragment1 has already received the response at this point, so it sees every
                // valid M response whatever the action.
                int action = mResVO.getAction();

                // 如果正在开始烘焙命令，则成功后要开始心跳任务
                if (action == 68) {
                    // startHBTimer ignores the call when the heartbeat is already running.
                    startHBTimer();
                }

                break;
            }

            case 78: { // N

                break;
            }

            case 79: { // O
                OResVO oResVO = new OResVO();
                boolean isRight = oResVO.init(data);
                if (!isRight) {
                    DEBUG.e("MainActivity COMM_CMD_O data is wrong.");
                    handler.sendEmptyMessage(9);
                    return;
                }
                // Only the first O response after binding takes this branch. Example: opMode "51"
                // with slot 0x05 sets state 1 and requests R for 0x05; any other opMode sets state
                // 2 and requests R for the slot, except that slots 0x41, 0x42 and 0x43 are
                // replaced by 0x58. fragment1 is flagged to accept the R reply and gets the
                // unmodified slot either way.
                if (resumeState == 0) {
                    byte progLocationSlot = oResVO.getProgLocation();
                    RReqVO rReqVO = new RReqVO();
                    if (oResVO.getOpMode().equals("51")) {
                        resumeState = 1;
                        rReqVO.setProgLocation(progLocationSlot);
                    } else {
                        resumeState = 2;
                        if ((progLocationSlot != 0x41) &&
                                (progLocationSlot != 0x42) && (progLocationSlot != 0x43)) {
                            rReqVO.setProgLocation(progLocationSlot);
                        } else {
                            rReqVO.setProgLocation((byte) 0x58);
                        }
                    }
                    DEBUG.e("----- MainActivity COMM_CMD_O prog location:" + progLocationSlot);
                    DEBUG.e("----- MainActivity COMM_CMD_O rReqVO location:" + rReqVO.getProgLocation());
                    fragment1.setReqCommandR(true);
                    fragment1.setProgLocation(progLocationSlot);
                    onSendCommand((byte) 82, rReqVO);
                } else {
                    // From then on each valid O response, such as the replies to the heartbeat's O
                    // commands, goes to fragment1.
                    fragment1.onRecvCommand((byte) 79, oResVO);
                }
                break;
            }

            case 81: { // Q

                break;
            }

            case 82: { // R
                RResVO rResVO = new RResVO();
                boolean isRight = rResVO.init(data);
                if (!isRight) {
                    DEBUG.e("MainActivity COMM_CMD_R data is wrong.");
                    handler.sendEmptyMessage(9);
                    return;
                }

                DEBUG.e("---------------:" + rResVO.toString());
                DEBUG.e("---------------isCheckedRoasting:" + isCheckedRoasting);
                DEBUG.e("---------------resumeState:" + resumeState);
                DEBUG.e("---------------getReqCommandR:" + fragment1.getReqCommandR());
                // State 1 ends the resume by starting the heartbeat and state 2 by sending M built
                // from 0x41; both move to 3. fragment1 receives R only while its request flag is
                // set, and R responses outside the resume also go to fragment2 when it is visible.
                if (resumeState == 1) {
                    resumeState = 3;
                    if (fragment1.getReqCommandR()){
                        fragment1.onRecvCommand(command, rResVO);
                    }
                    startHBTimer();

                } else {
                    if (resumeState == 2) {
                        resumeState = 3;
                        if (fragment1.getReqCommandR()){
                            fragment1.onRecvCommand(command, rResVO);
                        }

                        MReqVO mReqVO = new MReqVO((byte)0x41);
                        onSendCommand((byte) 77, mReqVO);
                    } else{
                        if (fragment1.getReqCommandR()){
                            fragment1.onRecvCommand(command, rResVO);
                        }
                        if (fragment2.isVisible()) {
                            fragment2.onRecvCommand((byte) 82, rResVO);
                        }

                    }
                }

                break;
            }
            case 83: { // S
                SResVO sResVO = new SResVO();
                boolean isRight = sResVO.init(data);
                if (!isRight) {
                    DEBUG.e("MainActivity COMM_CMD_S data is wrong.");
                    handler.sendEmptyMessage(9);
                    return;
                }

                fragment1.onRecvCommand((byte) 83, sResVO);

            break;
            }
            case 84: { // T

                break;
            }
            // U and u share this branch. A failed init posts 9 but, unlike the other cases, does
            // not return; the break ends processing either way.
            case 85: // U
            case 117: { // u
                UResVO uResVO = new UResVO();
                boolean isRight = uResVO.init(data);
                DEBUG.e("MainActivity COMM_CMD_U data:" + uResVO.toString());
                DEBUG.i("MainActivity startComTimer: COMM_CMD_U");
                if (!isRight) {
                    DEBUG.e("MainActivity COMM_CMD_U data is wrong.");
                    handler.sendEmptyMessage(9);
                } else {
                    serialNo = uResVO.getDeviceId();
                    fragment1.setSerialNo(serialNo); // 传递序列号给fragment1
                    updateWiFi(WIFI_STATUS_WO_CO_BO); // 更新整个WiFi状态到已绑定

                    // 记录序列号和温度单位及机器型号
                    preferencesEditor.putString("network_state", "CEROFFEE");
                    // A unit byte of 0x30 stores "C" and any other value "F"; the model byte picks
                    // one of two model strings the same way. The single commit also writes
                    // network_state and the display version staged by the A response.
                    if (uResVO.getTempUnit() == 0x30)
                        preferencesEditor.putString("temp_unit", "C");
                    else
                        preferencesEditor.putString("temp_unit", "F");
                    if (uResVO.getModel() == 0x30)
                        preferencesEditor.putString("model", "CRF-800");
                    else
                        preferencesEditor.putString("model", "CRF-1600");
                    preferencesEditor.commit();

                    // 传递查询指令结果给各fragment
                    fragment1.onRecvCommand(command, uResVO);
                    fragment2.onRecvCommand(command, uResVO);

                    // Requesting O here starts the resume sequence driven by resumeState.
                    OReqVO oReqVO = new OReqVO();
                    onSendCommand((byte) 79, oReqVO);
                }

                break;
            }

            case 86: { // V

                break;
            }

            case 87: { // W
                WResVO wResVO = new WResVO();
                boolean isRight = wResVO.init(data);
                if (!isRight) {
                    DEBUG.e("MainActivity COMM_CMD_W data is wrong.");
                    handler.sendEmptyMessage(9);
                    return;
                }

                // 0x4f shows the success toast, 0x58 the failure toast, and any other value
                // neither; fragment2 receives the response in all three cases.
                if (wResVO.getSave() == 0x4f)
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.profile_update_success), Toast.LENGTH_SHORT).show();
                else if (wResVO.getSave() == 0x58) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.profile_update_fail), Toast.LENGTH_SHORT).show();
                }

                fragment2.onRecvCommand(command, wResVO);

                break;
            }

            case 88: { // X

                break;
            }

            case 90: { // Z

                break;
            }

            case 103: { // g

                break;
            }

            default:
                // Letters with empty cases, such as C or K, end quietly; bytes with no case are
                // logged as text, without posting message 9.
                DEBUG.e("MainActivity recvCommand Unknown command:" + new String(data));
                break;
        }
    }

    // 处理服务回调
    private CommService.ICommServiceCallback serviceCallback = new CommService.ICommServiceCallback() {
        // The service's code becomes msg.what, so the codes it reports must match the handler
        // cases, such as 8 with a byte array for received data; handling then runs on the main
        // thread whatever thread the service calls from.
        @Override
        public void onReceived(int command, Object obj) {
            Message message = handler.obtainMessage();
            message.what = command;
            message.obj = obj;
            handler.sendMessage(message);
        }
    };

    // handler，用于与service及fragment之间的交互
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created while the activity is constructed, so the no-argument Handler
            // binds to the main thread's looper. Codes below 10000 report connection events,
            // received data (8) and errors (9); 10000 carries outgoing commands from
            // onSendCommand.
            int what = msg.what;
            switch (what) {
                case 0: { // WiFi未连接
                    DEBUG.i("MainActivity Constants.HANDLER_WIFI_DISCONNECTED");
                    // serialNo was just reset by the receiver, so fragment1 is handed UNKNOWN;
                    // unbinding follows as a separate message 6.
                    updateWiFi(WIFI_STATUS_WX_CX_BX); // 更新为WiFi异常状态
                    // 更新WiFi状态显示内容
                    fragment1.setSerialNo(serialNo);
                    // 解绑服务
                    handler.sendEmptyMessage(6);
                    break;
                }

                case 1: { // WiFi已连接
                    DEBUG.i("MainActivity Constants.HANDLER_WIFI_CONNECTED");
                    updateWiFi(WIFI_STATUS_WO_CX_BX); // 更新WiFi状态为已连接未绑定
                    // 更新WiFi状态显示内容
                    fragment1.setSerialNo(serialNo);
                    // 解绑服务
                    handler.sendEmptyMessage(6);
                    break;
                }

                case 2: { // WiFi已转换为Ceroffee
                    DEBUG.i("MainActivity Constants.HANDLER_WIFI_CEROFFEE_CONNECTED");
                    // The status shows connected but not bound until the U/u response switches it
                    // to status 3; binding itself runs from message 4.
                    updateWiFi(WIFI_STATUS_WO_CX_BX); // 更新WiFi状态为已连接未绑定
                    fragment1.setSerialNo(serialNo); // 更新WiFi状态显示内容
                    handler.sendEmptyMessage(4); // 进行绑定
                    break;
                }

                case 3: { // 停止警告闪烁
                    DEBUG.i("MainActivity Constants.HANDLER_WIFI_STOP_TIMER");
                    llWiFi.setBackgroundColor(Color.parseColor("#fff6ee"));
                    tvWiFi.setTextColor(Color.parseColor("#111111"));
                    tvMode.setTextColor(Color.parseColor("#111111"));
                    tvTargetValue.setTextColor(Color.parseColor("#111111"));
                    tvModeValue.setTextColor((Color.parseColor("#111111")));
                    break;
                }

                case 5: { // 绑定成功
                    DEBUG.i("MainActivity Constants.HANDLER_BOUND");

                    // Resets the resume sequence so the first O response after this bind requests
                    // R again, and tells the four fragments the service is bound.
                    isCheckedRoasting = false;
                    resumeState = 0;

                    // 传递状态给各fragment
                    fragment1.setServiceBound(true);
                    fragment2.setServiceBound(true);
                    fragment3.setServiceBound(true);
                    fragment4.setServiceBound(true);

                    break;
                }

                case 7: { // 解绑成功
                    DEBUG.i("MainActivity Constants.HANDLER_UNBOUND");
                    // 更新各UI的连接显示状态
                    updateWiFi(WIFI_STATUS_WX_CX_BX);
                    doUnbindService();

                    // 传递状态给当前fragment
                    IMainFragmentCallback fragment = (IMainFragmentCallback)getFragmentManager().findFragmentByTag("fragment");
                    // findFragmentByTag returns one of the four fragments added under the shared
                    // tag "fragment", so only that one is told about the unbinding.
                    if (fragment != null) {
                        fragment.setServiceBound(false);
                    }

                    break;
                }

                case 4: { // 绑定
                    // The active network type is only logged; binding proceeds even when no
                    // network is active.
                    NetworkInfo info = ((ConnectivityManager)
                            getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    if (info != null) {
                        int type = info.getType();
                        DEBUG.i("MainActivity Constants.HANDLER_WIFI_STOP_TIMER" + type);
                    }

                    doBindService();
                    break;
                }

                case 6: { // 解绑
                    DEBUG.i("MainActivity Constants.HANDLER_UNBIND");
                    // doUnbindService returns early when nothing is bound, but the fragments are
                    // told unbound in either case.
                    doUnbindService();

                    fragment1.setServiceBound(false);
                    fragment2.setServiceBound(false);
                    fragment3.setServiceBound(false);
                    fragment4.setServiceBound(false);

                    break;
                }

                case 8: // 接收到指令
                    // obj must be the received packet as a byte array; recvCommand reads its
                    // second byte.
                    byte[] data = (byte[])msg.obj;
                    recvCommand(data);
                    break;


                case 10000: { // 收到要发送的指令
                    byte command = (byte)msg.arg1;
                    Object obj = msg.obj;
                    sendCommand(command, obj);
                    break;
                }

                case 9: // 收到错误数据
                    // Invalid data drops the connection: after the toast, the status falls back to
                    // connected-not-bound with the blinking warning, and message 6 unbinds.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.wrong_data), Toast.LENGTH_SHORT).show();
                    updateWiFi(WIFI_STATUS_WO_CX_BX); // 更新WiFi状态为已连接未绑定
                    handler.sendEmptyMessage(6); // 解绑
                    break;

                default:
                    break;
            }
        }
    };

    // 版本检查异步任务
    private class VersionCheckAsyncTask extends AsyncTask<Void, String, String> {
        String currentVersion = null;
        /**
         * Read from the activity when the task is constructed; used for both the store page
         * request and the update dialog's link.
         */
        String packageName = getPackageName();

        Context context;
        public VersionCheckAsyncTask(Context context) {
            this.context = context;
        }

        /**
         * Splits on dots and pads the shorter version with "0". Numeric parts lose leading zeros
         * and compare by length first, then by characters, so they compare as numbers of any size;
         * other parts compare as plain strings. Example: "1.10" against "1.9" gives 2 - 1 = 1 at
         * the second part, so 1.10 is newer; "1.0" against "1" and "1.02" against "1.2" give 0.
         */
        private int compareVersions(String a, String b) {
            String[] pa = a.split("\\.");
            String[] pb = b.split("\\.");
            for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
                String sa = i < pa.length ? pa[i] : "0";
                String sb = i < pb.length ? pb[i] : "0";
                int c;
                if (sa.matches("\\d+") && sb.matches("\\d+")) {
                    sa = sa.replaceFirst("^0+", "");
                    sb = sb.replaceFirst("^0+", "");
                    c = sa.length() != sb.length() ? sa.length() - sb.length() : sa.compareTo(sb);
                } else {
                    c = sa.compareTo(sb);
                }
                if (c != 0) return c;
            }
            return 0;
        }

        /**
         * Reads the installed versionName, downloads the store page with a 30 s timeout and scans
         * elements whose own text contains "Current Version". onlineVersion is overwritten for
         * each sibling visited, so it ends as the text of the last sibling of the last matching
         * element that has siblings. An exception, including no network, returns the value found
         * so far, normally null.
         */
        @Override
        protected String doInBackground(Void... voids) {
            String onlineVersion = null;
            try {
                currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                Document document = Jsoup
                        .connect("https://play.google.com/store/apps/details?id="
                                + packageName + "&hl=en")
                        .timeout(30000)
                        .userAgent(
                                "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get();
                if (document != null) {
                    Elements element = document
                            .getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                onlineVersion = sibElemet.text();
                            }
                        }
                    }
                }
                return onlineVersion;
            } catch (Exception e) {
                e.printStackTrace();
                return onlineVersion;
            }
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            // Runs on the main thread. A non-null, non-empty online version that compares greater
            // than the installed one shows the update dialog; any other result runs the permission
            // check at once.
            super.onPostExecute(onlineVersion);
            // The versions are compared part by part, with numeric parts compared as numbers.
            if (onlineVersion != null && !onlineVersion.isEmpty() &&
                    (compareVersions(onlineVersion, currentVersion) > 0)) {
                DEBUG.e("versionCheck----:" + onlineVersion + "," + currentVersion);
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setIcon(android.R.drawable.ic_dialog_alert);
                dialog.setTitle(getResources().getString(R.string.update));
                dialog.setMessage(getResources().getString(R.string.update_content));
                dialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Yes opens the store listing and does not run permissionCheck; only No
                        // and the no-update path lead to the permission request.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("https://play.google.com/store/apps/details?id="
                                        + packageName)));
                    }
                });
                dialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        MainActivity.this.permissionCheck();
                    }
                });
                dialog.create();
                dialog.show();
            } else {
                MainActivity.this.permissionCheck();
            }
        }
    }

}
