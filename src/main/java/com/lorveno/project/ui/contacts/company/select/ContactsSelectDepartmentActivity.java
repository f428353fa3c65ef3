/*
 * Hosts ContactsSelectDepartmentFragment, passing the intent extras ("pid", "Management") to it as
 * arguments. The fragment is kept across recreation under its class-name tag. The chosen superior
 * is sent back by the fragment itself with code 2001.
 */
package com.lorveno.project.ui.contacts.company.select;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class ContactsSelectDepartmentActivity extends BasicActivity {

    private static final String fragmentTag = ContactsSelectDepartmentFragment.class.getName();

    private ContactsSelectDepartmentFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_body);

        // On recreation the saved fragment is normally already added, so the replace below is
        // skipped.
        fragment = savedInstanceState == null ? ContactsSelectDepartmentFragment.newInstance() :
                (ContactsSelectDepartmentFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);

        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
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
