/*
 * Stores SMS messages in the CioSMS table and reads them back for the message screens. After
 * committing, both insert methods refresh the SMS list fragment and post a new-message
 * notification when the returned row id is positive. Both also set SMSListFragment.isFirstLoad so
 * the list reloads from the database. Updates either rewrite a whole row or change only isRead,
 * matched by _id. Reads can list all messages joined to UserInfo for a display name, list one
 * number's messages, or count unread ones. Each write runs in its own transaction, and every
 * exception goes to CrashTool without being rethrown.
 */
package com.lorveno.project.logic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.logic.db.imstorage.AbstractSQLManager;
import com.lorveno.project.ui.message.ui.SMSListFragment;
import com.lorveno.project.ui.message.ui.sms.model.SMSBean;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.utils.RefreshNotifyFragmentHelp;
import com.lorveno.project.utils.SMSNotificationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信管理类
 */
public class DBManager_SMS extends AbstractSQLManager {

	private Context mContext;
	public  static DBManager_SMS instance = null;
	private static Object lock = new Object();

	private DBManager_SMS() {
		this.mContext = CIOApplication.getInstance();
	}

	/**
	 * 获取单例
	 * 
	 * @return DBManager_SMS
	 */
	public static DBManager_SMS getInstance() {
		if(instance == null) {
			synchronized(lock) {
				if(instance == null) {
					instance = new DBManager_SMS();
				}
			}
		}
		return instance;
	}

	/**
	 * 插入短信
	 */
	public void insertSMS(SMSBean smsBean) {

		// Stays 0 when the insert throws, which skips the refresh and notification below;
		// SQLiteDatabase.insert returns -1 on error, which also skips them.
		long id = 0;
		getInstance().sqliteDB().beginTransaction();
		try {
			id = getInstance().sqliteDB().insert("CioSMS",
					null, DBContentUtils.getContentValuesForSMS(smsBean));
			getInstance().sqliteDB().setTransactionSuccessful();
		} catch(Exception e) {
			CrashTool.saveSQLiteException(e, mContext);
		} finally {
			getInstance().sqliteDB().endTransaction();
		}
		if(id > 0) {
			// 刷新列表
			RefreshNotifyFragmentHelp.refreshSMSFragmentListView();
			// The notification text is this message's content, shown through MainActivity's
			// instance.
			SMSNotificationManager.getInstance().showCustomNewMessageNotification(MainActivity.getInstance(), "短信消息", smsBean.getContent(), "sms");
		}
		// 第一次加载短信需要从数据库中读取最后联系人
		SMSListFragment.isFirstLoad = true;

	}

	/**
	 * 插入离线短信列表
	 */
	public void insertSMSList(List<SMSBean> smsBeanList) {

		// Keeps only the id from the most recent insert call. An empty list leaves it 0, so
		// nothing is refreshed or notified.
		long id = 0;
		getInstance().sqliteDB().beginTransaction();
		try {
			// All rows share one transaction, so an exception on any row rolls back the whole
			// batch.
			for(int i = 0; i < smsBeanList.size(); i++) {
				id = getInstance().sqliteDB().insert(
						"CioSMS",
						null,
						DBContentUtils.getContentValuesForSMS(smsBeanList
								.get(i)));
			}
			getInstance().sqliteDB().setTransactionSuccessful();
		} catch(Exception e) {
			CrashTool.saveSQLiteException(e, mContext);
		} finally {
			getInstance().sqliteDB().endTransaction();
		}
		if(id > 0) {
			// 刷新列表
			RefreshNotifyFragmentHelp.refreshSMSFragmentListView();
			// Passes empty text instead of any one message's content.
			SMSNotificationManager.getInstance().showCustomNewMessageNotification(MainActivity.getInstance(), "短信消息", "", "sms");
		}
		// 第一次加载短信需要从数据库中读取最后联系人
		SMSListFragment.isFirstLoad = true;

	}

