/*
 * Hosts ReportMainFragment in the body container and hands it the launching intent's extras as
 * arguments. After recreation, the same fragment is fetched from the saved state under the
 * "AIJumpFragment" key that onSaveInstanceState writes. The fragment is added again only if it is
 * not already attached.
 */
package com.lorveno.project.ui.report.main;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class ReportMainActivity extends BasicActivity {

    private ReportMainFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState != null ? (ReportMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, "AIJumpFragment") : new ReportMainFragment();
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.body_fragment, fragment, "AIJumpFragment")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "AIJumpFragment", fragment);
    }
}
