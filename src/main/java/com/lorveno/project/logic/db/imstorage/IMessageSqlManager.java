package com.lorveno.project.logic.db.imstorage;

/**
 * 消息表 im_message 的管理器
 */
public class IMessageSqlManager extends AbstractSQLManager {

	private static IMessageSqlManager instance;

	private IMessageSqlManager() {
	}

	private static synchronized IMessageSqlManager getInstance() {
		if (instance == null) {
			instance = new IMessageSqlManager();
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
