package com.lorveno.project.utils;

import android.content.Context;

import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;

import org.greenrobot.greendao.database.Database;

import java.util.List;

/**
 * 类名：分页同步客户通讯录.<br>
 * 每页数据在一个事务里写入，并记下下一页和本次同步的版本，断开后从记下的页继续；
 * 最后一页写完后清除续传记录.
 */
public class MigrationHelper {

	private static final MigrationHelper INSTANCE = new MigrationHelper();

	public static MigrationHelper getInstance() {
		return INSTANCE;
	}

	private MigrationHelper() {
	}

	public void migrate(Context context, Database db, Class<?> daoClass, List<UserInfoBean> list,
						long version, int page, boolean lastPage) {
		db.beginTransaction();
		try {
			DBContacts.getInstance().insertUserInfo(context, list);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		AppSettings settings = AppSettings.getInstance(context.getApplicationContext());
		if (lastPage) {
			settings.setClientUpdatePage(0);
		} else {
			settings.setClientUpdatePage(page + 1);
			settings.setCalendarUpdateTime(version);
		}
	}
}
