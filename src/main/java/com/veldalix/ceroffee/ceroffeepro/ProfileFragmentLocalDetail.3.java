package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldalix.ceroffee.ceroffeepro.analysis.AnalysisActivity;
import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.DReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Detail screen for one locally stored profile. Fields are edited on screen first and reach the
 * database only through Save, Save As or Change; Cancel reloads them from the profile.
 */
public class ProfileFragmentLocalDetail extends Fragment implements View.OnClickListener, IMainFragmentCallback {

	Debug DEBUG = new Debug();

	/** 是否更新了Step内data */
	boolean isUpdateStepData = false;
	/** PRGM名称, 发送指令前清空 */
	String[] prgmName = new String[22];
	IMainFragmentCallback callback;
	ProfileVO profile;
	Activity activity;
	TextView tvProfileName, tvRoastDate,
	tvCuppingDate, tvVariety,
	tvCountry, tvRegion, tvProducer,
	tvDistributor, tvPurchase,
	tvCuppingNotes, tvTaste,
	tvAroma, tvNotes,
	tvScore,tvTemp,
	tvProcessing, tvComposition,
	tvBatchWeight1, tvBatchWeight2,
	tvHumidity, tvCuppingScore;

	ImageView ivAgtron;

	TextView tvAgtron;
	

	SharedPreferences preferences;

