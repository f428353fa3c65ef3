package com.lorveno.project.socket;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.socket.aidl.ISocketService;

/**
 * 持有已绑定的 SocketService（aidl.ISocketService）：连接推送通道、按代码同步数据、断开。
 * 未绑定时各调用不做任何事。
 */
public class SocketManager {

    private static SocketManager instance;

    private ISocketService service;
    /** 绑定完成前要求的连接，绑定后补上 */
    private boolean connectPending;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ISocketService.Stub.asInterface(binder);
            if (connectPending) {
                connect();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private SocketManager() {
    }

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    public ISocketService getService() {
        return service;
    }

    public ServiceConnection getServiceConnection() {
        return serviceConnection;
    }

    /**
     * 连接推送 socket（登录校验、心跳），并同步全部数据（同 SocketUtils.login）
     */
    public void connect() {
        connectPending = service == null;
        try {
            if (service != null) {
                service.login();
                service.getAllData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        connectPending = false;
        try {
            if (service != null) {
                service.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按同步代码（如 1342177294 审批）从服务器更新对应数据
     */
    public void sendMessage(int code) {
        try {
            if (service != null) {
                service.updateSpecifiedData(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearNotification(int id) {
        NotificationManager manager = (NotificationManager) CIOApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
