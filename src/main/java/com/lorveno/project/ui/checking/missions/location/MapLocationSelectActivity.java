/*
 * Hosts a MapLocationSelectFragment in the shared body container, passes the intent extras to it
 * as arguments, and pairs it with a LocationPresenterImpl. After recreation the fragment is found
 * by its container id instead of through a reference saved in the state bundle.
 */
package com.lorveno.project.ui.checking.missions.location;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

public class MapLocationSelectActivity extends BaseActivity {
    private static final String fragmentTag = "com.lorveno.project.ui.checking.missions.location.MapLocationSelectActivity";

    private MapLocationSelectFragment fragment;

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        if (savedInstanceState == null) {
            fragment = new MapLocationSelectFragment();
        } else {
            // The fragment manager has already restored the fragment into the container, so
            // looking it up by the container id finds it without any extra saved-state entry.
            fragment = (MapLocationSelectFragment) getSupportFragmentManager().findFragmentById(R.id.body_fragment);
        }

        if (null != fragment && !fragment.isAdded()) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }

            // The commit runs immediately, so the fragment is added before LocationPresenterImpl
            // is built with it. A presenter is built for a newly added or a restored fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitNowAllowingStateLoss();
        }

        if (null != fragment) {
            new LocationPresenterImpl(fragment);
        }
    }
}
