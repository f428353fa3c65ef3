/*
 * Runs an Android background service that owns one CIOConnection and starts connecting it on a
 * worker thread at creation. It gives bound clients an IBackService binder for sending,
 * reconnecting and switching the heartbeat on or off. Connection events return as messages to
 * disposeHandler, which logs in after a connect, passes login results and dial responses on
 * through DisposeResponseData, and starts or stops the heartbeat. The heartbeat reposts itself
 * every HEART_BEAT_RATE, but it sends a beat packet only when neither a send nor a handled message
 * has refreshed sendTime in the last 15 seconds.
 */
package com.lorveno.project.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.lorveno.project.socket.aidls.IBackService;
import com.lorveno.project.socket.aidls.IResponseData;
import com.lorveno.project.socket.common.SocketConstants;
import com.lorveno.project.socket.common.SocketConstants.ServiceHandlerWhatId;
import com.lorveno.project.socket.conn.CIOConnection;
import com.lorveno.project.socket.exception.CIOException;
import com.lorveno.project.socket.packet.LoginPacket;
import com.lorveno.project.socket.packet.Packet;
import com.lorveno.project.socket.utils.DisposeResponseData;
import com.lorveno.project.utils.UtilTool;

import java.util.Map;

public class BackService extends Service{
	
	private CIOConnection connection;
	public static final String HEART_BEAT_ACTION  = "cio.deng.heart_beat_ACTION";
	public static final String MESSAGE_ACTION  = "cio.deng.message_ACTION";
	
	public static final int CONNECT_SERVER_SUCCESS = 101;
	public static final int CONNECT_SERVER_FAIL = 102;
	public static final int CREATE_SERVER_SUCCESS = 103;
	public static final int CREATE_SERVER_FAIL = 104;
	
	
	/**
	 * Lets openSendHeart post heartBeatRunnable at most once, and lets closeSendHeart remove it
	 * only when it was posted.
	 */
	private boolean isSendHeart = false;
	/**
	 * Holds the time in milliseconds of the last successful send or handled connection message,
	 * which heartBeatRunnable compares against to skip beats while traffic is recent.
	 */
	private long sendTime = 0;
	
	
	/**
	 * Because this is static, a value set before the service starts is kept; if it is still null,
	 * the first handled message fills it from DisposeResponseData.getInstance().
	 */
	private static DisposeResponseData disposeResponseData;
	
	
	
