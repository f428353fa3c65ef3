/*
 * Maps between the app's local SQLite rows and its bean objects. The nested classes hold table and
 * column names, and each table class inherits the Global columns (_id, id, OperateId); the String
 * arrays are column projections built from those names. getContentValuesFor* methods turn a bean
 * into ContentValues for an insert or update. getContentBeanFor* and getSubmitContentBeanFor* read
 * the current Cursor row into a display bean or a submit bean, looking up each column by name.
 * Several readers parse the stored Vcard string through VcardAnalysisUtils and pick phone numbers
 * from its numbered phone map, and the calendar readers split the title with getCalendarTitle.
 */
package com.lorveno.project.logic.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.PhoneBean;
import com.lorveno.project.logic.bean.PhoneSipBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.submit.SubmitCalendarBean;
import com.lorveno.project.logic.bean.submit.SubmitCompanyInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitLabelBean;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.bean.submit.SubmitUserInfoBean;
import com.lorveno.project.logic.pinyin.PinYin;
import com.lorveno.project.ui.message.ui.sms.model.SMSBean;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.VcardAnalysisUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * All members are static and the class keeps no state. Each reader takes a Cursor already
 * positioned on a row and never moves it, so callers handle moving and closing the cursor.
 */
public class DBContentUtils {
	/**
	 * Contact type codes. getCalendarBean compares TargetSource against 4, the value of
	 * CONTACTS_PHONE_NO, to decide whether the row carries joined user columns.
	 */
	public static final int CONTACTS_CLIENT_NO = 1;
	public static final int CONTACTS_COMPANY_NO = 2;
	public static final int CONTACTS_PERSONAL_NO = 3;
	public static final int CONTACTS_PHONE_NO = 4;

	/**
	 * Columns shared by every table class below. Those classes extend Global, so UserInfo.ID or
	 * Label.OPERATEID resolve to these same strings. _id is the local row key, id is the separate
	 * id column that the mappers read and write, and OperateId holds the operation code read by
	 * getOperateId.
	 */
	class Global {
		public static final String _ID = "_id";
		public static final String DATA1 = "Data1";
		public static final String DATA2 = "Data2";
		public static final String DATA3 = "Data3";
		public static final String ID = "id";
		public static final String OPERATEID = "OperateId";

	}

	/**
	 * 用户信息表
	 */
	public class UserInfo extends Global {
		public static final String USERNAME = "UserName";
		public static final String NAMESPELL = "Namespell";

		public static final String MOBILEPHONE = "mobilePhone";
		public static final String TELEPHONE = "telephone";
		public static final String SUPERIORID = "SuperiorID";
		public static final String TYPE = "Type";
		public static final String VCARD = "Vcard";
		public static final String DEPARTMENTID = "DepartmentID";
		public static final String POSTID = "PostID";
		public static final String CHATID = "ChatID";
		public static final String AVATAR = "Avatar";
		/**
		 * T9 is written by getContentValuesForUserInfo and read only by the two-argument
		 * getContentBeanForUserInfo. It is not part of USERINFOFIELDS.
		 */
		public static final String T9 = "T9";

	}

	/**
	 * label 表
	 *
	 */
	public class Label extends Global {
		public static final String NAME = "Name";
		public static final String PARENTID = "ParentID";
		public static final String SORT = "Sort";
		public static final String TYPE = "Type";
	}

	/**
	 * 对内日程历表
	 *
	 */
	public class Calendar extends Global {
		public static final String TITLE = "Title";
		public static final String CONTENT = "Content";
		public static final String ALERTTIME = "AlertTime";
		public static final String BEGINTIME = "BeginTime";
		public static final String STOPTIME = "StopTime";
		public static final String TASKTAG = "TaskTag";
		public static final String TARGETID = "TargetID";
		public static final String TARGETSOURCE = "TargetSource";
		public static final String CSHARE = "CShare";
		public static final String PSHARE = "PShare";
		public static final String RECORD = "Record";
		public static final String BEFORESOURCE = "BeforeSource";
	}

	/**
	 * 创建库时表名
	 *
	 */
	public class TableName {
		public static final String LABEL = "Label";
		public static final String USERINFO = "UserInfo";
		public static final String CALENDAR = "Calendar";
		public static final String PHONEMAC = "Phone_Mac";
		public static final String PHONESIP = "Phone_Sip";
		public static final String PHONECONTACTS = "Phone_Contacts";
		public static final String VERSION = "Version";
		public static final String CIO_SMS = "CioSMS";
		public static final String COMMUNICATIONS = "Communications";
	}

	/**
	 * 用户主机信息
	 *
	 */
	public class PhoneMAC extends Global {
		public static final String NICKNAME = "NickName";
		public static final String MAC = "Mac";
		public static final String LANGATEWAY = "LanGateway";
		public static final String LANIP = "LanIp";
		public static final String PUBLICIP = "PublicIp";
		public static final String ACCOUNT = "Account";
		public static final String PASSWORD = "Password";
		public static final String PORT = "Port";
	}

	/**
	 * 用户sip信息
	 *
	 */
	public class PhoneSIP extends Global {
		public static final String ACCOUNT = "Account";
		public static final String MOBILEPHONE = "MobilePhone";
		public static final String USERNAME = "UserName";
		public static final String VIBRATION = "Vibration";
		public static final String MAC = "Mac";
	}

