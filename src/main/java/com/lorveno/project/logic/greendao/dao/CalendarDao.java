package com.lorveno.project.logic.greendao.dao;

import com.lorveno.project.logic.greendao.listener.DataChangeListener;

/**
 * 日程数据的存取入口，由 CalendarLabelManager 完成
 */
public class CalendarDao {

    public static CalendarLabelManager getInstance() {
        return CalendarLabelManager.getInstance();
    }

    public static void register(DataChangeListener listener) {
        CalendarLabelManager.registerObserver(listener);
    }

    public static void unregister(DataChangeListener listener) {
        CalendarLabelManager.unregisterObserver(listener);
    }
}
