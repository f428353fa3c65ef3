/*
 * Hosts the door access settings screen. It creates a DoorCheckingFragment on first launch and
 * gets the same instance back from saved state after recreation, keyed by the fragment class name.
 * Unlike the auto check-in host, it gives the fragment no intent extras. onSaveInstanceState
 * stores the fragment under the key that onCreate reads.
 */
package com.lorveno.project.ui.checking.door;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

public class CheckingDoorActivity extends BaseActivity {

    private final String fragmentTag = DoorCheckingFragment.class.getName();
    private DoorCheckingFragment fragment;

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ? DoorCheckingFragment.newInstance() : (DoorCheckingFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        // A restored fragment that is already added is left as is. Only a fragment that is not yet
        // added is placed into body_fragment.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != fragment){
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }
}
