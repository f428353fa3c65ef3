/*
 * Declares the view and presenter pair for the settings screen: the presenter uploads crash logs
 * and resends subscriptions by type.
 */
package com.lorveno.project.ui.setting.main;

import android.content.Context;

import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

public class SettingContract {
    interface View2 extends BaseView<Presenter> {


    }

    interface Presenter extends BasePresenter {
        void uploadCrashLogs(Context context);

        void sendSubscriptions(Context context,int type);
    }

}
