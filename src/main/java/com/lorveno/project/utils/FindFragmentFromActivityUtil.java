/*
 * Looks up the sub-fragments of the main screen through MainActivity. Index 0 is cast to the
 * record fragment and index 3 to the center fragment. The first two lookups cast the context to
 * MainActivity directly. The tab-name lookup falls back to MainActivity.getInstance() when the
 * context is something else.
 */
package com.lorveno.project.utils;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.lorveno.project.ui.center.CenterFragment;
import com.lorveno.project.ui.message.RecordFragment;
import com.lorveno.project.ui.tab.MainActivity;

public class FindFragmentFromActivityUtil {
    public static RecordFragment getRecordFragment(Context activity) {
        Fragment fragment = ((MainActivity) activity).getSubFragmentInMainFragment(0);
        // A null from the activity is passed through as null; a fragment of another type at this
        // index makes the cast throw.
        return fragment == null ? null : (RecordFragment) fragment;
    }

    public static CenterFragment getCenterFragment(Context activity) {
        Fragment fragment = ((MainActivity) activity).getSubFragmentInMainFragment(3);
        return fragment == null ? null : (CenterFragment) fragment;
    }

    public static android.support.v4.app.Fragment getSubFragmentInMainActivity(Context activity, String tabName) {
        MainActivity mainActivity;
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        } else {
            // Used when the context is not the main activity, for example another screen's
            // context.
            mainActivity = MainActivity.getInstance();
        }
        return mainActivity.getSubFragmentInMainActivity(tabName);
    }

}
