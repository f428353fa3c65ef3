package com.lorveno.project.logic.greendao.dao;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.bean.submit.SubmitUserInfoBean;
import com.lorveno.project.logic.bean.table.DialSpeed;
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

/**
 * Contact, label and DialSpeed queries over greenDAO, almost all filtered to the logged-in
 * account's PrimaryId. Methods catch every exception, log it through RLog and return a fallback
 * value instead of throwing.
 */
public class DBContacts extends AbstractSQLManager {
    // Page size used when the caller passes none
    private int defaultPageSize = 10;

    /**
     * With sup > 0, this returns contacts whose SupreiorID contains sup as a substring, so 1 also
     * matches "12,31". Otherwise it returns contacts whose SupreiorID does not contain supstr.
     * currentPage goes straight to offset(), so it counts rows: for page 2 with size 10, pass 20.
     */
    public List<UserInfoBean> queryTagUsersByStrIds(long sup, String supstr, int Type, int currentPage, int pageSize) {
        // A page size of zero or less falls back to defaultPageSize (10).
        if (pageSize <= 0) {
            pageSize = this.defaultPageSize;
        }
        try {
            List list;
            if (sup > 0) {
                list = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(Type)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.OperateID.notEq(Integer.valueOf(3)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(UserInfoBeanDao.Properties.SupreiorID.like("%" + sup + "%"), new WhereCondition[0]).limit(pageSize).offset(currentPage).build().forCurrentThread().list();
            } else {
                // greenDAO's Property has like() but no negated form, so a raw condition is used;
                // the pattern is still bound as a parameter.
                WhereCondition whereCondition = new WhereCondition.StringCondition(UserInfoBeanDao.Properties.SupreiorID.columnName + " not like ?", "%" + supstr + "%");
                QueryBuilder where = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(Type)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.OperateID.notEq(Integer.valueOf(3)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]);
                list = where.where(whereCondition, new WhereCondition[0]).limit(pageSize).offset(currentPage).build().forCurrentThread().list();
            }
            return list;
        } catch (Exception ex) {
            RLog.e(ex.toString());
            // Returns null on failure, not an empty list.
            return null;
        }
    }

