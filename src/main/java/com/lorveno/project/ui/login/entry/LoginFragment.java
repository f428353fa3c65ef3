/*
 * Runs the view side of login. It fills account, password and avatar from saved settings, enables
 * submit only for an 11-character account with non-empty input, and turns clicks into presenter
 * calls for login, code sending and mode switching. The presenter answers through onLoginCheck,
 * which may warn about a weak numeric password before doLogin updates time stamps and opens the
 * main screen. It also answers through onLoginResult, which shows a toast and resets the code
 * button via verifyHandler. A five-minute countdown on the code button is built in initData,
 * started by submit and cancelled by verifyHandler or onStop.
 */
package com.lorveno.project.ui.login.entry;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.manager.YHURLManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.login.maptest.OfflineDemoActivity;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.FeatureNavigator;
import com.lorveno.project.utils.LoadingDialogManager;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.ProjectSyncHelper;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basic.CircleImageView;
import com.lorveno.project.widgets.image.ImageLoader;

/**
 * desc : 登录界面
 */
public class LoginFragment extends BaseFragment implements LoginContract.View2 {

    /**
     * Set through setPresenter, which casts its argument to this contract type.
     */
    private LoginContract.Presenter presenter;
    /**
     * true means password login; switchLoginMode returns the new value, which is also passed to
     * canLogin and login.
     */
    private boolean isPwsMode = true;//默认进入登录界面第一步选择密码登录的模式

    @BindView(R.id.login_password_et)
    ClearEditText etAcount;
    @BindView(R.id.login_verification_edit)
    ClearEditText etInput;
    @BindView(R.id.login_verification_button)
    Button etVerification;
    @BindView(R.id.login_submit)
    Button btLoginSubmit;
    @BindView(R.id.login_logo_icon)
    CircleImageView loginLogoIcon;
    @BindView(R.id.login_mode)
    TextView tvNoPws;

