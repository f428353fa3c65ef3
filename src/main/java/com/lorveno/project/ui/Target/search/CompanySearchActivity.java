/*
 * Hosts a CompanySearchFragment in the shared body container and keeps it across recreation.
 * onCreate makes a new instance on first launch or fetches the saved one by its class-name tag.
 * Both onSaveInstanceState overloads store the current fragment under that same tag so the lookup
 * can find it.
 */
package com.lorveno.project.ui.Target.search;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class CompanySearchActivity extends BasicActivity {
    private CompanySearchFragment fragment;

    private static final String fragmentTag = CompanySearchFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ? CompanySearchFragment.newInstance() : (CompanySearchFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        if (fragment != null && !fragment.isAdded()) {
            // Extras are passed through unchanged, so the fragment's arguments are null when the
            // intent carries none.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // This overload serves persistable activities; the one-argument overload below records the
        // fragment the same way for the ordinary case.
        super.onSaveInstanceState(outState, outPersistentState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }

}
