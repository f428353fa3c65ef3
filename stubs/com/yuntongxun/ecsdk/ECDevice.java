/*
 * 替身：容联云通讯 IM SDK 的替身：没有服务器，连接与发送一律回报未连接/错误。
 */
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 云通讯设备入口。本地初始化成功；登录时没有服务器，回报 CONNECT_FAILED；未连接时各管理器为 null。
 */
public class ECDevice {
    public enum ECConnectState { CONNECTING, CONNECT_SUCCESS, CONNECT_FAILED }

    public interface InitListener {
        void onInitialized();

        void onError(Exception exception);
    }

    public interface OnECDeviceConnectListener {
        void onConnect();

        void onDisconnect(ECError error);

        void onConnectState(ECConnectState state, ECError error);
    }

    public interface OnLogoutListener {
        void onLogout();
    }

    private static boolean sInitialized;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void initial(Context context, final InitListener listener) {
        sInitialized = true;
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitialized();
            }
        });
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void unInitial() {
        sInitialized = false;
    }

    public static boolean isSupportMedia() {
        return false;
    }

    public static void login(ECInitParams params) {
        final ECDevice.OnECDeviceConnectListener listener = params.getOnDeviceConnectListener();
        if (listener == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectState(ECConnectState.CONNECT_FAILED, ECError.noServer());
            }
        });
    }

    public static void logout(final OnLogoutListener listener) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLogout();
            }
        });
    }

    public static ECChatManager getECChatManager() {
        return null;
    }

    public static ECGroupManager getECGroupManager() {
        return null;
    }

    public static ECDeskManager getECDeskManager() {
        return null;
    }
}
