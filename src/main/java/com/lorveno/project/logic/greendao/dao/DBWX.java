package com.lorveno.project.logic.greendao.dao;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.DaoManager;
import com.lorveno.project.logic.greendao.gen.UserInfoBeanDao;
import com.lorveno.project.logic.greendao.observable.AbstractSQLManager;
import com.lorveno.project.utils.RLog;

import java.util.List;

/**
 * 客户与微信好友的绑定，记在本地客户表的 wxId 上。
 */
public class DBWX extends AbstractSQLManager {
    private static volatile DBWX mInstance = null;

    public static DBWX getInstance() {
        if (mInstance == null) {
            synchronized (DaoManager.class) {
                if (mInstance == null) {
                    mInstance = new DBWX();
                }
            }
        }
        return mInstance;
    }

    /**
     * 把客户（Id 或 SysID）绑定到微信号 wxId；wxId 为空串即解除绑定。
     */
    public void updateWxInfo(String clientId, String wxId) {
        try {
            UserInfoBeanDao dao = daoManager.getDaoSession().getUserInfoBeanDao();
            List<UserInfoBean> list = dao.queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()))
                    .whereOr(UserInfoBeanDao.Properties.Id.eq(clientId), UserInfoBeanDao.Properties.SysID.eq(clientId)).list();
            for (UserInfoBean bean : list) {
                bean.setWxId(wxId);
                dao.update(bean);
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        DBContacts.notifyChanged("content://com.lorveno.project.db/USERINFO/");
    }

    /**
     * 已绑定的微信号，以逗号连接；没有时为空串。
     */
    public String queryWxBindList() {
        StringBuilder builder = new StringBuilder();
        try {
            List<UserInfoBean> list = daoManager.getDaoSession().getUserInfoBeanDao().queryBuilder()
                    .where(UserInfoBeanDao.Properties.PrimaryId.eq(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()),
                            UserInfoBeanDao.Properties.WxId.isNotNull(), UserInfoBeanDao.Properties.WxId.notEq("")).list();
            for (UserInfoBean bean : list) {
                if (builder.length() > 0) builder.append(",");
                builder.append(bean.getWxId());
            }
        } catch (Exception e) {
            RLog.e(e.toString());
        }
        return builder.toString();
    }

    /**
     * 清空会话缓存
     */
    public void clear() {
        daoManager.getDaoSession().clear();
    }
}
