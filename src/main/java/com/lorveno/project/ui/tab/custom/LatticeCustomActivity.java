/*
 * Hosts LatticeCustomFragment under the tag "LatticeCustomFragment" and attaches a new
 * LatticePresenter to it on every creation. A saved fragment is taken back from the state bundle,
 * and a fresh one is created otherwise.
 */
package com.lorveno.project.ui.tab.custom;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 宫位调整设置界面
 */

public class LatticeCustomActivity extends BasicActivity{

    private LatticeCustomFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        fragment = savedInstanceState == null ? new LatticeCustomFragment() :
                (LatticeCustomFragment)getSupportFragmentManager().getFragment(savedInstanceState, "LatticeCustomFragment");

        // An already attached restored fragment is not replaced; it only gets the new presenter
        // below.
        if (fragment != null && (!fragment.isAdded())) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.body_fragment, fragment, "LatticeCustomFragment")
                    .commitAllowingStateLoss();
        }
        // A fresh or a restored fragment gets its presenter. The commit runs later, so the
        // presenter exists before the fragment's initViews calls subscribe.
        if (fragment != null) {
            new LatticePresenter(fragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the fragment under the same key that onCreate reads back.
        getSupportFragmentManager().putFragment(outState, "LatticeCustomFragment", fragment);
    }
}
