package com.lorveno.project.ui.base;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.utils.DateUtil;

/**
 * 客户有了新的联系（如外勤签到）后更新本地客户：清除新客户标记，联系时间设为现在，
 * 联系方式设为传入的类型，与新建日程时对客户的处理相同。
 */
public class ClientNotifier {

    private static final ClientNotifier instance = new ClientNotifier();

    public static ClientNotifier getInstance() {
        return instance;
    }

    public void notifyClient(String clientId, int contactType) {
        UserInfoBean userInfoBean = ContactDbManager.getInstance().findUserBySysOrId(clientId);
        if (userInfoBean == null) {
            return;
        }
        userInfoBean.setFlag(0);
        userInfoBean.setContactTime(DateUtil.getNowSecond());
        userInfoBean.setContactType(contactType);
        ContactDbManager.getInstance().saveUserFromSync(userInfoBean);
    }
}
