/*
 * Hosts a PlanMainFragment in body_fragment and gives it a PlanMainPresenter. The fragment is
 * restored from the saved state under a fixed key, or created new. Only a fragment not yet added
 * receives the intent extras, when there are any, and is committed with commitAllowingStateLoss.
 */
package com.lorveno.project.ui.plan.main;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class PlanMainActivity extends BasicActivity {
    private PlanMainFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        if (savedInstanceState != null) {
            fragment = (PlanMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, "PlanMainFragment");
        } else {
            fragment = new PlanMainFragment();
        }
        if (fragment == null) return;
        if (!fragment.isAdded()) {
            if (getIntent().getExtras() != null)
                fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment, "PlanMainFragment").commitAllowingStateLoss();
        }
        // A fresh or a restored fragment gets its presenter. PlanMainFragment.onResume loads
        // nothing while its presenter is null.
        new PlanMainPresenter(fragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the lookup in onCreate, so a recreated activity finds this
        // fragment.
        getSupportFragmentManager().putFragment(outState, "PlanMainFragment", fragment);
    }
}
