/*
 * Process-wide holder for the remote ISocketService. The ServiceConnection returned by
 * getServiceConnection stores the service proxy when binding succeeds, asks it to releaseAgain,
 * and clears it on disconnect. Forwarding methods reach the service through getSocketService,
 * which falls back to SocketManager's service when no binding is held, and they swallow every
 * exception. login and close use only the bound field.
 */
package com.lorveno.project.socket;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.lorveno.project.socket.aidl.ISocketService;

import java.util.List;

/**
* 服务器工具类
*/

public class SocketUtils {
    private ISocketService socketService;
    private static SocketUtils socketUtils = null;

    private SocketUtils() {}

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized SocketUtils getInstance() {
        if (socketUtils == null) {
            socketUtils = new SocketUtils();
        }
        return socketUtils;
    }

    private ServiceConnection serviceConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface returns the local object when the service runs in this process, and
            // otherwise a Proxy over the binder.
            socketService = ISocketService.Stub.asInterface(service);
            if(socketService!=null){
                try {
                    // Any failure here is ignored so that the connect callback itself never
                    // throws.
                    socketService.releaseAgain();
                }catch (Exception e){

                }
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            socketService=null;
        }
    };

    public void close(){
        try {
            if(socketService!=null)
                socketService.close();
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        // The field is cleared even when close throws, so later calls fall back to SocketManager's
        // service.
        socketService=null;
    }

    public ServiceConnection getServiceConnection() {
        return serviceConnection;
    }

    public ISocketService getSocketService() {
        return socketService != null ? socketService : SocketManager.getInstance().getService();
    }

    public void login(){
        try {
            // Without a bound service nothing is sent. After login, all data is requested at once.
            if(socketService!=null){
                socketService.login();
                socketService.getAllData();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void synchronizationData(){
        try {
            // If neither source has a service, the resulting NullPointerException is caught, so
            // the call does nothing.
            getSocketService().synchronization();
        } catch (Exception e) {
        }
    }

    public void updateAll(){
        try {
            getSocketService().getAllData();
        } catch (Exception e) {
        }
    }

    public void updateBatchData(List<String> datas){
        try {
            getSocketService().updateBatchData(datas);
        } catch (Exception e) {
        }
    }

    public void updateCalenderData(int code,String response){
        try {
            getSocketService().updateCalenderData(code, response);
        } catch (Exception e) {
        }
    }

    public void updateImmediatelyData(List<String> datas){
        try {
            getSocketService().updateImmediatelyData(datas);
        } catch (Exception e) {
        }
    }

    public void updateSpecifiedData(int code){
        try {
            getSocketService().updateSpecifiedData(code);
        } catch (Exception e) {
        }
    }

    public void uploadCheck(){
        try {
            getSocketService().uploadCheck();
        } catch (Exception e) {
        }
    }

}
