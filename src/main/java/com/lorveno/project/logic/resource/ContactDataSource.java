/*
 * Declares contact actions: calling a phone number for a user, and wiring an SMS click handler
 * onto a list item view.
 */
package com.lorveno.project.logic.resource;

import android.content.Context;
import android.view.View;

import com.lorveno.project.logic.bean.UserInfoBean;

public interface ContactDataSource {
    public void call(Context callContext,String phoneNumber,final UserInfoBean userInfo);
    void setOnSmsClickListener(final Context context,int position,View mQuestsView,UserInfoBean userInfo);
}
