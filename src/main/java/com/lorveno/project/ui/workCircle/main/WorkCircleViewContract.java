/*
 * Pairs a presenter that refreshes or pages a list with a view that either replaces its whole list
 * or appends one page to it.
 */
package com.lorveno.project.ui.workCircle.main;

import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface WorkCircleViewContract {

    interface WorkCirclePresenter extends BasePresenter{
        /**
         * 下拉刷新方法
         */
        void onRefresh();

        /**
         * 上拉加载更多方法
         */
        void onLoadMore(int page, String filter);
    }

    interface WorkCircleView extends BaseView<WorkCirclePresenter> {

        void showList(List<Object> list);

        /**
         * WorkCircleViewPresenter calls this for every page after page 0, and showList for page 0.
         */
        void appendList(List<Object> list);
    }

}
