/*
 * Shows the callee's name and number on a full-screen page with a running ripple animation, and
 * closes the page in one of three ways: a 15-second timeout, the back control, or an incoming call
 * that starts ringing. The timeout is a Runnable posted on the base fragment's Handler. It sends a
 * message whose what code handleMessage turns into finish. The call listener is registered in
 * initData only when arguments are present, and it is unregistered in onDestroyView, so these two
 * steps must stay paired.
 */
package com.lorveno.project.ui.setting.enterprisedial;

import android.app.Service;
import android.os.Bundle;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.widgets.RippleBackground;

public class EnterpriseDialFragment extends BaseFragment {
    @Override
    protected void initViews() {
        nameView = (TextView) findView(R.id.enterprisedial_name);
        phoneView = (TextView) findView(R.id.enterprisedial_phone);
        // The fragment itself is the click listener, and onClick below handles the back view.
        findView(R.id.enterprisedial_back).setOnClickListener(this);
        ((RippleBackground) findView(R.id.content)).startRippleAnimation();
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Only timeoutRunnable sends this code, so this case is the timeout path.
            case timeoutMessageWhat:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        setTitleVisible(false);
        // 15秒后自动关闭页面
        getHandler().postDelayed(timeoutRunnable, 15000);
        // The timeout is posted before the argument check, so the page still closes after 15
        // seconds when no arguments were passed and no listener was registered.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        PaymentTelBean paymentTel = (PaymentTelBean) bundle.getSerializable("paymentTelBean");
        nameView.setText(paymentTel.getCalleesName());
        // With callees "100" and belong "X", the phone line reads "100 | X". An empty belong
        // leaves just "100".
        String str = !AppStringUtils.isEmpty(paymentTel.getBelong()) ? paymentTel.getCallees() + " | " + paymentTel.getBelong() : paymentTel.getCallees();
        phoneView.setText(str);
        // The listener is kept in a field so onDestroyView can stop the same instance. Without
        // this registration, a ringing call would not close the page.
        callStateListener = new CallStateListener();
        ((TelephonyManager) getmActivity().getSystemService(Service.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroyView() {
        // The null check covers an early return from initData, where nothing was registered.
        // Listening with LISTEN_NONE stops the callbacks, and clearing the field stops a second
        // unregister.
        if (callStateListener != null) {
            ((TelephonyManager) getmActivity().getSystemService(Service.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            callStateListener = null;
        }
        super.onDestroyView();
    }

    private CallStateListener callStateListener;

    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            getHandler().sendEmptyMessage(timeoutMessageWhat);
        }
    };

    private final int timeoutMessageWhat = 1235124;

    private TextView nameView, phoneView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprisedial;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enterprisedial_back:
                // The pending timeout is removed before finishing, so it cannot post a finish
                // later.
                getHandler().removeCallbacks(timeoutRunnable);
                finish();
                break;
        }
        // super.onClick runs for every view, including the back view.
        super.onClick(view);
    }

    class CallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Idle and off-hook states are ignored, so only a ringing call closes the page.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    // 来电时关闭页面
                    finish();
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }

    }


}
