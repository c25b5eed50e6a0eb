/*
 * Hosts five child fragments in containers fragment_profile1 to fragment_profile5: local list,
 * local detail, compare, device list and device detail. showFragment keeps one of them visible at
 * a time. Integer messages from sendMessage either pick a page or are forwarded to the hosting
 * activity, which is cast to IMainFragmentCallback in onActivityCreated. Outgoing commands pass up
 * to the activity only while it reports the service as bound. Incoming commands are fanned out to
 * whichever children are visible. The device pages start requests by sending command bytes 68 and
 * 82 through the activity.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldalix.ceroffee.ceroffeepro.vo.DReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.veldalix.ceroffee.ceroffeepro.vo.RReqVO;

import java.util.ArrayList;

public class MainFragmentProfile extends Fragment implements IMainFragmentCallback {
    /**
     * Page ids accepted by showFragment; sendMessage maps codes 30 to 34 onto them.
     */
    public static final int FRAGMENT_LOCAL = 1;
    public static final int FRAGMENT_DEVICE = 2;
    public static final int FRAGMENT_COMPARE = 3;
    public static final int FRAGMENT_LOCAL_DETAIL = 4;
    public static final int FRAGMENT_DEVICE_DETAIL = 5;

    ProfileFragmentLocalList localListFragment;
    ProfileFragmentLocalDetail localDetailFragment;
    ProfileFragmentDeviceList deviceListFragment;
    ProfileFragmentCompare compareFragment;
    ProfileFragmentDeviceDetail deviceDetailFragment;

    IMainFragmentCallback callback;
    Activity activity;

    Debug DEBUG = new Debug();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_profile, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        callback = (IMainFragmentCallback)activity;

        FragmentManager fragmentManager = getChildFragmentManager();
        // Restored children are reused only when all five are found by container id. Otherwise a
        // full new set of five is created and added in a single transaction.
        if (savedInstanceState != null) {
            localListFragment = (ProfileFragmentLocalList) fragmentManager.findFragmentById(R.id.fragment_profile1);
            localDetailFragment = (ProfileFragmentLocalDetail) fragmentManager.findFragmentById(R.id.fragment_profile2);
            compareFragment = (ProfileFragmentCompare) fragmentManager.findFragmentById(R.id.fragment_profile3);
            deviceListFragment = (ProfileFragmentDeviceList) fragmentManager.findFragmentById(R.id.fragment_profile4);
            deviceDetailFragment = (ProfileFragmentDeviceDetail) fragmentManager.findFragmentById(R.id.fragment_profile5);
            if (localListFragment != null && localDetailFragment != null && compareFragment != null
                    && deviceListFragment != null && deviceDetailFragment != null)
                return;
        }

        localListFragment = new ProfileFragmentLocalList();
        localDetailFragment = new ProfileFragmentLocalDetail();
        compareFragment = new ProfileFragmentCompare();
        deviceListFragment = new ProfileFragmentDeviceList();
        deviceDetailFragment = new ProfileFragmentDeviceDetail();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // All five share the tag "fragment", so the container id is the only way to find a
        // particular child again.
        transaction.add(R.id.fragment_profile1, localListFragment, "fragment");
        transaction.add(R.id.fragment_profile2, localDetailFragment, "fragment");
        transaction.add(R.id.fragment_profile3, compareFragment, "fragment");
        transaction.add(R.id.fragment_profile4, deviceListFragment, "fragment");
        transaction.add(R.id.fragment_profile5, deviceDetailFragment, "fragment");
        transaction.commit();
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
     * commit only schedules the show/hide change, so the child calls after each commit can run
     * before the new page is actually displayed. Needs onActivityCreated to have run first,
     * because every child field is null before then.
     */
    public void showFragment(int page, Object obj) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch(page) {
            case FRAGMENT_LOCAL:
                DEBUG.d("----->MainFragmentProfile: 1");
                transaction.show(localListFragment);
                DEBUG.d("----->MainFragmentProfile: 2");
                transaction.hide(localDetailFragment);
                transaction.hide(compareFragment);
                transaction.hide(deviceListFragment);
                transaction.hide(deviceDetailFragment);
                transaction.commit();

                // A non-null obj refreshes the list's current page. A null obj restarts at page 1,
                // so message 30 with any non-null value keeps the user's position.
                if(obj != null)
                    localListFragment.getLocalAllProfile(localListFragment.currentPage);
                else
                    localListFragment.getLocalAllProfile(1);

                break;

            case FRAGMENT_DEVICE:
                transaction.hide(localListFragment);
                transaction.hide(localDetailFragment);
                transaction.hide(compareFragment);
                transaction.show(deviceListFragment);
                transaction.hide(deviceDetailFragment);
                transaction.commit();

                // 从设备中获取数据
                DReqVO dReqVO = new DReqVO();
                // Sent directly to the activity callback, so this request skips the bound-service
                // check done in onSendCommand below.
                callback.onSendCommand((byte) 68, dReqVO);

                break;

            case FRAGMENT_COMPARE:
                transaction.hide(localListFragment);
                transaction.hide(localDetailFragment);
                transaction.show(compareFragment);
                // The chart is initialised before the profiles are set. obj must be an ArrayList
                // of ProfileVO, because the cast is unchecked and a wrong element type only fails
                // later, when an element is used.
                compareFragment.initChart();
                transaction.hide(deviceListFragment);
                transaction.hide(deviceDetailFragment);
                transaction.commit();

                compareFragment.setProfileList((ArrayList<ProfileVO>)obj);

                break;

            case FRAGMENT_LOCAL_DETAIL:
                transaction.hide(localListFragment);
                transaction.show(localDetailFragment);
                transaction.hide(compareFragment);
                transaction.hide(deviceListFragment);
                transaction.hide(deviceDetailFragment);
                transaction.commit();

                localDetailFragment.setGuiProfile((ProfileVO)obj);
                break;

            case FRAGMENT_DEVICE_DETAIL:
                transaction.hide(localListFragment);
                transaction.hide(localDetailFragment);
                transaction.hide(compareFragment);
                transaction.hide(deviceListFragment);
                transaction.show(deviceDetailFragment);
                transaction.commit();

                // 设定读标志位，并发送读指令
                deviceDetailFragment.setReqCommandR(true);

                // obj must be a Byte; null reaches setPrgm first and then throws
                // NullPointerException at byteValue.
                Byte prgm = (Byte)obj;
                deviceDetailFragment.setPrgm(prgm);

                // R命令
                RReqVO rReqVO = new RReqVO(prgm.byteValue());
                callback.onSendCommand((byte) 82, rReqVO);
                break;
        }
    }

    @Override
    public void onSendCommand(byte command, Object value) {
        // When no activity is attached or the service is not bound, a child's command is dropped
        // without notice.
        if(callback != null && callback.isServiceBound())
            callback.onSendCommand(command, value);
    }

    @Override
    public void onRecvCommand(byte command, Object value) {
        // Every visible child gets the command, and isVisible is false for hidden children.
        // Because showFragment hides four of the five, normally only the current page receives it.
        if(localListFragment.isVisible())
            localListFragment.onRecvCommand(command, value);
        if(localDetailFragment.isVisible())
            localDetailFragment.onRecvCommand(command, value);
        if(compareFragment.isVisible())
            compareFragment.onRecvCommand(command, value);
        if(deviceListFragment.isVisible())
            deviceListFragment.onRecvCommand(command, value);
        if(deviceDetailFragment.isVisible())
            deviceDetailFragment.onRecvCommand(command, value);
    }

    @Override
    public boolean isServiceBound() {
        return callback.isServiceBound();
    }

    @Override
    public void setServiceBound(boolean serviceBound) {

    }

    @Override
    public String getMode() {
        return callback.getMode();
    }

    @Override
    public void setMode(String mode) {

    }

    @Override
    public void setModeValue(String modeValue) {

    }

    @Override
    public String getSerialNo() {
        return callback.getSerialNo();
    }

    @Override
    public void setSerialNo(String serialNo) {

    }

    @Override
    public void sendMessage(int msg, Object obj) {
        // Codes 30 to 34 select pages. Codes 22, 40 and 41 go to the activity, with obj dropped to
        // null for 22 and passed through for 40 and 41. Any other code is ignored.
        switch (msg) {
            case 30:              // 更新曲线列表
                showFragment(FRAGMENT_LOCAL, obj);
                break;

            case 31:            // 由设备获取曲线列表
                showFragment(FRAGMENT_DEVICE, null);
                break;

            case 32:           // 对比曲线
                showFragment(FRAGMENT_COMPARE, obj);
                break;

            case 33:
                showFragment(FRAGMENT_LOCAL_DETAIL, obj);
                break;

            case 22:
                callback.sendMessage(msg, null);
                break;

            case 34:
                showFragment(FRAGMENT_DEVICE_DETAIL, obj);
                break;

            case 40:
                callback.sendMessage(msg, obj);
                break;

            case 41:
                callback.sendMessage(msg, obj);
                break;
        }
    }

    public void setUserId() {

    }
}
