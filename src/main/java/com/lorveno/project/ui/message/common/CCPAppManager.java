package com.lorveno.project.ui.message.common;

import android.content.Context;

import com.lorveno.project.ui.message.core.ClientUser;

/**
 * IM 模块的全局状态：当前登录的 IM 账号与界面 Context
 */
public class CCPAppManager {

    private static ClientUser clientUser;
    private static Context context;

    public static ClientUser getClientUser() {
        return clientUser;
    }

    public static void setClientUser(ClientUser user) {
        clientUser = user;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    /**
     * 退出登录时清空
     */
    public static void reset() {
        clientUser = null;
        context = null;
    }
}
