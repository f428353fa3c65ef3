/*
 * Adds a phone number to the stored list of caller numbers once the user confirms an SMS code.
 * Tapping "get code" checks the number, requests a code over HTTP and starts a five-minute
 * countdown that disables the button; the first four characters of the returned data are kept in
 * verificationCode. Tapping add checks the number again and compares the typed code with that kept
 * value. It then appends the number to the comma-separated list in GlobalPreference, marks it as
 * the selected number and goes back. The timer is cancelled both when leaving through add and in
 * onDestroy.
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

public class SettingCloudPhoneAssignAddFragment extends BasicFragment {
    @BindView(R.id.setting_cloud_phone_assign_add_phone)
    YHEditInfoView addPhone;
    @BindView(R.id.setting_cloud_phone_assign_add_verification_edit)
    EditText addVerificationEdit;
    @BindView(R.id.setting_cloud_phone_assign_add_verification_get)
    TextView addVerificationGet;

    /**
     * Null until a code request succeeds, and add rejects every input while it is null.
     */
    private String verificationCode;
    CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_cloud_phone_assign_add;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingCloudPhoneAssignAddFragment.class));
    }

    @Override
    @OnClick({R.id.setting_cloud_phone_assign_add_btn, R.id.setting_cloud_phone_assign_add_verification_get})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_cloud_phone_assign_add_verification_get:
                // Each branch reads and checks the field on its own, because the number can be
                // edited between requesting a code and pressing add.
                String phone = addPhone.getContent();
                if (StringUtils.isEmpty(phone) || !StringUtils.isPhoneNumber(phone)) {
                    showMsg("请输入正确的手机号码");
                    return;
                }
                requestVerification(phone);
                break;
            case R.id.setting_cloud_phone_assign_add_btn:
                String phone2 = addPhone.getContent();
                if (StringUtils.isEmpty(phone2) || !StringUtils.isPhoneNumber(phone2)) {
                    showMsg("请输入正确的手机号码");
                    return;
                }
                String verification = addVerificationEdit.getText().toString();
                if (StringUtils.isEmpty(verification)) {
                    showMsg(R.string.setting_cloud_phone_null_verification);
                    return;
                }
                if (verificationCode == null || !verificationCode.equals(verification)) {
                    showMsg("验证码错误!");
                    return;
                }
                // Example: with "111,222" stored and "333" entered, "111,222,333" is saved. The
                // contains test runs on the whole stored text, and when it matches, the list is
                // saved unchanged.
                String assigns = GlobalPreference.getInstance(getContext()).getCloudPhoneLCAssign();
                if (StringUtils.isEmpty(assigns)) {
                    saveCloudPhone(phone2, phone2);
                } else if (assigns.contains(phone2)) {
                    saveCloudPhone(assigns, phone2);
                } else {
                    saveCloudPhone(assigns + "," + phone2, phone2);
                }
                // Stops the countdown before leaving, so onTick and onFinish no longer update the
                // button of a page that is closing.
                if (countDownTimer != null)
                    countDownTimer.cancel();
                goBack();
                break;
        }
        // Also runs after any id not handled above, but not when a failed check returns early.
        super.onClick(v);
    }


    /**
     * phones replaces the whole stored list, and phone becomes the selected number that the list
     * screen shows as checked.
     */
    private void saveCloudPhone(String phones, String phone) {
        GlobalPreference.getInstance(getContext()).setCloudPhoneLCAssign(phones);
        GlobalPreference.getInstance(getContext()).setCloudPhoneLCPhone(phone);
    }

    private void requestVerification(String phone) {
        // Each callback below dismisses this progress bar before showing its result.
        showLoadProgressBar(R.string.please_wait);
        BaseObserver<String> observer = new BaseObserver<String>() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> stringBaseEntity) {
                dismiss();
                // Only the first four characters of the returned data count as the expected code.
                verificationCode = stringBaseEntity.getData().substring(0, 4);
                startCountDown();
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getSmsVerification(getContext(), phone, observer);
        addDisposable(observer);
    }

    private void startCountDown() {
        // 5 * 60 * 1000 = 300000 ms with a tick every 1000 ms, so the label counts down from about
        // 300 seconds; for example, 125000 ms left shows 125. Only the newest timer is kept in the
        // field, so a later successful request replaces the reference.
        countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                addVerificationGet.setEnabled(false);
                addVerificationGet.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                addVerificationGet.setEnabled(true);
                addVerificationGet.setText(getString(R.string.setting_cloud_phone_verification_get));
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from reaching the view after the fragment is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
