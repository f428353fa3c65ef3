package com.lorveno.project.voip.utils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.lorveno.project.utils.RLog;
import com.lorveno.project.voip.api.ISipService;

/**
 * 与 SipService 的绑定：保存绑定后得到的 ISipService，并转发登录、注销、拨号。
 */
public class SIPUtils {

    private static volatile SIPUtils instance;

    private ISipService sipService;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof ISipService) {
                sipService = (ISipService) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            sipService = null;
        }
    };

    private SIPUtils() {
    }

    public static SIPUtils getInstance() {
        if (instance == null) {
            synchronized (SIPUtils.class) {
                if (instance == null) {
                    instance = new SIPUtils();
                }
            }
        }
        return instance;
    }

    public ServiceConnection getServiceConnection() {
        return connection;
    }

    /**
     * 未绑定时为 null
     */
    public ISipService getSIPService() {
        return sipService;
    }

    /**
     * 按帐号表注册；服务尚未绑定时由服务启动时自行注册
     */
    public void login() {
        if (sipService != null) {
            try {
                sipService.sipStart();
            } catch (RemoteException e) {
                RLog.e(e.getMessage());
            }
        }
    }

    /**
     * 注销全部帐号并停止协议栈
     */
    public void close() {
        if (sipService != null) {
            try {
                sipService.sipStop();
            } catch (RemoteException e) {
                RLog.e(e.getMessage());
            }
        }
    }

    public void makeCallWithOptions(String callee, int accountId, Bundle options) {
        if (sipService != null) {
            try {
                sipService.makeCallWithOptions(callee, accountId, options);
            } catch (RemoteException e) {
                RLog.e(e.getMessage());
            }
        }
    }
}
