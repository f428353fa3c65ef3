/*
 * Shows a ContactsClientFragment in the body container and binds a new GroupPresenterImpl to it on
 * every creation. The same fragment instance is saved to and restored from the state bundle under
 * the key "fragment", so recreation reuses it rather than adding a second copy.
 */
package com.lorveno.project.ui.contacts.client;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

public class ContactsClientActivity extends BaseActivity {

    private ContactsClientFragment clientFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // On first launch a fresh fragment is built. On recreation it is looked up under the
        // "fragment" key that onSaveInstanceState writes, and it is null if nothing was stored
        // there.
        clientFragment = savedInstanceState == null ? new ContactsClientFragment() : (ContactsClientFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment");
        // A restored fragment that is already added skips the transaction; a presenter is bound
        // to it either way.
        if (clientFragment != null && !clientFragment.isAdded()) {
            clientFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, clientFragment).commitAllowingStateLoss();
        }
        if (clientFragment != null) {
            // The constructor calls setPresenter on the fragment, so the presenter is reachable
            // through the fragment and needs no field here.
            new GroupPresenterImpl(clientFragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "fragment", clientFragment);
    }

    @Override
    public void initData() {

    }

}
