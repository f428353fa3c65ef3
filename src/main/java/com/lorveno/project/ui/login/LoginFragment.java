/*
 * Runs the login screen, which has two modes switched by the login_mode view: account plus
 * password, or account plus an SMS code. The password field's visibility is the single flag for
 * the current mode, and every method reads it. Sending a code starts a five-minute countdown on
 * verification_button; the request callbacks unlock the button if sending fails. Login goes
 * through VerificationUtils.login with getHandler(), and the outcome comes back as a message to
 * handleStateMessage. Saved "Account", "Password" and "AVATAR" preferences prefill the form, and
 * editing the account clears the stored password.
 */
package com.lorveno.project.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.RequestResopnse;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.logic.request.http.HttpRequestParamHelper;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.ui.message.common.utils.DemoUtils;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.ui.tab.MainFragment;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.utils.VerificationUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class LoginFragment extends BaseFragment {

    private ClearEditText login_account_et, login_password_et;
    private Button login_btn, verification_button;
    private TextView register, findPassword, login_mode;
    private EditText verification_edit;
    private Dialog dialog;
    private LinearLayout verification_layout;
    private ImageView login_logo_icon;

    CountDownTimer timer = null;

    /**
     * Toggles the login mode the same way a tap on login_mode does, whatever the new checked state
     * is.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
            setUIVisibility();
        }
    };


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        noTitle();
        initView();
        initData();
    }


    /**
     * While this screen is visible the status bar is transparent and the keyboard starts hidden
     * and pans the window. onStop puts back ADJUST_RESIZE for later screens.
     */
    @Override
    public void onResume() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setTranslucentStatus(getActivity().getResources().getColor(R.color.transparent));
        }
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The no-argument setTranslucentStatus call puts back the activity's default status bar once
     * this screen is gone.
     */
    @Override
    public void onDestroy() {
        timer.cancel();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setTranslucentStatus();
        }
        super.onDestroy();
    }


    @Override
    protected void handleStateMessage(Message msg) {
        // Closes the progress dialog opened by the login tap before acting on the result, so it
        // never outlives the reply.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        switch (msg.what) {
            case GlobalMessageType.LOGIN.LOGINSUCCESS:// 跳转
                if (timer != null) {
                    timer.cancel();
                }
                // Clearing the stack before loading MainFragment keeps Back from returning to the
                // login screen.
                clearFragmentStack();
                loadFragment(MainFragment.class);
                break;
            case GlobalMessageType.LOGIN.ACCOUNTORPASSWORDERROR:
                UtilTool.showToast(MainActivity.getInstance(), R.string.login_error);
                break;
            case GlobalMessageType.LOGIN.NETWORKANOMALY:
                UtilTool.showToast(MainActivity.getInstance(), getString(R.string.network_error));
                break;
            case GlobalMessageType.LOGIN.REQUESTTIMEOUT:
                UtilTool.showToast(MainActivity.getInstance(), getString(R.string.out_time));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_verification_button:
                if (isVerification()) {
                    // The timer starts before the request is sent; the callbacks in
                    // sendVerification stop it and unlock the button if sending fails.
                    timer.start();
                    sendVerification();
                    verification_button.setClickable(false);
                }
                break;
            case R.id.login_submit:
                // The dialog is shown before validation, so every failing branch below must
                // dismiss it itself. On the success path handleStateMessage closes it.
                dialog = DialogTool.showLoadProgressBar(getActivity(), getString(R.string.logining));
                dialog.show();
                // isVerification holds whether the password field is shown. When true the password
                // text is sent, otherwise the code in verification_edit, and the same flag is
                // passed to VerificationUtils.login.
                boolean isVerification = login_password_et.getVisibility() == View.VISIBLE;
                if (checkUserInput()) {
                    if (UtilTool.isConnectInternet(getActivity())) {
                        VerificationUtils.login(getActivity(), login_account_et.getText().toString().trim(),
                                isVerification ? login_password_et.getText().toString().trim() : verification_edit.getText().toString().trim(),
                                isVerification, getHandler(), 500);
                    } else {
                        UtilTool.showToast(getActivity(), getString(R.string.network_error));
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
                break;
            case R.id.login_mode:
                setUIVisibility();
                break;
            case R.id.account_register:
                // 跳转到注册
                loadFragment(RegisterUserFragment.class);
                break;
            case R.id.password_forget:
                // 跳转到修改密码
                loadFragment(FindPasswordFragment.class);
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    private void sendVerification() {
        // Uses request id 0 and a one-off callback, separate from any other request on this
        // screen.
        HttpRequestHelper.getDatas(0, HttpRequestParamHelper.dynamicSignIn(login_account_et.getText().toString().trim()), new RequestCallBack<ResultItem>() {
            @Override
            public void onComplete(RequestResopnse<ResultItem> rsp) {

            }

            @Override
            public void onScuess(RequestResopnse<ResultItem> rsp) {
                // Any reply where getBooleanValue("code", "0") is false shows the server's msg
                // text and restores the button, just like a network error.
                if (!rsp.getResults().getBooleanValue("code", "0")) {
                    UtilTool.showToast(getActivity(), rsp.getResults().getString("msg"));
                    verification_button.setEnabled(true);
                    verification_button.setText(getString(R.string.re_get));
                    timer.cancel();
                    verification_button.setClickable(true);
                }
            }

            @Override
            public void onError(RequestResopnse<ResultItem> rsp) {
                verification_button.setEnabled(true);
                verification_button.setText(getString(R.string.re_get));
                timer.cancel();
                verification_button.setClickable(true);
            }
        });
    }

    private boolean isVerification() {
        boolean verification = false;
        if (TextUtils.isEmpty(login_account_et.getText().toString().trim())) {
            UtilTool.showToast(getActivity(), getString(R.string.login_error_account_null));
        } else if (!UtilTool.isMobile(login_account_et.getText().toString().trim())) {
            UtilTool.showToast(getActivity(), getString(R.string.login_error_account_format));
        } else {
            verification = true;
        }
        return verification;
    }

    private void setUIVisibility() {
        // Order matters: this line and the two label lines read the password field's visibility
        // before and after it flips. Starting from password mode, the code layout becomes VISIBLE
        // and the password field GONE. login_mode then reads login_mode_password and the button
        // reads login_mode_verification.
        verification_layout.setVisibility(login_password_et.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        login_password_et.setVisibility(login_password_et.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        login_mode.setText(login_password_et.getVisibility() == View.VISIBLE ? getString(R.string.login_mode_verification) : getString(R.string.login_mode_password));
        login_btn.setText(login_password_et.getVisibility() == View.GONE ? getString(R.string.login_mode_verification) : getString(R.string.login_mode_password));
    }

    @Override
    protected void initView() {
        login_account_et = (ClearEditText) findViewById(R.id.login_account_et);
        login_password_et = (ClearEditText) findViewById(R.id.login_password_et);
        login_btn = (Button) findViewById(R.id.login_submit);
        register = (TextView) findViewById(R.id.account_register);
        findPassword = (TextView) findViewById(R.id.password_forget);
        verification_layout = (LinearLayout) findViewById(R.id.login_verification_layout);
        verification_button = (Button) findViewById(R.id.login_verification_button);
        verification_edit = (EditText) findViewById(R.id.login_verification_edit);
        login_mode = (TextView) findViewById(R.id.login_mode);
        login_logo_icon = (ImageView) findViewById(R.id.login_logo_icon);
    }

    @Override
    protected void initData() {
        login_btn.setOnClickListener(this);
        register.setOnClickListener(this);
        findPassword.setOnClickListener(this);
        verification_button.setOnClickListener(this);
        login_mode.setOnClickListener(this);
        // 5 * 60 * 1000 = 300 000 ms with 1 000 ms ticks, so the first label reads about (299) and
        // counts down to onFinish.
        timer = new CountDownTimer(5 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (verification_button != null) {
                    verification_button.setText(getString(R.string.re_get) + "(" + millisUntilFinished / 1000 + ")");
                }
            }

            @Override
            public void onFinish() {
                verification_button.setEnabled(true);
                verification_button.setText(getActivity().getString(R.string.re_get));
                verification_button.setClickable(true);
            }
        };
        // The account is restored and the avatar looked up before the watchers are added, so
        // restoring saved values does not trigger the clear-password watcher.
        login_account_et.setText(SharedPreferenceUtil.getInstance().getString(
                "Account"));
        setAvatar();
        login_password_et.setText(SharedPreferenceUtil.getInstance().getString(
                "Password"));
        login_account_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any edit to the account clears the password field, which in turn fires the
                // password watcher and blanks the saved "Password" preference.
                login_password_et.setText("");
                setAvatar();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        login_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only an emptied field is written back; typing a new password does not update the
                // stored one here.
                if (TextUtils.isEmpty(login_password_et.getText().toString())) {
                    SharedPreferenceUtil.getInstance().putString(
                            "Password", "");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setAvatar() {
        // Shows the default logo unless getUserName() is non-empty and equals the trimmed account
        // text. In that case the saved AVATAR name is appended to GlobalConstants.getHeadUrl() and
        // loaded.
        if (TextUtils.isEmpty(getUserName()) || !(login_account_et.getText().toString().trim().equals(getUserName()))) {
            login_logo_icon.setImageResource(R.drawable.login_logo);
        } else {
            final String avatar = SharedPreferenceUtil.getInstance().getString(
                    "AVATAR");
            // With no saved avatar the image view keeps whatever it showed before.
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoader.getInstance().displayImage(GlobalConstants.getHeadUrl() + avatar,
                        login_logo_icon, DemoUtils.getChatDisplayImageOptions(), new SimpleImageLoadingListener() {
                        });
            }
        }
    }

    /**
     * Description:检测用户输入的信息是否正确,包括用户名和密码
     *
     * @return
     */
    private boolean checkUserInput() {
        String account_user = login_account_et.getText().toString().trim();
        if (TextUtils.isEmpty(account_user)) {
            UtilTool.showToast(getActivity(), R.string.account_null);
            return false;
        }
        // The password is checked untrimmed, so input made only of spaces counts as present. In
        // code mode only the trimmed code must be non-empty.
        String password_user = login_password_et.getText().toString();
        if (login_password_et.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(password_user)) {
                UtilTool.showToast(getActivity(), R.string.password_null);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(verification_edit.getText().toString().trim())) {
                UtilTool.showToast(getActivity(), R.string.login_error_verification_null);
                return false;
            }
        }
        return true;
    }

    @Override
    protected int setInflateView() {
        return R.layout.activity_login;
    }

}
