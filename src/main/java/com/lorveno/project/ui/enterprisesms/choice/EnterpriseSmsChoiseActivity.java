/*
 * Hosts SmsTemplateChoiceFragment in R.id.body_fragment and hands it the intent extras as its
 * arguments. When the activity is recreated, it takes the fragment back from the fragment
 * manager's saved state instead of building a new one.
 */
package com.lorveno.project.ui.enterprisesms.choice;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class EnterpriseSmsChoiseActivity extends BasicActivity{
    private static final String FRAGMENT_STATE_KEY = SmsTemplateChoiceFragment.class.getName();

    private SmsTemplateChoiceFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        if (savedInstanceState == null) {
            fragment = SmsTemplateChoiceFragment.newInstance();
        } else {
            fragment = (SmsTemplateChoiceFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_STATE_KEY);
        }


        // A fragment that is already added is not replaced again.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            // Saves the fragment reference under FRAGMENT_STATE_KEY so onCreate can restore it.
            getSupportFragmentManager().putFragment(outState, FRAGMENT_STATE_KEY, fragment);
        }
    }
}
