package com.dalretec.miaodou.sdk.core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

/**
 * 替身：门锁蓝牙设备的替身。附近没有门锁：扫描结束时没有发现设备（onScanFinished），
 * 连接回报失败（onFailed(-2004)）；从未连上，所以读写都不发生。回调在主线程。
 */
public class BleManager {
    public static final int ERROR_CONNECT_FAILED = -2004;

    private static BleManager sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleStateListener listener;
    private boolean registered;

    private BleManager(Context context) {
    }

    public static synchronized BleManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BleManager(context);
        }
        return sInstance;
    }

    public void initialize() {
    }

    public void register() {
        registered = true;
    }

    public void unregister() {
        registered = false;
    }

    public void setListener(BleStateListener listener) {
        this.listener = listener;
    }

    /** 本机有蓝牙且已打开 */
    public boolean isReady() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void startScan() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onScanFinished();
            }
        });
    }

    public void scanAndConnect(MDVirtualKey key) {
        startScan();
    }

    public void connectCj(String address, MDVirtualKey key) throws java.io.IOException {
        connectFailed();
    }

    public void connectNrf(String address) {
        connectFailed();
    }

    public void connectCsr(String address) {
        connectFailed();
    }

    private void connectFailed() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(ERROR_CONNECT_FAILED);
            }
        });
    }

    private void post(Runnable runnable) {
        if (listener != null) {
            handler.post(runnable);
        }
    }

    public void stop() {
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    public void disconnect() {
    }

    public void clearConnection() {
    }

    public void writeDescriptor() {
    }

    public void write(byte[] data) throws java.io.IOException {
    }

    public void writeWithoutResponse(byte[] data) {
    }

    public void writeCsr(byte[] data) {
    }

    public void clearWriteQueue() {
    }

    public void queuePacket(byte[] data) {
    }

    public void sendQueuedPackets() {
    }
}
