/*
 * Runs DBManager_Calendar.updateStranger for one UserInfoBean on its own thread, so calling
 * start() keeps that database update off the caller's thread.
 */
package com.lorveno.project.ui.contacts.utils;

import android.content.Context;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.db.DBManager_Calendar;

public class Update_StrangerThread extends Thread{
    
    private Context mContext ;
    private UserInfoBean infoBean;
    public Update_StrangerThread(Context context,UserInfoBean infoBean){
        this.mContext = context;
        this.infoBean = infoBean;
    }

    @Override
    public void run() {
        DBManager_Calendar.getInstance().updateStranger(infoBean);
    }
}
