/*
 * Shows one knowledge entry by hosting the details fragment in the shared body container and
 * handing it the launching intent's extras as arguments. The fragment instance is saved under
 * FRAGMENT_TAG and fetched back on restore.
 */
package com.lorveno.project.ui.knowledge.details;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 描述: 知识详情
 *
 */

public class KnowledgeDetailsActivity extends BasicActivity {
    private static final String FRAGMENT_TAG = KnowledgeDetailsFragment.class.getName();
    private KnowledgeDetailsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ? KnowledgeDetailsFragment.newInstance() :
                (KnowledgeDetailsFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
        if (fragment != null && !fragment.isAdded()) {
            // Arguments are set only on a fragment that is not yet added, because a restored
            // fragment keeps the arguments it was created with.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.body_fragment, fragment)
                    .commitAllowingStateLoss();
        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != fragment) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragment);
        }
    }

}
