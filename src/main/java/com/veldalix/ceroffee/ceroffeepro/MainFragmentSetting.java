/*
 * Hosts a settings screen made of eight clickable tab labels and eight child fragments, one pane
 * per label. onActivityCreated finds the labels and registers this class as their click listener.
 * It then either reuses the panes that the child fragment manager restored, or creates all eight
 * and adds them. A click goes through onClick to showFragment, which highlights the chosen label,
 * lets some panes refresh themselves, and shows only that pane in one transaction. Outgoing
 * commands and the service state are passed up to the hosting activity, and incoming commands go
 * down to fragment5 only.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MainFragmentSetting extends Fragment implements IMainFragmentCallback, View.OnClickListener {
    Debug DEBUG = new Debug();

    /**
     * Selectors accepted by showFragment and produced by onClick. Each value matches one label and
     * one fragmentN field by number: for example, 3 selects tvTemperature and fragment3. Any other
     * value leaves the screen unchanged.
     */
    public final static int FRAGMENT_ACCOUNT = 1;
    public final static int FRAGMENT_WIFI = 2;
    public final static int FRAGMENT_TEMPERATURE = 3;
    public final static int FRAGMENT_PRIVACY = 4;
    public final static int FRAGMENT_VERSION = 5;
    public final static int FRAGMENT_CONTROLLER_STYLE = 6;
    public final static int FRAGMENT_AUTOCHECK = 7;
    public final static int FRAGMENT_CS_SETTING = 8;


    /**
     * Opened from context in onActivityCreated and read by showFragment for the login flag, so it
     * is null before that method runs.
     */
    SharedPreferences preferences;
    TextView tvAccount, tvWiFi, tvTemperature, tvPrivacy, tvVersion, tvControllerStyle, tvAutocheck, tvCSSetting;
    /**
     * Pane fields, filled in onActivityCreated either from the restored child manager or as new
     * instances. showFragment and onRecvCommand dereference them, so neither may be called before
     * onActivityCreated.
     */
    SettingFragmentAccount fragment1;
    SettingFragmentWifi fragment2;
    SettingFragmentTemperature fragment3;
    SettingFragmentPrivacy fragment4;
    SettingFragmentVersion fragment5;
    SettingFragmentControllerStyle fragment6;
    SettingFragmentAutocheck fragment7;
    SettingFragmentCSSetting fragment8;

    public MainFragmentSetting() {
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // Despite its name, this holds the screen size bucket taken from screenLayout masked by
        // SCREENLAYOUT_SIZE_MASK, not the orientation.
        int orientation = this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Every branch inflates the same layout, so the result is the same for any screen size.
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        if(orientation == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            return layoutinflater.inflate(R.layout.fragment_main_setting, viewgroup, false);
        }
        else if(orientation == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return layoutinflater.inflate(R.layout.fragment_main_setting, viewgroup, false);
        }
        else {
            return layoutinflater.inflate(R.layout.fragment_main_setting, viewgroup, false);
        }
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        Activity activity = getActivity();
        // context and callback are set only when the host implements IMainFragmentCallback. The
        // preferences lookup below and the delegating methods further down rely on both.
        if(activity != null && activity instanceof IMainFragmentCallback) {
            context = activity.getApplicationContext();
            callback = (IMainFragmentCallback)activity;
        }
        // Mode 0 is private mode. The same named file holds the is_login flag that showFragment
        // reads.
        preferences = context.getSharedPreferences("CEROFFEE_PREF", 0);

        // Each label is found in the inflated layout and given this class as its listener, so
        // onClick receives its id. getView() is non-null here because onCreateView always returns
        // the inflated view.
        tvAccount = (TextView)getView().findViewById(R.id.tv_account);
        tvAccount.setOnClickListener(this);

        tvWiFi = (TextView)getView().findViewById(R.id.textview_wifi);
        tvWiFi.setOnClickListener(this);

        tvTemperature = (TextView)getView().findViewById(R.id.textview_temp);
        tvTemperature.setOnClickListener(this);

        tvPrivacy = (TextView)getView().findViewById(R.id.tv_privacy);
        tvPrivacy.setOnClickListener(this);

        tvVersion = (TextView)getView().findViewById(R.id.tv_version);
        tvVersion.setOnClickListener(this);

        tvControllerStyle = (TextView)getView().findViewById(R.id.tv_controller_style);
        tvControllerStyle.setOnClickListener(this);

        tvAutocheck = (TextView)getView().findViewById(R.id.tv_autocheck);
        tvAutocheck.setOnClickListener(this);

        tvCSSetting = (TextView)getView().findViewById(R.id.tv_cs_setting);
        tvCSSetting.setOnClickListener(this);

        // When the child manager has restored the panes, they are reused rather than added again.
        FragmentManager cfm = getChildFragmentManager();
        // Only the first container is checked; if it holds a fragment, the other seven are assumed
        // present and are cast to their pane types. Returning early skips the add below, which
        // would otherwise stack a second pane in each container.
        if(cfm.findFragmentById(R.id.fragment_setting1) != null) {
            fragment1 = (SettingFragmentAccount)cfm.findFragmentById(R.id.fragment_setting1);
            fragment2 = (SettingFragmentWifi)cfm.findFragmentById(R.id.fragment_setting2);
            fragment3 = (SettingFragmentTemperature)cfm.findFragmentById(R.id.fragment_setting3);
            fragment4 = (SettingFragmentPrivacy)cfm.findFragmentById(R.id.fragment_setting4);
            fragment5 = (SettingFragmentVersion)cfm.findFragmentById(R.id.fragment_setting5);
            fragment6 = (SettingFragmentControllerStyle)cfm.findFragmentById(R.id.fragment_setting6);
            fragment7 = (SettingFragmentAutocheck)cfm.findFragmentById(R.id.fragment_setting7);
            fragment8 = (SettingFragmentCSSetting)cfm.findFragmentById(R.id.fragment_setting8);
            return;
        }

        // First creation: new panes are added in one transaction. All of them share the tag
        // "fragment", so they can only be told apart by container id, which is how the restore
        // path above finds them.
        fragment1 = new SettingFragmentAccount();
        fragment2 = new SettingFragmentWifi();
        fragment3 = new SettingFragmentTemperature();
        fragment4 = new SettingFragmentPrivacy();
        fragment5 = new SettingFragmentVersion();
        fragment6 = new SettingFragmentControllerStyle();
        fragment7 = new SettingFragmentAutocheck();
        fragment8 = new SettingFragmentCSSetting();

        // This is the same child manager as cfm. Nothing here hides any pane, so all eight stay
        // visible until showFragment hides all but one.
        FragmentManager fm  = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_setting1, fragment1, "fragment");
        ft.add(R.id.fragment_setting2, fragment2, "fragment");
        ft.add(R.id.fragment_setting3, fragment3, "fragment");
        ft.add(R.id.fragment_setting4, fragment4, "fragment");
        ft.add(R.id.fragment_setting5, fragment5, "fragment");
        ft.add(R.id.fragment_setting6, fragment6, "fragment");
        ft.add(R.id.fragment_setting7, fragment7, "fragment");
        ft.add(R.id.fragment_setting8, fragment8, "fragment");
        // commit schedules the transaction on the main thread rather than running it immediately,
        // so the panes are not yet attached when this method returns.
        ft.commit();
    }

    public void onStart() {
        super.onStart();
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    public void onStop() {
        super.onStop();
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onDetach() {
        super.onDetach();
    }

    /**
     * Requires onActivityCreated to have run, since every label and pane field is dereferenced.
     * For a known selector, the chosen label gets the highlight background and is disabled, so
     * clicking the current tab does nothing; the other seven are reset and enabled. For an unknown
     * selector, the transaction begun here is dropped without a commit and nothing changes.
     */
    public void showFragment(int f) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        switch(f) {
            case FRAGMENT_ACCOUNT:
                tvAccount.setBackgroundColor(Color.parseColor("#e6dcd4"));
                tvAccount.setEnabled(false);
                tvWiFi.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvWiFi.setEnabled(true);
                tvTemperature.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvTemperature.setEnabled(true);
                tvPrivacy.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvPrivacy.setEnabled(true);
                tvVersion.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvVersion.setEnabled(true);
                tvControllerStyle.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvControllerStyle.setEnabled(true);
                tvAutocheck.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvAutocheck.setEnabled(true);
                tvCSSetting.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvCSSetting.setEnabled(true);

                // A missing key counts as false, so fragment1 gets 2 only when is_login is stored
                // as true, and 1 otherwise. This is re-read on every visit to the tab.
                if(preferences.getBoolean("is_login", false))
                    fragment1.showFragment(2);
                else
                    fragment1.showFragment(1);
                // show and hide only toggle visibility and keep every pane attached with its
                // state, so switching tabs does not recreate panes.
                ft.show(fragment1);
                ft.hide(fragment2);
                ft.hide(fragment3);
                ft.hide(fragment4);
                ft.hide(fragment5);
                ft.hide(fragment6);
                ft.hide(fragment7);
                ft.hide(fragment8);
                ft.commit();
                break;
            case FRAGMENT_WIFI:
                tvAccount.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvAccount.setEnabled(true);
                tvWiFi.setBackgroundColor(Color.parseColor("#e6dcd4"));
                tvWiFi.setEnabled(false);
                tvTemperature.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvTemperature.setEnabled(true);
                tvPrivacy.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvPrivacy.setEnabled(true);
                tvVersion.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvVersion.setEnabled(true);
                tvControllerStyle.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvControllerStyle.setEnabled(true);
                tvAutocheck.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvAutocheck.setEnabled(true);
                tvCSSetting.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvCSSetting.setEnabled(true);
                // fragment2 is asked to initGui on every visit, before the queued transaction
                // makes it visible.
                fragment2.initGui();
                ft.hide(fragment1);
                ft.show(fragment2);
                ft.hide(fragment3);
                ft.hide(fragment4);
                ft.hide(fragment5);
                ft.hide(fragment6);
                ft.hide(fragment7);
                ft.hide(fragment8);
                ft.commit();
                break;
            case FRAGMENT_TEMPERATURE:
                tvAccount.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvAccount.setEnabled(true);
                tvWiFi.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvWiFi.setEnabled(true);
                tvTemperature.setBackgroundColor(Color.parseColor("#e6dcd4"));
                tvTemperature.setEnabled(false);
                tvPrivacy.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvPrivacy.setEnabled(true);
                tvVersion.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvVersion.setEnabled(true);
                tvControllerStyle.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvControllerStyle.setEnabled(true);
                tvAutocheck.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvAutocheck.setEnabled(true);
                tvCSSetting.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvCSSetting.setEnabled(true);
                ft.hide(fragment1);
                ft.hide(fragment2);
                ft.show(fragment3);
                ft.hide(fragment4);
                ft.hide(fragment5);
                ft.hide(fragment6);
                ft.hide(fragment7);
                ft.hide(fragment8);
                ft.commit();
                break;
            case FRAGMENT_PRIVACY:
                tvAccount.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvAccount.setEnabled(true);
                tvWiFi.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvWiFi.setEnabled(true);
                tvTemperature.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvTemperature.setEnabled(true);
                tvPrivacy.setBackgroundColor(Color.parseColor("#e6dcd4"));
                tvPrivacy.setEnabled(false);
                tvVersion.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvVersion.setEnabled(true);
                tvControllerStyle.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvControllerStyle.setEnabled(true);
                tvAutocheck.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvAutocheck.setEnabled(true);
                tvCSSetting.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvCSSetting.setEnabled(true);
                // Like the other refresh calls, this runs on the pane directly and synchronously,
                // ahead of the queued show.
                fragment4.setTop();
                ft.hide(fragment1);
                ft.hide(fragment2);
                ft.hide(fragment3);
                ft.show(fragment4);
                ft.hide(fragment5);
                ft.hide(fragment6);
                ft.hide(fragment7);
                ft.hide(fragment8);
                ft.commit();
                break;
            case FRAGMENT_VERSION:
                tvAccount.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvAccount.setEnabled(true);
                tvWiFi.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvWiFi.setEnabled(true);
                tvTemperature.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvTemperature.setEnabled(true);
                tvPrivacy.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvPrivacy.setEnabled(true);
                tvVersion.setBackgroundColor(Color.parseColor("#e6dcd4"));
                tvVersion.setEnabled(false);
                tvControllerStyle.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvControllerStyle.setEnabled(true);
                tvAutocheck.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvAutocheck.setEnabled(true);
                tvCSSetting.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvCSSetting.setEnabled(true);
                ft.hide(fragment1);
                ft.hide(fragment2);
                ft.hide(fragment3);
                ft.hide(fragment4);
                ft.show(fragment5);
                ft.hide(fragment6);
                ft.hide(fragment7);
                ft.hide(fragment8);
                ft.commit();
                break;
            case FRAGMENT_CONTROLLER_STYLE:
                tvAccount.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvAccount.setEnabled(true);
                tvWiFi.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvWiFi.setEnabled(true);
                tvTemperature.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvTemperature.setEnabled(true);
                tvPrivacy.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvPrivacy.setEnabled(true);
                tvVersion.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvVersion.setEnabled(true);
                tvControllerStyle.setBackgroundColor(Color.parseColor("#e6dcd4"));
                tvControllerStyle.setEnabled(false);
                tvAutocheck.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvAutocheck.setEnabled(true);
                tvCSSetting.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvCSSetting.setEnabled(true);
                // fragment6 is told to setStyleChecked on each visit to its tab.
                fragment6.setStyleChecked();
                ft.hide(fragment1);
                ft.hide(fragment2);
                ft.hide(fragment3);
                ft.hide(fragment4);
                ft.hide(fragment5);
                ft.show(fragment6);
                ft.hide(fragment7);
                ft.hide(fragment8);
                ft.commit();
                break;
            case FRAGMENT_AUTOCHECK:
                tvAccount.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvAccount.setEnabled(true);
                tvWiFi.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvWiFi.setEnabled(true);
                tvTemperature.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvTemperature.setEnabled(true);
                tvPrivacy.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvPrivacy.setEnabled(true);
                tvVersion.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvVersion.setEnabled(true);
                tvControllerStyle.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvControllerStyle.setEnabled(true);
                tvAutocheck.setBackgroundColor(Color.parseColor("#e6dcd4"));
                tvAutocheck.setEnabled(false);
                tvCSSetting.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvCSSetting.setEnabled(true);
                DEBUG.e("FRAGMENT_AUTOCHECK!!!");
                // fragment7, and fragment8 in the next case, are told to setPreferenceValue each
                // time their tab is chosen. This branch is also the only one that writes a DEBUG
                // entry.
                fragment7.setPreferenceValue();
                ft.hide(fragment1);
                ft.hide(fragment2);
                ft.hide(fragment3);
                ft.hide(fragment4);
                ft.hide(fragment5);
                ft.hide(fragment6);
                ft.show(fragment7);
                ft.hide(fragment8);
                ft.commit();
                break;
            case FRAGMENT_CS_SETTING:
                tvAccount.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvAccount.setEnabled(true);
                tvWiFi.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvWiFi.setEnabled(true);
                tvTemperature.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvTemperature.setEnabled(true);
                tvPrivacy.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvPrivacy.setEnabled(true);
                tvVersion.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvVersion.setEnabled(true);
                tvControllerStyle.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvControllerStyle.setEnabled(true);
                tvAutocheck.setBackgroundColor(Color.parseColor("#ebebeb"));
                tvAutocheck.setEnabled(true);
                tvCSSetting.setBackgroundColor(Color.parseColor("#e6dcd4"));
                tvCSSetting.setEnabled(false);
                fragment8.setPreferenceValue();
                ft.hide(fragment1);
                ft.hide(fragment2);
                ft.hide(fragment3);
                ft.hide(fragment4);
                ft.hide(fragment5);
                ft.hide(fragment6);
                ft.hide(fragment7);
                ft.show(fragment8);
                ft.commit();
                break;
            default:
                break;
        }
    }

    /**
     * Maps a label's view id to its selector, and ids not listed fall to default and do nothing.
     * Only the eight labels registered in onActivityCreated send clicks here.
     */
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.textview_wifi:
                showFragment(FRAGMENT_WIFI);
                break;
            case R.id.textview_temp:
                showFragment(FRAGMENT_TEMPERATURE);
                break;
            case R.id.tv_account:
                showFragment(FRAGMENT_ACCOUNT);
                break;
            case R.id.tv_privacy:
                showFragment(FRAGMENT_PRIVACY);
                break;
            case R.id.tv_version:
                showFragment(FRAGMENT_VERSION);
                break;
            case R.id.tv_controller_style:
                showFragment(FRAGMENT_CONTROLLER_STYLE);
                break;
            case R.id.tv_autocheck:
                showFragment(FRAGMENT_AUTOCHECK);
                break;
            case R.id.tv_cs_setting:
                showFragment(FRAGMENT_CS_SETTING);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSendCommand(byte cmd, Object param) {
        // Commands from panes go straight up to the hosting activity. callback is null if the host
        // did not implement the interface.
        callback.onSendCommand(cmd, param);
    }

    @Override
    public void onRecvCommand(byte cmd, Object param) {
        // Incoming commands reach fragment5 only; no other pane receives them from here.
        fragment5.onRecvCommand(cmd, param);
    }

    /**
     * The host activity as callback, and its application context; both are set in
     * onActivityCreated.
     */
    IMainFragmentCallback callback;
    Context context;

    @Override
    public boolean isServiceBound() {
        // Reports the host's binding state. setServiceBound below ignores its argument, so this
        // class keeps no binding state of its own.
        return callback.isServiceBound();
    }

    @Override
    public void setServiceBound(boolean isBound) {}

    /**
     * Mode and serial number are not stored here: the getters return null, and the setters,
     * including setModeValue, discard their argument.
     */
    public String getMode() {
        return null;
    }

    public void setMode(String mode) {}

    public String getSerialNo() {
        return null;
    }

    public void setSerialNo(String serialNo) {}



    @Override
    public void sendMessage(int item, Object param)
    {
        // Only item 50 is forwarded, with its param replaced by null; every other item is dropped.
        if(item == 50)
            callback.sendMessage(item, null);
    }


    public void setModeValue(String strMode) {}


}
