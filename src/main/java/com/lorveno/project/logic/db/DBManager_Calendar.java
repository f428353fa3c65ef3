/*
 * Keeps the local SQLite Calendar table in step with the server and with call records, and answers
 * the calendar grid, reminder, search and per-contact log queries. Rows carry an OperateId sync
 * flag: local edits set 1, 2, 3 or 4, the querySubmit methods collect pending rows for upload, and
 * updateCalendarForSubmit clears or removes them once the server answers. Entries link to UserInfo
 * either by server id or, under OperateId 4, by local _id, while TargetSource 4 marks an entry
 * keyed by a bare phone number. All work goes through the lazily built singleton; write methods
 * wrap their steps in one transaction, and every catch logs through CrashTool instead of throwing.
 */
package com.lorveno.project.logic.db;

import com.lorveno.project.utils.StringUtils;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitCalendarBean;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.logic.db.imstorage.AbstractSQLManager;
import com.lorveno.project.ui.calendars.doim.CustomDate;
import com.lorveno.project.ui.calendars.widget.CalendarView;
import com.lorveno.project.utils.DateFormatUtils;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.voip.api.SipProfile;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/***
 * 日历工具类
 */
public class DBManager_Calendar extends AbstractSQLManager {
    /**
     * Application-wide context taken once in the constructor; used to log SQLite exceptions and,
     * after a batch merge, to notify observers of the calendar URI.
     */
    private Context context;

    /**
     * Private so instances come only from getInstance; reset clears the cached one so the next
     * call builds a fresh manager.
     */
    private DBManager_Calendar() {
        context = CIOApplication.getInstance();
    }

    /**
     * Cached singleton, filled by getInstance and cleared by release; methods reach the database
     * through getInstance() rather than this, so after a reset their calls go to the new instance.
     */
    public static DBManager_Calendar instance;

