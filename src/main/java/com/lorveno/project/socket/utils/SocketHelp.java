/*
 * Static helper that sends packets and heartbeat commands to the background socket service through
 * the binder in CIOApplication.iBackService, and starts a rebind when that binder is absent.
 * setInit must be called first with a Context and ServiceConnection, or the rebind path does
 * nothing. Each static operation is skipped while GlobalConstants reports the socket as disabled.
 * Login sets the credentials on Packet before building the packet from RequestLC. Logout sends its
 * packet, then clears the credentials and stops the heartbeat.
 */
package com.lorveno.project.socket.utils;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.socket.BackService;
import com.lorveno.project.socket.RequestLC;
import com.lorveno.project.socket.packet.Packet;

public class SocketHelp {

    /**
     * Shared by sendMessage, reConnection and isFastDoubleClick, so a call to one resets the time
     * window seen by the others.
     */
    private static long lastClickTime = 0;
    private static Context mContext;
    private static ServiceConnection conn;

    /**
     * Keeps the context and connection that StartBindService uses later, when a send finds no
     * binder.
     */
    public static void setInit(Context context, ServiceConnection conn) {
        mContext = context;
        SocketHelp.conn = conn;
    }

    /**
     * 请求服务器
     */
    public static boolean sendMessage(Packet packet) {
        // Stays false when sockets are disabled or the binder is missing; in that case the packet
        // is not sent and only a rebind may start.
        boolean isSuccess = false;
        try {
            if (GlobalConstants.getIsEnabledSocket()) {
                if (CIOApplication.iBackService != null) {
                    isSuccess = CIOApplication.iBackService.sendMessage(packet);
                } else {
                    long time = System.currentTimeMillis();
                    long timeD = time - lastClickTime;
                    // Rebinds at most once per 2000 ms: a send 1000 ms after the last attempt just
                    // returns false, one at 2500 ms binds again; a negative gap, from a clock set
                    // backwards, also allows a rebind.
                    if (timeD < 0 || timeD > 2000) {
                        lastClickTime = time;
                        StartBindService();
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Returns true for a call within 1000 ms of the last recorded time, and only a false result
     * records a new time: with the record at 0, calls at 500 and 1000 ms return true, and a call
     * at 1500 ms returns false and becomes the new reference.
     */
    public boolean isFastDoubleClick() {
        boolean flag;
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 <= timeD && timeD <= 1000) {
            flag = true;
        } else {
            flag = false;
            lastClickTime = time;
        }
        return flag;
    }

    /**
     * 关闭心跳
     */
    public static void closeHeart() {
        try {
            if (GlobalConstants.getIsEnabledSocket()) {
                if (CIOApplication.iBackService != null) {
                    CIOApplication.iBackService.closeHeart();
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开心跳
     */
    public static void openHeart() {
        try {
            if (GlobalConstants.getIsEnabledSocket()) {
                if (CIOApplication.iBackService != null) {
                    CIOApplication.iBackService.openHeart();
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void connectionLogin(String account_user, String password_user, boolean isVerification) {
        if (GlobalConstants.getIsEnabledSocket()) {
            if (isVerification) {
                // With isVerification the second argument is stored through
                // setUserNameAndSecuritySMS instead of as a password.
                Packet.setUserNameAndSecuritySMS(account_user, password_user);
            } else {
                Packet.setUserNameAndPassword(account_user, password_user);
            }
            sendMessage(RequestLC.getInstance().getLoginPacket());
        }
    }

    public static void connectionLoginout() {
        if (GlobalConstants.getIsEnabledSocket()) {
            // The logout packet is requested and sent before the credentials are cleared and the
            // heartbeat is closed.
            sendMessage(RequestLC.getInstance().getLoginoutPacket());
            Packet.setUserNameAndPassword("", "");
            closeHeart();
        }
    }

    /**
     * Clears the stored credentials, then binds BackService with BIND_AUTO_CREATE, which creates
     * the service if it is not running; the binder reaches conn asynchronously through
     * onServiceConnected.
     */
    public static void startServices(Context context, Intent mServiceIntent, ServiceConnection conn) {
        Packet.setUserNameAndPassword("", "");
        Intent mServiceIntent1 = new Intent(context, BackService.class);
        context.bindService(mServiceIntent1, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Returns without binding unless setInit supplied both values; otherwise the bind call runs on
     * a new thread.
     */
    private static void StartBindService() {
        if (mContext == null || conn == null) return;
        new Thread() {
            @Override
            public void run() {
                startServices(mContext, new Intent(mContext, BackService.class), conn);
            }
        }.start();
    }

    /**
     * Same binder-or-rebind logic as sendMessage, including the shared 2000 ms throttle, but it
     * reports no result.
     */
    public static void reConnection(Packet packet) {
        try {
            if (GlobalConstants.getIsEnabledSocket()) {
                if (CIOApplication.iBackService != null) {
                    CIOApplication.iBackService.reConnection(packet);
                } else {
                    long time = System.currentTimeMillis();
                    long timeD = time - lastClickTime;
                    if (timeD < 0 || timeD > 2000) {
                        lastClickTime = time;
                        StartBindService();
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
