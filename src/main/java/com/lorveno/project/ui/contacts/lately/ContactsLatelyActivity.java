/*
 * Hosts the recent-contacts list: on first creation it makes a new fragment, on recreation it
 * restores the saved one, then attaches it to the body container and pairs it with a presenter.
 * The fragment is written back into the saved state so the next recreation finds it, and results
 * carrying data are handed on to it.
 */
package com.lorveno.project.ui.contacts.lately;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class ContactsLatelyActivity extends BasicActivity {

    /**
     * Rows per page; the fragment and presenter both divide by it, so changing it moves page
     * boundaries everywhere.
     */
    public static final int PAGESIZE = 20;
    private ContactsLatelyFragment fragment;
    private final String fragmentTag = ContactsLatelyFragment.class.getName();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is Activity.RESULT_CANCELED, so cancelled results and those without data
        // never reach the fragment.
        if (resultCode ==0 || data==null)return;
        fragment.onFragmentResult(requestCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_body);

        fragment = savedInstanceState == null ? new ContactsLatelyFragment() : (ContactsLatelyFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        if (fragment != null && !fragment.isAdded()) {
            if (getIntent().getExtras() != null) {
                fragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
        if (fragment != null) {
            // the presenter registers itself on the fragment, a new or a restored one
            new ContactsLatelyPresenterImpl(fragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }

}
