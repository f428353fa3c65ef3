package com.dalretec.miaodou.sdk.core.bluetooth;

/**
 * 与请求任务关联的蓝牙设备（任务只在它为 null 与否上区分处理）
 */
public class BluetoothHelper {
    private final String address;

    public BluetoothHelper(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
