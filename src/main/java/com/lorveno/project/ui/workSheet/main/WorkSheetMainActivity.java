package com.lorveno.project.ui.workSheet.main;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class WorkSheetMainActivity extends BasicActivity {
    private WorkSheetMainFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_body);
        // The same tag is used for the saved bundle and the transaction, so a recreated activity
        // finds the fragment it saved.
        fragment = savedInstanceState != null ? (WorkSheetMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, "WorkSheetMainFragment") : new WorkSheetMainFragment();
        if (fragment != null) {
            // The presenter is bound before the fragment is added (or for a restored fragment), so
            // it is set by the time loadData and onResume run.
            new WorkSheetMainPresenter(this, fragment);
        }
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.body_fragment, fragment, "WorkSheetMainFragment")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "WorkSheetMainFragment", fragment);
    }
}
