/*
 * Hosts the customer list fragment in the body container and forwards results of started
 * activities to it. The fragment is saved in the state bundle under a fixed key and restored on
 * recreation, so results reach the same instance.
 */
package com.lorveno.project.ui.contacts.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;

public class CustomerManagementActivity extends BasicActivity {
    private CustomerListFragment customerFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and those without extras are ignored. The result code, not the request
        // code, is passed as reqcode, so the list reacts only to result code 2010.
        if (resultCode != Activity.RESULT_CANCELED && data != null) {
            Bundle arg = data.getExtras();
            if (null == arg) return;
            customerFragment.onFragmentResult(arg, resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        customerFragment = (savedInstanceState == null) ? new CustomerListFragment() : (CustomerListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "CustomerManagementFragment");
        // A restored fragment that is already added is not replaced again.
        if (null != customerFragment && !customerFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, customerFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "CustomerManagementFragment", customerFragment);
    }
}