	/**
	 * 通话记录信息
	 *
	 */
	public class PhoneContacts extends Global {
		public static final String NAME = "Name";
		public static final String PHONE = "Phone";
		public static final String STATE = "State";
		public static final String MAC = "Mac";
		public static final String TIME = "Time";
	}

	/**
	 * 短信
	 *
	 */
	public class CioSMS extends Global {
		public static final String CONTENT = "content";
		public static final String TO_PHONE = "tophone";
		public static final String EVENT_TIME = "eventtime";
		public static final String IS_READ = "isRead";
	}

	/**
	 * 获取操作标识 OperateId
	 */
	public static int getOperateId(Cursor cursor) {
		// getColumnIndex looks the column up by name, so the cursor's projection must include
		// OperateId.
		return cursor.getInt(cursor.getColumnIndex(Global.OPERATEID));
	}

	/**
	 * Projection for Label rows. The readers below look columns up by name, so the order of this
	 * array does not affect them.
	 */
	public static final String[] LabelFIELDS = { Global._ID, Global.ID,
			Global.OPERATEID, Label.PARENTID, Label.NAME, Label.SORT,
			Label.TYPE };

	/**
	 * Lacks T9, so a cursor queried with this array suits the one-argument
	 * getContentBeanForUserInfo but not the T9 overload.
	 */
	public static final String[] USERINFOFIELDS = { Global._ID, Global.ID,
			Global.OPERATEID, UserInfo.USERNAME, UserInfo.NAMESPELL,
			UserInfo.MOBILEPHONE, UserInfo.TELEPHONE, UserInfo.SUPERIORID,
			UserInfo.TYPE, UserInfo.VCARD, UserInfo.DEPARTMENTID,
			UserInfo.POSTID, UserInfo.CHATID, UserInfo.AVATAR };

	/**
	 * Includes BeforeSource, which only getSubmitContentBeanForCalendar reads.
	 */
	public static final String[] CALENDARFIELDS = { Global._ID, Global.ID,
			Global.OPERATEID, Calendar.TITLE, Calendar.CONTENT,
			Calendar.ALERTTIME, Calendar.BEGINTIME, Calendar.STOPTIME,
			Calendar.TASKTAG, Calendar.TARGETID, Calendar.TARGETSOURCE,
			Calendar.CSHARE, Calendar.PSHARE, Calendar.RECORD,
			Calendar.BEFORESOURCE };

	/**
	 * Holds only the three shared columns. The *Del readers also read TargetSource or Type, so
	 * this array alone does not cover them.
	 */
	public static final String[] GlobalFIELDS = { Global._ID, Global.ID,
			Global.OPERATEID, };

	/**
	 * Operation codes 0 to 4. getContentValuesForUserInfoCalendar leaves OperateId out when it
	 * equals OPERATEID_DEFAULT.
	 */
	public static final int OPERATEID_DEFAULT = 0;
	public static final int OPERATEID_INSERT = 1;// 数据同步
	public static final int OPERATEID_UPDATA = 2;// 数据更新
	public static final int OPERATEID_DEIETE = 3;// 数据删除
	public static final int OPERATEID_OTHER = 4;

	public static final int SUBMIT_LIST_SIZE = 10;

	/**
	 * Copies the eight host fields into ContentValues. Neither id nor _id is set, so on insert the
	 * row key comes from the database.
	 */
	public static ContentValues getContentValuesForPhoneMac(PhoneBean sb) {
		ContentValues values = new ContentValues();
		values.put(DBContentUtils.PhoneMAC.MAC, sb.getMac());
		values.put(DBContentUtils.PhoneMAC.NICKNAME, sb.getNickName());
		values.put(DBContentUtils.PhoneMAC.LANIP, sb.getLanIp());
		values.put(DBContentUtils.PhoneMAC.LANGATEWAY, sb.getLanGateway());
		values.put(DBContentUtils.PhoneMAC.PUBLICIP, sb.getPublicIp());
		values.put(DBContentUtils.PhoneMAC.ACCOUNT, sb.getAccount());
		values.put(DBContentUtils.PhoneMAC.PASSWORD, sb.getPassword());
		values.put(DBContentUtils.PhoneMAC.PORT, sb.getPort());

		return values;
	}

