/*
 * Turns accelerometer readings into shake events. At most one reading per 200 ms is used, and the
 * change from the previous reading is scaled by the elapsed time; a result of 1200 or more calls
 * OnShakeListener.onShake. The constructor registers with the sensor service at once, so
 * unregister must be called to stop the readings. setListener should be called before any shake,
 * because the listener is called without a null check.
 */
package com.lorveno.project.ui.center;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇的工具类
 */
public class ShakeDetector implements SensorEventListener {

    /**
     * 时间阈值(当前传感器感应时间与上次时间间隔)
     */
    private static final int TIME_THRESHOLD = 200;

    /**
     * 这方法内计算的所有值超过了这个值就认为手机在摇晃
     */
    private static final int SPEED_SHRESHOLD = 1200;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    /**
     * These start at zero with lastTime 0, so the first reading's diffTime is the whole epoch time
     * in ms and its speed comes out near zero.
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastTime;
    private Context context;
    private OnShakeListener listener;

    public ShakeDetector(Context context) {
        this.context = context;
        register();
    }

    public void register() {

        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {//获取加速度传感器
            accelerometer = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        //注册监听器
        if (accelerometer != null) {
            //参数三，检测的精准度
            sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_GAME);
        }

    }

    public void setListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    //重力感应器感应获得变化数据
    @Override
    public void onSensorChanged(SensorEvent event) {
        // 现在检测时间
        long currentTime = System.currentTimeMillis();
        // 两次检测的时间间隔
        long diffTime = currentTime - lastTime;
        // 判断是否达到了检测时间间隔
        if (diffTime < TIME_THRESHOLD) {
            return;
        }
        // 现在的时间变成last时间
        lastTime = currentTime;
        // 获得x,y,z坐标
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // 获得x,y,z的变化值
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        //将现在的坐标变成last坐标
        lastX = x;
        lastY = y;
        lastZ = z;
        // For example, deltas 3, 4 and 0 give a length of 5; over 250 ms that is 5 / 250 * 10000 =
        // 200, below the threshold, while a length of 30 over 250 ms gives exactly 1200.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)
                / diffTime * 10000;
        if (speed >= SPEED_SHRESHOLD) {
            listener.onShake();
        }
    }

    public interface OnShakeListener {
        void onShake();
    }
}
