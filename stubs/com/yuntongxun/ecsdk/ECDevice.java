/*
 * 替身：容联云通讯 IM SDK 的替身：登录到内存中的 IM 服务器（IMServer），群组与消息在其中保存。
 */
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 云通讯设备入口。本地初始化成功；登录参数齐全（账号、appKey、token）时连上 IM 服务器，回报 CONNECT_SUCCESS（200），
 * 否则回报 CONNECT_FAILED；未连接时各管理器为 null。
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

    private static String sUser;
    private static OnChatReceiveListener sReceiver;
    private static ECChatManager sChatManager;
    private static ECGroupManager sGroupManager;

    public static void login(ECInitParams params) {
        final ECDevice.OnECDeviceConnectListener listener = params.getOnDeviceConnectListener();
        final boolean valid = params.validate();
        if (valid) {
            sUser = (String) params.getInitParams().get("userid");
            sReceiver = params.getOnChatReceiveListener();
            sChatManager = new ECChatManager(sUser);
            sGroupManager = new ECGroupManager(sUser);
        }
        if (listener == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    listener.onConnectState(ECConnectState.CONNECT_SUCCESS, IMServer.ok());
                } else {
                    listener.onConnectState(ECConnectState.CONNECT_FAILED, new ECError(ECError.PARAMS_ERROR, "登录参数不全"));
                }
            }
        });
    }

    public static void logout(final OnLogoutListener listener) {
        sUser = null;
        sReceiver = null;
        sChatManager = null;
        sGroupManager = null;
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLogout();
            }
        });
    }

    /** 发给当前登录账号的消息交给登录时登记的接收者 */
    static void deliver(final ECMessage message) {
        final OnChatReceiveListener receiver = sReceiver;
        if (receiver != null && sUser != null && sUser.equals(message.getTo())) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    receiver.OnReceivedMessage(message);
                }
            });
        }
    }

    public static ECChatManager getECChatManager() {
        return sChatManager;
    }

    public static ECGroupManager getECGroupManager() {
        return sGroupManager;
    }

    public static ECDeskManager getECDeskManager() {
        return null;
    }
}
