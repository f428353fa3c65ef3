package com.belvavio.apps.common.toast

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.belvavio.apps.common.helper.YHAppHelper
import com.belvavio.module.common.databinding.WidgetTipsToastBinding

/**
 * 居中的提示 toast，新的提示会替换正在显示的提示
 */
object TipsToast {

    private var currentToast: Toast? = null

    fun showTips(stringId: Int) {
        showTips(YHAppHelper.application.getString(stringId))
    }

    fun showTips(msg: String?) {
        if (msg.isNullOrEmpty()) return
        currentToast?.cancel()
        val context = YHAppHelper.application
        val binding = WidgetTipsToastBinding.inflate(LayoutInflater.from(context), null, false)
        binding.tipToastTxt.text = msg
        currentToast = Toast(context).apply {
            view = binding.root
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_SHORT
            show()
        }
    }
}
