/*
 * Base class for the DAOs. The constructor takes the shared DaoManager and sets the application
 * context on it. A MainThreadNotifier lets subclasses add and remove ChangeObserver instances, and
 * notifyChanged(sysId) then reaches each of them on the main thread.
 */
package com.lorveno.project.logic.greendao.base;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.DaoManager;

public class BaseDao {

    private final MainThreadNotifier notifier = new MainThreadNotifier();

    protected DaoManager databaseManager;

    protected BaseDao() {
        this.databaseManager = DaoManager.getInstance();
        this.databaseManager.setContext(CIOApplication.getInstance());
    }


    /**
     * 注册数据观察者
     */
    protected void addObserver(ChangeObserver observer) {
        notifier.addObserver(observer);
    }

    /**
     * 注销数据观察者
     */
    protected void removeObserver(ChangeObserver observer) {
        notifier.removeObserver(observer);
    }

    /**
     * Chooses which user identifier to use. When getOperateID() is 0 it returns getId(), otherwise
     * getSysID(). A null userInfo throws NullPointerException.
     */
    protected String getUserKey(UserInfoBean userInfo) {
        if (userInfo.getOperateID() == 0) {
            return userInfo.getId();
        }
        return userInfo.getSysID();
    }

    protected void notifyChanged(String sysId) {
        notifier.notifyObservers(sysId);
    }

    /**
     * 释放资源，子类按需覆盖
     */
    public void releaseResources() {
    }

    /**
     * {@link BaseDao} Observer Client 注销所有订阅
     */
    public void clearObservers() {
        notifier.clear();
    }

}
