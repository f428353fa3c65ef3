/*
 * Base for IM fragments: the page layout comes from getLayoutId, and a subclass may pass action
 * names to registerReceiver so matching broadcasts with a non-null action reach handleReceiver.
 * The receiver is registered on the host activity and kept in mReceiver, so each new registration
 * first drops the previous one, and onDestroy unregisters it before the parent teardown runs.
 */
package com.lorveno.project.ui.message.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * IM 页面的基类：页面布局由 getLayoutId 给出（外面套上公共标题栏），可登记要接收的广播，
 * 收到时交给 handleReceiver；页面销毁时注销。
 */
public abstract class BaseFragment extends com.lorveno.project.ui.basic.BaseFragment {

    /**
     * Null before registerReceiver and after unregisterReceiver, so at most one receiver is
     * registered at a time.
     */
    private BroadcastReceiver mReceiver;
    private TopBarView mTopBarView;

    /** 页面内容的布局 */
    protected abstract int getLayoutId();

    /** 标题栏布局；-1 表示没有自己的标题栏 */
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    protected int setInflateView() {
        return getLayoutId();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    /** 公共标题栏 */
    public TopBarView getTopBarView() {
        if (mTopBarView == null) {
            // Built lazily on the first call and reused afterwards.
            mTopBarView = new TopBarView(this);
        }
        return mTopBarView;
    }

    /** 登记要接收的广播；再次登记时替换上一次的 */
    protected final void registerReceiver(String[] actions) {
        unregisterReceiver();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    handleReceiver(context, intent);
                }
            }
        };
        // Needs the fragment to be attached, because the activity is used here without a null
        // check.
        getActivity().registerReceiver(mReceiver, filter);
    }

    /** 收到登记的广播 */
    protected void handleReceiver(Context context, Intent intent) {
    }

    private void unregisterReceiver() {
        if (mReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
        // Cleared even when no activity is attached, so a later call does not try to unregister
        // the same receiver again.
        mReceiver = null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver();
        super.onDestroy();
    }
}
