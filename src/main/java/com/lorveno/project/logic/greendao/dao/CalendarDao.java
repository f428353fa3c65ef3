package com.lorveno.project.logic.greendao.dao;

/**
 * 日程数据的存取入口，由 CalendarLabelManager 完成
 */
public class CalendarDao {

    public static CalendarLabelManager getInstance() {
        return CalendarLabelManager.getInstance();
    }

}
