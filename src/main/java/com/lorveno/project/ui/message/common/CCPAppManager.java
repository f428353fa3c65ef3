package com.lorveno.project.ui.message.common;

import android.content.Context;
import android.os.Bundle;

import com.lorveno.project.logic.basic.FrameController;
import com.lorveno.project.ui.message.core.ClientUser;
import com.lorveno.project.ui.message.ui.chatting.ChattingFragment;
import com.lorveno.project.ui.tab.MainActivity;

/**
 * IM 模块的全局状态：当前登录的 IM 账号与界面 Context
 */
public class CCPAppManager {

    private static ClientUser clientUser;
    private static Context context;

    public static ClientUser getClientUser() {
        return clientUser;
    }

    /** 当前登录的 IM 账号；未登录时为空串 */
    public static String getUserId() {
        return clientUser == null ? "" : clientUser.getUserId();
    }

    /**
     * 打开与 sessionId（个人账号或群号）的会话页；context 不是页面宿主时在主界面打开
     */
    public static void startChattingAction(Context context, String sessionId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(ChattingFragment.RECIPIENTS, sessionId);
        bundle.putString(ChattingFragment.CONTACT_USER, name);
        if (context instanceof FrameController) {
            ((FrameController) context).loadFragment(ChattingFragment.class, bundle);
        } else {
            MainActivity.getInstance().loadFragment(ChattingFragment.class, bundle);
        }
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
