/*
 * Hosts the attendance map screen by placing a CheckingMapFragment in the body container. It
 * creates a new fragment on first launch, or takes back the saved instance after recreation. It
 * passes results from activities started for result on to that fragment. A presenter is built here
 * only when the fragment still has to be added; otherwise the fragment builds its own in onResume.
 */
package com.lorveno.project.ui.checking.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

public class CheckingMapActivity extends BaseActivity {

    private CheckingMapFragment fragment;
    /**
     * Key under which the fragment instance is saved in, and restored from, the state bundle.
     */
    private final String fragmentTag = CheckingMapFragment.class.getName();

    @Override
    public void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that are not cancelled (RESULT_CANCELED is 0) and carry an intent are
        // passed on. The fragment then acts only on request codes 2015 and 2022.
        if (resultCode != 0 && data != null) {
            fragment.onFragmentResult(data.getExtras(), requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        if (savedInstanceState == null) {
            fragment = CheckingMapFragment.newInstance();
        } else {
            // Returns the instance stored by putFragment in onSaveInstanceState. If it is already
            // added, the transaction and the presenter creation below are skipped.
            fragment = (CheckingMapFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        }

        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.body_fragment, fragment)
                    .commitAllowingStateLoss();
            // Not stored here: the constructor hands itself to the fragment through setPresenter.
            new CheckingMapPresenterImpl(fragment);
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
