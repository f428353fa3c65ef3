/*
 * Runs the password-reset screen. The user enters a phone number and asks for an SMS code, which
 * starts a 60-second countdown on the counter view. The user then submits the code with a new
 * password entered twice. Both requests go through HttpRequestHelper to one shared callback, which
 * tells them apart by request id. A reset succeeds only after a code-0 reply; the phone and
 * password are then saved under "Account" and "Password" in SharedPreferenceUtil and the fragment
 * returns to the previous screen through mHandler.
 */
package com.lorveno.project.ui.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.RequestResopnse;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.logic.request.http.HttpRequestParamHelper;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.UtilTool;

public class FindPasswordFragment extends BaseFragment {
	// 找回密码成功
	protected static final int FIND_PASSWORD_SUCCESSFUL = 0;
	private ClearEditText tel, code, pass1, pass2;
	private TextView counter;
	private Button submit;
	Dialog dialog;
	/**
	 * Posts success and failure steps to the UI thread. What 0 closes the progress dialog and goes
	 * back a fragment. What 1 only closes the dialog if it is still showing.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case FIND_PASSWORD_SUCCESSFUL:
				// 关闭进度栏
				dialog.dismiss();
				backFragment(new Bundle(), 1879048204);
				break;
			case 1:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			default:
				break;
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		tel = (ClearEditText) findViewById(R.id.find_password_tel);
		code = (ClearEditText) findViewById(R.id.find_password_code);
		pass1 = (ClearEditText) findViewById(R.id.find_password_pass1);
		pass2 = (ClearEditText) findViewById(R.id.find_password_pass2);
		counter = (TextView) findViewById(R.id.find_password_counter);
		submit = (Button) findViewById(R.id.find_password_submit);
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	@Override
	protected void initData() {
		setTitle(getString(R.string.forget_password));
		setLeftVisibility();
		counter.setOnClickListener(this);
		submit.setBackgroundColor(SkinUtilsMethod.getInstance(getActivity())
				.getNowColor());
		submit.setOnClickListener(this);
		// The counter stays unclickable while the 60 000 ms timer runs with 1 000 ms ticks.
		// onFinish makes it clickable again with the plain re-get label.
		timer = new CountDownTimer(60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates, so 59 400 ms left shows as (59).
				counter.setText(getActivity().getString(R.string.re_get) + "("
						+ millisUntilFinished / 1000 + ")");
			}

			@Override
			public void onFinish() {
				counter.setEnabled(true);
				counter.setText(getActivity().getString(R.string.re_get));
				counter.setClickable(true);
			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Checks run in order: empty phone, then phone format, then connectivity. Only when all
		// pass is the code requested, the countdown started and the counter locked against repeat
		// taps.
		case R.id.find_password_counter:
			String telPhone = tel.getText().toString().trim();
			if (telPhone != null && !telPhone.equals("")) {
				if (UtilTool.isMobile(telPhone)) {
					if (UtilTool.isConnectInternet(getActivity())) {
						modifyPasswordSendVerify(telPhone);
						timer.start();
						counter.setClickable(false);
					} else {
						UtilTool.showToast(getActivity(),
								getString(R.string.network_error));
					}
				} else {
					UtilTool.showToast(getActivity(),
							getString(R.string.input_right_phone));
				}
			} else {
				UtilTool.showToast(getActivity(),
						getString(R.string.phone_null_error));
			}
			break;
		case R.id.find_password_submit:
			// submitPass shows its own toast on failure, so a false result needs no further
			// handling here.
			if (submitPass()) {
				findPassword(code.getText().toString().trim(), tel.getText()
						.toString().trim(), pass1.getText().toString().trim());
			}
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	private boolean submitPass() {
		String telPhone = tel.getText().toString().trim();
		if (telPhone != null && !telPhone.equals("")) {
			if (!UtilTool.isMobile(telPhone)) {
				UtilTool.showToast(getActivity(),
						getString(R.string.input_right_phone));
			} else if (code.getText().toString().trim().equals("")) {
				UtilTool.showToast(getActivity(), getString(R.string.input_verifi));
			} else if (pass1.getText().toString().trim().equals("")) {
				UtilTool.showToast(getActivity(), getString(R.string.input_password));
			} else if (!(20 >= pass1.getText().toString().trim().length() && pass1
					.getText().toString().trim().length() >= 6)) {
				UtilTool.showToast(getActivity(), getString(R.string.check_password));
			} else if (!pass1.getText().toString().trim()
					.equals(pass2.getText().toString().trim())) {
				UtilTool.showToast(getActivity(), getString(R.string.password_not_the_same));
			} else {
				return true;
			}
		} else {
			UtilTool.showToast(getActivity(), getString(R.string.phonenumber_null));
		}
		return false;
	}

	private void modifyPasswordSendVerify(String telphone) {
		// The id given here is matched against rsp.getWhat() in requestCallBack to tell the
		// send-code reply from the reset reply.
		HttpRequestHelper.getDatas(
				1610612758,
				HttpRequestParamHelper
						.modifyPasswordSendVerify(telphone),
				requestCallBack);
	}

	private void findPassword(String verify, String telephone, String password) {
		// The dialog is kept in a field so that onComplete and mHandler can close it when the
		// reset reply arrives.
		dialog = DialogTool.showLoadProgressBar(getActivity(), getString(R.string.please_wait));
		dialog.show();
		HttpRequestHelper.getDatas(
				1610612759,
				HttpRequestParamHelper.findPassword(verify,
						telephone, password), requestCallBack);
	}

	/**
	 * Shared by both requests. Every error shows the network toast, but only a failed send-code
	 * request unlocks the counter and stops its countdown. onComplete closes any showing progress
	 * dialog.
	 */
	RequestCallBack<ResultItem> requestCallBack = new RequestCallBack<ResultItem>() {

		@Override
		public void onError(RequestResopnse<ResultItem> rsp) {
			UtilTool.showToast(getActivity(),
					getString(R.string.network_error));
			if (rsp.getWhat() == 1610612758) {
				counter.setEnabled(true);
				counter.setText(getString(R.string.re_get));
				timer.cancel();
				counter.setClickable(true);
			}
		}

		@Override
		public void onComplete(RequestResopnse<ResultItem> rsp) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}

