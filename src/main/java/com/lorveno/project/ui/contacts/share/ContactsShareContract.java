package com.lorveno.project.ui.contacts.share;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface ContactsShareContract {
    interface ContactsShareView extends BaseView<ContactsSharePresenter> {
        /**
         * ret 0 replaces what is shown (first page); any other value appends the rows.
         */
        void showContacts(int ret, List<UserInfoBean> list);
    }

    interface ContactsSharePresenter extends BasePresenter {
        /**
         * 加载共享给我的客户的第 page 页（从 0 起）
         */
        void loadContacts(int page);
    }
}
