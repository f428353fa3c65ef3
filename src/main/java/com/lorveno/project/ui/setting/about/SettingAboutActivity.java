/*
 * Hosts SettingAboutFragment in body_fragment using the same pattern as the record settings
 * screen. It creates the fragment on first launch and fetches it back from the saved state on
 * recreation.
 */
package com.lorveno.project.ui.setting.about;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 关于
 */

public class SettingAboutActivity extends BasicActivity {

    private SettingAboutFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        // The key "SettingAboutFragment" must match the one written in onSaveInstanceState, since
        // that is the only place it is stored.
        fragment = (savedInstanceState == null) ? new SettingAboutFragment() : (SettingAboutFragment) getSupportFragmentManager().getFragment(savedInstanceState, "SettingAboutFragment");
        // The transaction runs only for a fragment that exists and is not yet added, which avoids
        // adding a restored instance twice.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "SettingAboutFragment", fragment);
    }
}
