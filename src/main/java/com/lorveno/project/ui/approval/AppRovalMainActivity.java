/*
 * Hosts ApprovalMainFragment in the body_fragment container and passes the intent extras to it as
 * arguments. It keeps the same fragment instance across recreation by putting it into the saved
 * state under its class-name tag and reading it back in onCreate.
 */
package com.lorveno.project.ui.approval;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

/**
 * 功能描述：审批主页
 */

public class AppRovalMainActivity extends BaseActivity {

    private static final String fragmentTag = ApprovalMainFragment.class.getName();
    private ApprovalMainFragment fragment;

    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // On first creation this builds a new fragment; on recreation it takes back the one that
        // onSaveInstanceState stored, and the isAdded check stops a fragment the manager has
        // already restored from being replaced again.
        fragment = savedInstanceState == null ? ApprovalMainFragment.newInstance() : (ApprovalMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        if (fragment != null && !fragment.isAdded()) {
            if(getIntent().getExtras() != null){
                fragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }

    /**
     * The persistable overload stores the fragment the same way, so either save path can restore
     * it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }
}
