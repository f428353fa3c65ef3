/*
 * Hosts the knowledge search fragment in the shared body container and pairs it with a
 * KnowledgePresenter on every creation, including after a restore. The fragment is registered and
 * saved under the activity's simple class name, and a newly added fragment receives the intent
 * extras as arguments.
 */
package com.lorveno.project.ui.knowledge.main;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class KnowledgeActivity extends BasicActivity {
    private KnowledgeFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        // The key must match the one used with putFragment in onSaveInstanceState; otherwise the
        // restore yields null and no presenter is created.
        fragment = savedInstanceState == null ? new KnowledgeFragment() :
                (KnowledgeFragment) getSupportFragmentManager().getFragment(savedInstanceState, KnowledgeActivity.class.getSimpleName());
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.body_fragment, fragment, KnowledgeActivity.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
        if (fragment != null) {
            // Created for a freshly added or a restored fragment. The instance is not kept here;
            // the fragment gets it only through setPresenter.
            new KnowledgePresenter(getBaseContext(), fragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //使用FragmentManager的putFragment方法保存这个Fragment
        getSupportFragmentManager().putFragment(outState, KnowledgeActivity.class.getSimpleName(), fragment);
    }

}