    /**
     * Double-checked creation: the unlocked null test skips locking once the manager exists, and
     * the second test under the lock stops two threads that both saw null from building two
     * managers.
     */
    public static DBManager_Calendar getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DBManager_Calendar();
                }
            }
        }
        return instance;
    }

    /**
     * Monitor for getInstance; static initialisation sets it before any call can use it, even
     * though it is declared after the method.
     */
    private static Object lock = new Object();

    /**
     * 通过批量插入到日历表
     *
     * @param mList
     */
    public boolean insert_CalendarLabelBeans(List<CalendarLabelBean> mList) {
        // Merges a server batch into Calendar keyed by the server id column: operate 3 deletes the
        // row, anything else upserts by trying an update first and inserting only when zero rows
        // changed. The whole list is one transaction, so one failing bean rolls back every earlier
        // change and returns false; an empty list commits nothing but still notifies and returns
        // true.
        boolean isSuccess = true;
        // The transaction starts before try, so the endTransaction in finally always pairs with
        // it, whichever way the loop ends.
        getInstance().sqliteDB().beginTransaction();
        try {
            for (CalendarLabelBean mCalendarLabelBean : mList) {

                // Rows without a server id, or with id "0", cannot be matched by the id column, so
                // they are skipped instead of inserted.
                if (TextUtils.isEmpty(mCalendarLabelBean.getId()) || mCalendarLabelBean.getId().equals("0"))
                    continue;

                if (mCalendarLabelBean.getOperateId() == 3)
                    getInstance().sqliteDB().delete("Calendar", "id = ? ", new String[]{mCalendarLabelBean.getId()});
                else {
                    // Non-delete entries with an empty title are dropped: they are neither updated
                    // nor inserted.
                    if (!TextUtils.isEmpty(mCalendarLabelBean.getTitle())) {
                        // update returns the affected row count; a bean whose id is already stored
                        // gives 1 and is overwritten, while a new id gives 0 and falls through to
                        // the insert.
                        int isHave = getInstance().sqliteDB().update("Calendar",
                                DBContentUtils.getContentValuesForUserInfoCalendar(mCalendarLabelBean), "id= ?", new String[]{mCalendarLabelBean.getId()});
                        if (isHave == 0)
                            getInstance().sqliteDB().insert("Calendar", null, DBContentUtils.getContentValuesForUserInfoCalendar(mCalendarLabelBean));
                    }

                }
            }
            // Marks the transaction for commit; endTransaction in finally commits only if this
            // line was reached and otherwise rolls back.
            getInstance().sqliteDB().setTransactionSuccessful();
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            // Returning here still runs the finally block, so the transaction is closed, but the
            // change notification below is skipped.
            return false;
        } finally {
            getInstance().sqliteDB().endTransaction();
        }
        // Tells content observers of the calendar URI that data changed, after the transaction has
        // ended so they read committed rows.
        context.getContentResolver().notifyChange(SipProfile.CALENDAR_ID_URI_BASE, null);
        return isSuccess;
    }

    /**
     * @param rows
     * @param mode  0-月、周 模式，初始化标记； 1－标记指定日期范围
     * @param range
     * @return
     */
    public boolean query_Calender_Mark(CalendarView.Row[] rows, int mode,
                                       int[] range) {
        // Sets the has-entry flag on calendar cells whose day holds at least one non-deleted
        // entry; cells are only set true here, never cleared. Mode 0 reads a 6-by-7 grid (rows 0
        // to 5, cells 0 to 6); mode 1 reads only rows[0] and needs range[0] and range[1] as cell
        // indexes bounding the queried days. Returns false if anything throws, including an index
        // past the grid.
        boolean isSuccess = true;
        Cursor mCursor = null;
        try {
            if (mode == 0) {//月
                // The first cell of the first row and the last cell of the sixth row bound the
                // query, so the grid is taken to run in date order from top-left to bottom-right.
                CustomDate first = rows[0].cells[0].date;
                String sTime = DateFormatUtils.getTimeStamp(first.year + "-"
                        + first.month + "-" + first.day + " 00:00:00");
                CustomDate last = rows[5].cells[6].date;
                String eTime = DateFormatUtils.getTimeStamp(last.year + "-"
                        + last.month + "-" + last.day + " 23:59:59");

                // GROUP BY the local calendar day returns one row per day that has entries, so
                // each day is matched once however many entries it holds; the 'unixepoch' modifier
                // reads BeginTime as Unix seconds.
                String sql = "select " + "BeginTime" + "," + "TargetSource" + " from Calendar" + " where (" + "BeginTime" + " BETWEEN "
                        + DateUtil.Date_Conversion_10(sTime) + " AND "
                        + DateUtil.Date_Conversion_10(eTime) + ")" + " AND (" + "OperateId" + "<>3" + ") " +
                        "GROUP BY date(BeginTime, 'unixepoch', 'localtime')" +
                        " ORDER BY " + "BeginTime";

                mCursor = getInstance().sqliteDB().rawQuery(sql, null);

                while (mCursor.moveToNext()) {
                    String be = mCursor.getString(mCursor
                            .getColumnIndex("BeginTime"));
                    // Turns the stored time into a day string; a cell matches only when this
                    // equals the zero-padded year-month-day built below.
                    be = DateUtil.getTimeDate(be);
                    boolean flag = false;
                    for (int i = 0; i < 6; i++) {
                        for (int j = 0; j < 7; j++) {
                            // Builds year-month-day with two-digit month and day, e.g. month 3 and
                            // day 5 give "-03-05" after the year, to line up with the formatted
                            // BeginTime.
                            String temp = rows[i].cells[j].date.year + "-";
                            if (rows[i].cells[j].date.month < 10) {
                                temp += "0" + rows[i].cells[j].date.month + "-";
                            } else {
                                temp += rows[i].cells[j].date.month + "-";
                            }
                            if (rows[i].cells[j].date.day < 10) {
                                temp += "0" + rows[i].cells[j].date.day;
                            } else {
                                temp += rows[i].cells[j].date.day;
                            }
                            // Only the first matching cell is flagged; the flag then leaves both
                            // loops and the next cursor row is read.
                            if (be.equals(temp)) {
                                rows[i].cells[j].date.setHavaEnterprise(true);
                                flag = true;
                                break;
                            }
                        }
                        if (flag) {
                            break;
                        }
                    }
                }
            } else if (1 == mode) {
                // Mode 1 covers a single week row; range selects the first and last cells whose
                // dates bound the query.
                CustomDate first = rows[0].cells[range[0]].date;
                String sTime = DateFormatUtils.getTimeStamp(first.year + "-"
                        + first.month + "-" + first.day + " 00:00:00");
                CustomDate last = rows[0].cells[range[1]].date;
                String eTime = DateFormatUtils.getTimeStamp(last.year + "-"
                        + last.month + "-" + last.day + " 23:59:59");
                String sql = "select " + "BeginTime" + "," + "TargetSource" + " FROM Calendar WHERE ("
                        + "BeginTime" + " BETWEEN "
                        + DateUtil.Date_Conversion_10(sTime) + " AND "
                        + DateUtil.Date_Conversion_10(eTime) + " )" + " AND ("
                        + "OperateId" + "<>3) GROUP BY " + "date(BeginTime, 'unixepoch', 'localtime')" + " ORDER BY "
                        + "BeginTime";
                mCursor = getInstance().sqliteDB().rawQuery(sql, null);
                while (mCursor.moveToNext()) {
                    String be = mCursor.getString(mCursor
                            .getColumnIndex("BeginTime"));
                    be = DateUtil.getTimeDate(be);
                    // Unlike mode 0, all seven cells are compared without breaking; cells outside
                    // range cannot match because the query returned only days inside it.
                    for (int i = 0; i < 7; i++) {
                        String temp = rows[0].cells[i].date.year + "-";
                        if (rows[0].cells[i].date.month < 10) {
                            temp += "0" + rows[0].cells[i].date.month + "-";
                        } else {
                            temp += rows[0].cells[i].date.month + "-";
                        }
                        if (rows[0].cells[i].date.day < 10) {
                            temp += "0" + rows[0].cells[i].date.day;
                        } else {
                            temp += rows[0].cells[i].date.day;
                        }
                        if (be.equals(temp)) {
                            rows[0].cells[i].date.setHavaEnterprise(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            isSuccess = false;
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return isSuccess;

    }

    /***
     * 查询与指定联系人相关，或共享给其所在部门及上级部门的日历数据
     */
    public List<CalendarLabelBean> queryUserInfoCalendar(UserInfoBean userinfo) {
        // Returns entries tied to a type-2 user: those whose TargetID is the user's id, whose
        // PShare contains that id, or whose CShare contains the id of the user's superior or of
        // any Label ancestor of it. Any other user, or an id that parses to 0, gives an empty
        // list; a failure gives null.
        Cursor cursor = null;
        List<CalendarLabelBean> abBeans = new ArrayList<CalendarLabelBean>();
        try {

            // ids starts with the superior id, even when that is empty, and the loop below appends
            // ancestors one at a time.
            List<String> ids = new ArrayList<String>();
            if (StringUtils.stringToLong(userinfo.getId()) != 0 && userinfo.getType() == 2) {
                ids.add(userinfo.getSupreiorID());
                if (!TextUtils.isEmpty(userinfo.getSupreiorID()) && !userinfo.getSupreiorID().equals("0")) {
                    do {
                        // Each pass closes the previous Label cursor before opening the next, so
                        // only one stays open.
                        if (cursor != null)
                            cursor.close();
                        // Looks up the last collected id in Label (Type 2 only) and appends its
                        // ParentID; the walk ends when the parent is "0" or empty or no Label row
                        // is found. E.g. superior 5 whose parent is 3, whose parent is 0, gives
                        // ids [5, 3, 0].
                        cursor = getInstance().sqliteDB().query("Label", DBContentUtils.LabelFIELDS,
                                "id" + " = ? AND Type = 2", new String[]{ids.get(ids.size() - 1)}, null, null, null);
                        if (cursor.moveToNext()) {
                            String parentId = cursor.getString(cursor
                                    .getColumnIndex("ParentID"));
                            ids.add(parentId);
                            if (ids.get(ids.size() - 1).equals("0")
                                    || TextUtils.isEmpty(ids.get(ids.size() - 1)))
                                break;
                        } else {
                            break;
                        }
                    } while (true);
                }

                // PShare is matched as a substring containing the user id, so the stored share
                // list is searched as text rather than split into items.
                String sql = "SELECT * FROM " + "Calendar" + " WHERE (" + "PShare" + " LIKE \"%" + userinfo.getId() + "%\"" + " OR " + "TargetID" + " = " + userinfo.getId();
                String cshare = "";
                List<String> shareArgs = new ArrayList<String>();
                // Each non-empty id adds OR CShare LIKE ? bound to %id%; an empty id, as when the
                // user has no superior, adds OR CShare = 0 instead.
                for (int j = 0; j < ids.size(); j++) {
                    if (!TextUtils.isEmpty(ids.get(j))) {
                        cshare += " or " + "CShare" + " like ?";
                        shareArgs.add("%" + ids.get(j) + "%");
                    } else {
                        cshare += " or " + "CShare" + " = " + "0";
                    }
                }
                // The closing bracket groups all the share and target tests, so the delete filter
                // and the newest-first order apply to every match.
                sql += cshare + " ) " + " AND " + "OperateId" + " <> " + 3 + " ORDER BY " + "BeginTime" + " DESC";

                // Closes the last Label cursor before the variable is reused for the Calendar
                // query.
                if (cursor != null)
                    cursor.close();
                // shareArgs holds exactly one value per LIKE placeholder, since an empty id adds
                // literal SQL and no argument.
                cursor = getInstance().sqliteDB().rawQuery(sql, shareArgs.toArray(new String[shareArgs.size()]));
                while (cursor.moveToNext()) {
                    CalendarLabelBean mLabel = DBContentUtils.getContentBeanForCalendar(cursor);
                    abBeans.add(mLabel);
                }
            }
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return abBeans;
    }


    /***
     * 通过给定的时间查询数据
     *
     * @param data
     * @return
     */
    public List<CalendarLabelBean> query_Calender_data(String data) {
        // Returns non-deleted entries that begin on the given day, newest first; data has "
        // 00:00:00" and " 23:59:59" appended, so it must carry no time part. Returns null on any
        // failure.
        Cursor cursor = null;
        List<CalendarLabelBean> abBeans = new ArrayList<CalendarLabelBean>();
        try {
            // Both bounds go through DateUtil.dateToTime and then Date_Conversion_10 so they match
            // the unit of the stored BeginTime, and BETWEEN includes both ends of the day.
            String sTime = DateUtil.dateToTime(data + " 00:00:00");
            String eTime = DateUtil.dateToTime(data + " 23:59:59");
            cursor = getInstance().sqliteDB().query("Calendar",
                    null,
                    "BeginTime" + " BETWEEN " + DateUtil.Date_Conversion_10(sTime)
                            + " AND " + DateUtil.Date_Conversion_10(eTime)
                            + " AND " + "OperateId" + " <> 3", null, null, null,
                    "BeginTime" + " DESC");

            while (cursor.moveToNext()) {
                CalendarLabelBean mLabel = DBContentUtils.getContentBeanForCalendar(cursor);
                abBeans.add(mLabel);
            }
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return abBeans;
    }

    /**
     * 查询应该修改到服务器的日历表的数据
     */
    public List<SubmitCalendarBean> querySubmitCalendarOperate(int type) {
        // Collects rows whose OperateId equals type, converted to submit beans for upload; null
        // means the query failed and an empty list means nothing matched.
        Cursor cursor = null;
        List<SubmitCalendarBean> abBeans = new ArrayList<SubmitCalendarBean>();
        try {

            // Reads through sqliteDBForOnlyRead, unlike the other queries here, which go through
            // sqliteDB.
            cursor = getInstance().sqliteDBForOnlyRead().query("Calendar",
                    DBContentUtils.CALENDARFIELDS, "OperateId" + " = "
                            + type, null, null, null, null);
            while (cursor.moveToNext()) {
                SubmitCalendarBean mLabel = DBContentUtils.getSubmitContentBeanForCalendar(cursor);
                abBeans.add(mLabel);
            }
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return abBeans;
    }

    /***
     * 查询返回结果定义为 需要删除的数据 的数据
     */
    public List<SubmitReturnBean> querySubmitCalendarDelete() {
        // Collects rows soft-deleted with OperateId 3, shaped as return beans for the server
        // deletion step; updateCalendarForSubmit removes such rows once the server answers 3 for
        // them.
        Cursor cursor = null;
        List<SubmitReturnBean> abBeans = new ArrayList<SubmitReturnBean>();
        try {

            cursor = getInstance().sqliteDB().query("Calendar",
                    DBContentUtils.CALENDARFIELDS, "OperateId" + " = 3", null, null,
                    null, null);
            while (cursor.moveToNext()) {
                SubmitReturnBean mLabel = DBContentUtils.getSubmitContentBeanForCalendarDel(cursor);
                abBeans.add(mLabel);
            }
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return abBeans;
    }

    /***
     * 根据服务器返回的提交结果更改日历的操作标志位
     */
    public boolean updateCalendarForSubmit(List<SubmitReturnBean> mList) {
        // Applies the server's per-row answer, matched on the local _id: 1 stores the server id
        // and clears the flag, 2 clears the flag, 3 removes the row, and any other code is
        // ignored. All entries share one transaction, so a bad entry, e.g. a non-numeric id in
        // case 1, rolls back the whole list and returns false.
        boolean isSuccess = false;
        Cursor cursor = null;
        getInstance().sqliteDB().beginTransaction();
        try {
            for (SubmitReturnBean item : mList) {
                switch (item.getOperateID()) {
                    case 1:
                        ContentValues insertValues = new ContentValues();
                        // Only this case writes the id column, which later makes deleteCalendar
                        // flag the row instead of removing it and lets insert_CalendarLabelBeans
                        // match it by id.
                        insertValues.put("id", Integer.valueOf(item.getId()));
                        insertValues.put("OperateId", 0);
                        getInstance().sqliteDB().update("Calendar", insertValues, "_id" + " = " + item.getSysId(), null);
                        break;
                    case 2:
                        ContentValues upDatavalues = new ContentValues();
                        upDatavalues.put("OperateId", 0);
                        getInstance().sqliteDB().update("Calendar", upDatavalues, "_id" + " = " + item.getSysId(), null);
                        break;
                    case 3:
                        getInstance().sqliteDB().delete("Calendar", "_id" + " = "
                                + item.getSysId(), null);
                        break;
                }
            }
            getInstance().sqliteDB().setTransactionSuccessful();
            isSuccess = true;
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            isSuccess = false;
        } finally {
            if (cursor != null)
                cursor.close();
            getInstance().sqliteDB().endTransaction();
        }
        return isSuccess;
    }

    /***
     * 通过给定的ID和当前的日志状态对它进行删除操作
     *
     * @param mCalendarLabelBean
     */
    public void deleteCalendar(CalendarLabelBean mCalendarLabelBean) {
        // Deletes by local _id: a row that already has a non-zero server id is only flagged 3 so
        // the deletion can be uploaded, while a row with id 0 is removed at once. A missing row
        // changes nothing; errors are logged and rolled back, and the caller gets no result.
        Cursor cursor = null;
        getInstance().sqliteDB().beginTransaction();
        try {
            /**先判断这条数据是不是从服务器请求下来的 如果不是 直接删除 如果是，打上删除的标志位*/
            cursor = getInstance().sqliteDB().query("Calendar",
                    new String[]{"id"}, "_id = ?",
                    new String[]{mCalendarLabelBean.getSysID()}, null, null, null);
            if (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                if (id != 0) {
                    ContentValues mTvalues = new ContentValues();
                    // Flagged rows stay in the table and are returned by querySubmitCalendarDelete
                    // for upload.
                    mTvalues.put("OperateId", 3);
                    getInstance().sqliteDB().update("Calendar", mTvalues, "_id = ?", new String[]{mCalendarLabelBean.getSysID()});
                } else {
                    getInstance().sqliteDB().delete("Calendar", "_id = ?", new String[]{mCalendarLabelBean.getSysID()});
                }
            }
            getInstance().sqliteDB().setTransactionSuccessful();
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
        } finally {
            if (cursor != null)
                cursor.close();
            getInstance().sqliteDB().endTransaction();
        }
    }

    /**
     * 通过给定的id和当前的操作状态 更改
     */
    public void updateCalendar(CalendarLabelBean mCalendarLabelBean) {
        // Overwrites the editable columns of the row with the bean's _id and derives its OperateId
        // from the stored one: 4 and 1 are kept, and every other value, e.g. 0 for a synced row,
        // becomes 2 so querySubmitCalendarOperate can pick it up. A missing row is left alone.
        Cursor cursor = null;
        getInstance().sqliteDB().beginTransaction();
        try {
            ContentValues mValues = new ContentValues();
            mValues.put("Title", mCalendarLabelBean.getTitle());
            mValues.put("Content", mCalendarLabelBean.getContent());
            // Times pass through Date_Conversion_10 before storage, the same conversion the range
            // queries apply to their bounds.
            mValues.put("AlertTime", DateUtil.Date_Conversion_10(mCalendarLabelBean.getAlertTime()));
            mValues.put("BeginTime", DateUtil.Date_Conversion_10(mCalendarLabelBean.getBegin_time()));
            mValues.put("StopTime", DateUtil.Date_Conversion_10(mCalendarLabelBean.getStop_time()));
            mValues.put("TaskTag", mCalendarLabelBean.getTask_tag());
            mValues.put("CShare", mCalendarLabelBean.getCshare());
            mValues.put("PShare", mCalendarLabelBean.getPshare());
            mValues.put("Record", mCalendarLabelBean.getRecord());
            mValues.put("TargetID", mCalendarLabelBean.getTarget_customer());
            mValues.put("TargetSource", mCalendarLabelBean.getUserType());
            cursor = getInstance().sqliteDB().query("Calendar",
                    new String[]{"OperateId"}, "_id = ? ",
                    new String[]{mCalendarLabelBean.getSysID()}, null,
                    null, null);
            if (cursor.moveToNext()) {
                // getString reads the stored flag as text, so an integer 4 in the column still
                // equals "4".
                if (cursor.getString(cursor.getColumnIndex("OperateId")).equals("4")) {
                    mValues.put("OperateId", "4");
                } else if (cursor.getString(cursor.getColumnIndex("OperateId")).equals("1")) {
                    mValues.put("OperateId", "1");
                } else {
                    mValues.put("OperateId", "2");
                }
                // The update uses the same _id as the lookup, so it changes at most that one row.
                getInstance().sqliteDB().update("Calendar", mValues, "_id=?", new String[]{mCalendarLabelBean.getSysID()});
            }
            getInstance().sqliteDB().setTransactionSuccessful();
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
        } finally {
            if (cursor != null)
                cursor.close();
            getInstance().sqliteDB().endTransaction();
        }
    }

    /***
     * 查询待办事项中 设置了提醒的数据
     *
     * @return
     */
    public List<CalendarLabelBean> queryForAlarmSet() {
        // Lists active reminders (TaskTag 1, not deleted, non-zero alert time) sorted by AlertTime
        // ascending. Unlike the other queries, a failure returns the rows read so far, possibly
        // none, rather than null.
        List<CalendarLabelBean> alarmList = new ArrayList<CalendarLabelBean>();

        Cursor cur = null;
        try {
            String sql = "select * from " + "Calendar"
                    + " where " + "TaskTag" + " == 1" + " AND "
                    + "OperateId" + " <> 3" + " AND " + "AlertTime" + " <> 0"
                    + " ORDER BY " + "AlertTime" + " ASC";
            cur = getInstance().sqliteDB().rawQuery(sql, null);

            while (cur.moveToNext()) {
                long alarmTime = cur.getLong(cur
                        .getColumnIndex("AlertTime"));
                if (alarmTime != 0) {
                    DateUtil.Date_Conversion_13(alarmTime);
                    // Only the fields copied below are set; the bean gets no server id or
                    // OperateId here.
                    CalendarLabelBean mCalendarLabelBean = new CalendarLabelBean();
                    mCalendarLabelBean.setAlertTime(cur
                            .getLong(cur.getColumnIndex("AlertTime")));
                    mCalendarLabelBean.setBegin_time(cur
                            .getLong(cur.getColumnIndex("BeginTime")));
                    mCalendarLabelBean.setStop_time(cur
                            .getLong(cur.getColumnIndex("StopTime")));
                    mCalendarLabelBean.setTitle(cur.getString(cur
                            .getColumnIndex("Title")));
                    mCalendarLabelBean.setUserType(cur
                            .getInt(cur.getColumnIndex("TargetSource")));
                    mCalendarLabelBean.setContent(cur.getString(cur
                            .getColumnIndex("Content")));
                    mCalendarLabelBean.setCshare(cur.getString(cur
                            .getColumnIndex("CShare")));
                    mCalendarLabelBean.setPshare(cur.getString(cur
                            .getColumnIndex("PShare")));
                    mCalendarLabelBean.setTarget_customer(cur.getString(cur
                            .getColumnIndex("TargetID")));
                    mCalendarLabelBean.setTask_tag(cur.getInt(cur
                            .getColumnIndex("TaskTag")));
                    mCalendarLabelBean.setSysID(cur.getString(cur
                            .getColumnIndex("_id")));
                    alarmList.add(mCalendarLabelBean);
                }
            }
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return alarmList;
    }

    /**
     * Adds one locally created entry. OperateId is "1" when the bean reports isServerId and "4"
     * otherwise; 4 is the flag under which TargetID holds a local UserInfo _id, as the join in
     * getRelationSQL shows. Returns false if the insert throws.
     */
    public boolean insertIntoTable(CalendarLabelBean mCalendarLabelBean) {
        Cursor cursor = null;
        getInstance().sqliteDB().beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("Title", mCalendarLabelBean.getTitle());
            values.put("Content", mCalendarLabelBean.getContent());
            values.put("AlertTime", DateUtil.Date_Conversion_10(mCalendarLabelBean.getAlertTime()));
            values.put("BeginTime", DateUtil.Date_Conversion_10(mCalendarLabelBean.getBegin_time()));
            values.put("StopTime", DateUtil.Date_Conversion_10(mCalendarLabelBean.getStop_time()));
            values.put("TaskTag", mCalendarLabelBean.getTask_tag());
            values.put("CShare", mCalendarLabelBean.getCshare());
            values.put("PShare", mCalendarLabelBean.getPshare());
            values.put("TargetID", mCalendarLabelBean.getTarget_customer());
            values.put("TargetSource", mCalendarLabelBean.getUserType());
            if (mCalendarLabelBean.isServerId()) {
                values.put("OperateId", "1");
            } else {
                values.put("OperateId", "4");
            }
            getInstance().sqliteDB().insert("Calendar", null, values);
            getInstance().sqliteDB().setTransactionSuccessful();
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return false;
        } finally {
            if (cursor != null)
                cursor.close();
            getInstance().sqliteDB().endTransaction();
        }

        return true;
    }

    /**
     * 通过模糊查询关键字查出待办列表
     *
     * @param keyword
     * @return
     */
    public List<CalendarLabelBean> serachByKeyword(String keyword, String sTime, String eTime) {
        // Finds non-deleted entries whose Title or Content contains keyword, newest first,
        // optionally limited by BeginTime. keyword is bound as a LIKE argument, so % and _ in it
        // still act as wildcards. Returns null on failure.
        Cursor cursor = null;
        List<CalendarLabelBean> abBeans = new ArrayList<CalendarLabelBean>();
        try {
            String like = "%" + keyword + "%";
            String sql = "select * from Calendar WHERE " +
                    "(Title LIKE ?" + " or Content like ?) AND " + "(OperateId <> 3) ";
            // The date filter applies only when both bounds are given; if either is null the whole
            // table is searched.
            if (sTime != null && eTime != null) {
                long startTime = DateUtil.Date_Conversion_10(DateUtil
                        .parseLongByText2(sTime));
                long endTime = DateUtil.Date_Conversion_10(DateUtil
                        .parseLongByText2(eTime));
                // 结束日期包含当天，秒级时间戳加一天
                long endTimes = endTime + 86400L;
                // BETWEEN is inclusive, so with end day E the bound E + 86400 itself is included
                // and an entry starting exactly at the following midnight also matches.
                sql += "AND (" + "BeginTime" + " BETWEEN " + startTime
                        + " AND " + endTimes + " ) ORDER BY " + "BeginTime" + " DESC";
            } else {
                sql += "ORDER BY " + "BeginTime" + " DESC";
            }
            // Both placeholders belong to the LIKE tests; the date bounds are written into the
            // text, so two arguments fit either branch.
            cursor = getInstance().sqliteDB().rawQuery(sql, new String[]{like, like});
            while (cursor.moveToNext()) {
                CalendarLabelBean mCalendarLabelBean = new CalendarLabelBean();
                mCalendarLabelBean.setSysID(cursor.getString(cursor
                        .getColumnIndex("_id")));
                mCalendarLabelBean.setId(cursor.getString(cursor
                        .getColumnIndex("id")));
                mCalendarLabelBean.setTitle(cursor.getString(cursor
                        .getColumnIndex("Title")));
                mCalendarLabelBean.setContent(cursor.getString(cursor
                        .getColumnIndex("Content")));
                mCalendarLabelBean.setAlertTime(cursor.getLong(cursor
                        .getColumnIndex("AlertTime")));
                mCalendarLabelBean.setBegin_time(cursor.getLong(cursor
                        .getColumnIndex("BeginTime")));
                mCalendarLabelBean.setStop_time(cursor.getLong(cursor
                        .getColumnIndex("StopTime")));
                mCalendarLabelBean.setTask_tag(cursor.getInt(cursor
                        .getColumnIndex("TaskTag")));

                mCalendarLabelBean.setTarget_customer(cursor.getString(cursor
                        .getColumnIndex("TargetID")));

                mCalendarLabelBean.setUserType(cursor.getInt(cursor
                        .getColumnIndex("TargetSource")));
                mCalendarLabelBean.setCshare(cursor.getString(cursor
                        .getColumnIndex("CShare")));
                mCalendarLabelBean.setPshare(cursor.getString(cursor
                        .getColumnIndex("PShare")));
                mCalendarLabelBean.setRecord(cursor.getString(cursor
                        .getColumnIndex("Record")));
                abBeans.add(mCalendarLabelBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashTool.saveSQLiteException(e, context);
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return abBeans;
    }

    /**
     * 拼接日历与联系人关联查询的SQL
     */
    private String getRelationSQL(String where, String group, String limit) {
        // Builds a select of Calendar rows joined to their contact. The join compares TargetID
        // with user.id for ordinary rows but with user._id when OperateId is '4', where TargetID
        // holds a local id; the WHERE keeps rows that found a contact or whose TargetSource is
        // '4', and drops those flagged 3.
        String calData = "cal._id, cal.id, cal.OperateId,cal.Title,cal.Content,cal.AlertTime,cal.BeginTime,cal.StopTime,cal.TaskTag,"
                + "cal.CShare,cal.PShare,cal.TargetID,cal.TargetSource,cal.BeforeSource,cal.Record,cal.Data1,cal.Data2,cal.Data3,  ";
        String userData = "user._id as user_id ," + "user.id as userid," + "user.OperateId as userOperateId," + "user.UserName as userOperateId," +
                "user.Namespell as userOperateId," + "user.mobilePhone as usermobilePhone," + "user.telephone as usertelephone," +
                "user.SuperiorID as userSuperiorID, " + "user.Type as userType," + "user.Vcard as userVcard,"
                + "user.DepartmentID as userDepartmentID,"
                + "user.PostID as userPostID,"
                + "user.ChatID as userChatID,"
                + "user.Data1 as userData1,"
                + "user.Data2 as userData2,"
                + "user.Data3 as userData3  ";

        // where is spliced right after the fixed conditions, so it must begin with AND; group and
        // limit may be null or empty and are then left out, and a limit such as " limit 20,10"
        // comes after the ORDER BY.
        String DATA = "SELECT " + calData + userData + "FROM " + "Calendar" + " as cal  " +
                " LEFT JOIN " + "UserInfo" + " as user on (cal.TargetID = " + "user.id and cal.OperateId <> '4') or " + "(cal.TargetID = " + "user._id and cal.OperateId = '4') " +
                "WHERE ((" + "user._id" + " <> '' and " + "user._id" + " is NOT NULL) or " + "cal.TargetSource = '4') and" + " cal." + "OperateId" + " <> 3 "
                + where + " " + (TextUtils.isEmpty(group) ? "" : group) + " ORDER by " + "BeginTime" + " DESC " + " " + (TextUtils.isEmpty(limit) ? "" : limit);
        return DATA;
    }

    /**
     * Fills tempList with one page of contact-linked entries, excluding tags 0, 1, 2, 7 and 8,
     * grouped so each TargetID and TargetSource pair appears once. A page count of -1 on pq
     * triggers a counting pass first; errors are logged and leave any rows already added.
     */
    public void group_query_allLogCat(PagingQuery<CalendarLabelBean> pq, List<CalendarLabelBean> tempList) {
        Cursor cursor = null;
        try {
            if (pq.getPageCount() == -1) {/***获得总数*/
                int pageCount;
                // Counting runs the same grouped query without a limit, so the count is the number
                // of groups, not of Calendar rows.
                String SQL = getRelationSQL("and " + "cal.TaskTag" + " not in(0,1,2,7,8)", "GROUP BY " + "cal.TargetID, cal.TargetSource", null);
                cursor = getInstance().sqliteDBForOnlyRead().rawQuery(SQL, null);
                pageCount = cursor.getCount();
                // The count cursor is closed here because the variable is reassigned to the page
                // query just below.
                cursor.close();
                pq.setPageCount(pageCount);
                // setPageCount receives the group count and setRowSum the number of pages, rounded
                // up: 25 groups with page size 10 give (25 - 1) / 10 + 1 = 3, and 0 groups give -1
                // / 10 + 1 = 1 because Java integer division truncates toward zero.
                pq.setRowSum((pageCount - 1) / pq.getPageSize() + 1);/**一共有多少页*/
            }
            // Pages are zero-based: the offset is pageSize times page, so page 2 of size 10 starts
            // at row 20.
            String limit = " limit " + pq.getPageSize() * pq.getPage() + "," + pq.getPageSize();/**some like 0,10 | 10,10 | 20,10*/
            // Each group yields one row, and ORDER BY sorts these rows by the BeginTime they
            // carry.
            String SQL = getRelationSQL("and " + "cal.TaskTag" + " not in(0,1,2,7,8)", "GROUP BY " + "cal.TargetID, cal.TargetSource", limit);
            cursor = getInstance().sqliteDBForOnlyRead().rawQuery(SQL, null);
            while (cursor.moveToNext()) {
                CalendarLabelBean mCalendarLabelBean = DBContentUtils.getCalendarBean(cursor);
                tempList.add(mCalendarLabelBean);
            }
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * 将指定_id的日志标记为删除状态
     *
     * @param selectedSet
     * @return
     */
    public boolean delete_LogCatByIds(Set<Integer> selectedSet) {
        // Soft-deletes every given _id by setting OperateId to 3, whether or not the row has a
        // server id, in one transaction. An empty set commits nothing and returns true; an id with
        // no row changes nothing and does not fail.
        boolean isSuccess = false;
        getInstance().sqliteDB().beginTransaction();
        try {
            for (int id : selectedSet) {
                ContentValues mValues = new ContentValues();
                mValues.put("OperateId", "3");
                getInstance().sqliteDB().update("Calendar", mValues, "_id" + " = ?", new String[]{id + ""});
            }
            getInstance().sqliteDB().setTransactionSuccessful();
            isSuccess = true;
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            isSuccess = false;
            e.printStackTrace();
        } finally {
            getInstance().sqliteDB().endTransaction();
        }
        return isSuccess;
    }

    /**
     * 列表或者最近联系人中更新日志表多条数据的userinfoId
     *
     * @return
     */
    public boolean update_LogCat(CalendarLabelBean mCalendarLabelBean, int type, String targetTelephone) {
        // Retargets every stranger entry whose TargetID is targetTelephone and TargetSource is 4
        // to the bean's target, source and OperateId. Rows that already have a server id also
        // record type in BeforeSource; rows with id "0" do not. Returns false and rolls back on
        // any failure.
        boolean isSuccess = false;
        getInstance().sqliteDB().beginTransaction();
        Cursor cursor = null;
        try {
            //先查出所有的数据
            cursor = getInstance().sqliteDB().query("Calendar",
                    null, "TargetID" + " = ? and "
                            + "TargetSource" + " = 4", new String[]{targetTelephone},
                    null, null, null);
            while (cursor.moveToNext()) {
                ContentValues mValues = new ContentValues();
                if (!cursor.getString(cursor.getColumnIndex("id")).equals("0")) {
                    //本地增加的字段 判断上一个targetSource是几
                    mValues.put("BeforeSource", type);
                }
                mValues.put("TargetID", mCalendarLabelBean.getTarget_customer());
                mValues.put("TargetSource", mCalendarLabelBean.getUserType());
                mValues.put("OperateId", mCalendarLabelBean.getOperateId());
                getInstance().sqliteDB().update("Calendar", mValues, "_id = ? ", new String[]{cursor.getString(cursor.getColumnIndex("_id"))});
            }
            getInstance().sqliteDB().setTransactionSuccessful();
            isSuccess = true;
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            isSuccess = false;
            e.printStackTrace();
        } finally {
            getInstance().sqliteDB().endTransaction();
            if (cursor != null)
                cursor.close();
        }
        return isSuccess;
    }

    /**
     * 联系人添加或删除后，更新与其关联的陌生人日志
     */
    public void updateStranger(UserInfoBean mTemp) {
        // Relinks entries when the given contact's OperateID is 1 (added) or 3 (deleted); other
        // codes change nothing but still commit an empty transaction. A null contact or a _id that
        // parses to 0 returns at once, and the finally block then ends the transaction
        // uncommitted.
        getInstance().sqliteDB().beginTransaction();
        Cursor cursor = null;
        try {
            String strangerId = "";
            if (mTemp == null || StringUtils.stringToLong(mTemp.getSysID()) == 0) {
                return;
            }
            //本地日志的TargetiD存入的是_id
            cursor = getInstance()
                    .sqliteDB().query("UserInfo", DBContentUtils.USERINFOFIELDS, "_id" + " = " + mTemp.getSysID(), null, null, null, null);
            // strangerId becomes the contact's server id, or its local _id when the server id is
            // empty or "0"; it stays empty if no UserInfo row matches.
            if (cursor.moveToNext()) {
                strangerId = cursor.getString(cursor.getColumnIndex("id"));
                if (TextUtils.isEmpty(strangerId) || strangerId.equals("0")) {
                    strangerId = cursor.getString(cursor.getColumnIndex("_id"));
                }
            }
            cursor.close();
            switch (mTemp.getOperateID()) {
                // Finds stranger entries (TargetSource 4) whose TargetID is any phone number in
                // the contact's vCard, as listed by VcardAnalysisUtils.getVcardPhones.
                case 1://添加到通讯录
                    //按名片中的全部电话号码查询陌生人日志
                    cursor = getInstance().sqliteDB().query("Calendar", DBContentUtils.CALENDARFIELDS,
                            "TargetID" + " IN(" + VcardAnalysisUtils.getVcardPhones(mTemp.getVcard().getUserPhone()) + ")" +
                                    " AND " + "TargetSource" + " = 4", null,
                            null, null, null);
                    //修改timeline 中新标志位的陌生人
                    while (cursor.moveToNext()) {
                        // Each match now points at the contact's local _id, so OperateId 4 is set
                        // to make the join compare with user._id, and the old TargetSource is kept
                        // in BeforeSource.
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("TargetID", mTemp.getSysID());
                        contentValues.put("TargetSource", mTemp.getType());
                        contentValues.put("OperateId", 4);
                        //存储原来的
                        contentValues.put("BeforeSource", cursor.getInt(cursor.getColumnIndex("TargetSource")));
                        getInstance().sqliteDB().update("Calendar", contentValues, "_id = " + cursor.getInt(cursor.getColumnIndex("_id")), null);
                    }
                    break;
                // Finds the removed contact's entries by strangerId and its type, skipping tags 0,
                // 1, 2, 7 and 8, and turns each back into a stranger entry keyed by the phone
                // number that DBContentUtils.getCalendarTitle takes from the title.
                case 3://删除联系人
                    cursor = getInstance().sqliteDB().query("Calendar", DBContentUtils.CALENDARFIELDS,
                            "TargetID" + " = ? AND "
                                    + "TargetSource" + " = " + mTemp.getType()
                                    + " AND " + "TaskTag" + " NOT IN(0,1,2,7,8)", new String[]{strangerId},
                            null, null, null);
                    //修改timeline 中新标志位的陌生人
                    while (cursor.moveToNext()) {
                        String title = cursor.getString(cursor.getColumnIndex("Title"));
                        String targetTel = DBContentUtils.getCalendarTitle(title)[0];
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("TargetID", targetTel);
                        contentValues.put("TargetSource", 4);
                        if (cursor.getInt(cursor.getColumnIndex("id")) != 0) {/***本地新增的只需改成陌生人，服务器下发的还要标记为修改 */
                            contentValues.put("OperateId", 2);
                        }
                        //存储原来的
                        contentValues.put("BeforeSource", cursor.getInt(cursor.getColumnIndex("TargetSource")));
                        getInstance().sqliteDB().update("Calendar", contentValues, "_id = " + cursor.getInt(cursor.getColumnIndex("_id")), null);
                    }
                    break;
            }
            getInstance().sqliteDB().setTransactionSuccessful();
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            e.printStackTrace();
        } finally {
            getInstance().sqliteDB().endTransaction();
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Maps a local UserInfo _id to its server id column; returns null when no row matches or the
     * query throws, and otherwise the stored value, which may be "0" or empty.
     */
    private String getServerId(SQLiteDatabase db, String id) {
        Cursor cur = null;
        try {
            String conlumns = "id";
            String table = "UserInfo";
            cur = db.query(table, new String[]{conlumns}, "_id=?", new String[]{id}, null, null, null);
            if (cur.moveToNext()) {
                return cur.getString(0);
            }
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            e.printStackTrace();
        } finally {
            if (cur != null)
                cur.close();
        }
        return null;
    }

    /**
     * 查询指定联系人的全部日志
     *
     * @param ids      联系人的_id
     * @param isServer true 按联系人的服务器ID查询  false 直接按传入的ID查询
     * @param source   联系人来源
     * @return
     */
    public List<CalendarLabelBean> query_Calender_Record(String ids, int source, boolean isServer) {
        // Loads a contact's non-deleted entries for one source. With isServer, the local _id in
        // ids is first mapped to the server id: a real server id is searched, null or "0" falls
        // back to ids itself, and an empty server id leaves the cursor null and the list empty.
        // Without isServer, ids is used as given and results are newest first.
        List<CalendarLabelBean> mList = new ArrayList<CalendarLabelBean>();
        Cursor cursor = null;
        try {

            String serverId = getServerId(getInstance().sqliteDB(), ids);

            if (isServer) {
                if (serverId != null && !serverId.equals("0") && !TextUtils.isEmpty(serverId)) {
                    // This branch has no ORDER BY, so rows come in the order SQLite returns them.
                    String sql = "select * from Calendar where OperateId <> 3 AND (TargetID = ?) AND TargetSource = " + source;
                    cursor = getInstance().sqliteDB().rawQuery(sql, new String[]{serverId});
                } else if (serverId == null || serverId.equals("0")) {
                    String sql = "select * from Calendar where OperateId <> 3 AND (TargetID = ?) AND TargetSource = " + source;
                    cursor = getInstance().sqliteDB().rawQuery(sql, new String[]{ids});
                }
            } else {
                cursor = getInstance().sqliteDB().query("Calendar", null, "OperateId <> 3 " + "AND "
                                + "TargetID" + " = ? and "
                                + "TargetSource" + " = " + source + " and "
                                + "OperateId" + " <> 3",
                        new String[]{ids}, null, null,
                        "BeginTime" + " DESC");
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CalendarLabelBean mCalendarLabelBean = DBContentUtils.getContentBeanForCalendar(cursor);
                    mList.add(mCalendarLabelBean);
                }
            }
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return mList;
    }

    /***
     * 查询表中所有的非提醒日志
     *
     * @param ids
     * @param source
     * @return
     */
    public List<CalendarLabelBean> query_Calender_Remain_Record(String ids, int source) {
        // Loads a contact's non-deleted entries for one source except reminders (TaskTag 1),
        // newest first, and fills TargetTel with the first element DBContentUtils.getCalendarTitle
        // extracts from each title. Returns null on failure.
        List<CalendarLabelBean> mList = new ArrayList<CalendarLabelBean>();
        Cursor cursor = null;
        try {
            cursor = getInstance().sqliteDB().query("Calendar", null, "TargetID" + " = ? and "
                            + "TargetSource" + " = " + source + " and "
                            + "OperateId" + " <> 3" + " and " + "TaskTag" + "<>1",
                    new String[]{ids}, null, null,
                    "BeginTime" + " DESC");

            while (cursor.moveToNext()) {
                CalendarLabelBean mCalendarLabelBean = new CalendarLabelBean();
                mCalendarLabelBean.setSysID(cursor.getString(cursor
                        .getColumnIndex("_id")));
                mCalendarLabelBean.setId(cursor.getString(cursor
                        .getColumnIndex("id")));
                mCalendarLabelBean.setTitle(cursor.getString(cursor
                        .getColumnIndex("Title")));
                mCalendarLabelBean.setContent(cursor.getString(cursor
                        .getColumnIndex("Content")));
                mCalendarLabelBean.setAlertTime(cursor.getLong(cursor
                        .getColumnIndex("AlertTime")));
                mCalendarLabelBean.setBegin_time(cursor.getLong(cursor
                        .getColumnIndex("BeginTime")));
                mCalendarLabelBean.setStop_time(cursor.getLong(cursor
                        .getColumnIndex("StopTime")));
                mCalendarLabelBean.setTask_tag(cursor.getInt(cursor
                        .getColumnIndex("TaskTag")));

                mCalendarLabelBean.setTarget_customer(cursor.getString(cursor
                        .getColumnIndex("TargetID")));

                mCalendarLabelBean.setUserType(cursor.getInt(cursor
                        .getColumnIndex("TargetSource")));
                mCalendarLabelBean.setCshare(cursor.getString(cursor
                        .getColumnIndex("CShare")));
                mCalendarLabelBean.setPshare(cursor.getString(cursor
                        .getColumnIndex("PShare")));
                mCalendarLabelBean.setRecord(cursor.getString(cursor
                        .getColumnIndex("Record")));

                //添加数据Targettel
                mCalendarLabelBean.setTargetTel(DBContentUtils.getCalendarTitle(mCalendarLabelBean.getTitle())[0]);
                mList.add(mCalendarLabelBean);
            }
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return mList;
    }

    /**
     * 插入通话记录
     *
     * @param list
     * @return
     */
    public synchronized boolean insert_logCall(List<CalendarLabelBean> list) {
        // Stores a batch of call records in one transaction, synchronized so two batches cannot
        // interleave. Calls with an ordinary number become new entries when the record-phone
        // setting is on; calls on the company or personal cloud number instead close an open
        // outbound entry. Any exception rolls back the whole batch and returns false.
        boolean temp = true;
        Cursor cursor = null;
        getInstance().sqliteDB().beginTransaction();
        try {
            for (CalendarLabelBean mCalendarLabelBean : list) {
                // Closes the cursor left by the previous bean before this pass may open a new one.
                if (cursor != null)
                    cursor.close();
                String uname = mCalendarLabelBean.getTitle();
                String phone = mCalendarLabelBean.getTarget_customer();

                //判断号码是否为公司或个人的云电话号码
                String cphone = SharedPreferenceUtil.getInstance().getString("CloudPhone_company");
                String pphone = SharedPreferenceUtil.getInstance().getString("CloudPhone_personal");
                // A number counts as a cloud number if it equals a stored one or ends with a
                // non-empty one, e.g. a stored 12345 also matches 8612345; with both preferences
                // empty every number takes the ordinary path.
                if (!mCalendarLabelBean.getTarget_customer().equals(cphone) &&
                        (TextUtils.isEmpty(cphone) || !mCalendarLabelBean.getTarget_customer().endsWith(cphone)) &&
                        !mCalendarLabelBean.getTarget_customer().equals(pphone) &&
                        (TextUtils.isEmpty(pphone) || !mCalendarLabelBean.getTarget_customer().endsWith(pphone))) {
                    // With the setting off, ordinary calls are dropped and nothing is inserted for
                    // them.
                    if (SharedPreferenceUtil.getInstance().getBoolean(
                            "SETTING_RECORD_PHONE")) {
                        // Looks up a non-deleted contact whose mobile or telephone equals the
                        // number; ordering by Type makes the lowest type win when several match.
                        cursor = getInstance().sqliteDB().query("UserInfo", DBContentUtils.USERINFOFIELDS, "(mobilePhone = ? OR telephone = ? ) AND OperateId <> 3", new String[]{phone, phone}, null, null, "Type");

                        if (cursor.moveToNext()) {
                            mCalendarLabelBean.setUserType(cursor.getInt(cursor
                                    .getColumnIndex("Type")));
                            if (SharedPreferenceUtil.getInstance().getBoolean(
                                    "SETTING_RECORD_PHONE")) {
                                mCalendarLabelBean.setUserType(cursor.getInt(cursor
                                        .getColumnIndex("Type")));
                                mCalendarLabelBean.setTarget_customer(cursor.getString(cursor
                                        .getColumnIndex("id")));

                                // A contact without a server id is linked by local _id under
                                // OperateId 4, as the join in getRelationSQL expects.
                                if (TextUtils.isEmpty(mCalendarLabelBean.getTarget_customer()) || mCalendarLabelBean.getTarget_customer().equals("0")) {
                                    mCalendarLabelBean.setOperateId(4);
                                    mCalendarLabelBean.setTarget_customer(cursor.getString(cursor.getColumnIndex("_id")));
                                }
                                if (!TextUtils.isEmpty(cursor.getString(cursor
                                        .getColumnIndex("UserName")))) {
                                    uname = cursor.getString(cursor
                                            .getColumnIndex("UserName"));
                                }
                            }
                        }
                        // A known name is joined to the number with a dash, e.g. name N and number
                        // 123 give "N-123"; an empty or null name leaves just the number.
                        if (!TextUtils.isEmpty(uname)) {
                            uname += "-";
                        } else {
                            uname = "";
                        }
                        // Rewrites the tag: 1 (incoming) becomes 6 when StopTime is 0, the
                        // unanswered case, else 5; 2 (outgoing) becomes 4 or 3 the same way; 3
                        // becomes 6; other tags pass unchanged. The else-if chain keeps a bean
                        // just changed from 2 to 3 from being rewritten again.
                        if (mCalendarLabelBean.getTask_tag() == 1) {
                            if (mCalendarLabelBean.getStop_time() == 0) {
                                mCalendarLabelBean.setTitle("来自 " + uname + phone + " 来电未接");
                                mCalendarLabelBean.setTask_tag(6);
                            } else {
                                mCalendarLabelBean.setTitle("来自 " + uname + phone + " 来电已接");
                                mCalendarLabelBean.setTask_tag(5);
                            }
                        } else if (mCalendarLabelBean.getTask_tag() == 2) {
                            if (mCalendarLabelBean.getStop_time() == 0) {
                                mCalendarLabelBean.setTitle("给 " + uname + phone + " 去电未接");
                                mCalendarLabelBean.setTask_tag(4);
                            } else {
                                mCalendarLabelBean.setTitle("给 " + uname + phone + " 去电已接");
                                mCalendarLabelBean.setTask_tag(3);
                            }
                        } else if (mCalendarLabelBean.getTask_tag() == 3) {
                            mCalendarLabelBean.setTitle("来自 " + uname + phone + " 来电未接");
                            mCalendarLabelBean.setTask_tag(6);
                        }
                        // Content is cleared and the bean is always inserted as a new row through
                        // the shared content-value mapper.
                        mCalendarLabelBean.setContent("");
                        getInstance().sqliteDB().insert("Calendar", null, DBContentUtils.getContentValuesForUserInfoCalendar(mCalendarLabelBean));
                    }
                } else {//这里是查询到的是系统号码 而且反复的状况
                    // Cloud-number call: looks for an outbound entry (TaskTag 9 or 10) still open
                    // (StopTime 0) that began up to 20 seconds before this call, e.g. a converted
                    // begin of 1000 searches 980 to 1000.
                    cursor = getInstance().sqliteDB().query("Calendar", null,
                            "(" + "BeginTime" + " BETWEEN ? AND ?) AND "
                                    + "TaskTag" + " IN(9,10) AND " + "StopTime" + " = 0",
                            new String[]{String.valueOf(DateUtil.Date_Conversion_10(mCalendarLabelBean.getBegin_time()) - 20),
                                    String.valueOf(DateUtil.Date_Conversion_10(mCalendarLabelBean.getBegin_time()))}, null, null, null);
                    if (cursor.moveToNext()) {//更新匹配到的呼出记录的结束时间
                        ContentValues mTemp = new ContentValues();
                        mTemp.put("StopTime", DateUtil.Date_Conversion_10(mCalendarLabelBean.getStop_time()));
                        // Only the first match is updated. A row at 1 just gets its StopTime; a
                        // synced row at 0 also becomes 2 so the change is uploaded; any other flag
                        // leaves the row untouched.
                        if (cursor.getInt(cursor.getColumnIndex("OperateId")) == 1) {/**如果是1*/
                            getInstance().sqliteDB().update("Calendar", mTemp, "_id = ?", new String[]{cursor.getString(cursor.getColumnIndex("_id"))});
                        } else if (cursor.getInt(cursor.getColumnIndex("OperateId")) == 0) {/**如果是0*/
                            mTemp.put("OperateId", 2);
                            getInstance().sqliteDB().update("Calendar", mTemp, "_id = ?", new String[]{cursor.getString(cursor.getColumnIndex("_id"))});
                        }
                    }
                }
            }
            getInstance().sqliteDB().setTransactionSuccessful();
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            temp = false;
        } finally {
            if (cursor != null)
                cursor.close();
            getInstance().sqliteDB().endTransaction();
        }
        return temp;
    }

    /**
     * 插入通话记录
     */
    public boolean insert_Caldener_Call(CalendarLabelBean mCalendarLabelBean, String tel, String name, Context context) {
        // Stores one outbound dial entry. The number is matched against contacts by mobilePhone
        // with spaces removed or by telephone; a match supplies target id, type and display name,
        // otherwise the entry becomes a stranger (TargetSource 4) keyed by the number. The context
        // argument, not the field, serves string resources and crash logging. Returns false and
        // rolls back on failure.
        boolean temp = true;
        Cursor cursor = null;
        getInstance().sqliteDB().beginTransaction();
        try {
            boolean flag = false;
            String cUser = "";
            cursor = getInstance().sqliteDB().query("UserInfo", DBContentUtils.USERINFOFIELDS,
                    "(" + "REPLACE(mobilePhone,' ','')" + " = ? or "
                            + "telephone" + " = ?) and "
                            + "OperateId" + " <> 3", new String[]{tel, tel},
                    null, null, "Type");
            if (cursor.moveToNext()) {
                //                数据中心有相对应的电话号码
                flag = true;
                mCalendarLabelBean.setTarget_customer(
                        cursor.getString(cursor.getColumnIndex("id")));
                mCalendarLabelBean.setUserType(
                        cursor.getInt(cursor.getColumnIndex("Type")));
                cUser = cursor.getString(cursor
                        .getColumnIndex("UserName"));
                // As in insert_logCall, a contact with no server id is linked by its local _id
                // under OperateId 4.
                if (TextUtils.isEmpty(mCalendarLabelBean.getTarget_customer()) ||
                        mCalendarLabelBean.getTarget_customer().equals("0")) {
                    mCalendarLabelBean.setOperateId(4);
                    mCalendarLabelBean.setTarget_customer(cursor.getString(cursor.getColumnIndex("_id")));
                }
            }
            if (flag) {
                //                找到对应的电话号码
                name = cUser;
            } else {
                mCalendarLabelBean.setTarget_customer(tel);
                mCalendarLabelBean.setUserType(4);
            }
            //                如果是呼出的状态
            if (!TextUtils.isEmpty(name)) {
                name += "-";
            }
            // Only tags 9 and 10 get a title here, built from string resources with the enterprise
            // or personal suffix; any other tag keeps the bean's own title.
            if (mCalendarLabelBean.getTask_tag() == 9) {
                mCalendarLabelBean.setTitle(context.getString(R.string.make_dial)
                        + " " + name + tel + " "
                        + context.getString(R.string.make_dial_to)
                        + context.getResources().getString(R.string.enterprise_dial));
            } else if (mCalendarLabelBean.getTask_tag() == 10) {
                mCalendarLabelBean.setTitle(context.getString(R.string.make_dial)
                        + " " + name + tel + " "
                        + context.getString(R.string.make_dial_to)
                        + context.getResources().getString(R.string.personal_dial));
            }
            ContentValues values = new ContentValues();
            values.put("Title", mCalendarLabelBean.getTitle());
            values.put("Content", mCalendarLabelBean.getContent());
            values.put("AlertTime", DateUtil.Date_Conversion_10(mCalendarLabelBean.getAlertTime()));
            values.put("BeginTime", DateUtil.Date_Conversion_10(mCalendarLabelBean.getBegin_time()));
            values.put("StopTime", DateUtil.Date_Conversion_10(mCalendarLabelBean.getStop_time()));
            values.put("TaskTag", mCalendarLabelBean.getTask_tag());
            values.put("CShare", mCalendarLabelBean.getCshare());
            values.put("PShare", mCalendarLabelBean.getPshare());
            values.put("TargetID", mCalendarLabelBean.getTarget_customer());
            values.put("TargetSource", mCalendarLabelBean.getUserType());
            // OperateId comes from the bean, so it is 4 only when set above and otherwise whatever
            // the caller supplied.
            values.put("OperateId", mCalendarLabelBean.getOperateId());
            getInstance().sqliteDB().insert("Calendar", null, values);
            getInstance().sqliteDB().setTransactionSuccessful();
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            temp = false;
        } finally {
            if (cursor != null)
                cursor.close();
            getInstance().sqliteDB().endTransaction();
        }
        return temp;
    }

    /**
     * Drops the singleton through release so the next getInstance builds a new manager.
     */
    public static void reset() {
        getInstance().release();
    }

    /**
     * Runs the base cleanup first, then clears instance; any later getInstance() call creates a
     * fresh manager.
     */
    @Override
    protected void release() {
        super.release();
        instance = null;
    }

    /**
     * Orders beans by ascending alert time, equal times comparing as 0. It is an inner class, so
     * it needs an enclosing manager, e.g. getInstance().new CompareByTime().
     */
    public class CompareByTime implements Comparator<CalendarLabelBean> {

        @Override
        public int compare(CalendarLabelBean obj1, CalendarLabelBean obj2) {
            if (obj1.getAlertTime() == obj2.getAlertTime()) {
                return 0;
            }
            // Compares instead of subtracting, so a large long difference cannot overflow the int
            // result.
            return obj1.getAlertTime() < obj2.getAlertTime() ? -1 : 1;
        }
    }
}
