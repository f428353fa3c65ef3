/*
 * Shows one of two calendar fragments in the body container, chosen by GlobalConstants.isTest: a
 * show fragment wired to a CalendarAddPresenter, or an edit fragment. The launching intent's
 * extras become the fragment's arguments. The fragment is saved into the instance state under a
 * key and read back on recreation. Activity results with a nonzero code and data go to whichever
 * fragment was set up.
 */
package com.lorveno.project.ui.calendars.databasic.calendardetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.ui.basic.BaseActivity;
import com.lorveno.project.ui.calendars.databasic.calendaradd.CalendarAddPresenter;

public class CalendarDetailsActivity extends BaseActivity {

    private CalendarEditFragment detailsFragment;

    private CalendarDetailsShowFragment showFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        if (GlobalConstants.isTest) {
            setupShowFragment(savedInstanceState);
        } else {
            setupDetailsFragment(savedInstanceState);
        }
    }

    private void setupDetailsFragment(Bundle savedInstanceState) {
        // On recreation the fragment is looked up under the key that onSaveInstanceState writes;
        // if the manager returns null, nothing is added.
        detailsFragment = savedInstanceState == null ? CalendarEditFragment.newInstance() : (CalendarEditFragment) getSupportFragmentManager().getFragment(savedInstanceState, "calendarDetailsFragment");
        // The isAdded check stops a restored fragment that is already attached from being replaced
        // again.
        if (detailsFragment != null && !detailsFragment.isAdded()) {
            if (getIntent().getExtras() != null) {
                detailsFragment.setArguments(getIntent().getExtras());
            }
            // The transaction commits even after state has been saved, at the risk of losing that
            // change.
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, detailsFragment).commitAllowingStateLoss();
        }
    }

    private void setupShowFragment(Bundle savedInstanceState) {
        showFragment = savedInstanceState == null ? new CalendarDetailsShowFragment() : (CalendarDetailsShowFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment");
        if (showFragment != null && !showFragment.isAdded()) {
            if (getIntent().getExtras() != null) {
                showFragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, showFragment).commitAllowingStateLoss();
        }
        // The presenter attaches itself to the fragment in its constructor
        new CalendarAddPresenter(showFragment);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 0 is Activity.RESULT_CANCELED, so cancelled results and results without
        // an intent are dropped.
        if (resultCode != 0 && data != null) {
            // This must test the same flag as onCreate, because only the matching fragment field
            // was set.
            if (GlobalConstants.isTest) {
                showFragment.onFragmentResult(requestCode, resultCode, data);
            } else {
                // The edit fragment receives only the extras bundle and result code, not the
                // request code.
                detailsFragment.onFragmentResult(data.getExtras(), resultCode);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (detailsFragment != null) getSupportFragmentManager().putFragment(outState, "calendarDetailsFragment", detailsFragment);
        if (showFragment != null) getSupportFragmentManager().putFragment(outState, "fragment", showFragment);
    }
}
