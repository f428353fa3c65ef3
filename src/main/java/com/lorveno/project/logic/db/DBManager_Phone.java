/*
 * Keeps bound phone records in two tables: Phone_Mac has one row per phone, and Phone_Sip has that
 * phone's SIP entries, linked back through the Mac column when read. insertPhoneInfo replaces both
 * tables in one transaction. updatePhoneInfo rewrites one Phone_Mac row by _id. queryPhoneInfo
 * rebuilds each PhoneBean with its SIP list through a nested query. reset releases the shared
 * instance and clears the static field, so the next getInstance builds a new one.
 */
package com.lorveno.project.logic.db;

import android.content.Context;
import android.database.Cursor;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.logic.bean.PhoneBean;
import com.lorveno.project.logic.bean.PhoneSipBean;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.logic.db.imstorage.AbstractSQLManager;

import java.util.ArrayList;
import java.util.List;

public class DBManager_Phone extends AbstractSQLManager {

	private Context context;
	public  static DBManager_Phone instance = null;
	private static Object			 lock = new Object();

	private DBManager_Phone() {
		this.context = CIOApplication.getInstance();
	}

	/**
	 * 获取单例
	 * 
	 * @return DBManager_Phone
	 */
	public static DBManager_Phone getInstance() {
		if(instance == null) {
			// Rechecked under the lock so that two threads which both saw null do not each create
			// a manager.
			synchronized(lock) {
				if(instance == null) {
					instance = new DBManager_Phone();
				}
			}
		}
		return instance;
	}

	/**
	 * 保存绑定的PHONE信息
	 */
	public boolean insertPhoneInfo(List<PhoneBean> smartPhoneList) {

		boolean isInsert = true;

		// The deletes and inserts share one transaction, so an exception on any row rolls both
		// tables back to their previous contents and the method returns false.
		getInstance().sqliteDB().beginTransaction();
		try {
			// 保存Mac
			getInstance().sqliteDB().delete("Phone_Mac",
					null, null);
			// 保存SIP
			getInstance().sqliteDB().delete("Phone_Sip",
					null, null);
			// An empty list commits with both tables cleared and still returns true.
			for(PhoneBean smartPhone : smartPhoneList) {
				getInstance().sqliteDB().insert(
						"Phone_Mac", null,
						DBContentUtils.getContentValuesForPhoneMac(smartPhone));
				for(PhoneSipBean smartPhoneSipBean : smartPhone
						.getSmartPhoneSipList()) {
					getInstance().sqliteDB().insert(
							"Phone_Sip", null,
							DBContentUtils
									.getContentValuesForPhoneSip(smartPhoneSipBean));
				}
			}
			getInstance().sqliteDB().setTransactionSuccessful();
		} catch(Exception e) {
			isInsert = false;
			CrashTool.saveSQLiteException(e, context);
		} finally {
			getInstance().sqliteDB().endTransaction();
		}
		return isInsert;

	}

	/**
	 * 修改绑定的Phone信息
	 */
	public boolean updatePhoneInfo(PhoneBean smartPhoneBean) {

		boolean isUpdate = true;

		getInstance().sqliteDB().beginTransaction();
		try {
			// Only Phone_Mac changes; the phone's Phone_Sip rows stay as they were. An id with no
			// matching row updates nothing, yet the method still returns true.
			getInstance().sqliteDB().update(
					"Phone_Mac",
					DBContentUtils.getContentValuesForPhoneMac(smartPhoneBean),
					"_id = ?", new String[] { smartPhoneBean.getSysId() + "" });
			getInstance().sqliteDB().setTransactionSuccessful();
		} catch(Exception e) {
			isUpdate = false;
			CrashTool.saveSQLiteException(e, context);
		} finally {
			getInstance().sqliteDB().endTransaction();
		}
		return isUpdate;
	}

	/**
	 * 查询绑定的PHONE信息
	 */
	public List<PhoneBean> queryPhoneInfo() {

		List<PhoneBean> phoneBeans = new ArrayList<PhoneBean>();
		Cursor cursor = null;
		Cursor cursorsip = null;
		try {
			cursor = getInstance().sqliteDB().query(
					"Phone_Mac", null, null, null, null,
					null, null);
			while(cursor.moveToNext()) {
				PhoneBean smartPhoneBean = DBContentUtils
						.getContentBeanForPhoneMac(cursor);
				// ===============================查询SIP表===============================//
				cursorsip = getInstance().sqliteDB().query(
						"Phone_Sip", null, "Mac = ? ",
						new String[] { smartPhoneBean.getMac() }, null, null,
						null);
				// A phone with no SIP rows for its Mac gets an empty list, not null.
				List<PhoneSipBean> smartPhoneSipList = new ArrayList<PhoneSipBean>();
				while(cursorsip.moveToNext()) {
					smartPhoneSipList.add(DBContentUtils
							.getContentBeanForPhoneSip(cursorsip));
				}
				smartPhoneBean.setSmartPhoneSipList(smartPhoneSipList);
				phoneBeans.add(smartPhoneBean);
				if(cursorsip != null)
					cursorsip.close();
			}
			return phoneBeans;
		} catch(Exception e) {
			CrashTool.saveSQLiteException(e, context);
		} finally {
			if(cursor != null)
				cursor.close();
		}
		// Reached only after an exception, so null means failure while an empty list means no
		// phones.
		return null;
	}

	/**
	 * 重置单例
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
