package com.calvafen.frame.arch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;

import com.calvafen.frame.widget.RUIWindowInsetLayout;

/**
 * 承载 RUIFragment 的 Activity：内容是一个 id 为 getContainerViewId() 的容器，
 * Fragment 用 startFragment 压栈、popBackStack 出栈，栈里只剩一页时出栈即结束 Activity。
 */
public abstract class RUIFragmentActivity extends FragmentActivity {

    private static int sDefaultContainerId;

    /** Fragment 容器的 id，子类指定（getContainerViewId 或 getContainerId 任一） */
    protected int getContainerViewId() {
        return getContainerId();
    }

    protected int getContainerId() {
        if (sDefaultContainerId == 0) {
            sDefaultContainerId = android.view.View.generateViewId();
        }
        return sDefaultContainerId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RUIWindowInsetLayout container = new RUIWindowInsetLayout(this);
        container.setId(getContainerViewId());
        setContentView(container);
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(getContainerViewId());
    }

    public void startFragment(RUIFragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .replace(getContainerViewId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public void popBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    public void popBackStack(Class<? extends RUIFragment> cls) {
        getSupportFragmentManager().popBackStack(cls.getSimpleName(), 0);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof RUIFragment) {
            ((RUIFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
