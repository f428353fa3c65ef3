/*
 * Hosts EnterpriseDialFragment in the body container and passes the launching intent's extras to
 * it as arguments. On restore, the fragment is fetched from saved state under the same key that
 * onSaveInstanceState writes, so the two key strings must match.
 */
package com.lorveno.project.ui.setting.enterprisedial;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class SettingEnterpriseDialActivity extends BasicActivity {

    private EnterpriseDialFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = (savedInstanceState == null) ? new EnterpriseDialFragment() : (EnterpriseDialFragment) getSupportFragmentManager().getFragment(savedInstanceState, "SettingEnterpriseDialFragemnt");
        // A restored fragment that is already added is left as it is. Only a new fragment, or one
        // that is not added, gets arguments and is placed with replace.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "SettingEnterpriseDialFragemnt", fragment);
    }
}
