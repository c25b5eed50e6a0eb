/*
 * Hosts four account panes as child fragments in separate containers, adding each of them once and
 * afterwards only toggling which one is visible. onActivityCreated either reuses panes restored by
 * tag or creates and adds them, showing login or profile according to the stored is_login flag.
 * Pane messages arrive through sendMessage, which maps message codes to pane constants and posts
 * the switch to the UI thread. Code 50 and outgoing device commands are passed up to the parent
 * fragment instead.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Account pane of the settings screen. It holds the login, profile, sign-up and password panes
 * as child fragments and shows one at a time. MainFragmentSetting calls showFragment(1) when
 * logged out and showFragment(2) when logged in. The panes send their messages here:
 * 0 login pane, 1 profile pane, 2 sign-up pane, 4 password pane, 50 goes on to the parent.
 * Some of them are sent from AsyncTask.doInBackground, so the switch runs on the UI thread.
 */
public class SettingFragmentAccount extends Fragment implements IMainFragmentCallback {
    Debug DEBUG = new Debug();

    public final static int FRAGMENT_LOGIN = 1;
    public final static int FRAGMENT_PROFILE = 2;
    public final static int FRAGMENT_SIGNUP = 3;
    public final static int FRAGMENT_PASSWORD = 4;

    Activity activity;
    Context context;
    SharedPreferences preferences;
    IMainFragmentCallback callback;

    SettingFragmentAccountLogin fragment1;
    SettingFragmentAccountProfile fragment2;
    SettingFragmentAccountSignup fragment3;
    SettingFragmentAccountPassword fragment4;

    public SettingFragmentAccount() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment must implement IMainFragmentCallback or this cast fails. With no
        // parent fragment the callback stays null, which the forwarding methods check.
        callback = (IMainFragmentCallback) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_account, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        context = activity.getApplicationContext();
        preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);

        // On recreation the child manager has already restored the panes. Looking them up by tag
        // avoids adding a second set on top, and the early return happens only if all four are
        // found.
        if (savedInstanceState != null) {
            fragment1 = (SettingFragmentAccountLogin) getChildFragmentManager().findFragmentByTag("login");
            fragment2 = (SettingFragmentAccountProfile) getChildFragmentManager().findFragmentByTag("profile");
            fragment3 = (SettingFragmentAccountSignup) getChildFragmentManager().findFragmentByTag("signup");
            fragment4 = (SettingFragmentAccountPassword) getChildFragmentManager().findFragmentByTag("password");
            if (fragment1 != null && fragment2 != null && fragment3 != null && fragment4 != null) return;
        }

        // This runs on first creation, or when any tag lookup failed. The tags given below are the
        // ones the restore path searches for.
        fragment1 = new SettingFragmentAccountLogin();
        fragment2 = new SettingFragmentAccountProfile();
        fragment3 = new SettingFragmentAccountSignup();
        fragment4 = new SettingFragmentAccountPassword();

        // All four panes are added once; showFragment only shows one and hides the others.
        boolean isLogin = preferences.getBoolean("is_login", false);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.fl_account_login, fragment1, "login");
        ft.add(R.id.fl_account_profile, fragment2, "profile");
        ft.add(R.id.fl_account_signup, fragment3, "signup");
        ft.add(R.id.fl_account_password, fragment4, "password");
        // Only one of login and profile stays visible: with is_login true the profile pane shows,
        // otherwise the login pane shows.
        if (isLogin) ft.hide(fragment1); else ft.hide(fragment2);
        ft.hide(fragment3);
        ft.hide(fragment4);
        ft.commit();
    }

    /**
     * Shows pane f (FRAGMENT_LOGIN .. FRAGMENT_PASSWORD) and refreshes it. Before the panes have
     * their views this does nothing; onActivityCreated already chose login or profile by is_login.
     */
    public void showFragment(int f) {
        // fragment1 is null before onActivityCreated, and its view is null until the child
        // transaction has run. Calls that arrive earlier are dropped.
        if (fragment1 == null || fragment1.getView() == null) {
            DEBUG.e("SettingFragmentAccount showFragment panes not ready");
            return;
        }

        Fragment target;
        switch (f) {
            case FRAGMENT_LOGIN:
                // Each case refreshes its pane before showing it. For example, f = 2 calls
                // setUserId on the profile pane.
                fragment1.initGui();
                target = fragment1;
                break;
            case FRAGMENT_PROFILE:
                fragment2.setUserId();
                target = fragment2;
                break;
            case FRAGMENT_SIGNUP:
                fragment3.initGui();
                target = fragment3;
                break;
            case FRAGMENT_PASSWORD:
                fragment4.initGui();
                target = fragment4;
                break;
            default:
                return;
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Going through all four panes in one transaction hides the previous pane whichever it
        // was. Any f outside 1..4 has already returned without starting a commit.
        Fragment[] panes = {fragment1, fragment2, fragment3, fragment4};
        for (Fragment pane : panes) {
            if (pane == target) ft.show(pane); else ft.hide(pane);
        }
        ft.commit();
    }

    @Override
    public void sendMessage(int msg, Object obj) {
        // Code 50 is not a pane switch, so it goes straight to the parent without a UI-thread hop.
        if (msg == 50) {
            if (callback != null) callback.sendMessage(msg, obj);
            return;
        }

        final int page;
        switch (msg) {
            // Message codes differ from pane constants: 0 maps to 1 (login), 1 to 2 (profile), 2
            // to 3 (sign-up) and 4 to 4 (password). Code 3 and any other code are ignored.
            case 0: page = FRAGMENT_LOGIN; break;
            case 1: page = FRAGMENT_PROFILE; break;
            case 2: page = FRAGMENT_SIGNUP; break;
            case 4: page = FRAGMENT_PASSWORD; break;
            default: return;
        }
        if (activity == null) return;
        // Posting to the UI thread lets panes call this from a background thread. isAdded() skips
        // the switch if the fragment was removed before the runnable ran.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) showFragment(page);
            }
        });
    }

    @Override
    public boolean isServiceBound() {
        // Reports bound only when a parent exists and the parent itself reports bound.
        return callback != null && callback.isServiceBound();
    }

    @Override
    public void setServiceBound(boolean serviceBound) {
    }

    public String getSerialNo() {
        return null;
    }

    public void setSerialNo(String serialNo) {
    }

    public String getMode() {
        return null;
    }

    public void setMode(String mode) {
    }

    public void setModeValue(String mode) {
    }

    @Override
    public void onRecvCommand(byte command, Object value) {
    }

    @Override
    public void onSendCommand(byte command, Object value) {
        // Commands from the panes are passed up unchanged, and they are dropped when there is no
        // parent.
        if (callback != null) callback.onSendCommand(command, value);
    }
}
