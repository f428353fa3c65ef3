/*
 * Shows an approval details fragment in the body container of the shared main-body layout. The
 * fragment receives the launching intent's extras as its arguments. On first creation a new
 * fragment is built; after recreation it is fetched from the saved bundle under fragmentTag, which
 * both save hooks write to.
 */
package com.lorveno.project.ui.approval.detail;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class AppRovalDetailsActivity extends BasicActivity {

    /**
     * Used only as the key for putFragment and getFragment, so it just has to match between saving
     * and restoring.
     */
    private static final String fragmentTag = AppRovalDetailsFragment.class.getName();

    private AppRovalTplDetailsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_body);
        // A null savedInstanceState means a fresh start, so a new instance is made; otherwise the
        // saved reference is resolved through the fragment manager.
        fragment = savedInstanceState == null ? AppRovalTplDetailsFragment.newInstance() : (AppRovalTplDetailsFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        // A restored fragment is normally already attached, so this guard stops it from being
        // given new arguments and replaced again.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            // commitAllowingStateLoss commits even after state has been saved, so the transaction
            // can be lost instead of throwing.
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (fragment != null)
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

        if (fragment != null)
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }
}
