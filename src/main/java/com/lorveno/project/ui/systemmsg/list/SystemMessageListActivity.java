/*
 * Hosts the system-message list fragment in the body container and, on every creation, builds a
 * new presenter that attaches itself to that fragment. After recreation, the same fragment
 * instance is taken back from the saved state. Activity results that were not cancelled and that
 * carry data are passed on to the fragment.
 */
package com.lorveno.project.ui.systemmsg.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 系统消息列表
 */

public class SystemMessageListActivity extends BasicActivity {
    /**
     * Page size shared by the fragment and the presenter: the database query uses it, and the
     * fragment derives both the next page index and the load-more switch from it.
     */
    public static final int PAGESIZE = 20;
    private SystemMessageListFragment fragment;
    private final String fragmentTag = SystemMessageListFragment.class.getName();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are dropped before they reach the
        // fragment.
        if (resultCode != RESULT_CANCELED && data != null) {
            fragment.onFragmentResult(requestCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // A fresh start creates a new fragment; after recreation the instance saved under
        // fragmentTag is looked up instead, and it is only added again if it is not already
        // attached.
        fragment = savedInstanceState == null ?
                new SystemMessageListFragment() :
                (SystemMessageListFragment) getSupportFragmentManager().getFragment(savedInstanceState,fragmentTag);
        if (fragment != null && !fragment.isAdded()) {


            if (getIntent().getExtras() != null)
                fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
        if (fragment != null) {
            // Runs on every onCreate, including after recreation, because the presenter is not
            // saved; its constructor hands itself to the fragment through setPresenter.
            new SystemMessageListPresenter(fragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Save the fragment's instance
        getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }
}
