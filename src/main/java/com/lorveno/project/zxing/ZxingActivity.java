/*
 * Hosts QrCodeFragment in body_fragment. On first creation it builds a new fragment, and after
 * recreation it reads the instance that onSaveInstanceState stored under FRAGMENT_TAG. The intent
 * extras become the fragment's arguments, which is how a UserInfoBean reaches it.
 */
package com.lorveno.project.zxing;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

public class ZxingActivity extends BaseActivity {
    private QrCodeFragment zxingFragment;
    private static final String FRAGMENT_TAG = QrCodeFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        zxingFragment = savedInstanceState == null ? QrCodeFragment.newInstance() : (QrCodeFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
        // A restored fragment is already added, so it is not given arguments or replaced again.
        if (zxingFragment != null && !zxingFragment.isAdded()) {
            if (getIntent() != null && getIntent().getExtras() != null)
                zxingFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, zxingFragment)
                    .commitAllowingStateLoss();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (zxingFragment != null) {
            // Stores the fragment reference so that onCreate can retrieve it after recreation.
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, zxingFragment);
        }
    }


    @Override
    public void initData() {

    }
}
