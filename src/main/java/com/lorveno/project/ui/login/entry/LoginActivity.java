/*
 * Hosts the login screen by filling its layout, asking for storage, phone-state, call and call-log
 * permissions, and placing a LoginFragment in the body container paired with a new
 * LoginPresenterImpl. On a fresh start the fragment is created anew. After recreation it is
 * fetched from the saved state under "loginFragment", the same key onSaveInstanceState writes, so
 * both places must agree.
 */
package com.lorveno.project.ui.login.entry;

import android.Manifest;
import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;
import com.lorveno.project.utils.PermissionUtils;

/**
 * 登录界面
 */

public class LoginActivity extends BasicActivity {

    /**
     * Set by initFragment and written back into the saved state, so the restored instance is the
     * one reused.
     */
    private LoginFragment loginFragment;

    private void initFragment(Bundle savedInstanceState) {
        //初始化Fragment
        loginFragment = savedInstanceState == null ? LoginFragment.newInstance() : (LoginFragment) getSupportFragmentManager().getFragment(savedInstanceState, "loginFragment");
        // A restored fragment that is already attached is not replaced but is still given a new
        // presenter; a null lookup skips both steps.
        if (loginFragment != null) {
            if (!loginFragment.isAdded()) {
                // commitAllowingStateLoss lets the replace go through even if the activity's state
                // has already been saved, accepting that this change may be lost.
                getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, loginFragment, "loginFragment").commitAllowingStateLoss();
            }
            new LoginPresenterImpl(loginFragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initFragment, because the fragment is placed into
        // R.id.body_fragment inside it.
        setContentView(R.layout.activity_main_body);
        PermissionUtils.requestPermissions(LoginActivity.this, 0x15000000,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG);
        initFragment(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "loginFragment", loginFragment);
    }
}
