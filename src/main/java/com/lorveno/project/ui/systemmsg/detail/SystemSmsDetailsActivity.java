/*
 * Hosts the SMS details fragment in the shared body layout. It passes the intent's extras to the
 * fragment as arguments. Across recreation it stores the fragment in the saved state under its
 * class-name key and fetches it back in onCreate.
 */
package com.lorveno.project.ui.systemmsg.detail;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 系统短信详情
 */
public class SystemSmsDetailsActivity extends BasicActivity {

    private static final String fragmentTag = SystemSmsDetailsFragment.class.getName();
    private SystemSmsDetailsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

      // A saved bundle means recreation, so the stored instance is reused instead of building a
      // new one.
      fragment = savedInstanceState == null ?
                SystemSmsDetailsFragment.newInstance() :
                (SystemSmsDetailsFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);


        // A restored fragment that is already attached is left as it is.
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
        // The fragment is stored under the key onCreate reads.
        super.onSaveInstanceState(outState);
        if (fragment != null)
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }
}
