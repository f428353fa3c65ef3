/*
 * Pairs the label page's view with its presenter. The view asks the presenter to upload contacts,
 * and the presenter reports back through showError or onLabelsAdded.
 */
package com.lorveno.project.ui.contacts.label;

import android.content.Context;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitLabelBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface LabelContract {
    /**
     * Besides the base subscribe and unSubscribe calls, this presenter takes contacts that already
     * carry label ids and a sysID.
     */
    interface LabelPresenter extends BasePresenter {
        //上传通讯录
        void uploadAddressBook(Context mContext,ArrayList<UserInfoBean> addUserInfos);
    }

    /**
     * Both callbacks arrive with the wait dialog still open, and each implementation dismisses it.
     */
    interface LabelView extends BaseView<LabelPresenter> {
        /**
         * 请求失败时的提示信息
         *
         * @param resultCode 失败类型
         * @param message    提示内容
         */
        void showError(int resultCode, String message);

        /**
         * 上传成功后的返回结果
         */
        void onLabelsAdded(List<SubmitLabelBean> submitLabelBeans);

    }
}
