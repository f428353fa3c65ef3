/*
 * Hosts the template chooser fragment in the body container of the shared main-body layout. On
 * first creation a new fragment is made. After recreation the fragment is taken from the saved
 * bundle under fragmentTag, which both save hooks write. Unlike the other approval activities, it
 * passes no intent extras to the fragment.
 */
package com.lorveno.project.ui.approval.tpl;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class AppRovalChoiceTplActivity extends BasicActivity {

    private static final String fragmentTag = AppRovalChoiceTplFragment.class.getName();

    private AppRovalChoiceTplFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_body);
        // A null savedInstanceState means a fresh start; otherwise the saved reference is resolved
        // by the fragment manager.
        fragment = savedInstanceState == null ? AppRovalChoiceTplFragment.newInstance() : (AppRovalChoiceTplFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        // A restored fragment is already attached, so only a new one is placed in the container.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (fragment != null)
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // The persistable overload saves under the same key as the single-argument version.
        super.onSaveInstanceState(outState, outPersistentState);

        if (fragment != null)
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }
}
