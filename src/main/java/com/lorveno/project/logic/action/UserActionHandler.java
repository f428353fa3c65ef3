/*
 * Contract for user contact actions: placing a payment call and binding a typed click action to a
 * view.
 */
package com.lorveno.project.logic.action;

import android.content.Context;
import android.view.View;

import com.lorveno.project.logic.bean.UserInfoBean;

public interface UserActionHandler {

    void sendPaymentTel(Context context, String phone, UserInfoBean userInfo);

    void bindAction(Context context, int type, View view, UserInfoBean userInfo);
}
