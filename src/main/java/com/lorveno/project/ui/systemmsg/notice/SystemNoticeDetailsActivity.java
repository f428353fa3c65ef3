/*
 * Hosts NoticeDetailsFragment in the body container and forwards the intent extras to it as
 * arguments. The fragment instance is saved under its class name and restored from there on
 * recreation.
 */
package com.lorveno.project.ui.systemmsg.notice;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class SystemNoticeDetailsActivity extends BasicActivity {


    private static final String fragmentTag = NoticeDetailsFragment.class.getName();
    private NoticeDetailsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        if (savedInstanceState == null) {
            fragment = NoticeDetailsFragment.newInstance();
        } else {
            // The restored instance is the one that onSaveInstanceState stored under the same key;
            // it can be null if nothing was put.
            fragment = (NoticeDetailsFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        }
        // Arguments are set and the transaction is committed only for an instance that is not
        // already attached, so a restored, attached fragment keeps its state.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.body_fragment, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment!=null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }
}
