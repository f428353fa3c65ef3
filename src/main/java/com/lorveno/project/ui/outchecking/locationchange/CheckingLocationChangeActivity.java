/*
 * Hosts CheckingLocationChangeFragment, the screen for changing a wrong check-in location, in the
 * body container. It forwards the launching intent's extras as the fragment's arguments. The
 * fragment instance is saved and restored across recreation, so a restored fragment is not
 * replaced again.
 */
package com.lorveno.project.ui.outchecking.locationchange;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

/**
 * 签到错误更改签到位置
 */
public class CheckingLocationChangeActivity extends BaseActivity {
    /**
     * The class name serves as the stable key for putFragment and getFragment across state saves.
     */
    private final String fragmentTag = CheckingLocationChangeFragment.class.getName();
    private CheckingLocationChangeFragment fragment;

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // A fresh start creates a new fragment. After recreation, the saved instance is looked up
        // by fragmentTag instead.
        if (savedInstanceState == null) {
            fragment = new CheckingLocationChangeFragment();
        } else {
            fragment = (CheckingLocationChangeFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        }
        // A restored fragment is already added, so the replace and argument setup are skipped.
        // Only a newly created one receives the extras, which include "bdLocation", and goes into
        // body_fragment.
        if (fragment != null && !fragment.isAdded()) {
            Bundle bundle = getIntent().getExtras();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the fragment reference so the lookup in onCreate finds it after recreation.
        getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }

}
