package com.lorveno.project.logic.services.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.belvavio.apps.ModuleLogin;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.greendao.dao.DaoSessionManager;
import com.lorveno.project.ui.base.CalendarAlarmHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import server.CompanyServer;

/**
 * Plan reminder: a call to a customer with an open phone plan opens the alarm screen; confirming
 * marks the plan complete (an edit to upload).
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    @Test
    public void reminderOpensAndConfirmCompletesThePlan() {
        Application app = RuntimeEnvironment.getApplication();
        CompanyServer server = ModuleLogin.startServer();
        ModuleLogin.login(server.getAddress());
        server.stop();
        Shadows.shadowOf(app).clearNextStartedActivities();
        long now = System.currentTimeMillis() / 1000L;
        CalendarLabelBean plan = new CalendarLabelBean();
        plan.setSysID("p1");
        plan.setPrimaryId(AppSettings.getInstance(app).getLoginId());
        plan.setTitle("回访王五");
        plan.setTarget_customer("13800138000");
        plan.setTask_tag(1);
        plan.setUserType(1);
        plan.setType(2);
        plan.setOperateId(0);
        plan.setBegin_time(now - 3600);
        plan.setStop_time(now + 3600);
        CalendarLabelManager.getInstance();
        com.lorveno.project.logic.greendao.DaoManager.getInstance().init(app); // 单例可能建于先前测试的应用
        DaoSessionManager.getInstance().getCalendarLabelBeanDao().insert(plan);

        CalendarAlarmHelper.getInstance().reloadAndShow("13800138000", 2);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("title").contains("电话"));

        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, started).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        CalendarLabelBean stored = CalendarLabelManager.getInstance().getLabelById("p1");
        assertEquals(1, stored.getComplete());
        assertEquals(2, stored.getOperateId());
        assertTrue(activity.isFinishing());
    }
}
