/*
 * Hosts the work-sheet list screen: it places one WorkSheetListFragment in the body container,
 * gives it the launching intent's extras as arguments, and attaches a WorkSheetListPresenter to
 * it. The fragment is saved and looked up under one tag key, so the key in onCreate and
 * onSaveInstanceState must match.
 */
package com.lorveno.project.ui.workSheet.list;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class WorkSheetListActivity extends BasicActivity {
    private WorkSheetListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_body);
        // On a fresh start a new fragment is made; after recreation, the fragment saved under the
        // key is looked up instead.
        fragment = savedInstanceState != null ? (WorkSheetListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "WorkSheetMainFragment") : new WorkSheetListFragment();
        if (fragment != null && !fragment.isAdded()) {
            // The extras carry the "type" and "title" that the fragment reads in initView.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.body_fragment, fragment, "WorkSheetMainFragment")
                    .commitAllowingStateLoss();
        }
        if (fragment != null) {
            // A fresh or a restored fragment gets its presenter, which binds itself to the
            // fragment through setPresenter.
            new WorkSheetListPresenter(this, fragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "WorkSheetMainFragment", fragment);
    }
}
