/*
 * Shows the profile names stored on a connected roaster and lets the user open any one of them.
 * The layout is picked by screen size, then onActivityCreated binds the back button and the 22
 * name views to this fragment as their click listener. Names arrive through onRecvCommand as a
 * chain of responses. Each response sends the request for the next group and then fills up to four
 * views, so the list fills in six steps. A tap on a name checks the saved network state and the
 * service binding, then hands that profile's command byte to the parent fragment, which receives
 * every message this fragment sends.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.veldalix.ceroffee.ceroffeepro.vo.DResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.EReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.EResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.FReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.FResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.HReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.HResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.IReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.IResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.JReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.JResVO;

/** 显示设备里各PROG档的档名，点击后显示该档的烘焙曲线
 */
public class ProfileFragmentDeviceList extends Fragment implements View.OnClickListener, IMainFragmentCallback{
    Debug DEBUG = new Debug(); // Debug工具

    Context context;
    Activity activity;

    /**
     * Set from getParentFragment() in onCreate, so it is null when this fragment is not nested
     * inside another fragment; showCeroffeeProfile returns early in that case.
     */
    IMainFragmentCallback callback; // 主界面回调

    SharedPreferences preferences; // 首选项
    SharedPreferences.Editor preferencesEditor; // 首选项编辑器

    // 各控件
    Button btnBack;
    /**
     * Twenty-two name views that only onRecvCommand fills; their order here matches the command
     * bytes 65 to 86 that onClick assigns.
     */
    TextView tvPrgmFS;
    TextView tvPrgmCS;
    TextView tvPrgm01;
    TextView tvPrgm02;
    TextView tvPrgm03;
    TextView tvPrgm04;
    TextView tvPrgm05;
    TextView tvPrgm06;
    TextView tvPrgm07;
    TextView tvPrgm08;
    TextView tvPrgm09;
    TextView tvPrgm10;
    TextView tvPrgm11;
    TextView tvPrgm12;
    TextView tvPrgm13;
    TextView tvPrgm14;
    TextView tvPrgm15;
    TextView tvPrgm16;
    TextView tvPrgm17;
    TextView tvPrgm18;
    TextView tvPrgm19;
    TextView tvPrgm20;

    /** 空构造器
     */
    public ProfileFragmentDeviceList() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        // The cast throws ClassCastException if the parent fragment does not implement
        // IMainFragmentCallback. Because it runs in onCreate, the field is set before any view or
        // click can use it.
        callback = (IMainFragmentCallback)getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 根据尺寸装载不同的layout
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        View v;
        // Only XLARGE and LARGE screens get the fragment_profile_device_list layout; normal, small
        // and undefined sizes all fall to the default branch and load the _land variant.
        switch(screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                v = inflater.inflate(R.layout.fragment_profile_device_list,container,false);
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                v = inflater.inflate(R.layout.fragment_profile_device_list,container,false);
                break;
            default:
                v = inflater.inflate(R.layout.fragment_profile_device_list_land,container,false);
        }

        // Inflated with attachToRoot false because the framework attaches the returned view to
        // container itself, and attaching it here as well would give the view two parents.
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Views are looked up here through getView(), which is only available once onCreateView
        // has returned. Both layout variants must define every id used below, or the
        // setOnClickListener calls hit null.
        super.onActivityCreated(savedInstanceState);

        // 获得context
        context = activity.getApplicationContext();

        // 首选项和首选项编辑器
        preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // 各控件
        btnBack = (Button) getView().findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        tvPrgmFS = (TextView) getView().findViewById(R.id.tv_prgm_fs);
        tvPrgmCS = (TextView) getView().findViewById(R.id.tv_prgm_cs);

        tvPrgm01 = (TextView) getView().findViewById(R.id.tv_prgm_01);
        tvPrgm02 = (TextView) getView().findViewById(R.id.tv_prgm_02);
        tvPrgm03 = (TextView) getView().findViewById(R.id.tv_prgm_03);
        tvPrgm04 = (TextView) getView().findViewById(R.id.tv_prgm_04);
        tvPrgm05 = (TextView) getView().findViewById(R.id.tv_prgm_05);
        tvPrgm06 = (TextView) getView().findViewById(R.id.tv_prgm_06);
        tvPrgm07 = (TextView) getView().findViewById(R.id.tv_prgm_07);
        tvPrgm08 = (TextView) getView().findViewById(R.id.tv_prgm_08);
        tvPrgm09 = (TextView) getView().findViewById(R.id.tv_prgm_09);
        tvPrgm10 = (TextView) getView().findViewById(R.id.tv_prgm_10);
        tvPrgm11 = (TextView) getView().findViewById(R.id.tv_prgm_11);
        tvPrgm12 = (TextView) getView().findViewById(R.id.tv_prgm_12);
        tvPrgm13 = (TextView) getView().findViewById(R.id.tv_prgm_13);
        tvPrgm14 = (TextView) getView().findViewById(R.id.tv_prgm_14);
        tvPrgm15 = (TextView) getView().findViewById(R.id.tv_prgm_15);
        tvPrgm16 = (TextView) getView().findViewById(R.id.tv_prgm_16);
        tvPrgm17 = (TextView) getView().findViewById(R.id.tv_prgm_17);
        tvPrgm18 = (TextView) getView().findViewById(R.id.tv_prgm_18);
        tvPrgm19 = (TextView) getView().findViewById(R.id.tv_prgm_19);
        tvPrgm20 = (TextView) getView().findViewById(R.id.tv_prgm_20);


