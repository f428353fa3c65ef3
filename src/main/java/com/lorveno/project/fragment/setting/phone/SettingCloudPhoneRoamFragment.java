/*
 * Lets the user bind a phone number for cloud phone roaming after an SMS code check, or unbind the
 * current one, and keeps the screen in step with the result. The shared state is savedAssign. It
 * is loaded from GlobalPreference in initView and written back there after each successful bind or
 * unbind. refreshBindState turns it into either an editable unbound form or a read-only bound
 * view, and onClick reads the same value to decide whether the main button binds or asks to
 * unbind. Each network call shows a progress indicator, which both its success and error callbacks
 * dismiss before acting.
 */
package com.lorveno.project.fragment.setting.phone;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;

public class SettingCloudPhoneRoamFragment extends BasicFragment {

    @BindView(R.id.setting_cloud_phone_corp)
    YHEditInfoView settingCloudPhoneCorp;
    @BindView(R.id.setting_cloud_phone_assign)
    YHEditInfoView settingCloudPhoneAssign;
    @BindView(R.id.setting_cloud_phone_verification_edit)
    EditText settingCloudPhoneVerificationEdit;
    @BindView(R.id.setting_cloud_phone_verification_get)
    TextView settingCloudPhoneVerificationGet;
    @BindView(R.id.setting_cloud_phone_verification_layout)
    LinearLayout settingCloudPhoneVerificationLayout;
    @BindView(R.id.setting_cloud_phone_btn)
    GlobalThemeButton settingFeedbackCustomer;

    /**
     * The running 60-second resend countdown, null until the first code is sent. It is cancelled
     * after a successful bind and in onDestroy.
     */
    CountDownTimer verificationTimer;

    /**
     * The bound number as last known. Null, empty or "0" all mean nothing is bound, a test shared
     * by refreshBindState and onClick.
     */
    String savedAssign;

    /**
     * 绑定号码
     */
    private void bindAssign(final String assign, String verificationCode) {
        // Called only after onClick has checked that the number is non-empty and passes
        // isPhoneNumber and that the code is non-empty.
        showLoadProgressBar(R.string.please_wait);
        BaseObserver observer = new BaseObserver<String>() {
            @Override
            public void onHandleError(int errorCode, String mErrorMsg) {
                dismiss();
                showMsg(mErrorMsg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> baseEntity) {
                // On success the number is persisted so initView restores it next time, the form
                // switches to its bound layout, and any running countdown stops because the code
                // is no longer needed.
                dismiss();
                showMsg("绑定成功");
                savedAssign = settingCloudPhoneAssign.getContent();
                GlobalPreference.getInstance(getContext()).setCloudPhoneRoamAssign(savedAssign);
                refreshBindState();
                if (verificationTimer != null) {
                    verificationTimer.cancel();
                }
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().bindCloudPhoneAssign(getContext(), assign, verificationCode, observer);
        addDisposable(observer);
    }

    /**
     * 获取验证码
     */
    private void sendVerification(String assign) {
        // Requests an SMS code for assign. The resend button is locked only through startCountDown
        // once the server accepts the request, so a failed send leaves it usable.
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
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().sendCloudPhoneVerification(getContext(), assign, observer);
        addDisposable(observer);
    }

    /**
     * 刷新绑定状态
     */
    private void refreshBindState() {
        // Unbound state: the number field becomes editable and is cleared, the code row is shown,
        // and the resend button is reset to its enabled default label.
        if (StringUtils.isEmpty(savedAssign) || "0".equals(savedAssign)) {
            settingCloudPhoneAssign.setModify(true);
            settingCloudPhoneAssign.setContent("");
            settingCloudPhoneVerificationLayout.setVisibility(View.VISIBLE);

            settingFeedbackCustomer.setText(getString(R.string.setting_cloud_phone_bind));
            settingFeedbackCustomer.setDefaultStyle();
            settingCloudPhoneVerificationGet.setEnabled(true);
            settingCloudPhoneVerificationGet.setText(getString(R.string.setting_cloud_phone_verification_get));
        } else {
            // Bound state: the code row is hidden and the saved number is shown read-only. The
            // resend button is not touched here because its row is not visible.
            settingCloudPhoneVerificationLayout.setVisibility(View.GONE);
            settingCloudPhoneAssign.setModify(false);
            settingCloudPhoneAssign.setContent(savedAssign);

            settingFeedbackCustomer.setText(getString(R.string.setting_cloud_phone_unbind));
            settingFeedbackCustomer.setDefaultStyle();
        }
    }

    private void startCountDown() {
        // Ticks every second for 60 seconds. The label shows whole seconds left by integer
        // division, so 42,500 ms remaining displays 42.
        verificationTimer = new CountDownTimer((long) 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling on every tick keeps the button locked for the whole countdown until
                // onFinish re-enables it.
                settingCloudPhoneVerificationGet.setEnabled(false);
                settingCloudPhoneVerificationGet.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                settingCloudPhoneVerificationGet.setEnabled(true);
                settingCloudPhoneVerificationGet.setText(getString(R.string.setting_cloud_phone_verification_get));
            }
        }.start();
    }

    /**
     * 解绑号码
     */
    private void unbindAssign() {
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
                showMsg("解绑成功");
                // Clearing both the saved number and the code field returns the screen to the
                // unbound form with no leftover code from the earlier bind.
                savedAssign = "";
                settingCloudPhoneVerificationEdit.setText("");
                GlobalPreference.getInstance(getContext()).setCloudPhoneRoamAssign(savedAssign);
                refreshBindState();
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().unBindCloudPhoneAssign(getContext(), observer);
        addDisposable(observer);
    }

    @Override
    protected void initData() {
        refreshBindState();
    }

    @Override
    protected void initView() {
        setBackButtonAndTitle(getString(R.string.cloud_phone_roam) + "设置");
        settingCloudPhoneCorp.setContent(GlobalPreference.getInstance(getContext()).getCloudPhoneRoamCorp());
        // refreshBindState, called from initData, reads the value loaded here.
        savedAssign = GlobalPreference.getInstance(getContext()).getCloudPhoneRoamAssign();
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingCloudPhoneRoamFragment.class));
    }

