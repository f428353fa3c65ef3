/*
 * Keeps one shared handle to a bound socket service and forwards send, channel and stop calls to
 * it. Used for binding, the ServiceConnection from getServiceConnection sets the handle once the
 * binding comes up and sends a heartbeat at once. It clears the handle when the binding drops, and
 * disconnect stops the service and clears it too. While the handle is null, sendBatch gives the
 * list to SocketManager's service and sendCode also hands the code to SocketManager. No forwarding
 * method reports failure to its caller, since each catches what its call throws.
 */
package com.lorveno.project.socket;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.lorveno.project.socket.remote.ISocketService;

import java.util.List;

public class SocketServiceManager {
	
	/**
	 * Built lazily by getInstance, which is synchronized so two threads cannot each create a
	 * manager.
	 */
	private static SocketServiceManager instance;
	
	
	/**
	 * Null until onServiceConnected runs, and null again after onServiceDisconnected or
	 * disconnect; every forwarding method reads it at call time.
	 */
	private ISocketService service;
	
	private ServiceConnection serviceConnection = new ServiceConnection(){
        /**
         * 与服务建立起连接后调用的方法
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //获取aidl
            SocketServiceManager.this.service = ISocketService.SocketServiceStub.asInterface(service);
            try {
				SocketServiceManager.this.service.heartbeat();//连接上就给返回心跳
			} catch (Exception e) { }

        }
        /**与服务断开连接后调用的方法*/
        @Override
        public void onServiceDisconnected(ComponentName name) {
        	
            //注销aidl
            SocketServiceManager.this.service = null;
        }
    };
	
	private SocketServiceManager() {};
	
	public static synchronized SocketServiceManager getInstance()
	{
		if(instance == null)
		{
			instance = new SocketServiceManager();
		}
		return instance;
	}
	

    public void sendCode(int code){
        // 未绑定时按代码交给已绑定的推送服务（SocketManager）同步
        if (service == null) SocketManager.getInstance().sendMessage(code);
        try {
            getService().sendCode(code);
        } catch (Exception e) { }
    }
    
    public void sendMessage(int id, String message){
        try {
            getService().sendMessage(id, message);
        } catch (Exception e) { }
    }
    
    public void sendBatch(List<String> list){
        try {
            if (service == null) SocketManager.getInstance().getService().updateBatchData(list);
            else getService().sendBatch(list);
        } catch (Exception e) { }
    }
    
    public void disconnect(){
        try {
            if (service != null) {
                service.stop();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Cleared even when stop threw, so later calls take the unbound path.
        service = null;
    }
    
    public ServiceConnection getServiceConnection(){
        return serviceConnection;
    }
    
    public ISocketService getService(){
        return service;
    }

    public void startChannel(){
        try {
            getService().connect();
        } catch (Exception e) { }
    }
    
    public void stopChannel(){
        try {
            getService().disconnect();
        } catch (Exception e) { }
    }
}
