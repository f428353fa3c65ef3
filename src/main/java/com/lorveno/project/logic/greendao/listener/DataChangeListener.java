package com.lorveno.project.logic.greendao.listener;

import com.lorveno.project.logic.greendao.base.ChangeObserver;

/**
 * 数据改变监听：onChanged 收到发生改变的 uri
 */
public interface DataChangeListener extends ChangeObserver {
}
