/*
 * Collects the old password and two copies of a new one, checks them on the device, and sends the
 * old and new password through the view model's updatePassWord. initView puts the keyboard on the
 * old-password field and makes the title bar's right text the submit button. validateInputs must
 * pass before any request is sent. On result code 0 the user is logged out through
 * DialServiceProvider and the screen closes; any other result shows the code and message in a
 * toast.
 */
package com.belvavio.apps.user.ui.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calvafen.frame.util.RUIKeyboardHelper
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.route.DialServiceProvider
import com.belvavio.apps.user.databinding.ActivityUserInfoPassBinding
import com.belvavio.apps.user.ui.info.vm.UserInfoViewModel
import java.util.regex.Pattern

class UserInfoPassWordActivity : BaseMvvmActivity<ActivityUserInfoPassBinding, UserInfoViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserInfoPassWordActivity::class.java)
                    .setAction("com.belvavio.apps.user.ui.info.pass")
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        RUIKeyboardHelper.showKeyboard(mBinding.etOldPass, true)
        mBinding.titleBar.setRightText("确定").onClick {
            if (validateInputs()){
                // Loading is shown before the request and dismissed first thing in the callback,
                // whatever the outcome.
                showLoading()
                // Only etNewPass1 is sent; validation has already made it equal to etNewPass2.
                mViewModel.updatePassWord(mutableMapOf<String,String>().also {
                    it["oldPass"] = mBinding.etOldPass.text.toString()
                    it["newPass"] = mBinding.etNewPass1.text.toString()
                }){code,message ->
                    dismissLoading()
                    // A null code counts as failure, so the toast reads "null - message".
                    if(code != null && code == 0){
                        DialServiceProvider.logOut()
                        finish()
                    }else{
                        showToast("$code - $message")
                    }
                }
            }
        }
    }

    private fun validateInputs(): Boolean {
        // Checks run top to bottom and the first hit wins, so only one toast is shown. Length is
        // checked on etNewPass2, but the equality check that follows carries that 6–20 range over
        // to etNewPass1.
        var msg = when {
            mBinding.etOldPass.text.toString().isEmpty() ->  "请输入旧密码"
            mBinding.etNewPass1.text.toString().isEmpty() ->  "请输入新密码"
            mBinding.etNewPass2.text.toString().isEmpty() ->  "请再次输入新密码"
            mBinding.etNewPass2.text.toString().length < 6 || mBinding.etNewPass2.text.toString().length > 20 ->  "请输入6~20位由数字、字母(区分大小写)组成的密码"
            mBinding.etNewPass1.text.toString() != mBinding.etNewPass2.text.toString() -> "两次输入的密码不一致"
            mBinding.etOldPass.text.toString() == mBinding.etNewPass1.text.toString() -> "新密码和旧密码不能一致"
            else -> ""
        }
        if (msg.isNotEmpty()) {
            showToast(msg)
            return false
        }
        // Adds a rule the length check lacks: at least one digit and one ASCII letter. For
        // example, "abcdef" fails here, while "abc123" passes.
        msg = if (!Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])(.{6,20})$").matcher(mBinding.etNewPass1.text.toString()).matches()) {
            "请输入6~20位由数字、字母(区分大小写)组成的密码"
        } else {
            ""
        }
        if (msg.isNotEmpty()) {
            showToast(msg)
            return false
        }
        return true
    }
}