	/**
	 * 根据id修改短信
	 */
	public void updateSMS(SMSBean smsBean) {

		getInstance().sqliteDB().beginTransaction();
		try {
			getInstance().sqliteDB().update("CioSMS",
					DBContentUtils.getContentValuesForSMS(smsBean), "_id = ?",
					new String[] { smsBean.getId() + "" });
			getInstance().sqliteDB().setTransactionSuccessful();
		} catch(Exception e) {
			CrashTool.saveSQLiteException(e, mContext);
			e.printStackTrace();
		} finally {
			getInstance().sqliteDB().endTransaction();
		}

	}

	/**
	 * 更新短信状态
	 * 
	 * @param smsId
	 *            短信id
	 * @param smsReadState
	 *            短信读取状态
	 */
	public void updateSMSReadState(int smsId, boolean smsReadState) {

		getInstance().sqliteDB().beginTransaction();
		try {
			ContentValues cv = new ContentValues();
			// SQLite stores the boolean as 1 or 0, and findNoReadAll compares against "0" to count
			// unread rows.
			cv.put("isRead", smsReadState);
			getInstance().sqliteDB().update("CioSMS", cv,
					"_id = ?", new String[] { smsId + "" });
			getInstance().sqliteDB().setTransactionSuccessful();
		} catch(Exception e) {
			CrashTool.saveSQLiteException(e, mContext);
			e.printStackTrace();
		} finally {
			getInstance().sqliteDB().endTransaction();
		}

	}

	/**
	 * 从数据库获取短信列表
	 */
	public List<SMSBean> findAll() {

		List<SMSBean> list = new ArrayList<SMSBean>();
		Cursor cursor = null;

		try {
			// Inner join, so a message whose tophone matches no UserInfo.mobilePhone is left out.
			// Unread rows (isRead 0) come first, newest first within each group.
			String sql = "select s._id as _id, s.tophone as tophone , " +
					"s.eventtime as eventtime , s.content as content, " +
					"s.isRead as isRead , u.UserName as UserName " +
					"from CioSMS s, UserInfo u  " +
					"where s.tophone = u.mobilePhone " +
					"order by s.isRead asc, s.eventtime desc";
			cursor = getInstance().sqliteDB().rawQuery(sql, null);
			while(cursor.moveToNext()) {
				SMSBean smsBean = DBContentUtils.getSubmitContentBeanForSMS(cursor);
				// getSubmitContentBeanForSMS reads the aliased CioSMS columns. UserName comes only
				// from the joined table, so it is copied in here.
				smsBean.setNickName(cursor.getString(cursor.getColumnIndex("UserName")));
				list.add(smsBean);
			}

		} catch(Exception e) {
			CrashTool.saveSQLiteException(e, mContext);
			e.printStackTrace();
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return list;

	}

	/**
	 * 从数据库获取短信
	 * 
	 * @param phone
	 *            对方手机号
	 */
	public List<SMSBean> pagingFindByPhone(String phone) {

		List<SMSBean> list = new ArrayList<SMSBean>();
		Cursor cursor = null;

		try {
			// Returns every message for the number in one list. There is no ORDER BY, so row order
			// is whatever SQLite yields.
			String sql = "select _id, tophone , eventtime , content, isRead " +
					"from CioSMS where tophone = ?";

			cursor = getInstance().sqliteDB().rawQuery(sql, new String[] { phone });
			while(cursor.moveToNext()) {
				list.add(DBContentUtils.getSubmitContentBeanForSMS(cursor));
			}

		} catch(Exception e) {
			CrashTool.saveSQLiteException(e, mContext);
			e.printStackTrace();
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return list;

	}
	
	/**
	 * 从数据库获取未读短信数量
	 */
	public int findNoReadAll() {

		int n = 0;
		Cursor cursor = null;

		try {
			// Counts rows whose isRead is 0. If the query throws, n stays 0.
			String sql = "select count('X') from CioSMS where isRead = ?";

			cursor = getInstance().sqliteDB().rawQuery(sql, new String[] { "0" });
			if(cursor.moveToNext()) {
				n = cursor.getInt(0);
			}
		} catch(Exception e) {
			CrashTool.saveSQLiteException(e, mContext);
			e.printStackTrace();
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return n;

	}

	/**
	 * Creates an instance if none exists, then releases it; release also clears the static field.
	 */
	public static void reset() {

		getInstance().release();

	}

	@Override
	protected void release() {

		super.release();
		instance = null;

	}
}
