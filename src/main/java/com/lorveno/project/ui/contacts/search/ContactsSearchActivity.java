/*
 * Hosts one ContactsSearchFragment in the body container of the shared main-body layout. It builds
 * the fragment on a fresh start and gets it back from the fragment manager after recreation. Both
 * save-state overloads store the reference under the class-name tag so onCreate can find it again.
 */
package com.lorveno.project.ui.contacts.search;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.fragment.contacts.search.ContactsSearchFragment;
import com.lorveno.project.ui.basic.BaseActivity;

public class ContactsSearchActivity extends BaseActivity {
    /**
     * Key for putting the fragment reference into the saved-state bundle and reading it back.
     */
    private static final String fragmentTag = ContactsSearchFragment.class.getName();
    private ContactsSearchFragment fragment;

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        // A null bundle means a fresh start, so a new fragment is built; otherwise the saved
        // reference is looked up by tag, which can give null.
        fragment = savedInstanceState == null ?
                new ContactsSearchFragment() :
                (ContactsSearchFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);

        if (fragment != null) {
            // A restored fragment is normally already attached, so only a new one goes through the
            // replace transaction.
            if (fragment.isAdded() == false)
                getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outputState, PersistableBundle outPersistantState) {
        super.onSaveInstanceState(outputState, outPersistantState);
        if (fragment != null)
            getSupportFragmentManager().putFragment(outputState, fragmentTag, fragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null)
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }
}
