/*
 * Hosts the approval-type choice screen by placing one ApprovalChoiceTypeFragment into the body
 * container of the shared activity_main_body layout. On first creation it builds a new fragment.
 * After recreation it takes back the instance saved under the class-name tag. Both save hooks put
 * the current fragment into the outgoing bundle so that onCreate can find it again.
 */
package com.lorveno.project.ui.approval.type;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 说明：审批类型选择
 * type:1 请假 2：其他
 */

public class AppRovalChoiceTypeActivity extends BasicActivity{

    /**
     * Key for storing the fragment in the saved-state bundle and reading it back; the fragment's
     * class name makes it distinct within this activity.
     */
    private static final String fragmentTag = ApprovalChoiceTypeFragment.class.getName();
    private ApprovalChoiceTypeFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = savedInstanceState == null ?
                ApprovalChoiceTypeFragment.newInstance() :
                (ApprovalChoiceTypeFragment) getSupportFragmentManager().getFragment(savedInstanceState, fragmentTag);
        // The isAdded check skips the replace when the restored fragment is already attached, so
        // it is not added twice; commitAllowingStateLoss lets the commit go through even after
        // state has been saved.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }
}
