/*
 * Hosts a WebViewRegisterFragment in R.id.body_fragment and builds a WebPagePresenter over the
 * intent extras and that fragment. After recreation the fragment saved under fragmentTag is
 * reused, and a new one is made only when none is found. Unlike BaseWebViewActivity it gives the
 * fragment no arguments itself and does not pass activity results on to it.
 */
package com.lorveno.project.ui.basic.web;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

public class WebViewRegisterActivity extends BaseActivity {

    /**
     * The same tag is used for putFragment on save and getFragment on restore.
     */
    private final String fragmentTag = WebViewRegisterActivity.class.getName();
    private WebViewRegisterFragment fragment;

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0 || data == null || data.getExtras() == null) {
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ? null
                : (WebViewRegisterFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        // After this the fragment is never null, so the presenter below is always created.
        if (fragment == null) fragment = new WebViewRegisterFragment();
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.body_fragment, fragment)
                    .commitAllowingStateLoss();
        }
        new WebPagePresenter(getIntent().getExtras(), fragment);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the one-argument overload saves the fragment here.
        if (fragment != null) getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }
}
