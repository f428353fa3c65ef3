/*
 * Reads and writes two settings tables, each treated as a single row. Version holds per-category
 * sync timestamps plus call and SMS times, and Communications holds dialing prefixes and switches.
 * Every writer follows the same steps inside one transaction: build ContentValues, query the
 * table, then update the row with _id 1 if any row exists or insert one otherwise. Readers scan
 * all rows and keep the last row's values. The instance field is volatile, and release clears it
 * under the same lock that getInstance uses for creation.
 */
package com.lorveno.project.logic.db;

import a_vcard.android.text.TextUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.logic.bean.DBCommunications;
import com.lorveno.project.logic.bean.DBVersionInfo;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.logic.db.imstorage.AbstractSQLManager;

public class DBManager_Version extends AbstractSQLManager {

	private Context context;
	/**
	 * volatile makes the manager created under the lock visible to threads that read it on the
	 * unlocked fast path.
	 */
	public  static volatile DBManager_Version instance = null;
	private static Object			 lock = new Object();

	private DBManager_Version() {
		this.context = CIOApplication.getInstance();
	}

	/**
	 * 获取单例
	 * 
	 * @return DBManager_Version
	 */
	public static DBManager_Version getInstance() {
		if(instance == null) {
			synchronized(lock) {
				if(instance == null) {
					instance = new DBManager_Version();
				}
			}
		}
		return instance;
	}

	/**
	 * 查询Version表中更新的时间
	 */
	public DBVersionInfo query_VersionInfo() {

		// Returned even when the table is empty or the query throws, in which case its fields stay
		// unset.
		DBVersionInfo versionInfo = new DBVersionInfo();
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDB().query(
					"Version", null, null, null, null,
					null, null);
			// Each pass overwrites every setter, so if several rows existed the last one wins.
			while(cursor.moveToNext()) {
				// 个人通时间
				versionInfo.setPersonalAddressBook(cursor.getString(cursor
						.getColumnIndex("personalAB")));
				versionInfo.setPersonalLabel(cursor.getString(cursor
						.getColumnIndex("personalTag")));
				// 客户通时间
				versionInfo.setClientAddressBook(cursor.getString(cursor
						.getColumnIndex("clientlAB")));
				versionInfo.setClientLabel(cursor.getString(cursor
						.getColumnIndex("clientTag")));
				// 单位通时间
				versionInfo.setCompanyAddressBook(cursor.getString(cursor
						.getColumnIndex("companyAB")));
				// The company label lives in the department column; update_VersionInfo writes it
				// back there.
				versionInfo.setCompanyLabel(cursor.getString(cursor
						.getColumnIndex("department")));
				// 日历通时间
				versionInfo.setCalendar(cursor.getString(cursor
						.getColumnIndex("calendar")));
				versionInfo.setSysId(cursor.getInt(cursor
						.getColumnIndex("_id")));
			}
		} catch(Exception e) {
			CrashTool.saveSQLiteException(e, context);
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return versionInfo;
	}

	/**
	 * 修改Version表中更新时间信息
	 */
	public boolean update_VersionInfo(DBVersionInfo versionInfoBread) {

		getInstance().sqliteDB().beginTransaction();
		Cursor cursor = null;
		try {
			ContentValues cv = new ContentValues();
			// Only non-empty fields are written, so other timestamps stay untouched. For example,
			// a bean with just calendar set changes only the calendar column.
			if(!TextUtils.isEmpty(versionInfoBread.getPersonalAddressBook()))
				cv.put("personalAB",
						versionInfoBread.getPersonalAddressBook());
			if(!TextUtils.isEmpty(versionInfoBread.getPersonalLabel()))
				cv.put("personalTag",
						versionInfoBread.getPersonalLabel());
			if(!TextUtils.isEmpty(versionInfoBread.getClientAddressBook()))
				cv.put("clientlAB",
						versionInfoBread.getClientAddressBook());
			if(!TextUtils.isEmpty(versionInfoBread.getClientLabel()))
				cv.put("clientTag",
						versionInfoBread.getClientLabel());
			if(!TextUtils.isEmpty(versionInfoBread.getCompanyAddressBook()))
				cv.put("companyAB",
						versionInfoBread.getCompanyAddressBook());
			if(!TextUtils.isEmpty(versionInfoBread.getCompanyLabel()))
				cv.put("department",
						versionInfoBread.getCompanyLabel());
			if(!TextUtils.isEmpty(versionInfoBread.getCalendar()))
				cv.put("calendar",
						versionInfoBread.getCalendar());

			cursor = getInstance().sqliteDB().query(
					"Version", null, null, null, null,
					null, null);
			// Any existing row leads to an update, but the update matches only _id = 1.
			if(cursor.moveToNext()) {
				getInstance().sqliteDB().update("Version",
						cv, "_id = 1", null);
			} else {
				getInstance().sqliteDB().insert("Version",
						null, cv);
			}
			getInstance().sqliteDB().setTransactionSuccessful();
		} catch(Exception e) {
			CrashTool.saveSQLiteException(e, context);
			// Returning from catch still runs finally, which closes the cursor and ends the
			// transaction without marking it successful, so nothing is kept.
			return false;
		} finally {
			if(cursor != null)
				cursor.close();
			getInstance().sqliteDB().endTransaction();
		}
		return true;

	}

