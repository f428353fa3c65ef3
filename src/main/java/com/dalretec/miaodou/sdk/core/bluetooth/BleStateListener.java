package com.dalretec.miaodou.sdk.core.bluetooth;

/**
 * 蓝牙扫描、连接与读写的回调
 */
public interface BleStateListener {
    void onDiscovered(Object o);

    void onScanFinished();

    void onConnected();

    void onFailed(int errorCode);

    void onDataRead(byte[] bytes, int size);

    void onDescriptorWritten();

    void onDisconnected();
}
