/*
 * Hosts the fragment that edits one user info field and passes the launching intent's extras to it
 * as arguments; after recreation the saved instance is reused instead of being built again.
 */
package com.lorveno.project.ui.setting.update;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class SettingUserInfoUpdateActivity extends BasicActivity {

    private UserInfoUpdateFragment updateFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        updateFragment = (savedInstanceState == null ? new UserInfoUpdateFragment() : (UserInfoUpdateFragment) getSupportFragmentManager().getFragment(savedInstanceState, "SettingUserInfoUpdateFragment"));
        if (null != updateFragment && !updateFragment.isAdded()) {
            // Arguments are set only before the fragment is added. The fragment reads Title,
            // Content, Hint and the input options from them.
            updateFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, updateFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "SettingUserInfoUpdateFragment", updateFragment);
    }

}
