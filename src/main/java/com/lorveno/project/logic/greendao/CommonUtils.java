/*
 * Constructing it passes the context to the shared DaoManager, which needs it later to open the
 * database.
 */
package com.lorveno.project.logic.greendao;

import android.content.Context;

/**
 * Function:数据库工具类
 */


public class CommonUtils {
    private DaoManager daoManager;

    public CommonUtils(Context context) {
        daoManager = DaoManager.getInstance();
        daoManager.init(context);
    }
}
