package com.lorveno.project.ui.setting.password;

import android.content.Context;

import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

public interface SettingPassWordContract {
    interface ChangePasswordView extends BaseView<ChangePasswordPresenter> {
        void showModifySuccess();
    }

    interface ChangePasswordPresenter extends BasePresenter {
        void changePassword(Context context, String oldPassword, String newPassword);
    }
}
