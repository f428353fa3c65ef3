/*
 * Handles the client socket session, parsing each JSON reply and routing it by its "method" field
 * (login, heartbeat, logout, dial) to numbered messages on serviceHandler, or, when "method" is
 * absent, treating it as a push whose "code" stores an SMS, sends the user to login, or queues a
 * data-sync code. Sync codes collect in a shared set, and one DisposePullMessage posted on the
 * main looper five seconds later hands the whole batch to DataDownloadRunnable. After a login
 * reply on a reconnect, a version request can queue more codes through requestCallBack. A closed
 * session triggers a reconnect unless a logout reply came first, and two idle events without a
 * heartbeat reply take the same close path.
 */
package com.lorveno.project.socket.logic;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.bean.DBVersionInfo;
import com.lorveno.project.logic.db.DBManager_SMS;
import com.lorveno.project.logic.db.DBManager_Version;
import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.RequestResopnse;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.logic.request.http.HttpRequestParamHelper;
import com.lorveno.project.logic.upload.DataDownloadRunnable;
import com.lorveno.project.socket.conn.CIOConnection;
import com.lorveno.project.socket.packet.Packet;
import com.lorveno.project.ui.message.ui.sms.model.SMSBean;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.utils.HttpJsonTool;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.UtilTool;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class ClientCIOHandler extends IoHandlerAdapter {

    public static final String TAG = "socketlog";

    /**
     * Static, so it is shared by every handler instance; it counts idle events since the last
     * heartbeat reply or successful login.
     */
    private static int count = 0;
    
    // 发送服务器的消息packet
    private Packet packet;
    
    /**
     * Bound to the main looper of the connection's context, so DisposePullMessage runs on the main
     * thread.
     */
    private Handler delayedHandler;
    
    private Handler serviceHandler;

    private Runnable disposePullMessage;//处理拉取服务器消息包
    
    /**
     * Codes that arrive within this 5000 ms window ride along in one download batch.
     */
    private int delayMillis = 5 * 1000;
    
    /**
     * Guards creation of disposePullMessage so at most one runnable is pending at a time.
     */
    private Object lock = new Object();
    
    /**
     * Pending sync codes, kept as a set so the same code pushed twice is downloaded once.
     */
    private Set<Integer> codes = new HashSet<>();
    
    private CIOConnection connection;
    
    /**
     * A logout reply sets it and a login reply clears it, and sessionClosed reads it to choose
     * between reconnecting and finishing.
     */
    private boolean isLoginout = false;
    
    /**
     * Set while sessionClosed reconnects, so a nested close during that work does not start a
     * second reconnect.
     */
    private boolean isRunSessionClosed = false;
    
    private Object pushSMSLock = new Object();
    
	/**
	 * Guards codes while they are added and while DisposePullMessage copies and clears them.
	 */
	Object codeLock = new Object();
    
    private String loginID;
   
    private String verify;
    
    private String serverTime;
    
    /**
     * Compares each model's server version with the stored one and queues that model's sync code
     * when the server's is newer; for example, server calendar "5" against stored "3" queues 3002
     * and records "5".
     */
    RequestCallBack<ResultItem> requestCallBack = new RequestCallBack<ResultItem>() {
		
		@Override
		public void onScuess(RequestResopnse<ResultItem> response) {
			
			UtilTool.showLogcat("response:"+response);
			// Only results whose "code" passes getBooleanValue against "0" are handled, and
			// anything else is ignored.
			if(response.getResults().getBooleanValue("code","0")){
				switch (response.getWhat()) {
				case GlobalMessageType.NetWorkDownload.VERSION_UPDATE:
					//大小版本
					DBVersionInfo dbVersionInfo = DBManager_Version.getInstance().query_VersionInfo();
					List<ResultItem> versionItems = response.getResults().getItem("data").getItems("version_info");
					DBVersionInfo bean = new DBVersionInfo();
					// The new bean only gets the versions that changed, and it is written only if
					// at least one did.
					boolean isUpdate = false;
					for (ResultItem item : versionItems) {
						String version = item.getString("version");
						if(item.getString("model").equals("organization")){//公司地址簿
							// A stored version of null gives false here, so nothing is synced for
							// a model with no stored version.
							if(FirstNumCompareSecountNum(version, dbVersionInfo.getCompanyAddressBook())){
								addCodeAndStartRunnable(3013);
								bean.setCompanyAddressBook(version);
								isUpdate = true;
							}
						}else if(item.getString("model").equals("department")){//公司标签
							if(FirstNumCompareSecountNum(version,dbVersionInfo.getCompanyLabel())){
								addCodeAndStartRunnable(3014);
								bean.setCompanyLabel(version);
								isUpdate = true;
							}
						}
						if(item.getString("model").equals("clients")){//客户地址簿
							if(FirstNumCompareSecountNum(version, dbVersionInfo.getClientAddressBook())){
								addCodeAndStartRunnable(3010);
								bean.setClientAddressBook(version);
								isUpdate = true;
							}
						}else if(item.getString("model").equals("customergroups")){//客户标签
							if(FirstNumCompareSecountNum(version,dbVersionInfo.getClientLabel())){
								addCodeAndStartRunnable(3011);
								bean.setClientLabel(version);
								isUpdate = true;
							}
						}
						if(item.getString("model").equals("personaladdressbook")){//个人地址簿
							if(FirstNumCompareSecountNum(version, dbVersionInfo.getPersonalAddressBook())){
								addCodeAndStartRunnable(3008);
								bean.setPersonalAddressBook(version);
								isUpdate = true;
							}
						}else if(item.getString("model").equals("group")){//个人标签
							if(FirstNumCompareSecountNum(version,dbVersionInfo.getPersonalLabel())){
								addCodeAndStartRunnable(3009);
								bean.setPersonalLabel(version);
								isUpdate = true;
							}
						}
						if(item.getString("model").equals("calendar")){//日历
							if(FirstNumCompareSecountNum(version, dbVersionInfo.getCalendar())){
								addCodeAndStartRunnable(3002);
								bean.setCalendar(version);
								isUpdate = true;
							}
						}
					}
					if(isUpdate){
						DBManager_Version.getInstance().update_VersionInfo(bean);
					}
					break;

				}

			}
		}
		
		@Override
		public void onError(RequestResopnse<ResultItem> response) {
		}
		@Override
		public void onComplete(RequestResopnse<ResultItem> response) {
		}
	};

    public ClientCIOHandler(Packet packet, Handler serviceHandler,CIOConnection connection) {
        this.packet = packet;
        this.serviceHandler = serviceHandler;
        this.connection = connection;
        // The login id, verify value and server time are read once here, and responseLogin later
        // uses them for the version request.
        this.delayedHandler = new Handler(connection.getmContext().getMainLooper());
        loginID = SharedPreferenceUtil.getInstance().getString("LOGINID");
        verify = SharedPreferenceUtil.getInstance().getString("VERIFY");
        serverTime = SharedPreferenceUtil.getInstance().getString("ServerTime");
    }

    @Override
    public void sessionCreated(IoSession session) throws Exception {
        super.sessionCreated(session);
    }

    @Override
    public void sessionOpened(IoSession session) throws Exception {
        super.sessionOpened(session);
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        super.sessionClosed(session);
        // 只有不是正在处理关闭且不是退出登录时才关闭并重新连接
        if(!isRunSessionClosed&&!isLoginout){
        	isRunSessionClosed = true;
        	if(disposePullMessage != null){
        		delayedHandler.removeCallbacks(disposePullMessage);
        	}
        	connection.closeConnect();
			serviceHandler.sendEmptyMessage(102);
        	connection.firstConnection();
        	isRunSessionClosed = false;
        }else if(isLoginout){
			// After a logout reply, the connection is finished instead of being reopened.
			connection.finisConnect();
        }
    }

    @Override
    public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
        super.sessionIdle(session, status);
        UtilTool.showSocketLogcat("-客户端与服务端连接[空闲] - " + status.toString());

        // The count is reset by a heartbeat reply or login, so two idle events in a row with
        // neither between them (idle, idle: count 2) force the close path and reset the count to
        // 0.
        count++;
        if(count>=2){
            UtilTool.showSocketLogcat("-客户端与服务端连接[空闲] - " + "执行了关闭连接，让sessionclosed捕捉");
            sessionClosed(session);
            count = 0 ;
        }
        
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        super.exceptionCaught(session, cause);
        UtilTool.showSocketLogcat_e("------------------exceptionCaught~------------------");
       
        // The stack trace is printed into a byte buffer so it can be logged as one string.
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        try {
            cause.printStackTrace(new PrintStream(baos));
        } finally {
            baos.close();
        }
        UtilTool.showSocketLogcat_e(baos.toString());		
	
        // Only closes the connection; no reconnect is started here.
        connection.closeConnect();
    }

    /**
     * 处理服务器返回的消息
     */
    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        super.messageReceived(session, message);
        String rcvMsg = message.toString();
        if (!TextUtils.isEmpty(rcvMsg)) {
            Map<String, Object> map = HttpJsonTool.jsonToHashMap(rcvMsg);
            if (map != null) {
                // A login reply while the held packet is not itself a login means the connection
                // was reopened for that request, so the packet is resent once and cleared, and
                // this login reply does not reach responseLogin.
                if (packet != null && Packet.RequestMethod.login.getUrlPath().equals(map.get("method"))
                		&&!Packet.RequestMethod.login.getUrlPath().equals(packet.getMethod())) {
                	UtilTool.showSocketLogcat_e("进了发送请求时重连的msg。。。");
                    session.write(packet.toJson());
                    UtilTool.showSocketLogcat("-----------------发送请求时重连的msg。。。-------------------");
                    packet = null;
                } else {
                    // The server timestamp is stored through the static Packet.setTimestamp, and a
                    // non-numeric value makes parseLong throw.
                    if (map.get("timestamp") != null && !TextUtils.isEmpty(map.get("timestamp") + "")) {
                        Packet.setTimestamp(Long.parseLong(map.get("timestamp")+""));
                    }
                    if (map.get("method") != null) {
                        String method = map.get("method")+"";
                        if (Packet.RequestMethod.login.getUrlPath().equals(method)) {
                            isLoginout = false;
                            responseLogin(map);
                        } else if (Packet.RequestMethod.beart.getUrlPath().equals(method)) {
							// A heartbeat reply shows the link is alive, so the idle count starts
							// over.
							count = 0;
                            UtilTool.showSocketLogcat_e("进了接收心跳包回复。。。");
                        } else if (Packet.RequestMethod.loginout.getUrlPath().equals(method)) {
                            isLoginout = true;
                            resotiveLoginout(map);
                        } else if (Packet.RequestMethod.dial.getUrlPath().equals(method)) {
                            responseDial(rcvMsg);
                        }
                    } else {
                    	UtilTool.showSocketLogcat("收到服务器发送来的推送消息："+rcvMsg);
                    	// Every push message sends 99 to the service before its code is looked at.
                    	serviceHandler.sendEmptyMessage(99);
                        if (map.get("code") != null) {
                        	int code = Integer.parseInt(map.get("code")+"");
                        	switch (code) {
							case 1000://接收到短信或彩信1000
							case 1001://发送到短信或彩信1001
								// pushSMSLock makes SMS inserts run one at a time, and each pushed
								// message is stored as unread.
								synchronized (pushSMSLock) {
									SMSBean sms = new Gson().fromJson(rcvMsg, SMSBean.class);
									if(sms != null){
										sms.setRead(false);
										DBManager_SMS.getInstance().insertSMS(sms);
									}
								}
								break;
							case 1004://退出登录
								MainActivity.getInstance().gotoLogin();
								break;
							case 3001:
								addCodeAndStartRunnable(code);
								break;
							// 数据同步
							case 3002:
							case 3003:
							case 3004:
							case 3005:
							case 3008:
							case 3009:
							case 3010:
							case 3011:
							case 3013:
							case 3014:
								// Sync codes are queued rather than fetched at once, so a burst of
								// pushes becomes one batched download.
								addCodeAndStartRunnable(code);
								break;
							case 3012://服务器端大版本更新
								addCodeAndStartRunnable(code);
								break;
							case 3019://其他客户端登录
								MainActivity.getInstance().gotoLogin();
								break;
							}
                        }
                        
                    }
                }
            }
        }
    }

    @Override
    public void messageSent(IoSession session, Object message) throws Exception {
        super.messageSent(session, message);
        UtilTool.showSocketLogcat("-----------messageSent--------------client send msg to sever:" + message.toString());
    }

    /**
     * 拨打电话回复
     *
     * @param message
     */
    private void responseDial(String message) {
        serviceHandler.sendMessage(getMessage(message, 5));
    }

    /**
     * 登录回复
     */
    private void responseLogin(Map<String,Object> map) {
        // A retcode of 0 means success, and a missing or non-numeric retcode throws here.
        if (Integer.parseInt(map.get("retcode").toString()) == 0) {
			count = 0;
			// The first success after the login screen only clears the flag (default true), while
			// later successes, such as reconnects, also request a version check.
			if(SharedPreferenceUtil.getInstance().getBoolean("isComingFormLogin", true)){
				SharedPreferenceUtil.getInstance().putBoolean("isComingFormLogin", false);
			}else{
				HttpRequestHelper.getDatas(GlobalMessageType.NetWorkDownload.VERSION_UPDATE, HttpRequestParamHelper.getVersion(loginID, verify, serverTime), requestCallBack);
			}
            UtilTool.showSocketLogcat("登录成功，");
            serviceHandler.sendEmptyMessage(1);
        } else{
        	UtilTool.showSocketLogcat("登录失败，");
        	// On failure the whole reply map goes to the service as message 2.
        	serviceHandler.sendMessage(getMessage(map, 2));
        }
    }

	private void resotiveLoginout(Map<String, Object> map) {
		// A logout reply without a retcode sends 3, and any retcode sends 4.
		if(map.get("retcode")==null){
			serviceHandler.sendEmptyMessage(3);
		}else{
			serviceHandler.sendEmptyMessage(4);
		}
	}
    
    private Message getMessage(Object obj, int what) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }

    
    /**
     * Double-checked under lock so only one runnable is posted, and codes added before it runs
     * join its batch.
     */
    public void instanceRunnable(){
    	if(disposePullMessage == null){
	    	synchronized (lock) {
				if(disposePullMessage == null){
					disposePullMessage = new DisposePullMessage(codes);
					delayedHandler.postDelayed(disposePullMessage, delayMillis);
				}
			}
    	}
    }
    
    /**
     * Adds the code under codeLock so it cannot slip in between DisposePullMessage copying and
     * clearing the set.
     */
    private void addCodeAndStartRunnable(int code){
    	synchronized (codeLock) {
    		codes.add(code);
    		instanceRunnable();
		}
    }
    
    /**
     * 用于处理更新数据，在延时与重置
     * 广播的关系
     */
    class DisposePullMessage implements Runnable{
    	
    	private Set<Integer> codes;
    	
    	public DisposePullMessage(Set<Integer> codes){
    		this.codes = codes;
    	}

		/**
		 * Copies the pending codes and clears them under codeLock so codes arriving during the
		 * download start a new batch, then clears disposePullMessage so the next code posts a
		 * fresh runnable.
		 */
		@Override
		public void run() {
        	UtilTool.showSocketLogcat("-------------------------启动线程更新数据 ----------------------");
			Set<Integer> tempList = new HashSet<Integer>();
			synchronized (codeLock) {
				for (Integer code : codes) {//将code全部枚举到新请求的code中去
					tempList.add(code);
				}
				codes.clear();//将拉取的code清空
			}
			new DataDownloadRunnable(connection.getmContext(),tempList).start();//把code去拉取消息
			codes = new HashSet<Integer>();
			disposePullMessage = null;
		}
    }
    /**
     * 判断版本号大小
     * @param calendar
     * @return
     */
    private boolean FirstNumCompareSecountNum(Object ver, String calendar) {
		// Parses both as integers and returns true only when the first is larger, for example "12"
		// against "9"; a null on either side gives false, and non-numeric text throws
		// NumberFormatException.
		return calendar != null && ver != null && Integer.parseInt(ver.toString())>Integer.parseInt(calendar);
	}

	/**
	 * The packet set here is the one resent when a login reply shows the connection was reopened.
	 */
	public void setPacket(Packet packet){
    	this.packet = packet;
    }
}
