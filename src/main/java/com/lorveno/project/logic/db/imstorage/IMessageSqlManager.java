package com.lorveno.project.logic.db.imstorage;

import android.content.ContentValues;

import com.lorveno.project.ui.message.ui.chatting.ChattingsRowUtils;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

/**
 * 消息表 im_message 的管理器
 */
public class IMessageSqlManager extends AbstractSQLManager {

	private static IMessageSqlManager instance;

	private IMessageSqlManager() {
	}

	private static synchronized IMessageSqlManager getInstance() {
		if (instance == null) {
			instance = new IMessageSqlManager();
		}
		return instance;
	}

	/**
	 * 关闭连接并清掉单例（退出登录时）
	 */
	public static synchronized void reset() {
		if (instance != null) {
			instance.release();
			instance = null;
		}
	}

	/** 发出的消息 */
	public static final int BOX_TYPE_SEND = 2;

	/**
	 * 保存一条消息到它的会话（没有会话时新建；发出的消息会话是收信人，收到的是发信人）；
	 * 同一条消息再保存时只更新状态
	 */
	public static void insertIMessage(ECMessage message, int boxType) {
		if (getInstance().sqliteDB().update("im_message", stateValues(message), "msgid = ?", new String[] { message.getMsgId() }) > 0) {
			return;
		}
		String sessionId = boxType == BOX_TYPE_SEND ? message.getTo() : message.getForm();
		long threadId = ConversationSqlManager.getSessionId(sessionId, true);
		String time = String.valueOf(System.currentTimeMillis());
		ContentValues values = stateValues(message);
		values.put("msgid", message.getMsgId());
		values.put("sid", threadId);
		values.put("serverTime", time);
		values.put("createdTime", time);
		values.put("sender", message.getForm());
		values.put("userData", message.getUserData());
		values.put("box_type", boxType);
		values.put("msgType", ChattingsRowUtils.getChattingMessageType(message.getType()));
		if (message.getBody() instanceof ECTextMessageBody) {
			values.put("text", ((ECTextMessageBody) message.getBody()).getMessage());
		} else if (message.getBody() instanceof ECFileMessageBody) {
			ECFileMessageBody body = (ECFileMessageBody) message.getBody();
			values.put("text", body.getFileName());
			values.put("url", body.getRemoteUrl());
			values.put("localPath", body.getLocalUrl());
		}
		getInstance().sqliteDB().insert("im_message", null, values);
	}

	/** 更新消息的发送状态 */
	public static void setIMessageSendStatus(ECMessage message) {
		getInstance().sqliteDB().update("im_message", stateValues(message), "msgid = ?", new String[] { message.getMsgId() });
	}

	private static ContentValues stateValues(ECMessage message) {
		ContentValues values = new ContentValues();
		values.put("state", message.getMsgStatus().ordinal());
		return values;
	}
}
