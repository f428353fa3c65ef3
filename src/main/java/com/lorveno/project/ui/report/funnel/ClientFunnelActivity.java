/*
 * Hosts the client funnel fragment in the shared body layout and attaches a FunnelPresenter to it.
 * On a fresh start it creates the fragment. After recreation it retrieves the saved instance from
 * the fragment manager by FRAGMENT_TAG, the key onSaveInstanceState stores it under.
 */
package com.lorveno.project.ui.report.funnel;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class ClientFunnelActivity extends BasicActivity {

    private static final String FRAGMENT_TAG = ClientFunnelFragment.class.getName();
    private ClientFunnelFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // A restored bundle yields the fragment saved in onSaveInstanceState; if getFragment gives
        // null, nothing is attached.
        fragment = savedInstanceState == null ?
                new ClientFunnelFragment() :
                (ClientFunnelFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
        if (fragment != null) {
            // Skips the transaction for a restored fragment that is already added, so it is not
            // placed twice.
            if (!fragment.isAdded()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.body_fragment, fragment)
                        .commitAllowingStateLoss();
            }
            // A presenter is built on every creation, restored or not.
            new FunnelPresenter(this, fragment);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager()
                    .putFragment(outState, FRAGMENT_TAG, fragment);
        }
    }
}
