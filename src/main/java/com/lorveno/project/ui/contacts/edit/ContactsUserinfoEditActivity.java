/*
 * Hosts ContactsUserinfoEditFragment in the body_fragment container and passes it the intent
 * extras and activity results. On first creation a new fragment is built. After recreation, the
 * instance that onSaveInstanceState stored under the class-name tag is fetched back from the
 * fragment manager.
 */
package com.lorveno.project.ui.contacts.edit;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.ui.basic.BasicActivity;

public class ContactsUserinfoEditActivity extends BasicActivity {

    private static final String fragmentTag = ContactsUserinfoEditFragment.class.getName();
    private ContactsUserinfoEditFragment fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is Activity.RESULT_CANCELED, so cancelled results and results without an
        // Intent are dropped. Any other code, including RESULT_OK (-1), reaches the fragment.
        if (resultCode != 0 && data != null) {
            fragment.onFragmentResult(data.getExtras(), resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ? ContactsUserinfoEditFragment.newInstance() : (ContactsUserinfoEditFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        // The fragment manager has already attached a restored fragment, so the isAdded() check
        // skips the replace and the fragment is not added twice. Intent extras become arguments
        // only on the first attach.
        if (fragment != null && !fragment.isAdded()) {
            if (getIntent().getExtras() != null) {
                fragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        AppSettings.getInstance(this).setAutomaticStop(false);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }
}
