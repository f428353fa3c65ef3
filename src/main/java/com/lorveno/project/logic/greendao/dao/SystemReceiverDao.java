package com.lorveno.project.logic.greendao.dao;

/**
 * 系统消息（SystemReceiver）的存取入口，由 OtherDbManager 完成
 */
public class SystemReceiverDao {

    public static OtherDbManager getInstance() {
        return OtherDbManager.getInstance();
    }

}
