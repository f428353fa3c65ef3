/*
 * Drives a phone-number registration screen: the user requests an SMS verification code, enters it
 * with a password typed twice, and submits. The click listener sends taps on the counter view to a
 * verification request and taps on the finish button to checkInput, which validates locally before
 * sending the registration request. Both requests share one callback that branches on the request
 * id and then on the "code" value in the result. A five-minute countdown keeps the counter view
 * locked while a code is pending, and is cancelled whenever the verification request fails.
 */
package com.lorveno.project.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.RequestResopnse;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.logic.request.http.HttpRequestParamHelper;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.basic.BaseWebView;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.UtilTool;

public class RegisterUserFragment extends BaseFragment {
	private EditText new_user_phone, new_user_auth_code, new_user_password,
			new_user_password_again;
	private Button new_user_finish;
	/**
	 * Filled from the inputs when the user acts; the registration success branch reads phoneS and
	 * passwordS again to store them, so they must still hold the submitted values when the reply
	 * arrives.
	 */
	private String passwordS, againS, phoneS;
	private TextView new_user_time_counter, read_and_agree_clause;
	/**
	 * Verification code taken from "data" in a successful verification reply; it stays null until
	 * then, which makes checkInput skip its local comparison.
	 */
	String code;
	private CheckBox user_gree_checkbox;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setLeftVisibility();
		setTitle(getString(R.string.personal_regi));
		// initView must run first because initData attaches listeners to the views it looks up.
		initView();
		initData();
	}

	@Override
	protected void initView() {

		new_user_phone = (EditText) findViewById(R.id.new_user_phone);
		new_user_auth_code = (EditText) findViewById(R.id.new_user_auth_code);
		new_user_password = (EditText) findViewById(R.id.new_user_password);
		new_user_password_again = (EditText) findViewById(R.id.new_user_password_again);
		new_user_time_counter = (TextView) findViewById(R.id.new_user_time_counter);
		new_user_finish = (Button) findViewById(R.id.new_user_finish);
		user_gree_checkbox = (CheckBox) findViewById(R.id.user_gree_checkbox);

	}

	@Override
	protected void initData() {

		new_user_time_counter.setOnClickListener(mOnClickListener);
		// The skin colour is only the starting background; the checkbox listener replaces it with
		// a drawable or grey whenever the box is toggled.
		new_user_finish.setBackgroundColor(SkinUtilsMethod.getInstance(getActivity()).getNowColor());
		new_user_finish.setOnClickListener(mOnClickListener);
		read_and_agree_clause = (TextView) findViewById(R.id.read_and_agree_clause);
		// The leading space shifts the resource text right by one, so span start 8 falls on the
		// resource's eighth character, and the end sp.length() - 1 leaves out the final character.
		// For a 20-character resource string, sp has 21 characters and both spans cover indices 8
		// to 19.
		SpannableString sp = new SpannableString(" "
				+ getString(R.string.have_read_privacy));
		sp.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.blue_2389cc)), 8, sp.length() - 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Tapping the highlighted range opens the policy URL in a web view fragment; the text only
		// receives these taps because of the LinkMovementMethod set below.
		sp.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Bundle bundle = new Bundle();
				bundle.putString("URL", GlobalConstants.getPolicyUrl());
				loadFragment(BaseWebView.class, bundle);

			}
		}, 8, sp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		read_and_agree_clause.setText(sp);
		read_and_agree_clause.setMovementMethod(LinkMovementMethod.getInstance());
		user_gree_checkbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Unchecking makes the finish button unclickable, so registration cannot
						// be submitted until the box is checked.
						if (isChecked) {
							new_user_finish.setSelected(false);
							new_user_finish.setClickable(true);
							new_user_finish
									.setBackgroundResource(R.drawable.register_btn);
						} else {
							new_user_finish.setSelected(true);
							new_user_finish.setClickable(false);
							new_user_finish
									.setBackgroundColor(getResources()
											.getColor(R.color.gray_dae0e5));
						}
					}
				});
	}

	@Override
	public void onDestroy() {
		// Stops pending ticks so onTick does not write to the views of a destroyed fragment.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * 监听方法
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.new_user_finish:
				checkInput();
				break;
			case R.id.new_user_time_counter:
				phoneS = new_user_phone.getText().toString();
				if (phoneS == null || phoneS.equals("")) {
					UtilTool.showToast(getActivity(),
							getString(R.string.login_phone_hint));
				} else if (UtilTool.isMobile(phoneS)) {
					// The counter stays unclickable until the timer finishes or a verification
					// failure re-enables it, which prevents repeated requests.
					new_user_time_counter.setClickable(false);
					timer.start();
					HttpRequestHelper.getDatas(
							1610612760,
							HttpRequestParamHelper.getVerify(phoneS),
							requestCallBack);
				} else {
					UtilTool.showToast(getActivity(),
							getString(R.string.input_right_phone));
				}
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Checks run in the order phone, code, password, confirmation, and stop at the first failure
	 * with a toast; the method returns true only when the registration request was sent. For
	 * example, the password "12345" fails the six-character minimum before the confirmation is
	 * read.
	 */
	protected boolean checkInput() {
		boolean flag = false;
		phoneS = new_user_phone.getText().toString();
		if (TextUtils.isEmpty(phoneS)) {
			UtilTool.showToast(getActivity(),
					getString(R.string.phonenumber_null));
		} else if (!UtilTool.isMobile(phoneS)) {
			UtilTool.showToast(getActivity(),
					getString(R.string.input_right_phone));
		} else {
			String codeS = new_user_auth_code.getText().toString();
			if (TextUtils.isEmpty(codeS)) {
				UtilTool.showToast(getActivity(),
						getString(R.string.input_verifi));
			} else if (!TextUtils.isEmpty(code) && !codeS.equals(code)) {
				UtilTool.showToast(getActivity(),
						getString(R.string.wrong_verification));
			} else {
				passwordS = new_user_password.getText().toString();
				if (TextUtils.isEmpty(passwordS)) {
					UtilTool.showToast(getActivity(),
							getString(R.string.input_password));
				} else if (passwordS.length() < 6) {
					UtilTool.showToast(getActivity(),
					getString(R.string.check_password));
					
				} else {
					againS = new_user_password_again.getText().toString();
					if (TextUtils.isEmpty(againS)) {

						UtilTool.showToast(getActivity(),
								getString(R.string.re_input_password));
					} else if (againS.length() < 6) {
						UtilTool.showToast(getActivity(),
						getString(R.string.less_than_six));
						
					} else if (!passwordS.equals(againS)) {
						UtilTool.showToast(getActivity(),
								getString(R.string.phone_not_the_same));
					} else {
						flag = true;
						HttpRequestHelper.getDatas(
								1610612761,
								HttpRequestParamHelper.addUser(phoneS, againS,
										codeS), requestCallBack);
					}
				}
			}
		}
		return flag;
	}

	RequestCallBack<ResultItem> requestCallBack = new RequestCallBack<ResultItem>() {

		@Override
		public void onError(RequestResopnse<ResultItem> request) {
			// Each id matches the one passed to getDatas: the first is the verification request
			// and the second is the registration.
			switch (request.getWhat()) {
			case 1610612760:
				UtilTool.showToast(getActivity(),
						getString(R.string.send_veri_fail));
				// Restores the counter label and clickability so the user can request a new code
				// right away.
				new_user_time_counter.setText(getString(R.string.get_verifi));
				new_user_time_counter.setClickable(true);
				timer.cancel();
				break;
			case 1610612761:
				UtilTool.showToast(getActivity(),
						getString(R.string.regi_fail));
				break;
			default:
				break;
			}
		}

		@Override
		public void onScuess(RequestResopnse<ResultItem> request) {
			switch (request.getWhat()) {
			case 1610612760:
				// Only a zero code stores the verification code; other unlisted codes change
				// nothing and leave the countdown running.
				switch (request.getResults().getIntValue("code")) {
				case 0:
					code = request.getResults().getString("data");
					break;
				case 30009:
					UtilTool.showToast(getActivity(),
							getString(R.string.phone_regi_error));
					new_user_time_counter.setClickable(true);
					new_user_time_counter.setText(getString(R.string.get_verifi));
					timer.cancel();
					break;
				case 30014:
					UtilTool.showToast(getActivity(),
							getString(R.string.sms_out_bound));
					new_user_time_counter.setText(getString(R.string.get_verifi));
					new_user_time_counter.setClickable(true);
					timer.cancel();
					break;

				default:
					break;
				}
				break;

			case 1610612761:
				switch (request.getResults().getIntValue("code")) {
				case 0:
					// Saves the submitted phone and password before returning to the previous
					// fragment.
					SharedPreferenceUtil.getInstance().putString("Account",
							phoneS);
					SharedPreferenceUtil.getInstance().putString("Password",
							passwordS);
					backFragment(new Bundle(),
							1879048204);
					break;
				case 30009:
					UtilTool.showToast(getActivity(),
							getString(R.string.user_already_exist));
					break;
				case 30010:
					UtilTool.showToast(getActivity(),
							getString(R.string.send_veri_fail));
					break;
				case 30011:
					UtilTool.showToast(getActivity(),
							getString(R.string.wrong_verification));
					break;
				case 30012:
					UtilTool.showToast(getActivity(),
							getString(R.string.regi_fail));
					break;

				default:
					// Any unlisted result code shows the server's own "msg" text.
					UtilTool.showToast(getActivity(), request.getResults()
							.getString("msg"));
					break;
				}
				break;
			default:
				break;
			}

		}

		@Override
		public void onComplete(RequestResopnse<ResultItem> request) {

		}
	};

	/**
	 * 设置验证码失效时间
	 */
	CountDownTimer timer = new CountDownTimer(300000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			new_user_time_counter.setText(getString(R.string.re_get) + "("
					+ millisUntilFinished / 1000 + ")");
		}

		@Override
		public void onFinish() {
			// Re-enables the counter after the full period so that a new code can be requested.
			new_user_time_counter.setEnabled(true);
			new_user_time_counter.setText(getString(R.string.re_get));
			new_user_time_counter.setClickable(true);

		}
	};

	@Override
	protected int setInflateView() {
		// Layout for this screen; it must contain every id looked up in initView and initData.
		return R.layout.activity_login_newregister;
	}
}
