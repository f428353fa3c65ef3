/*
 * Hosts SystemSmsFragment in the body container with no arguments. The instance is saved under its
 * class name and taken back from the fragment manager when the activity is recreated.
 */
package com.lorveno.project.ui.systemmsg.sms;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class SystemSmsActivity extends BasicActivity {

    private static final String fragmentTag = SystemSmsFragment.class.getName();
    private SystemSmsFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        if (savedInstanceState == null) {
            fragment = SystemSmsFragment.newInstance();
        } else {
            fragment = (SystemSmsFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        }

        // An instance that is already attached is not replaced, so a restored fragment is not
        // added twice.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.body_fragment, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }
}
