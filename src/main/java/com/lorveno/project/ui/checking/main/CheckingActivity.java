/*
 * Hosts the check-in screen: it shows a CheckingOfficeFragment in the body container, passes the
 * launching intent's extras to it as arguments, and wires it to a new CheckingPresenter on each
 * creation. The fragment is saved in the instance state under its class name and looked up again
 * from there, so a recreated activity reuses the same fragment.
 */
package com.lorveno.project.ui.checking.main;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;
import com.lorveno.project.utils.ToastUtil;

public class CheckingActivity extends BasicActivity {


    private CheckingOfficeFragment fragment;
    private final String fragmentTag = CheckingOfficeFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        fragment = savedInstanceState == null ?
                new CheckingOfficeFragment():
                (CheckingOfficeFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);

        // If no fragment is found, an error toast is shown and the screen closes. A restored
        // fragment is already attached and is not added again.
        if(fragment == null) {
            ToastUtil.showDefaultToast(CheckingActivity.this, R.string.error_page_error);
            finish();

        } else {
            if(!fragment.isAdded()) {
                // Extras put the fragment on its project path, which posts a check for the given
                // pid on each resume.
                if(getIntent().getExtras() != null) fragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
            }

            // The presenter registers itself on the fragment in its constructor, so no reference
            // to it is kept here.
            new CheckingPresenter(fragment);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }
}
