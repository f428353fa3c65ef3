/*
 * 替身：百度定位 SDK 的替身：不联网、不读设备，回报调用方或测试设置的位置。
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位客户端。没有定位服务：start() 后把 setTestLocation 设置的位置（调用方或测试设置）回报给监听者；
 * 未设置位置时不回报（相当于一直没有定位结果）。
 */
public class LocationClient {

    private static BDLocation sTestLocation;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started || sTestLocation == null) {
                return;
            }
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(sTestLocation);
            }
            if (option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    /** 设置此后回报的位置；null 表示没有定位结果 */
    public static void setTestLocation(BDLocation location) {
        sTestLocation = location;
    }

    public static BDLocation getTestLocation() {
        return sTestLocation;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    /** 再回报一次当前位置 */
    public int requestLocation() {
        handler.post(report);
        return 0;
    }
}
