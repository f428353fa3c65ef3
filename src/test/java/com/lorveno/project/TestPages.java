package com.lorveno.project;

import com.lorveno.project.utils.LoadingDialogManager;

import java.lang.reflect.Field;

/** 测试共用：同一进程里前一个测试留下的页面状态 */
public final class TestPages {

    private TestPages() {
    }

    /** 加载框单例可能还拿着前一个测试的页面上的对话框 */
    public static void resetLoadingDialog() throws Exception {
        Field instance = LoadingDialogManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
