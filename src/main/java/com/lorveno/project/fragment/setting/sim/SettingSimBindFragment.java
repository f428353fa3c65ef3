/*
 * Binds a SIM to a phone number through a call check. Once a valid number is entered, the call
 * button asks the server for a number to dial and places the call on the SIM slot given in the
 * arguments. It then starts a 15-second countdown whose end asks the server to verify the call.
 * The verifying flag links the steps: it is set when the call is placed and cleared when
 * verification succeeds. It decides whether the verification button re-enables after a countdown
 * and whether going back first asks for confirmation.
 */
package com.lorveno.project.fragment.setting.sim;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.telecom.TelecomManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.PhoneSimInfo;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.PhoneHelper;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.calvafen.frame.widget.roundwidget.RUIRoundButtonDrawable;

import java.util.List;

public class SettingSimBindFragment extends BasicFragment {


    @BindView(R.id.sim_bind_phone)
    EditText simBindPhone;
    @BindView(R.id.sim_bind_call)
    RUIRoundButton simBindCall;
    @BindView(R.id.sim_bind_verification)
    RUIRoundButton simBindVerification;
    @BindView(R.id.sim_bind_result_layout)
    LinearLayout simBindLayout;
    @BindView(R.id.sim_bind_result)
    TextView simBindResult;

    /**
     * Read from the "IMSI" argument in initView and sent with both server requests.
     */
    private String imsi;
    /**
     * Number returned by the call request; it is dialled and then sent back with the verification
     * request.
     */
    private String callNumber;
    /**
     * Index into the phone's SIM list, read from the "Card" argument; it chooses which account
     * places the call.
     */
    private int simSlot;

    /**
     * True from a successful call request until a successful verification.
     */
    private boolean verifying = false;

    /**
     * Only one countdown runs at a time: startCountdown cancels the previous one and onDestroy
     * cancels the last.
     */
    CountDownTimer countDownTimer;

