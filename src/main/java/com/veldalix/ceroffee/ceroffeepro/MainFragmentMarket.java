/*
 * Hosts two child fragments, a profile list in fragment_market1 and a profile detail in
 * fragment_market2, and switches between them by showing one and hiding the other. Integer
 * messages reach sendMessage: 20 and 22 show the list, 21 shows the detail for a given ProfileVO,
 * and 30 goes up to the hosting activity. The activity is cast to IMainFragmentCallback in
 * onActivityCreated, and isServiceBound and sendMessage rely on that reference. The other callback
 * methods have empty bodies or return null.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;

public class MainFragmentMarket  extends Fragment implements IMainFragmentCallback {
    /**
     * Page ids accepted by showFragment.
     */
    public static final int FRAGMENT_PROFILE_LIST = 1;
    public static final int FRAGMENT_PROFILE_INFO = 2;
    public static final int FRAGMENT_PROFILE_LIST_FROM_LOCAL = 3;

    MarketFragmentProfileList profileListFragment;
    MarketFragmentProfileDetail profileDetailFragment;
    /**
     * The hosting activity, which must implement IMainFragmentCallback or the cast in
     * onActivityCreated throws ClassCastException; it is null until that method runs.
     */
    IMainFragmentCallback callback;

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
        return inflater.inflate(R.layout.fragment_main_market, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        callback = (IMainFragmentCallback)getActivity();

        // Children are looked up by container id first, so after recreation the restored instances
        // are reused. Only a missing child is created and added, and both adds go into one
        // transaction. Both children share the tag "fragment", so only the container id tells them
        // apart.
        FragmentManager fragmentManager = getChildFragmentManager();
        profileListFragment = (MarketFragmentProfileList) fragmentManager.findFragmentById(R.id.fragment_market1);
        profileDetailFragment = (MarketFragmentProfileDetail) fragmentManager.findFragmentById(R.id.fragment_market2);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (profileListFragment == null) {
            profileListFragment = new MarketFragmentProfileList();
            transaction.add(R.id.fragment_market1, profileListFragment, "fragment");
        }
        if (profileDetailFragment == null) {
            profileDetailFragment = new MarketFragmentProfileDetail();
            transaction.add(R.id.fragment_market2, profileDetailFragment, "fragment");
        }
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
     * Needs onActivityCreated to have run, because both child fields are null before then. A page
     * value other than 1 to 3 leaves the transaction uncommitted and changes nothing.
     */
    public void showFragment(int page, Object obj) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (page) {
            case FRAGMENT_PROFILE_LIST:
                // The list reloads itself before it is made visible.
                profileListFragment.showWebProfileWithFilter();
                transaction.show(profileListFragment);
                transaction.hide(profileDetailFragment);
                transaction.commit();
                break;

            case FRAGMENT_PROFILE_INFO:
                // obj is cast to ProfileVO, so anything else throws ClassCastException.
                // commitAllowingStateLoss lets this switch happen even after the state has been
                // saved, where commit would throw IllegalStateException; the change may then be
                // lost on restore.
                profileDetailFragment.setGuiProfile((ProfileVO)obj);
                transaction.hide(profileListFragment);
                transaction.show(profileDetailFragment);
                transaction.commitAllowingStateLoss();
                break;

            case FRAGMENT_PROFILE_LIST_FROM_LOCAL:
                // Reloads with argument 0 instead of the filtered reload used by the list page.
                profileListFragment.showWebProfile(0);
                transaction.show(profileListFragment);
                transaction.hide(profileDetailFragment);
                transaction.commit();
                break;
        }
    }

    @Override
    public boolean isServiceBound() {
        // Delegates to the activity; called before onActivityCreated it throws
        // NullPointerException.
        return callback.isServiceBound();
    }

    @Override
    public void setServiceBound(boolean serviceBound) {

    }

    @Override
    public String getSerialNo() {
        return null;
    }

    @Override
    public void setSerialNo(String serialNo) {

    }

    @Override
    public void onRecvCommand(byte command, Object value) {

    }

    @Override
    public void onSendCommand(byte command, Object value) {

    }

    @Override
    public void sendMessage(int msg, Object obj) {
        // Codes not listed are ignored. Code 30 is passed to the activity with obj dropped, so the
        // activity always receives null.
        switch (msg) {
            case 20:
                showFragment(FRAGMENT_PROFILE_LIST, null);
                break;

            case 21:
                showFragment(FRAGMENT_PROFILE_INFO, obj);
                break;

            case 22:
                showFragment(FRAGMENT_PROFILE_LIST_FROM_LOCAL, null);
                break;

            case 30:
                callback.sendMessage(msg, null);
                break;
        }
    }

    @Override
    public String getMode() {
        return null;
    }

    @Override
    public void setMode(String mode) {

    }

    @Override
    public void setModeValue(String modeValue) {

    }

    public void setUserId() {

    }
}
