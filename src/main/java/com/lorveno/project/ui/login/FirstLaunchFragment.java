/*
 * Acts as a splash screen. It gives the activity a white translucent status bar, keeps the soft
 * keyboard hidden and hides the title. After a delay it replaces the whole fragment stack with
 * LoginFragment.
 */
package com.lorveno.project.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.tab.MainActivity;

public class FirstLaunchFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getActivity()!=null){
            ((MainActivity)getActivity()).setTranslucentStatus(getActivity().getResources().getColor(R.color.white));
        }
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        noTitle();
        initView();
        initData();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Clearing the stack before loading LoginFragment means Back from the login screen does
        // not return here.
        Runnable runable = new Runnable() {
            @Override
            public void run() {
                clearFragmentStack();
                loadFragment(LoginFragment.class);
            }
        };
        // new Handler() binds to the looper of the calling thread, the main thread here, so the
        // switch runs on the UI thread after 2 500 ms.
        new Handler().postDelayed(runable, 2500L);
    }

    @Override
    protected int setInflateView() {
        return R.layout.activity_login_start;
    }
}
