/*
 * Hosts PersonalSelectFragment in the body_fragment container and passes the intent extras to it
 * as arguments. The fragment instance is saved into the state bundle, so after recreation the same
 * fragment is found again instead of a new one being made. A SelectPresenterImpl is attached on
 * every onCreate.
 */
package com.lorveno.project.ui.contacts.personal.select;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

/**
 * 添加客户
 */
public class ContactsPersonalSelectActivity extends BasicActivity {
    /**
     * Bundle key under which the fragment manager saves and restores the fragment; onCreate and
     * onSaveInstanceState must use the same key.
     */
    private static final String FRAGMENT_KEY = PersonalSelectFragment.class.getName();
    private PersonalSelectFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_body);
        if (savedInstanceState == null) {
            // 首次创建，
            fragment = PersonalSelectFragment.newInstance();
        } else {
            // 之前创建过，重建时不走构造函数，之前保存的状态可以在这里恢复
            fragment = (PersonalSelectFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_KEY);
        }

        // Arguments and the transaction apply only to a fragment that is not yet attached; the
        // presenter is wired to both new and restored fragments.
        if (fragment != null && !fragment.isAdded()) {
            if (getIntent().getExtras() != null)
                fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.body_fragment, fragment)
                    .commitAllowingStateLoss();
        }
        if (fragment != null) {
            // The presenter constructor calls fragment.setPresenter(this), so the fragment keeps
            // the only reference and none is needed here.
            new SelectPresenterImpl(fragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            // Stores a reference that lets getFragment in the next onCreate return this instance
            // instead of null.
            getSupportFragmentManager().putFragment(outState, FRAGMENT_KEY, fragment);
        }
    }
}
