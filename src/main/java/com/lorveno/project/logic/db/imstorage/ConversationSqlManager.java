package com.lorveno.project.logic.db.imstorage;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.db.DBManager_UserInfo;
import com.lorveno.project.ui.message.ui.chatting.model.Conversation;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话表 im_thread 的管理器
 */
public class ConversationSqlManager extends AbstractSQLManager {

	private static ConversationSqlManager instance;

	private ConversationSqlManager() {
	}

	private static synchronized ConversationSqlManager getInstance() {
		if (instance == null) {
			instance = new ConversationSqlManager();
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

	/**
	 * 会话的 ID（im_thread.ID）；没有时 create 为 true 则新建，否则为 0
	 */
	public static long getSessionId(String sessionId, boolean create) {
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDB().rawQuery("SELECT ID FROM im_thread WHERE sessionId = ?", new String[] { sessionId });
			if (cursor.moveToFirst()) {
				return cursor.getLong(0);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (!create) {
			return 0;
		}
		ContentValues values = new ContentValues();
		values.put("sessionId", sessionId);
		values.put("dateTime", String.valueOf(System.currentTimeMillis()));
		return getInstance().sqliteDB().insert("im_thread", null, values);
	}

	/**
	 * 最近的会话（最新的在前），不含与 userId 自己的会话。群会话显示群名与人数，个人会话显示通讯录里的姓名与头像
	 */
	public static List<Conversation> queryRelevanceSession(String userId) {
		List<Conversation> list = new ArrayList<Conversation>();
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDBForOnlyRead().rawQuery(
					"SELECT sessionId FROM im_thread WHERE sessionId <> ? ORDER BY dateTime DESC", new String[] { userId == null ? "" : userId });
			while (cursor.moveToNext()) {
				Conversation conversation = new Conversation();
				String sessionId = cursor.getString(0);
				conversation.setSessionId(sessionId);
				conversation.setUsername(sessionId);
				ECGroup group = sessionId.toLowerCase().startsWith("g") ? GroupSqlManager.getECGroup(sessionId) : null;
				if (group != null) {
					conversation.setUsername(group.getName());
					conversation.setGroupMemberCount(group.getCount());
				} else {
					UserInfoBean user = DBManager_UserInfo.getInstance().getContactByChatId(sessionId);
					if (user != null && !TextUtils.isEmpty(user.getUserName())) {
						conversation.setUsername(user.getUserName());
						conversation.setAvatar(user.getAvatar());
					}
				}
				list.add(conversation);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
}
