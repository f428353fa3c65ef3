package com.lorveno.project.logic.greendao.dao;

import android.database.Cursor;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.SystemMessage;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitLabelBean;
import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.logic.greendao.gen.DialSpeedDao;
import com.lorveno.project.logic.greendao.gen.DialSpeedTaskBeanDao;
import com.lorveno.project.logic.greendao.gen.LabelBeanDao;
import com.lorveno.project.logic.greendao.gen.SystemMessageDao;
import com.lorveno.project.logic.greendao.gen.UserInfoBeanDao;
import com.lorveno.project.logic.greendao.observable.AbstractSQLManager;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.VcardAnalysisUtils;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Every query here is limited to rows of the current login ID (PrimaryId). Errors are logged and
 * turned into a fallback value (null, 0, "" or false), never rethrown.
 */
public class DBContacts extends AbstractSQLManager {

    /***
     * 回直拨时 判断是否还未达到空间上限（不超过3个时为 true）
     */
    public boolean queryDialSpeedCheckSpaceSize(String spaceSet, long taskId) {
        try {
            // The check passes while the count of matching rows is 0 to 3. A count of 4 or more
            // returns false.
            int duplicateChecks = 3;
            if (StringUtils.isEmpty(spaceSet)) {
                long count = daoManager.getDaoSession().getDialSpeedDao()
                        .queryBuilder()
                        .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                DialSpeedDao.Properties.TaskId.eq(taskId),
                                DialSpeedDao.Properties.Dial.eq(0),
                                DialSpeedDao.Properties.DisPlay.eq(1),
                                DialSpeedDao.Properties.Status.notEq("-1"))
                        .count();
                return count <= duplicateChecks;
            }
            // Appending ",-1" keeps status -1 excluded here too, as in the empty branch. For
            // example, "5,7" becomes the set {"5","7","-1"}.
            spaceSet += ",-1";
            String[] set = spaceSet.split(",");
            long count = daoManager.getDaoSession().getDialSpeedDao()
                    .queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            DialSpeedDao.Properties.TaskId.eq(taskId),
                            DialSpeedDao.Properties.Dial.eq(0),
                            DialSpeedDao.Properties.DisPlay.eq(1),
                            DialSpeedDao.Properties.Status.notIn((Object[]) set))
                    .count();
            return count <= duplicateChecks;
        } catch (Exception e) {
            RLog.e(e.toString());
            // Any error is reported as having no space left (false).
            return false;
        }
    }

    /***
     * 已经拨打的数量
     */
    public long queryDialSpeedDialed(long taskId) {
        try {
            // Both the eq(taskId) and notEq(-1) conditions apply, so passing -1 always counts
            // zero. Only rows with a non-zero State are counted.
            return daoManager.getDaoSession().getDialSpeedDao()
                    .queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            DialSpeedDao.Properties.TaskId.eq(taskId), DialSpeedDao.Properties.TaskId.notEq(-1),
                            DialSpeedDao.Properties.State.notEq(0))
                    .count();
        } catch (Exception e) {
            RLog.e(e.toString());
            return 0L;
        }
    }

    /**
     * 回直播列表
     * @param taskId 回直播筛选
     */
    public List<DialSpeed> queryDialSpeedList(long taskId, int page, int number) {
        try {
            // The page number starts at zero. For example, page 2 with number 20 returns rows 40
            // to 59. Only rows with DisPlay 1 are listed, in Id order.
            return daoManager.getDaoSession().getDialSpeedDao()
                    .queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            DialSpeedDao.Properties.TaskId.eq(taskId), DialSpeedDao.Properties.DisPlay.eq(1))
                    .orderAsc(DialSpeedDao.Properties.Id)
                    .limit(number)
                    .offset(page * number)
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * 回直播组件 查询任务
     */
    public DialSpeedTaskBean queryDialSpeedTaskDis(String loginId){
        try {
            getClear();
            // Sorting by DisPlay descending, then Time ascending, returns the highest-DisPlay
            // task. Among ties, the earliest one wins. limit(1) keeps unique() from throwing on
            // several matches. The login ID comes from the argument, not from preferences.
            return daoManager.getDaoSession().getDialSpeedTaskBeanDao().queryBuilder()
                    .where(DialSpeedTaskBeanDao.Properties.PrimaryId.eq(loginId))
                    .orderDesc(DialSpeedTaskBeanDao.Properties.DisPlay)
                    .orderAsc(DialSpeedTaskBeanDao.Properties.Time)
                    .limit(1)
                    .unique();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * 回直播任务列表
     */
    public List<DialSpeedTaskBean> queryDialSpeedTaskList(){
        try {
            return daoManager.getDaoSession().getDialSpeedTaskBeanDao().queryBuilder()
                    .where(DialSpeedTaskBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID())
            )
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /***
     * 所有求出数量
     */
    public long queryDialSpeedTotal(long taskId){
        try {
            // Passing -1 always yields zero here as well, because both conditions on TaskId must
            // hold.
            return daoManager.getDaoSession().getDialSpeedDao()
                    .queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            DialSpeedDao.Properties.TaskId.eq(taskId), DialSpeedDao.Properties.TaskId.notEq(-1))
                    .count();
        } catch (Exception e) {
            RLog.e(e.toString());
            return 0L;
        }
    }

    /**
     * 查询下一条可以自动拨打的数据
     */
    public DialSpeed queryDialSpeedWxAuto(){
        try {
            String spaceSet = GlobalPreference.getInstance(CIOApplication.getInstance()).getCheckSpaceSet();;
            if (GlobalPreference.getInstance(CIOApplication.getInstance()).getCheckSpacePlatform() == 1){ //平台类型为1时追加需排除的状态
                spaceSet = spaceSet + (StringUtils.isEmpty(spaceSet) ? "" : ",") + GlobalPreference.getInstance(CIOApplication.getInstance()).getCheckSpaceString();
                spaceSet = spaceSet + (StringUtils.isEmpty(spaceSet) ? "101" : ",101");
            }
            // When nothing was added, the empty string still splits into one element, [""]. The
            // filter then becomes NOT IN (''), not an empty list.
            String[] set = spaceSet.split(",");
            // This picks the automatic queue (TaskId -1, DisPlay 0), keeping only rows not yet
            // dialled, and takes the lowest Id first. limit(1) keeps unique() from throwing when
            // several rows match.
            return (DialSpeed)  daoManager.getDaoSession().getDialSpeedDao()
                    .queryBuilder()
                    .where(DialSpeedDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            DialSpeedDao.Properties.DisPlay.eq(0),
                            DialSpeedDao.Properties.TaskId.eq(-1),
                            DialSpeedDao.Properties.Dial.eq(0),
                            DialSpeedDao.Properties.Status.notIn((Object[]) set)
                    )
                    .orderAsc(DialSpeedDao.Properties.Id)
                    .limit(1)
                    .unique();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

    /***
     * 组织权限
     * @param orgId 组织编号
     */
    public boolean queryJurisdiction(String orgId){
        String jurisdiction = GlobalPreference.getInstance(CIOApplication.getInstance()).getCompanyJurisdiction();
        String[] array = jurisdiction.split(",");
        boolean states = false;
        if (StringUtils.isEmpty(jurisdiction)){
            return false;
        }
        for (int i = 0; i < array.length; i++) {
            // An entry of "0" grants rights over the whole organisation. The method returns true
            // before orgId is even checked.
            if (array[i].equals("0")){ //代表有整个部组织权限
                return true;
            }
        }
        if (StringUtils.isEmpty(orgId)){
            return false;
        }
        // An orgId of "0" is never matched here. Unless the list holds "0", it falls through to
        // false.
        if (!orgId.equals("0")) {
            try {
                for (int i = 0; i < array.length; i++) {
                    if (array[i].equals(orgId)) {
                        return true;
                    }
                }
                //再去查询这个组织的父类组织是否有权限操作
                while (true) {
                    LabelBean labelBean = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                            .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Id.eq(orgId), LabelBeanDao.Properties.Type.eq(2),
                                    LabelBeanDao.Properties.OperateID.notEq(3))
                            .unique();
                    if (labelBean != null) {
                        // The parent ID is converted to a string, so it can be compared with the
                        // string entries of the rights list.
                        orgId = labelBean.getParenteID() + "";
                        if (orgId.equals("0")) { //到这里已经是最顶端了，还是没有权限操作那么久表示没有权限
                            break;
                        }
                        for (int i = 0; i < array.length; i++) {
                            if (array[i].equals(orgId)) { //找到部门ID号满足就可以了
                                states = true;
                                break;
                            }
                        }
                        if (states) {
                            return true;
                        }
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                // An error ends the walk and returns false.
                RLog.e(e.toString());
            }
        }
        return states;
    }

    /**
     * 获取全部标签数据
     * @param type 标签类型
     */
    public List<UserInfoBean> queryLabel(int type){
        // The method returns an empty list when no labels exist and null on error. The label ID is
        // converted to a string, and each bean is flagged as a label.
        List<UserInfoBean> data = new ArrayList<>();
        try {
            List<LabelBean> list = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Type.eq(type),
                            LabelBeanDao.Properties.OperateID.notEq(3))
                    .orderAsc(LabelBeanDao.Properties.Sort).list();
            if (list != null){
                for (LabelBean label : list){
                    UserInfoBean bean = new UserInfoBean();
                    bean.setSysID(label.getSysID());
                    bean.setId(label.getId() + "");
                    bean.setOperateID(label.getOperateID());
                    bean.setUserName(label.getName());
                    bean.setSort(label.getSort());
                    bean.setType(type);
                    bean.setLabel(true);
                    data.add(bean);
                }
            }
            return data;
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * 查询全部操作的标签
     * @param orgId 标签ID，以逗号分隔
     * @param type 标签类型
     */
    public  List<LabelBean> queryLabelForUser(String orgId, int type, boolean mark){
        try {
            // An empty orgId means all labels of this type. Both branches leave out OperateID 3
            // and 1.
            if (StringUtils.isEmpty(orgId)){ //等于null的时候就是全部
                return daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                LabelBeanDao.Properties.OperateID.notIn(3, 1),// 不等于3,1的
                                LabelBeanDao.Properties.Type.eq(type))
                        .list();
            }
            return  daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            LabelBeanDao.Properties.OperateID.notIn(3, 1),// 不等于3,1的
                            LabelBeanDao.Properties.Id.in(orgId.split(",")), LabelBeanDao.Properties.Type.eq(type) )
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * 查询判断是是否有标签相同
     * @param labelBean
     * @return
     */
    public boolean queryLabelIsHava(LabelBean labelBean){
        // The result is true only when no label with the same login, type, parent and name exists.
        // More than one match makes unique() throw, and that also ends in false. Rows with
        // OperateID 3 are counted here, unlike in the other label lookups.
        boolean states = false;
        try {
            LabelBean bean = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            LabelBeanDao.Properties.Type.eq(labelBean.getType()),  //有相同的类型
                            LabelBeanDao.Properties.ParenteID.eq(labelBean.getParenteID()), //有相同的父类
                            LabelBeanDao.Properties.Name.eq(labelBean.getName()) //相同的名称
                    ).unique();
            if (bean == null){
                states = true;
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return states;
    }

    /*** 组织ID转换名字
     */
    public  String queryLabelNameToID(int labelId,int type){
        try {
            LabelBean labelBean = daoManager.getDaoSession().getLabelBeanDao()
                    .queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            LabelBeanDao.Properties.Id.eq(labelId), LabelBeanDao.Properties.Type.eq(type))
                    .unique();
            // The method returns "" when the label is missing or the query fails.
            if (labelBean != null){
                return  labelBean.getName();
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return "";
    }

    /**
     * 查询指定操作状态的标签，转换成提交数据
     */
    public List<SubmitLabelBean> queryLabelSubmit(int updata,int type){
        // Only labels whose OperateID equals updata are converted. The method returns an empty
        // list when none match and null on error.
        List<SubmitLabelBean> data = new ArrayList<>();
        try {
            List<LabelBean> labels = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                    .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            LabelBeanDao.Properties.Type.eq(type), LabelBeanDao.Properties.OperateID.eq(updata))
                    .list();
            if (labels != null){
                for (LabelBean labelBean : labels){
                    SubmitLabelBean submitLabelBean = new SubmitLabelBean();
                    submitLabelBean.sysId = labelBean.getSysID();
                    submitLabelBean.id = labelBean.getId();
                    submitLabelBean.operateID = labelBean.getOperateID();
                    submitLabelBean.pid = labelBean.getParenteID();
                    submitLabelBean.setName(labelBean.getName());
                    submitLabelBean.sort = labelBean.getSort();
                    data.add(submitLabelBean);
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
        return data;
    }

    /**
     * 查询标签的上级链中是否有当前标签
     * @param labelId 开始的ID
     */
    public boolean queryLeabelParent(LabelBean newBean , int labelId){
        Cursor cursor = null;
        try {
            while (true){
                if (labelId == 0){
                    break;
                }
                cursor = daoManager.getDaoSession().getLabelBeanDao().queryBuilder()
                        .where(LabelBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()), LabelBeanDao.Properties.Id.eq(labelId), LabelBeanDao.Properties.Type.eq(newBean.getType()))
                        .buildCursor().query();
                if (cursor.moveToNext()){
                    labelId = cursor.getInt(cursor.getColumnIndex(LabelBeanDao.Properties.ParenteID.columnName));
                    // The start label itself is not compared, only its ancestors. For example,
                    // with chain 9 → 4 → 0 and newBean id 4, the first step returns true.
                    if (newBean.getId() == labelId){ //ID相同表示这个两个部门之间是有关系的
                        return true;
                    }
                }else {
                    break;
                }
            }
        } catch (Exception e) {
            RLog.e(e.toString());
            // A failed lookup is reported as related (true), not as unrelated.
            return true;
        }finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return false;
    }

    /**
     * 匹配用户匹配
     * 这里会验证手机号码去验证
     */
    public boolean queryMatchingUserInfo(List<UserInfoBean> data){
        try {
            // Every incoming entry first gets type 4. Only entries matched by name and phone take
            // the stored id and type.
            for (UserInfoBean userInfoBean : data) {
                userInfoBean.type = 4;
            }
            // Rows are ordered by Type descending and loaded lazily as the loop reads them. A null
            // vcard on a stored row throws, which makes the method return false.
            List<UserInfoBean> list = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.OperateID.notEq(3), UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .orderDesc(UserInfoBeanDao.Properties.Type)
                    .build().forCurrentThread().listLazy();
            for (UserInfoBean userInfoBean : list){
                for (UserInfoBean userBean : data) { //高层的优先检索，因为高层是排序在前面
                    if (userBean.getVcard() != null && userBean.getVcard().getName().equals(userInfoBean.getVcard().getName())) {
                        //名字相同且手机号码一样，那么就表示他们是同一个人
                        String olPhone = VcardAnalysisUtils.getVcardPhone(userInfoBean.getVcard().getUserPhone());
                        String newPhone = VcardAnalysisUtils.getVcardPhone(userBean.getVcard().getUserPhone());
                        if (olPhone.equals(newPhone)){ //用户手机号码都是一样的，判断他们是同一个
                            userBean.id = userInfoBean.getId();
                            userBean.type = userInfoBean.getType();//那么设置和他一样的类型
                            break;
                        }
                    }
                }
            }
            // This returns true even when nothing matched. False comes only from an exception, and
            // by then some entries may already have been changed.
            return true;
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return false;
    }

    /***
     * 查询消息列表
     * @param page 页数
     * @param number 数量
     * @param typeMessage 消息类型
     */
    public List<SystemMessage> querySystemMessageList(int page, int number, int typeMessage) {
        try {
            // Type 1011 is listed on its own, and every other value lists types 1001 to 1007. Both
            // lists sort by DisPlay, then ServiceTime, newest first.
            if (typeMessage == 1011){
                return daoManager.getDaoSession().getSystemMessageDao()
                        .queryBuilder()
                        .where(SystemMessageDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                SystemMessageDao.Properties.Type.in(1011))
                        .orderDesc(SystemMessageDao.Properties.DisPlay, SystemMessageDao.Properties.ServiceTime)
                        .limit(number)
                        .offset(number * page)
                        .list();
            }

            return daoManager.getDaoSession().getSystemMessageDao()
                    .queryBuilder()
                    .where(SystemMessageDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            SystemMessageDao.Properties.Type.in(1001,1002,1003,1004,1005,1006,1007))
                    .orderDesc(SystemMessageDao.Properties.DisPlay, SystemMessageDao.Properties.ServiceTime)
                    .limit(number)
                    .offset(number * page)
                    .list();
        } catch (Exception e) {
            RLog.e(e.toString());
            return null;
        }
    }

    /**
     * 查询分组列表
     * @param type 查询部门类型
     * @param superiorID 上级部门ID
     * @param groupBeans 全部部门，
     */
    public List<UserInfoBean> queryTagUsers(long superiorID,List<ContactsGroupBean> groupBeans,int type){
        // The group IDs are joined with commas, and the trailing comma is dropped. For example,
        // IDs 3 and 5 give "3,5". If there are no groups, operate stays null.
        String operate = null;
        if (groupBeans != null && groupBeans.size() > 0){
            StringBuffer buffer = new StringBuffer();
            for (ContactsGroupBean bean : groupBeans){
                buffer.append(bean.getId() + ",");
            }
            String data = buffer.toString();
            operate = data.substring(0, data.length() - 1);
        }
        try {
            // A positive superiorID matches users whose SupreiorID contains that number anywhere
            // in its text (LIKE '%id%').
            if (superiorID > 0){ //有上级部门自己的部门
                return daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                        .where(UserInfoBeanDao.Properties.Type.eq(type),
                                UserInfoBeanDao.Properties.OperateID.notEq(3), UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                                UserInfoBeanDao.Properties.SupreiorID.like("%" + superiorID + "%") )
                        .build().forCurrentThread().list();
            }
            return  daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.Type.eq(type),
                            UserInfoBeanDao.Properties.OperateID.notEq(3), UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            new WhereCondition.StringCondition(UserInfoBeanDao.Properties.SupreiorID + "no like %" + operate + "%"))
                    .build().forCurrentThread().list();
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return null;
    }

}
