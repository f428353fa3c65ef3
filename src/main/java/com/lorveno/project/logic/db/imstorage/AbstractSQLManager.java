package com.lorveno.project.logic.db.imstorage;

import android.database.sqlite.SQLiteDatabase;

import com.lorveno.project.logic.db.DBHelper;

/**
 * 旧版SQLite表管理器的基类（DBManager_* 与 IM 存储）。
 * 写操作走当前登录用户的 DBHelper 连接，只读查询走 DBHelper 另开的只读连接（WAL 下可与写并行）。
 * release() 关闭本管理器拿到的连接，子类在其中清掉自己的单例。
 */
public abstract class AbstractSQLManager {

	private SQLiteDatabase sqliteDB;
	private SQLiteDatabase readOnlyDB;

	protected AbstractSQLManager() {
	}

	/**
	 * 读写数据库；关闭后再取会重新打开
	 */
	protected synchronized SQLiteDatabase sqliteDB() {
		if (sqliteDB == null || !sqliteDB.isOpen()) {
			sqliteDB = DBHelper.getInstance().getWritableDatabase();
		}
		return sqliteDB;
	}

	/**
	 * 只读数据库
	 */
	protected synchronized SQLiteDatabase sqliteDBForOnlyRead() {
		if (readOnlyDB == null || !readOnlyDB.isOpen()) {
			readOnlyDB = DBHelper.getInstance().getOnlyReadDatabase();
		}
		return readOnlyDB;
	}

	/**
	 * 关闭本管理器打开的数据库连接
	 */
	protected synchronized void release() {
		if (readOnlyDB != null && readOnlyDB.isOpen()) {
			readOnlyDB.close();
		}
		readOnlyDB = null;
		if (sqliteDB != null && sqliteDB.isOpen()) {
			sqliteDB.close();
		}
		sqliteDB = null;
	}
}
