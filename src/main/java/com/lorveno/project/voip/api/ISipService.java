package com.lorveno.project.voip.api;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * SipService 绑定后交给界面的接口（同进程内直接调用）。
 */
public interface ISipService {

    /** 登记分机状态回调 */
    void setBuddyState(IBuddyState buddyState) throws RemoteException;

    /** 重新订阅该帐号的分机状态 */
    void updateBuddy(long accountId) throws RemoteException;

    /** 用指定帐号拨打 callee */
    void makeCallWithOptions(String callee, int accountId, Bundle options) throws RemoteException;

    /** 按当前帐号表重新注册 */
    void sipStart() throws RemoteException;

    /** 注销全部帐号并停止协议栈 */
    void sipStop() throws RemoteException;
}
