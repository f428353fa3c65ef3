package com.lorveno.project.logic.db.imstorage;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.lorveno.project.ui.message.ui.group.DemoGroup;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组表 groups2 的管理器
 */
public class GroupSqlManager extends AbstractSQLManager {

	private static GroupSqlManager instance;

	/** 群组表有变化时的通知（在主线程上） */
	public interface OnChangeListener {
		void onChanged();
	}

	private static final List<OnChangeListener> sObservers = new ArrayList<OnChangeListener>();

	private GroupSqlManager() {
	}

	private static synchronized GroupSqlManager getInstance() {
		if (instance == null) {
			instance = new GroupSqlManager();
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

	public static synchronized void registerGroupObserver(OnChangeListener observer) {
		if (observer != null && !sObservers.contains(observer)) {
			sObservers.add(observer);
		}
	}

	public static synchronized void unregisterGroupObserver(OnChangeListener observer) {
		sObservers.remove(observer);
	}

	private static void notifyGroupChanged() {
		final List<OnChangeListener> observers;
		synchronized (GroupSqlManager.class) {
			observers = new ArrayList<OnChangeListener>(sObservers);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (OnChangeListener observer : observers) {
					observer.onChanged();
				}
			}
		});
	}

	/**
	 * 群组（isGroup 为 true）或讨论组，按建立的先后
	 */
	public static Cursor getGroupCursor(boolean isGroup) {
		return getInstance().sqliteDBForOnlyRead().rawQuery(
				"SELECT * FROM groups2 WHERE isdiscussion = ? ORDER BY ID", new String[] { isGroup ? "0" : "1" });
	}

	public static List<DemoGroup> queryGroup(boolean isGroup) {
		List<DemoGroup> list = new ArrayList<DemoGroup>();
		Cursor cursor = null;
		try {
			cursor = getGroupCursor(isGroup);
			while (cursor.moveToNext()) {
				DemoGroup group = new DemoGroup();
				group.setCursor(cursor);
				list.add(group);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * 保存群组（已有的同号群组改为这次的资料）
	 *
	 * @param join 自己是否已在群里
	 * @param notify 是否通知登记的列表刷新
	 */
	public static void insertGroup(ECGroup group, boolean join, boolean notify, boolean isDiscussion) {
		ContentValues values = new ContentValues();
		values.put("groupid", group.getGroupId());
		values.put("name", group.getName());
		values.put("owner", group.getOwner());
		values.put("declared", group.getDeclare());
		values.put("type", group.getGroupType());
		values.put("permission", group.getPermission().ordinal());
		values.put("count", group.getCount());
		values.put("joined", join ? 1 : 0);
		values.put("isnotice", group.isNotice() ? 1 : 0);
		values.put("isdiscussion", isDiscussion ? 1 : 0);
		if (getInstance().sqliteDB().update("groups2", values, "groupid = ?", new String[] { group.getGroupId() }) == 0) {
			values.put("create_date", String.valueOf(System.currentTimeMillis()));
			getInstance().sqliteDB().insert("groups2", null, values);
		}
		if (notify) {
			notifyGroupChanged();
		}
	}

	/**
	 * 保存服务器上的群组：已有的保留是否已加入，新的记为未加入（群成员同步后 updateJoinStatus 更正）
	 */
	public static void insertGroups(List<ECGroup> groups) {
		for (ECGroup group : groups) {
			ECGroup local = getECGroup(group.getGroupId());
			insertGroup(group, local instanceof DemoGroup && ((DemoGroup) local).isJoin(), false, group.isDiscuss());
		}
		notifyGroupChanged();
	}

	/** 本地保存的群组资料；没有时为 null */
	public static ECGroup getECGroup(String groupId) {
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDBForOnlyRead().rawQuery("SELECT * FROM groups2 WHERE groupid = ?", new String[] { groupId });
			if (cursor.moveToFirst()) {
				DemoGroup group = new DemoGroup();
				group.setCursor(cursor);
				return group;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	public static void updateJoinStatus(String groupId, boolean join) {
		ContentValues values = new ContentValues();
		values.put("joined", join ? 1 : 0);
		getInstance().sqliteDB().update("groups2", values, "groupid = ?", new String[] { groupId });
		notifyGroupChanged();
	}
}
