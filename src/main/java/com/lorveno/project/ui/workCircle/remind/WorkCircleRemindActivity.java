/*
 * Hosts the remind fragment in one body container and wires a new presenter to it on every
 * creation. On restore, the fragment instance is read back from the saved state under its class
 * name instead of being built again. Activity results that carry extras are forwarded to the
 * fragment together with the result code.
 */
package com.lorveno.project.ui.workCircle.remind;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class WorkCircleRemindActivity extends BasicActivity {

    private WorkCircleRemindFragment fragment;
    private final static String fragmentTag = WorkCircleRemindFragment.class.getName();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without extras, or results that arrive while no fragment is held, are dropped.
        if (data != null && data.getExtras() != null && fragment != null) {
            fragment.onFragmentResult(data.getExtras(), resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // A fresh start builds a new fragment; a restore looks up the saved instance by its tag.
        fragment = savedInstanceState == null ? new WorkCircleRemindFragment()
                : (WorkCircleRemindFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        if (fragment != null) {
            if (getIntent().getExtras() != null)
                fragment.setArguments(getIntent().getExtras());
            // A restored fragment is already attached, so the replace transaction runs only for
            // one that is not.
            if (!fragment.isAdded())
                getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
            // The presenter's constructor registers itself with the fragment through setPresenter,
            // so no reference has to be kept here.
            new WorkCircleRemindPresenter(fragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the fragment under the same tag that onCreate reads back.
        if (fragment != null)
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }
}
