/*
 * Keeps one Apache MINA client connection to the socket server and reports its state to
 * serviceHandler through Message codes. connectServer queues connectToServer on the shared pool.
 * That call builds the connector once under the instance lock, connects to SocketConstants.HOST on
 * a fixed port and blocks until done. It then sends 102 on failure, or hands off to connSuccess,
 * which sends 101. onSendMsgClicked writes a packet as a JSON line, or tears down and reconnects
 * when the connector or session is gone. firstConnection instead retries on the calling thread
 * every five seconds.
 */
package com.lorveno.project.socket.conn;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.socket.common.SocketConstants;
import com.lorveno.project.socket.exception.CIOException;
import com.lorveno.project.socket.listener.IoListener;
import com.lorveno.project.socket.logic.ClientCIOHandler;
import com.lorveno.project.socket.packet.Packet;
import com.lorveno.project.utils.UtilTool;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.LineDelimiter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class CIOConnection {

	private Context mContext;

	// 线程数量
	private static final int THEAD_POOL_NUM = 5;

	/**
	 * Static, so every instance shares one pool, and each new instance shuts down the pool left by
	 * the previous one.
	 */
	private static ExecutorService service = null;// 线程池

	public Handler serviceHandler;

	private NioSocketConnector connector;
	private IoSession clientSession; // 管理客户端连接,并发送消息到服务器

	private final String CHAR_SET = "GBK";
	private ClientCIOHandler clientCIOHandler;

	public CIOConnection(Handler serviceHandler, Context cxt) {
		super();
		this.serviceHandler = serviceHandler;
		if (service != null) {
			service.shutdown();
		}
		service = Executors.newFixedThreadPool(THEAD_POOL_NUM);
		this.mContext = cxt;
	}

	/**
	 * 通过线程池连接到服务端
	 */
	public void connectServer(final Packet packet) {
		if (service != null)
			service.submit(new Runnable() {
				public void run() {
					connectToServer(packet);
				}
			});
	}

	private void connectToServer(Packet packet) {
		try {
			NioSocketConnector conn;
			// The connector is copied under the lock, so a concurrent closeConnect nulling the
			// field cannot null this reference; a disposed connector throws instead and ends in
			// the catch, sending 102.
			synchronized (this) {
				initConnection(packet);
				conn = connector;
			}
			UtilTool.showSocketLogcat("begin connect server");
			// The host is looked up only while the shared static field is empty, then cached for
			// later connects.
			if (TextUtils.isEmpty(SocketConstants.HOST)) {
				SocketConstants.HOST = GlobalConstants.GetInetAddress("socket.example");
			}
			ConnectFuture cf = conn.connect(new InetSocketAddress(SocketConstants.HOST, 11219));
			// 等待连接完毕， connect为异步操作
			cf.awaitUninterruptibly();
			if (!cf.isConnected()) {
				serviceHandler.sendEmptyMessage(102);
			} else {
				connSuccess(cf, packet);
			}
		} catch (Exception e) {
			UtilTool.showSocketLogcat("connect server failed:" + e.getMessage());
			serviceHandler.sendEmptyMessage(102);
		}
	}

	/**
	 * 初始化Socket连接
	 */
	public void initConnection(Packet packet) {
		// Built only when absent, so after closeConnect or finisConnect the next call creates a
		// fresh connector and handler. While one exists, the packet argument is ignored.
		if (connector == null) {
			connector = new NioSocketConnector();
			// Outgoing strings are GBK-encoded and end with CRLF; incoming bytes are split on the
			// platform's default line delimiter.
			DefaultIoFilterChainBuilder chain = connector.getFilterChain();

			// 设置编码过滤器,处理粘包
			chain.addLast("codec", new ProtocolCodecFilter(new TextLineCodecFactory(Charset.forName(CHAR_SET),
					"\r\n", LineDelimiter.DEFAULT.getValue())));

			// 消息核心处理器
			clientCIOHandler = null;
			clientCIOHandler = new ClientCIOHandler(packet, serviceHandler, this);
			// 指定业务逻辑处理器
			connector.setHandler(clientCIOHandler);
			// 设置连接超时检查时间
			connector.setConnectTimeoutCheckInterval(30);
			// 添加连接状态监听
			connector.addListener(new IoListener(connector));
			// 设置session相关参数
			connector.getSessionConfig().setReadBufferSize(1048576); // 1MB
			connector.getSessionConfig().setReceiveBufferSize(1048576); // 1MB
			// Idle times are in seconds: reader idle fires after 55 s without input and writer
			// idle after 65 s without output.
			connector.getSessionConfig().setIdleTime(IdleStatus.READER_IDLE, 55); // 55秒客户端没有心跳包，就认为超时了
			connector.getSessionConfig().setIdleTime(IdleStatus.WRITER_IDLE, 65); // 65秒客户端没有发送消息，就认为超时了
			// A linger of zero makes closing the socket reset it at once instead of waiting on
			// unsent data.
			connector.getSessionConfig().setSoLinger(0);
		}
	}

	/**
	 * Socket连接成功
	 */
	public void connSuccess(ConnectFuture cf, Packet packet) {
		// Kept for onSendMsgClicked and firstConnection, which test it before writing or
		// reconnecting.
		clientSession = cf.getSession();
		UtilTool.showSocketLogcat("connect success ~");
		Message msg = new Message();
		msg.what = 101;
		// Only a login packet travels in msg.obj; for any other packet obj stays null.
		if (packet != null && Packet.RequestMethod.login.getUrlPath().equals(packet.getMethod())) {
			msg.obj = packet;
		}
		serviceHandler.sendMessage(msg);
	}

	/**
	 * 向服务端发送消息
	 */
	public void onSendMsgClicked(Packet packet) throws CIOException {
		if (packet != null) {
			String jsonString = packet.toJson();
			// On this path the packet is not written here; it only reaches connSuccess, which
			// forwards it only if it is a login packet.
			if (connector == null || connector.isDisposed() || clientSession == null || clientSession.isClosing()) {
				UtilTool.showSocketLogcat("在发送消息时断开，重连...");
				closeConnect();
				connectServer(packet);
			} else {
				if (!TextUtils.isEmpty(jsonString) && clientSession != null) {
					UtilTool.showSocketLogcat("客户端发送 > " + jsonString);
					clientSession.write(jsonString);
				}
			}
		}
	}

	/**
	 * Nulling connector forces initConnection to rebuild it. The session field stays set but
	 * closing, which the checks in onSendMsgClicked and firstConnection treat as disconnected.
	 */
	public synchronized void closeConnect() {
		if (connector != null) {
			connector.dispose();
			connector = null;
		}
		if (clientSession != null && !clientSession.isClosing()) {
			clientSession.closeNow();
		}
	}

	/**
	 * 关闭资源
	 */
	public synchronized void finisConnect() {
		if (connector != null) {
			connector.dispose();
			connector = null;
		}
		if (clientSession != null && !clientSession.isClosing()) {
			clientSession.closeNow();
		}
		// After this, getClientCIOHandler returns null until initConnection builds a new handler.
		if (clientCIOHandler != null) {
			clientCIOHandler = null;
		}
	}

	public ClientCIOHandler getClientCIOHandler() {
		return clientCIOHandler;
	}

	public NioSocketConnector getConnector() {
		return connector;
	}

	/**
	 * 第一次连接，使用策略：5秒连接一次
	 */
	public void firstConnection() {
		// Blocks the caller and sleeps before every attempt, the first included. A failed connect
		// makes getSession throw, so it lands in the catch and the loop retries. It returns once
		// connected or when the existing session is still open.
		boolean isConn = false;
		while (!isConn) {
			try {
				Thread.sleep(5000);
				if (!isConn) {
					UtilTool.showSocketLogcat("clientSession.isClosing():" + (clientSession == null ? "为空" : clientSession.isClosing()));
					if (connector == null || clientSession == null || clientSession.isClosing()) {
						// Runs without the instance lock, and a handler created here gets a null
						// packet.
						initConnection(null);
						if (TextUtils.isEmpty(SocketConstants.HOST)) {
							SocketConstants.HOST = GlobalConstants.GetInetAddress("socket.example");
						}
						ConnectFuture cf = connector.connect(new InetSocketAddress(SocketConstants.HOST, 11219));
						// 等待连接完毕， connect为异步操作
						cf.awaitUninterruptibly();

						// Any still-open old session is closed before the new one replaces it.
						if (clientSession != null && !clientSession.isClosing()) {
							clientSession.closeNow();
							clientSession = null;
						}
						clientSession = cf.getSession();
						if (clientSession.isConnected()) {
							isConn = true;
							Message msg = new Message();
							msg.what = 101;
							serviceHandler.sendMessage(msg);
							UtilTool.showSocketLogcat("断线重连成功");
							break;
						}
					} else {
						// 连接仍然可用，无需重连
						break;
					}
				}
			} catch (Exception ex) {
				UtilTool.showSocketLogcat("重连服务器登录失败,5秒再连接一次:" + ex.getMessage());
				continue;
			}
		}
	}

	public Context getmContext() {
		return mContext;
	}

}
