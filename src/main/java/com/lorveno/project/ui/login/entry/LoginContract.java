/*
 * Defines the agreement between the login view and its presenter. The view reacts to a login check
 * and shows a login result. The presenter validates input, logs in, sends verification codes and
 * switches between password and code login, returning the new mode flag for the view to keep.
 */
package com.lorveno.project.ui.login.entry;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;
import com.lorveno.project.widgets.basic.GlobalEditText;

public interface LoginContract  {
    /**
     * Implemented by LoginFragment, which receives its presenter through setPresenter.
     */
    interface  View2 extends BaseView<Presenter> {
        // 登录检测
        void onLoginCheck(boolean isfirst);
        // 是否登录成功
        void onLoginResult(boolean isSuccess,String message,int resId);

    }

    interface Presenter  extends BasePresenter {
        //登录功能实现
        void login(Context context,String acount, String pws, boolean model, int type, String gender);
        //是否可以登录
        boolean canLogin(String mobile,String code,boolean isPws);

        //发送验证码
        void sendVerificationCode(Context context, String mobile, Button button);
        //判断手机号
        boolean canSendCode(String mobile);

        //切换模式
        boolean switchLoginMode(boolean isPwsMode, Button code, GlobalEditText pws, Button submit, TextView tv);


    }
}