    @Override
    @OnClick({R.id.setting_cloud_phone_btn, R.id.setting_cloud_phone_verification_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_cloud_phone_btn:
                // Uses the same unbound test as refreshBindState, so the button's action matches
                // the label it shows.
                if (StringUtils.isEmpty(savedAssign) || "0".equals(savedAssign)) {
                    String assign = settingCloudPhoneAssign.getContent();
                    // Checks run in order: empty number, then format, then empty code. The first
                    // failure shows its message and returns before super.onClick.
                    if (StringUtils.isEmpty(assign)) {
                        showMsg(R.string.setting_cloud_phone_null_edit);
                        return;
                    }
                    if (!StringUtils.isPhoneNumber(assign)) {
                        showMsg(R.string.setting_cloud_phone_error_isp);
                        return;
                    }
                    String verification = settingCloudPhoneVerificationEdit.getText().toString();
                    if (StringUtils.isEmpty(verification)) {
                        showMsg(R.string.setting_cloud_phone_null_verification);
                        return;
                    }
                    bindAssign(assign, verification);
                } else {
                    // Unbinding needs confirmation. The cancel action only closes the dialog,
                    // while the negative-styled action closes it and calls unbindAssign.
                    new RUIDialog.MessageDialogBuilder(getActivity())
                            .setMessage("确定要解绑吗?")
                            .addAction("取消", new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, "解绑", RUIDialogAction.ACTION_PROP_NEGATIVE, new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    unbindAssign();
                                }
                            }).create().show();
                }
                break;
            case R.id.setting_cloud_phone_verification_get:
                // Requesting a code repeats the number checks but not the code check, since no
                // code exists yet.
                String assign = settingCloudPhoneAssign.getContent();
                if (StringUtils.isEmpty(assign)) {
                    showMsg(R.string.setting_cloud_phone_null_edit);
                    return;
                }
                if (!StringUtils.isPhoneNumber(assign)) {
                    showMsg(R.string.setting_cloud_phone_error_isp);
                    return;
                }
                sendVerification(assign);
                break;
        }
        super.onClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer's ticks from updating views of a destroyed fragment.
        if (verificationTimer != null) {
            verificationTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_cloud_phone_roam;
    }
}