		@Override
		public void onScuess(RequestResopnse<ResultItem> rsp) {
			switch (rsp.getWhat()) {
			case 1610612758:
				// Codes 0, 30013 and 30016 only show a toast and leave the countdown running. Code
				// 300015 and any unlisted code also stop the timer and restore the counter so the
				// user can ask again at once.
				switch (rsp.getResults().getIntValue("code")) {
				case 0:
					UtilTool.showToast(getActivity(),
							getString(R.string.send_success_wait));
					break;
				case 30013:
					UtilTool.showToast(getActivity(),
							getString(R.string.sms_out_time));
					break;
				case 30016:
					UtilTool.showToast(getActivity(),
							getString(R.string.sms_out_bound));
					break;
				case 300015:
					UtilTool.showToast(getActivity(),
							getString(R.string.not_regi_number));
					counter.setEnabled(true);
					counter.setText(getString(R.string.re_get));
					timer.cancel();
					counter.setClickable(true);
					break;
				default:
					UtilTool.showToast(getActivity(),
							getString(R.string.send_fail));
					counter.setEnabled(true);
					counter.setText(getString(R.string.re_get));
					timer.cancel();
					counter.setClickable(true);
					break;
				}
				break;
			case 1610612759:
				// Unlisted reset codes do nothing here, so the progress dialog is left for
				// onComplete to close.
				switch (rsp.getResults().getIntValue("code")) {
				case 0:
					UtilTool.showToast(getActivity(),
							getString(R.string.find_password_success));
					// Saving these keys lets LoginFragment.initData prefill the account and
					// password fields on return.
					SharedPreferenceUtil.getInstance().putString(
							"Account",
							tel.getText().toString().trim());
					SharedPreferenceUtil.getInstance().putString(
							"Password",
							pass1.getText().toString().trim());
					mHandler.sendEmptyMessage(FIND_PASSWORD_SUCCESSFUL);
					break;
				case 30011:
					UtilTool.showToast(getActivity(),
							getString(R.string.wrong_verification));
					mHandler.sendEmptyMessage(1);
					break;
				case 300015:
					UtilTool.showToast(getActivity(), getString(R.string.phone_not_verifi));
					mHandler.sendEmptyMessage(1);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}

	};
	CountDownTimer timer = null;

	@Override
	protected int setInflateView() {
		return R.layout.activity_login_findpassword;
	}

}
