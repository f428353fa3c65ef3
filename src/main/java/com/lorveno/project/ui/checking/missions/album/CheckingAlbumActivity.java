/*
 * Hosts CheckingAlbumFragment in the shared body container. A fresh start creates a new instance.
 * After recreation, onCreate looks up the instance that onSaveInstanceState stored under the
 * class-name tag.
 */
package com.lorveno.project.ui.checking.missions.album;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

public class CheckingAlbumActivity extends BaseActivity {
    private static final String FRAGMENT_TAG = CheckingAlbumFragment.class.getName();
    private CheckingAlbumFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // A restored fragment is already attached, so the check below skips it and only a new
        // instance is committed. commitAllowingStateLoss keeps the commit from throwing if the
        // state was already saved.
        fragment = (savedInstanceState == null) ? CheckingAlbumFragment.newInstance() : (CheckingAlbumFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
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
