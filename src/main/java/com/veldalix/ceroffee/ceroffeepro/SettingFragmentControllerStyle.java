/*
 * Lets the user pick between two controller styles, storing "LINE" or "CIRCLE" under
 * "seekbar_mode" in the private "CEROFFEE_PREF" preferences. onActivityCreated looks up the two
 * radio buttons and routes their clicks to this fragment's onClick. onClick checks one button,
 * unchecks the other and commits the choice. setStyleChecked shows the stored choice and needs
 * onActivityCreated to have run first. The IMainFragmentCallback methods are no-ops.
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
import android.widget.RadioButton;

public class SettingFragmentControllerStyle extends Fragment implements IMainFragmentCallback, View.OnClickListener{
	Debug DEBUG = new Debug();

	IMainFragmentCallback callback;
	Activity 	activity;
	Context 	context;

	RadioButton rbStyleLine, rbStyleCircle;

	// 준위값을 privatePreference에서 읽어오기 또는 해당 값 쓰기 위한 객체.
	SharedPreferences preferences;
	/**
	 * The editor is created once in onActivityCreated and reused by every click in onClick.
	 */
	SharedPreferences.Editor preferencesEditor;

	public SettingFragmentControllerStyle() {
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

		// This is null when the fragment is not nested in another fragment.
		callback = (IMainFragmentCallback) getParentFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		// All screen size classes inflate the same layout.
		int nScreenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

		switch (nScreenSize) {
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				view = inflater.inflate(R.layout.fragment_setting_controller_style, container, false);
				break;
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				view = inflater.inflate(R.layout.fragment_setting_controller_style, container, false);
				break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				view = inflater.inflate(R.layout.fragment_setting_controller_style, container, false);
				break;
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				view = inflater.inflate(R.layout.fragment_setting_controller_style, container, false);
				break;
			default:
				view = inflater.inflate(R.layout.fragment_setting_controller_style, container, false);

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
		preferencesEditor = preferences.edit();

		rbStyleLine = getView().findViewById(R.id.rb_style_line);
		// Both buttons report to onClick below, which tells them apart by view id.
		rbStyleLine.setOnClickListener(this);

		rbStyleCircle = getView().findViewById(R.id.rb_style_circle);
		rbStyleCircle.setOnClickListener(this);
	}

	/**
	 * Any stored value other than "LINE", and a missing key, shows the circle style as selected.
	 * Nothing is written back to storage here.
	 */
	public void setStyleChecked() {

		String seekbar = "CIRCLE";
		String seekbar_mode = preferences.getString("seekbar_mode", seekbar);

		if ( seekbar_mode.equals("LINE") ) {
			rbStyleLine.setChecked(true);
			rbStyleCircle.setChecked(false);

		} else {
			rbStyleLine.setChecked(false);
			rbStyleCircle.setChecked(true);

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

	@Override
	public void onClick(View view) {

		// Both buttons are set by hand on every click so that exactly one is shown checked. The
		// choice is committed to storage right away.
		switch (view.getId()) {
			case R.id.rb_style_line:
				rbStyleLine.setChecked(true);
				rbStyleCircle.setChecked(false);

				preferencesEditor.putString("seekbar_mode","LINE");
				preferencesEditor.commit();
				break;
			case R.id.rb_style_circle:
				rbStyleLine.setChecked(false);
				rbStyleCircle.setChecked(true);

				preferencesEditor.putString("seekbar_mode","CIRCLE");
				preferencesEditor.commit();
				break;
			// Clicks from any other view change nothing.
			default:
				break;
		}
	};

}
