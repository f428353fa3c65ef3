/*
 * Fragment navigation, main-thread messaging, keyboard and logout operations that BasicActivity
 * implements, so its hosted fragments can drive the screen stack and the session through one
 * interface.
 */
package com.lorveno.project.logic.basic;

import android.os.Bundle;
import android.os.Handler;

public interface FrameController {
    Handler getHandler(BasicActivity.HandleReturn handleReturn);

    boolean loadFragment(Class<?> to, Bundle args);

    void backFragment();

    void backFragment(int count);

    void backFragment(Bundle bundle);

    void clearFragment(Class<?> clz);

    void clearFragmentStack();

    int getFragmentSize();

    /**
     * 隐藏输入键盘
     */
    void hideSoftKeyboard();

    void DisconnectConnection();

    /**
     * 重新登录
     */
    void gotoLogin();
}
