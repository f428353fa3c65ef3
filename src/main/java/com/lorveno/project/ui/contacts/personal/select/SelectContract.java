/*
 * Pairs the selection view with a presenter whose one added operation, addClient, checks a picked
 * contact against stored contacts.
 */
package com.lorveno.project.ui.contacts.personal.select;

import android.content.Context;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.basic.BaseView;
import com.lorveno.project.ui.basic.BasePresenter;

/**
 * 中间层定义
 */
public interface SelectContract {
    interface SelectView extends BaseView<SelectPresenter> {

    }
    /**
     * SelectPresenterImpl implements this and registers itself with the view when it is
     * constructed.
     */
    interface SelectPresenter extends BasePresenter{
        /**
         * 检查并添加客户
         * @param context
         * @param client
         */
        void addClient(Context context, UserInfoBean client);
    }
}
