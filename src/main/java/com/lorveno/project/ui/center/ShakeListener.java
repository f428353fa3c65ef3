/*
 * Detects a phone shake from the accelerometer and reports it through OnShakeListener. Creating
 * the object registers for accelerometer events at game rate. Any event that comes less than 200
 * ms after the last accepted one is skipped. An accepted reading is compared with the previous
 * one, and the distance moved is turned into a speed. A speed of 1200 or more calls onShake.
 * stop() unregisters and start() registers again.
 */
package com.lorveno.project.ui.center;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇的监听
 *
 *
 */
public class ShakeListener implements SensorEventListener {
    // 速度阀值
    private static final int SPEED_SHRESHOLD = 1200;
    // 时间间隔
    private static final int UPTATE_INTERVAL_TIME = 200;
    // 上下文
    private Context context = null;
    // 上一次的时间煎
    private long lastTime = 0;
    // 传感器
    private SensorManager sensorManager = null;
    // 上0面的坐标x,y,z
    private float lastX = 0;
    private float lastY = 0;
    private float lastZ = 0;

    // 手机上面的传感器
    private Sensor sensor = null;

    // 这个是 接口
    private OnShakeListener listener = null;

    /**
     * Registration starts here, so events can arrive before setOnShakeListener has been called.
     */
    public ShakeListener(Context c) {
        // Register
        context = c;
        start();
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long current = System.currentTimeMillis();
        long timeInterval = (current - lastTime);
        // Skipped events do not update lastTime, so the interval is always measured from the last
        // accepted reading.
        if (timeInterval < UPTATE_INTERVAL_TIME) {
            return;
        }
        lastTime = current;


        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;


        lastX = x;
        lastY = y;
        lastZ = z;


        // Speed is distance over milliseconds times 10000; deltas (3,4,0) over 200 ms give
        // 5/200*10000 = 250, while a 24-unit change over 200 ms gives exactly 1200. On the first
        // event lastTime is 0, so the huge interval keeps the speed near zero.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY
                + deltaZ * deltaZ)
                / timeInterval * 10000;


        if (speed >= SPEED_SHRESHOLD) {
            // The listener is called without a null check, so it must be set before the first
            // strong movement.
            listener.onShake();
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    // 开启
    public void start() {
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null) {

            sensor = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (sensor != null) {
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    // 停止检测
    public void stop() {
        // Undoes the registration made in start(); calling start() again registers once more.
        sensorManager.unregisterListener(this);
    }

    // 定义一个接口
    public interface OnShakeListener {
        public void onShake();


    }
}
