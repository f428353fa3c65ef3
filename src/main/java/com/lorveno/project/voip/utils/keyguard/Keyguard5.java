/*
 * Lets an activity appear over the lock screen by setting the show-when-locked flag on its window.
 * The lock and unlock calls do nothing.
 */
package com.lorveno.project.voip.utils.keyguard;

import android.app.Activity;
import android.view.WindowManager;

public class Keyguard5 extends KeyguardWrapper {

    @Override
    public void initActivity(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

}
