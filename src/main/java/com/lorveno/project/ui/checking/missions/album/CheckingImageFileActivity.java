/*
 * Hosts CheckingImageFileFragment in the shared body container. A fresh start creates a new
 * instance; after recreation, the instance saved by onSaveInstanceState under the class-name tag
 * is looked up instead.
 */
package com.lorveno.project.ui.checking.missions.album;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

public class CheckingImageFileActivity extends BaseActivity {
    private static final String FRAGMENT_TAG = CheckingImageFileFragment.class.getName();
    private CheckingImageFileFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        if (savedInstanceState == null)
            fragment = CheckingImageFileFragment.newInstance();
        else
            fragment = (CheckingImageFileFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);

        // A restored fragment is already attached, so only a newly created one is committed.
        // commitAllowingStateLoss avoids an exception if the state has already been saved.
        if (fragment != null && !fragment.isAdded()) {
            //添加fragment
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragment);
        }
    }

    @Override
    public void initData() {

    }
}
