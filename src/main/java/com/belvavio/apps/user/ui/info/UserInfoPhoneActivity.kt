/*
 * Shows the stored login phone and opens UserInfoPhoneUpdateDialog to change it, passing this
 * screen's view model to the dialog. The dialog is created on the first tap and reused while it
 * exists. When it is dismissed, the phone text is read again from SPUtils so a change made in the
 * dialog shows up.
 */
package com.belvavio.apps.user.ui.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.user.databinding.ActivityUserInfoPhoneBinding
import com.belvavio.apps.user.ui.info.dialog.UserInfoPhoneUpdateDialog
import com.belvavio.apps.user.ui.info.vm.UserInfoViewModel

class UserInfoPhoneActivity : BaseMvvmActivity<ActivityUserInfoPhoneBinding, UserInfoViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserInfoPhoneActivity::class.java)
                    .setAction("com.belvavio.apps.user.ui.info.phone")
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.tvPhone.text = SPUtils.getLoginPhone()
        mBinding.tvUpdate.onClick {
            // A dismissed dialog clears this field, so the next tap builds a fresh dialog with its
            // own listener.
            if (updateDialog == null) {
                updateDialog = UserInfoPhoneUpdateDialog(this, mViewModel)
                updateDialog?.onDismissListener { dialog ->
                    mBinding.tvPhone.text = SPUtils.getLoginPhone()
                    updateDialog = null
                }
            }
            updateDialog?.show()
        }
    }

    private var updateDialog: UserInfoPhoneUpdateDialog? = null

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
        // Runs after super.onDestroy, on a dialog that is still held because it was never
        // dismissed.
        updateDialog?.activityDestroy()
    }
}
