/*
 * Hosts one DialSpeedTaskFragment in the body container of the shared main-body layout. On first
 * launch it creates the fragment. After recreation it gets the same instance back from the saved
 * state, stored under the fragment's class name by onSaveInstanceState.
 */
package com.lorveno.project.ui.dialspeed.task;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class DialSpeedTaskActivity extends BasicActivity {

    private static final String FRAGMENT_TAG = DialSpeedTaskFragment.class.getName();

    private DialSpeedTaskFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ? DialSpeedTaskFragment
                .newInstance() : (DialSpeedTaskFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);

        // Skips the transaction when a restored fragment is already attached, so recreation does
        // not add it a second time. A null result from getFragment leaves the container empty.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            // Saves a reference that onCreate reads back through getFragment with the same tag.
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragment);
        }
    }
}
