/*
 * Lets the user bind, change or unbind a cloud phone number for one of three products, chosen by
 * the integer "Type" argument (6, 7 or 8). A text watcher enables the get-code button for valid
 * mobile numbers, and sendVerification asks the server for an SMS code and starts a two-minute
 * countdown. bindPhone then submits the number and the code; on success, saveNumber writes the
 * number to GlobalPreference under the matching type and refreshNumber redraws the screen.
 * refreshNumber switches between a display state, where the verification layout is hidden, and an
 * edit state, and onClick reads that visibility to decide whether submit means unbind or bind.
 */
package com.lorveno.project.fragment.setting.phone;

import android.os.CountDownTimer;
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

public class SettingCloudPhoneBindFragment extends BasicFragment {

    @BindView(R.id.setting_cloud_phone_bind_corp)
    YHEditInfoView corp;
    @BindView(R.id.setting_cloud_phone_bind_verification_get)
    TextView verificationGet;
    @BindView(R.id.setting_cloud_phone_bind_verification_edit)
    EditText verificationEdit;
    @BindView(R.id.setting_cloud_phone_bind_verification_layout)
    LinearLayout verificationLayout;
    @BindView(R.id.setting_cloud_phone_bind_submit)
    GlobalThemeButton submit;

    CountDownTimer countDownTimer;//倒计时
    /**
     * True from the first countdown tick until onFinish; the text watcher checks it so that typing
     * a valid number does not re-enable the get-code button mid-countdown.
     */
    private boolean isCounting = false;
    /**
     * Product code from the "Type" argument. The values 6, 7 and 8 select a preference slot, a
     * title and button texts; any other value leaves the number empty, so the screen opens in the
     * edit state.
     */
    private int type = 0;

