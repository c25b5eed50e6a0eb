/*
 * Lets a logged-in user change the password: the OK handler checks three fields locally, compares
 * the old password with the value saved in CEROFFEE_PREF, and then sends the ID and new password
 * to the server in a background task. When the server answers "0" the saved value is replaced and
 * the parent fragment receives message 1, the same message the cancel button sends. The fields are
 * cleared each time the view is set up, and all feedback goes through Functions.showToast.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.veldalix.ceroffee.ceroffeepro.http.HttpFunctions;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class SettingFragmentAccountPassword extends Fragment implements View.OnClickListener {

    Debug DEBUG = new Debug();
    Activity activity;
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    Button btnCancel, btnOk;
    EditText etOldPw, etNewPw, etConfirmPw;

    /**
     * Parent fragment cast in onCreate; both button handlers call it without a null check, so this
     * fragment needs a parent implementing IMainFragmentCallback.
     */
    IMainFragmentCallback callback;
    public SettingFragmentAccountPassword() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        callback = (IMainFragmentCallback) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Each size branch inflates the same layout, so the view does not depend on screen size.
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if(size == Configuration.SCREENLAYOUT_SIZE_XLARGE)
        {
            view = inflater.inflate(R.layout.fragment_setting_account_password, container, false);
        }
        else if(size == Configuration.SCREENLAYOUT_SIZE_LARGE)
        {
            view = inflater.inflate(R.layout.fragment_setting_account_password, container, false);
        }
        else
        {
            view = inflater.inflate(R.layout.fragment_setting_account_password, container, false);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        context = activity.getApplicationContext();
        // The same CEROFFEE_PREF file the login fragment writes, which is where user_id and
        // user_pw are read from.
        preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        etOldPw = (EditText) getView().findViewById(R.id.et_old_password);
        etNewPw = (EditText) getView().findViewById(R.id.et_new_password);
        etConfirmPw = (EditText) getView().findViewById(R.id.et_confirm_password);
        btnOk = (Button) getView().findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        btnCancel = (Button) getView().findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);

        // Clears any text left in the three fields each time the view is set up.
        initGui();
    }

    @Override
    public void onStart()
    {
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
    public void onStop()
    {super.onStop();}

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
            case R.id.btn_cancel:
            {
                callback.sendMessage(1, null);
                break;
            }
            case R.id.btn_ok:
            {
                // Defaults "guest" and "" apply when no login has been saved.
                String id = preferences.getString("user_id", "guest");
                String pw = preferences.getString("user_pw", "");
                String oldPw = etOldPw.getText().toString();
                String newPw = etNewPw.getText().toString();
                String confirmPw = etConfirmPw.getText().toString();
                // Checks stop at the first failure: any empty field, any field with a space, an
                // old password whose derived value differs from the saved one, then a new password
                // unequal to its confirmation.
                if(oldPw.isEmpty() || newPw.isEmpty() || confirmPw.isEmpty())
                {
                    Functions.showToast(activity, getResources().getString(R.string.incorrect_input));
                    return;
                }
                if(oldPw.contains(" ") || newPw.contains(" ") || confirmPw.contains(" "))
                {
                    Functions.showToast(activity, getResources().getString(R.string.blank_space));
                    return;
                }
                // The typed old password goes through the same Functions.hashPassword(id, pw)
                // derivation used at login, so two derived values are compared.
                if(!Functions.hashPassword(id, oldPw).equals(pw))
                {
                    Functions.showToast(activity, getResources().getString(R.string.password_wrong));
                    return;
                }
                // The comparison is case-sensitive; "Abc1" against "abc1" fails here with the same
                // password_wrong message as a wrong old password.
                if(!newPw.equals(confirmPw))
                {
                    Functions.showToast(activity, getResources().getString(R.string.password_wrong));
                    return;
                }
                // Sends the new password as typed; its derived form is only computed and stored
                // after the server accepts the change.
                new PasswordChangeAsyncTask().execute(new String[]{id, newPw});
                break;
            }
        }
    }


    public void initGui()
    {
        // Posts the clearing to the UI thread, so callers on any thread may use it.
        activity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                etOldPw.setText("");
                etNewPw.setText("");
                etConfirmPw.setText("");
            }

        });
    }

    /**
     * Same pattern as the login task: a progress dialog surrounds doInBackground, which reports
     * each outcome by toast and returns null.
     */
    private class PasswordChangeAsyncTask extends AsyncTask<String, Void, Void> {

        MyProgressDialog dialog;

        public PasswordChangeAsyncTask(){
            super();
            dialog = new MyProgressDialog(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(String... strings) {

            String id = strings[0];
            String pw = strings[1];
            HttpFunctions httpFunctions = new HttpFunctions();
            String result = httpFunctions.changePassword(id, pw);
            if (result == null) {
                Functions.showToast(activity, getResources().getString(R.string.connect_to_server_fail));
                return null;
            }
            // isJsonObject screens the body before parsing, so fromJson is only reached with text
            // that Functions accepts as a JSON object; "error" or other text counts as a failed
            // change.
            if (result.equals("error") || !Functions.isJsonObject(result))
            {
                Functions.showToast(activity, getResources().getString(R.string.password_change_fail));
                return null;
            }
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Object>>() {}.getType();
            Map<String, Object> map = gson.fromJson(result, type);
            // The change is accepted only when info is a non-empty list whose first element has
            // result "0".
            List<Map<String, String>> infoList = (List<Map<String, String>>) map.get("info");
            if(infoList == null || infoList.size() <= 0) {
                Functions.showToast(activity, getResources().getString(R.string.password_change_fail));
                return null;
            }
            String resultData = infoList.get(0).get("result");
            if (resultData == null) {
                Functions.showToast(activity, getResources().getString(R.string.password_change_fail));
                return null;
            }
            if(resultData.equals("0")) {
                Functions.showToast(activity, getResources().getString(R.string.password_change_success));
                // The saved value is replaced only on success, so after a failed request the old
                // password still matches on the next attempt.
                preferencesEditor.putString("user_pw", Functions.hashPassword(id, pw));
                preferencesEditor.commit();
                // Sends message 1 only after commit has written the new value.
                callback.sendMessage(1, null);
            }
            else {
                Functions.showToast(activity, getResources().getString(R.string.password_change_fail));
            }
            return null;
        }
    }

}
