package com.lorveno.project.logic.db.imstorage;

/**
 * 群组通知表 system_notice 的管理器
 */
public class GroupNoticeSqlManager extends AbstractSQLManager {

	private static GroupNoticeSqlManager instance;

	private GroupNoticeSqlManager() {
	}

	private static synchronized GroupNoticeSqlManager getInstance() {
		if (instance == null) {
			instance = new GroupNoticeSqlManager();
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
