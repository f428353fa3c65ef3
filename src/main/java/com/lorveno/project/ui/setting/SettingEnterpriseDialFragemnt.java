/*
 * Shows the callee's name and number with a ripple animation while an enterprise call is placed.
 * The screen closes itself in one of three ways: after 15 seconds, when the back control is
 * pressed, or when the phone reports a ringing call state. The delayed runnable sends a message
 * whose what is ENTERPRISEDIAL, and handleStateMessage turns that message into backFragment.
 */
package com.lorveno.project.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.widgets.RippleBackground;

/**
 * 电话中心-拨打企业电话
 */
public class SettingEnterpriseDialFragemnt extends BaseFragment {
	/**
	 * Message code shared by the delayed runnable and handleStateMessage.
	 */
	private final int ENTERPRISEDIAL = 1235124;
	private TextView name, phone;
	private MyPhoneStateListener phoneStateListener;
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		noTitle();
		initView();
		initData();
		getHandler().postDelayed(runnable, 15*1000);
	}
	@Override
	protected void initView() {
		name = (TextView) findViewById(R.id.enterprisedial_name);
		phone = (TextView) findViewById(R.id.enterprisedial_phone);
		findViewById(R.id.enterprisedial_back).setOnClickListener(this);
		RippleBackground rippleBackground=(RippleBackground)findViewById(R.id.content);
		rippleBackground.startRippleAnimation();
	}

	@Override
	protected void handleStateMessage(final Message msg) {
		switch (msg.what) {
		case ENTERPRISEDIAL:
			backFragment();
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enterprisedial_back:
			// The pending timeout is removed before leaving, so it cannot call backFragment a
			// second time.
			getHandler().removeCallbacks(runnable);
			backFragment();
			break;
		}
		super.onClick(v);
	}
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			getHandler().sendEmptyMessage(ENTERPRISEDIAL);
		}
	};
	@Override
	protected void initData() {
		// Without arguments nothing is filled in and no phone listener is registered. The number
		// line reads "callees | belong" when belong is non-empty, and just the callee number
		// otherwise.
		if (getArguments() != null){
			PaymentTelBean bean = (PaymentTelBean) getArguments().getSerializable("paymentTelBean");
			name.setText(bean.getCalleesName());
			if (!TextUtils.isEmpty(bean.getBelong())){
				phone.setText(bean.getCallees()+" | "+bean.getBelong());
			}else{
				phone.setText(bean.getCallees());
			}
			// Listening for call state lets a ringing state close the screen early.
			TelephonyManager manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
			phoneStateListener = new MyPhoneStateListener();
			manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}
	class MyPhoneStateListener extends PhoneStateListener{
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
				case TelephonyManager.CALL_STATE_RINGING:
					getHandler().removeCallbacks(runnable);
					backFragment();
					break;
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	}
	@Override
	public void onDestroyView() {
		// Unregisters the listener with LISTEN_NONE and drops the reference. This is skipped when
		// no listener was registered or the fragment is no longer attached.
		if (phoneStateListener != null && getActivity() != null) {
			TelephonyManager manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
			manager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			phoneStateListener = null;
		}
		super.onDestroyView();
	}
	@Override
	protected int setInflateView() {
		return R.layout.activity_enterprisedial;
	}
}
