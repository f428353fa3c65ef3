/*
 * Hosts the department create/edit fragment. The launching intent's extras become the fragment's
 * arguments. Across recreation, the fragment instance is stored and looked up under its class-name
 * tag. Results from activities it launches are forwarded to the fragment.
 */
package com.lorveno.project.ui.contacts.company.department;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class ContactsDepartmentActivity extends BasicActivity {

    private static final String fragmentTag = ContactsDepartmentFragment.class.getName();

    private ContactsDepartmentFragment fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 0 || data == null || data.getExtras() == null)
            return;

        fragment.onFragmentResult(data.getExtras(), resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_body);

        // On a fresh start a new fragment is created. On recreation the instance saved in
        // onSaveInstanceState is fetched under the same tag, and it is normally already added, so
        // the transaction below is skipped.
        fragment = savedInstanceState == null ? new ContactsDepartmentFragment() :
                (ContactsDepartmentFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);

        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            // Commits even after state was saved, so the transaction cannot throw on a late call.
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }
}
