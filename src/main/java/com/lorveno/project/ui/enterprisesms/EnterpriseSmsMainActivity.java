/*
 * Hosts the enterprise SMS main fragment in the shared body layout. It gives the fragment the
 * extras the activity was started with as its arguments, and keeps the same fragment instance
 * across recreation through the saved state. Activity results are handed down to the fragment, so
 * result-based flows started from views in its layout reach it.
 */
package com.lorveno.project.ui.enterprisesms;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class EnterpriseSmsMainActivity extends BasicActivity {

    private static final String FRAGMENT_TAG = EnterpriseSmsMainFragment.class.getName();


    private EnterpriseSmsMainFragment fragment;

    /**
     * Results are passed on only when they carry extras. The fragment gets the extras bundle
     * together with the result code; the request code is not passed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            fragment.onFragmentResult(data.getExtras(), resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ? EnterpriseSmsMainFragment
                .newInstance() : (EnterpriseSmsMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);

        if (fragment != null) {
            // Arguments are set on every onCreate, including after recreation, so the fragment
            // always sees the current intent's extras.
            fragment.setArguments(getIntent().getExtras());
            if (!fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
            }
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
