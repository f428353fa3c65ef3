package com.lorveno.project.logic.greendao.dao;
import android.database.Cursor;
import android.text.TextUtils;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.submit.SubmitCompanyInfoBean;
import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.logic.greendao.gen.DialSpeedDao;
import com.lorveno.project.logic.greendao.gen.LabelBeanDao;
import com.lorveno.project.logic.greendao.gen.UserInfoBeanDao;
import com.lorveno.project.logic.greendao.observable.AbstractSQLManager;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.VcardAnalysisUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

// Contact and company queries of DBContacts, which read user, label and dial-speed
// records from the database for the given login account.
public class DBContacts extends AbstractSQLManager {

    //查询客户信息
    public List<UserInfoBean> queryClientUserToSection(int client_type, long sortTime, int sort_type, int sort_step, long stageDate,
                                                       long supreior_id, int page, List<String> parentList) {
        // Returns one page of at most 10 customers of client_type for the login account, or an
        // empty list on any failure. Page is zero-based, so page 2 reads rows 21 to 30 of the
        // ordered result.
        try {
            QueryBuilder<UserInfoBean> qb = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder();
            qb.where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
            qb.where(UserInfoBeanDao.Properties.Type.eq(client_type));
            if (stageDate != 0) {
                if (sort_step == 1) {//新增排序
                    // On a new-item sort, rows still at stage 0 are listed along with rows at
                    // stageDate.
                    qb.whereOr(UserInfoBeanDao.Properties.StageId.eq(0), UserInfoBeanDao.Properties.StageId.eq(stageDate));
                } else {
                    qb.where(UserInfoBeanDao.Properties.StageId.eq(stageDate));
                }
            }
            //排序属性的条件
            if (sort_type == 1) {
                // With sort_type 1, rows contacted at or after sortTime are read, otherwise rows
                // at or before it.
                qb.where(UserInfoBeanDao.Properties.ContactTime.ge(sortTime));
            } else {
                qb.where(UserInfoBeanDao.Properties.ContactTime.le(sortTime));
            }
            //supreior_id == 0  可能受限
            if (supreior_id == 0) {
                if (parentList != null && parentList.size() > 0) {
                    List<Object> params = new ArrayList<>();
                    // The login id goes first because the first placeholder in the SQL below is
                    // L.PRIMARY_ID; the parent ids then fill the SUPREIOR_ID placeholders in list
                    // order.
                    params.add(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID());
                    // The builder starts with " OR", so the first id adds " SUPREIOR_ID = ?" and
                    // each later one adds " OR SUPREIOR_ID = ?". For parentList ["5", "7"] this
                    // gives " OR SUPREIOR_ID = ? OR SUPREIOR_ID = ?".
                    StringBuilder sId = new StringBuilder(" OR");
                    for (String id : parentList) {
                        // ids are bound as parameters, not written into the SQL
                        String parent = sId.toString().endsWith("OR") ? " SUPREIOR_ID = ?" : " OR SUPREIOR_ID = ?";
                        sId.append(parent);
                        params.add(id);
                    }
                    // Keeps rows with no SUPREIOR_ID, rows whose single SUPREIOR_ID is not a label
                    // of this type for this login, and rows whose SUPREIOR_ID equals one of
                    // parentList exactly.
                    String sql = "(SUPREIOR_ID ISNULL OR SUPREIOR_ID = '' OR (SUPREIOR_ID NOT IN" +
                            "(SELECT ID FROM LABEL_BEAN L WHERE L.TYPE = " + client_type + " AND L.PRIMARY_ID = ?)" +
                            "AND SUPREIOR_ID NOT LIKE \"%,%\")" + sId.toString() + ")";
                    qb.where(new WhereCondition.StringCondition(sql, params.toArray()));
                } else {
                    // Without parents, any row whose SUPREIOR_ID holds a comma is left out. T is
                    // the table alias greenDAO gives the queried table.
                    String sql = " T.SUPREIOR_ID not LIKE('%,%') AND (SUPREIOR_ID ISNULL OR SUPREIOR_ID = '' OR SUPREIOR_ID NOT IN" +
                            "(SELECT ID FROM LABEL_BEAN L WHERE L.TYPE = " + client_type + " AND L.PRIMARY_ID = ?))";
                    qb.where(new WhereCondition.StringCondition(sql, GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()));
                }
            } else {
                //supreior_id != 0  无受限  切换参数为标签id和全部的情况
                String sql = "(SUPREIOR_ID = ? OR SUPREIOR_ID LIKE ? OR SUPREIOR_ID LIKE ? OR SUPREIOR_ID LIKE ?)";
                // The four patterns match supreior_id as a whole element of a comma-separated
                // list. For 12 they match "12", "3,12", "12,5" and "3,12,5", but not "112" or "12
                // 5".
                qb.where(new WhereCondition.StringCondition(sql, supreior_id, "%," + supreior_id, supreior_id + ",%", "%," + supreior_id + ",%"));
            }
            // Rows with OperateID 3 are left out here, as in most queries in this class.
            qb.where(UserInfoBeanDao.Properties.OperateID.notEq(3)).orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id);
            qb.limit(10).offset(page * 10);
            return qb.build().list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return new ArrayList<>();
        }
    }

    /**
     * 同事
     */

    /**
     * 同事部门
     */
    public List<DBCompanyBean> queryCompanyLabel(boolean permission) {
        List<DBCompanyBean> list = new ArrayList<>();
        try {
            QueryBuilder qb = daoManager.getDaoSession().getLabelBeanDao().queryBuilder();
            List<LabelBean> mList = (List<LabelBean>) qb.where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(2), LabelBeanDao.Properties.OperateID.notEq(3))
                    .orderAsc(LabelBeanDao.Properties.Sort, LabelBeanDao.Properties.Id).list();
            if (mList != null) {
                for (LabelBean labelBean : mList) {
                    DBCompanyBean companyBean = new DBCompanyBean();
                    companyBean.setSysID(labelBean.getSysID());
                    companyBean.setId(labelBean.getId());
                    // Label id 0 becomes -2, the id used for the ungrouped colleagues entry.
                    if (companyBean.getId() == 0) {//查询未分组的同事信息
                        companyBean.setId(-2L);
                    }
                    companyBean.setOperateID(labelBean.getOperateID());
                    companyBean.setParenteID(labelBean.getParenteID());
                    companyBean.setName(labelBean.getName());
                    companyBean.setSort(labelBean.getSort());
                    companyBean.setType(2);//同事
                    companyBean.setJurisdiction(permission);
                    list.add(companyBean);

                }
            }
            return list;
        } catch (Exception e) {
            RLog.e(e.toString());
            // Returns null on failure but an empty list when no label matches, so callers must
            // handle both.
            return null;
        }
    }

    public String queryCompanyShare(String departmentIds, String userIds) {
        Cursor cursor = null;
        try {
            StringBuilder builder = new StringBuilder();
            List<String> list = new ArrayList<>();
            if (!StringUtils.isEmpty(departmentIds)) {
                cursor = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(2), LabelBeanDao.Properties.OperateID.notEq(3), LabelBeanDao.Properties.Id.in((Object[]) departmentIds.split(",")))
                        .buildCursor().query();
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex(LabelBeanDao.Properties.Name.columnName)));
                }
            }
            if (!StringUtils.isEmpty(userIds)) {
                // The department cursor is closed before the variable is reused, since finally
                // closes only the last cursor.
                if (cursor != null) {
                    cursor.close();
                }
                cursor = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Type.eq(2), UserInfoBeanDao.Properties.OperateID.notEq(3), UserInfoBeanDao.Properties.Id.in((Object[]) userIds.split(",")))
                        .buildCursor().query();
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex(UserInfoBeanDao.Properties.UserName.columnName)));
                }
            }
            for (String name : list) {
                builder.append(name).append(",");
            }
            String ret = "";
            // Drops the trailing comma. For names A and B the builder holds "A,B," and "A,B" is
            // returned.
            if (builder.length() > 1) {
                ret = builder.substring(0, builder.length() - 1);
            }
            return ret;
        } catch (Exception e) {
            RLog.e(e.toString());
            return "";
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    public String queryCompanyUserInfo(String id) {
        Cursor cursor = null;
        try {
            cursor = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Type.eq(2), UserInfoBeanDao.Properties.OperateID.notEq(3), UserInfoBeanDao.Properties.Id.eq(id))
                    .buildCursor().query();
            // Only the first matching row is read. No match and failure both give "".
            while (cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex(UserInfoBeanDao.Properties.UserName.columnName));
            }
            return "";
        } catch (Exception e) {
            RLog.e(e.toString());
            return "";
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * 获取同事数据
     */
    public boolean queryCompanyUserInfo(List<DBCompanyBean> listBean, boolean permission) {
        try {
            List<UserInfoBean> userInfo = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.eq(2), UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .build().list();
            if (permission) {//员工权限有管理权限
                List<DBCompanyBean> list = new ArrayList<>();
                // The departments are scanned from this copy, because listBean grows inside the
                // loop; iterating listBean itself while adding to it would throw
                // ConcurrentModificationException.
                list.addAll(listBean);
                for (UserInfoBean item : userInfo) {
                    DBCompanyBean bean = new DBCompanyBean();
                    bean.setUserInfoBean(item);
                    // A supreiorID that Integer.valueOf cannot parse throws, so the call returns
                    // false, and listBean may already hold some of the colleagues.
                    int parenteId = Integer.valueOf(bean.getUserInfoBean().supreiorID);//员工所在部门id
                    bean.setJurisdiction(false);//默认为没有权限的人员
                    for (DBCompanyBean b : list) {
                        // A colleague is kept only if its department id is in the passed list and
                        // that department is marked as manageable.
                        if (b.isJurisdiction() && b.getId() == parenteId) {//员工部门在可管理范围内
                            bean.setJurisdiction(true);
                            break;
                        }
                    }
                    bean.setParenteID(parenteId);//员工依旧放置在原部门下
                    if (bean.isJurisdiction()) {//员工信息属于部门管理范畴则存入list集合
                        listBean.add(bean);
                    }
                }
            } else {//所有员工都加入列表
                for (UserInfoBean item : userInfo) {
                    DBCompanyBean bean = new DBCompanyBean();
                    bean.setUserInfoBean(item);
                    bean.setJurisdiction(true);
                    bean.setParenteID(Integer.valueOf(bean.getUserInfoBean().supreiorID));//员工所在部门id
                    listBean.add(bean);
                }
            }
            return true;
        } catch (Exception e) {
            RLog.e(e.toString());
            return false;
        }
    }

    /**
     * 查询公告人信息
     */
    public String queryCompanyUserInfoForNotice(String publisherId) {
        if (TextUtils.isEmpty(publisherId))
            return "";
        Cursor cursor = null;
        String info = "";
        try {
            cursor = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Type.eq(2), UserInfoBeanDao.Properties.OperateID.notEq(3), UserInfoBeanDao.Properties.Id.eq(publisherId))
                    .orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id).buildCursor().query();

            // If several rows match, info holds the text built from the last row in this order.
            while (cursor.moveToNext()) {
                String strVcard = cursor.getString(cursor.getColumnIndex(UserInfoBeanDao.Properties.VcardString.columnName));

                VcardBean mVcardBean = VcardAnalysisUtils.getVcardBean(strVcard);
                String name = mVcardBean.getName();
                String jobTitle = mVcardBean.getTitle();// 职务
                info = name + (TextUtils.isEmpty(jobTitle) ? "" : ("(" + jobTitle + ")"));
            }
            return info;
        } catch (Exception e) {
            RLog.e(e.toString());
            // On failure the text built so far is returned.
            return info;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Reads at most 50 colleagues with the given OperateID and maps each to a submit bean. Returns
     * null on failure.
     */
    public List<SubmitCompanyInfoBean> queryCompanyUserInfoSubmit(int operate) {
        List<SubmitCompanyInfoBean> listSubmit = new ArrayList<>();
        try {
            SubmitCompanyInfoBean submitBean;
            List<UserInfoBean> listItem = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.eq(2), UserInfoBeanDao.Properties.OperateID.eq(operate), UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .limit(50).build().forCurrentThread().list();
            for (UserInfoBean item : listItem) {
                submitBean = new SubmitCompanyInfoBean();
                submitBean.sysId = item.getSysID();
                submitBean.id = item.getId();
                submitBean.operateID = item.getOperateID();
                submitBean.department = StringUtils.stringToInt(item.getSupreiorID());//部门
                submitBean.username = item.getVcard().getName();//名字
                submitBean.position = item.getVcard().getTitle();//职位

                Map<Integer, List<String>> phone = item.getVcard().getUserPhone();//电话
                for (Map.Entry entry : phone.entrySet()) {
                    List<String> list = (List<String>) entry.getValue();
                    // Keys 1 and 3 fill telephone and keys 4 and 5 fill fax, only when the key
                    // holds exactly one number. Key 2 always takes its first number. Where several
                    // keys fill one field, the key visited last wins.
                    switch ((int) entry.getKey()) {
                        case 1:
                            if (list.size() == 1) {
                                submitBean.telephone = list.get(0);
                            }
                            break;
                        case 2:
                            submitBean.mobilePhone = list.get(0);
                            break;
                        case 4:
                            if (list.size() == 1) {
                                submitBean.fax = list.get(0);
                            }
                            break;
                        case 5:
                            if (list.size() == 1) {
                                submitBean.fax = list.get(0);
                            }
                            break;
                        case 3:
                            if (list.size() == 1) {
                                submitBean.telephone = list.get(0);
                            }
                            break;
                    }
                }

                Map<Integer, List<String>> email = item.getVcard().getUserEmail();//邮箱
                for (Map.Entry entry : email.entrySet()) {
                    List<String> list = (List<String>) entry.getValue();
                    // Keys 1, 2 and 4 each give their first address to email. The key visited last
                    // wins.
                    switch ((int) entry.getKey()) {
                        case 1:
                            if (list.size() > 0) {
                                submitBean.email = list.get(0);
                            }
                            break;
                        case 2:
                            if (list.size() > 0) {
                                submitBean.email = list.get(0);
                            }
                            break;
                        case 4:
                            if (list.size() > 0) {
                                submitBean.email = list.get(0);
                            }
                            break;
                    }
                }
                listSubmit.add(submitBean);
            }
            return listSubmit;
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * 联系人
     */
    public List<UserInfoBean> queryContactsClientLately(int page, int pageSize) {
        try {
            // Recent customers: type 1 rows with a non-zero ContactTime, newest first. Page is
            // zero-based, with offset pageSize * page.
            return daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Type.eq(1), UserInfoBeanDao.Properties.ContactTime.notEq(0))
                    .orderDesc(UserInfoBeanDao.Properties.ContactTime).limit(pageSize).offset(pageSize * page).list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    public List<UserInfoBean> queryContactsClientShare(int page, int pageSize) {
        try {
            // Type 1 rows whose ChatID differs from the stored post id, newest ServiceTime first.
            return daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Type.eq(1), UserInfoBeanDao.Properties.ChatID.notEq(GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID()))
                    .orderDesc(UserInfoBeanDao.Properties.ServiceTime).limit(pageSize).offset(pageSize * page).list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    public List<UserInfoBean> queryContactsForIds(String ids, int type) {
        try {
            // Empty ids and failure both give an empty list, never null.
            if (!StringUtils.isEmpty(ids)) {
                return daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.Type.eq(type), UserInfoBeanDao.Properties.OperateID.notEq(3), UserInfoBeanDao.Properties.Id.in((Object[]) ids.split(",")))
                        .list();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return new ArrayList<>();
    }


    /**
     * 全部用户信息
     */
    public List<UserInfoBean> queryDepartmentUsers() {
        List<UserInfoBean> listBeans = new ArrayList<>();
        try {
            String jurisdiction = GlobalPreference.getInstance(CIOApplication.getInstance()).getCompanyJurisdiction();
            // "0" means every colleague is visible. Otherwise the value is a comma-separated list
            // of department ids, queried one by one, and the results are joined in that order; a
            // repeated id repeats its colleagues.
            if ("0".equals(jurisdiction)) {//全部可见
                return daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.Type.eq(2), UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                        .build().list();
            } else {//根据部门权限获取到相应部门的数据
                String[] s = jurisdiction.split(",");
                if (s != null && s.length > 0) {
                    for (int i = 0; i < s.length; i++) {
                        String jur = s[i];
                        List<UserInfoBean> departmentUsers = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                                .where(UserInfoBeanDao.Properties.Type.eq(2), UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), UserInfoBeanDao.Properties.SupreiorID.eq(jur))
                                .build().list();
                        if (departmentUsers != null && departmentUsers.size() > 0) {
                            listBeans.addAll(departmentUsers);
                        }
                    }
                    return listBeans;
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failure returns null, not an empty list.
            return null;
        }
    }

    public DialSpeed queryDialSpeedAuto(long taskId) {
        try {
            // Builds the list of statuses to skip. With set "2,3", platform 1 and string "7",
            // checkSpace becomes "2,3,7,101". With set and string both empty it becomes "101".
            String checkSpace = GlobalPreference.getInstance(CIOApplication.getInstance()).getCheckSpaceSet();
            if (GlobalPreference.getInstance(CIOApplication.getInstance()).getCheckSpacePlatform() == 1) {
                checkSpace += StringUtils.isEmpty(checkSpace) ? "" : ",";
                checkSpace += GlobalPreference.getInstance(CIOApplication.getInstance()).getCheckSpaceString();
                checkSpace += StringUtils.isEmpty(checkSpace) ? "101" : ",101";
            }
            String[] queryStatus = checkSpace.split(",");
            // Returns the displayed, undialed entry of this task with the lowest id whose status
            // is not in the skip list, or null if none matches or on failure.
            return (DialSpeed) daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            DialSpeedDao.Properties.DisPlay.eq(1), DialSpeedDao.Properties.TaskId.eq(taskId), DialSpeedDao.Properties.Dial.eq(0), DialSpeedDao.Properties.Status.notIn(queryStatus)).orderAsc(DialSpeedDao.Properties.Id).limit(1).unique();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    public List<String> queryDialSpeedCheckSpaceList(long taskId) {
        try {
            // Up to 10 phone numbers of displayed, undialed entries of this task with status -1,
            // lowest id first. Failure gives null.
            List<DialSpeed> list = daoManager.getDaoSession().getDialSpeedDao().queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            DialSpeedDao.Properties.TaskId.eq(taskId), DialSpeedDao.Properties.Status.eq(-1), DialSpeedDao.Properties.Dial.eq(0), DialSpeedDao.Properties.DisPlay.eq(1)).orderAsc(DialSpeedDao.Properties.Id).limit(10).list();
            List<String> list1 = new ArrayList<>();
            for (DialSpeed speed : list) {
                list1.add(speed.getPhone());
            }
            return list1;
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

}
