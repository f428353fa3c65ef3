package com.lorveno.project.logic.db.imstorage;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * 群成员表 group_members 的管理器
 */
public class GroupMemberSqlManager extends AbstractSQLManager {

	private static GroupMemberSqlManager instance;

	private GroupMemberSqlManager() {
	}

	private static synchronized GroupMemberSqlManager getInstance() {
		if (instance == null) {
			instance = new GroupMemberSqlManager();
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
	 * 群组前5个成员的账号（用来合成群头像）
	 */
	public static ArrayList<String> getTop5AvatarByGroupId(String groupId) {
		ArrayList<String> list = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDBForOnlyRead().rawQuery(
					"SELECT voipaccount FROM group_members WHERE group_id = ? ORDER BY ID LIMIT 5",
					new String[] { groupId });
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
}
