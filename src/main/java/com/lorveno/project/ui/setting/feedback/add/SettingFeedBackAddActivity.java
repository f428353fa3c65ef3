/*
 * Hosts SettingFeedBackAddFragment and restores it from saved state under its class name. A new
 * FeedBackAddPresenter is attached on every onCreate, so the fragment has a presenter again after
 * a restore. Activity results are forwarded to the fragment by hand, filtered by result code and
 * data.
 */
package com.lorveno.project.ui.setting.feedback.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class SettingFeedBackAddActivity extends BasicActivity {

    /**
     * The class name serves as the saved-state key, so saving and restoring use the same string.
     */
    private static final String FRAGMENT_TAG = SettingFeedBackAddFragment.class.getName();
    private SettingFeedBackAddFragment fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and results without data stop here, so the fragment never sees them.
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            return;
        }
        if (fragment != null) {
            // Only RESULT_OK reaches the fragment's onActivityResult, where the camera request 113
            // is handled. onFragmentResult gets every result that passed the check above, and the
            // file-pick request 114 is handled there.
            if (resultCode == Activity.RESULT_OK) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            fragment.onFragmentResult(requestCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = (savedInstanceState == null) ? SettingFeedBackAddFragment.newInstance() : (SettingFeedBackAddFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
        if (fragment != null) {
            // A fresh or a restored fragment gets its presenter. It links itself to the fragment
            // through setPresenter, so no reference is kept here.
            new FeedBackAddPresenter(fragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null)
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragment);
    }
}
