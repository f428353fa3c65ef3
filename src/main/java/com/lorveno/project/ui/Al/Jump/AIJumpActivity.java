/*
 * Hosts an AIJumpFragment in the body container. On first launch it creates a new fragment; after
 * recreation it takes back the one saved under the "AIJumpFragment" tag. Either way the launching
 * intent's extras become the fragment's arguments.
 */
package com.lorveno.project.ui.Al.Jump;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class AIJumpActivity extends BasicActivity {

    private AIJumpFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState != null ? (AIJumpFragment) getSupportFragmentManager().getFragment(savedInstanceState, "AIJumpFragment") : new AIJumpFragment();
        // The isAdded check skips the replace when the restored fragment is already attached, so
        // it is not added a second time.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment, "AIJumpFragment").commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "AIJumpFragment", fragment);
    }

}
