/*
 * Pairs a group presenter, which loads contact groups for a time-range code, page and group id and
 * binds socket updates, with a view that receives the group list.
 */
package com.lorveno.project.ui.contacts.client;

import android.os.Handler;

import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.ArrayList;

public interface GroupContract {

    interface GroupPresenter extends BasePresenter {

        void loadGroups(int dealStatus, int page, long groupId);

        void bindSocket(Handler mHandler, boolean upload);
    }

    interface GroupView extends BaseView<GroupPresenter> {

        void showGroups(ArrayList<ContactsGroupBean> list);
    }

}
