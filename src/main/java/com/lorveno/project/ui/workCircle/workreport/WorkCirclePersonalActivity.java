/*
 * Hosts WorkCirclePersonalFragment in the activity_main_body container. It creates the fragment on
 * first start, or recovers it from saved state after recreation. It then passes the intent extras
 * as the fragment's arguments, attaches a WorkCirclePersonalPresenter, and forwards activity
 * results to the fragment.
 */
package com.lorveno.project.ui.workCircle.workreport;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class WorkCirclePersonalActivity extends BasicActivity {
    private WorkCirclePersonalFragment fragment;
    private final static String FRAGMENT_TAG = WorkCirclePersonalFragment.class.getName();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without extras are dropped. The fragment gets the extras bundle and the result
        // code, not the request code.
        if (data != null && data.getExtras() != null && fragment != null) {
            fragment.onFragmentResult(data.getExtras(), resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // On recreation the instance is looked up under FRAGMENT_TAG, the same key
        // onSaveInstanceState stores it with.
        fragment = savedInstanceState == null ? new WorkCirclePersonalFragment() : (WorkCirclePersonalFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
        if (fragment != null) {
            if (getIntent().getExtras() != null)
                fragment.setArguments(getIntent().getExtras());
            if (!fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
            }
            // The activity keeps no reference to the presenter it builds here.
            new WorkCirclePersonalPresenter(fragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null)
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragment);
    }
}
