package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

/**
 * Temperature unit pane: two radio buttons that store "C" or "F" under "temp_unit" in
 * "CEROFFEE_PREF", the key the roast, profile and autocheck screens read (the autocheck values
 * convert themselves through "autocheck_temp_unit"). A connected roaster's U reply overwrites it.
 */
public class SettingFragmentTemperature extends Fragment implements View.OnClickListener {
    Debug DEBUG = new Debug();

    Activity activity;
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    RadioButton rbTempC, rbTempF;

    public SettingFragmentTemperature() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_temperature, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        context = activity.getApplicationContext();
        preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        rbTempC = (RadioButton) getView().findViewById(R.id.rb_temp_c);
        rbTempC.setOnClickListener(this);
        rbTempF = (RadioButton) getView().findViewById(R.id.rb_temp_f);
        rbTempF.setOnClickListener(this);

        setUnitChecked();
    }

    // The stored unit may have changed (device reply) while the pane was hidden.
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && preferences != null)
            setUnitChecked();
    }

    private void setUnitChecked() {
        boolean isF = preferences.getString("temp_unit", "C").equals("F");
        rbTempC.setChecked(!isF);
        rbTempF.setChecked(isF);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_temp_c:
                preferencesEditor.putString("temp_unit", "C");
                preferencesEditor.commit();
                break;
            case R.id.rb_temp_f:
                preferencesEditor.putString("temp_unit", "F");
                preferencesEditor.commit();
                break;
            default:
                break;
        }
        setUnitChecked();
    }
}
