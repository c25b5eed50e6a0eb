/*
 * A sign-up form inside a parent fragment that collects an id, password, password confirmation and
 * email, checks them on the device and registers them with a server. The id button runs
 * IdCheckAsyncTask, which puts Boolean true in that button's tag only if the server accepts the id
 * still in the field. The text watcher on the id field puts false back on any edit. signup()
 * refuses to go on unless the tag is true, asks for confirmation and then runs SignupAsyncTask. On
 * success, that task sends message 0 to the parent callback, the same message the login link
 * sends. Both network actions first read "network_state" from preferences and stop with a Wi-Fi
 * prompt when it is "DISCONNECTED" or "CEROFFEE".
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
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

import java.util.List;
import java.util.Map;

public class SettingFragmentAccountSignup extends Fragment implements View.OnClickListener {
    Debug DEBUG = new Debug();
    /**
     * These four are null until onActivityCreated assigns them, so no handler may use them before
     * the view exists.
     */
    Activity activity;
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    /**
     * Set in onCreate from the parent fragment; checkId and signup return early when it is null,
     * for example when the fragment is hosted directly by an activity.
     */
    IMainFragmentCallback callback;

    EditText etUserId;
    EditText etUserPw;
    EditText etConfirmPassword;
    EditText etEmail;
    TextView tvLogin;
    /**
     * Its tag is the "id verified" flag, a Boolean that signup() casts directly, so it must be set
     * before any click is handled.
     */
    Button btnIdCheck;
    Button btnSignup;

    public SettingFragmentAccountSignup() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast fails at runtime if the parent fragment does not implement
        // IMainFragmentCallback.
        callback = (IMainFragmentCallback) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=null;

        // Keeps only the size bits of screenLayout; every branch below inflates the same layout,
        // so the size does not change the result.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch(screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                rootView = inflater.inflate(R.layout.fragment_setting_account_signup, container, false);
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                rootView = inflater.inflate(R.layout.fragment_setting_account_signup, container, false);
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                rootView = inflater.inflate(R.layout.fragment_setting_account_signup, container, false);
                break;
            default:
                rootView = inflater.inflate(R.layout.fragment_setting_account_signup, container, false);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        // The application context is used for toasts and preferences; the activity itself is kept
        // for dialogs, which need an activity context.
        context = activity.getApplicationContext();
        // Opened in private mode; this fragment only reads "network_state" from it, which other
        // code is expected to write.
        preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        etUserId = (EditText)getView().findViewById(R.id.et_user_id);
        etUserId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to the id text clears the verified flag, so a check done for "alice"
                // does not cover "alice2".
                btnIdCheck.setTag(false);
            }
        });
        etUserPw = (EditText)getView().findViewById(R.id.et_user_pw);
        etConfirmPassword = (EditText)getView().findViewById(R.id.et_confirm_password);
        etEmail = (EditText)getView().findViewById(R.id.et_email);
        tvLogin = (TextView)getView().findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(this);
        btnIdCheck = (Button)getView().findViewById(R.id.btn_idcheck);
        btnIdCheck.setOnClickListener(this);
        // Starting at false means signup() always finds a Boolean here and asks for an id check
        // first.
        btnIdCheck.setTag(false);
        btnSignup = (Button)getView().findViewById(R.id.btn_signup);
        btnSignup.setOnClickListener(this);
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
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.tv_login:
                // Message 0 with no data is handled by the parent; SignupAsyncTask sends the same
                // message after a successful registration.
                callback.sendMessage(0, null);
                break;
            case R.id.btn_idcheck:
                checkId();
                break;
            case R.id.btn_signup:
                signup();
                break;
            default:
                break;
        }
    }

    /**
     * Clears all four fields and the verified flag, so a reused form must be checked again before
     * sign-up.
     */
    public void initGui() {
        etUserId.setText("");
        etUserPw.setText("");
        etConfirmPassword.setText("");
        etEmail.setText("");

        btnIdCheck.setTag(false);
    }

    private void checkId() {
        if(callback == null) {
            DEBUG.e("SettingFragmentAccountLogin checkId callback == null");
            return;
        }

        // A missing key counts as "DISCONNECTED"; both that value and "CEROFFEE" are taken to mean
        // no internet, so the user is asked to open Wi-Fi settings instead.
        String cloud_state = preferences.getString("network_state", "DISCONNECTED");
        if(cloud_state.equals("DISCONNECTED") || cloud_state.equals("CEROFFEE")) {
            DEBUG.d("----->SettingFragmentAccountLogin checkId cloud network state:" + cloud_state);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getResources().getString(R.string.connect_internet));

            builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Yes opens the system Wi-Fi settings screen; No just closes the dialog, and
                    // in both cases the id check has already been abandoned.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });

            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            builder.create();
            builder.show();
            return;
        }

        String userid = etUserId.getText().toString();

        if(userid == null) {
            Toast.makeText(context, getResources().getString(R.string.incorrect_input), Toast.LENGTH_SHORT).show();
            return;
        }

        if(userid.isEmpty()) {
            Toast.makeText(context, getResources().getString(R.string.incorrect_input), Toast.LENGTH_SHORT).show();
            return;
        }

        // Any space rejects the id, for example "ab c", before the server is contacted.
        if(userid.contains(" ")) {
            Toast.makeText(context, getResources().getString(R.string.blank_space), Toast.LENGTH_SHORT).show();
            return;
        }

        // Functions.isValidUserId decides which ids are allowed; a rejection shows the
        // id_input_english message.
        if(!Functions.isValidUserId(userid)) {
            Toast.makeText(context, getResources().getString(R.string.id_input_english), Toast.LENGTH_SHORT).show();
            return;
        }

        // The id text goes to the task as strings[0]; the result only affects the tag, in
        // onPostExecute.
        new IdCheckAsyncTask().execute(userid);
    }

    private void signup() {
        if(callback == null) {
            DEBUG.e("SettingFragmentAccountLogin signup callback == null");
            return;
        }

        // Same network gate as checkId: no registration is attempted while the stored state is
        // "DISCONNECTED" or "CEROFFEE".
        String cloud_state = preferences.getString("network_state", "DISCONNECTED");
        if(cloud_state.equals("DISCONNECTED") || cloud_state.equals("CEROFFEE")) {
            DEBUG.d("----->SettingFragmentAccountLogin signup cloud network state:" + cloud_state);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getResources().getString(R.string.connect_internet));

            builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });

            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            builder.create();
            builder.show();
            return;
        }

        final String userid = etUserId.getText().toString();
        final String userpw = etUserPw.getText().toString();
        String confirm_password = etConfirmPassword.getText().toString();
        final String email = etEmail.getText().toString();

        if(userid == null || userpw == null || confirm_password == null || email == null) {
            Toast.makeText(context, getResources().getString(R.string.incorrect_input), Toast.LENGTH_SHORT).show();
            return;
        }

        if(userid.isEmpty() || userpw.isEmpty() || confirm_password.isEmpty() || email.isEmpty()) {
            Toast.makeText(context, getResources().getString(R.string.incorrect_input), Toast.LENGTH_SHORT).show();
            return;
        }

        // Spaces are refused in all four fields, the password included.
        if(userid.contains(" ") || userpw.contains(" ") || confirm_password.contains(" ") || email.contains(" ")) {
            Toast.makeText(context, getResources().getString(R.string.blank_space), Toast.LENGTH_SHORT).show();
            return;
        }

        if(!Functions.isValidUserId(userid)) {
            Toast.makeText(context, getResources().getString(R.string.id_input_english), Toast.LENGTH_SHORT).show();
            return;
        }

        // Placed after the format checks: the tag is true only if the last id check succeeded for
        // exactly the current text. Example: check "alice", then type "alice2", and the watcher
        // resets the tag, so this toast asks for a new check.
        if(!((boolean)btnIdCheck.getTag())) {
            Toast.makeText(context, getResources().getString(R.string.id_check_request), Toast.LENGTH_SHORT).show();
            return;
        }

        if(!userpw.equals(confirm_password)) {
            Toast.makeText(context, getResources().getString(R.string.password_not_match), Toast.LENGTH_SHORT).show();
            return;
        }

        if(!Functions.isValidEmail(email)) {
            Toast.makeText(context, getResources().getString(R.string.email_not_match), Toast.LENGTH_SHORT).show();
            return;
        }

        // Nothing is sent until the user confirms; No leaves the form as it is.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getResources().getString(R.string.signup_question));

        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The argument order (id, password, email) must match strings[0..2] in
                // doInBackground.
                new SignupAsyncTask().execute(userid, userpw, email);
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        builder.create();
        builder.show();
    }

    /**
     * The progress dialog is created with the task and shown and dismissed around the request.
     * doInBackground reports every outcome itself with toasts and returns null, so onPostExecute
     * gets no result.
     */
    private class SignupAsyncTask extends AsyncTask<String, Void, Void> {
        MyProgressDialog dialog = new MyProgressDialog(activity);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(String... strings) {
            String userid = strings[0];
            String userpw = strings[1];
            String email = strings[2];

            HttpFunctions httpFunctions = new HttpFunctions();
            // register returns the raw response body; null is treated as a connection failure, not
            // a registration failure.
            String response = httpFunctions.register(userid, userpw, email);

            if(response == null) {
                Functions.showToast(activity, getResources().getString(R.string.connect_to_server_fail));
                return null;
            }

            // The literal "error" or any text that is not a JSON object counts as a failed
            // registration.
            if(response.equals("error") || !Functions.isJsonObject(response)) {
                Functions.showToast(activity, getResources().getString(R.string.register_fail));
                return null;
            }

            Gson gson = new Gson();
            // The expected shape is {"info":[{"result":...}]}; Gson turns the untyped array into a
            // List of Maps, which the cast below relies on.
            Map<String, Object> strStrMap = gson.fromJson(response, new TypeToken<Map<String, Object>>() {}.getType());
            List<Map<String, Object>> info = (List<Map<String, Object>>) strStrMap.get("info");

            // A missing or empty "info" array fails; when there are several entries, only the
            // first is read.
            if(info == null || info.size() <= 0) {
                Functions.showToast(activity, getResources().getString(R.string.register_fail));
                return null;
            }

            String result = (String) (info.get(0).get("result"));

            if(result == null) {
                Functions.showToast(activity, getResources().getString(R.string.register_fail));
                return null;
            }

            // "existId" and "existEmail" show which field is taken, "success" returns to the
            // parent, and any other value counts as failure.
            if(result.equals("existId")) {
                Functions.showToast(activity, getResources().getString(R.string.already_exist) + "(" + getResources().getString(R.string.id) + ")");
            }
            else if(result.equals("existEmail")) {
                Functions.showToast(activity, getResources().getString(R.string.already_exist) + "(" + getResources().getString(R.string.email) + ")");
            }
            else if(result.equals("success")) {
                // Sends the same message 0 as the login link, then confirms with a toast.
                callback.sendMessage(0, null);
                Functions.showToast(activity, getResources().getString(R.string.register_success));
            }
            else {
                Functions.showToast(activity, getResources().getString(R.string.register_fail));
            }

            return null;
        }
    }

    /**
     * Carries the outcome from doInBackground to onPostExecute in checkedId and verified, and only
     * onPostExecute touches the button tag. verified stays false for every outcome except
     * "success".
     */
    private class IdCheckAsyncTask extends AsyncTask<String, Void, Void> {
        MyProgressDialog dialog = new MyProgressDialog(activity);
        String checkedId;
        boolean verified = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // Example: the server accepts "alice", but the field now reads "alic", so the equals
            // test fails and the tag stays false.
            if(verified && etUserId.getText().toString().equals(checkedId)) {
                btnIdCheck.setTag(true);
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            String userid = strings[0];
            HttpFunctions httpFunctions = new HttpFunctions();

            // Unlike register, this response carries "result" at the top level of the JSON object,
            // not inside an "info" array.
            String response = httpFunctions.checkId(userid);

            if(response == null) {
                Functions.showToast(activity, getResources().getString(R.string.connect_to_server_fail));
                return null;
            }

            // Here the "error" literal or a non-object body is reported as a connection failure,
            // not as a rejected id.
            if(response.equals("error") || !Functions.isJsonObject(response)) {
                Functions.showToast(activity, getResources().getString(R.string.connect_to_server_fail));
                return null;
            }

            Gson gson = new Gson();
            Map<String, Object> strStrMap = gson.fromJson(response, new TypeToken<Map<String, Object>>() {}.getType());
            String result = (String) strStrMap.get("result");

            // A missing "result" key or a JSON null leaves verified false and shows wrong_data.
            if(result == null) {
                Functions.showToast(activity, getResources().getString(R.string.wrong_data));
                return null;
            }

            // A taken id leaves verified false, so the tag is not changed.
            if(result.equals("existId")) {
                Functions.showToast(activity, getResources().getString(R.string.already_exist) + "(" + getResources().getString(R.string.id) + ")");
            }
            else if(result.equals("success")) {
                // The flag is set in onPostExecute only if the field still holds this id. Later
                // edits make the text watcher reset it to false.
                checkedId = userid;
                verified = true;
                Functions.showToast(activity, getResources().getString(R.string.id_check_success));
            }
            else {
                Functions.showToast(activity, getResources().getString(R.string.wrong_data));
            }

            return null;
        }
    }
}
