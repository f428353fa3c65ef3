/*
 * Hosts a RecordConfigureFragment in the body_fragment container and keeps the same fragment
 * instance across recreation. It saves the fragment under a fixed key and reads it back in
 * onCreate.
 */
package com.lorveno.project.ui.setting.RecordConfigure;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 录音设置
 */
public class SettingRecordConfigureActivity extends BasicActivity {

    private RecordConfigureFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // On first launch a new fragment is created. After recreation the saved fragment is
        // fetched with the key that onSaveInstanceState writes, so the two strings must stay
        // equal.
        fragment = (savedInstanceState == null) ? new RecordConfigureFragment() :(RecordConfigureFragment) getSupportFragmentManager().getFragment(savedInstanceState, "SettingRecordConfigureFragment");
        // If the fragment is already added, the replace is skipped so it is not added twice. The
        // null check covers a restore that found nothing under the key.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "SettingRecordConfigureFragment", fragment);
    }
}
