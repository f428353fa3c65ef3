/*
 * Declares the view and presenter pair for the client contact picker; the presenter supplies,
 * through getGroupContacts, the group rows for a given level that the fragment shows first.
 */
package com.lorveno.project.ui.Target.MultiSelectall.newui;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.ArrayList;

public interface ContactClientMultiSelectContract {

    interface ContactClientMultiSelectView extends BaseView<ContactClientMultiSelectPresenter>{

    }
    interface ContactClientMultiSelectPresenter extends BasePresenter{
        public ArrayList<UserInfoBean> getGroupContacts(int level);
    }
}
