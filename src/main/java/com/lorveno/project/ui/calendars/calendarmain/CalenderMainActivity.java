/*
 * Hosts the calendar fragment and connects it to a new presenter. The fragment is saved under a
 * tag and restored from it after recreation. Non-cancelled results that carry data are forwarded
 * to it.
 */
package com.lorveno.project.ui.calendars.calendarmain;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class CalenderMainActivity extends BasicActivity {

    private CalendarMainFragment fragment;
    private final String fragmentTag = "CalenderMainFragment";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are dropped.
        if (resultCode != RESULT_CANCELED && data != null) {
            fragment.onFragmentResult(data.getExtras(), resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // A new fragment is created only on first launch. After recreation, the saved instance is
        // looked up by tag.
        fragment = savedInstanceState == null ? new CalendarMainFragment() : (CalendarMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
        // The commit is asynchronous, so the presenter attaches itself before the fragment builds
        // its views.
        new CalendarMainPresenter(this, fragment);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            // Pairs with the getFragment lookup in onCreate.
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }
}
