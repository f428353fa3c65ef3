/*
 * Hosts a CheckingLocationFragment in the shared body layout and hands the launching intent's
 * extras to it as arguments. On a fresh start it creates the fragment. After recreation it takes
 * back the reference that onSaveInstanceState stored in the state bundle under the class-name tag.
 */
package com.lorveno.project.ui.checking.missions.location;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

/**
 * 考勤搜索地址
 */
public class CheckingLocationActivity extends BaseActivity {
    private static final String fragmentTag = CheckingLocationFragment.class.getName();

    private CheckingLocationFragment fragment;

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        if (savedInstanceState == null) {
            fragment = CheckingLocationFragment.newInstance();
        } else {
            fragment = (CheckingLocationFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        }

        // The isAdded check stops a restored fragment, which the fragment manager has already
        // reattached, from being replaced and re-given arguments a second time.
        if (null != fragment && !fragment.isAdded()) {
            if (getIntent().getExtras() != null) {
                fragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != fragment) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }

}
