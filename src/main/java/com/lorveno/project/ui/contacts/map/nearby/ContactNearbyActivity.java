/*
 * Hosts the nearby-contacts fragment in the body_fragment container and wires a presenter to it.
 * On first creation a new fragment is made. After recreation, the one saved under fragmentTag in
 * onSaveInstanceState is looked up instead. The fragment is attached only when it is not already
 * added.
 */
package com.lorveno.project.ui.contacts.map.nearby;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 功能/用途说明：联系人附近人列表入口
 */
public class ContactNearbyActivity extends BasicActivity {

    private final String fragmentTag = ContactNearbyFragment.class.getName();
    private ContactNearbyFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_body);

        fragment = savedInstanceState == null ? ContactNearbyFragment.newInstance()
                : (ContactNearbyFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);

        if (fragment != null && !fragment.isAdded()) {
            if (getIntent().getExtras() != null) {
                fragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction().replace(
                    R.id.body_fragment, fragment)
                    .commitAllowingStateLoss();
        }

        // A new presenter is built on every onCreate, so a restored fragment also gets one through
        // setPresenter.
        new ContactNearbyPresenter(fragment);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }
}
