/*
 * Hosts a WorkCircleMainFragment in the body container, passing the launching intent's extras to
 * it as arguments and sending activity results back to it. When the activity is recreated, the
 * same fragment instance is recovered from the saved bundle under its class-name tag instead of
 * being built again. onSaveInstanceState must therefore store it under the same key that onCreate
 * reads.
 */
package com.lorveno.project.ui.workCircle.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class WorkCircleMainActivity extends BasicActivity {
    private final static String fragmentTag = WorkCircleMainFragment.class.getName();
    private WorkCircleMainFragment fragment;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no extras, or one that arrives while no fragment is held, is dropped.
        if (data != null && data.getExtras() != null && fragment != null) {
            fragment.onFragmentResult(data.getExtras(), resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ? new WorkCircleMainFragment() : (WorkCircleMainFragment)
                getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);

        if (fragment != null) {
            if (getIntent().getExtras() != null)
                fragment.setArguments(getIntent().getExtras());

            // A restored fragment is already attached by the fragment manager, so this check keeps
            // it from being replaced a second time.
            if (!fragment.isAdded())
                getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }
}
