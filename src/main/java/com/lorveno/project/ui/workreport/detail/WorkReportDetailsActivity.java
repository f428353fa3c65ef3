/*
 * Hosts the work-report details screen in one fragment container. It passes the launching intent's
 * extras to the fragment as arguments and keeps the fragment across recreation under its class
 * name.
 */
package com.lorveno.project.ui.workreport.detail;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class WorkReportDetailsActivity extends BasicActivity {
    private WorkReportDetailFragment fragment;
    /**
     * Saving and restoring must use this same key, or the lookup in onCreate finds nothing.
     */
    private final static String fragmentTag = WorkReportDetailFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        fragment = (savedInstanceState == null) ? WorkReportDetailFragment.newInstance() : (WorkReportDetailFragment) getSupportFragmentManager()
                .getFragment(savedInstanceState, fragmentTag);
        // A restored fragment is already attached, so only a newly created one is placed into the
        // container.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }
}
