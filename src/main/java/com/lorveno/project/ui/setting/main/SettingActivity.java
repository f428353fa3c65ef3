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
        // On first creation a new fragment is made; after recreation the instance saved in
        // onSaveInstanceState is fetched back under the same key.
        if (savedInstanceState == null) {
            fragment = new SettingFragment();
        } else {
            fragment = (SettingFragment) getSupportFragmentManager().getFragment(savedInstanceState, "SettingFragment");
        }
        // The presenter is created only when this activity adds the fragment. Its constructor
        // hands itself to the fragment through setPresenter.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
            new SettingPresenter(fragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        getSupportFragmentManager().putFragment(outState, "SettingFragment", fragment);
    }


}
