package com.lorveno.project.logic.greendao.dao;

import com.lorveno.project.logic.greendao.DaoManager;
import com.lorveno.project.logic.greendao.gen.DaoSession;

/**
 * 取当前数据库会话（由 DaoManager 打开）.
 */
public class DaoSessionManager {

    public static DaoSession getInstance() {
        return DaoManager.getInstance().getDaoSession();
    }
}
