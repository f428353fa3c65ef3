/*
 * Stores and reads contacts, labels, dial-list items, dial tasks, system messages, CheckSpace
 * results, personal records and SubmitCheckingMissionsBean rows through one greenDAO session.
 * Nearly every query is scoped to the logged-in account by matching PrimaryId against the login ID
 * from AppSettings. Callers fetch the shared instance with getInstance; write methods then signal
 * observers with a content URI string for the user or label tables. Local edits are tracked in
 * OperateID: saveUserFromSync writes 1 or 2, the delete-marking methods write 3, and the
 * submit-result methods reset it to 0 or remove the row, so most listings skip rows marked 3. Dial
 * items carry TaskId, Filter, DisPlay and State columns that refreshDialFilters, updateDialStates
 * and getNextDialSpeed read and rewrite together. Most methods catch every exception, log it and
 * return null, false, 0 or an empty value instead of throwing.
 */
package com.lorveno.project.logic.greendao.dao;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.DialSpeedBean;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.PersonalInformation;
import com.lorveno.project.logic.bean.SystemMessage;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.CheckSpace;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.bean.submit.SubmitCompanyInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitLabelBean;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.bean.submit.SubmitUserInfoBean;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.logic.greendao.DaoManager;
import com.lorveno.project.logic.greendao.base.BaseDao;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.gen.CheckSpaceDao;
import com.lorveno.project.logic.greendao.gen.DialSpeedBeanDao;
import com.lorveno.project.logic.greendao.gen.DialSpeedTaskBeanDao;
import com.lorveno.project.logic.greendao.gen.LabelBeanDao;
import com.lorveno.project.logic.greendao.gen.PersonalInformationDao;
import com.lorveno.project.logic.greendao.gen.SubmitCheckingMissionsBeanDao;
import com.lorveno.project.logic.greendao.gen.SystemMessageDao;
import com.lorveno.project.logic.greendao.gen.UserInfoBeanDao;
import com.lorveno.project.logic.support.RecordCounters;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.VcardAnalysisUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ContactDbManager extends BaseDao {
    /**
     * Tag given to Logger.error by nearly every catch block in this class; queryUserInfo logs
     * under its own method name instead, and replaceUsersFromSql logs under both a MigrationHelper
     * tag and this one.
     */
    private static   String logTag ="DBContacts";

    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object rather than one whose fields may not be visible yet.
     */
    private static volatile ContactDbManager instance;

    /**
     * Lazily creates the shared instance. The first null check avoids taking the lock once the
     * object exists; the second check, inside the lock, stops two threads that both saw null from
     * each creating one. The lock is the DaoManager class object, so it also serializes with any
     * other code that synchronizes on that class.
     */
    public static ContactDbManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new ContactDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static shortcuts that forward to the inherited observer methods of the shared instance, so
     * callers can subscribe, signal or unsubscribe without fetching the instance themselves.
     */
    public static void addListener(ChangeObserver observer) {
        getInstance().addObserver(observer);
    }

    /**
     * The write methods in this class pass either the USERINFO or the LABEL content URI string
     * here after a change has gone through.
     */
    public static void notifyDataChanged(String uri) {
        getInstance().notifyChanged(uri);
    }

    public static void removeListener(ChangeObserver observer) {
        getInstance().removeObserver(observer);
    }

    @Override
    public void releaseResources() {

    }

    /**
     * 根据标签分类取出标签列表
     */
    public List<LabelBean> listLabels(String id, int type, boolean recursion) {
        List<LabelBean> labelList;
        try {
            // An empty id means every label of the given type; otherwise id is a comma-separated
            // list split into an IN clause, so "4,9" restricts the result to Id 4 or Id 9. Both
            // branches keep only rows of the current account and drop rows whose OperateID is 1 or
            // 3.
            if (AppStringUtils.isEmpty(id)) {
                labelList = databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),LabelBeanDao.Properties.OperateID.notIn(3,1),
                                LabelBeanDao.Properties.Type.eq(type))
                        .list();

            } else {
                labelList = databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),LabelBeanDao.Properties.OperateID.notIn(3,1),
                                LabelBeanDao.Properties.Id.in((Object[])id.split(",")), LabelBeanDao.Properties.Type.eq(type))
                        .list();
            }
        } catch (Exception e) {
            // Any query failure yields null rather than an empty list, so callers have to test for
            // null before iterating.
            Logger.error(logTag, e.toString());
            return null;
        }
        return labelList;
    }


    /**
     * 根据标签ID取出下面所有人
     */
    public List<UserInfoBean> listUsersBySuperior(long labelId, String idList, int userType, int start, int count) {
        // A count of zero or less falls back to defaultLimit, which is 10, so a page request with
        // count 0 still returns up to ten rows.
        if(count <=0){
            count = defaultLimit;
        }
        List<UserInfoBean> userList ;
        try {
            // A positive labelId selects users whose comma-separated SupreiorID contains that
            // exact ID. Spaces are stripped and the value is wrapped in commas, so "12, 5" becomes
            // ",12,5," and the pattern "%,5,%" matches it while a value of "15" would not. start
            // is a row offset, not a page index.
            if (labelId > 0) {
                userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.Type.eq(userType)
                                ,UserInfoBeanDao.Properties.OperateID.notEq(3)
                                ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,new WhereCondition.StringCondition("(',' || REPLACE(" + UserInfoBeanDao.Properties.SupreiorID.columnName + ", ' ', '') || ',') LIKE ?", "%," + labelId + ",%"))
                        .limit(count).offset(start).build().forCurrentThread().list();
            }else {
                // Without a label, a user is kept only when SupreiorID does not contain idList as
                // a plain substring; no comma wrapping is applied in this branch.
                userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.Type.eq(userType)
                                ,UserInfoBeanDao.Properties.OperateID.notEq(3)
                                ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,new WhereCondition.StringCondition(UserInfoBeanDao.Properties.SupreiorID.columnName + " not like ?", "%" + idList + "%"))
                        .limit(count).offset(start).build().forCurrentThread().list();
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }
        return userList;
    }

    /**
     * Page size used by the paged user queries whenever the caller passes a count of zero or less.
     */
    private int defaultLimit =10;

    /**
     * 按标签ID取出人员，无标签ID时取出不属于分组列表的人员
     */
    public List<UserInfoBean> listUsersInGroups(long labelId, List<ContactsGroupBean> groupList, int usertype) {
        // Group Ids are joined into one comma string and the trailing comma is cut off by the
        // substring, so groups 3, 7 and 9 give "3,7,9". A null or empty group list leaves idList
        // null.
        String idList = null;
        if (groupList != null && groupList.size()> 0){
            StringBuffer joinedId = new StringBuffer();
            for (ContactsGroupBean group:groupList){
                joinedId.append(group.getId() + ",");
            }
            String id = joinedId.toString();
            idList =  id.substring(0,id.length() - 1);

        }

        List<UserInfoBean> userList =null;
        try {
            // Same exact-ID label match as listUsersBySuperior, but without limit or offset, so
            // every matching user comes back in one list and the method returns straight away.
            if (labelId > 0) {
                userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.Type.eq(usertype)
                                ,UserInfoBeanDao.Properties.OperateID.notEq(3)
                                ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,new WhereCondition.StringCondition("(',' || REPLACE(" + UserInfoBeanDao.Properties.SupreiorID.columnName + ", ' ', '') || ',') LIKE ?", "%," + labelId + ",%"))
                        .build().forCurrentThread().list();
                return userList;
            }else {
                // With no label, users are excluded when their SupreiorID contains the whole
                // joined group string as one substring, e.g. "3,7,9".
                userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.Type.eq(usertype)
                                ,UserInfoBeanDao.Properties.OperateID.notEq(3)
                                ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,new WhereCondition.StringCondition(UserInfoBeanDao.Properties.SupreiorID.columnName + " not like ?", "%" + idList + "%"))
                        .build().forCurrentThread().list();
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }

        return userList;
    }

    /**
     * 模糊匹配号码/名字/名片/拼音
     */
    public List<UserInfoBean> searchUsers(String keyWord, int searchType) {
        List<UserInfoBean> resultList;
        try {
            // An empty keyword returns null immediately instead of running a query that would
            // match every row.
            if (AppStringUtils.isEmpty(keyWord)) {
                return null;
            }

            QueryBuilder queryBuilder = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()));
            // A searchType of 0 applies no type filter; any other value restricts the result to
            // users of that Type.
            if(searchType != 0){
                queryBuilder.where(UserInfoBeanDao.Properties.Type.eq(searchType));
            }
            // whereOr groups the five LIKE tests into one OR clause that is ANDed with the account
            // and type filters, so a hit on mobile phone, telephone, user name, vCard text or name
            // spelling qualifies a row. The vCard test is written as a raw StringCondition on the
            // column name, with the keyword bound as a parameter.
            queryBuilder.whereOr(UserInfoBeanDao.Properties.MobilePhone.like("%"+keyWord+"%")
                                ,UserInfoBeanDao.Properties.TelePhone.like("%"+keyWord+"%")
                                ,UserInfoBeanDao.Properties.UserName.like("%"+keyWord+"%")
                                ,new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?", "%"+keyWord+"%")
                                ,UserInfoBeanDao.Properties.Namespell.like("%"+keyWord+"%"));
            resultList = queryBuilder.list();
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }

        return resultList;
    }

    /**
     * 按上级ID分页取出人员
     */
    public List<UserInfoBean> listUsersBySuperiorOrdered(String subordinateID, int userType, int start, int count) {
        // Same fallback to defaultLimit as listUsersBySuperior when count is zero or less.
        if(count <=0){
            count = defaultLimit;
        }
        List<UserInfoBean> userList ;
        try {
            // Matches subordinateID as a whole entry of the comma-wrapped SupreiorID, like
            // listUsersBySuperior, and sorts by ServiceTime ascending so successive offsets walk
            // from the smallest ServiceTime upward.
            userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.eq(userType)
                                ,UserInfoBeanDao.Properties.OperateID.notEq(3)
                                ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,new WhereCondition.StringCondition("(',' || REPLACE(" + UserInfoBeanDao.Properties.SupreiorID.columnName + ", ' ', '') || ',') LIKE ?", "%," + subordinateID + ",%"))
                    .orderAsc(UserInfoBeanDao.Properties.ServiceTime)
                    .limit(count).offset(start).build().forCurrentThread().list();
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }
        return userList;
    }



    /**
     * Pages through Type 1 users with the largest ServiceTime first, leaving out the row whose
     * ChatID equals the current post ID value. pageNum is zero-based: page 2 with pageSize 20
     * reads rows 40 to 59.
     */
    public List<UserInfoBean> listUsersPageExcludingSelf(int pageNum, int pageSize) {
        List<UserInfoBean> userList ;
        try {
            userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,UserInfoBeanDao.Properties.Type.eq(1)
                            ,UserInfoBeanDao.Properties.ChatID.notEq(AppSettings.getInstance(CIOApplication.getInstance()).getPostIdValue()))
                    .orderDesc(UserInfoBeanDao.Properties.ServiceTime)
                    .limit(pageSize).offset(pageSize * pageNum).list();
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }
        return userList;
    }

    /**
     * 按联系时间分页取出有联系记录的人员
     */
    public List<UserInfoBean> listUsersByContactTime(int pageNum, int pageSize) {
        List<UserInfoBean> userList ;
        try {
            // Only Type 1 users with a non-zero ContactTime qualify, sorted largest ContactTime
            // first. The offset is pageSize × pageNum, so page 0 starts at the top and page 1 with
            // size 15 starts at row 15.
            userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,UserInfoBeanDao.Properties.Type.eq(1)
                            ,UserInfoBeanDao.Properties.ContactTime.notEq(0))
                    .orderDesc(UserInfoBeanDao.Properties.ContactTime)
                    .limit(pageSize).offset(pageSize * pageNum).list();
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }
        return userList;
    }

    public List<SystemMessage> listSystemMessages(int pageNum, int pageSize, int uri) {
        List<SystemMessage> messageList ;
        try {
            // uri selects which message types are listed: 1011 alone, or types 1001 through 1007
            // for any other value. Both branches sort by DisPlay descending first, so rows with
            // the higher DisPlay value come ahead, then by ServiceTime descending.
            if(uri == 1011){
                messageList = databaseManager.getDaoSession().getSystemMessageDao().queryBuilder()
                        .where(SystemMessageDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                SystemMessageDao.Properties.Type.in(1011))
                        .orderDesc(SystemMessageDao.Properties.DisPlay,SystemMessageDao.Properties.ServiceTime)
                        .limit(pageSize).offset(pageSize * pageNum).list();
            }else {
                messageList = databaseManager.getDaoSession().getSystemMessageDao().queryBuilder()
                        .where(SystemMessageDao.Properties.PrimaryId.eq(AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,SystemMessageDao.Properties.Type.in(1001,1002,1003,1004,1005,1006,1007))
                        .orderDesc(SystemMessageDao.Properties.DisPlay,SystemMessageDao.Properties.ServiceTime)
                        .limit(pageSize).offset(pageSize * pageNum).list();
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }
        return messageList;
    }
   /**
    * 按关键字或T9分页搜索人员
    */
    public void loadUserPage(PagingQuery<UserInfoBean> pagingQuery, String keyWord) {
        // Appends the next page to pagingQuery.mList in place rather than returning a list; a
        // failure is only logged and leaves the list as it was.
        try {
            QueryBuilder queryBuilder;
            // searchType 5 is treated as Type 1 users excluding the row whose ChatID is the
            // current post ID; any other non-zero searchType filters on that Type directly, and 0
            // applies no type filter.
            if(pagingQuery.searchType == 5) {
                queryBuilder= databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),UserInfoBeanDao.Properties.ChatID.notEq(AppSettings.getInstance(CIOApplication.getInstance()).getPostIdValue()));

            }else {
                queryBuilder= databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()));
            }

            if(pagingQuery.searchType == 5) {

                queryBuilder.where(UserInfoBeanDao.Properties.Type.eq(1));
            }else if(pagingQuery.searchType != 0){
                queryBuilder.where(UserInfoBeanDao.Properties.Type.eq(pagingQuery.searchType));
            }

            // T9 mode matches the keyword against the T9 column instead of Namespell. When
            // isHiddenNumber(1) is true, this branch adds Type <> 1 to the whole query, so Type 1
            // rows drop out of the result entirely.
            if(pagingQuery.isT9) {
                if(AppSettings.getInstance(CIOApplication.getInstance()).isHiddenNumber(1)){
                    queryBuilder.where(UserInfoBeanDao.Properties.Type.notEq(1))
                            .whereOr(UserInfoBeanDao.Properties.MobilePhone.like("%"+keyWord+"%")
                                    ,UserInfoBeanDao.Properties.TelePhone.like("%"+keyWord+"%")
                                    ,UserInfoBeanDao.Properties.UserName.like("%"+keyWord+"%")
                                    ,new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?", "%"+keyWord+"%")
                                    ,UserInfoBeanDao.Properties.T9.like("%"+keyWord+"%"));

                }else {
                    queryBuilder.whereOr(UserInfoBeanDao.Properties.MobilePhone.like("%"+keyWord+"%")
                                    ,UserInfoBeanDao.Properties.TelePhone.like("%"+keyWord+"%")
                            ,UserInfoBeanDao.Properties.UserName.like("%"+keyWord+"%")
                            ,new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?", "%"+keyWord+"%")
                            ,UserInfoBeanDao.Properties.T9.like("%"+keyWord+"%"));

                }

            }else {

                // In text mode with hidden numbers, only the mobile and telephone matches are
                // limited to Type <> 1, each written as a raw condition carrying its own type
                // test; name, vCard and spelling matches still reach Type 1 rows.
                if(AppSettings.getInstance(CIOApplication.getInstance()).isHiddenNumber(1)){
                    queryBuilder.whereOr(new WhereCondition.StringCondition("("+UserInfoBeanDao.Properties.MobilePhone.columnName + " LIKE ? AND "
                            +UserInfoBeanDao.Properties.Type.columnName+" <>1)", "%"+keyWord+"%")
                            ,new WhereCondition.StringCondition("("+UserInfoBeanDao.Properties.TelePhone.columnName + " LIKE ? AND "
                                    +UserInfoBeanDao.Properties.Type.columnName+" <>1)", "%"+keyWord+"%")
                            ,UserInfoBeanDao.Properties.UserName.like("%"+keyWord+"%")
                            ,new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?", "%"+keyWord+"%")
                            ,UserInfoBeanDao.Properties.Namespell.like("%"+keyWord+"%"));

                }else {
                    queryBuilder.whereOr(UserInfoBeanDao.Properties.MobilePhone.like("%"+keyWord+"%")
                                    ,UserInfoBeanDao.Properties.TelePhone.like("%"+keyWord+"%")
                            ,UserInfoBeanDao.Properties.UserName.like("%"+keyWord+"%")
                            ,new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?", "%"+keyWord+"%")
                            ,UserInfoBeanDao.Properties.Namespell.like("%"+keyWord+"%"));

                }
            }
            // The page to load is derived from how many items the list already holds: 20 items
            // with pageSize 10 give page 2 and offset 20, so repeated calls append consecutive
            // pages. A pageSize of 0 throws ArithmeticException here, which the catch logs.
            pagingQuery.page = pagingQuery.mList.size()/pagingQuery.pageSize;
            queryBuilder.limit(pagingQuery.pageSize).offset(pagingQuery.pageSize*pagingQuery.page);
            List<UserInfoBean> resultList = queryBuilder.list();

            pagingQuery.mList.addAll(resultList);
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
    }

    /**
     * 取出公司部门标签
     */
    public List<DBCompanyBean> listCompanies(boolean hasJurisdiction) {
        // Builds company entries from the account's Type 2 labels not marked with OperateID 3, in
        // ascending Sort order; an error returns null instead of the partly built list.
        List<DBCompanyBean> companyList = new ArrayList<>();
        try {
            List<LabelBean> list =  databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                        ,LabelBeanDao.Properties.Type.eq(2),LabelBeanDao.Properties.OperateID.notEq(3))
                    .orderAsc(LabelBeanDao.Properties.Sort).list();
            if (list != null) {
                for (LabelBean bean : list) {
                    DBCompanyBean companyBean = new DBCompanyBean();
                    companyBean.setSysID(bean.getSysID());
                    companyBean.setId(bean.getId());
                    // A label Id of 0 is stored as -2 on the company bean; every other Id is
                    // copied unchanged.
                    if(companyBean.getId() == 0){
                        companyBean.setId(-2);
                    }
                    companyBean.setOperateID(bean.getOperateID());
                    companyBean.setParenteID(bean.getParenteID());
                    companyBean.setName(bean.getName());
                    companyBean.setSort(bean.getSort());
                    // Type is forced to 2 and the caller's jurisdiction flag is stamped on every
                    // entry, whatever the label held.
                    companyBean.setType(2);
                    companyBean.setJurisdiction(hasJurisdiction);
                    companyList.add(companyBean);
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }

        return companyList;
    }

    /**
     * 按任务ID分页取出显示中的拨号项
     */
    public List<DialSpeedBean> listDialSpeedPage(long taskID, int page, int pageSize) {
        List<DialSpeedBean> dialList ;
        try {
            // Returns one page of the task's items that have DisPlay 1, ordered by Time and then
            // Id so rows with equal Time keep a fixed order; page 1 with pageSize 10 reads rows 10
            // to 19.
            dialList = databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                    .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,DialSpeedBeanDao.Properties.TaskId.eq(taskID),DialSpeedBeanDao.Properties.DisPlay.eq(1))
                    .orderAsc(DialSpeedBeanDao.Properties.Time,DialSpeedBeanDao.Properties.Id).
                            limit(pageSize).offset(page * pageSize).list();
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }

        return dialList;
    }

    /**
     * 按号码更新已有拨号项的ID、名称和类型
     */
    public void updateDialSpeedByPhone(DialSpeedBean dialItem) {
        try {
            // Looks the item up by phone across all tasks of the account. If more than one row
            // shares the phone, unique() throws, the catch logs it and nothing is changed.
            DialSpeedBean bean = (DialSpeedBean) databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                    .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,DialSpeedBeanDao.Properties.Phone.eq(dialItem.getPhone()))
                    .unique();
            // Only Id, Name and Type are copied from the argument; the stored row keeps its task,
            // time, state, filter and label columns.
            if (bean != null) {
                bean.setId(dialItem.getId());
                bean.setName(dialItem.getName());
                bean.setType(dialItem.getType());
                databaseManager.getDaoSession().getDialSpeedBeanDao().update(bean);
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
    }

    /**
     * 在一个事务中批量插入人员
     */
    public boolean insertUsersInTx(final List<UserInfoBean> userList) {
        try {
            // runInTx wraps all inserts in one transaction, so an exception on any bean rolls back
            // the whole batch and the method returns false without notifying observers.
            databaseManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (UserInfoBean bean : userList) {
                        databaseManager.getDaoSession().insert(bean);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
        // Observers hear about the change only after the transaction has committed.
        notifyDataChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * 根据ID取一个人
     */
    public UserInfoBean queryUserInfo(Bundle bundle) {
        UserInfoBean queryBean= null;
        // A positive "Type" entry in the bundle overrides "user_type"; with both absent userType
        // stays 0, which leaves out the type filter below.
        int userType = bundle.getInt("user_type");
        int bundleType= bundle.getInt("Type");
        if(bundleType >0){
            userType = bundleType;
        }
        try {
            // A non-empty "id" is matched against either the Id or the SysID column; otherwise the
            // "sysID" entry is matched against SysID alone. Every branch takes the first element
            // of list(), so no match throws IndexOutOfBoundsException and the catch returns null.
            if (!AppStringUtils.isEmpty(bundle.getString("id"))){
                if(userType == 0){
                    queryBean = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                            .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                            .whereOr(UserInfoBeanDao.Properties.Id.eq(bundle.getString("id")),UserInfoBeanDao.Properties.SysID.eq(bundle.getString("id")))
                            .list().get(0);
                }else {
                    queryBean = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                            .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),UserInfoBeanDao.Properties.Type.eq(userType))
                            .whereOr(UserInfoBeanDao.Properties.Id.eq(bundle.getString("id")),UserInfoBeanDao.Properties.SysID.eq(bundle.getString("id")))
                            .list().get(0);
                }
            }else {
                if(userType == 0){
                    queryBean = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                            .where(UserInfoBeanDao.Properties.SysID.eq(bundle.getString("sysID"))
                                    ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())).list().get(0);
                }else {
                    queryBean = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                            .where(UserInfoBeanDao.Properties.SysID.eq(bundle.getString("sysID"))
                                    ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                    ,UserInfoBeanDao.Properties.Type.eq(userType)).list().get(0);
                }
            }


        } catch (Exception e) {
            Logger.error("queryUserInfo", e.toString());
            return null;
        }
        if (queryBean !=null){
            return queryBean;
        }
        return null;
    }

    public UserInfoBean queryUserById(String anObject, int userType) {
        UserInfoBean bean;
        // Empty input returns null without a query. The lookup needs an exact Id within the given
        // type, and if several rows match, unique() throws, which here ends in printStackTrace and
        // null rather than the usual log call.
        if(TextUtils.isEmpty(anObject)){
            return null;
        }
        try {
            bean = (UserInfoBean) databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,UserInfoBeanDao.Properties.Type.eq(userType)
                            ,UserInfoBeanDao.Properties.Id.eq(anObject))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if(bean==null){
            return null;
        }
        return bean;

    }



    public UserInfoBean getUserInfo(String anObject, int userType, int chatType) {
        UserInfoBean bean;
         try {
            // Matches the string against SysID or Id within one user type. limit(1) keeps unique()
            // from throwing when several rows match, so the first row found is returned.
            if (TextUtils.isEmpty(anObject)){
                return null;
            }
             bean = (UserInfoBean) databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,UserInfoBeanDao.Properties.Type.eq(userType))
                    .whereOr( UserInfoBeanDao.Properties.SysID.eq(anObject)
                                ,UserInfoBeanDao.Properties.Id.eq(anObject))
                    .limit(1)
                    .unique();


        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }
        return bean;
    }

    public UserInfoBean findUserBySysOrId(String anObject) {
        UserInfoBean bean;
         try {
            // Like getUserInfo but with no type filter and no limit, so more than one row matching
            // the SysID or Id makes unique() throw and the method returns null.
            if (TextUtils.isEmpty(anObject)){
                return null;
            }
             bean = (UserInfoBean) databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .whereOr( UserInfoBeanDao.Properties.SysID.eq(anObject)
                                ,UserInfoBeanDao.Properties.Id.eq(anObject))
                    .unique();


        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }
        return bean;
    }


    public RecordCounters loadServiceTimes(Context context) {

        // Collects the largest SERVICE_TIME from several tables into one RecordCounters object by
        // running six raw queries in turn through one cursor variable. The login ID is
        // concatenated straight into each SQL string, and each cursor is closed before the next
        // query opens, leaving only the last one for the finally block.
        RecordCounters counters = new RecordCounters();
        Cursor cursor = null;
        String sql = "SELECT max(SERVICE_TIME) AS SERVICE_TIME,TYPE  from USER_INFO_BEAN WHERE PRIMARY_ID = "
                + AppSettings.getInstance(context).getLoginId()
                + " GROUP BY TYPE";
        try {
            cursor = databaseManager.getDaoSession().getDatabase().rawQuery(sql, null);
            // USER_INFO_BEAN maxima are grouped by TYPE: type 2 is passed to setReceivedBytes and
            // type 3 to setSentCount; rows of any other type are ignored.
            while (cursor.moveToNext()){
                switch (cursor.getInt(cursor.getColumnIndex("TYPE"))){
                    case 2:
                        counters.setReceivedBytes(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                    case 3:
                        counters.setSentCount(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                }
            }
            cursor.close();
            // Type 1 rows whose CHAT_ID equals the current post ID give the value for
            // setFailedCount. An aggregate without GROUP BY returns exactly one row, so the loop
            // body runs once and the break keeps it to that row.
            sql = "SELECT max(SERVICE_TIME)AS SERVICE_TIME,TYPE FROM USER_INFO_BEAN WHERE CHAT_ID = '"
                    + AppSettings.getInstance(context).getPostIdValue()+"' AND TYPE = 1 AND PRIMARY_ID = "+AppSettings.getInstance(context).getLoginId();
            cursor = databaseManager.getDaoSession().getDatabase().rawQuery(sql, null);
            while (cursor.moveToNext()){
               counters.setFailedCount(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                break;
            }
            cursor.close();
            // The same maximum over Type 1 rows with any other CHAT_ID is passed to setLastTime.
            sql = "SELECT max(SERVICE_TIME)AS SERVICE_TIME,TYPE FROM USER_INFO_BEAN WHERE CHAT_ID <> '"
                    + AppSettings.getInstance(context).getPostIdValue()+"' AND TYPE = 1 AND PRIMARY_ID = "+AppSettings.getInstance(context).getLoginId();
            cursor = databaseManager.getDaoSession().getDatabase().rawQuery(sql, null);
            while (cursor.moveToNext()){
                counters.setLastTime(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                break;
            }

            cursor.close();
            // LABEL_BEAN maxima per TYPE map types 1, 2 and 3 to setSentBytes, setPendingCount and
            // setReceivedCount respectively.
            sql = "SELECT max(SERVICE_TIME) AS SERVICE_TIME,TYPE  from LABEL_BEAN WHERE PRIMARY_ID = "
                    + AppSettings.getInstance(context).getLoginId()
                    + " GROUP BY TYPE";
            cursor = databaseManager.getDaoSession().getDatabase().rawQuery(sql, null);
            while (cursor.moveToNext()){
                switch (cursor.getInt(cursor.getColumnIndex("TYPE"))){
                    case 1:
                        counters.setSentBytes(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                    case 2:
                        counters.setPendingCount(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                    case 3:
                        counters.setReceivedCount(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                }
            }
            cursor.close();

            // SYSTEM_RECEIVER rows are grouped by MODULAR; values 2, 3, 5 and 6 feed setTotalTime,
            // setStartTime, setElapsedTime and setEndTime, and any other MODULAR value is skipped.
            sql = "SELECT max(SERVICE_TIME) AS SERVICE_TIME,MODULAR  from SYSTEM_RECEIVER  WHERE PRIMARY_ID = "
                    + AppSettings.getInstance(context).getLoginId()
                    + " GROUP BY MODULAR";
            cursor = databaseManager.getDaoSession().getDatabase().rawQuery(sql, null);
            while (cursor.moveToNext()){
                switch (cursor.getInt(cursor.getColumnIndex("MODULAR"))){
                    case 2:
                        counters.setTotalTime(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                    case 3:
                        counters.setStartTime(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                    case 5:
                        counters.setElapsedTime(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                    case 6:
                        counters.setEndTime(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                        break;
                }
            }
            cursor.close();

            // CALENDAR_LABEL_BEAN contributes a single maximum over USER_TYPE 1 to 4, stored with
            // setRetryCount.
            sql = "SELECT max(SERVICE_TIME) AS SERVICE_TIME from CALENDAR_LABEL_BEAN WHERE PRIMARY_ID = "
                    + AppSettings.getInstance(context).getLoginId()
                    + " AND USER_TYPE in (1,2,3,4)";
            cursor = databaseManager.getDaoSession().getDatabase().rawQuery(sql, null);
            while (cursor.moveToNext()){
                counters.setRetryCount(cursor.getLong(cursor.getColumnIndex("SERVICE_TIME")));
                break;
            }
            cursor.close();
        } catch (Exception e) {
            // A failure in any query skips all the later ones, so their counters keep whatever
            // RecordCounters was created with; the partly filled object is still returned.
            Logger.error(logTag, e.toString());
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return counters;

    }



    public boolean insertUser(UserInfoBean item) {
        try {
            // A Type 2 user whose supreiorID parses to a negative number is stored with "0"
            // instead. For Type 2, a value that is not one plain integer, such as "3,7", makes
            // Integer.valueOf throw and the method returns false without inserting; other types
            // skip the parse because of the && short-circuit.
            if(item.type == 2 && Integer.valueOf(item.supreiorID)<0){
                item.supreiorID = "0";
            }
            databaseManager.getDaoSession().insert(item);
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
        notifyDataChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * 保存人员：按ID或SysID查找本地记录，不存在则插入，存在则更新
     */
    public boolean saveUserFromSync(UserInfoBean bean) {
        try {
            // Same negative-superior normalization as insertUser, with the same false result for a
            // Type 2 supreiorID that is not a plain integer.
            if (bean.type == 2 && Integer.valueOf(bean.supreiorID) < 0) {
                bean.supreiorID = "0";
            }
            UserInfoBean localUser;
            // With a server Id, the local row is found by Id and Type. A new row is inserted with
            // OperateID 2; an existing one is overwritten by the incoming bean after taking over
            // its SysID, getting OperateID 1 when the stored row had no Id and 2 otherwise.
            // Duplicate matches make unique() throw and return false.
            if (!AppStringUtils.isEmptyId(bean.getId())) {
                localUser = (UserInfoBean) databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,UserInfoBeanDao.Properties.Id.eq(bean.getId())
                                ,UserInfoBeanDao.Properties.Type.eq(bean.getType()))
                        .unique();
                if (localUser == null) {
                    bean.operateID = 2;
                    databaseManager.getDaoSession().getUserInfoBeanDao().insert(bean);
                } else {
                    bean.setOperateID(AppStringUtils.isEmptyId(localUser.id) ? 1 : 2);
                    bean.setSysID(localUser.getSysID());
                    databaseManager.getDaoSession().getUserInfoBeanDao().update(bean);
                }
            } else {
                // Without an Id, the match is on SysID and Type. A new row gets OperateID 1; an
                // existing row passes its SysID and Id to the incoming bean, so the update lands
                // on the same record and any Id stored earlier is carried over.
                localUser = (UserInfoBean) databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,UserInfoBeanDao.Properties.SysID.eq(bean.sysID)
                                ,UserInfoBeanDao.Properties.Type.eq(bean.getType()))
                        .unique();
                if (localUser == null) {
                    bean.operateID = 1;
                    databaseManager.getDaoSession().getUserInfoBeanDao().insert(bean);
                } else {
                    bean.setOperateID(AppStringUtils.isEmptyId(localUser.id) ? 1 : 2);
                    bean.setSysID(localUser.getSysID());
                    bean.setId(localUser.getId());
                    databaseManager.getDaoSession().getUserInfoBeanDao().update(bean);
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
        // Notified only after the insert or update has gone through; any exception returns false
        // before reaching this line.
        notifyDataChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * 检查人员是否存在：1 存在，0 不存在，2 出错
     */
    public int checkUserExists(UserInfoBean bean) {
        try {
            List<UserInfoBean> userList;
            // The Id-or-SysID choice mirrors saveUserFromSync, so a result of 1 means that method
            // would find an existing local row rather than insert; 0 means no match and 2 a query
            // error.
            if (!AppStringUtils.isEmptyId(bean.getId())) {
                userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,UserInfoBeanDao.Properties.Id.eq(bean.getId())
                                ,UserInfoBeanDao.Properties.Type.eq(bean.type))
                        .list();
            } else {
                userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,UserInfoBeanDao.Properties.SysID.eq(bean.sysID)
                                ,UserInfoBeanDao.Properties.Type.eq(bean.type))
                        .list();
            }
            // Observers are notified even though this method only reads, and the call is made
            // before the result is decided.
            notifyDataChanged("content://com.lorveno.project.db/USERINFO/");
            if (userList != null && userList.size() > 0) {
                return 1;
            }
            return 0;
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return 2;
        }
    }

    /**
     * 删除人员：已同步的标记为删除，未同步的直接删除
     */
    public boolean markUserDeleted(UserInfoBean bean) {
        try {
            // Finds the local row by Id only, with limit(1) so duplicates do not throw. A row with
            // a server Id is kept and overwritten by the caller's bean with OperateID 3 and the
            // stored SysID, so listUsersToSubmit with operateId 3 picks it up later; a row without
            // an Id is removed by key using its SysID.
            UserInfoBean localUser = (UserInfoBean) databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,UserInfoBeanDao.Properties.Id.eq(bean.getId()))
                    .limit(1)
                    .unique();
            // When nothing matches, nothing is written, but observers are still notified and true
            // is returned.
            if (localUser != null) {
                if (!AppStringUtils.isEmptyId(localUser.id)) {
                    bean.operateID = 3;
                    bean.setSysID(localUser.getSysID());
                    databaseManager.getDaoSession().getUserInfoBeanDao().update(bean);
                } else {
                    databaseManager.getDaoSession().getUserInfoBeanDao().deleteByKey(localUser.getSysID());
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
        notifyDataChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    public boolean removeUser(UserInfoBean bean) {
        try {
            // Unlike markUserDeleted, this removes the matched row outright whatever its
            // OperateID, so no deletion is left for the submit queries to report.
            UserInfoBean localUser = (UserInfoBean) databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,UserInfoBeanDao.Properties.Id.eq(bean.getId()))
                    .limit(1)
                    .unique();
            if (localUser != null) {
                databaseManager.getDaoSession().getUserInfoBeanDao().delete(localUser);
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
        notifyDataChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }



    public long saveLabelIfAbsent(Context context,LabelBean item) {
        long stateCode = 0;
        try {
            // Checks for an existing label with the same name and type through a cursor that is
            // closed straight away. If none exists the label is inserted and the new row ID
            // returned; an existing match and an error both give 0, and the LABEL URI is notified
            // whenever no exception occurred.
            Cursor cursor = databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,LabelBeanDao.Properties.Name.eq(item.getName())
                            ,LabelBeanDao.Properties.Type.eq(item.getType()))
                    .buildCursor()
                    .query();
            boolean exists = cursor.moveToNext();
            cursor.close();
            if (!exists) {
                stateCode = databaseManager.getDaoSession().insert(item);
            }
        }catch (Exception e){
            Logger.error(logTag, e.toString());
            return 0;
        }
        notifyDataChanged("content://com.lorveno.project.db/LABEL/");
        return stateCode;

    }

    /**
     * 同类型同上级下是否没有同名标签
     */
    public boolean isLabelNameAvailable(LabelBean item) {
        try {
            // A name is available when no label of this account shares its type, parent and name.
            // If duplicates already exist, unique() throws and the method answers false, the same
            // as a taken name.
            LabelBean bean = (LabelBean) databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,LabelBeanDao.Properties.Type.eq(item.getType())
                            ,LabelBeanDao.Properties.ParenteID.eq(item.getParenteID())
                            ,LabelBeanDao.Properties.Name.eq(item.getName()))
                    .unique();
            return bean == null;
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
    }


    public void refreshDialFilters(String phone,long time) {
        // Recomputes the dial-item filters of the current task after the given phone and time. The
        // current task is the one with the highest DisPlay, earliest Time breaking ties; with no
        // task the ID stays 0, which is also the TaskId of unassigned items.
        long curDialTaskID = 0;
        try {
            DialSpeedTaskBean bean = databaseManager.getDaoSession().getDialSpeedTaskBeanDao().queryBuilder()
                    .where(DialSpeedTaskBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .orderDesc(DialSpeedTaskBeanDao.Properties.DisPlay)
                    .orderAsc(DialSpeedTaskBeanDao.Properties.Time)
                    .limit(1)
                    .unique();
            if(bean == null){
                curDialTaskID = 0;
            }else {
                curDialTaskID = bean.getId();
            }

            // With the dial-zero setting on, the phone is first passed through
            // KeyboardUtils.formatDialNumber with an empty second argument, and that result is
            // what the lookup compares.
            if (AppSettings.getInstance(CIOApplication.getInstance()).isDialZero()) {
                phone = KeyboardUtils.formatDialNumber(phone, "");
            }
            DialSpeedBean item = (DialSpeedBean) databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                    .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,DialSpeedBeanDao.Properties.TaskId.eq(curDialTaskID)
                            ,DialSpeedBeanDao.Properties.Phone.eq(phone))
                    .unique();
            // The matched item gets State 1 if it was 0, keeping any other non-zero State, and its
            // Filter is cleared. Doing this first means the State 0 test in the last step no
            // longer picks this item up.
            if (item != null) {
                item.setState(item.getState()==0?1:item.getState());
                item.setFilter(0);
                databaseManager.getDaoSession().getDialSpeedBeanDao().update(item);
            }

            // Every item at or before the given time still flagged Filter 1 is cleared to 0, all
            // in one updateInTx call.
            List<DialSpeedBean> beanList = databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                    .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,DialSpeedBeanDao.Properties.TaskId.eq(curDialTaskID)
                            ,DialSpeedBeanDao.Properties.Time.le(time)
                            ,DialSpeedBeanDao.Properties.Filter.eq(1))
                    .list();
            if(beanList !=null && beanList.size()>0){
                for(DialSpeedBean bean1:beanList){
                    bean1.setFilter(0);
                }
                databaseManager.getDaoSession().getDialSpeedBeanDao().updateInTx(beanList);

            }

            // Items at or after the given time with Filter 0 and State 0 are flagged back to 1.
            // With time 100, a State 0 item at 90 ends at Filter 0 and one at 110 ends at Filter
            // 1; an item at exactly 100 is cleared by the step above and then set to 1 again here
            // if its State is still 0.
            beanList = databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                    .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,DialSpeedBeanDao.Properties.TaskId.eq(curDialTaskID)
                            ,DialSpeedBeanDao.Properties.Time.ge(time)
                            ,DialSpeedBeanDao.Properties.Filter.eq(0)
                            ,DialSpeedBeanDao.Properties.State.eq(0))
                    .list();
            if(beanList !=null && beanList.size()>0){
                for(DialSpeedBean bean1:beanList){
                    bean1.setFilter(1);
                }
                databaseManager.getDaoSession().getDialSpeedBeanDao().updateInTx(beanList);

            }


        }catch (Exception e){
            Logger.error(logTag, e.toString());
        }


    }


    /**
     * 获取下一通待拨电话
     */
    public DialSpeedBean getNextDialSpeed(long taskID) {
        DialSpeedBean queryBean ;
        try {
            // The check-space setting holds a comma-separated list of Status values to skip. When
            // it is empty no Status filter is applied; otherwise the values form a NOT IN clause,
            // so "2,5" skips items with Status 2 or 5.
            String idList = AppSettings.getInstance(CIOApplication.getInstance()).getCheckSpaceString();
            if(AppStringUtils.isEmpty(idList)){
                // The next item is the task's Filter 1 row with the smallest Time, lowest Id on
                // ties; limit(1) keeps unique() from throwing. No candidate gives null, and so
                // does a query error.
                queryBean = (DialSpeedBean) databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                        .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,DialSpeedBeanDao.Properties.TaskId.eq(taskID)
                                ,DialSpeedBeanDao.Properties.Filter.eq(1))
                        .orderAsc(DialSpeedBeanDao.Properties.Time,DialSpeedBeanDao.Properties.Id)
                        .limit(1)
                        .unique();
            }else {
                queryBean = (DialSpeedBean) databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                        .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,DialSpeedBeanDao.Properties.TaskId.eq(taskID)
                                ,DialSpeedBeanDao.Properties.Filter.eq(1)
                                ,DialSpeedBeanDao.Properties.Status.notIn((Object[])idList.split(",")))
                        .orderAsc(DialSpeedBeanDao.Properties.Time,DialSpeedBeanDao.Properties.Id)
                        .limit(1)
                        .unique();
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }
        return queryBean;
    }

    /**
     * 待拨（筛选中且显示的）拨号项是否不超过3个
     */
    public boolean hasFewDialsLeft(String statusList, long taskId) {
        try {
            // Counts the task's items that have both Filter 1 and DisPlay 1 and answers true for
            // three or fewer, so a task with no such items also reports true; errors report false.
            if (AppStringUtils.isEmpty(statusList)) {
                return databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                        .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,DialSpeedBeanDao.Properties.TaskId.eq(taskId)
                                ,DialSpeedBeanDao.Properties.Filter.eq(1)
                                ,DialSpeedBeanDao.Properties.DisPlay.eq(1))
                        .count() <= 3;
            }
            // ",-1" is appended so Status -1 is always excluded along with the listed values:
            // "2,3" becomes the array "2", "3", "-1".
            String[] statuses = (statusList + ",-1").split(",");
            return databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                    .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,DialSpeedBeanDao.Properties.TaskId.eq(taskId)
                            ,DialSpeedBeanDao.Properties.Filter.eq(1)
                            ,DialSpeedBeanDao.Properties.DisPlay.eq(1)
                            ,DialSpeedBeanDao.Properties.Status.notIn((Object[]) statuses))
                    .count() <= 3;
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
    }

    public long countDialSpeedByTask(long taskID) {
        try {
            // Counts every item of the task for this account regardless of flags; 0 also comes
            // back on error, so an empty task and a failed query look the same.
            return databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                    .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,DialSpeedBeanDao.Properties.TaskId.eq(taskID))
                    .count();
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return 0;
        }
    }

    /**
     * 统计任务中已拨（状态不为0）的拨号项
     */
    public long countDialedByTask(long taskID) {
        try {
            // Counts items whose State is anything but 0, the same column that refreshDialFilters
            // raises from 0 to 1 for the phone it is given.
            return databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                    .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,DialSpeedBeanDao.Properties.TaskId.eq(taskID)
                            ,DialSpeedBeanDao.Properties.State.notEq(0))
                    .count();
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return 0;
        }
    }

    /**
     * 统计任务中显示但已被过滤的拨号项
     */
    public int countFilteredOutByTask(long taskID) {
        long count;
        try {
            // Counts shown items, DisPlay 1, whose Filter is 0; the long count is narrowed to int
            // on return.
            count = databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                    .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,DialSpeedBeanDao.Properties.TaskId.eq(taskID)
                            ,DialSpeedBeanDao.Properties.DisPlay.eq(1)
                            ,DialSpeedBeanDao.Properties.Filter.eq(0))
                    .count();
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return 0;
        }
        return (int) count;
    }

    /**
     * 获取任务的第一个标签
     */
    public String findLabel1ByTaskId(long taskId) {
        try {
            // Reads Label1 from one item of the task with no ordering, so which row supplies it is
            // left to the database. When the task has no items unique() returns null, the getter
            // call throws, and the catch falls through to the empty string.
            return ((DialSpeedBean)databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                    .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,DialSpeedBeanDao.Properties.TaskId.eq(taskId)).limit(1).unique()).getLabel1();

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
        return "";
    }

    /**
     * 获取任务的第二个标签
     */
    public String findLabel2ByTaskId(long taskId) {
        try {
            // Same lookup as findLabel1ByTaskId but returning Label2, with "" when the task is
            // empty or the query fails.
            return ((DialSpeedBean)databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                    .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,DialSpeedBeanDao.Properties.TaskId.eq(taskId)).limit(1).unique()).getLabel2();
        }catch (Exception e){
            Logger.error(logTag, e.toString());
        }
        return "";
    }

    /**
     * 获取任务的第三个标签
     */
    public String findLabel3ByTaskId(long taskId) {
        try {
            // Same lookup again for Label3, with the same empty-string result on no item or error.
            return ((DialSpeedBean)databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                    .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,DialSpeedBeanDao.Properties.TaskId.eq(taskId)).limit(1).unique()).getLabel3();
        }catch (Exception e){
            Logger.error(logTag, e.toString());
        }
        return "";
    }

    public String findUserNameByKey(String key, int userType, int labelType) {
        String names ="";
        try {
            // Returns the UserName of the first row whose SysID or Id equals key within userType.
            // An empty key skips the query; no match throws on the null bean and is caught; both
            // give "" just like a query error.
            if(!TextUtils.isEmpty(key)){
                return ((UserInfoBean)databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,UserInfoBeanDao.Properties.Type.eq(userType))
                        .whereOr( UserInfoBeanDao.Properties.SysID.eq(key)
                                ,UserInfoBeanDao.Properties.Id.eq(key))
                        .limit(1).unique()).getUserName();
            }

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
        return names;
    }

    /**
     * 拼接部门标签名称和公司人员名称，以逗号分隔
     */
    public String joinNames(String labelIDlIST, String userIDlIST) {
        String names ="";
        Cursor cursor = null;
        try {
            List<String> nameList = new ArrayList<String>();
            // Label IDs are split on commas into an IN clause over Type 2 labels not marked 3, and
            // their Name values are collected first.
            if(!AppStringUtils.isEmpty(labelIDlIST)){
                cursor = databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                , LabelBeanDao.Properties.Type.eq(2)
                                ,LabelBeanDao.Properties.OperateID.notEq(3)
                                , LabelBeanDao.Properties.Id.in((Object[]) labelIDlIST.split(",")))
                        .buildCursor().query();
                while (cursor.moveToNext()) {
                    nameList.add(cursor.getString(cursor.getColumnIndex(LabelBeanDao.Properties.Name.columnName)));
                }
                cursor.close();

            }

            // User IDs select Type 2 users not marked 3, adding their UserName values after the
            // label names; this second cursor stays open until the finally block closes it.
            if(!AppStringUtils.isEmpty(userIDlIST)){
                cursor = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,UserInfoBeanDao.Properties.Type.eq(2)
                                ,UserInfoBeanDao.Properties.OperateID.notEq(3)
                                ,UserInfoBeanDao.Properties.Id.in((Object[]) userIDlIST.split(",")))
                        .buildCursor()
                        .query();
                while (cursor.moveToNext()) {
                    nameList.add(cursor.getString(cursor.getColumnIndex(UserInfoBeanDao.Properties.UserName.columnName)));
                }

            }


            // Names are joined with a comma after each and the last comma cut off: names "Sales"
            // and "Ann" give "Sales,Ann". With no names the string stays empty and the length test
            // skips the cut.
            for(String str:nameList){
                names += str+",";
            }

            if(names.length() > 1){
                names = names.substring(0,names.length()-1);
            }

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            // Any failure returns "" even when some names were already read, and the finally block
            // still closes whichever cursor is open.
            return "";
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return names;


    }

    /**
     *查询所有标签列表
     */
    public List<ContactsGroupBean> listLabelGroups(int contactType) {
        List<ContactsGroupBean> groupList = new ArrayList<ContactsGroupBean>();
        try {

            List<LabelBean> labelList;
            // Type 2 labels are listed by Sort descending, every other type by Id ascending; both
            // branches skip rows marked 3.
            if(contactType == 2){
                labelList = databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,LabelBeanDao.Properties.Type.eq(contactType)
                                ,LabelBeanDao.Properties.OperateID.notEq(3))
                        .orderDesc(LabelBeanDao.Properties.Sort)
                        .list();
            }else {
                labelList = databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                LabelBeanDao.Properties.Type.eq(contactType),  LabelBeanDao.Properties.OperateID.notEq(3))
                        .orderAsc(LabelBeanDao.Properties.Id).list();
            }
            if (labelList != null) {
                for (LabelBean bean : labelList) {
                    ContactsGroupBean group = new ContactsGroupBean();
                    group.setSysID(bean.getSysID());
                    group.setId(bean.getId());
                    group.setOperateID(bean.getOperateID());
                    group.setName(bean.getName());
                    group.setSort(bean.getSort());
                    // Each group is stamped with the requested type rather than the label's own,
                    // and starts with no users; groupUsersBySuperior and groupUsersByContactTime
                    // fill them in afterwards.
                    group.setType(contactType);
                    groupList.add(group);
                }
            }
        } catch (Exception e) {
            Logger.error(logTag,e.toString());
            return null;
        }
        return groupList;
    }

    /**
     * 把指定类型的标签转换成人员列表
     */
    public List<UserInfoBean> listLabelsAsUsers(int type) {
        List<UserInfoBean> userList = new ArrayList<>();
        try {
            // Wraps each label of the type as a UserInfoBean so labels can sit in the same list as
            // people: the numeric Id becomes a string, Name goes to UserName and setLabel(true)
            // marks the entry.
            List<LabelBean> labelList = databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,LabelBeanDao.Properties.Type.eq(type)
                            ,LabelBeanDao.Properties.OperateID.notEq(3))
                    .orderAsc(LabelBeanDao.Properties.Sort).list();
            if (labelList != null) {
                for (LabelBean bean : labelList) {
                    UserInfoBean user = new UserInfoBean();
                    user.setSysID(bean.getSysID());
                    user.setId("" + bean.getId());
                    user.setOperateID(bean.getOperateID());
                    user.setUserName(bean.getName());
                    user.setSort(bean.getSort());
                    user.setType(type);
                    user.setLabel(true);
                    userList.add(user);
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }
        return userList;
    }


    public boolean groupUsersByContactTime(List<ContactsGroupBean> groupList, int contactType, long contactTime, int serviceTimeSearch, int stageSearch, long stageId) {

        List<UserInfoBean> userList;
        try {

            // groupSum is captured before any one-user groups are appended below, so those new
            // groups are never matched against later users; groupList is changed in place.
            int groupSum = groupList.size();
            // serviceTimeSearch 1 keeps users with ContactTime at or after contactTime; any other
            // value keeps those at or before it. stageId 0 applies no stage filter; otherwise
            // stageSearch 1 accepts StageId 0 or stageId, and any other stageSearch requires
            // StageId to equal stageId.
            if(serviceTimeSearch == 1){
                if (stageId == 0){
                    userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                            .where(UserInfoBeanDao.Properties.Type.eq(contactType)
                                    ,UserInfoBeanDao.Properties.OperateID.notEq(3)
                                    ,UserInfoBeanDao.Properties.ContactTime.ge(contactTime)
                                    ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                            .orderDesc(UserInfoBeanDao.Properties.ServiceTime,UserInfoBeanDao.Properties.Id)
                            .build().forCurrentThread().list();
                }else {
                    if(stageSearch == 1 ){
                        userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                                .where(UserInfoBeanDao.Properties.Type.eq(contactType)
                                        ,UserInfoBeanDao.Properties.OperateID.notEq(3)
                                        ,UserInfoBeanDao.Properties.ContactTime.ge(contactTime)
                                        ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                                .whereOr(UserInfoBeanDao.Properties.StageId.eq(0),UserInfoBeanDao.Properties.StageId.eq(stageId))
                                .orderDesc(UserInfoBeanDao.Properties.ServiceTime,UserInfoBeanDao.Properties.Id)
                                .build().forCurrentThread().list();

                    }else {
                        userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                                .where(UserInfoBeanDao.Properties.Type.eq(contactType)
                                        ,UserInfoBeanDao.Properties.OperateID.notEq(3)
                                        ,UserInfoBeanDao.Properties.ContactTime.ge(contactTime)
                                        ,UserInfoBeanDao.Properties.StageId.eq(stageId)
                                        ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                                .orderDesc(UserInfoBeanDao.Properties.ServiceTime,UserInfoBeanDao.Properties.Id)
                                .build().forCurrentThread().list();
                    }
                }
            }else {

                if(stageId == 0){
                    userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                            .where(UserInfoBeanDao.Properties.Type.eq(contactType)
                                    ,UserInfoBeanDao.Properties.OperateID.notEq(3)
                                    ,UserInfoBeanDao.Properties.ContactTime.le(contactTime)
                                    ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                            .orderDesc(UserInfoBeanDao.Properties.ServiceTime,UserInfoBeanDao.Properties.Id)
                            .build().forCurrentThread().list();

                }else {
                    if(stageSearch == 1){
                        userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                                .where(UserInfoBeanDao.Properties.Type.eq(contactType)
                                        ,UserInfoBeanDao.Properties.OperateID.notEq(3)
                                        ,UserInfoBeanDao.Properties.ContactTime.le(contactTime)
                                        ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                                .whereOr(UserInfoBeanDao.Properties.StageId.eq(0),UserInfoBeanDao.Properties.StageId.eq(stageId))
                                .orderDesc(UserInfoBeanDao.Properties.ServiceTime,UserInfoBeanDao.Properties.Id)
                                .build().forCurrentThread().list();

                    }else {
                        userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                                .where(UserInfoBeanDao.Properties.Type.eq(contactType)
                                        ,UserInfoBeanDao.Properties.OperateID.notEq(3)
                                        ,UserInfoBeanDao.Properties.ContactTime.le(contactTime)
                                        ,UserInfoBeanDao.Properties.StageId.eq(stageId)
                                        ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                                .orderDesc(UserInfoBeanDao.Properties.ServiceTime,UserInfoBeanDao.Properties.Id)
                                .build().forCurrentThread().list();
                    }
                }
            }

            // Each user is tested against every original group. Users are sorted newest
            // ServiceTime first, so groups receive them in that order.
            for (UserInfoBean userInfoBean : userList) {
                // Collect contacts in the group
                boolean isJoined = false;
                for (int groupIndex = 0; groupIndex < groupSum; groupIndex++) {
                    // An empty SupreiorID or one that is exactly "0" is never split, so such a
                    // user cannot join any group.
                    if(!TextUtils.isEmpty(userInfoBean.supreiorID) && !userInfoBean.supreiorID.equals("0")){
                        String superiorIDs[] = userInfoBean.supreiorID.split(",");
                        for (String superiorID : superiorIDs) {
                            // Each trimmed part of SupreiorID is compared with the group's Id as a
                            // string, so "3, 7" puts the user into both group 3 and group 7.
                            if (String.valueOf(groupList.get(groupIndex).getId()).equals(superiorID.trim())) {
                                // A user whose Flag is 1 sets Flag 1 on every group it joins; a
                                // group's flag is never cleared here.
                                if(userInfoBean.getFlag() == 1){
                                    groupList.get(groupIndex).setFlag(1);
                                }
                                groupList.get(groupIndex).addUserInfoBean(userInfoBean);
                                isJoined = true;
                            }
                        }
                    }
                }
                // set none grouped contacts
                if (!isJoined) {
                    // A user that joined no group has SupreiorID cleared on the in-memory bean and
                    // is appended as its own group holding only that user; this method does not
                    // save the cleared value.
                    userInfoBean.supreiorID = "";
                    ContactsGroupBean groups = new ContactsGroupBean();
                    groups.addUserInfoBean(userInfoBean);
                    groups.setType(contactType);
                    groupList.add(groups);
                }

            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
        return true;
    }

    public boolean groupUsersBySuperior(List<ContactsGroupBean> groupList, int contactType, boolean hasJurisdiction) {



        List<UserInfoBean> userList;
        try {

            // Same grouping as groupUsersByContactTime over every user of contactType not marked
            // 3, newest ServiceTime first, but without the time or stage filters and without flag
            // handling.
            int groupSum = groupList.size();
            userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.eq(contactType),UserInfoBeanDao.Properties.OperateID.notEq(3),
                            UserInfoBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .orderDesc(UserInfoBeanDao.Properties.ServiceTime,UserInfoBeanDao.Properties.Id)
                    .build().forCurrentThread().list();

            for (UserInfoBean userInfoBean : userList) {
                // Collect contacts in the group
                boolean isJoined = false;
                for (int groupIndex = 0; groupIndex < groupSum; groupIndex++) {
                    if(!TextUtils.isEmpty(userInfoBean.supreiorID) && !userInfoBean.supreiorID.equals("0")){
                        String superiorIDs[] = userInfoBean.supreiorID.split(",");
                        for (String superiorID : superiorIDs) {
                            if (String.valueOf(groupList.get(groupIndex).getId()).equals(superiorID.trim())) {
                                groupList.get(groupIndex).addUserInfoBean(userInfoBean);
                                isJoined = true;
                            }
                        }
                    }
                }
                // set none grouped contacts
                if (!isJoined) {
                    // Ungrouped users again become one-user groups of contactType, with SupreiorID
                    // blanked only in memory.
                    userInfoBean.supreiorID = "";
                    ContactsGroupBean groups = new ContactsGroupBean();
                    groups.addUserInfoBean(userInfoBean);
                    groups.setType(contactType);
                    groupList.add(groups);
                }

            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
        return true;
    }

    public boolean fillCompanies(List<DBCompanyBean> companyList, boolean hasJurisdiction) {
        DBCompanyBean companyBean ;

        List<UserInfoBean> list ;
        try {
            // Appends a company entry for every Type 2 user of the account, including rows marked
            // 3, to the caller's list.
            list =  databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.eq(2)
                            ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .build().list();
            for (UserInfoBean bean :list) {
                companyBean = new DBCompanyBean();
                companyBean.setUserInfoBean(bean);
                companyBean.setJurisdiction(hasJurisdiction);
                // ParenteID comes from parsing SupreiorID as one integer. A value such as "3,7" or
                // an empty string throws NumberFormatException, the method returns false, and
                // entries appended before that user stay in the list.
                companyBean.setParenteID(Integer.valueOf(companyBean.getUserInfoBean().supreiorID));
                DBCompanyBean pair = companyBean;
                companyList.add(pair);
            }
        }catch (Exception e){
            Logger.error(logTag, e.toString());
            return false;
        }
        return true;
    }

    public boolean saveLabel(LabelBean item) {
        try {
            LabelBean bean=null;
            // An Id of 0 or less means the label has no server Id yet, so the existing row is
            // found by SysID; a positive Id is matched on Id. Both lookups also require the same
            // Type, and duplicates make unique() throw and return false.
            if( 0 >= item.getId()){
                bean =  databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                LabelBeanDao.Properties.Type.eq(item.getType()),
                                LabelBeanDao.Properties.SysID.eq(item.getSysID()))
                        .unique();
            }else {
                bean = (LabelBean) databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),
                                LabelBeanDao.Properties.Type.eq(item.getType()),
                                LabelBeanDao.Properties.Id.eq( item.getId()))
                        .unique();
            }

            // Copying the stored SysID and Id onto the incoming bean makes the insertOrReplace
            // below target the existing row instead of adding a second one; with no match the bean
            // is written as given.
            if(bean !=null){
                item.setSysID(bean.getSysID());
                item.setId(bean.getId());
            }
            databaseManager.getDaoSession().getLabelBeanDao().insertOrReplaceInTx(item);
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
        notifyDataChanged("content://com.lorveno.project.db/LABEL/");
        return true;
    }

    public boolean saveUsersInTx(Context context,List<UserInfoBean> item) {
        // A null or empty list returns false without touching the database or notifying anyone.
        if (item == null || item.isEmpty()) {
            return false;
        }
        try {
            UserInfoBean user;
            for (UserInfoBean bean : item) {
                // Each incoming user is matched to a local row by Type and Id, with limit(1) so
                // duplicates do not make unique() throw.
                user = (UserInfoBean) databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(context).getLoginId())
                                ,UserInfoBeanDao.Properties.Type.eq(bean.getType())
                                ,UserInfoBeanDao.Properties.Id.eq(bean.getId()))
                        .limit(1)
                        .unique();

                // An incoming OperateID of 3 deletes the local copy; when there is none, nothing
                // happens for that user.
                if (bean.getOperateID() == 3) {
                    if (user != null) {
                        databaseManager.getDaoSession().getUserInfoBeanDao().delete(user);
                    }
                } else {
                    // Otherwise the incoming bean takes the local SysID and is written with
                    // insertOrReplace, unless the local row holds OperateID 2 or 3, in which case
                    // the local change is kept and the incoming data dropped. Each write is
                    // separate, so an exception part-way leaves earlier users saved.
                    if(user !=null){
                        bean.setSysID(user.getSysID());

                    }
                    if(user==null || !(user.getOperateID() ==3 || user.getOperateID() == 2)){
                        databaseManager.getDaoSession().getUserInfoBeanDao().insertOrReplace(bean);
                    }



                }
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
        // The session cache is cleared after the loop so later loads read the rewritten rows
        // rather than beans cached before the writes.
        databaseManager.getDaoSession().clear();
        notifyDataChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }







    public void updateDialTask(DialSpeedTaskBean task) {
        try {
            // Writes the task bean back by its key; a failure is only logged, so callers get no
            // signal.
            databaseManager.getDaoSession().getDialSpeedTaskBeanDao().update(task);

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
    }

    /**
     * 把指定任务设为当前显示的任务，其他任务取消显示
     */
    public void activateDialTask(DialSpeedTaskBean task) {
        try {
            // First clears DisPlay on every other task of the account with raw SQL, then sets
            // DisPlay 1 on this task through the DAO, so one task per account ends up displayed.
            // The raw update does not pass through the greenDAO session, so task beans already
            // cached may still show their old DisPlay.
            getUserDatabase().execSQL("UPDATE DIAL_SPEED_TASK_BEAN SET " + DialSpeedTaskBeanDao.Properties.DisPlay.columnName
                    + " = 0 WHERE " + DialSpeedBeanDao.Properties.PrimaryId.columnName + " = "
                    + AppSettings.getInstance(CIOApplication.getInstance()).getLoginId() + " AND "
                    + DialSpeedTaskBeanDao.Properties.Id.columnName + " <> " + task.getId());
            task.setDisPlay(1);
            databaseManager.getDaoSession().getDialSpeedTaskBeanDao().update(task);
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
    }

    public long insertDialTask(DialSpeedTaskBean bean) {
        long id =0;
        try {
            // Returns the row ID from insert, or 0 when the insert throws.
            id = databaseManager.getDaoSession().getDialSpeedTaskBeanDao().insert(bean);
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
        return id;
    }

    public boolean updateDialStates(int contactType, long taskId) {
        List<DialSpeedBean> labelList = new ArrayList<>();
        try {

            // Rewrites DisPlay and Filter on every item of the task according to contactType; a
            // task with no items returns false before any change.
            labelList = databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                    .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,DialSpeedBeanDao.Properties.TaskId.eq(taskId))
                    .list();

            if(labelList == null || labelList.size() ==0){
                return false;
            }

            // contactType 0 shows every item and sets Filter 1 only where State is still 0, Filter
            // 0 elsewhere.
            if( contactType == 0){
                for(DialSpeedBean bean:labelList){
                    bean.setDisPlay(1);
                    bean.setFilter(bean.getState()==0?1:0);
                    databaseManager.getDaoSession().getDialSpeedBeanDao().update(bean);
                }
            }else {
                // Any other value is a State to keep, with 4 standing for State 0: contactType 4
                // shows items with State 0 and hides the rest, while contactType 2 shows State 2
                // items. Shown items get Filter 1, hidden ones Filter 0, and each item is updated
                // separately.
                if (contactType == 4) {
                    contactType = 0;
                }
                for(DialSpeedBean bean:labelList){
                    if(bean.getState() ==  contactType){
                        bean.setDisPlay(1);
                        bean.setFilter(1);
                    }else {
                        bean.setDisPlay(0);
                        bean.setFilter(0);
                    }
                    databaseManager.getDaoSession().getDialSpeedBeanDao().update(bean);
                }
            }

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
        return true;

    }


    public boolean updateDialLabels(long taskId, String label1, String label2, String label3) {
        List<DialSpeedBean> labelList = new ArrayList<>();
        try {
            // Sets the same three labels on every item of the task, resetting all three label
            // states to 0, one update per item in Time then Id order.
            labelList = databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                    .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()), DialSpeedBeanDao.Properties.TaskId.eq(taskId))
                    .orderAsc(DialSpeedBeanDao.Properties.Time,DialSpeedBeanDao.Properties.Id).list();
            for(DialSpeedBean bean:labelList){
                bean.setLabel1(label1);
                bean.setLabel2(label2);
                bean.setLabel3(label3);
                bean.setLabelState1(0);
                bean.setLabelState2(0);
                bean.setLabelState3(0);
                databaseManager.getDaoSession().getDialSpeedBeanDao().update(bean);
            }

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
        // The session cache is cleared after the updates so later reads go back to the database.
        flushSession();
        return true;

    }

    public void flushSession() {
        // Drops every cached entity in the DAO session; later queries build fresh objects from the
        // database.
        databaseManager.getDaoSession().clear();
    }

    public boolean applyUserSubmitResults(List<SubmitReturnBean> dataList) {

        try {
            // Applies server replies to local users found by SysID. OperateID 1 stores the
            // returned Id and resets OperateID to 0, 2 only resets it, 3 deletes the row by key.
            // Replies are applied one at a time without a transaction, so an exception keeps the
            // earlier ones; no observer is notified here.
            for(SubmitReturnBean bean:dataList){

                switch (bean.getOperateID()) {
                    case 1:
                        UserInfoBean user = (UserInfoBean) databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                                .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                        ,UserInfoBeanDao.Properties.SysID.eq(bean.getSysId()))
                                .unique();
                        if (user != null) {
                            user.setId(bean.getSuccess_id());
                            user.setOperateID(0);

                            databaseManager.getDaoSession().getUserInfoBeanDao().update(user);
                        }

                        break;
                    case 2:
                        UserInfoBean user1 = (UserInfoBean) databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                                .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                        ,UserInfoBeanDao.Properties.SysID.eq(bean.getSysId()))
                                .unique();
                        if (user1 != null) {
                            user1.setOperateID(0);

                            databaseManager.getDaoSession().getUserInfoBeanDao().update(user1);
                        }

                        break;
                    case 3:
                        databaseManager.getDaoSession().getUserInfoBeanDao().deleteByKey(bean.getSysId());
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
        return true;
    }



    public boolean applyLabelSubmitReturns(List<SubmitReturnBean> dataList) {
        try {
            for(SubmitReturnBean bean:dataList){

                switch (bean.getOperateID()) {
                    case 1:
                        // The label lookup is by SysID alone, with no account filter, and a
                        // missing label makes the setter throw, which stops the loop and returns
                        // false while earlier replies stay applied.
                        LabelBean user = (LabelBean) databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                                .where(LabelBeanDao.Properties.SysID.eq(bean.getSysId())).unique();
                        // The returned Id is a string and is converted with AppStringUtils.toLong
                        // before being stored on the label.
                        user.setId(AppStringUtils.toLong(bean.getSuccess_id()));
                        user.setOperateID(0);

                        databaseManager.getDaoSession().getLabelBeanDao().update(user);
                        break;
                    case 2:
                        LabelBean user2 = (LabelBean) databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                                .where(LabelBeanDao.Properties.SysID.eq(bean.getSysId())).unique();
                        user2.setOperateID(0);

                        databaseManager.getDaoSession().getLabelBeanDao().update(user2);
                        break;
                    case 3:
                        // Case 3 deletes by key using the reply's SysId, matching how the user
                        // replies are handled.
                        databaseManager.getDaoSession().getLabelBeanDao().deleteByKey(bean.getSysId());
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
        return true;
    }

    /**
     * 取出待提交的公司人员（每次最多50条）
     */
    public List<SubmitCompanyInfoBean> listCompanyUsersToSubmit(int operateId) {
        List<SubmitCompanyInfoBean> submitList = new ArrayList<>();
        try {
            // Takes at most 50 Type 2 users with the given OperateID and flattens each vCard into
            // the submit bean's single telephone, mobile, fax and email fields.
            List<UserInfoBean> userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.eq(2)
                            ,UserInfoBeanDao.Properties.OperateID.eq(operateId)
                            ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .limit(50).build().forCurrentThread().list();
            for (UserInfoBean bean : userList) {
                SubmitCompanyInfoBean submitBean = new SubmitCompanyInfoBean();
                submitBean.sysId = bean.getSysID();
                submitBean.id = bean.getId();
                submitBean.operateID = bean.getOperateID();
                // department is SupreiorID passed through AppStringUtils.formatIds and then parsed
                // as a single int by NumberUtils.
                submitBean.department = NumberUtils.parseInt(AppStringUtils.formatIds(bean.getSupreiorID()));
                submitBean.username = bean.getVcard().getName();
                submitBean.position = bean.getVcard().getTitle();
                // Phone keys 1 and 3 fill telephone and keys 4 and 5 fill fax, each only when that
                // key holds exactly one number; key 2 always takes its first number. If two keys
                // feed the same field, the one visited later in the map's iteration wins.
                for (Map.Entry<Integer, List<String>> entry : bean.getVcard().getUserPhone().entrySet()) {
                    List<String> value = entry.getValue();
                    switch (entry.getKey()) {
                        case 1:
                        case 3:
                            if (value.size() == 1) {
                                submitBean.telephone = value.get(0);
                            }
                            break;
                        case 2:
                            submitBean.mobilePhone = value.get(0);
                            break;
                        case 4:
                        case 5:
                            if (value.size() == 1) {
                                submitBean.fax = value.get(0);
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Email keys 1, 2 and 4 each set email from their first address when the list is
                // non-empty, so again the last such key visited wins.
                for (Map.Entry<Integer, List<String>> entry : bean.getVcard().getUserEmail().entrySet()) {
                    List<String> value = entry.getValue();
                    switch (entry.getKey()) {
                        case 1:
                        case 2:
                        case 4:
                            if (value.size() > 0) {
                                submitBean.email = value.get(0);
                            }
                            break;
                        default:
                            break;
                    }
                }
                submitList.add(submitBean);
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }
        return submitList;
    }

    /**
     * 取出待提交的人员（每次最多50条）
     */
    public List<SubmitUserInfoBean> listUsersToSubmit(int operateId, int type) {
        List<SubmitUserInfoBean> submitList = new ArrayList<>();
        try {
            // Maps up to 50 users of the given type and OperateID, carrying the raw vCard string,
            // SupreiorID as cid, DepartmentID as cshare and PostID as pshare.
            List<UserInfoBean> userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.eq(type)
                            ,UserInfoBeanDao.Properties.OperateID.eq(operateId)
                            ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .limit(50).build().forCurrentThread().list();
            for (UserInfoBean bean : userList) {
                SubmitUserInfoBean submitBean = new SubmitUserInfoBean();
                submitBean.sysId = bean.getSysID();
                submitBean.id = bean.getId();
                submitBean.operateID = bean.getOperateID();
                submitBean.cid = bean.getSupreiorID();
                submitBean.type = bean.getType();
                submitBean.vcard = bean.getVcardString();
                submitBean.cshare = bean.getDepartmentID();
                submitBean.pshare = bean.getPostID();
                submitList.add(submitBean);
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }
        return submitList;
    }

    /**
     * 取出待提交的人员并转换成键值表（每次最多50条）
     */
    public List<Map<String, String>> listUserMapsToSubmit(int operateId, int type) {
        List<Map<String, String>> mapList = new ArrayList<>();
        try {
            // Same selection and fields as listUsersToSubmit, adding sex and coordinates, then
            // turning each bean into a string map.
            List<UserInfoBean> userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.eq(type)
                            ,UserInfoBeanDao.Properties.OperateID.eq(operateId)
                            ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .limit(50).build().forCurrentThread().list();
            for (UserInfoBean bean : userList) {
                SubmitUserInfoBean submitBean = new SubmitUserInfoBean();
                submitBean.sysId = bean.getSysID();
                submitBean.id = bean.getId();
                submitBean.sex = bean.getSex();
                submitBean.operateID = bean.getOperateID();
                submitBean.cid = bean.getSupreiorID();
                submitBean.type = bean.getType();
                submitBean.vcard = bean.getVcardString();
                submitBean.cshare = bean.getDepartmentID();
                submitBean.pshare = bean.getPostID();
                // Coordinates become strings by concatenation, so a latitude of 31.2 is sent as
                // "31.2".
                submitBean.outlat = "" + bean.getLatitude();
                submitBean.outlng = "" + bean.getLongitude();
                Map<String, String> map = AppStringUtils.beanToMap(submitBean);
                // Custom fields stored as JSON are merged last with putAll, so a custom key named
                // like a bean field replaces the bean's value in the map.
                if (!TextUtils.isEmpty(bean.getCustomField())) {
                    map.putAll(AppStringUtils.jsonToMap(bean.getCustomField()));
                }
                mapList.add(map);
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }
        return mapList;
    }

    public List<SubmitReturnBean> listSubmitReturns(int operateId, int type) {
        List<SubmitReturnBean> returnList = new ArrayList<>();
        try {
            // Lists every matching user, with no 50-row cap, in the same SysID, Id, OperateID and
            // type shape that applyUserSubmitResults consumes.
            List<UserInfoBean> userList = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.eq(type)
                            ,UserInfoBeanDao.Properties.OperateID.eq(operateId)
                            ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .build().forCurrentThread().list();
            for (UserInfoBean bean : userList) {
                SubmitReturnBean returnBean = new SubmitReturnBean();
                returnBean.setSysId(bean.getSysID());
                returnBean.setSuccess_id(bean.getId());
                returnBean.setOperateID(bean.getOperateID());
                returnBean.setUserType(bean.getType());
                returnList.add(returnBean);
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }
        return returnList;
    }

    public List<SubmitLabelBean> listLabelsToSubmit(int operateId, int type) {
        List<SubmitLabelBean> submitList = new ArrayList<>();
        try {
            // Converts every label of the type with the given OperateID, mapping ParenteID to pid;
            // there is no row cap here.
            List<LabelBean> labelList = databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,LabelBeanDao.Properties.Type.eq(type)
                            ,LabelBeanDao.Properties.OperateID.eq(operateId))
                    .list();
            if (labelList != null) {
                for (LabelBean bean : labelList) {
                    SubmitLabelBean submitBean = new SubmitLabelBean();
                    submitBean.sysId = bean.getSysID();
                    submitBean.id = bean.getId();
                    submitBean.operateID = bean.getOperateID();
                    submitBean.pid = bean.getParenteID();
                    submitBean.setName(bean.getName());
                    submitBean.sort = bean.getSort();
                    submitList.add(submitBean);
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }
        return submitList;
    }


    public boolean updateAvatar(String postId,String imgUrl) {
        try {
            // Finds the account's user by PostID and sets the avatar URL. No match makes the
            // setter throw and more than one makes unique() throw; both return false without
            // notifying.
            UserInfoBean bean = (UserInfoBean) databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            , UserInfoBeanDao.Properties.PostID.eq(postId))
                    .unique();

            bean.setAvatar(imgUrl);
            databaseManager.getDaoSession().getUserInfoBeanDao().update(bean);


        }catch (Exception e){
            Logger.error(logTag, e.toString());
            return false;
        }
        notifyDataChanged("content://com.lorveno.project.db/USERINFO/");
        return true;

    }

    public boolean replaceUsersFromSql(String sql) {
        List<UserInfoBean> list = new ArrayList<>();

        Cursor cursor = null;

        try {
            // Runs the caller's SQL and turns every result row into a bean with readEntity from
            // column 0, so the query has to return the user table's columns in the DAO's order.
            // All beans are then updated in one transaction.
            cursor = getUserDatabase().rawQuery(sql,null);
            while (cursor.moveToNext()) {
                list.add(databaseManager.getDaoSession().getUserInfoBeanDao().readEntity(cursor, 0));
            }
            databaseManager.getDaoSession().getUserInfoBeanDao().updateInTx(list);
        }catch (Exception e){
            // Failures are logged under the MigrationHelper tag and also recorded through
            // CrashTool, then logged once more under logTag.
            Logger.error("MigrationHelper", "替换操作:" + e.toString());
            CrashTool.saveRecodException("MigrationHelper:" + e.getMessage());
            Logger.error(logTag, e.toString());
            return false;
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return true;
    }

    public Database getUserDatabase() {
        // Database handle behind the user DAO, used for the raw execSQL and rawQuery calls
        // elsewhere in this class.
        return databaseManager.getDaoSession().getUserInfoBeanDao().getDatabase();
    }

    public boolean matchUserIdsByVcard(List<UserInfoBean> dataList) {
        try {
            // Every incoming bean is set to Type 4 first, so one with no local match keeps Type 4
            // and its own Id.
            for(UserInfoBean bean:dataList){
               bean.type = 4;
            }
            UserInfoBean localUser;
            String vcardPhone;
            String phone;
            Iterator<UserInfoBean> resultIterator;
            // Streams local users not marked 3, ordered by Type descending, through a lazy list.
            // For each local user, the first incoming bean with the same vCard name and the same
            // phone string from getVcardPhone takes that user's Id and Type. Later local rows can
            // match again, so lower types win: a contact stored as Type 2 and Type 1 ends with the
            // Type 1 values.
            for (UserInfoBean result : databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.OperateID.notEq(3)
                            ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .orderDesc(UserInfoBeanDao.Properties.Type).build().forCurrentThread().listLazy()) {
                        resultIterator = dataList.iterator();
                        while (resultIterator.hasNext()){
                            localUser = resultIterator.next();
                            if(localUser.getVcard() != null && localUser.getVcard().getName().equals(result.getVcard().getName())){
                                vcardPhone = VcardAnalysisUtils.getVcardPhone(result.getVcard().getUserPhone());
                                phone = VcardAnalysisUtils.getVcardPhone(localUser.getVcard().getUserPhone());
                                if(vcardPhone.equals(phone)){
                                    localUser.id = result.getId();
                                    localUser.type = result.getType();
                                    break;
                                }

                            }


                        }
                    }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
        return true;
    }

    public boolean applyDialLabels(DialSpeedBean dialItem) {
        try {
              // Finds the user whose Id equals the dial item's Id; without one the method returns
              // false and saves neither row.
              UserInfoBean user = (UserInfoBean) databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                      .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                  AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                              ,UserInfoBeanDao.Properties.Id.eq(dialItem.getId()))
                      .unique();
              if(user !=null){
                  // OperateID stays 1 if it was 1 and otherwise becomes 2, so the submit queries
                  // select this user again.
                  user.setOperateID(user.getOperateID()==1?1:2);
                  String label1 = "";
                  // Only labels whose state is 1 and whose text is non-empty are kept, in order:
                  // labels "4", "" and "9", all with state 1, give SupreiorID "4,9"; with none
                  // kept the field becomes empty.
                  if (dialItem.getLabelState1() == 1) {
                      label1 = dialItem.getLabel1();
                  }

                  String label2 = "";
                  if (dialItem.getLabelState2() == 1) {
                      label2 = dialItem.getLabel2();
                  }
                  String label3 = "";
                  if (dialItem.getLabelState3() == 1) {
                      label3 = dialItem.getLabel3();
                  }
                  List<String> labelList = new ArrayList<>();

                  if(!AppStringUtils.isEmpty(label1)){
                      labelList.add(label1);
                  }
                  if(!AppStringUtils.isEmpty(label2)){
                      labelList.add(label2);
                  }
                  if(!AppStringUtils.isEmpty(label3)){
                      labelList.add(label3);
                  }

              user.setSupreiorID(TextUtils.join(",", labelList));

                  // The user and the dial item are updated one after the other without a
                  // transaction, and no observer is notified.
                  databaseManager.getDaoSession().getUserInfoBeanDao().update(user);
                  databaseManager.getDaoSession().getDialSpeedBeanDao().update(dialItem);
              }else {
                  return false;
              }


        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }

        return true;
    }

    public boolean persistUser(UserInfoBean user) {
        try {

            // Updates the user by key, then clears the session cache on success; no observer is
            // notified.
            databaseManager.getDaoSession().getUserInfoBeanDao().update(user);

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
           return false;
        }
        databaseManager.getDaoSession().clear();
        return true;
    }


    public void savePersonalInfo(PersonalInformation item) {
        try {
            // Inserts the record or replaces the row with the same key; errors are only logged.
            databaseManager.getDaoSession().getPersonalInformationDao().insertOrReplace(item);
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }

    }

    public PersonalInformation queryPersonalInfo(String id) {
        PersonalInformation info ;
        try {
            // Looks up by Id with no account filter; limit(1) keeps unique() from throwing on
            // duplicates.
            info = databaseManager.getDaoSession().getPersonalInformationDao().queryBuilder()
                .where(PersonalInformationDao.Properties.Id.eq(id))
                    .limit(1)
                    .unique();
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }
        return info;
    }

    public boolean deleteUsersByType(int contactType) {
        try {
            // Deletes every USER_INFO_BEAN row of the type through raw SQL for all accounts, since
            // no PRIMARY_ID condition is used, without notifying observers or clearing the session
            // cache.
            databaseManager.getDaoSession().getLabelBeanDao().getDatabase().execSQL("delete from  USER_INFO_BEAN where type = "+contactType);
            return true;

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }

        return false;
    }

    public boolean deleteLabelsByType(int type) {
        try {
            // Same raw delete for LABEL_BEAN rows of the type, again across all accounts and
            // without notification.
            databaseManager.getDaoSession().getLabelBeanDao().getDatabase().execSQL("delete from LABEL_BEAN where type = "+type);
            return true;

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }

        return false;
    }

    /**
     * 沿上级链查找，判断标签是否为新上级的祖先；出错时按是处理
     */
    public boolean isAncestorLabel(LabelBean curLabel, int newSuperiorID) {

        Cursor cursor = null;
        boolean isValid = false;
        try {
            // Walks up the label tree from newSuperiorID: each step loads that label's ParenteID
            // within curLabel's type and compares it with curLabel's Id, stopping at a parent of
            // 0, a missing label or a match. With labels 9 → 5 → 2 → 0 and curLabel Id 2, the walk
            // reads 5, then 2, and returns true.
            while (newSuperiorID != 0) {
                // The previous step's cursor is closed before the next query; the last one is
                // closed in finally.
                if (cursor != null) {
                    cursor.close();
                }
                cursor = databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,LabelBeanDao.Properties.Id.eq(newSuperiorID)
                                ,LabelBeanDao.Properties.Type.eq(curLabel.getType()))
                        .buildCursor()
                        .query();

                if (cursor.moveToNext()) {
                    newSuperiorID = cursor.getInt(cursor.getColumnIndex
                            (LabelBeanDao.Properties.ParenteID.columnName));
                    // Only parents are compared, so the starting ID itself is never tested against
                    // curLabel's Id.
                    if (curLabel.getId() == newSuperiorID) {
                       isValid = true;
                        break;
                    }
                }else {
                    newSuperiorID = 0;
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            // A query error counts as a match and returns true.
            return true;
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isValid;

    }

    /**
     *查询管辖部门及其下级部门中的公司人员ID，附加当前用户的岗位ID
     */
    public String queryDescendantIds(Context context) {
        Cursor cursor = null;
        try {
            // A recursive CTE collects the jurisdiction labels and all their descendants by
            // following PARENTE_ID, then GROUP_CONCAT joins the Ids of Type 2 users whose
            // SUPREIOR_ID is one of those labels. A jurisdiction of exactly "0" seeds the tree
            // with labels whose parent is 0; otherwise it is an Id list, so "4,7" starts from
            // labels 4 and 7.
            String sql = "SELECT GROUP_CONCAT(ID) AS IDS FROM USER_INFO_BEAN " +
                    "WHERE TYPE = 2 AND SUPREIOR_ID in (WITH UserTree AS (SELECT * " +
                    "from LABEL_BEAN where "+(AppSettings.getInstance(context).getCompanyJurisdiction().equals("0")?"PARENTE_ID":"id")+" in (" + AppSettings.getInstance(context).getCompanyJurisdiction() + ") " +
                    "UNION ALL  SELECT LABEL_BEAN.* from UserTree  JOIN LABEL_BEAN on UserTree.ID = LABEL_BEAN.PARENTE_ID " +
                    ")SELECT UserTree.ID FROM UserTree)";


            cursor = databaseManager.getDaoSession().getDatabase().rawQuery(sql, null);
            if (cursor.moveToNext()) {
                // The current post ID value is appended after a comma, so user Ids "11,15" with
                // post ID 30 give "11,15,30"; an error or empty cursor gives "".
                return cursor.getString(cursor.getColumnIndex("IDS")) + "," + AppSettings.getInstance(context).getPostIdValue();
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 判断部门是否在当前用户的管辖范围内（含上级部门）
     */
    public boolean isUnderAllowedGroup(String labelId) {
        // Returns false for an empty jurisdiction and true if any entry is "0"; otherwise true
        // only when labelId or one of its ancestors is in the list. An empty or "0" labelId gives
        // false.
        String jurisdiction = AppSettings.getInstance(CIOApplication.getInstance()).getCompanyJurisdiction();
        String[] jurisdictionIds = jurisdiction.split(",");
        if (AppStringUtils.isEmpty(jurisdiction)) {
            return false;
        }
        for (String id : jurisdictionIds) {
            if (id.equals("0")) {
                return true;
            }
        }
        if (!AppStringUtils.isEmpty(labelId) && !labelId.equals("0")) {
            try {
                for (String id : jurisdictionIds) {
                    if (id.equals(labelId)) {
                        return true;
                    }
                }
                // Climbs the Type 2 label chain through ParenteID, checking each parent against
                // the list: with jurisdiction "3,12" and label 20 whose parent is 12, the first
                // step returns true. A missing label ends the climb; an error is logged and falls
                // through to false.
                do {
                    LabelBean bean = (LabelBean) databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                            .where(LabelBeanDao.Properties.PrimaryId.eq(
                                        AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                    ,LabelBeanDao.Properties.Id.eq(labelId)
                                    ,LabelBeanDao.Properties.Type.eq(2)
                                    ,LabelBeanDao.Properties.OperateID.notEq(3))
                            .unique();
                    if (bean != null) {
                        labelId = "" + bean.getParenteID();
                        if (!labelId.equals("0")) {
                            for (String id : jurisdictionIds) {
                                if (id.equals(labelId)) {
                                    return true;
                                }
                            }
                        }
                    } else {
                        labelId = "0";
                    }
                } while (!labelId.equals("0"));
            } catch (Exception e) {
                Logger.error(logTag, e.toString());
            }
        }
        return false;
    }


    public List<DialSpeedTaskBean> listDialTasks() {
        List<DialSpeedTaskBean> labelList;
        try {
            // Lists every dial task of the account with no ordering; errors give null.
            labelList = databaseManager.getDaoSession().getDialSpeedTaskBeanDao().queryBuilder()
                    .where(DialSpeedTaskBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())).list();
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }
        return labelList;
    }

    public String getLabelName(int id, int stageId) {
        String name = "";
        LabelBean bean ;
        try {

            // Looks a label up by Id with stageId used as its Type; no match or an error returns
            // "".
            bean = (LabelBean) databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),LabelBeanDao.Properties.Id.eq(id),LabelBeanDao.Properties.Type.eq(stageId))
                    .unique();
            if(bean !=null){
                name = bean.getName();
            }

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
        return name;
    }

    public List<LabelBean> listLabelsByType(int type) {
        List<LabelBean> resultList;
        try {
            // Unlike listLabels, an error here returns an empty list rather than null.
            resultList = databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,LabelBeanDao.Properties.Type.eq(type)
                            ,LabelBeanDao.Properties.OperateID.notEq(3))
                    .orderAsc(LabelBeanDao.Properties.Sort)
                    .list();
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return new ArrayList<>();
        }

        return resultList;
    }


    public boolean hasLabelsOverLimit(int type) {
        try {
            Long result = databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,LabelBeanDao.Properties.Type.eq(type)
                            ,LabelBeanDao.Properties.OperateID.notEq(3))
                    .count();
            // True once the account has 50 or more labels of the type not marked 3, since the
            // count must exceed 49; errors report false.
            if(result>49){
                return true;
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }

        return false;

    }


    public void clearDisplayFlags() {
        try {
            // Resets DisPlay to 0 on every message of the account that had 1, one update per row;
            // the ordering does not affect the result.
            List<SystemMessage> resultList = databaseManager.getDaoSession().getSystemMessageDao().queryBuilder()
                    .where(SystemMessageDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()),SystemMessageDao.Properties.DisPlay.eq(1))
                    .orderDesc(SystemMessageDao.Properties.DisPlay,SystemMessageDao.Properties.ServiceTime)
                    .list();

            for (SystemMessage item:resultList){
                item.setDisPlay(0);
                databaseManager.getDaoSession().getSystemMessageDao().update(item);
            }

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
    }

    public int insertNewDialSpeeds(List<DialSpeedBean> dataList) {
        int count =0;
        try {
            DialSpeedBean bean;
            for (DialSpeedBean item : dataList) {
                // Inserts only items whose phone is not yet stored for the account in any task,
                // stamping each with the current time, and returns how many were inserted. A phone
                // repeated inside dataList is found after its first insert and skipped. An error
                // returns 0 even if some rows were already written.
                bean = (DialSpeedBean) databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                        .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,DialSpeedBeanDao.Properties.Phone.eq(item.getPhone()))
                        .unique();
                if (bean == null) {
                    count++;
                    item.setTime(System.currentTimeMillis());
                    databaseManager.getDaoSession().getDialSpeedBeanDao().insert(item);
                }

            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return 0;
        }
        return count;
    }

    public List<String> listPendingPhones(long dialTaskID) {
        try{
            // Returns up to 10 phones of the task with Status -1 that are flagged Filter 1 and
            // shown, earliest Time first; errors return null, while no match returns an empty
            // list.
            List<DialSpeedBean> dialList = databaseManager.getDaoSession().getDialSpeedBeanDao().queryBuilder()
                    .where(DialSpeedBeanDao.Properties.PrimaryId.eq(
                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,DialSpeedBeanDao.Properties.TaskId.eq(dialTaskID)
                            ,DialSpeedBeanDao.Properties.Status.eq(-1)
                            ,DialSpeedBeanDao.Properties.Filter.eq(1)
                            ,DialSpeedBeanDao.Properties.DisPlay.eq(1))
                    .orderAsc(DialSpeedBeanDao.Properties.Time,DialSpeedBeanDao.Properties.Id)
                    .limit(10).list();
            List<String> phoneList= new ArrayList<>();
            for(DialSpeedBean bean:dialList){
                phoneList.add(bean.getPhone());
            }
            return phoneList;

        }catch (Exception e){
            Logger.error(logTag, e.toString());
        }
        return null;
    }

    public List<UserInfoBean> listUsersWithLocation() {
        try {
            // Type 1 users not marked 3 whose latitude and longitude are both non-zero, in Id
            // order; errors give an empty list.
            List<UserInfoBean> list =  databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,UserInfoBeanDao.Properties.Type.eq(1)
                            ,UserInfoBeanDao.Properties.OperateID.notEq(3)
                            ,UserInfoBeanDao.Properties.Latitude.notEq(0)
                            ,UserInfoBeanDao.Properties.Longitude.notEq(0))
                    .orderAsc(UserInfoBeanDao.Properties.Id)
                    .list();

            return list;

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }

        return new ArrayList<>();
    }

    /**
     *修改联系人地址
     */
    public boolean updateLocation(String sysID,String type,double goalLatitude,double goalLongitude,String address) {
        try {
            if(AppStringUtils.isEmpty(sysID)){
                return false;
            }
            // The sysID argument is matched against the Id column together with the given type. No
            // match makes the setter throw, which returns false.
            UserInfoBean bean = (UserInfoBean) databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Id.eq(sysID),UserInfoBeanDao.Properties.Type.eq(type)
                            ,UserInfoBeanDao.Properties.PrimaryId.eq(
                                        AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()))
                    .unique();

            bean.setAddress(address);
            bean.setLatitude(goalLatitude);
            bean.setLongitude(goalLongitude);
            // The vCard's address map is emptied and refilled with the single address under key 1,
            // so any other stored addresses are dropped.
            VcardBean vcardBean = bean.getVcard();

            vcardBean.getUserAddress().clear();
            vcardBean.addUserAddress(1, address);
            bean.setVcard(vcardBean);
            // Saving goes through saveUserFromSync, which sets OperateID and notifies observers;
            // this method notifies a second time on success.
            boolean success = saveUserFromSync(bean);
            if(!success){
                return false;
            }
            notifyDataChanged("content://com.lorveno.project.db/USERINFO/");
            return true;

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
           return false;
        }
    }

    public boolean saveLabelsFromSync(List<LabelBean> dataList) {
        if(dataList == null || dataList.isEmpty()){
            return false;
        }

        try {
            LabelBean localLabel;
            List<LabelBean> resultToUpdate = new ArrayList<>();
            List<LabelBean> resultToDelete = new ArrayList<>();
            // Each incoming label is matched by Type and Id and takes the local SysID. OperateID 3
            // sends it to the delete batch; otherwise it is queued for insertOrReplace unless the
            // local row holds OperateID 2 or 3, keeping that local change.
            for(LabelBean bean:dataList){
                localLabel = (LabelBean) databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,LabelBeanDao.Properties.Type.eq(bean.getType())
                                ,LabelBeanDao.Properties.Id.eq(bean.getId()))
                        .unique();

                if(localLabel !=null){
                    bean.setSysID(localLabel.getSysID());
                }
                if (bean.getOperateID() == 3) {
                    resultToDelete.add(bean);
                } else {
                    boolean isToBeDeleted =(localLabel !=null && (localLabel.getOperateID() ==3 || localLabel.getOperateID() == 2));
                    if(!isToBeDeleted){
                        resultToUpdate.add(bean);
                    }

                }
            }
            // Deletions run before replacements, each batch in its own transaction, so a failure
            // in the second leaves the first applied.
            databaseManager.getDaoSession().getLabelBeanDao().deleteInTx(resultToDelete);
            databaseManager.getDaoSession().getLabelBeanDao().insertOrReplaceInTx(resultToUpdate);
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
        notifyDataChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * 取阶段标签名称，找不到时取排序第一的阶段标签
     */
    public String getDefaultLabelName(int type) {
        LabelBean bean ;

        try {

            // type 0 picks the Type 5 label with the smallest Sort; any other value is treated as
            // a label Id, falling back to that smallest-Sort label when no Type 5 label has the
            // Id. Rows marked 3 are skipped and a missing label gives "".
            if(type == 0){
                 bean = (LabelBean) databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,LabelBeanDao.Properties.Type.eq(5)
                                ,LabelBeanDao.Properties.OperateID.notEq(3))
                        .orderAsc(LabelBeanDao.Properties.Sort).limit(1).unique();
            }else {
                 bean = (LabelBean) databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,LabelBeanDao.Properties.Id.eq(type)
                                ,LabelBeanDao.Properties.Type.eq(5)
                                ,LabelBeanDao.Properties.OperateID.notEq(3))
                        .orderAsc(LabelBeanDao.Properties.Sort)
                        .limit(1)
                        .unique();

                if(bean == null){
                     bean = (LabelBean) databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                            .where(LabelBeanDao.Properties.PrimaryId.eq(
                                        AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                    ,LabelBeanDao.Properties.Type.eq(5)
                                    ,LabelBeanDao.Properties.OperateID.notEq(3))
                            .orderAsc(LabelBeanDao.Properties.Sort).limit(1).unique();
                }

            }

            if(bean !=null){
                return bean.getName();
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }

        return "";
    }

    public List<LabelBean> listLabelsWithSize() {
        // The session cache is cleared first so the sizes set below go onto freshly loaded beans
        // rather than ones shared with earlier callers.
        databaseManager.getDaoSession().clear();
        Cursor cursor = null;
        List<LabelBean> resultList = null;
        try {

            resultList = databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            , LabelBeanDao.Properties.Type.eq(5)
                            , LabelBeanDao.Properties.OperateID.notEq(3))
                    .orderAsc(LabelBeanDao.Properties.Sort).list();
            if (resultList == null && resultList.size() == 0) {
                return resultList;
            }
            // Counts Type 1 users per STAGE_ID. A STAGE_ID of 0 is credited to the label whose
            // Sort is 1, any other to the label with that Id, and counts with no matching label
            // are dropped; 4 users with STAGE_ID 0 set size 4 on the Sort 1 label.
            String sql = "SELECT count(ID) AS SIZE,STAGE_ID FROM USER_INFO_BEAN WHERE type = 1 AND PRIMARY_ID = '"
                    + AppSettings.getInstance(CIOApplication.getInstance()).getLoginId() + "' GROUP BY STAGE_ID";
            cursor = databaseManager.getDaoSession().getDatabase().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("STAGE_ID"));
                for (LabelBean bean : resultList) {
                   if((id == 0 && bean.getSort() == 1) || id == bean.getId()){
                       bean.setSize(cursor.getInt(cursor.getColumnIndex("SIZE")));
                       break;
                   }
                }


            }

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultList;

    }

    /**
     * 按排序查询指定类型的标签（不含 OperateID 为1的）
     */
    public List<LabelBean> listActiveLabels(int type) {
        List<LabelBean> resultList;
        try {
            // Skips labels with OperateID 1, unlike listLabelsByType which skips 3; errors give
            // null.
            resultList = databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,LabelBeanDao.Properties.Type.eq(type)
                            ,LabelBeanDao.Properties.OperateID.notEq(1))
                    .orderAsc(LabelBeanDao.Properties.Sort)
                    .list();
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return null;
        }

        return resultList;
    }


    public boolean markLabelDeleted(String id) {

        try {
            // The argument is matched against SysID. A label with a positive Id is kept and marked
            // OperateID 3 for submission; one without is deleted at once. No match still notifies
            // and returns true.
            LabelBean user = (LabelBean) databaseManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,LabelBeanDao.Properties.SysID.eq(id))
                    .unique();
            if (user != null) {
                if(user.getId() >0){
                    user.setOperateID(3);
                    databaseManager.getDaoSession().getLabelBeanDao().update(user);
                }else {
                    databaseManager.getDaoSession().getLabelBeanDao().delete(user);
                }

            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return false;
        }
        notifyDataChanged("content://com.lorveno.project.db/LABEL/");
        return true;
    }

    /**
     * 取三个月内的空号检测结果，没有时返回-1
     */
    public int getSpaceStatus(String mobilePhone) {
        try {
            // 7,776,000,000 ms is 90 days (90 × 24 × 3600 × 1000); only results whose LastTime
            // falls within that window count, and the lookup is not tied to the account. No recent
            // result or an error gives -1.
            long time = 7776000000L;
            time = System.currentTimeMillis() - time;
            CheckSpace checkSpace = databaseManager.getDaoSession().getCheckSpaceDao().queryBuilder()
                    .where(CheckSpaceDao.Properties.Mobile.eq(mobilePhone)
                    ,CheckSpaceDao.Properties.LastTime.ge(time))
                    .build()
                    .unique();
            if(checkSpace != null){
                return checkSpace.getStatus();
            }

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }

        return -1;

    }

    /**
     * 保存空号检测结果并同步到拨号项
     */
    public void saveCheckSpaces(List<CheckSpace> spaceList) {
        try {
            // Stores the results by key, then copies each status into every dial item with that
            // phone through raw SQL with the phone bound as a parameter; the update has no account
            // condition.
            databaseManager.getDaoSession().getCheckSpaceDao().insertOrReplaceInTx(spaceList);
            Database database = getUserDatabase();
            for (CheckSpace space : spaceList) {
                database.execSQL("UPDATE DIAL_SPEED_BEAN SET " + DialSpeedBeanDao.Properties.Status.columnName + " = "
                        + space.getStatus() + " WHERE " + DialSpeedBeanDao.Properties.Phone.columnName + " = ?",
                        new Object[]{space.getMobile()});
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
        // The cache is cleared even after an error, so dial items loaded later reflect the raw
        // updates.
        databaseManager.getDaoSession().clear();
    }

    /**
     * 把未分配任务的拨号项归到指定任务
     */
    public void bindDialSpeedsToTask(long taskId) {

        // Items with TaskId 0 for this account are moved to taskId in one raw update.
        try {   getUserDatabase().execSQL("UPDATE DIAL_SPEED_BEAN SET " + DialSpeedBeanDao.Properties.TaskId.columnName +
                    " = " + taskId + " WHERE " + DialSpeedBeanDao.Properties.PrimaryId.columnName + " = " +
                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId() + " AND " + DialSpeedBeanDao.Properties.TaskId.columnName + " = 0");

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
    }

    public void deleteDialSpeedsOfTask(long taskId) {
        try {

            // Removes the task's items and any items still unassigned with TaskId 0; the task row
            // itself is removed separately by deleteDialTask.
            getUserDatabase().execSQL("DELETE FROM DIAL_SPEED_BEAN WHERE " + DialSpeedBeanDao.Properties.PrimaryId.columnName +
                    " = " + AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()+ " AND ("+DialSpeedBeanDao.Properties.TaskId.columnName +
                    " = " + taskId + " OR " + DialSpeedBeanDao.Properties.TaskId.columnName + " = 0)");

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
    }


    public DialSpeedTaskBean getTopDialTask(String primaryId) {
        try {

            // Picks the task with the highest DisPlay and, among those, the earliest Time, the
            // same rule refreshDialFilters uses; primaryId is passed in rather than read from the
            // login settings.
            DialSpeedTaskBean  bean = databaseManager.getDaoSession().getDialSpeedTaskBeanDao().queryBuilder()
                    .where(DialSpeedTaskBeanDao.Properties.PrimaryId.eq(primaryId))
                    .orderDesc(DialSpeedTaskBeanDao.Properties.DisPlay)
                    .orderAsc(DialSpeedTaskBeanDao.Properties.Time)
                    .limit(1)
                    .unique();

            return bean;

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
        return null;
    }

    public void deleteDialTask(long taskID) {
        try {
            // Deletes the task row by key; its items are not touched here.
            databaseManager.getDaoSession().getDialSpeedTaskBeanDao().deleteByKey(taskID);


        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }
    }

    /**
     * 按ID取公司人员名称
     */
    public String findCompanyUserName(String id) {
        Cursor cursor = null;
        try {
            // Reads the UserName of a Type 2 user not marked 3 by Id; no row or an error gives "",
            // and the cursor is closed in every case.
            cursor = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                            ,UserInfoBeanDao.Properties.Type.eq(2)
                            ,UserInfoBeanDao.Properties.OperateID.notEq(3)
                            ,UserInfoBeanDao.Properties.Id.eq(id))
                    .buildCursor().query();
            if (!cursor.moveToNext()) {
                return "";
            }
            return cursor.getString(cursor.getColumnIndex(UserInfoBeanDao.Properties.UserName.columnName));
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public String getVcardDisplayName(String id) {
        String name = "";
        if (!TextUtils.isEmpty(id)) {
            VcardBean bean;
            Cursor cursor = null;
            try {
                // Every matching row is decoded and overwrites name, so the last row in the
                // descending ServiceTime order wins. The result is the name with the title in
                // brackets, e.g. "Ann(Manager)", or the name alone when the title is empty.
                cursor = databaseManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(
                                    AppSettings.getInstance(CIOApplication.getInstance()).getLoginId())
                                ,UserInfoBeanDao.Properties.Type.eq(2)
                                ,UserInfoBeanDao.Properties.OperateID.notEq(3)
                                ,UserInfoBeanDao.Properties.Id.eq(id))
                        .orderDesc(UserInfoBeanDao.Properties.ServiceTime,UserInfoBeanDao.Properties.Id)
                        .buildCursor().query();
                while (cursor.moveToNext()) {

                    bean = VcardAnalysisUtils.getVcardBean(cursor.getString(cursor.getColumnIndex(UserInfoBeanDao.Properties.VcardString.columnName)));
                    name = bean.getName() + (TextUtils.isEmpty(bean.getTitle()) ? "" : ("(" + bean.getTitle() + ")"));
                }
            } catch (Exception e) {
                Logger.error(logTag, e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return name;
    }

    public String getUserName(String labelIds, String userIds) {
        // The following methods only forward: getUserName and getShareNames call joinNames,
        // convertCompanyTree and processCompanies call fillCompanies, and the others give second
        // names to queryDescendantIds, findCompanyUserName, saveCheckSpaces, queryUserById,
        // findUserNameByKey, listLabels, listCompanies, listLabelGroups and groupUsersBySuperior.
        return joinNames(labelIds, userIds);
    }

    public String getAllUserIds(Context context) {
        return queryDescendantIds(context);
    }

    public String getShareNames(String companyIds, String personIds) {
        return joinNames(companyIds, personIds);
    }

    public String findUserNameById(String id) {
        return findCompanyUserName(id);
    }

    public void saveSpaceChecks(List<CheckSpace> spaceList) {
        saveCheckSpaces(spaceList);
    }

    public UserInfoBean getUserInfo(String id, int userType) {
        // Two-argument overload of getUserInfo; unlike the three-argument one it matches Id only,
        // through queryUserById.
        return queryUserById(id, userType);
    }

    public String getContactNames(String key, int userType, int labelType) {
        return findUserNameByKey(key, userType, labelType);
    }

    public List<LabelBean> getLabels(String id, int type, boolean recursion) {
        return listLabels(id, type, recursion);
    }

    public List<DBCompanyBean> queryCompanies(boolean hasJurisdiction) {
        return listCompanies(hasJurisdiction);
    }

    public boolean convertCompanyTree(List<DBCompanyBean> companyList, boolean hasJurisdiction) {
        return fillCompanies(companyList, hasJurisdiction);
    }

    public boolean processCompanies(List<DBCompanyBean> companyList, boolean hasJurisdiction) {
        return fillCompanies(companyList, hasJurisdiction);
    }

    public List<ContactsGroupBean> queryContactGroups(int contactType) {
        return listLabelGroups(contactType);
    }

    public boolean convertGroupTree(List<ContactsGroupBean> groupList, int contactType, boolean hasJurisdiction) {
        return groupUsersBySuperior(groupList, contactType, hasJurisdiction);
    }

    /**
     * 本地保存的外勤记录（按人员，clientId 不为空时只取该客户的），最新的在前
     */
    public List<OutAttendInfo> getOutAttendInfos(String clientId, String userId) {
        List<OutAttendInfo> infos = new ArrayList<>();
        try {
            // Starts from the account's records and adds a user filter and a client filter only
            // when each argument is non-empty, so two empty arguments list every record; results
            // come newest Ctime first.
            QueryBuilder<SubmitCheckingMissionsBean> qb = databaseManager.getDaoSession().getSubmitCheckingMissionsBeanDao().queryBuilder()
                    .where(SubmitCheckingMissionsBeanDao.Properties.PrimaryId.eq(
                            AppSettings.getInstance(CIOApplication.getInstance()).getLoginId()));
            if (!TextUtils.isEmpty(userId)) {
                qb.where(SubmitCheckingMissionsBeanDao.Properties.UserID.eq(userId));
            }
            if (!TextUtils.isEmpty(clientId)) {
                qb.where(SubmitCheckingMissionsBeanDao.Properties.Clientid.eq(clientId));
            }
            for (SubmitCheckingMissionsBean bean : qb.orderDesc(SubmitCheckingMissionsBeanDao.Properties.Ctime).list()) {
                OutAttendInfo info = new OutAttendInfo();
                info.setId(bean.getId());
                info.setUserId(bean.getUserID());
                info.setName(bean.getUserName());
                // Coordinates and Ctime are turned into strings by concatenation; the other fields
                // are copied one to one, with the praise values going to setGood_praise and
                // setBad_praise.
                info.setOutlat("" + bean.getOutlat());
                info.setOutlng("" + bean.getOutlng());
                info.setOutclockaddress(bean.getOutclockaddress());
                info.setOutclockcontent(bean.getOutclockcontent());
                info.setIMEI(bean.getIMEI());
                info.setClientid(bean.getClientid());
                info.setClientName(bean.getClientName());
                info.setPic1(bean.getPic1());
                info.setPic2(bean.getPic2());
                info.setPic3(bean.getPic3());
                info.setVoice1(bean.getVoice1());
                info.setVoice2(bean.getVoice2());
                info.setVoice3(bean.getVoice3());
                info.setDisplayvoice1(bean.getDisplayvoice1());
                info.setDisplayvoice2(bean.getDisplayvoice2());
                info.setDisplayvoice3(bean.getDisplayvoice3());
                info.setGood_praise(bean.getGoodPraise());
                info.setBad_praise(bean.getBadPraise());
                info.setCtime("" + bean.getCtime());
                infos.add(info);
            }
        } catch (Exception e) {
            // An error is logged and whatever records were converted before it are returned.
            Logger.error(logTag, e.toString());
        }
        return infos;
    }
}
