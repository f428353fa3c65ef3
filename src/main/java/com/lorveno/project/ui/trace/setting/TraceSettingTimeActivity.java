/*
 * Hosts TraceSettingTimeFragment in the body container, passes the launching intent's extras on as
 * its arguments, keeps the same fragment across recreation through the saved state, and forwards
 * non-cancelled results with extras to it. No presenter is attached here.
 */
package com.lorveno.project.ui.trace.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class TraceSettingTimeActivity extends BasicActivity {

    private TraceSettingTimeFragment fragment;
    /**
     * Saved-state key for the fragment; putFragment and getFragment must use the same string.
     */
    private final String fragmentTag = TraceSettingFragment.class.getName();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 0 && data != null && data.getExtras() != null) {
            fragment.onFragmentResult(data.getExtras(), resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ? new TraceSettingTimeFragment() : (TraceSettingTimeFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        // On restore the fragment manager already holds the fragment, so it is not added a second
        // time; a null lookup skips the transaction.
        if (fragment != null && !fragment.isAdded()) {//如果当前已在当前页面，则不进行跳转
            if (getIntent().getExtras() != null) {
                fragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }

}
