/*
 * Pairs a bare contacts view with a presenter that refreshes and loads users page by page under a
 * parent id.
 */
package com.lorveno.project.ui.contacts.client;

import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

public interface ContactsClientContract {

    interface ContactsView extends BaseView {
    }

    interface ContactsPresenter extends BasePresenter {

        void refresh();

        void loadUsers(String parentId, int pageIndex, int pageSize);
    }
}
