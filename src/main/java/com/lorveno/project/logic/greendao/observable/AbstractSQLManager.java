/*
 * Base class for database managers that pairs the shared DaoManager with a private list of change
 * listeners. The constructor gets the DaoManager singleton and initialises it with the application
 * instance, so subclasses can use daoManager from their first call. Subclasses register
 * OnDataChange listeners and call notifyObservers after a write, which passes the operate string
 * to every listener still registered.
 */
package com.lorveno.project.logic.greendao.observable;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.DaoManager;

public class AbstractSQLManager {

    private final DataObservable dataObservable; // 数据库观察者

    protected DaoManager daoManager;

    protected AbstractSQLManager() {
        this.dataObservable = new DataObservable();
        daoManager = DaoManager.getInstance();
        daoManager.init(CIOApplication.getInstance());
        if (GlobalConstants.isEnableSql & false)
            daoManager.setDebug(true);
    }

    /**
     * Picks the record key from the operator ID: an operateID of 0 returns getId(), and any other
     * value returns getSysID(); a null userInfo throws on the first call.
     */
    protected String getRecordKey(UserInfoBean userInfo) {
        if (userInfo.getOperateID() == 0)
            return userInfo.getId();
        else
            return userInfo.getSysID();
    }

    /**
     * 自定义方式，添加监听器
     *
     * @param dataChange onChanged(String operate)回调 string=操作类型
     */
    protected void addObserver(OnDataChange dataChange) {
        dataObservable.registerObserver(dataChange);
    }

    /**
     * 通知数据库发生变更 调用各个监听器onChanged(String operate)
     *
     * @param operate 给监听器传递的数据 String operate
     */
    protected void notifyObservers(String operate) {
        dataObservable.notifyChanged(operate);
    }

    /**
     * 自定义方式，移除监听器
     *
     * @param dataChange onChanged(String operate)回调 string=操作类型
     */
    protected void removeObserver(OnDataChange dataChange) {
        dataObservable.unregisterObserver(dataChange);
    }

    /**
     * 清除所有观察者
     */
    public void unregisterAll() {
        dataObservable.unregisterAll();
    }
}
