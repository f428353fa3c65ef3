/*
 * Hosts a RemarkFragment in the shared body container. A new fragment is made on first launch;
 * otherwise it is looked up in the saved state under its class-name tag, and the launching
 * intent's extras become its arguments.
 */
package com.lorveno.project.ui.Target.remark;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorveno.project.R;

public class RemarkActivity extends AppCompatActivity {
    private RemarkFragment fragment;
    private final String fragmentTag = RemarkFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // If the saved-state lookup yields null, the check below skips the transaction and nothing
        // is added.
        fragment = savedInstanceState == null ? new RemarkFragment() : (RemarkFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        if (fragment != null && !fragment.isAdded()) {
            if (getIntent().getExtras() != null)
                fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }
}
