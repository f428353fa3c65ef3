package com.dalretec.miaodou.sdk.core.bluetooth;

import java.lang.reflect.Method;

/**
 * 蓝牙配对：通过反射调用 BluetoothDevice 的 setPin
 */
public class ClsUtils {
    public static boolean setPin(Class<?> btClass, Object btDevice, String pin) throws Exception {
        Method setPin = btClass.getMethod("setPin", byte[].class);
        Object result = setPin.invoke(btDevice, new Object[]{pin.getBytes()});
        return result instanceof Boolean && (Boolean) result;
    }
}
