/*
 * Hosts the footprint screen: one fragment in the body container, paired with a footprint
 * presenter. The fragment is restored from saved state under a fixed key and attached only when it
 * is not already added. It receives activity results that carry extras.
 */
package com.lorveno.project.ui.outchecking.footprint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 跟踪页面
 */
public class CheckingFootPrintMainActivity extends BasicActivity {
    private CheckingFootPrintMainFragment fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        // Only results with extras are forwarded; cancels and results without data stop here.
        if (intent != null && intent.getExtras() != null) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ? new CheckingFootPrintMainFragment() :
                (CheckingFootPrintMainFragment) getSupportFragmentManager()
                        .getFragment(savedInstanceState, "CheckingFootPrintMainFragment");
        // The same string serves as the transaction tag and as the saved-state key read above and
        // written in onSaveInstanceState.
        if (fragment != null && !fragment.isAdded()) {
            if (getIntent().getExtras() != null)
                fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment, "CheckingFootPrintMainFragment").commitAllowingStateLoss();
        }

        // The presenter is made for every fragment found, whether or not it was just attached; its
        // constructor sets itself on the fragment.
        if(fragment!=null)
            new FootPrintPresenterImpl(fragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "CheckingFootPrintMainFragment", fragment);
    }
}
