package com.lorveno.project.logic.db.imstorage;

/**
 * 图片信息表 imginfo 的管理器
 */
public class ImgInfoSqlManager extends AbstractSQLManager {

	private static ImgInfoSqlManager instance;

	private ImgInfoSqlManager() {
	}

	public static synchronized ImgInfoSqlManager getInstance() {
		if (instance == null) {
			instance = new ImgInfoSqlManager();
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