    @Override
    @OnClick({R.id.sim_bind_call, R.id.sim_bind_verification})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sim_bind_call:
                // An empty field and a malformed number give different messages; only a number
                // that passes isPhoneNumber reaches the server.
                if (StringUtils.isEmpty(simBindPhone.getText().toString())) {
                    showMsg(R.string.login_phone_hint);
                } else if (StringUtils.isPhoneNumber(simBindPhone.getText().toString())) {
                    requestCall();
                } else {
                    showMsg(R.string.userinfo_mobile_error);
                }
                break;
            case R.id.sim_bind_verification:
                // A manual retry uses 3000 ms, the length startCountdown treats as request-first.
                startCountdown(3000);
                break;
        }
    }

    /**
     * Called with the text length after every edit. The button is enabled and blue only when the
     * length is exactly 11 and the text also passes isPhoneNumber. For example, 10 digits, or 11
     * characters that fail the check, leave it disabled and gray.
     */
    private void updateCallButton(int num) {
        if (num == 11 && StringUtils.isPhoneNumber(simBindPhone.getText().toString())) {
            simBindCall.setEnabled(true);
            tintButton(simBindCall, R.color.app_color_blue);
        } else {
            simBindCall.setEnabled(false);
            tintButton(simBindCall, R.color.rui_config_color_gray_8);
        }
    }


    /**
     * The length picks the order of steps. With 3000 ms the verification request goes out at once
     * and the countdown only blocks the button. Any other length, such as the 15000 ms after a
     * call, waits the full time and sends the request from onFinish. Each tick shows whole seconds
     * left, e.g. 14999 ms shows 14.
     */
    private void startCountdown(final long time) {
        tintButton(simBindVerification, R.color.rui_config_color_gray_8);
        if (time == 3000) {
            requestVerifyCode();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                simBindVerification.setEnabled(false);
                simBindVerification.setText("验证中 " + millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                // After the countdown the button is usable only while verifying is still true,
                // that is, while no verification has succeeded yet.
                simBindVerification.setEnabled(verifying);
                simBindVerification.setText("获取拨号验证");
                tintButton(simBindVerification, verifying ? R.color.app_color_blue : R.color.rui_config_color_gray_8);
                if (time != 3000) {
                    requestVerifyCode();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * 给按钮背景Drawable设置颜色和圆角
     *
     * @param button 需要设置着色的按钮
     * @param resId  颜色资源id
     */
    private void tintButton(RUIRoundButton button, int resId) {
        // Assumes the button background is an RUIRoundButtonDrawable; that same drawable is
        // recoloured with the given color list and a 3 dp radius, then set again.
        RUIRoundButtonDrawable drawable = (RUIRoundButtonDrawable) button.getBackground();
        drawable.setBgData(ContextCompat.getColorStateList(getContext(), resId));
        drawable.setCornerRadius(RUIDisplayHelper.dp2px(getContext(), 3));
        button.setBackground(drawable);
    }


    private void requestCall() {
        showLoadProgressBar(R.string.please_wait);

        BaseObserver<String> observer = new BaseObserver<String>() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> t) {
                dismiss();
                callNumber = t.getData();
                // An empty returned number only shows a message, and nothing is dialled.
                if (!StringUtils.isEmpty(callNumber)) {
                    // From here the phone field and the call button stay locked so the number
                    // being verified cannot change, and the verification controls and the result
                    // area appear.
                    verifying = true;
                    simBindVerification.setVisibility(View.VISIBLE);
                    simBindLayout.setVisibility(View.VISIBLE);
                    simBindPhone.setEnabled(false);
                    simBindCall.setEnabled(false);
                    tintButton(simBindCall, R.color.rui_config_color_gray_8);

                    //发起电话
                    List<PhoneSimInfo> list = PhoneHelper.getInstance().getPhoneSimInfo();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    // Without a SIM list the call intent carries no account handle; otherwise the
                    // handle for the slot from the arguments picks the SIM.
                    if (list != null) {
                        intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(simSlot).getPhoneAccountHandle());
                    }
                    intent.setData(Uri.parse("tel:" + callNumber));
                    getContext().startActivity(intent);
                    // The 15-second wait runs before the verification request is sent.
                    startCountdown(15000);
                } else {
                    showMsg("xNumber is null");
                }
            }
        };

        // The request sends the IMSI and the typed number, and its observer is registered through
        // addDisposable.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getLocationCallPhone(getContext(),
                imsi, simBindPhone.getText().toString(), observer);

        addDisposable(observer);
    }


    private void requestVerifyCode() {
        showLoadProgressBar(R.string.please_wait);
        BaseObserver<String> observer = new BaseObserver<String>() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                // On failure the button is enabled again for a retry, and verifying keeps its
                // value.
                simBindVerification.setEnabled(true);
                simBindResult.setText(R.string.sim_bind_result_fail);
                simBindResult.setTextColor(getContext().getResources().getColor(R.color.app_color_theme_10));
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> t) {
                dismiss();
                // Success ends the process: verifying is cleared, so back no longer asks for
                // confirmation, and the button is disabled and gray.
                verifying = false;
                simBindVerification.setEnabled(false);
                tintButton(simBindVerification, R.color.rui_config_color_gray_8);
                simBindResult.setText(R.string.sim_bind_result_success);
                simBindResult.setTextColor(getContext().getResources().getColor(R.color.app_color_theme_6));
            }
        };

        // Verification sends the typed number, the number that was dialled and the IMSI.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getLocationCallPhoneVerify(getContext(), simBindPhone.getText().toString(),
                callNumber, imsi, observer);

        addDisposable(observer);
    }


    @Override
    protected void onBackPressed() {
        // While verifying, back opens a dialog instead, because leaving would lose the pending
        // result. Its cancel action only closes the dialog, while the negative action pops this
        // fragment.
        if (verifying) {
            new RUIDialog.MessageDialogBuilder(getActivity())
                    .setTitle("温馨提示")
                    .setMessage("您正在获取主叫验证的结果，返回后该次验证结果将无法获取，是否确认返回？")
                    .addAction("取消", new RUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(RUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "确定关闭", RUIDialogAction.ACTION_PROP_NEGATIVE, new RUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(RUIDialog dialog, int index) {
                            popBackStack();
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initData() {
        // This watcher is the only path that enables the call button.
        simBindPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCallButton(s.length());
            }
        });
    }

    @Override
    protected void initView() {
        // Expects the arguments bundle to carry "IMSI" and "Card".
        imsi = getArguments().getString("IMSI");
        simSlot = getArguments().getInt("Card");

        RLog.e("IMSI:" + imsi);

        // Both buttons start gray; the call button turns blue only through updateCallButton.
        tintButton(simBindCall, R.color.rui_config_color_gray_8);
        tintButton(simBindVerification, R.color.rui_config_color_gray_8);
    }

    @Override
    protected void initListeners() {
        showDescription(YHDataManager.getInstance().getDescription(SettingSimBindFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_sim_bind;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops further ticks and onFinish, which would otherwise update views and send
        // a request after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
