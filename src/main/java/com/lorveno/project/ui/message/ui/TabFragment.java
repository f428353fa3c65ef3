/*
 * Abstract base for tab pages: subclasses supply a tab-click handler and a UI release hook, which
 * onDestroy calls before the base teardown, and the title layout id is -1.
 */
package com.lorveno.project.ui.message.ui;

import android.view.KeyEvent;

public abstract class TabFragment extends BaseFragment {

    public abstract void onTabFragmentClick();

    /**
     * Fragment切换到后台的回调，一些耗时任务以及广播接受器应该在这里注销。
     */
    public void onFragmentPause() {

    }

    protected abstract void onReleaseTabUI();

    @Override
    public int getTitleLayoutId() {
        return -1;
    }

    @Override
    public void onDestroy() {
        this.onReleaseTabUI();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down returns false here without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

}
