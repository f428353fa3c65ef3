package com.lorveno.project.logic.greendao.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.CheckSpace;
import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.logic.greendao.gen.CheckSpaceDao;
import com.lorveno.project.logic.greendao.gen.DialSpeedDao;
import com.lorveno.project.logic.greendao.gen.LabelBeanDao;
import com.lorveno.project.logic.greendao.gen.UserInfoBeanDao;
import com.lorveno.project.logic.greendao.observable.AbstractSQLManager;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DBContacts extends AbstractSQLManager {

    /**
     * Default rows per page for queryClientLabelPersonList.
     */
    private int defaultPageSize = 10;



    /**
     * 插入分享的联系人信息集合
     */
    public boolean insertUserInfoForShare(Context context, List<UserInfoBean> list) {
        if (list == null || list.isEmpty()) return false;
        try {
            for (UserInfoBean bean : list) {
                // A row is identified by login id, type and id. limit(1) keeps unique() from
                // throwing when duplicates exist.
                UserInfoBean oldBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()),
                                UserInfoBeanDao.Properties.Type.eq(bean.getType()),
                                UserInfoBeanDao.Properties.Id.eq(bean.getId()))
                        .limit(1).unique();
                /**操作标记为3的客户从本地删除**/
                if (bean.getOperateID() == 3 && oldBean != null) {
                    daoManager.getDaoSession().getUserInfoBeanDao().delete(oldBean);
                    continue;
                }
                if (oldBean != null) {
                    // The incoming bean keeps the local sysID of the stored row.
                    bean.setSysID(oldBean.getSysID());
                }
                // Stored rows marked 2 or 3 are never overwritten by incoming data.
                if (oldBean == null || (oldBean.getOperateID() != 2 && oldBean.getOperateID() != 3)) {
                    daoManager.getDaoSession().getUserInfoBeanDao().insertOrReplace(bean);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        // Observers are notified even if the loop failed part-way, and the method returns true.
        DBContacts.notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * 插入联系人信息集合
     */
    public boolean insertUserInfo(Context context, List<UserInfoBean> list) {
        if (list == null || list.isEmpty()) return false;
        try {
            for (UserInfoBean bean : list) {

                UserInfoBean oldBean = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()),
                                UserInfoBeanDao.Properties.Type.eq(bean.getType()),
                                UserInfoBeanDao.Properties.Id.eq(bean.getId()))
                        .limit(1).unique();
                /**操作标记为3的客户从本地删除，不再插入**/
                if (bean.getOperateID() == 3) {
                    if (oldBean != null) {
                        daoManager.getDaoSession().getUserInfoBeanDao().delete(oldBean);
                    }
                    continue;
                }
                if (oldBean != null) {
                    bean.setSysID(oldBean.getSysID());
                }
                if (oldBean == null || (oldBean.getOperateID() != 3 && oldBean.getOperateID() != 2)) {
                    daoManager.getDaoSession().getUserInfoBeanDao().insertOrReplace(bean);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        // Clearing the session drops cached entities, so later reads see the replaced rows.
        daoManager.getDaoSession().clear();
        DBContacts.notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }


    /**
     * 在一个事务中批量插入联系人信息
     */
    public boolean insertUserInfoForAll(final List<UserInfoBean> list) {
        try {
            // All inserts commit together. If one insert throws, the whole batch is rolled back
            // and logged, and the method still returns true and notifies.
            daoManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (UserInfoBean bean : list) {
                        daoManager.getDaoSession().insert(bean);
                    }
                }
            });


        } catch (Exception e) {
            RLog.e(e.toString());
        }

        DBContacts.notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * 插入联系人信息
     */
    public boolean insertUserInfo(UserInfoBean bean) {
        try {
            // A non-numeric or null supreiorID throws NumberFormatException. The bean is then not
            // inserted and false is returned. "0" puts a type 2 contact in the 未分类 section.
            if (bean.type == 2 && Integer.valueOf(bean.supreiorID) < 0) {
                bean.supreiorID = "0";
            }
            daoManager.getDaoSession().insert(bean);
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        DBContacts.notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    /**
     * 查询 Label 标签，按标签对联系人分组；
     * <p>
     * 未匹配到任何标签的联系人归入“未分类”分组
     */
    public List<ContactsGroupBean> queryClientLabelToSection(int type) {
        List<ContactsGroupBean> listSection = new ArrayList<>();
        ContactsGroupBean bean;
        try {

            getClear();
            /**
             * 查询标签
             */
            List<LabelBean> labelBeanList = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao
                    .Properties.PrimaryId.eq(
                    GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties
                    .Type.eq(type), LabelBeanDao.Properties.OperateID.notEq(3)).orderAsc(LabelBeanDao.Properties.Id)
                    .list();

            if (labelBeanList != null)
                for (LabelBean label : labelBeanList) {
                    bean = new ContactsGroupBean();
                    bean.setSysID(label.getSysID());
                    bean.setId(label.getId());
                    bean.setOperateID(label.getOperateID());
                    bean.setName(label.getName());
                    bean.setSort(label.getSort());
                    bean.setType(type);
                    listSection.add(bean);
                }

            /**
             * 默认分组（未分类）
             */
            bean = new ContactsGroupBean();
            // The 未分类 group is always added last with id 0, even when no labels exist.
            bean.setSysID("0");
            bean.setId(0L);
            bean.setOperateID(0);
            bean.setName("未分类");
            bean.setSort(0);
            bean.setType(type);
            listSection.add(bean);

            int sectionLength = listSection.size();

            /**
             * 查询联系人本地
             */
            List<UserInfoBean> userInfoBeanList = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(
                    UserInfoBeanDao.Properties.Type.eq(type), UserInfoBeanDao.Properties.OperateID.notEq(3),
                    UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance())
                            .getLoginID())).orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id).build
                    ().forCurrentThread().list();

            for (UserInfoBean res : userInfoBeanList) {
                boolean haveGroup = false;
                if (TextUtils.isEmpty(res.supreiorID) || res.supreiorID.equals("0")) {
                    /**
                     * 匹配为未分类
                     */
                } else {
                    // supreiorID may list several label ids, e.g. "3, 7" splits into "3" and " 7"
                    // and is trimmed. A contact is added to every label it matches, so it can
                    // appear in more than one section.
                    String[] supId = StringUtils.checkArr(res.supreiorID.split(","));
                    for (int i = 0; i < sectionLength; i++) {
                        for (String s : supId) {
                            // Label ids are compared as strings, so "07" never matches id 7. The
                            // loop also covers the 未分类 group, so an id of "0" inside a list such
                            // as "3,0" matches it.
                            if (String.valueOf(listSection.get(i).getId()).equals(s.trim())) {
                                listSection.get(i).addUserInfoBean(res);
                                haveGroup = true;
                            }
                        }
                    }
                }
                if (!haveGroup) {
                    // Clearing supreiorID here only changes the in-memory bean returned by the
                    // query.
                    res.supreiorID = "";
                    // At this point bean still holds the 未分类 group built above, so every contact
                    // without a matching label lands in that last section.
                    bean.addUserInfoBean(res);
                }
            }
            return listSection;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        // null is returned only when the query or grouping throws. No labels still yields the
        // single 未分类 section.
        return null;
    }





    /**
     * 按标签分页查询某类型的客户
     */
    public List<UserInfoBean> queryClientLabelPersonList(String keyword, int type, int limitLogic, int limitSize) {

        if (limitSize <= 0)
            this.defaultPageSize = limitSize;
        try {
            /**
             * 查询联系人本地
             */
            List<UserInfoBean> userInfoBeanList = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(
                    UserInfoBeanDao.Properties.Type.eq(type), UserInfoBeanDao.Properties.OperateID.notEq(3),
                    UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance())
                            .getLoginID()),
                    UserInfoBeanDao.Properties.SupreiorID.like("%" + keyword + "%")

            ).orderAsc(UserInfoBeanDao.Properties.ServiceTime).limit(defaultPageSize).offset(limitLogic).build().forCurrentThread().list();


            return userInfoBeanList;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }



    /**
     * 分页查询客户信息，页码按已加载的条数计算，结果追加到列表中
     */
    public void groupQueryUserInfo(PagingQuery<UserInfoBean> pageQuery, String keyword) {
        try {
            QueryBuilder<UserInfoBean> mqQueryBuild;
            // searchType 5 also leaves out the row whose ChatID equals the current post id, and
            // below it is restricted to Type 1. searchType 0 applies no Type filter.
            if (pageQuery.searchType != 5) {
                mqQueryBuild = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance())
                                .getLoginID()));
            } else {
                mqQueryBuild = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance())
                                .getLoginID()), UserInfoBeanDao.Properties.ChatID.notEq(GlobalPreference.getInstance(CIOApplication
                                .getInstance()).getPostID()));
            }
            mqQueryBuild.where(UserInfoBeanDao.Properties.OperateID.notEq(3));
            if (pageQuery.searchType == 5) {
                mqQueryBuild.where(UserInfoBeanDao.Properties.Type.eq(1));
            } else if (pageQuery.searchType != 0) {
                mqQueryBuild.where(UserInfoBeanDao.Properties.Type.eq(pageQuery.searchType));
            }
            if (pageQuery.isT9) {
                if (!GlobalPreference.getInstance(CIOApplication.getInstance()).isHidePhoneNumber(1)) {
                    // whereOr adds one OR group, and it is ANDed with the login, OperateID and
                    // Type conditions set earlier.
                    mqQueryBuild.whereOr(
                            UserInfoBeanDao.Properties.MobilePhone.like("%" + keyword + "%"),
                            UserInfoBeanDao.Properties.TelePhone.like("%" + keyword + "%"),
                            UserInfoBeanDao.Properties.UserName.like("%" + keyword + "%"),
                            new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?",
                                    "%" + keyword + "%"),
                            UserInfoBeanDao.Properties.T9.like("%" + keyword + "%")
                    );
                } else {
                    mqQueryBuild.where(UserInfoBeanDao.Properties.Type.notEq(1)).whereOr(
                            UserInfoBeanDao.Properties.MobilePhone.like("%" + keyword + "%"),
                            UserInfoBeanDao.Properties.TelePhone.like("%" + keyword + "%"),
                            UserInfoBeanDao.Properties.UserName.like("%" + keyword + "%"),
                            new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?",
                                    "%" + keyword + "%"),
                            UserInfoBeanDao.Properties.T9.like("%" + keyword + "%")
                    );
                }
            } else {
                if (!GlobalPreference.getInstance(CIOApplication.getInstance()).isHidePhoneNumber(1)) {
                    mqQueryBuild.whereOr(
                            UserInfoBeanDao.Properties.MobilePhone.like("%" + keyword + "%"),
                            UserInfoBeanDao.Properties.TelePhone.like("%" + keyword + "%"),
                            UserInfoBeanDao.Properties.UserName.like("%" + keyword + "%"),
                            new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?",
                                    "%" + keyword + "%"),
                            UserInfoBeanDao.Properties.Namespell.like("%" + keyword + "%")
                    );
                } else {
                    // With phone numbers hidden, only the phone clauses are limited to Type <> 1.
                    // Type 1 contacts can still match by name, vcard or spelling. The T9 branch
                    // above instead drops Type 1 contacts from the whole query.
                    mqQueryBuild.whereOr(
                            new WhereCondition.StringCondition(
                                    "("
                                            +

                                            UserInfoBeanDao.Properties.MobilePhone.columnName
                                            + " LIKE ? AND "
                                            +

                                            UserInfoBeanDao.Properties.Type.columnName
                                            + " <>1)",
                                    "%" + keyword + "%"
                            ),
                            new WhereCondition.StringCondition(
                                    "("
                                            +
                                            UserInfoBeanDao.Properties.TelePhone.columnName
                                            + " LIKE ? AND "
                                            +

                                            UserInfoBeanDao.Properties.Type.columnName
                                            + " <>1)",
                                    "%" + keyword + "%"
                            ),
                            UserInfoBeanDao.Properties.UserName.like("%" + keyword + "%"),
                            new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?",
                                    "%" + keyword + "%"),
                            UserInfoBeanDao.Properties.Namespell.like("%" + keyword + "%")
                    );
                }
            }

            // The page number comes from how many rows are already loaded. For example, 20 loaded
            // rows with a pageSize of 10 give page 2 and offset 20. A pageSize of 0 throws an
            // ArithmeticException, which is logged, and nothing is appended.
            pageQuery.page = pageQuery.mList.size() / pageQuery.pageSize;
            mqQueryBuild.limit(pageQuery.pageSize).offset(pageQuery.pageSize * (pageQuery.page));
            List<UserInfoBean> list = mqQueryBuild.list();
            pageQuery.mList.addAll(list);
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }


    /**
     * 查询客户标签集合
     */
    public List<LabelBean> queryClientLabelList(int type) {
        try {
            List<LabelBean> labelBeanList = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance())
                            .getLoginID()), LabelBeanDao.Properties.Type.eq(type), LabelBeanDao.Properties.OperateID.notEq(1))
                    .orderAsc(LabelBeanDao.Properties.Sort).list();
            return labelBeanList;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /**
     * 插入速拨任务
     *
     * @param item 传入的任务对象
     */
    public long insertSpeedTaskList(DialSpeedTaskBean item) {
        long mRow = 0;
        try {
            // Returns the new row id, or 0 when the insert fails.
            mRow = daoManager.getDaoSession().getDialSpeedTaskBeanDao().insert(item);
        } catch (Exception e) {
            RLog.e(e.toString());
        }

        return mRow;
    }

    /**
     * 批量插入联系人标签集合
     */
    public boolean insertLabel(List<LabelBean> list, int info_type) {
        if (list == null || list.isEmpty()) return false;
        try {
            /**类型5、6：先清除该类型的全部标签，再整体插入*/
            if (info_type == 6 || info_type == 5) {
                List<LabelBean> dbList = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(info_type)).list();
                if (dbList != null && dbList.size() > 0) {
                    for (LabelBean labelBean : dbList) {
                        daoManager.getDaoSession().getLabelBeanDao().delete(labelBean);
                    }
                }
                for (LabelBean bean : list) {
                    daoManager.getDaoSession().getLabelBeanDao().insert(bean);
                }
            } else {
                List<LabelBean> insertList = new ArrayList<>();
                List<LabelBean> deleteList = new ArrayList<>();
                for (LabelBean bean : list) {
                    LabelBean oldBean = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                            .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                    LabelBeanDao.Properties.Type.eq(bean.getType()),
                                    LabelBeanDao.Properties.Id.eq(bean.getId()))
                            .unique();
                    if (oldBean != null)
                        bean.setSysID(oldBean.getSysID());

                    // Items marked 3 are deleted. Items whose stored row is marked 2 or 3 are kept
                    // as they are.
                    if (bean.getOperateID() == 3)
                        deleteList.add(bean);
                    else if (oldBean == null || (oldBean.getOperateID() != 3 && oldBean.getOperateID() != 2)) {
                        insertList.add(bean);
                    }
                }
                // Deletes run before inserts, each in its own transaction.
                daoManager.getDaoSession().getLabelBeanDao().deleteInTx(deleteList);
                daoManager.getDaoSession().getLabelBeanDao().insertOrReplaceInTx(insertList);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        getClear();
        DBContacts.notifyChanged("content://com.lorveno.project.db/USERINFO/");
        return true;
    }

    public long insertLabel(Context context, LabelBean bean) {
        long mRow = 0;
        try {
            Cursor cursor = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            LabelBeanDao.Properties.Name.eq(bean.getName()),
                            LabelBeanDao.Properties.Type.eq(bean.getType()))
                    .buildCursor().query();
            // The label is inserted only if this login has no label with the same name and type.
            // Otherwise 0 is returned.
            if (!cursor.moveToNext())
                mRow = daoManager.getDaoSession().insert(bean);

        } catch (Exception e) {
            RLog.e(e.toString());
            return 0;
        }
        DBContacts.notifyChanged("content://com.lorveno.project.db/LABEL/");
        return mRow;
    }

    /**
     * 插入速拨号码，已存在相同号码的跳过；
     * <p>
     * 返回插入的条数，出错时返回0
     */
    public int insertDialSpeed(List<DialSpeed> item) {
        int mRow = 0;
        try {
            for (DialSpeed bean : item) {
                /**
                 * 查询
                 */
                DialSpeed oldBean = daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                        .where(DialSpeedDao.Properties.Phone.eq(bean.getPhone())).unique();
                if (oldBean == null) {
                    bean.setTime(System.currentTimeMillis());
                    daoManager.getDaoSession().getDialSpeedDao().insert(bean);
                    mRow++;
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            try {
                // After any failure the table is created only if it does not exist. Rows inserted
                // before the failure stay, but the method still returns 0.
                DialSpeedDao.createTable(daoManager.getDaoSession().getDatabase(), true);
            } catch (Exception e1) {
                RLog.e(e1.toString());
            }
            return 0;
        }
        return mRow;
    }

    public void insertDialSpeedOfWx(List<DialSpeed> item, String wxTaskID) {
        try {
            if (item == null || item.size() == 0) {
                // An empty or null list removes every TaskId -1 row.
                daoManager.getDaoSession().getDatabase().execSQL(
                        "DELETE FROM DIAL_SPEED WHERE " + DialSpeedDao.Properties.TaskId.columnName + " = -1"
                );
            } else {
                // Every TaskId -1 row is flagged Dial = 1 before the new items are merged in.
                getRDatabase().execSQL(
                        "UPDATE DIAL_SPEED SET " + DialSpeedDao.Properties.Dial.columnName + " = 1 WHERE " + DialSpeedDao.Properties.TaskId.columnName + " = -1");
                String my_nBbrID = GlobalPreference.getInstance(CIOApplication.getInstance()).
                        getLoginID();
                for (DialSpeed bean : item) {
                    /**
                     * 查询
                     */
                    DialSpeed oldBean = daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                            .where(DialSpeedDao.Properties.PrimaryId.eq(my_nBbrID),
                                    DialSpeedDao.Properties.Phone.eq(bean.getPhone()))
                            .unique();
                    if (oldBean == null) {
                        bean.setTime(System.currentTimeMillis());
                        daoManager.getDaoSession().getDialSpeedDao().insert(bean);
                    } else if (!oldBean.getWxTaskId().equals(bean.getWxTaskId())) {
                        daoManager.getDaoSession().getDialSpeedDao().delete(oldBean);
                        bean.setTime(System.currentTimeMillis());
                        daoManager.getDaoSession().getDialSpeedDao().insert(bean);
                    }
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }

    public CheckSpace queryCheckSpace(String mobile) {
        try {
            /*3个月前*/
            long threeMonthsAgo = System.currentTimeMillis() - 90 * 24 * 60 * 60 * 1000L;
            CheckSpace space = daoManager.getDaoSession().getCheckSpaceDao().queryBuilder()
                    .where(CheckSpaceDao.Properties.Mobile.eq(mobile), CheckSpaceDao.Properties.LastTime.ge(threeMonthsAgo)
                    )
                    .build().unique();
            if (space != null)
                return space;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

}
