/*
 * Pairs the view and presenter for the paged system-message list: the presenter loads a page by
 * index and message type, and the view receives that page together with its index, so it can
 * replace or append.
 */
package com.lorveno.project.ui.systemmsg.list;

import com.lorveno.project.logic.bean.SystemMessage;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface SystemMessageListContract {
    interface SystemMessageListView extends BaseView<SystemMessageListPresenterContract> {
        void showMessages(int pageIndex, List<SystemMessage> list);
    }

    interface SystemMessageListPresenterContract extends BasePresenter {
        void loadMessages(int pageIndex, int type);

    }
}
