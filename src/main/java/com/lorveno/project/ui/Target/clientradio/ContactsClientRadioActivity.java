/*
 * Hosts the contact-picking search fragment inside the shared body layout and keeps it when the
 * activity is recreated. onCreate sets the layout before initFragments, so the R.id.body_fragment
 * container exists when the fragment is placed. A fresh start builds a new fragment, while a
 * restore takes back the one stored under fragmentTag.
 */
package com.lorveno.project.ui.Target.clientradio;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.ui.basic.BaseActivity;

/**
 * @Desc: 客户通讯录
 */
public class ContactsClientRadioActivity extends BaseActivity {
    /**
     * Key under which the search fragment is stored in the saved-state bundle; both save methods
     * and the restore path use it.
     */
    private final String fragmentTag = ContactsClientRadioFragment.class.getName();

    private ContactsClientRadioFragment clientRadioFragment;
    private ContactsClientRadioAndSearchFragment searchFragment;


    private void initFragments(Bundle savedInstanceState) {
        searchFragment = savedInstanceState
                == null ? new ContactsClientRadioAndSearchFragment() :
                (ContactsClientRadioAndSearchFragment) getSupportFragmentManager().
                        getFragment(savedInstanceState, fragmentTag);
        // On restore, a fragment the manager already holds is skipped. Only a new one receives the
        // intent extras as its arguments, which it reads for Type, pShare and className.
        if (searchFragment != null && !searchFragment.isAdded()) {
            searchFragment.setArguments(getIntent().getExtras());
            // commitAllowingStateLoss lets the replace go through even after state was saved,
            // instead of throwing.
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.body_fragment, searchFragment).
                    commitAllowingStateLoss();
        }

    }
    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        initFragments(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (searchFragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, searchFragment);
        }
    }

    /**
     * Android calls this overload only for activities set to persist across restarts; here
     * GlobalConstants.isTest picks which fragment field is stored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (GlobalConstants.isTest) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, searchFragment);
        } else {
            getSupportFragmentManager().putFragment(outState, fragmentTag, clientRadioFragment);
        }
    }
}
