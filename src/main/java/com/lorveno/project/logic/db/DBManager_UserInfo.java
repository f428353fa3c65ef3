/*
 * Reads and writes the UserInfo table, whose rows come in several kinds told apart by a Type
 * column, through one lazily created shared manager, and touches the Calendar and Label tables
 * where they point at contacts. Writes run inside a transaction begun and ended on
 * getInstance().sqliteDB(), and many failures are handed to CrashTool.saveSQLiteException and
 * turned into a false, null or empty result rather than thrown. An OperateId column drives a sync
 * cycle: local edits and deletes stamp it, the submit queries select rows by it, and
 * UserInfoSubmitReturn applies the outcome by writing the server id, resetting OperateId to 0 or
 * deleting the row. Most reads skip rows with OperateId 3, the value deleteUserInfo sets on rows
 * that already have a server id.
 */
package com.lorveno.project.logic.db;

import com.lorveno.project.utils.StringUtils;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.submit.SubmitCompanyInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.bean.submit.SubmitUserInfoBean;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.logic.db.imstorage.AbstractSQLManager;
import com.lorveno.project.ui.message.common.CCPAppManager;
import com.lorveno.project.ui.message.core.ClientUser;
import com.lorveno.project.utils.LogUtil;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.voip.api.SipProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;


/**
 * 用户表数据业务处理
 */
public class DBManager_UserInfo extends AbstractSQLManager {

    /**
     * The shared manager: getInstance fills it and release sets it back to null, so the next
     * getInstance call builds a new one.
     */
    public static DBManager_UserInfo instance;
    /**
     * Taken from CIOApplication in the constructor; used to report SQLite errors and, in
     * insertUserInfo(bean), to notify the calendar URI.
     */
    private Context context;
    /**
     * Monitor used only by the creation step in getInstance; never reassigned in this class.
     */
    private static Object lock = new Object();

    private DBManager_UserInfo() {
        context = CIOApplication.getInstance();
    }

