/*
 * Hosts the system-message fragment in the body container and passes the launch intent's extras on
 * as its arguments. The same fragment instance is kept across recreation by saving it through the
 * fragment manager under its class-name tag.
 */
package com.lorveno.project.ui.systemmsg.message;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseActivity;

/**
 * 系统消息
 */

public class SystemMessageActivity extends BaseActivity {
    private static final String FRAGMENT_TAG = SystemMessageFragment.class.getName();
    private SystemMessageFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        // After recreation the saved instance is fetched by tag, and it is only added again when
        // it is not already attached.
        fragment = savedInstanceState == null ?
                SystemMessageFragment.newInstance() :
                (SystemMessageFragment) getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
        if (fragment != null && !fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, fragment).commitAllowingStateLoss();
        }
    }



    @Override
    public void initData() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Save the fragment's instance
        if(fragment!=null){
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragment);
        }

    }

}
