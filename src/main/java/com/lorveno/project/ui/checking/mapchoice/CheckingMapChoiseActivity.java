/*
 * Hosts the map location-picking fragment in the body container, passing the launching intent's
 * extras to it as arguments and keeping the same fragment instance across recreation through the
 * saved state bundle.
 */
package com.lorveno.project.ui.checking.mapchoice;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

/**
 * activity_main_body
 *
 */
public class CheckingMapChoiseActivity extends BaseActivity {
    /**
     * Key under which the fragment is stored in and restored from the saved state bundle.
     */
    private final String fragmentTag = CheckingMapChoiseBaiduFragment.class.getName();
    private CheckingMapChoiseBaiduFragment fragment;

    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        // On first creation a new fragment is built; on recreation the instance stored in
        // onSaveInstanceState is looked up by fragmentTag.
        fragment = savedInstanceState == null ?
                CheckingMapChoiseBaiduFragment.newInstance()
                : (CheckingMapChoiseBaiduFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);

        // A restored fragment is already added, so this block does not add it again or replace its
        // arguments.
        if (fragment != null && !fragment.isAdded()) {
            if (getIntent().getExtras() != null) {
                fragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.body_fragment, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the fragment reference so that onCreate can recover the same instance after
        // recreation.
        getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }

}
