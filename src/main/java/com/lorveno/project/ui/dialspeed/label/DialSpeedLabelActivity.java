/*
 * Hosts the speed-dial label picker. It creates or restores a DialSpeedLabelFragment in the body
 * container, saving it under its class-name key, and then builds a DialSpeedLabelPresenter around
 * it.
 */
package com.lorveno.project.ui.dialspeed.label;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class DialSpeedLabelActivity extends BasicActivity {

    private static final String fragmentTag = DialSpeedLabelFragment.class.getName();
    private DialSpeedLabelFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ? DialSpeedLabelFragment.newInstance() :
                (DialSpeedLabelFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment)
                    .commitAllowingStateLoss();
        }
        // The presenter is not stored here. Its constructor calls setPresenter on the fragment, so
        // the fragment holds it and calls subscribe from initData. A new presenter is made on
        // every onCreate, including after recreation.
        new DialSpeedLabelPresenter(fragment);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }


}
