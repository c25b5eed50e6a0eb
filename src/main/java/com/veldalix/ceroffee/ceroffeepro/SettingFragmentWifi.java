/*
 * Lets the user change a password on the device through three fields: old, new and confirmation.
 * save runs a fixed chain of checks and stops at the first failure with a toast. The chain covers
 * the parent callback, a saved network state of "CEROFFEE", a bound service, then non-empty input,
 * no space characters, exactly eight characters each, and new matching confirm. When all pass, it
 * shows a success toast, clears the fields and asks the parent fragment to send command 0x43 with
 * a CReqVO built from the new password only. Views and preferences are set up in
 * onActivityCreated, which must run before any save.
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
import android.widget.EditText;
import android.widget.Toast;

import com.veldalix.ceroffee.ceroffeepro.vo.CReqVO;

public class SettingFragmentWifi extends Fragment implements View.OnClickListener {
    Debug DEBUG = new Debug();

    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    Context context;
    Activity activity;

    /**
     * Parent fragment cast in onCreate; save logs an error and does nothing when it is null.
     */
    IMainFragmentCallback callback;

    EditText etOldPassword, etNewPassword, etConfirmPassword;
    Button btnSave;

    public SettingFragmentWifi() {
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

        // A parent that does not implement IMainFragmentCallback causes a ClassCastException; a
        // fragment that is not nested gets null.
        callback = (IMainFragmentCallback) getParentFragment();
    }

    // 加载 fragment 视图布局
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View    view = null;

        // Every size bucket inflates the same layout.
        int screenLayoutSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            view = inflater.inflate(R.layout.fragment_setting_wifi, container, false);
        else if (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE)
            view = inflater.inflate(R.layout.fragment_setting_wifi, container, false);
        else
            view = inflater.inflate(R.layout.fragment_setting_wifi, container, false);

        return view;
    }

    // activity 创建完毕回调 - 初始化 activity
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = this.getActivity();
        context = activity.getApplicationContext();

        // The same preferences file the version screen reads; "network_state" in it gates save.
        preferences = context.getSharedPreferences("CEROFFEE_PREF", Activity.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // getView() is the layout returned by onCreateView.
        etOldPassword = (EditText)this.getView().findViewById(R.id.et_old_password);
        etNewPassword = (EditText)this.getView().findViewById(R.id.et_new_password);
        etConfirmPassword = (EditText)this.getView().findViewById(R.id.et_confirm_password);

        btnSave = (Button)this.getView().findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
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

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_save:
                save();
                break;

            default:
                break;
        }
    }

    /**
     * Posts the clearing to the UI thread, so it is safe to call from a non-UI thread; from save
     * it runs after the current click handling.
     */
    public void initGui()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                etOldPassword.setText("");
                etNewPassword.setText("");
                etConfirmPassword.setText("");
            }
        });
    }

    /**
     * Each check returns early with its own toast, so at most one message appears per press and
     * nothing is sent unless every check passes.
     */
    private void save()
    {
        if(callback == null)
            DEBUG.e("SettingFragmentWifi save callback == null");
        else
        {
            // An absent key defaults to "DISCONNECTED", which fails the check.
            String networkState = preferences.getString("network_state", "DISCONNECTED");
            if(!networkState.equals("CEROFFEE")) {
                DEBUG.d("----->SettingFragmentWifi save network state:" + networkState);
                Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
                return;
            }
            if(!callback.isServiceBound()) {
                Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
                return;
            }

            String oldPwdStr = etOldPassword.getText().toString();
            String newPwdStr = etNewPassword.getText().toString();
            String confirmPwdStr = etConfirmPassword.getText().toString();

            if(oldPwdStr==null || newPwdStr==null || confirmPwdStr==null) {
                Toast.makeText(activity, getResources().getString(R.string.incorrect_input), Toast.LENGTH_SHORT).show();
                return;
            }
            // Every field must be filled, including the old password, even though its value is
            // never sent.
            if(oldPwdStr.isEmpty() || newPwdStr.isEmpty() || confirmPwdStr.isEmpty()) {
                Toast.makeText(activity, getResources().getString(R.string.incorrect_input), Toast.LENGTH_SHORT).show();
                return;
            }

            // Only the space character itself is rejected; tabs or other whitespace pass this
            // check.
            if(oldPwdStr.contains(" ") || newPwdStr.contains(" ") || confirmPwdStr.contains(" ")) {
                Toast.makeText(activity, getResources().getString(R.string.blank_space), Toast.LENGTH_SHORT).show();
                return;
            }

            // Length counts characters: "abcd1234" passes, while "abc1234" (7) or "abcd12345" (9)
            // shows the eight-digit message.
            if(oldPwdStr.length() != 8 || newPwdStr.length() != 8 || confirmPwdStr.length() != 8) {
                Toast.makeText(activity, getResources().getString(R.string.password_eight_digits), Toast.LENGTH_SHORT).show();
                return;
            }

            // Only new and confirm are compared; the old password is checked for shape but never
            // compared to anything.
            if(!newPwdStr.equals(confirmPwdStr)) {
                Toast.makeText(activity, getResources().getString(R.string.password_not_match), Toast.LENGTH_SHORT).show();
                return;
            }
            else{
                // The success toast and field clearing reflect local validation only; they happen
                // before the command is handed to the parent, not after a device reply.
                Toast.makeText(activity, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();

                initGui();

                // The request carries the new password alone.
                CReqVO vo = new CReqVO(newPwdStr);

                callback.onSendCommand((byte)0x43, vo);
            }
        }
    }
}
