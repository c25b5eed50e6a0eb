/*
 * Edits the "is_change_cs_heat" flag and the "cs_heat" number in the private "CEROFFEE_PREF"
 * preferences. onActivityCreated binds a switch and an edit field whose listeners commit every
 * change at once. An input filter keeps the field's text an integer from 0 to 100.
 * setPreferenceValue copies the stored values into the views and needs onActivityCreated to have
 * run first, since it uses the preferences and views set there. The IMainFragmentCallback methods
 * are no-ops.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

public class SettingFragmentCSSetting extends Fragment implements IMainFragmentCallback, View.OnClickListener {
	Debug DEBUG = new Debug();

	IMainFragmentCallback callback;
	Activity 	activity;
	Context 	context;

	// 준위값을 privatePreference에서 읽어오기 또는 해당 값 쓰기 위한 객체.
	SharedPreferences preferences;
	/**
	 * One editor is created once in onActivityCreated and reused by both listeners. Each put is
	 * followed by a synchronous commit.
	 */
	SharedPreferences.Editor preferencesEditor;

	Switch swCSSetting;
	EditText etHeat;

	public SettingFragmentCSSetting() {
	}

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

		// This is null when the fragment has no parent fragment.
		callback = (IMainFragmentCallback) getParentFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		// Every screen size class, including an undefined one, inflates the same layout.
		int nScreenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

		switch (nScreenSize) {
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				view = inflater.inflate(R.layout.fragment_setting_cs, container, false);
				break;
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				view = inflater.inflate(R.layout.fragment_setting_cs, container, false);
				break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				view = inflater.inflate(R.layout.fragment_setting_cs, container, false);
				break;
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				view = inflater.inflate(R.layout.fragment_setting_cs, container, false);
				break;
			default:
				view = inflater.inflate(R.layout.fragment_setting_cs, container, false);

		}

		return view;
	}

	/**
	 * Rejects any edit whose resulting text is not an integer between the two bounds, inclusive.
	 * The bounds may be given in either order.
	 */
	private class InputFilterMinMax implements InputFilter {

		private int min, max;

		public InputFilterMinMax(int min, int max) {
			this.min = min;
			this.max = max;
		}

		/**
		 * Integer.parseInt reads the bounds, so a non-numeric string throws NumberFormatException
		 * here, at construction.
		 */
		public InputFilterMinMax(String min, String max) {
			this.min = Integer.parseInt(min);
			this.max = Integer.parseInt(max);
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			try {
				// Remove the string out of destination that is to be replaced
				String newVal = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length());
				// Add the new string in
				newVal = newVal.substring(0, dstart) + source.toString() + newVal.substring(dstart, newVal.length());
				int input = Integer.parseInt(newVal);
				if (isInRange(min, max, input))
					return null;
			} catch (NumberFormatException nfe) { }

			// Returning null keeps the typed source unchanged, while "" replaces it with nothing.
			// When the user deletes the last digit the source is already empty, so returning ""
			// still lets the deletion happen.
			return "";
		}

		private boolean isInRange(int a, int b, int c) {
			// Checks c against the closed range whatever the order of a and b. For example, with a
			// = 100 and b = 0 it tests 0 <= c <= 100.
			return b > a ? c >= a && c <= b : c >= b && c <= a;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = getActivity();
		context  = activity.getApplicationContext();

		// SharedPreferences 불러오기
		preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();

        swCSSetting = getView().findViewById(R.id.sw_cs_setting);
        swCSSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if ( isChecked == true ) {
                    preferencesEditor.putBoolean("is_change_cs_heat",true);
                    preferencesEditor.commit();
                } else {
                    preferencesEditor.putBoolean("is_change_cs_heat",false);
                    preferencesEditor.commit();
                }
            }
        });

		etHeat = getView().findViewById(R.id.et_cs);

		// Leading zeros still pass this filter, since "007" parses to 7.
		etHeat.setFilters(new InputFilter[]{ new InputFilterMinMax("0", "100")});

		etHeat.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2)  {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
				DEBUG.d("-----------------------addTextChangedListener-onChange:" + charSequence);
			}

			@Override
			public void afterTextChanged(Editable editable) {

				// An empty field is never saved, so clearing it leaves the last committed value in
				// storage.
				if ( editable != null && editable.length() > 0 ) {
					DEBUG.d("-----------------------addTextChangedListener:" + editable);

					preferencesEditor.putString("cs_heat",editable.toString());
					preferencesEditor.commit();
				}

			}
		});
	}
	public void setPreferenceValue() {
		// setChecked and setText below fire the listeners, which commit the same values back.
		boolean is_change_cs_heat = preferences.getBoolean("is_change_cs_heat",false);
		if ( is_change_cs_heat == true ) {
            swCSSetting.setChecked(true);
        } else {
            swCSSetting.setChecked(false);
        }

		// When no value is stored, "90" is shown and then saved through the text watcher.
		String defaultHeat = "90";
		String cs_heat = preferences.getString("cs_heat", defaultHeat);
        etHeat.setText(cs_heat);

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

		switch (view.getId()) {

			default:
				break;
		}
	};

}
