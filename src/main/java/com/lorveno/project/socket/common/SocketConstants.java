/*
 * Collects the fixed settings of the socket layer: the port, host name, idle timeouts, heartbeat
 * interval, and the message ids the service handlers switch on.
 */
package com.lorveno.project.socket.common;

/**
 * 類描述：　socket使用的常量<br/>
 * 類名稱：SocketConstants<br/>
 */
public class SocketConstants {
	
	/**　端口号　**/
	public static final int PORT = 11219;
	/**　域名　**/
	public static final String DOMAIN_NAME = "pstn.voice-gateway.example";
	/**　接收或非延迟的连接超时（秒）　**/
	public static final int READ_IDLETIME = 55;
	/**　超时的发送或延迟连接（秒）　**/
	public static final int WRITE_IDLETIME = 65;
	/**　服务器请求超时设置　**/
	public static int REQUEST_TIMEOVER = 12;
	/**　心跳机制间隔时间　**/
	public static final long HEART_BEAT_RATE = 15 * 1000;
	/** 服务器地址 **/
	public static String HOST;
	/**	版本号	**/
	public static final String VERSION = "1219";
	
	/**
	 * Inherits the PushMessage ids (1000 and up), so one what-value space covers both; this adds 1
	 * to 5 and 99, and BackService adds 101 to 104.
	 */
	public static interface ServiceHandlerWhatId extends SocketRefcoreDesc.PushMessage{
		public static final int OTHER = 99;
		/**
		 * 登陆成功
		 */
		public static final int LOGIN_SUCCESS = 1;
		/**
		 * 登陆失败
		 */
		public static final int LOGIN_FAIL = 2;
		/**
		 * 注销成功
		 */
		public static final int LOGINOUT_SUCCESS = 3;
		/**
		 * 注销失败
		 */
		public static final int LOGINOUT_FAIL = 4;
		/**
		 * 拨号处理
		 */
		public static final int DIAL_DISPOSE = 5;
	}
	
	/**
	 * This is a separate id set: PHONEUTILS_DIAL has the value 2, the same as LOGIN_FAIL, so it
	 * means something only to handlers that expect this set.
	 */
	public static interface ResponseHandlerWhatId{
		/**
		 * 电话管理帮助类拨号处理
		 */
		public static final int PHONEUTILS_DIAL = 2;
	}
}
