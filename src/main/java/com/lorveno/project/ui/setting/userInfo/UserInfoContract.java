/*
 * Pairs the user info view, which displays a VcardBean together with a UserInfoModel, with a
 * presenter that adds nothing to BasePresenter.
 */
package com.lorveno.project.ui.setting.userInfo;

import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.UserInfoModel;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

public interface UserInfoContract {

    interface UserInfoView extends BaseView<Presenter> {

        void showUserInfo(VcardBean vcardInfo, UserInfoModel userModel);
    }

    interface Presenter extends BasePresenter {

    }
}
