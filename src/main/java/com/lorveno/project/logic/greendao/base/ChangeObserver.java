/*
 * Callback that receives the sysId of changed table data.
 */
package com.lorveno.project.logic.greendao.base;

/**
 * 表里面数据发生改变，可以通过监听sysId来处理相应的逻辑
 */
public interface ChangeObserver {

    public void onChanged(String sysId);
}
