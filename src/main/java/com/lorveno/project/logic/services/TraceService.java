package com.lorveno.project.logic.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.lorveno.project.utils.RLog;

/**
 * @类描述 轨迹服务：登录后按轨迹设置启动（entityName、entityDesc、eid、open、start、end、week），
 * 退出登录时带 exit=1 启动以结束；未开启轨迹时也随即结束.
 */
public class TraceService extends Service {

    /** 当前轨迹设置 */
    private String entityName, entityDesc, eid, startTime, endTime, weekDays;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || extras.getInt("exit", 0) == 1 || !extras.getBoolean("open", false)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        entityName = extras.getString("entityName");
        entityDesc = extras.getString("entityDesc");
        eid = extras.getString("eid");
        startTime = extras.getString("start");
        endTime = extras.getString("end");
        weekDays = extras.getString("week");
        RLog.i("轨迹服务：" + entityName + " " + eid + " " + weekDays + " " + startTime + "-" + endTime);
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
