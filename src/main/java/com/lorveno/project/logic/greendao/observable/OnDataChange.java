/*
 * Callback interface that receives the operate string of a database change.
 */
package com.lorveno.project.logic.greendao.observable;

/**
 * 数据库监听接口
 */
public interface OnDataChange {

    void onChanged(String operate);

}
