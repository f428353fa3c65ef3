package com.lorveno.project.logic.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.belvavio.apps.ModuleLogin;
import com.lorveno.project.R;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.ui.calendars.databasic.AlarmAlertActivity;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.utils.DateUtil2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import server.CompanyServer;

/**
 * 计划提醒：计划页恢复计划时发出的广播为每个未到提醒时间的任务设闹钟；完成/取消时发出的广播撤销它。
 * 日程提醒页响铃，来电时停止响铃。
 */
@RunWith(RobolectricTestRunner.class)
public class PlanAlarmTest {

    @Test
    public void planAlarmIsSetAndCancelledByThePlanBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        CompanyServer server = ModuleLogin.startServer();
        ModuleLogin.login(server.getAddress());
        server.stop();
        long begin = System.currentTimeMillis() / 1000 + 7200;
        CalendarLabelBean plan = new CalendarLabelBean();
        plan.setSysID("plan-1");
        plan.setPrimaryId("10001");
        plan.setTitle("回访客户");
        plan.setTask_tag(1);
        plan.setBegin_time(begin);
        plan.setAlertTime(begin - 600);
        assertTrue(CalendarLabelManager.getInstance().insertLabel(plan));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        app.sendBroadcast(new Intent(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_OTHER));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals((begin - 600) * 1000, alarm.triggerAtTime);
        Intent opens = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("plan-1", opens.getStringExtra("sysId"));

        app.sendBroadcast(new Intent(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_DELETE).putExtra("alarmKey", begin));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void alertRingsUntilACallComesIn() {
        Application app = RuntimeEnvironment.getApplication();
        // 提醒通知重新打开提醒页时带的内容
        Intent intent = new Intent(app, AlarmAlertActivity.class)
                .putExtra("title", "回访客户").putExtra("beginTime", 1700049600L).putExtra("taskTag", 1);
        AlarmAlertActivity alert = Robolectric.buildActivity(AlarmAlertActivity.class, intent).setup().get();
        assertEquals("回访客户", ((TextView) alert.findViewById(R.id.the_alert_title)).getText().toString());
        assertEquals(DateUtil2.formatTime(1700049600L), ((TextView) alert.findViewById(R.id.the_alert_begin_time)).getText().toString());
        assertEquals(StopAlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StopAlarmService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
