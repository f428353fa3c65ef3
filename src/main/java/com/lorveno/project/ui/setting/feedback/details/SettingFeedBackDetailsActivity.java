/*
 * Hosts the feedback details fragment in the shared body container. It passes the launching
 * intent's extras to the fragment as arguments and keeps the same fragment instance across
 * recreation through the saved-state bundle.
 */
package com.lorveno.project.ui.setting.feedback.details;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class SettingFeedBackDetailsActivity extends BasicActivity {
    private static final String FRAGMENT_TAG = SettingFeedBackDetailsFragment.class.getName();
    private SettingFeedBackDetailsFragment fragment;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment =
            savedInstanceState == null ? SettingFeedBackDetailsFragment.newInstance()
                : (SettingFeedBackDetailsFragment) getSupportFragmentManager().getFragment(
                    savedInstanceState, FRAGMENT_TAG);
        // After recreation the restored fragment is already added, so this guard stops a second
        // copy from being placed and sets arguments only on a fragment that is not yet attached.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.body_fragment, fragment)
                .commitAllowingStateLoss();
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragment);
        }
    }
}
