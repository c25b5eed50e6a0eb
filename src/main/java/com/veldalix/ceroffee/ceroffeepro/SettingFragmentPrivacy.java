package com.veldalix.ceroffee.ceroffeepro;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Privacy pane: the privacy text (R.string.privacy_text) in a scroll view. MainFragmentSetting
 * calls setTop() each time the pane is selected.
 */
public class SettingFragmentPrivacy extends Fragment {

    ScrollView svPrivacy;

    public SettingFragmentPrivacy() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_privacy, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        svPrivacy = (ScrollView) getView().findViewById(R.id.sv_privacy);
    }

    public void setTop() {
        if (svPrivacy != null)
            svPrivacy.scrollTo(0, 0);
    }
}
