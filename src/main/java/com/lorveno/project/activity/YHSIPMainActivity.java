/*
 * Hosts one SIP screen, chosen by "key_fragment": accounts, config or management. onCreate adds
 * the fragment only on a fresh start. createFragment passes all intent extras, including the code
 * itself, as the fragment's arguments. Management uses code 0, the same as the default for a
 * missing extra, so an absent or unknown code shows SIPManagementFragment.
 */
package com.lorveno.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.base.BaseFragmentActivity;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.sip.SIPAccountsFragment;
import com.lorveno.project.fragment.sip.SIPConfigFragment;
import com.lorveno.project.fragment.sip.SIPManagementFragment;

public class YHSIPMainActivity extends BaseFragmentActivity {

    @Override
    protected int getContainerViewId() {
        return R.id.ruidemo;
    }

    private final static String EXTRA_FRAGMENT = "key_fragment";

    private final static int EXTRA_SIP_ACCOUNTS_FRAGMENT = 1;
    private final static int EXTRA_SIP_CONFIG_FRAGMENT = 2;
    private final static int EXTRA_SIP_MANAGEMENT_FRAGMENT = 0;

    private BaseFragment createFragment() {
        Intent intent = getIntent();
        int fragment_Mode = intent.getIntExtra(EXTRA_FRAGMENT, 0);
        // The variable is typed as BasicFragment but returned as BaseFragment, so every
        // BasicFragment must be assignable to BaseFragment.
        BasicFragment fragment;
        switch (fragment_Mode) {
            case EXTRA_SIP_ACCOUNTS_FRAGMENT:
                fragment = new SIPAccountsFragment();
                break;
            case EXTRA_SIP_CONFIG_FRAGMENT:
                fragment = new SIPConfigFragment();
                break;
            default:
                fragment = new SIPManagementFragment();
                break;
        }

        // getExtras returns null for an intent with no extras; the check leaves the arguments
        // unset in that case.
        if (intent.getExtras() != null){
            fragment.setArguments(intent.getExtras());
        }
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only add the initial fragment on a fresh start; on recreation the fragment manager restores it
        if (savedInstanceState == null) {
            BaseFragment fragment = createFragment();
            // The fragment's simple class name is used as both the tag and the back-stack name.
            getSupportFragmentManager().beginTransaction().add(getContainerViewId(), fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName()).commit();
        }
    }

    public static Intent createSipAccountIntent(Context c, Bundle bundle) {
        Intent intent = new Intent(c, YHSIPMainActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, EXTRA_SIP_ACCOUNTS_FRAGMENT);
        // The bundle is merged after the code is set, so a "key_fragment" entry in the bundle
        // would replace code 1.
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createSipConfigIntent(Context c) {
        Intent intent = new Intent(c, YHSIPMainActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, EXTRA_SIP_CONFIG_FRAGMENT);
        return intent;
    }

    public static Intent createSipManagementIntent(Context c) {
        Intent intent = new Intent(c, YHSIPMainActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, EXTRA_SIP_MANAGEMENT_FRAGMENT);
        return intent;
    }

}
