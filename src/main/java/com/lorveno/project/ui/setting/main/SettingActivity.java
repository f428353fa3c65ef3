/*
 * Hosts the settings screen. On first launch it creates the settings fragment; on restore it takes
 * the saved fragment back from the fragment manager. It places the fragment in the body container
 * if it is not attached yet, then wires a new presenter to it. On save, the fragment is stored
 * under the same fixed key that onCreate reads back.
 */
package com.lorveno.project.ui.setting.main;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class SettingActivity extends BasicActivity {
    private SettingFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        if (savedInstanceState == null) {
            fragment = new SettingFragment();
        } else {
            fragment = (SettingFragment) getSupportFragmentManager().getFragment(savedInstanceState, "SettingFragment");
        }
        // A fresh or a restored fragment gets its presenter. Its constructor hands itself to the
        // fragment through setPresenter.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
        if (fragment != null) {
            new SettingPresenter(fragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or the restore branch gets null and no
        // fragment or presenter is set up.
        getSupportFragmentManager().putFragment(outState, "SettingFragment", fragment);
    }


}
