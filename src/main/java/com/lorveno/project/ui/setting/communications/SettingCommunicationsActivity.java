/*
 * Runs the communications settings screen by inflating a shared body layout and placing one
 * SettingCommunicationsFragment into its body container. The fragment instance is saved to the
 * bundle through the fragment manager, so a recreated activity reuses it instead of making a new
 * one.
 */
package com.lorveno.project.ui.setting.communications;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class SettingCommunicationsActivity extends BasicActivity {
    private SettingCommunicationsFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // The key must match the one used in onSaveInstanceState; a non-null bundle means the
        // fragment was stored under it there.
        fragment = savedInstanceState == null ? new SettingCommunicationsFragment() :
                (SettingCommunicationsFragment) getSupportFragmentManager().getFragment(savedInstanceState,"SettingCommunicationsFragment");
        // Only a fragment not yet attached is placed, so no second copy is added.
        // commitAllowingStateLoss lets the transaction go ahead even if state has already been
        // saved.
        if(fragment != null && !fragment.isAdded()){
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment,fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState,"SettingCommunicationsFragment", fragment);
    }
}