        // Every name view sends its taps to onClick, which tells them apart by view id.
        tvPrgmFS.setOnClickListener(this);
        tvPrgmCS.setOnClickListener(this);

        tvPrgm01.setOnClickListener(this);
        tvPrgm02.setOnClickListener(this);
        tvPrgm03.setOnClickListener(this);
        tvPrgm04.setOnClickListener(this);
        tvPrgm05.setOnClickListener(this);
        tvPrgm06.setOnClickListener(this);
        tvPrgm07.setOnClickListener(this);
        tvPrgm08.setOnClickListener(this);
        tvPrgm09.setOnClickListener(this);
        tvPrgm10.setOnClickListener(this);
        tvPrgm11.setOnClickListener(this);
        tvPrgm12.setOnClickListener(this);
        tvPrgm13.setOnClickListener(this);
        tvPrgm14.setOnClickListener(this);
        tvPrgm15.setOnClickListener(this);
        tvPrgm16.setOnClickListener(this);
        tvPrgm17.setOnClickListener(this);
        tvPrgm18.setOnClickListener(this);
        tvPrgm19.setOnClickListener(this);
        tvPrgm20.setOnClickListener(this);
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

        // Each name view maps to one command byte, rising by one in display order: FS is 65, CS is
        // 66, and PROG 01 to 20 run from 67 to 86, so tv_prgm_05 sends 71. The back button instead
        // sends message 30 to the parent with no payload.
        switch(v.getId()) {
            case R.id.btn_back:
                callback.sendMessage(30, null);
                break;

            case R.id.tv_prgm_fs:
                showCeroffeeProfile((byte) 65);
                break;

            case R.id.tv_prgm_cs:
                showCeroffeeProfile((byte) 66);
                break;

            case R.id.tv_prgm_01:
                showCeroffeeProfile((byte) 67);
                break;

            case R.id.tv_prgm_02:
                showCeroffeeProfile((byte) 68);
                break;

            case R.id.tv_prgm_03:
                showCeroffeeProfile((byte) 69);
                break;

            case R.id.tv_prgm_04:
                showCeroffeeProfile((byte) 70);
                break;

            case R.id.tv_prgm_05:
                showCeroffeeProfile((byte) 71);
                break;

            case R.id.tv_prgm_06:
                showCeroffeeProfile((byte) 72);
                break;

            case R.id.tv_prgm_07:
                showCeroffeeProfile((byte) 73);
                break;

            case R.id.tv_prgm_08:
                showCeroffeeProfile((byte) 74);
                break;

            case R.id.tv_prgm_09:
                showCeroffeeProfile((byte) 75);
                break;

            case R.id.tv_prgm_10:
                showCeroffeeProfile((byte) 76);
                break;

            case R.id.tv_prgm_11:
                showCeroffeeProfile((byte) 77);
                break;

            case R.id.tv_prgm_12:
                showCeroffeeProfile((byte) 78);
                break;

            case R.id.tv_prgm_13:
                showCeroffeeProfile((byte) 79);
                break;

            case R.id.tv_prgm_14:
                showCeroffeeProfile((byte) 80);
                break;

            case R.id.tv_prgm_15:
                showCeroffeeProfile((byte) 81);
                break;

            case R.id.tv_prgm_16:
                showCeroffeeProfile((byte) 82);
                break;

            case R.id.tv_prgm_17:
                showCeroffeeProfile((byte) 83);
                break;

            case R.id.tv_prgm_18:
                showCeroffeeProfile((byte) 84);
                break;

            case R.id.tv_prgm_19:
                showCeroffeeProfile((byte) 85);
                break;

            case R.id.tv_prgm_20:
                showCeroffeeProfile((byte) 86);
                break;

            default:break;
        }
    }

    /** 显示某个Ceroffee档曲线
     * @param profileCommand 档命令字
     */
    private void showCeroffeeProfile(byte profileCommand) {
        // With no parent callback nothing could receive the request, so the tap is ignored without
        // any message.
        if (callback == null)
            return;

        // 判断Ceroffee设备是否连接
        String networkState = preferences.getString("network_state", "DISCONNECTED");
        // Only the exact stored value CEROFFEE counts as connected. A missing key reads as
        // DISCONNECTED and, like any other value, is logged and gets the connect_ceroffee toast.
        if (!networkState.equals("CEROFFEE")) {
            DEBUG.d("----->ProfileFragmentDeviceList showCeroffeeProfile cloud network state:" + networkState);
            Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
            return;
        }

        // Even with the right network state, the parent must report its service as bound;
        // otherwise the same toast is shown and no message is sent.
        if (!callback.isServiceBound()) {
            Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();
            return;
        }

        // 显示相应的档烘焙曲线
        callback.sendMessage(34, profileCommand);
    }

    /** 分别显示20个档名，每收到一个回应即请求下一组
     * @param command 命令
     * @param obj 命令对象
     */
    @Override
    public void onRecvCommand(byte command, Object obj)
    {
        // Each case is a response code. The handler sends the request for the next group before it
        // reads this response, so the next round trip starts while the views update. The codes run
        // 68, 69, 70, 72, 73, 74, and 74 ends the chain, so it continues whenever a 68 response
        // arrives.
        switch(command) {
            case 68:
            {
                EReqVO eReqVO = new EReqVO();
                callback.onSendCommand((byte) 69, eReqVO);

                // obj must be the response type that belongs to the code or the cast throws; this
                // first group holds FS, CS and the first two PROG names.
                DResVO dResVO = (DResVO)obj;
                tvPrgmFS.setText(dResVO.getProgFS().getProfileName());
                tvPrgmCS.setText(dResVO.getProgCS().getProfileName());
                tvPrgm01.setText(dResVO.getProg01().getProfileName());
                tvPrgm02.setText(dResVO.getProg02().getProfileName());
                break;
            }

            case 69:
            {
                FReqVO fReqVO = new FReqVO();
                callback.onSendCommand((byte) 70, fReqVO);

                EResVO eResVO = (EResVO)obj;
                tvPrgm03.setText(eResVO.getProg03().getProfileName());
                tvPrgm04.setText(eResVO.getProg04().getProfileName());
                tvPrgm05.setText(eResVO.getProg05().getProfileName());
                tvPrgm06.setText(eResVO.getProg06().getProfileName());
                break;
            }

            case 70:
            {
                HReqVO hReqVO = new HReqVO();
                // Code 71 is skipped in this chain: after the FResVO group the next request is 72,
                // with an HReqVO.
                callback.onSendCommand((byte) 72, hReqVO);

                FResVO fResVO = (FResVO)obj;
                tvPrgm07.setText(fResVO.getProg07().getProfileName());
                tvPrgm08.setText(fResVO.getProg08().getProfileName());
                tvPrgm09.setText(fResVO.getProg09().getProfileName());
                tvPrgm10.setText(fResVO.getProg10().getProfileName());
                break;
            }

            case 72:
            {
                IReqVO iReqVO = new IReqVO();
                callback.onSendCommand((byte) 73, iReqVO);

                HResVO hResVO = (HResVO)obj;
                tvPrgm11.setText(hResVO.getProg11().getProfileName());
                tvPrgm12.setText(hResVO.getProg12().getProfileName());
                tvPrgm13.setText(hResVO.getProg13().getProfileName());
                tvPrgm14.setText(hResVO.getProg14().getProfileName());
                break;
            }

            case 73:
            {
                JReqVO jReqVO = new JReqVO();
                callback.onSendCommand((byte) 74, jReqVO);

                IResVO iResVO = (IResVO)obj;
                tvPrgm15.setText(iResVO.getProg15().getProfileName());
                tvPrgm16.setText(iResVO.getProg16().getProfileName());
                tvPrgm17.setText(iResVO.getProg17().getProfileName());
                tvPrgm18.setText(iResVO.getProg18().getProfileName());
                break;
            }

            case 74:
            {
                // Only PROG 19 and 20 remain, so no further request is sent and the chain stops
                // here.
                JResVO jResVO = (JResVO)obj;
                tvPrgm19.setText(jResVO.getProg19().getProfileName());
                tvPrgm20.setText(jResVO.getProg20().getProfileName());
                break;
            }

            default:break;

        }
    }

    /**
     * Of the IMainFragmentCallback methods, only onRecvCommand has a body here. The ones below do
     * nothing or return false or null, because this fragment sends everything through callback.
     */
    @Override
    public void onSendCommand(byte command, Object obj) {

    }

    @Override
    public void sendMessage(int msg, Object obj) {

    }

    @Override
    public boolean isServiceBound() {
        return false;
    }

    @Override
    public void setServiceBound(boolean isServiceBound) {

    }

    @Override
    public String getMode() {
        return null;
    }

    @Override
    public void setMode(String mode) {

    }

    @Override
    public void setModeValue(String value) {

    }

    @Override
    public String getSerialNo() {
        return null;
    }

    @Override
    public void setSerialNo(String serialNo) {

    }
}
