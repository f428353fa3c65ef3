package com.dalretec.miaodou.sdk.core.bluetooth;

import java.io.IOException;

/**
 * BluetoothManager 的回调：连接、收到数据、写完、结果与错误
 */
public interface BluetoothListener {
    void onConnected() throws IOException;

    void onDataReceived(byte[] data, int size) throws IOException;

    void onDisconnected();

    void onError(int errorCode);

    void onResult(Object result);

    void onComplete();

    void onWriteComplete();
}
