/*
 * Shows the logged-in ID from CEROFFEE_PREF and offers logout, password change and account
 * removal. Logout and a successful unregister both reset the same three preference keys to
 * logged-out values and send message 0 to the parent fragment, while the password button only
 * sends message 4. Unregister runs in a background task that sends the saved ID and the device's
 * first language code to the server and parses the JSON reply the same way as the other account
 * fragments. setUserId lets a caller refresh the ID label from preferences on the UI thread.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.veldalix.ceroffee.ceroffeepro.http.HttpFunctions;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SettingFragmentAccountProfile extends Fragment implements View.OnClickListener {

    Debug DEBUG = new Debug();
    Activity activity;
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    Button btnLogout;
    Button btnChangePassword;
    Button btnUnregister;
    TextView tvInfo;
    IMainFragmentCallback callback;
    public SettingFragmentAccountProfile() {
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
        // A fragment that is not nested gets null here, and a parent that does not implement
        // IMainFragmentCallback makes the cast throw ClassCastException.
        callback = (IMainFragmentCallback) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // All three size branches inflate the same layout.
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if(size == Configuration.SCREENLAYOUT_SIZE_XLARGE)
        {
            view = inflater.inflate(R.layout.fragment_setting_account_profile, container, false);
        }
        else if(size == Configuration.SCREENLAYOUT_SIZE_LARGE)
        {
            view = inflater.inflate(R.layout.fragment_setting_account_profile, container, false);
        }
        else
        {
            view = inflater.inflate(R.layout.fragment_setting_account_profile, container, false);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        context = activity.getApplicationContext();
        preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // Falls back to "guest" when no user_id is saved; a stored ID "abc" gives the upper-cased
        // id_colon text, a space, then abc, with only the resource part upper-cased.
        String id = preferences.getString("user_id", "guest");
        tvInfo = (TextView) getView().findViewById(R.id.tv_info);
        tvInfo.setText(getResources().getString(R.string.id_colon).toUpperCase() + " " + id);

        btnLogout = (Button) getView().findViewById(R.id.btn_logout);
        btnLogout.setOnClickListener(this);
        btnChangePassword = (Button) getView().findViewById(R.id.btn_change_password);
        btnChangePassword.setOnClickListener(this);
        btnUnregister = (Button) getView().findViewById(R.id.btn_unregister);
        btnUnregister.setOnClickListener(this);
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
            case R.id.btn_logout:
            {
                // Writes the logged-out values the other account fragments read back: is_login
                // false, user_id "guest", user_pw empty; commit finishes before the parent gets
                // message 0.
                preferencesEditor.putBoolean("is_login", false);
                preferencesEditor.putString("user_id", "guest");
                preferencesEditor.putString("user_pw", "");
                preferencesEditor.commit();
                callback.sendMessage(0, null);
                break;
            }
            case R.id.btn_change_password:
            {
                callback.sendMessage(4, null);
                break;
            }
            case R.id.btn_unregister:
            {
                // Reads the ID at click time instead of from the label, so a value saved after the
                // view was set up is the one used.
                String id = preferences.getString("user_id", "guest");
                Locale locale;
                // From API 24 the configuration holds a locale list whose first entry is the top
                // user preference; older versions expose a single locale field.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
                    locale = context.getResources().getConfiguration().getLocales().get(0);
                }else{
                    locale = context.getResources().getConfiguration().locale;
                }
                // getLanguage gives the language code, such as "en" for an English locale, which
                // is sent along with the ID.
                new UnregisterAsyncTask().execute(new String[]{id, locale.getLanguage()});
                break;
            }
        }
    }

    /**
     * Refreshes the label through runOnUiThread, so it can be called from a background thread once
     * onActivityCreated has bound tvInfo.
     */
    public void setUserId()
    {
        activity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                String id = preferences.getString("user_id", "guest");
                tvInfo.setText(getResources().getString(R.string.id_colon).toUpperCase() + " " + id);
            }

        });
    }

    /**
     * Surrounded by a progress dialog like the other account tasks; doInBackground returns null on
     * every path.
     */
    private class UnregisterAsyncTask extends AsyncTask<String, Void, Void> {

        MyProgressDialog dialog;

        public UnregisterAsyncTask(){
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
            String languageCode = strings[1];
            HttpFunctions httpFunctions = new HttpFunctions();
            String result = httpFunctions.unregister(id, languageCode);
            if (result == null) {
                Functions.showToast(activity, getResources().getString(R.string.connect_to_server_fail));
                return null;
            }
            // A null body gets the connection-failure toast; "error" or a body that isJsonObject
            // rejects is a failed unregister.
            if (result.equals("error") || !Functions.isJsonObject(result))
            {
                Functions.showToast(activity, getResources().getString(R.string.unregister_fail));
                return null;
            }
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Object>>() {}.getType();
            Map<String, Object> map = gson.fromJson(result, type);
            // Success needs info to be a non-empty list whose first element has result "0"; a
            // reply such as {"info":[{"result":"1"}]} reaches the final else.
            List<Map<String, String>> infoList = (List<Map<String, String>>) map.get("info");
            if(infoList == null || infoList.size() <= 0) {
                Functions.showToast(activity, getResources().getString(R.string.unregister_fail));
                return null;
            }
            String resultData = infoList.get(0).get("result");
            if (resultData == null) {
                Functions.showToast(activity, getResources().getString(R.string.unregister_fail));
                return null;
            }
            if(resultData.equals("0")) {
                // Logout
                preferencesEditor.putBoolean("is_login", false);
                preferencesEditor.putString("user_id", "guest");
                preferencesEditor.putString("user_pw", "");
                preferencesEditor.commit();

                // The toast comes after the commit, so the preferences already hold logged-out
                // values when message 0 goes out.
                Functions.showToast(activity, getResources().getString(R.string.unregister_success));
                callback.sendMessage(0, null);
            }
            else {
                Functions.showToast(activity, getResources().getString(R.string.unregister_fail));
            }
            return null;
        }
    }

}
