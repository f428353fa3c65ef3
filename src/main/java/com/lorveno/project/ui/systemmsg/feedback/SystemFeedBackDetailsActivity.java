/*
 * Shows a feedback detail screen by placing one details fragment in the body container and keeping
 * that fragment across activity recreation by storing a reference to it in the saved state under a
 * fixed tag.
 */
package com.lorveno.project.ui.systemmsg.feedback;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;
import com.lorveno.project.ui.setting.feedback.details.SettingFeedBackDetailsFragment;

/**
 * Hosts SettingFeedBackDetailsFragment in body_fragment and hands it the launching intent's extras
 * as arguments.
 */
public class SystemFeedBackDetailsActivity extends BasicActivity {
    private SettingFeedBackDetailsFragment fragment;
    /**
     * Key under which the fragment reference is written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String fragmentTag = SettingFeedBackDetailsFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        // A fresh fragment is built only on first launch; after recreation the restored instance
        // is looked up instead, and may come back null.
        fragment = savedInstanceState == null
                ? SettingFeedBackDetailsFragment.newInstance()
                : (SettingFeedBackDetailsFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);

        // A restored fragment is normally already attached, so this skips setting arguments and
        // replacing it a second time.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.body_fragment, fragment)
                    .commitAllowingStateLoss();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }
}