	/**
	 * 转为phonemacbean
	 */
	public static PhoneBean getContentBeanForPhoneMac(Cursor cursor) {
		// Reads back the same eight columns that getContentValuesForPhoneMac writes, each with
		// getString, including Port.
		PhoneBean sb = new PhoneBean();
		sb.setMac(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.PhoneMAC.MAC)));
		sb.setNickName(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.PhoneMAC.NICKNAME)));
		sb.setLanIp(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.PhoneMAC.LANIP)));
		sb.setLanGateway(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.PhoneMAC.LANGATEWAY)));
		sb.setPublicIp(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.PhoneMAC.PUBLICIP)));
		sb.setAccount(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.PhoneMAC.ACCOUNT)));
		sb.setPassword(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.PhoneMAC.PASSWORD)));
		sb.setPort(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.PhoneMAC.PORT)));

		return sb;
	}

	/**
	 * phonesipbean 转 contentvalues
	 */
	public static ContentValues getContentValuesForPhoneSip(PhoneSipBean sb) {
		// Writes id but not _id, leaving the local row key to the database.
		ContentValues values = new ContentValues();
		values.put(DBContentUtils.Global.ID, sb.getId());
		values.put(DBContentUtils.PhoneSIP.MAC, sb.getMac());
		values.put(DBContentUtils.PhoneSIP.ACCOUNT, sb.getAccount());
		values.put(DBContentUtils.PhoneSIP.MOBILEPHONE, sb.getMobilePhone());
		values.put(DBContentUtils.PhoneSIP.USERNAME, sb.getUserName());
		values.put(DBContentUtils.PhoneSIP.VIBRATION, sb.getVibration());

		return values;
	}

	/**
	 * 转为phonesipbean
	 */
	public static PhoneSipBean getContentBeanForPhoneSip(Cursor cursor) {
		PhoneSipBean sb = new PhoneSipBean();
		// Unlike the PhoneMac reader, this also restores the local _id as the sys id, alongside
		// id.
		sb.setSysId(cursor.getInt(cursor.getColumnIndex(Global._ID)));
		sb.setId(cursor.getInt(cursor.getColumnIndex(Global.ID)));
		sb.setMac(cursor.getString(cursor.getColumnIndex(PhoneSIP.MAC)));
		sb.setAccount(cursor.getString(cursor.getColumnIndex(PhoneSIP.ACCOUNT)));
		sb.setMobilePhone(cursor.getString(cursor
				.getColumnIndex(PhoneSIP.MOBILEPHONE)));
		sb.setUserName(cursor.getString(cursor.getColumnIndex(PhoneSIP.USERNAME)));
		sb.setVibration(cursor.getInt(cursor.getColumnIndex(PhoneSIP.VIBRATION)));
		return sb;
	}

	/**
	 * 转为UserInfoBean
	 */
	public static UserInfoBean getContentBeanForUserInfo(Cursor cursor) {
		UserInfoBean uib = new UserInfoBean();
		uib.setSysID(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.Global._ID)));
		uib.setId(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.Global.ID)));
		uib.setNamespell(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.UserInfo.NAMESPELL)));
		uib.setOperateID(cursor.getInt(cursor
				.getColumnIndex(DBContentUtils.Global.OPERATEID)));

		uib.setSupreiorID(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.UserInfo.SUPERIORID)));
		uib.setType(cursor.getInt(cursor
				.getColumnIndex(DBContentUtils.UserInfo.TYPE)));
		// The Vcard column is parsed back into a VcardBean. The user name and phone fields are
		// then derived from it rather than read from the UserName, mobilePhone and telephone
		// columns.
		uib.setVcard(VcardAnalysisUtils.getVcardBean(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.UserInfo.VCARD))));
		uib.setUserName(uib.getVcard().getName());

		// Phone map keys work as follows: 2 fills the mobile number, 1 and 3 fill the telephone
		// from the first number in their list, and other keys are ignored. When both 1 and 3 are
		// present, the one visited last wins, so the result follows the map's iteration order.
		Iterator<Map.Entry<Integer, List<String>>> iter = uib.getVcard()
				.getUserPhone().entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, List<String>> entry = iter.next();
			List<String> val = entry.getValue();
			switch (entry.getKey()) {
			case 2:
				// There is no size check here, so a key-2 list must hold at least one number or
				// get(0) throws.
				uib.setMobilePhone(val.get(0));
				break;
			case 1:
				// Both size branches store the first number, and an empty list stores nothing.
				if (val.size() == 1) {
					uib.setTelePhone(val.get(0));
				} else if (val.size() > 1) {
					uib.setTelePhone(val.get(0));
				}

				break;
			case 3:
				if (val.size() == 1) {
					uib.setTelePhone(val.get(0));
				} else if (val.size() > 1) {
					uib.setTelePhone(val.get(0));
				}

				break;
			default:
				break;
			}
		}
		uib.setDepartmentID(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.UserInfo.DEPARTMENTID)));
		uib.setPostID(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.UserInfo.POSTID)));
		uib.setChatID(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.UserInfo.CHATID)));
		uib.setAvatar(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.UserInfo.AVATAR)));
		return uib;
	}

	/**
	 * 转为UserInfoBean（含T9）
	 */
	public static UserInfoBean getContentBeanForUserInfo(Cursor cursor,
			String mobilPhone) {
		// Same mapping as the one-argument version plus the T9 column, so the cursor's projection
		// must include T9.
		UserInfoBean uib = new UserInfoBean();
		uib.setSysID(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.Global._ID)));
		uib.setId(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.Global.ID)));
		uib.setNamespell(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.UserInfo.NAMESPELL)));
		uib.setT9(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.UserInfo.T9)));

		uib.setOperateID(cursor.getInt(cursor
				.getColumnIndex(DBContentUtils.Global.OPERATEID)));

		uib.setSupreiorID(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.UserInfo.SUPERIORID)));
		uib.setType(cursor.getInt(cursor
				.getColumnIndex(DBContentUtils.UserInfo.TYPE)));
		uib.setVcard(VcardAnalysisUtils.getVcardBean(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.UserInfo.VCARD))));
		uib.setUserName(uib.getVcard().getName());

		// Same phone selection as the one-argument reader: key 2 sets the mobile, keys 1 and 3 set
		// the telephone, first number only.
		Iterator<Map.Entry<Integer, List<String>>> iter = uib.getVcard()
				.getUserPhone().entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, List<String>> entry = iter.next();
			List<String> val = entry.getValue();
			switch (entry.getKey()) {
			case 2:
				uib.setMobilePhone(val.get(0));
				break;
			case 1:
				if (val.size() == 1) {
					uib.setTelePhone(val.get(0));
				} else if (val.size() > 1) {
					uib.setTelePhone(val.get(0));
				}

				break;
			case 3:
				if (val.size() == 1) {
					uib.setTelePhone(val.get(0));
				} else if (val.size() > 1) {
					uib.setTelePhone(val.get(0));
				}

				break;
			default:
				break;
			}
		}
		uib.setDepartmentID(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.UserInfo.DEPARTMENTID)));
		uib.setPostID(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.UserInfo.POSTID)));
		uib.setChatID(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.UserInfo.CHATID)));
		uib.setAvatar(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.UserInfo.AVATAR)));

		return uib;
	}

	/**
	 * UserInfoBean转为ContentValues
	 */
	public static ContentValues getContentValuesForUserInfo(UserInfoBean uib) {
		// Called before Namespell and T9 are read from uib, so whatever it sets on the bean from
		// the vCard name is what gets stored.
		PinYin.getPinYin(uib, uib.getVcard().getName());
		ContentValues values = new ContentValues();
		values.put(UserInfo.ID, uib.getId());
		values.put(UserInfo.OPERATEID, uib.getOperateID());
		// UserName is stored from the vCard name, the same value the readers later restore from
		// the parsed Vcard.
		values.put(UserInfo.USERNAME, uib.getVcard().getName());
		values.put(UserInfo.NAMESPELL, uib.getNamespell());

		values.put(UserInfo.T9, uib.getT9());
		// Phone columns are added only when the matching key exists. An update sets only the
		// columns a ContentValues holds, so a missing key leaves the old mobilePhone or telephone
		// value in place.
		for (Iterator<Map.Entry<Integer, List<String>>> iter = uib.getVcard()
				.getUserPhone().entrySet().iterator(); iter.hasNext();) {
			Map.Entry<Integer, List<String>> entry = iter.next();
			List<String> val = entry.getValue();
			switch (entry.getKey()) {
			case 2:
				values.put(DBContentUtils.UserInfo.MOBILEPHONE, val.get(0));
				break;
			case 1:
				if (val.size() == 1) {
					values.put(DBContentUtils.UserInfo.TELEPHONE, val.get(0));
				} else if (val.size() > 1) {
					values.put(DBContentUtils.UserInfo.TELEPHONE, val.get(0));
				}

				break;
			case 3:
				if (val.size() == 1) {
					values.put(DBContentUtils.UserInfo.TELEPHONE, val.get(0));
				} else if (val.size() > 1) {
					values.put(DBContentUtils.UserInfo.TELEPHONE, val.get(0));
				}
				break;
			default:
				break;
			}
		}

		values.put(UserInfo.SUPERIORID, uib.getSupreiorID());
		values.put(UserInfo.TYPE, uib.getType());

		// The whole VcardBean is serialised back into the Vcard column, which is the source the
		// readers rebuild name and phones from.
		values.put(UserInfo.VCARD,
				VcardAnalysisUtils.getVcardString(uib.getVcard()));
		values.put(UserInfo.DEPARTMENTID, uib.getDepartmentID());
		values.put(UserInfo.POSTID, uib.getPostID());

		values.put(UserInfo.CHATID, uib.getChatID());
		values.put(UserInfo.AVATAR, uib.getAvatar());

		return values;
	}

	/**
	 * cursor 转 labelbean
	 */
	public static LabelBean getContentBeanForLabel(Cursor cursor) {
		LabelBean labelBean = new LabelBean();
		// Reads six columns. Type, which getContentValuesForLabel writes, is not restored here.
		labelBean.setSysID(cursor.getString(cursor.getColumnIndex(Global._ID)));
		labelBean.setId(cursor.getInt(cursor.getColumnIndex(Global.ID)));
		labelBean.setOperateID(cursor
				.getInt(cursor.getColumnIndex(Global.OPERATEID)));
		labelBean.setParenteID(cursor
				.getInt(cursor.getColumnIndex(Label.PARENTID)));
		labelBean.setName(cursor.getString(cursor.getColumnIndex(Label.NAME)));
		labelBean.setSort(cursor.getInt(cursor.getColumnIndex(Label.SORT)));
		return labelBean;
	}

	public static SubmitLabelBean getSubmitContentBeanForLabel(Cursor cursor) {
		// Submit variant of the label reader. It reads the same columns but assigns them to
		// SubmitLabelBean fields directly, with ParentID going to pid.
		SubmitLabelBean LabelBean = new SubmitLabelBean();
		LabelBean.sysId = cursor.getString(cursor.getColumnIndex(Global._ID));
		LabelBean.id = cursor.getInt(cursor.getColumnIndex(Global.ID));
		LabelBean.operateID = cursor
				.getInt(cursor.getColumnIndex(Global.OPERATEID));
		LabelBean.pid = cursor
				.getInt(cursor.getColumnIndex(Label.PARENTID));
		LabelBean.setName(cursor.getString(cursor.getColumnIndex(Label.NAME)));
		LabelBean.sort = cursor.getInt(cursor.getColumnIndex(Label.SORT));
		return LabelBean;
	}

	/**
	 * label to cv
	 */
	public static ContentValues getContentValuesForLabel(LabelBean labelBean) {
		ContentValues labelValues = new ContentValues();
		labelValues.put(Label.ID, labelBean.getId());
		labelValues.put(Label.OPERATEID, labelBean.getOperateID());
		labelValues.put(Label.PARENTID, labelBean.getParenteID());
		labelValues.put(Label.NAME, labelBean.getName());
		labelValues.put(Label.SORT, labelBean.getSort());
		labelValues.put(Label.TYPE, labelBean.getType());
		return labelValues;
	}

	/**
	 * 转为contentValues
	 */
	public static ContentValues getContentValuesForSMS(SMSBean sms) {
		ContentValues smsValues = new ContentValues();
		// Writes id, not _id. getSubmitContentBeanForSMS reads _id back, so after a round trip the
		// bean's id is the local row key rather than the value written here.
		smsValues.put(CioSMS.ID, sms.getId());
		smsValues.put(CioSMS.CONTENT, sms.getContent());
		smsValues.put(CioSMS.EVENT_TIME, sms.getEventtime());
		// SQLite stores a Boolean as 1 or 0, which is why the reader treats any value above 0 as
		// read.
		smsValues.put(CioSMS.IS_READ, sms.isRead());
		smsValues.put(CioSMS.TO_PHONE, sms.getTophone());
		return smsValues;
	}

	/**
	 * 转为contentValues
	 */
	public static ContentValues getContentValuesForUserInfoCalendar(
			CalendarLabelBean bean) {
		// Each optional field is added only when set, meaning a non-empty string or a non-zero
		// number. An update therefore leaves unset columns unchanged, and an insert leaves them to
		// the table's defaults. Content is always written, even when null.
		ContentValues values = new ContentValues();
		if (!TextUtils.isEmpty(bean.getId()))
			values.put(Calendar.ID, bean.getId());
		if (!TextUtils.isEmpty(bean.getTitle()))
			values.put(Calendar.TITLE, bean.getTitle());
		values.put(Calendar.CONTENT, bean.getContent());
		// Times pass through DateUtil.Date_Conversion_10 before storage. The calendar display
		// readers apply Date_Conversion_13 when turning the stored value back into a bean time.
		if (bean.getAlertTime() != 0)
			values.put(Calendar.ALERTTIME,
					DateUtil.Date_Conversion_10(bean.getAlertTime()));
		if (bean.getBegin_time() != 0)
			values.put(Calendar.BEGINTIME,
					DateUtil.Date_Conversion_10(bean.getBegin_time()));
		if (bean.getStop_time() != 0)
			values.put(Calendar.STOPTIME,
					DateUtil.Date_Conversion_10(bean.getStop_time()));

		if (bean.getTask_tag() != 0)
			values.put(Calendar.TASKTAG, bean.getTask_tag());

		if (!TextUtils.isEmpty(bean.getCshare()))
			values.put(Calendar.CSHARE, bean.getCshare());

		if (!TextUtils.isEmpty(bean.getPshare()))
			values.put(Calendar.PSHARE, bean.getPshare());

		if (!TextUtils.isEmpty(bean.getTarget_customer()))
			values.put(Calendar.TARGETID, bean.getTarget_customer());

		if (bean.getUserType() != 0)
			values.put(Calendar.TARGETSOURCE, bean.getUserType());

		if (!TextUtils.isEmpty(bean.getRecord()))
			values.put(Calendar.RECORD, bean.getRecord());

		// OperateId 0 (OPERATEID_DEFAULT) is not written, so an update built from a bean with the
		// default code keeps the row's current code.
		if (bean.getOperateId() != 0)
			values.put(Calendar.OPERATEID, bean.getOperateId());

		return values;
	}

	/**
	 * 转为CalendarLabelBean
	 */
	public static CalendarLabelBean getContentBeanForCalendar(Cursor cursor) {
		// Maps one Calendar row to a display bean. The target tel is parsed from the title rather
		// than taken from TargetID.
		CalendarLabelBean bean = new CalendarLabelBean();
		bean.setSysID(cursor.getString(cursor.getColumnIndex(Global._ID)));
		bean.setId(cursor.getString(cursor.getColumnIndex(Global.ID)));
		String title = cursor.getString(cursor.getColumnIndex(Calendar.TITLE));
		bean.setTitle(title);
		bean.setContent(cursor.getString(cursor.getColumnIndex(Calendar.CONTENT)));
		bean.setAlertTime(DateUtil.Date_Conversion_13(cursor.getLong(cursor.getColumnIndex(Calendar.ALERTTIME))));
		bean.setBegin_time(DateUtil.Date_Conversion_13(cursor.getLong(cursor.getColumnIndex(Calendar.BEGINTIME))));
		bean.setStop_time(DateUtil.Date_Conversion_13(cursor.getLong(cursor.getColumnIndex(Calendar.STOPTIME))));
		bean.setTask_tag(cursor.getInt(cursor.getColumnIndex(Calendar.TASKTAG)));
		bean.setTarget_customer(cursor.getString(cursor.getColumnIndex(Calendar.TARGETID)));
		bean.setOperateId(cursor.getInt(cursor.getColumnIndex(Global.OPERATEID)));
		int targetSource = cursor.getInt(cursor
				.getColumnIndex(Calendar.TARGETSOURCE));
		bean.setUserType(targetSource);
		bean.setCshare(cursor.getString(cursor.getColumnIndex(Calendar.CSHARE)));
		bean.setPshare(cursor.getString(cursor.getColumnIndex(Calendar.PSHARE)));
		bean.setRecord(cursor.getString(cursor.getColumnIndex(Calendar.RECORD)));

		// getCalendarTitle trims the title, so the title must be non-null. For a title of fewer
		// than three space-separated words, this sets the target tel to null.
		bean.setTargetTel(getCalendarTitle(title)[0]);

		return bean;
	}

	/**
	 * 获取日程提醒详细信息
	 */
	public static SubmitCalendarBean getSubmitContentBeanForCalendar(
			Cursor cursor) {
		// Submit view of a Calendar row. Times go through Date_Conversion_10, the same conversion
		// used when writing. Record is sent as address, TargetID as clients_id and id as ccid.
		SubmitCalendarBean bean = new SubmitCalendarBean();
		bean.sysId = cursor.getString(cursor.getColumnIndex(Global._ID));
		bean.ccid = cursor.getString(cursor.getColumnIndex(Global.ID));
		bean.title = cursor.getString(cursor.getColumnIndex(Calendar.TITLE));
		bean.content = cursor.getString(cursor.getColumnIndex(Calendar.CONTENT));
		bean.alert_time = DateUtil.Date_Conversion_10(cursor.getLong(cursor.getColumnIndex(Calendar.ALERTTIME)));
		bean.begin_time = DateUtil.Date_Conversion_10(cursor.getLong(cursor
				.getColumnIndex(Calendar.BEGINTIME)));
		bean.stop_time = DateUtil.Date_Conversion_10(cursor.getLong(cursor
				.getColumnIndex(Calendar.STOPTIME)));
		bean.task_tag = cursor.getInt(cursor.getColumnIndex(Calendar.TASKTAG));
		bean.clients_id = cursor.getString(cursor.getColumnIndex(Calendar.TARGETID));
		bean.userType = cursor.getInt(cursor.getColumnIndex(Calendar.TARGETSOURCE));
		bean.cshare = cursor.getString(cursor.getColumnIndex(Calendar.CSHARE));
		bean.pshare = cursor.getString(cursor.getColumnIndex(Calendar.PSHARE));
		bean.address = cursor.getString(cursor.getColumnIndex(Calendar.RECORD));
		bean.beforeSource = cursor.getString(cursor.getColumnIndex(Calendar.BEFORESOURCE));
		return bean;
	}

	/**
	 * 获取日程deleteId
	 */
	public static SubmitReturnBean getSubmitContentBeanForCalendarDel(
			Cursor cursor) {
		// Carries only the key, the operation code and TargetSource; no content columns are read.
		SubmitReturnBean bean = new SubmitReturnBean();
		bean.setSysId(cursor.getString(cursor
				.getColumnIndex(Global._ID)));
		bean.setId(cursor.getString(cursor
				.getColumnIndex(Global.ID)));
		bean.setOperateID(cursor.getInt(cursor
				.getColumnIndex(Global.OPERATEID)));
		bean.setUserType(cursor.getInt(cursor
				.getColumnIndex(Calendar.TARGETSOURCE)));
		return bean;
	}

	public static CalendarLabelBean getCalendarBean(Cursor cursor) {
		// When TargetSource is not 4, the cursor must come from a query that joins user columns
		// under the aliases user_id, userid, userOperateId, userSuperiorID, userType, userVcard,
		// userDepartmentID, userPostID and userChatID. None of these are in CALENDARFIELDS.
		CalendarLabelBean bean = new CalendarLabelBean();
		bean.setSysID(cursor.getString(cursor.getColumnIndex(Global._ID)));
		bean.setId(cursor.getString(cursor.getColumnIndex(Global.ID)));
		String title = cursor.getString(cursor.getColumnIndex(Calendar.TITLE));
		bean.setTitle(title);
		bean.setContent(cursor.getString(cursor.getColumnIndex(Calendar.CONTENT)));
		bean.setAlertTime(DateUtil.Date_Conversion_13(cursor.getLong(cursor
				.getColumnIndex(Calendar.ALERTTIME))));
		bean.setBegin_time(DateUtil.Date_Conversion_13(cursor.getLong(cursor
				.getColumnIndex(Calendar.BEGINTIME))));
		bean.setStop_time(DateUtil.Date_Conversion_13(cursor.getLong(cursor
				.getColumnIndex(Calendar.STOPTIME))));
		bean.setTask_tag(cursor.getInt(cursor.getColumnIndex(Calendar.TASKTAG)));
		String TargetID = cursor.getString(cursor
				.getColumnIndex(Calendar.TARGETID));
		bean.setTarget_customer(TargetID);
		int targetSource = cursor.getInt(cursor
				.getColumnIndex(Calendar.TARGETSOURCE));
		bean.setUserType(targetSource);
		bean.setCshare(cursor.getString(cursor.getColumnIndex(Calendar.CSHARE)));
		bean.setPshare(cursor.getString(cursor.getColumnIndex(Calendar.PSHARE)));
		bean.setRecord(cursor.getString(cursor.getColumnIndex(Calendar.RECORD)));
		UserInfoBean userInfoBean = new UserInfoBean();
		// TargetSource 4 (CONTACTS_PHONE_NO) has no joined user, so name and phone are split out
		// of the title instead. Any other source reads the joined user columns and picks phones
		// from their Vcard, as getContentBeanForUserInfo does.
		if (targetSource != 4) {
			userInfoBean.setSysID(cursor.getString(cursor
					.getColumnIndex("user_id")));
			userInfoBean.setId(cursor.getString(cursor
					.getColumnIndex("userid")));
			userInfoBean.setOperateID(cursor.getInt(cursor
					.getColumnIndex("userOperateId")));

			userInfoBean.setSupreiorID(cursor.getString(cursor
					.getColumnIndex("userSuperiorID")));
			userInfoBean.setType(cursor.getInt(cursor
					.getColumnIndex("userType")));
			userInfoBean
					.setVcard(VcardAnalysisUtils.getVcardBean(cursor
							.getString(cursor
									.getColumnIndex("userVcard"))));
			userInfoBean.setUserName(userInfoBean.getVcard().getName());

			Iterator<Map.Entry<Integer, List<String>>> iter = userInfoBean
					.getVcard().getUserPhone().entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<Integer, List<String>> entry = iter.next();
				List<String> val = entry.getValue();
				switch (entry.getKey()) {
				case 2:
					userInfoBean.setMobilePhone(val.get(0));
					break;
				case 1:
					if (val.size() == 1) {
						userInfoBean.setTelePhone(val.get(0));
					} else if (val.size() > 1) {
						userInfoBean.setTelePhone(val.get(0));
					}

					break;
				case 3:
					if (val.size() == 1) {
						userInfoBean.setTelePhone(val.get(0));
					} else if (val.size() > 1) {
						userInfoBean.setTelePhone(val.get(0));
					}

					break;
				default:
					break;
				}
			}
			userInfoBean.setDepartmentID(cursor.getString(cursor
					.getColumnIndex("userDepartmentID")));
			userInfoBean.setPostID(cursor.getString(cursor
					.getColumnIndex("userPostID")));
			userInfoBean.setChatID(cursor.getString(cursor
					.getColumnIndex("userChatID")));
		} else {
			// Example: the title "Call Client-12345 today" gives ss {"12345", "Client"}, so the
			// vCard name becomes Client and the mobile 12345. A title of fewer than three words
			// leaves both null.
			String[] ss = getCalendarTitle(title);
			userInfoBean.getVcard().setName(ss[1]);
			userInfoBean.setMobilePhone(ss[0]);
			userInfoBean.setType(4);
		}
		// The title is parsed again for the target tel in both branches, so a short title behaves
		// the same as in getContentBeanForCalendar.
		bean.setTargetTel(getCalendarTitle(title)[0]);
		bean.setUserInfoBean(userInfoBean);
		return bean;

	}

	/**
	 * 从日程标题中拆出电话（[0]）和名称（[1]）
	 */
	public static String[] getCalendarTitle(String title) {
		// Both slots stay null unless the trimmed title, split on single spaces, gives more than
		// two pieces.
		String ss[] = new String[2];
		String s = title.trim();
		if (s.split(" ").length > 2) {
			// Drops the first and last words: s1 is the text between the first and last space, so
			// "Call Client-12345 today" gives "Client-12345".
			String s1 = s.substring(s.indexOf(" ") + 1, s.lastIndexOf(" "))
					.trim();
			// A hyphen takes priority over a space, and the split is at the last hyphen, so
			// "A-B-123" gives phone "123" and name "A-B".
			if (s1.contains("-")) {
				ss[0] = s1.substring(s1.lastIndexOf("-") + 1, s1.length());
				ss[1] = s1.substring(0, s1.lastIndexOf("-"));
			} else if (s1.contains(" ")) {
				// The substring starts after the last space: "Call Client 12345 now" gives
				// "12345" and "Client".
				ss[0] = s1.substring(s1.lastIndexOf(" ") + 1);
				ss[1] = s1.substring(0, s1.lastIndexOf(" "));
			} else {
				// A middle part with neither separator is taken whole as the phone, with an empty
				// name.
				ss[0] = s1;
				ss[1] = "";
			}
		}
		return ss;
	}

	public static SubmitUserInfoBean getSubmitContentBeanForUserInfo(
			Cursor cursor) {
		// Submit form of a user row that sends the raw Vcard string without parsing it.
		// DepartmentID is placed in cshare and PostID in pshare.
		SubmitUserInfoBean submitUserInfoBean = new SubmitUserInfoBean();
		submitUserInfoBean.sysId = cursor.getString(cursor
				.getColumnIndex(Global._ID));
		submitUserInfoBean.id = cursor.getString(cursor
				.getColumnIndex(Global.ID));

		submitUserInfoBean.operateID = cursor.getInt(cursor
				.getColumnIndex(Global.OPERATEID));

		submitUserInfoBean.supreiorID = cursor.getString(cursor
				.getColumnIndex(UserInfo.SUPERIORID));
		submitUserInfoBean.type = cursor.getInt(cursor
				.getColumnIndex(UserInfo.TYPE));
		submitUserInfoBean.vcard = cursor.getString(cursor
				.getColumnIndex(UserInfo.VCARD));
		submitUserInfoBean.cshare = cursor.getString(cursor
				.getColumnIndex(UserInfo.DEPARTMENTID));
		submitUserInfoBean.pshare = cursor.getString(cursor
				.getColumnIndex(UserInfo.POSTID));
		return submitUserInfoBean;
	}

	public static SubmitCompanyInfoBean getSubmitContentBeanForCompany(
			Cursor cursor) {
		// Unlike the user submit reader, this parses the Vcard to fill the name, the title (as
		// position), phones, fax and email. Department is the SuperiorID column read as an int.
		SubmitCompanyInfoBean submitUserInfoBean = new SubmitCompanyInfoBean();
		submitUserInfoBean.sysId = cursor.getString(cursor
				.getColumnIndex(Global._ID));
		submitUserInfoBean.id = cursor.getString(cursor
				.getColumnIndex(Global.ID));

		submitUserInfoBean.operateID = cursor.getInt(cursor
				.getColumnIndex(Global.OPERATEID));

		submitUserInfoBean.department = cursor.getInt(cursor
				.getColumnIndex(UserInfo.SUPERIORID));

		VcardBean vcardBean = VcardAnalysisUtils.getVcardBean(cursor
				.getString(cursor.getColumnIndex(UserInfo.VCARD)));

		submitUserInfoBean.username = vcardBean.getName();
		submitUserInfoBean.position = vcardBean.getTitle();

		// Keys 1 and 3 set telephone, and keys 4 and 5 set fax, only when the list holds exactly
		// one number. Key 2 sets mobile from the first number. A key visited later overrides an
		// earlier one for the same field.
		Iterator<Map.Entry<Integer, List<String>>> iter = vcardBean.getUserPhone().entrySet()
				.iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, List<String>> entry = iter.next();
			List<String> val = entry.getValue();
			switch (entry.getKey()) {
			case 1:
				if (val.size() == 1) {
					submitUserInfoBean.telephone = val.get(0);
				}
				break;
			case 2:
				submitUserInfoBean.mobilePhone = val.get(0);
				break;
			case 3:
				if (val.size() == 1) {
					submitUserInfoBean.telephone = val.get(0);
				}
				break;
			case 4:
				if (val.size() == 1) {
					submitUserInfoBean.fax = val.get(0);
				}
				break;
			case 5:
				if (val.size() == 1) {
					submitUserInfoBean.fax = val.get(0);
				}
				break;
			default:
				break;
			}
		}

		// Email keys 1, 2 and 4 each take the first address of a non-empty list, and whichever is
		// visited last is kept.
		Iterator<Map.Entry<Integer, List<String>>> iter1 = vcardBean.getUserEmail().entrySet()
				.iterator();
		while (iter1.hasNext()) {
			Map.Entry<Integer, List<String>> entry = iter1.next();
			List<String> val = entry.getValue();
			switch (entry.getKey()) {
			case 1:
				if (val.size() > 0) {
					submitUserInfoBean.email = val.get(0);
				}
				break;
			case 2:
				if (val.size() > 0) {
					submitUserInfoBean.email = val.get(0);
				}
				break;
			case 4:
				if (val.size() > 0) {
					submitUserInfoBean.email = val.get(0);
				}
				break;
			default:
				break;
			}
		}

		return submitUserInfoBean;
	}

	public static SubmitReturnBean getSubmitContentBeanForUserInfoDel(
			Cursor cursor) {
		// Delete form for users: the key, the operation code, and the Type column carried as user
		// type.
		SubmitReturnBean submitUserInfoBean = new SubmitReturnBean();
		submitUserInfoBean.setSysId(cursor.getString(cursor
				.getColumnIndex(Global._ID)));
		submitUserInfoBean.setId(cursor.getString(cursor
				.getColumnIndex(Global.ID)));
		submitUserInfoBean.setOperateID(cursor.getInt(cursor
				.getColumnIndex(Global.OPERATEID)));
		submitUserInfoBean.setUserType(cursor.getInt(cursor
				.getColumnIndex(UserInfo.TYPE)));
		return submitUserInfoBean;
	}

	/**
	 * 转为SMSBean
	 */
	public static SMSBean getSubmitContentBeanForSMS(Cursor cursor) {
		// The id comes from the local _id column, not from id. An isRead value above 0 maps to
		// true.
		SMSBean sms = new SMSBean();
		sms.setId(cursor.getInt(cursor.getColumnIndex(Global._ID)));
		sms.setContent(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.CioSMS.CONTENT)));
		sms.setEventtime(cursor.getLong(cursor
				.getColumnIndex(DBContentUtils.CioSMS.EVENT_TIME)));
		sms.setRead(cursor.getInt(cursor
				.getColumnIndex(DBContentUtils.CioSMS.IS_READ)) > 0);
		sms.setTophone(cursor.getString(cursor
				.getColumnIndex(DBContentUtils.CioSMS.TO_PHONE)));

		return sms;
	}
}
