/*
 * A full-screen dialing screen showing the callee's name and number while a ripple animation runs.
 * It closes through release when back is tapped, when a 15-second timer ends, or when the
 * phone-state listener reports a ringing or idle state with a number. release pops the screen and
 * stops the listener and timer. onDestroyView repeats that cleanup, so both stop however the view
 * goes away.
 */
package com.lorveno.project.fragment.setting;

import android.app.Service;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.RippleBackground;

public class SettingEnterpriseDialFragemnt extends BaseFragment {


    @BindView(R.id.enterprisedial_name)
    TextView enterprisedialName;
    @BindView(R.id.enterprisedial_phone)
    TextView enterprisedialPhone;
    @BindView(R.id.content)
    RippleBackground rippleBackground;


    MyPhoneStateListener phoneStateListener;
    TelephonyManager telephonyManager;

    public static final String EXTRA_BEAN = "paymentTelBean";

    CountDownTimer countDownTimer;


    @Override
    protected void initAll() {

    }

    @Override
    protected View createView() {
        FrameLayout contentView = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_enterprise_dial, null);

        // Views are bound before initView and initData use them; the animation and timer start
        // before the arguments are read.
        ButterKnife.bind(this, contentView);
        initView();
        initData();
        return contentView;
    }

    protected void initData() {
        if (getArguments() != null) {
            // The callee comes in under EXTRA_BEAN as a serialized PaymentTelBean; without it both
            // labels keep their layout text.
            PaymentTelBean paymentTelBean = (PaymentTelBean) getArguments().getSerializable(EXTRA_BEAN);

            if (paymentTelBean != null) {
                enterprisedialName.setText(paymentTelBean.getCalleesName());
                if (!StringUtils.isEmpty(paymentTelBean.getBelong())) {
                    // With number N and region R the label reads "N | R"; an empty region shows
                    // just N.
                    enterprisedialPhone.setText(paymentTelBean.getCallees() + " | " + paymentTelBean.getBelong());
                } else {
                    enterprisedialPhone.setText(paymentTelBean.getCallees());
                }
            }
        }

        //监听电话状态改变
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Service.TELEPHONY_SERVICE);
        phoneStateListener = new MyPhoneStateListener();
        // Call-state listening starts here and is turned off in release or onDestroyView,
        // whichever runs first.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    protected void initView() {

        //开始动画
        rippleBackground.startRippleAnimation();

        // 15,000 ms in total with 1-second ticks; the ticks do nothing, and only the finish closes
        // the screen.
        countDownTimer = new CountDownTimer(15 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                release();
            }
        }.start();


    }


    class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            boolean isCalling = false;
            // An empty number never closes the screen; with a number, only ringing or idle does.
            if (StringUtils.isEmpty(incomingNumber)) {
                isCalling = false;
            } else {
                if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_IDLE) {
                    isCalling = true;
                } else {
                    isCalling = false;
                }
            }
            if (isCalling) {
                //来电或通话结束
                release();
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }


    @OnClick({R.id.enterprisedial_back})
    void onBackClick(View view) {
        switch (view.getId()) {
            case R.id.enterprisedial_back:
                release();
                break;
        }
    }


    protected void release() {
        // Pops first, then cleans up. Nulling telephonyManager makes the later onDestroyView skip
        // unregistering again.
        popBackStack();
        //结束电话监听
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            telephonyManager = null;
        }

        //结束定时
        if (countDownTimer != null) {
            // The timer reference is kept, so onDestroyView cancels it a second time.
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        //结束电话监听
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            telephonyManager = null;
        }
        //结束定时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

}
