/*
 * Hosts the approval add screen by showing a single AppRovalTplAddFragment in the body_fragment
 * container. The fragment reference is kept in a field and saved under FRAGMENT_TAG, so a
 * recreated activity restores the same instance. Activity results that are not cancelled and carry
 * extras are passed on to that fragment.
 */
package com.lorveno.project.ui.approval.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class AppRovalAddActivity extends BasicActivity {
    private static final String FRAGMENT_TAG = ApprovalAddFragment.class.getName();
    private AppRovalTplAddFragment fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without extras are dropped, so onFragmentResult always
        // receives a non-null Bundle.
        if (fragment != null && resultCode != Activity.RESULT_CANCELED && data != null && data.getExtras() != null){
            fragment.onFragmentResult(data.getExtras(),resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // A fresh fragment is made only on first creation; after recreation it is looked up from
        // the saved Bundle.
        fragment = savedInstanceState == null ? AppRovalTplAddFragment.newInstance() : (AppRovalTplAddFragment) getSupportFragmentManager().getFragment(savedInstanceState,FRAGMENT_TAG);
        // A restored fragment is normally already added, so this branch sets the launching
        // intent's extras as arguments and commits the replace only for a fragment that is not yet
        // attached.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragment);
        }
    }

    /**
     * Both overloads store the fragment under the same key.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragment);
        }
    }
}
