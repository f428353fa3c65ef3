/*
 * Hands out DBHelper's database, but only while a LOGINID is stored in shared preferences. It also
 * passes read-only open and close calls and instance teardown through to DBHelper.
 */
package com.lorveno.project.logic.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lorveno.project.utils.SharedPreferenceUtil;

/**
 * 数据库管理器
 */
public class DatabaseManager {

	private SQLiteDatabase mDatabase;
	public static DatabaseManager instance = null;
	private static Object lock = new Object();

	private DatabaseManager() {

	}

	public static DatabaseManager getInstance() {

		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new DatabaseManager();
				}
			}
		}
		return instance;
	}

	public synchronized SQLiteDatabase openDatabase() {

		// Runs before the login check, so the database is opened even when null is returned.
		mDatabase = DBHelper.getInstance().getReadableDatabase();
		// 未登录时不提供数据库
		if (!TextUtils.isEmpty(SharedPreferenceUtil.getInstance().getString(
				"LOGINID"))) {
			if (mDatabase == null) {
				mDatabase = DBHelper.getInstance().getReadableDatabase();
			}
			return mDatabase;
		}
		// null means no login id is stored, and callers must handle it.
		return null;
	}

	public synchronized void closeDatabase() {

		mDatabase.close();

	}

	/**
	 * 获取只读权限
	 */
	public synchronized SQLiteDatabase openReadDatabase() {

		return DBHelper.getInstance().getOnlyReadDatabase();
	}

	/**
	 * 关闭只读权限
	 */
	public synchronized void closeReadDatabase() {

		DBHelper.getInstance().closeOnlyReadDatabase();
	}

	public void closeInstance() {

		DBHelper.getInstance().clasemInstance();
		// Clears this manager's field after DBHelper's teardown, so the next getInstance builds a
		// new one.
		instance = null;
	}

	public boolean closeNow() {

		// Returns true while the database is open, and false if it was never opened or has been
		// closed.
		return mDatabase != null ? mDatabase.isOpen() : false;
	}

	public DBHelper getDBHelper() {

		return DBHelper.getInstance();
	}

}
