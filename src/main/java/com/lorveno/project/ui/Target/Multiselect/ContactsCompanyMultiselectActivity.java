/*
 * Shows a multiselect fragment in the body container. On a fresh start it builds the fragment with
 * the launching intent's extras; after recreation it restores the same instance from the saved
 * bundle.
 */
package com.lorveno.project.ui.Target.Multiselect;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class ContactsCompanyMultiselectActivity extends BasicActivity {
    /**
     * The fragment manager stores and finds the fragment reference under this key, so onCreate and
     * both save overrides must use the same value.
     */
    private static final String FRAGMENT_KEY=ContactsCompanyMultiselectFragment.class.getName();
    private ContactsCompanyMultiselectFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState==null?ContactsCompanyMultiselectFragment.newInstance():(ContactsCompanyMultiselectFragment) getSupportFragmentManager().getFragment(savedInstanceState,FRAGMENT_KEY);
        // A restored fragment is usually already attached, so this check keeps it from getting new
        // arguments or being added a second time.
        if (fragment != null && !(fragment.isAdded())){
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment,fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment == null) {
            return;
        }

        getSupportFragmentManager().putFragment(outState, FRAGMENT_KEY, fragment);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (fragment == null) {
            return;
        }

        // The persistable overload stores the fragment under the same key, so either save path
        // restores the same way.
        getSupportFragmentManager().putFragment(outState, FRAGMENT_KEY, fragment);
    }
}
