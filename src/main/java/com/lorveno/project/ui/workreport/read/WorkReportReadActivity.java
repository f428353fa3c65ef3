/*
 * Hosts the read-status fragment in the shared body container and forwards the launching intent's
 * extras to it as arguments. It stores the same fragment instance in the saved state, so it
 * survives recreation.
 */
package com.lorveno.project.ui.workreport.read;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class WorkReportReadActivity extends BasicActivity {

    private WorkReportReadFragment fragment;

    private static final String FRAGMENT_TAG = WorkReportReadFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // A fresh start builds a new fragment. After recreation, the instance saved under
        // FRAGMENT_TAG in onSaveInstanceState is taken back instead.
        fragment = savedInstanceState == null ? WorkReportReadFragment.newInstance() : (WorkReportReadFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
        // A restored fragment that is already added is left alone, so its arguments are not set
        // again.
        if (fragment != null && !fragment.isAdded()) {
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
}
