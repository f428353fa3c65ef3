/*
 * Hosts CalendarSearchFragment in the body container. It creates the fragment on first launch and
 * restores the saved instance after the activity is recreated.
 */
package com.lorveno.project.ui.calendars.search;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

public class CalenderSerachActivity extends BaseActivity {
    private CalendarSearchFragment searchFragment;
    private final String fragmentTag = CalendarSearchFragment.class.getName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // After recreation the fragment is fetched from the saved state under its class name, as
        // stored by onSaveInstanceState. The isAdded check keeps an already-attached fragment from
        // being replaced again.
        searchFragment = savedInstanceState==null? CalendarSearchFragment.newInstance():(CalendarSearchFragment) this.getSupportFragmentManager().getFragment(savedInstanceState,fragmentTag);
        if(searchFragment != null && !searchFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment,searchFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void initData() {

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(searchFragment != null) {
            // Stores the fragment reference under fragmentTag so onCreate can get it back.
            getSupportFragmentManager().putFragment(outState,fragmentTag,searchFragment);
        }
    }
}
