package com.lorveno.project.logic.greendao.dao;

import com.lorveno.project.logic.greendao.base.ChangeObserver;

/**
 * 系统消息（SystemReceiver）的存取入口，由 OtherDbManager 完成
 */
public class SystemReceiverDao {

    public static OtherDbManager getInstance() {
        return OtherDbManager.getInstance();
    }

    public static void registerListener(ChangeObserver observer) {
        OtherDbManager.registerObserver(observer);
    }
}
