package com.lorveno.project.ui.message.ui.chatting;

import android.util.Log;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;

/**
 * 登录 IM 时交给 SDK 的收消息回调；同时记着服务器上个人资料的版本号
 */
public class IMChattingHelper implements OnChatReceiveListener {

	private static final String TAG = "IMChattingHelper";
	private static IMChattingHelper sInstance;

	/** 服务器上个人资料的版本号，0 表示还没上传过 */
	public int mServicePersonVersion = 0;

	public static synchronized IMChattingHelper getInstance() {
		if (sInstance == null) {
			sInstance = new IMChattingHelper();
		}
		return sInstance;
	}

	@Override
	public void OnReceivedMessage(ECMessage message) {
		if (message == null) {
			return;
		}
		Log.i(TAG, "收到消息 " + message.getMsgId() + " 来自 " + message.getForm());
	}

	/**
	 * 退出登录时丢掉单例（版本号随之清零）
	 */
	public void destroy() {
		synchronized (IMChattingHelper.class) {
			sInstance = null;
		}
	}
}
