/*
 * Hosts the user info fragment and its presenter, and routes activity results and the camera
 * permission answer to that fragment.
 */
package com.lorveno.project.ui.setting.userInfo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lorveno.project.R;
import com.lorveno.project.logic.action.ActionTargetHolder;
import com.lorveno.project.logic.action.impl.DefaultActionTarget;
import com.lorveno.project.ui.basic.BasicActivity;

public class SettingUserInfoActivity extends BasicActivity {

    private UserInfoFragment userInfoFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0, Activity.RESULT_CANCELED, is dropped. The update screen returns 0 from
        // finish and 2022 on save, so only saves are passed on to the fragment.
        if (resultCode != 0) {
            userInfoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // A restored fragment comes back under the key written in onSaveInstanceState.
        userInfoFragment = (savedInstanceState == null ? new UserInfoFragment() : (UserInfoFragment) getSupportFragmentManager().getFragment(savedInstanceState, "SettingUserInfoFragment"));
        if (null != userInfoFragment && !userInfoFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, userInfoFragment).commitAllowingStateLoss();
        }
        // The presenter receives the fragment as its view; this activity keeps no reference to the
        // presenter.
        new UserInfoPresenter(ActionTargetHolder.getInstance(DefaultActionTarget.getInstance()), userInfoFragment);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant entry is checked. An empty results array, as after an interrupted
        // request, launches nothing.
        if (requestCode == 352321538 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            userInfoFragment.launchCamera();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "SettingUserInfoFragment", userInfoFragment);
    }
}
