/*
 * Hosts a PlanListFragment in body_fragment and passes it the intent extras as arguments when it
 * is not yet added. The fragment is saved and restored under its class name. If the restore finds
 * none, onCreate returns without adding anything.
 */
package com.lorveno.project.ui.plan.list;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

public class PlanListActivity extends BaseActivity{
    private static final  String FRAGMENT_TAG = PlanListFragment.class.getName();
    private PlanListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        fragment = savedInstanceState == null ? PlanListFragment.newInstance(): (PlanListFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
        if(fragment == null) return;
        if(!fragment.isAdded()){
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The null check covers the early return in onCreate, where no fragment was found to save.
        if (fragment != null)
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragment);
    }

    @Override
    public void initData() {

    }
}