    @Override
    protected void initData() {
        String number = "";
        // type is set in initView, so initView must run first; with the default 0 no case matches
        // and number stays empty.
        switch (type) {
            case 6://移通
                setBackButtonAndTitle(getString(R.string.cloud_phone_yitong) + "设置");
                number = GlobalPreference.getInstance(getContext()).getCloudPhoneYiTongNumber();
                break;
            case 7://珍宏
                setBackButtonAndTitle(getString(R.string.cloud_phone_zhenhong) + "设置");
                number = GlobalPreference.getInstance(getContext()).getCloudPhoneZhenHongNumber();
                break;
            case 8://傲发
                setBackButtonAndTitle(getString(R.string.cloud_phone_aofa) + "设置");
                number = GlobalPreference.getInstance(getContext()).getCloudPhoneAoFaNumber();
                break;
        }
        corp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // A valid number enables the button in blue unless a countdown is running. An
                // invalid one disables it in gray even mid-countdown; while counting, re-enabling
                // is left to onFinish.
                if (StringUtils.isMobilePhone(s.toString())) {
                    if (isCounting) {
                        return;
                    }
                    verificationGet.setEnabled(true);
                    verificationGet.setTextColor(getContext().getColor(R.color.rui_config_color_blue));
                } else {
                    verificationGet.setEnabled(false);
                    verificationGet.setTextColor(getContext().getColor(R.color.rui_config_color_gray_6));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Draws the initial state: a stored number opens the display state, and an empty one opens
        // the edit state.
        refreshNumber(number);
    }

    @Override
    protected void initView() {
        // Bundle.getInt returns 0 when "Type" is absent, which matches none of the product cases.
        type = getArguments().getInt("Type");
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingCloudPhoneBindFragment.class));
    }

    @Override
    @OnClick({R.id.setting_cloud_phone_bind_verification_get, R.id.setting_cloud_phone_bind_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_cloud_phone_bind_verification_get:
                String number = corp.getContent();
                // Empty or non-mobile input shows a message and returns, which also skips
                // super.onClick below; type 8 gets its own wording.
                if (StringUtils.isEmpty(number) || !StringUtils.isMobilePhone(number)) {
                    if(type == 8){
                        showMsg("请输入正确的移动手机号码");
                    }else {
                        showMsg("请输入正确的手机号码");
                    }
                    return;
                }
                sendVerification(number);
                break;
            case R.id.setting_cloud_phone_bind_submit:
                // refreshNumber sets GONE only when a non-empty number is shown, so this branch
                // acts on a bound number.
                if (verificationLayout.getVisibility() == View.GONE) {//隐藏状态 应该移除绑定
                    if (type == 6) {//移通调用解绑接口，其他直接清空
                        new RUIDialog.MessageDialogBuilder(getActivity())
                                .setTitle("确定要解绑吗?")
                                .addAction(R.string.cancel, (dialog, which) -> dialog.dismiss())
                                .addAction(0, R.string.ok, RUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, which) -> {
                                    dialog.dismiss();
                                    // The server unbind runs only after the user confirms with the
                                    // negative-styled OK action.
                                    unbindPhone();
                                }).create().show();
                    } else {
                        // This is local only: it opens the edit state without touching
                        // GlobalPreference. For type 7 or 8 with a stored number, the button then
                        // reads "修改手机号", and the old number stays saved until bindPhone succeeds.
                        refreshNumber("");
                    }
                } else {
                    String numberSubmit = corp.getContent();
                    if (StringUtils.isEmpty(numberSubmit) || !StringUtils.isMobilePhone(numberSubmit)) {
                        if(type == 8){
                            showMsg("请输入正确的移动手机号码");
                        }else {
                            showMsg("请输入正确的手机号码");
                        }
                        return;
                    }
                    bindPhone(numberSubmit);
                }
                break;
        }
        // Reached by the unbind branch and by valid input; the validation returns above skip it.
        super.onClick(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_cloud_phone_bind;
    }


    /**
     * 发送验证码
     */
    private void sendVerification(String number) {
        showLoadProgressBar(R.string.please_wait);
        BaseObserver<String> baseObserver = new BaseObserver<String>() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> response) {
                dismiss();
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable.
                startCountDown();
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getShiYuSmsVerification(getContext(),
                number, type, baseObserver);
        addDisposable(baseObserver);
    }

    /**
     * 绑定手机号 type 6:移通 7:珍宏 8:傲发
     */
    private void bindPhone(String numberSubmit) {
        showLoadProgressBar(R.string.please_wait);
        BaseObserver<String> baseObserver = new BaseObserver<String>() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> response) {
                dismiss();
                // saveNumber stores the number and redraws before popBackStack leaves the screen,
                // so the preference holds the new number on the next visit.
                saveNumber(numberSubmit);
                showMsg("绑定成功");
                popBackStack();
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().bindShiYuCloudPhoneAssign(getContext(),
                numberSubmit, verificationEdit.getText().toString(), type, baseObserver);
        addDisposable(baseObserver);
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Counts down 120000 ms in 1000 ms steps. onTick shows the whole seconds left by integer
        // division, e.g. 59400 ms gives "已发送(59)", and disables the button on every tick.
        countDownTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                verificationGet.setEnabled(false);
                isCounting = true;
                verificationGet.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // The flag is cleared so that the text watcher can again switch the button by
                // number validity.
                isCounting = false;
                verificationGet.setEnabled(true);
                verificationGet.setText("重新获取");
            }
        };
        countDownTimer.start();
    }

    /**
     * 不同的产品保存号码
     */
    private void saveNumber(String numberSubmit) {
        // Types other than 6, 7 and 8 store nothing, but refreshNumber still runs.
        switch (type) {
            case 6://移通
                GlobalPreference.getInstance(getContext()).setCloudPhoneYiTongNumber(numberSubmit);
                break;
            case 7:
                GlobalPreference.getInstance(getContext()).setCloudPhoneZhenHongNumber(numberSubmit);
                break;
            case 8:
                GlobalPreference.getInstance(getContext()).setCloudPhoneAoFaNumber(numberSubmit);
                break;
        }
        refreshNumber(numberSubmit);
    }

    /**
     * 根据号码刷新界面
     */
    private void refreshNumber(String numberSubmit) {
        if (StringUtils.isEmpty(numberSubmit)) {//绑定号码为空
            verificationLayout.setVisibility(View.VISIBLE);
            corp.setModify(true);
            // In the edit state, a stored number for type 7 or 8 means an existing binding is
            // being changed, hence "修改手机号". Type 6 always gets the bind label here, because after
            // its unbind the stored number is empty.
            if ((type == 7 && !StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneZhenHongNumber()))
                    || (type == 8 && !StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneAoFaNumber()))) {
                submit.setText("修改手机号");
            } else {
                submit.setText(R.string.setting_cloud_phone_bind);
            }
        } else {//不为空
            // In the display state the number is read-only. The submit button then acts as unbind
            // for type 6, or as a switch to the edit state for the others, matching onClick's GONE
            // branch.
            verificationLayout.setVisibility(View.GONE);
            corp.setModify(false);
            if (type == 6) {
                submit.setText("解绑手机号");
            } else {
                submit.setText("修改手机号");
            }
        }
        // Runs in both states; clearing verificationEdit keeps an old code from being sent with a
        // newly entered number.
        corp.setContent(numberSubmit);
        verificationEdit.setText("");
    }

    /**
     * Unbinds the type 6 number stored in GlobalPreference rather than the field's content. On
     * success, saveNumber("") clears that slot and refreshNumber("") returns the screen to the
     * edit state with the bind label.
     */
    private void unbindPhone() {
        showLoadProgressBar(R.string.please_wait);
        BaseObserver<String> baseObserver = new BaseObserver<String>() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> response) {
                dismiss();
                corp.setHint("");
                saveNumber("");
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().unBindCloudPhone(getContext(),
                GlobalPreference.getInstance(getContext()).getCloudPhoneYiTongNumber(), baseObserver);
        addDisposable(baseObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only if a code was requested. Cancelling it stops onTick and onFinish
        // from writing to views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
