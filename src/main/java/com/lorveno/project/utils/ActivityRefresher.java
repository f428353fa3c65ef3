package com.lorveno.project.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lorveno.project.logic.basic.BasicFragment;

/**
 * 类名：本地数据改动后，让界面里已打开的页面重新加载数据.<br>
 * 对 activity 中每个已添加的 BasicFragment 调用 refreshFragmentData。
 */
public class ActivityRefresher {

    public static void refresh(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BasicFragment && fragment.isAdded()) {
                ((BasicFragment) fragment).refreshFragmentData();
            }
        }
    }
}
