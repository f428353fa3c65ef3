/*
 * Hosts the phone-contacts fragment in body_fragment. A new fragment is made on first creation.
 * After recreation, the one saved in onSaveInstanceState is looked up under the same
 * "ContactsMobileFragment" key. The fragment is attached only when it is not already added.
 */
package com.lorveno.project.ui.contacts.mobile;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 功能/用途说明：手机通讯录入口
 */
public class ContactsMobileActivity extends BasicActivity {

    private ContactsMobileFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_body);

        fragment = savedInstanceState == null ? new ContactsMobileFragment()
                : (ContactsMobileFragment) getSupportFragmentManager().getFragment
                (savedInstanceState,
                        "ContactsMobileFragment");

        if (fragment != null && !fragment.isAdded()) {
            // Intent extras become the fragment arguments, which the fragment reads for
            // "typeEnter".
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(
                    R.id.body_fragment, fragment)
                    .commitAllowingStateLoss();

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        getSupportFragmentManager().putFragment(outState, "ContactsMobileFragment", fragment);
    }
}
