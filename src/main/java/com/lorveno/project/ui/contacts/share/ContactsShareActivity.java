/*
 * Hosts the contact-sharing screen by creating or restoring a ContactsShareFragment. A new
 * fragment is given the launching intent's extras as arguments. Each onCreate pairs the fragment
 * with a new ContactsSharePresenterImpl. Activity results that are neither cancelled nor empty are
 * forwarded to the fragment through onFragmentResult.
 */
package com.lorveno.project.ui.contacts.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class ContactsShareActivity extends BasicActivity {
    public static final int PAGESIZE =20;
    private final String fragmentTag = ContactsShareFragment.class.getName();
    private ContactsShareFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        fragment = savedInstanceState == null ?
                new ContactsShareFragment() :
                (ContactsShareFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        // If the tag lookup in the saved state gives nothing, the fragment already in the body
        // container is used instead, so a recreated activity does not attach a second copy.
        if (fragment == null && savedInstanceState != null)
            fragment = (ContactsShareFragment) getSupportFragmentManager().findFragmentById(R.id.body_fragment);

        if (fragment != null) {
            if (fragment.isAdded() == false){
                // Arguments are set only in the not-added branch, before the replace transaction
                // attaches the fragment.
                if(getIntent().getExtras()!=null)
                    fragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
            }
            // A presenter is created for a new fragment and for a restored one alike.
            new ContactsSharePresenterImpl(fragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outputState, PersistableBundle outPersistantState) {
        super.onSaveInstanceState(outputState, outPersistantState);
        getSupportFragmentManager().putFragment(outputState, fragmentTag, fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an intent stop here, so the fragment only sees
        // completed results that carry data, under the original request code.
        if(resultCode==RESULT_CANCELED)
            return;
        if(data==null)
            return;
        fragment.onFragmentResult(requestCode, data);
    }
}