	/**
	 * Every clickable view in the detail layout is dispatched here by view id. Cases that open a
	 * text dialog write the result back into the matching TextView only, never into the profile.
	 */
	@Override
	public void onClick(View v) {
		String now;
		String unit,value;
		AlertDialog.Builder builder;
		int pos;

		switch (v.getId()) {
		// Button: Delete
		case R.id.btn_delete:
			// The profile is removed by name, so the name is the key. Message 30 is then sent with
			// a null payload, while Back sends the same message with "Detail".
			DbAdapter.deleteProfileWithName(profile.getProfileName());
			Toast.makeText(activity,getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
			callback.sendMessage(30,null);
			break;
			
		// Button: Edit
		case R.id.btn_edit:
			showEditButton(true);
			break;
			
		// Button: Cancel
		case R.id.btn_cancel:
			// Redraws every field from the stored profile, which throws away all unsaved on-screen
			// edits, including step data.
			setGuiProfile(profile);
			isUpdateStepData = false;
			showEditButton(false);
			break;

		// Button: Save
		case R.id.btn_save:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.save_profile));
			builder.setMessage(getResources().getString(R.string.save_profile_message_2));
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) {
					// The name is read when OK is pressed, so any rename made through the name
					// dialog is already included.
					String newName = tvProfileName.getText().toString();
					// Names starting with "PRGM 01" keep their name, so there is no need to check
					// whether the name already exists; only the on-screen values are collected.
					if(newName.startsWith("PRGM 01")) { // 不需要检查新名称是否已存在
						getGuiProfile();
						Toast.makeText(activity, getResources().getString(R.string.success),Toast.LENGTH_SHORT).show();
						isUpdateStepData = false;
						showEditButton(false);
					}	
					else if(newName.toUpperCase().startsWith("PRGM")) {
						Toast.makeText(activity, getResources().getString(R.string.profile_name_not_acceptable),Toast.LENGTH_SHORT).show();
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String now = sdf.format(new Date());
						// The existence check runs only when the name has changed. Saving under
						// the profile's own name must not count as a clash with itself.
						if(!profile.getProfileName().equals(newName)) {
							if(DbAdapter.isExistProfile(newName)){
								Toast.makeText(activity, getResources().getString(R.string.profile_name_exist),Toast.LENGTH_SHORT).show();
							}
							else {
								saveProfile(newName, now, true);
								Toast.makeText(activity, getResources().getString(R.string.success),Toast.LENGTH_SHORT).show();
							}
						} else {
							saveProfile(newName, now, true);
							Toast.makeText(activity, getResources().getString(R.string.success),Toast.LENGTH_SHORT).show();
						}
					}
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();			
			break;

		// Button: Save As
		case R.id.btn_saveas:
			// The leading PRGM is dropped from the suggested name so the default passes the PRGM
			// check below. For example "PRGM 05" becomes "05" before the timestamp is appended.
			String oldName = tvProfileName.getText().toString();
			if(oldName.toUpperCase().startsWith("PRGM"))
				oldName = oldName.replaceFirst("PRGM", "").trim();

			// 保存时的时间串
			now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.save_profile));
			builder.setMessage(getResources().getString(R.string.save_profile_message)+getResources().getString(R.string.save_profile_message_2));
			final EditText input = new EditText(activity);
			// The suggested name is the old name followed by the timestamp in brackets, which
			// makes it unlikely to clash with an existing name.
			String defaultText = oldName + "("+now+")";
			input.setText(defaultText);
			input.setSelection(input.getText().length());
			builder.setView(input);
			// Copied into a final local because the anonymous listener below can only capture
			// final variables.
			final String curTime = now;
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					String newName = input.getText().toString();
					// The PRGM check comes first, so an empty name or an invalid character only
					// gets its own message once it has passed this check.
					if(newName.toUpperCase().startsWith("PRGM")) {
						Toast.makeText(activity, getResources().getString(R.string.profile_name_not_acceptable),Toast.LENGTH_SHORT).show();
					}
					else {
						if(!DbAdapter.isExistProfile(newName)) { // 新名称不存在
							if(newName.isEmpty()) { // 什么都没输入, 输出提示信息，保存不成功
								Toast.makeText(activity, getResources().getString(R.string.save_profile_message),Toast.LENGTH_SHORT).show(); 
							}
							else {
								if(!Functions.isValidProfileName(newName)) { // 包含非法字符
									Toast.makeText(activity, getResources().getString(R.string.not_allowed_character),Toast.LENGTH_SHORT).show(); 
								}
								else {// 保存到数据库
									saveProfile(newName, curTime, false);
									Toast.makeText(activity, getResources().getString(R.string.success),Toast.LENGTH_SHORT).show(); 
								}
							}
						}
						else { // 新名称已存在，交给handler处理
							Message msg = handler.obtainMessage(); 
							msg.what = 6; 
							Bundle b = new Bundle();  
							b.putString("name", newName);  
							b.putString("time", curTime);  
							msg.setData(b);  

							handler.sendMessage(msg);  
						}
					}
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();		
			break;

		case R.id.ll_purchase:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.bean_purchase));
			value = tvPurchase.getText().toString();
			final EditText purchase = new EditText(activity);
			purchase.setSingleLine(true);
			purchase.setText(value);
			purchase.setSelection(purchase.getText().length());
			builder.setView(purchase);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) {
					tvPurchase.setText(purchase.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			});
			builder.show();	
			break;
		case R.id.ll_aroma:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.aroma));
			value = tvAroma.getText().toString();
			final EditText aromaInput = new EditText(activity);
			aromaInput.setSingleLine(true);
			aromaInput.setText(value);
			builder.setView(aromaInput);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvAroma.setText(aromaInput.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();				
			break;
		case R.id.ll_notes:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.notes));
			value = tvNotes.getText().toString();
			final EditText notesInput = new EditText(activity);
			notesInput.setText(value);
			notesInput.setSelection(notesInput.getText().length());
			builder.setView(notesInput);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvNotes.setText(notesInput.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();				
			break;
		case R.id.ll_cupping_notes:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.cupping_notes));
			final EditText cuppingNotesInput = new EditText(activity);
			cuppingNotesInput.setSingleLine(true);
			cuppingNotesInput.setText(tvCuppingNotes.getText().toString());
			cuppingNotesInput.setSelection(cuppingNotesInput.getText().length());
			builder.setView(cuppingNotesInput);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvCuppingNotes.setText(cuppingNotesInput.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();				
			break;
		case R.id.ll_taste:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.taste));
			final EditText tasteInput = new EditText(activity);
			tasteInput.setSingleLine(true);
			tasteInput.setText(tvTaste.getText().toString());
			tasteInput.setSelection(tasteInput.getText().length());
			builder.setView(tasteInput);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvTaste.setText(tasteInput.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();				
			break;
		case R.id.ll_roast_date:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.roast_date));
			value = tvRoastDate.getText().toString();
			final EditText roastDate = new EditText(activity);
			roastDate.setSingleLine(true);
			roastDate.setText(value);
			roastDate.setSelection(roastDate.getText().length());
			builder.setView(roastDate);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvRoastDate.setText(roastDate.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
			
		case R.id.ll_cupping_date:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.cupping_date));
			value = tvCuppingDate.getText().toString();
			final EditText cuppingDate = new EditText(activity);
			cuppingDate.setSingleLine(true);
			cuppingDate.setText(value);
			cuppingDate.setSelection(cuppingDate.getText().length());
			builder.setView(cuppingDate);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvCuppingDate.setText(cuppingDate.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.ll_variety:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.variety));
			value = tvVariety.getText().toString();
			final EditText variety = new EditText(activity);
			variety.setSingleLine(true);
			variety.setText(value);
			variety.setSelection(variety.getText().length());
			builder.setView(variety);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvVariety.setText(variety.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.ll_country:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.country));
			value = tvCountry.getText().toString();
			final EditText country = new EditText(activity);
			country.setSingleLine(true);
			country.setText(value);
			country.setSelection(country.getText().length());
			builder.setView(country);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvCountry.setText(country.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.ll_region:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.region));
			value = tvRegion.getText().toString();
			final EditText region = new EditText(activity);
			region.setSingleLine(true);
			region.setText(value);
			region.setSelection(region.getText().length());
			builder.setView(region);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvRegion.setText(region.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.ll_processing:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.processing));
			value = tvProcessing.getText().toString();
			final EditText processing = new EditText(activity);
			processing.setSingleLine(true);
			processing.setText(value);
			processing.setSelection(processing.getText().length());
			builder.setView(processing);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvProcessing.setText(processing.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.ll_producer:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.producer));
			value = tvProducer.getText().toString();
			final EditText producer = new EditText(activity);
			producer.setSingleLine(true);
			producer.setText(value);
			producer.setSelection(producer.getText().length());
			builder.setView(producer);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvProducer.setText(producer.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.ll_distributor:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.distributor));
			value = tvDistributor.getText().toString();
			final EditText distributor = new EditText(activity);
			distributor.setSingleLine(true);
			distributor.setText(value);
			distributor.setSelection(distributor.getText().length());
			builder.setView(distributor);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvDistributor.setText(distributor.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.ll_composition:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.composition));
			value = tvComposition.getText().toString();
			final EditText composition = new EditText(activity);
			composition.setSingleLine(true);
			composition.setText(value);
			composition.setSelection(composition.getText().length());
			builder.setView(composition);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvComposition.setText(composition.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;	
		case R.id.tv_profile_name:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.profile_name));
			final EditText profileNameInput = new EditText(activity);
			profileNameInput.setSingleLine(true);
			profileNameInput.setText(tvProfileName.getText());
			profileNameInput.setSelection(profileNameInput.getText().length());
			builder.setView(profileNameInput);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					String newString = profileNameInput.getText().toString();
					if(newString.isEmpty()) { // 什么都没输入, 输出提示信息，保存不成功
						Toast.makeText(activity, getResources().getString(R.string.save_profile_message),Toast.LENGTH_SHORT).show(); 
					}
					else {
						if(!Functions.isValidProfileName(newString)) { // 包含非法字符
							Toast.makeText(activity, getResources().getString(R.string.not_allowed_character),Toast.LENGTH_SHORT).show(); 
						}
						else { // 新的名字
							tvProfileName.setText(newString);
						}
					}
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.ll_score:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.self_roasting_score));
			value = tvScore.getText().toString();
			final EditText scoreInput = new EditText(activity);
			scoreInput.setSingleLine(true);
			scoreInput.setText(value);
			scoreInput.setSelection(scoreInput.getText().length());
			builder.setView(scoreInput);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvScore.setText(scoreInput.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;		
		case R.id.ll_temp:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.temp));
			// The text is split at the degree sign into the number and the unit. For example
			// "200°F" gives value "200" and unit "F", and the unit is added back unchanged on OK.
			// If the text has no degree sign, index 1 does not exist.
			value = tvTemp.getText().toString().split("°")[0];
			unit = tvTemp.getText().toString().split("°")[1];
			final EditText temp = new EditText(activity);
			temp.setSingleLine(true);
			temp.setText(value);
			temp.setSelection(temp.getText().length());
			builder.setView(temp);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					// Only integer text is accepted. Anything else leaves the field unchanged and
					// shows a toast.
					if(Functions.isValidInteger(temp.getText().toString())) 
						tvTemp.setText(temp.getText().toString()+"°"+unit);
					else
						Functions.showToast(activity, getResources().getString(R.string.please_enter_number));
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;	
		case R.id.ll_humidity:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.humidity));
			// The trailing "%" is removed for editing and added again on OK. For example "45%" is
			// edited as "45".
			value = tvHumidity.getText().toString().split("%")[0];
			final EditText humidity = new EditText(activity);
			humidity.setSingleLine(true);
			humidity.setText(value);
			humidity.setSelection(humidity.getText().length());
			builder.setView(humidity);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					if(Functions.isValidInteger(humidity.getText().toString())) 
						tvHumidity.setText(humidity.getText().toString()+"%");
					else
						Functions.showToast(activity, getResources().getString(R.string.please_enter_number));
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;	
		// Roasting is allowed only if three checks pass, in this order: network_state is
		// "CEROFFEE", the service is bound, and the machine mode is "WAIT". Each failure shows a
		// toast and stops.
		case R.id.btn_roast:
			if(callback == null)
				break;
			String network_status = preferences.getString("network_state", "DISCONNECTED");
			if(!network_status.equals("CEROFFEE")) {
				DEBUG.d("----->ProfileFragmentLocalDetail btn_roast cloud network state:"+network_status);
				Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
				break;
			}
			else if (!callback.isServiceBound()) {
				Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
				break;
			}
			else if(!callback.getMode().equals("WAIT"))
			{
				Toast.makeText(activity,getResources().getString(R.string.please_run_after_roasting), 
						Toast.LENGTH_SHORT).show();
				break;
			}
			
			// If no model is stored, "CRF-800" is assumed.
			String curModel = preferences.getString("model", "CRF-800");
			String modelOfProfile = profile.getModel();
			// A profile whose model is "ALL", in any case, runs on any machine and goes straight
			// to message 5. Otherwise a case-insensitive mismatch with the current model sends
			// message 4 instead.
			if(modelOfProfile.toLowerCase().equals("ALL".toLowerCase()))
				handler.sendEmptyMessage(5);
			else {
				if(!curModel.toLowerCase().equals(modelOfProfile.toLowerCase()))
					handler.sendEmptyMessage(4);
				else
					handler.sendEmptyMessage(5);
			}
			break;	
			
		case R.id.btn_analysis:
			String model = profile.getModel();
			
			// Analysis needs batch weight 1 to be present and to be an integer. Its upper limit
			// depends on the model: 650 for CRF-800 and 1300 for CRF-1600. Other models have no
			// limit here.
			String BatchWeight = profile.getBatchWeight1();
			if(BatchWeight == null || BatchWeight.isEmpty()) {
				Toast.makeText(activity, getResources().getString(R.string.batch_weight_empty), Toast.LENGTH_SHORT).show();
				break;
			}
			else if(!Functions.isValidInteger(BatchWeight)) {
				Toast.makeText(activity, getResources().getString(R.string.batch_weight_wrong), Toast.LENGTH_SHORT).show();
				break;
			}
			else if(model.equalsIgnoreCase("CRF-800")) {
				if(Integer.valueOf(BatchWeight) > 650) {
					String message = String.format(getResources().getString(R.string.batch_weight_large), 650);
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
					break;
				}
			}
			else if(model.equalsIgnoreCase("CRF-1600")) {
				if(Integer.valueOf(BatchWeight) > 1300) {
					String message = String.format(getResources().getString(R.string.batch_weight_large), 1300);
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
					break;
				}
			}
		
			// A curve with zero or one bean sample cannot be drawn, so nothing is opened.
			if(profile.getBeanList().size() <= 1)
				Toast.makeText(activity, getResources().getString(R.string.ana_graph_empty), Toast.LENGTH_SHORT).show();
			else {
				String curUnit = preferences.getString("temp_unit", "C");
				String profileUnit = profile.getTempUnit();
				// If the profile was recorded in the unit now selected, it is passed on unchanged.
				// Otherwise a clone is converted so the stored profile keeps its own unit.
				if(curUnit.equals(profileUnit)){
					Intent intent = new Intent(activity,AnalysisActivity.class);
					intent.putExtra("profileVO", (ProfileVO)profile);
					startActivity(intent);
				} else {
					// 温度单位不同时，转换后再显示
					try {
						Integer phTemp;
						ProfileVO profileVO;
						profileVO = (ProfileVO) profile.clone();

						// The clone is marked with the target unit before its values are
						// converted. Pre-heat temperature is converted from the profile's unit
						// into the current one.
						profileVO.setTempUnit(curUnit);
						phTemp = Functions.convertTemp(profileVO.getPhTemp(), curUnit, profileUnit);
						profileVO.setPhTemp(phTemp);

						ArrayList<Integer> time = profileVO.getTimeList();
						ArrayList<Integer> f = profile.getBeanList();
						ArrayList<Integer> ror = profile.getRorList();

						int t;
						int ir;
						// Bean temperatures and rate-of-rise values are read from the original
						// profile and written into the clone's lists by index. Only indexes below
						// the bean list's size are touched.
						for (int i = 0; i < time.size(); i++) {
							if(i < f.size()) {
								t = Functions.convertTemp(f.get(i),curUnit,profileUnit);
								ir = ror.get(i);
								profileVO.getBeanList().set(i, t);
								// Rate of rise is a temperature difference, so it is only scaled,
								// with no offset, using integer arithmetic. For example 18 per
								// unit of time in F becomes 18*5/9 = 10 in C, and 10 in C becomes
								// 10*9/5 = 18 in F.
								if(curUnit.equals("C"))
									profileVO.getRorList().set(i, ir*5/9);
								else
									profileVO.getRorList().set(i, ir*9/5);
							}
							
						}
						Intent intent = new Intent(activity,AnalysisActivity.class);
						intent.putExtra("profileVO", (ProfileVO)profileVO);
						startActivity(intent);
					}
					catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
				}
			}

			break;	

		// Makes the current roast curve the reference curve. This is stored straight to the
		// database by name.
		case R.id.btn_change:
			builder = new AlertDialog.Builder(activity);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setTitle(getResources().getString(R.string.graph_change_question));
			builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					// A missing time list, or one with at most one point, gives no usable
					// reference, so nothing is changed.
					if(profile.getTimeList() == null) 
						Toast.makeText(activity, getResources().getString(R.string.graph_change_error), Toast.LENGTH_SHORT).show();
					else if(profile.getTimeList().size() <= 1) 
						Toast.makeText(activity, getResources().getString(R.string.graph_change_error), Toast.LENGTH_SHORT).show();
					else {
						// All five series and the four milestone times are copied together, so the
						// reference curve and its markers stay consistent with each other.
						profile.setTimeRefList(profile.getTimeList());
						profile.setBeanRefList(profile.getBeanList());
						profile.setDrumRefList(profile.getDrumList());
						profile.setHeatRefList(profile.getHeatList());
						profile.setRorRefList(profile.getRorList());

						// Milestone
						profile.setTpRefTime(profile.getTpTime());
						profile.setCcRefTime(profile.getCcTime());
						profile.setC1RefTime(profile.getC1Time());
						profile.setC2RefTime(profile.getC2Time());

						DbAdapter.updateProfileWithName(profile);
						Toast.makeText(activity, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();	
						// A successful change also leaves edit mode and clears the step-data flag,
						// just as Save does, and then redraws the chart with the new reference.
						isUpdateStepData = false;
						showEditButton(false);

						setGuiChart();
					}
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
		case R.id.btn_back:
			callback.sendMessage(30,"Detail");
			break;
			
		// PH01, HD01 to HD20, TRIGGER and HOLDING are edited in the seek-bar screen. RP01 to RP20
		// use the step-modify screen instead.
		case R.id.ll_PH01:
			showSeekBarActivity("PH01");
			break;
			// X-Step Button
		case R.id.ll_HD01:
			showSeekBarActivity("HD01");
			break;
		case R.id.ll_HD02:
			showSeekBarActivity("HD02");
			break;
		case R.id.ll_HD03:
			showSeekBarActivity("HD03");
			break;
		case R.id.ll_HD04:
			showSeekBarActivity("HD04");
			break;
		case R.id.ll_HD05:
			showSeekBarActivity("HD05");
			break;
		case R.id.ll_HD06:
			showSeekBarActivity("HD06");
			break;
		case R.id.ll_HD07:
			showSeekBarActivity("HD07");
			break;
		case R.id.ll_HD08:
			showSeekBarActivity("HD08");
			break;
		case R.id.ll_HD09:
			showSeekBarActivity("HD09");
			break;
		case R.id.ll_HD10:
			showSeekBarActivity("HD10");
			break;
		case R.id.ll_HD11:
			showSeekBarActivity("HD11");
			break;
		case R.id.ll_HD12:
			showSeekBarActivity("HD12");
			break;
		case R.id.ll_HD13:
			showSeekBarActivity("HD13");
			break;
		case R.id.ll_HD14:
			showSeekBarActivity("HD14");
			break;
		case R.id.ll_HD15:
			showSeekBarActivity("HD15");
			break;
		case R.id.ll_HD16:
			showSeekBarActivity("HD16");
			break;
		case R.id.ll_HD17:
			showSeekBarActivity("HD17");
			break;
		case R.id.ll_HD18:
			showSeekBarActivity("HD18");
			break;
		case R.id.ll_HD19:
			showSeekBarActivity("HD19");
			break;
		case R.id.ll_HD20:
			showSeekBarActivity("HD20");
			break;
		case R.id.ll_RP01:
			showStepModifyActivity("RP01");
			break;
		case R.id.ll_RP02:
			showStepModifyActivity("RP02");
			break;
		case R.id.ll_RP03:
			showStepModifyActivity("RP03");
			break;
		case R.id.ll_RP04:
			showStepModifyActivity("RP04");
			break;
		case R.id.ll_RP05:
			showStepModifyActivity("RP05");
			break;
		case R.id.ll_RP06:
			showStepModifyActivity("RP06");
			break;
		case R.id.ll_RP07:
			showStepModifyActivity("RP07");
			break;
		case R.id.ll_RP08:
			showStepModifyActivity("RP08");
			break;
		case R.id.ll_RP09:
			showStepModifyActivity("RP09");
			break;
		case R.id.ll_RP10:
			showStepModifyActivity("RP10");
			break;
		case R.id.ll_RP11:
			showStepModifyActivity("RP11");
			break;
		case R.id.ll_RP12:
			showStepModifyActivity("RP12");
			break;
		case R.id.ll_RP13:
			showStepModifyActivity("RP13");
			break;
		case R.id.ll_RP14:
			showStepModifyActivity("RP14");
			break;
		case R.id.ll_RP15:
			showStepModifyActivity("RP15");
			break;
		case R.id.ll_RP16:
			showStepModifyActivity("RP16");
			break;
		case R.id.ll_RP17:
			showStepModifyActivity("RP17");
			break;
		case R.id.ll_RP18:
			showStepModifyActivity("RP18");
			break;
		case R.id.ll_RP19:
			showStepModifyActivity("RP19");
			break;
		case R.id.ll_RP20:
			showStepModifyActivity("RP20");
			break;

		// The loss and sno rows react to nothing; loss is derived from the two batch weights.
		case R.id.ll_loss:
			break;
		case R.id.ll_batch_weight1:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.batch_weight)+"1");
			// The trailing "g" is removed for editing and added again on OK. For example "650g" is
			// edited as "650".
			value = tvBatchWeight1.getText().toString().split("g")[0];
			final EditText batchWeight1 = new EditText(activity);
			batchWeight1.setSingleLine(true);
			batchWeight1.setText(value);
			batchWeight1.setSelection(batchWeight1.getText().length());
			builder.setView(batchWeight1);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					if(Functions.isValidInteger(batchWeight1.getText().toString())) {
						tvBatchWeight1.setText(batchWeight1.getText().toString()+"g");
						// Loss depends on both batch weights, so it is recalculated after either
						// one changes.
						setGuiLoss();
					}
					else
						Functions.showToast(activity, getResources().getString(R.string.please_enter_number));
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
			
		case R.id.ll_batch_weight2:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.batch_weight)+"2");
			value = tvBatchWeight2.getText().toString().split("g")[0];
			final EditText batchWeight2 = new EditText(activity);
			batchWeight2.setSingleLine(true);
			batchWeight2.setText(value);
			batchWeight2.setSelection(batchWeight2.getText().length());
			builder.setView(batchWeight2);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					if(Functions.isValidInteger(batchWeight2.getText().toString())) {
						tvBatchWeight2.setText(batchWeight2.getText().toString()+"g");
						setGuiLoss();
					}
					else
						Functions.showToast(activity, getResources().getString(R.string.please_enter_number));
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
			
		case R.id.ll_sno:
			break;
			
		case R.id.ll_trigger_temp:
			showSeekBarActivity("TRIGGER");
			break;
			
		case R.id.ll_holding_time:
			showSeekBarActivity("HOLDING");
			break;
			
		// The share dialog offers two choices: upload to the Market, or save to the Ceroffee
		// device. Index 0 is upload and any other index is save.
		case R.id.iv_share:
			// 分享: 上传到Market或保存到Ceroffee
			if(callback == null)
				break;
			
			builder = new AlertDialog.Builder(activity);
			builder.setIcon(android.R.drawable.ic_dialog_info);        

			final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity,android.R.layout.select_dialog_singlechoice);
			arrayAdapter.add(getResources().getString(R.string.upload_to_market));
			arrayAdapter.add(getResources().getString(R.string.save_to_ceroffee));

			builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					int i;
					switch (which) {
					case 0: // Upload
						String network_status = preferences.getString("network_state", "DISCONNECTED");
						// Uploading needs a network other than the device link itself. Both
						// "DISCONNECTED" and "CEROFFEE" are sent to message 2. Otherwise the user
						// must be logged in before message 3 is sent.
						if(network_status.equals("DISCONNECTED") || network_status.equals("CEROFFEE")) {
							DEBUG.d("----->ProfileFragmentLocalDetail iv_share 0 cloud network state:"+network_status);
							handler.sendEmptyMessage(2);
						} else if(!preferences.getBoolean("is_login", false)){ // 检查是否登陆
							Toast.makeText(activity, getResources().getString(R.string.login_request),Toast.LENGTH_SHORT).show();
						}
						else {
							handler.sendEmptyMessage(3);
						}
						break;
					default: // Save
						// Saving to the device needs the same device link and bound service as
						// roasting, but does not check the machine mode.
						network_status = preferences.getString("network_state", "DISCONNECTED");
						if(!network_status.equals("CEROFFEE")) {
							DEBUG.d("----->ProfileFragmentLocalDetail iv_share 1 cloud network state:"+network_status);
							Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
							break;
						}
						else if (!callback.isServiceBound()) {
							Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
							break;
						}
						else {
							// 初始化prgmName
							for(i=0; i<prgmName.length; i++)
								prgmName[i] = null;
							// 发送DReq指令
							DReqVO drVO = new DReqVO();
							// Sends the DReq command with code 68. Any program names that come
							// back fill prgmName, which was cleared just before.
							callback.onSendCommand((byte) 68, drVO);
						}
						break;
					} 
				} 
			});
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			});

			builder.show();	
			break;
			
		case R.id.ll_cupping_score:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.cupping_score));
			value = tvCuppingScore.getText().toString();
			final EditText cupScore = new EditText(activity);
			cupScore.setSingleLine(true);
			cupScore.setText(value);
			cupScore.setSelection(cupScore.getText().length());
			builder.setView(cupScore);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					tvCuppingScore.setText(cupScore.getText().toString());
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			}); 
			builder.show();
			break;
			
		case R.id.ll_agtron:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle(getResources().getString(R.string.agtron));
			
			LayoutInflater inflater = LayoutInflater.from(activity);
			View view = inflater.inflate(R.layout.layout_agtron, null, false);
			final ListView lvAgtron = (ListView) view.findViewById(R.id.lv_agtron);
			final AgtronAdapter agtronAdapter = new AgtronAdapter(activity);
			lvAgtron.setAdapter(agtronAdapter);
			// The list opens with the current Agtron value already checked, so pressing OK without
			// a new choice keeps that value.
			pos = agtronAdapter.getItemIndex(tvAgtron.getText().toString());
			lvAgtron.setItemChecked(pos, true);
			
			builder.setView(view);
			builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
					// The text and the colour image are both taken from the checked item, so they
					// always match.
					String color = (String)agtronAdapter.getItem(lvAgtron.getCheckedItemPosition());
					tvAgtron.setText(color);
					ivAgtron.setImageResource(Functions.getAgtronColor(color));
				} 
			}); 
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() { 
				@Override 
				public void onClick(DialogInterface dialog, int which) { 
				} 
			});
			builder.show();
			break;
			
		default:
			break;
		}
	}
}
