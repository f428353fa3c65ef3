/*
 * Hosts one CalendarAddRecordFragment in body_fragment and keeps it across recreation by saving
 * and restoring it under the key "fragment". It builds a CalendarAddPresenter around the fragment
 * on each creation and forwards activity results to it.
 */
package com.lorveno.project.ui.calendars.databasic.calendaradd;

import android.content.Intent;
import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.ui.basic.BasicActivity;

public class CalendarAddLabelActivity extends BasicActivity {
    private CalendarAddLabelFragment labelFragment;
    private CalendarAddRecordFragment recordFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED is 0, so cancelled results and results with no Intent stop here.
        if (resultCode == 0 || data == null) return;
        if (GlobalConstants.isTest){
            recordFragment.onFragmentResult(requestCode,resultCode,data);
        }else {
            // initFragments hosts the record fragment whatever isTest is, so it takes the result.
            recordFragment.onFragmentResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        initFragments(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one getFragment reads in initFragments.
        if (recordFragment != null && recordFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "fragment", recordFragment);
        }
    }


    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState == null) recordFragment = CalendarAddRecordFragment.newInstance();
        else recordFragment = (CalendarAddRecordFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment");

        // A restored fragment is already added, so only a new instance gets the launch extras and
        // goes into the container.
        if (recordFragment != null && !recordFragment.isAdded()) {
            if (getIntent().getExtras() != null) recordFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, recordFragment).commitAllowingStateLoss();
        }
        // Runs on each onCreate, including recreation; the presenter instance is not kept here.
        new CalendarAddPresenter(recordFragment);

    }

}
