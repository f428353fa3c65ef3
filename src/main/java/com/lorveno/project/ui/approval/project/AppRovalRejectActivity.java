/*
 * Hosts the reject/approve fragment in the body container and hands it the launching intent's
 * extras as arguments. On first creation a new fragment is built. After recreation it is looked up
 * from the saved bundle under fragmentTag, which both save hooks write.
 */
package com.lorveno.project.ui.approval.project;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class AppRovalRejectActivity extends BasicActivity {

    private static final String fragmentTag = AppRovalRejectFragment.class.getName();

    private AppRovalRejectFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_body);
        // A null savedInstanceState means a fresh start; otherwise the saved fragment reference is
        // resolved by the fragment manager.
        fragment = savedInstanceState == null ? AppRovalRejectFragment.newInstance() : (AppRovalRejectFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        // isAdded is true for a restored, already attached fragment, so only a new one gets
        // arguments and is placed.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            // The commit is allowed even after state is saved, so it may be dropped rather than
            // throw.
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (fragment != null)
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // This overload stores the fragment under the same key as the single-argument version.
        super.onSaveInstanceState(outState, outPersistentState);

        if (fragment != null)
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }
}
