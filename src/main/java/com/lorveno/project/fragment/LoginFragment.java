/*
 * Runs the phone-number login screen, prefilled from GlobalPreference, and switches between
 * password entry and SMS-code entry. createContentView binds the views and then calls initView and
 * initData, which load the avatar, attach text watchers that keep the submit button and avatar in
 * step with the inputs, and show a one-time consent dialog before asking for permissions. Every
 * click arrives in submit, which validates the input and either requests a code, starting a
 * five-minute countdown on the button, or calls login. A successful login stores the account data,
 * updates launch-time records and opens the main activity while finishing the host activity.
 */
package com.lorveno.project.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.logic.bean.analysis.UserInfoModel;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHImageManager;
import com.lorveno.project.manager.YHLoginInfoManager;
import com.lorveno.project.manager.YHURLManager;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.utils.DialogWrapper;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.VerificationUtils;
import com.lorveno.project.widgets.basic.GlobalEditText;
import com.lorveno.project.widgets.glide.GlideWrapper;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIKeyboardHelper;
import com.calvafen.frame.widget.RUIRadiusImageView2;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.calvafen.frame.widget.roundwidget.RUIRoundButtonDrawable;

/**
 * 登录Fragment
 */
public class LoginFragment extends BaseFragment {

    @BindView(R.id.login_password_et)
    ClearEditText etAcount;//帐号
    @BindView(R.id.login_verification_edit)
    ClearEditText etInput;//密码(验证码)
    @BindView(R.id.login_verification_button)
    Button etVerification;//获取验证码按钮
    @BindView(R.id.account_register)
    TextView register;//注册
    @BindView(R.id.login_password_title)
    TextView passwordTitle;
    @BindView(R.id.login_submit)
    RUIRoundButton btLoginSubmit;
    @BindView(R.id.login_logo_icon)
    RUIRadiusImageView2 loginLogoIcon;
    @BindView(R.id.login_verification)
    TextView tvNoPws;
    @BindView(R.id.login_hint)
    LinearLayout bottomHint;//底部提示

    /**
     * Current entry mode; it starts in password mode, is replaced by setInputType's return value
     * on each toggle, and is passed to checkUserInput and login.
     */
    private boolean isPasswordMode = true;

    public LoginFragment() {
        YHConfig.OEM.equals("EX");
    }

    /**
     * Set by startCountDown and cancelled by processMessage and onDestroy; each new code request
     * replaces it with a fresh timer.
     */
    CountDownTimer countDownTimer = null;

    /**
     * 倒计时
     */
    private void startCountDown() {
        // 1000 * 60 * 5 is 300000 ms, five minutes, ticking every 1000 ms.
        final long startTime = 1000 * 60 * 5;//启动时间倒计时
        countDownTimer = new CountDownTimer(startTime, 1000) {
            @Override
            public void onTick(long l) {
                // The timer keeps running after the fragment detaches, so once there is no
                // activity it cancels itself.
                if (getActivity() == null) {
                    countDownTimer.cancel();
                    return;
                }
                if (etVerification != null) {
                    // Integer division turns the remaining milliseconds into whole seconds, e.g.
                    // 299400 ms shows "299 s".
                    etVerification.setText(l / 1000 + " s");
                }
            }

            @Override
            public void onFinish() {
                // isAdded guards the getContext call below, which needs an attached fragment.
                if (!isAdded()) {
                    return;
                }
                if (etVerification != null) {//验证按钮可点击
                    etVerification.setEnabled(true);
                    etVerification.setText(getContext().getString(R.string.re_get));
                    etVerification.setClickable(true);
                }
            }
        }.start();
    }

    @Override
    protected void processMessage(Message msg) {
        // Whatever the message's what value, this stops any countdown and makes the verification
        // button clickable again with the re-get label, so the user can ask for another code.
        super.processMessage(msg);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        etVerification.setEnabled(true);
        etVerification.setClickable(true);
        etVerification.setText(getString(R.string.re_get));
    }

    @Override
    protected boolean onPermissionResult(boolean bGranted, int requestCode) {
        // Returns true for every result, granted or not, without looking at requestCode.
        return true;
    }

