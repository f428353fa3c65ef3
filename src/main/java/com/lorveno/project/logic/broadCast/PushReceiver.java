package com.lorveno.project.logic.broadCast;

import android.content.Context;

import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.dao.DBOther;

/**
 * 推送消息入库：长连接收到的系统消息存为本地消息，通知栏用返回的本地 id 区分.
 */
public class PushReceiver {

    /** 保存一条推送消息（同一账号同一 id 只存一次），返回本地行号，已存在或失败为 0 */
    public static int addNotificationData(Context context, SystemReceiver systemReceiver) {
        return (int) DBOther.getInstance().addSystemReceiver(systemReceiver);
    }
}
