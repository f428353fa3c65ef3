/*
 * Pairs a list view, which can replace or extend the items it shows, with a presenter that loads
 * pages by keyword and can reload from the first page.
 */
package com.lorveno.project.ui.workCircle.workreport;

import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface WorkCirclePersonalContract {

    interface WorkCirclePersonalView extends BaseView<WorkCirclePersonalContract.WorkCirclePersonalPresenterContract> {
        void setData2(List<Object> data);
        void appendData(List<Object> newData);
    }

    interface WorkCirclePersonalPresenterContract extends BasePresenter {
        void onLoadMore(int page, String keyword);
        void onRefresh();
    }

}
