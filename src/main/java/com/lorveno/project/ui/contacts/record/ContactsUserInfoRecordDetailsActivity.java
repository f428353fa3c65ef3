/*
 * Hosts one of two record detail fragments in R.id.body_fragment, chosen by the integer "Tag"
 * extra. onCreate either creates the fragment or, after a restart, recovers it from saved state
 * under fragmentTag. onSaveInstanceState stores it under that same key, and onActivityResult
 * forwards results to it.
 */
package com.lorveno.project.ui.contacts.record;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 用户动态
 */

public class ContactsUserInfoRecordDetailsActivity extends BasicActivity {

    /**
     * One key serves both fragment types, so saving and restoring use the same key whichever
     * fragment was shown.
     */
    private static final String fragmentTag = ContactsUserInfoRecordDetailsFargment.class.getName();

    private BaseFragment fragment;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        // A value of 36 selects the AI details fragment; any other value, including 0 when the
        // extra is absent, falls to the record details fragment.
        switch (getIntent().getExtras().getInt("Tag",0)){

            case 36:

                fragment = savedInstanceState == null ? ContactsUserInfoAIDetailsFragment.newInstance() : (ContactsUserInfoAIDetailsFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);

                // A restored fragment is already added, so only a new one gets the intent extras
                // as arguments and is placed by replace; commitAllowingStateLoss lets the commit
                // go through even after state has been saved.
                if (fragment != null &&!fragment.isAdded()) {
                    fragment.setArguments(getIntent().getExtras());
                    getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment,fragment).commitAllowingStateLoss();
                }

                break;
                default:

        fragment = savedInstanceState == null ? ContactsUserInfoRecordDetailsFargment.newInstance() : (ContactsUserInfoRecordDetailsFargment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);

        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment,fragment).commitAllowingStateLoss();
        }
        break;
        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Storing the reference lets onCreate get back the same instance with getFragment instead
        // of creating a second one.
        if(this.fragment != null)
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }
}
