/*
 * Hosts the route-selection fragment in the body container. On first creation it makes a new
 * fragment. After recreation it takes back the instance stored in the saved state under the key
 * "SettingRouteFragment".
 */
package com.lorveno.project.ui.setting.record.route;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 字   描   述：录音路径选择
 */

public class SettingRouteActivity extends BasicActivity{

    private SettingRouteFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        if (savedInstanceState == null) {
            fragment = new SettingRouteFragment();
        } else {
            fragment = (SettingRouteFragment) getSupportFragmentManager().getFragment(savedInstanceState, "SettingRouteFragment");
        }
        // The isAdded check stops a restored fragment that is already attached from being replaced
        // again. commitAllowingStateLoss lets the commit go through even after the state has been
        // saved.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves a reference under the same key that onCreate reads back.
        getSupportFragmentManager().putFragment(outState, "SettingRouteFragment", fragment);
    }
}
