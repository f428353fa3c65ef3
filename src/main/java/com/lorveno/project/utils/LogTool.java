/*
 * Records a phone call as a calendar label entry stamped with the current time. Call mode 1 is
 * stored as tag 9, mode 2 as tag 10, and any other mode is kept as given. After a successful
 * insert, the reminder alarm is refreshed.
 */
package com.lorveno.project.utils;

import android.content.Context;

import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.db.DBManager_Calendar;

public class LogTool {
    
    /**
     * 通话记录
     * @param context 上下文
     */
    public static void addCallLog(Context context, String name, String tel, int logMode) {
        int mode=logMode;
        if(logMode==1)
        {
            mode=9;
        }
        else if(logMode==2)
        {
            mode=10;
        }
        CalendarLabelBean cc=new CalendarLabelBean();
        cc.setContent("");
        cc.setBegin_time(DateUtil.Date_Conversion_10(System.currentTimeMillis()));
        cc.setTask_tag(mode);
        cc.setOperateId(1);
        // The alarm is updated only when the insert reports success.
        if(DBManager_Calendar.getInstance().insert_Caldener_Call(cc, tel, name, context))
        {
            // 插入成功后更新提醒闹钟
            UpdateAlarmTool.setUpdateAlarm(context);
        }
    }

}
