/*
 * Hosts ContactSelectFragment in its body container and passes the launching intent's extras to it
 * as arguments. The same fragment instance is saved under its class name and reused after
 * recreation.
 */
package com.lorveno.project.ui.contacts.mobile.select;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class MailListSelectActivity extends BasicActivity {
    private static final String FRAGMENT_TAG = ContactSelectFragment.class.getName();
    private ContactSelectFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState != null
                ? (ContactSelectFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG)
                : ContactSelectFragment.newInstance();
        // A restored fragment that is already attached is left as it is; otherwise it is placed in
        // the container, even after state is saved.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.body_fragment, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragment);
        }
    }
}
