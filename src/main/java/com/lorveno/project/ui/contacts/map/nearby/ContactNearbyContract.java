package com.lorveno.project.ui.contacts.map.nearby;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

/**
 * 功能/用途说明：联系人附近人契约类
 */
public interface ContactNearbyContract {

    /**
     * The view receives the nearby list sorted by distance to the searcher. It also gets dismiss()
     * right before each list.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 显示搜索到附近的人
         *
         * @param list                        附近的人列表集合
         */
        void showNearbyUsers(List<UserInfoBean> list);
    }

    /**
     * The radius filters by distance to the center point. The distances the view shows are then
     * measured to the searcher's own position.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取联系人附近的人（使用者）
         *
         * @param centerLatitude              中心点纬度
         * @param centerLongitude             中心点经度
         * @param userLatitude                搜索人的位置纬度
         * @param userLongitude               搜索人的位置经度
         * @param nearbyRadius                联系人搜索范围半径(单位米)
         */
        void searchNearby(double centerLatitude, double centerLongitude, double userLatitude, double userLongitude, int nearbyRadius);
    }
}
