package com.belvavio.apps.framework.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.belvavio.module.common.databinding.ActivityLoadingprogressbarBinding

/**
 * 加载中弹窗
 */
class LoadingUtils(private val mContext: Context) {

    private var loadDialog: Dialog? = null

    fun showLoading(txt: String?) {
        if (loadDialog == null) {
            val binding = ActivityLoadingprogressbarBinding.inflate(LayoutInflater.from(mContext))
            binding.loadingTextView.text = txt
            loadDialog = Dialog(mContext).apply {
                setContentView(binding.root)
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        }
        loadDialog?.show()
    }

    fun dismissLoading() {
        loadDialog?.dismiss()
        loadDialog = null
    }
}
