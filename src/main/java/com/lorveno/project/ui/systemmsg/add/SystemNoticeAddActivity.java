/*
 * Hosts the notice-composing fragment in the shared body layout and keeps it across activity
 * recreation. On a fresh start it builds a new fragment; after recreation it fetches the saved one
 * from the fragment manager under its class-name key. Either way the fragment gets the launching
 * intent's extras and is placed in body_fragment unless it is already added. Activity results that
 * are not cancelled and carry extras are forwarded to it, and the fragment dispatches on the
 * result code.
 */
package com.lorveno.project.ui.systemmsg.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 发布系统公告界面
 */
public class SystemNoticeAddActivity extends BasicActivity {

    private static final String fragmentTag = SystemNoticeAddFragment.class.getName();
    private SystemNoticeAddFragment fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without an Intent are dropped here. The result code, not
        // the request code, goes to the fragment, which switches on that value.
        if (resultCode != RESULT_CANCELED && data != null) {

            if (fragment != null && data != null && data.getExtras() != null)
                fragment.onFragmentResult(data.getExtras(), resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        if (savedInstanceState == null) {
            // On a fresh start nothing was saved, so a new instance is built.
            fragment = SystemNoticeAddFragment.newInstance();
        } else {
            if (fragment == null) {
                // After recreation the fragment stored by onSaveInstanceState is fetched back
                // under the same class-name key.
                fragment = (SystemNoticeAddFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
            }
        }

        // The isAdded check keeps a fragment that is already attached from being set up again.
        // Only a detached one gets arguments and is placed in body_fragment.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.body_fragment, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The fragment is stored under the same key that onCreate reads back.
        if (fragment != null)
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        super.onSaveInstanceState(outState);
    }

}