    public static DBManager_UserInfo getInstance() {
        // Double-checked creation: the unsynchronized check skips the lock once an instance
        // exists, and the second check inside the lock stops two threads that both saw null from
        // each building a manager.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DBManager_UserInfo();
                }
            }
        }
        return instance;
    }

    /**
     * 更新添加用户表
     *
     * @param mBeans
     * @return
     */
    public boolean insertUserInfo(List<UserInfoBean> mBeans) {
        // Upserts each bean by server id and Type in one transaction. If any statement throws,
        // nothing from the batch is kept and false is returned. Every statement goes through
        // getInstance().sqliteDB(), the shared manager's handle.
        boolean success = true;
        getInstance().sqliteDB().beginTransaction();
        try {
            for (UserInfoBean bean : mBeans) {
                // Beans whose id StringUtils.stringToLong turns into 0 are skipped, so this method
                // never writes rows that lack a server id.
                if (StringUtils.stringToLong(bean.getId()) != 0) {
                    // An incoming bean with OperateId 3 removes the local row with the same id and
                    // Type outright instead of updating it.
                    if (bean.getOperateID() == 3) {
                        getInstance()
                                .sqliteDB()
                                .delete("UserInfo", "id = ? AND Type = ?",
                                        new String[]{String.valueOf(bean.getId()), String.valueOf(bean.getType())});
                    } else {
                        // Update first, then insert when nothing matched: a bean with id 42 and
                        // Type 2 and no stored row makes update return 0, so a row is inserted;
                        // sending the same bean again updates that row instead of adding another.
                        int count = 0;
                        count = getInstance()
                                .sqliteDB()
                                .update("UserInfo",
                                        DBContentUtils.getContentValuesForUserInfo(bean),
                                        "id = ? AND Type = ?",
                                        new String[]{String.valueOf(bean.getId()), String.valueOf(bean.getType())});
                        if (count == 0) {
                            getInstance().sqliteDB().insert("UserInfo", null,
                                    DBContentUtils.getContentValuesForUserInfo(bean));
                        }
                    }
                }
            }
            // Reached only when every bean went through; endTransaction in finally commits if this
            // ran and rolls the whole batch back otherwise.
            getInstance().sqliteDB().setTransactionSuccessful();
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            success = false;
        } finally {
            getInstance().sqliteDB().endTransaction();
        }
        return success;
    }

    /**
     * 更新添加用户表
     *
     * @param mBeans
     * @return
     */
    public boolean insertUserInfoForAll(List<UserInfoBean> mBeans) {
        Cursor mCursor = null;
        // Unlike insertUserInfo(List), every bean is inserted as a new row: there is no
        // update-first step, no skipping of zero ids and no handling of OperateId 3.
        getInstance().sqliteDB().beginTransaction();
        try {
            for (UserInfoBean bean : mBeans) {
                getInstance().sqliteDB().insert("UserInfo", null,
                        DBContentUtils.getContentValuesForUserInfo(bean));
            }
            getInstance().sqliteDB().setTransactionSuccessful();
            // Returning inside try still runs finally, which ends the transaction after
            // setTransactionSuccessful, so the inserts are committed before the caller sees true.
            return true;
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return false;
        } finally {
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
                mCursor = null;
            }
            getInstance().sqliteDB().endTransaction();
        }
    }

    /**
     * 更新插入单条用户数据
     *
     * @param bean
     * @return
     */
    public boolean insertUserInfo(UserInfoBean bean) {
        boolean success = true;
        Cursor mCursor = null;
        getInstance().sqliteDB().beginTransaction();
        try {
            // For Type 2 only, a negative SupreiorID is stored as parent "0"; a SupreiorID that
            // Integer.valueOf cannot parse throws, and the method returns false with nothing
            // written.
            if (bean.getType() == 2 && Integer.valueOf(bean.getSupreiorID()) < 0) {
                bean.setSupreiorID("0");
            }
            long id = getInstance().sqliteDB().insert("UserInfo", null,
                    DBContentUtils.getContentValuesForUserInfo(bean));
            // For Type 1 or 3 rows that were inserted (id is not -1) and carry a phone, Calendar
            // entries whose TargetID is that phone number with TargetSource 4 are re-pointed to
            // the new local row id; entries with TaskTag 1 or 2 are left alone.
            if (id != -1
                    && (bean.getType() == 3 || bean.getType() == 1)
                    && !TextUtils.isEmpty(VcardAnalysisUtils.getVcardPhone(bean
                    .getVcard().getUserPhone()))) {
                ContentValues values = new ContentValues();
                values.put("TargetID", id);
                values.put("TargetSource", bean.getType());
                // OperateId 4, together with TargetID equal to this local id and TargetSource
                // equal to the row's Type, is exactly what UserInfoSubmitReturn case 1 searches
                // Calendar for when it swaps in the server id.
                values.put("OperateId", 4);
                values.put("BeforeSource", 4);
                getInstance()
                        .sqliteDB()
                        .update("Calendar",
                                values,
                                "TargetID = ? AND TargetSource = 4 AND TaskTag NOT IN(1,2)",
                                new String[]{VcardAnalysisUtils.getVcardPhone(bean
                                        .getVcard().getUserPhone())});
            }
            getInstance().sqliteDB().setTransactionSuccessful();
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            // Returning here still runs finally, so the transaction ends without success and is
            // rolled back, and the calendar notification below is skipped.
            return false;
        } finally {
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
                mCursor = null;
            }
            getInstance().sqliteDB().endTransaction();
        }
        // Sent after endTransaction, so observers that re-query Calendar see committed data;
        // reached only when no exception occurred.
        context.getContentResolver().notifyChange(SipProfile.CALENDAR_ID_URI_BASE,
                null);
        return success;
    }

    /**
     * 查询全部企业联系人与群组
     *
     * @param mList
     * @return
     */
    public boolean queryCompanyUserInfo(List<DBCompanyBean> mList) {
        // Appends, without clearing, every Type 2 row whose OperateId is not 3 to mList, with
        // ParenteID parsed from SupreiorID. A SupreiorID that is not a plain integer, such as
        // "3,8", throws, stops the scan and returns false, leaving the beans read so far in mList.
        Cursor mCursor = null;
        try {
            mCursor = getInstance()
                    .sqliteDB()
                    .query("UserInfo", DBContentUtils.USERINFOFIELDS,
                            "OperateId <> 3 AND Type = 2", null, null, null, null);
            while (mCursor.moveToNext()) {
                DBCompanyBean infoBean = new DBCompanyBean();
                infoBean.setUserInfoBean(DBContentUtils
                        .getContentBeanForUserInfo(mCursor));
                infoBean.setParenteID(Integer.valueOf(infoBean.getUserInfoBean()
                        .getSupreiorID()));
                mList.add(infoBean);
            }
            return true;
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return false;
        } finally {
            if (mCursor != null) {
                mCursor.close();
                mCursor = null;
            }
        }
    }

    /**
     * 查询全部企业联系人与群组
     *
     * @param mList
     * @return
     */
    public boolean queryCompanyUserInfo(List<DBCompanyBean> mList, String id, boolean isMessage) {
        Cursor mCursor = null;
        try {
            // Three filters: an empty id gives every live Type 2 row, a non-empty id also leaves
            // out the row with that server id, and isMessage further drops rows whose ChatID is
            // empty or null, since length(NULL) <> 0 is not true.
            if (TextUtils.isEmpty(id)) {
                mCursor = getInstance()
                        .sqliteDB()
                        .query("UserInfo", DBContentUtils.USERINFOFIELDS,
                                "OperateId <> 3 AND Type = 2", null, null, null, null);
            } else if (!isMessage) {
                // id is written into the selection text unquoted, so a non-numeric id makes the
                // query fail and the method return false.
                mCursor = getInstance()
                        .sqliteDB()
                        .query("UserInfo", DBContentUtils.USERINFOFIELDS,
                                "OperateId <> 3 AND Type = 2 AND id <> " + id, null, null, null, null);
            } else {
                //企业消息选择联系人 需要过滤掉还没集成IM的用户
                mCursor = getInstance()
                        .sqliteDB()
                        .query("UserInfo", DBContentUtils.USERINFOFIELDS,
                                "OperateId <> 3 AND Type = 2 AND id <> " + id + " AND length(ChatID) <> 0", null, null, null, null);
            }

            while (mCursor.moveToNext()) {
                DBCompanyBean infoBean = new DBCompanyBean();
                infoBean.setUserInfoBean(DBContentUtils.getContentBeanForUserInfo(mCursor));
                // Same parse as in the one-argument overload: a SupreiorID that is not a single
                // integer throws here and ends the scan with false.
                infoBean.setParenteID(Integer.valueOf(infoBean.getUserInfoBean().getSupreiorID()));
                mList.add(infoBean);
            }
            return true;
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return false;
        } finally {
            if (mCursor != null) {
                mCursor.close();
                mCursor = null;
            }
        }
    }
    /**
     * 查询企业联系人
     *
     * @return
     */
    public String queryCompanyUserInfo(String chatID) {
        // The match is on PostID, whatever the parameter is called; if several rows match, the
        // last row's UserName wins, and no match or an error gives an empty string.
        Cursor mCursor = null;
        String UserName = "";
        try {
            mCursor = getInstance()
                    .sqliteDB()
                    .query("UserInfo", DBContentUtils.USERINFOFIELDS,
                            "OperateId <> 3 AND Type = 2 AND PostID = ?", new String[]{chatID}, null, null, null);
            while (mCursor.moveToNext()) {
                UserName = mCursor.getString(mCursor.getColumnIndex("UserName"));
            }
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return "";
        } finally {
            if (mCursor != null) {
                mCursor.close();
                mCursor = null;
            }
        }
        return UserName;
    }

    /**
     * 查询范围共享企业联系人群组与联系人
     *
     * @param cShare 群组ids
     * @param pShare 联系人ids
     * @return
     */
    public String queryCompanyShare(String cShare, String pShare) {
        // Gathers Label names for the ids in cShare, then UserInfo names for the ids in pShare,
        // both limited to Type 2, and joins them with commas, label names first. Either list may
        // be null or empty, in which case its query is skipped.
        Cursor mCursor = null;
        String name = "";
        try {
            List<String> names = new ArrayList<String>();
            // Ids travel as bound arguments: cShare "5, 7,,9" becomes ["5","7","9"] and the clause
            // id in (?,?,?).
            List<String> cIds = splitIds(cShare);
            if (!cIds.isEmpty()) {
                mCursor = getInstance().sqliteDB()
                        .query("Label", new String[]{"Name"},
                                "id in (" + placeholders(cIds.size()) + ") AND Type = 2",
                                cIds.toArray(new String[cIds.size()]), null, null, null);
                while (mCursor.moveToNext()) {
                    names.add(mCursor.getString(mCursor.getColumnIndex("Name")));
                }
                // Closed here because mCursor is reused for the second query and the finally block
                // only closes the cursor it holds last.
                mCursor.close();
                mCursor = null;
            }
            List<String> pIds = splitIds(pShare);
            if (!pIds.isEmpty()) {
                mCursor = getInstance()
                        .sqliteDB()
                        .query("UserInfo", new String[]{"UserName"},
                                "id in (" + placeholders(pIds.size()) + ") AND Type = 2",
                                pIds.toArray(new String[pIds.size()]), null, null, null);
                while (mCursor.moveToNext()) {
                    names.add(mCursor.getString(mCursor.getColumnIndex("UserName")));
                }
            }
            for (String str : names) {
                name += str + ",";
            }
            // Drops the trailing comma: names ["Sales","Ann"] build "Sales,Ann," and then
            // "Sales,Ann"; with no names the result stays empty.
            if (name.length() > 1) {
                name = name.substring(0, name.length() - 1);
            }
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return "";
        } finally {
            if (mCursor != null) {
                mCursor.close();
                mCursor = null;
            }
        }
        return name;
    }

    /**
     * Splits on commas, trims each piece and drops blank ones; null or empty input gives an empty
     * list, which callers use to skip their query.
     */
    private List<String> splitIds(String ids) {
        List<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(ids)) {
            for (String s : ids.split(",")) {
                String t = s.trim();
                if (t.length() > 0) {
                    list.add(t);
                }
            }
        }
        return list;
    }

    /**
     * Returns count question marks joined by commas, e.g. 3 gives "?,?,?"; callers skip the query
     * for an empty id list, so an empty "in ()" is never built.
     */
    private String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append("?");
        }
        return sb.toString();
    }

    /**
     * 查询个人或企业，将查询到的结果填充到最终的bean中
     */
    public boolean queryUserInfo(List<ContactsGroupBean> mGroupBeans, int type, boolean isFilter) {
        // Puts each live row of the given Type into every group of mGroupBeans whose id appears in
        // the row's comma-separated SupreiorID; a row that matches no group gets its SupreiorID
        // cleared and a new single-row group of that Type appended to the list.
        Cursor mCursor = null;
        try {
            // The group count is taken before the scan, so the single-row groups appended below
            // are never matched against later rows.
            int conn = mGroupBeans.size();
            String sql;
            //isFilter 是否过滤企业ID为0的数据
            if (isFilter) {
                // With isFilter, rows whose server id is 0 are left out.
                sql = "OperateId <> 3 AND Type = " + type + " AND id <> 0";
            } else {
                sql = "OperateId <> 3 AND Type = " + type;
            }
            mCursor = getInstance().sqliteDB().query("UserInfo",
                    DBContentUtils.USERINFOFIELDS, sql, null, null, null, null);
            while (mCursor.moveToNext()) {
                UserInfoBean infoBean = DBContentUtils.getContentBeanForUserInfo(mCursor);
                boolean is = false;
                for (int i = 0; i < conn; i++) {
                    // A SupreiorID of "4, 9" splits into "4" and " 9", which trim to match the
                    // groups with id 4 and 9, and the row is added to both; an empty or "0"
                    // SupreiorID matches no group.
                    if (!TextUtils.isEmpty(infoBean.getSupreiorID()) && !infoBean.getSupreiorID().equals("0")) {
                        String[] idA = infoBean.getSupreiorID().split(",");
                        for (String id : idA) {
                            if (String.valueOf(mGroupBeans.get(i).getId()).equals(id.trim())) {
                                is = true;
                                mGroupBeans.get(i).addUserInfoBean(infoBean);
                            }
                        }
                    }
                }
                if (!is) {
                    infoBean.setSupreiorID("");
                    ContactsGroupBean bean = new ContactsGroupBean();
                    bean.addUserInfoBean(infoBean);
                    bean.setType(type);
                    mGroupBeans.add(bean);
                }
            }
            return true;
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return false;
        } finally {
            if (mCursor != null) {
                mCursor.close();
                mCursor = null;
            }
        }
    }

    /**
     * 删除联系人及企业用户
     *
     * @param infoBean
     * @return
     */
    public boolean deleteUserInfo(UserInfoBean infoBean) {
        // Rows that already have a server id are only flagged OperateId 3, which hides them from
        // the reads here until a SubmitReturnBean with OperateId 3 makes UserInfoSubmitReturn
        // delete them; rows without a server id are deleted at once.
        Cursor mCursor = null;
        getInstance().sqliteDB().beginTransaction();
        try {
            // A sysID that StringUtils.stringToLong maps to 0 or less returns false with nothing
            // written; a positive sysID with no matching row still returns true.
            if (StringUtils.stringToLong(infoBean.getSysID()) > 0) {
                mCursor = getInstance()
                        .sqliteDB()
                        .query("UserInfo", DBContentUtils.USERINFOFIELDS,
                                "_id = " + infoBean.getSysID(), null, null, null, null);
                while (mCursor.moveToNext()) {
                    // Server id column read as int; 0 or less means no server id has been stored
                    // for this row.
                    int id = mCursor.getInt(mCursor.getColumnIndex("id"));
                    if (id > 0) {
                        ContentValues operateValue = new ContentValues();
                        operateValue.put("OperateId", 3);
                        getInstance().sqliteDB()
                                .update("UserInfo", operateValue,
                                        "_id = " + infoBean.getSysID(), null);
                    } else {
                        getInstance().sqliteDB()
                                .delete("UserInfo", "_id = " + infoBean.getSysID(), null);
                    }
                }
                getInstance().sqliteDB().setTransactionSuccessful();
                return true;
            }
            return false;
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return false;
        } finally {
            if (mCursor != null) {
                mCursor.close();
                mCursor = null;
            }
            getInstance().sqliteDB().endTransaction();
        }
    }

    /**
     * 修改联系人及企业用户
     *
     * @param infoBean
     * @return
     */
    public boolean updateUserInfo(UserInfoBean infoBean) {
        Cursor mCursor = null;
        getInstance().sqliteDB().beginTransaction();
        try {
            // Same Type 2 parent clamp as insertUserInfo(bean): a negative SupreiorID becomes "0",
            // and one that cannot be parsed throws and returns false.
            if (infoBean.getType() == 2 && Integer.valueOf(infoBean.getSupreiorID()) < 0) {
                infoBean.setSupreiorID("0");
            }
            if (StringUtils.stringToLong(infoBean.getSysID()) > 0) {
                mCursor = getInstance().sqliteDB().query("UserInfo",
                        DBContentUtils.USERINFOFIELDS, "_id = " + infoBean.getSysID(), null,
                        null, null, null);
                while (mCursor.moveToNext()) {
                    int id = mCursor.getInt(mCursor.getColumnIndex("id"));
                    // A row with a server id takes the bean's fields as they are, including
                    // whatever OperateId the bean carries.
                    if (id > 0) {
                        getInstance()
                                .sqliteDB()
                                .update("UserInfo",
                                        DBContentUtils.getContentValuesForUserInfo(infoBean),
                                        "_id = " + infoBean.getSysID(), null);
                    } else {
                        // A row without a server id is stored with OperateId 1, the state that
                        // UserInfoSubmitReturn case 1 later resolves by writing the server id and
                        // resetting OperateId to 0.
                        infoBean.setOperateID(1);
                        getInstance().sqliteDB()
                                .update("UserInfo",
                                        DBContentUtils.getContentValuesForUserInfo(infoBean),
                                        "_id = " + infoBean.getSysID(), null);
                    }
                }
                getInstance().sqliteDB().setTransactionSuccessful();
                return true;
            }
            return false;
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return false;
        } finally {
            if (mCursor != null) {
                mCursor.close();
                mCursor = null;
            }
            getInstance().sqliteDB().endTransaction();
        }
    }

    /**
     * 更新联系人头像
     *
     * @param postid
     * @return
     */
    public boolean updateUserAvatar(String postid, String newAvatar) {
        // Sets Avatar on every Type 2 row with this PostID; true is returned even when no row
        // matched, and false only when an exception occurred.
        boolean success = true;
        getInstance().sqliteDB().beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("Avatar", newAvatar);
            getInstance().sqliteDB().update("UserInfo", values, "PostID = ? and Type=2",
                    new String[]{postid});
            getInstance().sqliteDB().setTransactionSuccessful();
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            success = false;
        } finally {
            getInstance().sqliteDB().endTransaction();
        }
        return success;
    }

    /**
     * T9搜索
     *
     * @param pagingQuery 为isT9()时用关键词从T9里搜索，否则从Namespell模糊搜索
     * @param text        搜索关键词
     */
    public void groupQueryUserInfo(
            PagingQuery<UserInfoBean> pagingQuery, String text) {
        Cursor mCursor = null;
        try {
            // name wraps the raw text in % for substring LIKE matching; a null text makes the
            // replaceAll calls below throw, and the search then adds nothing.
            String name = "%" + text + "%";
            //拼音关键词：将,和:替换为#，v替换为u:（即ü）
            String nameSpell = "%" + text.replaceAll(",", "#").replaceAll(":", "#").replaceAll("v", "u:") + "%";
            String selection = "";
            String type = "";
            // Search types other than 1, 2 or 3 add no Type condition, so rows of every Type are
            // searched.
            switch (pagingQuery.getSearchType()) {
                case 1:
                    type = "AND Type = 1";
                    break;
                case 2:
                    type = "AND Type = 2";
                    break;
                case 3:
                    type = "AND Type = 3";
                    break;
            }
            String[] selectionArgs;
            // In T9 mode the plain text is matched against the T9 column; otherwise the converted
            // nameSpell is matched against Namespell. UserName and mobilePhone always use the
            // plain text.
            if (pagingQuery.isT9()) {
                selection = "OperateId <> 3 AND (UserName LIKE ? OR mobilePhone LIKE ? OR T9 LIKE ? )" + type;
                selectionArgs = new String[]{name, name, name};
            } else {
                selection = "OperateId <> 3 AND (UserName LIKE ? OR mobilePhone LIKE ? OR Namespell LIKE ? )" + type;
                selectionArgs = new String[]{name, name, nameSpell};
            }
            // Totals are computed only when page 0 is requested: 45 hits with page size 20 give
            // pageCount 44/20+1 = 3, and 0 hits give -1/20+1 = 1 because Java integer division
            // truncates toward zero.
            if (pagingQuery.getPage() == 0) {
                mCursor = getInstance().sqliteDB().query("UserInfo", new String[]{"_id"},
                        selection,
                        selectionArgs, null, null, null);
                int count = mCursor.getCount();
                pagingQuery.setRowSum(count);
                pagingQuery
                        .setPageCount((count - 1) / pagingQuery.getPageSize() + 1);
                mCursor.close();
                mCursor = null;
            }
            // The limit clause rides on the orderBy text: page 2 with page size 20 orders by _id
            // and reads "limit 40,20", which is rows 41 to 60.
            mCursor = getInstance().sqliteDB().query("UserInfo", null,
                    selection,
                    selectionArgs, null, null,
                    "_id limit " + pagingQuery.getPageSize()
                            * pagingQuery.getPage() + ","
                            + pagingQuery.getPageSize());
            while (mCursor.moveToNext()) {
                // Rows for which the two-argument helper gives null are skipped, so a page can
                // hold fewer beans than rows fetched.
                UserInfoBean infoBean = DBContentUtils.getContentBeanForUserInfo(mCursor, text);
                if (infoBean != null) {
                    pagingQuery.getmList().add(infoBean);
                }
            }
        } catch (Exception e) {
            // Errors are only reported; the caller keeps whatever beans were added to its list
            // before the failure.
            CrashTool.saveSQLiteException(e, context);
        } finally {
            if (mCursor != null) {
                mCursor.close();
                mCursor = null;
            }
        }
    }

    /**
     * 查询联系人姓名
     *
     * @param id
     * @param type
     * @return
     */
    public String queryUserInfo(String id, int type, String operateID) {
        Cursor mCursor = null;
        String name = "";
        try {
            if (!TextUtils.isEmpty(id)) {
                // An id starting with "000", or any id when operateID is "4", is looked up by
                // local _id, any other id by server id; operateID is only read when the prefix is
                // absent, and a null operateID then throws and yields an empty name.
                if (id.startsWith("000") || operateID.equals("4")) {
                    mCursor = getInstance().sqliteDB().query("UserInfo",
                            DBContentUtils.USERINFOFIELDS, "_id = ? AND Type = " + type,
                            new String[]{id}, null, null, null);
                } else {
                    mCursor = getInstance().sqliteDB().query("UserInfo",
                            DBContentUtils.USERINFOFIELDS, "id = ? AND Type = " + type,
                            new String[]{id}, null, null, null);
                }
                // The name comes from parsing the Vcard text, not from UserName; with several
                // matches the last one wins, and with none the result stays empty.
                while (mCursor.moveToNext()) {
                    name = VcardAnalysisUtils
                            .getVcardBean(mCursor.getString(mCursor.getColumnIndex("Vcard")))
                            .getName();
                }
            }
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
        } finally {
            if (mCursor != null) {
                mCursor.close();
                mCursor = null;
            }
        }
        return name;
    }

    /**
     * 查询需上传的联系人
     *
     * @param operateID
     * @return
     */
    public List<SubmitUserInfoBean> queryUserInfoSubmit(int operateID, int type) {
        Cursor mCursor = null;
        List<SubmitUserInfoBean> submitUserInfoBeans = new ArrayList<SubmitUserInfoBean>();
        try {
            // Reads at most 10 rows (limit "0,10") with the given OperateId and Type, so a larger
            // backlog needs repeated calls; null signals a query error, while an empty list means
            // no row matched.
            mCursor = getInstance()
                    .sqliteDB()
                    .query("UserInfo", DBContentUtils.USERINFOFIELDS,
                            "OperateId = " + operateID + " AND Type = " + type, null, null, null,
                            null, "0,10");
            while (mCursor.moveToNext()) {
                submitUserInfoBeans.add(DBContentUtils
                        .getSubmitContentBeanForUserInfo(mCursor));
            }
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return null;
        } finally {
            if (mCursor != null) {
                mCursor.close();
                mCursor = null;
            }
        }
        return submitUserInfoBeans;
    }

    /**
     * 查询需上传的企业联系人
     *
     * @param operateID
     * @return
     */
    public List<SubmitCompanyInfoBean> queryCompanyUserInfoSubmit(int operateID) {
        Cursor mCursor = null;
        List<SubmitCompanyInfoBean> submitUserInfoBeans = new ArrayList<SubmitCompanyInfoBean>();
        try {
            // Variant of queryUserInfoSubmit with Type fixed at 2, the same 10-row cap and null on
            // error, mapping each row through getSubmitContentBeanForCompany.
            mCursor = getInstance()
                    .sqliteDB()
                    .query("UserInfo", DBContentUtils.USERINFOFIELDS,
                            "OperateId = " + operateID + " AND Type = 2", null, null, null, null,
                            "0,10");
            while (mCursor.moveToNext()) {
                submitUserInfoBeans.add(DBContentUtils.getSubmitContentBeanForCompany(mCursor));
            }
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return null;
        } finally {
            if (mCursor != null) {
                mCursor.close();
                mCursor = null;
            }
        }
        return submitUserInfoBeans;
    }

    /**
     * 查询需删除上传的联系人及企业联系人
     *
     * @param operateID
     * @return
     */
    public List<SubmitReturnBean> queryUserInfoSubmitForDelete(int operateID, int type) {
        Cursor mCursor = null;
        List<SubmitReturnBean> submitUserInfoBeans = new ArrayList<SubmitReturnBean>();
        try {
            // Unlike the two upload queries above, this one has no row limit and returns every row
            // with the given OperateId and Type.
            mCursor = getInstance()
                    .sqliteDB()
                    .query("UserInfo", DBContentUtils.USERINFOFIELDS,
                            "OperateId = " + operateID + " AND Type = " + type, null, null, null,
                            null);
            while (mCursor.moveToNext()) {
                submitUserInfoBeans.add(DBContentUtils
                        .getSubmitContentBeanForUserInfoDel(mCursor));
            }
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return null;
        } finally {
            if (mCursor != null) {
                mCursor.close();
                mCursor = null;
            }
        }
        return submitUserInfoBeans;
    }

    /**
     * 更新上传成功联系人及企业联系人
     *
     * @param mList
     * @return
     */
    public boolean UserInfoSubmitReturn(List<SubmitReturnBean> mList) {
        Cursor mCursor = null;
        // Applies results for a batch in one transaction keyed by each bean's local sysId; any
        // exception rolls back every change and returns false. Beans with an OperateId other than
        // 1, 2 or 3 are ignored.
        getInstance().sqliteDB().beginTransaction();
        try {
            for (SubmitReturnBean infoBean : mList) {
                switch (infoBean.getOperateID()) {
                    case 1:
                        ContentValues insertValues = new ContentValues();
                        // Case 1 stores the server id, takes PostID from the bean's note and
                        // resets OperateId to 0.
                        insertValues.put("id", infoBean.getId());
                        insertValues.put("PostID", infoBean.getNote());
                        insertValues.put("OperateId", 0);
                        getInstance()
                                .sqliteDB()
                                .update("UserInfo", insertValues,
                                        "_id = " + infoBean.getSysId(), null);
                        // Finds the Calendar rows that insertUserInfo(bean) pointed at this local
                        // id with OperateId 4, so they can be moved to the server id.
                        mCursor = getInstance()
                                .sqliteDB()
                                .query("Calendar", null,
                                        "TargetID = " + infoBean.getSysId() + " AND TargetSource = " + infoBean.getUserType() + " AND OperateId = "
                                                + 4, null,
                                        null, null, null);
                        while (mCursor.moveToNext()) {
                            ContentValues values = new ContentValues();
                            // A Calendar row whose own id is 0 gets OperateId 1 and an empty
                            // BeforeSource, one with a nonzero id gets OperateId 2; both get
                            // TargetID set to the server id.
                            if (mCursor.getInt(mCursor.getColumnIndex("id")) == 0) {
                                values.put("OperateId", "1");
                                values.put("BeforeSource", "");
                            } else {
                                values.put("OperateId", "2");
                            }
                            values.put("TargetID", infoBean.getId());
                            getInstance()
                                    .sqliteDB()
                                    .update("Calendar",
                                            values,
                                            "_id = ?",
                                            new String[]{mCursor.getString(mCursor
                                                    .getColumnIndex("_id"))});
                        }
                        // Closed for each bean because the next case-1 bean reopens mCursor; the
                        // finally block only closes the last cursor it holds.
                        mCursor.close();
                        break;
                    case 2:
                        // Case 2 only resets OperateId to 0 on the local row.
                        ContentValues updataValues = new ContentValues();
                        updataValues.put("OperateId", 0);
                        getInstance()
                                .sqliteDB()
                                .update("UserInfo", updataValues,
                                        "_id = " + infoBean.getSysId(), null);
                        break;
                    case 3:
                        // Case 3 removes the local row for good, completing the OperateId 3 flag
                        // set by deleteUserInfo.
                        getInstance().sqliteDB()
                                .delete("UserInfo", "_id = " + infoBean.getSysId(), null);
                        break;
                }
            }
            getInstance().sqliteDB().setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return false;
        } finally {
            if (mCursor != null) {
                mCursor.close();
                mCursor = null;
            }
            getInstance().sqliteDB().endTransaction();
        }
    }

    /**
     * 查询匹配账号姓名及电话
     *
     * @param mList
     * @return
     */
    public boolean queryMatchingUserInfo(List<UserInfoBean> mList) {
        Cursor mCursor = null;
        try {
            // For each live row, in descending Type order, the first bean in mList whose Vcard
            // name and normalized phone equal the row's takes the row's server id and Type. Later
            // rows overwrite earlier matches, so a bean matched by rows of Type 3 and then Type 1
            // ends with Type 1.
            mCursor = getInstance().sqliteDB().query("UserInfo",
                    DBContentUtils.USERINFOFIELDS, "OperateId <> 3", null, null, null,
                    "Type DESC");
            while (mCursor.moveToNext()) {
                VcardBean vcardBean = VcardAnalysisUtils.getVcardBean(mCursor.getString(mCursor
                        .getColumnIndex("Vcard")));
                if (vcardBean != null) {
                    for (UserInfoBean userInfoBean : mList) {
                        // Beans without a Vcard are skipped, but a Vcard with a null name throws
                        // here and ends the scan with false.
                        if (userInfoBean.getVcard() != null
                                && userInfoBean.getVcard().getName().equals(vcardBean.getName())
                                && VcardAnalysisUtils.getVcardPhone(vcardBean.getUserPhone())
                                .equals(VcardAnalysisUtils.getVcardPhone(userInfoBean.getVcard().getUserPhone()))) {
                            userInfoBean.setId(mCursor.getString(mCursor.getColumnIndex("id")));
                            userInfoBean.setType(mCursor.getInt(mCursor.getColumnIndex("Type")));
                            break;
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            CrashTool.saveSQLiteException(e, context);
            return false;
        } finally {
            if (mCursor != null) {
                mCursor.close();
                mCursor = null;
            }
        }
    }

    /**
     * 依据ChatId获取联系人信息
     *
     * @param contactId
     */
    public UserInfoBean getContactByChatId(String contactId) {
        UserInfoBean contact = null;
        // Returns the first row with this ChatID mapped through DBContentUtils, or null for empty
        // input, no match or an error.
        if (!TextUtils.isEmpty(contactId)) {
            Cursor mCursor = null;
            try {
                String selection = "ChatID = ?";
                String[] selectionArgs = new String[]{contactId};
                mCursor = getInstance().sqliteDB()
                        .query("UserInfo", null, selection, selectionArgs, null, null, null, null);
                if (mCursor != null) {
                    if (mCursor.getCount() > 0) {
                        if (mCursor.moveToNext()) {
                            contact = DBContentUtils.getContentBeanForUserInfo(mCursor);
                        }
                    }
                    // Closed inside the try; the isClosed check in finally avoids a second close
                    // and still closes the cursor if the mapping threw.
                    mCursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mCursor != null && !mCursor.isClosed()) {
                    mCursor.close();
                }
            }
        }
        return contact;
    }

    /**
     * 依据ServerId获取联系人信息
     *
     * @param serverId
     */
    public UserInfoBean getContactByServerId(String serverId) {
        UserInfoBean contact = null;
        // Same first-match lookup as getContactByChatId, keyed on the server id column.
        if (!TextUtils.isEmpty(serverId)) {
            Cursor mCursor = null;
            try {
                String selection = "id = ?";
                String[] selectionArgs = new String[]{serverId};
                mCursor = getInstance().sqliteDB()
                        .query("UserInfo", null, selection, selectionArgs, null, null, null, null);
                if (mCursor != null) {
                    if (mCursor.getCount() > 0) {
                        if (mCursor.moveToNext()) {
                            contact = DBContentUtils.getContentBeanForUserInfo(mCursor);
                        }
                    }
                    mCursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mCursor != null && !mCursor.isClosed()) {
                    mCursor.close();
                }
            }
        }
        return contact;
    }

    /**
     * 依据localId获取联系人信息
     *
     * @param localId
     */
    public UserInfoBean getContactByLocalId(String localId) {
        UserInfoBean contact = null;
        // Same first-match lookup as getContactByChatId, keyed on the local _id column.
        if (!TextUtils.isEmpty(localId)) {
            Cursor mCursor = null;
            try {
                String selection = "_id = ?";
                String[] selectionArgs = new String[]{localId};
                mCursor = getInstance().sqliteDB()
                        .query("UserInfo", null, selection, selectionArgs, null, null, null, null);
                if (mCursor != null) {
                    if (mCursor.getCount() > 0) {
                        if (mCursor.moveToNext()) {
                            contact = DBContentUtils.getContentBeanForUserInfo(mCursor);
                        }
                    }
                    mCursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mCursor != null && !mCursor.isClosed()) {
                    mCursor.close();
                }
            }
        }
        return contact;
    }


    /**
     * 根据ChatID获取联系人Avatar字段
     *
     * @param ChatID
     * @return
     */
    public String getAvatarByChatId(String ChatID) {
        Cursor mCursor = null;
        // Stays null, not empty, when ChatID is empty, no row matches or the query fails; the
        // avatar is column 0 because Avatar is the only column selected.
        String Avatar = null;
        try {
            if (!TextUtils.isEmpty(ChatID)) {
                mCursor = getInstance()
                        .sqliteDB()
                        .query("UserInfo",
                                new String[]{"Avatar"},
                                "ChatID = ?",
                                new String[]{
                                        ChatID
                                },
                                null,
                                null,
                                null,
                                null);

                if (mCursor != null && mCursor.moveToNext()) {
                    Avatar = mCursor.getString(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }
        return Avatar;
    }

    /**
     * 查询本地企业好友联系人列表
     */
    public ArrayList<UserInfoBean> getCompanyIMContacts() {
        Cursor mCursor = null;
        // Stays null, not empty, when there are no Type 2 rows; a non-null list can still be empty
        // if every row was skipped.
        ArrayList<UserInfoBean> list = null;
        try {
            mCursor = getInstance()
                    .sqliteDB()
                    .query("UserInfo",
                            new String[]{"id", "Vcard", "ChatID", "PostID"},
                            "Type = ?",
                            new String[]{
                                    "2"
                            },
                            null,
                            null,
                            null,
                            null);
            if (mCursor != null && mCursor.getCount() > 0) {
                list = new ArrayList<UserInfoBean>();
                // Looked up once before the loop; when no client user is set, only the fixed
                // ChatID is skipped.
                ClientUser clientUser = CCPAppManager.getClientUser();
                while (mCursor.moveToNext()) {
                    // 跳过ChatID为10089的账号及当前登录用户
                    if (!("10089".equals(mCursor.getString(mCursor.getColumnIndex("ChatID")))
                            || (clientUser != null && (clientUser.getUserId().equals(mCursor.getString(mCursor.getColumnIndex("ChatID"))))))) {
                        UserInfoBean bean = new UserInfoBean();
                        // Only id, Vcard, ChatID and PostID are filled; other fields of these
                        // beans are left at their defaults.
                        bean.setId(mCursor.getString(mCursor.getColumnIndex("id")));
                        bean.setVcard(VcardAnalysisUtils.getVcardBean(mCursor.getString(mCursor.getColumnIndex("Vcard"))));
                        bean.setChatID(mCursor.getString(mCursor.getColumnIndex("ChatID")));
                        bean.setPostID(mCursor.getString(mCursor.getColumnIndex("PostID")));
                        list.add(bean);
                    }
                }
                // Closed and nulled inside the try, so the finally block finds nothing left to
                // close.
                mCursor.close();
                mCursor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }
        return list;
    }

    /**
     * 查询会话成员的PostID
     */
    public ArrayList<String> getContactIMPostId(String[] contactId) {
        Cursor mCursor = null;
        ArrayList<String> contacts = null;
        try {
            String sql = "select PostID from UserInfo where ChatID in ";
            StringBuilder sb = new StringBuilder("(");
            // One ? per contact id, bound in order: three ids give "(?,?,?)". The result is null
            // when nothing matches, unlike getUserNames and getAvatars, which return an empty
            // list.
            String[] args = new String[contactId.length];
            for (int i = 0; i < contactId.length; i++) {
                sb.append("?");
                args[i] = String.valueOf(contactId[i]);
                if (i != contactId.length - 1) {
                    sb.append(",");
                }
            }
            sb.append(")");
            sql = sql + sb.toString();
            mCursor = getInstance().sqliteDB().rawQuery(sql, args);
            if (mCursor != null && mCursor.getCount() > 0) {
                contacts = new ArrayList<String>();
                while (mCursor.moveToNext()) {
                    //联系人的PostID
                    contacts.add(mCursor.getString(0));
                }
                mCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //关闭游标
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }

        return contacts;
    }

    /**
     * 查询本地是否存在某个联系人
     *
     * @param contactId
     * @return
     */
    public boolean hasContact(String contactId) {
        boolean has = false;

        Cursor mCursor = null;
        try {
            // True as soon as the ChatID query yields any row; a null contactId is bound as the
            // text "null" through String.valueOf.
            String selection = "select ChatID from UserInfo where ChatID = ?";
            mCursor = getInstance().sqliteDB().rawQuery(selection, new String[]{String.valueOf(contactId)});
            if (mCursor != null && mCursor.getCount() > 0) {
                mCursor.close();
                has = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //关闭游标
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }
        return has;
    }

    /**
     * 依据ChatID获取联系人Vcard
     *
     * @param ChatId
     * @return
     */
    public VcardBean getVcardForChatId(String ChatId) {
        VcardBean vcardBean = null;

        Cursor mCursor = null;
        try {
            String selection = "select Vcard from UserInfo where ChatID = ?";
            mCursor = getInstance().sqliteDB().rawQuery(selection, new String[]{String.valueOf(ChatId)});
            if (mCursor != null) {
                // Only the first matching row's Vcard is parsed; null is returned when no row
                // matches or the query fails.
                if (mCursor.moveToNext()) {
                    vcardBean = VcardAnalysisUtils.getVcardBean(
                            mCursor.getString(mCursor.getColumnIndex("Vcard")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //关闭游标
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }
        return vcardBean;
    }

    /**
     * 查询会话成员的名字
     */
    public ArrayList<String> getUserNames(String[] contactId) {
        Cursor mCursor = null;
        // Names come back in cursor order, not in the order of contactId, without the logged-in
        // user's own row; ids with no local row simply add nothing.
        ArrayList<String> contacts = new ArrayList<String>();
        try {
            String sql = "select UserName, ChatID from UserInfo where ChatID in ";
            StringBuilder sb = new StringBuilder("(");
            String[] args = new String[contactId.length];
            for (int i = 0; i < contactId.length; i++) {
                sb.append("?");
                args[i] = String.valueOf(contactId[i]);
                if (i != contactId.length - 1) {
                    sb.append(",");
                }
            }
            sb.append(")");
            sql = sql + sb.toString();
            mCursor = getInstance().sqliteDB().rawQuery(sql, args);
            if (mCursor != null) {
                ClientUser clientUser = CCPAppManager.getClientUser();
                while (mCursor.moveToNext()) {
                    //联系人姓名
                    String displayName = mCursor.getString(0);
                    if (clientUser != null && clientUser.getUserId().equals(mCursor.getString(1))) {
                        continue;
                    } else {
                        contacts.add(displayName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //关闭游标
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }

        return contacts;
    }

    /**
     * 查询会话成员的头像
     */
    public ArrayList<String> getAvatars(String[] contactId) {
        Cursor mCursor = null;
        ArrayList<String> contacts = new ArrayList<String>();
        try {
            // Rows with an empty or null Avatar are filtered in SQL, so the list can be shorter
            // than contactId and need not follow its order.
            String sql = "select Avatar from UserInfo where Avatar<>'' and Avatar is not null and ChatID in ";
            StringBuilder sb = new StringBuilder("(");
            String[] args = new String[contactId.length];
            for (int i = 0; i < contactId.length; i++) {
                sb.append("?");
                args[i] = String.valueOf(contactId[i]);
                if (i != contactId.length - 1) {
                    sb.append(",");
                }
            }
            sb.append(")");
            sql = sql + sb.toString();
            mCursor = getInstance().sqliteDB().rawQuery(sql, args);
            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    //联系人头像
                    contacts.add(mCursor.getString(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //关闭游标
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }
        return contacts;
    }

    public static int getIntRandom(int max, int min) {
        // Both bounds are inclusive: max 5, min 1 gives nextInt(5) + 1, a value from 1 to 5. max
        // must exceed min, or the assertion throws (checked while debug logging is on).
        LogUtil.assertTrue(max > min);
        Random random = new Random(System.currentTimeMillis());
        // 获得随机数
        return random.nextInt(max - min + 1) + min;
    }

    /**
     * 重置
     */
    public static void reset() {
        // release runs on the current shared manager, so the next getInstance call constructs a
        // new one with a fresh application context.
        DBManager_UserInfo db = getInstance();
        db.release();
    }

    @Override
    protected void release() {
        // Runs the base class release first and then clears the shared reference that getInstance
        // checks.
        super.release();
        instance = null;
    }
}
