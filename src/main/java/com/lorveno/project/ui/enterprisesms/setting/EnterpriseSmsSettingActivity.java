/*
 * Hosts the SMS settings fragment in the shared body container and passes activity results on to
 * it. On first creation a new fragment is added. After a restore, the instance saved under
 * FRAGMENT_TAG is fetched back, and onActivityResult hands any result extras plus the result code
 * to that fragment.
 */
package com.lorveno.project.ui.enterprisesms.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 描述:企业短信配置
 *
 */

public class EnterpriseSmsSettingActivity extends BasicActivity {
    private static final String FRAGMENT_TAG = EnterpriseSmsSettingFragment.class.getName();
    private EnterpriseSmsSettingFragment settingFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without extras are dropped. The result code is passed on unchanged because the
        // fragment uses it to pick the template view.
        if (data != null && data.getExtras() != null) {
            settingFragment.onFragmentResult(data.getExtras(), resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        settingFragment = savedInstanceState == null ? EnterpriseSmsSettingFragment.newInstance() :
                (EnterpriseSmsSettingFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
        // A restored fragment is normally already added, so the transaction runs only for a new
        // one.
        if (settingFragment != null && !settingFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.body_fragment, settingFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != settingFragment) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, settingFragment);
        }
    }
}
