/*
 * Shows a fresh CalendarAddRecordFragment built from the launch extras on each creation, pairs it
 * with a CalendarAddPresenter, and passes non-cancelled activity results to it.
 */
package com.lorveno.project.ui.calendars.databasic.calendaradd;

import android.content.Intent;
import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class CalendarAddRecordActivity extends BasicActivity {

    private CalendarAddRecordFragment recordFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only cancelled results are dropped; a null Intent still reaches both fragment calls
        // below.
        if (resultCode == 0) return;

        recordFragment.onActivityResult(requestCode, resultCode, data);
        recordFragment.onFragmentResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        recordFragment = new CalendarAddRecordFragment();
        if (getIntent().getExtras() != null) recordFragment.setArguments(getIntent().getExtras());
        // commitNow runs the transaction at once, so the fragment is added before the presenter is
        // built.
        getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, recordFragment).commitNowAllowingStateLoss();
        new CalendarAddPresenter(recordFragment);

    }

}
