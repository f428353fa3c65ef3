/*
 * Declares the contract between the contact-detail screen and its presenter. The view reports menu
 * clicks and renders a loaded UserInfoBean, and the operations side loads, deletes, transfers,
 * displays and shares contacts.
 */
package com.lorveno.project.ui.contacts.info;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

public interface UserInfoContract {

    interface UserInfoView extends BaseView<UserInfoOperations>{
        void onOperationClicked(int resID);
        void displayUserInfo(UserInfoBean userInfo);
    }

    interface UserInfoOperations extends BasePresenter{
        void loadClientInfo(Context context, String clientId);
        void deleteUser(Activity activity,UserInfoBean bean);
        void transferClient(Activity activity,UserInfoBean bean, String targetID);
        void showUserInfo(Fragment[] fragments, UserInfoBean userInfo);
        void showMoreMenu(Context context,UserInfoBean userInfo);
        void shareContact(Context context,UserInfoBean userInfo, ShareDataCallback callback);
    }

    /**
     * Receives the share Bundle. The presenter calls it synchronously and only for type 1
     * contacts, so other types never get a call.
     */
    interface ShareDataCallback{
        void onBundleReady(Bundle data);
    }
}
