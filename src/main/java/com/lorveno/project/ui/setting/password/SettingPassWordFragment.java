package com.lorveno.project.ui.setting.password;

import android.text.TextUtils;
import android.widget.EditText;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;

public class SettingPassWordFragment extends BaseFragment implements SettingPassWordContract.ChangePasswordView {
    private SettingPassWordContract.ChangePasswordPresenter presenter;
    private EditText oldPassEdit, newPassEdit, confirmPassEdit;


    @Override
    protected void initView() {
        oldPassEdit = (EditText) findView(R.id.setting_pass_old);
        newPassEdit = (EditText) findView(R.id.setting_pass_new1);
        confirmPassEdit = (EditText) findView(R.id.setting_pass_new2);
    }

    public void setChangePasswordPresenter(SettingPassWordContract.ChangePasswordPresenter mPresenter) {
        this.presenter = mPresenter;
    }

    @Override
    protected void initData() {
        setTopTitle(R.string.set_pass);
        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                if (checkInput()) {
                    String password = newPassEdit.getText().toString().trim();
                    if (!StringUtil.isValidPassword(password)) {
                        showMsg(getString(R.string.pass_format_error),1);
                        return;
                    }
                    if (KeyboardUtils.isNetworkAvailable(getmActivity())) {
                        presenter.changePassword(getContext(), oldPassEdit.getText().toString().trim(), password);
                        return;
                    }
                    ToastUtil.showDefaultToast(getString(R.string.network_error));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    private boolean checkInput() {
        String oldPass = oldPassEdit.getText().toString().trim();
        String newPass1 = newPassEdit.getText().toString().trim();
        String newPass2 = confirmPassEdit.getText().toString().trim();
        boolean isSame = false;

        AppSettings settings = AppSettings.getInstance(getContext().getApplicationContext());
        boolean isPasswordCorrect = oldPass.equals(settings.getPassword());

        int msgId = 0;
        if (TextUtils.isEmpty(oldPass)) {
            msgId = R.string.pass_old_null;
        } else if (TextUtils.isEmpty(newPass1)) {
            msgId = R.string.pass_new1_null;
        } else if (!(newPass1.length() < 6 || newPass1.length() > 20)) {
            if (TextUtils.isEmpty(newPass2)) {
                msgId = R.string.pass_new2_null;
            } else if (!newPass1.equals(newPass2)) {
                msgId = R.string.pass_new_is;
            } else if (oldPass.equals(newPass1)) {
                msgId = R.string.pass_new_old;
            } else if (!isPasswordCorrect) {
                msgId = R.string.pass_old_error;
            } else {
                isSame = true;
            }
        } else {
            msgId = R.string.pass_new1_size;
        }

        if (msgId != 0) {
            ToastUtil.showDefaultToast(getmActivity(), msgId);
        }

        return isSame;
    }

    @Override
    public void showMsg(int messageId) {
        super.showMsg(messageId);
        ToastUtil.showDefaultToast(getString(messageId));
    }

    @Override
    public void showMsg(String message) {
        super.showMsg(message);
        DialogBuilder.getInstance().withBasicDialog(getContext()).show();
    }

    @Override
    public void showModifySuccess() {
        DialogBuilder.getInstance()
                .withMessageCallback(getmActivity(), getString(R.string.modify_success_relogin),
                        new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                AppSettings.getInstance(getContext().getApplicationContext()).setPassword("");
                                DialogBuilder.getInstance().dismiss();
                                gotoLogin();
                            }
                        }).show();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        DialogBuilder.getInstance().dismiss();
    }

    @Override
    public void setPresenter(Object presenter) {
        setChangePasswordPresenter((SettingPassWordContract.ChangePasswordPresenter) presenter);
    }
}
