package com.dalretec.miaodou.sdk.core.bluetooth;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;

/**
 * 替身：经典蓝牙串口连接的替身。附近没有门锁：start 后保持未连接，write 抛出 IOException。
 */
public class BluetoothService {
    public static final int STATE_NONE = 0;

    private final Handler handler;
    private int state = STATE_NONE;

    public BluetoothService(Context context, Handler handler) {
        this.handler = handler;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized void start() {
        state = STATE_NONE;
    }

    public void write(byte[] data) throws IOException {
        throw new IOException("蓝牙未连接");
    }

    public synchronized void stop() {
        state = STATE_NONE;
    }
}
