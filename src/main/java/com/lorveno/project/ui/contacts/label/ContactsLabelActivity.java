/*
 * Hosts the label picker: it places a new ContactsLabelFragment in the body container and hands it
 * the launching intent's extras as its arguments. It then builds a ContactsLabelPresenter around
 * that fragment, and the presenter attaches itself to the fragment during construction.
 */
package com.lorveno.project.ui.contacts.label;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class ContactsLabelActivity extends BasicActivity {

    private final static String TAG = ContactsLabelFragment.class.getName();
    private ContactsLabelFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        fragment = ContactsLabelFragment.newInstance();
        if (fragment != null && !fragment.isAdded()) {
            // The extras carry the keys the fragment reads, such as "Type", "Label",
            // "AddUserInfo", "result" and "typeEnter".
            if (getIntent().getExtras() != null) {
                fragment.setArguments(getIntent().getExtras());
            }
            // Commit is asynchronous, so the presenter created next is attached before the
            // fragment's own setup code runs.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.body_fragment, fragment)
                    .commitAllowingStateLoss();
            //网络数据交互层(Presenter)创建,用于请求网络并处理、响应数据
            new ContactsLabelPresenter(fragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }


}
