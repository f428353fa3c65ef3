/*
 * Shows a bottom sheet with a seek bar for the dial interval as soon as it is constructed,
 * starting from the value stored through SPUtils. The label follows the bar only when a drag ends.
 * Confirm hands the bar's progress to onConfirmListener and dismisses the sheet, and this class
 * does not store the value itself.
 */
package com.belvavio.apps.call.ui.online.main.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.belvavio.apps.call.databinding.ViewDialIntervalBinding
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.framework.ext.onClick

class DialIntervalDialog(
    context: Context,
    interval: Int,
    onConfirmListener: ((Int) -> Unit)? = null
) {
    private val binding = ViewDialIntervalBinding.inflate(LayoutInflater.from(context))
    private val bottomSheet = RUIBottomSheet(context)

    init {
        // 设置初始值
        SPUtils.getOnlineDialInterval()?.let {
            // When no value is stored, the bar and the label keep their layout defaults.
            binding.barSeek.progress = it.toInt()
            binding.interval.text = "拨号间隔:${SPUtils.getOnlineDialInterval()}s"
        }

        // 设置滑动条的监听器
        binding.barSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Left empty, so the label does not change while the user is dragging.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // 用户开始拖动
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // 用户停止拖动后更新文本
                binding.interval.text = "拨号间隔:${binding.barSeek.progress}s"
            }
        })

        // 设置取消按钮
        binding.cancel.onClick {
            bottomSheet.dismiss()
        }

        // 设置确认按钮
        binding.ok.setOnClickListener {
            // The raw progress is passed on; the label shows the same number as seconds.
            onConfirmListener?.invoke(binding.barSeek.progress)
            bottomSheet.dismiss()
        }

        // 将布局设置到 RUIBottomSheet 并显示
        bottomSheet.setContentView(binding.root, ViewGroup.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        ))
        bottomSheet.show()
    }

    // 显示底部弹窗
    fun show() {
        // The constructor already calls show, so this is only for showing the same sheet again.
        bottomSheet.show()
    }
}