	/**
	 * 查询Communications表中的拨号设置
	 */
	public DBCommunications query_Communications() {

		// Unlike query_VersionInfo, this returns null on failure; an empty table still gives an
		// unfilled object.
		DBCommunications versionInfo = new DBCommunications();
		Cursor cursor = null;
		try {
			cursor = getInstance().sqliteDB().query(
					"Communications", null, null, null,
					null, null, null);
			while(cursor.moveToNext()) {
				versionInfo
						.setAreaCode(cursor.getString(cursor
								.getColumnIndex("areaCode")));
				versionInfo
						.setIpPrefix(cursor.getString(cursor
								.getColumnIndex("ipPrefix")));
				versionInfo
						.setIpSuffix(cursor.getString(cursor
								.getColumnIndex("ipSuffix")));
				versionInfo
						.setInternationalCode(cursor.getString(cursor
								.getColumnIndex("internationalCode")));
				versionInfo.setInternationalPrefix(cursor.getString(cursor
						.getColumnIndex("internationalPrefix")));
				versionInfo
						.setDomestiPrefix(cursor.getString(cursor
								.getColumnIndex("domestiPrefix")));
				versionInfo
						.setDialing(cursor.getInt(cursor
								.getColumnIndex("dialing")));
				versionInfo.setInternationalPrefix_check(cursor.getInt(cursor
						.getColumnIndex("internationalPrefix_check")));
				versionInfo.setDomestiPrefix_check(cursor.getInt(cursor
						.getColumnIndex("domestiPrefix_check")));
				versionInfo.setIpnumber_set_check(cursor.getInt(cursor
						.getColumnIndex("ipnumber_set_check")));
			}
		} catch(Exception e) {
			CrashTool.saveSQLiteException(e, context);
			return null;
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return versionInfo;
	}

	/**
	 * 修改Communications表中的拨号设置
	 */
	public boolean update_Communications(DBCommunications versionInfoBread) {

		getInstance().sqliteDB().beginTransaction();
		Cursor cursor = null;
		try {
			ContentValues cv = new ContentValues();
			// Every field is written, unlike update_VersionInfo, so a save replaces the whole
			// dialing setup with the bean's values.
			cv.put("areaCode",
					versionInfoBread.getAreaCode());
			cv.put("ipPrefix",
					versionInfoBread.getIpPrefix());
			cv.put("ipSuffix",
					versionInfoBread.getIpSuffix());
			cv.put("internationalCode",
					versionInfoBread.getInternationalCode());
			cv.put("internationalPrefix",
					versionInfoBread.getInternationalPrefix());
			cv.put("domestiPrefix",
					versionInfoBread.getDomestiPrefix());
			cv.put("dialing",
					versionInfoBread.getDialing());
			cv.put("internationalPrefix_check",
					versionInfoBread.getInternationalPrefix_check());
			cv.put("domestiPrefix_check",
					versionInfoBread.getDomestiPrefix_check());
			cv.put("ipnumber_set_check",
					versionInfoBread.getIpnumber_set_check());

			cursor = getInstance().sqliteDB().query(
					"Communications", null, null, null,
					null, null, null);
			if(cursor.moveToNext()) {
				getInstance().sqliteDB().update(
						"Communications", cv,
						"_id = 1", null);
			} else {
				getInstance().sqliteDB().insert(
						"Communications", null, cv);
			}
			getInstance().sqliteDB().setTransactionSuccessful();
		} catch(Exception e) {
			CrashTool.saveSQLiteException(e, context);
			return false;
		} finally {
			if(cursor != null)
				cursor.close();
			getInstance().sqliteDB().endTransaction();
		}
		return true;

	}

	/**
	 * 查询通话(type 1)或短信(type 2)时间(Version表中)
	 */
	public String query_CallTime(int type) {

		Cursor cursor = null;
		// Starts as the empty string, so no row, an unknown type, or an exception all yield ""; a
		// stored NULL yields null.
		String callTime = "";
		try {
			cursor = getInstance().sqliteDB().query(
					"Version", null, null, null, null,
					null, null);
			while(cursor.moveToNext()) {
				// Type 1 reads callTime and type 2 reads smstime; any other value leaves the
				// result unchanged.
				if(type == 1) {
					callTime = cursor.getString(cursor
							.getColumnIndex("callTime"));
				} else if(type == 2) {
					callTime = cursor.getString(cursor
							.getColumnIndex("smstime"));
				}
			}
			// The normal path returns here; the return after finally is reached only after an
			// exception.
			return callTime;
		} catch(Exception e) {
			CrashTool.saveSQLiteException(e, context);
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return callTime;
	}

	/**
	 * 修改通话(type 1)或短信(type 2)时间信息(Version表中)
	 */
	public boolean update_CallTime(String callTime, int type) {

		getInstance().sqliteDB().beginTransaction();
		Cursor cursor = null;
		try {
			ContentValues cv = new ContentValues();

			// Any type other than 1 or 2 leaves cv empty.
			if(type == 1) {
				cv.put("callTime", callTime);
			} else if(type == 2) {
				cv.put("smstime", callTime);
			}

			cursor = getInstance().sqliteDB().query(
					"Version", null, null, null, null,
					null, null);
			// This is the same single-row upsert as update_VersionInfo, so writing one time keeps
			// the other time and the sync timestamps.
			if(cursor.moveToNext()) {
				getInstance().sqliteDB().update("Version",
						cv, "_id = 1", null);
			} else {
				getInstance().sqliteDB().insert("Version",
						null, cv);
			}
			getInstance().sqliteDB().setTransactionSuccessful();
		} catch(Exception e) {
			CrashTool.saveSQLiteException(e, context);
			return false;
		} finally {
			if(cursor != null)
				cursor.close();
			getInstance().sqliteDB().endTransaction();
		}
		return true;

	}

	/**
	 * 重置单例
	 */
	public static void reset() {

		getInstance().release();

	}

	@Override
	protected void release() {

		// Holding the creation lock keeps a reset from clearing the field while getInstance is
		// building a manager.
		synchronized(lock) {
			super.release();
			instance = null;
		}

	}
}