    /**
     * Created in initData, so the code-button branch of submit depends on initData having run
     * first.
     */
    CountDownTimer countDownTimer = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initViews() {
        // The listener does nothing, but setting one makes the avatar view clickable.
        loginLogoIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }
        );
        // The avatar URL is the head-URL prefix plus the saved avatar path; with no saved path the
        // bundled default image is shown.
        if (!AppStringUtils.isEmpty(AppSettings.getInstance(this.getContext().getApplicationContext()).getAvatar())) {
            ImageLoader.loadAvatar(getContext(), GlobalConstants.getHeadUrl(
                    this.getContext()) + AppSettings.getInstance(this.getContext().getApplicationContext()).getAvatar(), loginLogoIcon);
        } else {
            ImageLoader.loadResource(getContext(), R.mipmap.default_avatar, loginLogoIcon);
        }
    }

    public void bindPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Any message stops the countdown and resets the verification button to the retry label; the
     * message content is ignored. The handler is tied to the looper of the thread that creates the
     * fragment.
     */
    Handler verifyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            etVerification.setClickable(true);
            etVerification.setText(getString(R.string.re_get));
        }
    };

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onLoginCheck(boolean first) {
        // Trimmed, so leading or trailing spaces do not affect the pattern checks.
        String pws = etInput.getText().toString().trim();
        if (isPwsMode) {
            // Only all-digit passwords in password mode are checked, and the warning does not
            // block login, because doLogin runs either way.
            if (AppStringUtils.isInteger(pws)) {
                if (AppStringUtils.isTrivialPattern(pws)) {
                    showMsg("该密码过于简单,为了您的账号安全,请登录后尽快修改密码!", 1);
                }
            }
        }
        doLogin(first);
    }

    @Override
    public void onLoginResult(boolean isSuccess, String message, int msgId) {
        if (isSuccess) {
            ToastUtil.showDefaultToast(message);
        } else {
            ToastUtil.showDefaultToast(getString(msgId));
        }
        // Both outcomes reset the code button, for example stopping a running countdown after a
        // failed login.
        verifyHandler.sendEmptyMessage(0x01);
    }

    /**
     * For example, an account of 11 characters with input of 1 enables submit, while an account of
     * 10 or empty input disables it. The look is changed along with clickability so the two match.
     */
    private void updateSubmitButton(int length, int inPutLength) {
        if (length == 11 && inPutLength > 0) {
            btLoginSubmit.setClickable(true);
            btLoginSubmit.setBackgroundResource(R.drawable.btn_register);
            btLoginSubmit.setTextColor(getResources().getColor(R.color.white));
        } else {
            btLoginSubmit.setClickable(false);
            btLoginSubmit.setTextColor(getResources().getColor(R.color.blue_click));
            btLoginSubmit.setBackgroundResource(R.drawable.bt_login_un_submit);
        }
    }

    //加载当前账号已保存的头像，没有则显示默认头像
    private void loadHeadImage(boolean isNow) {
        // With isNow false the saved avatar is looked up only once the text counts as a mobile
        // number. The saved path is used only when the typed account equals getUserName().
        if (AppStringUtils.isMobileNumber(etAcount.getText().toString().trim()) || (isNow)) {
            String imagePath = "";
            if (getUserName().equals(etAcount.getText().toString().trim()))
                imagePath = AppSettings.getInstance(getContext()).getAvatar();
            else imagePath = "";
            // Looked up again if the bound field has been cleared.
            if (loginLogoIcon == null)
                loginLogoIcon = (CircleImageView) findView(R.id.login_logo_icon);
            if (!TextUtils.isEmpty(imagePath)) {
                String url = GlobalConstants.getHeadUrl(getContext()) + imagePath;
                ImageLoader.loadAvatar(getmActivity(), url, loginLogoIcon);
                return;
            }
        }
        // Reached when the account fails the checks, does not match the saved user, or has no
        // saved avatar path.
        loginLogoIcon.setImageResource(R.mipmap.default_avatar);
    }

    private void doLogin(boolean first) {
        // Configuration is requested only when the location permission rationale should be shown.
        if (PermissionUtils.shouldShowRationale(getmActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            ProjectSyncHelper.requestConfiguration(getmActivity());
        }
        // A zero first-time stamp marks the first login, so both stamps are set to now.
        if (AppSettings.getInstance(this.getContext().getApplicationContext()).getCioIsFirstTime() == 0L) {
            AppSettings.getInstance(this.getContext().getApplicationContext()).setCioIsFirstTime(System.currentTimeMillis());
            AppSettings.getInstance(this.getContext().getApplicationContext()).setRecordMaxTime(System.currentTimeMillis());
        } else if ((System.currentTimeMillis() - AppSettings.getInstance(this.getContext().getApplicationContext()).getRecordMaxTime() < (30 * 60 * 1000) && first)) {
            //距上次记录不足30分钟时，记录时间取首次时间前30分钟
            long sinceTime = AppSettings.getInstance(this.getContext().getApplicationContext()).getCioIsFirstTime() - 30 * 60 * 1000;
            // Example: with first time T and the last record 10 minutes ago with first true,
            // sinceTime = T − 1,800,000 ms. The record time moves back to it only if the open time
            // is earlier than sinceTime.
            if (AppSettings.getInstance(this.getContext().getApplicationContext()).getRecordOpenTime() < sinceTime) {
                AppSettings.getInstance(this.getContext().getApplicationContext()).setRecordMaxTime(sinceTime);
            }
        } else {
            // Reached when 30 minutes or more have passed since the last record, or when first is
            // false; the record time becomes now.
            AppSettings.getInstance(this.getContext().getApplicationContext()).setRecordMaxTime(System.currentTimeMillis());
        }
        // The trimmed account text is passed to the crash record before leaving this screen.
        CrashTool.saveRecodException("登录帐号：" + etAcount.getText().toString().trim());
        LoadingDialogManager.getInstance().dismiss();
        // The main screen is started by its class-name string, and finish() is called after the
        // loading dialog is dismissed.
        loadActivity("com.lorveno.project.ui.tab.MainActivity");
        finish();
    }

    @OnClick({R.id.account_register, R.id.login_verification_button, R.id.login_mode, R.id.login_submit, R.id.password_forget})
    void submit(View view) {
        switch (view.getId()) {
            case R.id.account_register:
                FeatureNavigator.openWebView(getActivity(), YHURLManager.getRegisterUrl(), false);
                break;
            case R.id.password_forget:
                FeatureNavigator.openWebView(getActivity(), YHURLManager.getFindPasswordUrl(), false);
                break;
            case R.id.login_verification_button:
                // The countdown starts and the button is locked before the request goes out;
                // verifyHandler or the timer's onFinish make it clickable again.
                if (presenter.canSendCode(etAcount.getText().toString().trim())) {
                    countDownTimer.start();
                    etVerification.setClickable(false);
                    presenter.sendVerificationCode(getContext(), etAcount.getText().toString().trim(), etVerification);
                }
                break;
            case R.id.login_mode:
                // The presenter restyles the given views and returns the mode to keep.
                isPwsMode = presenter.switchLoginMode(isPwsMode, etVerification, etInput, btLoginSubmit, tvNoPws);
                break;
            case R.id.login_submit:
                String username = etAcount.getText().toString().trim();
                String password = etInput.getText().toString().trim();
                // canLogin gets the same trimmed input as password. login runs with type 0 and
                // gender "init" while the loading dialog shows, and doLogin later dismisses that
                // dialog.
                if (presenter != null)
                    if (presenter.canLogin(username, etInput.getText().toString().trim(), isPwsMode)) {
                        LoadingDialogManager.getInstance().showWithProgress(getmActivity(), R.string.logining);
                        presenter.login(getContext(), username, password, isPwsMode, 0, "init");
                    }
                break;
        }
    }

    @Override
    public void initData() {
        setStatusBarColor(Color.parseColor("#3592D2"));
        etAcount.setHintTextColor(getResources().getColor(R.color.white));
        etInput.setHintTextColor(getResources().getColor(R.color.white));
        // Filled before bindAccountReset registers its watcher, so this prefill neither clears the
        // input nor reloads the avatar a second time.
        etAcount.setText(AppSettings.getInstance(this.getContext().getApplicationContext()).getAccount());
        loadHeadImage(true);
        if (!AppStringUtils.isEmpty(AppSettings.getInstance(this.getContext().getApplicationContext()).getPassword())) {
            etInput.setText(AppSettings.getInstance(this.getContext().getApplicationContext()).getPassword());
        }
        // Run once by hand, because the watchers are attached only after the fields are filled.
        updateSubmitButton(etAcount.length(), etInput.length());
        bindInputWatchers();
        setTitleVisible(false);
        // Runs five minutes in one-second ticks, and the label shows whole seconds left; for
        // example, 125,400 ms left shows "125 s" because integer division truncates.
        countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // The timer stops itself once the fragment has lost its activity.
                if (getActivity() == null) {
                    countDownTimer.cancel();
                    return;
                }
                if (etVerification != null) {
                    etVerification.setText((l / 1000) + " s");
                }
            }

            @Override
            public void onFinish() {
                // Skipped when the fragment is detached, because getmActivity and the string
                // lookup need it attached.
                if (!(isAdded())) {
                    return;
                }
                if (etVerification != null) {
                    etVerification.setEnabled(true);
                    etVerification.setText(getmActivity().getString(R.string.re_get));
                    etVerification.setClickable(true);
                }
            }
        };
        bindAccountReset();
    }

    /**
     * 监听账号是否更改，如果更改需要重置头像
     */
    private void bindAccountReset() {
        etAcount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any account edit clears the input, which also fires the input watcher and
                // recomputes the submit button.
                etInput.setText("");
                loadHeadImage(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Both watchers recompute from the lengths of both fields, so an edit to either field updates
     * the button.
     */
    private void bindInputWatchers() {
        etAcount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton(etAcount.length(), etInput.length());
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton(etAcount.length(), etInput.length());
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling leaves the button showing its last countdown label until something resets it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    //------------------------Test-----------------------------------------------------
    @OnClick(R.id.tv_map_test)
    void mapTest() {
        // Opens OfflineDemoActivity from the map-test link.
        startActivity(new Intent(getActivity(), OfflineDemoActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work when the fragment is destroyed.
        presenter.unSubscribe();
    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException if the argument is not a LoginContract.Presenter.
        bindPresenter((LoginContract.Presenter) presenter);
    }
    //---------------------------------------------------------------------------------
}
