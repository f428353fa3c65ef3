/*
 * Hosts CheckingGalleryFragment in the shared body container. It creates the fragment fresh, or
 * after recreation recovers the instance saved under the class-name tag.
 */
package com.lorveno.project.ui.checking.missions.gallery;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

public class CheckingGalleryActivity extends BaseActivity {
    private static final String FRAGMENT_TAG = CheckingGalleryFragment.class.getName();
    private CheckingGalleryFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = (savedInstanceState == null) ? CheckingGalleryFragment.newInstance() : (CheckingGalleryFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
        // Only a newly created fragment gets the launching intent's extras as arguments, and the
        // fragment reads its start page from them under the key "ID". A restored fragment is
        // already attached and keeps its own arguments.
        if (fragment != null && !fragment.isAdded()) {
            //添加fragment
            fragment.setArguments(getIntent().getExtras());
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
