/*
 * Hosts the skin settings fragment in the shared body container, and after recreation reuses the
 * instance saved in the state bundle so it is not added twice.
 */
package com.lorveno.project.ui.setting.skin;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class SettingSkinActivity extends BasicActivity {

    private SettingSkinFragment skinFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // A fresh start builds a new fragment, while a restore looks it up under the key that
        // onSaveInstanceState writes, so both key strings must match.
        skinFragment = (savedInstanceState == null ? SettingSkinFragment.newInstance() : (SettingSkinFragment) getSupportFragmentManager().getFragment(savedInstanceState, "SettingSkinFragment"));
        if (null != skinFragment && !skinFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, skinFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "SettingSkinFragment", skinFragment);
    }
}
