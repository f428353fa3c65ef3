package com.dalretec.miaodou.sdk.core.bluetooth;

/**
 * 蓝牙读写参数
 */
public class BleConfig {
    private static int sWriteDelay = 80;
    private static int sWriteInterval = 20;
    private static boolean sQuickReconnect = true;
    private static boolean sKeepConnection = false;

    public static int getWriteDelay() { return sWriteDelay; }
    public static void setWriteDelay(int delay) { sWriteDelay = delay; }
    public static int getWriteInterval() { return sWriteInterval; }
    public static boolean isQuickReconnect() { return sQuickReconnect; }
    public static boolean keepConnection() { return sKeepConnection; }
    public static void setKeepConnection(boolean keep) { sKeepConnection = keep; }
}
