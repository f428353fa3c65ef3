/*
 * Pairs the feedback list view with its presenter: loadPage asks for a zero-based page, and the
 * answer comes back through showList with that same page number.
 */
package com.lorveno.project.ui.setting.feedback.list;

import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface SettingFeedBackListContract {

    interface FeedBackListView extends BaseView<ListPresenter> {

        void showList(int page, List<SystemReceiver> list);

    }

    interface ListPresenter extends BasePresenter {

        void loadPage(int page);

    }

}
