/*
 * Hosts the fragment for adding a work sheet in the shared body container. When there is saved
 * state, the same fragment instance is restored from it. On every creation the fragment gets a new
 * presenter. An activity result with a non-zero code and an intent goes to the fragment twice:
 * first its extras through onFragmentResult, then the raw result through onActivityResult.
 */
package com.lorveno.project.ui.workSheet.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class WorkSheetAddActivity extends BasicActivity {

    private WorkSheetAddFragment fragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 0 is RESULT_CANCELED, so cancelled results and results without an intent
        // never reach the fragment.
        if (resultCode != 0 && data != null) {
            if (fragment != null) {
                if (fragment != null && data != null && data.getExtras() != null)
                    fragment.onFragmentResult(data.getExtras(), resultCode);
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // On recreation, the fragment manager returns the instance that onSaveInstanceState stored
        // under this key. The null checks below cover the case where no instance comes back.
        fragment = savedInstanceState != null
                ? (WorkSheetAddFragment) getSupportFragmentManager().getFragment(savedInstanceState, "WorkSheetAddFragment")
                : new WorkSheetAddFragment();

        // 启动界面
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            // commitAllowingStateLoss lets the transaction commit even after state has been saved.
            // The cost is that the change is lost if the activity is killed before it is saved
            // again.
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment, "WorkSheetAddFragment").commitAllowingStateLoss();
        }
        if (fragment != null) {
            // A fresh or a restored fragment gets its presenter. It attaches itself to the
            // fragment through setPresenter in its constructor, so the activity keeps no
            // reference to it.
            new WorkSheetAddPresenter(this,fragment);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "WorkSheetAddFragment", fragment);

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        if (fragment != null) getSupportFragmentManager().putFragment(outState, "WorkSheetMainFragment", fragment);
        super.onSaveInstanceState(outState, outPersistentState);
    }

}
