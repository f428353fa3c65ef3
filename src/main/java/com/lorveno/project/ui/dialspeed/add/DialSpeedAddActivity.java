/*
 * Hosts the fragment that takes one typed value and passes qualifying results back to its caller.
 * onCreate either builds a new fragment or, after recreation, gets the saved one back from the
 * fragment manager under a fixed tag, which onSaveInstanceState writes. onActivityResult treats
 * request code 17 on its own by resolving the returned URI to a file path; any other result that
 * carries extras is forwarded unchanged with setResult, and the activity then finishes.
 */
package com.lorveno.project.ui.dialspeed.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;
import com.lorveno.project.ui.basic.web.BaseWebViewFragment;

public class DialSpeedAddActivity extends BasicActivity {
    private DialSpeedAddFragment fragment;
    /**
     * Key used both to store the fragment in onSaveInstanceState and to look it up in onCreate, so
     * the two must stay the same.
     */
    private static final String fragmentTag = DialSpeedAddFragment.class.getName();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 17) { // 扫二维码图片选择
            if (resultCode == Activity.RESULT_OK) {
                BaseWebViewFragment.FilePathUtils.getFilePathFromUri(this, intent.getData());
            }
        } else {
            // A result with no intent or no extras is ignored and this activity stays open.
            if (intent != null && intent.getExtras() != null) {
                setResult(resultCode, intent);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ? DialSpeedAddFragment.newInstance() :
                (DialSpeedAddFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        // After recreation the restored fragment is usually already added, so the replace is
        // skipped and the fragment is not attached twice.
        if (fragment != null && !fragment.isAdded()) {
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
