/*
 * Hosts the work-report entry screen in a single fragment container. onCreate builds a new
 * fragment or restores the saved one and gives it the launching intent's extras as arguments.
 * onSaveInstanceState stores the fragment under its class name, and onActivityResult relays
 * results to it.
 */
package com.lorveno.project.ui.workreport.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class WorkReportAddActivity extends BasicActivity {
    private WorkReportAddFragment fragment;

    private final static String fragmentTag = WorkReportAddFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = (savedInstanceState == null) ? WorkReportAddFragment.newInstance() : (WorkReportAddFragment) getSupportFragmentManager()
                .getFragment(savedInstanceState, fragmentTag);
        // On a restore the fragment comes back from the manager already attached, so the replace
        // runs only for a new instance. commitAllowingStateLoss lets the commit go through even
        // after state has been saved.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // Cancelled results (code 0) and results without extras only get the plain relay above.
        // Others also reach onFragmentResult, where the receiver list is picked up.
        if (fragment != null && resultCode != 0 && data != null && data.getExtras() != null) {
            fragment.onFragmentResult(data.getExtras(), resultCode);
        }
    }
}
