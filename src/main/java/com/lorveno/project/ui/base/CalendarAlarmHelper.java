/*
 * Holds at most one pending calendar task between its lookup and the alarm screen shown for it.
 * loadLabel fetches the recent task for a phone number and type, but only when none is pending.
 * showAlarm turns the pending task into an AlarmActivity launch and then clears it. reloadAndShow
 * drops any pending task and does both steps at once. The state lives in a lazily created
 * singleton that all callers share.
 */
package com.lorveno.project.ui.base;

import android.content.Intent;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.services.alarm.AlarmActivity;
import com.lorveno.project.utils.StringUtil;

public class CalendarAlarmHelper {
    private static CalendarAlarmHelper instance;
    private CalendarLabelBean pendingLabel;
    private int labelType;

    private CalendarAlarmHelper() {}

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized CalendarAlarmHelper getInstance() {
        if (instance == null) instance = new CalendarAlarmHelper();
        return instance;
    }

    public void loadLabel(String phone, int type) {
        // Ignored while a task is pending, even for another phone or type; showAlarm or
        // reloadAndShow must clear the pending task first.
        if (pendingLabel == null) {
            pendingLabel = CalendarLabelManager.getInstance().findRecentCallTask(phone, type);
            labelType = type;
        }
    }

    public void showAlarm() {
        if (pendingLabel == null) return;
        // Types 1 to 4 each pick a word for the question; any other type leaves it empty.
        String label = "";
        if (labelType == 1) label = "定时";
        else if (labelType == 2) label = "电话";
        else if (labelType == 3) label = "短信";
        else if (labelType == 4) label = "拜访";

        Intent intent = new Intent(CIOApplication.getInstance(), AlarmActivity.class);
        intent.putExtra("title", "近期您对该客户制定了一条" + label + "计划,是否已完成?");
        // Falls back to the task's content when its title is empty.
        intent.putExtra("content", StringUtil.isEmpty(pendingLabel.getTitle()) ? pendingLabel.getContent() : pendingLabel.getTitle());
        intent.putExtra("taskTag", pendingLabel.getTask_tag());
        intent.putExtra("type", pendingLabel.getType());
        intent.putExtra("sysId", pendingLabel.getSysID());
        intent.putExtra("BeginTime", pendingLabel.getBegin_time());
        intent.putExtra("dis", 1);
        // Needed because the launch comes from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CIOApplication.getInstance().startActivity(intent);

        // Clearing the task lets the next loadLabel fetch a fresh one.
        pendingLabel = null;
    }

    public void reloadAndShow(String phone, int type) {
        pendingLabel = null;
        // labelType is set before the lookup because showAlarm reads it to choose the word.
        labelType = type;
        pendingLabel = CalendarLabelManager.getInstance().findRecentCallTask(phone, type);
        if (pendingLabel != null) showAlarm();
    }
}
