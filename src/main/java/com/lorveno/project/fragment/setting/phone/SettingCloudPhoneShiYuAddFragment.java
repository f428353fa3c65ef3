/*
 * Adds a phone number after an SMS code check and returns to the previous screen once the server
 * accepts it. onClick validates the inputs and then calls either sendVerification or bindAssign. A
 * successful code request starts a 120-second lock on the resend button, and a successful add
 * stops that lock and pops the back stack. The isFirst argument, read in initView, decides whether
 * the added number is also stored in GlobalPreference. Every request shows a progress indicator
 * that both callbacks dismiss.
 */
package com.lorveno.project.fragment.setting.phone;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.view.YHEditInfoView;

public class SettingCloudPhoneShiYuAddFragment extends BasicFragment {

    @BindView(R.id.setting_cloud_phone_shiyu_assign)
    YHEditInfoView settingCloudPhoneShiyuAssign;
    @BindView(R.id.setting_cloud_phone_shiyu_verification_edit)
    EditText settingCloudPhoneShiyuVerificationEdit;
    @BindView(R.id.setting_cloud_phone_shiyu_verification_get)
    TextView settingCloudPhoneShiyuVerificationGet;

    /**
     * Null until a code request succeeds. It is cancelled on a successful add and in onDestroy.
     */
    CountDownTimer verificationTimer;

    /**
     * Read from the fragment arguments in initView; it stays false when there are no arguments or
     * no such key.
     */
    boolean isFirst;

    /**
     * 绑定号码
     */
    private void bindAssign(final String assign, String verificationCode) {
        // Called only after onClick has found a number passing isPhoneNumber and a non-empty code.
        showLoadProgressBar(R.string.please_wait);
        BaseObserver observer = new BaseObserver<String>() {
            @Override
            public void onHandleError(int errorCode, String mErrorMsg) {
                dismiss();
                showMsg(mErrorMsg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> baseEntity) {
                // Stores the number only when the fragment was opened with isFirst, then cancels
                // the countdown before leaving with popBackStack.
                dismiss();
                showMsg("添加成功");
                if (isFirst) {
                    GlobalPreference.getInstance(getContext()).setCloudPhoneShiYuNumber(assign);
                }
                if (verificationTimer != null) {
                    verificationTimer.cancel();
                }
                popBackStack();
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().bindShiYuCloudPhoneAssign(getContext(), assign, verificationCode, 1, observer);
        addDisposable(observer);
    }

    /**
     * 获取验证码
     */
    private void sendVerification(String phone) {
        showLoadProgressBar(R.string.please_wait);
        BaseObserver observer = new BaseObserver<String>() {
            @Override
            public void onHandleError(int errorCode, String mErrorMsg) {
                dismiss();
                showMsg(mErrorMsg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> baseEntity) {
                dismiss();
                startCountDown();
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getShiYuSmsVerification(getContext(), phone, 1, observer);
        addDisposable(observer);
    }

    private void startCountDown() {
        // Runs 120 seconds in one-second ticks. The label shows whole seconds left by integer
        // division, so 119,400 ms displays 119.
        verificationTimer = new CountDownTimer((long) 120 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling on every tick keeps the button locked until onFinish re-enables it and
                // restores its label.
                settingCloudPhoneShiyuVerificationGet.setEnabled(false);
                settingCloudPhoneShiyuVerificationGet.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                settingCloudPhoneShiyuVerificationGet.setEnabled(true);
                settingCloudPhoneShiyuVerificationGet.setText(getString(R.string.setting_cloud_phone_verification_get));
            }
        }.start();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            isFirst = getArguments().getBoolean("isFirst", false);
        }
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingCloudPhoneShiYuAddFragment.class));
    }

    @Override
    @OnClick({R.id.setting_cloud_phone_shiyu_btn, R.id.setting_cloud_phone_shiyu_verification_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_cloud_phone_shiyu_btn:
                String assign = settingCloudPhoneShiyuAssign.getContent();
                // Empty and malformed numbers share one message. The empty check runs first, so
                // isPhoneNumber only sees non-empty input, and any failed check returns before
                // super.onClick.
                if (StringUtils.isEmpty(assign) || !StringUtils.isPhoneNumber(assign)) {
                    showMsg("请输入正确的手机号码");
                    return;
                }
                String verification = settingCloudPhoneShiyuVerificationEdit.getText().toString();
                if (StringUtils.isEmpty(verification)) {
                    showMsg(R.string.setting_cloud_phone_null_verification);
                    return;
                }
                bindAssign(assign, verification);
                break;
            case R.id.setting_cloud_phone_shiyu_verification_get:
                // Needs a different name because both case blocks share the switch's single scope.
                String assign2 = settingCloudPhoneShiyuAssign.getContent();
                if (StringUtils.isEmpty(assign2) || !StringUtils.isPhoneNumber(assign2)) {
                    showMsg("请输入正确的手机号码");
                    return;
                }
                sendVerification(assign2);
                break;
        }
        super.onClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates views after the fragment is destroyed.
        if (verificationTimer != null) {
            verificationTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_cloud_phone_shiyu_add;
    }
}
