/*
 * Pairs the recent-contacts view and presenter: the presenter loads pages of users by number, and
 * the view receives each page with its number.
 */
package com.lorveno.project.ui.contacts.lately;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface ContactsLatelyContract {
    interface ContactsLatelyView extends BaseView<ContactsLatelyPresenter>{
        void showContacts(int page,List<UserInfoBean> list);
    }
    interface ContactsLatelyPresenter extends BasePresenter{
        /**
         * 加载分页数据
         */
        void loadPage(final int pageNum);
    }
}
