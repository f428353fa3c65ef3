package com.lorveno.project.ui.base;

import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;

/**
 * 客户有了新的联系（如外勤签到）后更新本地客户：清除新客户标记，联系时间设为现在，
 * 联系方式设为传入的类型，同 CalendarLabelManager.markContacted（外勤签到提交时也用它）。
 */
public class ClientNotifier {

    private static final ClientNotifier instance = new ClientNotifier();

    public static ClientNotifier getInstance() {
        return instance;
    }

    public void notifyClient(String clientId, int contactType) {
        CalendarLabelManager.getInstance().markContacted(clientId, contactType);
    }
}
