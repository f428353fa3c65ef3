/*
 * Hosts the feedback home screen. It uses a new fragment on a first start and the saved fragment
 * on recreation, and adds it to the body container only when it is not yet added. The fragment is
 * stored again at each state save while it is present.
 */
package com.lorveno.project.ui.setting.feedback.main;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class SettingFeedBackMainActivity extends BasicActivity {

    private static final String addFragmentTag = SettingFeedBackMainFragment.class.getName();

    private SettingFeedBackMainFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // On recreation the fragment is looked up under the class-name tag; if the bundle holds
        // none, nothing is added.
        mainFragment = savedInstanceState == null ? SettingFeedBackMainFragment.newInstance() :
                (SettingFeedBackMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, addFragmentTag);
        if (mainFragment != null && !mainFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, mainFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The null check keeps putFragment from being called when recreation found no fragment.
        if (mainFragment != null) {
            getSupportFragmentManager().putFragment(outState, addFragmentTag, mainFragment);
        }
    }
}
