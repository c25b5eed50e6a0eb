/*
 * Shows the display and mainboard version strings stored in the shared preferences file, and
 * refreshes them from the device on request. A button press checks that the saved network state is
 * "CEROFFEE" and that the parent fragment reports its service as bound. If both hold, it asks the
 * parent to send command 0x41 with an empty AReqVO. The parent later passes the reply back through
 * onRecvCommand, which writes the two new strings into the text views. The parent reference is
 * taken in onCreate, and preferences and views are resolved in onActivityCreated, so clicks and
 * replies depend on both having run.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.veldalix.ceroffee.ceroffeepro.vo.AReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.AResVO;

/**
 * Hosted as a child fragment: the parent fragment both sends commands on its behalf and delivers
 * replies to onRecvCommand.
 */
public class SettingFragmentVersion extends Fragment implements IMainFragmentCallback, View.OnClickListener {
    Debug DEBUG = new Debug();

    /**
     * Preferences are read here and in onClick, and only in onActivityCreated and later; the
     * editor is obtained but nothing is written through it in this class.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    Context context;
    Activity activity;

    /**
     * Parent fragment cast to the callback interface; onClick checks it for null and does nothing
     * if it is null.
     */
    IMainFragmentCallback callback;

    TextView tvDisplayVersion;
    TextView tvMainboardVersion;
    Button btnCheck;

    public SettingFragmentVersion() {
        // Required empty public constructor
    }

    // activity 绑定 fragment
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    // 初始化 fragment
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the parent does not implement
        // IMainFragmentCallback; it yields null if this fragment is not nested in another
        // fragment.
        callback = (IMainFragmentCallback) getParentFragment();
    }

    // 加载 fragment 视图布局
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View    view = null;

        // The mask keeps only the screen size bucket; all three branches inflate the same layout,
        // so the result does not depend on screen size.
        int screenLayoutSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            view = inflater.inflate(R.layout.fragment_setting_version, container, false);
        else if (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE)
            view = inflater.inflate(R.layout.fragment_setting_version, container, false);
        else
            view = inflater.inflate(R.layout.fragment_setting_version, container, false);

        return view;
    }

    // activity 创建完毕回调 - 初始化 activity
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = this.getActivity();
        // The application context is used only to open the preferences file.
        context = activity.getApplicationContext();

        preferences = context.getSharedPreferences("CEROFFEE_PREF", Activity.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // Missing keys fall back to "0000" and "00"; the key strings must match exactly what the
        // writer of these preferences uses.
        String displayVersion = preferences.getString("version_diaplay", "0000");
        String mainboardVersion = preferences.getString("version_mainboard", "00");

        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        tvDisplayVersion = (TextView)this.getView().findViewById(R.id.tv_display_version);
        tvMainboardVersion = (TextView)this.getView().findViewById(R.id.tv_mainboard_version);
        btnCheck = (Button)this.getView().findViewById(R.id.btn_check);

        tvDisplayVersion.setText(displayVersion);
        tvMainboardVersion.setText(mainboardVersion);

        // The fragment is the click handler, and onClick dispatches on the view id.
        btnCheck.setOnClickListener(this);
    }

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
     * This fragment keeps no service state of its own; onClick consults the parent's
     * isServiceBound, not this one.
     */
    @Override
    public boolean isServiceBound() {
        return false;
    }

    @Override
    public void setServiceBound(boolean bound) {

    }

    @Override
    public String getMode() {
        return null;
    }

    @Override
    public void setMode(String mode) {

    }

    @Override
    public void setModeValue(String prgm) {

    }

    @Override
    public String getSerialNo() {
        return null;
    }

    @Override
    public void setSerialNo(String msgComputerIp) {

    }

    @Override
    public void sendMessage(int what, Object obj) {

    }

    @Override
    public void onClick(View v) {
        // Two gates run in order, and each failure shows the same "connect" toast. First the saved
        // network state, which defaults to "DISCONNECTED" when absent, must equal "CEROFFEE". Then
        // the parent's service must be bound.
        switch (v.getId())
        {
            case R.id.btn_check:
                if(callback != null)
                {
                    String networkState = preferences.getString("network_state", "DISCONNECTED");
                    if(!networkState.equals("CEROFFEE")) {
                        DEBUG.d("----->SettingFragmentVersion btn_check network state:" + networkState);
                        Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        if(!callback.isServiceBound())
                            Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
                        else
                        {
                            AReqVO vo = new AReqVO();
                            // The request body is empty; the command byte alone selects the
                            // version query.
                            callback.onSendCommand((byte)0x41, vo);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onRecvCommand(byte command, Object obj) {
        // Only command 0x41 is handled, and any other command is ignored. obj must be an AResVO or
        // the cast throws. The new strings are shown but not saved to preferences, so a later
        // onActivityCreated shows the stored values again.
        if(command == (byte)0x41)
        {
            AResVO vo = (AResVO)obj;

            tvDisplayVersion.setText(vo.getDisplayVersion());
            tvMainboardVersion.setText(vo.getMainVersion());
        }
    }

    @Override
    public void onSendCommand(byte command, Object obj) {

    }
}
