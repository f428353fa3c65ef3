/*
 * Hosts a PlanDetailsFragment in the body_fragment container and attaches a
 * PlanDetailsPresenterImpl to it. On first creation a new fragment is built. On recreation the
 * saved one is looked up by key in the saved state, and onSaveInstanceState stores it under that
 * same key.
 */
package com.lorveno.project.ui.plan.details;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class PlanDetailsActivity extends BasicActivity {
    private PlanDetailsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        if (savedInstanceState != null) {
            fragment = (PlanDetailsFragment) getSupportFragmentManager().getFragment(savedInstanceState, "PlanMainFragment");
        } else {
            fragment = new PlanDetailsFragment();
        }
        if (fragment == null) return;
        // Only a fragment not yet added gets the intent extras and the transaction. A fresh or a
        // restored one gets a presenter.
        if (!fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment, "PlanMainFragment").commitAllowingStateLoss();
        }
        new PlanDetailsPresenterImpl(fragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate. Otherwise a recreated activity finds no
        // fragment and returns before a presenter is set.
        getSupportFragmentManager().putFragment(outState, "PlanMainFragment", fragment);
    }
}
