package com.lorveno.project.ui.message.ui.group;

import android.database.Cursor;

import com.yuntongxun.ecsdk.im.ECGroup;

/**
 * 本地群组表 groups2 的一行：群组资料加上自己是否已在群里
 */
public class DemoGroup extends ECGroup {

	private boolean isJoin;

	public boolean isJoin() {
		return isJoin;
	}

	/** 从游标当前行读出 */
	public void setCursor(Cursor cursor) {
		setGroupId(cursor.getString(cursor.getColumnIndex("groupid")));
		setName(cursor.getString(cursor.getColumnIndex("name")));
		setOwner(cursor.getString(cursor.getColumnIndex("owner")));
		setDeclare(cursor.getString(cursor.getColumnIndex("declared")));
		setGroupType(cursor.getInt(cursor.getColumnIndex("type")));
		setPermission(Permission.values()[cursor.getInt(cursor.getColumnIndex("permission"))]);
		setCount(cursor.getInt(cursor.getColumnIndex("count")));
		setIsNotice(cursor.getInt(cursor.getColumnIndex("isnotice")) == 1);
		setIsDiscuss(cursor.getInt(cursor.getColumnIndex("isdiscussion")) == 1);
		isJoin = cursor.getInt(cursor.getColumnIndex("joined")) == 1;
	}
}
