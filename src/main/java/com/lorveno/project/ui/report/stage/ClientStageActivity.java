/*
 * Hosts ClientStageFragment in the body container and pairs it with a StagePresenter. On a fresh
 * start a new fragment is created; after recreation the one saved under FRAGMENT_TAG is fetched
 * instead. A new presenter is made on every onCreate, including after recreation, because the
 * fragment keeps its presenter only in a plain field that is not saved.
 */
package com.lorveno.project.ui.report.stage;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class ClientStageActivity extends BasicActivity {

    private static final String FRAGMENT_TAG = ClientStageFragment.class.getName();
    private ClientStageFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        fragment = savedInstanceState == null ?
                new ClientStageFragment() : (ClientStageFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);


        if (fragment != null) {
            if (!fragment.isAdded()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.body_fragment, fragment)
                        .commitAllowingStateLoss();
            }
            // the presenter registers itself with the fragment
            new StagePresenter(this, fragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragment);
        }

    }

}
