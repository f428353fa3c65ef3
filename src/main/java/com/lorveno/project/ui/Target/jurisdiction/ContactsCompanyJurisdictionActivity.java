/*
 * Hosts CompanyJurisdictionFragment in the body container and passes the intent extras on as its
 * arguments. The fragment is saved with the fragment manager under its class name, so a recreated
 * activity reuses it instead of adding a second one.
 */
package com.lorveno.project.ui.Target.jurisdiction;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class ContactsCompanyJurisdictionActivity extends BasicActivity {
    private CompanyJurisdictionFragment jurisdictionFragment;
    private final static String FRAGMENT_TAG = CompanyJurisdictionFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        // A fresh start makes a new fragment; after recreation the saved one is fetched by its
        // tag.
        if (savedInstanceState == null) {
            jurisdictionFragment = CompanyJurisdictionFragment.newInstance();
        } else {
            jurisdictionFragment = (CompanyJurisdictionFragment) getSupportFragmentManager().
                    getFragment(savedInstanceState, FRAGMENT_TAG);
        }
        // A restored fragment that is already added is left as it is, so its arguments are not
        // replaced.
        if (jurisdictionFragment != null && !jurisdictionFragment.isAdded()) {
            jurisdictionFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, jurisdictionFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (jurisdictionFragment != null) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, jurisdictionFragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // This persistable overload saves the fragment the same way as the other one.
        super.onSaveInstanceState(outState, outPersistentState);
        if (jurisdictionFragment != null) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, jurisdictionFragment);
        }
    }
}
