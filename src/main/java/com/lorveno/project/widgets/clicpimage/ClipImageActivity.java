/*
 * Hosts a ClipImageFragment in the body_fragment container and passes the launching Intent's
 * extras to it as arguments. A fresh start builds a new fragment. After recreation, the fragment
 * that onSaveInstanceState stored under FRAGMENT_TAG is fetched from the bundle instead, so both
 * methods must use that same key.
 */
package com.lorveno.project.widgets.clicpimage;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class ClipImageActivity extends BasicActivity {

    private static final String FRAGMENT_TAG = ClipImageFragment.class.getName();
    private ClipImageFragment fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        if (null == savedInstanceState) {
            fragment = ClipImageFragment.newInstance();
        } else {
            fragment = (ClipImageFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
        }
        // A restored fragment is already added, so the replace runs only for a new one.
        // commitAllowingStateLoss lets the transaction commit even after state has been saved.
        if (null != fragment && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != fragment) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragment);
        }
    }
}