    /**
     * 权限请求
     */
    private void requestPermissions() {
        //READ_PHONE_STATE: 用于标识用户的IMEI码
        //READ_EXTERNAL_STORAGE   ：获取读取文件的权限
        //WRITE_EXTERNAL_STORAGE：手机图片存储
        checkPermissions(24,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void initAll() {
    }

    @Override
    protected View createContentView() {
        // Makes the window resize rather than pan when the keyboard opens.
        getBaseFragmentActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_login_title, null);
        // Binding must come before initView and initData, which read the annotated fields.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    /**
     * 设置用户名和密码
     */
    public void initData() {
        //设置用户名
        etAcount.setText(GlobalPreference.getInstance(getContext()).getAccount());
        //设置头像
        updateAvatar(true);
        //设置密码
        if (!StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getPassword())) {
            etInput.setText(GlobalPreference.getInstance(getContext()).getPassword());
        }
        // Called once directly because the watchers are added only afterwards, so the prefilled
        // text never fires them; e.g. a saved 11-character account with a saved password enables
        // submit at once.
        updateSubmitState(etAcount.length(), etInput.length());

        addInputWatchers();
        addAvatarWatcher();

        //默认显示键盘
        RUIKeyboardHelper.showKeyboard(etAcount, 500);

        //权限检查
        if (!GlobalPreference.getInstance(getContext()).isShowPermission()) {
            // The dialog appears only until the user confirms once; the confirm action and the
            // else branch both set the flag, so later launches go straight to requestPermissions.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("欢迎你使用" + getString(R.string.app_name) + "。\n你可以使用本应用实现客户管理、销售管理、移动办公、电话助手等功能。\n我们将严格遵守相关法律法规和隐私政策，以保护您的个人信息。为提供基本功能服务，需要联网以及调用你的如下权限或功能，以收集必要的个人信息：");
            builder.append("\n\n获取 IMEI、IMSI\n用于获取设备IMEI标识已提供对应服务");
            // Each span starts at builder.length() minus the length of the text just appended, so
            // it covers only that segment and not the two newlines before it.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), builder.length() - "获取 IMEI、IMSI\n用于获取设备IMEI标识已提供对应服务".length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("\n\n读写设备上的照片及文件\n用于读写存储图片等文件，实现文件上传或下载");
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), builder.length() - "读写设备上的照片及文件\n用于读写存储图片等文件，实现文件上传或下载".length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("\n\n如果你不同意调用以上必要权限或功能，或不同意我们收集并使用以上信息，将导致本应用无法正常运行，你可以选择卸载本应用/退出本应用/前往“设置-权限管理”关闭授权以终止服务。\n请阅读并同意");
            builder.append("《用户协议》");
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = YHMainActivity.createWebExplorerIntent(getContext(), YHURLManager.getPolicyUrl(), getString(R.string.setting_about_protocol));
                    startActivity(intent);
                }
            }, builder.length() - "《用户协议》".length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), builder.length() - "《用户协议》".length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("和《隐私政策》");
            // Only 《隐私政策》 becomes clickable and blue, because the span start subtracts its length
            // alone, so the leading 和 stays plain.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = YHMainActivity.createWebExplorerIntent(getContext(), YHURLManager.getAgreement(), getString(R.string.setting_about_privacy));
                    startActivity(intent);
                }
            }, builder.length() - "《隐私政策》".length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), builder.length() - "《隐私政策》".length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Neither back press nor an outside touch closes the dialog, so the user must pick one
            // of its two actions.
            RUIDialog.MessageDialogBuilder messageDialogBuilder = (RUIDialog.MessageDialogBuilder) new RUIDialog.MessageDialogBuilder(getActivity())
                    .setTitle(getString(R.string.app_name))
                    .setMessage(builder)
                    .setMessageLink(true)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);

            messageDialogBuilder.addAction(0, "退出", RUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                dialog.dismiss();
                // Declining ends the whole process, not just this screen.
                System.exit(0);
            });
            messageDialogBuilder.addAction("确定", (dialog, index) -> {
                dialog.dismiss();
                requestPermissions();
                GlobalPreference.getInstance(getContext()).setShowPermission(true);
            }).create().show();
        } else {
            requestPermissions();
            GlobalPreference.getInstance(getContext()).setShowPermission(true);
        }
    }

    private void updateSubmitState(int account, int pwd) {
        //帐号为11位且密码不为空时,登录按钮才可以点击
        int btnBackground = R.color.gray_828282;
        // Both branches end in updateSubmitBackground, so the color always matches the enabled
        // state; e.g. a 10-character account leaves the button disabled and gray whatever the
        // input holds.
        if (account == 11 && pwd > 0) {
            btLoginSubmit.setEnabled(true);
            btnBackground = R.color.app_color_blue;
        } else {
            btLoginSubmit.setEnabled(false);
        }
        updateSubmitBackground(btnBackground);
    }

    private void addInputWatchers() {
        etAcount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields are read on each change, so an edit to either one re-evaluates the
                // pair.
                updateSubmitState(etAcount.length(), etInput.length());
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState(etAcount.length(), etInput.length());
            }
        });
    }

    private void addAvatarWatcher() {
        // A second watcher on the account field, separate from the submit watcher, refreshes the
        // avatar on every edit.
        etAcount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Passing false means a stored avatar is looked up only when the text is a phone
                // number.
                updateAvatar(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void updateAvatar(boolean onlyDefault) {
        // With onlyDefault true the phone-number check is skipped; a stored avatar is used only
        // when the entered account equals the saved account, e.g. typing a different valid number
        // falls through to the default image.
        if ((StringUtils.isPhoneNumber(etAcount.getText().toString().trim()) || onlyDefault)) {
            String avatar = "";
            if (GlobalPreference.getInstance(getContext()).getAccount().equals(etAcount.getText().toString().trim())) {
                avatar = GlobalPreference.getInstance(getContext()).getAvatar();
            }
            if (loginLogoIcon == null) {
                return;
            }
            if (!TextUtils.isEmpty(avatar)) {
                String url = GlobalConstants.getHeadUrl(getContext()) + avatar;
                GlideWrapper.getCircleAvatar(getContext(), url, loginLogoIcon);
                return;
            }
        }
        // Reached when the text is not a phone number, when it differs from the saved account, or
        // when no avatar is stored.
        loginLogoIcon.setImageResource(R.mipmap.default_avatar);
    }


    protected void initView() {
        // Loads the saved avatar whatever the prefilled account is, or the default image, before
        // setAvatarCircle styles the same view.
        if (!StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getAvatar())) {
            GlideWrapper.getCircleAvatar(getContext(), GlobalConstants.getHeadUrl(getContext()) + GlobalPreference.getInstance(getContext()).getAvatar(), loginLogoIcon);
        } else {
            GlideWrapper.getCircleAvatar(getContext(), R.mipmap.default_avatar, loginLogoIcon);
        }
        YHImageManager.setAvatarCircle(getContext(), loginLogoIcon, 4);
    }

    /**
     * 判空
     *
     * @param account
     * @return
     */
    public boolean isAccountNull(String account) {
        // Returns true only when the account is non-empty and StringUtils.isPhoneNumber accepts
        // it; otherwise it shows the matching message and returns false, so true means the account
        // is usable.
        int msgId;
        if (TextUtils.isEmpty(account)) {
            msgId = R.string.login_null_account;
        } else {
            if (StringUtils.isPhoneNumber(account)) {
                return true;
            }
            msgId = R.string.hint_number_format_error;
        }
        showMsg(msgId);
        return false;
    }

    /**
     * 输入合法性检测
     *
     * @param account
     * @param input
     * @param passwdOrVerification true 密码登录  false 验证码登录
     * @return
     */
    public boolean checkUserInput(String account, String input, boolean passwdOrVerification) {
        // The checks run in order: empty account, then empty input, then phone format, e.g. an
        // empty account with empty input reports only the account message; the -1 start is always
        // replaced before showMsg.
        int msgId = -1;
        if (TextUtils.isEmpty(account)) {
            msgId = R.string.login_null_account;
        } else {
            if (TextUtils.isEmpty(input)) {
                if (passwdOrVerification) {
                    msgId = R.string.login_null_password;
                } else {
                    msgId = R.string.login_null_verification;
                }
                showMsg(msgId);
                return false;
            }
            if (StringUtils.isPhoneNumber(account)) {
                return true;
            } else {
                msgId = R.string.hint_number_format_error;
            }
        }
        showMsg(msgId);
        return false;
    }

    /**
     * 登录
     *
     * @param context
     * @param account               账号
     * @param inputStr              验证码或密码
     * @param isPasswdLogin         是否密码登录
     * @param thirdLoginSourceTitle 第三方登录标志
     */
    public void login(final Context context, String account, String inputStr, boolean isPasswdLogin, int areaCode, String thirdLoginSourceTitle) {
        // These callbacks run when the request finishes; success stores the credentials and ids
        // before calling onSuccess, and every failure path dismisses the progress shown in submit.
        BaseObserver<UserInfoModel> baseObserver = new BaseObserver<UserInfoModel>() {
            @Override
            public void onHandleSuccess(BaseEntity<UserInfoModel> t) {
                UserInfoModel userInfoModel = t.getData();
                if (userInfoModel == null) {
                    dismiss();
                    showMsg("登录返回出错");
                    return;
                }

                GlobalPreference.getInstance(context).setAccount(account);
                GlobalPreference.getInstance(context).setVerificationLogin(isPasswdLogin);
                GlobalPreference.getInstance(context).setPassword(inputStr);
                // A code is stored only for code logins; password logins store an empty string
                // here.
                GlobalPreference.getInstance(context).setVerification(isPasswdLogin ? "" : inputStr);
                // The previous login id is read before it is overwritten, so onSuccess learns
                // whether the same user logged in again.
                String oldLoginId = GlobalPreference.getInstance(context).getLoginID();
                GlobalPreference.getInstance(context).setLoginID(userInfoModel.getId());
                GlobalPreference.getInstance(context).setVerify(userInfoModel.getVerify());
                GlobalPreference.getInstance(context).setLastEid(userInfoModel.getEid());
                YHLoginInfoManager.saveLoginInfo(context, t.getData(), true);
                LoginFragment.this.onSuccess(userInfoModel.getId().equals(oldLoginId));
            }

            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }

            @Override
            public void onComplete() {
                dismiss();
            }
        };

        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().Login(context, account, inputStr, isPasswdLogin, thirdLoginSourceTitle, baseObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer touch a destroyed fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 登录成功
     */
    public void onSuccess(boolean self) {
        // The input field holds a password or a code depending on the mode; the warning shows only
        // in password mode and only when both StringUtils checks accept the text.
        String pwd = etInput.getText().toString().trim();
        //密码过于简单时提示修改
        if (isPasswordMode && StringUtils.isDigital(pwd) && StringUtils.passWordVerification(pwd)) {
            showMsg("该密码过于简单,为了您的账号安全,请登录后尽快修改密码!");
        }
        completeLogin(self);
    }

    /**
     * 完成登录
     */
    private void completeLogin(boolean self) {
        // Location setup runs only if fine location is already granted; the permission request in
        // this class does not include it.
        if (PermissionUtils.checkPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            //登录成功后，定位工作。
            VerificationUtils.configuration(getContext());
        }
        // A stored first-launch time of 0 marks the first login, and both times are set to now.
        if (GlobalPreference.getInstance(getContext()).getFirstLaunchTime() == 0) {//以前没打开过,第一次打开
            GlobalPreference.getInstance(getContext()).setFirstLaunchTime(System.currentTimeMillis());
            GlobalPreference.getInstance(getContext()).setRecordMaxTime(System.currentTimeMillis());
        } else {
            // For the same user within 30 minutes (1800000 ms) of the recorded time, the record
            // moves to first launch minus 30 minutes, but only if that is later than
            // getRecordOpenMaxTime; every other case resets it to now.
            if (System.currentTimeMillis() - GlobalPreference.getInstance(getContext()).getRecordMaxTime() < 30 * 60 * 1000 && self) {
                long time = GlobalPreference.getInstance(getContext()).getFirstLaunchTime() - 30 * 60 * 1000;
                if (time > GlobalPreference.getInstance(getContext()).getRecordOpenMaxTime()) {
                    GlobalPreference.getInstance(getContext()).setRecordMaxTime(time);
                }
            } else {
                GlobalPreference.getInstance(getContext()).setRecordMaxTime(System.currentTimeMillis());
            }
        }
        RLog.e("登录帐号：" + etAcount.getText().toString().trim());
        // Dismisses the shared progress dialog before leaving the screen.
        DialogWrapper.getInstance().dismiss();
        Intent intent = new Intent(getContext(), YHMainActivity.class);
        startActivity(intent);
        RUIKeyboardHelper.hideKeyboard(getView());

        // Finishing the host activity removes the login screen from the back stack.
        getBaseFragmentActivity().finish();
    }

    private void updateSubmitBackground(int color) {
        // Reuses the existing drawable, so the button background must be an
        // RUIRoundButtonDrawable; the 3 dp corner radius is reapplied together with the new color.
        RUIRoundButtonDrawable submitBackground = (RUIRoundButtonDrawable) btLoginSubmit.getBackground();
        submitBackground.setBgData(ContextCompat.getColorStateList(getContext(), color));
        submitBackground.setCornerRadius(RUIDisplayHelper.dp2px(getContext(), 3));
        btLoginSubmit.setBackground(submitBackground);
    }

    /**
     * 发送验证请求
     *
     * @param context
     * @param account
     * @param etVerification
     */
    public void sendVerification(final Context context, String account, final Button etVerification) {
        // Success does nothing because the countdown already started in submit; only an error
        // resets the button, through onVerificationError.
        BaseObserver<BaseEntity> baseObserver = new BaseObserver<BaseEntity>() {
            @Override
            public void onHandleSuccess(BaseEntity t) {
            }

            @Override
            public void onHandleError(int code, String msg) {
                onVerificationError(true, msg, 0);
            }

        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().dynamicSignIn(context, account, baseObserver);
        addDisposable(baseObserver);
    }

    /**
     * 发送验证码错误回调处理
     *
     * @param hasError   发送验证码是否有错误
     * @param errorMsg
     * @param errorResId
     */
    public void onVerificationError(boolean hasError, String errorMsg, int errorResId) {
        // 获取验证码发送失败,提示用户重新点击获取验证码
        if (hasError) {
            showMsg(errorMsg);
        } else {
            showMsg(getString(errorResId));
        }
        // Posts what 1 to the fragment's handler; processMessage in this class resets the button
        // for any message.
        getHandler().sendEmptyMessage(1);
    }

    /**
     * 设置登录模式
     *
     * @param isPasswordMode  是否处于密码登录
     * @param etVerification  验证按钮
     * @param textToggle      密码|验证码输入框
     * @param textSubmit      登录按钮
     * @param textLogin       密码|验证码登录
     * @param textPasswdTitle 密码|验证码标题
     * @return 是否处于密码登录
     */
    public boolean setInputType(boolean isPasswordMode, Button etVerification, GlobalEditText textToggle, Button textSubmit, TextView textLogin, TextView textPasswdTitle) {
        // Toggles the UI and returns the new mode: called with true it shows the code button and a
        // plain-text field and returns false, and called with false it hides the button, masks the
        // field and returns true.
        boolean isTextToggling = false;
        // Clearing the field keeps a typed password from carrying over as a code or the reverse,
        // and it fires the input watcher, which disables submit.
        textToggle.setText("");
        if (isPasswordMode) {
            textToggle.setInputType(InputType.TYPE_CLASS_TEXT);
            etVerification.setVisibility(View.VISIBLE);
            textToggle.setHint(R.string.login_verification_hint);
            textSubmit.setText(R.string.login_verification);
            textLogin.setText(R.string.login_password);
            textPasswdTitle.setText(R.string.login_sms);
        } else {
            textToggle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etVerification.setVisibility(View.GONE);
            textToggle.setHint(R.string.login_password_hint);
            textSubmit.setText(R.string.login_btn);
            textLogin.setText(R.string.login_verification);
            textPasswdTitle.setText(R.string.login_password);
            isTextToggling = true;
        }
        return isTextToggling;
    }

    @OnClick({R.id.login_forget, R.id.account_register, R.id.login_verification, R.id.login_verification_button, R.id.login_submit})
    void submit(View v) {
        // All five bound views arrive here, and the view id picks the action.
        switch (v.getId()) {
            case R.id.login_verification_button:
                // The countdown starts and the button is disabled before the request, so a failed
                // send relies on onVerificationError to undo both.
                if (isAccountNull(etAcount.getText().toString().trim())) {
                    startCountDown();
                    etVerification.setClickable(false);
                    etVerification.setEnabled(false);
                    // 发送请求获取验证码
                    sendVerification(getContext(), etAcount.getText().toString().trim(), etVerification);
                }
                break;
            case R.id.login_verification:
                isPasswordMode = setInputType(isPasswordMode, etVerification, etInput, btLoginSubmit, tvNoPws, passwordTitle);
                break;
            case R.id.account_register:
                startActivity(YHMainActivity.createWebExplorerIntent(getActivity(), YHURLManager.getRegisterUrl(), "注册"));

                break;
            case R.id.login_forget:
                startActivity(YHMainActivity.createWebExplorerIntent(getActivity(), YHURLManager.getFindPasswordUrl(), "忘记密码"));
                break;
            case R.id.login_submit:
                String account = etAcount.getText().toString().trim();
                String input = etInput.getText().toString().trim();
                // Trimmed values are checked against the current mode; only when they pass is the
                // progress shown, which the login callbacks later dismiss.
                if (checkUserInput(account, input, isPasswordMode)) {
                    showLoadProgressBar(R.string.logining);
                    // Area code 0 and source "init" are fixed values for this screen.
                    login(getContext(), account, input, isPasswordMode, 0, "init");
                }
                break;
        }
    }

}
