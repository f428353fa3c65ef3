/*
 * Adds a phone number to the whitelist: the user enters a number, asks for an SMS code, then
 * submits the number with the code. Both buttons go through onClick, which validates the input
 * before calling requestSmsVerification or assignCloudPhone. A successful code request starts a
 * two-minute countdown on the get-code button. A successful submit stores the number as the
 * selected number when the "isFirst" argument was true, cancels the countdown and returns to the
 * previous screen. Each request's observer is registered with addDisposable, and countDownTimer is
 * shared by the countdown, the submit callback and onDestroy.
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

public class SettingCloudPhoneJiuHuaAddFragment extends BasicFragment {

    @BindView(R.id.setting_cloud_phone_shiyu_assign)
    YHEditInfoView settingCloudPhoneShiyuAssign;
    @BindView(R.id.setting_cloud_phone_shiyu_verification_edit)
    EditText settingCloudPhoneShiyuVerificationEdit;
    @BindView(R.id.setting_cloud_phone_shiyu_verification_get)
    TextView settingCloudPhoneShiyuVerificationGet;

    // When set, the newly added number also becomes the selected cloud phone number
    boolean isFirstAdd;

    /**
     * Sends the number and code with the fixed type value 2, the same value the code request and
     * the list screen use. On error the server's message is shown and the screen stays open so the
     * user can retry.
     */
    private void assignCloudPhone(String phoneNumber, String verification) {
        showLoadProgressBar(R.string.please_wait);
        BaseObserver observer = new BaseObserver<String>() {

            @Override
            public void onHandleError(int i, String message) {
                dismiss();
                showMsg(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> entity) {
                dismiss();
                showMsg("添加成功");

                // Only when the whitelist was empty on entry does the new number become the stored
                // selection; otherwise the existing selection is kept.
                if (isFirstAdd) {
                    GlobalPreference.getInstance(getContext()).setCloudPhoneJiuHuaNumber(phoneNumber);
                }

                // The timer is still null if no code request has succeeded on this screen, for
                // example when the user typed a code without asking for one.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                popBackStack();
            }

        };

        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().bindShiYuCloudPhoneAssign(getContext(), phoneNumber, verification, 2, observer);
        addDisposable(observer);
    }

    /**
     * The countdown starts only on server success, so a failed request leaves the get-code button
     * enabled for another try.
     */
    private void requestSmsVerification(String phoneNumber) {
        showLoadProgressBar(R.string.please_wait);
        BaseObserver observer = new BaseObserver<String>() {

            @Override
            public void onHandleError(int i, String message) {
                dismiss();
                showMsg(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> entity) {
                dismiss();
                startCountDown();
            }

        };

        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getShiYuSmsVerification(getContext(), phoneNumber, 2, observer);
        addDisposable(observer);
    }
    /**
     * Null until the first successful code request; each later request assigns a new timer here.
     */
    CountDownTimer countDownTimer;
    // Keeps the "get code" button disabled for two minutes, showing the remaining seconds
    private void startCountDown() {
        // Runs for 120000 ms with a tick every 1000 ms; the label shows whole seconds left by
        // integer division, so 95400 ms left reads as 95. The button stays disabled from the first
        // tick until onFinish.
        countDownTimer=new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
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
        // Without arguments, or without the "isFirst" key, isFirstAdd stays false.
        if (getArguments() != null) {
            isFirstAdd = getArguments().getBoolean("isFirst", false);
        }
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingCloudPhoneJiuHuaAddFragment.class));
    }

    @Override
    @OnClick({R.id.setting_cloud_phone_shiyu_btn, R.id.setting_cloud_phone_shiyu_verification_get})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_cloud_phone_shiyu_btn:
                String phoneNumber = settingCloudPhoneShiyuAssign.getContent();
                // Invalid input shows a message and returns before super.onClick; the get-code
                // branch repeats this same number check.
                if (StringUtils.isEmpty(phoneNumber) || !StringUtils.isPhoneNumber(phoneNumber)){
                    showMsg("请输入正确的手机号码");
                    return;
                }

                String verification = settingCloudPhoneShiyuVerificationEdit.getText().toString();
                // The code is checked only for emptiness here; its correctness is left to the
                // server.
                if (StringUtils.isEmpty(verification)) {
                    showMsg(R.string.setting_cloud_phone_null_verification);
                    return;
                }

                assignCloudPhone(phoneNumber, verification);

                break;
            case R.id.setting_cloud_phone_shiyu_verification_get:
                phoneNumber = settingCloudPhoneShiyuAssign.getContent();
                if (StringUtils.isEmpty(phoneNumber) || !StringUtils.isPhoneNumber(phoneNumber)){
                    showMsg("请输入正确的手机号码");
                    return;
                }

                requestSmsVerification(phoneNumber);

                break;
        }
        // Reached only after a request has been sent, since every validation failure returns
        // early.
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer's callbacks from touching the button after the fragment
        // is destroyed.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_cloud_phone_jiujua_add;
    }

}
