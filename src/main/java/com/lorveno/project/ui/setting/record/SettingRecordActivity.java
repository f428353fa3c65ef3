package com.lorveno.project.ui.setting.record;

import android.content.Intent;
import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class SettingRecordActivity extends BasicActivity {
    private SettingRecordFragment fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null && resultCode != 0) {
            if (data != null && data.getExtras() != null) {
                fragment.onFragmentResult(data.getExtras(), resultCode);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_body);
        fragment = null == savedInstanceState ? new SettingRecordFragment()
                : (SettingRecordFragment) getSupportFragmentManager().getFragment(savedInstanceState, "SettingRecordActivity");

        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "SettingRecordActivity", fragment);
    }
}
