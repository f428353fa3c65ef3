package com.lorveno.project.ui.setting.password;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class SettingPassWordActivity extends BasicActivity {
    private SettingPassWordFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_body);
        fragment = null == savedInstanceState ? new SettingPassWordFragment()
                : (SettingPassWordFragment) getSupportFragmentManager().getFragment(savedInstanceState, "SettingPassWordFragment");

        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
        new ChangePasswordPresenterImpl(fragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "SettingPassWordFragment", fragment);
    }
}
