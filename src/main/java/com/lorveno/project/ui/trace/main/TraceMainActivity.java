/*
 * Hosts the trace main screen. On first launch onCreate creates a new TraceMainFragment; after
 * recreation it fetches the instance saved under the class-name tag. It then passes the intent
 * extras to the fragment as arguments, places it in body_fragment and builds a presenter for it.
 * onSaveInstanceState stores the fragment under the same tag so that this lookup can find it.
 */
package com.lorveno.project.ui.trace.main;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class TraceMainActivity extends BasicActivity {
    private TraceMainFragment fragment;
    private final String fragmentTag = TraceMainFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ? TraceMainFragment.newInstance() : (TraceMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        // A restored fragment that is already attached is not added again, and a null result from
        // the lookup skips the transaction.
        if (fragment != null && !fragment.isAdded()) {
            if (getIntent().getExtras() != null) {
                fragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
        new TraceOnlinePresenter(fragment);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }
}
