/*
 * Adds a phone number confirmed by an SMS code. The get-code button validates the number, asks the
 * server to text a code, and then locks itself for a 120-second countdown. The submit button
 * validates both inputs and sends them to bind the number. On success the screen closes, first
 * saving the number in GlobalPreference when the caller passed isFirst to flag an empty list. The
 * success path and onDestroy both cancel the shared countdown timer, so its ticks stop writing to
 * the button.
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

public class SettingCloudPhoneZhiBoAddFragment extends BasicFragment {

    @BindView(R.id.setting_cloud_phone_shiyu_assign)
    YHEditInfoView settingCloudPhoneShiyuAssign;
    @BindView(R.id.setting_cloud_phone_shiyu_verification_edit)
    EditText settingCloudPhoneShiyuVerificationEdit;
    @BindView(R.id.setting_cloud_phone_shiyu_verification_get)
    TextView settingCloudPhoneShiyuVerificationGet;

    /**
     * Null until the first code is sent; both places that cancel it check for null first.
     */
    CountDownTimer countDownTimer;

    /**
     * Read from the arguments in initView; it stays false when no arguments or no flag were
     * passed.
     */
    boolean isFirst;

    private void bindPhone(final String phone, String code) {
        showLoadProgressBar(R.string.please_wait);

        BaseObserver<String> observer = new BaseObserver<String>() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> data) {
                dismiss();
                showMsg("添加成功");
                // Only a first number becomes the saved default, so adding to a list that already
                // had entries leaves any saved number untouched.
                if (isFirst) {
                    GlobalPreference.getInstance(getContext()).setCloudPhoneZhiBoNumber(phone);
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                popBackStack();
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().bindShiYuCloudPhoneAssign(getContext(), phone, code, 3, observer);
        addDisposable(observer);
    }

    private void sendVerificationCode(final String phone) {
        showLoadProgressBar(R.string.please_wait);

        BaseObserver<String> observer = new BaseObserver<String>() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> data) {
                // The countdown starts only after the server accepts the request. A failure leaves
                // the button enabled for another try.
                dismiss();
                startCountDown();
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getShiYuSmsVerification(getContext(), phone, 3, observer);
        addDisposable(observer);
    }

    private void startCountDown() {
        // Example: the first tick arrives with about 120000 ms left, and integer division shows
        // 120 or 119 seconds. The 1000 ms interval then lowers the count by one each tick until
        // onFinish re-enables the button and restores its label.
        countDownTimer = new CountDownTimer(120000, 1000) {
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
        if (getArguments() != null) {
            isFirst = getArguments().getBoolean("isFirst", false);
        }
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingCloudPhoneZhiBoAddFragment.class));
    }

    @Override
    @OnClick({R.id.setting_cloud_phone_shiyu_btn, R.id.setting_cloud_phone_shiyu_verification_get})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_cloud_phone_shiyu_btn:
                String assign = settingCloudPhoneShiyuAssign.getContent();
                // A failed check returns early, which also skips the super.onClick call at the
                // end.
                if (StringUtils.isEmpty(assign) || !StringUtils.isPhoneNumber(assign)) {
                    showMsg("请输入正确的手机号码");
                    return;
                }

                String numberCode = settingCloudPhoneShiyuVerificationEdit.getText().toString();
                if (StringUtils.isEmpty(numberCode)) {
                    showMsg(R.string.setting_cloud_phone_null_verification);
                    return;
                }

                bindPhone(assign, numberCode);
                break;

            case R.id.setting_cloud_phone_shiyu_verification_get:
                String number = settingCloudPhoneShiyuAssign.getContent();
                if (StringUtils.isEmpty(number) || !StringUtils.isPhoneNumber(number)) {
                    showMsg("请输入正确的手机号码");
                    return;
                }
                sendVerificationCode(number);
                break;
        }
        // Reached only after a request was started, or for an id that neither case handles.
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating the button after the fragment
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_cloud_phone_zhibo_add;
    }
}
