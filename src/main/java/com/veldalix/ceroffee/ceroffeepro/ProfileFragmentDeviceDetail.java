/*
 * Shows one device-stored roast profile as a preheat group, a holding time, a trigger temperature
 * and 20 roast/low-heat step rows, and lets the user edit it, send it to the device or save a copy
 * in the local database. The text labels are the only model: setGuiProfile fills them from an R
 * reply, the picker results in onActivityResult rewrite them, and getGuiProfile parses them back
 * into a ProfileVO whenever a W command or a save is built. The parent fragment, cast to
 * IMainFragmentCallback, supplies connection state, mode and serial number, and carries outgoing W
 * commands and numbered messages. An R reply reaches the labels only if setPrgm chose the matching
 * slot and setReqCommandR(true) was called before the reply arrives. Sharing runs as a chain of
 * handler messages, one per dialog, and ends in DbAdapter.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProgData2VO;
import com.veldalix.ceroffee.ceroffeepro.vo.RResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.WReqVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ProfileFragmentDeviceDetail extends Fragment implements IMainFragmentCallback, View.OnClickListener {

	/**
	 * onActivityResult switches on these two request codes, so each picker's result is routed to
	 * the branch that knows how to read its extras.
	 */
	private static final int REQUEST_CODE_SEEK_BAR   = 1; //SeekBarActivity的请求码
	private static final int REQUEST_CODE_STEP_MODIFY    = 2; //StepModifyActivity的请求码

	/**
	 * What values for the internal handler: 2 opens the send-to-app confirmation, 3 opens the name
	 * editor, and 4 asks whether to overwrite an existing local profile of the same name.
	 */
	private static final int MAIN_ROAST_HANDLER_MSG_2  = 2;
	private static final int MAIN_ROAST_HANDLER_MSG_3  = 3;
	private static final int MAIN_ROAST_HANDLER_MSG_4  = 4;
	
	Debug DEBUG = new Debug();
	/**
	 * The slot is written into every W request, compared with the slot of each R reply in
	 * setGuiProfile, and stored as the money field by saveProfile; the value 0x42 also fixes the
	 * roast step count at 20.
	 */
	byte prgm;   //当前打开的profile位置
	TextView tvProfileName;  //profile名称控件
	Button btnBack;    //返回按钮控件
	Button btnRoast;   //烘焙按钮控件
	Button btnSave;    //保存按钮控件
	ImageView ivShare;  //分享按钮控件

	LinearLayout llPH01; //预热温度、预热功率LinearLayout控件
	Button btnTempHold;   //温度保持按钮控件，已经隐藏
	LinearLayout llHoldingTime;  //保持时间LinearLayout控件
	LinearLayout llTriggerTemp;   //触发温度LinearLayout控件
	LinearLayout llRP01;   //颠炒步进1 LinearLayout控件
	LinearLayout llRP02;  //颠炒步进2 LinearLayout控件
	LinearLayout llRP03;  //颠炒步进3 LinearLayout控件
	LinearLayout llRP04;  //颠炒步进4 LinearLayout控件
	LinearLayout llRP05;  //颠炒步进5 LinearLayout控件
	LinearLayout llRP06;  //颠炒步进6 LinearLayout控件
	LinearLayout llRP07;  //颠炒步进7 LinearLayout控件
	LinearLayout llRP08;  //颠炒步进8 LinearLayout控件
	LinearLayout llRP09;  //颠炒步进9 LinearLayout控件
	LinearLayout llRP10;   //颠炒步进10 LinearLayout控件
	LinearLayout llRP11;  //颠炒步进11 LinearLayout控件
	LinearLayout llRP12;   //颠炒步进12 LinearLayout控件
	LinearLayout llRP13;  //颠炒步进13 LinearLayout控件
	LinearLayout llRP14;   //颠炒步进14 LinearLayout控件
	LinearLayout llRP15;  //颠炒步进15 LinearLayout控件
	LinearLayout llRP16;   //颠炒步进16 LinearLayout控件
	LinearLayout llRP17;  //颠炒步进17 LinearLayout控件
	LinearLayout llRP18;   //颠炒步进18 LinearLayout控件
	LinearLayout llRP19;  //颠炒步进19 LinearLayout控件
	LinearLayout llRP20;  //颠炒步进20 LinearLayout控件
	LinearLayout llHD01;  //文火步进1 LinearLayout控件
	LinearLayout llHD02;  //文火步进2 LinearLayout控件
	LinearLayout llHD03;  //文火步进3 LinearLayout控件
	LinearLayout llHD04;  //文火步进4 LinearLayout控件
	LinearLayout llHD05;  //文火步进5 LinearLayout控件
	LinearLayout llHD06;  //文火步进6 LinearLayout控件
	LinearLayout llHD07;  //文火步进7 LinearLayout控件
	LinearLayout llHD08;  //文火步进8 LinearLayout控件
	LinearLayout llHD09;  //文火步进9 LinearLayout控件
	LinearLayout llHD10;   //文火步进10 LinearLayout控件
	LinearLayout llHD11;  //文火步进11 LinearLayout控件
	LinearLayout llHD12;   //文火步进12 LinearLayout控件
	LinearLayout llHD13;  //文火步进13 LinearLayout控件
	LinearLayout llHD14;   //文火步进14 LinearLayout控件
	LinearLayout llHD15;  //文火步进15 LinearLayout控件
	LinearLayout llHD16;   //文火步进16 LinearLayout控件
	LinearLayout llHD17;  //文火步进17 LinearLayout控件
	LinearLayout llHD18;   //文火步进18 LinearLayout控件
	LinearLayout llHD19;  //文火步进19 LinearLayout控件
	LinearLayout llHD20;  //文火步进20 LinearLayout控件

	TextView tvPH01Temp; //预热温度TextView控件
	TextView tvPH01Heat;  //预热功率TextView控件
	TextView tvHoldingTime;  //保持时间TextView控件
	TextView tvTriggerTemp;  //触发温度TextView控件
	TextView tvRP01Temp;  //颠炒步进1 温度TextView控件
	TextView tvRP02Temp;  //颠炒步进2 温度TextView控件
	TextView tvRP03Temp;  //颠炒步进3 温度TextView控件
	TextView tvRP04Temp;  //颠炒步进4 温度TextView控件
	TextView tvRP05Temp;  //颠炒步进5 温度TextView控件
	TextView tvRP06Temp;  //颠炒步进6 温度TextView控件
	TextView tvRP07Temp;  //颠炒步进7 温度TextView控件
	TextView tvRP08Temp;  //颠炒步进8 温度TextView控件
	TextView tvRP09Temp;  //颠炒步进9 温度TextView控件
	TextView tvRP10Temp;  //颠炒步进10 温度TextView控件
	TextView tvRP11Temp;  //颠炒步进11 温度TextView控件
	TextView tvRP12Temp;  //颠炒步进12 温度TextView控件
	TextView tvRP13Temp;  //颠炒步进13 温度TextView控件
	TextView tvRP14Temp;  //颠炒步进14 温度TextView控件
	TextView tvRP15Temp;  //颠炒步进15 温度TextView控件
	TextView tvRP16Temp;  //颠炒步进16 温度TextView控件
	TextView tvRP17Temp;  //颠炒步进17 温度TextView控件
	TextView tvRP18Temp;  //颠炒步进18 温度TextView控件
	TextView tvRP19Temp;  //颠炒步进19 温度TextView控件
	TextView tvRP20Temp;  //颠炒步进20 温度TextView控件
	TextView tvRP01Heat;  //颠炒步进1 功率TextView控件
	TextView tvRP02Heat;  //颠炒步进2 功率TextView控件
	TextView tvRP03Heat;  //颠炒步进3 功率TextView控件
	TextView tvRP04Heat;  //颠炒步进4 功率TextView控件
	TextView tvRP05Heat;  //颠炒步进5 功率TextView控件
	TextView tvRP06Heat;  //颠炒步进6 功率TextView控件
	TextView tvRP07Heat;  //颠炒步进7 功率TextView控件
	TextView tvRP08Heat;  //颠炒步进8 功率TextView控件
	TextView tvRP09Heat;  //颠炒步进9 功率TextView控件
	TextView tvRP10Heat;  //颠炒步进10 功率TextView控件
	TextView tvRP11Heat;  //颠炒步进11 功率TextView控件
	TextView tvRP12Heat;  //颠炒步进12 功率TextView控件
	TextView tvRP13Heat;  //颠炒步进13 功率TextView控件
	TextView tvRP14Heat;  //颠炒步进14 功率TextView控件
	TextView tvRP15Heat;  //颠炒步进15 功率TextView控件
	TextView tvRP16Heat;  //颠炒步进16 功率TextView控件
	TextView tvRP17Heat;  //颠炒步进17 功率TextView控件
	TextView tvRP18Heat;  //颠炒步进18 功率TextView控件
	TextView tvRP19Heat;  //颠炒步进19 功率TextView控件
	TextView tvRP20Heat;  //颠炒步进20 功率TextView控件
	TextView tvHD01Time;  //文火步进1 时间TextView控件
	TextView tvHD02Time;  //文火步进2 时间TextView控件
	TextView tvHD03Time;  //文火步进3 时间TextView控件
	TextView tvHD04Time;  //文火步进4 时间TextView控件
	TextView tvHD05Time;  //文火步进5 时间TextView控件
	TextView tvHD06Time;  //文火步进6 时间TextView控件
	TextView tvHD07Time;  //文火步进7 时间TextView控件
	TextView tvHD08Time;  //文火步进8 时间TextView控件
	TextView tvHD09Time;  //文火步进9 时间TextView控件
	TextView tvHD10Time;  //文火步进10 时间TextView控件
	TextView tvHD11Time;  //文火步进11 时间TextView控件
	TextView tvHD12Time;  //文火步进12 时间TextView控件
	TextView tvHD13Time;  //文火步进13 时间TextView控件
	TextView tvHD14Time;  //文火步进14 时间TextView控件
	TextView tvHD15Time;  //文火步进15 时间TextView控件
	TextView tvHD16Time;  //文火步进16 时间TextView控件
	TextView tvHD17Time;  //文火步进17 时间TextView控件
	TextView tvHD18Time;  //文火步进18 时间TextView控件
	TextView tvHD19Time;  //文火步进19 时间TextView控件
	TextView tvHD20Time;  //文火步进20 时间TextView控件
	TextView tvHD01Heat;  //文火步进1 功率TextView控件
	TextView tvHD02Heat;  //文火步进2 功率TextView控件
	TextView tvHD03Heat;  //文火步进3 功率TextView控件
	TextView tvHD04Heat;  //文火步进4 功率TextView控件
	TextView tvHD05Heat;  //文火步进5 功率TextView控件
	TextView tvHD06Heat;  //文火步进6 功率TextView控件
	TextView tvHD07Heat;  //文火步进7 功率TextView控件
	TextView tvHD08Heat;  //文火步进8 功率TextView控件
	TextView tvHD09Heat;  //文火步进9 功率TextView控件
	TextView tvHD10Heat;  //文火步进10 功率TextView控件
	TextView tvHD11Heat;  //文火步进11 功率TextView控件
	TextView tvHD12Heat;  //文火步进12 功率TextView控件
	TextView tvHD13Heat;  //文火步进13 功率TextView控件
	TextView tvHD14Heat;  //文火步进14 功率TextView控件
	TextView tvHD15Heat;  //文火步进15 功率TextView控件
	TextView tvHD16Heat;  //文火步进16 功率TextView控件
	TextView tvHD17Heat;  //文火步进17 功率TextView控件
	TextView tvHD18Heat;  //文火步进18 功率TextView控件
	TextView tvHD19Heat;  //文火步进19 功率TextView控件
	TextView tvHD20Heat;  //文火步进20 功率TextView控件

	/**
	 * These six lists are filled in step order in onActivityCreated, so index i always means step
	 * i+1. insertGuiStep, deleteGuiStep, initRPHDColor, getGuiProfile and setGuiProfile all index
	 * into them from 0 to 19 and depend on that order.
	 */
	ArrayList<LinearLayout> llRPList = new ArrayList<>();
	ArrayList<LinearLayout> llHDList = new ArrayList<>();
	ArrayList<TextView> tvRPTempList = new ArrayList<>();   //颠炒步进温度TextView控件的ArrayList
	ArrayList<TextView> tvRPHeatList = new ArrayList<>();   //颠炒步进功率TextView控件的ArrayList
	ArrayList<TextView> tvHDTimeList = new ArrayList<>();   //文火步进时间TextView控件的ArrayList
	ArrayList<TextView> tvHDHeatList = new ArrayList<>();   //文火步进功率TextView控件的ArrayList

	Activity activity;   //Activity
	Context context;     //应用Context
	SharedPreferences preferences;  //本地存储对象
	IMainFragmentCallback callback;    //Fragment回调接口

	/**
	 * onRecvCommand applies an R reply only while this is true and clears it afterwards, so each
	 * request fills the labels at most once and unrequested R replies are ignored.
	 */
	boolean reqCommandR = false;  //是否已经请求R命令
	
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Activity is kept so that dialogs, toasts and getApplicationContext can be reached
		// later from the click and handler code.
		activity = this.getActivity();
		// The parent fragment must implement IMainFragmentCallback or this cast throws; if the
		// fragment is not nested, getParentFragment returns null and callback stays null.
		callback = (IMainFragmentCallback)this.getParentFragment();
	}
  
    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
            Bundle savedInstanceState) {
    	// Only the size bits of screenLayout are kept, so orientation and other flags in the same
    	// int do not change which case is matched.
    	int screenLayout = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    	switch (screenLayout) {
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:     //超大屏幕
				// Extra-large and large screens use the layout without the _land suffix; normal,
				// small and any unrecognised size use the _land layout.
				return inflater.inflate(R.layout.fragment_profile_device_detail, container, false);
			case Configuration.SCREENLAYOUT_SIZE_LARGE:      //大屏幕
				return inflater.inflate(R.layout.fragment_profile_device_detail, container, false);
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:     //普通屏幕
				return inflater.inflate(R.layout.fragment_profile_device_detail_land, container, false);
			case Configuration.SCREENLAYOUT_SIZE_SMALL:      //小屏幕
				return inflater.inflate(R.layout.fragment_profile_device_detail_land, container, false);
    		default:break;
    	}
    	return inflater.inflate(R.layout.fragment_profile_device_detail_land, container, false);
    }  
  
    @Override  
    public void onActivityCreated(Bundle savedInstanceState) {  
        super.onActivityCreated(savedInstanceState);
          
        // The view exists by now, so getView() can be searched for controls; context and
        // preferences are set here because every later handler reads them.
        context = activity.getApplicationContext(); 
        // All of the fragment's settings come from this one private preferences file: temperature
        // unit, network state, seek bar style, model and user id.
        preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);
                    
        btnBack = (Button) getView().findViewById(R.id.btn_back);
        btnRoast = (Button) getView().findViewById(R.id.btn_roast);
        btnSave = (Button) getView().findViewById(R.id.btn_save);
        ivShare = (ImageView) getView().findViewById(R.id.iv_share);

        btnBack.setOnClickListener(this);
        btnRoast.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    
        tvProfileName = (TextView) getView().findViewById(R.id.tv_profile_name);
        tvProfileName.setOnClickListener(this);   
        
        llPH01 = (LinearLayout) getView().findViewById(R.id.ll_PH01);
        btnTempHold = (Button) getView().findViewById(R.id.btn_temp_hold);
        // The hold button is still found and given a listener, so setEditable can toggle it, but
        // it is made invisible and no onClick case handles its id.
        btnTempHold.setVisibility(View.INVISIBLE);//不显示此按钮
        llHoldingTime = (LinearLayout) getView().findViewById(R.id.ll_holding_time);
        llTriggerTemp = (LinearLayout) getView().findViewById(R.id.ll_trigger_temp);
        llPH01.setOnClickListener(this);
        btnTempHold.setOnClickListener(this);
        llHoldingTime.setOnClickListener(this);
        llTriggerTemp.setOnClickListener(this); 
        
       
        // Each roast row is the touch target for its step; onClick maps the row id to a title such
        // as "RP05", which later flows through the picker and back.
        llRP01 = (LinearLayout) getView().findViewById(R.id.ll_RP01);
        llRP02 = (LinearLayout) getView().findViewById(R.id.ll_RP02);
        llRP03 = (LinearLayout) getView().findViewById(R.id.ll_RP03);
        llRP04 = (LinearLayout) getView().findViewById(R.id.ll_RP04);
        llRP05 = (LinearLayout) getView().findViewById(R.id.ll_RP05);
        llRP06 = (LinearLayout) getView().findViewById(R.id.ll_RP06);
        llRP07 = (LinearLayout) getView().findViewById(R.id.ll_RP07);
        llRP08 = (LinearLayout) getView().findViewById(R.id.ll_RP08);
        llRP09 = (LinearLayout) getView().findViewById(R.id.ll_RP09);
        llRP10 = (LinearLayout) getView().findViewById(R.id.ll_RP10);
        llRP11 = (LinearLayout) getView().findViewById(R.id.ll_RP11);
        llRP12 = (LinearLayout) getView().findViewById(R.id.ll_RP12);
        llRP13 = (LinearLayout) getView().findViewById(R.id.ll_RP13);
        llRP14 = (LinearLayout) getView().findViewById(R.id.ll_RP14);
        llRP15 = (LinearLayout) getView().findViewById(R.id.ll_RP15);
        llRP16 = (LinearLayout) getView().findViewById(R.id.ll_RP16);
        llRP17 = (LinearLayout) getView().findViewById(R.id.ll_RP17);
        llRP18 = (LinearLayout) getView().findViewById(R.id.ll_RP18);
        llRP19 = (LinearLayout) getView().findViewById(R.id.ll_RP19);
        llRP20 = (LinearLayout) getView().findViewById(R.id.ll_RP20);
        llRP01.setOnClickListener(this);
        llRP02.setOnClickListener(this);
        llRP03.setOnClickListener(this);
        llRP04.setOnClickListener(this);
        llRP05.setOnClickListener(this);
        llRP06.setOnClickListener(this);
        llRP07.setOnClickListener(this);
        llRP08.setOnClickListener(this);
        llRP09.setOnClickListener(this);
        llRP10.setOnClickListener(this);
        llRP11.setOnClickListener(this);
        llRP12.setOnClickListener(this);
        llRP13.setOnClickListener(this);
        llRP14.setOnClickListener(this);
        llRP15.setOnClickListener(this);
        llRP16.setOnClickListener(this);
        llRP17.setOnClickListener(this);
        llRP18.setOnClickListener(this);
        llRP19.setOnClickListener(this);
        llRP20.setOnClickListener(this);
        // Adding in order 01 to 20 makes list index equal step number minus one; this is the order
        // that the shift loops in insertGuiStep and deleteGuiStep rely on.
        llRPList.add(llRP01);
        llRPList.add(llRP02);
        llRPList.add(llRP03);
        llRPList.add(llRP04);
        llRPList.add(llRP05);
        llRPList.add(llRP06);
        llRPList.add(llRP07);
        llRPList.add(llRP08);
        llRPList.add(llRP09);
        llRPList.add(llRP10);
        llRPList.add(llRP11);
        llRPList.add(llRP12);
        llRPList.add(llRP13);
        llRPList.add(llRP14);
        llRPList.add(llRP15);
        llRPList.add(llRP16);
        llRPList.add(llRP17);
        llRPList.add(llRP18);
        llRPList.add(llRP19);
        llRPList.add(llRP20);

        // Low-heat rows go straight to the seek bar picker when tapped, while roast rows open the
        // step menu first.
        llHD01 = (LinearLayout) getView().findViewById(R.id.ll_HD01);
        llHD02 = (LinearLayout) getView().findViewById(R.id.ll_HD02);
        llHD03 = (LinearLayout) getView().findViewById(R.id.ll_HD03);
        llHD04 = (LinearLayout) getView().findViewById(R.id.ll_HD04);
        llHD05 = (LinearLayout) getView().findViewById(R.id.ll_HD05);
        llHD06 = (LinearLayout) getView().findViewById(R.id.ll_HD06);
        llHD07 = (LinearLayout) getView().findViewById(R.id.ll_HD07);
        llHD08 = (LinearLayout) getView().findViewById(R.id.ll_HD08);
        llHD09 = (LinearLayout) getView().findViewById(R.id.ll_HD09);
        llHD10 = (LinearLayout) getView().findViewById(R.id.ll_HD10);
        llHD11 = (LinearLayout) getView().findViewById(R.id.ll_HD11);
        llHD12 = (LinearLayout) getView().findViewById(R.id.ll_HD12);
        llHD13 = (LinearLayout) getView().findViewById(R.id.ll_HD13);
        llHD14 = (LinearLayout) getView().findViewById(R.id.ll_HD14);
        llHD15 = (LinearLayout) getView().findViewById(R.id.ll_HD15);
        llHD16 = (LinearLayout) getView().findViewById(R.id.ll_HD16);
        llHD17 = (LinearLayout) getView().findViewById(R.id.ll_HD17);
        llHD18 = (LinearLayout) getView().findViewById(R.id.ll_HD18);
        llHD19 = (LinearLayout) getView().findViewById(R.id.ll_HD19);
        llHD20 = (LinearLayout) getView().findViewById(R.id.ll_HD20);
        llHD01.setOnClickListener(this);
        llHD02.setOnClickListener(this);
        llHD03.setOnClickListener(this);
        llHD04.setOnClickListener(this);
        llHD05.setOnClickListener(this);
        llHD06.setOnClickListener(this);
        llHD07.setOnClickListener(this);
        llHD08.setOnClickListener(this);
        llHD09.setOnClickListener(this);
        llHD10.setOnClickListener(this);
        llHD11.setOnClickListener(this);
        llHD12.setOnClickListener(this);
        llHD13.setOnClickListener(this);
        llHD14.setOnClickListener(this);
        llHD15.setOnClickListener(this);
        llHD16.setOnClickListener(this);
        llHD17.setOnClickListener(this);
        llHD18.setOnClickListener(this);
        llHD19.setOnClickListener(this);
        llHD20.setOnClickListener(this);
        llHDList.add(llHD01);
        llHDList.add(llHD02);
        llHDList.add(llHD03);
        llHDList.add(llHD04);
        llHDList.add(llHD05);
        llHDList.add(llHD06);
        llHDList.add(llHD07);
        llHDList.add(llHD08);
        llHDList.add(llHD09);
        llHDList.add(llHD10);
        llHDList.add(llHD11);
        llHDList.add(llHD12);
        llHDList.add(llHD13);
        llHDList.add(llHD14);
        llHDList.add(llHD15);
        llHDList.add(llHD16);
        llHDList.add(llHD17);
        llHDList.add(llHD18);
        llHDList.add(llHD19);
        llHDList.add(llHD20);
        
        
        // The labels found below hold text with a unit suffix such as "200°C" or "90%"; the code
        // later splits on "°" or "%" to recover the integer.
        tvPH01Temp = (TextView) getView().findViewById(R.id.tv_ph01_temp);
        tvPH01Heat = (TextView) getView().findViewById(R.id.tv_ph01_heat);
        tvHoldingTime = (TextView) getView().findViewById(R.id.tv_holding_time);
        tvTriggerTemp = (TextView) getView().findViewById(R.id.tv_trigger_temp);
        tvRP01Temp = (TextView) getView().findViewById(R.id.tv_rp01_temp);
        tvRP02Temp = (TextView) getView().findViewById(R.id.tv_rp02_temp);
        tvRP03Temp = (TextView) getView().findViewById(R.id.tv_rp03_temp);
        tvRP04Temp = (TextView) getView().findViewById(R.id.tv_rp04_temp);
        tvRP05Temp = (TextView) getView().findViewById(R.id.tv_rp05_temp);
        tvRP06Temp = (TextView) getView().findViewById(R.id.tv_rp06_temp);
        tvRP07Temp = (TextView) getView().findViewById(R.id.tv_rp07_temp);
        tvRP08Temp = (TextView) getView().findViewById(R.id.tv_rp08_temp);
        tvRP09Temp = (TextView) getView().findViewById(R.id.tv_rp09_temp);
        tvRP10Temp = (TextView) getView().findViewById(R.id.tv_rp10_temp);
        tvRP11Temp = (TextView) getView().findViewById(R.id.tv_rp11_temp);
        tvRP12Temp = (TextView) getView().findViewById(R.id.tv_rp12_temp);
        tvRP13Temp = (TextView) getView().findViewById(R.id.tv_rp13_temp);
        tvRP14Temp = (TextView) getView().findViewById(R.id.tv_rp14_temp);
        tvRP15Temp = (TextView) getView().findViewById(R.id.tv_rp15_temp);
        tvRP16Temp = (TextView) getView().findViewById(R.id.tv_rp16_temp);
        tvRP17Temp = (TextView) getView().findViewById(R.id.tv_rp17_temp);
        tvRP18Temp = (TextView) getView().findViewById(R.id.tv_rp18_temp);
        tvRP19Temp = (TextView) getView().findViewById(R.id.tv_rp19_temp);
        tvRP20Temp = (TextView) getView().findViewById(R.id.tv_rp20_temp);
        // The temperature labels are collected in step order so that index i pairs with the heat,
        // time and low-heat power labels at the same index.
        tvRPTempList.add(tvRP01Temp);
        tvRPTempList.add(tvRP02Temp);
        tvRPTempList.add(tvRP03Temp);
        tvRPTempList.add(tvRP04Temp);
        tvRPTempList.add(tvRP05Temp);
        tvRPTempList.add(tvRP06Temp);
        tvRPTempList.add(tvRP07Temp);
        tvRPTempList.add(tvRP08Temp);
        tvRPTempList.add(tvRP09Temp);
        tvRPTempList.add(tvRP10Temp);
        tvRPTempList.add(tvRP11Temp);
        tvRPTempList.add(tvRP12Temp);
        tvRPTempList.add(tvRP13Temp);
        tvRPTempList.add(tvRP14Temp);
        tvRPTempList.add(tvRP15Temp);
        tvRPTempList.add(tvRP16Temp);
        tvRPTempList.add(tvRP17Temp);
        tvRPTempList.add(tvRP18Temp);
        tvRPTempList.add(tvRP19Temp);
        tvRPTempList.add(tvRP20Temp);     
        tvRP01Heat = (TextView) getView().findViewById(R.id.tv_rp01_heat);
        tvRP02Heat = (TextView) getView().findViewById(R.id.tv_rp02_heat);
        tvRP03Heat = (TextView) getView().findViewById(R.id.tv_rp03_heat);
        tvRP04Heat = (TextView) getView().findViewById(R.id.tv_rp04_heat);
        tvRP05Heat = (TextView) getView().findViewById(R.id.tv_rp05_heat);
        tvRP06Heat = (TextView) getView().findViewById(R.id.tv_rp06_heat);
        tvRP07Heat = (TextView) getView().findViewById(R.id.tv_rp07_heat);
        tvRP08Heat = (TextView) getView().findViewById(R.id.tv_rp08_heat);
        tvRP09Heat = (TextView) getView().findViewById(R.id.tv_rp09_heat);
        tvRP10Heat = (TextView) getView().findViewById(R.id.tv_rp10_heat);
        tvRP11Heat = (TextView) getView().findViewById(R.id.tv_rp11_heat);
        tvRP12Heat = (TextView) getView().findViewById(R.id.tv_rp12_heat);
        tvRP13Heat = (TextView) getView().findViewById(R.id.tv_rp13_heat);
        tvRP14Heat = (TextView) getView().findViewById(R.id.tv_rp14_heat);
        tvRP15Heat = (TextView) getView().findViewById(R.id.tv_rp15_heat);
        tvRP16Heat = (TextView) getView().findViewById(R.id.tv_rp16_heat);
        tvRP17Heat = (TextView) getView().findViewById(R.id.tv_rp17_heat);
        tvRP18Heat = (TextView) getView().findViewById(R.id.tv_rp18_heat);
        tvRP19Heat = (TextView) getView().findViewById(R.id.tv_rp19_heat);
        tvRP20Heat = (TextView) getView().findViewById(R.id.tv_rp20_heat);
        tvRPHeatList.add(tvRP01Heat);
        tvRPHeatList.add(tvRP02Heat);
        tvRPHeatList.add(tvRP03Heat);
        tvRPHeatList.add(tvRP04Heat);
        tvRPHeatList.add(tvRP05Heat);
        tvRPHeatList.add(tvRP06Heat);
        tvRPHeatList.add(tvRP07Heat);
        tvRPHeatList.add(tvRP08Heat);
        tvRPHeatList.add(tvRP09Heat);
        tvRPHeatList.add(tvRP10Heat);
        tvRPHeatList.add(tvRP11Heat);
        tvRPHeatList.add(tvRP12Heat);
        tvRPHeatList.add(tvRP13Heat);
        tvRPHeatList.add(tvRP14Heat);
        tvRPHeatList.add(tvRP15Heat);
        tvRPHeatList.add(tvRP16Heat);
        tvRPHeatList.add(tvRP17Heat);
        tvRPHeatList.add(tvRP18Heat);
        tvRPHeatList.add(tvRP19Heat);
        tvRPHeatList.add(tvRP20Heat);
        // Low-heat time labels hold a bare integer with no suffix, which is why getGuiProfile and
        // initRPHDColor read them without splitting.
        tvHD01Time = (TextView) getView().findViewById(R.id.tv_hd01_time);
        tvHD02Time = (TextView) getView().findViewById(R.id.tv_hd02_time);
        tvHD03Time = (TextView) getView().findViewById(R.id.tv_hd03_time);
        tvHD04Time = (TextView) getView().findViewById(R.id.tv_hd04_time);
        tvHD05Time = (TextView) getView().findViewById(R.id.tv_hd05_time);
        tvHD06Time = (TextView) getView().findViewById(R.id.tv_hd06_time);
        tvHD07Time = (TextView) getView().findViewById(R.id.tv_hd07_time);
        tvHD08Time = (TextView) getView().findViewById(R.id.tv_hd08_time);
        tvHD09Time = (TextView) getView().findViewById(R.id.tv_hd09_time);
        tvHD10Time = (TextView) getView().findViewById(R.id.tv_hd10_time);
        tvHD11Time = (TextView) getView().findViewById(R.id.tv_hd11_time);
        tvHD12Time = (TextView) getView().findViewById(R.id.tv_hd12_time);
        tvHD13Time = (TextView) getView().findViewById(R.id.tv_hd13_time);
        tvHD14Time = (TextView) getView().findViewById(R.id.tv_hd14_time);
        tvHD15Time = (TextView) getView().findViewById(R.id.tv_hd15_time);
        tvHD16Time = (TextView) getView().findViewById(R.id.tv_hd16_time);
        tvHD17Time = (TextView) getView().findViewById(R.id.tv_hd17_time);
        tvHD18Time = (TextView) getView().findViewById(R.id.tv_hd18_time);
        tvHD19Time = (TextView) getView().findViewById(R.id.tv_hd19_time);
        tvHD20Time = (TextView) getView().findViewById(R.id.tv_hd20_time);
        tvHDTimeList.add(tvHD01Time);
        tvHDTimeList.add(tvHD02Time);
        tvHDTimeList.add(tvHD03Time);
        tvHDTimeList.add(tvHD04Time);
        tvHDTimeList.add(tvHD05Time);
        tvHDTimeList.add(tvHD06Time);
        tvHDTimeList.add(tvHD07Time);
        tvHDTimeList.add(tvHD08Time);
        tvHDTimeList.add(tvHD09Time);
        tvHDTimeList.add(tvHD10Time);
        tvHDTimeList.add(tvHD11Time);
        tvHDTimeList.add(tvHD12Time);
        tvHDTimeList.add(tvHD13Time);
        tvHDTimeList.add(tvHD14Time);
        tvHDTimeList.add(tvHD15Time);
        tvHDTimeList.add(tvHD16Time);
        tvHDTimeList.add(tvHD17Time);
        tvHDTimeList.add(tvHD18Time);
        tvHDTimeList.add(tvHD19Time);
        tvHDTimeList.add(tvHD20Time);
        tvHD01Heat = (TextView) getView().findViewById(R.id.tv_hd01_heat);
        tvHD02Heat = (TextView) getView().findViewById(R.id.tv_hd02_heat);
        tvHD03Heat = (TextView) getView().findViewById(R.id.tv_hd03_heat);
        tvHD04Heat = (TextView) getView().findViewById(R.id.tv_hd04_heat);
        tvHD05Heat = (TextView) getView().findViewById(R.id.tv_hd05_heat);
        tvHD06Heat = (TextView) getView().findViewById(R.id.tv_hd06_heat);
        tvHD07Heat = (TextView) getView().findViewById(R.id.tv_hd07_heat);
        tvHD08Heat = (TextView) getView().findViewById(R.id.tv_hd08_heat);
        tvHD09Heat = (TextView) getView().findViewById(R.id.tv_hd09_heat);
        tvHD10Heat = (TextView) getView().findViewById(R.id.tv_hd10_heat);
        tvHD11Heat = (TextView) getView().findViewById(R.id.tv_hd11_heat);
        tvHD12Heat = (TextView) getView().findViewById(R.id.tv_hd12_heat);
        tvHD13Heat = (TextView) getView().findViewById(R.id.tv_hd13_heat);
        tvHD14Heat = (TextView) getView().findViewById(R.id.tv_hd14_heat);
        tvHD15Heat = (TextView) getView().findViewById(R.id.tv_hd15_heat);
        tvHD16Heat = (TextView) getView().findViewById(R.id.tv_hd16_heat);
        tvHD17Heat = (TextView) getView().findViewById(R.id.tv_hd17_heat);
        tvHD18Heat = (TextView) getView().findViewById(R.id.tv_hd18_heat);
        tvHD19Heat = (TextView) getView().findViewById(R.id.tv_hd19_heat);
        tvHD20Heat = (TextView) getView().findViewById(R.id.tv_hd20_heat);
        tvHDHeatList.add(tvHD01Heat);
        tvHDHeatList.add(tvHD02Heat);
        tvHDHeatList.add(tvHD03Heat);
        tvHDHeatList.add(tvHD04Heat);
        tvHDHeatList.add(tvHD05Heat);
        tvHDHeatList.add(tvHD06Heat);
        tvHDHeatList.add(tvHD07Heat);
        tvHDHeatList.add(tvHD08Heat);
        tvHDHeatList.add(tvHD09Heat);
        tvHDHeatList.add(tvHD10Heat);
        tvHDHeatList.add(tvHD11Heat);
        tvHDHeatList.add(tvHD12Heat);
        tvHDHeatList.add(tvHD13Heat);
        tvHDHeatList.add(tvHD14Heat);
        tvHDHeatList.add(tvHD15Heat);
        tvHDHeatList.add(tvHD16Heat);
        tvHDHeatList.add(tvHD17Heat);
        tvHDHeatList.add(tvHD18Heat);
        tvHDHeatList.add(tvHD19Heat);
        tvHDHeatList.add(tvHD20Heat);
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
		ArrayAdapter<String> profileSendAdapter;
		AlertDialog.Builder profileNameBuilder;
		EditText editText;
		// The unit is read on every click because it decides which roast temperature counts as an
		// empty step: 0 in Celsius, 32 in any other unit.
		String tempUnit = preferences.getString("temp_unit", "C");

		switch (v.getId()) {
			case R.id.btn_back:    //点击了返回按钮
				// The parent handles message 31; this fragment only reports the back press and
				// does not change its own state.
				callback.sendMessage(31,null);//发送消息31
				break;
			case R.id.btn_roast:      //点击了烘焙按钮
				// The roast path needs the parent for the connection checks and for sending, so
				// without a parent nothing happens.
				if (callback == null) { //callback为空，直接返回
					break;
				}

				// Roasting is allowed only when the stored network_state is exactly "CEROFFEE"; a
				// missing key defaults to "DISCONNECTED" and is refused.
				String cloudNetworkState = preferences.getString("network_state", "DISCONNECTED");
				if (!cloudNetworkState.equals("CEROFFEE")) {	//网络未连接到CEROFFEE，提示需要连接设备并直接返回
					DEBUG.d("----->ProfileFragmentDeviceDetail btn_roast cloud network state:" + cloudNetworkState);
					Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
					break;
				}

				// Both the network preference and the parent's service binding must agree that the
				// device is reachable before a W command is built.
				if (!callback.isServiceBound()) {    //service未绑定，提示需要连接设备并直接返回
					Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
					break;
				}

				// The parent's mode must be exactly "WAIT"; any other mode string blocks the send
				// and tells the user to wait until roasting finishes.
				if (!callback.getMode().equals("WAIT")) {    //设备烘焙模式不为WAIT，提示应该在烘焙完成后操作
					Toast.makeText(activity, getResources().getString(R.string.please_run_after_roasting), Toast.LENGTH_SHORT).show();
					break;
				}

				// The W request carries the slot twice: as the request location here and as the
				// profile slot on the next lines.
				WReqVO wReqVO = new WReqVO();
				wReqVO.setProgLocation(prgm);
				// getGuiProfile parses every label, so a label whose text is not a number in the
				// expected format makes this throw NumberFormatException.
				ProfileVO profile = getGuiProfile();
				profile.setSlot(prgm);

				//添加profile参数
				ProgData2VO progData2 = new ProgData2VO();
				// Preheat temperature, preheat power, holding time and trigger temperature are
				// copied as decimal strings, which is the form ProgData2VO stores them in.
				int phTemp = profile.getPhTemp();
				int phHeat = profile.getPhHeat();
				int trigTemp = profile.getTriggerTemp();
				progData2.setPhTemp(String.valueOf(phTemp));
				progData2.setPhHeat(String.valueOf(phHeat));
				progData2.setHoldTime(String.valueOf(profile.getHoldingTime()));
				progData2.setTrigTemp(String.valueOf(trigTemp));

				progData2.setProfileId(profile.getProfileId());
				// The free flag is the character '1' when the profile's money field is non-zero
				// and '0' otherwise; it is stored as a byte, not as a number.
				if (profile.getMoney() != 0) {
					progData2.setIsFree((byte)'1');
				} else {
					progData2.setIsFree((byte)'0');
				}
				progData2.setProfileName(profile.getProfileName());

				//添加颠炒步进有效步数，有效步进是颠炒温度或文火时间至少一个不为空值
				int stepCount = 0;
				// For slot 0x42 the count is fixed at 20 whatever the rows contain; every other
				// slot counts up to the last step that is not empty.
				if (prgm == 0x42) {   //prgm为0x42时步进数为20
					stepCount = 20;
				} else {                  //烘焙步进数根据颠炒温度和文火时间来计算，最后一个步进至少颠炒温度或文火时间不为空值
					if (tempUnit.equals("C")) {
						// The loop scans from step 20 down and stops at the first step with a
						// non-zero temperature or a non-zero time. For example, if step 6 has a
						// temperature of 210 and steps 7 to 20 are 0 and 0, the count is 6; if
						// every step is empty it stays 0.
						for (int j = 19; j >= 0; j--) {
							int rpTemp = profile.getRpTempList().get(j);
							int hdTime = profile.getHdTimeList().get(j);
							if (rpTemp != 0 || hdTime != 0) {
								stepCount = j + 1;
								break;
							}
						}
					} else {
						// In non-Celsius units an empty temperature is 32, the value that
						// deleteGuiStep writes. For example, step 3 with 32 and a time of 4 still
						// counts, so the count becomes at least 3.
						for (int j = 19; j >= 0; j--) {
							int rpTemp = profile.getRpTempList().get(j);
							int hdTime = profile.getHdTimeList().get(j);
							if (rpTemp != 32 || hdTime != 0) {
								stepCount = j + 1;
								break;
							}
						}
					}
				}
				progData2.setStepCount(String.valueOf(stepCount));

				//添加颠炒温度、颠炒功率、文火时间、文火功率
				ArrayList<String> rpTempList = new ArrayList<>();
				ArrayList<String> rpHeatList = new ArrayList<>();
				ArrayList<String> hdTimeList = new ArrayList<>();
				ArrayList<String> hdHeatList = new ArrayList<>();
				// All 20 steps are sent whatever the count; the count only tells the receiver how
				// many of them are in use.
				for (int i = 0; i < profile.getRpTempList().size(); i++) {
					rpTempList.add(String.valueOf(profile.getRpTempList().get(i)));
					rpHeatList.add(String.valueOf(profile.getRpHeatList().get(i)));
					hdTimeList.add(String.valueOf(profile.getHdTimeList().get(i)));
					hdHeatList.add(String.valueOf(profile.getHdHeatList().get(i)));
				}
				progData2.setRpTempList(rpTempList);
				progData2.setRpHeatList(rpHeatList);
				progData2.setHdTimeList(hdTimeList);
				progData2.setHdHeatList(hdHeatList);

				wReqVO.setProg(progData2);

				//发送命令W
				callback.onSendCommand((byte)'W', wReqVO);

				//发送消息41
				callback.sendMessage(41,profile);
				break;

			case R.id.btn_save:
				if (callback == null) {
					break;
				}

				// Saving to the device builds the same W request as roasting but skips the
				// network, binding and mode checks, does not set the profile slot, does not apply
				// the 0x42 count rule, and sends no message 41.
				wReqVO = new WReqVO();
				wReqVO.setProgLocation(prgm);
				profile = getGuiProfile();

				//添加Profile参数
				progData2 = new ProgData2VO();
				progData2.setPhTemp(String.valueOf(profile.getPhTemp()));
				progData2.setPhHeat(String.valueOf(profile.getPhHeat()));
				progData2.setHoldTime(String.valueOf(profile.getHoldingTime()));
				progData2.setTrigTemp(String.valueOf(profile.getTriggerTemp()));

				progData2.setProfileId(profile.getProfileId());
				if (profile.getMoney() != 0) {
					progData2.setIsFree((byte)'1');
				} else {
					progData2.setIsFree((byte)'0');
				}
				progData2.setProfileName(profile.getProfileName());

				//添加步进步数
				if (tempUnit.equals("C")) {
					// This is the same backwards scan for the last non-empty step as in the roast
					// branch, with 0 or 32 used as the empty temperature depending on the unit.
					stepCount = 0;
					for (int j = 19; j >= 0; j--) {
						int rpTemp = profile.getRpTempList().get(j);
						int hdTime = profile.getHdTimeList().get(j);
						if (rpTemp != 0 || hdTime != 0) {
							stepCount = j + 1;
							break;
						}
					}
				} else {
					stepCount = 0;
					for (int j = 19; j >= 0; j--) {
						int rpTemp = profile.getRpTempList().get(j);
						int hdTime = profile.getHdTimeList().get(j);
						if (rpTemp != 32 || hdTime != 0) {
							stepCount = j + 1;
							break;
						}
					}
				}
				progData2.setStepCount(String.valueOf(stepCount));

				//添加颠炒温度、颠炒功率、文火时间和文火功率
				rpTempList = new ArrayList<>();
				rpHeatList = new ArrayList<>();
				hdTimeList = new ArrayList<>();
				hdHeatList = new ArrayList<>();
				for (int i = 0; i < profile.getRpTempList().size(); i++) {
					rpTempList.add(String.valueOf(profile.getRpTempList().get(i)));
					rpHeatList.add(String.valueOf(profile.getRpHeatList().get(i)));
					hdTimeList.add(String.valueOf(profile.getHdTimeList().get(i)));
					hdHeatList.add(String.valueOf(profile.getHdHeatList().get(i)));
				}
				progData2.setRpTempList(rpTempList);
				progData2.setRpHeatList(rpHeatList);
				progData2.setHdTimeList(hdTimeList);
				progData2.setHdHeatList(hdHeatList);

				wReqVO.setProg(progData2);
				callback.onSendCommand((byte)'W', wReqVO);
				break;
			
			case R.id.iv_share:  //点击分享图标按钮
				// The share menu has a single entry; choosing it does not save anything yet, it
				// only starts the handler dialog chain through message 2.
				profileNameBuilder  = new AlertDialog.Builder(activity);
				profileNameBuilder.setIcon(android.R.drawable.ic_dialog_info);

				//创建发送Profile至App界面适配器，用于显示发送至App条目
				profileSendAdapter = new ArrayAdapter<>(activity,
						android.R.layout.select_dialog_singlechoice);
				
				profileSendAdapter.add(getResources().getString(R.string.send_to_app));
				profileNameBuilder.setAdapter(profileSendAdapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only index 0 exists in the adapter, so this test matches that one entry.
						if(which == 0) {
							handler.sendEmptyMessage(MAIN_ROAST_HANDLER_MSG_2);
						}
					}
				});
				profileNameBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				profileNameBuilder.show();
				break;
				
			case R.id.tv_profile_name:   //点击了Profile名称控件
				//显示设置profile名对话框
				profileNameBuilder  = new AlertDialog.Builder(activity);
				profileNameBuilder.setTitle(getResources().getString(R.string.profile_name));
						
				// The editor is filled with the current label text and the cursor is put at the
				// end, so the user edits the existing name.
				editText = new EditText(activity);
				editText.setSingleLine(true);
				editText.setText(tvProfileName.getText().toString());
				editText.setSelection(editText.getText().length());
				profileNameBuilder.setView(editText);
						
				profileNameBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String input = editText.getText().toString();
						// An empty name or one rejected by Functions.isValidProfileName leaves the
						// label unchanged and shows a toast; the new name is kept only on the
						// label until the next W or save.
						if(input.isEmpty()) {
							Toast.makeText(activity, getResources().getString(R.string.save_profile_message), Toast.LENGTH_SHORT).show();
						} else if(!Functions.isValidProfileName(input)){
							Toast.makeText(activity, getResources().getString(R.string.not_allowed_character), Toast.LENGTH_SHORT).show();
						} else {
							tvProfileName.setText(input);
						}
					}
				});
				profileNameBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				profileNameBuilder.show();
				break;
				
			case R.id.ll_PH01:    //点击了预热参数控件
				// For the three preheat-group rows the title string chooses which label values
				// showSeekBarActivity sends and which branch of onActivityResult applies the
				// result.
				showSeekBarActivity("PH01");    //显示SeekBarActivity，传递"PH01"参数
				break;
				
			case R.id.ll_holding_time:     //点击了保持时间控件
				showSeekBarActivity("HOLDING"); //显示SeekBarActivity，传递"HOLDING"参数
				break;
				
			case R.id.ll_trigger_temp:      //点击了触发温度控件
				showSeekBarActivity("TRIGGER"); //显示SeekBarActivity，传递"TRIGGER"参数
				break;
				
			//RP Points
			case R.id.ll_RP01:           //点击了步进1颠炒控件
				// Roast rows open the insert/replace/delete menu rather than the picker; the title
				// "RPnn" comes back with the choice and decides the step position.
				showStepModifyActivity("RP01");   //显示StepModifyActivity，传递"RP01"参数
				break;
				
			case R.id.ll_RP02:   //点击了步进2颠炒控件
				showStepModifyActivity("RP02");//显示StepModifyActivity，传递"RP02"参数
				break;
				
			case R.id.ll_RP03:    //点击了步进3颠炒控件
				showStepModifyActivity("RP03");//显示StepModifyActivity，传递"RP03"参数
				break;
	
			case R.id.ll_RP04:    //点击了步进4颠炒控件
				showStepModifyActivity("RP04");//显示StepModifyActivity，传递"RP04"参数
				break;
				
			case R.id.ll_RP05:    //点击了步进5颠炒控件
				showStepModifyActivity("RP05");   //显示StepModifyActivity，传递"RP05"参数
				break;
				
			case R.id.ll_RP06:   //点击了步进6颠炒控件
				showStepModifyActivity("RP06");//显示StepModifyActivity，传递"RP06"参数
				break;
				
			case R.id.ll_RP07: //点击了步进7颠炒控件
				showStepModifyActivity("RP07");  //显示StepModifyActivity，传递"RP07"参数
				break;
				
			case R.id.ll_RP08: //点击了步进8颠炒控件
				showStepModifyActivity("RP08");//显示StepModifyActivity，传递"RP08"参数
				break;
				
			case R.id.ll_RP09:  //点击了步进9颠炒控件
				showStepModifyActivity("RP09");//显示StepModifyActivity，传递"RP09"参数
				break;
				
			case R.id.ll_RP10:  //点击了步进10颠炒控件
				showStepModifyActivity("RP10");//显示StepModifyActivity，传递"RP10"参数
				break;

			case R.id.ll_RP11:  //点击了步进11颠炒控件
				showStepModifyActivity("RP11");//显示StepModifyActivity，传递"RP11"参数
				break;
				
			case R.id.ll_RP12:  //点击了步进12颠炒控件
				showStepModifyActivity("RP12");//显示StepModifyActivity，传递"RP12"参数
				break;
				
			case R.id.ll_RP13:  //点击了步进13颠炒控件
				showStepModifyActivity("RP13");//显示StepModifyActivity，传递"RP13"参数
				break;

			case R.id.ll_RP14:  //点击了步进14颠炒控件
				showStepModifyActivity("RP14");//显示StepModifyActivity，传递"RP14"参数
				break;
				
			case R.id.ll_RP15:    //点击了步进15颠炒控件
				showStepModifyActivity("RP15"); //显示StepModifyActivity，传递"RP15"参数
				break;
				
			case R.id.ll_RP16:    //点击了步进16颠炒控件
				showStepModifyActivity("RP16"); //显示StepModifyActivity，传递"RP16"参数
				break;
				
			case R.id.ll_RP17:   //点击了步进17颠炒控件
				showStepModifyActivity("RP17");//显示StepModifyActivity，传递"RP17"参数
				break;
				
			case R.id.ll_RP18:   //点击了步进18颠炒控件
				showStepModifyActivity("RP18");//显示StepModifyActivity，传递"RP18"参数
				break;
				
			case R.id.ll_RP19:     //点击了步进19颠炒控件
				showStepModifyActivity("RP19"); //显示StepModifyActivity，传递"RP19"参数
				break;
				
			case R.id.ll_RP20:     //点击了步进20颠炒控件
				showStepModifyActivity("RP20"); //显示StepModifyActivity，传递"RP20"参数
				break;
	
			case R.id.ll_HD01:    //点击了文火步进1 LinearLayout控件
				// Low-heat rows skip the step menu, so low-heat steps cannot be inserted or
				// deleted from here, only edited in place.
				showSeekBarActivity("HD01"); //显示SeekBarActivity，传递"HD01"参数
				break; 
				
			case R.id.ll_HD02:   //点击了文火步进2 LinearLayout控件
				showSeekBarActivity("HD02");//显示SeekBarActivity，传递"HD02"参数
				break;
				
			case R.id.ll_HD03:    //点击了文火步进3 LinearLayout控件
				showSeekBarActivity("HD03");//显示SeekBarActivity，传递"HD03"参数
				break;

			case R.id.ll_HD04:    //点击了文火步进4 LinearLayout控件
				showSeekBarActivity("HD04");//显示SeekBarActivity，传递"HD04"参数
				break;
				
			case R.id.ll_HD05: //点击了文火步进5 LinearLayout控件
				showSeekBarActivity("HD05");  //显示SeekBarActivity，传递"HD05"参数
				break;

			case R.id.ll_HD06:  //点击了文火步进6 LinearLayout控件
				showSeekBarActivity("HD06");//显示SeekBarActivity，传递"HD06"参数
				break;
				
			case R.id.ll_HD07: //点击了文火步进7 LinearLayout控件
				showSeekBarActivity("HD07");//显示SeekBarActivity，传递"HD07"参数
				break;
				
			case R.id.ll_HD08:  //点击了文火步进8 LinearLayout控件
				showSeekBarActivity("HD08");//显示SeekBarActivity，传递"HD08"参数
				break;

			case R.id.ll_HD09: //点击了文火步进9 LinearLayout控件
				showSeekBarActivity("HD09");//显示SeekBarActivity，传递"HD09"参数
				break;
				
			case R.id.ll_HD10:    //点击了文火步进10 LinearLayout控件
				showSeekBarActivity("HD10");//显示SeekBarActivity，传递"HD10"参数
				break;
			case R.id.ll_HD11:  //点击了文火步进11 LinearLayout控件
				showSeekBarActivity("HD11");//显示SeekBarActivity，传递"HD11"参数
				break;
				
			case R.id.ll_HD12:  //点击了文火步进12 LinearLayout控件
				showSeekBarActivity("HD12");//显示SeekBarActivity，传递"HD12"参数
				break;
				
			case R.id.ll_HD13:  //点击了文火步进13 LinearLayout控件
				showSeekBarActivity("HD13");//显示SeekBarActivity，传递"HD13"参数
				break;
			case R.id.ll_HD14:  //点击了文火步进14 LinearLayout控件
				showSeekBarActivity("HD14");//显示SeekBarActivity，传递"HD14"参数
				break;
				
			case R.id.ll_HD15:   //点击了文火步进15 LinearLayout控件
				showSeekBarActivity("HD15"); //显示SeekBarActivity，传递"HD15"参数
				break;
				
			case R.id.ll_HD16:    //点击了文火步进16 LinearLayout控件
				showSeekBarActivity("HD16"); //显示SeekBarActivity，传递"HD16"参数
				break;
				
			case R.id.ll_HD17:    //点击了文火步进17 LinearLayout控件
				showSeekBarActivity("HD17");//显示SeekBarActivity，传递"HD17"参数
				break;
				
			case R.id.ll_HD18:    //点击了文火步进18 LinearLayout控件
				showSeekBarActivity("HD18");//显示SeekBarActivity，传递"HD18"参数
				break;
				
			case R.id.ll_HD19:     //点击了文火步进19 LinearLayout控件
				showSeekBarActivity("HD19"); //显示SeekBarActivity，传递"HD19"参数
				break;
				
			case R.id.ll_HD20:     //点击了文火步进20 LinearLayout控件
				showSeekBarActivity("HD20"); //显示SeekBarActivity，传递"HD20"参数
				break;
	
			default:break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch reads extras only when the result is RESULT_OK, so a cancelled picker, which
		// can return null data, changes nothing.
		switch (requestCode) {
			case REQUEST_CODE_SEEK_BAR:   //SeekBarActivity的响应
				if (resultCode == Activity.RESULT_OK) { //当SeeBarActivity返回RESULT_OK时
					//获取SeekBarActivity传递的参数
					String title = data.getStringExtra("title");
					String item1 = data.getStringExtra("item1");
					String item2 = data.getStringExtra("item2");
					String tempUnit = data.getStringExtra("temp_unit");
					// The suffix is built from the unit the picker returns, so labels are written
					// with that unit rather than with a fresh read of the preference.
					String unit = "°" + tempUnit;

					switch (title) {
						case "PH01":     //预热
							//验证预热温度不低于最低值，且比触发温度至少高10
							String triggerTemp = tvTriggerTemp.getText().toString().split("°")[0];
							int phTemp = 90;
							// The minimum starts at 90 and goes through Functions.convertTemp with
							// the picker's unit and "C"; the same converted value is shown in the
							// toast.
							int convertTemp = Functions.convertTemp(phTemp, tempUnit, "C");
							if (Integer.valueOf(item1) < convertTemp) {
								String message = String.format(getResources().getString(R.string.preheat_less_than), convertTemp);
								Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
								// The break leaves only the inner switch, so the rejected value is
								// not written but the recolouring after the switch still runs.
								break;
							} else if (Integer.valueOf(item1) < (Integer.valueOf(triggerTemp) + 10)) {
								Toast.makeText(activity, getResources().getString(R.string.preheat_less_than_trigger), Toast.LENGTH_SHORT).show();
								break;
							}
							tvPH01Temp.setText(item1 + unit);
							tvPH01Heat.setText(item2 + "%");
							break;

						case "HOLDING":
							// Only the time is taken; the trigger temperature that the picker also
							// returns in item2 is ignored here.
							tvHoldingTime.setText(item1);
							break;

						case "TRIGGER":     //触发温度
							//验证触发温度不低于最低值，且比预热温度至少低10
							String preheatTemp = tvPH01Temp.getText().toString().split("°")[0];
							int trigTemp = 80;
							convertTemp = Functions.convertTemp(trigTemp, tempUnit, "C");
							if (Integer.valueOf(item2) < convertTemp) {
								String message = String.format(getResources().getString(R.string.trigger_less_than), convertTemp);
								Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
								break;
							} else if (Integer.valueOf(preheatTemp) < (Integer.valueOf(item2) + 10)) {
								Toast.makeText(activity, getResources().getString(R.string.trigger_greater_than_preheat), Toast.LENGTH_SHORT).show();
								break;
							}
							tvTriggerTemp.setText(item2 + unit);
							break;

						case "RP01":
							// For roast steps item1 is the temperature and item2 the power; both
							// are written back with their suffixes so getGuiProfile can split them
							// again later.
							tvRP01Temp.setText(item1 + unit);  //设置温度
							tvRP01Heat.setText(item2 + "%");   //设置功率
							break;

						case "RP02":
							tvRP02Temp.setText(item1 + unit);  //设置温度
							tvRP02Heat.setText(item2 + "%");   //设置功率
							break;

						case "RP03":
							tvRP03Temp.setText(item1 + unit);  //设置温度
							tvRP03Heat.setText(item2 + "%");   //设置功率
							break;

						case "RP04":
							tvRP04Temp.setText(item1 + unit);  //设置温度
							tvRP04Heat.setText(item2 + "%");   //设置功率
							break;
						case "RP05":
							tvRP05Temp.setText(item1 + unit);  //设置温度
							tvRP05Heat.setText(item2 + "%");   //设置功率
							break;
						case "RP06":
							tvRP06Temp.setText(item1 + unit);  //设置温度
							tvRP06Heat.setText(item2 + "%");   //设置功率
							break;
						case "RP07":
							tvRP07Temp.setText(item1 + unit);  //设置温度
							tvRP07Heat.setText(item2 + "%");   //设置功率
							break;
						case "RP08":
							tvRP08Temp.setText(item1 + unit);  //设置温度
							tvRP08Heat.setText(item2 + "%");   //设置功率
							break;
						case "RP09":
							tvRP09Temp.setText(item1 + unit);  //设置温度
							tvRP09Heat.setText(item2 + "%");   //设置功率
							break;
						case "RP10":
							tvRP10Temp.setText(item1 + unit);  //设置温度
							tvRP10Heat.setText(item2 + "%");   //设置功率
							break;

						case "RP11":
							tvRP11Temp.setText(item1 + unit);  //设置温度
							tvRP11Heat.setText(item2 + "%");   //设置功率
							break;
						case "RP12":
							tvRP12Temp.setText(item1 + unit);  //设置温度
							tvRP12Heat.setText(item2 + "%");   //设置功率
							break;
						case "RP13":
							tvRP13Temp.setText(item1 + unit);  //设置温度
							tvRP13Heat.setText(item2 + "%");   //设置功率
							break;
						case "RP14":
							tvRP14Temp.setText(item1 + unit);  //设置温度
							tvRP14Heat.setText(item2 + "%");   //设置功率
							break;
						case "RP15":
							tvRP15Temp.setText(item1 + unit);  //设置温度
							tvRP15Heat.setText(item2 + "%");   //设置功率
							break;
						case "RP16":
							tvRP16Temp.setText(item1 + unit);  //设置温度
							tvRP16Heat.setText(item2 + "%");   //设置功率
							break;
						case "RP17":
							tvRP17Temp.setText(item1 + unit);  //设置温度
							tvRP17Heat.setText(item2 + "%");   //设置功率
							break;
						case "RP18":
							tvRP18Temp.setText(item1 + unit);  //设置温度
							tvRP18Heat.setText(item2 + "%");   //设置功率
							break;
						case "RP19":
							tvRP19Temp.setText(item1 + unit);  //设置温度
							tvRP19Heat.setText(item2 + "%");   //设置功率
							break;
						case "RP20":
							tvRP20Temp.setText(item1 + unit);  //设置温度
							tvRP20Heat.setText(item2 + "%");   //设置功率
							break;

						case "HD01":
							// Low-heat time is written without a suffix, matching how
							// getGuiProfile and initRPHDColor read it.
							tvHD01Time.setText(item1);  //设置时间
							tvHD01Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD02":
							tvHD02Time.setText(item1);  //设置时间
							tvHD02Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD03":
							tvHD03Time.setText(item1);  //设置时间
							tvHD03Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD04":
							tvHD04Time.setText(item1);  //设置时间
							tvHD04Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD05":
							tvHD05Time.setText(item1);  //设置时间
							tvHD05Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD06":
							tvHD06Time.setText(item1);  //设置时间
							tvHD06Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD07":
							tvHD07Time.setText(item1);  //设置时间
							tvHD07Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD08":
							tvHD08Time.setText(item1);  //设置时间
							tvHD08Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD09":
							tvHD09Time.setText(item1);  //设置时间
							tvHD09Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD10":
							tvHD10Time.setText(item1);  //设置时间
							tvHD10Heat.setText(item2 + "%");   //设置功率
							break;

						case "HD11":
							tvHD11Time.setText(item1);  //设置时间
							tvHD11Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD12":
							tvHD12Time.setText(item1);  //设置时间
							tvHD12Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD13":
							tvHD13Time.setText(item1);  //设置时间
							tvHD13Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD14":
							tvHD14Time.setText(item1);  //设置时间
							tvHD14Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD15":
							tvHD15Time.setText(item1);  //设置时间
							tvHD15Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD16":
							tvHD16Time.setText(item1);  //设置时间
							tvHD16Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD17":
							tvHD17Time.setText(item1);  //设置时间
							tvHD17Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD18":
							tvHD18Time.setText(item1);  //设置时间
							tvHD18Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD19":
							tvHD19Time.setText(item1);  //设置时间
							tvHD19Heat.setText(item2 + "%");   //设置功率
							break;
						case "HD20":
							tvHD20Time.setText(item1);  //设置时间
							tvHD20Heat.setText(item2 + "%");   //设置功率
							break;
					}

					// Recolouring after every accepted picker result makes a step that just became
					// non-empty turn dark, or one set back to empty turn light.
					initRPHDColor();
				}
				break;
				
		    case REQUEST_CODE_STEP_MODIFY:    //StepModifyActivity的响应
		    	if (resultCode == Activity.RESULT_OK) { //当StepModifyActivity返回RESULT_OK时
		    		String title = data.getStringExtra("title");
		    		String item1 = data.getStringExtra("item1");
		    			    		
		    		// Insert first shifts the steps and places a default step at the chosen
		    		// position, then opens the picker on that same title so the new step gets real
		    		// values.
		    		if(item1.equals("insert")) {   //插入新步进
		    			insertGuiStep(title);
		    			showSeekBarActivity(title); //显示SeekBarActivity
		    			
		    		} else if(item1.equals("replace")) {   //替换步进
		    			// Replace changes nothing immediately; the picker opens on the existing
		    			// values and its result overwrites them through the seek bar branch.
		    			showSeekBarActivity(title); //显示SeekBarActivity，传递title参数
		    			
		    		} else if(item1.equals("delete")){   //删除指定步进
		    			// Delete needs no picker; deleteGuiStep shifts the later steps up and
		    			// recolours on its own.
		    			deleteGuiStep(title);
		    		}		    		
				}
		    	
		    default:break;
		}
	}

	//******************** 以下是显示/修改参数窗口函数 ***********************
	/*************************************************
	  函数名：private void showSeekBarActivity(String item) 
	  功能：显示SeekBarActivity
	  参数：item，SeekBarActivity的title参数
	  返回值：无
	***************************************************/	
	private void showSeekBarActivity(String item) {
		// Both values stay null for an unrecognised title, and null values are left out of the
		// intent below.
		String value1 = null;
		String value2 = null;
		
		switch (item) {    //根据item选择参数
			case "PH01":   //预热
				// The label text is stripped of its suffix before being passed, for example
				// "200°C" becomes "200" and "90%" becomes "90", so the picker receives plain
				// numbers.
				value1 = tvPH01Temp.getText().toString().split("°")[0];
				value2 = tvPH01Heat.getText().toString().split("%")[0];
				break;
	
			case "HOLDING":   //温度保持时间
				// HOLDING and TRIGGER send the same pair, holding time then trigger temperature,
				// so one picker screen can show both; onActivityResult takes item1 for HOLDING and
				// item2 for TRIGGER.
				value1 = tvHoldingTime.getText().toString();
				value2 = tvTriggerTemp.getText().toString().split("°")[0];
				break;
	
			case "TRIGGER":    //触发温度
				value1 = tvHoldingTime.getText().toString();
				value2 = tvTriggerTemp.getText().toString().split("°")[0];
				break;
	
			case "RP01":  //颠炒步进1	
				value1 = tvRP01Temp.getText().toString().split("°")[0];
				value2 = tvRP01Heat.getText().toString().split("%")[0];
				break; 
				
			case "HD01":  //文火步进1
				// Low-heat time is passed as it stands because its label has no suffix.
				value1 = tvHD01Time.getText().toString();
				value2 = tvHD01Heat.getText().toString().split("%")[0];
				break;
				
			case "RP02":
				value1 = tvRP02Temp.getText().toString().split("°")[0];
				value2 = tvRP02Heat.getText().toString().split("%")[0];
				break;  
				
			case "HD02":
				value1 = tvHD02Time.getText().toString();
				value2 = tvHD02Heat.getText().toString().split("%")[0];
				break;
				
			case "RP03":
				value1 = tvRP03Temp.getText().toString().split("°")[0];
				value2 = tvRP03Heat.getText().toString().split("%")[0];
				break;
				
			case "HD03":
				value1 = tvHD03Time.getText().toString();
				value2 = tvHD03Heat.getText().toString().split("%")[0];
				break;
				
			case "RP04":
				value1 = tvRP04Temp.getText().toString().split("°")[0];
				value2 = tvRP04Heat.getText().toString().split("%")[0];
				break;
				
			case "HD04":
				value1 = tvHD04Time.getText().toString();
				value2 = tvHD04Heat.getText().toString().split("%")[0];
				break;
				
			case "RP05":
				value1 = tvRP05Temp.getText().toString().split("°")[0];
				value2 = tvRP05Heat.getText().toString().split("%")[0];
				break;
				
			case "HD05":
				value1 = tvHD05Time.getText().toString();
				value2 = tvHD05Heat.getText().toString().split("%")[0];
				break; 
				
			case "RP06":
				value1 = tvRP06Temp.getText().toString().split("°")[0];
				value2 = tvRP06Heat.getText().toString().split("%")[0];
				break;   
				
			case "HD06":
				value1 = tvHD06Time.getText().toString();
				value2 = tvHD06Heat.getText().toString().split("%")[0];
				break; 
				
			case "RP07":
				value1 = tvRP07Temp.getText().toString().split("°")[0];
				value2 = tvRP07Heat.getText().toString().split("%")[0];
				break;
				
			case "HD07":
				value1 = tvHD07Time.getText().toString();
				value2 = tvHD07Heat.getText().toString().split("%")[0];
				break;
				
			case "RP08":
				value1 = tvRP08Temp.getText().toString().split("°")[0];
				value2 = tvRP08Heat.getText().toString().split("%")[0];
				break;    
				
			case "HD08":
				value1 = tvHD08Time.getText().toString();
				value2 = tvHD08Heat.getText().toString().split("%")[0];
				break;   
				
			case "RP09":
				value1 = tvRP09Temp.getText().toString().split("°")[0];
				value2 = tvRP09Heat.getText().toString().split("%")[0];
				break;   
				
			case "HD09":
				value1 = tvHD09Time.getText().toString();
				value2 = tvHD09Heat.getText().toString().split("%")[0];
				break; 
				
			case "RP10":
				value1 = tvRP10Temp.getText().toString().split("°")[0];
				value2 = tvRP10Heat.getText().toString().split("%")[0];
				break; 
				
			case "HD10":
				value1 = tvHD10Time.getText().toString();
				value2 = tvHD10Heat.getText().toString().split("%")[0];
				break;   
				
			case "RP11":
				value1 = tvRP11Temp.getText().toString().split("°")[0];
				value2 = tvRP11Heat.getText().toString().split("%")[0];
				break;
				
			case "HD11":
				value1 = tvHD11Time.getText().toString();
				value2 = tvHD11Heat.getText().toString().split("%")[0];
				break;
				
			case "RP12":
				value1 = tvRP12Temp.getText().toString().split("°")[0];
				value2 = tvRP12Heat.getText().toString().split("%")[0];
				break;
				
			case "HD12":
				value1 = tvHD12Time.getText().toString();
				value2 = tvHD12Heat.getText().toString().split("%")[0];
				break;
				
			case "RP13":
				value1 = tvRP13Temp.getText().toString().split("°")[0];
				value2 = tvRP13Heat.getText().toString().split("%")[0];
				break;
				
			case "HD13":
				value1 = tvHD13Time.getText().toString();
				value2 = tvHD13Heat.getText().toString().split("%")[0];
				break; 
				
			case "RP14":
				value1 = tvRP14Temp.getText().toString().split("°")[0];
				value2 = tvRP14Heat.getText().toString().split("%")[0];
				break;   
				
			case "HD14":
				value1 = tvHD14Time.getText().toString();
				value2 = tvHD14Heat.getText().toString().split("%")[0];
				break; 
				
			case "RP15":
				value1 = tvRP15Temp.getText().toString().split("°")[0];
				value2 = tvRP15Heat.getText().toString().split("%")[0];
				break;   
				
			case "HD15":
				value1 = tvHD15Time.getText().toString();
				value2 = tvHD15Heat.getText().toString().split("%")[0];
				break; 
				
			case "RP16":
				value1 = tvRP16Temp.getText().toString().split("°")[0];
				value2 = tvRP16Heat.getText().toString().split("%")[0];
				break; 
				
			case "HD16":
				value1 = tvHD16Time.getText().toString();
				value2 = tvHD16Heat.getText().toString().split("%")[0];
				break;   
				
			case "RP17":
				value1 = tvRP17Temp.getText().toString().split("°")[0];
				value2 = tvRP17Heat.getText().toString().split("%")[0];
				break;
				
			case "HD17":
				value1 = tvHD17Time.getText().toString();
				value2 = tvHD17Heat.getText().toString().split("%")[0];
				break;
	
			case "RP18":
				value1 = tvRP18Temp.getText().toString().split("°")[0];
				value2 = tvRP18Heat.getText().toString().split("%")[0];
				break;  
				
			case "HD18":
				value1 = tvHD18Time.getText().toString();
				value2 = tvHD18Heat.getText().toString().split("%")[0];
				break;
				
			case "RP19": 
				value1 = tvRP19Temp.getText().toString().split("°")[0];
				value2 = tvRP19Heat.getText().toString().split("%")[0];
				break;   
				
			case "HD19": 
				value1 = tvHD19Time.getText().toString();
				value2 = tvHD19Heat.getText().toString().split("%")[0];
				break;  
				
			case "RP20":  
				value1 = tvRP20Temp.getText().toString().split("°")[0];
				value2 = tvRP20Heat.getText().toString().split("%")[0];
				break;    
				
			case "HD20":  
				value1 = tvHD20Time.getText().toString();
				value2 = tvHD20Heat.getText().toString().split("%")[0];
				break; 
				
			default:break;
		}
		
		Intent intent;
		// Only the exact value "LINE" selects the linear picker; a missing key or any other value
		// opens the circular one. Both are started with the same request code and the same extras.
		String seekbarMode = preferences.getString("seekbar_mode", "CIRCLE");
		if("LINE".equals(seekbarMode)) {      //使用线性SeekBar
			intent = new Intent(context, SeekBarActivity.class);
		} else {                   //使用圆形SeekBar
			intent = new Intent(context, SeekBarCircleActivity.class);
		}
		
		intent.putExtra("title", item);
		if (value1 != null) {
			intent.putExtra("item1", value1);
		}
		if (value2 != null) {
			intent.putExtra("item2", value2);
		}
		// The unit is sent so the picker can label its values and return it as "temp_unit", which
		// onActivityResult uses for the label suffix.
		intent.putExtra("temp_unit", preferences.getString("temp_unit", "C"));
		startActivityForResult(intent, REQUEST_CODE_SEEK_BAR);    //显示SeekBarActivity，其请求码为REQUEST_CODE_SEEK_BAR
	}
	
	/*************************************************
	  函数名：private void showStepModifyActivity(String item)
	  功能：显示StepModifyActivity Activity
	  参数：item，StepModifyActivity Activity的请求参数
	  返回值：无
	***************************************************/	
	private void showStepModifyActivity(String item) {
		// Only the title is sent; the activity returns it together with "insert", "replace" or
		// "delete" in item1.
		Intent intent = new Intent(context, StepModifyActivity.class);
		intent.putExtra("title", item);
		startActivityForResult(intent, REQUEST_CODE_STEP_MODIFY); //显示StepModifyActivity，请求码为REQUEST_CODE_STEP_MODIFY
	}
	
	/*************************************************
	  函数名：void insertGuiStep(String point)
	  功能：插入新步进
	  参数：point，插入位置
	  返回值：无
	***************************************************/
	private void insertGuiStep(String point) {
		String tempUnit = preferences.getString("temp_unit", "C");

		//获取插入的位置
	    int pos = 0;
	    if(point.equals("RP01")) {
	    	pos = 0;
	    } else if(point.equals("RP02")) {
	    	pos = 1;
	    } else if(point.equals("RP03")) {
	    	pos = 2;
	    } else if(point.equals("RP04")) {
	    	pos = 3;
	    } else if(point.equals("RP05")) {
	    	pos = 4;
	    } else if(point.equals("RP06")) {
	    	pos = 5;
	    } else if(point.equals("RP07")) {
	    	pos = 6;
	    } else if(point.equals("RP08")) {
	    	pos = 7;
	    } else if(point.equals("RP09")) {
	    	pos = 8;
	    } else if(point.equals("RP10")) {
	    	pos = 9;
	    } else if(point.equals("RP11")) {
	    	pos = 10;
	    } else if(point.equals("RP12")) {
	    	pos = 11;
	    } else if(point.equals("RP13")) {
	    	pos = 12;
	    } else if(point.equals("RP14")) {
	    	pos = 13;
	    } else if(point.equals("RP15")) {
	    	pos = 14;
	    } else if(point.equals("RP16")) {
	    	pos = 15;
	    } else if(point.equals("RP17")) {
	    	pos = 16;
	    } else if(point.equals("RP18")) {
	    	pos = 17;
	    } else if(point.equals("RP19")) {
	    	pos = 18;
	    } else if(point.equals("RP20")) {
	    	pos = 19;
	    }
	    
	    //从最后一个步进开始，将该步进后的所有步进的温度、功率、时间和功率后移一个位置
	    for(int i = 19; i > pos; i--) {
	        tvRPTempList.get(i).setText(tvRPTempList.get(i-1).getText());
	        tvRPHeatList.get(i).setText(tvRPHeatList.get(i-1).getText());
	        tvHDTimeList.get(i).setText(tvHDTimeList.get(i-1).getText());
	        tvHDHeatList.get(i).setText(tvHDHeatList.get(i-1).getText());
	    }
	  
	    //设置插入位置的步进的温度、功率、时间和功率为默认值
	    tvRPTempList.get(pos).setText("0" + "°" + tempUnit);
	    tvRPHeatList.get(pos).setText("90" + "%");
	    tvHDTimeList.get(pos).setText("0");
	    tvHDHeatList.get(pos).setText("90" + "%");
	}
	
	/*************************************************
	  函数名：void deleteGuiStep(String point)
	  功能：删除GUI上相关节点
	  参数：point，删除步进的位置，RPXX
	  返回值：无
	***************************************************/
	private void deleteGuiStep(String point) {
		String tempUnit = preferences.getString("temp_unit", "C");

		//计算指定步进的位置
		int pos = 0;
		if (point.equals("RP01")) {
			pos = 0;
		} else if (point.equals("RP02")) {
			pos = 1;
		} else if (point.equals("RP03")) {
			pos = 2;
		} else if (point.equals("RP04")) {
			pos = 3;
		} else if (point.equals("RP05")) {
			pos = 4;
		} else if (point.equals("RP06")) {
			pos = 5;
		} else if (point.equals("RP07")) {
			pos = 6;
		} else if (point.equals("RP08")) {
			pos = 7;
		} else if (point.equals("RP09")) {
			pos = 8;
		} else if (point.equals("RP10")) {
			pos = 9;
		} else if (point.equals("RP11")) {
			pos = 10;
		} else if (point.equals("RP12")) {
			pos = 11;
		} else if (point.equals("RP13")) {
			pos = 12;
		} else if (point.equals("RP14")) {
			pos = 13;
		} else if (point.equals("RP15")) {
			pos = 14;
		} else if (point.equals("RP16")) {
			pos = 15;
		} else if (point.equals("RP17")) {
			pos = 16;
		} else if (point.equals("RP18")) {
			pos = 17;
		} else if (point.equals("RP19")) {
			pos = 18;
		} else if (point.equals("RP20")) {
			pos = 19;
		}

		//将该步进后所有步的数据设置为后一个步进的数据
		for (int i = pos; i < 19; i++) {
			tvRPTempList.get(i).setText(tvRPTempList.get(i + 1).getText());
			tvRPHeatList.get(i).setText(tvRPHeatList.get(i + 1).getText());
			tvHDTimeList.get(i).setText(tvHDTimeList.get(i + 1).getText());
			tvHDHeatList.get(i).setText(tvHDHeatList.get(i + 1).getText());
		}

		//最后一个步进设置为默认值
		tvRPTempList.get(19).setText((tempUnit.equals("C") ? "0" : "32") + "°" + tempUnit);
		tvRPHeatList.get(19).setText("90" + "%");
		tvHDTimeList.get(19).setText("0");
		tvHDHeatList.get(19).setText("90" + "%");

		initRPHDColor();
	}

	/**
	 * Must be called before the R reply arrives, since setGuiProfile discards any reply whose
	 * location differs from this slot.
	 */
	public void setPrgm(byte prgm) {
		this.prgm = prgm;
	}


	/*************************************************
	  函数名：private void initPHColor()
	  功能：初始化预热组显示颜色
	  参数：无
	  返回值：无
	***************************************************/
	private void initPHColor() {
		// The preheat group has no empty state, so all four labels are always set to the dark
		// colour after loading.
		tvPH01Temp.setTextColor(Color.parseColor("#3f3934"));
		tvPH01Heat.setTextColor(Color.parseColor("#3f3934"));
		tvHoldingTime.setTextColor(Color.parseColor("#3f3934"));
		tvTriggerTemp.setTextColor(Color.parseColor("#3f3934"));
	}
	
	/*************************************************
	  函数名：private void initRPHDColor()
	  功能：初始化颠炒、文火组显示颜色
	  参数：无
	  返回值：无
	***************************************************/
	private void initRPHDColor() {
		TextView tvRPTemp, tvRPHeat, tvHDTime, tvHDHeat;
		String tempUnit = preferences.getString("temp_unit", "C");

		//初始化颠炒和文火组的颜色，颠炒温度为空值（C为0，F为32）且文火时间为0时设置为浅色，否则为深色；文火功率始终为浅色
		for(int i = 0; i < 20; i++) {
			tvRPTemp = tvRPTempList.get(i);
			tvRPHeat = tvRPHeatList.get(i);
			tvHDTime = tvHDTimeList.get(i);
			tvHDHeat = tvHDHeatList.get(i);
			
			if(tempUnit.equals("C")) {
		    	// The comparison is on text, so "00°C" or "0.0°C" would not count as empty;
		    	// setGuiProfile and the pickers write plain integers.
		    	if(tvRPTemp.getText().toString().split("°")[0].equals("0") && tvHDTime.getText().toString().equals("0")) {
		    		tvRPTemp.setTextColor(Color.parseColor("#d8d8d8"));  //浅色
					tvRPHeat.setTextColor(Color.parseColor("#d8d8d8"));  //浅色
					tvHDTime.setTextColor(Color.parseColor("#d8d8d8"));  //浅色
					tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));  //浅色，始终为浅色
		    	} else {
		    		tvRPTemp.setTextColor(Color.parseColor("#3f3934"));  //深色
					tvRPHeat.setTextColor(Color.parseColor("#3f3934"));  //深色
					tvHDTime.setTextColor(Color.parseColor("#3f3934"));  //深色
					tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));  //浅色，默认字体
		    	}
		    } else {
		    	if(tvRPTemp.getText().toString().split("°")[0].equals("32") && tvHDTime.getText().toString().equals("0")) {
		    		tvRPTemp.setTextColor(Color.parseColor("#d8d8d8"));  //浅灰
					tvRPHeat.setTextColor(Color.parseColor("#d8d8d8"));  //浅灰
					tvHDTime.setTextColor(Color.parseColor("#d8d8d8"));  //浅灰
					tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));  //浅灰
		    	} else {
		    		tvRPTemp.setTextColor(Color.parseColor("#3f3934"));  //深色字体
					tvRPHeat.setTextColor(Color.parseColor("#3f3934"));  //深色字体
					tvHDTime.setTextColor(Color.parseColor("#3f3934"));  //深色字体
					tvHDHeat.setTextColor(Color.parseColor("#d8d8d8"));  //浅灰
		    	}
		    }
		}
	}
	
	/*************************************************
	  函数名：private void setEditable(boolean b)
	  功能：设置为可编辑模式
	  参数：b，true为可编辑
	  返回值：无
	***************************************************/
	private void setEditable(boolean b) {
		// Disabled views do not deliver clicks, so with b false none of these rows reach onClick
		// and the profile cannot be edited; the back, roast, save and share controls are not
		// affected.
		tvProfileName.setEnabled(b);
		
		llPH01.setEnabled(b);
		btnTempHold.setEnabled(b);
		llHoldingTime.setEnabled(b);
		llTriggerTemp.setEnabled(b);

		for (LinearLayout aRpList : llRPList) {
			aRpList.setEnabled(b);
		}

		for (LinearLayout aHdList : llHDList) {
			aHdList.setEnabled(b);
		}
	}
	
	/*************************************************
	  函数名：private ProfileVO getGuiProfile()
	  功能：获取当前的Gui上面的profile
	  参数：无
	  返回值：ProfileVO，当前Gui上面的Profile
	***************************************************/
	private ProfileVO getGuiProfile() {
		// The result is built only from label text and preferences plus the parent's serial
		// number; nothing is kept from the R reply that filled the labels.
		ProfileVO profile = new ProfileVO();
		String tempUnit = preferences.getString("temp_unit", "C");

		profile.setProfileName(tvProfileName.getText().toString());   //设置Profile名称	
		// The model is lowercased, so the default "CRF-800" is stored as "crf-800".
		profile.setModel(preferences.getString("model", "CRF-800").toLowerCase());   //设置模型
		profile.setTempUnit(tempUnit);   //温度单位
		profile.setUserId(preferences.getString("user_id", "guest"));   //用户
		// The serial number comes from the parent callback, so this needs a non-null parent.
		profile.setsNo(callback.getSerialNo());    //序列号
		// Each parseInt expects the label to hold an integer before its "°" or "%" suffix; any
		// other text throws NumberFormatException and stops the W command or the save that asked
		// for it.
		profile.setPhTemp(Integer.parseInt(tvPH01Temp.getText().toString().split("°")[0]));  //预热温度
		profile.setPhHeat(Integer.parseInt(tvPH01Heat.getText().toString().split("%")[0]));  //预热功率
		profile.setHoldingTime(Integer.parseInt(tvHoldingTime.getText().toString()));  //保持时间
		profile.setTriggerTemp(Integer.parseInt(tvTriggerTemp.getText().toString().split("°")[0]));  //触发温度

		TextView tvRPTemp, tvRPHeat, tvHDTime, tvHDHeat;

		for(int i = 0; i < 20; i++) {
			tvRPTemp = tvRPTempList.get(i);
			tvRPHeat = tvRPHeatList.get(i);
			tvHDTime = tvHDTimeList.get(i);
			tvHDHeat = tvHDHeatList.get(i);
			
			//填补颠炒、文火温度、功率和时间控件到Profile的数组中
			profile.getRpTempList().set(i, Integer.parseInt(tvRPTemp.getText().toString().split("°")[0]));  //颠炒温度
			profile.getRpHeatList().set(i, Integer.parseInt(tvRPHeat.getText().toString().split("%")[0]));  //颠炒功率
			profile.getHdTimeList().set(i, Integer.parseInt(tvHDTime.getText().toString()));  //文火时间
			profile.getHdHeatList().set(i, Integer.parseInt(tvHDHeat.getText().toString().split("%")[0]));  //文火功率
		}

		return profile;
	}
	
	/*************************************************
	  函数名：private void setGuiProfile(RResVO rResVO)
	  功能：显示RResVO中的profile到Gui
	  参数：rResVO，RResVO传递的内容
	  返回值：无
	***************************************************/
	private void setGuiProfile(RResVO rResVO) {
		// A reply for another slot is logged and dropped without touching the labels;
		// onRecvCommand still clears the request flag afterwards.
		if (prgm != rResVO.getProgLocation()) {
			DEBUG.e("ProfileFragmentDeviceDetail setGuiProfile wrong profile");
			return;
		}

		String tempUnit = preferences.getString("temp_unit", "C");

		//初始化GUI
		ArrayList<String> rpTempList, rpHeatList, hdTimeList, hdHeatList;
		TextView tvRPTemp, tvRPHeat, tvHDTime, tvHDHeat;
		int phTemp, phHeat, trigTemp;

		//获取Profile名称
		String profileName = rResVO.getProg().getProfileName();

		//根据Profile名称设置按钮控件
		if(profileName.startsWith("PRGM FS") || profileName.startsWith("PRGM CS")) { //原有profile，设置为只读模式
			btnSave.setVisibility(View.GONE);
			ivShare.setVisibility(View.GONE);
			setEditable(false);
			// setEditable(false) has already disabled the name label; this line repeats that for
			// the read-only case.
			tvProfileName.setEnabled(false);     //设置为不可修改

		} else if(profileName.startsWith("PRGM 01")) {
			btnSave.setVisibility(View.VISIBLE);
			ivShare.setVisibility(View.GONE);
			setEditable(true);
			tvProfileName.setEnabled(false);     //设置为不可修改名称
			
		} else {               //其他Profile
			btnSave.setVisibility(View.VISIBLE);
			ivShare.setVisibility(View.VISIBLE);
			setEditable(true);
			tvProfileName.setEnabled(true);    //设置为可修改
		}
		tvProfileName.setText(profileName);   //设置Profile名

		//设置预热、保持、触发控件，为0时使用默认值
		phTemp = Integer.valueOf(rResVO.getProg().getPhTemp());
		phHeat = Integer.valueOf(rResVO.getProg().getPhHeat());
		trigTemp = Integer.valueOf(rResVO.getProg().getTrigTemp());
		// A zero from the device means the value is unset, so preheat temperature and power become
		// 90 and trigger becomes 80; holding time has no such default and may show 0.
		if (phTemp == 0) {
			phTemp = 90;
		}
		if (phHeat == 0) {
			phHeat = 90;
		}
		if (trigTemp == 0) {
			trigTemp = 80;
		}
		tvPH01Temp.setText(phTemp + "°" + tempUnit);
		tvPH01Heat.setText(phHeat + "%");
		// Integer.valueOf normalises the text, for example "005" is shown as "5", and non-numeric
		// text throws NumberFormatException.
		tvHoldingTime.setText("" + Integer.valueOf(rResVO.getProg().getHoldTime()));
		tvTriggerTemp.setText(trigTemp + "°" + tempUnit);

		// initPHColor is needed because the preheat labels may have been greyed earlier by the
		// layout defaults or a previous load.
		initPHColor();   //初始化预热组颜色
		
		/*
		 * 解析Profile的颠炒、文火温度、功率、时间参数，并设置相关控件
		 */
		rpTempList = rResVO.getProg().getRpTempList();
		rpHeatList = rResVO.getProg().getRpHeatList();
		hdTimeList = rResVO.getProg().getHdTimeList();
		hdHeatList = rResVO.getProg().getHdHeatList();
		for(int i = 0; i < 20; i++) {
			tvRPTemp = tvRPTempList.get(i);
			tvRPHeat = tvRPHeatList.get(i);
			tvHDTime = tvHDTimeList.get(i);
			tvHDHeat = tvHDHeatList.get(i);
			
			// The numbers are shown with the current preference unit and are not converted, so the
			// displayed unit is taken from the phone setting rather than from the reply.
			tvRPTemp.setText(Integer.valueOf(rpTempList.get(i)) + "°" + tempUnit);
			tvRPHeat.setText(Integer.valueOf(rpHeatList.get(i)) + "%");
			tvHDTime.setText("" + Integer.valueOf(hdTimeList.get(i)));
			// The low-heat power label shows the received hdHeatList value.
			tvHDHeat.setText(Integer.valueOf(hdHeatList.get(i)) + "%");
		}
		
		// Recolouring is done after all 20 steps are written so that emptiness is judged on the
		// new values.
		initRPHDColor();   //初始化颠炒和文火控件颜色
	}
	
	/**
	 * Set by the caller just before it requests an R reply for this slot; onRecvCommand resets it
	 * once the reply is applied.
	 */
	public void setReqCommandR(boolean reqCommandR) {
		this.reqCommandR = reqCommandR;
	}
	
	public boolean getReqCommandR() {
		return reqCommandR;
	}
	
	/**
	 * The name, key and money field replace the values parsed from the labels; flag true updates
	 * the existing profile matched by name, and flag false inserts a new one.
	 */
	private void saveProfile(String profileName, String virKey, boolean flag) {
		ProfileVO profile = getGuiProfile();
		profile.setProfileName(profileName);   //reset name
		profile.setVirKey(virKey);
		// The slot byte is stored as the money value, so a profile saved from slot 0 gets money 0
		// and later W commands built from it would mark it with '0'.
		profile.setMoney(prgm);

		if(flag) {
			DbAdapter.updateProfileWithName(profile);
		} else {
			DbAdapter.addProfile(profile);
		}
	}
	
	/**
	 * The handler is created with the fragment, so it binds to the looper of the creating thread;
	 * each dialog step posts the next message here rather than opening the next dialog inside the
	 * previous one's click handler.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle;
			AlertDialog.Builder saveProfileBuilder;

			switch(msg.what) {
				case MAIN_ROAST_HANDLER_MSG_2:    //点击了发送至APP，显示发送至APP界面
					// The first dialog only asks for confirmation; answering yes builds the
					// default name and the key before going on to message 3.
					saveProfileBuilder  = new AlertDialog.Builder(activity);
					saveProfileBuilder.setTitle(getResources().getString(R.string.send_to_app));
					saveProfileBuilder.setMessage(getResources().getString(R.string.send_to_app_message));

					saveProfileBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// The timestamp is used both as the virtual key stored with the
							// profile and as the suffix of the default name shown in the next
							// dialog.
							String virKey =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
							String name = tvProfileName.getText().toString();
							// The prefix test ignores case, and the first four characters are
							// removed in any case. For example, "PRGM 05" becomes
							// "05" and then "05(<time>)".
							if(name.toUpperCase().startsWith("PRGM")) {
								name = name.substring(4).trim();    //trim removes surrounding spaces
							}
							// The message carries the stripped name and the timestamp in its
							// bundle under "name" and "time", the keys that message 3 reads.
							Message msg = handler.obtainMessage();
							msg.what = MAIN_ROAST_HANDLER_MSG_3;
							Bundle bundle = new Bundle();
							bundle.putString("name", name);
							bundle.putString("time", virKey);
							msg.setData(bundle);
							handler.sendMessage(msg);
						}
					});
					saveProfileBuilder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
					saveProfileBuilder.show();
					break;
					
				case MAIN_ROAST_HANDLER_MSG_3:   //获取显示保存对话框的参数
					// Message 3 reads the name and timestamp and offers them as an editable
					// default name in "name(time)" form.
					bundle = msg.getData();
					final String name = bundle.getString("name");
					final String virKey = bundle.getString("time");
					
					saveProfileBuilder  = new AlertDialog.Builder(activity);
					saveProfileBuilder.setTitle(getResources().getString(R.string.send_to_app));
					saveProfileBuilder.setMessage(getResources().getString(R.string.save_profile_message));
					
					final EditText editText = new EditText(activity);  //创建Profile名称编辑控件
					editText.setText(name + "(" + virKey + ")");
					editText.setSelection(editText.getText().length());//光标在尾部
					saveProfileBuilder.setView(editText);
					
					//设置确定按钮响应函数
					saveProfileBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							String editName = editText.getText().toString();  //获取Profile名称
							// Names starting with "PRGM" in any case are refused, which keeps
							// local copies apart from the device slot names checked in
							// setGuiProfile; the dialog closes after the toast and nothing is
							// saved.
							if(editName.toUpperCase().startsWith("PRGM")) {    //不能用PRGM开头
								Toast.makeText(activity, getResources().getString(R.string.profile_name_not_acceptable), Toast.LENGTH_SHORT).show();
								
							} else {
								// A new name is inserted at once; an existing name is not
								// overwritten here but passed on to message 4 for confirmation.
								if(!DbAdapter.isExistProfile(editName)) {  //profile name不存在
									saveProfile(editName, virKey, false);     //保存为新Profile
									Toast.makeText(activity, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
									
							    } else {       //profile name已经存在
									Message msg = handler.obtainMessage();
									msg.what = MAIN_ROAST_HANDLER_MSG_4;
									Bundle bundle = new Bundle();
									bundle.putString("name", editName);
									bundle.putString("time", virKey);
									msg.setData(bundle);
									handler.sendMessage(msg);
								}
							}
						}
					});
					
					//设置取消按钮响应函数
					saveProfileBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
					
					saveProfileBuilder.create();
					saveProfileBuilder.show();
					break;
					
				case MAIN_ROAST_HANDLER_MSG_4:        //profile已经存在，询问是否覆盖
					// Message 4 receives the name the user chose and the same timestamp, so the
					// overwrite keeps the key created when sharing started.
					bundle = msg.getData();
					final String name2 = bundle.getString("name");
					final String virKey2 = bundle.getString("time");
					
					saveProfileBuilder  = new AlertDialog.Builder(activity);
					saveProfileBuilder.setIcon(android.R.drawable.ic_dialog_alert);
					saveProfileBuilder.setTitle(getResources().getString(R.string.send_to_app));
					saveProfileBuilder.setMessage(getResources().getString(R.string.profile_overwirte));
					
					//设置确定按钮响应函数
					saveProfileBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {						
							// The existing profile is updated by name, then message 30 tells the
							// parent that a local profile changed; choosing no discards the save.
							saveProfile(name2, virKey2, true);  //覆盖已有Profile
							Toast.makeText(activity, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
							callback.sendMessage(30, null);    //发送消息30
						}
					});
					
					//设置取消按钮响应函数
					saveProfileBuilder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
					
					saveProfileBuilder.create();
					saveProfileBuilder.show();
					break;
			}	
		}
	};

	/*************************************************
	 函数名：void onRecvCommand(byte command, Object data)
	 功能：接收到命令的回调函数
	 参数：command，接收到的命令；data，接收到命令参数
	 返回值：无
	 ***************************************************/
	@Override
	public void onRecvCommand(byte command, Object data) {
		// Only 'R' replies are handled, and only while a request is pending; any other command or
		// an unrequested R reply is ignored, and the data must be an RResVO or the cast throws.
		if (command == 'R' && reqCommandR) {
			setGuiProfile((RResVO) data);    //设置Profile内容到GUI中
			reqCommandR = false;
		}
	}

	/**
	 * These interface methods take part in no flow of this fragment: the setters and
	 * sendMessage/onSendCommand do nothing, isServiceBound returns false and getMode returns null.
	 */
	@Override
	public void sendMessage(final int what, final Object data) {
	}

	@Override
	public void onSendCommand(final byte command, final Object data) {
	}

	@Override
	public void setServiceBound(final boolean isServiceBound) {
	}
	
	@Override
	public boolean isServiceBound() {
		return false;
	}

	@Override
	public void setModeValue(final String modeValue) {
	}

	@Override
	public void setMode(final String mode) {
	}

	@Override
	public String getMode() {
		return null;
	}

	@Override
	public void setSerialNo(final String serialNo) {
	}

	@Override
	public String getSerialNo() {
		// The serial number is taken from the parent, so this fragment reports the same serial
		// number as the parent does.
		return callback.getSerialNo();
	}
}