	public static void setDisposeResponseData(DisposeResponseData disposeResponseData) {
		BackService.disposeResponseData = disposeResponseData;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return iBackService;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Field initializers run during construction, so disposeHandler already exists here;
		// firstConnection runs on a new thread so that connecting does not block the main thread
		// that calls onCreate.
		connection = new CIOConnection(disposeHandler, this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				connection.firstConnection();
			}
		}).start();
	}
	
	
	
	private void reConnectionServer(Packet packet){
		connection.connectServer(packet);
	}
	
	private Handler disposeHandler = new Handler(){
		public void handleMessage(Message msg) {
			if (disposeResponseData == null) {
				disposeResponseData = DisposeResponseData.getInstance();
			}
			// Every handled event counts as traffic, which pushes the next heartbeat back by up to
			// 15 seconds.
			sendTime = System.currentTimeMillis();
			switch (msg.what) {
			case ServiceHandlerWhatId.DIAL_DISPOSE:
				responseDial(msg.obj.toString());
				break;
			case ServiceHandlerWhatId.LOGIN_SUCCESS:
				// the login result is reported to the handler registered under key 3
				if (disposeResponseData.getHandler(3) != null) {
					disposeResponseData.getHandler(3).sendEmptyMessage(ServiceHandlerWhatId.LOGIN_SUCCESS);
				}
				openSendHeart();
				break;
			case ServiceHandlerWhatId.LOGIN_FAIL:
				@SuppressWarnings("unchecked")
				Map<String, Object> mContent = (Map<String, Object>) msg.obj;
				connection.getClientCIOHandler().setPacket(null);
				if (disposeResponseData.getHandler(3) != null) {
					Message mMessage = new Message();
					mMessage.obj = mContent;
					mMessage.what = ServiceHandlerWhatId.LOGIN_FAIL;
					disposeResponseData.getHandler(3).sendMessage(mMessage);
				}
				loginFail(mContent);
				break;
			case ServiceHandlerWhatId.LOGINOUT_SUCCESS:
				resotiveLoginout();
				break;
			case ServiceHandlerWhatId.LOGINOUT_FAIL:
				resotiveLoginout();
				break;
			case CONNECT_SERVER_SUCCESS:
				UtilTool.showSocketLogcat("connect to server success");
				// Saved credentials come first: a new LoginPacket from RequestLC is sent when
				// isEmptyForUsernameOrPassword() is false; otherwise a LoginPacket passed in
				// msg.obj is sent; with neither, the heartbeat stops.
				if (!Packet.isEmptyForUsernameOrPassword()) {
					try {
						sendMsg(RequestLC.getInstance().getLoginPacket());
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if(msg.obj != null){
					sendMsg((LoginPacket)msg.obj);
				} else {
					connection.getClientCIOHandler().setPacket(null);
					closeSendHeart();
				}
				break;
			case CONNECT_SERVER_FAIL:
				closeSendHeart();
				UtilTool.showSocketLogcat("connect to server fail");
				break;
			case CREATE_SERVER_SUCCESS:
				UtilTool.showSocketLogcat("create server success");
				connection.connectServer(null);
				break;
			case CREATE_SERVER_FAIL:
				UtilTool.showSocketLogcat("create server fail");
				break;

			default:
				break;
			}
		};
	};
	
	
	private Handler mHandler = new Handler();
	private Runnable heartBeatRunnable = new Runnable() {
		
		@Override
		public void run() {
			// Example: with the last send at 0 ms and a run at 15000 ms the gap is 15000, so a
			// beat goes out; if a message came at 5000 ms the gap is 10000, the beat is skipped,
			// and the next check comes at 30000 ms.
			if(System.currentTimeMillis() - sendTime >= 15*1000L){
				UtilTool.showSocketLogcat_e("进了发送心跳包。。。");
				try {
					iBackService.sendMessage(RequestLC.getInstance().getBeartPacket());
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			// The runnable reposts itself on every run, so checks go on until closeSendHeart
			// removes the callback.
			mHandler.postDelayed(this, SocketConstants.HEART_BEAT_RATE);
		}
	};
	
	/**
	 * This binder is returned from onBind; sendMessage, reConnection, openHeart and closeHeart
	 * call the service's helpers, and closeHeart only stops the heartbeat while leaving the
	 * connection open.
	 */
	private IBackService.Stub iBackService = new IBackService.Stub() {

		@Override
		public boolean sendMessage(Packet packet) throws RemoteException {
			return sendMsg(packet);
		}
		
		@Override
		public void reConnection(Packet packet) throws RemoteException {
			reConnectionServer(packet);
		}
		@Override
		public void setResponseData(IResponseData responseData) throws RemoteException {
		}

		@Override
		public void closeHeart() throws RemoteException {
			resotiveLoginout();
		}
		@Override
		public void openHeart() throws RemoteException {
			openSendHeart();
		}
	};
	
	/**
	 * Returns false on a CIOException, which is logged; sendTime then stays unchanged.
	 */
	public boolean sendMsg(Packet packet) {
		try {
			connection.onSendMsgClicked(packet);
			sendTime = System.currentTimeMillis();
		} catch (CIOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	private void responseDial(String message){
		if (disposeResponseData != null) {
			try {
				disposeResponseData.disposeResponseData(message);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void resotiveLoginout() {
		closeSendHeart();
	}
	
	/** 關閉連接 **/
	private void closeConnection() {
		connection.closeConnect();
		resotiveLoginout();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stopping the heartbeat here removes heartBeatRunnable from mHandler, so it does not keep
		// reposting after the service is destroyed.
		closeConnection();
	}
	
	private void openSendHeart(){
		if (!isSendHeart) {
			// The first beat check comes one full HEART_BEAT_RATE after opening, not at once.
			mHandler.postDelayed(heartBeatRunnable, SocketConstants.HEART_BEAT_RATE);
			isSendHeart = true;
		}
	}
	
	private void closeSendHeart(){
		if (isSendHeart) {
			mHandler.removeCallbacks(heartBeatRunnable);
			isSendHeart = false;
		}
	}
	
	private void loginFail(Map<String, Object> mContent) {
		resotiveLoginout();
	}
}
