/*
 * Declares the add-entry screen's contract as four nested interfaces. Presenter holds the
 * callbacks that set the entry type, read passed data and receive chosen contacts, resources,
 * attachments and the save result. View2 holds the UI actions: column layout, time picking,
 * opening contact, attachment and approval pages, and dialogs. CalendarAddView repeats Presenter's
 * callbacks plus setPresenter, and CalendarAddPresenter only has start.
 */
package com.lorveno.project.ui.calendars.databasic.calendaradd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;
import java.util.Map;

public interface CalendarAddContract {
    /**
     * Extends BaseView typed with View2, so an implementer also takes on whatever BaseView
     * declares for that type.
     */
    interface Presenter extends BaseView<View2> {
        /**
         * 分配每种日程的类型，并设置布局
         */
        void setRecordType(int Clm, int currentType, String nameWeek);

        /**
         * 通过传递的值，展示数据信息
         */
        void initBundleData(String timeData, int typeId);

        /**
         * Receives the whole argument Bundle, whereas initBundleData takes an already extracted
         * time string and type id.
         */
        void getBundle(Bundle args);

        /**
         * 联系人结果回调
         */
        void resultContactPeople(String contactUserId, String contactNames);

        /**
         * 资源结果回调
         */
        void resultContactResource(String resourceName, int resourceId);

        /**
         * 附件结果回调
         */
        void resultAttachment(boolean resultCode, List<AppRovalFlie> fliesList);

        /**
         * 保存成功或者失败的回调
         */
        void savaSuccess(int resultCode,Bundle data);

    }


    interface View2 extends BasePresenter {
        /**
         * 设置每个CloumView的布局信息
         */
        void setupLayoutViews(int Column,  RelativeLayout recorParentView, RelativeLayout layoutScroll, TextView layoutHead);

        /**
         * 关闭View
         */
        void closeView(Context context);

        /**
         * 展示可选择时间
         */
        void showTimePicker(Context context, int visibility, int typeTime);


        /**
         * 跳转联系人页面
         */
        void openRecordPage(int locationTag,Bundle data,String recordName,int indexTag);

        /**
         * 跳转附件页面
         */
        void openAttachmentList(Activity mActivity, List<AppRovalFlie> fliesList, int requestCode);

        /**
         * Unlike openAttachmentList, this also receives an Intent with its extras, a result code
         * and a note value.
         */
        void startApprovalFlow(Activity mActivity,List<AppRovalFlie> fliesList,Intent intent, Bundle extras,int resultCode,int noteValue);

        void refreshView();
        /**
         * 展示审批流布局
         */
        void showApprovalDialog(Activity mActivity,Map values);
        /**
         * 展示确认流布局
         */
        void showConfirmDialog(Activity mActivity,Map values);

    }

    /**
     * 日程添加界面（CalendarAddLabelFragment）
     */
    interface CalendarAddView {
        /**
         * Takes the nested CalendarAddPresenter interface, whose only method is start.
         */
        void setPresenter(CalendarAddPresenter presenter);

        /**
         * This and the methods down to savaSuccess match Presenter's callbacks one for one, with
         * the same signatures.
         */
        void setRecordType(int Clm, int currentType, String nameWeek);

        void initBundleData(String timeData, int typeId);

        void getBundle(Bundle args);

        void resultContactPeople(String contactUserId, String contactNames);

        void resultContactResource(String resourceName, int resourceId);

        void resultAttachment(boolean resultCode, List<AppRovalFlie> fliesList);

        void savaSuccess(int resultCode, Bundle data);
    }

    /**
     * 日程添加界面的 presenter：界面初始化数据时启动
     */
    interface CalendarAddPresenter {
        void start();
    }
}
