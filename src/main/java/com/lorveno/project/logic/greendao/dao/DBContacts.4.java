package com.lorveno.project.logic.greendao.dao;
import android.database.Cursor;
import android.text.TextUtils;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitUserInfoBean;
import com.lorveno.project.logic.greendao.gen.LabelBeanDao;
import com.lorveno.project.logic.greendao.gen.UserInfoBeanDao;
import com.lorveno.project.logic.greendao.observable.AbstractSQLManager;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Queries contact groups and contacts from LABEL_BEAN and USER_INFO_BEAN. Every query is limited
 * to rows whose PRIMARY_ID equals the current login ID.
 */
public class DBContacts extends AbstractSQLManager {

    /**
     * 根据类型查询标签分组，并统计各分组下的联系人数量
     */
    public List<ContactsGroupBean> queryClientLabelToSection(int type, long timeFilterValue, int timeFilterOrder, int stageFilter, long stageFilterValue, long classnameContacts) {
        //查询本地标签数据
        List<LabelBean> labelBeans = null;
        List<ContactsGroupBean> sectionList = new ArrayList<>();
        Cursor ids = null;
        //查询无分组的联系人
        Cursor common = null;
        try {
            // For type 1, a classnameContacts above 0 keeps only the labels listed in that type 6
            // label's C_IDS. A value of 0 keeps the labels that no type 6 label lists. Other
            // negative values besides -2 leave labelBeans null, so no label sections are built.
            if (type == 1 && classnameContacts != -2) {
                if (classnameContacts > 0) {
                    LabelBean label = daoManager.getDaoSession().getLabelBeanDao().queryBuilder().where(LabelBeanDao.Properties.Id.eq(classnameContacts), LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(6)).limit(1).unique();
                    QueryBuilder<LabelBean> queryBuilder = daoManager.getDaoSession().getLabelBeanDao().queryBuilder();
                    queryBuilder.where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(type), LabelBeanDao.Properties.OperateID.notEq(3));
                    if (label != null && !StringUtils.isEmpty(label.getCIds())) {
                        // Drops one leading comma so the split does not start with an empty id.
                        // For example, ",5,9" becomes "5,9", which splits into ["5","9"].
                        if (label.getCIds().startsWith(",")) {
                            label.setCIds(label.getCIds().substring(1));
                        }
                        String[] split = label.getCIds().split(",");
                        List<String> strings = Arrays.asList(split);
                        queryBuilder.where(LabelBeanDao.Properties.Id.in(strings));
                        queryBuilder.orderAsc(LabelBeanDao.Properties.Id);
                        labelBeans = queryBuilder.list();
                    }
                } else if (classnameContacts == 0) {
                    QueryBuilder<LabelBean> queryBuilder = daoManager.getDaoSession().getLabelBeanDao().queryBuilder();
                    queryBuilder.where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(type), LabelBeanDao.Properties.OperateID.notEq(3));
                    //排除已归入 TYPE = 6 标签中的分组
                    String sql2 = "SELECT GROUP_CONCAT(C_IDS) AS IDS FROM " + "LABEL_BEAN" + " WHERE TYPE = 6 AND PRIMARY_ID = ?";
                    // GROUP_CONCAT joins the C_IDS of every matching type 6 label with commas, so
                    // "1,2" and "3" become "1,2,3". With no such labels the query still returns
                    // one row whose value is null, which the emptiness check covers.
                    ids = getRDatabase().rawQuery(sql2, new String[]{GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()});
                    if (ids.moveToNext()) {
                        String names = ids.getString(ids.getColumnIndex("IDS"));
                        if (!StringUtils.isEmpty(names)) {
                            List<String> strings = Arrays.asList(names.split(","));
                            queryBuilder.where(LabelBeanDao.Properties.Id.notIn(strings));
                        }
                    }
                    ids.close();
                    labelBeans = queryBuilder.orderAsc(LabelBeanDao.Properties.Id).list();
                }
            } else {
                QueryBuilder<LabelBean> queryBuilder = daoManager.getDaoSession().getLabelBeanDao().queryBuilder();
                queryBuilder.where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(type), LabelBeanDao.Properties.OperateID.notEq(3));
                labelBeans = queryBuilder.orderAsc(LabelBeanDao.Properties.Id).list();
            }
            //页面所需的标签实体封装
            if (labelBeans != null) {
                for (LabelBean labelBean : labelBeans) {
                    ContactsGroupBean sectionList2 = new ContactsGroupBean();
                    sectionList2.setSysID(labelBean.getSysID());
                    sectionList2.setId(labelBean.getId());
                    sectionList2.setOperateID(labelBean.getOperateID());
                    sectionList2.setName(labelBean.getName());
                    sectionList2.setSort(labelBean.getSort());
                    sectionList2.setType(1);
                    sectionList.add(sectionList2);
                }
            }
            /**标签数据查询完毕*/

            ContactsGroupBean unClassify = new ContactsGroupBean();
            unClassify.setSysID("0");
            unClassify.setId(0L);
            unClassify.setOperateID(0);
            unClassify.setName("\u672a\u5206\u7c7b");
            unClassify.setSort(0);
            unClassify.setType(1);
            //无分组是否添加
            if (type == 3 || classnameContacts == -2 || classnameContacts == -1) {
                sectionList.add(unClassify);
            }
            String stagesSql = "";
            // A stage value of 0 means no stage filter. With stageFilter 1, contacts with STAGE_ID
            // 0 are kept as well. The fragment ends in AND so it chains onto the time condition:
            // value 4 with filter 1 gives " (STAGE_ID = 0 OR STAGE_ID = 4) AND CONTACT_TIME >= t".
            if (stageFilterValue != 0) {
                if (stageFilter == 1) {
                    stagesSql = " (STAGE_ID = 0 OR STAGE_ID = " + stageFilterValue + ") AND";
                } else {
                    stagesSql = " STAGE_ID = " + stageFilterValue + " AND";
                }
            }
            String timeSql;
            // A timeFilterOrder of 1 keeps contacts at or after the time value. Any other value
            // keeps those at or before it.
            if (timeFilterOrder == 1) {
                timeSql = stagesSql + " CONTACT_TIME >= " + Long.valueOf(timeFilterValue);
            } else {
                timeSql = stagesSql + " CONTACT_TIME <= " + Long.valueOf(timeFilterValue);
            }
            //查询联系人分组属性和无分组联系人
            String sql = "SELECT count(U.SUPREIOR_ID) AS COUNT,U.SUPREIOR_ID AS IDS FROM " + "USER_INFO_BEAN" + " U WHERE U.TYPE = " + type + " AND U.PRIMARY_ID = ? AND" + timeSql + " GROUP BY U.SUPREIOR_ID";
            // Groups by the whole SUPREIOR_ID string, so contacts filed under "3,5" form one row
            // separate from contacts under "3". Each row's count is added to every section whose
            // id appears in it: a row "3,5" with count 2 adds 2 to both section 3 and section 5.
            common = getRDatabase().rawQuery(sql, new String[]{GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()});
            while (common.moveToNext()) {
                int count = common.getInt(common.getColumnIndex("COUNT"));
                String name = common.getString(common.getColumnIndex("IDS"));
                boolean hasSet = false;
                //筛选非无分组联系人
                if (!StringUtils.isEmpty(name)) {
                    List<String> stringValue = Arrays.asList(name.split(","));
                    // Removes repeated ids, so a row like "3,3" adds its count to section 3 once.
                    Set<String> ids2 = new HashSet<String>(stringValue);
                    String[] idsToArrays = ids2.toArray(new String[0]);
                    for (String id : idsToArrays) {
                        for (ContactsGroupBean groupBean : sectionList) {
                            if (groupBean.getId() == StringUtils.stringToLong(id)) {
                                groupBean.setChildSize(groupBean.getChildSize() + count);
                                hasSet = true;
                            }
                        }

                    }
                    //归类列表-无分组联系人单独列出
                    //0分组下既不是无分组联系人，也不是归类联系人，才算作无分组联系人
                    if (!hasSet) {
                        //查询LabelBean表的客户分组中是否含有该ID（这部分数据不在客户分组列表中显示，所以统计此表未分组总数时，也应排除这类联系人）
                        long lableCount = 0;
                        // This is reached only when none of the row's ids matched a shown section.
                        // A nonzero count means the ids belong to existing labels left out of this
                        // list, so the row is not counted as unclassified.
                        if (type == 1 && (classnameContacts == -2 || classnameContacts == -1)) {
                            List<String> stringValue2 = Arrays.asList(name.split(","));
                            QueryBuilder<LabelBean> queryBuilder2 = daoManager.getDaoSession().getLabelBeanDao().queryBuilder();
                            queryBuilder2.where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(type), LabelBeanDao.Properties.OperateID.notEq(3),
                                    LabelBeanDao.Properties.Id.in(stringValue2));
                            lableCount = queryBuilder2.count();
                        }
                        if (lableCount == 0) {
                            // Only rows with several ids are recorded on the unclassified section.
                            // Single ids add to its count only.
                            if (name.contains(",")) {
                                unClassify.addUnclassiFiedList(name);
                            }
                            unClassify.setChildSize(unClassify.getChildSize() + count);
                        }
                    }
                } else {
                    // Contacts with no SUPREIOR_ID assign the unclassified count rather than add
                    // to it.
                    unClassify.setChildSize(count);
                }
            }
            return sectionList;
        } catch (Exception ex) {
            RLog.e(ex.toString());
            // Any failure returns null rather than an empty list, so callers must check for null.
            return null;
        } finally {
            if (ids != null) {
                ids.close();
            }
            if (common != null) {
                common.close();
            }
        }
    }

    /**
     * Distributes the contacts that pass the same type, time and stage filters into the given
     * sections by SUPREIOR_ID. A contact matching no section gets a new section of its own,
     * appended to sectionDatas. Returns false on any exception, and sectionDatas may already be
     * partly filled by then.
     */
    public boolean queryClientUserInfo(final List<ContactsGroupBean> sectionDatas, final int type, long timeFilterValue, int timeFilterOrder, int stagesFilter, long stagesFilterValue) {
        try {
            // The size is taken before the loop, so sections appended below for ungrouped contacts
            // are never matched against later contacts.
            int listSize = sectionDatas.size();
            QueryBuilder<UserInfoBean> queryBuilder = null;
            if (timeFilterOrder == 1) {
                if (stagesFilterValue == 0) {
                    queryBuilder = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                            .where(
                                    UserInfoBeanDao.Properties.Type.eq(type),
                                    UserInfoBeanDao.Properties.OperateID.notEq(3),
                                    UserInfoBeanDao.Properties.ContactTime.ge(timeFilterValue),
                                    UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                            )
                            .orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id);
                } else {
                    // whereOr adds (STAGE_ID = 0 OR STAGE_ID = value) and ANDs it with the
                    // conditions above. This mirrors the stage fragment used when counting
                    // sections.
                    if (stagesFilter == 1) {
                        queryBuilder = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                                .where(
                                        UserInfoBeanDao.Properties.Type.eq(type),
                                        UserInfoBeanDao.Properties.OperateID.notEq(3),
                                        UserInfoBeanDao.Properties.ContactTime.ge(timeFilterValue),
                                        UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                                )
                                .whereOr(UserInfoBeanDao.Properties.StageId.eq(0), UserInfoBeanDao.Properties.StageId.eq(stagesFilterValue))
                                .orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id);
                    } else {
                        queryBuilder = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                                .where(
                                        UserInfoBeanDao.Properties.Type.eq(type),
                                        UserInfoBeanDao.Properties.OperateID.notEq(3),
                                        UserInfoBeanDao.Properties.ContactTime.ge(timeFilterValue),
                                        UserInfoBeanDao.Properties.StageId.eq(stagesFilterValue),
                                        UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                                )
                                .orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id);
                    }
                }
            } else {
                if (stagesFilterValue == 0) {
                    queryBuilder = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                            .where(
                                    UserInfoBeanDao.Properties.Type.eq(type),
                                    UserInfoBeanDao.Properties.OperateID.notEq(3),
                                    UserInfoBeanDao.Properties.ContactTime.le(timeFilterValue),
                                    UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                            )
                            .orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id);
                } else {
                    if (stagesFilter == 1) {
                        queryBuilder = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                                .where(
                                        UserInfoBeanDao.Properties.Type.eq(type),
                                        UserInfoBeanDao.Properties.OperateID.notEq(3),
                                        UserInfoBeanDao.Properties.ContactTime.le(timeFilterValue),
                                        UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                                )
                                .whereOr(UserInfoBeanDao.Properties.StageId.eq(0), UserInfoBeanDao.Properties.StageId.eq(stagesFilterValue))
                                .orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id);
                    } else {
                        queryBuilder = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                                .where(
                                        UserInfoBeanDao.Properties.Type.eq(type),
                                        UserInfoBeanDao.Properties.OperateID.notEq(3),
                                        UserInfoBeanDao.Properties.ContactTime.le(timeFilterValue),
                                        UserInfoBeanDao.Properties.StageId.eq(stagesFilterValue),
                                        UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
                                )
                                .orderDesc(UserInfoBeanDao.Properties.ServiceTime, UserInfoBeanDao.Properties.Id);
                    }
                }
            }
            // forCurrentThread binds the built query to the calling thread.
            Query<UserInfoBean> query = queryBuilder.build().forCurrentThread();
            List<UserInfoBean> sysList = query.list();
            boolean hasInGroup = false;
            for (UserInfoBean userInfoBean : sysList) {
                hasInGroup = false;
                for (int i = 0; i < listSize; i++) {
                    // An empty id or "0" means ungrouped. Such a contact never sets hasInGroup and
                    // always ends up in a section of its own, not in a section with id 0.
                    if (TextUtils.isEmpty(userInfoBean.supreiorID) || userInfoBean.supreiorID.equals("0")) {
                        //无分组
                    } else {
                        String[] ids = userInfoBean.supreiorID.split(",");
                        for (String gId : ids) {
                            // Ids are trimmed, so "3, 5" still matches section 5. A contact
                            // listing several ids is added to each matching section.
                            if (String.valueOf(sectionDatas.get(i).getId()).equals(gId.trim())) {
                                // A section's flag becomes 1 once any member has flag 1, and it is
                                // never reset here.
                                if (userInfoBean.getFlag() == 1)
                                    sectionDatas.get(i).setFlag(1);
                                sectionDatas.get(i).addUserInfoBean(userInfoBean);
                                hasInGroup = true;
                            }
                        }
                    }
                }
                if (!hasInGroup) {
                    // The id is cleared because none of its group ids matched a section.
                    userInfoBean.supreiorID = "";
                    ContactsGroupBean gs = new ContactsGroupBean();
                    gs.addUserInfoBean(userInfoBean);
                    gs.setType(type);
                    sectionDatas.add(gs);
                }
            }
            return true;
        } catch (Exception ex) {
            RLog.e(ex.toString());
            return false;
        }
    }

    /**
     * 查询需要提交服务器的联系人
     */
    public List<Map<String, String>> queryClientUserInfoSubmit(int operateId, int type) {
        List<Map<String, String>> back = new ArrayList<>();
        //查询本地联系人数据
        try {
            // At most 50 contacts are returned per call, so pending contacts are sent in batches.
            // No ordering is set, so which 50 come back is left to the database.
            List<UserInfoBean> listUserInfo = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(
                            UserInfoBeanDao.Properties.Type.eq(type),
                            UserInfoBeanDao.Properties.OperateID.eq(operateId),
                            UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .limit(50)
                    .build().forCurrentThread().list();

            for (UserInfoBean info : listUserInfo) {
                SubmitUserInfoBean newSubmit = new SubmitUserInfoBean();
                newSubmit.sysId = info.getSysID();
                newSubmit.id = info.getId();
                newSubmit.sex = info.getSex();
                newSubmit.operateID = info.getOperateID();
                newSubmit.cid = info.getSupreiorID();
                newSubmit.type = info.getType();
                newSubmit.vcard = info.getVcardString();
                newSubmit.cshare = info.getDepartmentID();
                newSubmit.pshare = info.getPostID();
                newSubmit.cshare = info.getDepartmentID();
                newSubmit.pshare = info.getPostID();
                // These numeric fields are sent as strings, so a latitude of 30.5 becomes "30.5".
                newSubmit.coid = info.getCompany_id() + "";
                newSubmit.outlat = info.getLatitude() + "";
                newSubmit.outlng = info.getLongitude() + "";
                Map<String, String> valueMap = StringUtils.getValueMap(newSubmit);
                // Custom fields are merged after the standard ones, so a custom key with the same
                // name overwrites the standard value.
                if (!TextUtils.isEmpty(info.getCustomField()))
                    valueMap.putAll(StringUtils.transStringToMap(info.getCustomField()));
                back.add(valueMap);
            }
        } catch (Exception ex) {
            RLog.e(ex.toString());
            // Returns null on failure and an empty list when no contacts are pending.
            return null;
        }
        return back;
    }

}
