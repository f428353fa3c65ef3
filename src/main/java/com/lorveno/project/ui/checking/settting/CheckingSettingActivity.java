/*
 * Hosts the attendance settings fragment in the body container and forwards activity results to
 * it. A new fragment is built on first creation; after recreation the instance saved under the
 * fragment's class name is restored, and onSaveInstanceState saves it again under that key.
 */
package com.lorveno.project.ui.checking.settting;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

/**
 * 考勤设置
 */
public class CheckingSettingActivity extends BaseActivity {

    private CheckingSettingFragment fragment;
    /**
     * Key for saving and restoring the fragment in the state bundle; onCreate and
     * onSaveInstanceState must use the same value.
     */
    private final String fragmentTag = CheckingSettingFragment.class.getName();

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any nonzero request code that has data is passed on with its extras, whatever the result
        // code, so the fragment decides by request code alone.
        if (0 != requestCode && data != null) {
            fragment.onFragmentResult(data.getExtras(), requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        if (savedInstanceState == null) {
            fragment = CheckingSettingFragment.newInstance();
        } else {
            fragment = (CheckingSettingFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        }

        // isAdded prevents a second replace when the restored fragment is already attached.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
        new CheckingSettingHelper();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }
}
