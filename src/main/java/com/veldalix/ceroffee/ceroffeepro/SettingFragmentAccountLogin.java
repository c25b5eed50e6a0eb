/*
 * Presents a login form and sends the entered ID and password to the server in a background task,
 * saving the account in the shared CEROFFEE_PREF preferences on success. Clicks on the login
 * button, the forgot link and the signup link each first need a parent-fragment callback and a
 * network_state other than DISCONNECTED or CEROFFEE; otherwise a dialog offers the Wi-Fi settings
 * screen. Views, listeners and preferences are bound in onActivityCreated, so no click can arrive
 * before they exist. Results go back to the parent as IMainFragmentCallback message codes, not as
 * return values.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.veldalix.ceroffee.ceroffeepro.http.HttpFunctions;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class SettingFragmentAccountLogin extends Fragment implements View.OnClickListener {
    Debug DEBUG = new Debug();

    Activity activity;
    Context context;
    /**
     * Set in onActivityCreated; the single editor is reused for every write, and commit makes each
     * batch durable before the parent is notified.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;


    EditText etUserId;
    EditText etUserPw;
    TextView tvSignup;
    TextView tvForgot;
    Button btnLogin;

    /**
     * Parent fragment cast in onCreate; when it is null each action logs an error and returns
     * without doing anything.
     */
    IMainFragmentCallback callback;

    public SettingFragmentAccountLogin() {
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
        // getParentFragment returns null for a fragment that is not nested, and a parent that does
        // not implement IMainFragmentCallback makes this cast throw ClassCastException.
        callback = (IMainFragmentCallback) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Masks out the screen-size bits; each of the three branches below inflates the same
        // layout, so the returned view is the same for every size.
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if(size == Configuration.SCREENLAYOUT_SIZE_XLARGE)
        {
            view = inflater.inflate(R.layout.fragment_setting_account_login, container, false);
        }
        else if(size == Configuration.SCREENLAYOUT_SIZE_LARGE)
        {
            view = inflater.inflate(R.layout.fragment_setting_account_login, container, false);
        }
        else
        {
            view = inflater.inflate(R.layout.fragment_setting_account_login, container, false);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        // The application context backs the preferences and toasts, while the activity field is
        // kept for dialogs, the progress dialog and runOnUiThread.
        context = activity.getApplicationContext();
        preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // getView returns the view built in onCreateView, which runs before this method, so these
        // lookups find the inflated layout.
        etUserId = (EditText) getView().findViewById(R.id.et_user_id);
        etUserPw = (EditText) getView().findViewById(R.id.et_user_pw);

        tvSignup = (TextView) getView().findViewById(R.id.tv_signup);
        tvSignup.setOnClickListener(this);
        tvForgot = (TextView) getView().findViewById(R.id.tv_forgot);
        tvForgot.setOnClickListener(this);
        btnLogin = (Button) getView().findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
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
        // Dispatches by view id; the three listeners were registered in onActivityCreated, and any
        // other id falls through with no action.
        switch (v.getId())
        {
            case R.id.btn_login:
            {
                login();
                break;
            }
            case R.id.tv_forgot:
            {
                forgot();
                break;
            }
            case R.id.tv_signup:
            {
                signup();
                break;
            }
        }
    }

    /**
     * Clears both fields through runOnUiThread, so callers on any thread may use it once
     * onActivityCreated has bound the views.
     */
    public void initGui()
    {
        activity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                etUserId.setText("");
                etUserPw.setText("");
            }

        });
    }

    private void login()
    {
        // Checks run in a fixed order and the first failure returns: callback, network state,
        // empty ID, ID with a space, empty password, password with a space.
        if (callback == null)
        {
            DEBUG.e("SettingFragmentAccountLogin login callback == null");
            return;
        }

        // A missing key reads as DISCONNECTED, so a device that never stored a state is treated as
        // offline and gets the dialog.
        String cloudNetworkState = preferences.getString("network_state", "DISCONNECTED");
        if(cloudNetworkState.equals("DISCONNECTED") || cloudNetworkState.equals("CEROFFEE")) {
            DEBUG.d("----->SettingFragmentWifi login cloud network state:" + cloudNetworkState);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getResources().getString(R.string.connect_internet));
            builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create();
            builder.show();
            return;
        }

        String id = etUserId.getText().toString();
        // toString on the Editable gives a string, so the empty test is what rejects a blank
        // field; an ID such as "a b" passes it and is stopped by the space check below.
        if(id == null || id.isEmpty())
        {
            Toast.makeText(context, getResources().getString(R.string.incorrect_input), Toast.LENGTH_SHORT).show();
            return;
        }
        if(id.contains(" "))
        {
            Toast.makeText(context, getResources().getString(R.string.blank_space), Toast.LENGTH_SHORT).show();
            return;
        }
        String pw = etUserPw.getText().toString();
        if(pw == null || pw.isEmpty())
        {
            Toast.makeText(context, getResources().getString(R.string.incorrect_input), Toast.LENGTH_SHORT).show();
            return;
        }
        if(pw.contains(" "))
        {
            Toast.makeText(context, getResources().getString(R.string.blank_space), Toast.LENGTH_SHORT).show();
            return;
        }

        // The two values reach doInBackground as strings[0] and strings[1].
        new LoginAsyncTask().execute(new String[] {id, pw});
    }

    private void signup()
    {
        if (callback == null)
        {
            DEBUG.e("SettingFragmentAccountLogin signup callback == null");
            return;
        }

        String cloudNetworkState = preferences.getString("network_state", "DISCONNECTED");
        if(cloudNetworkState.equals("DISCONNECTED") || cloudNetworkState.equals("CEROFFEE")) {
            DEBUG.d("----->SettingFragmentAccountLogin signup cloud network state:" + cloudNetworkState);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getResources().getString(R.string.connect_internet));
            builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create();
            builder.show();
            return;
        }

        // Hands off to the parent with message 2; this fragment does no signup work of its own.
        callback.sendMessage(2, null);
    }

    private void forgot()
    {
        if (callback == null)
        {
            DEBUG.e("SettingFragmentAccountLogin forgot callback == null");
            return;
        }

        String cloudNetworkState = preferences.getString("network_state", "DISCONNECTED");
        if(cloudNetworkState.equals("DISCONNECTED") || cloudNetworkState.equals("CEROFFEE")) {
            DEBUG.d("----->SettingFragmentAccountLogin forgot cloud network state:" + cloudNetworkState);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getResources().getString(R.string.connect_internet));
            builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create();
            builder.show();
            return;
        }

        // Opens the fixed web page in whichever app handles ACTION_VIEW for an http URI;
        // startActivity throws ActivityNotFoundException if no app does.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://www.account-service.example/cProMail/searchid"));
        startActivity(intent);
    }

    /**
     * Runs the login request off the UI thread, with a progress dialog shown before doInBackground
     * and dismissed after it.
     */
    private class LoginAsyncTask extends AsyncTask<String, Void, Void>
    {
        MyProgressDialog dialog;

        public LoginAsyncTask()
        {
            super();
            // The dialog is built with the activity inside the constructor, which login calls on
            // the UI thread.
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
            // Every branch of doInBackground returns null normally, so this dismiss follows each
            // outcome that does not throw.
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(String... strings)
        {
            String id = strings[0];
            String pw = strings[1];
            DEBUG.e("SettingFragmentAccountLogin LoginAsyncTask doInBackground");
            HttpFunctions httpFunctions = new HttpFunctions();
            String result = httpFunctions.login(id, pw);
            // A null result gets the connection-failure toast and the literal string "error" the
            // wrong-data toast; any other body is parsed as JSON.
            if (result == null) {
                Functions.showToast(activity, getResources().getString(R.string.connect_to_server_fail));
                return null;
            }
            if (result.equals("error")) {
                Functions.showToast(activity, getResources().getString(R.string.wrong_data));
                return null;
            }

            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Object>>() {}.getType();
            String resultData;
            try {
                // Expects a top-level object whose info key holds a non-empty list, and reads only
                // the first element's result; for example {"info":[{"result":"0"}]} gives "0".
                Map<String, Object> map = gson.fromJson(result, type);
                List<Map<String, String>> infoList = (List<Map<String, String>>) map.get("info");
                if (infoList == null || infoList.size() <= 0) {
                    Functions.showToast(activity, getResources().getString(R.string.incorrect_login));
                    return null;
                }
                resultData = infoList.get(0).get("result");
            } catch (RuntimeException e) {
                Functions.showToast(activity, getResources().getString(R.string.incorrect_login));
                return null;
            }
            if (resultData == null) {
                Functions.showToast(activity, getResources().getString(R.string.incorrect_login));
                return null;
            }
            // Only the string "0" counts as success; any other value, such as "1", shows the
            // incorrect-login toast and leaves preferences unchanged.
            if (resultData.equals("0")) {
                preferencesEditor.putBoolean("is_login", true);
                preferencesEditor.putString("user_id", id);
                // Stores the value Functions.hashPassword derives from the ID and password, not
                // the typed text; SettingFragmentAccountPassword derives the typed old password
                // the same way to compare with it.
                preferencesEditor.putString("user_pw", Functions.hashPassword(id, pw));
                // commit writes synchronously on this background thread, so the saved login is in
                // place before the parent receives message 50 and then message 1.
                preferencesEditor.commit();
                callback.sendMessage(50, null);
                callback.sendMessage(1, null);
            }
            else {
                Functions.showToast(activity, getResources().getString(R.string.incorrect_login));
            }
            return null;
        }
    }
}
