package com.dalretec.miaodou.sdk.core.bluetooth;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 替身：CSR 门锁的 BLE 串口服务的替身。附近没有门锁：connect 返回 false，不会连上，写入不发生。
 */
public class CSRUartService extends Service {

    public class CsrBinder extends Binder {
        public CSRUartService getService() {
            return CSRUartService.this;
        }
    }

    private final IBinder binder = new CsrBinder();
    private boolean initialized;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public boolean initialize() {
        initialized = true;
        return true;
    }

    public boolean connect(String address) {
        return false;
    }

    public void writeValues(byte[] value) {
    }

    public void disconnect() {
    }

    public void close() {
        initialized = false;
    }
}
