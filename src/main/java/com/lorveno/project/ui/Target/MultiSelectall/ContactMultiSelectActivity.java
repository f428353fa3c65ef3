/*
 * Hosts the contact multi-select fragment in R.id.body_fragment and keeps it across recreation.
 * onCreate loads nothing when the launching intent has no extras; otherwise initFragment creates a
 * new fragment or fetches the saved one by FRAGMENT_STATE_KEY, adds it with the intent extras as
 * arguments when it is not yet added, and attaches a new presenter. Both onSaveInstanceState
 * overloads store the fragment chosen by mode under that same key so initFragment can find it.
 */
package com.lorveno.project.ui.Target.MultiSelectall;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentManager;

import com.lorveno.project.R;
import com.lorveno.project.ui.Target.MultiSelectall.newui.ContactClientMultiSelectFragment;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 一键通联系人多选Activity
 */
public class ContactMultiSelectActivity extends BasicActivity {

    private static final String FRAGMENT_STATE_KEY = "com.lorveno.project.ui.Target.MultiSelectall.ContactMultiSelectActivity";

    /**
     * Chooses which fragment is saved: 2 means contactFragment, any other value clientFragment;
     * nothing in this class changes it, so contactFragment is the one saved.
     */
    private int mode = 2;

    private ContactMultiSelectFragment contactFragment;


    private ContactClientMultiSelectFragment clientFragment;

    private void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            contactFragment = ContactMultiSelectFragment.newInstance();
        } else {
            // getFragment gives back the instance the manager restored under this key, or null if
            // none was stored; with null, no transaction and no presenter follow.
            contactFragment = (ContactMultiSelectFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_STATE_KEY);
        }
        // A fragment restored by the manager is normally already added, so the transaction does not
        // run again for it; it still gets a new presenter, since presenters are not restored.
        if (contactFragment != null && !contactFragment.isAdded()) {
            Bundle args = getIntent().getExtras();
            // Arguments are set only while the fragment is not added, since the support library
            // rejects new arguments on a fragment that is added and has saved its state.
            contactFragment.setArguments(args);
            //加载[单位联系人]树fragment
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, contactFragment).commitAllowingStateLoss();
        }
        if (contactFragment != null) {
            //initiate presenter
            new ContactMultiSelectPresenterImpl(contactFragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            // Without extras no fragment is created, so the body stays empty and both save methods
            // find contactFragment null and store nothing.
            return;
        }
        initFragment(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //store the fragment information
        BaseFragment fragment = mode == 2 ? contactFragment : clientFragment;
        if (fragment != null)
            getSupportFragmentManager().putFragment(outState, FRAGMENT_STATE_KEY, fragment);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        //store the fragment information
        FragmentManager fragmentManager;
        String key;
        BaseFragment fragment;
        if (mode == 2) {
            if (contactFragment == null)
                return;
            fragmentManager = getSupportFragmentManager();
            key = FRAGMENT_STATE_KEY;
            fragment = contactFragment;
        } else {
            if (clientFragment == null)
                return;
            fragmentManager = getSupportFragmentManager();
            key = FRAGMENT_STATE_KEY;
            fragment = clientFragment;
        }
        fragmentManager.putFragment(outState, key, fragment);
    }
}
