/*
 * Hosts the Excel import fragment. It creates the fragment or restores it under a fixed tag, as
 * the add screen does, but on first attach it also copies the launching intent's extras into the
 * fragment's arguments, where the fragment reads the "Path" entry.
 */
package com.lorveno.project.ui.dialspeed.excel;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class DialSpeedExcelActivity extends BasicActivity {
    private DialSpeedExcelFragment fragment;
    private static final String fragmentTag = DialSpeedExcelFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ? DialSpeedExcelFragment.newInstance() :
                (DialSpeedExcelFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        if (fragment != null && !fragment.isAdded()) {
            // Arguments are set only on a fragment that is not yet added; a restored fragment
            // keeps the arguments it already had.
            if (getIntent().getExtras() != null) {
                fragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }
}
