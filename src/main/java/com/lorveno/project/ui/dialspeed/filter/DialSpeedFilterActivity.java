/*
 * Hosts the speed-dial filter screen. On a first start it creates a new DialSpeedFilterFragment
 * and places it in the body container. After recreation it takes the same fragment back from the
 * saved bundle, under the class-name key that onSaveInstanceState writes.
 */
package com.lorveno.project.ui.dialspeed.filter;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class DialSpeedFilterActivity extends BasicActivity {
    private static final String fragmentTag = DialSpeedFilterFragment.class.getName();
    private DialSpeedFilterFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ? DialSpeedFilterFragment.newInstance() : (DialSpeedFilterFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        // The isAdded check keeps a restored fragment that is already attached from being replaced
        // a second time.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment)
                    .commitAllowingStateLoss();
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
