/*
 * Hosts the out-of-office footprint paging fragment in the shared body container and connects a
 * new FootprintPagingPresenterImpl to it. On recreation the fragment is fetched back from the
 * saved state under the key it was stored with in onSaveInstanceState, so the existing instance is
 * reused rather than a second one being created.
 */
package com.lorveno.project.ui.outchecking.footprintpaging;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 外勤足迹分页
 */
public class CheckingFootPrintPagingActivity extends BasicActivity {

    private CheckingFootPrintPagingFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState != null
                ? (CheckingFootPrintPagingFragment) getSupportFragmentManager().getFragment(savedInstanceState, "CheckingFootPrintMainFragment")
                : new CheckingFootPrintPagingFragment();

        // A restored fragment is already attached, so the replace transaction runs only for a
        // newly created one.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment, "CheckingFootPrintMainFragment").commitAllowingStateLoss();
        }
        if (fragment != null) {
            // A presenter is built on every onCreate, recreation included, and the activity keeps
            // no reference to it.
            new FootprintPagingPresenterImpl(fragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "CheckingFootPrintMainFragment", fragment);
    }
}
