/*
 * Hosts WorkReportMainFragment in the body container, creating it on a fresh start and fetching
 * the saved instance from the FragmentManager after recreation, so that it is saved and restored
 * under a fixed key.
 */
package com.lorveno.project.ui.workreport;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 工作报表容器
 *
 */
public class WorkReportMainActivity extends BasicActivity {

    private final static String FRAGMENT_KEY = WorkReportMainFragment.class.getName();
    private WorkReportMainFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        // After recreation the fragment comes from the saved state under FRAGMENT_KEY instead of
        // being created again.
        fragment = savedInstanceState == null ? WorkReportMainFragment.newInstance() : (WorkReportMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_KEY);
        // A fragment that is already attached is not replaced again.
        if(fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if(fragment != null) {
            // Saves the fragment reference so that onCreate can get it back under FRAGMENT_KEY.
            getSupportFragmentManager().putFragment(outState, FRAGMENT_KEY, fragment);
        }
    }

}
