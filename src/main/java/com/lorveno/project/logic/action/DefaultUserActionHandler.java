/*
 * Handles contact actions on a user: placing a payment call to a phone number, and wiring a view
 * so a click opens either the phone's SMS composer or an enterprise SMS screen. Which SMS route is
 * offered depends on an app setting read at click time, not at bind time.
 */
package com.lorveno.project.logic.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.enterprisesms.EnterpriseSmsMainActivity;
import com.lorveno.project.utils.PaymentDialHelper;
import com.lorveno.project.utils.SmsSender;
import com.lorveno.project.utils.StringUtil;

public class DefaultUserActionHandler implements UserActionHandler {

    @Override
    public void sendPaymentTel(Context context, String phone, UserInfoBean userInfo) {
        // An empty phone does nothing; otherwise userInfo and its vcard must be non-null because
        // the callee name is read from them.
        if (!StringUtil.isEmpty(phone)) {
            PaymentTelBean telBean = new PaymentTelBean();
            telBean.setCallees(phone);
            telBean.setCalleesName(userInfo.getVcard().getName());
            PaymentDialHelper.callPayment(context, telBean);
        }
    }

    @Override
    public void bindAction(Context context, int type, View view, UserInfoBean userInfo) {
        // Only type 2 attaches a listener; any other type leaves the view unchanged.
        if (type == 2) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With enterprise SMS allowed, a two-item dialog appears: position 0 opens the
                    // SMS composer with the user's mobile number and an empty body, position 1
                    // passes the user serialised under "UserInfoBean" to the enterprise SMS
                    // screen.
                    if (AppSettings.getInstance(context.getApplicationContext()).isEnterpriseSmsCanSend()) {
                        DialogBuilder.getInstance().withItemList(context, "", new String[]{"发送手机短信", "发送企业短信"},
                                new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == 0) {
                                            SmsSender.openSmsComposer(context, userInfo.mobilePhone, "");
                                        } else if (position == 1) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("UserInfoBean", userInfo);
                                            context.startActivity(new Intent().setClass(context, EnterpriseSmsMainActivity.class).putExtras(bundle));
                                        }
                                        // Dismissed after either choice, and also after any other
                                        // position.
                                        DialogBuilder.getInstance().dismiss();
                                    }
                                }).show();
                    } else
                        SmsSender.openSmsComposer(context, userInfo.mobilePhone, "");
                }
            });
        }
    }
}
