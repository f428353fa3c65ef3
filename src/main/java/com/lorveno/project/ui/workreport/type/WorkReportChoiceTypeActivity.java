/*
 * Hosts the report-type chooser fragment in the shared body container and saves it under its class
 * name, so the same instance is kept across recreation.
 */
package com.lorveno.project.ui.workreport.type;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class WorkReportChoiceTypeActivity extends BasicActivity {

    private WorkReportChoiceTypeFragment fragment;

    private static final String FRAGMENT_TAG = WorkReportChoiceTypeFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ? WorkReportChoiceTypeFragment.newInstance() : (WorkReportChoiceTypeFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
        // No intent extras are passed on as arguments here. A restored fragment that is already
        // added is left in place rather than replaced.
        if (fragment != null && !fragment.isAdded()) {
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
