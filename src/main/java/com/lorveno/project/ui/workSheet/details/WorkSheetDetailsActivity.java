/*
 * Hosts the work sheet details fragment in the shared body container under the key
 * "WorkSheetMainFragment". It restores that fragment from saved state when present and pairs it
 * with a new details presenter on every creation.
 */
package com.lorveno.project.ui.workSheet.details;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class WorkSheetDetailsActivity extends BasicActivity {

    private WorkSheetDetailsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState != null
                ? (WorkSheetDetailsFragment) getSupportFragmentManager().getFragment(savedInstanceState, "WorkSheetMainFragment")
                : new WorkSheetDetailsFragment();

        // 启动界面
        if (fragment != null && !fragment.isAdded()) {
            // Only a fragment that is not yet added receives the intent extras.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment, "WorkSheetMainFragment").commitAllowingStateLoss();
        }
        // A fresh or a restored fragment gets a presenter.
        if (fragment != null) new WorkSheetDetailsPresenterImpl(this, fragment);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving under the same key that onCreate reads lets a recreated activity get this
        // fragment back, instead of building a second one.
        getSupportFragmentManager().putFragment(outState, "WorkSheetMainFragment", fragment);

    }

}
