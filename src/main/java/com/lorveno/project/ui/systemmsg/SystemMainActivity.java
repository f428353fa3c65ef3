/*
 * Hosts one SystemMainFragment in the body_fragment container and keeps that instance when the
 * activity is recreated. A fresh start creates a new fragment, while a restart takes back the one
 * that onSaveInstanceState stored under fragmentTag, so both sides must use the same key.
 */
package com.lorveno.project.ui.systemmsg;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

public class SystemMainActivity extends BaseActivity {
    private static final String fragmentTag = SystemMainFragment.class.getName();
    private SystemMainFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        //是否第一次初始化
        fragment = (savedInstanceState == null) ? SystemMainFragment.newInstance() : (SystemMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        // The isAdded check avoids replacing a fragment that is already attached, and a null
        // restore leaves the container untouched.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null)
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }
}