    /**
     * Missing bundle keys read as 0. A positive "Type" overrides "user_type", and a type of 0
     * means no type filter. A non-empty "id" is matched against Id or SysID; otherwise "sysID" is
     * matched against SysID. When several rows match, the first is used. When none match, get(0)
     * throws, and the catch returns null.
     */
    public UserInfoBean queryUserInfo(Bundle bundle) {
        int user_type = bundle.getInt("user_type");
        int type = bundle.getInt("Type");
        UserInfoBean userInfoBean = null;
        try {
            if (type > 0) {
                user_type = type;
            }
            if (!StringUtils.isEmpty(bundle.getString("id"))) {
                if (user_type == 0) {
                    userInfoBean = (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).whereOr(UserInfoBeanDao.Properties.Id.eq(bundle.getString("id")), UserInfoBeanDao.Properties.SysID.eq(bundle.getString("id")), new WhereCondition[0]).list().get(0);
                } else {
                    userInfoBean = (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[]{UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(user_type))}).whereOr(UserInfoBeanDao.Properties.Id.eq(bundle.getString("id")), UserInfoBeanDao.Properties.SysID.eq(bundle.getString("id")), new WhereCondition[0]).list().get(0);
                }
            } else if (user_type == 0) {
                userInfoBean = (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.SysID.eq(bundle.getString("sysID")), new WhereCondition[0]).where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).list().get(0);
            } else {
                userInfoBean = (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.SysID.eq(bundle.getString("sysID")), new WhereCondition[0]).where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(user_type)), new WhereCondition[0]).list().get(0);
            }
            if (userInfoBean != null) {
                return userInfoBean;
            }
            return null;
        } catch (Exception e) {
            RLog.e("queryUserInfo", e.toString());
            return null;
        }
    }

    /**
     * Matches on SysID alone, without the login filter. On no match or error it returns the
     * argument unchanged.
     */
    public UserInfoBean queryUserInfo(UserInfoBean userInfoBean) {
        try {
            return (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.SysID.eq(userInfoBean.getSysID()), new WhereCondition[0]).list().get(0);
        } catch (Exception e) {
            RLog.e("queryUserInfo", e.toString());
            return userInfoBean;
        }
    }

    public UserInfoBean queryUserInfo(String id) {
        try {
            if (!TextUtils.isEmpty(id)) {
                // unique() gives null for no match and throws when several rows match; that is
                // caught and also returns null.
                return (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).whereOr(UserInfoBeanDao.Properties.SysID.eq(id), UserInfoBeanDao.Properties.Id.eq(id), new WhereCondition[0]).unique();
            }
            return null;
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * Returns the matching contact's UserName. It returns "" for an empty id, for no match (the
     * null result throws on getUserName) or for a query error.
     */
    public String queryUserInfo(String id, int label_type, int UserType) {
        try {
            if (!TextUtils.isEmpty(id)) {
                // limit(1) makes unique() return the first of several matches instead of throwing.
                return ((UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(label_type)), new WhereCondition[0]).whereOr(UserInfoBeanDao.Properties.SysID.eq(id), UserInfoBeanDao.Properties.Id.eq(id), new WhereCondition[0]).limit(1).unique()).getUserName();
            }
            return "";
        } catch (Exception e) {
            RLog.e(e.toString());
            return "";
        }
    }

    /**
     * Puts each contact of label_type into every group in items whose id appears in its
     * comma-separated SupreiorID, newest ServiceTime first. A contact that matches no group gets
     * its own one-member group appended to items. Both items and the beans are changed in memory
     * only; nothing is saved.
     */
    public boolean queryUserInfo(List<ContactsGroupBean> items, int label_type, boolean isOld) {
        List<UserInfoBean> userInfoBeans;
        try {
            boolean isMatch;
            userInfoBeans = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(label_type)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.OperateID.notEq(Integer.valueOf(3)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id).build().forCurrentThread().list();
            // s is read before the loop, so groups appended below for unmatched contacts are never
            // matched against later contacts.
            int s = items.size();
            for (UserInfoBean userInfoBean : userInfoBeans) {
                isMatch = false;
                for (int i = 0; i < s; i++) {
                    if (!TextUtils.isEmpty(userInfoBean.supreiorID)) {
                        // A SupreiorID of "0", empty or null counts as belonging to no group.
                        if (!userInfoBean.supreiorID.equals("0")) {
                            for (String s2 : userInfoBean.supreiorID.split(",")) {
                                // Trimming lets "3, 5" match a group with id 5. The same contact
                                // can join several groups.
                                if (String.valueOf(((ContactsGroupBean) items.get(i)).getId()).equals(s2.trim())) {
                                    ((ContactsGroupBean) items.get(i)).addUserInfoBean(userInfoBean);
                                    isMatch = true;
                                }
                            }
                        }
                    }
                }
                if (!isMatch) {
                    // SupreiorID is cleared on the in-memory bean only; the stored row keeps its
                    // value.
                    userInfoBean.supreiorID = "";
                    ContactsGroupBean contactsGroupBean = new ContactsGroupBean();
                    contactsGroupBean.addUserInfoBean(userInfoBean);
                    contactsGroupBean.setType(label_type);
                    items.add(contactsGroupBean);
                }
            }
            return true;
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
    }

    /**
     * A number stored on several contacts resolves to the one with the lowest Type. The phone must
     * equal MobilePhone or TelePhone exactly.
     */
    public UserInfoBean queryUserInfoForPhone(Context context, String findKey) {
        try {
            getClear();
            return (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()), new WhereCondition[0]).whereOr(UserInfoBeanDao.Properties.MobilePhone.eq(findKey), UserInfoBeanDao.Properties.TelePhone.eq(findKey), new WhereCondition[0]).orderAsc(UserInfoBeanDao.Properties.Type).limit(1).unique();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * Labels of type 2 come back ordered by Sort descending, all others by Id ascending; rows with
     * OperateID 3 are left out. Gives an empty list when there are none and null on error.
     */
    public List<ContactsGroupBean> queryUserInfoLabel(int label_type) {
        List<ContactsGroupBean> contactsGroupBeans = new ArrayList();
        try {
            List<LabelBean> labelBeans;
            QueryBuilder queryBuilder;
            if (label_type == 2) {
                queryBuilder = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(LabelBeanDao.Properties.Type.eq(Integer.valueOf(label_type)), new WhereCondition[0]).where(LabelBeanDao.Properties.OperateID.notEq(Integer.valueOf(3)), new WhereCondition[0]).orderDesc(LabelBeanDao.Properties.Sort);
            } else {
                queryBuilder = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(LabelBeanDao.Properties.Type.eq(Integer.valueOf(label_type)), new WhereCondition[0]).where(LabelBeanDao.Properties.OperateID.notEq(Integer.valueOf(3)), new WhereCondition[0]).orderAsc(LabelBeanDao.Properties.Id);
            }
            labelBeans = queryBuilder.list();
            if (labelBeans != null) {
                for (LabelBean labelBean : labelBeans) {
                    ContactsGroupBean contactsGroupBean = new ContactsGroupBean();
                    contactsGroupBean.setSysID(labelBean.getSysID());
                    contactsGroupBean.setId(labelBean.getId());
                    contactsGroupBean.setOperateID(labelBean.getOperateID());
                    contactsGroupBean.setName(labelBean.getName());
                    contactsGroupBean.setSort(labelBean.getSort());
                    contactsGroupBean.setType(label_type);
                    contactsGroupBeans.add(contactsGroupBean);
                }
            }
            return contactsGroupBeans;
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * Same lookup as queryUserInfo(String, int, int), but it returns the bean. Null means an empty
     * id, no match or an error.
     */
    public UserInfoBean queryUserInfoObject(String id, int label_type, int UserType) {
        UserInfoBean userInfoBean = null;
        try {
            if (!TextUtils.isEmpty(id)) {
                userInfoBean = (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(label_type)), new WhereCondition[0]).whereOr(UserInfoBeanDao.Properties.SysID.eq(id), UserInfoBeanDao.Properties.Id.eq(id), new WhereCondition[0]).limit(1).unique();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return userInfoBean;
    }

    /**
     * Picks rows whose OperateID equals type, at most 50 per call, so draining a larger backlog
     * takes repeated calls. SupreiorID is sent as cid.
     */
    public List<SubmitUserInfoBean> queryUserInfoSubmit(int type, int userType) {
        List<SubmitUserInfoBean> submitirrecords = new ArrayList();
        try {
            for (UserInfoBean userInfoBean : daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(userType)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.OperateID.eq(Integer.valueOf(type)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).limit(50).build().forCurrentThread().list()) {
                SubmitUserInfoBean submitirrecord = new SubmitUserInfoBean();
                submitirrecord.sysId = userInfoBean.getSysID();
                submitirrecord.id = userInfoBean.getId();
                submitirrecord.operateID = userInfoBean.getOperateID();
                submitirrecord.cid = userInfoBean.getSupreiorID();
                submitirrecord.type = userInfoBean.getType();
                submitirrecord.vcard = userInfoBean.getVcardString();
                submitirrecord.cshare = userInfoBean.getDepartmentID();
                submitirrecord.pshare = userInfoBean.getPostID();
                submitirrecords.add(submitirrecord);
            }
            return submitirrecords;
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    public List<SubmitReturnBean> queryUserInfoSubmitForDelete(int type, int userType) {
        List<SubmitReturnBean> submitirrecords = new ArrayList();
        try {
            // Unlike queryUserInfoSubmit, this query has no row cap.
            for (UserInfoBean userInfoBean : daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(userType)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.OperateID.eq(Integer.valueOf(type)), new WhereCondition[0]).where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).build().forCurrentThread().list()) {
                SubmitReturnBean submitirrecord = new SubmitReturnBean();
                submitirrecord.setSysId(userInfoBean.getSysID());
                submitirrecord.setSuccess_id(userInfoBean.getId());
                submitirrecord.setOperateID(userInfoBean.getOperateID());
                submitirrecord.setUserType(userInfoBean.getType());
                submitirrecords.add(submitirrecord);
            }
            return submitirrecords;
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * Uses the same exact-phone lookup as queryUserInfoForPhone, with the lowest Type winning. It
     * returns 4 when nothing matches or the query fails.
     */
    public int queryUserTypeForPhone(Context context, String findKey) {
        UserInfoBean userInfo = null;
        try {
            userInfo = (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(context).getLoginID()), new WhereCondition[0]).whereOr(UserInfoBeanDao.Properties.MobilePhone.eq(findKey), UserInfoBeanDao.Properties.TelePhone.eq(findKey), new WhereCondition[0]).orderAsc(UserInfoBeanDao.Properties.Type).limit(1).unique();
            if (userInfo != null) {
                return userInfo.getType();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return 4;
    }

    /**
     * Matches phone as a substring of mobile, telephone, name, vCard text or Namespell, for the
     * current login. A type of 0 searches all types. An empty phone returns null.
     */
    public List<UserInfoBean> queryVoiceUserInfo(String phone, int type) {
        try {
            if (StringUtils.isEmpty(phone)) {
                return null;
            }
            QueryBuilder where = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]);
            if (type != 0) {
                where.where(UserInfoBeanDao.Properties.Type.eq(Integer.valueOf(type)), new WhereCondition[0]);
            }
            where.whereOr(UserInfoBeanDao.Properties.MobilePhone.like("%" + phone + "%"), UserInfoBeanDao.Properties.TelePhone.like("%" + phone + "%"), UserInfoBeanDao.Properties.UserName.like("%" + phone + "%"), new WhereCondition.StringCondition(UserInfoBeanDao.Properties.VcardString.columnName + " LIKE ?", "%" + phone + "%"), UserInfoBeanDao.Properties.Namespell.like("%" + phone + "%"));
            return where.list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * Rewrites the contact's SupreiorID as the comma-joined labels whose state is 1, skipping
     * empty ones. For example, states 1,0,1 with labels "4","7","9" give "4,9". The contact row is
     * written before the DialSpeed row. If the second update throws, the contact keeps its change
     * and false is returned.
     */
    public boolean setClientLabelState(DialSpeed dialSpeed) {
        try {
            // Several contacts with this Id under one login make unique() throw, which returns
            // false.
            UserInfoBean userInfoBean = (UserInfoBean) daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder().where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(UserInfoBeanDao.Properties.Id.eq(dialSpeed.getClientId()), new WhereCondition[0]).unique();
            if (userInfoBean != null) {
                String label1 = "";
                if (dialSpeed.getLabelState1() == 1) {
                    label1 = dialSpeed.getLabel1();
                }
                String label2 = "";
                if (dialSpeed.getLabelState2() == 1) {
                    label2 = dialSpeed.getLabel2();
                }
                String label3 = "";
                if (dialSpeed.getLabelState3() == 1) {
                    label3 = dialSpeed.getLabel3();
                }
                List list = new ArrayList();
                if (!StringUtils.isEmpty(label1)) {
                    list.add(label1);
                }
                if (!StringUtils.isEmpty(label2)) {
                    list.add(label2);
                }
                if (!StringUtils.isEmpty(label3)) {
                    list.add(label3);
                }
                userInfoBean.setSupreiorID(TextUtils.join(",", list));
                daoManager.getDaoSession().getUserInfoBeanDao().update(userInfoBean);
                daoManager.getDaoSession().getDialSpeedDao().update(dialSpeed);
                return true;
            }
            return false;
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
    }

    /**
     * Returns false when the task has no rows. State 0 shows every row of the task. Any other
     * state shows only rows whose getState matches. Either way the filter and dial flags reset to
     * 0.
     */
    public boolean setDialSpeedFilter(int state, long id) {
        try {
            List<DialSpeed> dialSpeedList = daoManager.getDaoSession().getDialSpeedDao().queryBuilder().where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(DialSpeedDao.Properties.TaskId.eq(Long.valueOf(id)), new WhereCondition[0]).list();
            if (dialSpeedList == null || dialSpeedList.size() == 0) {
                return false;
            }
            if (state == 0) {
                for (DialSpeed dialSpeed : dialSpeedList) {
                    dialSpeed.setDisPlay(1);
                    dialSpeed.setFilter(0);
                    dialSpeed.setDial(0);
                    daoManager.getDaoSession().getDialSpeedDao().update(dialSpeed);
                }
            } else {
                // Filter value 4 selects entries whose state is 0
                if (state == 4) {
                    state = 0;
                }
                for (DialSpeed dialSpeed2 : dialSpeedList) {
                    if (dialSpeed2.getState() == state) {
                        dialSpeed2.setDisPlay(1);
                    } else {
                        dialSpeed2.setDisPlay(0);
                    }
                    dialSpeed2.setFilter(0);
                    dialSpeed2.setDial(0);
                    daoManager.getDaoSession().getDialSpeedDao().update(dialSpeed2);
                }
            }
            return true;
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
    }

    /**
     * Every DialSpeed row of the task gets the three labels, with their states reset to 0. It
     * returns true even when the task has no rows. getClear() runs only after the loop succeeds.
     */
    public boolean setDialSpeedLabel(long key, String label1, String label2, String label3) {
        try {
            for (DialSpeed dialSpeed : daoManager.getDaoSession().getDialSpeedDao().queryBuilder().where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), new WhereCondition[0]).where(DialSpeedDao.Properties.TaskId.eq(Long.valueOf(key)), new WhereCondition[0]).orderAsc(DialSpeedDao.Properties.Id).list()) {
                dialSpeed.setLabel1(label1);
                dialSpeed.setLabel2(label2);
                dialSpeed.setLabel3(label3);
                dialSpeed.setLabelState1(0);
                dialSpeed.setLabelState2(0);
                dialSpeed.setLabelState3(0);
                daoManager.getDaoSession().getDialSpeedDao().update(dialSpeed);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
        getClear();
        return true;
    }

    /**
     * deleteAll() ignores PrimaryId, so these tables are emptied for every account. Tables are
     * cleared in this order. If one delete throws, the tables after it keep their rows and the
     * error is only logged.
     */
    public void setEnterpriseChange() {
        try {
            daoManager.getDaoSession().getCustomFieldJsonDao().deleteAll();
            daoManager.getDaoSession().getCalendarLabelBeanDao().deleteAll();
            daoManager.getDaoSession().getDialSpeedDao().deleteAll();
            daoManager.getDaoSession().getDoorInfoDao().deleteAll();
            daoManager.getDaoSession().getLabelBeanDao().deleteAll();
            daoManager.getDaoSession().getReplyDao().deleteAll();
            daoManager.getDaoSession().getSmsTemplateDao().deleteAll();
            daoManager.getDaoSession().getSystemReceiverDao().deleteAll();
            daoManager.getDaoSession().getSubmitCheckingMissionsBeanDao().deleteAll();
            daoManager.getDaoSession().getUserInfoBeanDao().deleteAll();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
    }
}
