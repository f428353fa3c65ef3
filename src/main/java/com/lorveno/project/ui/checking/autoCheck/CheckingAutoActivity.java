/*
 * Hosts the auto check-in settings screen. On first launch it creates a CheckingAutoFragment, and
 * after recreation it gets the same instance back from saved state, keyed by the fragment class
 * name. The launching intent's extras become the fragment's arguments, so the caller's Start, End
 * and Status values reach the fragment's initView. onSaveInstanceState stores the fragment under
 * the same key that onCreate reads back.
 */
package com.lorveno.project.ui.checking.autoCheck;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;
import com.lorveno.project.ui.checking.settting.CheckingSettingHelper;

public class CheckingAutoActivity extends BaseActivity {

    private final String fragmentTag = CheckingAutoFragment.class.getName();
    private CheckingAutoFragment fragment;

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // When no fragment comes back from saved state, the null check below skips attaching
        // anything.
        fragment = savedInstanceState == null ? CheckingAutoFragment.newInstance() : (CheckingAutoFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        // Only a fragment that is not yet added gets arguments and a replace transaction. A
        // restored fragment that is already added is left alone, since arguments cannot be set on
        // an added fragment.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }

        new CheckingSettingHelper();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != fragment){
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }
}
