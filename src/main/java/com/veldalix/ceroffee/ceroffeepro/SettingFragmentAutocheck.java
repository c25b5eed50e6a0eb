/*
 * Stores the auto-check settings in the private "CEROFFEE_PREF" preferences: a switch for the
 * "is_autocheck" flag and three numeric fields saved under "autocheck_cc", "autocheck_1c" and
 * "autocheck_2c". onActivityCreated binds the views and their listeners. setPreferenceValue later
 * fills the views from storage, so it must run only after onActivityCreated has set the
 * preferences and views. Each save records the current "temp_unit" with the numbers; when that
 * stored unit differs from the current one, the shown numbers are converted through Functions. The
 * IMainFragmentCallback methods are no-ops that return false or null.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.veldalix.ceroffee.ceroffeepro.utils.Functions;

public class SettingFragmentAutocheck extends Fragment implements IMainFragmentCallback, View.OnClickListener {
	Debug DEBUG = new Debug();
	
	/**
	 * Set from the parent fragment in onCreate.
	 */
	IMainFragmentCallback callback;
	Activity 	activity;
	Context 	context;

	// 준위값을 privatePreference에서 읽어오기 또는 해당 값 쓰기 위한 객체.
	SharedPreferences preferences;
	/**
	 * One editor is created once in onActivityCreated and shared by every listener below. Each put
	 * is followed by commit, which writes synchronously before it returns.
	 */
	SharedPreferences.Editor preferencesEditor;
	
	Switch swAutocheck;
	EditText etCC,et1C,et2C;
	TextView tvCC,tv1C,tv2C;

	public SettingFragmentAutocheck() {
	}

	/**
	 * The service and command methods of IMainFragmentCallback do nothing here. isServiceBound
	 * always reports false, and the mode and serial getters always return null.
	 */
	@Override
	public boolean isServiceBound() {
		return false;
	}

	@Override
	public void setServiceBound(boolean serviceBound) {
	}

	@Override
	public void onSendCommand(byte command, Object command_contents) {
	}

	@Override
	public void onRecvCommand(byte command, Object command_contents) {
	}

	@Override
	public void sendMessage(int what, Object obj) {
	}

	public String getMode() { return null;	}
	public void setMode(String gmode) {	}
	public void setModeValue(String gmode) {	}
	public String getSerialNo() {
		return null;
	}
	public void setSerialNo(String mode) {
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getParentFragment returns null when this fragment is added directly to an activity, and
		// the cast then leaves callback null.
		callback = (IMainFragmentCallback) getParentFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		// Keeps only the size-class bits of screenLayout. Every class, including an undefined one,
		// inflates the same layout.
		int nScreenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

		switch (nScreenSize) {
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			view = inflater.inflate(R.layout.fragment_setting_autocheck, container, false);
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			view = inflater.inflate(R.layout.fragment_setting_autocheck, container, false);
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			view = inflater.inflate(R.layout.fragment_setting_autocheck, container, false);
			break;
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			view = inflater.inflate(R.layout.fragment_setting_autocheck, container, false);
			break;
		default:
			view = inflater.inflate(R.layout.fragment_setting_autocheck, container, false);

		}
		
		return view;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = getActivity();
		context  = activity.getApplicationContext();

		// SharedPreferences 불러오기
		preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);
		// The editor must exist before any listener below can fire, since each of them writes
		// through it.
		preferencesEditor = preferences.edit();

        swAutocheck = getView().findViewById(R.id.sw_autocheck);
        swAutocheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // This listener also fires when setPreferenceValue calls setChecked, which simply
                // writes the stored flag back.
                if ( isChecked == true ) {
                    preferencesEditor.putBoolean("is_autocheck",true);
                    preferencesEditor.commit();
                } else {
                    preferencesEditor.putBoolean("is_autocheck",false);
                    preferencesEditor.commit();
                }
            }
        });

		etCC = getView().findViewById(R.id.et_cc);
		et1C = getView().findViewById(R.id.et_1c);
		et2C = getView().findViewById(R.id.et_2c);

		etCC.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
				switch (id) {
					// NEXT and PREVIOUS return true, which marks the action as handled, so the
					// framework's default focus move is skipped.
					case EditorInfo.IME_ACTION_NEXT:
						DEBUG.d("-----------------------setOnEditorActionListener-IME_ACTION_NEXT");
						return true;
					case EditorInfo.IME_ACTION_DONE:
						DEBUG.d("-----------------------setOnEditorActionListener-IME_ACTION_DONE");

						// All three fields are saved together, whichever one the user finished.
						// The current unit ("C" when none is stored) is recorded with them so
						// setPreferenceValue can tell later which scale the numbers are in.
						String temp_unit = preferences.getString("temp_unit","C");

						preferencesEditor.putString("autocheck_cc",etCC.getText().toString());
						preferencesEditor.putString("autocheck_1c",et1C.getText().toString());
						preferencesEditor.putString("autocheck_2c",et2C.getText().toString());
						preferencesEditor.putString("autocheck_temp_unit",temp_unit);
						preferencesEditor.commit();
						// Returning false lets the framework still apply its default handling of
						// DONE after the values are saved.
						return false;
					case EditorInfo.IME_ACTION_PREVIOUS:
						DEBUG.d("-----------------------setOnEditorActionListener-IME_ACTION_PREVIOUS");
						return true;
				}
				return false;
			}
		});
		// Same handling as the first field: DONE saves all three values and the unit, while NEXT
		// and PREVIOUS are consumed.
		et1C.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
				switch (id) {
					case EditorInfo.IME_ACTION_NEXT:
						DEBUG.d("-----------------------setOnEditorActionListener-IME_ACTION_NEXT");
						return true;

					case EditorInfo.IME_ACTION_DONE:
						String temp_unit = preferences.getString("temp_unit","C");

						preferencesEditor.putString("autocheck_cc",etCC.getText().toString());
						preferencesEditor.putString("autocheck_1c",et1C.getText().toString());
						preferencesEditor.putString("autocheck_2c",et2C.getText().toString());
						preferencesEditor.putString("autocheck_temp_unit",temp_unit);
						preferencesEditor.commit();
						return false;
					case EditorInfo.IME_ACTION_PREVIOUS:
						DEBUG.d("-----------------------setOnEditorActionListener-IME_ACTION_PREVIOUS");
						return true;
				}
				return false;
			}
		});
		// Same handling for the third field.
		et2C.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
				switch (id) {
					case EditorInfo.IME_ACTION_NEXT:
						DEBUG.d("-----------------------setOnEditorActionListener-IME_ACTION_NEXT");
						return true;

					case EditorInfo.IME_ACTION_DONE:
						String temp_unit = preferences.getString("temp_unit","C");

						preferencesEditor.putString("autocheck_cc",etCC.getText().toString());
						preferencesEditor.putString("autocheck_1c",et1C.getText().toString());
						preferencesEditor.putString("autocheck_2c",et2C.getText().toString());
						preferencesEditor.putString("autocheck_temp_unit",temp_unit);
						preferencesEditor.commit();
						return false;
					case EditorInfo.IME_ACTION_PREVIOUS:
						DEBUG.d("-----------------------setOnEditorActionListener-IME_ACTION_PREVIOUS");
						return true;
				}
				return false;
			}
		});

		tvCC = getView().findViewById(R.id.tv_cc);
		tv1C = getView().findViewById(R.id.tv_1c);
		tv2C = getView().findViewById(R.id.tv_2c);

		// The labels are switched only for Fahrenheit. For any other unit they keep the text from
		// the layout.
		String defaultUnit = "C";
		String currentTempUnit = preferences.getString("temp_unit",defaultUnit);

		if ( currentTempUnit.equals("F") == true ) {
			tvCC.setText("°F");
			tv1C.setText("°F");
			tv2C.setText("°F");
		}

	}
	/**
	 * Refills the switch and the three fields from storage, and missing field values default to an
	 * empty string. preferences and the views are set in onActivityCreated, so calling this
	 * earlier throws a NullPointerException.
	 */
	public void setPreferenceValue() {

		String currentTempUnit = preferences.getString("temp_unit", "C");
		if ( preferences.getBoolean("is_autocheck",false) == true ) {
            swAutocheck.setChecked(true);
        } else {
            swAutocheck.setChecked(false);
        }

		String defaultUnit = "C";
		String autocheckTempUnit = preferences.getString("autocheck_temp_unit", defaultUnit);

		String autocheckCC = preferences.getString("autocheck_cc", "");
		etCC.setText(autocheckCC);

		String autocheck1C = preferences.getString("autocheck_1c", "");
		et1C.setText(autocheck1C);

		String autocheck2C = preferences.getString("autocheck_2c", "");
		et2C.setText(autocheck2C);

        DEBUG.e("-----------setAutocheck--setPreferenceValue:" + autocheckTempUnit + "," + autocheckCC + "," + autocheck1C + "," + autocheck2C + "," + currentTempUnit);

		// Values were saved in another unit: convert them to the current one
		if ( currentTempUnit.equals(autocheckTempUnit) == false ) {
			if (currentTempUnit.equals("F") == true) {
				// Values that are not integers, such as an empty string, are shown exactly as
				// read, without conversion.
				if (Functions.isInteger(autocheckCC) == true) {
					int dd = Functions.CtoF(Integer.parseInt(autocheckCC));
					String ss = Integer.toString(dd);
					etCC.setText(ss);
				}
				if (Functions.isInteger(autocheck1C) == true) {
					int dd = Functions.CtoF(Integer.parseInt(autocheck1C));
					String ss = Integer.toString(dd);
					et1C.setText(ss);
				}
				if (Functions.isInteger(autocheck2C) == true) {
					int dd = Functions.CtoF(Integer.parseInt(autocheck2C));
					String ss = Integer.toString(dd);
					et2C.setText(ss);
				}
				tvCC.setText("°F");
				tv1C.setText("°F");
				tv2C.setText("°F");
			} else {
				if (Functions.isInteger(autocheckCC) == true) {
					int dd = Functions.FtoC(Integer.parseInt(autocheckCC));
					String ss = Integer.toString(dd);
					etCC.setText(ss);
				}
				if (Functions.isInteger(autocheck1C) == true) {
					int dd = Functions.FtoC(Integer.parseInt(autocheck1C));
					String ss = Integer.toString(dd);
					et1C.setText(ss);
				}
				if (Functions.isInteger(autocheck2C) == true) {
					int dd = Functions.FtoC(Integer.parseInt(autocheck2C));
					String ss = Integer.toString(dd);
					et2C.setText(ss);
				}
				tvCC.setText("°C");
				tv1C.setText("°C");
				tv2C.setText("°C");
			}
		}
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
	 * No ids are matched, so every click reaches the default branch and nothing happens.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		default:
			break;
		}
	};

}
