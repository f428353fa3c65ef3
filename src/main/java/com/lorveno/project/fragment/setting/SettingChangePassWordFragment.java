/*
 * A change-password screen with three fields and a Save button in the title bar. Save runs
 * checkInput, then the password format check, then a connectivity check, and only then sends the
 * old and new passwords to the server. On success the MD5 hash of the new password is stored
 * locally, and a confirmation dialog follows that clears the stored password and logs the user
 * out.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.PassWordBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.onclick.OnEnsureClickListener;
import com.lorveno.project.logic.request.BeanUtils;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UtilTool;
import com.calvafen.frame.util.RUIKeyboardHelper;

/**
 * 修改密码
 */

public class SettingChangePassWordFragment extends BasicFragment {

    @BindView(R.id.setting_pass_old)
    EditText settingPassOld;
    @BindView(R.id.setting_pass_new1)
    EditText settingPassNew1;
    @BindView(R.id.setting_pass_new2)
    EditText settingPassNew2;

    @Override
    protected void initData() {

        // The Save button is attached in initData, so every check below runs per tap.
        setRightTextButtonById(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInput()){
                    return;
                }
                // Trimming means leading and trailing spaces are never part of the new password.
                String newPassWord = settingPassNew1.getText().toString().trim();
                if(!StringUtils.passWordVerification(newPassWord)){
                    showMsg(getString(R.string.pass_format_error));
                    return;
                }
                if(!UtilTool.isConnectInternet(getContext())){
                    showMsg(getString(R.string.network_error));
                    return;
                }
                String oldPassWord = settingPassOld.getText().toString().trim();
                updatePassWord(oldPassWord,newPassWord);
            }
        });
    }

    /**
     * 检查所有输入
     *
     * @return true所有填写都合法，false有不合法的填入
     */
    private boolean checkInput() {
        // 0 means every check passed; otherwise it holds the string resource of the first failed
        // check.
        int conCode = 0;

        String oldPass = settingPassOld.getText().toString().trim();
        String newPass1 = settingPassNew1.getText().toString().trim();
        String newPass2 = settingPassNew2.getText().toString().trim();

        // Compares the typed old password with the one kept in preferences, before any emptiness
        // check.
        boolean olPassCorrect = oldPass.equals(GlobalPreference.getInstance(getContext()).getPassword());

        // Checks run in this order and the first failure wins. For example old "abc123" with both
        // new fields "abc123" passes the length and match checks and stops at pass_new_old.
        if (oldPass == null || "".equals(oldPass)) {
            conCode = R.string.pass_old_null;//原密码为空
        } else if (newPass1 == null || "".equals(newPass1)) {
            conCode = R.string.pass_new1_null;
        } else if (newPass1.length() < 6 || newPass1.length() > 20) {
            conCode = R.string.pass_new1_size;
        } else if (newPass2 == null || "".equals(newPass2)) {
            conCode = R.string.pass_new2_null;
        } else if (!newPass1.equals(newPass2)) {
            conCode = R.string.pass_new_is;
        } else if (oldPass.equals(newPass1)) {
            conCode = R.string.pass_new_old;
        } else if (!olPassCorrect) {
            conCode = R.string.pass_old_error;
        }

        if (conCode == 0) {
            return true;
        } else {
            // Shows the first error as a toast and reports failure.
            ToastUtil.showDefaultToast(getString(conCode));
        }
        return false;
    }

    @Override
    protected void initView() {
        // Focuses the old-password field and opens the keyboard as the screen appears.
        RUIKeyboardHelper.showKeyboard(settingPassOld, true);
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingChangePassWordFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_change_password;
    }



    /**
     * 修改后重新登录
     */
    public void reLogin() {
        DialogTool.getInstance().showConfirmDialog(getContext(), getString(R.string.modify_success_relogin), new OnEnsureClickListener() {
            @Override
            public void onClick() {
                // Runs only when the user confirms the dialog; the stored password is emptied
                // before logout.
                GlobalPreference.getInstance(getContext()).setPassword("");
                DialogTool.getInstance().disMiss();
                logoutUser();
            }
        }).show();
    }

    /**
     * 修改密码
     * @param oldPassWord
     * @param newPassWord
     */
    public void updatePassWord(String oldPassWord, final String newPassWord) {
        PassWordBean passWordBean = new PassWordBean();
        passWordBean.setOldPass(oldPassWord);
        passWordBean.setNewPass(newPassWord);
        // Both observer callbacks dismiss this progress bar.
        showLoadProgressBar(R.string.please_wait);//显示
        BaseObserver baseObserver = new BaseObserver() {
            @Override
            public void onHandleError(int type, String content) {
                showMsg(content);
                dismiss();
            }

            @Override
            public void onHandleSuccess(BaseEntity t) {
                dismiss();
                int code = t.getCode();
                // Code 0 is success, 30002 shows the wrong-password message, and any other code
                // shows the generic account message.
                if(code == 0){
                    // The hash from BeanUtils.md532 is stored, not the plain text.
                    GlobalPreference.getInstance(getContext()).setPassword(BeanUtils.md532(newPassWord));
                    //重新登录
                    reLogin();
                }else if(code == 30002){
                    showMsg(R.string.error_password);
                }else{
                    showMsg(R.string.other_accounts);
                }
            }
        };
        // The request runs asynchronously, and its result arrives only through the observer above.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().upDataPassWord(getContext(), passWordBean, baseObserver);
    }
}
