/*
 * Hosts the contact navigation fragment in the shared body layout. It creates the fragment through
 * newInstance on first launch and restores it from saved state after recreation. Intent extras
 * become the fragment's arguments, and the fragment is saved so that recreation can find it.
 */
package com.lorveno.project.ui.contacts.map.choice;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class ContactNavigationActivity extends BasicActivity {

    private ContactNavigationFragment fragment;
    private final String fragmentTag = ContactNavigationFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_body);

        fragment = savedInstanceState == null ? ContactNavigationFragment.newInstance() : (ContactNavigationFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        if (fragment != null && !fragment.isAdded()) {
            if (getIntent().getExtras() != null) {
                fragment.setArguments(getIntent().getExtras());
            }
            // commitAllowingStateLoss lets the replace go ahead even if the activity's state has
            // already been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();

        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }

}
