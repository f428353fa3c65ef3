/*
 * Hosts a BaseWebViewFragment in R.id.body_fragment, hands it the launching intent's extras as
 * arguments and builds a WebPagePresenter over the same extras and fragment. After recreation the
 * fragment is fetched back from the FragmentManager under fragmentTag rather than made anew, and
 * both onSaveInstanceState overloads store it under that tag. Activity results that carry extras
 * and a non-zero result code are passed to the fragment's onFragmentResult.
 */
package com.lorveno.project.ui.basic.web;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

public class BaseWebViewActivity extends BaseActivity {

    private final String fragmentTag = BaseWebViewFragment.class.getName();
    private BaseWebViewFragment fragment;

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is Activity.RESULT_CANCELED, so cancelled results and results without
        // extras stop here. Anything else reaches the fragment with its raw code; for example 1000
        // or 2010 makes the page receive the chosen contact.
        if (resultCode == 0 || data == null || data.getExtras() == null) {
            return;
        }
        fragment.onFragmentResult(data.getExtras(), resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // On a fresh start a new fragment is created; on restore it is looked up by tag, and if
        // that lookup gives null, the add and the presenter below are both skipped.
        fragment = savedInstanceState == null ?
                BaseWebViewFragment.newInstance()
                : (BaseWebViewFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        // A restored fragment is normally already added, so only a new one gets the arguments and
        // the replace transaction.
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.body_fragment, fragment)
                    .commitAllowingStateLoss();
        }
        if (fragment != null) {
            new WebPagePresenter(getIntent().getExtras(), fragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Saving the fragment here is what lets getFragment in onCreate find it again under the
        // same tag.
        if (fragment != null) getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }

}
