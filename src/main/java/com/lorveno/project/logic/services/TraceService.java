package com.lorveno.project.logic.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.trace.api.track.AddPointRequest;
import com.baidu.trace.api.track.AddPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.Point;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.utils.RLog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * @类描述 轨迹服务：登录后按轨迹设置启动（entityName、entityDesc、eid、open、start、end、week），
 * 在跟踪时间内（week 中的星期，1 为周一、7 为周日；start 到 end，H:mm）把定位结果作为实体 entityName 的轨迹点
 * （属性 eid）上报到鹰眼轨迹服务；退出登录时带 exit=1 启动以结束；未开启轨迹时也随即结束.
 */
public class TraceService extends Service {

    /** 采集间隔（毫秒） */
    private static final int GATHER_INTERVAL = 60 * 1000;

    /** 当前轨迹设置 */
    private String entityName, entityDesc, eid, startTime, endTime, weekDays;
    private LocationClient locationClient;

    private final OnTrackListener trackListener = new OnTrackListener() {
        @Override
        public void onAddPointCallback(AddPointResponse response) {
            if (response.getStatus() != 0) {
                RLog.e("轨迹点上报失败：" + response.getMessage());
            }
        }
    };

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
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setScanSpan(GATHER_INTERVAL);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(this::report);
            locationClient.start();
        }
        return START_REDELIVER_INTENT;
    }

    /** 跟踪时间内的定位结果上报为轨迹点 */
    private void report(BDLocation location) {
        Calendar now = Calendar.getInstance();
        // Calendar 的星期日为 1：换成 1 为周一、7 为周日
        int day = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        if (weekDays == null || !("," + weekDays + ",").contains("," + day + ",")
                || minute < minutes(startTime) || minute > minutes(endTime)) {
            return;
        }
        Point point = new Point(new LatLng(location.getLatitude(), location.getLongitude()), CoordType.bd09ll);
        point.setLocTime(System.currentTimeMillis() / 1000);
        Map<String, String> columns = new HashMap<>();
        columns.put("eid", eid);
        CIOApplication.getInstance().getLBSTraceClient().addPoint(new AddPointRequest(CIOApplication.getInstance().getTag(),
                CIOApplication.getInstance().serviceId, entityName, point, columns), trackListener);
    }

    /** "8:00" 为 480 */
    private static int minutes(String time) {
        String[] parts = time == null ? new String[0] : time.trim().split(":");
        return parts.length < 2 ? 0 : Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
