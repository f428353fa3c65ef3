package com.lorveno.project.logic.db.imstorage;

/**
 * 群组表 groups2 的管理器
 */
public class GroupSqlManager extends AbstractSQLManager {

	private static GroupSqlManager instance;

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
}
