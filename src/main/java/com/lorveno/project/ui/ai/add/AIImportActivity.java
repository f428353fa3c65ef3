/*
 * Hosts AIImportFragment, creating it or restoring it from the saved tag in the same way as the
 * other body activities. It then attaches a new AiImportPresenter on every onCreate. Activity
 * results that carry extras are forwarded, together with their result code, to the fragment's
 * onFragmentResult.
 */
package com.lorveno.project.ui.ai.add;

import android.content.Intent;
import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class AIImportActivity extends BasicActivity {

    private AIImportFragment fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with no intent or no extras are dropped, and so are results that arrive while
        // fragment is still unset.
        if (data != null && data.getExtras() != null && fragment != null) {
            fragment.onFragmentResult(data.getExtras(), resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState != null ? (AIImportFragment) getSupportFragmentManager().getFragment(savedInstanceState, "AIImportFragment") : new AIImportFragment();
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment, "AIImportFragment").commitAllowingStateLoss();
        }
        // A fresh or a restored fragment gets its presenter.
        if (fragment != null) {
            new AiImportPresenter(this, fragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "AIImportFragment", fragment);
    }
}
