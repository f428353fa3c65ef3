/*
 * Hosts the check-out screen: one fragment in the body container, paired with a presenter that
 * uses a POI map locator. The fragment is either created fresh or taken back from saved state
 * under the same key that onSaveInstanceState writes. Activity results are filtered here before
 * they are passed to it.
 */
package com.lorveno.project.ui.outchecking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.logic.action.PoiMapLocator;
import com.lorveno.project.ui.basic.BaseActivity;

/**
 * 签出打卡activity
 */
public class CheckingOutActivity extends BaseActivity {

    private CheckingOutFragment fragment;
    /**
     * Bundle key for saving and restoring the fragment; onCreate and onSaveInstanceState must use
     * the same value.
     */
    private final String fragmentTag =CheckingOutFragment.class.getName();

    @Override
    public void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (intent == null)
            return;
        // A non-cancel result that carries data reaches the fragment twice when it is RESULT_OK,
        // first through onActivityResult and then through onFragmentResult. Any other non-cancel
        // code reaches only onFragmentResult.
        if (fragment != null) {
            if (resultCode == Activity.RESULT_OK) {
                fragment.onActivityResult(requestCode, resultCode, intent);
            }
            fragment.onFragmentResult(requestCode, intent);
        }
    }

    /**
     * A fresh or a restored fragment gets its presenter. If the restored fragment is missing or
     * already attached, setup stops before the transaction.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);

        fragment = savedInstanceState == null ? new CheckingOutFragment() :
                (CheckingOutFragment) getSupportFragmentManager()
                        .getFragment(savedInstanceState, fragmentTag);
        // The presenter's constructor hands itself to the fragment through setPresenter, so
        // nothing here keeps a reference to it.
        if (fragment != null)
            new CheckingOutPresenterImpl(fragment,new PoiMapLocator());
        if (fragment == null || fragment.isAdded())
            return;
        if (getIntent().getExtras() != null)
            fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
    }

}
