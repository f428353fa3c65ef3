package com.lorveno.project.logic.db.imstorage;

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
}
