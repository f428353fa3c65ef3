/*
 * Defines the two sides of the check-in screen: Presenter holds the actions the fragment calls,
 * and View2 holds the callbacks the presenter makes when its network requests finish.
 * CheckingOfficeFragment implements View2 and CheckingPresenter implements Presenter; the
 * presenter hands itself to the view through setPresenter.
 */
package com.lorveno.project.ui.checking.main;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.lorveno.project.logic.bean.analysis.CheckingInfo;
import com.lorveno.project.logic.bean.submit.SubmitAddressBean;
import com.lorveno.project.logic.bean.submit.SubmitCheckingOfficeBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface CheckingContract {

    interface Presenter extends BasePresenter{

        /**
         * 重新获取最新打卡情况
         * @param context
         */
        void refresh(Context context);
        /**
         * 打卡
         *
         * @param location
         * @param addressList
         */
        void submitCheckInWithLocation(Context context, BDLocation location, List<SubmitAddressBean> addressList, CheckingInfo checkingInfo);

        /**
         * Posts an already built check request; in CheckingPresenter a non-empty pid makes it show
         * its own progress dialog, and checkingInfo decides between the morning and the evening
         * check.
         */
        void postCheckRequest(Context context, String pid, CheckingInfo checkingInfo, SubmitCheckingOfficeBean bean);

        /**
         * 打开日历
         * @param context
         */
        void openCalendar(Context context);

        /**
         * 打开排行榜
         * @param context
         */
        void openRanking(Context context);

        /**
         * 加载本人的考勤状态
         * @param context
         */
        void loadCheckingSituation(Context context);

        /**
         * 获取考勤地址列表
         * @param context
         */
        void loadCheckingAddresses(Context context);
    }



    /**
     * onCheckError is also called when loading the status fails, not only when a check fails.
     */
    interface View2 extends BaseView<Presenter>{

        /**
         * 本人的考勤状态加载完成
         * @param checkingInfo
         */
        void onCheckingInfoLoaded(CheckingInfo checkingInfo);

        /**
         * 考勤地址列表加载成功
         * @param addressBeans
         */
        void onAddressesLoaded(List<SubmitAddressBean> addressBeans);

        /**
         * 打卡失败
         * @param error
         */
        void onCheckError(String error);

        /**
         * 打卡成功
         * @param state
         * @param checkingInfo
         */
        void onCheckSuccess(int state, CheckingInfo checkingInfo);

        /**
         * 获取地址失败
         * @param error
         */
        void onAddressError(String error);
    }
}
