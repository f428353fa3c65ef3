/*
 * Hosts the fragment for choosing how to add a client: on first start it creates the fragment, and
 * after recreation it takes it back from the saved state. It then adds the fragment to the body
 * container if it is not yet added, and creates an OCR presenter for it. Activity results that are
 * not cancelled and carry data are passed on to the fragment.
 */
package com.lorveno.project.ui.contacts.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;
import com.lorveno.project.ui.contacts.ocr.ContactOcrPresenter;

public class ContactsClientAddTypeActivity extends BasicActivity {
    private ContactsClientAddTypeFragment fragment;
    private static final String FRAGMENT_TAG = ContactsClientAddTypeFragment.class.getName();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both fragment hooks get the result, onActivityResult first, so onFragmentResult can rely
        // on non-null data.
        if (resultCode != Activity.RESULT_CANCELED && data != null && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
            fragment.onFragmentResult(requestCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        if (savedInstanceState == null) {// 首次打开界面
            fragment = ContactsClientAddTypeFragment.newInstance();
        } else {//重新走onCreate系列
            // Looks up the instance stored under FRAGMENT_TAG in onSaveInstanceState; if none was
            // stored this is null and nothing is attached.
            fragment = (ContactsClientAddTypeFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
        }
        // The fragment is attached only when it is not already added, so it is never added
        // twice; a presenter is bound to it either way.
        if (fragment != null && !fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
        if (fragment != null) {
            new ContactOcrPresenter(this, fragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragment);
        }
    }

}
